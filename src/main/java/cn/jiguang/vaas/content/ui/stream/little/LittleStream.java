package cn.jiguang.vaas.content.ui.stream.little;

/**
 * A stream of short-video cards.
 */
public interface LittleStream {
}
