package cn.jiguang.vaas.content.jgad.report;

import cn.jiguang.vaas.content.common.net.ResponseCallback;

/**
 * Counts url completions through nextSeq; both network success and onError end in onFinish.
 */
public abstract class ReportCallback implements ResponseCallback {

    /**
     * Does nothing by default; subclasses count completion here.
     */
    public void onFinish(){

    }
    /**
     * Plain int without synchronization; correct counting relies on all calls running on one
     * thread.
     */
    private int seq = 0;
    public void onResult(String  content){
        onFinish();
    }

    /**
     * Returns 1 on the first call, so it equals the url count on the last finish.
     */
    public int nextSeq(){
        return ++seq;
    }

    /**
     * 网络异常回调
     *
     * @param code      code
     * @param message   错误信息
     * @param extraInfo 其他信息
     */
    @Override
    public void onError(int code, String message, String extraInfo) {
        // A network error counts as finished so completion is still reached.
        onFinish();
    }

    /**
     * 网络错误回调
     *
     * @param code      code
     * @param message   错误信息
     * @param content   返回结果
     * @param extraInfo 其他信息
     */
    @Override
    public void onErrorWithInfo(int code, String message, String content, String heads, String extraInfo) {

    }

    /**
     * 网络成功回调
     *
     * @param entity 响应对象
     */
    @Override
    public void onSuccess(Object entity) {
        // Assumes the response entity is a String; any other type throws ClassCastException.
        onResult((String) entity);
    }
}
