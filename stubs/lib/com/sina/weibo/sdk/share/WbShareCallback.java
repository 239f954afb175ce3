/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the share result
 * callback the screens pass to IWBAPI.doResultIntent, with the three methods they override. */
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError uiError);

    void onCancel();
}
