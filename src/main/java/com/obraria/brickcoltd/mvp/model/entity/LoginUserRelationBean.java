/*
 * Returns the signed-in account as an int id, a phone and a push alias under the usual error code
 * and error text.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/loginUserRelation (WeChat sign-in); LoginActivity treats id 0 as "no phone bound
 * yet".
 */
public class LoginUserRelationBean {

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
         * Because id is a primitive int it never reads as null; an unset id and an explicit 0 look
         * the same to callers.
         */
        private int id;
        private String phone;
        private String jpush_alias;

        public int getId() {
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
