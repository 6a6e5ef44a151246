/*
 * Parsed shape of an article-list response. The top object wraps a DataBeanX, whose code and list
 * of DataBean entries are read through getters, and each entry exposes one image and one title.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Articles.
 */
public class WenzhangListBean {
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
            private String image;
            private String title;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
