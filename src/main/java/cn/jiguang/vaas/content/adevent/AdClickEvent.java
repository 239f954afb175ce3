/*
 * Builds the ad-click report: AdEvent's shared ad fields plus a user_id entry, sent under type
 * vaas_adclick.
 */
package cn.jiguang.vaas.content.adevent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告点击上报
 */
public class AdClickEvent extends AdEvent{
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected JSONObject getReportBody() {
        JSONObject body = super.getReportBody();
        try {
            // With org.json, putting a null userId removes the key, so an unset user id leaves
            // user_id out of the body.
            body.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public String getReportType() {
        return "vaas_adclick";
    }
}
