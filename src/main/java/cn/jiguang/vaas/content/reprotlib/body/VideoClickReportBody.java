/*
 * Mutable holder for one play report; each field has a plain getter and setter with no checks, so
 * strings left unset stay null.
 */
package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of a play report: video, page, log id, task and play count.
 */
public class VideoClickReportBody extends ReportBody {
    private String videoid;
    private String referpage;
    private String logid;
    private String taskid;
    /**
     * An int with no range check; it stays zero until setRn is called, and a reader cannot tell an
     * unset value from an explicit zero.
     */
    private int rn;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getReferpage() {
        return referpage;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }
}
