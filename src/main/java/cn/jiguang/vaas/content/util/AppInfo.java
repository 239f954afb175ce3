package cn.jiguang.vaas.content.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.vaas.content.common.util.TaskRunner;
import cn.jiguang.vaas.content.data.net.UrlManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App identity of the host, read from its manifest: the Jiguang app key (meta-data JPUSH_APPKEY,
 * which also serves as the app id) and the uid (JPUSH_UID, 0 when absent); the debug flag, the
 * server time and the sending of reports.
 */
public class AppInfo {
    public static Context context;
    private static String appKey = "";
    private static long uid;
    private static boolean debug;

    public static void init(Application application) {
        context = application.getApplicationContext();
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object key = metaData.get("JPUSH_APPKEY");
                appKey = key == null ? "" : String.valueOf(key);
                uid = metaData.getInt("JPUSH_UID", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("AppInfo", "no application info: " + e.getMessage());
        }
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getAppId() {
        return appKey;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static long getUid() {
        return uid;
    }

    /**
     * Seconds, as the reports carry them.
     */
    public static long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Puts a report under its type: {"type": type, "app_key": key, "data": report}.
     */
    public static JSONObject wrapReport(JSONObject report, String type) throws JSONException {
        JSONObject wrapper = new JSONObject();
        wrapper.put("type", type);
        wrapper.put("app_key", appKey);
        wrapper.put("data", report);
        return wrapper;
    }

    /**
     * Posts the report to the report address of the control config, on a worker thread when
     * async; nothing is sent while no report address is set.
     */
    public static void send(Context context, final JSONObject report, boolean async) {
        final String url = UrlManager.getReportUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.log("AppInfo", "no report url, report dropped");
            return;
        }
        Runnable post = new Runnable() {
            @Override
            public void run() {
                new HttpRequest(url).post(report.toString(), appKey, true, null);
            }
        };
        if (async) {
            TaskRunner.instance.execute(post);
        } else {
            post.run();
        }
    }
}
