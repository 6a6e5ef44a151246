/*
 * Wraps the level-1 showcase categories: the outer data holds a status code and a list, and each
 * category has an id, a name and an image string. The field names use a oneClass prefix, which
 * sets this shape apart from the level-2 tab answer that uses twoClassName.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Level-1 showcase categories.
 */
public class OneCatsBean {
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
            /**
             * A missing id reads as 0.
             */
            private int id;
            private String oneClassName;
            private String oneClassImage;

            public int getId() {
                return id;
            }

            public String getOneClassName() {
                return oneClassName;
            }

            public String getOneClassImage() {
                return oneClassImage;
            }
        }
    }
}
