package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to Kefu/getAliyunStsTokenWeb: temporary OSS upload credentials (keys as Aliyun STS names
 * them); read by the feedback, after-sales, circle publish/complaint and user centre screens.
 */
public class GetAliyunStsTokenAdminBean {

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

        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }
    }
}
