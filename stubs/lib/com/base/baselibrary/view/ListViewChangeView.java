/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * ListViewChangeView is a ListView that measures itself at the full height of all its rows, so it
 * can sit inside a ScrollView (the callers toggle it with the ScrollView and only set adapters).
 */
package com.base.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewChangeView extends ListView {

    public ListViewChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
