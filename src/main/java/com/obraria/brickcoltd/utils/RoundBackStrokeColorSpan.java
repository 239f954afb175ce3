/*
 * Draws a fixed string, given at construction, centered inside a rounded outline in place of the
 * span's own characters. getSize measures the covered text and stores the width in mSize. draw
 * reads mSize for the outline's right edge, so draw relies on getSize having run first.
 */
package com.obraria.brickcoltd.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackStrokeColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private String mText;
    private int mSize;   //测量文本的宽高尺寸
    private int mRadius;

    public RoundBackStrokeColorSpan(int bgColor,int textColor,int radius,String text)
    {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = radius;
        this.mText = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the covered text's measured width plus twice the radius, and 10 more is
        // returned as spacing; draw ends the outline at x + mSize - 10. Example: text 40 px wide
        // with radius 8 gives mSize 56 and returns 66, and the outline runs from x+5 to x+46.
        mSize = (int)(paint.measureText(text,start,end)+mRadius*2);
        return mSize+10;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        //备份
        int color = paint.getColor();
        float width = paint.getStrokeWidth();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);

        //矩形上边下移5，防止文本上方显示太小，留一点距离
        RectF rect = new RectF(x+5, y + 5 + paint.ascent(), x + mSize-10, y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(width);

        // Center alignment makes the x passed to drawText the horizontal middle of the outline.
        paint.setTextSize(32);
        paint.setTextAlign(Paint.Align.CENTER);
        //计算y使文本显示在矩形中间
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textY = rect.centerY() + ((fm.bottom - fm.top)/2 - fm.bottom);
        canvas.drawText(mText, rect.centerX(), textY, paint);
        //恢复
        paint.setColor(color);

    }
}
