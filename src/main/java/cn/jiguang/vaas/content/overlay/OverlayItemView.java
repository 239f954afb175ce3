/*
 * Base for an overlay strip whose subclass builds the actual view in createView. The constructor
 * adds that view straight to the given parent, not to this FrameLayout, pinned to the bottom at 36
 * dp high, but only when the parent is a RelativeLayout. Clicks on it go to the listener from
 * setListener, and bindScrollListener makes it follow a list's scroll while fading.
 */
package cn.jiguang.vaas.content.overlay;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.common.util.ScreenUtil;

public abstract class OverlayItemView extends FrameLayout {

    protected View contentView;
    protected OnClickListener clickListener;
    protected RecyclerView recyclerView;

    public OverlayItemView(Context context, ViewGroup parent) {
        super(context);
        // createView runs inside this constructor, before any subclass field initializers, so
        // subclasses must not rely on their own fields there.
        attachView(context, parent);
    }

    private void attachView(Context context, ViewGroup parent) {
        contentView = createView(context, parent);
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(36));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parent.addView(contentView, layoutParams);
        }
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setListener may be called after
                // construction.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    protected abstract View createView(Context context, ViewGroup parent);

    public void animateAlpha(float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "Alpha", from, to);
        animator.setDuration(duration);
        animator.start();
    }

    public void bindScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Translation accumulates the negative of each scroll, so dy 100 moves the
                    // view up 100 px. Alpha is 1 at rest and reaches 0 once the view has moved up
                    // by the screen's long side; with a 2000 px long side and translation -500 it
                    // is 0.75.
                    contentView.setTranslationY(contentView.getTranslationY() - dy);
                    int screenHeight = ScreenUtil.getLongSide();
                    contentView.setAlpha((screenHeight + contentView.getTranslationY()) / screenHeight);
                }
            });
        }
    }

    public void setListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
