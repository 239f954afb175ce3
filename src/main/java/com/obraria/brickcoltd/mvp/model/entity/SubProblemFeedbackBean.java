package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/subProblemFeedback; FeedBackActivity reads only errorCode and errorInfo.
 */
public class SubProblemFeedbackBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
