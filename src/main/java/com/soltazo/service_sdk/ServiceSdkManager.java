/*
 * Prepares the SDK from an Application: stores its application context in a shared static field,
 * turns logging on and initializes xUtils; null input does nothing.
 */
package com.soltazo.service_sdk;

import android.app.Application;

import com.soltazo.service_sdk.common.ServiceSdkKeys;
import com.soltazo.service_sdk.utils.MyLogUtil;

import org.xutils.x;

public class ServiceSdkManager {

    public static void initKYSdk(Application application) {
        if (application != null) {
            ServiceSdkKeys.appContext = application.getApplicationContext();
            MyLogUtil.logShow = true;
            x.Ext.init(application);
        }
    }
}
