package cn.jiguang.vaas.content.callback;

/**
 * Result of an asynchronous lookup; null when it failed.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
