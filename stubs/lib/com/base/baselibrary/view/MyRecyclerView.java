/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * MyRecyclerView is a RecyclerView that measures itself at the full height of all its items, so
 * it can sit inside a scroll view or another list's item.
 */
package com.base.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
