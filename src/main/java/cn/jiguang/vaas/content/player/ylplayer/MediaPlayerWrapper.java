/*
 * Wraps an IjkMediaPlayer behind PlayerController and registers itself for its seven event
 * callbacks, passing each event on to one PlayerListener on the main thread. setDataSource creates
 * the player on first use; later calls release it and build a new one through resetPlayer and
 * createPlayer, which reapply looping, the options from configure and the remembered surface.
 * setDataSource must run before prepare and start. For paths containing ".m3u8", native looping is
 * kept off and onCompletion restarts playback instead. After preparing, other resolutions may be
 * fetched into tracks, which switchStream uses to prepare a second player and swap it in. Failed
 * control calls go through notifyError, which raises onError and rebuilds the player.
 */
package cn.jiguang.vaas.content.player.ylplayer;

import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_CODEC;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_FORMAT;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER;

import android.media.AudioManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import cn.jiguang.vaas.content.callback.ResultCallback;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.coroutine.TaskScheduler;
import cn.jiguang.vaas.content.playback.PlayPreloader;
import cn.jiguang.vaas.content.playback.ResolutionInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class MediaPlayerWrapper implements
        PlayerController,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Log tag used by every error message in this class.
     */
    private final String tag = "JG_PLAYER_MP";
    /**
     * Last surface passed to setSurface, kept even before a player exists. createPlayer and the
     * switchStream swap attach it to each new player; release clears it.
     */
    private Surface surface;
    private PlayerListener listener;
    /**
     * Null until the first setDataSource. Replaced by resetPlayer and by the prepared callback in
     * switchStream, so any reference to it taken earlier can point to a released player.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * Set by setDataSource from whether the path contains ".m3u8". It controls looping, probe size
     * and whether onPrepared fetches resolutions.
     */
    private boolean hls = false;
    /**
     * Other resolutions of the current HLS source, filled asynchronously after onPrepared. It is
     * cleared by resetPlayer, release and onPrepared for other sources. switchStream does nothing
     * while it is empty.
     */
    private ArrayList<ResolutionInfo> tracks = new ArrayList<>();
    /**
     * Requested looping, kept apart from the player so it survives player recreation and lets HLS
     * sources loop by hand in onCompletion.
     */
    private boolean looping = false;

    static {
        // Loads the native ijk libraries once, when the class is first initialised, before any
        // IjkMediaPlayer is constructed here.
        IjkMediaPlayer.loadLibrariesOnce(null);
    }

    public MediaPlayerWrapper() {
    }

    /**
     * Called by createPlayer on each new player, before a data source is set, to register this
     * object as every listener and apply the playback, format and codec options.
     */
    public void configure() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
// 监听器
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);

        mediaPlayer.setScreenOnWhilePlaying(true); // 保持设备唤醒
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);

        mediaPlayer.setOnVideoSizeChangedListener(this);
// 硬件解码
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec", 1); // 启用硬件解码
// 禁用自动旋转
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0); // 0表示禁用自动旋转
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1); // 允许动态调整分辨率
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "opensles", 0); // 禁用OpenSL ES
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32); // 指定像素格式
// 帧优化
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "framedrop", 3L); // 解码过慢时丢帧
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 0L); // 0：在prepared时不开始播放
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "http-detect-range-support", 0); // 禁用分段传输探测,
// 解码
        mediaPlayer.setOption(OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        // 512 * 1024 = 524288 bytes.
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "max-buffer-size", 512 * 1024); // 限制缓冲区大小
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "enable-accurate-seek", 0); // 禁用精确seek

// 网络
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        // 4 * 1024 = 4096 bytes; setDataSource raises this to 204800 for HLS sources after
        // configure has run.
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "probesize", 4 * 1024);
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "packet-buffering", 0); // 禁用包缓冲

        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "reconnect", 0); // 关闭自动重连
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "flush_packets", 1); // 及时生成包
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "soundtouch", 1); // 变速不变调
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "fflags", "fastseek"); // 快速寻址
    }

    /**
     * Silently ignored until a player has been created.
     */
    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    /**
     * A failure is reported as error 209, and the player is rebuilt without a data source.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            }
        } catch (Exception e) {
            Logger.logError(tag, "ijk setVolume error:" + e.getMessage());
            notifyError(209, 0);

            e.printStackTrace();
        }
    }

    /**
     * Replaces the current player with one playing the track whose width and height both match,
     * starting at the current position. The old player keeps running until the new one's URL is
     * accepted, is then paused, and is released only once the new player is prepared. If the new
     * player reports an error, only the new one is released, and the old player stays in place,
     * paused.
     */
    @Override
    public void switchStream(int width, int height) {
        // Tracks are only filled for HLS sources after onPrepared, so before that there is nothing
        // to switch to.
        if (tracks.size() < 1) return;
// 初始化新的 IjkMediaPlayer
        IjkMediaPlayer newPlayer = new IjkMediaPlayer();
        // Copies the looping rule of setLooping: HLS players never loop natively.
        newPlayer.setLooping(hls ? false : looping); // 为 HLS 源禁用循环
// 记录当前播放位置
        long currentPosition = mediaPlayer.getCurrentPosition();
// 优化新播放器配置
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec", 1); // 启用硬件解码
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0); // 0表示禁用自动旋转
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1); // 允许动态调整分辨率
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "opensles", 0); // 禁用OpenSL ES
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32); // 指定像素格式
// 帧优化
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "framedrop", 3L); // 解码过慢时丢帧

        // 200 * 1024 = 204800 bytes. The HLS probe size is used unconditionally because tracks
        // only holds entries for HLS sources.
        newPlayer.setOption(OPT_CATEGORY_FORMAT, "probesize", 200 * 1024); // HLS源的探测大小
        newPlayer.setOption(OPT_CATEGORY_FORMAT, "http-detect-range-support", 0); // 禁用分段传输探测,
// 解码
        newPlayer.setOption(OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "max-buffer-size", 512 * 1024); // 限制缓冲区大小
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "seek-at-start", currentPosition); // 在新播放器启动时跳转到当前位置
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "enable-accurate-seek", 0); // 禁用精确seek
        newPlayer.setOption(OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L); // 加快分析
        newPlayer.setOption(OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "packet-buffering", 0); // 禁用包缓冲

        newPlayer.setOption(OPT_CATEGORY_FORMAT, "reconnect", 0); // 关闭自动重连
        newPlayer.setOption(OPT_CATEGORY_FORMAT, "flush_packets", 1); // 及时生成包
        newPlayer.setOption(OPT_CATEGORY_PLAYER, "soundtouch", 1); // 变速不变调
// 从已知分辨率列表中查找目标分辨率 URL
        String videoUrl = null;
        // There is no break, so if several entries match, the last one wins; tracks comes from
        // HashMap values, so that order is not fixed.
        for (ResolutionInfo res : tracks) {
            if (res.getWidth() == width && res.getHeight() == height) {
                videoUrl = res.getUrl();
            }
        }
        // No matching resolution: the new player is discarded before the old one is paused, so
        // playback carries on untouched.
        if (TextUtils.isEmpty(videoUrl)) {
            newPlayer.release();
            return;
        }
        try {
            newPlayer.setDataSource(videoUrl);
            // Paused only after setDataSource succeeded, so an IOException from it leaves the old
            // player playing.
            mediaPlayer.pause();
// 异步准备新播放器
            newPlayer.prepareAsync();
// 设置错误监听器
            newPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
// 释放新播放器
                    newPlayer.release();
                    return true;
                }
            });

            // The new player's size changes reach the listener straight away, even before the
            // swap.
            newPlayer.setOnVideoSizeChangedListener(MediaPlayerWrapper.this);
// 设置准备监听器，prepared后执行切换
            newPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // If tracks was cleared after the switch began (by resetPlayer, release or a
                    // non-HLS onPrepared), the wrapper has moved on, so the new player is dropped.
                    if (tracks.isEmpty()) {
                        newPlayer.release();
                        return;
                    }
// 停止旧播放器
                    mediaPlayer.stop();
// 设置旧播放器的视图为 null
                    mediaPlayer.setSurface(null);
// 释放旧播放器资源
                    mediaPlayer.release();
// 替换播放器实例
                    mediaPlayer = newPlayer;
// 设置新播放器视图
                    mediaPlayer.setSurface(surface);
// 无缝启动播放
                    mediaPlayer.start();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
// 监听器
                    mediaPlayer.setOnPreparedListener(MediaPlayerWrapper.this);
                    mediaPlayer.setOnCompletionListener(MediaPlayerWrapper.this);
                    mediaPlayer.setOnBufferingUpdateListener(MediaPlayerWrapper.this);
                    mediaPlayer.setScreenOnWhilePlaying(true); // 保持设备唤醒
                    mediaPlayer.setOnSeekCompleteListener(MediaPlayerWrapper.this);
                    mediaPlayer.setOnErrorListener(MediaPlayerWrapper.this);
                    mediaPlayer.setOnInfoListener(MediaPlayerWrapper.this);
                }
            });
        } catch (IOException e) {
            newPlayer.release();
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Stores the surface first, so a player created later still receives it. A failure is reported
     * as error 208.
     */
    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            Logger.logError(tag, "ijk setSurface error:" + e.getMessage());
            notifyError(208, 0);

            e.printStackTrace();
        }
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(String path) {
        setDataSource(path, null);
    }

    /**
     * The first call creates the player; later calls release it and build a fresh one. A null path
     * throws inside the try, is only printed, and no listener is told.
     */
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            if (mediaPlayer != null) {
                resetPlayer();
            } else {
                createPlayer();
            }
            hls = path.contains(".m3u8");
            // createPlayer applied looping using the previous hls value; this reapplies it now
            // that hls matches the new path.
            setLooping(looping);

            // Overrides the 4096-byte probe size set in configure, so HLS playlists are probed
            // with 204800 bytes.
            if (hls) mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "probesize", 200 * 1024);
            mediaPlayer.setDataSource(path, headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always records the request. Native looping is enabled only for non-HLS sources; HLS sources
     * loop through onCompletion.
     */
    @Override
    public void setLooping(boolean isLooping) {
        looping = isLooping;
        try {
            if (mediaPlayer != null) {
                if (!hls) mediaPlayer.setLooping(isLooping);
                else mediaPlayer.setLooping(false);
            }
        } catch (Exception e) {
            Logger.logError(tag, "ijk setLoop error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A failure is reported as error 202.
     */
    @Override
    public void start() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            Logger.logError(tag, "ijk start error:" + e.getMessage());
            notifyError(202, 0);

            e.printStackTrace();
        }
    }

    /**
     * Delivers the error through onError, then rebuilds the player with resetPlayer; the new
     * player has no data source, so setDataSource has to be called again. Does nothing if no
     * player exists yet.
     */
    public void notifyError(int what, int extra) {
        if (mediaPlayer != null) {
            onError(mediaPlayer, what, extra);
            resetPlayer();
        }
    }

    /**
     * Asynchronous: the result arrives through onPrepared. This expects setDataSource to have
     * created the player. A failure is reported as error 201.
     */
    @Override
    public void prepare() {
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.logError(tag, "ijk prepare error:" + e.getMessage());
            notifyError(201, 0);

            e.printStackTrace();
        }
    }

    /**
     * For HLS, the stored flag is returned because native looping is forced off. Otherwise the
     * player is asked; the result is false when there is no player or the query throws.
     */
    @Override
    public boolean isLooping() {
        if (hls) return looping;
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.isLooping();
            } catch (Exception e) {
                Logger.logError(tag, "ijk isLoop error:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public int[] getVideoSize() {
        if (mediaPlayer != null) {
            return new int[]{mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight()};
        }
        // {0, 0} when no player exists.
        return new int[2];
    }

    /**
     * Collects the width and height of each video track by reading IjkTrackInfo's private
     * mStreamMeta field by reflection. Tracks whose metadata cannot be read are skipped. The list
     * is empty when there is no player or the field is not found.
     */
    @Override
    public ArrayList<int[]> getResolutions() {
        ArrayList<int[]> list = new ArrayList<>();

        if (mediaPlayer != null) {
            IjkTrackInfo[] trackInfos = mediaPlayer.getTrackInfo();
            Field field = null;
            try {
                field = IjkTrackInfo.class.getDeclaredField("mStreamMeta");
                field.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (field != null) {
                for (IjkTrackInfo info : trackInfos) {
                    try {
                        // A null streamMeta throws here and is dropped by the empty catch,
                        // skipping that track.
                        IjkMediaMeta.IjkStreamMeta streamMeta = (IjkMediaMeta.IjkStreamMeta) field.get(info);
                        int trackType = info.getTrackType();
                        if (trackType == IjkTrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                            list.add(new int[]{streamMeta.mWidth, streamMeta.mHeight});
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
// 按宽度从高到低
        Collections.sort(list, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                // Descending by width only. For example, widths 1280, 1920 and 854 come out as
                // 1920, 1280, 854. Collections.sort is stable, so equal widths keep their track
                // order.
                return o2[0] - o1[0];
            }
        });
        return list;
    }

    /**
     * Catches Throwable, not just Exception. A failure is reported as error 203.
     */
    @Override
    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Throwable e) {
            Logger.logError(tag, "ijk pause error:" + e.getMessage());
            notifyError(203, 0);

            e.printStackTrace();
        }
    }

    /**
     * A failure is reported as error 205.
     */
    @Override
    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                Logger.logError(tag, "ijk stop error:" + e.getMessage());
                notifyError(205, 0);

                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches every listener before the native release, so the released player sends no further
     * events into this object.
     */
    @Override
    public void release() {
        if (mediaPlayer != null) {
// 清除所有事件监听器
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
// 释放播放器资源
            mediaPlayer.release();
            // Clearing the surface stops a later createPlayer from reattaching it. Clearing tracks
            // makes a pending switchStream abandon its new player.
            surface = null;
            tracks.clear();
        }
    }

    /**
     * Returns 0 when there is no player or the query throws.
     */
    @Override
    public long getCurrentPosition() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            Logger.logError(tag, "ijk getCurrent error:" + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns 0 when there is no player or the query throws.
     */
    @Override
    public long getDuration() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            Logger.logError(tag, "ijk getDuration error:" + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Releases the current player and always builds a new, configured one with no data source. The
     * surface is detached before release so it can be bound to the next player.
     */
    @Override
    public void resetPlayer() {
        try {
            if (mediaPlayer != null) {
// 设置surface为null，释放解码器与surface的绑定
                mediaPlayer.setSurface(null);
// 释放播放器
                mediaPlayer.release();
            }
        } catch (Exception e) {
            Logger.logError(tag, "ijk reset error:" + e.getMessage());
            e.printStackTrace();
        }
        // Also cancels any switchStream in progress, through the tracks.isEmpty check in its
        // prepared callback.
        tracks.clear();
        createPlayer();
    }

    /**
     * Order: looping uses the current hls value, configure sets listeners and options, then the
     * remembered surface is attached.
     */
    public void createPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        setLooping(looping);
        configure();
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * Every event relay uses this pattern: on the main thread the listener is called directly;
     * otherwise a task is posted to Dispatcher.MAIN, and the listener is read when that task runs.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int i) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) {
                listener.onBuffering(i);
            }
        } else {
            TaskScheduler.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onBuffering(i);
                    }
                }
            });
        }
    }

    /**
     * An HLS source with looping on restarts through start() and does not notify the listener;
     * every other completion is passed on.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
// 处理 HLS 循环逻辑
        if (hls && looping) {
            start(); // 重新开始播放
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (listener != null) {
                    listener.onCompletion();
                }
            } else {
                TaskScheduler.post(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCompletion();
                        }
                    }
                });
            }
        }
    }

    /**
     * Passes the codes on with an empty message and returns true to mark the error as handled.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, final int i, final int i1) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) {
                listener.onError(i, i1, "");
            }
        } else {
            TaskScheduler.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(i, i1, "");
                    }
                }
            });
        }
        return true;
    }

    /**
     * Extra -1004, Android's MEDIA_ERROR_IO, is turned into listener.onError with "io error"
     * instead of onInfo. Returns false in both cases.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int i, final int i1) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (i1 == -1004) {
                if (listener != null) {
                    listener.onError(i, i1, "io error");
                }
            } else {
                if (listener != null) {
                    listener.onInfo(i, i1);
                }
            }
        } else {
            TaskScheduler.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (i1 == -1004) {
                        if (listener != null) {
                            listener.onError(i, i1, "io error");
                        }
                    } else {
                        if (listener != null) {
                            listener.onInfo(i, i1);
                        }
                    }
                }
            });
        }
        return false;
    }

    /**
     * Notifies the listener first. Then, for HLS whose player reports more than three tracks (for
     * example 4), it asks PlayPreloader for the resolutions of the current data source. With 3 or
     * fewer tracks, or a non-HLS source, tracks is cleared.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) {
                listener.onPrepared();
            }
        } else {
            TaskScheduler.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPrepared();
                    }
                }
            });
        }
// 分辨率
        if (hls && mediaPlayer.getTrackInfo().length > 3) {
            PlayPreloader.getInstance().fetchResolutions(mediaPlayer.getDataSource(), new ResultCallback<HashMap<String, ResolutionInfo>>() {
                @Override
                public void onResult(HashMap<String, ResolutionInfo> tracks) {
                    // An empty result keeps the previous list. The parameter shadows the field,
                    // hence the qualified MediaPlayerWrapper.this.tracks.
                    if (tracks.isEmpty()) return;
                    MediaPlayerWrapper.this.tracks.clear();
                    MediaPlayerWrapper.this.tracks.addAll(tracks.values());
                }
            });
        } else tracks.clear();
    }

    /**
     * Relays seek completion to the listener on the main thread.
     */
    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) {
                listener.onSeekComplete();
            }
        } else {
            TaskScheduler.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSeekComplete();
                    }
                }
            });
        }
    }

    /**
     * The first two arguments are the decoded width and height, and the last two form the sample
     * aspect ratio. The larger side is stretched: if the numerator is bigger, the width is scaled;
     * otherwise the height is. For example, 720x576 with 16:15 gives 720*16/15 = 768 wide by 576;
     * with 3:4, the height becomes 576*4/3 = 768.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, final int i, final int i1, final int i2, final int i3) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) {
                int finalWidth = i;
                int finalHeight = i1;
                // If either ratio term is 0, the raw size is passed through. Multiplying before
                // dividing keeps the integer truncation to one step.
                if (i2 != 0 && i3 != 0) {
// 根据sarNum和sarDen调整视频尺寸
                    if (i2 > i3) {
// 像素宽高比大于1，调整宽度
                        finalWidth = i * i2 / i3;
                    } else {
// 否则调整高度
                        finalHeight = i1 * i3 / i2;
                    }
                }
                listener.onVideoSizeChanged(finalWidth, finalHeight);
            }
        } else {
            // The posted branch repeats the same size adjustment on the main thread.
            TaskScheduler.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        int finalWidth = i;
                        int finalHeight = i1;
                        if (i2 != 0 && i3 != 0) {
// 根据sarNum和sarDen调整视频尺寸
                            if (i2 > i3) {
// 像素宽高比大于1，调整宽度
                                finalWidth = i * i2 / i3;
                            } else {
// 否则调整高度
                                finalHeight = i1 * i3 / i2;
                            }
                        }
                        listener.onVideoSizeChanged(finalWidth, finalHeight);
                    }
                }
            });
        }
    }
}
