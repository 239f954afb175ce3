/*
 * Shows a pre-roll ad with a countdown badge: render clears the host container, adds a 16:9 image
 * of the first material, then inflates a top-right badge with the seconds left and a close-ad
 * label. The badge numbers live in remainingSeconds and skipSeconds, which startCountdown sets and
 * a task posted on the main dispatcher lowers. When remainingSeconds reaches zero the listener
 * gets onTimeOver and the engine is destroyed, and a tap after the skip delay reports onSkip.
 * pause cancels the task but keeps both counters, resume restarts from them, destroy zeroes the
 * remaining time, and onPlayData can replace it with the video length.
 */
package cn.jiguang.vaas.content.adapter2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

public class CountdownVideoAdAdapter extends BaseAdAdapter {

    /**
     * Badge text views, looked up in addPreRollView; startCountdown and its task write to them, so
     * the badge must be inflated before any countdown starts.
     */
    private TextView totalTimeView, skipTimeView;

    /**
     * Handle of the pending countdown task; pause and destroy set it to null, and the tick and
     * click handlers read null as the ad no longer being active.
     */
    private JobHandle countdownTask;
    /**
     * Seconds until the ad times out and until it may be closed; both survive pause so resume can
     * continue from them.
     */
    private int remainingSeconds, skipSeconds;

    public CountdownVideoAdAdapter(AdEventListener listener) {
        super(listener);
    }

    /**
     * Sets both counters and draws them at once, then cancels any earlier task before posting a
     * new one, so two tasks never lower the same counters. With skipTime 5 the label shows 5
     * before the close-ad text; at zero or below the number is left out.
     */
    private void startCountdown(int countdownTotal, int skipTime) {
        remainingSeconds = countdownTotal;
        skipSeconds = skipTime;
        totalTimeView.setText(remainingSeconds + "s");
        String skipTimeStr = "";
        if (skipSeconds > 0) {
            skipTimeStr = String.valueOf(skipSeconds);
        }
        skipTimeView.setText(String.format("%s  关闭广告", skipTimeStr));
        if (countdownTask != null) {
            countdownTask.cancel();
        }
        // Each run of the posted task, 990 ms after posting, lowers both counters by one and
        // redraws them; starting from 15 and 5 it shows 14s and 4.
        countdownTask = WorkerPool.instance.postDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                remainingSeconds--;
                skipSeconds--;
                totalTimeView.setText(remainingSeconds + "s");
                String skipTimeStr = "";
                if (skipSeconds > 0) {
                    skipTimeStr = String.valueOf(skipSeconds);
                }
                skipTimeView.setText(String.format("%s  关闭广告", skipTimeStr));
                // The null check keeps the timeout from firing once pause or destroy has cleared
                // the handle. The second listener argument is true when thirdContainer is null or
                // GONE.
                if (remainingSeconds <= 0 && countdownTask != null) {
                    listener.onTimeOver(entity.getAlli(),
                            thirdContainer == null || thirdContainer.getVisibility() == View.GONE, entity);
                    engine.onDestroy();
                }
            }
        }, 990);
    }

    /**
     * Places the badge 10 dp from the parent's top and right edges. Configured values below 1 fall
     * back to 15 s total and 5 s skip, so video_total 0 with front_skip 3 starts at 15 and 3.
     */
    private void addPreRollView(RelativeLayout parent, int countdownTotal, int skipTime) {
        RelativeLayout.LayoutParams wrac = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int defaultMargin = ScreenUtil.dpToPx(10);
        wrac.setMargins(0, defaultMargin, defaultMargin, 0);
        wrac.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        View rollView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jg_ad_layout_pre, parent, false);
        parent.addView(rollView, wrac);
        totalTimeView = rollView.findViewById(R.id.ad_total_time);
        skipTimeView = rollView.findViewById(R.id.ad_skip_time);
        startCountdown(countdownTotal < 1 ? 15 : countdownTotal, skipTime < 1 ? 5 : skipTime);
        rollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until skipSeconds reaches zero. After that, onSkip is reported
                // only while a countdown task is held, but the engine is destroyed either way.
                if (skipSeconds <= 0) {
                    if (countdownTask != null) {
                        listener.onSkip(entity.getAlli(),
                                thirdContainer == null || thirdContainer.getVisibility() == View.GONE, entity);
                    }
                    engine.onDestroy();
                }
            }
        });
    }

    /**
     * Image height is the screen's short side times 9/16 in integer math, so 1080 px gives 607 px.
     */
    private void addMediaView(ViewGroup container, JGAdEntity entity) {
        JGAdEntity.Material material = entity.getMaterials().get(0);
        // For a video material only its cover image is added, and only when the image URL is
        // non-empty; the method returns here in both cases.
        if (material.getVideoUrl() != null) {
            ImageView imageView = null;
            if (!TextUtils.isEmpty(material.getImgUrl())) {
                imageView = new ImageView(container.getContext());
            }
            if (imageView != null) {
                container.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getShortSide() * 9 / 16));
                ImageLoader2.loadImage(imageView, material.getImgUrl());
            }
            return;
        }
        // Logging does not return, so an image view is still added and its load is attempted.
        if (TextUtils.isEmpty(material.getImgUrl())) {
            Logger.logError("JG_AD_ADAPTER", "has no ad img");
        }
        RelativeLayout.LayoutParams lph = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getShortSide() * 9 / 16);
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView, lph);
        ImageLoader2.loadImage(imageView, material.getImgUrl());
    }

    @Override
    public void render(ViewGroup container, JGAdEntity entity) {
        if (container == null) {
            return;
        }
        RelativeLayout parentContainer = new RelativeLayout(container.getContext());
        // Clears earlier children so repeated renders do not stack views, and forces the container
        // visible.
        container.removeAllViewsInLayout();
        container.setVisibility(View.VISIBLE);
        if (entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            addMediaView(parentContainer, entity);
        }
        container.addView(parentContainer);
        if (thirdContainer != null) {
            thirdContainer.setBackgroundColor(Color.WHITE);
        }
        addPreRollView(parentContainer, entity.getExtraData().getConf().getVideo_total(), entity.getExtraData().getConf().getFront_skip());
    }

    @Override
    public void onPlayData(JGAdEntity entity, PlayData data) {
        super.onPlayData(entity, data);
        // Without a configured total, count down from the video duration (15 s if unknown)
        if (entity.getExtraData().getConf().getVideo_total() < 1) {
            // Integer division drops the fraction, so 30500 ms becomes 30 s. Only remainingSeconds
            // changes: the pending task uses the new value on its next run, and resume restarts
            // from it.
            remainingSeconds = (int) ((data.duration > 0 ? data.duration : 15 * 1000) / (long) 1000);
        }
    }


    @Override
    public void destroy() {
        // Zeroing remainingSeconds after cancelling stops a later resume from starting a new
        // countdown.
        super.destroy();
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        remainingSeconds = 0;
    }

    @Override
    public void resume() {
        super.resume();
        // Restarts only when time is left. It passes the saved skipSeconds, so a skip delay that
        // has already run out stays out.
        if (remainingSeconds > 0) {
            startCountdown(remainingSeconds, skipSeconds);
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Clearing the handle makes a tap while paused skip onSkip. The counters are kept for
        // resume.
        if (countdownTask != null && remainingSeconds > 0) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }
}
