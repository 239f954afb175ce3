/*
 * Extends ReportBody like the other bodies, so it can be set on ReportEntity as its body; each
 * field has a getter and setter with no checks, so unset strings stay null and unset numbers stay
 * zero.
 */
package cn.jiguang.vaas.content.reprotlib.body.player;

import cn.jiguang.vaas.content.reprotlib.body.ReportBody;

/**
 * Body of a stall report: video, task, action, buffer count and time, and the play position.
 */
public class StuckReport extends ReportBody {
    private String videoid;
    private String taskid;
    private int action;
    private int buffer;
    /**
     * btm and spos are longs while action and buffer are ints; none of them is range-checked.
     */
    private long btm;
    private long spos;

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

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getBuffer() {
        return buffer;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public long getBtm() {
        return btm;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public long getSpos() {
        return spos;
    }

    public void setSpos(long spos) {
        this.spos = spos;
    }
}
