/*
 * Configures and starts the SDK through a fluent singleton: callers set the Application and the
 * app id, then call init. setAppId stores the id with "1" appended and at once derives a token
 * from it through AES, Base64 and EncodeUtil. init needs an application, logs and returns outside
 * the main process, then passes the stored id, the token and the application to ConfigManager
 * before requesting ad config and setting up UI and player config. setAppId has to run before
 * init, or ConfigManager receives a null key and token.
 */
package cn.jiguang.vaas.content.ui;

import android.app.Application;
import android.os.Process;

import cn.jiguang.vaas.content.common.util.AesCipher;
import cn.jiguang.vaas.content.common.util.EncodeUtil;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.config.ConfigManager;
import cn.jiguang.vaas.content.jgad.service.AdConfigService;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerConfig;
import cn.jiguang.vaas.content.ui.configs.JGUIConfig;

/**
 * Content sdk 初始化
 */
public class ContentSdk {
    private Application application;
    private String appId;
    private String encryptedKey;
    private static String sessionKey = "";
    /**
     * volatile so that a thread reading instance outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile ContentSdk instance;

    private ContentSdk() {
    }

    /**
     * Double-checked lazy init; the second null check under the lock prevents two instances.
     */
    public static ContentSdk getInstance() {
        if (instance == null) {
            synchronized (ContentSdk.class) {
                if (instance == null) {
                    instance = new ContentSdk();
                }
            }
        }
        return instance;
    }

    /**
     * 加密appId，并转base64
     */
    private void encryptKey(String appId) {
        // A failure is only printed, so encryptedKey keeps its earlier value (null on the first
        // call), and init still passes that on as the access token.
        try {
            AesCipher aesCipher = new AesCipher("<AES_KEY>", "<AES_IV>");
            String base64Encode = AesCipher.encodeBase64(aesCipher.encrypt(appId.getBytes()));
            encryptedKey = EncodeUtil.encode(base64Encode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测是否为主进程
     */
    private boolean checkMainProcess() {
        // On Android the main process is named after the package, so a secondary process such as
        // "pkg:remote" fails this comparison.
        String processName = MiscUtil.getProcessName(application, Process.myPid());
        if (!application.getPackageName().equals(processName)) {
            Logger.logError("JG_INIT", "sdk must call in main process !!!!!!!");
            return false;
        }
        return true;
    }

    public ContentSdk setApplication(Application application) {
        this.application = application;
        return this;
    }

    public ContentSdk setAppId(String appId) {
        this.appId = appId + "1";
        // The suffixed value is what gets encrypted, so the token is derived from the same string
        // that init sends as the access key.
        encryptKey(this.appId);
        return this;
    }

    public void init() {
        if (application == null) {
            throw new IllegalArgumentException("yilan sdk must set application context !!!!!!!");
        }
        // Secondary processes stop here, so ConfigManager, ad config and player config are only
        // set up in the main process.
        if (!checkMainProcess()) {
            return;
        }
        ConfigManager.getInstance()
                .setAccessKey(appId)
                .setAccessToken(encryptedKey)
                .setApplication(application)
                .init();

        AdConfigService.service.requestAdConfig(getSessionKey());

        // Config初始化
        JGUIConfig.getInstance()
                .prid("2");
        JGPlayerConfig.config().build(application);
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
