/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by a registry): the
 * process-wide player manager. As in GSY one video plays at a time: a StandardGSYVideoPlayer
 * that starts takes the media player over from any other, which goes back to its idle state.
 * setPlayerInitSuccessListener is told of each new player (an ijk-API player on
 * android.media.MediaPlayer); setNeedMute mutes or unmutes the current and later players. */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class GSYVideoManager {
    private static GSYVideoManager instance;

    private IPlayerInitSuccessListener playerInitSuccessListener;
    private boolean needMute;
    private IjkMediaPlayer current;
    private Runnable currentTakenOver;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        this.playerInitSuccessListener = listener;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (current != null) {
            applyMute(current);
        }
    }

    private void applyMute(IjkMediaPlayer player) {
        float volume = needMute ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    /**
     * Used by StandardGSYVideoPlayer, not by the app: releases the player another view holds
     * (running its takenOver callback) and creates a new one for url, which stays paused once
     * prepared until the caller starts it.
     */
    public IjkMediaPlayer newPlayer(String url, Runnable takenOver) {
        if (current != null) {
            IjkMediaPlayer old = current;
            Runnable oldTakenOver = currentTakenOver;
            current = null;
            currentTakenOver = null;
            old.release();
            if (oldTakenOver != null) {
                oldTakenOver.run();
            }
        }
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        current = player;
        currentTakenOver = takenOver;
        applyMute(player);
        if (playerInitSuccessListener != null) {
            playerInitSuccessListener.onPlayerInitSuccess(player, new GSYModel(url));
        }
        return player;
    }

    /** Used by StandardGSYVideoPlayer, not by the app: releases a player it got from newPlayer. */
    public void releasePlayer(IjkMediaPlayer player) {
        if (player == current) {
            current = null;
            currentTakenOver = null;
        }
        player.release();
    }
}
