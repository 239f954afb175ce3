/*
 * Lays a transparent touch layer over the player and turns drags into seeking, volume or
 * window-brightness changes, while passing single taps through to the views beneath. onDown saves
 * the starting event, position, volume and brightness. Each onScroll measures the finger's offset
 * from that saved event, so changes are relative to where the touch began and are not summed step
 * by step. The first deciding scroll fixes gestureMode for the rest of the touch, and onUp hides
 * the overlays and applies a pending seek. createView, onPause and onStateChanged turn gesture
 * handling on or off from the host's full-screen flag, and onStateChanged also checks the player
 * state.
 */
package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.common.util.SystemUtils;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

public class TouchGestureUi extends BasePlayerComponent {


    TouchView touchView;

    private SunView sunView;
    private SoundView soundView;
    private ViewGroup volumeContainer;
    private ProgressBar volumeProgress;
    /**
     * Host volume at touch start, the base for vertical drags on the right half.
     */
    private int downVolume;
    /**
     * Brightness at touch start on a 0 to 255 scale, the base for vertical drags on the left half.
     */
    private int downBrightness;
    /**
     * Last brightness applied to the window on a 0 to 255 scale. It starts from the system setting
     * read in createView.
     */
    private int brightness;
    private ViewGroup timeContainer;
    private TextView currentTimeText;
    private TextView totalTimeText;

    // -1 undecided, 0 seeking, 1 volume, 2 brightness
    private int gestureMode = -1;
    /**
     * Position chosen by a horizontal drag. The player seeks to it only when the finger lifts.
     */
    private long seekTarget;
    /**
     * Copy of the down event, recycled when the next down arrives. It is also replayed to the
     * parent on a single tap.
     */
    private MotionEvent downEvent;
    /**
     * Total length cached by updateDuration, used to cap seek targets.
     */
    private long duration;
    /**
     * Read in createView, onStateChanged and onDestroy. setGestureEnabled does not write this
     * field.
     */
    private boolean gestureEnabled = true;
    /**
     * Playback position at touch start; horizontal drags seek relative to it.
     */
    private long downPosition;

    @Override
    public int getPriority() {
        return R.id.root_touch;
    }

    /**
     * Inflates the touch layer, enables gestures only if the host is already in full screen, and
     * caches the volume, brightness and time overlays. hostRef.get() is used here without a null
     * check, so the host must be attached before the view is built.
     */
    @Override
    protected View createView(ViewGroup parent) {
        touchView = (TouchView) LayoutInflater.from(parent.getContext()).inflate(R.layout.jg_touch_player_ui, parent, false);
        if (gestureEnabled) {
            setGestureEnabled(hostRef.get().isFullScreen());
        }
        volumeContainer = (ViewGroup) touchView.findViewById(R.id.volume_container);
        soundView = touchView.findViewById(R.id.sound_view);
        sunView = touchView.findViewById(R.id.sun_view);
        volumeProgress = touchView.findViewById(R.id.volume_progress);
        brightness = SystemUtils.getScreenBrightness(parent.getContext());
        currentTimeText = touchView.findViewById(R.id.time_now);
        totalTimeText = touchView.findViewById(R.id.time_total);
        timeContainer = touchView.findViewById(R.id.time_container);
        updateDuration();
        touchView.setOnGestureListener(new TouchView.GestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (downEvent != null) downEvent.recycle();
                downEvent = MotionEvent.obtain(e);
                downBrightness = brightness;
                if (hostRef != null && hostRef.get() != null) {
                    downPosition = hostRef.get().getCurrentPosition();
                    downVolume = hostRef.get().getCurrentVolume();
                }
                gestureMode = -1;
                return true;
            }

            @Override
            boolean onUp(MotionEvent e) {
                volumeContainer.setVisibility(View.GONE);
                timeContainer.setVisibility(View.GONE);
                if (gestureMode == 0 && hostRef != null && hostRef.get() != null) {
                    hostRef.get().seekTo(seekTarget);
                }
                gestureMode = -1;
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The layer hides itself, then replays the down and up events into the parent so a
                // child under the touch gets the tap. It turns visible again on the next frame.
                // The obtained up event is recycled after dispatch.
                touchView.setVisibility(View.GONE);
                ViewGroup rootView = (ViewGroup) touchView.getParent();
                rootView.dispatchTouchEvent(downEvent);
                MotionEvent upEvent = MotionEvent.obtain(e);
                rootView.dispatchTouchEvent(upEvent);
                upEvent.recycle();
                touchView.post(new Runnable() {
                    @Override
                    public void run() {
                        touchView.setVisibility(View.VISIBLE);
                    }
                });
                return true;
            }


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                // The mode is chosen only while it is undecided. A first step with more horizontal
                // than vertical movement picks seeking. Otherwise the else branch picks volume or
                // brightness from the side of the screen where the touch began.
                if (gestureMode == -1) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        gestureMode = 0;
                    }
                }
                if (gestureMode == 0) {
                    // Seeking applies only when the player state value lies strictly between
                    // PREPARED and STOP.
                    if (hostRef != null
                            && hostRef.get() != null
                            && hostRef.get().getPlayerState().value > PlayerState.PREPARED.value
                            && hostRef.get().getPlayerState().value < PlayerState.STOP.value
                    ) {
                        // A start position of zero or less is read again from the host.
                        if (downPosition <= 0) {
                            downPosition = hostRef.get().getCurrentPosition();
                        }
                        // The offset is measured from the saved down event, so the full view width
                        // maps to 1.8 times the duration. For example, duration 100000, width 1000
                        // px, a 200 px move right and a start of 10000 give 100000 * 200 / 1000 *
                        // 1.8 + 10000 = 46000.
                        float distance = e2.getX() - downEvent.getX();
                        float seekPos = hostRef.get().getDuration() * distance / touchView.getWidth() * 1.8f + downPosition;
                        seekPos = seekPos < 0 ? 0 : seekPos;
                        // Targets at or past the cached duration are pulled back to 500 before the
                        // end.
                        seekPos = seekPos >= duration ? duration - 500 : seekPos;
                        // The target and text change only when the new position differs by more
                        // than 500, which limits text updates during small moves. The first change
                        // also shows the time overlay and tells the player view a seek is
                        // starting.
                        if (Math.abs(seekTarget - seekPos) > 500) {
                            seekTarget = (long) seekPos;
                            if (timeContainer.getVisibility() != View.VISIBLE) {
                                timeContainer.setVisibility(View.VISIBLE);
                                hostRef.get().getCurrentPlayerView().onSeekStart();
                            }
                            // Time values are divided by 1000 before formatting.
                            currentTimeText.setText(MiscUtil.formatDuration(seekTarget / 1000));
                        }
                    }
                } else if (hostRef != null && hostRef.get() != null) {
                    float oldScale;
                    // Touches that start on the right half change volume; touches on the left half
                    // change brightness.
                    if (e1.getX() > touchView.getWidth() / 2.0f) {
                        oldScale = (downEvent.getY() - e2.getY());
                        // Upward movement raises volume, and the full view height maps to 1.8
                        // times the maximum. For example, maximum 15, height 1000 px, a 200 px
                        // move up and a start of 5 give 15 * 200 / 1000 * 1.8 + 5 = 10.4, so the
                        // target is 10 and the progress 1040 of 1500.
                        float newScale = hostRef.get().getMaxVolume() * oldScale / touchView.getHeight() * 1.8f + downVolume;
                        final int target = (int) newScale;
                        // The bars use a scale 100 times finer than volume steps, so they move
                        // smoothly between whole steps.
                        newScale *= 100;
                        if (gestureMode != 1) {
                            gestureMode = 1;
                            sunView.setVisibility(View.GONE);
                            soundView.setVisibility(View.VISIBLE);
                            soundView.setMaxProgress(hostRef.get().getMaxVolume() * 100);
                            volumeProgress.setMax(hostRef.get().getMaxVolume() * 100);
                            volumeContainer.setVisibility(View.VISIBLE);
                        }
                        newScale = newScale < 0 ? 0 : newScale;
                        volumeProgress.setProgress((int) (newScale));
                        soundView.setProgress(newScale);
                        // setVolume is called only when the whole-step target differs from the
                        // current volume.
                        if (target == hostRef.get().getCurrentVolume()) {
                            return true;
                        }
                        hostRef.get().setVolume(target);
                    } else {
                        // The full view height maps to 1.5 times the 0 to 255 range. A 200 px move
                        // up on a 1000 px view adds 76 (76.5 truncated), so a start of 100 gives
                        // 176, capped at 255.
                        oldScale = (downEvent.getY() - e2.getY()) * 255.0f / touchView.getHeight() * 1.5f;
                        brightness = (int) (oldScale) + downBrightness;
                        brightness = brightness > 255 ? 255 : brightness;
                        // Brightness is applied only to a hosting Activity's window. For other
                        // contexts the window and the overlay are left untouched.
                        if (touchView.getContext() instanceof Activity) {
                            Window window = ((Activity) touchView.getContext()).getWindow();
                            WindowManager.LayoutParams lp = window.getAttributes();
                            // Values at or below 0 map to 1/255 so the window never turns fully
                            // dark.
                            lp.screenBrightness = (brightness <= 0) ? (1 / 255.0f) : brightness / 255.0f;
                            //设置当前activity的亮度
                            window.setAttributes(lp);
                            if (gestureMode != 2) {
                                gestureMode = 2;
                                soundView.setVisibility(View.GONE);
                                sunView.setVisibility(View.VISIBLE);
                                sunView.setMaxProgress(255);
                                volumeProgress.setMax(255);
                                volumeContainer.setVisibility(View.VISIBLE);
                            }
                            // Negative values are clamped to 0 for the display only after the
                            // window has been set.
                            if (brightness < 0) {
                                brightness = 0;
                            }
                            sunView.setProgress(brightness);
                            volumeProgress.setProgress(brightness);
                        }
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }
        });

        return touchView;
    }

    /**
     * Refreshes the cached duration, then sets gestures. They are turned on in full screen while
     * the state value is from PREPARED up to but not including COMPLETE. In that range, when not
     * in full screen and gestureEnabled is false, they are left unchanged. In every other case
     * they are turned off.
     */
    @Override
    public void onStateChanged(PlayData data, PlayerState oldState, PlayerState newState) {
        super.onStateChanged(data, oldState, newState);
        updateDuration();
        if (hostRef.get() != null && newState.value >= PlayerState.PREPARED.value && newState.value < PlayerState.COMPLETE.value) {
            if (hostRef.get().isFullScreen()) {
                setGestureEnabled(true);
                return;
            } else if (!gestureEnabled) {
                return;
            }
        }
        setGestureEnabled(false);
    }

    /**
     * Forwards the flag to the touch layer once it exists; before createView the call has no
     * effect.
     */
    public void setGestureEnabled(boolean gestureEnabled) {
        if (touchView != null) {
            touchView.setGestureEnable(gestureEnabled);
        }
    }

    /**
     * Turns gestures on exactly when the host is in full screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        setGestureEnabled(hostRef != null && hostRef.get() != null && hostRef.get().isFullScreen());
    }

    /**
     * Restores the window brightness from the system value read at this point. A reading of -1
     * stays -1, which the window treats as no override; 0 or less becomes 1/255; any other value v
     * becomes v / 255. Gestures are then turned off if gestureEnabled is set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (touchView != null && touchView.getContext() instanceof Activity) {
            Window window = ((Activity) touchView.getContext()).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            brightness = SystemUtils.getScreenBrightness(touchView.getContext());
            lp.screenBrightness = (brightness == -1) ? -1 : (brightness <= 0) ? (1 / 255.0f) : brightness / 255.0f;
            //设置当前activity的亮度
            window.setAttributes(lp);
        }
        if (gestureEnabled) {
            setGestureEnabled(false);
        }
    }

    /**
     * Caches the duration and shows it after a slash. This happens only once the view exists and
     * the state value is from PREPARED up to but not including STOP.
     */
    void updateDuration() {
        if (totalTimeText != null && hostRef != null && hostRef.get() != null && hostRef.get().getPlayerState().value >= PlayerState.PREPARED.value && hostRef.get().getPlayerState().value < PlayerState.STOP.value) {
            duration = hostRef.get().getDuration();
            totalTimeText.setText(" / " + MiscUtil.formatDuration(duration / 1000));
        }
    }
}
