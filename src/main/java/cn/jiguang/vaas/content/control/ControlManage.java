/*
 * Loads, validates and applies a remote control configuration that selects service endpoints and
 * per-report switches. initControlConfig resets its state and parses the config saved in Prefs. It
 * picks the content and ad services whose order is 0 and passes their domains to UrlManager only
 * when every required URL passes the HTTP check. It then fetches a new config in the background
 * when the saved time is 24 hours or more from now. fetchControl saves each successful response
 * and applies it at once only while no config is loaded. isEnabled and checkControl read the
 * loaded ControlData under the class lock that the synchronized methods also hold.
 */
package cn.jiguang.vaas.content.control;

import android.content.Context;
import android.util.Pair;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.common.util.TaskRunner;
import cn.jiguang.vaas.content.data.net.UrlManager;
import cn.jiguang.vaas.content.inf.RequestCallback;
import cn.jiguang.vaas.content.control2.ControlData;
import cn.jiguang.vaas.content.util.AppInfo;
import cn.jiguang.vaas.content.util.HttpRequest;
import cn.jiguang.vaas.content.util.Logger;
import cn.jiguang.vaas.content.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制sdk输出配置
 */

public class ControlManage {
    /**
     * serviceName and adServiceName are set only after the chosen service's URLs pass validation;
     * while they are null, the getters return a default name.
     */
    private static String serviceName;
    private static String adServiceName;
    /**
     * Null means no config is loaded, which makes isEnabled answer true and makes checkControl
     * fetch.
     */
    private static volatile ControlData controlData;
    public static String platformName;

    /**
     * Clears previous state first, so a saved config that is missing or fails validation leaves
     * the URLs reset here at null instead of keeping values from an earlier run.
     */
    public static synchronized void initControlConfig(Context context) {
        controlData = null;
        serviceName = null;
        adServiceName = null;

        UrlManager.setAdUrl(null);
        UrlManager.setCommentUrl(null);
        UrlManager.setCommonUrl(null);
        UrlManager.setCoreUrl(null);
        UrlManager.setReportUrl(null);
        UrlManager.setStaticUrl(null);

        Prefs.init(context);
        String configString = Prefs.getConfig("");
        Logger.debug("ControlManage", "initControlConfig loacl:" + configString);
        // Fresh install: nothing is stored, so only the fetch below runs, and it applies the new
        // config.
        if (!"".equals(configString)) {
            // parseControlData returns null for malformed JSON or a missing "enabled" key, and the
            // lookups below then return null as well.
            controlData = parseControlData(configString);
            String service = getServiceNameFromList(controlData);
            String api_url = getServiceUrl(controlData, service, "api");
            String apidy_url = getServiceUrl(controlData, service, "apidy");
            String report_url = getServiceUrl(controlData, service, "report");
            String conf_url = getServiceUrl(controlData, service, "conf");

            Logger.debug("ControlManage", "initControlConfig controlData:" + controlData);
            Logger.debug("ControlManage", "initControlConfig serviceName:" + service);
            Logger.debug("ControlManage", "initControlConfig apiUrl:" + api_url);
            Logger.debug("ControlManage", "initControlConfig apidyUrl:" + apidy_url);
            Logger.debug("ControlManage", "initControlConfig reportUrl:" + report_url);
            Logger.debug("ControlManage", "initControlConfig confUrl:" + conf_url);
            // The content URLs are applied all together or not at all; the apidy domain serves the
            // comment, common and core URLs.
            if (MiscUtil.isHttpUrl(api_url) && MiscUtil.isHttpUrl(apidy_url) && MiscUtil.isHttpUrl(report_url) && MiscUtil.isHttpUrl(conf_url)) {
                serviceName = service;
                UrlManager.setCommentUrl(apidy_url);
                UrlManager.setCommonUrl(apidy_url);
                UrlManager.setCoreUrl(apidy_url);
                UrlManager.setReportUrl(report_url);
                UrlManager.setStaticUrl(api_url);
                UrlManager.setConfigUrl(conf_url);
            } else {
                Logger.error("ControlManage", "json initControlConfig content e:" + configString);
            }

            // The ad service is chosen and validated separately from content, so one can be
            // applied while the other stays unset.
            String adService = getAdServiceNameFromList(controlData);
            String adUrl = getServiceUrl(controlData, adService, "ad");
            String adBackupUrl = getServiceUrl(controlData, adService, "apidy");
            String adReportUrl = getServiceUrl(controlData, adService, "report");
            Logger.debug("ControlManage", "initControlConfig adServiceName:" + adService);
            Logger.debug("ControlManage", "initControlConfig adUrl:" + adUrl);
            Logger.debug("ControlManage", "initControlConfig adConfigUrl:" + adBackupUrl);
            Logger.debug("ControlManage", "initControlConfig adReportUrl:" + adReportUrl);
            if (MiscUtil.isHttpUrl(adUrl) && MiscUtil.isHttpUrl(adBackupUrl) && MiscUtil.isHttpUrl(adReportUrl)) {
                adServiceName = adService;

                UrlManager.setAdUrl(adUrl);
                UrlManager.setBackupUrl(adBackupUrl);
                UrlManager.setReportAdUrl(adReportUrl);
            } else {
                Logger.error("ControlManage", "json initControlConfig ad e:" + configString);
            }

            Logger.debug("ControlManage", "initControlConfig controlData:" + controlData);
        }

        if (isConfigAlive()) {
            Logger.debug("ControlManage", "is config alive true");
        } else {
            // No callback is passed: this fetch only refreshes the saved config.
            fetchControl(context, null);
        }
    }

    /**
     * Runs on TaskRunner; the response is saved, and applied at once when no config is applied yet
     * (otherwise when initControlConfig runs again).
     */
    private static void fetchControl(Context context, final RequestCallback callback) {
        TaskRunner.instance.execute(new Runnable() {
            public void run() {
                // getBaseUrl strips trailing slashes, so the path joins with exactly one slash.
                String url = getBaseUrl() + "/vaas/config/v1/android";
                Logger.debug("ControlManage", "getControl url:" + url);
                HttpRequest request = new HttpRequest(url);

                try {
                    String appKey = AppInfo.getAppKey();
                    long uid = AppInfo.getUid();
                    String pkg = context.getPackageName();
                    long time = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sdk_ver", "1.3.2");
                    jsonObject.put("app_key", appKey);
                    jsonObject.put("uid", uid);
                    jsonObject.put("pkg", pkg);
                    jsonObject.put("time", time);

                    Pair pair = request.post(jsonObject.toString(), appKey, true, null);
                    Logger.debug("ControlManage", "getControl:" + pair);
                    // pair.first holds the HTTP status and pair.second the body; any other status
                    // passes both to the callback as the error.
                    if (200 == ((Integer) pair.first).intValue()) {

                        Prefs.init(context);
                        Prefs.saveConfig(((String) pair.second));
                        // Same lock as the synchronized methods. initControlConfig re-reads the
                        // config just saved, so the response is applied now only if nothing was
                        // loaded.
                        synchronized (ControlManage.class) {
                            if (null == controlData) initControlConfig(context);
                        }
                        if (null != callback) {
                            // The callback judges the fresh response, not the loaded controlData:
                            // "enabled" of 0 gives error 9002, and a response that fails to parse
                            // counts as enabled.
                            if (isControlEnabled(parseControlData((String) pair.second)))
                                callback.onSuccess();
                            else callback.onError(9002, "disabled");
                        }
                    } else {
                        Logger.error("ControlManage", "getControl:" + pair);
                        if (null != callback) {
                            callback.onError((Integer) pair.first, (String) pair.second);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private static boolean isConfigAlive() {
        long lastTimeMillis = Prefs.getConfigTime(-1L);
        long cur = System.currentTimeMillis();
        long diff = cur - lastTimeMillis;
        // Example: with no saved time, the default -1 makes diff roughly the current time, so the
        // config counts as stale. Math.abs also makes a saved time more than 24 hours ahead of the
        // clock count as stale.
        if (Math.abs(diff) >= 24 * 60 * 60 * 1000) return false;
        return true;
    }

    /**
     * Returns the name of the first content entry with order 0. Entries without "order" get -1 and
     * are never chosen, and no match returns null.
     */
    private static String getServiceNameFromList(ControlData controlData) {
        if (null == controlData) return null;
        List<ControlData.ControlPriority> list = controlData.getContent();
        if (null == list) return null;
        for (int i = 0; i < list.size(); ++i) {
            if (0 == list.get(i).getNo()) {
                return list.get(i).getName();
            }
        }
        return null;
    }

    /**
     * Same rule, applied to the ad list.
     */
    private static String getAdServiceNameFromList(ControlData controlData) {
        if (null == controlData) return null;
        List<ControlData.ControlPriority> list = controlData.getAd();
        if (null == list) return null;
        for (int i = 0; i < list.size(); ++i) {
            if (0 == list.get(i).getNo()) {
                return list.get(i).getName();
            }
        }
        return null;
    }

    /**
     * type is one of the domain keys read in parseControlService.
     */
    private static String getServiceUrl(ControlData controlData, String serviceName, String type) {
        if (null == controlData || null == serviceName) return null;
        ControlData.ControlService service = controlData.findDataByName(serviceName);
        if (null == service) return null;

        return service.getDomainValue(type);
    }

    private static ControlData parseControlData(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A missing "enabled" rejects the whole config, while 0 is kept and later read as
            // disabled by isControlEnabled.
            int status = jsonObject.optInt("enabled", -1);
            if (-1 == status) {
                Logger.error("ControlManage", "control is no enabled");
                return null;
            }

            // optJSONArray gives null for a missing array, and parseControlPriorities passes that
            // null through, so the ad or content list may be null.
            JSONArray ad = jsonObject.optJSONArray("ad");
            List<ControlData.ControlPriority> adList = parseControlPriorities(ad);

            JSONArray content2 = jsonObject.optJSONArray("content");
            List<ControlData.ControlPriority> contentList = parseControlPriorities(content2);

            ControlData controlData = new ControlData();
            controlData.setAd(adList);
            controlData.setContent(contentList);
            controlData.setEnabled(status);

            parseSuppliers(jsonObject, controlData);

            return controlData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void parseSuppliers(JSONObject jsonObject, ControlData controlData) {
        List<ControlData.ControlService> list = new ArrayList<>();
        // The list is attached before it is filled, so suppliers that fail to parse are simply
        // absent from it.
        controlData.setDataMap(list);
        parseSupplierList(jsonObject, list);
    }

    private static void parseSupplierList(JSONObject jsonObject, List<ControlData.ControlService> l) {
        JSONArray suppliers = jsonObject.optJSONArray("suppliers");
        if (null == suppliers) return;
        for (int i = 0; i < suppliers.length(); ++i) {
            JSONObject supplier = suppliers.optJSONObject(i);
            ControlData.ControlService controlService = parseControlService(supplier);
            if (null != controlService) l.add(controlService);
        }
    }

    private static ControlData.ControlService parseControlService(JSONObject jsonObject) {
        Logger.debug("ControlManage", "getFromJsonData:" + jsonObject);
        // A supplier without "name" is dropped; the domain and report maps keep only the keys that
        // are present.
        String name = jsonObject.optString("name", null);
        if (null == name) return null;

        Map<String, String> domain = new HashMap<>();
        JSONObject splitDomain = jsonObject.optJSONObject("domain");

        putDomain("api", splitDomain, domain);
        putDomain("report", splitDomain, domain);
        putDomain("ad", splitDomain, domain);
        putDomain("conf", splitDomain, domain);
        putDomain("apidy", splitDomain, domain);

        Map<String, Integer> report = new HashMap<>();
        JSONObject splitReport = jsonObject.optJSONObject("report");
        putReportCount("play", splitReport, report);
        putReportCount("action", splitReport, report);
        putReportCount("adopt", splitReport, report);
        putReportCount("apierr", splitReport, report);

        ControlData.ControlService controlService = new ControlData.ControlService();
        controlService.setName(name);
        controlService.setDomain(domain);
        controlService.setReport(report);
        return controlService;
    }

    private static void putReportCount(String key, JSONObject jsonObject, Map<String, Integer> l) {
        // Nothing is added when the supplier has no "report" object.
        if (null == jsonObject) return;
        // -1 marks a missing key, so an explicit -1 in the JSON is dropped too.
        int count = jsonObject.optInt(key, -1);
        if (-1 != count) l.put(key, Integer.valueOf(count));
    }

    private static void putDomain(String key, JSONObject jsonObject, Map<String, String> l) {
        if (null == jsonObject) return;
        String url = jsonObject.optString(key, null);
        if (null != url) l.put(key, url);
    }

    private static List<ControlData.ControlPriority> parseControlPriorities(JSONArray jsonArray) {
        Logger.debug("ControlManage", "getFromJson jsonArray:" + jsonArray);
        if (null == jsonArray) return null;
        List<ControlData.ControlPriority> controlPriorities = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // getJSONObject throws on a non-object entry; the catch below ends the loop and
                // returns the entries parsed before it.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int order = jsonObject.optInt("order", -1);
                String name = jsonObject.optString("name", null);
                if (null == name) {
                    Logger.error("ControlManage", "control has name null");
                    continue;
                }
                ControlData.ControlPriority controlPriority = new ControlData.ControlPriority();
                controlPriority.setNo(order);
                controlPriority.setName(name);
                Logger.debug("ControlManage", "getFromJson jsonArray priority:" + controlPriority);
                controlPriorities.add(controlPriority);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("ControlManage", "getFromJson ", e);
        }
        Logger.debug("ControlManage", "getFromJson list:" + controlPriorities);
        return controlPriorities;
    }


    public static String getServiceName() {
        // Falls back to a fixed name when no content service passed validation.
        return serviceName == null ? "YL" : serviceName;
    }

    public static String getAdServiceName() {
        return adServiceName == null ? "YL" : adServiceName;
    }

    /**
     * Looks up the report value for name in the chosen content service: 1 enables and any other
     * number disables. A missing config, service name or value counts as enabled.
     */
    public static boolean isEnabled(String name) {
        synchronized (ControlManage.class) {
            if (null == controlData) return true;
            if (null == serviceName) return true;
            Integer res = controlData.findDataByName(serviceName).getReportValue(name);
            if (null == res) return true;
            return (1 == res);
        }
    }


    private static boolean isControlEnabled(ControlData controlData) {
        synchronized (ControlManage.class) {
            if (null == controlData) return true;
            return 0 != controlData.getEnabled();
        }
    }

    /**
     * callback must be non-null. With a loaded config it answers synchronously on the caller's
     * thread; otherwise it answers later from the TaskRunner task after the fetch.
     */
    public synchronized static void checkControl(Context context, final RequestCallback callback) {

        if (null != controlData) {
            if ((isControlEnabled(controlData))) {
                callback.onSuccess();
            } else {
                callback.onError(9002, "disabled");
            }
        } else {
            fetchControl(context, new RequestCallback() {
                public void onError(int code, String errMsg) {
                    callback.onError(code, errMsg);
                }

                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    private static String getBaseUrl() {
        // Example: a base ending in two slashes loses both before the path is appended.
        return AppInfo.context.getString(R.string.server_url).replaceAll("/+$", "");
    }

}
