/*
 * A Glide transformation that center-crops an image, then redraws it as a rounded rectangle of a
 * fixed output size with an optional green border. The constructor stores size, corner radius and
 * border width twice: in final instance fields, used by transform, and in static fields, used by
 * the public two-argument getRoundBitmapByShader. Both paths end in the private six-argument
 * overload, which paints the bitmap through a scaling shader.
 */
package com.obraria.brickcoltd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CenterCropRoundLineTransform extends CenterCrop {
    /**
     * The static settings hold the newest instance's size, radius and border for
     * getRoundBitmapByShader(BitmapPool, Bitmap); each instance transforms with its own copy.
     */
    private static float radius = 0f;
    private static int boarder = 0;
    private static int outWidth = 70;
    private static int  outHeight = 70;
    private final float mRadius;
    private final int mBoarder;
    private final int mOutWidth;
    private final int mOutHeight;

    public CenterCropRoundLineTransform(int width,int height,int r,int border) {
        radius = r;
        outWidth = width;
        outHeight = height;
        boarder = border;
        mRadius = r;
        mOutWidth = width;
        mOutHeight = height;
        mBoarder = border;
    }

    @Override
    protected Bitmap transform( BitmapPool pool,  Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's requested outWidth and outHeight drive only the crop, while rounding uses the
        // constructor's size, so the returned bitmap has the constructor's dimensions.
        Bitmap center=   TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return getRoundBitmapByShader(pool, center, mOutWidth, mOutHeight, mRadius, mBoarder);
    }

    /**
     * 获取圆角bitmap，同时带边框。最后生成的BitmapShader。在这里需要注意的是
     * 边框线条的宽度一半在圆角矩形之内,一半在之外
     * @param mPool 位图池
     * @param bitmap 原图
     * @return 圆角位图，原图为null时返回null
     */
    public  static Bitmap getRoundBitmapByShader(BitmapPool mPool, Bitmap bitmap) {
        return getRoundBitmapByShader(mPool, bitmap, outWidth, outHeight, radius, boarder);
    }

    private static Bitmap getRoundBitmapByShader(BitmapPool mPool, Bitmap bitmap, int outWidth,
            int outHeight, float radius, int boarder) {
        // A null input gives null instead of throwing.
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale factors map the cropped bitmap onto the output size, e.g. 140 px wide to 70
        // gives 0.5.
        float widthScale = outWidth * 1f / width;
        float heightScale = outHeight * 1f / height;
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);//将原图缩放到输出尺寸
        //按输出尺寸创建位图
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // CLAMP repeats edge pixels, though after scaling the image already fills the output
        // exactly.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);

        // Inset by the border width on every side; for example, a 70×70 output with border 2 draws
        // the shape from (2,2) to (68,68).
        RectF rectF= new RectF(boarder, boarder, outWidth-boarder, outHeight-boarder);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //边框
        if(boarder > 0){
            Paint bpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bpaint.setColor(Color.GREEN);
            bpaint.setStyle(Paint.Style.STROKE);
            bpaint.setStrokeWidth(boarder);
            canvas.drawRoundRect(rectF,radius, radius, bpaint);
        }

        return result;
    }

}
