/*
 * Gives Android property animation points on a cubic Bezier curve from the start value to the end
 * value, using two control points fixed at construction. The overshoot flag scales only the final
 * x term, by 1.5 or -0.1. So at fraction 1 the point is (1.5·end.x, end.y) or (-0.1·end.x, end.y).
 */
package com.obraria.brickcoltd.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class CurveEvaluator implements TypeEvaluator<PointF> {
    private PointF ctrlPointF1, ctrlPointF2;
    private boolean overshoot;

    public CurveEvaluator(PointF ctrlPointF1, PointF ctrlPointF2, boolean overshoot) {
        this.ctrlPointF1 = ctrlPointF1;
        this.ctrlPointF2 = ctrlPointF2;
        this.overshoot = overshoot;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float t = 1 - fraction;
        PointF pointF = new PointF();
        float a = overshoot ? 1.5f : -0.1f;
        // cubic Bezier; the end point's x is scaled by a
        pointF.x = (float) Math.pow(t, 3) * (startValue.x)
                + (float) Math.pow(t, 2) * 3 * fraction * (ctrlPointF1.x)
                + (float) Math.pow(fraction, 2) * (t * 3) * (ctrlPointF2.x)
                + (float) Math.pow(fraction, 3) * (endValue.x) * a;

        // y uses the plain Bezier terms, so it equals start.y at fraction 0 and end.y at fraction
        // 1.
        pointF.y = (float) Math.pow(t, 3) * (startValue.y)
                + (float) Math.pow(t, 2) * 3 * fraction * (ctrlPointF1.y)
                + t * 3 * fraction * fraction * (ctrlPointF2.y)
                + (float) Math.pow(fraction, 3) * (endValue.y);
        return pointF;
    }
}
