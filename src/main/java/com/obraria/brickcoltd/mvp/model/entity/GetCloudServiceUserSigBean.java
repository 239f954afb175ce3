/*
 * Holds two strings, UserSig and RequestId, each stored and returned unchanged through a setter
 * and getter pair, and null until set.
 */
package com.obraria.brickcoltd.mvp.model.entity;

public class GetCloudServiceUserSigBean {
    private String UserSig;
    private String RequestId;

    public String getUserSig() {
        return UserSig;
    }

    public void setUserSig(String UserSig) {
        this.UserSig = UserSig;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }
}
