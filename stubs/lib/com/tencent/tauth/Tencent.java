/* Stand-in for the QQ open SDK (com.tencent.tauth, not served by a registry): the client held in
 * MyApplication.tencent, with the calls LoginActivity and ShareUtils make. It behaves as on a
 * phone without the QQ app: login and shareToQQ report onError ("QQ is not installed") to the
 * IUiListener given, at once (a share is logged with its title, link and image first);
 * onActivityResultData finds no QQ result and returns false. No network, nothing is started.
 * createInstance is the SDK's way to get a client (MyApplication fills its tencent field with it). */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private static final String TAG = "Tencent";
    private static final int ERROR_NOT_INSTALLED = -1;
    private static final String NOT_INSTALLED = "QQ is not installed";

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_NOT_INSTALLED, NOT_INSTALLED, "sign-in needs the QQ app"));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "shareToQQ(title=" + params.getString("title") + ", targetUrl="
                + params.getString("targetUrl") + ", imageUrl=" + params.getString("imageUrl") + "): "
                + NOT_INSTALLED);
        listener.onError(new UiError(ERROR_NOT_INSTALLED, NOT_INSTALLED, "sharing needs the QQ app"));
    }

    public void setOpenId(String openId) {
        // Only reached after a QQ sign-in, which never succeeds here.
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // Only reached after a QQ sign-in, which never succeeds here.
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        // Nothing is ever handed to QQ here, so no result belongs to it.
        return false;
    }
}
