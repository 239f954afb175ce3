package cn.jiguang.vaas.content.reprotlib.body.player;

/**
 * Declares the core play callbacks that report sinks implement, plus default methods that map the
 * player manager's own events onto them, so an implementer only writes the core set.
 */
public interface PlayEventListener {
    void onBuffering(PlayData playData, String reason);

    void onBufferEnd(PlayData playData);

    void onDestroy(PlayData playData);

    void onEnd(PlayData playData);

    void onHeartbeat(PlayData playData);

    void onPause(PlayData playData);

    void onPlayError(PlayData playData, String message);

    void onPlayStart(PlayData playData);

    void onReady(PlayData playData);

    void onRelease(PlayData playData);

    void onResetPosition(PlayData playData);

    void onSeek(PlayData playData);

    void onSeekEnd(PlayData playData);

    void onSeekStart(PlayData playData);

    void onStop(PlayData playData);

    void onStuckEnd(PlayData playData);

    void onStuckStart(PlayData playData);

    // The player manager's events, each reported once through the events above. A finished play
    // sends onComplete and then onPlayEnd, a stop sends onPrepareCancel or onInterrupt (as the
    // state was) and then onPlayStop: the first of each pair reports it.

    default void onPreparing(PlayData playData) {
        // Preparing and resuming both set bt and et to the current pos in PlayReporter, opening an
        // empty range.
        onResetPosition(playData);
    }

    default void onPrepared(PlayData playData) {
        // A finished prepare sends the buffer report with buffer 0 and clears bt in PlayReporter.
        onBufferEnd(playData);
    }

    default void onPrepareError(PlayData playData, String message) {
        onBuffering(playData, message);
    }

    default void onPrepareCancel(PlayData playData) {
        // The literal reason "cancel" becomes the prefix that PlayReporter joins with
        // PlayData.msg, as in "cancel: timeout".
        onBuffering(playData, "cancel");
    }

    default void onStart(PlayData playData) {
        onReady(playData);
    }

    default void onPlayInfo(PlayData playData) {
        // Play info, not onStart, triggers the VIDEO_PLAY report in PlayReporter; onStart only
        // clears its buffering flag.
        onPlayStart(playData);
    }

    default void onResume(PlayData playData) {
        onResetPosition(playData);
    }

    default void onProgress(PlayData playData) {
        onHeartbeat(playData);
    }

    default void onLoopComplete(PlayData playData) {
        onEnd(playData);
    }

    default void onComplete(PlayData playData) {
        onEnd(playData);
    }

    default void onPlayEnd(PlayData playData) {
    }

    default void onInterrupt(PlayData playData) {
        onStop(playData);
    }

    default void onPlayStop(PlayData playData) {
    }
}
