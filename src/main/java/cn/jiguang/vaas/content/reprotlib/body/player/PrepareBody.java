/*
 * Holds the fields of a prepare report as a Serializable ReportBody subclass: video identity,
 * prepare time, a message, network speed, player software, producer, tags and three customize
 * slots. Every field is set and read through a paired accessor with no checks, and toString
 * renders all of them on one line.
 */
package cn.jiguang.vaas.content.reprotlib.body.player;

import cn.jiguang.vaas.content.reprotlib.body.ReportBody;

import java.io.Serializable;

public class PrepareBody extends ReportBody implements Serializable {
    /**
     * Names and types follow PlayData's matching fields (msg, net_speed, tags, customize1 to
     * customize3), except where PlayData uses other spellings such as referPage and taskID.
     */
    long btm;
    int buffer;
    String customize1;
    String customize2;
    String customize3;
    /**
     * The two flags are bytes here while PlayData keeps hasPreload and isRemote as booleans, so
     * whoever fills this body chooses the numeric values.
     */
    byte has_preload;
    byte isRemote;
    /**
     * msg is free text; PlayData.msg is what PlayReporter appends after the reason in buffer
     * reports.
     */
    String msg;
    /**
     * net_speed is a float, the same type as PlayData.net_speed.
     */
    float net_speed;
    String player_software_name;
    String player_software_version;
    String referpage;
    String tags;
    String taskid;
    String video_id;
    String video_producer;
    String video_title;

    /**
     * btm is a long, like the btm that PlayReporter computes as preparedTime minus prepareTime for
     * buffer reports.
     */
    public long getBtm() {
        return btm;
    }

    public int getBuffer() {
        return buffer;
    }

    public String getCustomize1() {
        return this.customize1;
    }

    public String getCustomize2() {
        return this.customize2;
    }

    public String getCustomize3() {
        return this.customize3;
    }

    public String getMsg() {
        return this.msg;
    }

    public float getNet_speed() {
        return net_speed;
    }

    public String getPlayer_software_name() {
        return this.player_software_name;
    }

    public String getPlayer_software_version() {
        return this.player_software_version;
    }

    public String getReferpage() {
        return this.referpage;
    }

    public String getTags() {
        return this.tags;
    }

    public String getTaskid() {
        return this.taskid;
    }

    public String getVideo_id() {
        return this.video_id;
    }

    public String getVideo_producer() {
        return this.video_producer;
    }

    public String getVideo_title() {
        return this.video_title;
    }

    /**
     * Returns the raw byte as stored, not a boolean.
     */
    public byte isHas_preload() {
        return has_preload;
    }

    public byte isRemote() {
        return isRemote;
    }

    public void setBtm(long btm) {
        this.btm = btm;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public void setCustomize1(String customize1) {
        this.customize1 = customize1;
    }

    public void setCustomize2(String customize2) {
        this.customize2 = customize2;
    }

    public void setCustomize3(String customize3) {
        this.customize3 = customize3;
    }

    public void setHas_preload(byte has_preload) {
        this.has_preload = has_preload;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNet_speed(float net_speed) {
        this.net_speed = net_speed;
    }

    public void setPlayer_software_name(String player_software_name) {
        this.player_software_name = player_software_name;
    }

    public void setPlayer_software_version(String player_software_version) {
        this.player_software_version = player_software_version;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    /**
     * The setter and getter for the isRemote field are named setRemote and isRemote, not after the
     * field.
     */
    public void setRemote(byte isRemote) {
        this.isRemote = isRemote;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_producer(String video_producer) {
        this.video_producer = video_producer;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    @Override
    public String toString() {
        // Strings are single-quoted and numbers bare, so the byte flags print as numbers such as
        // isRemote=1 and unset strings print as 'null'.
        return "PrepareBody{video_id='" + this.video_id + "', video_title='" + this.video_title + "', referpage='" + this.referpage + "', taskid='" + this.taskid + "', btm=" + this.btm + ", isRemote=" + this.isRemote + ", has_preload=" + this.has_preload + ", player_software_name='" + this.player_software_name + "', player_software_version='" + this.player_software_version + "', msg='" + this.msg + "', net_speed=" + this.net_speed + ", video_producer='" + this.video_producer + "', tags='" + this.tags + "', customize1='" + this.customize1 + "', customize2='" + this.customize2 + "', customize3='" + this.customize3 + "', buffer=" + this.buffer + '}';
    }
}
