/*
 * Fixed set of report kinds, each paired with the lowercase string its constructor stores once;
 * getEventName returns that string and not the constant's own name, so renaming a constant does
 * not change the string getEventName returns.
 */
package cn.jiguang.vaas.content.reprotlib;

/**
 * Report events and the names they are sent under.
 */
public enum ReportEvent {
    VIDEO_BUFFER("video_buffer"),
    VIDEO_FEED("video_feed"),
    VIDEO_PLAY("video_play"),
    VIDEO_PLAY_TM("video_play_tm"),
    VIDEO_SHOW("video_show"),
    VIDEO_STUCK("video_stuck"),
    USER_EVENT("user_event"),
    TOPIC("topic"),
    ALBUM("album"),
    RELATE_REC("relate_rec"),
    API_STATE("api_state"),
    AD_REQUEST("ad_request"),
    AD_RESPONSE("ad_response"),
    AD_RENDER("ad_render"),
    AD_SHOW("ad_show"),
    AD_CLICK("ad_click"),
    AD_PLAYER("ad_player"),
    AD_PAGE_SHOW("ad_page_show"),
    AD_LAND("ad_land");

    private final String eventName;

    ReportEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
