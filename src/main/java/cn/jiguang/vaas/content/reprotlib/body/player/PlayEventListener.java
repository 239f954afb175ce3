package cn.jiguang.vaas.content.reprotlib.body.player;

/**
 * Callbacks for the playback lifecycle. Implementations read and change the shared PlayData, so
 * the order of calls decides the numbers they report.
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
}
