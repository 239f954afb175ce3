/*
 * Reports each ad event through its own method. Every method carries the slot position, the ad
 * source alli, the request id and the ad slot id pid. The two error callbacks also carry a code
 * and a message.
 */
package cn.jiguang.vaas.content.jgad;

/**
 * Ad events of a slot, each with the slot position, the ad source (alli), the request id and the
 * ad slot id (pid).
 */
public interface IJGAdListener {
    /**
     * onSuccess and onAdEmpty are separate calls, so a request that returns no ad is not reported
     * as a success.
     */
    void onSuccess(String position, int alli, String reqId, String pid);

    void onShow(String position, int alli, String reqId, String pid);

    void onClick(String position, int alli, String reqId, String pid);

    void onClose(String position, int alli, String reqId, String pid);

    void onSkip(String position, int alli, String reqId, String pid);

    void onTimeOver(String position, int alli, String reqId, String pid);

    void onAdEmpty(String position, int alli, String reqId, String pid);

    /**
     * The code and msg come from the ad source and are passed through without a mapping here.
     */
    void onError(String position, int alli, String reqId, int code, String msg, String pid);

    /**
     * Kept apart from onError, with the same code and message arguments.
     */
    void onRenderError(String position, int alli, String reqId, int code, String msg, String pid);

    /**
     * These four methods report playback events of video ads, so only ads that play video raise
     * them.
     */
    void onVideoStart(String position, int alli, String reqId, String pid);

    void onVideoPause(String position, int alli, String reqId, String pid);

    void onVideoResume(String position, int alli, String reqId, String pid);

    void onVideoComplete(String position, int alli, String reqId, String pid);

    void onVideoError(String position, int alli, String reqId, String pid);
}
