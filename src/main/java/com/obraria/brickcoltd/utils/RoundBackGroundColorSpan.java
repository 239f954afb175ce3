/*
 * Draws the span's place in the text as a filled rounded rectangle in bgColor, with the fixed
 * label mText centred on it in bold 30 px type. getSize stores the reserved width in mSize, and
 * draw uses it for the rectangle's right edge, so draw relies on the span having been measured
 * first.
 */
package com.obraria.brickcoltd.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

public class RoundBackGroundColorSpan  extends ReplacementSpan {
    private int bgColor; //背景标尺颜色
    private int textColor; //文本颜色
    private int mSize; //绘制尺寸
    private int mRadius; //圆角半径
    private String mText; //中间文本
    public RoundBackGroundColorSpan(int bgColor, int textColor, int radius, String text) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        mRadius = radius;
        mText = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the spanned text's width plus one radius on each side, and 10 more pixels
        // are reserved as a gap. For example, text measuring 60 px with radius 8 gives mSize 76
        // and reserves 86.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2); //矩形宽度
        return mSize + 10;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int paintColor = paint.getColor(); //记录paint对象的颜色
        float paintRawSize = paint.getStrokeWidth(); //paint 原始尺寸

        // draw round background
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //绘制一个矩形背景，此处加入位置修正值
        float left = x + 2.5f;
        float tnop = y + 2.5f;
        RectF rect = new RectF(left, tnop + paint.ascent(), x + mSize, y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        //draw text
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(paintRawSize);
        paint.setTextSize(30); //中间文本字号
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置中间文本为粗体
        paint.setTextAlign(Paint.Align.CENTER); //设置中间文本左右居中
        Paint.FontMetrics fontMetrics=paint.getFontMetrics();
        // This is the offset from the box centre to the baseline. With top -32 and bottom 8 it is
        // 40/2 - 8 = 12, which centres the glyphs vertically.
        float distance=(fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.bottom;
        float baseline=rect.centerY()+distance;
        //绘制文本时，需要注意调整高度居中的基线矫正，使文本与背景矩形真正达到居中
        canvas.drawText(mText, rect.centerX(), baseline, paint);

        paint.setColor(paintColor);//画笔还原
    }

}
