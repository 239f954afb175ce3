package cn.jiguang.vaas.content.common.executor;

/**
 * The threads work can be posted to: the main thread, the IO workers and the background workers.
 */
public enum Dispatcher {
    MAIN,
    IO,
    BACKGROUND
}
