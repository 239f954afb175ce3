/*
 * Models one comment in the comment and reply lists; nickname and content come from CommentEntity.
 * The client updates the like count, like flag and reply count locally through setters. getReply()
 * creates the reply list on first call, so callers can add to it without a null check.
 */
package cn.jiguang.vaas.content.data.entity.comment;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment on a video, with the first replies under it. The video id is not sent by the
 * server; the client puts it on the comment.
 */
public class VideoCommentEntity extends CommentEntity {
    private String comment_id;
    private String avatar;
    private String user_id;
    private String create_time;
    private int like_num;
    private int is_like;
    private int reply_num;
    private List<CommentEntity> reply;
    /**
     * Never filled from the reply; it stays null until setVideoId is called.
     */
    private String videoId;

    public String getComment_id() {
        return comment_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    /**
     * True only when is_like is exactly 1; any other value reads as not liked.
     */
    public boolean isLike() {
        return is_like == 1;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    /**
     * Creates the list on first call and keeps it, so later calls return the same list and replies
     * added to it stay.
     */
    public List<CommentEntity> getReply() {
        if (reply == null) {
            reply = new ArrayList<>();
        }
        return reply;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
