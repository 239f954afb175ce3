/*
 * Implements every IJGAdListener callback as a no-op, so any event a subclass does not override is
 * ignored rather than failing, and a plain instance silences all ad events.
 */
package cn.jiguang.vaas.content.jgad;

/**
 * Ad events with empty defaults; override the ones needed.
 */
public class JGAdListener implements IJGAdListener {

    /**
     * Each callback receives the same identifying arguments, position, alli, reqId and pid, so one
     * handler can tell slots, sources and requests apart.
     */
    @Override
    public void onSuccess(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onShow(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onClick(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onClose(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onSkip(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onTimeOver(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onAdEmpty(String position, int alli, String reqId, String pid) {
    }

    /**
     * The two error callbacks put code and msg between reqId and pid, so an override must match
     * this longer argument order.
     */
    @Override
    public void onError(String position, int alli, String reqId, int code, String msg, String pid) {
    }

    @Override
    public void onRenderError(String position, int alli, String reqId, int code, String msg, String pid) {
    }

    @Override
    public void onVideoStart(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onVideoPause(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onVideoResume(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onVideoComplete(String position, int alli, String reqId, String pid) {
    }

    @Override
    public void onVideoError(String position, int alli, String reqId, String pid) {
    }
}
