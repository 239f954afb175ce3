/*
 * Lists each content API path as a constant. UrlManager joins a path to the base address of its
 * service, and the choice of base is made by the caller, not here. Every path begins with "/".
 */
package cn.jiguang.vaas.content.data.net;

/**
 * Paths of the content API, relative to the base address of their service.
 */
public enum Path {
    /**
     * UrlManager.join drops one slash when the base ends with "/", so a base ending "/" plus
     * "/vaas/boot/appinit" gives a single "/" between them.
     */
    BOOT_APPINIT("/vaas/boot/appinit"),
    VIDEO_CHANNEL_LIST("/vaas/video/channels"),
    VIDEO_FEED("/vaas/video/feed"),
    VIDEO_HOT("/vaas/video/hot"),
    VIDEO_UGC_FEED("/vaas/video/ugcfeed"),
    VIDEO_SUB_FEED("/vaas/video/subfeed"),
    VIDEO_DETAIL("/vaas/video/detail"),
    VIDEO_RELATE("/vaas/video/relate"),
    VIDEO_PLAY("/vaas/video/play"),
    VIDEO_SEARCH("/vaas/video/search"),
    VIDEO_TOPIC("/vaas/video/topics"),
    VIDEO_UGC_ALBUM("/vaas/video/album"),
    VIDEO_CP_INFO("/vaas/cp/info"),
    VIDEO_CP_VIDEO("/vaas/cp/videos"),
    LIKE_UGC_VIDEO("/vaas/video/like"),
    CHECK_UGC_LIKE("/vaas/video/checklike"),
    COMMU_USER_LOGIN("/vaas/user/login"),
    COMMU_USER_CHECK_TOKEN("/vaas/user/checktoken"),
    COMMU_USER_FOLLOW("/vaas/user/follow"),
    COMMU_USER_CHECK_FOLLOW("/vaas/user/checkfollow"),
    FOLLOW_CP_LIST("/vaas/follow/cplist"),
    FOLLOW_CP_VIDEO("/vaas/follow/videos"),
    COMMENT_COMMENT_LIST("/vaas/comment/list"),
    COMMENT_REPLY_LIST("/vaas/comment/replies"),
    COMMENT_ADD_COMMENT("/vaas/comment/add"),
    COMMENT_LIKE_COMMENT("/vaas/comment/like"),
    COMMENT_DEL_COMMENT("/vaas/comment/delete");

    /**
     * Fixed per constant; getPath() returns it unchanged for the URL getters.
     */
    private final String path;

    Path(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
