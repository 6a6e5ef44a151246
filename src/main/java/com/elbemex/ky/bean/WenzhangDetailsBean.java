/*
 * Wraps one article detail. The inner data is a single object, not a list, holding the content
 * string and the collect flag, and it is reached through getData().getData().
 */
package com.elbemex.ky.bean;

/**
 * Article detail; content is the AES-encrypted page URL, collectType 2 = collected.
 */
public class WenzhangDetailsBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * This is null when the answer carries no detail object.
         */
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String content;
            /**
             * This is a primitive int, so it reads as 0 when absent, which differs from the
             * collected value 2.
             */
            private int collectType;

            public String getContent() {
                return content;
            }

            public int getCollectType() {
                return collectType;
            }
        }
    }
}
