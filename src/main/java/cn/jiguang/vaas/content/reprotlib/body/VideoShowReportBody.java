/*
 * Mutable holder for one exposure report, with a plain getter and setter per field and no
 * validation; strings left unset stay null.
 */
package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of a video exposure report: video, page, log id and position.
 */
public class VideoShowReportBody extends ReportBody {
    private String videoid;
    private String referpage;
    private String logid;
    /**
     * Stays zero when setPos is never called, which reads the same as an explicit zero.
     */
    private int pos;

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

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
