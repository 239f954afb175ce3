/*
 * The view keeps its own Matrix as the only transform of the picture: fitImage rebuilds it from
 * the drawable and view sizes, zoomBy and the pan in onTouchEvent change it, and fixBounds
 * corrects it after each change before setImageMatrix applies it. fitScale from the last fit is
 * the floor for every zoom and the base for the double-tap and MAX_ZOOM limits. Each touch event
 * goes to both gesture detectors first, then drives the pan from the average position of all
 * fingers. A new drawable or a new view size resets the picture to fit, and any zoom is lost.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The zoomable picture of one gallery page: the image is fitted and centred, pinch zooms it (up
 * to 4x the fitted size), a double tap toggles 2x and back, and a zoomed image pans with one
 * finger. While a zoomed image can still pan sideways it reports canScrollHorizontally, so the
 * ViewPager around it swipes pages only at the image's edge.
 */
public class ZoomImageView extends AppCompatImageView {
    /**
     * A multiple of fitScale, not of the image's own pixel size.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /**
     * Only scales and translations are ever applied, so the x and y scales stay equal and MSCALE_X
     * alone gives the zoom.
     */
    private Matrix matrix;
    /**
     * Scratch buffer for getScale, reused so that no array is allocated on each touch event.
     */
    private final float[] values = new float[9];
    /**
     * Shared result of getImageRect; each call overwrites it.
     */
    private final RectF rect = new RectF();
    /**
     * Scale that fits the whole image in the view; stays 1 until the first fit with a real size.
     */
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Average finger position from the previous event, used to work out the pan step.
     */
    private float lastX, lastY;
    /**
     * Finger count when lastX and lastY were taken; a change reseeds them.
     */
    private int lastPointerCount;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        // MATRIX lets setImageMatrix place the image, instead of a fixed scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.99 allows for float drift, since a scale that reached 2x may sit just
                // under it and would otherwise zoom again instead of resetting. Example: fitScale
                // 0.5 and scale 0.5 give a factor of 1.0 / 0.5 = 2, zooming about the tap; at
                // scale 1.0 or above, a pinch past 2x included, it resets to fit.
                if (getScale() < fitScale * DOUBLE_TAP_ZOOM * 0.99f) {
                    zoomBy(fitScale * DOUBLE_TAP_ZOOM / getScale(), e.getX(), e.getY());
                } else {
                    fitImage();
                }
                return true;
            }
        });
        // Usually returns at once because the view has no size yet; onSizeChanged does the first
        // real fit.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before init has run.
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any resize refits, so the current zoom and pan are dropped.
        fitImage();
    }

    /**
     * Scales the picture to fit the view and centres it.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // Leaves the matrix and fitScale unchanged for a missing drawable, a view without a size,
        // or a drawable with no intrinsic size, such as a plain colour.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // Takes the smaller ratio so the whole image fits. Example: a 1080x1920 view and a 540x540
        // image give min(2, 3.56) = 2, a 1080x1080 picture moved down by (1920 - 1080) / 2 = 420.
        fitScale = Math.min((float) w / dw, (float) h / dh);
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((w - dw * fitScale) / 2f, (h - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    private float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private boolean isZoomed() {
        // The 1% margin keeps rounding left after a reset to fit from counting as zoomed.
        return getScale() > fitScale * 1.01f;
    }

    /**
     * Zooms by factor around (focusX, focusY), kept between the fitted size and MAX_ZOOM times it.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float scale = getScale();
        // Example: fitScale 1, scale 3 and factor 1.5 give 4.5, which is clamped to 4, and the
        // factor becomes 4/3 so the result lands exactly on the limit.
        float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * factor));
        factor = target / scale;
        // Scaling about the focus keeps the point under the fingers in place; fixBounds then
        // closes any gap this leaves at an edge.
        matrix.postScale(factor, factor, focusX, focusY);
        fixBounds();
        setImageMatrix(matrix);
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        // Needs a drawable; every caller checks for one first.
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Centres a side smaller than the view and keeps a larger side from leaving a gap at an edge.
     */
    private void fixBounds() {
        RectF r = getImageRect();
        int w = getWidth();
        int h = getHeight();
        float dx = 0;
        float dy = 0;
        if (r.width() <= w) {
            // Example: with a view width of 1080, a 540-wide image at left 100 gets dx = 270 - 100
            // = 170, which centres it, while a 2000-wide image at left 100 gets dx = -100.
            dx = (w - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < w) {
            dx = w - r.right;
        }
        if (r.height() <= h) {
            dy = (h - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < h) {
            dy = h - r.bottom;
        }
        // The fix is only added to the matrix; callers still apply it with setImageMatrix.
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // An image that is not zoomed never claims the swipe, so the pager moves pages.
        if (getDrawable() == null || !isZoomed()) {
            return false;
        }
        RectF r = getImageRect();
        if (direction < 0) {
            // A negative direction asks whether image remains off-screen to the left; the 0.5 px
            // margin ignores rounding left by fixBounds.
            return r.left < -0.5f;
        }
        return r.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so pinches and double taps are tracked alongside the
        // pan.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Reseeding when a finger is added or lifted stops the jump of the average position from
        // turning into a pan step.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Two fingers belong to the pinch, not to the pager.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // No pan during a pinch, because the scale detector moves the picture itself, or
                // while not zoomed, which leaves the swipe to the pager.
                if (!scaleDetector.isInProgress() && isZoomed()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    fixBounds();
                    setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Setting 0 makes the first event of the next gesture reseed lastX and lastY.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
