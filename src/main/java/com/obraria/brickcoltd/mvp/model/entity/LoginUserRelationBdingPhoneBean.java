/*
 * Wraps the account that results from binding a phone: an int id, the bound phone and a nickname,
 * under the error code and error text.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/loginUserRelationBdingPhone (bind a phone to a WeChat sign-in); read by
 * BindPhoneActivity.
 */
public class LoginUserRelationBdingPhoneBean {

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
         * id is a primitive int, so an unset id reads as 0, not null, and callers cannot tell a
         * missing id from zero.
         */
        private int id;
        private String phone;
        private String nick_name;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
