/*
 * Both showToast methods only log the message as a warning under the tag "Toast_Util"; no Toast is
 * created.
 */
package cn.jiguang.vaas.content.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

public class ToastUtils {

    public static void showToast(Context context, int resid) {
        String msg = context.getString(resid);
        Logger.logWarn("Toast_Util",msg);
    }

    public static void showToast(Context mContext, String msg) {
        // The string variant logs nothing for a null context, an empty message, a call off the
        // main thread or a finishing Activity; the resource-id variant has none of these checks.
        if (mContext == null || !isMainThread() || TextUtils.isEmpty(msg)) return;
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        Logger.logWarn("Toast_Util",msg);

    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
