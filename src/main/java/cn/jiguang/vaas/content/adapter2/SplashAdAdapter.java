/*
 * Renders a splash ad as a full-size image from the first material, or as an empty layout,
 * overlaid for listed alli codes with a skip button and a countdown that starts at 5.
 * startCountdown posts a task on the main dispatcher after 990 ms that decrements the count; at
 * zero it reports time over and destroys the engine. Pause cancels that task while a count
 * remains, and resume restarts it from the remaining count. Tapping the overlay reports a skip and
 * destroys the engine.
 */
package cn.jiguang.vaas.content.adapter2;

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
import cn.jiguang.vaas.content.coroutine.Scheduler;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

public class SplashAdAdapter extends BaseAdAdapter {
    public SplashAdAdapter(AdEventListener listener) {
        super(listener);
    }

    private TextView countdownView;

    private int countdown;
    private JobHandle countdownTask;

    @Override
    public void render(ViewGroup adParent, final JGAdEntity entity) {
        // Each validation failure reports error code 2000 and stops rendering.
        if (adParent == null) {
            listener.onRenderError(202,
                    entity,
                    2000,
                    "splash render error,rootView can't be null");
            return;
        }
        if (entity == null) {
            listener.onRenderError(202,
                    null,
                    2000,
                    "splash render error,entity can't be null");
            return;
        }
        // Alli 202 ads need at least one material; other alli values may render with no materials.
        if (entity.getAlli() == 202 && (entity.getMaterials() == null || entity.getMaterials()
                .isEmpty())) {
            listener.onRenderError(202,
                    entity,
                    2000,
                    "splash render error,please check mt config");
            return;

        }
        adParent.removeAllViewsInLayout();
        adParent.setVisibility(View.VISIBLE);
        RelativeLayout frameLayout =null;
        if (entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            frameLayout = createImageLayout(adParent, entity);
        }
        if (frameLayout == null) {
            frameLayout = new RelativeLayout(adParent.getContext());
        }
        // The image layout and countdown overlay are added only for these alli codes and ranges;
        // for any other code the layout is never attached to adParent.
        if (entity.getAlli() == 202 ||
                entity.getAlli() == 22 ||
                entity.getAlli() == 21 ||
                entity.getAlli() == 1 ||
                entity.getAlli() == 23 ||
                (entity.getAlli() >= 1000 && entity.getAlli() < 2000) ||
                (entity.getAlli() >= 3000 && entity.getAlli() < 4000)) {
            adParent.addView(frameLayout);
            addCountdownView(frameLayout);
        }
        // For entities other than 202, taps on the direct container no longer reach the base
        // onClick.
        if (entity.getAlli() != 202) {
            directContainer.setOnClickListener(null);
            directContainer.setClickable(false);
        }

    }

    @Override
    protected void renderBottom(JGAdEntity entity, ViewGroup parent) {
        super.renderBottom(entity, parent);
    }

    /**
     * The first material's image fills the layout with CENTER_CROP. With no image URL, an empty
     * layout is returned and the failure is logged.
     */
    private RelativeLayout createImageLayout(ViewGroup adParent, JGAdEntity entity) {
        RelativeLayout frameLayout;
        frameLayout = new RelativeLayout(adParent.getContext());
        JGAdEntity.Material md = entity.getMaterials().get(0);
        if (!TextUtils.isEmpty(md.getImgUrl())) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(frameLayout.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameLayout.addView(imageView, lp);
            ImageLoader2.loadImage(imageView, md.getImgUrl());

        } else {
            Logger.logError("JG_AD_ADAPTER", "没有广告素材，渲染失败 has no image");
        }
        return frameLayout;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Zeroing countdown stops a later resume from restarting the timer.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        countdown = 0;
    }

    @Override
    public void resume() {
        super.resume();
        // Restarts from the remaining count, e.g. 3 after pausing at 3.
        if (countdown > 0) startCountdown(countdown);
    }

    @Override
    public void pause() {
        super.pause();
        // countdown is kept, so resume can continue from it.
        if ((countdownTask != null) && countdown > 0) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    private void startCountdown(int time) {
        countdown = time;
        countdownView.setText(countdown + "s");
        // Any pending task is cancelled first, so only one countdown task is outstanding.
        if (countdownTask != null) countdownTask.cancel();
        countdownTask = WorkerPool.instance.postDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                countdown--;
                countdownView.setText(countdown + "s");
                if (countdown <= 0 && countdownTask != null) {
                    // The second argument is true when there is no third-party container or it is
                    // hidden.
                    listener.onTimeOver(entity.getAlli(),
                            thirdContainer == null || thirdContainer.getVisibility() == View.GONE,
                            entity);
                    engine.onDestroy();
                }
            }
        }, 990L);
    }

    /**
     * The overlay sits top-right with 10 dp margins, and the whole inflated view acts as the skip
     * button.
     */
    private void addCountdownView(RelativeLayout adParent) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtil.dpToPx(10);
        params.setMargins(0, margin, margin, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        View adView = LayoutInflater.from(adParent.getContext()).inflate(R.layout.jg_ad_layout_pre,
                adParent,
                false);
        adParent.addView(adView, params);
        countdownView = adView.findViewById(R.id.ad_total_time);
        TextView skipView = adView.findViewById(R.id.ad_skip_time);
        skipView.setText("跳过");
        startCountdown(5);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSkip(entity.getAlli(),
                        thirdContainer == null || thirdContainer.getVisibility() == View.GONE,
                        entity);
                engine.onDestroy();
            }
        });
    }
}
