/*
 * Base for event reports: each instance holds its creation time and an optional JunionInfo header,
 * and each subclass supplies the report type and body. report checks isEnabled, then send wraps
 * toJson's output with AppInfo.wrapReport, hands it to AppInfo.send and logs the payload.
 */
package cn.jiguang.vaas.content.report;

import android.content.Context;

import cn.jiguang.vaas.content.util.AppInfo;
import cn.jiguang.vaas.content.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReportBase {
    /**
     * Defaults to construction time; setTime overrides it before sending.
     */
    private long time = System.currentTimeMillis();
    private JunionInfo junion;

    public void setTime(long time) {
        this.time = time;
    }

    public void setJunion(JunionInfo junion) {
        this.junion = junion;
    }

    public static class JunionInfo {
        private int networkType;
        private long serverTime;
        private String udid;
        private int telecom;
        private String source;
        private String message;
        private String appKey;

        /**
         * Writes udid, source, network type, telecom, server time and message under short keys; a
         * JSONException is printed, and the partly filled object is still returned.
         */
        public JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("udid", udid);
                object.put("source", source);
                object.put("nt", networkType);
                object.put("telecom", telecom);
                object.put("sn", serverTime);
                object.put("m", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }

        public void setUdid(String udid) {
            this.udid = udid;
        }

        public void setTelecom(int telecom) {
            this.telecom = telecom;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }

    /**
     * Always true here, so report sends unless a subclass overrides this.
     */
    protected boolean isEnabled(Context context) {
        return true;
    }

    public abstract String getReportType();

    protected abstract JSONObject getReportBody();

    public void report(Context context) {
        if (isEnabled(context)) {
            send(context);
        } else {
            Logger.log("ReportEntity", "report disabled . type = " + getReportType());
        }
    }

    /**
     * The body is nested inside the junion object, so with no header no body is sent. For example,
     * time 5 with a header and a body gives {"time":5,"junion":{...,"body":{...}}}.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("time", time);
            if (junion != null) {
                JSONObject junionJson = junion.toJson();
                if (junionJson != null) {
                    jsonObject.put("junion", junionJson);
                    JSONObject bodyJson = getReportBody();
                    if (bodyJson != null) {
                        // Added after junionJson was put into jsonObject; it still appears because
                        // org.json stores the object reference, not a copy.
                        junionJson.put("body", bodyJson);
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    /**
     * Catches Throwable, so a failed wrap or send is only logged and never reaches the caller.
     */
    protected void send(Context context) {
        try {
            String reportType = getReportType();
            JSONObject reportJson = AppInfo.wrapReport(toJson(), reportType);
            AppInfo.send(context, reportJson, true);
            Logger.log("ReportEntity", "report reportType=" + reportType);
            Logger.log("ReportEntity", "report=" + reportJson.toString() + " hash = " + this.hashCode());
        } catch (Throwable t) {
            Logger.error("ReportEntity", "reportErrorInfo error:" + t);
        }
    }
}
