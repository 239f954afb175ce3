/*
 * Exposure report, tagged vaas_videoshow, that adds the referring page and list position to the
 * videoid and logid from VideoReport.
 */
package cn.jiguang.vaas.content.videoreport;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoShowReport extends VideoReport {
    private String referpage;
    private int pos;

    @Override
    public String getReportType() {
        return "vaas_videoshow";
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    @Override
    protected JSONObject getReportBody() {
        // pos is written as 0 when setPos was never called, so an unset position cannot be told
        // apart from position 0.
        JSONObject jsonObject = super.getReportBody();
        try {
            jsonObject.put("referpage", referpage);
            jsonObject.put("pos", pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
