package cn.jiguang.vaas.content.ui.stream;

/**
 * Cards of content a host puts in its own lists.
 */
public interface Stream {
}
