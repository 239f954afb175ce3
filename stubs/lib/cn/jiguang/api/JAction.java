/* Stand-in for JCore (cn.jiguang.api, the JiGuang core SDK, not fetched here): the plug-in hook
 * interface that cn.jiguang.vaas.content.action2.ContentAction implements. JCore would call these
 * hooks from its push connection; there is no JCore here, so nothing calls them. */
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import java.nio.ByteBuffer;

public interface JAction {
    long dispatchMessage(Context context, long sid, int what, Object extra, ByteBuffer byteArray);

    void dispatchTimeOutMessage(Context context, long sid, long sc, int cmd);

    IBinder getBinderByType(String broadcastName);

    String getSdkVersion();

    void handleMessage(Context context, long sid, Object msg);

    boolean isSupportedCMD(int cmd);

    void onEvent(Context context, long sid, int eventType);

    void onActionRun(Context context, long sid, Bundle extras, Object extra);
}
