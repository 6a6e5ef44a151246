/*
 * Wraps the prepay answer: the outer data holds a status code, a message in context and one order
 * object with seven strings. To reach the order, call getData().getData(), which is null when the
 * answer carries no order object.
 */
package com.elbemex.ky.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay order; the fields are copied into PayReq.
 */
public class PayBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * This is a single order object, not a list.
         */
        private DataBean data;

        public int getCode() {
            return code;
        }

        /**
         * Exposes the server message, which most of the list answers here do not.
         */
        public String getContext() {
            return context;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as a String rather than a number, so no conversion happens in this class.
             */
            private String timestamp;
            /**
             * package is a reserved word in Java, so Gson's SerializedName maps the JSON key
             * "package" onto packageX. Renaming the field is harmless, but changing the annotation
             * value would leave the field null.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
