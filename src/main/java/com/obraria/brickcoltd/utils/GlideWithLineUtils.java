/*
 * Builds Glide image requests for ImageViews and supplies the Bitmap transformations they use.
 * String sources first go through getRealUrl, which turns relative paths into absolute image URLs.
 * The setImage* methods then chain centerCrop, placeholders from setDefault or the caller's
 * RequestOptions, and optionally a rounding transformation. RoundedMask, RoundedMaskWithHigh and
 * RoundedMaskWithVague keep their settings in fields. When Glide calls transform, each hands the
 * decoded bitmap to a static getRoundBitmapByShader* helper, which paints it through a
 * BitmapShader into a new ARGB_8888 bitmap of the requested size and may stroke a colored border,
 * while GlideCircleTransform crops to a centered circle.
 */
package com.obraria.brickcoltd.utils;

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

import com.base.baselibrary.utils.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;

import java.io.File;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class GlideWithLineUtils {

    /**
     * 返回处理好的url
     *
     * @param url
     * @return
     */
    public static String getRealUrl(String url) {
        // Null, empty and the literal text "null" all become the empty string, which skips both
        // the prefixing below and the URL manager call.
        if (url == null || TextUtils.isEmpty(url) || url.equals("null")) {
            url = "";
        } else {
            // A value starting with "http" is kept as is; otherwise the HostBean image header is
            // prepended, so "/public/a.png" becomes header + "/public/a.png" while "goods/a.png"
            // becomes header + "public/goods/a.png".
            if (!url.startsWith("http")) {
                if (url.startsWith("/public")){
                    url = HostBean.getImgHeader() + url;
                } else {
                    url = HostBean.getImgHeader() + "public/" + url;
                }
            }
        }

        // Only non-empty URLs are passed to RetrofitUrlManager.setUrlNotChange, and its result
        // replaces the URL that Glide will load.
        if (!TextUtils.isEmpty(url)) {
            url = RetrofitUrlManager.getInstance().setUrlNotChange(url);
        }

        return url;
    }

    /***
     * 带占位图的加载图片
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setImage(Context context, ImageView img, String url) {
        // The view's current drawable is the placeholder, and setDefault then adds ic_goods_def
        // for placeholder, fallback and error.
        url = getRealUrl(url);
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(img.getDrawable())
                .apply(setDefault())
                .into(img);
    }


    /**
     * Takes a file path, not a URL: getRealUrl is not applied and no placeholder or error image is
     * set.
     */
    public static void setLocalImage(Context context, ImageView img, String fileName) {
        File file = new File(fileName);
        Glide.with(context).load(file).into(img);
    }

    /***
     * 带占位图的加载图片
     *
     * @param context
     * @param img
     * @param d
     */
    public static void setImage(Context context, ImageView img, Drawable d) {
        // Loads a Drawable already in memory; unlike the URL version, no centerCrop is chained.
        Glide.with(context)
                .load(d)
                .placeholder(img.getDrawable())
                .apply(setDefault())
                .into(img);
    }

    /***
     * 加载GIF图片
     *
     * @param context
     * @param img
     * @param d
     */
    public static void setImageGif(Context context, ImageView img, Drawable d) {
        // The request is forced to decode as a GIF, and frameOf(2) is the only option applied; no
        // placeholder or error image is set.
        RequestOptions options = RequestOptions.frameOf(2);
        Glide.with(context).asGif()
                .load(d)
                .apply(options)
                .into(img);
    }

    /***
     * 带占位图的加载图片
     *
     * @param context
     * @param img
     * @param d
     */
    public static void setImage(Context context, ImageView img, Drawable d, RequestOptions options) {
        // The caller's options are applied last, on top of centerCrop and the defaults.
        Glide.with(context)
                .load(d)
                .centerCrop()
                .placeholder(img.getDrawable())
                .apply(setDefault())
                .apply(options)
                .into(img);
    }

    /***
     * 带占位图的加载图片
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setImageNoCenter(Context context, ImageView img, String url) {
        // Same chain as setImage(Context, ImageView, String) but without centerCrop.
        url = getRealUrl(url);
        Glide.with(context).load(url).placeholder(img.getDrawable())
                .apply(setDefault())
                .into(img);

    }

    /***
     * 带占位图的加载图片
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setImage(Context context, ImageView img, String url, RequestOptions options) {
        // Only centerCrop and the caller's options are applied, with no placeholder from the view
        // and no setDefault images, so loading and error images must come from options.
        url = getRealUrl(url);
        Glide.with(context).load(url).centerCrop().apply(options).into(img);
    }

    /**
     * 加载GIF图片
     * @param context
     * @param img
     * @param url
     */
    public static void setImageAsGif(Context context, ImageView img, String url) {
        url = getRealUrl(url);
        // Loading, a null model and a failed load all show goods_loading, and no crop or
        // transformation is set.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.goods_loading).fallback(R.drawable.goods_loading).error(R.drawable.goods_loading)).into(img);
    }

    /***
     * 自定义边框颜色，宽，圆角
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setImageWithLine(Context context, ImageView img, String url, float boarderPxf, float radiusPxf, int colorid) {
        url = getRealUrl(url);
        // boarderPxf and radiusPxf go through DensityUtil.dip2px before use, and colorid is a
        // color resource id resolved with Resources.getColor, so callers pass a resource id, not
        // an ARGB value.
        int boarder = DensityUtil.dip2px(context, boarderPxf);
        int radius = DensityUtil.dip2px(context, radiusPxf);
        int color = context.getResources().getColor(colorid);
        // Type 0 makes RoundedMask round all four corners and stroke the border; its helper
        // stretches the source to the output size on each axis separately.
        Glide.with(context)
                .load(url)
                .apply(setDefault())
                .apply(setRoundWithLine(boarder, radius, color, 0))
                .into(img);
    }

    /***
     * 自定义边框颜色，宽，圆角，手动设置options
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setImageWithLine(Context context, ImageView img, String url, float boarderPxf, float radiusPxf, int colorid, RequestOptions options) {
        url = getRealUrl(url);
        int boarder = DensityUtil.dip2px(context, boarderPxf);
        int radius = DensityUtil.dip2px(context, radiusPxf);
        int color = context.getResources().getColor(colorid);

        // The caller's options come first and centerCrop and the rounding mask are chained after
        // them; setDefault is not applied here.
        Glide.with(context)
                .load(url)
                .apply(options)
                .centerCrop()
                .apply(setRoundWithLine(boarder, radius, color, 0))
                .into(img);
    }

    /***
     * 自定义边框颜色，宽，圆角  不裁剪
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setImageWithLineNoCrop(Context context, ImageView img, String url, float boarderPxf, float radiusPxf, int colorid) {
        url = getRealUrl(url);
        int boarder = DensityUtil.dip2px(context, boarderPxf);
        int radius = DensityUtil.dip2px(context, radiusPxf);
        int color = context.getResources().getColor(colorid);
        // Builds the same request as the six-argument setImageWithLine: setDefault, then a type 0
        // RoundedMask, with no centerCrop.
        Glide.with(context)
                .load(url)
                .apply(setDefault())
                .apply(setRoundWithLine(boarder, radius, color, 0))
                .into(img);
    }

    /***
     * 自定义边框颜色，宽，圆角
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setLocalImageWithLine(Context context, ImageView img, String url, float boarderPxf, float radiusPxf, int colorid) {
        int boarder = DensityUtil.dip2px(context, boarderPxf);
        int radius = DensityUtil.dip2px(context, radiusPxf);
        int color = context.getResources().getColor(colorid);

        // url is a local file path; it is wrapped in a file Uri and loaded without getRealUrl.
        File file = new File(url);
        Uri uri = Uri.fromFile(file);
        Glide.with(context)
                .load(uri)
                .apply(setDefault())
                .centerCrop()
                .apply(setRoundWithLine(boarder, radius, color, 0))
                .into(img);
    }

    /***
     * 自定义边框颜色，宽，圆角, 某一个角的
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setImageWithLine(Context context, ImageView img, String url, float boarderPxf, float radiusPxf, int colorid, int type) {
        url = getRealUrl(url);
        int boarder = DensityUtil.dip2px(context, boarderPxf);
        int radius = DensityUtil.dip2px(context, radiusPxf);
        int color = context.getResources().getColor(colorid);
        // type selects the corners RoundedMask rounds: 0 gives all four plus a border, 1 the top,
        // 2 the right, 3 the bottom, 4 the left.
        Glide.with(context)
                .load(url)
                .apply(setDefault())
                .centerCrop()
                .apply(setRoundWithLine(boarder, radius, color, type))
                .into(img);
    }

    /***
     * 自定义边框颜色，宽，圆角, 某一个角的
     *
     * @param context
     * @param img
     * @param url
     * @param radiusDp
     */
    public static void setImageWithHeight(Context context, RequestOptions options, ImageView img, String url, float wid, float high, float radiusDp) {
        // radiusDp is the corner radius in dp. wid and high are the target size in dp that the
        // image is zoomed and cropped to before rounding.
        url = getRealUrl(url);
        // The border is fixed at 0.5 dp and its color comes from the R.color.transparent resource.
        int boarder = DensityUtil.dip2px(context, 0.5f);
        int width = DensityUtil.dip2px(context, wid);
        int high1 = DensityUtil.dip2px(context, high);
        int radius = DensityUtil.dip2px(context, radiusDp);
        int color = context.getResources().getColor(R.color.transparent);
        // RoundedMaskWithHigh first zooms the bitmap to width x high1 pixels with zoomBitmap, then
        // rounds it into the output size Glide requests.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(options)
                .apply(setRoundWithHigh(width, high1, boarder, radius, color))
                .into(img);
    }

    /***
     * 自定义边框颜色，宽，圆角
     *
     * @param context
     * @param img
     * @param drawableId
     */
    public static void setImageWithLine(Context context, ImageView img, Drawable drawableId, float boarderPxf, float radiusPxf, int colorid) {
        // Drawable counterpart of the six-argument URL version; here centerCrop is chained before
        // setDefault and the mask.
        int boarder = DensityUtil.dip2px(context, boarderPxf);
        int radius = DensityUtil.dip2px(context, radiusPxf);
        int color = context.getResources().getColor(colorid);
        Glide.with(context)
                .load(drawableId)
                .centerCrop()
                .apply(setDefault())
                .apply(setRoundWithLine(boarder, radius, color, 0))
                .into(img);
    }

    /***
     * 自定义边框颜色，宽，圆角  设置模糊等属性
     *
     * @param context
     * @param img
     * @param url
     */
    public static void setImageWithLine(Context context, RequestOptions options, boolean vague, ImageView img, String url,
                                        float boarderPxf, float radiusPxf, int colorid) {
        url = getRealUrl(url);
        int boarder = DensityUtil.dip2px(context, boarderPxf);
        int radius = DensityUtil.dip2px(context, radiusPxf);
        int color = context.getResources().getColor(colorid);

        // With vague set, the bitmap is blurred with a FastBlur radius of 100 before rounding.
        // Neither branch applies setDefault; only the blurred branch uses the view's drawable as
        // placeholder.
        if (vague) {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(img.getDrawable())
                    .apply(options)
                    .apply(setRoundWithLineWithVague(boarder, radius, color, 1, 100))
                    .into(img);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .centerCrop()
                    .apply(setRoundWithLine(boarder, radius, color, 0))
                    .into(img);
        }
    }

    /**
     * 圆形图
     *
     * @param width
     * @param color
     * @return
     */
    public static RequestOptions setRound(Context context, int width, int color) {
        // width is a border width that GlideCircleTransform multiplies by the system display
        // density, and color is an ARGB value, not a resource id.
        return RequestOptions.bitmapTransform(new GlideCircleTransform(context, width, color));
    }

    /**
     * 自定义边框颜色，宽，圆角
     *
     * @param boarder
     * @param radius
     * @param color
     * @param type
     * @return
     */
    public static RequestOptions setRoundWithLine(int boarder, int radius, int color, int type) {
        // Each call creates a new RoundedMask whose cache key holds all four values, so differing
        // settings are cached apart.
        return RequestOptions.bitmapTransform(new RoundedMask(boarder, radius, color, type));
    }

    /**
     * wid and high are the pixel size that zoomBitmap crops and scales to before rounding.
     */
    public static RequestOptions setRoundWithHigh(int wid, int high, int boarder, int radius, int color) {
        return RequestOptions.bitmapTransform(new RoundedMaskWithHigh(wid, high, boarder, radius, color));
    }

    /**
     * 自定义边框颜色，宽，圆角  模糊
     *
     * @param boarder
     * @param radius
     * @param color
     * @param sampling
     * @param vague
     * @return
     */
    public static RequestOptions setRoundWithLineWithVague(int boarder, int radius, int color, int sampling, int vague) {
        return RequestOptions.bitmapTransform(new RoundedMaskWithVague(boarder, radius, color, sampling, vague));
    }

    /**
     * One drawable, ic_goods_def, covers loading, a null model and a failed load.
     */
    public static RequestOptions setDefault() {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_goods_def)
                .fallback(R.mipmap.ic_goods_def)
                .error(R.mipmap.ic_goods_def);
    }

    /**
     * placeholder is a drawable resource id used for all three states.
     */
    public static RequestOptions setDefault(int placeholder) {
        return new RequestOptions()
                .placeholder(placeholder)
                .fallback(placeholder)
                .error(placeholder);
    }

    /**
     * Sets the same ic_goods_def resource as setDefault() for placeholder, fallback and error.
     */
    public static RequestOptions setPersonHeadDefault() {
        return new RequestOptions()
                .placeholder(R.mipmap.ic_goods_def)
                .fallback(R.mipmap.ic_goods_def)
                .error(R.mipmap.ic_goods_def);
    }

    /**
     * 使用 BitmapShader 绘制圆角，支持模糊
     *
     * @return
     */
    private static class RoundedMaskWithVague extends BitmapTransformation {

        /**
         * Border and corner radius are in pixels and color is an ARGB value; sampling and vague
         * are passed on to getRoundBitmapByShader, where vague is the blur radius.
         */
        private int boarder;
        private int radius;
        private int color;
        private int sampling;
        private int vague;

        public RoundedMaskWithVague(int boarder, int radius, int color, int sampling, int vague) {
            super();
            this.boarder = boarder;
            this.radius = radius;
            this.color = color;
            this.sampling = sampling;
            this.vague = vague;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Glide's pool is not used; the work goes to the pool-free overload, which allocates a
            // new output bitmap.
            Log.e("=====222==>>", toTransform.toString());
            return transform(toTransform, outWidth, outHeight);
        }

        protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
            Log.e("=====111==>>", toTransform.toString());
            return getRoundBitmapByShader(toTransform, outWidth, outHeight, radius, boarder, color, sampling, vague);
        }


        /**
         * The class name and all parameters are written to the digest, so each setting gets its
         * own key.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(("RoundedMaskWithVague" + boarder + "," + radius + "," + color + "," + sampling + "," + vague).getBytes(Key.CHARSET));
        }
    }

    /**
     * 自定义边框颜色，宽，圆角
     */
    private static class RoundedMask extends BitmapTransformation {

        /**
         * type picks the corner layout of the seven-argument getRoundBitmapByShader; 0 means all
         * corners plus border.
         */
        private int boarder;
        private int radius;
        private int color;
        private int type;

        public RoundedMask(int boarder, int radius, int color, int type) {
            super();
            this.boarder = boarder;
            this.radius = radius;
            this.color = color;
            this.type = type;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return transform(toTransform, outWidth, outHeight);
        }

        protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
            // Type 0 uses the six-argument helper, which scales each axis separately; any other
            // type uses the seven-argument helper, which keeps the aspect ratio and centers the
            // overflow.
            if (type == 0) {
                return getRoundBitmapByShader(toTransform, outWidth, outHeight, radius, boarder, color);
            } else {
                return getRoundBitmapByShader(toTransform, outWidth, outHeight, radius, boarder, color, type);
            }
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The key joins the class name and every field, so each combination of border, radius,
            // color and type gets its own disk cache entry.
            messageDigest.update(("RoundedMask" + boarder + "," + radius + "," + color + "," + type).getBytes(Key.CHARSET));
        }
    }

    /**
     * 自定义边框颜色，宽，圆角
     */
    private static class RoundedMaskWithHigh extends BitmapTransformation {

        /**
         * wid and high are the zoom target in pixels; boarder, radius and color work as in
         * RoundedMask.
         */
        private int boarder;
        private int radius;
        private int color;
        private int wid;
        private int high;

        public RoundedMaskWithHigh(int wid, int high, int boarder, int radius, int color) {
            super();
            this.boarder = boarder;
            this.radius = radius;
            this.color = color;
            this.wid = wid;
            this.high = high;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return transform(toTransform, outWidth, outHeight);
        }

        protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
            // zoomBitmap returns null when its crop size is not positive, and the rounding helper
            // then returns null too.
            Bitmap bitmap = zoomBitmap(toTransform, wid, high);
            return getRoundBitmapByShaderWithHigh(bitmap, outWidth, outHeight, radius, boarder, color);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * 按目标宽高缩放并裁剪图片
     *
     * @param bitmap
     * @param width
     * @param height
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
        // The source is scaled by one factor so it covers width x height, and the overflow on the
        // other axis is cut equally from both sides.
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale;
        float offsetY;
        float offsetX;
        // Compares aspect ratios. Source 100x400 into 200x200: 0.25 <= 1, so scale = 2 and offsetY
        // = (800 - 200) / 2 / 2 = 150 source pixels. Source 200x100 into 100x100: 2 > 1, so scale
        // = 1 and offsetX = 50.
        if (bitmapWidth / bitmapHeight <= width / height) {
            scale = width / bitmapWidth;
            offsetY = (bitmapHeight * scale - height) / 2f / scale;
            offsetX = 0f;
        } else {
            scale = height / bitmapHeight;
            offsetX = (bitmapWidth * scale - width) / 2f / scale;
            offsetY = 0f;
        }
        // Offsets were divided by scale, so they are in source pixels; a 100x100 region cut at (0,
        // 150) and scaled by 2 gives 200x200.
        matrix.postScale(scale, scale);
        // The crop removes the offset from both sides. Its result is scaled and then used as the
        // shader input.
        float cropWidth = bitmapWidth - 2 * offsetX;
        // A crop width or height of zero or less returns null instead of a bitmap.
        if (cropWidth > 0) {
            float cropHeight = bitmapHeight - 2 * offsetY;
            if (cropHeight > 0 && bitmap != null) {
                try {
                    // The int casts truncate the offsets and crop size, so fractional parts are
                    // dropped before the matrix scales the region.
                    return Bitmap.createBitmap(bitmap, (int) Math.abs(offsetX), (int) Math.abs(offsetY),
                            (int) Math.abs(cropWidth), (int) Math.abs(cropHeight), matrix, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If createBitmap throws, the stack trace is printed and the uncropped source
                    // is returned.
                    return bitmap;
                }
            }
        }
        return null;
    }
    
    /**
     * 处理只有一个角或者两个角为圆角的 type值是悬着某一个角
     * @param bitmap
     * @param width
     * @param height
     * @param radius
     * @param boarder
     * @param type
     * @return
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int height, float radius, float boarder, int color, int type) {
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // One scale covers the output on both axes and the overflow is centered, so the aspect
        // ratio is kept.
        float widthScale = width * 1f / bitmapWidth;
        float heightScale = height * 1f / bitmapHeight;
        float scale = Math.max(widthScale, heightScale);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // For 100x50 into 200x200: widthScale 2, heightScale 4, scale 4, so the image is 400x200
        // and is shifted by -100 on x to center it.
        matrix.postTranslate((width - bitmapWidth * scale) / 2f, (height - bitmapHeight * scale) / 2f);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        // The painted area is inset by boarder on every side; pixels outside it stay transparent.
        RectF rectF = new RectF(boarder, boarder, width - boarder, height - boarder);
        if (type == 0) {
            // 顺便画个边框
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // The stroke is centered on the inset rectangle's edge, so it spans from boarder / 2
            // to 3 * boarder / 2 in from the bitmap's edge.
            if (boarder > 0) {
                Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint1.setColor(color);
                paint1.setStyle(Paint.Style.STROKE);
                paint1.setStrokeWidth(boarder);
                canvas.drawRoundRect(rectF, radius, radius, paint1);
            }
        } else if (type == 1) {
            // type 1 draws a rounded rect that extends past the bottom edge, leaving only the top
            // corners rounded, then fills the lower part square. No border is drawn for types 1 to
            // 4.
            rectF = new RectF(boarder, boarder, width, height + radius * 2);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            rectF = new RectF(boarder, boarder + radius, width, height);
            canvas.drawRect(rectF, paint);
        } else if (type == 2) {
            // Rounds a strip 2 * radius wide at the right edge, then fills square from boarder to
            // width - radius, leaving only the right corners rounded.
            rectF = new RectF(width - radius * 2, boarder, width, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            rectF = new RectF(boarder, boarder, width - radius, height);
            canvas.drawRect(rectF, paint);
        } else if (type == 3) {
            rectF = new RectF(boarder, height - radius * 2, width, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            // Type 3 rounds the bottom corners and type 4 the left corners.
            rectF = new RectF(boarder, boarder, width, height - radius);
            canvas.drawRect(rectF, paint);
        } else if (type == 4) {
            // Rounds a strip 2 * radius wide starting at boarder on the left, then fills square
            // from boarder + radius to the right edge.
            rectF = new RectF(boarder, boarder, boarder + radius * 2, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            rectF = new RectF(boarder + radius, boarder, width, height);
            canvas.drawRect(rectF, paint);
        }
        // A type outside 0 to 4 draws nothing, so the output stays fully transparent.
        return output;
    }

    /**
     * 处理图片为圆角 ，位置居中
     *
     * @param bitmap
     * @param width
     * @param height
     * @param radius
     * @param boarder
     * @return
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int height, float radius,
                                                float boarder, int color) {
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // widthScale and heightScale are applied separately, so the source is stretched to exactly
        // width x height without keeping its aspect ratio: 100x50 into 200x200 scales by 2 on x
        // and 4 on y.
        float widthScale = width * 1f / bitmapWidth;
        float heightScale = height * 1f / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(boarder, boarder, width - boarder, height - boarder);
        // 顺便画个边框
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (boarder > 0) {
            Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setColor(color);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeWidth(boarder);
            canvas.drawRoundRect(rectF, radius, radius, paint1);
        }
        return output;
    }

    /**
     * 处理图片为圆角 ，位置高通中
     *
     * @param bitmap
     * @param width
     * @param height
     * @param radius
     * @param boarder
     * @return
     */
    public static Bitmap getRoundBitmapByShaderWithHigh(Bitmap bitmap, int width, int height, float radius,
                                                        float boarder, int color) {
        // Same steps as the six-argument getRoundBitmapByShader; RoundedMaskWithHigh calls it on
        // the output of zoomBitmap, and a null input gives null.
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float widthScale = width * 1f / bitmapWidth;
        float heightScale = height * 1f / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(boarder, boarder, width - boarder, height - boarder);
        // 顺便画个边框
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (boarder > 0) {
            Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setColor(color);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeWidth(boarder);
            canvas.drawRoundRect(rectF, radius, radius, paint1);
        }
        return output;
    }

    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int height, float radius,
                                                float boarder, int color, int sampling, int vague) {
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float widthScale = width * 1f / bitmapWidth;
        float heightScale = height * 1f / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The blur runs before the shader is built, so the blurred bitmap is what gets scaled and
        // rounded; the true flag lets FastBlur reuse the input bitmap rather than copy it.
        bitmap = FastBlur.blur(bitmap, vague, true);
        BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        RectF rectF = new RectF(boarder, boarder, width - boarder, height - boarder);
        // 顺便画个边框
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (boarder > 0) {
            Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setColor(color);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeWidth(boarder);
            canvas.drawRoundRect(rectF, radius, radius, paint1);
        }
        return output;
    }

    /**
     * 圆形图片
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        /**
         * mBorderPaint stays null with the one-argument constructor, and then no ring is drawn.
         */
        private Paint mBorderPaint;
        private float mBorderWidth;


        public GlideCircleTransform(Context context) {
            super();
        }

        public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
            // borderWidth is multiplied by the system display density, so 2 on a density-2 screen
            // gives a 4-pixel stroke.
            mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;

            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(borderColor);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used; the result size comes from the source alone.
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Half the border width is taken off the shorter side: a 100x80 source with
            // mBorderWidth 4 gives size 78 and a crop at (11, 1).
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // TODO this could be acquired from the pool too
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // A pooled bitmap of size x size is reused when the pool returns one; otherwise a new
            // one is created.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Only the circle inscribed in the square is painted; the corners of the result are
            // not drawn on.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            if (mBorderPaint != null) {
                // The ring radius is pulled in by half the stroke width so the stroke fits inside
                // the size x size bitmap.
                float borderRadius = r - (mBorderWidth / 2);
                canvas.drawCircle(r, r, borderRadius, mBorderPaint);
            }

            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

}
