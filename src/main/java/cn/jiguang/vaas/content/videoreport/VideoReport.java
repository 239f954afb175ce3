/*
 * Abstract base for per-video reports: getReportBody creates the JSON with videoid and logid, each
 * subclass calls super and adds its own keys, and each subclass supplies its own report type.
 */
package cn.jiguang.vaas.content.videoreport;

import cn.jiguang.vaas.content.report.ReportBase;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VideoReport extends ReportBase {

    private String videoid;
    private String logid;

    @Override
    protected JSONObject getReportBody() {
        // A null videoid or logid is left out of the object. A JSONException is printed and the
        // object is returned as filled so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("videoid", videoid);
            jsonObject.put("logid", logid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
