/*
 * Describes one video from the content API and also carries the client's working state for that
 * video. The API fields are private with getters, and the client can overwrite only the ones it
 * changes, such as likes, comments, provider and share URL. The fields marked transient are
 * skipped by Java serialization, so a copy passed through serialization comes back with no Play, a
 * retry count of 0, and false preload and reported flags. Reportable reads the log id, refer page
 * and reported flag, and sets the flag once the exposure is sent.
 */
package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.reprotlib.Reportable;

import java.io.Serializable;

/**
 * One video as the content API describes it, with its provider and album, and the ad engines
 * attached to it (AdEngineRegistry). play, retryNum and
 * isPreLoading are the player's working state for this video; referpage and the reported flag
 * belong to the exposure report.
 */
public class MediaInfo extends AdEngineRegistry implements Serializable, Reportable {
    private String video_id;
    private String title;
    private String image;
    /**
     * Kept under its odd name and read through getFImg().
     */
    private String FImg;
    private int duration;
    private int video_w;
    private int video_h;
    private int like_num;
    private int comment_num;
    /**
     * Stored as a raw int, so both getIsLike() and the boolean isLike() read this one field.
     */
    private int isLike;
    private String share_url;
    private String create_time;
    private String tags;
    private String goods_id;
    private String log_id;
    private Provider provider;
    private MediaAlbumInfo albumInfo;
    private String referpage;
    /**
     * Transient so that a deserialized copy starts out unreported and can be reported again.
     */
    private transient boolean reported;

    /**
     * These fields are public and transient and belong to the player; they are not reset anywhere
     * in this class.
     */
    public transient Play play;
    public transient int retryNum;
    public transient boolean isPreLoading;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFImg() {
        return FImg;
    }

    public int getDuration() {
        return duration;
    }

    public int getVideo_w() {
        return video_w;
    }

    public int getVideo_h() {
        return video_h;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Only the value 1 counts as liked; 0, 2 or any other value reads as false.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTags() {
        return tags;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public MediaAlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    @Override
    public String getLog_id() {
        return log_id;
    }

    @Override
    public String getReferpage() {
        return referpage;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    @Override
    public void setReported(boolean isReported) {
        reported = isReported;
    }

    @Override
    public boolean isReported() {
        return reported;
    }
}
