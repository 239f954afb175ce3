package cn.jiguang.vaas.content.data.entity;

/**
 * Reply envelope of the comment API: retcode 200 means success. The video id is not sent by the
 * server; callers put it back on the reply.
 */
public class BaseEntityOld {
    private int retcode;
    private String msg;
    private String videoId;

    public int getRetcode() {
        return retcode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOk() {
        return retcode == 200;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
