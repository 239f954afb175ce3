/*
 * Playback progress bar. It inflates a layout holding a thin SeekBar and a hint panel with current
 * and total time texts, and forwards each SeekBar callback to an optional external listener.
 * setMax decides whether the bar is shown at all, setProgress feeds in the playback position, and
 * pause, resume and dragging swap between a thin and a thicker style. While the user drags, the
 * hint panel is shown and slid sideways in step with the drag, and playback updates are ignored;
 * after release the thin style returns three seconds later unless playback is paused.
 */
package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.player.utils.TimeFormatter;

/**
 * UGC进度条
 */
public class UGCSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * True between the start and end of a user drag; setProgress is skipped meanwhile so playback
     * updates do not move the thumb under the finger.
     */
    private boolean tracking = false;
    private SeekBar littleSeekBar;
    private View seekHintView;
    private TextView progressText, totalText;
    private JobHandle autoHideTask;
    private SeekBar.OnSeekBarChangeListener seekListener;
    /**
     * Pixel shift of the hint panel when a drag spans the bar's whole max.
     */
    private int hintRange = 50;
    public enum PlayState {PAUSE, RESUME;}

    /**
     * Records which style pause or resume last applied, so a repeated call returns early.
     */
    private PlayState playState = PlayState.RESUME;
    /**
     * Progress when the drag began, the zero point for the hint offset.
     */
    int touchStartProgress;
    /**
     * Last value accepted by setMax; reset sets it to 0 so that any nonzero setMax afterwards is
     * applied.
     */
    int max = 0;

    public UGCSeekBar(Context context) {
        this(context, null);
    }

    public UGCSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    // 0：隐藏进度条，1：显示进度条
    private void switchBarMode(int type) {
        if (type == 0) {
            hideSmallBar();
        } else if (type == 1) {
            showSmallBar();
        }
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.jg_ugc_player_seek, this);
        littleSeekBar = findViewById(R.id.little_seek_bar);

        littleSeekBar.setOnSeekBarChangeListener(this);
        seekHintView = findViewById(R.id.rl_seek_hint);
        // Stays hidden until setMax reports a long enough duration.
        littleSeekBar.setVisibility(View.GONE);
        progressText = findViewById(R.id.ugc_seek_progress);
        totalText = findViewById(R.id.ugc_seek_total);
    }

    private void showSmallBar() {
        if (littleSeekBar == null) {
            return;
        }
        applySmallStyle();
        littleSeekBar.setVisibility(View.VISIBLE);
        littleSeekBar.setEnabled(true);
    }

    private void hideSmallBar() {
        if (littleSeekBar == null) {
            return;
        }
        littleSeekBar.setVisibility(View.GONE);
        littleSeekBar.setEnabled(false);
    }

    /**
     * Cancels any pending task first so only one is queued; the task does not hide the bar, it
     * reapplies the thin style.
     */
    private void scheduleAutoHide() {
        if (autoHideTask != null) {
            autoHideTask.cancel();
        }

        // 3 秒后恢复为细样式
        autoHideTask = WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                applySmallStyle();
            }
        }, 3000L);
    }

    private void applySmallStyle() {
        if (littleSeekBar != null) {
            littleSeekBar.setMinimumHeight(ScreenUtil.dpToPx(1));
            littleSeekBar.setThumb(littleSeekBar.getContext().getResources().getDrawable(R.drawable.jg_thumb_small));
            littleSeekBar.setProgressDrawable(littleSeekBar.getContext().getResources().getDrawable(R.drawable.jg_ugc_seekbar_bg_small));
        }
    }


    private void applyNormalStyle() {
        if (littleSeekBar != null) {
            littleSeekBar.setMinimumHeight(ScreenUtil.dpToPx(2));
            littleSeekBar.setThumb(littleSeekBar.getContext().getResources().getDrawable(R.drawable.jg_thumb_normal));
            // The new drawable gets the old one's bounds so it is drawn over the same area at
            // once.
            Rect oldBounds = littleSeekBar.getProgressDrawable().getBounds();
            littleSeekBar.setProgressDrawable(littleSeekBar.getContext().getResources().getDrawable(R.drawable.jg_ugc_seekbar_bg_normal));
            littleSeekBar.getProgressDrawable().setBounds(oldBounds);
        }
    }

    public void pause() {
        if (playState == PlayState.PAUSE) {
            return;
        }
        // A disabled bar (hideSmallBar, for short durations) is left as it is, and playState stays
        // unchanged.
        if (littleSeekBar != null && (!littleSeekBar.isEnabled())) {
            return;
        }
        // Cancels the pending return to the thin style so the paused bar stays thick.
        if (autoHideTask != null) {
            autoHideTask.cancel();
        }
        applyNormalStyle();
        playState = PlayState.PAUSE;
    }

    public void resume() {
        if (playState == PlayState.RESUME) {
            return;
        }
        if (littleSeekBar != null && (!littleSeekBar.isEnabled())) {
            return;
        }
        if (autoHideTask != null) {
            autoHideTask.cancel();
        }
        applySmallStyle();
        playState = PlayState.RESUME;
    }

    public void reset() {
        playState = PlayState.RESUME;
        max = 0;
        if (littleSeekBar != null) {
            littleSeekBar.setVisibility(View.GONE);
            applySmallStyle();
            setProgress(0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekListener != null) {
            seekListener.onProgressChanged(seekBar, progress, fromUser);
        }
        if (progressText != null) {
            progressText.setText(TimeFormatter.formatDuration(progress));
        }
        if (fromUser) {
            // Scales the drag distance to hintRange: with max 60000, start 10000 and progress
            // 40000 the offset is 30000 * 50 / 60000 = 25 px to the right; the 1.0f keeps the
            // fraction.
            seekHintView.setTranslationX((progress - touchStartProgress) * hintRange * 1.0f / seekBar.getMax());
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchStartProgress = seekBar.getProgress();
        tracking = true;
        if (seekListener != null) {
            seekListener.onStartTrackingTouch(seekBar);
        }
        seekHintView.setVisibility(View.VISIBLE);

        if (autoHideTask != null) {
            autoHideTask.cancel();
        }

        applyNormalStyle();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        tracking = false;
        if (seekListener != null) {
            seekListener.onStopTrackingTouch(seekBar);
        }
        seekHintView.setVisibility(View.GONE);
        seekHintView.setTranslationX(0);
        // While paused the thick style stays; otherwise it reverts after the delay.
        if (playState != PlayState.PAUSE) {
            scheduleAutoHide();
        }
    }

    public void setMax(int max) {
        // An equal value is ignored, so the bar mode and texts are recomputed only when max
        // changes.
        if (max == this.max) {
            return;
        }
        this.max = max;
        // The bar shows only when max exceeds 30 * 1000: 45000 shows and enables it, while 30000
        // or less hides and disables it.
        switchBarMode(max > 30 * 1000 ? 1 : 0);
        if (littleSeekBar != null) {
            littleSeekBar.setMax(max);
        }
        if (totalText != null) {
            totalText.setText(TimeFormatter.formatDuration(max));
        }
    }

    public void setOnSeekListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekListener = listener;
    }


    public void setProgress(int progress) {
        // A programmatic update still reaches onProgressChanged with fromUser false, which
        // refreshes the time text without moving the hint.
        if (littleSeekBar != null && (!tracking)) {
            littleSeekBar.setProgress(progress);
        }
    }
}
