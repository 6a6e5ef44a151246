/*
 * Maps the top-level data array of the hair-style file straight to a list, with no wrapper and no
 * status code. Each entry holds a category and a media URL.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Hair-style list read from the local asset faxing.json.
 */
public class FaxingBean {
    /**
     * Left null if the file has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category;
        private String mediaUrl;

        public String getCategory() {
            return category;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }
}
