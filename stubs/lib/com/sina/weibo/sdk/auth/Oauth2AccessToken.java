/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the token a Weibo
 * sign-in yields. LoginActivity reads isSessionValid, getAccessToken and getUid. Without the Weibo
 * app no sign-in succeeds here, so no token is ever issued: nothing can construct one. */
package com.sina.weibo.sdk.auth;

public final class Oauth2AccessToken {
    private Oauth2AccessToken() {
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getAccessToken() {
        return null;
    }

    public String getUid() {
        return null;
    }
}
