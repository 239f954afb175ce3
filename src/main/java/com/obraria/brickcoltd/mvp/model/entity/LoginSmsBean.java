package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/loginSms (sign-in with an SMS code); LoginActivity reads the user id, phone and
 * push alias.
 */
public class LoginSmsBean {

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

        private String id;
        private String phone;
        private String jpush_alias;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getJpush_alias() {
            return jpush_alias;
        }
    }
}
