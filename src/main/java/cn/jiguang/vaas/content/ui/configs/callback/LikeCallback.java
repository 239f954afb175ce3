package cn.jiguang.vaas.content.ui.configs.callback;

/**
 * Host callback for likes: the video and whether it is now liked.
 */
public interface LikeCallback {
    void onLike(String videoId, boolean isLike);
}
