/*
 * Parsed shape of a showcase-post response. A DataBeanX wrapper carries the status code and a list
 * of DataBean posts, each with a poster name and head image, image fields, a text field and two
 * ints. No setters or constructors are declared, so values arrive only through reflective filling.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Showcase posts; showImageMin / showImage (comma-separated URLs) and showCharacter are AES-encrypted, memberLockType 2 = free.
 */
public class ZhanshimianListBean {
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
            private String name;
            private String headImage;
            private String showImageMin;
            private String showImage;
            private String showCharacter;
            /**
             * This is a primitive, so it reads as 0 when the response omits it.
             */
            private int showImageNumber;
            /**
             * A missing key reads as 0, which is not the free value.
             */
            private int memberLockType;

            public String getName() {
                return name;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getShowImageMin() {
                return showImageMin;
            }

            public String getShowImage() {
                return showImage;
            }

            public String getShowCharacter() {
                return showCharacter;
            }

            public int getShowImageNumber() {
                return showImageNumber;
            }

            public int getMemberLockType() {
                return memberLockType;
            }
        }
    }
}
