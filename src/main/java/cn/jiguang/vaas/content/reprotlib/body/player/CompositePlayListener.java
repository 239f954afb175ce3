/*
 * Fans each play event out to a fixed list of PlayEventListener instances so the player can hold a
 * single listener. The constructor installs one PlayReporter and nothing here adds or removes
 * entries, so every event reaches exactly that reporter. Each method walks the list in insertion
 * order and passes the same PlayData and arguments on unchanged. If a listener throws, later
 * listeners do not run and the exception reaches the caller.
 */
package cn.jiguang.vaas.content.reprotlib.body.player;

import java.util.ArrayList;
import java.util.Iterator;

public class CompositePlayListener implements PlayEventListener {
    /**
     * Final and filled only in the constructor, so iteration here never meets a change made by
     * this class.
     */
    private final ArrayList<PlayEventListener> listeners = new ArrayList<>();

    /**
     * Adding listeners here is the only way to widen the fan-out; the order of addition is the
     * order of delivery.
     */
    public CompositePlayListener() {
        this.listeners.add(new PlayReporter());
    }

    /**
     * The manager-level defaults of PlayEventListener, such as onPlayInfo, are not overridden
     * here. They run on this object and land in the matching core method below, which then
     * forwards the event.
     */
    public void onPlayStart(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayStart(playData);
        }
    }

    /**
     * The reason text is forwarded untouched; PlayReporter joins it with PlayData.msg.
     */
    public void onBuffering(PlayData playData, String reason) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onBuffering(playData, reason);
        }
    }

    public void onReady(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onReady(playData);
        }
    }

    public void onPlayError(PlayData playData, String message) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onPlayError(playData, message);
        }
    }

    public void onBufferEnd(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onBufferEnd(playData);
        }
    }

    public void onStuckStart(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onStuckStart(playData);
        }
    }

    public void onStuckEnd(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onStuckEnd(playData);
        }
    }

    public void onPause(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onPause(playData);
        }
    }

    public void onStop(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onStop(playData);
        }
    }

    public void onSeek(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onSeek(playData);
        }
    }

    public void onResetPosition(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onResetPosition(playData);
        }
    }

    /**
     * Both onComplete and onLoopComplete arrive here through the interface defaults.
     */
    public void onEnd(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onEnd(playData);
        }
    }

    public void onHeartbeat(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onHeartbeat(playData);
        }
    }

    public void onSeekStart(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onSeekStart(playData);
        }
    }

    public void onSeekEnd(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onSeekEnd(playData);
        }
    }

    public void onRelease(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onRelease(playData);
        }
    }

    /**
     * Forwarded like the rest; PlayReporter's onDestroy is empty, so with only that listener
     * installed no report follows.
     */
    public void onDestroy(PlayData playData) {
        Iterator<PlayEventListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onDestroy(playData);
        }
    }
}
