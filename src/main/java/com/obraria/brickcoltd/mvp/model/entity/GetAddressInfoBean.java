/*
 * Holds one saved address for editing. errorCode and errorInfo come with a DataBean that holds
 * only Strings: name, two phone fields, phone zone, country code, two address lines and identity
 * number. The class has no setters.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/getAddressInfo: one saved address to edit; read by AddressEditActivity and
 * AddressEditNewActivity.
 */
public class GetAddressInfoBean {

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

        private String name;
        /**
         * send_phone and phone are separate fields, and nothing in this class links them. Each
         * getter returns only its own value, and either may be null while the other is set.
         */
        private String send_phone;
        private String phone;
        /**
         * phone_zone and country_code are also kept apart. Unlike the list reply, this DataBean
         * has no id or default flag.
         */
        private String phone_zone;
        private String country_code;
        private String address;
        private String address_detail;
        private String identify_num;

        public String getName() {
            return name;
        }

        public String getSend_phone() {
            return send_phone;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhone_zone() {
            return phone_zone;
        }

        public String getCountry_code() {
            return country_code;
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
    }
}
