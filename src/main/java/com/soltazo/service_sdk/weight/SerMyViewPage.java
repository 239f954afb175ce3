package com.soltazo.service_sdk.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The picture gallery's ViewPager. Pinch-zooming a page can hand ViewPager a pointer index it no
 * longer tracks ("pointerIndex out of range"); such a touch event is dropped instead of crashing.
 */
public class SerMyViewPage extends ViewPager {

    public SerMyViewPage(Context context) {
        super(context);
    }

    public SerMyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
