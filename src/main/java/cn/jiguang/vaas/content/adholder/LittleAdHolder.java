/*
 * Drives a full-cover ad view made of a cover image, a like control, a bottom strip that slides
 * up, a small window that slides in from the left, and a finished-play panel. createView inflates
 * the layout, keeps the child views in fields and wires their clicks. Most clicks go through
 * onClick to the LikeAdAdapter set by setAdItem. bindEntity resets animations and visibility, then
 * fills every text and image from the first material. Timed steps run on the main dispatcher and
 * are kept in lookHideTask and slideTask, so a later bind or request can cancel them. That lets
 * one recycled holder be rebound many times.
 */
package cn.jiguang.vaas.content.adholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter2.LikeAdAdapter;
import cn.jiguang.vaas.content.adsupport.AdUrlUtils;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.uibase.ui.widget.LikeView;

public class LittleAdHolder extends BaseAdHolder implements View.OnClickListener {

    /**
     * Supplies the bound entity and receives forwarded clicks and like gestures; it stays null
     * until setAdItem, and each click path checks it.
     */
    private LikeAdAdapter adItem;

    private ImageView coverImage;
    private ImageView headImage;
    private ImageView likeIcon;
    private TextView likeCountText;
    private TextView cpNameText;
    private TextView titleText;
    private TextView lookText;

    private ViewGroup animContainer;
    private View lookContainer;
    private View windowView;
    private View windowCancel;    // 小窗关闭按钮
    private ImageView windowImage;
    private TextView windowNameText;

    private TextView windowDescText;

    private TextView windowClickText;

    private View lookFullContainer;    // 播放完成窗口
    private View adCancel;    // 全屏关闭按钮
    private TextView replayButton;    // 重播按钮
    private ImageView lookIcon;
    private TextView lookTitleText;
    private TextView lookDescText;
    private TextView lookButton;        // 立即点击按钮

    private LikeView likeView;

    private JobHandle lookHideTask;    // 查看按钮高亮任务
    private Animator slideAnimator;    // 底部滑动动画
    private JobHandle slideTask;       // 小窗滑入任务


    public LittleAdHolder(int styleType) {
        super(styleType);
    }


    @Override
    public View createView(Context context, ViewGroup parent) {
        View root = View.inflate(context, R.layout.holder_little_ad, null);

        coverImage = root.findViewById(R.id.cover);
        headImage = root.findViewById(R.id.ic_head);
        likeIcon = root.findViewById(R.id.ic_like);
        likeCountText = root.findViewById(R.id.tv_like);
        likeView = root.findViewById(R.id.like_view);

        cpNameText = root.findViewById(R.id.cpname);
        titleText = root.findViewById(R.id.title);
        lookText = root.findViewById(R.id.ad_look);

        animContainer = root.findViewById(R.id.ll_animation);
        lookContainer = root.findViewById(R.id.ad_look_container);
        windowView = root.findViewById(R.id.ad_window_view);
        windowCancel = root.findViewById(R.id.ad_window_cancel);
        windowImage = root.findViewById(R.id.ad_window_img);
        windowNameText = root.findViewById(R.id.ad_window_name);
        windowDescText = root.findViewById(R.id.ad_window_des);
        windowClickText = root.findViewById(R.id.ad_window_click);
        lookFullContainer = root.findViewById(R.id.look_full_container);
        adCancel = root.findViewById(R.id.ad_cancel);
        lookIcon = root.findViewById(R.id.look_icon);
        lookTitleText = root.findViewById(R.id.look_title);
        lookDescText = root.findViewById(R.id.look_desc);
        lookButton = root.findViewById(R.id.look);
        replayButton = root.findViewById(R.id.replay);

        // Toggles the like state locally on the entity and flips the heart icon; for example, a
        // liked entity with count 10 becomes unliked with count 9.
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adItem != null && adItem.getEntity() != null) {
                    if (adItem.getEntity().isLike()) {
                        adItem.getEntity().setLikeCount(adItem.getEntity().getLikeCount() - 1);
                        adItem.getEntity().setLike(false);
                        likeIcon.setImageResource(R.drawable.icon_heart_white);
                    } else {
                        adItem.getEntity().setLikeCount(adItem.getEntity().getLikeCount() + 1);
                        adItem.getEntity().setLike(true);
                        likeIcon.setImageResource(R.drawable.icon_heart_red);
                    }
                    likeCountText.setText("" + adItem.getEntity().getLikeCount());
                }
            }
        });
        windowCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideWindowBack();
            }
        });
        // Replay does nothing unless an entity is bound; otherwise it has the adapter rebind the
        // cover and hides the finished panel.
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adItem != null && adItem.getEntity() != null) {
                    adItem.bindCover();
                    lookFullContainer.setVisibility(View.GONE);
                }
            }
        });
        adCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lookFullContainer.setVisibility(View.GONE);
            }
        });

        // The remaining clickable views share this holder's onClick, which forwards them to the
        // adapter.
        windowView.setOnClickListener(this);
        lookButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        lookContainer.setOnClickListener(this);
        cpNameText.setOnClickListener(this);
        titleText.setOnClickListener(this);
        coverImage.setOnClickListener(this);

        return root;
    }

    /**
     * Acts only while the small window is hidden and adView is set, and it replaces any slide that
     * is still pending. It fires after 70% of the given delay (10000 → 7000 ms). The strip then
     * slides left past its own width plus 20sp, while the window slides in from -300sp to 0, both
     * over 500 ms.
     */
    public void showWithDelay(long delay) {
        if (windowView.getVisibility() != View.VISIBLE && adView != null) {
            if (slideTask != null) {
                slideTask.cancel();
                slideTask = null;
            }
            slideTask = WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    windowView.setVisibility(View.VISIBLE);
                    ObjectAnimator a = ObjectAnimator.ofFloat(animContainer,
                            "translationX",
                            0,
                            -animContainer.getWidth() - ScreenUtil.spToPx(20));
                    a.setDuration(500L);
                    a.start();

                    ObjectAnimator b = ObjectAnimator.ofFloat(windowView,
                            "translationX",
                            -ScreenUtil.spToPx(300),
                            0);
                    b.setDuration(500L);
                    b.start();
                }
            }, (long) (delay * 0.7f));
        }
    }


    @Override
    public void bindEntity(JGAdEntity entity) {
        // A null entity or one with no materials returns before any reset, so the previous binding
        // stays on screen.
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }
        // The running slide is cancelled before translation is reset; otherwise it would keep
        // writing over the new values.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Parks the strip 63dp below its rest position, which is the start value of the slide in
        // startIdleAnimation.
        animContainer.setTranslationY(ScreenUtil.dpToPx(63));
        animContainer.setTranslationX(0);

        if (lookHideTask != null) {
            lookHideTask.cancel();
            lookHideTask = null;
        }
        if (slideTask != null) {
            slideTask.cancel();
            slideTask = null;
        }
        // The look button starts dimmed at 0.4 alpha until lookHideTask turns it fully opaque and
        // yellow.
        lookContainer.setAlpha(0.4f);
        lookContainer.setBackgroundResource(R.drawable.jg_ad_little_look);

        JGAdEntity.Material material = entity.getMaterials().get(0);
        ImageLoader2.loadImage(coverImage, material.getImgUrl());

        // If the head value is empty, the first material's icon is used instead.
        String conf_head = entity.getExtraData().getConf().getCp_head();     // 优先取head字段
        if (TextUtils.isEmpty(conf_head)) {
            conf_head = entity.getMaterials().get(0).getIcon();
        }

        // When both sources are empty, the three avatars are cleared so a recycled view does not
        // show an old image.
        if (!TextUtils.isEmpty(conf_head)) {
            ImageLoader2.loadHeaderImage(headImage, conf_head);
            ImageLoader2.loadHeaderImage(windowImage, conf_head);
            ImageLoader2.loadHeaderImage(lookIcon, conf_head);
        } else {
            headImage.setImageDrawable(null);
            windowImage.setImageDrawable(null);
            lookIcon.setImageDrawable(null);
        }

        if (entity.isLike()) {
            likeIcon.setImageResource(R.drawable.icon_heart_red);
        } else {
            likeIcon.setImageResource(R.drawable.icon_heart_white);
        }
        likeCountText.setText("" + entity.getLikeCount());
        // Passes the current adItem, so setAdItem must come before bindEntity for like gestures to
        // reach the adapter.
        likeView.setOnGestureListener(adItem);

        // The like view is hidden whenever the entity has a bottom section.
        if (entity.getAdBottom() != null) {
            likeView.setVisibility(View.GONE);
        } else {
            likeView.setVisibility(View.VISIBLE);
        }
        cpNameText.setText(entity.getMaterials().get(0).getSubTitle());
        lookTitleText.setText(entity.getMaterials().get(0).getSubTitle());
        windowNameText.setText(entity.getMaterials().get(0).getSubTitle());
        titleText.setText(entity.getMaterials().get(0).getTitle());
        windowDescText.setText(entity.getMaterials().get(0).getTitle());
        lookDescText.setText(entity.getMaterials().get(0).getTitle());
        lookText.setText(AdUrlUtils.getButtonLabel(entity));
        windowClickText.setText(AdUrlUtils.getButtonLabel(entity));
        lookButton.setText(AdUrlUtils.getButtonLabel(entity));

        // Every bind hides the small window and the finished panel, which also lets showWithDelay
        // run again.
        windowView.setVisibility(View.GONE);
        lookFullContainer.setVisibility(View.GONE);

        // 图片文章默认直接开启动画
        if (TextUtils.isEmpty(entity.getMaterials().get(0).getVideoUrl())) {
            startIdleAnimation();
        }
    }

    public void setAdItem(LikeAdAdapter adAdapter) {
        adItem = adAdapter;
    }

    /**
     * Restarts the idle sequence. If adView is set, the strip slides up from 63dp to 0 over 1500
     * ms after a 2000 ms wait, ending at 3500 ms. The look highlight is scheduled either way and
     * fires at 5500 ms, 2000 ms after the slide ends.
     */
    public void startIdleAnimation() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (lookHideTask != null) {
            lookHideTask.cancel();
            lookHideTask = null;
        }
        if (adView != null) {
            animContainer.setVisibility(View.VISIBLE);
            animContainer.setTranslationX(0);
            slideAnimator = ObjectAnimator.ofFloat(animContainer, "translationY", ScreenUtil.dpToPx(63), 0);
            slideAnimator.setDuration(1500L);
            slideAnimator.setStartDelay(2000L);
            slideAnimator.start();
        }
        lookHideTask = WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a non-null lookHideTask always means a highlight is still
                // pending.
                lookHideTask = null;

                lookContainer.setAlpha(1f);
                lookContainer.setBackgroundResource(R.drawable.jg_little_look_yellow);
            }
        }, 5500);
    }

    /**
     * Refreshes the heart and count from the entity without changing it, unlike the icon's own
     * click handler.
     */
    public void updateLikeState(JGAdEntity entity) {
        if (entity.isLike()) {
            likeIcon.setImageResource(R.drawable.icon_heart_red);
        } else {
            likeIcon.setImageResource(R.drawable.icon_heart_white);
        }
        likeCountText.setText("" + entity.getLikeCount());
    }

    /**
     * Reverses showWithDelay, starting each animation from its current translation so an
     * interrupted slide continues without a jump. The window moves left by its own width plus
     * 20dp. The window's visibility is left VISIBLE, so showWithDelay does nothing until a later
     * bindEntity hides it.
     */
    public void slideWindowBack() {
        ObjectAnimator a = ObjectAnimator.ofFloat(animContainer,
                "translationX",
                animContainer.getTranslationX(),
                0f);
        a.setDuration(500L);
        a.start();

        ObjectAnimator b = ObjectAnimator.ofFloat(windowView,
                "translationX",
                windowView.getTranslationX(),
                -windowView.getWidth() - ScreenUtil.dpToPx(20));
        b.setDuration(600L);
        b.start();
    }

    /**
     * The panel is hidden again by replay, by the cancel button or by the next bind.
     */
    public void showLookFull() {
        lookFullContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clicks are dropped while no entity is bound; otherwise the adapter receives the clicked
     * view.
     */
    @Override
    public void onClick(View v) {
        if (adItem != null && adItem.getEntity() != null) {
            adItem.onClick(v);
        }
    }
}
