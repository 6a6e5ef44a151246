/*
 * Parsed shape of the meme-maker material response. A DataBeanX wrapper holds the status code and
 * a DataBean list, and each entry carries a single imageContent string. The wrapper's context
 * string has no getter.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Meme-maker materials (1 bodies, 2 faces, 3 captions); imageContent is AES-encrypted.
 */
public class ZhizuoModeBean {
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
            private String imageContent;

            public String getImageContent() {
                return imageContent;
            }
        }
    }
}
