/*
 * Holds the version-check reply: a DataBean with the apk URL, a forced-update flag, remark text, a
 * display version string and an int versionNum.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/getAppVersion: the newest apk and whether the update is forced; read by
 * StartActivity.
 */
public class GetAppVersionBean {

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

        private String apkUrl;
        /**
         * A boolean that stays false unless the reply sets it. It is read through isIsMust.
         */
        private boolean isMust;
        private String remark;
        /**
         * version is text and versionNum is an int. Nothing here compares either of them with the
         * installed app.
         */
        private String version;
        private int versionNum;

        public String getApkUrl() {
            return apkUrl;
        }

        public boolean isIsMust() {
            return isMust;
        }

        public String getRemark() {
            return remark;
        }

        public String getVersion() {
            return version;
        }

        public int getVersionNum() {
            return versionNum;
        }
    }
}
