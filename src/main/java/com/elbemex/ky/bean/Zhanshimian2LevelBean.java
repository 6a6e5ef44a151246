/*
 * Parsed shape of a response listing titled images. The top object wraps a DataBeanX that holds a
 * status code and a DataBean list. No setters exist, so every field keeps its default (null or 0)
 * unless it is filled reflectively, as a JSON parser does.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Level-2 showcase images; imageUrl is AES-encrypted.
 */
public class Zhanshimian2LevelBean {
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
            private String imageTitle;
            private String imageUrl;

            public String getImageTitle() {
                return imageTitle;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
