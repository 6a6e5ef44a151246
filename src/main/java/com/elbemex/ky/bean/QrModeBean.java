/*
 * Wraps the QR template answer: the outer data holds a status code and a list of templates, and
 * each template has a template image, a content string and a placement string. Only the item class
 * is Serializable, so the outer wrappers cannot be put into an Intent.
 */
package com.elbemex.ky.bean;

import java.io.Serializable;
import java.util.List;

/**
 * QR templates; all three fields are AES-encrypted. An item travels in an Intent, so it is Serializable.
 */
public class QrModeBean {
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

        /**
         * Every field is a String, so default serialisation needs nothing more.
         */
        public static class DataBean implements Serializable {
            private String qrImage;
            private String content;
            private String qrLocation;

            public String getQrImage() {
                return qrImage;
            }

            public String getContent() {
                return content;
            }

            public String getQrLocation() {
                return qrLocation;
            }
        }
    }
}
