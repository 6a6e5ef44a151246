/*
 * Wraps the meme category answer: the outer data holds a status code and a list of categories, and
 * each category has an int id, a name and an image string. None of the fields has a setter, so
 * only deserialisation fills them.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Meme categories.
 */
public class BiaoqingbaoCatsBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * Left null, not empty, when the answer lacks the key.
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
            private String className;
            private String classImage;

            public int getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }

            public String getClassImage() {
                return classImage;
            }
        }
    }
}
