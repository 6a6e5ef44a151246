/*
 * Wraps the recommended-avatar answer. The outer data holds a status code and a list of groups.
 * Each group carries a date string, a class name and its own list of heads, and each head is an id
 * with an image string. To reach one image, call getData().getData(), index into it, call
 * getHeadLists() and index again.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Recommended avatar groups by date (yyyy/MM/dd); head images are AES-encrypted.
 */
public class TouxiangRecommendBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * Left null when the key is absent, so check it before iterating.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Kept as text in the stated pattern; nothing here parses it into a date.
             */
            private String time;
            private String className;
            /**
             * This can be null for each group separately, even when the outer list is present.
             */
            private List<HeadListsBean> headLists;

            public String getTime() {
                return time;
            }

            public String getClassName() {
                return className;
            }

            public List<HeadListsBean> getHeadLists() {
                return headLists;
            }

            public static class HeadListsBean {
                private int id;
                private String image;

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
