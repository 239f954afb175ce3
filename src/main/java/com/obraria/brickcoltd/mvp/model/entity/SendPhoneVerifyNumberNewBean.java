package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/sendPhoneVerifyNumberNew: the smUuid that goes with the SMS code; read by
 * LoginActivity, BindPhoneActivity and ChangePhoneActivity.
 */
public class SendPhoneVerifyNumberNewBean {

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

        private String smUuid;

        public String getSmUuid() {
            return smUuid;
        }
    }
}
