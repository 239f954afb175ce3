/*
 * Receives the events MediaPlayerWrapper relays on the main thread, including the buffering
 * percent and the aspect-corrected video size.
 */
package cn.jiguang.vaas.content.player.ylplayer;

public interface PlayerListener {
    void onError(int what, int extra, String errMsg);

    void onInfo(int what, int extra);

    void onSeekComplete();

    void onPrepared();

    void onCompletion();

    void onBuffering(int percent);

    void onVideoSizeChanged(int width, int height);
}
