/*
 * Draws one straight dashed line across a View, horizontal or vertical, configured by XML
 * attributes with defaults for any that are missing. The constructor reads every setting once and
 * builds a single Paint with a DashPathEffect. onMeasure sizes the thin axis to the stroke plus
 * padding, and onDraw rebuilds one Path along the centre of that axis.
 */
package com.obraria.brickcoltd.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obraria.brickcoltd.R;

public class DashedLineView extends View {
  private int mOrientation;
  private Paint mPaint;
  private Path mPath;
  private int mLineColor;
  private float mStrokeWidth;
  private float mDashWidth;
  private float mDashGap;

  private static final int ORIENTATION_HORIZONTAL = 0;

  private static final int ORIENTATION_VERTICAL = 1;

  private static final int DEFAULT_COLOR = Color.BLACK;

  private static final float DEFAULT_STROKE_WIDTH = 2.0f;

  private static final float DEFAULT_DASH_GAP = 5f;

  private static final float DEFAULT_DASH_WIDTH = 10f;

  public DashedLineView(Context context) {
    this(context, null);
  }

  public DashedLineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The defaults passed to each getter below cover any attribute that the resolved array has no
    // value for.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashedLineView);
    mLineColor = a.getColor(R.styleable.DashedLineView_dlv_lineColor, DEFAULT_COLOR);
    mStrokeWidth =
        a.getDimension(R.styleable.DashedLineView_dlv_strokeWidth, DEFAULT_STROKE_WIDTH);
    // A default such as 10f is used directly as pixels, while an XML dimension is converted to
    // pixels. So 10dp and the default give different lengths on dense screens.
    mDashWidth = a.getDimension(R.styleable.DashedLineView_dlv_dashWidth, DEFAULT_DASH_WIDTH);
    mDashGap = a.getDimension(R.styleable.DashedLineView_dlv_dashGap, DEFAULT_DASH_GAP);
    // Any value other than 0 is drawn vertically, because onMeasure and onDraw only test for
    // horizontal.
    mOrientation =
        a.getInt(R.styleable.DashedLineView_dlv_orientation, ORIENTATION_HORIZONTAL);
    // Released right after the last read; the fields keep copies of the values.
    a.recycle();
    mPaint = new Paint();
    mPaint.setColor(mLineColor);
    mPaint.setStrokeWidth(mStrokeWidth);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setAntiAlias(true);
    DashPathEffect dashPathEffect =
        new DashPathEffect(new float[] {mDashWidth, mDashGap}, 0);
    mPaint.setPathEffect(dashPathEffect);
    mPath = new Path();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width;
    int height;
    if (mOrientation == ORIENTATION_HORIZONTAL) {
      width = MeasureSpec.getSize(widthMeasureSpec);
      // The long axis takes the offered size in any measure mode. For the thin axis, a 2 px stroke
      // with 4 px top and bottom padding gives 10 px, and a 2.5 px stroke with no padding gives 2
      // because of the int cast.
      height = (int) (mStrokeWidth + getPaddingTop() + getPaddingBottom());
    } else {
      width = (int) (mStrokeWidth + getPaddingLeft() + getPaddingRight());
      height = MeasureSpec.getSize(heightMeasureSpec);
    }
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Resets the one Path so that segments from earlier frames do not pile up in it.
    mPath.reset();
    if (mOrientation == ORIENTATION_HORIZONTAL) {
      float startX = getPaddingLeft();
      float endX = getWidth() - getPaddingRight();
      // The line sits at half the height, the centre of the stroke plus padding measured above.
      float centerY = getHeight() / 2.0f;
      mPath.moveTo(startX, centerY);
      mPath.lineTo(endX, centerY);
    } else {
      float startY = getPaddingTop();
      float stopY = getHeight() - getPaddingBottom();
      float centerX = getWidth() / 2.0f;
      mPath.moveTo(centerX, startY);
      mPath.lineTo(centerX, stopY);
    }
    canvas.drawPath(mPath, mPaint);
  }
}
