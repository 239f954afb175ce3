/*
 * Mutable holder for one buffering report; each field has a getter and setter that store the value
 * unchanged, so strings left unset stay null and the numeric fields stay zero.
 */
package cn.jiguang.vaas.content.reprotlib.body.player;

import cn.jiguang.vaas.content.reprotlib.body.ReportBody;

/**
 * Body of a buffering report: video, task, buffer time and count, reason, play URL and log id.
 */
public class BufferReportBody extends ReportBody {
    private String videoid;
    private String taskid;
    /**
     * A long, so it holds a wider range than the int buffer field beside it; no unit or range is
     * enforced here.
     */
    private long btm;
    /**
     * An int count with no check; it stays zero until setBuffer is called.
     */
    private int buffer;
    private String resaon;
    private String playUrl;
    private String logid;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public long getBtm() {
        return btm;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public int getBuffer() {
        return buffer;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public String getResaon() {
        return resaon;
    }

    public void setResaon(String resaon) {
        this.resaon = resaon;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
