/*
 * Entry point that records the host application and the chat role, and initializes xUtils.
 */
package com.soltazo.service_sdk.common;

import android.app.Application;
import android.content.Context;

import org.xutils.x;

public class SerSdkManager {
    private static Context context;
    private static Application apps;

    /**
     * appContext and the role are set even for a null application; only the stored context and
     * x.Ext.init are skipped then.
     */
    public static void initSerSdk(Application context, boolean isUser) {
        ServiceSdkKeys.appContext = context;
        SendInfoBean.setIsUser(isUser);
        if (context != null) {
            SerSdkManager.context = context.getApplicationContext();
            x.Ext.init(context);
        }
    }
}
