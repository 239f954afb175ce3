/*
 * A ViewPager whose swipe paging stays off until setCanScroll(true) is called; while it is off,
 * both touch hooks return false, so the pager neither intercepts nor consumes touches.
 */
package cn.jiguang.vaas.content.uibase.jgviewpager.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SViewPager extends ViewPager {
    private boolean canScroll = false;

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (canScroll) {
            // An IllegalArgumentException from the superclass's intercept logic is printed and
            // treated as not intercepting.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setCanScroll(boolean scr) {
        this.canScroll = scr;
    }
}
