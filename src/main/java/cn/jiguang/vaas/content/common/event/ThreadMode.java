package cn.jiguang.vaas.content.common.event;

/**
 * The thread an EventBus2 subscriber is called on: the posting thread, the main thread, or queued
 * for later.
 */
public enum ThreadMode {
    DEFAULT,
    MAIN,
    BACKGROUND
}
