/*
 * Buffering report, tagged vaas_videobuffer, that adds referpage, taskid, buffer, btm, reason and
 * playurl to the videoid and logid from VideoReport.
 */
package cn.jiguang.vaas.content.videoreport;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoBufferReport extends VideoReport {

    private String referpage;
    private String taskid;
    private int buffer;
    private long btm;
    private String reason;
    private String playUrl;

    @Override
    public String getReportType() {
        return "vaas_videobuffer";
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }


    @Override
    protected JSONObject getReportBody() {
        // Parent fields are written first, then these. The field playUrl goes out under the
        // lowercase key playurl, so readers of the JSON must use that spelling.
        JSONObject jsonObject = super.getReportBody();
        try {
            jsonObject.put("referpage", referpage);
            jsonObject.put("taskid", taskid);
            // buffer and btm are always written, as 0 when their setters never ran, while null
            // string fields are left out by put.
            jsonObject.put("buffer", buffer);
            jsonObject.put("btm", btm);
            jsonObject.put("reason", reason);
            jsonObject.put("playurl", playUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
