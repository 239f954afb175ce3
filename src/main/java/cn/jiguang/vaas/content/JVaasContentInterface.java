/*
 * Initialises the SDK from an Application: it logs the version, sets up AppInfo and preferences,
 * loads the control configuration, then starts the content UI SDK and sends an init report. init
 * and initUiAndTracker are synchronized on the class, so concurrent init calls run one after
 * another. setDebug switches AppInfo and Logger together.
 */
package cn.jiguang.vaas.content;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.jiguang.vaas.content.control.ControlManage;
import cn.jiguang.vaas.content.inf.RequestCallback;
import cn.jiguang.vaas.content.report.InitReport;
import cn.jiguang.vaas.content.ui.ContentSdk;
import cn.jiguang.vaas.content.util.AppInfo;
import cn.jiguang.vaas.content.util.Logger;
import cn.jiguang.vaas.content.util.Prefs;

/**
 * Description: SDK 初始化入口
 *
 * 需要在Application 里面调用 JVaasContentInterface.init(this).
 *
 */
public class JVaasContentInterface {
    public static synchronized void init(Application application) {
        Logger.i("JVaasContentInterface", "JVaasContentInterface init...version:1.3.2 ,buildId:109"); // 打印SDK版本号
        // Prefs gets the application context, while AppInfo and ControlManage receive the
        // Application itself.
        Context context = application.getApplicationContext();

        AppInfo.init(application);
        Prefs.init(context);
        //初始化控制
        ControlManage.initControlConfig(application);

        // Runs last so that getAppId reads AppInfo after AppInfo.init has run.
        initUiAndTracker(application);
    }

    public JVaasContentInterface() {
    }

    /**
     * 检查控制
     * @param context 上下文
     * @param callback 回调
     */
    public static void forwardRequest(Context context, RequestCallback callback) {
        ControlManage.checkControl(context, callback);
    }

    public static void handleBundle(Bundle bundle) {
    }

    /**
     * 设置调试模式
     * @param debug true：打开
     */
    public static void setDebug(boolean debug) {
        AppInfo.setDebug(debug);
        Logger.isDebug = debug;
    }

    private static synchronized void initUiAndTracker(Application application) {

        String appId = AppInfo.getAppId();
        ContentSdk.getInstance().setApplication(application).setAppId(appId).init();
        InitReport report = new InitReport();
        // The report carries the wall-clock time of initialisation in milliseconds.
        report.setTime(System.currentTimeMillis());
        report.report(application);
    }
}
