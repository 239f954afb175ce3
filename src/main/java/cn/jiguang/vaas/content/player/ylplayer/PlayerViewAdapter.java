/*
 * Base class of callbacks for a JGPlayerView. Every method is empty, so subclasses override only
 * the events they need, and each callback receives the view that raised it. It covers preparation,
 * buffering, size, progress, play and pause changes, start, stop, completion, errors and info
 * codes.
 */
package cn.jiguang.vaas.content.player.ylplayer;

public abstract class PlayerViewAdapter {

    public void onPrepared(JGPlayerView jgPlayerView) {
        // 默认实现为空,供子类按需重写
    }

    public void onBuffering(JGPlayerView jgPlayerView, int percent) {
        // 默认实现为空,供子类按需重写
    }

    public void onVideoSize(JGPlayerView jgPlayerView, int intrinsicWidth, int intrinsicHeight) {
        // 默认实现为空,供子类按需重写
    }

    public void onProgress(JGPlayerView jgPlayerView, long currentPosition, long duration) {
        // 默认实现为空,供子类按需重写
    }

    public void onPlayingChanged(JGPlayerView jgPlayerView, boolean isPlaying) {
        // 默认实现为空,供子类按需重写
    }

    public void onStart(JGPlayerView jgPlayerView) {
        // 默认实现为空,供子类按需重写
    }

    public void onError(JGPlayerView jgPlayerView, int errorCode, int extra) {
        // 默认实现为空,供子类按需重写
    }

    public void onPause(JGPlayerView jgPlayerView) {
        // 默认实现为空,供子类按需重写
    }

    public void onStop(JGPlayerView jgPlayerView) {
        // 默认实现为空,供子类按需重写
    }

    public void onCompletion(JGPlayerView jgPlayerView) {
        // 默认实现为空,供子类按需重写
    }

    /**
     * Info events of the player, e.g. what 3 when the first frame is rendered.
     */
    public void onInfo(JGPlayerView jgPlayerView, int what, int extra) {
    }

    public void onBufferStateChanged(JGPlayerView jgPlayerView, boolean isBufferStart) {
    }
}
