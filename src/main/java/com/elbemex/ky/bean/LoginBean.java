/*
 * Wraps the login answer. Unlike the list answers, the inner data is a single object: the
 * signed-in user, with an id, a token, a name, an avatar image and an account number. Callers
 * reach the user through getData().getData(), which is null when the answer carries no user
 * object.
 */
package com.elbemex.ky.bean;

/**
 * Login answer: the signed-in user.
 */
public class LoginBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * This is one object, not a list, so there is nothing to index.
         */
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * This is a primitive int, so a missing id reads as 0.
             */
            private int id;
            private String token;
            private String userName;
            private String userImg;
            private String accountNumber;

            public int getId() {
                return id;
            }

            public String getToken() {
                return token;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserImg() {
                return userImg;
            }

            public String getAccountNumber() {
                return accountNumber;
            }
        }
    }
}
