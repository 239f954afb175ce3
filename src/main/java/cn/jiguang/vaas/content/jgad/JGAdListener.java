package cn.jiguang.vaas.content.jgad;

/**
 * Ad events with empty defaults.
 */
public class JGAdListener implements IJGAdListener {
}
