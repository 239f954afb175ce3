/*
 * Playback runs setDataSource, then prepare, then the controller's onPrepared callback, which
 * calls start when autoPlay is on. onCompletion then either loops or moves to COMPLETE. setState
 * is the one place that notifies the state listener and the UI and that kicks off progress
 * polling. While playing, progressTask refreshes position and duration every 500 ms. autoPlay is
 * the flag that start, pause and resume flip while preparation is still running. The drawing
 * surface arrives from the TextureView callbacks independently of that order and is handed to the
 * controller whenever it exists. Texture sizing follows both the video size and the view size.
 */
package cn.jiguang.vaas.content.player.ylplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import cn.jiguang.vaas.content.player.ylplayer.ui.PlayerComponent;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

import java.util.ArrayList;

/**
 * The player view: plays one source on the system media player (AndroidMediaPlayer) into a
 * texture, keeps the PlayerState and the PlayData of the play, and tells its callback, its state
 * listener and its player UI what happens. Looping is done here, so each new round is reported as
 * a start. A player that is only preloading (prepare action) does not start on its own unless
 * autoPlay is set.
 */
public class JGPlayerView extends FrameLayout implements PlayerListener, TextureView.SurfaceTextureListener {
    /**
     * The back end in use, as JGPlayerConfig's MEDIA_MODEL_* values; only the system player is
     * built in.
     */
    public static int playerType = JGPlayerConfig.MEDIA_MODEL_SYSTEM;

    /**
     * The constructor registers this view as the controller's callback, so prepared, completion,
     * error, info, buffering and size events all come back through the PlayerListener methods
     * below.
     */
    private final PlayerController controller = new AndroidMediaPlayer();
    private final TextureView textureView;
    /**
     * This single object is updated in place and passed to the UI and listeners, so they see later
     * changes to it.
     */
    private final PlayData playData = new PlayData();
    /**
     * The handler is bound to the main looper, so progressTask always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Surface surface;
    private PlayerState state = PlayerState.RESET;
    private PlayerViewAdapter callback;
    private PlayerStateListener stateListener;
    private PlayerComponent playerUI;
    private boolean prepareAction;
    /**
     * The default is true, so a prepared source starts unless pause or setAutoPlay clears the flag
     * first.
     */
    private boolean autoPlay = true;
    private boolean looping;
    /**
     * This is set at the first rendered frame and cleared by setDataSource, reset and release.
     */
    private boolean rendering;
    private boolean active = true;
    private float style = PlayerStyle.STYLE_MATCH.value;
    private int surfaceModel = JGPlayerConfig.SURFACE_MODEL_CROP;
    private int videoWidth;
    private int videoHeight;

    /**
     * The task reposts itself only while the state is START or RESUME. Any other state at run time
     * ends the chain, so a pause needs no explicit removal.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == PlayerState.START || state == PlayerState.RESUME) {
                playData.pos = controller.getCurrentPosition();
                playData.duration = controller.getDuration();
                if (callback != null) {
                    callback.onProgress(JGPlayerView.this, playData.pos, playData.duration);
                }
                if (playerUI != null) {
                    playerUI.onDataChanged(playData);
                }
                handler.postDelayed(this, 500);
            }
        }
    };

    public JGPlayerView(Context context) {
        super(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller.setCallback(this);
    }

    public PlayData getPlayData() {
        return playData;
    }

    public PlayerState getState() {
        return state;
    }

    private void setState(PlayerState newState) {
        // Same-state calls are dropped, so listeners never see a transition from a state to
        // itself.
        if (newState == state) {
            return;
        }
        PlayerState oldState = state;
        state = newState;
        if (newState == PlayerState.START || newState == PlayerState.RESUME) {
            // Removing before posting keeps at most one polling chain alive when START and RESUME
            // follow each other quickly.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
        if (stateListener != null) {
            stateListener.onStateChanged(this, oldState, newState);
        }
        if (playerUI != null) {
            playerUI.onStateChanged(playData, oldState, newState);
        }
    }

    public void setPlayerCallback(PlayerViewAdapter callback) {
        this.callback = callback;
    }

    public void setOnPlayerStateChanged(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    public void setPlayerUI(PlayerComponent ui) {
        playerUI = ui;
        if (ui != null) {
            // The current data is pushed at once, so a UI attached mid-play shows current values.
            ui.onDataChanged(playData);
        }
    }

    public PlayerComponent getPlayerUI() {
        return playerUI;
    }

    /**
     * Marks the player as preloading (nothing of its preparation is reported) or as playing for
     * the user.
     */
    public void setPrepareAction(boolean prepareAction) {
        this.prepareAction = prepareAction;
    }

    public boolean isPrepareAction() {
        return prepareAction;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDataSource(String url) {
        rendering = false;
        controller.setDataSource(url);
        // If the state is already RESET, nobody is notified of the new source.
        setState(PlayerState.RESET);
    }

    /**
     * Prepares the source; it starts when prepared only if autoPlay is set.
     */
    public void prepare() {
        setState(PlayerState.PREPARING);
        // The difference between this uptime value and preparedTime, set in onPrepared, is the
        // preparation time. For example, 1200 and 1650 give 450 ms.
        playData.prepareTime = android.os.SystemClock.uptimeMillis();
        controller.prepare();
    }

    public void prepareAsync() {
        // Both paths share prepare, so the result always arrives through onPrepared.
        prepare();
    }

    public void prepareAndStart() {
        // Forcing the flag makes onPrepared call start.
        autoPlay = true;
        prepare();
    }

    /**
     * Starts a prepared or finished play; while preparing, makes it start once prepared.
     */
    public void start() {
        if (state == PlayerState.PREPARING) {
            // Only the flag is set here, and onPrepared performs the actual start.
            autoPlay = true;
            return;
        }
        // In START, RESUME, RESET, ERROR or RELEASE, start does nothing, so calling it while
        // playing has no effect.
        if (state == PlayerState.PREPARED || state == PlayerState.COMPLETE || state == PlayerState.PAUSE
                || state == PlayerState.STOP) {
            if (state == PlayerState.COMPLETE) {
                // Restarting after COMPLETE rewinds to 0 and counts one more round in rn.
                controller.seekTo(0);
                playData.rn++;
            }
            controller.start();
            setState(PlayerState.START);
            if (callback != null) {
                callback.onStart(this);
                callback.onPlayingChanged(this, true);
            }
        }
    }

    public void pause() {
        if (state == PlayerState.START || state == PlayerState.RESUME) {
            controller.pause();
            setState(PlayerState.PAUSE);
            if (callback != null) {
                callback.onPause(this);
                callback.onPlayingChanged(this, false);
            }
        } else if (state == PlayerState.PREPARING) {
            // Clearing the flag during preparation makes onPrepared stop at PREPARED.
            autoPlay = false;
        }
    }

    public void resume() {
        if (state == PlayerState.PAUSE) {
            controller.start();
            // Resuming from PAUSE moves to RESUME rather than START and calls no onStart, so
            // onStart marks only fresh starts and new rounds.
            setState(PlayerState.RESUME);
            if (callback != null) {
                callback.onPlayingChanged(this, true);
            }
        } else if (state == PlayerState.PREPARED) {
            start();
        } else if (state == PlayerState.PREPARING) {
            autoPlay = true;
        }
    }

    public void replay() {
        // The rewind comes first. From PAUSE the play resumes at 0, and from COMPLETE start
        // rewinds again and counts a round. In START or RESUME start does nothing, so playback
        // simply jumps back to 0.
        controller.seekTo(0);
        if (state == PlayerState.PAUSE) {
            resume();
        } else {
            start();
        }
    }

    public void stop() {
        handler.removeCallbacks(progressTask);
        // The controller is only stopped once it has left RESET or RELEASE. In those states only
        // the state changes, and onStop is still reported, even when the state is already STOP.
        if (state != PlayerState.RESET && state != PlayerState.RELEASE) {
            controller.stop();
        }
        setState(PlayerState.STOP);
        if (callback != null) {
            callback.onStop(this);
        }
    }

    public void reset() {
        // Polling is cancelled first, so no progress tick runs against a reset controller.
        handler.removeCallbacks(progressTask);
        rendering = false;
        controller.reset();
        setState(PlayerState.RESET);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        rendering = false;
        controller.release();
        setState(PlayerState.RELEASE);
    }

    public void seekTo(long position) {
        // This changes neither the state nor seek_count, which only onSeekStart counts.
        controller.seekTo(position);
    }

    /**
     * Counts a seek the user began with a gesture.
     */
    public void onSeekStart() {
        playData.seek_count++;
    }

    public long getCurrentPosition() {
        return controller.getCurrentPosition();
    }

    public long getDuration() {
        return controller.getDuration();
    }

    public void setSpeed(float speed) {
        controller.setSpeed(speed);
    }

    public void setVolume(float left, float right) {
        controller.setVolume(left, right);
    }

    public void switchVideoSize(int width, int height) {
        controller.setResolution(width, height);
    }

    /**
     * The sizes the source offers, widest first.
     */
    public ArrayList<int[]> getAllSize() {
        return controller.getResolutions();
    }

    /**
     * Reports an error that happened outside the media player, e.g. no play address.
     */
    public void dispatchError(int what, int extra, String msg) {
        // Going through onError gives outside errors the same ERROR state, message and callback as
        // media-player errors.
        onError(what, extra, msg);
    }

    public float getStyle() {
        return style;
    }

    /**
     * The width to height ratio of the player; STYLE_MATCH and below fill the container.
     */
    public void setStyle(float style) {
        this.style = style;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    public void setRadius(final int radius) {
        if (radius <= 0) {
            // A radius of 0 or less only turns clipping off and leaves any earlier outline
            // provider in place.
            setClipToOutline(false);
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is taken from the view's current size each time it is computed, so
                // it follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /**
     * JGPlayerConfig.SURFACE_MODEL_FIT shows the whole picture, SURFACE_MODEL_CROP fills the view.
     */
    public void setSurfaceModel(int surfaceModel) {
        this.surfaceModel = surfaceModel;
        // The refit happens at once, but it does nothing until both the video size and the view
        // size are known.
        fitTexture();
    }

    public Bitmap getBitmap() {
        return textureView.isAvailable() ? textureView.getBitmap() : null;
    }

    /**
     * Ready once its texture can be drawn on.
     */
    public boolean isReady() {
        return textureView.isAvailable();
    }

    public boolean isRendering() {
        // This is true only after a frame has rendered since the last source change, reset or
        // release, and only while the view is activated.
        return rendering && active;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public void showRender() {
        textureView.setVisibility(VISIBLE);
    }

    public void hideRender() {
        textureView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For styles above STYLE_MATCH the height is forced to width / style. For example, width
        // 1080 at STYLE_16_9 gives (int) 607.5, which is 607 px. STYLE_MATCH and below keep the
        // given height spec.
        if (style > PlayerStyle.STYLE_MATCH.value && MeasureSpec.getSize(widthMeasureSpec) > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / style), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These are the full view size, while showWith and showHeight hold the texture's size
        // after fitting.
        playData.viewWith = w;
        playData.viewHeight = h;
        fitTexture();
    }

    private void fitTexture() {
        // The method returns until onVideoSizeChanged and a layout have both supplied sizes, which
        // also avoids dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float scaleX = (float) getWidth() / videoWidth;
        float scaleY = (float) getHeight() / videoHeight;
        // FIT takes the smaller scale and CROP the larger. For a 1080×1920 view and a 1920×1080
        // video, FIT gives 0.5625, which is 1080×607. CROP gives about 1.778, which is 3413×1920,
        // centred with the sides cut off by this view.
        float scale = surfaceModel == JGPlayerConfig.SURFACE_MODEL_FIT ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        params.width = (int) (videoWidth * scale);
        params.height = (int) (videoHeight * scale);
        params.gravity = Gravity.CENTER;
        textureView.setLayoutParams(params);
        playData.showWith = params.width;
        playData.showHeight = params.height;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // The surface can arrive before or after a source is set, and it is handed over whenever
        // the texture exists.
        controller.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is released, so it stops drawing into it.
        // Returning true lets the TextureView release the SurfaceTexture itself.
        controller.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onPrepared() {
        playData.preparedTime = android.os.SystemClock.uptimeMillis();
        // The duration is known once prepared. Hosts get onPrepared before any auto start.
        playData.duration = controller.getDuration();
        setState(PlayerState.PREPARED);
        if (callback != null) {
            callback.onPrepared(this);
        }
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void onCompletion() {
        handler.removeCallbacks(progressTask);
        if (looping) {
            // When looping, the state stays START or RESUME and setState is not called. Polling is
            // therefore reposted here directly, and the state listener and UI see no change.
            controller.seekTo(0);
            controller.start();
            handler.post(progressTask);
            playData.rn++;
            if (callback != null) {
                callback.onStart(this);
            }
            return;
        }
        setState(PlayerState.COMPLETE);
        if (callback != null) {
            callback.onCompletion(this);
            callback.onPlayingChanged(this, false);
        }
    }

    @Override
    public void onError(int what, int extra, String errMsg) {
        handler.removeCallbacks(progressTask);
        // The message appends what and extra. For example, "io", 1 and 2 give "io (1,2)", and a
        // null message gives "null (1,2)".
        playData.msg = errMsg + " (" + what + "," + extra + ")";
        setState(PlayerState.ERROR);
        if (callback != null) {
            callback.onError(this, what, extra);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            rendering = true;
        }
        if (callback != null) {
            // Buffering start and end are also reported as onBufferStateChanged(true or false)
            // before the generic onInfo call.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                callback.onBufferStateChanged(this, what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
            }
            callback.onInfo(this, what, extra);
        }
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onBuffering(int percent) {
        if (callback != null) {
            callback.onBuffering(this, percent);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // The video size is kept so fitTexture can run again when the view size changes later.
        videoWidth = width;
        videoHeight = height;
        playData.videoWith = width;
        playData.videoHeight = height;
        fitTexture();
        if (callback != null) {
            callback.onVideoSize(this, width, height);
        }
    }
}
