/*
 * Play-start report, tagged vaas_videoplay, that adds referpage, taskid and rn to the videoid and
 * logid from VideoReport.
 */
package cn.jiguang.vaas.content.videoreport;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayReport extends VideoReport {

    private String referpage;
    private String taskid;
    private int rn;

    @Override
    public String getReportType() {
        return "vaas_videoplay";
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }


    @Override
    protected JSONObject getReportBody() {
        // Extends the parent JSON in place. rn is written even when unset, as 0, while a null
        // referpage or taskid is left out by org.json.
        JSONObject jsonObject = super.getReportBody();
        try {
            jsonObject.put("referpage", referpage);
            jsonObject.put("taskid", taskid);
            jsonObject.put("rn", rn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
