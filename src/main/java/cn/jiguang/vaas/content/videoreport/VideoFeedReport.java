/*
 * Feed-fetch report, tagged vaas_videofeed, carrying status, item count and API name; it extends
 * ReportBase directly, so unlike the VideoReport subclasses its body has no videoid or logid.
 */
package cn.jiguang.vaas.content.videoreport;

import cn.jiguang.vaas.content.report.ReportBase;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFeedReport extends ReportBase {

    private int status;
    private int size;
    private String api;

    @Override
    protected JSONObject getReportBody() {
        // Builds a new object instead of calling super.getReportBody(). status and size are
        // written as 0 when unset, and a null api is left out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("size", size);
            jsonObject.put("api", api);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setApi(String api) {
        this.api = api;
    }

    @Override
    public String getReportType() {
        return "vaas_videofeed";
    }

    public void setSize(int size) {
        this.size = size;
    }
}
