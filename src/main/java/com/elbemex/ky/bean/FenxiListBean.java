/*
 * Wraps the analyses of one category: the outer data holds a status code and a list of entries,
 * and each entry is an int id with a title string.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Analyses in one category.
 */
public class FenxiListBean {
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
             * This is a primitive int, so a missing id reads as 0.
             */
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
