/*
 * Mutable holder for a landing page report; each field has a getter and setter that store and
 * return the value unchanged, so unset strings stay null.
 */
package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of an ad landing page report.
 */
public class WebAdReportBody extends ReportBody {
    private String event;
    private String page;
    private String taskid;
    private String land_url;
    private String jump_url;
    /**
     * A float, unlike the int pos fields of the other bodies here; it stays 0.0 when never set,
     * and setPosition accepts any float, NaN included.
     */
    private float position;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getLand_url() {
        return land_url;
    }

    public void setLand_url(String land_url) {
        this.land_url = land_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }
}
