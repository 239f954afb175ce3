/*
 * Builds and drives the on-screen controls of a feed video player: play and pause, a seek bar with
 * played and total time, the title, buffering, completion and error panels, a full-screen toggle,
 * back buttons, and pop-up menus for playback speed and video size. Player callbacks
 * (onDataChanged, onStateChanged) push progress and state into the views. Clicks and seek-bar
 * drags call back into the host held by hostRef. The controls panel fades in on a tap and fades
 * out after 6 seconds. A single pending hideTask handles the fade, and each interaction cancels
 * and reposts it. The view fields are set only in createView, so most callbacks first check a view
 * field for null.
 */
package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.player.utils.TimeFormatter;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerView;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

import java.util.ArrayList;
import java.util.List;

public class FeedPlayerUi extends BasePlayerComponent implements View.OnClickListener {

    private ImageView playIcon;
    private ProgressBar loadingProgress;
    private SeekBar seekBar;
    private TextView titleView;
    private View uiContainer;
    private TextView playTimeText;
    private TextView totalTimeText;
    /**
     * Duration last written to totalTimeText. The total text is rewritten only when an update
     * carries a different duration. STOP or RESET resets this to 0, so the next update rewrites
     * the text.
     */
    private long lastDuration;
    private View bufferContainer;
    /**
     * Pending delayed fade-out of uiContainer posted by resetHideTimer. At most one is kept, and
     * it is cancelled while the user drags the seek bar.
     */
    private JobHandle hideTask;
    private View doneContainer;
    private View errorContainer;
    private ImageView expandButton;
    private ImageView backButton;
    private ImageView backDoneButton;
    private TextView speedButton;
    private TextView rateButton;
    /**
     * Most recently opened speed or size menu, kept so onDestroy can dismiss it.
     */
    private PgcPopSelector popSelector;
    private boolean showBack = false;
    /**
     * Left padding of the title in dp. It is applied only in createView, so setTitlePadding has an
     * effect only when called before the view is created.
     */
    private int titlePadding = 0;

    /**
     * True when the current video offers more than one size. It is set on PREPARED and is required
     * by showRateButton.
     */
    private boolean hasMultipleSizes = false;
    /**
     * Built on the first speed menu and reused after that, so later menus get the same option
     * objects.
     */
    List<SpeedOption> speedOptions = new ArrayList<>();
    List<ResolutionOption> rateOptions = new ArrayList<>();
    /**
     * True while the user drags the seek bar. While it is set, onDataChanged leaves the seek bar
     * alone so progress updates do not pull the thumb away from the finger.
     */
    private boolean seeking = false;

    /**
     * Makes the view visible at once and animates its alpha from 0 to 1 over 150 ms.
     */
    private void fadeIn(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "Alpha", 0, 1);
        animator.setDuration(150);
        animator.start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Animates alpha from 1 to 0 over 150 ms and sets the view GONE only when the animation ends.
     * The view therefore still reports VISIBLE during the fade.
     */
    private void fadeOut(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "Alpha", 1, 0);
        animator.setDuration(150);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Hides the controls panel and opens a pop-up with fixed speeds from 2.0x down to 0.7x, with
     * 1.0x preselected when the list is first built. Choosing one passes its factor to the host's
     * setSpeed; nothing happens if the host is gone.
     */
    private void showSpeedMenu() {
        fadeOut(uiContainer);
        if (speedOptions.isEmpty()) {
            speedOptions.add(new SpeedOption("2.0x", 2f, false));
            speedOptions.add(new SpeedOption("1.5x", 1.5f, false));
            speedOptions.add(new SpeedOption("1.2x", 1.2f, false));
            speedOptions.add(new SpeedOption("1.0x", 1f, true));
            speedOptions.add(new SpeedOption("0.7x", 0.7f, false));
        }

        popSelector = new PgcPopSelector<>(rootView.getContext());
        popSelector.setItems(speedOptions);
        popSelector.setListener(new PgcPopSelector.OnItemSelectListener<SpeedOption>() {
            @Override
            public void onItemSelected(int position, SpeedOption item) {
                if (hostRef.get() != null) {
                    hostRef.get().setSpeed(item.speed);
                }
            }
        });
        popSelector.show(rootView);
    }

    /**
     * Opens a pop-up with the sizes gathered on PREPARED. Picking one asks the current player view
     * to switch to that width and height and shows the entry's label on the button. The list is
     * empty until a PREPARED state reports more than one size.
     */
    private void showRateMenu() {
        popSelector = new PgcPopSelector<>(rootView.getContext());
        popSelector.setItems(rateOptions);
        popSelector.setListener(new PgcPopSelector.OnItemSelectListener<ResolutionOption>() {
            @Override
            public void onItemSelected(int position, ResolutionOption item) {
                if (hostRef.get() != null) {
                    hostRef.get().getCurrentPlayerView().switchVideoSize(item.width, item.height);
                    rateButton.setText(item.label);
                }
            }
        });
        popSelector.show(rootView);
    }


    /**
     * One entry of the size menu. A size-based entry is labeled with its width followed by P, so
     * width 1280 gives 1280P. A named entry has width and height 0.
     */
    public static class ResolutionOption implements Selectable {
        private int width;
        private int height;
        private String label;
        private boolean selected;

        public ResolutionOption(int width, int height, boolean selected) {
            this.height = height;
            this.width = width;
            this.selected = selected;
            this.label = width + "P";
        }

        public ResolutionOption(String name, boolean selected) {
            this.height = 0;
            this.width = 0;
            this.selected = selected;
            this.label = name;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * One entry of the speed menu: a display label and the playback factor passed to the host's
     * setSpeed.
     */
    public static class SpeedOption implements Selectable {
        private float speed;
        private String label;
        private boolean selected;

        public SpeedOption(String label, float speed, boolean selected) {
            this.label = label;
            this.speed = speed;
            this.selected = selected;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }
    }

    @Override
    public int getPriority() {
        return R.id.pgc_controller;
    }

    /**
     * Inflates the controls layout without a parent, caches its views, applies the title padding
     * and back-button visibility, and wires the listeners. A tap anywhere on the root toggles the
     * controls, and the speed and size buttons open their menus.
     */
    @Override
    protected View createView(final ViewGroup parent) {

        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jg_feed_player_ui, null);
        playIcon = rootView.findViewById(R.id.play_icon);
        loadingProgress = rootView.findViewById(R.id.video_progress);
        seekBar = rootView.findViewById(R.id.progress_bar);
        titleView = rootView.findViewById(R.id.video_title);
        titleView.setPadding(ScreenUtil.dpToPx(titlePadding), 0, 0, 0);
        uiContainer = rootView.findViewById(R.id.ui_container);
        playTimeText = rootView.findViewById(R.id.play_time);
        totalTimeText = rootView.findViewById(R.id.total_time);
        backButton = rootView.findViewById(R.id.ic_back);
        backDoneButton = rootView.findViewById(R.id.ic_back_done);
        backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        backDoneButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        View playDoneReLayout = rootView.findViewById(R.id.play_done_re_layout);
        bufferContainer = rootView.findViewById(R.id.buffer_container);
        doneContainer = rootView.findViewById(R.id.container_done);
        errorContainer = rootView.findViewById(R.id.container_error);
        expandButton = rootView.findViewById(R.id.btn_expand);
        speedButton = rootView.findViewById(R.id.btn_speed);
        rateButton = rootView.findViewById(R.id.btn_video_rate);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls();
            }
        });

        speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedMenu();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateMenu();
            }
        });

        seekBar.setEnabled(shouldShow());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user drags and programmatic updates, so the played-time text
                // follows every progress change.
                playTimeText.setText(TimeFormatter.formatDuration(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks a drag in progress and tells the player view a seek is starting. It also
                // cancels the pending fade, so the controls stay up for the whole drag.
                seeking = true;
                if (hostRef != null && hostRef.get() != null && hostRef.get().getCurrentPlayerView() != null) {
                    hostRef.get().getCurrentPlayerView().onSeekStart();
                }
                if (hideTask != null) {
                    hideTask.cancel();
                    hideTask = null;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is issued only when the finger lifts, using the bar's final progress.
                // The 6 second fade timer then restarts.
                if (hostRef != null && hostRef.get() != null) {
                    hostRef.get().seekTo(seekBar.getProgress());
                }
                seeking = false;
                resetHideTimer();
            }
        });
        loadingProgress.setVisibility(View.GONE);
        // Tapping the completion panel asks the current player view to replay.
        playDoneReLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostRef != null && hostRef.get() != null && hostRef.get().getCurrentPlayerView() != null) {
                    hostRef.get().getCurrentPlayerView().replay();
                }
            }
        });
        rootView.findViewById(R.id.player_err_retry_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostRef != null && hostRef.get() != null) {
                    hostRef.get().retry();
                    errorContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // A paused player resumes and shows the pause icon; any other state pauses and shows the
        // play icon. Either way the fade timer restarts.
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostRef != null && hostRef.get() != null && hostRef.get().getCurrentPlayerView() != null) {
                    if (hostRef.get().getCurrentPlayerView().getState() == PlayerState.PAUSE) {
                        hostRef.get().resume();
                        playIcon.setImageResource(R.drawable.jg_mp_ic_center_pause);
                    } else {
                        hostRef.get().pause();
                        playIcon.setImageResource(R.drawable.jg_mp_ic_center_play);
                    }
                    resetHideTimer();
                }
            }
        });
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostRef != null && hostRef.get() != null && hostRef.get().getCurrentPlayerView() != null) {
                    // The tag stays unset until onPause or onDestroy sets it. Unset or false
                    // counts as not full screen, so the tap enters full screen.
                    if (expandButton.getTag(R.id.jg_full_state) != null && (boolean) expandButton.getTag(R.id.jg_full_state)) {
                        hostRef.get().exitFullScreen();
                    } else {
                        hostRef.get().enterFullScreen();
                    }
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host reports it did not leave full screen, the tap acts as a system
                // back press on the hosting Activity. A context that is not an Activity leads to
                // no action.
                if (!hostRef.get().exitFullScreen()) {
                    Context context = backButton.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            }
        });
        backDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hostRef.get().exitFullScreen()) {
                    Context context = backButton.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).onBackPressed();
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void setFraction(float fraction) {
        super.setFraction(fraction);

    }

    /**
     * Copies the duration and position into the loading bar, and into the seek bar unless a drag
     * is in progress, then sets the title. The null check on loadingProgress stands for whether
     * createView has run, since all these views are set there together.
     */
    @Override
    public void onDataChanged(PlayData data) {
        super.onDataChanged(data);
        if (loadingProgress != null) {
            loadingProgress.setMax((int) data.duration);
            loadingProgress.setProgress((int) data.pos);
            if(!seeking) {
                seekBar.setMax((int) data.duration);
                seekBar.setProgress((int) data.pos);
            }
            titleView.setText(data.title);
        }
        if (totalTimeText != null && lastDuration != data.duration) {
            lastDuration = data.duration;
            totalTimeText.setText(TimeFormatter.formatDuration((int) data.duration));
        }
    }

    /**
     * Maps each new player state onto the views. The center icon shows play only when paused. STOP
     * and RESET zero both time texts and hide the loading bar. PREPARING alone shows the buffering
     * panel through onCreate, and every other state hides it through onRelease. COMPLETE alone
     * shows the done panel, ERROR alone shows the error panel, and RELEASE cancels the pending
     * fade.
     */
    @Override
    public void onStateChanged(PlayData data, PlayerState oldState, PlayerState newState) {
        super.onStateChanged(data, oldState, newState);
        if (playIcon != null) {
            playIcon.setImageResource(newState == PlayerState.PAUSE ? R.drawable.jg_mp_ic_center_play : R.drawable.jg_mp_ic_center_pause);
            if (newState == PlayerState.STOP|| newState == PlayerState.RESET) {
                playTimeText.setText("00:00");
                totalTimeText.setText("00:00");
                lastDuration = 0;
                loadingProgress.setVisibility(View.GONE);
            }
            if (newState == PlayerState.PREPARING) {
                loadingProgress.setVisibility(View.VISIBLE);
                onCreate();
            } else {
                onRelease();
            }
            if (newState == PlayerState.COMPLETE) {
                doneContainer.setVisibility(View.VISIBLE);
            } else {
                doneContainer.setVisibility(View.GONE);
            }
            if (newState == PlayerState.ERROR) {
                errorContainer.setVisibility(View.VISIBLE);
            } else {
                errorContainer.setVisibility(View.GONE);
            }
            if (newState == PlayerState.RELEASE) {
                if (hideTask != null) {
                    hideTask.cancel();
                }
            }
            // The size list is rebuilt on every PREPARED state. With one size or none, the
            // hasMultipleSizes flag and options are cleared and the rate button is hidden.
            if (newState == PlayerState.PREPARED) {
                ArrayList<int[]> allSize = hostRef.get().getCurrentPlayerView().getAllSize();
                if (allSize.size() <= 1) {
                    hasMultipleSizes = false;
                    rateOptions.clear();
                    rateButton.setVisibility(View.GONE);
                } else {
                    hasMultipleSizes = true;
                    rateOptions.clear();
                    // Each int[] is read as width at index 0 and height at index 1. For example,
                    // {1280, 720} becomes an entry labeled 1280P, not preselected.
                    for (int i = 0; i < allSize.size(); i++) {
                        rateOptions.add(new ResolutionOption(allSize.get(i)[0], allSize.get(i)[1], false));
                    }
                    // For player types 1 and 3, a named entry with width and height 0 is appended
                    // and preselected.
                    if (JGPlayerView.playerType == 1 || JGPlayerView.playerType == 3) {
                        rateOptions.add(new ResolutionOption("自动", true));
                    }
                    // The button appears here only if the host is already in full screen;
                    // otherwise onPause shows it later.
                    showRateButton();
                }
            }
        }
    }


    /**
     * Replaces any pending fade with a new one posted to the main dispatcher 6000 ms later. The
     * controls therefore hide 6 seconds after the latest interaction.
     */
    private void resetHideTimer() {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
        hideTask = WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                fadeOut(uiContainer);
            }
        }, 6000);
    }

    /**
     * Stores the title padding in dp and returns this for chaining.
     */
    public FeedPlayerUi setTitlePadding(int titlePadding) {
        this.titlePadding = titlePadding;
        return this;
    }

    /**
     * Resets to the windowed look by running onDestroy, then zeroes both bars and hides the
     * controls panel.
     */
    @Override
    public void onResume() {
        super.onResume();
        onDestroy();
        if (loadingProgress != null) {
            loadingProgress.setProgress(0);
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        if (uiContainer != null) {
            uiContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the controls to the full-screen look. It shows the size button if allowed and sets
     * the shrink icon with the tag true, so the expand button will exit. It shows both back
     * buttons, plus the speed button when the API level is at least M or the player type is below
     * 2. It returns early when the view has not been created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (expandButton == null) return;
        showRateButton();
        expandButton.setTag(R.id.jg_full_state, true);
        expandButton.setImageResource(R.drawable.jg_mp_ic_shrink);
        backButton.setVisibility(View.VISIBLE);
        backDoneButton.setVisibility(View.VISIBLE);
        if (speedButton != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || JGPlayerView.playerType < 2)) {
            speedButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Dismisses any open menu, then returns to the windowed look. It sets the expand icon with the
     * tag false, so the expand button will enter full screen. The back buttons are hidden unless
     * showBack is set, and the speed button is hidden. The call to showRateButton only ever shows
     * the size button, so it is not hidden here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popSelector != null) {
            popSelector.dismiss();
        }
        if (expandButton == null) return;
        showRateButton();
        expandButton.setTag(R.id.jg_full_state, false);
        expandButton.setImageResource(R.drawable.jg_mp_ic_expand);
        if (!showBack) {
            backButton.setVisibility(View.GONE);
            backDoneButton.setVisibility(View.GONE);
        }
        if (speedButton != null) {
            speedButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only makes the button visible, and only when several sizes exist and the host is in full
     * screen. It never hides the button.
     */
    private void showRateButton() {
        if (hasMultipleSizes && hostRef.get() != null && hostRef.get().isFullScreen()) {
            rateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the buffering panel; onStateChanged calls this for PREPARING.
     */
    @Override
    public void onCreate() {
        if (bufferContainer != null) {
            bufferContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the buffering panel; onStateChanged calls this for every state other than PREPARING.
     */
    @Override
    public void onRelease() {
        if (bufferContainer != null) {
            bufferContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before createView (doneContainer is null) or while the done or error panel is
     * showing. A GONE panel fades in and starts the hide timer. In any other state the panel fades
     * out, including a panel that is still fading out and so still reports VISIBLE.
     */
    public void toggleControls() {
        if (doneContainer == null || doneContainer.getVisibility() == View.VISIBLE || errorContainer.getVisibility() == View.VISIBLE)
            return;
        if (uiContainer.getVisibility() == View.GONE) {
            fadeIn(uiContainer);
            resetHideTimer();
        } else {
            fadeOut(uiContainer);
        }
    }

    /**
     * Treats a click as activity and restarts the 6 second hide timer.
     */
    @Override
    public void onClick(View v) {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
        resetHideTimer();
    }
}
