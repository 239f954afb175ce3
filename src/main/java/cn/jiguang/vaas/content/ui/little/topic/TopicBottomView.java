/*
 * Shows a topic's title and description as an overlay item, with an album image that twitches
 * sideways on an endless animation. createView inflates the layout into this view, caches the two
 * text views and starts the animator. bind fills the texts. Touches in the upper third of the view
 * are not dispatched. The animator is cancelled and dropped when the view leaves the window.
 */
package cn.jiguang.vaas.content.ui.little.topic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.data.entity.TopicList;
import cn.jiguang.vaas.content.overlay.OverlayItemView;

public class TopicBottomView extends OverlayItemView  {

    TextView titleText;

    TextView descText;

    public TopicBottomView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    ObjectAnimator animator;

    @Override
    protected View createView(Context context, ViewGroup parent) {
        View root = View.inflate(context, R.layout.jg_layout_topic_bottom, this);
        titleText = findViewById(R.id.text_topic_title);
        descText = findViewById(R.id.text_topic_desc);
        View albumImage = findViewById(R.id.img_album);
        // Keyframes swing between -3 and 3 at the start and then hold 0 for the rest, so over each
        // 600 ms pass the image shakes briefly and then rests. A repeat count of -1 loops forever,
        // and REVERSE plays every other pass backwards.
        animator = ObjectAnimator.ofFloat(albumImage, "translationX", -3, 3, -3,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        animator.setDuration(600);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        return root;
    }

    /**
     * A null bean leaves whatever texts were shown before.
     */
    public void bind(TopicList.TopicEntity bean) {
        if (bean == null) {
            return;
        }
        titleText.setText(bean.getTitle());
        descText.setText(bean.getView_dis());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        // Events above a third of the height return false without reaching children, e.g. with
        // height 300 any y below 100 is not handled here.
        if (y < getHeight() / 3f) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
