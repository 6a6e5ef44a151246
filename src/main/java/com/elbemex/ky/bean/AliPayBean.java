package com.elbemex.ky.bean;

/**
 * Alipay order answer: data.data is the orderInfo string handed to PayTask.
 */
public class AliPayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String context;
        private String data;

        public int getCode() {
            return code;
        }

        public String getContext() {
            return context;
        }

        public String getData() {
            return data;
        }
    }
}
