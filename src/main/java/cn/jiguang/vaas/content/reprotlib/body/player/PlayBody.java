/*
 * Holds the per-play summary fields of a report as a Serializable ReportBody subclass: counts,
 * times, sizes and video identity. Each field is read and written through a paired accessor with
 * no checks or conversions, names stay in snake case throughout, and toString renders every field
 * into one line.
 */
package cn.jiguang.vaas.content.reprotlib.body.player;

import cn.jiguang.vaas.content.reprotlib.body.ReportBody;

import java.io.Serializable;

public class PlayBody extends ReportBody implements Serializable {
    /**
     * Time-like values use long, while counts and pixel sizes use int; unset numbers stay 0 and
     * unset strings stay null.
     */
    long btm;
    int buffer;
    long playtm;
    /**
     * rebuffer_count and rebuffer_tm pair a count with a time, as seek_count and seek_tm do below;
     * PlayData keeps similarly named reBufferCount, reBufferTm, seek_count and seek_tm.
     */
    int rebuffer_count;
    long rebuffer_tm;
    String referpage;
    int seek_count;
    long seek_tm;
    /**
     * Three width and height pairs are kept apart (show_*, video_* and view_*), mirroring
     * showWith/showHeight, videoWith/videoHeight and viewWith/viewHeight on PlayData.
     */
    int show_height;
    int show_width;
    /**
     * taskid ties this body to one play; PlayData.createData gives each play a fresh random UUID
     * for its taskID.
     */
    String taskid;
    long video_duration;
    int video_height;
    String video_id;
    String video_title;
    int video_width;
    int view_height;
    int view_width;

    public long getBtm() {
        return btm;
    }

    public int getBuffer() {
        return buffer;
    }

    public long getPlaytm() {
        return playtm;
    }

    /**
     * Accessor names keep the field underscores, so JavaBeans-style property names come out as
     * rebuffer_count, seek_tm and so on.
     */
    public int getRebuffer_count() {
        return rebuffer_count;
    }

    public long getRebuffer_tm() {
        return rebuffer_tm;
    }

    public String getReferpage() {
        return this.referpage;
    }

    public int getSeek_count() {
        return seek_count;
    }

    public long getSeek_tm() {
        return seek_tm;
    }

    public int getShow_height() {
        return show_height;
    }

    public int getShow_width() {
        return show_width;
    }

    public String getTaskid() {
        return this.taskid;
    }

    public long getVideo_duration() {
        return video_duration;
    }

    public int getVideo_height() {
        return video_height;
    }

    public String getVideo_id() {
        return this.video_id;
    }

    public String getVideo_title() {
        return this.video_title;
    }

    public int getVideo_width() {
        return video_width;
    }

    public int getView_height() {
        return view_height;
    }

    public int getView_width() {
        return view_width;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public void setPlaytm(long playtm) {
        this.playtm = playtm;
    }

    public void setRebuffer_count(int rebuffer_count) {
        this.rebuffer_count = rebuffer_count;
    }

    public void setRebuffer_tm(long rebuffer_tm) {
        this.rebuffer_tm = rebuffer_tm;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public void setSeek_count(int seek_count) {
        this.seek_count = seek_count;
    }

    public void setSeek_tm(long seek_tm) {
        this.seek_tm = seek_tm;
    }

    public void setShow_height(int show_height) {
        this.show_height = show_height;
    }

    public void setShow_width(int show_width) {
        this.show_width = show_width;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setVideo_duration(long video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_height(int video_height) {
        this.video_height = video_height;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public void setVideo_width(int video_width) {
        this.video_width = video_width;
    }

    public void setView_height(int view_height) {
        this.view_height = view_height;
    }

    public void setView_width(int view_width) {
        this.view_width = view_width;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare, so a null title
     * shows as video_title='null' and an unset width shows as video_width=0.
     */
    @Override
    public String toString() {
        return "PlayBody{video_id='" + this.video_id + "', video_title='" + this.video_title + "', referpage='" + this.referpage + "', taskid='" + this.taskid + "', btm=" + this.btm + ", buffer=" + this.buffer + ", playtm=" + this.playtm + ", rebuffer_tm=" + this.rebuffer_tm + ", seek_tm=" + this.seek_tm + ", rebuffer_count=" + this.rebuffer_count + ", seek_count=" + this.seek_count + ", video_width=" + this.video_width + ", video_height=" + this.video_height + ", view_width=" + this.view_width + ", view_height=" + this.view_height + ", show_width=" + this.show_width + ", show_height=" + this.show_height + ", video_duration=" + this.video_duration + ", buffer=" + this.buffer + '}';
    }
}
