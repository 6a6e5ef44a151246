/*
 * Wraps the avatar category answer: the outer data holds a status code and a list, and each
 * category has an id, a name and an image string. Unlike the meme categories, the image field is
 * named image, not classImage.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Avatar categories.
 */
public class TouxiangCatsBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * Left null when the answer lacks the key, so check it before iterating.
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
             * A missing id reads as 0.
             */
            private int id;
            private String className;
            private String image;

            public int getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
