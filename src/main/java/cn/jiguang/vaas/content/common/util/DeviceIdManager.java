/*
 * Provides a persistent device id. On init it reads a value saved in a SharedPreferences file; if
 * there is none, it builds an id by encoding brand, model, a phone id or random UUID, and a user
 * token, then saves it. The lazily created singleton keeps the id in memory, so init must run
 * before getDeviceId returns anything but an empty string.
 */
package cn.jiguang.vaas.content.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdManager {
    private static DeviceIdManager instance;
    /**
     * Used as the key inside the preference file; init opens a file with the same name.
     */
    private final String storageKey = "hudid";
    private String deviceId = null;
    private SharedPreferences prefs = null;

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager();
        }
        return instance;
    }

    /**
     * Does nothing when the preference file could not be opened; commit writes synchronously
     * before returning.
     */
    private void saveDeviceId(String value) {
        if (prefs == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(storageKey, value);
            editor.commit();
        } catch (Exception e) {
            //获取设备id失败,信息录入失败
        }

    }

    /**
     * Treats an empty stored string as absent, so that init generates a new id in that case.
     */
    private String readCachedId() {
        String value;
        String id = null;
        try {
            value = readStoredId();
            if (!TextUtils.isEmpty(value)) {
                id = value;
            }
        } catch (Exception e) {
            //获取设备id失败,信息读取失败
        }

        return id;
    }

    private String readStoredId() {
        String id = null;
        try {
            id = prefs.getString(storageKey, null);
        } catch (Exception e) {
            // 忽略，回退默认
        }
        return id;
    }

    /**
     * Returns at once after a successful earlier init. If prefs stays null, readStoredId catches
     * the failure and yields null, so a fresh id is generated but cannot be saved.
     */
    public void init(Context context) {
        if (deviceId != null) {
            return;
        }

        try {
            // 使用 MODE_MULTI_PROCESS，兼容多进程场景
            prefs = context.getSharedPreferences("hudid", Context.MODE_MULTI_PROCESS);
        } catch (Exception e) { /* 忽略，保持 prefs 为 null */ }
        try {
            // Try reading saved deviceId
            deviceId = readCachedId();

            if (deviceId != null) {
                return;
            }

            // Generate deviceId
            deviceId = generateDeviceId(context);

            saveDeviceId(deviceId);
        } catch (Exception e) {
            //初始化失败
        }

    }

    public String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        return "";
    }

    /**
     * The phone id is empty unless FSDevice enables it and READ_PHONE_STATE is granted, and in
     * that case a random UUID stands in, so each call produces a different id. If
     * EncodeUtil.encode throws, the result stays empty, and readCachedId will later treat that
     * stored value as absent.
     */
    public String generateDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = "";
        String androidId = FSDevice.DeviceCheck.getDeviceId(context);
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString();
        }

        String basicId = FSDevice.BuildInfo.getBrand() + FSDevice.BuildInfo.getModel() + androidId + UserInfo2.INSTANCE.getToken();

        try {
            id = EncodeUtil.encode(basicId);
        } catch (Exception e) {
        }
        return id;
    }
}
