/*
 * Reports a landing-page event under type vaas_adland by writing six setter-filled fields into a
 * flat JSON object. It extends ReportBase directly, so none of AdEvent's ad fields are included.
 */
package cn.jiguang.vaas.content.adevent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.vaas.content.report.ReportBase;

/**
 * 投放广告信息上报
 */
public class AdLandEvent extends ReportBase {
    @Override
    public String getReportType() {
        return "vaas_adland";
    }

    private String page;
    private String event;
    private String taskId;
    private String landUrl;
    private String jumpUrl;

    private float position;

    @Override
    protected JSONObject getReportBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("event", event);
            // Key spellings differ from the field names (taskid, land_url, jump_url), so renaming
            // a field does not change the key, and the reverse holds too.
            jsonObject.put("taskid", taskId);
            jsonObject.put("land_url", landUrl);
            jsonObject.put("jump_url", jumpUrl);
            // The float is widened to double on put, so 0.1f is written as 0.10000000149011612
            // rather than 0.1.
            jsonObject.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setLandUrl(String landUrl) {
        this.landUrl = landUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

}
