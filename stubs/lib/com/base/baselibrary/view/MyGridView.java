/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * MyGridView is a GridView that measures itself at the full height of all its rows, so it can sit
 * inside a ScrollView or a list item.
 */
package com.base.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
