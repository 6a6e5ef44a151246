package com.elbemex.ky.bean;

/**
 * Upload token answer: data.data is the token string.
 */
public class QNTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String context;
        private String data;

        public String getData() {
            return data;
        }
    }
}
