/*
 * Wraps search hits: the outer data holds a status code and a list, and each hit has an id, an
 * image string and a collectType that tells which kind it is. In the question list the same name
 * collectType means something else: there, 1 marks not collected.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Search hits; image is AES-encrypted, collectType 1 = meme, 2 = avatar.
 */
public class SearchBean {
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
            private int id;
            private String image;
            /**
             * This is a primitive int, so it reads as 0 when absent, which matches neither kind.
             */
            private int collectType;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public int getCollectType() {
                return collectType;
            }
        }
    }
}
