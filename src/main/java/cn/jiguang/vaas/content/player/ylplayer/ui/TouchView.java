package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The gesture layer over the player: passes its touches to a gesture listener, and the lifting of
 * the finger to onUp.
 */
public class TouchView extends FrameLayout {

    /**
     * Gesture callbacks of the layer, with onUp when the finger lifts or the touch is cancelled.
     */
    public abstract static class GestureListener extends GestureDetector.SimpleOnGestureListener {
        abstract boolean onUp(MotionEvent e);
    }

    private GestureDetector detector;
    private GestureListener listener;
    private boolean gestureEnable = true;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureListener(GestureListener listener) {
        this.listener = listener;
        detector = new GestureDetector(getContext(), listener);
    }

    /**
     * With gestures off the layer lets touches through.
     */
    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector == null || !gestureEnable) {
            return super.onTouchEvent(event);
        }
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handled = listener.onUp(event) || handled;
        }
        return handled;
    }
}
