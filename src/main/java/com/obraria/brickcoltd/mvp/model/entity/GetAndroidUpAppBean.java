package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/getAndroidUpApp: whether users are moved to another app and where to get it;
 * read by StartActivity.
 */
public class GetAndroidUpAppBean {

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

        private int is_on;
        private String upapp_url;
        private String upapp_content;

        public int getIs_on() {
            return is_on;
        }

        public String getUpapp_url() {
            return upapp_url;
        }

        public String getUpapp_content() {
            return upapp_content;
        }
    }
}
