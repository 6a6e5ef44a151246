/*
 * Parsed shape of a response listing showcase classes. A DataBeanX wrapper carries the status code
 * and a list of DataBean entries, each holding one class-name string, and no setters are declared.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Showcase classes.
 */
public class ZhanshimianBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String imgClassName;

            public String getImgClassName() {
                return imgClassName;
            }
        }
    }
}
