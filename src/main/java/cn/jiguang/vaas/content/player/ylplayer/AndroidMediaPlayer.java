/*
 * Wraps a platform MediaPlayer behind PlayerController and registers itself as that player's event
 * listener, passing events on to one PlayerListener. Each event is delivered directly when it
 * arrives on the main looper and is otherwise posted through WorkerPool to Dispatcher.MAIN.
 * setDataSourceWithHeaders creates or resets the player and records the path. For paths containing
 * ".m3u8" it asks PlayPreloader for resolution variants, which fill the shared playlist that
 * setResolution and getResolutions read. The expected order is setDataSource, then prepare, then
 * start once onPrepared reaches the listener. release drops the player, surface, source and
 * playlist, so a new setDataSource is needed before playing again.
 */
package cn.jiguang.vaas.content.player.ylplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import cn.jiguang.vaas.content.callback.ResultCallback;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.playback.PlayPreloader;
import cn.jiguang.vaas.content.playback.ResolutionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class AndroidMediaPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, PlayerController {

    /**
     * Tag for every Logger error line written here.
     */
    private final String logTag = "JG_PLAYER_MP";
    /**
     * May be null; each callback checks it before delivering.
     */
    private PlayerListener listener;
    /**
     * Null until the first setDataSource and again after release. setResolution replaces it with a
     * newly prepared player.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Kept even without a player so createPlayer and the resolution swap can attach it to each new
     * MediaPlayer.
     */
    private Surface surface;
    private boolean isHls = false;
    /**
     * Resolution variants of the current HLS source. It is emptied by reset, release and non-HLS
     * sources, which makes setResolution a no-op.
     */
    private ArrayList<ResolutionInfo> playlist = new ArrayList<>();
    /**
     * Path of the current source; setResolution(0, h) switches back to it.
     */
    private String dataSource = null;
    /**
     * Remembered so every newly created or swapped-in player gets the same looping flag.
     */
    private boolean looping = false;
    /**
     * Called only from createPlayer; the resolution swap repeats these registrations by hand for
     * its new player.
     */
    private void setupListeners() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void setSpeed(float rate){
        // PlaybackParams needs API 23. On older devices, or with no player, the speed request is
        // silently ignored.
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(rate));
        }
    }

    @Override
    public void setVolume(float left,float right){
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(left,right);
            }
        } catch (Exception e) {
            Logger.logError(logTag,"player setVolume error:" + e.getMessage());
            // notifyError also resets the player, so a failed volume change ends playback with
            // code 209.
            notifyError(209, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void setResolution(int width, int height) {
        // No variants are known, either because the source is not HLS or because the fetch has not
        // filled the list yet.
        if (playlist.size() < 1){
            return;
        }
        // Created before the URL lookup, so every early exit below must release it.
        final MediaPlayer newMediaPlayer = new MediaPlayer();
        // Captured before the pause so the new player resumes at the same millisecond. Assumes
        // mediaPlayer is non-null.
        final int position = mediaPlayer.getCurrentPosition();
        String temURL = null;
        // If several entries share the requested size, the last match wins. Example: {1920x1080,
        // 1280x720} with (1280, 720) selects the 720 URL.
        for (ResolutionInfo info : playlist) {
            if (info.getWidth() == width && info.getHeight() == height) {
                temURL = info.getUrl();
            }
        }
        // Width 0 means the original source, whatever height is passed.
        if (width == 0) {
            temURL = dataSource;
        }
        if (TextUtils.isEmpty(temURL)) {
            newMediaPlayer.release();
            return;
        }
        try {
            newMediaPlayer.setDataSource(temURL);
            // The old player is only paused here; it keeps its state until the new one is ready.
            // If preparation fails, playback stays paused.
            mediaPlayer.pause();
            newMediaPlayer.prepareAsync();
            newMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // A failed variant is released. The paused old player stays in place and no
                    // error reaches the listener.
                    newMediaPlayer.release();
                    return true;
                }
            });
            // Size changes from the pending player already reach the listener before the swap.
            newMediaPlayer.setOnVideoSizeChangedListener(this);
            newMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //播放器没有数据源了。可能已被释放
                    if (playlist.isEmpty()) {
                        newMediaPlayer.release();
                        return;
                    }
                    // The old player is fully stopped and detached from the surface before
                    // release, so the field is never left pointing at a released player.
                    mediaPlayer.stop();
                    mediaPlayer.setSurface(null);
                    mediaPlayer.release();
                    mediaPlayer = newMediaPlayer;
                    // Restores looping, surface and position before starting, so the switch
                    // continues from the point where playback was paused.
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.setSurface(surface);
                    mediaPlayer.seekTo(position);
                    mediaPlayer.start();
                    // Re-registers this object so later events from the new player take the normal
                    // forwarding path. This also replaces the one-shot prepared and error handlers
                    // set above.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(AndroidMediaPlayer.this);
                    mediaPlayer.setOnCompletionListener(AndroidMediaPlayer.this);
                    mediaPlayer.setOnBufferingUpdateListener(AndroidMediaPlayer.this);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnSeekCompleteListener(AndroidMediaPlayer.this);
                    mediaPlayer.setOnErrorListener(AndroidMediaPlayer.this);
                    mediaPlayer.setOnInfoListener(AndroidMediaPlayer.this);
                }
            });
        } catch (IOException e) {
            // setDataSource failed before the pause, so the old player keeps playing untouched.
            newMediaPlayer.release();
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long time) {
        try {
            if (mediaPlayer != null) {
                // The long is narrowed to int milliseconds. An IllegalStateException is only
                // printed and never reaches the listener.
                mediaPlayer.seekTo((int) time);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored first, so a surface set before any player exists is applied by createPlayer
        // later.
        this.surface = surface;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            Logger.logError(logTag,"player setSurface error:" + e.getMessage());
            // Failure is reported as code 208 and resets the player.
            notifyError(208, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void setCallback(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(String path) {
        setDataSourceWithHeaders(path,null);
    }

    public void setDataSourceWithHeaders(String path , Map<String,String> headers){

        try {
            if (mediaPlayer != null) {
                // An existing player is reused after reset, which returns it to idle and clears
                // playlist and dataSource. A missing one is built with listeners, looping and
                // surface.
                reset();
            } else {
                createPlayer();
            }
            // reset() 会清空 dataSource，因此在其之后赋值
            dataSource = path;
            Uri uri = Uri.parse(path);
            // HLS is detected only by the ".m3u8" substring anywhere in the path, query included.
            isHls = path.contains(".m3u8");
            if (headers == null) {
                headers = new HashMap<String, String>();
            }
            // Added to the caller's map when one is passed, so that map is modified.
            headers.put("Range","bytes=0-");
            mediaPlayer.setDataSource(AppContext.getApplication(), uri,headers);
            if (isHls) {
                PlayPreloader.getInstance().fetchResolutions(path, new ResultCallback<HashMap<String, ResolutionInfo>>() {
                    @Override
                    public void onResult(HashMap<String, ResolutionInfo> object) {
                        // An empty result leaves the playlist as reset left it, so no variants are
                        // offered.
                        if (!object.isEmpty()) {
                            playlist.clear();
                            playlist.addAll(object.values());
                        }
                    }
                });
            } else {
                playlist.clear();
            }
        } catch (Exception e) {
            // Any failure here is only printed; the listener is not told, and prepare will fail
            // afterwards.
            e.printStackTrace();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        // Stored for players created later, even when no player exists yet.
        this.looping = looping;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(looping);
            }
        } catch (Exception e) {
            Logger.logError(logTag,"player setLoop error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reports false when there is no player or when the player throws in its current state.
     */
    public boolean isPlaying() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void start() {
        try {
            if(mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            Logger.logError(logTag,"player start error:" + e.getMessage());
            // Start failure becomes listener error 202 followed by a reset.
            notifyError(202, 0);
            e.printStackTrace();
        }
    }

    /**
     * Goes through onError so the listener gets the code on the main thread, then resets the
     * player. With no player nothing is reported. Codes used here: 201 prepare, 202 start, 203
     * pause, 205 stop, 208 surface, 209 volume.
     */
    public void notifyError(int what, int extra) {
        if (mediaPlayer != null) {
            onError(mediaPlayer, what, extra);
            reset();
        }
    }

    @Override
    public void prepare() {
        try {
            // Asynchronous: success arrives later through onPrepared. A throw is reported as 201.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.logError(logTag,"player prepare error:" + e.getMessage());
            notifyError(201, 0);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLooping() {
        try {
            if (mediaPlayer != null) {
                // Reads the player's own flag rather than the stored field; false without a
                // player.
                return mediaPlayer.isLooping();
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.logError(logTag,"player isLoop error:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int[] getVideoSize() {
        if (mediaPlayer != null) {
            return new int[] {mediaPlayer.getVideoWidth() , mediaPlayer.getVideoHeight()};
        } else {
            // Returns {0, 0} when there is no player.
            return new int[2];
        }
    }

    @Override
    public ArrayList<int[]> getResolutions() {
        ArrayList<int[]> resolutions = new ArrayList<>();
        for (ResolutionInfo info : playlist) {
            resolutions.add(new int[]{info.getWidth(),info.getHeight()});
        }
        // Sorted by width, widest first. Example: [1280,720], [1920,1080] becomes [1920,1080],
        // [1280,720]. Heights play no part in the order.
        Collections.sort(resolutions, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                return o2[0] - o1[0];
            }
        });
        return resolutions;
    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Throwable e) {
            Logger.logError(logTag,"player pause error:" + e.getMessage());
            notifyError(203, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                Logger.logError(logTag,"player stop error:" + e.getMessage());
                // A failed stop is reported as 205 and resets the player.
                notifyError(205, 0);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            // Only a playing player is stopped first. Listeners are detached before release so no
            // late callback reaches this object.
            if (isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
            // The listener and looping flag survive release; everything tied to the old source is
            // dropped.
            surface = null;
            dataSource = null;
            playlist.clear();
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            if (mediaPlayer != null) {
                // Milliseconds from the player, or 0 without one or on a state error.
                return mediaPlayer.getCurrentPosition();
            } else {
                return 0;
            }
        } catch (Exception e) {
            Logger.logError(logTag,"player getCurrent error:" + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            if (mediaPlayer != null) {
                // Same fallback as getCurrentPosition: 0 without a player or on a state error.
                return mediaPlayer.getDuration();
            } else {
                return 0;
            }
        } catch (Exception e) {
            Logger.logError(logTag,"player getDuration error:" + e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void reset(){
        if (mediaPlayer != null) {
            // Playlist and source are cleared with the player, so setResolution and getResolutions
            // see nothing until a new source is set.
            mediaPlayer.reset();
            playlist.clear();
            dataSource = null;
        }
    }

    public void createPlayer(){
        // Overwrites the field without releasing a previous player; setDataSourceWithHeaders only
        // calls this when the field is null.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        setupListeners();
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
        // Each callback below uses this pattern: deliver inline on the main looper, otherwise post
        // to Dispatcher.MAIN and recheck the listener when the task runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) listener.onBuffering(percent);
        } else {
            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onBuffering(percent);
                }
            });
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) listener.onCompletion();
        } else {
            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onCompletion();
                }
            });
        }
    }


    /**
     * The pair (-38, 0) is dropped without reaching the listener; any other pair is forwarded with
     * an empty message. Returning true marks the error handled, so MediaPlayer does not follow it
     * with onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {

        /* what 表示错误类型; extra 表示具体的错误描述、编码 */
        if (what == -38 && extra == 0) {
            return true;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) listener.onError(what, extra,"");
        } else {
            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onError(what, extra,"");
                }
            });
        }
        return true;
    }

    /**
     *
     * @param mp The MediaPlayer the info pertains to.
     * @param what The type of info or warning.
     * <ul>
     *   <li>{@link MediaPlayer#MEDIA_INFO_UNKNOWN}
     *   <li>{@link MediaPlayer#MEDIA_INFO_VIDEO_RENDERING_START}
     *   <li>{@link MediaPlayer#MEDIA_INFO_VIDEO_TRACK_LAGGING}
     *   <li>{@link MediaPlayer#MEDIA_INFO_BUFFERING_START}
     *   <li>{@link MediaPlayer#MEDIA_INFO_BUFFERING_END}
     *   <li>{@link MediaPlayer#MEDIA_INFO_NETWORK_BANDWIDTH}
     *   <li>{@link MediaPlayer#MEDIA_INFO_BAD_INTERLEAVING}
     *   <li>{@link MediaPlayer#MEDIA_INFO_NOT_SEEKABLE}
     *   <li>{@link MediaPlayer#MEDIA_INFO_METADATA_UPDATE}
     *   <li>{@link MediaPlayer#MEDIA_INFO_UNSUPPORTED_SUBTITLE}
     *   <li>{@link MediaPlayer#MEDIA_INFO_SUBTITLE_TIMED_OUT}
     * </ul>
     * @param extra an extra code, specific to the info. Typically
     * implementation dependant.
     * @return True if the method handled the info, false if it didn't.
     * Returning false, or not having an OnInfoListener at all, will
     * cause the info to be discarded.
     */
    @Override
    public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
        /*
         * extra 为 MEDIA_ERROR_IO 时按错误回调
         */
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Any info whose extra equals MEDIA_ERROR_IO is reported as an error with message "io
            // error", whatever the what code is.
            if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                if (listener != null) listener.onError(what,extra,"io error");
            } else {
                if (listener != null) listener.onInfo(what,extra);
            }
        } else {
            // The off-main path repeats the same IO-error check inside the posted task.
            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                        if (listener != null) listener.onError(what,extra,"io error");
                    } else {
                        if (listener != null) listener.onInfo(what,extra);
                    }
                }
            });
        }
        // Always false, so the player treats the info as unhandled even though the listener
        // already received it.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Signals that start may now be called after prepare's asynchronous work.
            if (listener != null) listener.onPrepared();
        } else {
            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onPrepared();
                }
            });
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Fires after seekTo and after the position restore during a resolution swap.
            if (listener != null) listener.onSeekComplete();
        } else {
            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onSeekComplete();
                }
            });
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // May come from the pending player in setResolution as well as from the current one.
            if (listener != null) listener.onVideoSizeChanged(width,height);
        } else {
            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onVideoSizeChanged(width,height);
                }
            });
        }
    }
}
