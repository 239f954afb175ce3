package com.obraria.brickcoltd.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of entries on the "mine" page: a GridView measured at the full height of all its rows,
 * so the page around it does the scrolling.
 */
public class MyYetiGridView extends GridView {

    public MyYetiGridView(Context context) {
        super(context);
    }

    public MyYetiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyYetiGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
