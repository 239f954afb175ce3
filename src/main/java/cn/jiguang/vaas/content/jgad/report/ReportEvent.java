/*
 * Collects one ReportData slot per tracked event of one ad, plus the buffer data and a listener,
 * behind getter and setter pairs. No field has an initializer, so each getter returns null until
 * its setter has run. The listener field is transient and has no setter here.
 */
package cn.jiguang.vaas.content.jgad.report;

import java.io.Serializable;

/**
 * The tracking of one ad: the report URLs and state of each event, the buffer reports, and who
 * is told when an event has been reported.
 */
public class ReportEvent implements Serializable {
    private ReportData show;
    private ReportData click;
    /**
     * Five video playback events, each with its own ReportData.
     */
    private ReportData videoBegin;
    private ReportData videoResume;
    private ReportData videoPause;
    private ReportData videoFail;
    private ReportData videoFinish;
    private ReportData skip;
    private ReportData close;
    /**
     * Reports for the start, finish and error of a deep link.
     */
    private ReportData dpBegin;
    private ReportData dpFinish;
    private ReportData dpError;
    /**
     * Buffer reports are held as one BufferData rather than one slot per time point.
     */
    private BufferData buffer;
    /**
     * JGAdEntity marks its reportEvent transient, so this whole object is dropped when the entity
     * is serialized; this field is also skipped when a ReportEvent is serialized alone.
     */
    private transient ReportStateListener onEventState;

    public ReportData getShow() {
        return show;
    }

    public void setShow(ReportData show) {
        this.show = show;
    }

    public ReportData getClick() {
        return click;
    }

    public void setClick(ReportData click) {
        this.click = click;
    }

    public ReportData getVideoBegin() {
        return videoBegin;
    }

    public void setVideoBegin(ReportData videoBegin) {
        this.videoBegin = videoBegin;
    }

    public ReportData getVideoResume() {
        return videoResume;
    }

    public void setVideoResume(ReportData videoResume) {
        this.videoResume = videoResume;
    }

    public ReportData getVideoPause() {
        return videoPause;
    }

    public void setVideoPause(ReportData videoPause) {
        this.videoPause = videoPause;
    }

    public ReportData getVideoFail() {
        return videoFail;
    }

    public void setVideoFail(ReportData videoFail) {
        this.videoFail = videoFail;
    }

    public ReportData getVideoFinish() {
        return videoFinish;
    }

    public void setVideoFinish(ReportData videoFinish) {
        this.videoFinish = videoFinish;
    }

    public ReportData getSkip() {
        return skip;
    }

    public void setSkip(ReportData skip) {
        this.skip = skip;
    }

    public ReportData getClose() {
        return close;
    }

    public void setClose(ReportData close) {
        this.close = close;
    }

    public ReportData getDpBegin() {
        return dpBegin;
    }

    public void setDpBegin(ReportData dpBegin) {
        this.dpBegin = dpBegin;
    }

    public ReportData getDpFinish() {
        return dpFinish;
    }

    public void setDpFinish(ReportData dpFinish) {
        this.dpFinish = dpFinish;
    }

    public ReportData getDpError() {
        return dpError;
    }

    public void setDpError(ReportData dpError) {
        this.dpError = dpError;
    }

    public BufferData getBuffer() {
        return buffer;
    }

    public void setBuffer(BufferData buffer) {
        this.buffer = buffer;
    }

    public ReportStateListener getOnEventState() {
        return onEventState;
    }
}
