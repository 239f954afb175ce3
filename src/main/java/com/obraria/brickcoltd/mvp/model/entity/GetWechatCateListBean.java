package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Typed reply of WxStore/getWechatCateList; declared in YetitoolApiService but not called by any
 * model, so it holds only the envelope.
 */
public class GetWechatCateListBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
