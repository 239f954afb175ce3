/*
 * Holds address-change reasons two levels down: getData returns an object, and its getList returns
 * entries that each hold only a title string.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getUpOrderAddressReason: the reasons offered for changing an order's address;
 * read by OrderDeliveryEditAddressActivity.
 */
public class GetUpOrderAddressReasonBean {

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

        /**
         * Both data and list can be null when unset, so a reader must check each level before
         * walking the entries.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
