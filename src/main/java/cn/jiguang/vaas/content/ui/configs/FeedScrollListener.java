package cn.jiguang.vaas.content.ui.configs;

/**
 * Host callback for the feed reaching its top or bottom while scrolled.
 */
public interface FeedScrollListener {
    void onScrollTop();

    void onScrollBottom();
}
