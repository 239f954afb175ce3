/* Stand-in for ijkplayer (tv.danmaku.ijk.media.player, native library, not fetched here): the
 * player MediaPlayerWrapper (vaas content SDK) and the GSYVideoPlayer stand-in drive, built on
 * android.media.MediaPlayer, so it plays what the platform player plays (no native ffmpeg). The
 * ijk options are recorded; of them "start-on-prepared" (default 1: start as soon as prepared)
 * and "seek-at-start" (ms) are honoured, the decoder/buffer tuning ones have no MediaPlayer
 * counterpart. Callbacks come on the looper MediaPlayer uses (the main one for players built on
 * the main thread) and pass this player as the IMediaPlayer. After release() further calls do
 * nothing, as with ijk. Request headers are not supported. */
package tv.danmaku.ijk.media.player;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    /** SDL four-character code "RV32" (32-bit RGBX), an "overlay-format" value. */
    public static final int SDL_FCC_RV32 = 0x32335652;

    private final MediaPlayer mp = new MediaPlayer();
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private float speed = 1f;
    private boolean released;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    /**
     * ijk loads its native libraries here; MediaPlayer is part of the platform, so there is
     * nothing to load. The argument (ijk's IjkLibLoader, null for the default) is not used.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public IjkMediaPlayer() {
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                handlePrepared();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(IjkMediaPlayer.this);
                }
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, percent);
                }
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer player) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                // MediaPlayer reports display sizes, i.e. square pixels.
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, width, height, 1, 1);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                return onErrorListener != null && onErrorListener.onError(IjkMediaPlayer.this, what, extra);
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(IjkMediaPlayer.this, what, extra);
            }
        });
    }

    private void handlePrepared() {
        if (released) {
            return;
        }
        long seekAtStart = longOption(OPT_CATEGORY_PLAYER, "seek-at-start", 0);
        if (seekAtStart > 0) {
            mp.seekTo((int) seekAtStart);
        }
        if (longOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 1) != 0) {
            start();
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    private long longOption(int category, String name, long fallback) {
        Object value = options.get(category + ":" + name);
        // Options are keyed as category + ":" + name, for example "4:start-on-prepared". Only a
        // value set through the long overload counts here: setOption(OPT_CATEGORY_PLAYER,
        // "start-on-prepared", "0") is stored as a String and ignored, so playback still starts on
        // prepare, whereas ijk parses string option values in its native layer.
        return value instanceof Long ? (Long) value : fallback;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setAudioStreamType(int streamType) {
        if (!released) {
            mp.setAudioStreamType(streamType);
        }
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (!released) {
            mp.setScreenOnWhilePlaying(screenOn);
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        setDataSource(path, null);
    }

    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        if (released) {
            return;
        }
        if (headers != null && !headers.isEmpty()) {
            throw new IOException("request headers are not supported by this player");
        }
        mp.setDataSource(path);
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() throws IllegalStateException {
        if (!released) {
            mp.prepareAsync();
        }
    }

    public void start() throws IllegalStateException {
        if (released) {
            return;
        }
        mp.start();
        if (speed != 1f) {
            applySpeed();
        }
    }

    public void pause() throws IllegalStateException {
        if (!released) {
            mp.pause();
        }
    }

    public void stop() throws IllegalStateException {
        if (!released) {
            mp.stop();
        }
    }

    public void release() {
        if (!released) {
            released = true;
            mp.release();
        }
    }

    public void seekTo(long msec) throws IllegalStateException {
        if (!released) {
            mp.seekTo((int) msec);
        }
    }

    public void setSurface(Surface surface) {
        if (!released) {
            mp.setSurface(surface);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (!released) {
            mp.setVolume(leftVolume, rightVolume);
        }
    }

    public void setLooping(boolean looping) {
        if (!released) {
            mp.setLooping(looping);
        }
    }

    public boolean isLooping() {
        return !released && mp.isLooping();
    }

    /** Applied now if playing, otherwise on the next start(). */
    public void setSpeed(float speed) {
        this.speed = speed;
        // The speed is pushed to MediaPlayer only while it plays, because
        // MediaPlayer.setPlaybackParams with a non-zero speed also starts playback; a paused
        // player keeps the new speed until start() applies it.
        if (!released && isPlayingSafe()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // Below API 23 MediaPlayer has no speed control, so the speed is kept but never applied
        // and playback stays at normal speed; ijk changes speed in its own audio path on any
        // version.
        if (Build.VERSION.SDK_INT >= 23) {
            mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    private boolean isPlayingSafe() {
        try {
            return mp.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public long getCurrentPosition() {
        return released ? 0 : mp.getCurrentPosition();
    }

    public long getDuration() {
        return released ? 0 : mp.getDuration();
    }

    public int getVideoWidth() {
        return released ? 0 : mp.getVideoWidth();
    }

    public int getVideoHeight() {
        return released ? 0 : mp.getVideoHeight();
    }

    /** The tracks of the prepared source; none before it is prepared. */
    public IjkTrackInfo[] getTrackInfo() {
        if (released) {
            return new IjkTrackInfo[0];
        }
        MediaPlayer.TrackInfo[] tracks;
        try {
            tracks = mp.getTrackInfo();
        } catch (RuntimeException e) {
            return new IjkTrackInfo[0];
        }
        if (tracks == null) {
            return new IjkTrackInfo[0];
        }
        IjkTrackInfo[] result = new IjkTrackInfo[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            int type = tracks[i].getTrackType();
            IjkMediaMeta.IjkStreamMeta meta = new IjkMediaMeta.IjkStreamMeta();
            if (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                MediaFormat format = tracks[i].getFormat();
                if (format != null && format.containsKey(MediaFormat.KEY_WIDTH)
                        && format.containsKey(MediaFormat.KEY_HEIGHT)) {
                    meta.mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                    meta.mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                } else {
                    // When the track's format has no size, the player's current video size is
                    // used, so every such video track reports the same width and height, unlike
                    // ijk, whose stream metadata holds each stream's own size.
                    meta.mWidth = mp.getVideoWidth();
                    meta.mHeight = mp.getVideoHeight();
                }
            }
            result[i] = new IjkTrackInfo(type, meta);
        }
        return result;
    }
}
