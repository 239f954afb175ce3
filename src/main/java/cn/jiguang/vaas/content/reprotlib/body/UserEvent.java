/*
 * Fixed set of user actions, each bound to the lowercase string its constructor stores;
 * getEventName returns that string and not the constant's own name, so the two can be renamed
 * independently.
 */
package cn.jiguang.vaas.content.reprotlib.body;

/**
 * User actions that are reported, and the names they are sent under.
 */
public enum UserEvent {
    CLICK_CP("click_cp"),
    CLICK_LIKE("click_like"),
    CLICK_SHARE("click_share"),
    CLICK_COMMENT("click_comment"),
    CLICK_FOLLOW("click_follow"),
    ALBUM_SHOW("album_show"),
    ALBUM_CLICK("album_click"),
    ALBUM_VIDEO_CLICK("album_video_click"),
    REC_PLAY("rec_play"),
    TOPIC_SHOW("topic_show"),
    TOPIC_CLICK("topic_click");

    private final String eventName;

    UserEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
