/*
 * Wraps the random template answer: the outer data holds a status code and a list whose entries
 * each carry one imageContent string. There are no separate fields for the body image, the face
 * image or the caption.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Random meme template: body image, face image and caption, each AES-encrypted.
 */
public class RandomBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * Left null when the key is absent, so check it before iterating.
         */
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
