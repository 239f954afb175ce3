/*
 * Shows a small row of round avatars that cycles through a list of image paths, sliding each
 * avatar one slot to the right on a timer. setData stores the paths and width, then initView lays
 * out up to three avatars: child 0 on the right, 1 in the center and 2 on the left. start() begins
 * a Handler message chain that runs startAnimMove every cycle. Each step adds a fourth avatar on
 * the left, shifts everything right, and fades out the rightmost avatar. That avatar is then
 * removed and pooled in ivCache for reuse.
 */
package com.obraria.brickcoltd.weight;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.base.baselibrary.utils.DensityUtil;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ScrollHeaderView extends RelativeLayout {


    /**
     * Identifies the loop message; stop() clears every pending message anyway.
     */
    private int START_AVATAR_LOOP = 111;
    private long animDuration = 700;
    /**
     * Pause after each animation, so one step runs every 700 + 1000 = 1700 ms.
     */
    private long animIntervalTime = 1000;
    /**
     * Scale at which an entering avatar starts and a leaving avatar ends.
     */
    private float scaleFrom = 0.1f;//缩放

    private float avatarSize = DensityUtil.dp2px(16f);// 每个item 的宽高
    /**
     * Set in onSizeChanged, so it stays 0 and a step moves nothing until the view is first laid
     * out.
     */
    private float scrollLength = 0;// 移动的距离
    /**
     * Next position in res to load; it wraps around the list.
     */
    private int index = 0;//当前显示的是list中的哪一个数据

    private List<String> res = new ArrayList<>();
    /**
     * Held in pixels; setData converts its argument from dp.
     */
    private float width = DensityUtil.dp2px(30f);

    /**
     * Pool of detached avatar views: leaving avatars go here and addImageView reuses them before
     * inflating new ones.
     */
    private List<View> ivCache = new ArrayList<>();
    /**
     * Keeps start() from scheduling a second message chain, which would double the stepping speed.
     */
    private boolean looping = false;//是否循环
    private Context context;

    public ScrollHeaderView(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    //控制循环动画
    private void sendLoopMsg() {
        handler.sendEmptyMessageDelayed(START_AVATAR_LOOP, animIntervalTime + animDuration);
    }

    /**
     * The width argument is in dp; the children for the list size are appended right away.
     */
    public void setData(List<String> pathList, int width) {
        res = pathList;
        this.width = DensityUtil.dp2px(width);
        initView();
    }

    public void start() {
        // Needs at least three paths because each step animates children 0 to 3.
        if (res.size() > 2 && !looping) {
            looping = true;
            sendLoopMsg();
        }
    }

    public void stop() {
        looping = false;
        // Drops the pending loop message so no further step is scheduled; an animation already
        // running still finishes.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Children must end up in the order right, center, left, because startAnimMove addresses them
     * by index.
     */
    public void initView() {
        if (res.size() == 1) {
            addImageView(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (res.size() == 2) {
            addImageView(RelativeLayout.ALIGN_PARENT_RIGHT);
            addImageView(RelativeLayout.CENTER_IN_PARENT);
        } else if (res.size() > 2) {
            addImageView(RelativeLayout.ALIGN_PARENT_RIGHT);
            addImageView(RelativeLayout.CENTER_IN_PARENT);
            addImageView(RelativeLayout.ALIGN_PARENT_LEFT);
        }
    }

    private View createImageView() {
        return View.inflate(context, R.layout.view_pin_item, null);
    }

    /**
     * Takes a pooled view or inflates one, loads the image at index, advances index, then appends
     * the view as the last child with the given alignment rule.
     */
    private void addImageView(int type) {
        if (ivCache.size() == 0) {
            ivCache.add(createImageView());
        }
        View view = ivCache.get(0);
        ivCache.remove(0);
        CircleImageView mCXivHeadPic = view.findViewById(R.id.img);
        GlideWithLineUtils.setImage(context, mCXivHeadPic,res.get(index));

        // With three paths, index goes 0, 1, 2, 0, so each new avatar shows the next path.
        index = (index + 1) % res.size();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) avatarSize;
        layoutParams.height = (int) avatarSize;
        layoutParams.addRule(type);
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    /**
     * Each message runs one step and schedules the next; the chain ends once the Activity is
     * destroyed, so context must be an Activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!((Activity) context).isDestroyed()) {
                startAnimMove();
                sendLoopMsg();
            }
        }
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a width of 30dp and an avatar of 16dp this is 7dp, the gap between the left and
        // center slots.
        scrollLength = (this.width - this.avatarSize) / 2f;
    }

    private void startAnimMove() {


        // The new avatar becomes child 3, aligned left.
        addImageView(RelativeLayout.ALIGN_PARENT_LEFT);

        ViewPropertyAnimator animate = getChildAt(3).animate();
        getChildAt(3).setAlpha(0.1f);
        getChildAt(3).setScaleX(scaleFrom);
        getChildAt(3).setScaleY(scaleFrom);
        // Starts one step left of the left slot, shrunk and faded, then grows into that slot.
        getChildAt(3).setTranslationX(-scrollLength);
        animate.translationXBy(scrollLength).alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(animDuration).start();

        // The center and left avatars each move one slot to the right.
        getChildAt(1).animate().translationXBy(scrollLength).setDuration(animDuration).start();

        getChildAt(2).animate().translationXBy(scrollLength).setDuration(animDuration).start();

        ViewPropertyAnimator animate2 = getChildAt(0).animate();
        View view = getChildAt(0);
        // No start() call is needed here, since ViewPropertyAnimator starts on its own on the next
        // frame.
        animate2.translationXBy(scrollLength).alpha(0f).scaleX(scaleFrom).scaleY(scaleFrom)
                .setDuration(animDuration);
        animate2.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops this listener so the avatar's next animation after reuse from the pool
                // does not run it again.
                view.animate().setListener(null);
                view.clearAnimation();
                view.setTranslationX(0.f);
                view.setScaleX(1.f);
                view.setScaleY(1.f);
                // Removing the avatar shifts the others down one index, so the next step again
                // finds children 0 to 3.
                removeView(view);
                ivCache.add(view);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }


}
