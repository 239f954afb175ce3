/*
 * Moves its content by translationY. open and close animate between the full height and zero, and
 * a downward drag follows the finger. onInterceptTouchEvent claims the gesture once it becomes a
 * drag, then onTouchEvent moves the layout. On release it either hands closing to the listener or
 * springs back.
 */
package cn.jiguang.vaas.content.common.ui.dialog.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The layout of a bottom sheet: slides its content up on open and down on close, and can be
 * dragged down; let go past a third of its height it asks its listener to close, otherwise it
 * springs back.
 */
public class DraggableLayout extends FrameLayout {
    public static final int STATUS_OPEN = 0;
    public static final int STATUS_DRAGGING = 1;
    public static final int STATUS_CLOSED = 2;

    /**
     * Told about drags and close requests of the layout.
     */
    public interface OnCloseListener {
        void onClose();

        void onDragEnd();

        void onSlide(int currentViewStatus, float percent, boolean dissmissContent);
    }

    private OnCloseListener listener;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public DraggableLayout(Context context) {
        this(context, null);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public void open() {
        // Starts a full height below its place, so the 200 ms animation slides it up into view;
        // before layout the height is 0 and nothing moves.
        setTranslationY(getHeight());
        animate().translationY(0).setDuration(200).start();
    }

    public void close() {
        // Stops a running open or spring-back animation so it does not fight the closing one.
        animate().cancel();
        animate().translationY(getHeight()).setDuration(200).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates keep the reference fixed while the layout's own translation
            // changes during the drag.
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - downY > touchSlop
                && !canScrollVertically(-1)) {
            dragging = true;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dy is clamped at 0, so a finger moved above its start does not lift the layout, and
        // percent falls back to 0 when the height is 0. Example: with height 900, dy 400 gives
        // 0.44 and closes on release, while dy 250 gives 0.28 and springs back in 150 ms.
        float dy = Math.max(0, ev.getRawY() - downY);
        float percent = getHeight() == 0 ? 0 : dy / getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                if (listener != null) {
                    listener.onSlide(STATUS_DRAGGING, percent, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) {
                    listener.onDragEnd();
                }
                if (percent > 1f / 3) {
                    if (listener != null) {
                        listener.onSlide(STATUS_CLOSED, 1f, true);
                        listener.onClose();
                    }
                } else {
                    animate().translationY(0).setDuration(150).start();
                    if (listener != null) {
                        listener.onSlide(STATUS_OPEN, 0f, false);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
