/*
 * Sends one report entity over HTTP. send serializes the entity to JSON with Gson, XORs the string
 * with 16 via StringXor, base64-encodes the bytes through AesCipher.encodeBase64, and posts the
 * text to the ad or regular report URL, chosen by ControlData's ad-event test. Every request
 * carries the parameter map from buildParams, which holds only mth=2.
 */
package cn.jiguang.vaas.content.reprotlib;

import cn.jiguang.vaas.content.common.net.NetRequest;
import cn.jiguang.vaas.content.common.util.AesCipher;
import cn.jiguang.vaas.content.common.util.StringXor;
import cn.jiguang.vaas.content.data.net.UrlManager;
import cn.jiguang.vaas.content.control2.ControlData;
import cn.jiguang.vaas.content.reprotlib.body.ReportEntity;
import cn.jiguang.vaas.content.util.Logger;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * http 形式的上报
 */
public class HttpReportSender implements ReportSender {

    public String getReportUrl(boolean isAd) {
        if(isAd) {
            return UrlManager.getReportAdUrl();
        }
        return UrlManager.getReportUrl();
    }

    public Map<String, String> buildParams() {
        // A new map is built on each call, so a caller can change it without affecting later
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put("mth", "2");
        return params;
    }

    @Override
    public void send(ReportEvent event, ReportEntity entity) {
        String jsonData = new Gson().toJson(entity);
        // 上报内容含 access_key 等凭据，日志中只记录事件
        Logger.d("Reporter", "report:" + event);
        // getBytes() uses the platform default charset, which on Android is UTF-8.
        final String secretData = AesCipher.encodeBase64(StringXor.xorString(jsonData, 16).getBytes());
        boolean isAd = ControlData.ControlService.isAdEvent(event);
        Logger.d("Reporter", "report ad:" + isAd);
        NetRequest.instance.post(getReportUrl(isAd), buildParams(), secretData, null);
    }
}
