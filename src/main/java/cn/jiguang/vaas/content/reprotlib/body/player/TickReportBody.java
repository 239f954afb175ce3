/*
 * Mutable holder for one play time report; each field has a getter and setter that store the value
 * unchanged, with unset strings null and unset numbers zero.
 */
package cn.jiguang.vaas.content.reprotlib.body.player;

import cn.jiguang.vaas.content.reprotlib.body.ReportBody;

/**
 * Body of a play time report: video, task, begin and end time and the play time.
 */
public class TickReportBody extends ReportBody {
    private String videoid;
    private String taskid;
    private long bt;
    private long et;
    /**
     * An int, while bt and et beside it are longs; no check ties it to the span between them.
     */
    private int rt;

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

    public long getBt() {
        return bt;
    }

    public void setBt(long bt) {
        this.bt = bt;
    }

    public long getEt() {
        return et;
    }

    public void setEt(long et) {
        this.et = et;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }
}
