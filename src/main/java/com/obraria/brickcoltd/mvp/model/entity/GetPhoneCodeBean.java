/*
 * Wraps a flat list of area-code entries, each holding a code string and a display name, under the
 * usual error code and error text.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getPhoneCode: the list of phone area codes; read by CountryAccountActivity.
 */
public class GetPhoneCodeBean {

    private int errorCode;
    private String errorInfo;
    /**
     * Here data is the list itself rather than an object that holds one; it is null if never set.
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

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
