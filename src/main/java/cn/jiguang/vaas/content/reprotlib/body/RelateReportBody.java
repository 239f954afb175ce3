package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of a related-video report: event, video and the video it was recommended from.
 */
public class RelateReportBody extends ReportBody {
    private String event;
    private String videoid;
    private String referid;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setReferid(String referid) {
        this.referid = referid;
    }
}
