/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by a registry): the video
 * view the goods, order and chat screens put in their layouts. A FrameLayout, built in code, with
 * a TextureView (video kept to its aspect ratio), the cover set by setThumbImageView (shown until
 * playback starts and after it ends), a centre play button, a loading spinner, a top bar with the
 * back button and title, and a full-screen button bottom right (the screens set what back and
 * full-screen do). setUp(url, cache, title) only sets the source; startPlayLogic() (or the play
 * button) prepares it from the start and plays; a tap on the video pauses, the play button or
 * onVideoResume() continues from the same point. Playback goes through GSYVideoManager (one video
 * at a time) on an ijk-API player over android.media.MediaPlayer; caching while playing is not
 * done (the cache flag is ignored). A source that fails leaves the view idle with the play button
 * shown, so the user can retry. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final String TAG = "StandardGSYVideoPlayer";
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;
    private static final int STATE_AUTO_COMPLETE = 6;
    private static final int STATE_ERROR = 7;
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;

    private final TextureView textureView;
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final ProgressBar loading;
    private final ImageView backButton;
    private final TextView titleView;
    private final ImageView fullscreenButton;

    private String url;
    private IjkMediaPlayer player;
    private Surface surface;
    private int state = STATE_NORMAL;
    private boolean pauseWhenPrepared;
    /**
     * Buffering is kept as a flag beside the playing state here, while GSY gives it its own state,
     * playing-buffering-start (3), so these constants skip that value.
     */
    private boolean buffering;
    private int videoWidth;
    private int videoHeight;
    private boolean rotateViewAuto;
    private boolean lockLand;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) {
                    player.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // In this stub a tap on the video while it plays pauses it, unlike GSY, where a tap on the
        // video shows or hides the control bars and pausing is left to the play button.
        textureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    onVideoPause();
                }
            }
        });

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int button = dp(48);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClicked();
            }
        });
        addView(startButton, new LayoutParams(button, button, Gravity.CENTER));

        loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        addView(loading, new LayoutParams(button, button, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(dp(8), dp(8), dp(8), dp(8));
        topBar.addView(backButton, new LinearLayout.LayoutParams(button, button));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        topBar.addView(titleView, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setPadding(dp(8), dp(8), dp(8), dp(8));
        addView(fullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));

        updateViews();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public boolean isLockLand() {
        return lockLand;
    }

    /** Shows view as the cover; the same view may be set again. */
    public void setThumbImageView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the source without playing it. A different url stops what this view was playing;
     * the same url leaves a running playback alone. The cache flag is not used.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (player != null && !TextUtils.equals(url, this.url)) {
            releasePlayer();
            state = STATE_NORMAL;
        }
        this.url = url;
        titleView.setText(title == null ? "" : title);
        updateViews();
        return true;
    }

    /** Prepares the source from the start and plays it once prepared. */
    public void startPlayLogic() {
        releasePlayer();
        videoWidth = 0;
        videoHeight = 0;
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "startPlayLogic: no url set");
            state = STATE_ERROR;
            updateViews();
            return;
        }
        final IjkMediaPlayer created = GSYVideoManager.instance().newPlayer(url, new Runnable() {
            @Override
            public void run() {
                // Another player view took the media player over.
                player = null;
                state = STATE_NORMAL;
                updateViews();
            }
        });
        player = created;
        created.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mp != player) {
                    return;
                }
                if (pauseWhenPrepared) {
                    pauseWhenPrepared = false;
                    state = STATE_PAUSE;
                } else {
                    created.start();
                    state = STATE_PLAYING;
                }
                updateViews();
            }
        });
        created.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mp != player) {
                    return;
                }
                releasePlayer();
                state = STATE_AUTO_COMPLETE;
                updateViews();
            }
        });
        created.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (mp != player) {
                    return true;
                }
                Log.w(TAG, "playback error " + what + "/" + extra + " for " + url);
                releasePlayer();
                state = STATE_ERROR;
                updateViews();
                return true;
            }
        });
        created.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (mp != player) {
                    return false;
                }
                if (what == MEDIA_INFO_BUFFERING_START) {
                    buffering = true;
                } else if (what == MEDIA_INFO_BUFFERING_END || what == MEDIA_INFO_VIDEO_RENDERING_START) {
                    buffering = false;
                }
                updateViews();
                return false;
            }
        });
        created.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                if (mp != player) {
                    return;
                }
                videoWidth = width;
                videoHeight = height;
                fitTexture();
            }
        });
        if (surface != null) {
            created.setSurface(surface);
        }
        try {
            created.setDataSource(url);
            created.prepareAsync();
            state = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + url, e);
            releasePlayer();
            state = STATE_ERROR;
        }
        updateViews();
    }

    public boolean isInPlayingState() {
        return state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_PAUSE;
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING && player != null) {
            try {
                player.pause();
            } catch (IllegalStateException e) {
                Log.w(TAG, "pause failed", e);
            }
            state = STATE_PAUSE;
            updateViews();
        } else if (state == STATE_PREPARING) {
            pauseWhenPrepared = true;
        }
    }

    public void onVideoResume() {
        if (state == STATE_PAUSE && player != null) {
            try {
                player.start();
                state = STATE_PLAYING;
            } catch (IllegalStateException e) {
                Log.w(TAG, "resume failed", e);
                releasePlayer();
                state = STATE_ERROR;
            }
            updateViews();
        } else if (state == STATE_PREPARING) {
            pauseWhenPrepared = false;
        }
    }

    public void release() {
        releasePlayer();
        state = STATE_NORMAL;
        updateViews();
    }

    private void releasePlayer() {
        pauseWhenPrepared = false;
        buffering = false;
        if (player != null) {
            IjkMediaPlayer old = player;
            player = null;
            GSYVideoManager.instance().releasePlayer(old);
        }
    }

    private void onStartClicked() {
        switch (state) {
            case STATE_PLAYING:
                onVideoPause();
                break;
            case STATE_PAUSE:
                onVideoResume();
                break;
            case STATE_PREPARING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    private void updateViews() {
        boolean idle = state == STATE_NORMAL || state == STATE_AUTO_COMPLETE || state == STATE_ERROR;
        thumbContainer.setVisibility(idle || state == STATE_PREPARING ? VISIBLE : GONE);
        startButton.setVisibility(idle || state == STATE_PAUSE ? VISIBLE : GONE);
        loading.setVisibility(state == STATE_PREPARING || (state == STATE_PLAYING && buffering) ? VISIBLE : GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                fitTexture();
            }
        });
    }

    /** Keeps the video's aspect ratio inside this view (letterboxed). */
    private void fitTexture() {
        int width = getWidth();
        int height = getHeight();
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if ((long) videoWidth * height > (long) videoHeight * width) {
            params.width = width;
            params.height = (int) ((long) width * videoHeight / videoWidth);
        } else {
            params.height = height;
            params.width = (int) ((long) height * videoWidth / videoHeight);
        }
        textureView.setLayoutParams(params);
    }
}
