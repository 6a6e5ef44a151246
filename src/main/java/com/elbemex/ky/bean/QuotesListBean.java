package com.elbemex.ky.bean;

import java.util.List;

/**
 * Quotes of one category (this class was first named QuontesListBean); no item member is read.
 */
public class QuotesListBean {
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
            private int id;
            private String content;
        }
    }
}
