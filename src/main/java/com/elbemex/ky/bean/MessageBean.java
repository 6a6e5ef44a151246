/*
 * Wraps the user-message answer: the outer data holds a status code and a list of messages, and
 * each message is a text with a creation time.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * User messages.
 */
public class MessageBean {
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
            private String msgContent;
            /**
             * Kept as the raw string; nothing here parses it into a date.
             */
            private String createTime;

            public String getMsgContent() {
                return msgContent;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
