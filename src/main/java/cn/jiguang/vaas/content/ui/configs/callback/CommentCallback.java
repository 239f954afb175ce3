package cn.jiguang.vaas.content.ui.configs.callback;

/**
 * Host callback for comments on a video.
 */
public interface CommentCallback {
    void onCommentClick(String videoId);

    /**
     * Return true when the host shows the comments itself; the SDK's comment sheet is then not
     * opened.
     */
    boolean onCommentShow(String videoId);

    void onCommentHide(String videoId);

    void onCommentSend(String videoId);
}
