/*
 * Defines the commands a player engine takes (source, surface, callback, playback control,
 * looping, speed, volume and resolution choice) and queries for position, duration, video size and
 * available resolutions.
 */
package cn.jiguang.vaas.content.player.ylplayer;

import android.view.Surface;

import java.util.ArrayList;

public interface PlayerController {
    void setSpeed(float speed);

    void setVolume(float leftVolume, float rightVolume);

    void setResolution(int width, int height);

    void seekTo(long position);

    void setSurface(Surface surface);

    void setCallback(PlayerListener callback);

    void setDataSource(String path);

    void setLooping(boolean looping);

    void start();

    void prepare();

    boolean isLooping();

    int[] getVideoSize();//size arr, [0]->width,[1]->height

    ArrayList<int[]> getResolutions();

    void pause();

    void stop();

    void release();

    long getCurrentPosition();

    long getDuration();

    void reset();
}
