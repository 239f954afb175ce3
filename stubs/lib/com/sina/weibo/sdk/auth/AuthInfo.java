/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the app key,
 * redirect URL and scope the screens hand to IWBAPI.registerApp. Nothing on this device reads
 * them, as the Weibo app is not installed. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
