package cn.jiguang.vaas.content.ui.stream.feed;

/**
 * A stream of feed cards.
 */
public interface FeedStream {
}
