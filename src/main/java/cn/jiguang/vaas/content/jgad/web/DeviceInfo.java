/*
 * Snapshot of device, app and advertising identifiers handed to web pages. JsBridge.getDeviceInfo
 * serializes it with Gson, so these field names become the JSON keys the page reads.
 */
package cn.jiguang.vaas.content.jgad.web;

import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.DeviceIdManager;
import cn.jiguang.vaas.content.common.util.EncodeUtil;
import cn.jiguang.vaas.content.common.util.FSDevice;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.common.util.UserInfo2;

import java.io.Serializable;

/**
 * 提供给js调用的 设备基础信息
 */
public class DeviceInfo implements Serializable {
    private String access_key;
    private String imei;
    private String imeimd5;
    private String oaid;
    private String vaid;
    private String aaid;
    private String adid;

    private String udid;
    private String brand;
    private String model;

    private int nt;
    private int telecom;
    private String mac;
    private String os_ver;
    private String pkg_name;
    private String ver;
    private int w;
    private int h;

    /**
     * Builds a new snapshot on each call rather than caching one. If any lookup throws, the
     * remaining fields keep their defaults (null strings, zero ints), the error is logged, and the
     * partly filled object is still returned.
     */
    public static DeviceInfo getInstance() {
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            deviceInfo.access_key = FSDevice.SdkCredentials.getAccessKey();
            deviceInfo.udid = DeviceIdManager.getInstance().getDeviceId();
            deviceInfo.imei = FSDevice.DeviceCheck.getDeviceId(AppContext.getApplication());
            // imeimd5 is the MD5 digest of the IMEI read just above.
            deviceInfo.imeimd5 = EncodeUtil.md5(deviceInfo.imei);
            deviceInfo.brand = FSDevice.BuildInfo.getBrand();
            deviceInfo.model = FSDevice.BuildInfo.getModel();
            // nt holds the numeric id of the detailed network type, not the type object.
            deviceInfo.nt = FSDevice.Network.getNetworkTypeDetailed(AppContext.getApplication()).getId();
            deviceInfo.telecom = FSDevice.Network.getCarrierCode(AppContext.getApplication());
            deviceInfo.os_ver = FSDevice.BuildInfo.getOsVersion();
            deviceInfo.pkg_name = AppContext.getApplication().getPackageName();
            deviceInfo.ver = FSDevice.AppInfo.getVersionName(AppContext.getApplication());
            // w is always the short side and h the long side, whatever the current orientation.
            deviceInfo.w = ScreenUtil.getShortSide();
            deviceInfo.h = ScreenUtil.getLongSide();
            deviceInfo.oaid = UserInfo2.ConfigValues.getOaid();
            deviceInfo.vaid = UserInfo2.ConfigValues.getVaid();
            deviceInfo.aaid = UserInfo2.ConfigValues.getAaid();
        } catch (Exception e) {
            Logger.logError("DeviceInfo", "device info error");
        }
        return deviceInfo;
    }
}
