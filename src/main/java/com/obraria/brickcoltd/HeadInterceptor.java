/*
 * Adds identifying headers to every outgoing request before passing it on: a per-host token, the
 * app version, the channel, a fixed terminal type and an Accept-Language value derived from the
 * saved app language.
 */
package com.obraria.brickcoltd;

import com.base.baselibrary.rxkit.RxDeviceTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.app.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The preference key is the request's host name, so each host keeps its own token.
        String token = RxSPTool.getString(MyApplication.getContext(), chain.request().url().host());
        String localLaug = RxSPTool.getLanguage(MyApplication.mContext);
        String acceptLanguage = "";
        // A switch on a null String throws, so the saved language must be set; any code not
        // listed, including zh, maps to zh-cn.
        switch (localLaug) {
            case "zh-tw":
                acceptLanguage = "zh-tw";
                break;
            case "ko":
                acceptLanguage = "4";
                break;
            case "ja":
                acceptLanguage = "5";
                break;
            case "en":
                acceptLanguage = "en_us";
                break;
            case "zh":
            default:
                acceptLanguage = "zh-cn";
                break;
        }
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("User_Agent", "com.yetitoll.app");
        builder.addHeader("version", RxDeviceTool.getAppVersionName(MyApplication.mContext));
        builder.addHeader("channel", MyApplication.chanelName);
        builder.addHeader("terminal-type", "3");
        builder.addHeader("Accept-Language", acceptLanguage);
        builder.addHeader("user-token", token);
        return chain.proceed(builder.build());
    }
}
