/*
 * Draws a ring plus a pie wedge whose sweep is progress as a share of maxProgress, starting at the
 * top and running clockwise. Both setters redraw at once.
 */
package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the brightness while a gesture changes it: a disc filled in proportion.
 */
public class SunView extends View {
    /**
     * One paint is switched between stroke and fill on every draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxProgress = 100;
    private float progress;

    public SunView(Context context) {
        this(context, null);
    }

    public SunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
    }

    public void setMaxProgress(int maxProgress) {
        // A non-positive maximum becomes 1, which keeps the sweep division finite. The current
        // progress is not re-clamped against the new maximum.
        this.maxProgress = maxProgress <= 0 ? 1 : maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        // Progress is clamped into 0 to max. With max 100, a value of 130 becomes 100 and -5
        // becomes 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the 4 px ring inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(bounds, paint);
        paint.setStyle(Paint.Style.FILL);
        // The sweep is 360 × progress / max, so 25 of 100 gives 90°. Starting at -90 places the
        // start at the top, and useCenter true makes it a wedge.
        canvas.drawArc(bounds, -90, 360 * progress / maxProgress, true, paint);
    }
}
