/*
 * Wraps an ExoPlayer SimpleExoPlayer behind the PlayerController interface and forwards its events
 * to one PlayerListener callback. setDataSource builds the player, or replaces it through reset;
 * the caller then runs prepare and start, and the first READY state after prepare becomes
 * onPrepared. The preparing and frameRendered flags decide whether the first-frame notice
 * onInfo(3, 0) is sent from onRenderedFirstFrame or held back until the next start. Surface,
 * looping and the track selector live in fields so that each newly built player gets them again.
 * Most failing commands are logged, turned into onError with a numeric code, and followed by a
 * reset.
 */
package cn.jiguang.vaas.content.player.ylplayer;

import android.view.Surface;

import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.Logger;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExoMediaPlayer implements PlayerController, Player.Listener {

    private final String TAG = "JG_PLAYER_MP";
    private SimpleExoPlayer player;
    /**
     * Kept so that initPlayer can attach it to each player it builds, including the one built
     * after a reset.
     */
    private Surface surface;
    private PlayerListener callback;
    /**
     * True from prepare until the next STATE_READY; while true, READY fires onPrepared and a
     * rendered first frame is not announced.
     */
    private boolean preparing = false;
    private boolean seeking = false;
    /**
     * Remembered so the repeat mode survives reset, which builds a new player.
     */
    private boolean looping = false;
    /**
     * Set by onRenderedFirstFrame; the next start sends onInfo(3, 0) and clears it, so a frame
     * rendered during preparation is still announced.
     */
    boolean frameRendered = false;

    /**
     * Created by initPlayer and shared by every player built until release clears it;
     * setResolution and getResolutions read it, so they need initPlayer to have run.
     */
    DefaultTrackSelector trackSelector;

    public ExoMediaPlayer() {
    }


    public void attachListener(){
        player.addListener(this);
        // Play-when-ready is turned off, so playback waits for start().
        player.setPlayWhenReady(false);
        player.addListener(this);
    }
    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        try {
            if (player != null) {
                // Only the left volume is applied, because ExoPlayer takes one gain for all
                // channels.
                player.setVolume(leftVolume);
            }
        } catch (Exception e) {
            Logger.logError(TAG, "exo setVolume error:" + e.getMessage());
            reportError(209, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void setResolution(int w, int h) {
        // Starts from the current parameters; when w or h is negative nothing is changed and the
        // same parameters are applied again.
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
        if (w >= 0 && h >= 0) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // Renderers are walked in order up to the first video renderer, clearing each
                // one's overrides; the break after that renderer leaves later renderers untouched.
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    builder.clearSelectionOverrides(i);
                    if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(i);
                        if (trackGroupArray.length > 0) {
                            TrackGroup trackGroup = trackGroupArray.get(0);
                            // Only the first track group is searched, for an exact width and
                            // height match: with formats 1920x1080 and 1280x720 and a request of
                            // 1280x720, track 1 is chosen. With no match the override stays
                            // cleared, so the selector picks freely.
                            for (int j = 0; j < trackGroup.length; j++) {
                                if (trackGroup.getFormat(j).width == w && trackGroup.getFormat(j).height == h) {
                                    builder.setSelectionOverride(i,
                                            mappedTrackInfo.getTrackGroups(i),// get all track group
                                            new DefaultTrackSelector.SelectionOverride(i, j));
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }

        }

        // Applied through the shared selector, so it takes effect on the current player.
        trackSelector.setParameters(builder);
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            seeking = true;
            player.seekTo(position);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored before the player check, so a surface given before setDataSource is attached when
        // initPlayer builds the player.
        this.surface = surface;
        try {
            if (player != null) {
                player.setVideoSurface(surface);
            }
        } catch (Exception e) {
            Logger.logError(TAG, "exo setSurface error:" + e.getMessage());
            reportError(208, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void setCallback(PlayerListener callback) {
        this.callback = callback;
    }

    @Override
    public void setDataSource(String dataSource) {
        setDataSourceWithHeaders(dataSource, null);
    }

    /**
     * Creates the player on first use and otherwise resets it, so each call starts from a new
     * player without media; prepare must follow.
     */
    public void setDataSourceWithHeaders(String dataSource, Map<String, String> header) {
        // Exceptions here are only printed; no onError is sent.
        try {
            if (player != null) {
                reset();
            } else {
                initPlayer();
            }
            // The caller's map is modified: a Range header asking for the whole file from byte 0
            // is added, replacing any Range already set.
            if (header == null) header = new HashMap<>();
            header.put("Range", "bytes=0-");
            // The headers are handed to the MediaItem as DRM license request headers.
            MediaItem mediaItem = new MediaItem.Builder().setUri(dataSource)
                    .setDrmLicenseRequestHeaders(header)
                    .build();

            player.setMediaItem(mediaItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        // Stored first so the mode is reapplied to players that initPlayer builds later.
        this.looping = looping;
        try {
            if (player != null) player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        } catch (Exception e) {
            Logger.logError(TAG, "exo setLoop error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            if (player != null) {
                // Sends, once, the first-frame notice that was held back while preparing.
                if (frameRendered && callback != null) {
                    callback.onInfo(3, 0);
                    frameRendered = false;
                }
                // Example: duration 10000 ms and position 9850 ms give 150 < 200, so playback
                // restarts at 0; at 9700 ms it resumes in place.
                if (player.getDuration() - player.getCurrentPosition() < 200) {//如果结束前200ms，点击播放，重头开始
                    player.seekTo(0);
                }
                player.play();
            }
        } catch (Exception e) {
            Logger.logError(TAG, "exo start error:" + e.getMessage());
            reportError(202, 0);
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no player exists. Otherwise the callback gets code w, extra i and a fixed
     * message, and reset replaces the player, so the media must be set again. Callers use 201
     * prepare, 202 start, 203 pause, 205 stop, 208 setSurface and 209 setVolume.
     */
    public void reportError(int w, int i) {
        if (player != null) {
            if (callback != null) {
                callback.onError(w, i, "see code");
            }
            reset();
        }
    }

    @Override
    public void prepare() {
        try {
            // With no player the call throws; the exception is logged, and reportError then does
            // nothing because player is null.
            frameRendered = false;
            preparing = true;
            player.prepare();
        } catch (Exception e) {
            Logger.logError(TAG, "exo prepare error:" + e.getMessage());
            reportError(201, 0);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLooping() {
        if (player != null) {
            try {
                return player.getRepeatMode() == Player.REPEAT_MODE_ALL;
            } catch (Exception e) {
                Logger.logError(TAG, "exo isLoop error:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public int[] getVideoSize() {
        if (player != null) {
            return new int[]{player.getVideoSize().width, player.getVideoSize().height};
        } else return new int[0];

    }

    @Override
    public ArrayList<int[]> getResolutions() {
        ArrayList<int[]> resolutions = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(i);
                    if (trackGroupArray.length > 0) {
                        TrackGroup trackGroup = trackGroupArray.get(0);
                        for (int j = 0; j < trackGroup.length; j++) {
                            resolutions.add(new int[]{trackGroup.getFormat(j).width, trackGroup.getFormat(j).height});
                        }
                    }
                    break;
                }
            }
        }
        return resolutions;
    }

    @Override
    public void pause() {
        try {
            if (player != null) player.pause();
        } catch (Throwable e) {
            Logger.logError(TAG, "exo pause error:" + e.getMessage());
            reportError(203, 0);
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                Logger.logError(TAG, "exo stop error:" + e.getMessage());
                reportError(205, 0);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        if (player != null) {
            // Muted before release; clearing trackSelector makes the next initPlayer create a new
            // one.
            player.setVolume(0);
            player.removeListener(this);
            player.release();
            surface = null;
            trackSelector = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            if (player != null) return player.getCurrentPosition();
        } catch (Exception e) {
            Logger.logError(TAG, "exo getCurrent error:" + e.getMessage());
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        try {
            if (player != null) return player.getDuration();
        } catch (Exception e) {
            Logger.logError(TAG, "exo getDuration error:" + e.getMessage());
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public void reset() {
        // The old player is released and a new one is built even if release threw, so the flags
        // and player always start fresh.
        preparing = false;
        frameRendered = false;
        try {
            if (player != null) {
                player.clearVideoSurface();
                player.release();
            }
        } catch (Exception e) {
            Logger.logError(TAG, "exo reset error:" + e.getMessage());
            e.printStackTrace();
        }
        initPlayer();
    }

    public void initPlayer() {
        preparing = false;
        frameRendered = false;
        // The selector is reused, but its overrides are cleared so a resolution chosen for earlier
        // media no longer applies.
        if (trackSelector == null) {
            trackSelector = new DefaultTrackSelector(AppContext.getApplication());
        }
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters().buildUpon()
                .clearSelectionOverrides()
                .build();
        trackSelector.setParameters(parameters);
        player = new SimpleExoPlayer.Builder(AppContext.getApplication())
                .setTrackSelector(trackSelector)
                .build();
        // Looping and the surface set earlier are reapplied to the new player.
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        attachListener();
        if (surface != null) player.setVideoSurface(surface);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                // Buffering is always reported with the fixed value 99.
                if (callback != null) callback.onBuffering(99);
                break;
            case Player.STATE_ENDED:
                if (callback != null) callback.onCompletion();
                break;
            case Player.STATE_READY:
                // Only the first READY after prepare counts; READY after buffering or a seek does
                // not fire onPrepared again.
                if (preparing) {
                    preparing = false;

                    if (callback != null) callback.onPrepared();
                }
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error type is passed as both codes, along with the exception message.
        callback.onError(error.type, error.type, error.getMessage());
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
        // Only seek discontinuities raise onSeekComplete; other reasons are ignored.
        if (Player.DISCONTINUITY_REASON_SEEK == reason) {
            if (callback != null) callback.onSeekComplete();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        frameRendered = true;
        // While preparing, the notice is held back and start sends it instead through
        // frameRendered.
        if (!preparing) {
            if (callback != null)
                callback.onInfo(3, 0);
        }
    }


    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Only width and height are passed on.
        if (callback != null) callback.onVideoSizeChanged(width, height);
    }

    @Override
    public void onCues(List<Cue> cues) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }


}
