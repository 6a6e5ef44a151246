/*
 * Wraps the avatar-frame answer: the outer data holds a status code and a list of frames, and each
 * frame has a name, an image, a placement string and a type.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Avatar frame templates; lipstickImage is AES-encrypted, lipstickLocation is "top,left,width,height", type 1 = circle.
 */
public class TouxiangZhizuoBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * Left null when the answer lacks the key, so check it before iterating.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String lipstickName;
            private String lipstickImage;
            /**
             * Holds four comma-separated numbers in one string. For example, "10,20,200,200" means
             * top 10, left 20, width 200 and height 200. No numbers are stored here, so the reader
             * must split and parse the string.
             */
            private String lipstickLocation;
            /**
             * This is a primitive int, so a missing type reads as 0, not the circle value 1.
             */
            private int lipstickType;

            public String getLipstickName() {
                return lipstickName;
            }

            public String getLipstickImage() {
                return lipstickImage;
            }

            public String getLipstickLocation() {
                return lipstickLocation;
            }

            public int getLipstickType() {
                return lipstickType;
            }
        }
    }
}
