package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Typed reply of WxStore/getlikeListV1, returned by MyCollectionModel; no screen reads it yet, so
 * it holds only the envelope.
 */
public class GetlikeListBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
