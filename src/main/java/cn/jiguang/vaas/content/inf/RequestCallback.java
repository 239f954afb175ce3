package cn.jiguang.vaas.content.inf;

/**
 * Result of a request that carries no data: success, or an error code and message.
 */
public interface RequestCallback {
    void onSuccess();

    void onError(int code, String msg);
}
