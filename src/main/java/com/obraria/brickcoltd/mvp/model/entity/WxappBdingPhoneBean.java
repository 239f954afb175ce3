/*
 * Read-only reply: its fields are filled from outside and exposed only through getters, with the
 * new binding's id and phone nested under data.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/wxappBdingPhone (change the bound phone); read by ChangePhoneActivity.
 */
public class WxappBdingPhoneBean {

    private int errorCode;
    private String errorInfo;
    /**
     * Stays null unless the reply carries data, so check it before calling getId or getPhone.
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
        private String phone;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }
    }
}
