package cn.jiguang.vaas.content.ui.stream;

/**
 * What a stream loads: channel, number of items and how it refreshes.
 */
public class StreamOption {
}
