/*
 * Lays out items in a horizontal row. After every layout pass and every scroll, it shrinks, fades
 * and shifts each visible child according to its distance from the center of the RecyclerView.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {

    /**
     * Smallest scale and alpha, reached at half the width or more from the center.
     */
    private final float scaleFactor = 0.7f;
    private final int peekDistance = 60;

    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleViews();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int result = super.scrollHorizontallyBy(dx, recycler, state);
        scaleViews();
        return result;
    }

    private void scaleViews() {
        float mid = getWidth() / 2.0f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            // Example with a width of 1000 (mid 500): a child centered at 500 gets 1.0, one at 250
            // gets 1 - 250/500*0.3 = 0.85, and one at -100 computes 0.64 and is clamped to 0.7.
            float childScale = Math.max(scaleFactor, 1.0f - Math.abs(mid - childMid) / mid * (1.0f - scaleFactor));

            child.setScaleX(childScale);
            child.setScaleY(childScale);
            child.setAlpha(childScale);

            // 控制移动位置，产生卡片堆叠效果
            if (childMid < mid) {
                // Children left of center shift right by peekDistance pixels, and the rest,
                // including one exactly at the center, shift left.
                child.setTranslationX(peekDistance);
            } else {
                child.setTranslationX(-peekDistance);
            }
        }
    }
}
