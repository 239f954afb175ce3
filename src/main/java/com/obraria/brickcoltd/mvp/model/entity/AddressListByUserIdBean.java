/*
 * Holds the address list reply: errorCode and errorInfo, then data as a list of DataBean. Each
 * DataBean is one saved address with its id, name, phone, phone zone, two address lines, identity
 * number and default flag.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/addressListByUserId: the user's saved addresses; read by
 * AddressManagerActivity and its AddressManagerAdapter.
 */
public class AddressListByUserIdBean {

    private int errorCode;
    private String errorInfo;
    /**
     * Null until the reply sets it. An empty list and a null list are separate cases for a caller
     * to handle.
     */
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String send_phone;
        private String address;
        private String address_detail;
        private String identify_num;
        private String phone_zone;
        /**
         * An int flag rather than a boolean, so callers compare it to a number. It stays 0 unless
         * the reply sets it.
         */
        private int is_default;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSend_phone() {
            return send_phone;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getIdentify_num() {
            return identify_num;
        }

        public String getPhone_zone() {
            return phone_zone;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
