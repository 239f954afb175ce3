/*
 * Mutable holder for one ad report; each field has a getter and setter that store the value
 * without checks, so strings left unset stay null and pos and buffer stay zero.
 */
package cn.jiguang.vaas.content.reprotlib.body.ad;

import cn.jiguang.vaas.content.reprotlib.body.ReportBody;

/**
 * Body of an ad report: ad, source, type, slot position, request id, buffer and message.
 */
public class AdReportBody extends ReportBody {
    private String ad_id;
    /**
     * A String here, so an int source, such as StatsReporter's methods take, must be turned into
     * text before setAd_source is called.
     */
    private String ad_source;
    private String ad_type;
    private int pos;
    private String req_id;
    /**
     * An int with no range check; zero is the default when setBuffer is never called.
     */
    private int buffer;
    private String msg;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_source() {
        return ad_source;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getReq_id() {
        return req_id;
    }

    public void setReq_id(String req_id) {
        this.req_id = req_id;
    }

    public int getBuffer() {
        return buffer;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
