/*
 * Shows a pre-roll ad whose first material may be a video or an image. buildMediaLayout returns a
 * layout holding the image or the video's cover, and render adds it to the cleared container, or
 * an empty layout when none was built. It then inflates the top-right countdown badge.
 * remainingSeconds and skipSeconds drive the badge and are lowered by a task on the main
 * dispatcher; zero remaining time reports onTimeOver and destroys the engine, while a tap after
 * the skip delay reports onSkip. pause keeps the counters, resume restarts from them, destroy
 * zeroes the remaining time, and onPlayData may replace it with the video length.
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

public class MixedAdAdapter extends BaseAdAdapter {

    /**
     * Pending countdown task; pause and destroy set it to null, and the tick and click handlers
     * then skip their listener calls.
     */
    private JobHandle countdownTask;
    /**
     * Seconds left before timeout and before closing is allowed; kept across pause so resume can
     * continue.
     */
    private int remainingSeconds, skipSeconds;
    /**
     * Badge text views, set in addPreRollView before the first startCountdown writes to them.
     */
    private TextView totalTimeView, skipTimeView;

    public MixedAdAdapter(AdEventListener listener) {
        super(listener);
    }

    /**
     * Sets and draws both counters, then cancels any earlier task before posting a new one so only
     * one task lowers them. A skip value of 3 shows 3 beside the close-ad text; at zero or below
     * only the text remains.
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
        // Each run of this task, 990 ms after posting, lowers both counters by one and redraws
        // them, so 15 and 5 become 14s and 4.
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
                // Fires only while a task handle is held, so a tick arriving after pause or
                // destroy reports nothing. The second argument is true when thirdContainer is null
                // or GONE.
                if (remainingSeconds <= 0 && countdownTask != null) {
                    listener.onTimeOver(entity.getAlli(), thirdContainer == null || thirdContainer.getVisibility() == View.GONE, entity);
                    engine.onDestroy();
                }
            }
        }, 990);
    }

    /**
     * Badge sits 10 dp from the top and right. Config values below 1 become 15 s total and 5 s
     * skip, so front_skip 0 with video_total 20 starts at 20 and 5.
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
                // Taps are ignored while skipSeconds is positive. Afterwards the engine is always
                // destroyed, but onSkip is sent only while a countdown task is held.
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
     * Returns null only when the material has no video URL and no image URL. render then
     * substitutes an empty layout.
     */
    private RelativeLayout buildMediaLayout(ViewGroup container, JGAdEntity entity) {
        RelativeLayout mediaLayout = new RelativeLayout(container.getContext());
        JGAdEntity.Material material = entity.getMaterials().get(0);
        // A video material contributes just its cover image, when one is given, and the layout is
        // returned even if it stays empty.
        if (material.getVideoUrl() != null) {
            ImageView imageView = null;
            if (!TextUtils.isEmpty(material.getImgUrl())) {
                imageView = new ImageView(mediaLayout.getContext());
            }
            if (imageView != null) {
                mediaLayout.addView(imageView, new RelativeLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ScreenUtil.getShortSide() * 9 / 16));
                ImageLoader2.loadImage(imageView, material.getImgUrl());
            }
            return mediaLayout;
        }
        if (TextUtils.isEmpty(material.getImgUrl())) {
            Logger.logError("JG_AD_ADAPTER", "没有广告素材，渲染失败 has no image");
            return null;
        }
        // Image height is the short side times 9/16 in integer pixels, so 1080 gives 607.
        RelativeLayout.LayoutParams lph = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getShortSide() * 9 / 16);
        ImageView imageView = new ImageView(mediaLayout.getContext());
        mediaLayout.addView(imageView, lph);
        ImageLoader2.loadImage(imageView, material.getImgUrl());
        return mediaLayout;
    }

    @Override
    public void render(ViewGroup container, JGAdEntity entity) {
        if (container == null) {
            return;
        }
        // Clears earlier children so re-rendering does not stack views, then makes the container
        // visible.
        container.removeAllViewsInLayout();
        container.setVisibility(View.VISIBLE);
        RelativeLayout renderView = null;
        if (entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            renderView = buildMediaLayout(container, entity);
        }
        // The fallback keeps a RelativeLayout as parent, because addPreRollView needs one to
        // attach the badge.
        if (renderView == null) {
            renderView = new RelativeLayout(container.getContext());
        }
        container.addView(renderView);
        if (thirdContainer != null) {
            thirdContainer.setBackgroundColor(Color.WHITE);
        }
        addPreRollView(renderView, entity.getExtraData().getConf().getVideo_total(), entity.getExtraData().getConf().getFront_skip());
    }

    @Override
    public void onPlayData(JGAdEntity entity, PlayData data) {
        super.onPlayData(entity, data);
        // Without a configured total, count down from the video duration (15 s if unknown)
        if (entity.getExtraData().getConf().getVideo_total() < 1) {
            // Integer division truncates, so 30500 ms gives 30 s. Only remainingSeconds is
            // replaced; the next tick or a resume continues from the new value.
            remainingSeconds = (int) ((data.duration > 0 ? data.duration : 15 * 1000) / (long) 1000);
        }
    }

    @Override
    public void destroy() {
        // remainingSeconds is set to zero after cancelling, so a later resume starts nothing.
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
        // Resumes only with time left, reusing the saved skipSeconds so an expired skip delay does
        // not reset.
        if (remainingSeconds > 0) {
            startCountdown(remainingSeconds, skipSeconds);
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Dropping the handle makes taps while paused skip onSkip. The counters stay for resume.
        if (countdownTask != null && remainingSeconds > 0) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }
}
