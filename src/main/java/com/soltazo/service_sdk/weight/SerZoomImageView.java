/*
 * Keeps its own Matrix and a running scale. The ScaleGestureDetector callback multiplies both by a
 * clamped factor about the pinch focus. onTouchEvent pans the matrix with one finger, but only
 * while scale is above 1. On the first pinch the view copies its current image matrix and switches
 * to the MATRIX scale type, so zooming starts from the picture as it was shown.
 */
package com.soltazo.service_sdk.weight;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A gallery picture that zooms with a pinch (1x to 4x, about the fingers) and pans while zoomed.
 * At 1x it leaves drags to the pager around it.
 */
public class SerZoomImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Product of all applied factors, kept within 1 to MAX_SCALE by the clamp in onScale.
     */
    private float scale = 1f;
    /**
     * Last pointer position, the base for the next pan delta.
     */
    private float lastX, lastY;

    public SerZoomImageView(Context context) {
        this(context, null);
    }

    public SerZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so that scale times factor stays between 1 and 4. For example,
                // at scale 2 a factor of 3 becomes 4/2 = 2, and a factor of 0.3 becomes 1/2 = 0.5.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // getImageMatrix still holds the fit made by the old scale type; copying it before
                // switching keeps the picture from jumping to a different size and position.
                if (scale == 1f && getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, so it can track pinches; the switch below handles only
        // panning.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with a single finger and no pinch running, so zooming does not also
                // drag the picture.
                if (scale > 1f && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the base moves to a finger still down (index 1 if index 0
                // lifted, else 0), so the next move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            default:
                break;
        }
        // While the view is zoomed or pinching, the parent may not take the gesture. At 1x a
        // one-finger drag stays available to the pager.
        if (scale > 1f || event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming every event keeps the later moves of the gesture coming to this view.
        return true;
    }
}
