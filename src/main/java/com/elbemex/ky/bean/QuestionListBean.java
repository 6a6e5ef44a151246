/*
 * Wraps the question list: the outer data holds a status code and a list of questions, and each
 * question has an int id, a content string and a collect flag.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Questions; content is AES-encrypted, collectType 1 = not collected.
 */
public class QuestionListBean {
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
            private int id;
            private String content;
            /**
             * This is a primitive int, so a missing flag reads as 0, not the value 1 that marks
             * not collected.
             */
            private int collectType;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getCollectType() {
                return collectType;
            }
        }
    }
}
