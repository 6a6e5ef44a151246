/*
 * Wraps the hot-search answer: the outer data holds a status code and a list of entries, and each
 * entry holds one word in hotName.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Hot search words.
 */
public class HotBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * Left null, not empty, when the key is absent.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String hotName;

            public String getHotName() {
                return hotName;
            }
        }
    }
}
