/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the sign-in callback
 * LoginActivity passes to IWBAPI.authorize, with the three methods it overrides. */
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken oauth2AccessToken);

    void onError(UiError uiError);

    void onCancel();
}
