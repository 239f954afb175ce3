/*
 * Mutable holder for one user action; each field has a getter and setter that store and return the
 * value unchecked, so unset strings stay null until set.
 */
package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of a user action report: event, provider, video and action.
 */
public class UserReportBody extends ReportBody {
    private String event;
    private String cpid;
    private String videoid;
    /**
     * Not validated; it stays zero when setAction is never called, which reads the same as an
     * explicit zero.
     */
    private int action;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
