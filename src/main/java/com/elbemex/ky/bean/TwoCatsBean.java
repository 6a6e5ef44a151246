/*
 * Wraps the level-2 showcase tabs: the outer data holds a status code and a list of tabs. Each tab
 * has only an id and a name, with no image, unlike the level-1 categories.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Level-2 showcase tabs.
 */
public class TwoCatsBean {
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
            private String twoClassName;

            public int getId() {
                return id;
            }

            public String getTwoClassName() {
                return twoClassName;
            }
        }
    }
}
