/*
 * Bridge whose @JavascriptInterface methods let a web page read device and user data, close the
 * host activity, clear the WebView, open a download dialog or proxy an HTTP request. Methods that
 * take a callback name reply through callJs, which posts a javascript: call to the WebView with
 * each argument as a quoted string; the first argument is "1" on success and "0" on failure.
 * Methods returning String answer the page directly instead.
 */
package cn.jiguang.vaas.content.jgad.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import cn.jiguang.vaas.content.adsupport.AdClickHandler;
import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.common.util.DeviceIdManager;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.uibase.ui.widget.VideoEnabledWebView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为js提供的桥接工具
 */
public class JsBridge {
    /**
     * Supplies the activity that closePage finishes; a null provider or activity makes closePage
     * do nothing.
     */
    private ActivityProvider activityProvider;
    private final VideoEnabledWebView webView;


    public JsBridge(ActivityProvider activityProvider, VideoEnabledWebView videoEnabledWebView) {
        this.activityProvider = activityProvider;
        this.webView = videoEnabledWebView;
    }

    /**
     * Example: callJs("cb", "1", "it's") runs javascript:cb('1','it\'s'). Posting to the WebView
     * runs the script on its UI thread, because bridge methods and IO workers call this from other
     * threads.
     */
    public void callJs(final String function, final String... args) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder script = new StringBuilder();
                script.append("javascript:");
                script.append(function);
                script.append("(");
                // With no args the script is just the bare call, such as javascript:cb().
                if (args != null && args.length > 0) {
                    for (int i = 0; i < args.length; i++) {
                        if (i != 0) {
                            script.append(",");
                        }
                        script.append("'");
                        script.append(escapeJs(args[i]));
                        script.append("'");
                    }
                }

                script.append(")");
                Logger.logError("JG_AD_WEB_callBack", script.toString());

                if (webView == null) {
                    return;
                }
                // The script's return value is not used.
                webView.evaluateJavascript(script.toString(), new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

            }

        });
    }

    // 转义后可安全放入单引号包裹的js字符串
    private static String escapeJs(String value) {
        // A null argument stays null, and StringBuilder then writes the text null inside the
        // quotes, giving 'null'.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Returns its argument unchanged.
     */
    public static String unwrap(String wrapped) {
        return wrapped;
    }

    @JavascriptInterface
    public void clearCache(String data) {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Detaches both clients and turns off JavaScript before clearing the cache,
                    // with disk files included; the data argument is ignored.
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    webView.getSettings().setJavaScriptEnabled(false);
                    webView.clearCache(true);
                }
            });
        }
    }

    @JavascriptInterface
    public void closePage(String data) {
        if (activityProvider != null && activityProvider.getActivity() != null) {
            activityProvider.getActivity().finish();
        }
    }

    @JavascriptInterface
    public void getDeviceInfo(String data, final String callback) {
        Logger.logError("JG_AD_WEB", data + " " + callback);
        // Builds a fresh DeviceInfo snapshot and sends its JSON as the third callback argument.
        String deviceJson = new Gson().toJson(DeviceInfo.getInstance());
        callJs(callback, "1", "success", deviceJson);
    }

    @JavascriptInterface
    public void getDeviceRealTimeInfo(String data, final String callback) {
        Logger.logError("JG_AD_WEB", data + " " + callback);
        // Replies from an IO worker with success and an empty payload.
        WorkerPool.instance.post(Dispatcher.IO, new Runnable() {
            @Override
            public void run() {
                callJs(callback, "1", "success", "");
            }
        });

    }

    @JavascriptInterface
    public String getPhoneHash() {
        String phonehash = "";
        // Returns an empty string when no user is logged in; getYltoken follows the same rule.
        if (JGUser.getInstance().isLogin()) {
            phonehash = JGUser.getInstance().getUser().getMhash();
        }
        return phonehash;
    }

    @JavascriptInterface
    public String getUDID(String data) {
        return DeviceIdManager.getInstance().getDeviceId();
    }

    @JavascriptInterface
    public String getUser() {
        return JGUser.getInstance().getUserJson();
    }

    @JavascriptInterface
    public String getUserParams() {
        // Gathers the three user values into one JSON object with the keys mhash, yltoken and
        // udid; the empty argument to getUDID is ignored.
        String yltoken = getYltoken();
        String phonehash = getPhoneHash();
        String UDID = getUDID("");

        Params params = new Params();
        params.mhash = phonehash;
        params.yltoken = yltoken;
        params.udid = UDID;

        return new Gson().toJson(params);
    }

    @JavascriptInterface
    public String getYltoken() {
        String yltoken = "";
        if (JGUser.getInstance().isLogin()) {
            yltoken = JGUser.getInstance().getUser().getYltoken();
        }

        return yltoken;
    }

    @JavascriptInterface
    public void onDownloadAdTrigger(String data, final String callback) {
        //下载参数
        Logger.logError("JG_AD_WEB", data + " " + callback);
        H5Down h5Down;
        try {
            // Malformed JSON becomes null, so it gets the same "data is error" reply as a missing
            // or empty url.
            h5Down = new Gson().fromJson(data, H5Down.class);
        } catch (JsonParseException e) {
            h5Down = null;
        }
        if (h5Down == null || TextUtils.isEmpty(h5Down.getUrl())) {
            callJs(callback, "0", "data is error");
            return;
        }
        // Builds an ad entity in the form the download dialog takes: the page's click type, and
        // one material carrying title, subtitle and download URL.
        final JGAdEntity entity = new JGAdEntity();
        // Without a down object the entity keeps its empty default download.
        if (h5Down.getDown() != null) {
            entity.getExtraData().setDown(h5Down.getDown());
        }
        entity.getExtraData().setClktype(h5Down.getClktype());
        entity.setMaterials(new ArrayList<JGAdEntity.Material>());
        JGAdEntity.Material material = new JGAdEntity.Material();
        entity.getMaterials().add(material);
        material.setTitle(h5Down.title);
        material.setSubTitle(h5Down.subtitle);
        material.setDownloadUrl(h5Down.url);
        //加header
        final HashMap<String, String> header = entity.getHeader();
        header.put("X-Requested-With", webView.getContext().getPackageName());//包名
        header.put("Accept", "*/*");
        header.put("Accept-Encoding", "gzip,deflate");
        header.put("Accept-Language", "zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7");

        material.setDownloadUrl(h5Down.getUrl());
        material.setTitle(h5Down.getTitle());
        material.setSubTitle(h5Down.getSubTitle());
        WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                String webUrl = webView.getUrl();
                if (!TextUtils.isEmpty(webUrl)) {
                    String host = MiscUtil.extractUrl(webUrl);//host
                    if (!TextUtils.isEmpty(host)) {
                        header.put("Origin", host);
                    }
                    header.put("Referer", webUrl);//当前H5的地址
                }
                // Merges the collected headers into the download object, either the page's or the
                // entity's default, before the dialog opens.
                entity.getExtraData().getDown().getHeader().putAll(header);
                AdClickHandler.showDownloadDialog(webView.getContext(), entity);
            }
        });

        // Success is reported right away, before the posted dialog has been shown.
        callJs(callback, "1", "success");
    }

    @JavascriptInterface
    public void onSendH5Request(String data, final String callback) {
        Logger.logError("JG_AD_WEB", data + " " + callback);
        try {
            // data must be a JSON object with a url string; a missing key or bad JSON throws
            // JSONException and gets the "data format error" reply.
            JSONObject jsonObject = new JSONObject(data);

            String url = jsonObject.getString("url");

            if (!TextUtils.isEmpty(url)) {
                DataRequestFacade.getInstance().queryRaw(url, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(final String o) {
                        // The raw response body is passed back as the second argument.
                        // onErrorWithInfo sends no reply, while onError sends "0" with the detail.
                        callJs(callback, "1", o);
                    }

                    @Override
                    public void onErrorWithInfo(int i, String s, String s1, String s2, String s3) {
                    }

                    @Override
                    public void onError(int i, String s, String detail) {
                        callJs(callback, "0", detail);
                    }
                });
            } else {
                callJs(callback, "0", "data format error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callJs(callback, "0", "data format error");
        }
    }


    /**
     * These field names become the JSON keys returned by getUserParams.
     */
    class Params implements Serializable {
        String mhash;
        String udid;
        String yltoken;
    }

    public interface ActivityProvider {

        Activity getActivity();
    }
}
