/*
 * Draws a circular progress ring with a percentage score and a title in its centre, and animates
 * the ring on a background thread. setProgress takes a target in degrees, resets the drawn sweep
 * to 0 and starts a thread. That thread adds one degree per step, recomputes the score text and
 * calls postInvalidate, sleeping mLoadSpeed milliseconds between steps. A generation counter,
 * bumped and read under the view's monitor, makes an older thread stop once a newer one starts.
 * onDraw paints a background circle and the progress arc starting at the bottom, then the score
 * above the centre and the title below it.
 */
package com.obraria.brickcoltd.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obraria.brickcoltd.R;

/**
 * <pre>
 *     desc   : 圆环进度条
 * </pre>
 */

public class RoundProgressBar extends View{
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 底图颜色
     */
    private int mBgColor;
    /**
     * 进度颜色
     */
    private int mCurrentColor;
    /**
     * 圆环的宽度
     */
    private int mCircleWidth;
    /**
     * 加载速度
     */
    private int mLoadSpeed;
    /**
     * 当前进度
     */
    private float mCurrentProgress;
    /**
     * 进度文字颜色
     */
    private int mTextColor;
    /**
     * 进度文字大小
     */
    private int mTextSize;
    /**
     * 测量进度文字宽高的bound
     */
    private Rect mBounds;

    /**
     * 指标名文字颜色
     */
    private int mTitleTextColor;
    /**
     * 指标名文字大小
     */
    private int mTitleTextSize;
    /**
     * 测量指标名文字宽高的bound
     */
    private Rect mNameBounds;

    private String mContent = "0"; //中间分数
    private String name = "体检得分"; //中间文字
    private int progress = 0; //目标进度（角度）
    /**
     * 指标名跟分数之间的距离
     */
    private int mTitleTextMargin;
    /**
     * 当前动画线程的序号
     */
    private volatile int mAnimGeneration;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //获取自定义属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar, defStyle, 0);

        // Defaults used when an attribute is absent: a 10dp ring, 10ms per degree, a 16sp score, a
        // 12dp title and a 12dp gap, all converted to pixels.
        mCircleWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mLoadSpeed = 10;
        mTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTitleTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mTitleTextMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mBgColor = Color.BLACK;
        mCurrentColor = Color.BLACK;
        mTextColor = Color.BLACK;
        mTitleTextColor = getResources().getColor(R.color.color_text_3);

        // getIndex returns the styleable index of each attribute set in XML, so only those
        // attributes are visited and the rest keep the defaults above.
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // 圆环背景颜色
                    mBgColor = a.getColor(attr, Color.BLACK);
                    break;
                case 1: // 圆环的宽度
                    mCircleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
                    break;
                case 2: // 当前进度的颜色
                    mCurrentColor = a.getColor(attr, Color.BLACK);
                    break;
                case 3: // 加载速度
                    mLoadSpeed = a.getInt(attr, 10);
                    break;
                case 5: // 进度文字颜色
                    mTextColor = a.getColor(attr, Color.BLACK);
                    break;
                case 6: // 进度文字大小
                    mTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case 7: // 指标名文字颜色
                    mTitleTextColor = a.getInt(attr, getResources().getColor(R.color.color_text_3));
                    break;
                case 8: // 指标名文字大小
                    mTitleTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
                    break;
                case 9: // 指标名跟分数之间的距离
                    mTitleTextMargin = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();

        // init also starts the first animation thread; with progress still 0, that thread exits at
        // its first check.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mBounds = new Rect();
        mNameBounds = new Rect();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);

        // Each call claims a new generation, so a thread started earlier sees a mismatch on its
        // next check and ends.
        final int generation = ++mAnimGeneration;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The check and the increment run under the same monitor that setProgress
                    // holds while it resets progress and mCurrentProgress and bumps the
                    // generation.
                    synchronized (RoundProgressBar.this) {
                        if (generation != mAnimGeneration || mCurrentProgress >= progress) {
                            break;
                        }
                        mCurrentProgress++;
                        // The score is the swept fraction of a full turn as a percent; for
                        // example, 180 degrees gives 180 / 360 * 100 = 50.
                        mContent = Math.round((mCurrentProgress / 360.0f * 100.0f)) + "";
                    }
                    // postInvalidate is used because this runs off the UI thread; the redraw
                    // happens later on the UI thread.
                    postInvalidate();
                    try {
                        // With the default 10ms, a target of 180 takes about 1.8 seconds of
                        // sleeping in total.
                        Thread.sleep(mLoadSpeed);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * value is a sweep in degrees, so 360 is a full ring with a score of 100; each call restarts
     * the animation from 0.
     */
    public void setProgress(int value){
        synchronized (this) {
            progress = value;
            mCurrentProgress = (float) 0.0;
            init();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置画笔的颜色
        mPaint.setColor(mBgColor);
        // 将画笔设置为空心
        mPaint.setStyle(Paint.Style.STROKE);
        // 设置画笔的宽度
        mPaint.setStrokeWidth(mCircleWidth);

        // Centre and radius come from the width alone. Example: a width of 200px and a ring width
        // of 30px give centre 100 and radius 70, and the stroke straddles that radius, spanning 55
        // to 85px from the centre.
        int centre = getWidth() / 2;
        int radius = centre - mCircleWidth;

        // 画底部的圆环
        canvas.drawCircle(centre, centre, radius, mPaint);

        // 设置画笔的颜色
        mPaint.setColor(mCurrentColor);
        // 画进度的圆环
        canvas.drawArc(new RectF(centre - radius, centre - radius, centre + radius, centre
                + radius), 90, mCurrentProgress, false, mPaint);

        /*
         * 画进度文字
         */
        mPaint.reset();
        // The reset clears the stroke style and width set for the rings, so the text is drawn
        // filled.
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.getTextBounds(mContent, 0, mContent.length(), mBounds);
        // The text is centred horizontally by half its measured width and raised by
        // mTitleTextMargin, so the score sits above the centre.
        canvas.drawText(mContent, centre - mBounds.width() / 2, centre + mBounds.height() / 2 - mTitleTextMargin, mPaint);

        /*
         * 画指标名称文字
         */
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTitleTextColor);
        mPaint.setTextSize(mTitleTextSize);
        mPaint.getTextBounds(name, 0, name.length(), mNameBounds);
        // The title is lowered by the same margin, which places it below the score.
        canvas.drawText(name, centre - mNameBounds.width() / 2, centre + mNameBounds.height() / 2 + mTitleTextMargin, mPaint);
    }
}
