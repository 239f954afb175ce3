/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * MyViewPage is the goods-detail image pager; the callers use only the ViewPager API (adapter,
 * current item, page listener), so it adds nothing to ViewPager.
 */
package com.base.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MyViewPage extends ViewPager {

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
