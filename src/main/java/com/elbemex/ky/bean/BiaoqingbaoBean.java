/*
 * Holds the home meme answer as nested wrappers: the outer data carries a status code and a list
 * of sections, and each section holds its own list of packs. To reach a pack, go through
 * getData().getData(), then index into a section and call getFaceClasses(). None of the fields has
 * a setter, so only deserialisation fills them.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Home meme sections (hot / new / picked), each a list of meme packs.
 */
public class BiaoqingbaoBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int code;
        private String context;
        /**
         * Left null if the answer has no such key, so check it before iterating.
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
             * Each section can be null on its own, even when the outer list is present.
             */
            private List<FaceClassesBean> faceClasses;

            public List<FaceClassesBean> getFaceClasses() {
                return faceClasses;
            }

            public static class FaceClassesBean {
                private String className;
                private String classImage;
                /**
                 * This is a primitive int, so a missing id reads as 0.
                 */
                private int id;

                public String getClassName() {
                    return className;
                }

                public String getClassImage() {
                    return classImage;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
