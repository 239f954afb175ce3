/*
 * Loads images into ImageViews through Glide and supplies the bitmap transformations and drawing
 * helpers those loads use. Each String loader rewrites a relative url against a stored host
 * prefix. It then chains Glide options such as center crop, the default drawables from setDefault
 * and caller options, where a later apply overrides earlier settings. The rounded-corner loaders
 * convert dp inputs to pixels and wrap a RoundedMask, RoundedMaskWithHigh or RoundedMaskWithVague
 * in RequestOptions. Glide calls each mask's transform with the target size, and the mask hands
 * off to a static helper that paints the source through a BitmapShader into a new ARGB_8888
 * bitmap. GlideCircleTransform cuts a centered square into a circle with an optional ring, and
 * zoomBitmap center-crops to a fixed size before RoundedMaskWithHigh draws.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.soltazo.service_sdk.R;

import java.io.File;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * glide加载图片封装类
 */

public class SerGlideWithLineUtils {

    /**
     * Relative paths get the value stored under "sp_host_header" plus "public/" put in front, so
     * "img/a.png" becomes prefix + "public/img/a.png"; anything starting with "http" (which
     * includes "https") is kept as is.
     */
    public static void setImage(final Context context, final ImageView imageView, String url) {

        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            // Null is mapped to the empty string; with setDefault applied, placeholder, fallback
            // and error are the same resource, so an empty url ends on that resource whichever
            // state Glide shows.
            url = "";
        }

        // setDefault is applied after placeholder(imageView.getDrawable()), and in Glide a later
        // placeholder resource id replaces an earlier placeholder drawable, so setDefault's image
        // is what shows while loading.
        Glide.with(context).
                load(url).
                centerCrop().
                placeholder(imageView.getDrawable())
                .apply(setDefault())
                .into(imageView);
    }

    /**
     * Loads a Drawable model directly, with no url rewriting and, unlike the String overload, no
     * centerCrop.
     */
    public static void setImage(final Context context, final ImageView imageView, Drawable url) {
        Glide.with(context).
                load(url).
                placeholder(imageView.getDrawable()).
                apply(setDefault()).
                                into(imageView);
    }

    /**
     * The requestOptions argument is applied after centerCrop and setDefault(), so its settings
     * take precedence.
     */
    public static void setImage(final Context context, final ImageView imageView, Drawable url, RequestOptions requestOptions) {

        Glide.with(context).
                load(url).
                centerCrop().
                placeholder(imageView.getDrawable()).
                apply(setDefault()).
                apply(requestOptions).
                into(imageView);
    }

    /**
     * 加载图片，非拉伸占位图
     *
     * @param context   Activity
     * @param imageView ImageView
     * @param url       String
     */
    public static void setImageNoCenter(final Context context, final ImageView imageView, String url) {
        // Same url rules as setImage, but no centerCrop is requested, so the image is not cropped
        // to fill the view.
        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            url = "";
        }

        Glide.with(context).
                load(url).
                placeholder(imageView.getDrawable()).
                apply(setDefault()).
                                into(imageView);
    }

    /**
     * 聊天信息图片加载显示同一大小 方式模糊
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       String url
     */
    public static void setChatImage(final Context context, final ImageView imageView, String url) {

        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            url = "";
        }

        // override with one argument sets width and height to the same value, so every chat image
        // is sized for a square of 150 dp converted by SerDensityUtil.dp2px, whatever the view's
        // own size.
        Glide.with(context).
                load(url).
                placeholder(imageView.getDrawable()).
                centerCrop().
                apply(setDefault())
                .override(SerDensityUtil.dp2px(150))
                .into(imageView);
    }

    /**
     * url is a file system path and is not rewritten; a null path makes the File constructor throw
     * NullPointerException before Glide is reached.
     */
    public static void setLocalImage(final Context context, final ImageView imageView, String url) {
        Glide.with(context)
                .load(Uri.fromFile(new File(url)))
                .placeholder(imageView.getDrawable())
                .centerCrop()
                .apply(setDefault())
                .into(imageView);
    }

    /**
     * Unlike the other String loaders, neither setDefault nor the view's current drawable is used;
     * placeholders and error images come only from requestOptions, which is applied after
     * centerCrop.
     */
    public static void setImage(final Context context, final ImageView imageView, String url, RequestOptions requestOptions) {

        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            url = "";
        }

        Glide.with(context).
                load(url).
                centerCrop().
                        apply(requestOptions)
                .into(imageView);
    }

    /**
     * 半径
     *
     * @param context      Context
     * @param imageView    ImageView
     * @param url          String
     * @param border_width float
     * @param radius       float
     * @param color_id     int
     */
    public static void setImageWithLine(final Context context, ImageView imageView, String url, float border_width, float radius, int color_id) {

        // All sizes are in dp except color_id, a color resource id; border and radius are
        // converted to pixels once here and stored in the RoundedMask, whose cache key includes
        // them.
        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            url = "";
        }

        //边框的宽度
        int border = SerDensityUtil.dip2px(context, border_width);

        //四个角的弧度
        int radi = SerDensityUtil.dip2px(context, radius);

        //边框的颜色
        int color = context.getResources().getColor(color_id);

        // centerCrop is chained before the rounded mask, so the image is cropped to the target
        // size before the corners are drawn.
        Glide.with(context).load(url).apply(setDefault())
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedMask(border, radi, color, 0)))).
                into(imageView);
    }

    /**
     * 半径
     *
     * @param context      Context
     * @param imageView    ImageView
     * @param url          String
     * @param border_width float
     * @param radius       float
     * @param color_id     int
     */
    public static void setImageWithLineNoCrop(final Context context, ImageView imageView, String url, float border_width, float radius, int color_id) {

        // Without centerCrop, RoundedMask type 0 goes to the six-argument getRoundBitmapByShader,
        // which scales each axis separately, so the whole image is stretched to the target size
        // rather than cropped.
        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            url = "";
        }

        //边框的宽度
        int border = SerDensityUtil.dip2px(context, border_width);

        //四个角的弧度
        int radi = SerDensityUtil.dip2px(context, radius);

        //边框的颜色
        int color = context.getResources().getColor(color_id);

        Glide.with(context).
                load(url).
                apply(setDefault()).
                        apply(setRoundWithLine(border, radi, color, 0)).
                into(imageView);
    }

    /**
     * Same rounding as setImageWithLine with type 0, but url is a local file path loaded through
     * Uri.fromFile with no host rewriting.
     */
    public static void setLocalImageWithLine(final Context context, ImageView imageView, String url, float border_width, float radius, int color_id) {

        //边框的宽度
        int border = SerDensityUtil.dip2px(context, border_width);

        //四个角的弧度
        int radi = SerDensityUtil.dip2px(context, radius);

        //边框的颜色
        int color = context.getResources().getColor(color_id);

        Glide.with(context)
                .load(Uri.fromFile(new File(url)))
                .apply(setDefault())
                .centerCrop()
                .apply(setRoundWithLine(border, radi, color, 0))
                .into(imageView);
    }

    /**
     * 半径  四个角
     *
     * @param context      Context
     * @param imageView    ImageView
     * @param url          String
     * @param border_width float
     * @param radius       float
     * @param color_id     int
     * @param type         圆角类型
     */
    public static void setImageWithLine(final Context context, ImageView imageView, String url, float border_width, float radius, int color_id, int type) {

        // A nonzero type makes RoundedMask call the seven-argument getRoundBitmapByShader, which
        // rounds only the corner pair picked by type and keeps the aspect ratio; type 0 keeps the
        // stretched, fully rounded path.
        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            url = "";
        }

        //边框的宽度
        int border = SerDensityUtil.dip2px(context, border_width);

        //四个角的弧度
        int radi = SerDensityUtil.dip2px(context, radius);

        //边框的颜色
        int color = context.getResources().getColor(color_id);

        Glide.with(context).
                load(url).
                apply(setDefault()).
                centerCrop().
                        apply(setRoundWithLine(border, radi, color, type)).
                into(imageView);
    }

    /**
     * 限定宽高
     *
     * @param context      Context
     * @param construction RequestOptions
     * @param imageView    ImageView
     * @param url          String
     * @param width        float
     * @param high         float
     * @param radius       float
     */
    public static void setImageWithHeight(final Context context, RequestOptions construction, ImageView imageView, String url, float width, float high, float radius) {
        // The border is fixed at 0.5 dp in the transparent color, so only the corner radius shows;
        // width and high set the size that zoomBitmap crops the source to before the rounded
        // drawing.
        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            url = "";
        }

        //边框的宽度
        int border = SerDensityUtil.dip2px(context, 0.5f);
        //宽度
        int widthPx = SerDensityUtil.dip2px(context, width);
        //高度
        int highPx = SerDensityUtil.dip2px(context, high);
        //四个角的弧度
        int radi = SerDensityUtil.dip2px(context, radius);
        //边框的颜色
        int color = context.getResources().getColor(R.color.ser_transparent);
        // construction comes between centerCrop and the mask, and setDefault is not applied, so
        // any placeholder or error image comes from construction.
        Glide.with(context).
                load(url).
                        centerCrop().
                        apply(construction).
                        apply(setRoundWithHigh(widthPx, highPx, border, radi, color)).
                into(imageView);
    }


    /**
     * Drawable counterpart of setImageWithLine with type 0; the Drawable model gets no url
     * rewriting.
     */
    public static void setImageWithLine(final Context context, ImageView imageView, Drawable url, float border_width, float radius, int color_id) {
        //边框的宽度
        int border = SerDensityUtil.dip2px(context, border_width);

        //四个角的弧度
        int radi = SerDensityUtil.dip2px(context, radius);

        //边框的颜色
        int color = context.getResources().getColor(color_id);

        Glide.with(context).
                load(url).
                centerCrop().
                        apply(setDefault()).
                        apply(setRoundWithLine(border, radi, color, 0)).
                into(imageView);
    }


    public static void setImageWithLine(final Context context,
                                        RequestOptions requestOptions,
                                        boolean is_init, ImageView imageView,
                                        String url, float border_width,
                                        float radius, int color_id) {
        // requestOptions supplies the placeholders here, as setDefault is applied on neither path
        // below.
        if (url != null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = SerRxSPTool.getString(context, "sp_host_header") + "public/" + url;
            }
        } else {
            url = "";
        }

        //边框的宽度
        int border = SerDensityUtil.dip2px(context, border_width);

        //四个角的弧度
        int radi = SerDensityUtil.dip2px(context, radius);

        //边框的颜色
        int color = context.getResources().getColor(color_id);

        // is_init picks a blurred rendering (blur radius 100, sampling 1) with the view's current
        // drawable as placeholder; otherwise the sharp image is rounded with RoundedMask type 0.
        if (is_init) {
            Glide.with(context).
                    load(url).
                            centerCrop().
                            placeholder(imageView.getDrawable()).
                            apply(requestOptions).
                                    apply(setRoundWithLineWithVague(border, radi, color, 1, 100)).
                    into(imageView);
        } else {
            Glide.with(context).load(url).apply(requestOptions).
                    centerCrop().
                            apply(setRoundWithLine(border, radi, color, 0)).
                    into(imageView);
        }
    }

    /**
     * Glide 加载圆形头像
     *
     * @param context Context
     * @param border  宽度
     * @param color   颜色
     * @return RequestOptions
     */
    public static RequestOptions setRound(final Context context, int border, int color) {
        // border is in dp here, because GlideCircleTransform multiplies it by the system display
        // density, while setRoundWithLine takes its border in pixels.
        return RequestOptions
                .bitmapTransform(new GlideCircleTransform(context, border, color));
    }


    /**
     * border and radius are pixels; type 0 rounds all four corners and draws the stroke, and types
     * 1 to 4 round one corner pair as listed on the seven-argument getRoundBitmapByShader.
     */
    public static RequestOptions setRoundWithLine(int border, int radius, int color, int type) {
        return RequestOptions.bitmapTransform(new RoundedMask(border, radius, color, type));
    }

    /**
     * width and high are the pixel size zoomBitmap center-crops the source to before the corners
     * are rounded.
     */
    public static RequestOptions setRoundWithHigh(int width, int high, int border, int radius, int color) {
        return RequestOptions.bitmapTransform(new RoundedMaskWithHigh(width, high, border, radius, color));
    }

    /**
     * vague is the blur radius passed to FastBlur; sampling is stored and goes into the cache key.
     */
    public static RequestOptions setRoundWithLineWithVague(int border, int radius, int color, int sampling, int vague) {
        return RequestOptions.bitmapTransform(new RoundedMaskWithVague(border, radius, color, sampling, vague));
    }


    /**
     * Glide 默认加载占位图
     *
     * @return RequestOptions
     */
    public static RequestOptions setDefault() {
        // Placeholder, fallback and error share one resource, so loading, a null model and a
        // failed load all show the same image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ser_ic_goods_def)
                .fallback(R.mipmap.ser_ic_goods_def)
                .error(R.mipmap.ser_ic_goods_def);
        return options;
    }

    /**
     * Glide 使用指定的占位图
     *
     * @return RequestOptions
     */
    public static RequestOptions setDefault(int placeholder) {
        // Same as setDefault, with a caller-chosen drawable resource id used for all three states.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .fallback(placeholder)
                .error(placeholder);
        return options;
    }

    /**
     * Glide 默认加载占位图
     *
     * @return RequestOptions
     */
    public static RequestOptions setPersonHeadDefault() {
        // Returns options with the same resource for all three states as setDefault.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ser_ic_goods_def)
                .fallback(R.mipmap.ser_ic_goods_def)
                .error(R.mipmap.ser_ic_goods_def);
        return options;
    }

    /**
     * Glide圆形控件
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        /**
         * Stroke width in pixels: dp times the Resources.getSystem() density, so a 2 dp border at
         * density 3 gives 6 px.
         */
        private float mBorderWidth;
        private Paint mBorderPaint;

        /**
         * Leaves mBorderWidth at 0 and mBorderPaint null, so circleCrop draws no ring and the
         * diameter is the source's shorter side.
         */
        public GlideCircleTransform(Context context) {
        }

        public GlideCircleTransform(Context context, int borderDpSize, int color) {
            this.mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderDpSize;

            this.mBorderPaint = new Paint();
            this.mBorderPaint.setDither(true);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(color);
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setStrokeWidth(this.mBorderWidth);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not passed on; the circle's diameter comes from the
            // source bitmap alone.
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Example: a 200x300 source with a 6 px border gives size (int)(200 - 3) = 197, x =
            // (200 - 197) / 2 = 1 and y = (300 - 197) / 2 = 51, a centered 197 px square.
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (this.mBorderWidth / 2));
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // TODO this could be acquired from the pool too
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // Takes a bitmap of the right size and config from Glide's pool, creating one only if
            // the pool returns null.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP tiling never shows, since the circle of radius size / 2 lies inside the
            // squared bitmap.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            if (mBorderPaint != null) {
                // The stroke is centered on its path, so pulling the radius in by half the width
                // keeps the whole ring inside the bitmap: with r = 98.5 and width 6 the ring spans
                // 92.5 to 98.5.
                float borderRadius = r - mBorderWidth / 2;
                canvas.drawCircle(r, r, borderRadius, mBorderPaint);
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }

    private static class RoundedMask extends BitmapTransformation {
        /**
         * boarder and radius are pixels; type picks which corners are rounded, 0 meaning all four
         * with a stroke.
         */
        private int boarder;
        private int radius;
        private int color;
        private int type;

        public RoundedMask(int boarder, int radius, int color, int type) {
            this.boarder = boarder;
            this.radius = radius;
            this.color = color;
            this.type = type;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            // The pool is not used; each call allocates a new bitmap of outWidth x outHeight.
            return transform(toTransform, outWidth, outHeight);
        }

        protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
            // type 0 goes to the six-argument helper, which stretches the source to outWidth x
            // outHeight; any other type goes to the seven-argument one, which scales evenly,
            // centers and cuts off the overflow.
            return type == 0 ? getRoundBitmapByShader(toTransform, outWidth, outHeight, radius, boarder, color) :
                    getRoundBitmapByShader(toTransform, outWidth, outHeight, radius, boarder, color, type);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Every constructor value is in the key, so the same source with a different border,
            // radius, color or type is cached as a separate result.
            messageDigest.update(("RoundedMask" + boarder + "," + radius + "," + color + "," + type).getBytes(CHARSET));
        }
    }

    private static class RoundedMaskWithVague extends BitmapTransformation {
        private int boarder;
        private int radius;
        private int color;
        //采样率
        private int sampling;
        /**
         * Blur radius handed to FastBlur.blur.
         */
        private int vague;

        public RoundedMaskWithVague(int boarder, int radius, int color, int sampling, int vague) {
            this.boarder = boarder;
            this.radius = radius;
            this.color = color;
            this.sampling = sampling;
            this.vague = vague;
        }


        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Log.e("=====222==>>", toTransform.toString());
            // The pool is not used; the blurred, rounded bitmap is allocated fresh at outWidth x
            // outHeight.
            return transform(toTransform, outWidth, outHeight);
        }

        protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
            Log.e("=====111==>>", toTransform.toString());
            return getRoundBitmapByShader(toTransform, outWidth, outHeight, radius, boarder, color, sampling, vague);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // sampling and vague are in the key as well, so a different blur radius does not reuse
            // a cached result.
            messageDigest.update(("RoundedMaskWithVague" + boarder + "," + radius + "," + color + "," + sampling + "," + vague).getBytes(CHARSET));
        }
    }

    private static class RoundedMaskWithHigh extends BitmapTransformation {
        /**
         * Pixel size that zoomBitmap crops the source to; when it differs in proportion from the
         * target, the shader later stretches it.
         */
        private int width;
        private int high;
        private int boarder;
        private int radius;
        private int color;

        public RoundedMaskWithHigh(int width, int high, int boarder, int radius, int color) {
            this.boarder = boarder;
            this.radius = radius;
            this.color = color;
            this.width = width;
            this.high = high;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return transform(toTransform, outWidth, outHeight);
        }

        protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
            // zoomBitmap crops and scales to width x high, then getRoundBitmapByShaderWithHigh
            // stretches that to outWidth x outHeight; a null from zoomBitmap gives a null result.
            return getRoundBitmapByShaderWithHigh(zoomBitmap(toTransform, width, high), outWidth, outHeight, radius, boarder, color);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * 绘制加边框圆角矩形图片
     * 返回结果可以直接用 于setImageBitmap
     *
     * @param bitmap 图片  需要圆角加边框的图片
     * @param width  宽度 可以直接写死  可以根据图片原始大小 写死
     * @param high   高度 可以直接写死  可以根据图片原始大小 写死
     * @param radius 圆角大小 单位px
     * @param border 边框宽度 单位px
     * @param color  边框颜色
     * @return Bitmap
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int high, float radius, float border, int color) {
        if (bitmap == null) {
            return null;
        }
        //原图宽度
        int bmpWidth = bitmap.getWidth();
        //原图高度
        int bmpHeight = bitmap.getHeight();
        //转化后图片长宽
        float nWidth = width;
        float nHigh = high;
        //计算缩放比例
        float widthScale = 1.0f * nWidth / bmpWidth;
        float highScale = 1.0f * nHigh / bmpHeight;

        Matrix matrix = new Matrix();
        // Example: a 200x400 source into 300x300 gives widthScale 1.5 and highScale 0.75, so the
        // shader fills the canvas exactly but changes the image's proportions.
        matrix.setScale(widthScale, highScale);
        //定义一个和原图大小一样的Bitmap用于存放绘制后的图片
        Bitmap bmpRet = Bitmap.createBitmap(width, high, Bitmap.Config.ARGB_8888);
        //定义一个Canvas 也就是画布
        Canvas canvas = new Canvas(bmpRet);
        //抗锯齿
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //对shader内的图形进行矩阵拉伸
        bitmapShader.setLocalMatrix(matrix);

        paint.setShader(bitmapShader);

        //先画一个你要得到的效果例如圆角矩形 这里设置了边框 就要画一个圆角比较大的矩形  也可以是圆形
        //正常状态应该是 RectF rect = new RectF(0,0,nWidth,nHigh);
        /**
         * 这个地方就体现了&&&&&&
         * （矩形大小其实是根据图片宽高比改变过的，比如原先图片是200*400  经过转化后
         * 宽度变大了 我们的第二个shader也要相应的放大 这样的话在原始图片上还是画一个正方形的区域，实质上面已经被拉伸）
         *假如我们图片原始大小是200*400 那现在这个矩形也只能是200*400 （这个大小针对原图来说
         * 否则的话就会出现拉伸重叠 不过这个拉伸如果我们设置了shader的矩阵matrix.setScale(widthScale,nigyhScale)效果就好了由效果图一改为效果图二
         * 效果图一                              效果图二
         * ◈----◈                                ◈◈                    ◈◈
         * <p>
         * ◈----◈                                ◈◈                    ◈◈
         * <p>
         * ◈----◈                               ◈◈                     ◈◈
         * <p>
         * <p>
         * 不设置矩阵拉伸情况                     设置了矩阵拉伸情况
         * </p>
         */
        RectF rect = new RectF(border, border, nWidth - border, nHigh - border);
        /**
         * 画圆角矩形 设置圆角 以及 自定义画笔
         * 边框如果大于0 那么再用边框色描一遍边
         */
        canvas.drawRoundRect(rect, radius, radius, paint);

        // The stroke is centered on rect's edge, which is inset by border, so with border 4 the
        // stroke spans 2 to 6 from each side and stays on the canvas; border 0 leaves transparent
        // corners and no outline.
        if (border > 0) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        return bmpRet;
    }


    /**
     * 绘制加边框圆角矩形图片
     * 返回结果可以直接用 于setImageBitmap
     *
     * @param bitmap 图片  需要圆角加边框的图片
     * @param width  宽度 可以直接写死  可以根据图片原始大小 写死
     * @param high   高度 可以直接写死  可以根据图片原始大小 写死
     * @param radius 圆角大小 单位px
     * @param border 边框宽度 单位px
     * @param color  边框颜色
     * @param type   0  四个角     1 左上角加右上角 2 右上角加右下角  3 左下角加右下角 4 左上角加左下角
     * @return Bitmap
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int high, float radius, float border, int color, int type) {
        if (bitmap == null) {
            return null;
        }
        //原图宽度
        int bmpWidth = bitmap.getWidth();
        //原图高度
        int bmpHeight = bitmap.getHeight();
        //转化后图片长宽
        float nWidth = width;
        float nHigh = high;
        //计算缩放比例
        float widthScale = 1.0f * nWidth / bmpWidth;
        float highScale = 1.0f * nHigh / bmpHeight;

        // One scale covers the output on both axes and the overflow is centered, so the aspect
        // ratio is kept.
        float scale = Math.max(widthScale, highScale);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Example: 200x400 into 300x300 gives scale max(1.5, 0.75) = 1.5, so the image becomes
        // 300x600 and is moved by (300 - 600) / 2 = -150 on y, showing its middle 300 rows.
        matrix.postTranslate((nWidth - bmpWidth * scale) / 2f, (nHigh - bmpHeight * scale) / 2f);
        //定义一个和原图大小一样的Bitmap用于存放绘制后的图片
        Bitmap bmpRet = Bitmap.createBitmap(width, high, Bitmap.Config.ARGB_8888);
        //定义一个Canvas 也就是画布
        Canvas canvas = new Canvas(bmpRet);
        //抗锯齿
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //对shader内的图形进行矩阵拉伸
        bitmapShader.setLocalMatrix(matrix);

        paint.setShader(bitmapShader);

        // Only type 0 draws this rect and a stroke; types 1 to 4 inset by border on some edges
        // only and draw no stroke, so color has no effect for them.
        RectF rect = new RectF(border, border, nWidth - border, nHigh - border);

        if (type == 0) {
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (border > 0) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(border);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        } else if (type == 1) {
            // A round rect taller than the bitmap by 2*radius pushes its bottom corners off-canvas,
            // and the plain rect covers the area below the top arcs.
            canvas.drawRoundRect(new RectF(border, border, width, high + (2 * radius)), radius, radius, paint);
            // With width 300, high 300, radius 20 and border 0, the round rect spans y 0 to 340
            // and this rect fills y 20 to 300, so only the top two corners stay rounded.
            canvas.drawRect(new RectF(border, radius + border, width, high), paint);
        } else if (type == 2) {
            // Type 2: a round rect 2 * radius wide at the right edge gives the right corners their
            // arcs, and the rect from the left up to width - radius fills the rest.
            canvas.drawRoundRect(new RectF(width - (2 * radius), border, width, high), radius, radius, paint);
            canvas.drawRect(new RectF(border, border, width - radius, high), paint);
        } else if (type == 3) {
            // Type 3 mirrors type 1 vertically: the round rect covers only the last 2 * radius
            // rows, and the rect fills everything above high - radius, so only the bottom corners
            // are rounded.
            canvas.drawRoundRect(new RectF(border, high - (2 * radius), width, high), radius, radius, paint);
            canvas.drawRect(new RectF(border, border, width, high - radius), paint);
        } else if (type == 4) {
            // Type 4 mirrors type 2: the round rect is 2 * radius wide at the left, rounding the
            // left corners, and the rect fills from border + radius to the right edge.
            canvas.drawRoundRect(new RectF(border, border, border + (2 * radius), high), radius, radius, paint);
            canvas.drawRect(new RectF(border + radius, border, width, high), paint);
        }

        // A type outside 0 to 4 draws nothing and returns a fully transparent bitmap.
        return bmpRet;
    }


    /**
     * 绘制加边框的模糊圆角矩形图片
     * 返回结果可以直接用 于setImageBitmap
     *
     * @param bitmap   图片  需要圆角加边框的图片
     * @param width    宽度 可以直接写死  可以根据图片原始大小 写死
     * @param high     高度 可以直接写死  可以根据图片原始大小 写死
     * @param radius   圆角大小 单位px
     * @param border   边框宽度 单位px
     * @param color    边框颜色
     * @param sampling 采样率（未使用）
     * @param vague    模糊半径
     * @return Bitmap
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int high, float radius, float border, int color, int sampling, int vague) {
        if (bitmap == null) {
            return null;
        }
        //原图宽度
        int bmpWidth = bitmap.getWidth();
        //原图高度
        int bmpHeight = bitmap.getHeight();
        //转化后图片长宽
        float nWidth = width;
        float nHigh = high;
        //计算缩放比例
        float widthScale = 1.0f * nWidth / bmpWidth;
        float highScale = 1.0f * nHigh / bmpHeight;

        Matrix matrix = new Matrix();
        // As in the six-argument version, each axis is scaled separately, so the blurred image is
        // stretched to fill width x high.
        matrix.setScale(widthScale, highScale);
        //定义一个和原图大小一样的Bitmap用于存放绘制后的图片
        Bitmap bmpRet = Bitmap.createBitmap(width, high, Bitmap.Config.ARGB_8888);
        //定义一个Canvas 也就是画布
        Canvas canvas = new Canvas(bmpRet);
        //抗锯齿
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The blur runs before the shader is built, so the scale computed above from the source's
        // size is applied to the blurred bitmap; setImageWithLine's is_init path passes 100 as
        // vague.
        Bitmap nr = FastBlur.blur(bitmap, vague, true);

        BitmapShader bitmapShader = new BitmapShader(nr, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //对shader内的图形进行矩阵拉伸
        bitmapShader.setLocalMatrix(matrix);

        paint.setShader(bitmapShader);

        RectF rect = new RectF(border, border, nWidth - border, nHigh - border);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (border > 0) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        return bmpRet;
    }


    /**
     * 绘制加边框圆角矩形图片
     * 返回结果可以直接用 于setImageBitmap
     *
     * @param bitmap 图片  需要圆角加边框的图片
     * @param width  宽度 可以直接写死  可以根据图片原始大小 写死
     * @param high   高度 可以直接写死  可以根据图片原始大小 写死
     * @param radius 圆角大小 单位px
     * @param border 边框宽度 单位px
     * @param color  边框颜色
     * @return Bitmap
     */
    public static Bitmap getRoundBitmapByShaderWithHigh(Bitmap bitmap, int width, int high, float radius, float border, int color) {
        if (bitmap == null) {
            return null;
        }
        //原图宽度
        int bmpWidth = bitmap.getWidth();
        //原图高度
        int bmpHeight = bitmap.getHeight();
        //转化后图片长宽
        float nWidth = width;
        float nHigh = high;
        //计算缩放比例
        float widthScale = 1.0f * nWidth / bmpWidth;
        float highScale = 1.0f * nHigh / bmpHeight;

        Matrix matrix = new Matrix();
        // Same drawing as the six-argument getRoundBitmapByShader; RoundedMaskWithHigh passes in a
        // bitmap already cropped by zoomBitmap, so the separate axis scales distort it only when
        // width x high and the target differ in proportion.
        matrix.setScale(widthScale, highScale);
        //定义一个和原图大小一样的Bitmap用于存放绘制后的图片
        Bitmap bmpRet = Bitmap.createBitmap(width, high, Bitmap.Config.ARGB_8888);
        //定义一个Canvas 也就是画布
        Canvas canvas = new Canvas(bmpRet);
        //抗锯齿
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //对shader内的图形进行矩阵拉伸
        bitmapShader.setLocalMatrix(matrix);

        paint.setShader(bitmapShader);

        RectF rect = new RectF(border, border, nWidth - border, nHigh - border);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (border > 0) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        return bmpRet;
    }

    /**
     * Center-crops orgBitmap to the proportions of fitWidth x fitHeight and scales it to that size
     * in one createBitmap call with a scale matrix.
     */
    public static Bitmap zoomBitmap(Bitmap orgBitmap, float fitWidth, float fitHeight) {

        float org_w = orgBitmap.getWidth();
        float org_h = orgBitmap.getHeight();

        float offset_x = 0f;    // 原图X轴偏移量即起点X坐标
        float offset_y = 0f;    // 原图Y轴偏移量即起点Y坐标
        float src_w = org_w;    // 原始截取宽度
        float src_h = org_h;    // 原始截取高度

        Matrix matrix = new Matrix();

        // If the source is no wider in proportion than the target, width sets the scale and rows
        // are cut from top and bottom; otherwise height sets it and columns are cut from both
        // sides.
        if ((org_w / org_h) <= (fitWidth / fitHeight)) {
            // 缩放的比例
            float scale = fitWidth / org_w;

            // 缩放的时候，高度也要等比例缩放
            float dst_h = scale * org_h;

            // 截取图片中心处的图形区域，截取X坐标不用动，仅从Y坐标中截取
            offset_y = (dst_h - fitHeight) / 2 / scale;
            // Example: 200x400 into 100x100 gives scale 0.5, dst_h 200, offset_y (200 - 100) / 2 /
            // 0.5 = 100 and src_h 400 - 200 = 200, so rows 100 to 299 are kept and scaled to
            // 100x100.
            src_h = src_h - 2 * offset_y;

            // x,y轴缩放比例
            matrix.postScale(scale / 1, scale / 1);
        } else {
            float scale = fitHeight / org_h;
            // 缩放的时候，宽度也要等比例缩放
            float dst_w = scale * org_w;

            // 截取图片中心处的图形区域，截取Y坐标不用动，仅从X坐标中截取
            offset_x = (dst_w - fitWidth) / 2 / scale;
            // Example: 400x200 into 100x100 gives scale 0.5, dst_w 200, offset_x 100 and src_w
            // 200, keeping columns 100 to 299.
            src_w = src_w - 2 * offset_x;

            matrix.postScale(scale / 1, scale / 1);
        }

        // 参数一为渲染图像，参数二为图像源区域起点x坐标，参数三为图像源区域起点y坐标，参数四宽度，参数五为高度
        if (src_w > 0 && src_h > 0 && orgBitmap != null) {
            try {
                return Bitmap.createBitmap(orgBitmap, (int) Math.abs(offset_x), (int) Math.abs(offset_y)
                        , (int) Math.abs(src_w), (int) Math.abs(src_h), matrix, false);
            } catch (Exception e) {
                // If createBitmap throws, the original bitmap is returned uncropped and unscaled,
                // so the caller still gets an image.
                e.printStackTrace();
                return orgBitmap;
            }
        }
        return null;
    }

}
