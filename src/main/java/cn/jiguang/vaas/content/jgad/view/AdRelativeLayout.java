/*
 * A RelativeLayout that watches each touch gesture passing through it on the way to its children.
 * It stores the raw screen and view-local coordinates, and the wall-clock time, of the latest down
 * and up. The AdTouchInfo getters then serve those values and the current laid-out size.
 */
package cn.jiguang.vaas.content.jgad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The container of an ad; records the last touch on it for the click reports.
 */
public class AdRelativeLayout extends RelativeLayout implements AdTouchInfo {
    /**
     * The d-prefixed fields come from ACTION_DOWN and the u-prefixed ones from ACTION_UP. All stay
     * 0 until the first touch and keep only the latest values.
     */
    private float dScreenX, dScreenY, dViewX, dViewY, uScreenX, uScreenY, uViewX, uViewY;
    private long downTime, upTime;

    public AdRelativeLayout(Context context) {
        super(context);
    }

    public AdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dScreenX = ev.getRawX();
            dScreenY = ev.getRawY();
            dViewX = ev.getX();
            dViewY = ev.getY();
            // This is wall-clock time from System.currentTimeMillis, not the event's uptime-based
            // timestamp.
            downTime = System.currentTimeMillis();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            uScreenX = ev.getRawX();
            uScreenY = ev.getRawY();
            uViewX = ev.getX();
            uViewY = ev.getY();
            upTime = System.currentTimeMillis();
        }
        // The recording never changes interception, so children still receive every touch as
        // before.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public float getDScreenX() {
        return dScreenX;
    }

    @Override
    public float getDScreenY() {
        return dScreenY;
    }

    @Override
    public float getDViewX() {
        return dViewX;
    }

    @Override
    public float getDViewY() {
        return dViewY;
    }

    @Override
    public float getUScreenX() {
        return uScreenX;
    }

    @Override
    public float getUScreenY() {
        return uScreenY;
    }

    @Override
    public float getUViewX() {
        return uViewX;
    }

    @Override
    public float getUViewY() {
        return uViewY;
    }

    @Override
    public long getDownTime() {
        return downTime;
    }

    @Override
    public long getUpTime() {
        return upTime;
    }

    @Override
    public int getAdWith() {
        // This is 0 until the layout has been measured and laid out.
        return getWidth();
    }

    @Override
    public int getAdHeight() {
        return getHeight();
    }
}
