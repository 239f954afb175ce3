/*
 * Holds process-wide settings for the video feed: visibility and behaviour flags, color and
 * drawable resource IDs, the player style and several host callbacks. One lazily created instance
 * is shared through getInstance, and the static jump methods read only that instance. A video
 * click in jump first goes to the host's OnClickListener. Only when that listener is absent or
 * returns false does it open VideoActivity. Most setters return this for chaining; the boolean
 * setters return void.
 */
package cn.jiguang.vaas.content.ui.configs;

import android.content.Context;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.ui.configs.callback.CommentCallback;
import cn.jiguang.vaas.content.ui.configs.callback.LikeCallback;
import cn.jiguang.vaas.content.ui.configs.callback.OnAvatarClickListener;
import cn.jiguang.vaas.content.ui.configs.callback.OnRelateVideoListener;
import cn.jiguang.vaas.content.ui.configs.callback.ShareCallback;
import cn.jiguang.vaas.content.ui.video.VideoActivity;

/**
 * 类描述：参数配置
 */

public class FeedConfig {
    /**
     * Values for mPlayerStyle; both styles currently lead jump to the same VideoActivity start
     * call.
     */
    public static final int STYLE_NATIVE = 0;
    public static final int STYLE_FEED_PLAY = 1;
    /**
     * volatile so the double-checked locking in getInstance never exposes a half-built object.
     */
    private static volatile FeedConfig mInstance;

    private CommentCallback commentCallback;
    private LikeCallback likeCallback;
    private ShareCallback shareCallBack;

    /**
     * Host hook consulted by onClick; returning true tells jump the click was handled.
     */
    private OnClickListener mClickListener;
    private OnAvatarClickListener onAvatarClickListener;
    private OnRelateVideoListener onRelateVideoListener;

    private boolean likeShow;

    private boolean avatarClickable;
    private boolean followShow;
    private boolean followChannelAvailable;
    private boolean shareShow;
    private boolean showPlayerAvatar;

    private boolean feedPlayAuto;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly.
     */
    FeedScrollListener feedScrollListener;

    // 设置上划下拉刷新
    private boolean swipeRefreshEnable;

    private int titleSelectColor;
    private int titleUnSelectColor;
    private int feedBackgroundColor;
    private int albumBackgroundColor;
    private int textAuthorColor;
    private int textFromColor;
    private int textNumColor;

    private int shareDrawable;
    private int commentDrawable;
    private int likeDrawable;
    private int unLikeDrawable;

    /**
     * Never set in the constructor, so it starts at 0, which equals STYLE_NATIVE.
     */
    private int mPlayerStyle;

    /**
     * The first call creates the shared object under a class lock; later calls skip the lock once
     * the field is non-null.
     */
    public static FeedConfig getInstance() {
        if (mInstance == null) {
            synchronized (FeedConfig.class) {
                if (mInstance == null) {
                    mInstance = new FeedConfig();
                }
            }
        }
        return mInstance;
    }

    /**
     * Being public, new FeedConfig() makes a separate object with these defaults, which jump and
     * other getInstance callers never see.
     */
    public FeedConfig() {
        likeShow = true;
        avatarClickable = true;
        followShow = true;
        shareShow = true;
        feedPlayAuto = false;
        followChannelAvailable = false;
        swipeRefreshEnable = true;
        showPlayerAvatar = true;

        // Colors and drawables below are resource IDs taken from the library's own resources.
        titleSelectColor = R.color.jg_3B98FC;
        titleUnSelectColor = R.color.jg_color_6;
        feedBackgroundColor = R.color.white;
        albumBackgroundColor = R.color.jg_color_9;
        textAuthorColor = R.color.jg_black;
        textFromColor = R.color.jg_9F9F9F;
        textNumColor = R.color.jg_color_6;

        shareDrawable = R.drawable.jg_ui_ic_video_share;
        commentDrawable = R.drawable.jg_ui_ic_video_comment;
        likeDrawable = R.drawable.jg_ui_ic_video_praised;
        unLikeDrawable = R.drawable.jg_ui_ic_video_praise;
    }

    /**
     * For example, with a listener that returns true, VideoActivity is not started; with no
     * listener, onClick returns false and the activity opens.
     */
    public static void jump(Context context, MediaInfo mediaInfo) {
        if (getInstance().onClick(context, mediaInfo)) {
            return;
        }
        int playerStyle = getInstance().getPlayerStyle();
        if (playerStyle == FeedConfig.STYLE_NATIVE) {
            VideoActivity.start(context, mediaInfo);
        } else {
            VideoActivity.start(context, mediaInfo);
        }
    }

    /**
     * Same flow as the two-argument jump, but passes needDetail on to VideoActivity.start.
     */
    public static void jump(Context context, MediaInfo mediaInfo, boolean needDetail) {
        if (getInstance().onClick(context, mediaInfo)) {
            return;
        }
        int playerStyle = getInstance().getPlayerStyle();
        if (playerStyle == FeedConfig.STYLE_NATIVE) {
            VideoActivity.start(context, mediaInfo, needDetail);
        } else {
            VideoActivity.start(context, mediaInfo, needDetail);
        }
    }

    public int getTitleSelectColor() {
        return titleSelectColor;
    }

    public int getTitleUnSelectColor() {
        return titleUnSelectColor;
    }

    public int getFeedBackgroundColor() {
        return feedBackgroundColor;
    }

    public int getAlbumBackgroundColor() {
        return albumBackgroundColor;
    }

    public int getTextAuthorColor() {
        return textAuthorColor;
    }

    public int getTextFromColor() {
        return textFromColor;
    }

    public int getTextNumColor() {
        return textNumColor;
    }

    public int getShareDrawable() {
        return shareDrawable;
    }

    public int getCommentDrawable() {
        return commentDrawable;
    }

    public int getLikeDrawable() {
        return likeDrawable;
    }

    public int getUnLikeDrawable() {
        return unLikeDrawable;
    }

    public boolean getAvatarClickable() {
        return avatarClickable;
    }

    public boolean getFollowShow() {
        return followShow;
    }

    public boolean isLikeShow() {
        return likeShow;
    }

    public boolean isShareShow() {
        return shareShow;
    }

    public boolean getFeedPlayAuto() {
        return feedPlayAuto;
    }

    public boolean getFollowChannelAvailable() {
        return followChannelAvailable;
    }

    public boolean showPlayerAvatar() {
        return showPlayerAvatar;
    }

    public FeedConfig setTitleSelectColor(int titleSelectColor) {
        this.titleSelectColor = titleSelectColor;
        return this;
    }

    public FeedConfig setTitleUnSelectColor(int titleUnSelectColor) {
        this.titleUnSelectColor = titleUnSelectColor;
        return this;
    }

    public FeedConfig setFeedBackgroundColor(int feedBackgroundColor) {
        this.feedBackgroundColor = feedBackgroundColor;
        return this;
    }

    public FeedConfig setAlbumBackgroundColor(int albumBackgroundColor) {
        this.albumBackgroundColor = albumBackgroundColor;
        return this;
    }

    public FeedConfig setTextAuthorColor(int textAuthorColor) {
        this.textAuthorColor = textAuthorColor;
        return this;
    }

    public FeedConfig setTextFromColor(int textFromColor) {
        this.textFromColor = textFromColor;
        return this;
    }

    public FeedConfig setTextNumColor(int textNumColor) {
        this.textNumColor = textNumColor;
        return this;
    }

    public FeedConfig setShareDrawable(int shareDrawable) {
        this.shareDrawable = shareDrawable;
        return this;
    }

    public FeedConfig setCommentDrawable(int commentDrawable) {
        this.commentDrawable = commentDrawable;
        return this;
    }

    public FeedConfig setLikeDrawable(int likeDrawable) {
        this.likeDrawable = likeDrawable;
        return this;
    }

    public FeedConfig setUnLikeDrawable(int unLikeDrawable) {
        this.unLikeDrawable = unLikeDrawable;
        return this;
    }

    /**
     * Takes any int without checking it against STYLE_NATIVE or STYLE_FEED_PLAY.
     */
    public FeedConfig setPlayerStyle(int style) {
        mPlayerStyle = style;
        return this;
    }

    public int getPlayerStyle() {
        return mPlayerStyle;
    }

    public FeedConfig setFeedPlayAuto(boolean feedPlayAuto) {
        this.feedPlayAuto = feedPlayAuto;
        return this;
    }

    /**
     * The boolean setters from here on return void, so they cannot be chained like the others.
     */
    public void setShowPlayerAvatar(boolean showPlayerAvatar) {
        this.showPlayerAvatar = showPlayerAvatar;
    }

    public void setAvatarClickable(boolean avatarClickable) {
        this.avatarClickable = avatarClickable;
    }

    public void setShowLike(boolean likeShow) {
        this.likeShow = likeShow;
    }

    public void setFollowShow(boolean followShow) {
        this.followShow = followShow;
    }

    public void setFollowChannelAvailable(boolean followChannelAvailable) {
        this.followChannelAvailable = followChannelAvailable;
    }

    public void setShareShow(boolean shareShow) {
        this.shareShow = shareShow;
    }

    public void setSwipeRefreshEnable(boolean swipeRefreshEnable) {
        this.swipeRefreshEnable = swipeRefreshEnable;
    }

    public FeedConfig setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
        return this;
    }

    /**
     * There is no getter for this callback; it is reached only through onShare.
     */
    public FeedConfig setShareCallBack(ShareCallback shareCallBack) {
        this.shareCallBack = shareCallBack;
        return this;
    }

    public CommentCallback getCommentCallback() {
        return commentCallback;
    }

    public boolean isSwipeRefreshEnable() {
        return swipeRefreshEnable;
    }

    public FeedConfig setLikeCallback(LikeCallback callback) {
        this.likeCallback = callback;
        return this;
    }

    public LikeCallback getLikeCallback() {
        return likeCallback;
    }

    public FeedConfig setOnItemClickListener(OnClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    public FeedConfig setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
        return this;
    }

    public OnAvatarClickListener getOnAvatarClickListener() {
        return onAvatarClickListener;
    }

    public void setOnFeedScrollListener(FeedScrollListener feedScrollListener) {
        this.feedScrollListener = feedScrollListener;
    }

    public FeedScrollListener getOnFeedScrollListener() {
        return feedScrollListener;
    }

    public FeedConfig setOnRelateVideoListener(OnRelateVideoListener onRelateVideoListener) {
        this.onRelateVideoListener = onRelateVideoListener;
        return this;
    }

    public OnRelateVideoListener getOnRelateVideoListener() {
        return onRelateVideoListener;
    }

    /**
     * Returns false when no listener is set, so the default is to let the caller continue with its
     * own handling.
     */
    public boolean onClick(Context context, MediaInfo mediaInfo) {
        if (mClickListener != null) {
            return mClickListener.onClick(context, mediaInfo);
        }
        return false;
    }

    /**
     * Does nothing when no share callback is registered.
     */
    public void onShare(Context context, MediaInfo mediaInfo) {
        if (shareCallBack != null) {
            shareCallBack.onShare(context, mediaInfo);
        }
    }

    /**
     * Return true to take over the click and stop jump from opening VideoActivity.
     */
    public interface OnClickListener {
        boolean onClick(Context context, MediaInfo mediaInfo);
    }
}
