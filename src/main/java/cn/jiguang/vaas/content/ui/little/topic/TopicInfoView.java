/*
 * Shows the current topic's title and rank line, plus a ticker line that steps through the whole
 * topic list while the view is attached. bind updates the top title and description, and on every
 * bind after the first it shows a "TOP n" hint for 500 ms before fading the texts back in.
 * Touching the hint does the same at once. rotateTopic takes the next entity in order from
 * getRandomTopicInfo and slides the old title out and the new one in. release cancels the pending
 * hint restore, the ticker and the album animator, while detaching only cancels the ticker.
 */
package cn.jiguang.vaas.content.ui.little.topic;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.data.entity.TopicList;

public class TopicInfoView extends FrameLayout {

    TopicList topicList;
    TextView descTop;
    TextView titleTop;
    TextView topicTitle;
    TextView topicTitlePre;
    LinearLayout hintLayout;

    RelativeLayout topicRoot;

    TopicList.TopicEntity topic;
    private ImageView albumImage;
    TextView hintTopText;
    TextView hintTitleText;

    /**
     * Rotation counter read modulo the list size; it only grows and is not reset when a new list
     * is set.
     */
    int index = 0;
    /**
     * Handle of the repeating rotation job, replaced on each attach and cancelled on detach or
     * release.
     */
    JobHandle ticker;
    /**
     * The most recently posted hint restore, kept so it can be removed before reposting or on
     * release.
     */
    Runnable hintRestore;

    public TopicInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public TopicInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Receives clicks on the topic area; null means those clicks are ignored.
     */
    View.OnClickListener clickListener;

    private void initViews(Context context) {
        inflate(context, R.layout.jg_layout_topic, this);

        titleTop = findViewById(R.id.text_top_title);
        descTop = findViewById(R.id.text_top_desc);

        topicTitle = findViewById(R.id.text_topic_title);
        topicTitlePre = findViewById(R.id.text_topic_title_pre);

        topicRoot = findViewById(R.id.rl_topic);
        hintLayout = findViewById(R.id.ll_topic_hint);
        albumImage = findViewById(R.id.img_album);

        // Hides the hint and fades the titles in on the first touch. It returns false, so the
        // event still goes on to the layout's own handling.
        hintLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hintLayout.setVisibility(GONE);
                titleTop.setVisibility(VISIBLE);
                descTop.setVisibility(VISIBLE);
                fadeIn(titleTop , 0 , 1 , 500);
                fadeIn(descTop ,0 , 1 , 500);
                return false;
            }
        });
        hintTopText = findViewById(R.id.text_hint_top);
        hintTitleText = findViewById(R.id.text_hint_title);

        topicRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });

        // Same shake as the bottom view: a brief -3..3 swing followed by rest, looping forever
        // with reverse playback every 600 ms.
        animator = ObjectAnimator.ofFloat(albumImage, "translationX", -3, 3, -3,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        animator.setDuration(600);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void setClickListener(OnClickListener click) {
        clickListener = click;
    }

    private void fadeIn(View view, float alphaStart, float alphaEnd, long duration) {
        // "Alpha" resolves to the view's setAlpha, so the view goes from fully transparent to
        // opaque over the given duration.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "Alpha", alphaStart, alphaEnd);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * 轮换显示下一个话题
     */
    private void rotateTopic() {
        TopicList.TopicEntity topicEntity = getRandomTopicInfo();
        if (topicTitle != null && topicEntity != null) {
            // Uses the title's current height as the slide distance. Before layout this is 0, so
            // the text changes without visible movement.
            int distance = topicTitle.getHeight();
            // The old text moves to the helper view, which slides up by one height while the new
            // title rises from one height below into place; with height 40 they move 0→-40 and
            // 40→0 over 300 ms.
            topicTitlePre.setText(topicTitle.getText());
            slideTranslationY(topicTitlePre, 0, -distance, 300);
            topicTitle.setText(topicEntity.getTitle());
            slideTranslationY(topicTitle, distance, 0, 300);

        }
    }

    private void slideTranslationY(View view, float from, float to, long duration) {
        ObjectAnimator slider = ObjectAnimator.ofFloat(view, "translationY", from, to);
        slider.setDuration(duration);
        slider.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Both slides attach this listener, so the helper view is shown when either starts
                // and is hidden again when either ends.
                if (topicTitlePre != null) {
                    topicTitlePre.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (topicTitlePre != null) {
                    // Resets the helper's offset so the next rotation slides it from 0 again.
                    topicTitlePre.setTranslationY(0);
                    topicTitlePre.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        slider.start();
    }

    public void release() {
        // Each step is null-guarded so release can be called more than once. After it the album
        // animator is gone for good, because nothing creates it again.
        if (hintLayout != null) {
            hintLayout.removeCallbacks(hintRestore);
        }
        if (titleTop != null) {
            titleTop.clearAnimation();
        }
        if (descTop != null) {
            descTop.clearAnimation();
        }
        if (ticker != null) {
            ticker.cancel();
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void bind(TopicList.TopicEntity bean){
        if (bean == null) {
            return;
        }
        // Compared by reference, so an equal but different object is still rebound.
        if (bean == topic) {
            //同一话题不再更新
            return;
        }
        // The first bind has no previous topic and sets the texts without the hint.
        if (topic != null) {
            //切换话题时先显示排名提示，稍后恢复标题
            hintTopText.setText(String.format("TOP %s", (bean.getTopicPos() + 1)));
            hintTitleText.setText(bean.getTitle());
            hintLayout.setVisibility(VISIBLE);
            titleTop.setVisibility(GONE);
            descTop.setVisibility(GONE);
            // Dropping the earlier restore means quick rebinds restore only 500 ms after the last
            // one.
            hintLayout.removeCallbacks(hintRestore);
            hintLayout.postDelayed(hintRestore = new Runnable() {
                @Override
                public void run() {
                    hintLayout.setVisibility(GONE);
                    titleTop.setVisibility(VISIBLE);
                    descTop.setVisibility(VISIBLE);
                    fadeIn(titleTop , 0 , 1 , 500);
                    fadeIn(descTop ,0 , 1 , 500);
                }
            }, 500);
        }
        this.topic = bean;
        // Null fields keep the previous text rather than clearing it.
        if (bean.getTitle() != null) {
            titleTop.setText(bean.getTitle());
        }
        if (bean.getView_dis() != null) {
            // Example: position 2 with view text v gives "TOP 3  v".
            descTop.setText(String.format("TOP %s  %s", (bean.getTopicPos() + 1), bean.getView_dis()));
        }
    }

    /**
     * Returns null when no list is set or the list is empty.
     * With 3 topics, index 0,1,2,3 picks 0,1,2,0.
     */
    TopicList.TopicEntity getRandomTopicInfo() {
        if (topicList == null || topicList.getTopicList() == null || topicList.getTopicList().size() == 0) {
            return null;
        }
        // The list size is read on every call, so a newly set list takes effect on the next tick
        // while index carries on from its old value.
        int rotate = index % topicList.getTopicList().size();
        index++;
        if (rotate >= topicList.getTopicList().size()) {
            rotate = topicList.getTopicList().size() - 1;
        }
        return topicList.getTopicList().get(rotate);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One rotation happens at once on attach, then one every 3500 ms on the main
        // dispatcher while attached: postDelayed repeats the job until the ticker is cancelled.
        rotateTopic();
        ticker = WorkerPool.instance.postDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                rotateTopic();
            }
        }, 3500);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the ticker stops on detach. A later attach rotates once more and starts a new
        // ticker.
        if (ticker != null) {
            ticker.cancel();
        }
    }

    /**
     * Created and started in initViews, and cancelled and cleared only by release or not at all.
     */
    ObjectAnimator animator;

    public void setTopicList(TopicList topicList) {
        this.topicList = topicList;
    }
}
