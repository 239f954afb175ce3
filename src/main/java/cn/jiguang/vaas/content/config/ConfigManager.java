/*
 * Singleton that collects the host Application and the access key and token through chainable
 * setters, then in init() sets up the shared context, device id and network client before storing
 * both credentials for the SDK. The setters must run before init(), which reads the fields as they
 * stand at that moment. The static initialized flag turns true only when both credentials were
 * non-empty.
 */
package cn.jiguang.vaas.content.config;

import android.app.Application;
import android.text.TextUtils;

import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.DeviceIdManager;
import cn.jiguang.vaas.content.common.util.FSDevice;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.data.net.ApiClient;

/**
 * @des Application(设置AccessKey, AccessToken, init()完成初始化操作)
 */
public class ConfigManager {

    /**
     * Set to true only at the end of a successful init(); an init() that returns early for a
     * missing key or token leaves it as it was.
     */
    public static boolean initialized = false;
    //单例对象
    private static volatile ConfigManager instance;

    private Application application;
    private String accessKey;
    private String accessToken;
    //Sdk版本号
    private String sdkVersion = "1.3.2";
    //会话ID
    private String sessionId = "";

    private boolean enabled = true; //初始化控制

    private ConfigManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the object exists, the
     * second check inside the lock stops two threads from both constructing it, and the volatile
     * field makes the finished object visible to other threads.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public ConfigManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ConfigManager setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public ConfigManager setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 初始化
     */
    public void init() {
        //设置全局Application
        AppContext.setApplication(application);
        //获取DeviceId
        DeviceIdManager.getInstance().init(application);
        //初始化网络框架
        ApiClient.getInstance().initClient();

        // Context, device id and network client are already set up here, so they run even when
        // credentials are missing; an empty or null key stops before the token is checked or
        // stored.
        if (TextUtils.isEmpty(accessKey)) {
            Logger.logError("JG_INIT", "acme sdk must set accessKey !!!!!!!");
            return;
        }
        FSDevice.SdkCredentials.setAccessKey(accessKey);

        if (TextUtils.isEmpty(accessToken)) {
            Logger.logError("JG_INIT", "acme sdk must set accessToken !!!!!!!");
            return;
        }
        FSDevice.SdkCredentials.setAccessToken(accessToken);

        //初始化完成
        Logger.logError("JG_INIT", "acme sdk init success ! " + getSdkVersion());
        initialized = true;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSessionId() {
        return sessionId;
    }
}
