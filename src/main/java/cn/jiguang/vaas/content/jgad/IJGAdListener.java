package cn.jiguang.vaas.content.jgad;

/**
 * Ad events.
 */
public interface IJGAdListener {
}
