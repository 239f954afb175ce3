/*
 * Report of a user action on a video, tagged vaas_userevent, that adds event, action and cpid to
 * the videoid and logid from VideoReport.
 */
package cn.jiguang.vaas.content.userevent;

import cn.jiguang.vaas.content.videoreport.VideoReport;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEventReport extends VideoReport {
    private String cpid;
    private String event;
    private int action;

    @Override
    public String getReportType() {
        return "vaas_userevent";
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    protected JSONObject getReportBody() {
        // Starts from the parent's JSON so videoid and logid are kept. A null event or cpid is
        // left out, because org.json's put with a null value removes the key. A JSONException is
        // printed and the partly filled object is still returned.
        JSONObject jsonObject = super.getReportBody();
        try {
            jsonObject.put("event", event);
            jsonObject.put("action", action);
            jsonObject.put("cpid", cpid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public void setCpid(String cpid) {
        this.cpid = cpid;
    }
}
