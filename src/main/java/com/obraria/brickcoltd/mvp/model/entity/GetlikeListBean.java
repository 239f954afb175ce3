/*
 * Gives one page of favourite goods as an envelope, a data object and an item list, each item
 * holding an id, a name, a price and an image URL.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Typed reply of WxStore/getlikeListV1: one page of the user's favourite goods, read by
 * MyCollectionActivity and its MyCollectionAdapter.
 */
public class GetlikeListBean {

    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * gid and price are strings, not numbers, so any sorting or totalling needs parsing,
             * and the reader must allow null for fields never set.
             */
            private String gid;
            private String name;
            private String price;
            private String img_url;

            public String getGid() {
                return gid;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
