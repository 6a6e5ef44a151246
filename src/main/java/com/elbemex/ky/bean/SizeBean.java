package com.elbemex.ky.bean;

import java.util.List;

/**
 * Photo size specs read from the local asset size.json.
 */
public class SizeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One size spec: the record of {@link newSizeBean} (Serializable: it travels in an Intent).
     */
    public static class DataBean extends newSizeBean {
    }
}
