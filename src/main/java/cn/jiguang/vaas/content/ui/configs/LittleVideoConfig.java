/*
 * Lazily created process-wide settings read by the short-video pages; the defaults show every
 * button and all comment parts, with style and title margin at zero. Only the title margin and
 * share callback have setters, and setShareCallBack returns the instance so calls can chain; the
 * other callbacks stay null, so readers must check them before calling.
 */
package cn.jiguang.vaas.content.ui.configs;

import cn.jiguang.vaas.content.ui.configs.callback.CommentCallback;
import cn.jiguang.vaas.content.ui.configs.callback.LikeCallback;
import cn.jiguang.vaas.content.ui.configs.callback.OnAvatarClickListener;
import cn.jiguang.vaas.content.ui.configs.callback.ShareCallback;

/**
 * Settings of the short-video pages: grid style, which buttons show, the comment parts, the title
 * margin and the host's callbacks.
 */
public class LittleVideoConfig {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile LittleVideoConfig instance;
    /**
     * Zero by default, which the rule on getKsStyle treats as the even grid.
     */
    private int ksStyle = 0;
    private int dpTitleBottom = 0;
    private boolean likeShow = true;
    private boolean shareShow = true;
    private boolean followShow = true;
    private boolean relateShow = true;
    private boolean showPlayerAvatar = true;
    private CommentConfig.CommentType commentType = CommentConfig.CommentType.SHOW_COMMENT_ALL;
    private CommentCallback commentCallback;
    private LikeCallback likeCallback;
    private ShareCallback shareCallback;
    private OnAvatarClickListener onAvatarClickListener;

    private LittleVideoConfig() {
    }

    public static LittleVideoConfig getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (LittleVideoConfig.class) {
                if (instance == null) {
                    instance = new LittleVideoConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 1 is the staggered grid, anything else the even grid.
     */
    public int getKsStyle() {
        return ksStyle;
    }

    public int getDpTitleBottom() {
        return dpTitleBottom;
    }

    /**
     * Stored as given; no check rejects a negative value.
     */
    public void setDpTitleBottom(int dpTitleBottom) {
        this.dpTitleBottom = dpTitleBottom;
    }

    public boolean isLikeShow() {
        return likeShow;
    }

    public boolean isShareShow() {
        return shareShow;
    }

    public boolean getFollowShow() {
        return followShow;
    }

    public boolean getRelateShow() {
        return relateShow;
    }

    public boolean showPlayerAvatar() {
        return showPlayerAvatar;
    }

    public CommentConfig.CommentType getCommentType() {
        return commentType;
    }

    public CommentCallback getCommentCallback() {
        return commentCallback;
    }

    public LikeCallback getLikeCallback() {
        return likeCallback;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public LittleVideoConfig setShareCallBack(ShareCallback shareCallBack) {
        this.shareCallback = shareCallBack;
        return this;
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return onAvatarClickListener;
    }
}
