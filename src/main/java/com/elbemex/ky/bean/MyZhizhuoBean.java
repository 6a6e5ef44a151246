/*
 * Wraps the answer that lists images the user made: the outer data holds a status code and a list,
 * and each entry is an int id with an image string.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Images the user made; userMakeImage is AES-encrypted.
 */
public class MyZhizhuoBean {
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
            /**
             * This is a primitive int, so 0 stands for a missing id.
             */
            private int id;
            private String userMakeImage;

            public int getId() {
                return id;
            }

            public String getUserMakeImage() {
                return userMakeImage;
            }
        }
    }
}
