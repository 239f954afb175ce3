package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/addFavorite (collect or un-collect a goods item); GoodsDetailActivity reads
 * only errorCode and errorInfo.
 */
public class AddFavoriteBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
