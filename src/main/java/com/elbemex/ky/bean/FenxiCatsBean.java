/*
 * Wraps the analysis-category answer: the outer data holds a status code and a list of categories,
 * and each category is an int id with a display name.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Analysis categories.
 */
public class FenxiCatsBean {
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
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
