/*
 * Wraps the registration answer. The inner data is a single user object, not a list, holding an
 * id, a token, a mail address and the sex. Callers reach it through getData().getData(), which is
 * null when the answer has no user object.
 */
package com.elbemex.ky.bean;

/**
 * Registration answer: the new user.
 */
public class RegisterBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * This is one object, so there is nothing to index.
         */
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String token;
            private String userMail;
            /**
             * This is a plain int with no mapping in this class, and it reads as 0 when absent.
             */
            private int sex;

            public int getId() {
                return id;
            }

            public String getToken() {
                return token;
            }

            public String getUserMail() {
                return userMail;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
