/*
 * Holds the default-address reply as a single DataBean with id, name, phone, two address lines and
 * identity number. Unlike the list reply, it has no phone zone or default flag.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/getAddress: the user's default delivery address; read by OrderSureActivity.
 */
public class GetAddressBean {

    private int errorCode;
    private String errorInfo;
    /**
     * A single object, not a list. data and each of its String fields stay null unless the reply
     * sets them, and id stays 0.
     */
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

        private int id;
        private String name;
        private String send_phone;
        private String address;
        private String address_detail;
        private String identify_num;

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
    }
}
