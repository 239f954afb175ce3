package cn.jiguang.vaas.content.common.net;

/**
 * D also selects how NetRequest parses the body: String gets the raw text, any other class is
 * parsed with Gson.
 */
public interface ResponseCallback<D>{
    /**
     * 接口返回成功回调
     * @param data
     */
    void onSuccess(D data);

    /**
     * 接口请求错误回调
     * @param errorCode
     * @param errorMessage
     */
    void onError(int errorCode, String ylCode, String errorMessage);

    /**
     * Called on the network thread before onError; ylCode and logid are empty strings when the
     * body was not a BaseEntity.
     */
    void onErrorWithInfo(int errorCode,String url, String ylCode, String logid, String errorMessage);
}
