/*
 * Reports the outcome of one API call, under type vaas_apistatus, as a flat JSON object: name, log
 * id, timestamp, status, HTTP and response codes, and server IP. Callers fill it through setters,
 * and getApi exposes only the api name.
 */
package cn.jiguang.vaas.content.apistatus;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.vaas.content.report.ReportBase;

public class ApiStatusEvent extends ReportBase {
    @Override
    public String getReportType() {
        return "vaas_apistatus";
    }

    private String api;
    private String logId;
    private long timestamp;
    private String status;
    private String httpCode;
    private String respCode;
    private String serverIp;

    public void setApi(String api) {
        this.api = api;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApi() {
        return api;
    }

    @Override
    protected JSONObject getReportBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", api);
            jsonObject.put("logid", logId);
            // The long timestamp is always written, as 0 if setTimestamp was never called. Null
            // string fields drop out of the object instead.
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("status", status);
            jsonObject.put("httpcode", httpCode);
            jsonObject.put("respcode", respCode);
            // Keys mix naming styles (logid, httpcode, serverIP), so each one must be kept exactly
            // as written for the receiver to read it.
            jsonObject.put("serverIP", serverIp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setHttpCode(String httpCode) {
        this.httpCode = httpCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

}
