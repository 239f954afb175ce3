/*
 * A LinearLayout that follows finger drags and reports a bounded position. onMeasure caches the
 * view's size and the movement limits from DensityUtil, with the status bar height taken off the
 * height. onTouchEvent turns each move beyond 3 px into a rectangle clamped to those limits and
 * passes it to OnMoveListener, and onDraw lays the view out at its current left and top using the
 * cached size. isDrag lets callers tell a drag from a tap.
 */
package com.obraria.brickcoltd.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.base.baselibrary.utils.DensityUtil;

/**
 * <p>描述：带拖动的View</p>
 */
public class FreeView extends LinearLayout {
    /**
     * Cleared on DOWN; each MOVE sets it true past the threshold and false below it, so it
     * reflects only the latest move.
     */
    private boolean isDrag = false;
    private int width;
    private int height;
    private int maxWidth;
    private int maxHeight;
    /**
     * View-local coordinates of ACTION_DOWN; every move offset is measured from here.
     */
    private float downX;
    private float downY;

    public boolean isDrag() {
        return isDrag;
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算控件的宽,高
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        //获得最大移动位置
        maxWidth = DensityUtil.getMaxWidth(context);
        // The height limit drops the status bar so clamped positions stay within the area below
        // it.
        maxHeight = DensityUtil.getMaxHeight(context) - getStatusBarHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获得左上右下位置
        left = getLeft();
        top = getTop();
        right = left + width;
        bottom = top + height;
        Log.e("==========l=>", left + "");
        Log.e("==========t=>", top + "");
        Log.e("==========r=>", right + "");
        Log.e("==========b=>", bottom + "");
        layout(left, top, right, bottom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);


        Log.e("==========l1=>", left + "");
        Log.e("==========t1=>", top + "");
        Log.e("==========r1=>", right + "");
        Log.e("==========b1=>", bottom + "");


    }

    /**
     * 获取执行状态栏的高度
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    public int getNavigationBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // Returns 0 when the platform has no config_showNavigationBar resource.
        if (resourceId != 0) {
            resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // A disabled view returns false and does not consume the gesture.
        if (this.isEnabled() == false) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                this.setPressed(false);
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDistance = event.getX() - downX;
                final float yDistance = event.getY() - downY;
                // Example: down at (10,10), move to (25,12) gives xDistance 15, so left becomes
                // getLeft() + 15 and top getTop() + 2.
                if (Math.abs(xDistance) > 3 || Math.abs(yDistance) > 3) {
                    left = (int) (getLeft() + xDistance);
                    right = left + width;
                    top = (int) (getTop() + yDistance);
                    bottom = top + height;
                    // Example: width 100, maxWidth 1080, computed left 1000 gives right 1100, so
                    // right becomes 1080 and left 980; the left edge is checked first, so it wins
                    // if the view is wider than the limit.
                    if (left < 0) {
                        left = 0;
                        right = left + width;
                    } else if (right > maxWidth) {
                        right = maxWidth;
                        left = right - width;
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + height;
                    } else if (bottom > maxHeight) {
                        bottom = maxHeight;
                        top = bottom - height;
                    }
                    // The listener gets the clamped rectangle, and the view itself is not moved
                    // here.
                    if (onMoveListener != null) {
                        onMoveListener.onMove(left, top, right, bottom);
                    }
                    isDrag = true;
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.setPressed(false);
                break;
        }
        // Returning true keeps the later MOVE and UP events of the gesture coming to this view.
        return true;
    }

    private OnMoveListener onMoveListener;

    public interface OnMoveListener {
        void onMove(int left, int top, int right, int bottom);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    private Context context;
    /**
     * Shared by onTouchEvent and onDraw as the last computed bounds.
     */
    int left;
    int top;
    int right;
    int bottom;
}
