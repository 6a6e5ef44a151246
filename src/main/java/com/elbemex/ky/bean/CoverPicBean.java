/*
 * Wraps the cover-picture answer in four levels: the outer data, then a status code with a list,
 * then a friendList inside each list item, then a single imageUrl string in each friend entry. To
 * reach one image, call getData().getData(), index into it, call getFriendList() and index again.
 */
package com.elbemex.ky.bean;

import java.util.List;

/**
 * Cover pictures; imageUrl is AES-encrypted.
 */
public class CoverPicBean {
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
             * This can be null for each item separately, even when the outer list is present.
             */
            private List<FriendListBean> friendList;

            public List<FriendListBean> getFriendList() {
                return friendList;
            }

            public static class FriendListBean {
                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
