/*
 * Stall report, tagged vaas_videostuck, that adds taskid, action, buffer, btm and spos to the
 * videoid and logid from VideoReport.
 */
package cn.jiguang.vaas.content.videoreport;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStuckReport extends VideoReport {
    private String taskid;
    private int action;
    private int buffer;
    private long btm;

    private long spos;

    @Override
    public String getReportType() {
        return "vaas_videostuck";
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }


    @Override
    protected JSONObject getReportBody() {
        // Extends the parent JSON. The four numeric fields are always written, as 0 when unset,
        // and a null taskid is left out. A JSONException is printed and the partial object is
        // still returned.
        JSONObject jsonObject = super.getReportBody();
        try {
            jsonObject.put("taskid", taskid);
            jsonObject.put("action", action);
            jsonObject.put("buffer", buffer);
            jsonObject.put("btm", btm);
            jsonObject.put("spos", spos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public void setSpos(long spos) {
        this.spos = spos;
    }
}
