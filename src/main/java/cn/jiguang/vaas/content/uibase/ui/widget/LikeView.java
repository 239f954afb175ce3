/*
 * Feeds every touch event to a GestureDetector and turns its callbacks into calls on two optional
 * listeners. A single tap is reported only after the double-tap timeout, so one double tap
 * triggers a like but no playback toggle.
 */
package cn.jiguang.vaas.content.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A touch area over a video: a tap toggles playback, a double tap likes. Listeners get the taps
 * (LikeListener) or the plain click and long press (OnLikeGestureListener).
 */
public class LikeView extends FrameLayout {

    public interface LikeListener {
        void togglePlayback();

        void like();
    }

    public interface OnLikeGestureListener {
        void onClick();

        void onLongClick();
    }

    private LikeListener likeListener;
    private OnLikeGestureListener gestureListener;
    private final GestureDetector detector;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes onTouchEvent return true on ACTION_DOWN; with false,
                // the view would get no more events for the gesture and no tap would ever be seen.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (likeListener != null) {
                    likeListener.togglePlayback();
                }
                if (gestureListener != null) {
                    gestureListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (likeListener != null) {
                    likeListener.like();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onLongClick();
                }
            }
        });
    }

    /**
     * One listener per kind; a later call replaces the earlier one, and null detaches it, since
     * every callback checks for null.
     */
    public void setOnGestureListener(LikeListener listener) {
        likeListener = listener;
    }

    public void setOnLikeGestureListener(OnLikeGestureListener listener) {
        gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super is not called, so a listener set with setOnClickListener on this view gets no
        // clicks; use the two listeners above.
        return detector.onTouchEvent(event);
    }
}
