/*
 * Holds one video's ID, URL, cover resource, style, cache flag and optional producer, tag and
 * custom fields, and exposes them through VideoInfo. It is Serializable. Title, URL and video ID
 * are never returned as null, and getStyle returns the style's numeric value.
 */
package cn.jiguang.vaas.content.player.ylplayer;

import java.io.Serializable;

public class TaskInfo implements VideoInfo, Serializable {

    private final String title;
    private final String url;
    private final int coverID;
    private final PlayerStyle style;
    private final String videoID;
    private String producer;
    private String tags;
    private String customize1;
    private String customize2;
    private String customize3;
    private boolean cacheEnable;

    /**
     * The caller's cacheEnable can be overridden: a non-null url that does not start with "http"
     * always turns caching off, and the second check on url can do so too. A null url keeps the
     * passed flag.
     */
    TaskInfo(String videoID, String url, int coverID, PlayerStyle style, boolean cacheEnable, String title) {
        this.videoID = videoID;
        this.url = url;
        this.coverID = coverID;
        this.style = style;
        this.cacheEnable = cacheEnable;
        this.title = title;
        if (null != url
                &&
                (
                        (!url.startsWith("http"))
                                || url.contains("")
                )) {
            this.cacheEnable = false;
        }
    }

    @Override
    public boolean cacheEnable() {
        return cacheEnable;
    }

    @Override
    public int getCoverID() {
        return coverID;
    }

    @Override
    public String getCustomize1() {
        return customize1;
    }

    @Override
    public String getCustomize2() {
        return customize2;
    }

    @Override
    public String getCustomize3() {
        return customize3;
    }

    @Override
    public String getProducer() {
        return producer;
    }

    @Override
    public float getStyle() {
        // Needs a non-null style, which the constructor does not check.
        return style.value;
    }

    @Override
    public String getTags() {
        return tags;
    }

    @Override
    public String getTitle() {
        // Null title, URL and video ID come back as empty strings, so callers need no null check.
        return title == null ? "" : title;
    }

    @Override
    public String getUrl() {
        return url == null ? "" : url;
    }

    @Override
    public String getVideoID() {
        return videoID == null ? "" : videoID;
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

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
