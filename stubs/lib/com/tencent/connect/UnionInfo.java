/* Stand-in for the QQ open SDK (com.tencent.connect, not served by a registry): the union-id query
 * LoginActivity runs after a QQ sign-in. No QQ session exists on this device (sign-in never
 * succeeds without the QQ app), so getUnionId reports onError to the listener given. No network. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
    public UnionInfo(Context context, QQToken token) {
    }

    public void getUnionId(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed", "no QQ sign-in on this device"));
    }
}
