/*
 * Static helpers that load images into ImageViews through Glide. Every loading method first checks
 * that the context is alive; most then start from defaultOptions and add placeholders, crops or
 * corner transforms. Several loaders send URLs ending in .gif or .GIF to the GIF methods, which
 * request a GIF resource instead of a bitmap.
 */
package cn.jiguang.vaas.content.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;


import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import cn.jiguang.vaas.content.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载管理
 *
 */

public class ImageLoader2 {
    /**
     * Builds a fresh options object on each call, so callers can chain onto it without affecting
     * others: low priority, a preference for RGB_565 decoding (2 bytes per pixel instead of 4, no
     * alpha), and no memory-cache use.
     */
    public static RequestOptions defaultOptions()
    {
        return new RequestOptions().priority(Priority.LOW).format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true);
    }
    public static void preloadImage(Context context, String url)
    {
        if(!isContextAlive(context)) return;
        if(TextUtils.isEmpty(url)) return;
        // GIFs are not preloaded; other URLs are fetched with DiskCacheStrategy.ALL, which stores
        // both source and decoded data on disk.
        if(url.endsWith(".gif") || url.endsWith(".GIF")) return ;
        Glide.with(context).load(url).apply(defaultOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
    }

    public static void loadImage(ImageView iv, String url) {
        if(!isContextAlive(iv.getContext())) return;
        // Only the exact suffixes .gif and .GIF are detected; a null URL skips this check and is
        // passed to Glide.
        if(url!=null &&  (url.endsWith(".gif") || url.endsWith(".GIF"))){
            loadGif(iv,url);
            return;
        }
        // dontAnimate turns off Glide's transition when the image arrives.
        RequestOptions options = defaultOptions().dontAnimate();
        Glide.with(iv).load(url).apply(options).into(iv);
    }

    public static void loadImageWithPlaceholder(ImageView iv, String url, int placeholderResId) {
        if(!isContextAlive(iv.getContext())) return;
        if(url!=null &&  (url.endsWith(".gif") || url.endsWith(".GIF"))){
            loadGif(iv,url);
            return;
        }
        // The same resource is shown while loading and when the load fails.
        RequestOptions options = defaultOptions()
                .error(placeholderResId).placeholder(placeholderResId)
                .dontAnimate();
        Glide.with(iv).load(url).apply(options).into(iv);
    }

    public static void loadRoundedImageWithPlaceholder(ImageView iv, String url, int radiusInPx, int placeholderResId) {
        if(!isContextAlive(iv.getContext())) return;
        if(TextUtils.isEmpty(url)) {
            // Clearing first cancels any request still pending on this view, so it cannot replace
            // the placeholder set next.
            Glide.with(iv).clear(iv);
            iv.setImageResource(placeholderResId);
            return;
        }
        if(url.endsWith(".gif") || url.endsWith(".GIF")) {
            loadRoundedGif(iv, url, radiusInPx);
            return ;
        }
        // Placeholder and error images are both set to placeholderResId. The rounded-corner
        // transform is applied after the center crop.
        RequestOptions options = defaultOptions().placeholder(placeholderResId).error(placeholderResId).transform(new Transformation[]{
                new CenterCrop(),
                new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.ALL)
        }).dontAnimate();
        Glide.with(iv).load(url).apply(options).into(iv);
    }
    /**
     * Non-Activity contexts, such as an application context, count as alive; an Activity counts
     * only until it is destroyed, since Glide.with on a destroyed Activity throws.
     */
    private static boolean isContextAlive(Context context) {
        if (context == null) return false;
        if (context instanceof FragmentActivity || context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }
        return true;
    }
    public static void loadGif(ImageView iv, String url) {
        if(!isContextAlive(iv.getContext())) return;
        if(url==null) return;
        // The GIF path uses no defaultOptions, so the memory-cache skip and low priority do not
        // apply here.
        Glide.with(iv).asGif().load(url).into(iv);
    }

    public static void loadRoundedGif(ImageView iv, String url, int radiusInPx) {
        if(!isContextAlive(iv.getContext())) return;
        if(url==null) return;
        // Center crop runs first, so the corners are cut from the cropped frame rather than from
        // the source image.
        RequestBuilder<?> builder = Glide.with(iv)
                .asGif()
                .load(url)
                .transform(new Transformation[]{
                        new CenterCrop(),
                        new RoundedCornersTransformation(radiusInPx, 0)
                });
        builder.into(iv);
    }
    public static void loadSizedTransformedImage(ImageView iv, String imgUrl, int mark, int opacity) {
        if(!isContextAlive(iv.getContext())) return;
        // Decodes at a fixed 200 x 300 px, then passes mark and opacity to BlurTransformation as
        // its blur radius and sampling factor; there is no GIF check or empty-URL handling here.
        RequestOptions options = defaultOptions().override(200, 300).transform(new Transformation[]{
                new BlurTransformation(mark, opacity)
        });
        Glide.with(iv).load(imgUrl).apply(options).into(iv);
    }
    public static void loadHeaderImage(ImageView iv, String url) {
        if(!isContextAlive(iv.getContext())) return;
        // A circle crop with a fixed header drawable as both placeholder and error image.
        RequestOptions options = defaultOptions().placeholder(R.drawable.jg_ub_ic_cp_header_round).error(R.drawable.jg_ub_ic_cp_header_round).transform(new CropCircleTransformation()).dontAnimate();
        Glide.with(iv).load(url).apply(options).into(iv);
    }

    public static void loadRoundedCornerImage(ImageView iv, String url, int radiusInPx) {
        if(!isContextAlive(iv.getContext())) return;
        // Unlike loadRoundedImageWithPlaceholder, an empty URL only clears the view and sets no
        // fallback image.
        if(TextUtils.isEmpty(url)) {
            Glide.with(iv).clear(iv);
            return;
        }
        if(url.endsWith(".gif") || url.endsWith(".GIF")) {
            loadRoundedGif(iv, url, radiusInPx);
            return ;
        }
        RequestOptions options = defaultOptions().transform(new Transformation[]{
                new CenterCrop(),
                new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.ALL)
        }).dontAnimate();
        Glide.with(iv).load(url).apply(options).into(iv);
    }

    public static void loadLeftRoundedImage(ImageView iv, String url, int radiusInPx) {
        if(!isContextAlive(iv.getContext())) return;
        if(TextUtils.isEmpty(url)) {
            Glide.with(iv).clear(iv);
            return;
        }
        RequestBuilder<?> builder;
        // Rounding only the left side takes two transforms, one for the top-left and one for the
        // bottom-left corner. The GIF branch omits the center crop.
        if(url.endsWith(".gif")||url.endsWith(".GIF")){
            // Built without defaultOptions, so this branch keeps Glide's default caching and
            // priority.
            builder = Glide.with(iv).asGif()
                    .load(url).transform(new Transformation[]{
                            new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                            new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT),
                    });
        } else{
            RequestOptions options = defaultOptions().transform(new Transformation[]{
                    new CenterCrop(),
                    new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                    new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT),
            }).dontAnimate();
            builder = Glide.with(iv).load(url).apply(options);
        }
        builder.into(iv);
    }
}
