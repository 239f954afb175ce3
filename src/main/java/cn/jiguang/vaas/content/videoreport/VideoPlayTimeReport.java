/*
 * Play-duration report, tagged vaas_videoplaytm, that adds taskid, bt, et and rt to the videoid
 * and logid from VideoReport.
 */
package cn.jiguang.vaas.content.videoreport;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayTimeReport extends VideoReport {

    private String taskid;
    private long bt;
    private long et;
    private int rt;

    @Override
    public String getReportType() {
        return "vaas_videoplaytm";
    }


    public void setRt(int rt) {
        this.rt = rt;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    @Override
    protected JSONObject getReportBody() {
        // bt, et and rt are always written, so an unset bt or et appears as 0. The code here does
        // not check how bt, et and rt relate to each other.
        JSONObject jsonObject = super.getReportBody();
        try {
            jsonObject.put("taskid", taskid);

            jsonObject.put("bt", bt);

            jsonObject.put("et", et);

            jsonObject.put("rt", rt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public void setBt(long bt) {
        this.bt = bt;
    }

    public void setEt(long et) {
        this.et = et;
    }
}
