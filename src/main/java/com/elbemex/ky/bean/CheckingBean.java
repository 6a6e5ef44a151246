/*
 * Wraps the review-switch answer: the outer data holds a status code and a list of entries, each
 * with a channel name, a version string and a type flag. Because entries are keyed by both channel
 * and version, finding the flag for one build means matching both strings.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Store-review switch per channel and version code; type 3 = under review, 4 = passed.
 */
public class CheckingBean {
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
            /**
             * Its getter is getGChannel, which keeps the lowercase g of the field name.
             */
            private String gChannel;
            private String version;
            /**
             * This is a primitive int, so an entry without type reads as 0, which is neither 3 nor
             * 4.
             */
            private int type;

            public String getGChannel() {
                return gChannel;
            }

            public String getVersion() {
                return version;
            }

            public int getType() {
                return type;
            }
        }
    }
}
