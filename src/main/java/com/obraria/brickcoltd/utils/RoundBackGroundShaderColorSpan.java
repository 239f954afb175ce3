/*
 * Draws a span as a rounded rectangle filled with a linear gradient from startColor to endColor,
 * with the fixed label mText centred on it in bold 40 px type. getSize computes mSize and draw
 * reuses it as the rectangle's right edge, so the span must be measured before it is drawn.
 */
package com.obraria.brickcoltd.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

public class RoundBackGroundShaderColorSpan extends ReplacementSpan {
    private int startColor;
    private int endColor;
    private int textColor;
    private int mSize;
    private int mRadius;
    private String mText;

    public RoundBackGroundShaderColorSpan(int startColor, int endColor, int textColor, int radius, String text) {
        super();
        this.startColor = startColor;
        this.endColor = endColor;
        this.textColor = textColor;
        mRadius = radius;
        mText = text;
    }
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reserved width is the spanned text plus one radius on each side plus a 10 px gap.
        // For example, text of 100 px with radius 12 gives mSize 124 and reserves 134.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2); //矩形宽度
        return mSize + 10;
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int paintColor = paint.getColor(); //记录paint对象的颜色
        float paintRawSize = paint.getStrokeWidth(); //paint 原始尺寸
        // draw round background
        Shader shader = new LinearGradient(x + 2.5f, y + 2.5f + paint.ascent(),
                x + mSize, y + paint.descent(), startColor, endColor, Shader.TileMode.CLAMP);
        // The shader is only used for the background and is cleared before the text is drawn.
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //绘制一个矩形背景，此处加入位置修正值，不需要修正则去掉两个加2.5f的值
        RectF rect = new RectF(x + 2.5f, y + 2.5f + paint.ascent(), x + mSize, y + paint.descent());
        // The gradient runs diagonally between the same two corners as rect. CLAMP keeps the end
        // colours beyond those points, so the whole box is covered.
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        //draw text
        paint.setShader(null);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(paintRawSize);
        paint.setTextSize(40); //中间文本字号
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置中间文本为粗体
        paint.setTextAlign(Paint.Align.CENTER); //设置中间文本左右居中
        Paint.FontMetrics fontMetrics=paint.getFontMetrics();
        // Half the font's full height minus its bottom extent moves the baseline down from the box
        // centre, so the label sits vertically centred in the box.
        float distance=(fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.bottom;
        float baseline=rect.centerY()+distance;
        //绘制文本时，需要注意调整高度居中的基线矫正，使文本与背景矩形真正达到居中
        canvas.drawText(mText, rect.centerX(), baseline, paint);
        // Only the color is restored; the shader is cleared, size, typeface and alignment stay changed.
        paint.setColor(paintColor);//画笔还原
    }
}
