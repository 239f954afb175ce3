package cn.jiguang.vaas.content.ui.configs.callback;

/**
 * Host callback for a click on a related video.
 */
public interface OnRelateVideoListener {
    void onRelateClick(String videoId);
}
