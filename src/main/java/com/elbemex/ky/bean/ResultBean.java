/*
 * Unlike the other answers, the outer object has its own context message next to data. The inner
 * data holds only a code and a second context, with no payload.
 */
package com.elbemex.ky.bean;

/**
 * Plain result of a collect / update / submit call.
 */
public class ResultBean {
    private String context;
    private DataBean data;

    public String getContext() {
        return context;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String context;

        public int getCode() {
            return code;
        }

        public String getContext() {
            return context;
        }
    }
}
