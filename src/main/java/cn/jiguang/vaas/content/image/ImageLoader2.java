package cn.jiguang.vaas.content.image;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.uibase.jgglide.Priority;
import cn.jiguang.vaas.content.uibase.jgglide.e;
import cn.jiguang.vaas.content.uibase.jgglide.load.DecodeFormat;
import cn.jiguang.vaas.content.uibase.jgglide.load.engine.h;
import cn.jiguang.vaas.content.uibase.jgglide.load.i;
import cn.jiguang.vaas.content.uibase.jgglide.load.resource.bitmap.g;
import cn.jiguang.vaas.content.uibase.jgglide.request.f;
import cn.jiguang.vaas.content.uibase.jgglide.transformations.RoundedCornersTransformation;
import cn.jiguang.vaas.content.uibase.jgglide.transformations.c;

/**
 * 图片加载管理
 *
 */

public class ImageLoader2 {
    public static f defaultOptions()
    {
        return new f().a(Priority.LOW).a(DecodeFormat.PREFER_RGB_565).b(true);
    }
    public static void preloadImage(Context context, String url)
    {
        if(!isContextAlive(context)) return;
        if(TextUtils.isEmpty(url)) return;
        // GIFs are never preloaded. The suffix check is case-sensitive beyond the two spellings,
        // so ".Gif" is treated as a still image.
        if(url.endsWith(".gif") || url.endsWith(".GIF")) return ;
        cn.jiguang.vaas.content.uibase.jgglide.b.b(context).a(url).a(defaultOptions().a(h.a)).b();
    }

    public static void loadImage(ImageView iv, String url) {
        if(!isContextAlive(iv.getContext())) return;
        // A null url is not rejected here and is passed to the loader.
        if(url!=null &&  (url.endsWith(".gif") || url.endsWith(".GIF"))){
            loadGif(iv,url);
            return;
        }
        f options = defaultOptions().i();
        cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).a(url).a(options).a(iv);
    }

    public static void loadImageWithPlaceholder(ImageView iv, String url, int placeholderResId) {
        if(!isContextAlive(iv.getContext())) return;
        if(url!=null &&  (url.endsWith(".gif") || url.endsWith(".GIF"))){
            loadGif(iv,url);
            return;
        }
        f options = defaultOptions()
                .b(placeholderResId).a(placeholderResId)
                .i();
        cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).a(url).a(options).a(iv);
    }

    public static void loadRoundedImageWithPlaceholder(ImageView iv, String url, int radiusInPx, int placeholderResId) {
        if(!isContextAlive(iv.getContext())) return;
        if(TextUtils.isEmpty(url)) return;
        if(url.endsWith(".gif") || url.endsWith(".GIF")) {
            loadRoundedGif(iv, url, radiusInPx);
            return ;
        }
        // Placeholder and error images are both set to placeholderResId. The rounded-corner
        // transform is applied after g.
        f options = ((f) defaultOptions().a(placeholderResId).b(placeholderResId)).b(new i[]{
                new g(),
                new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.ALL)
        }).i();
        cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).a(url).a(options).a(iv);
    }
    /**
     * An Activity, including a FragmentActivity, counts as alive until it is destroyed. Any other
     * non-null context, such as the application context, always passes.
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
        cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).g().a(url).a(iv);
    }

    public static void loadRoundedGif(ImageView iv, String url, int radiusInPx) {
        if(!isContextAlive(iv.getContext())) return;
        if(url==null) return;
        // The GIF path uses a two-argument RoundedCornersTransformation with no explicit
        // CornerType, unlike the still-image path.
        e builder = (e) cn.jiguang.vaas.content.uibase.jgglide.b.a(iv)
                .g()
                .a(url)
                .a(new i[]{
                        new g(),
                        new RoundedCornersTransformation(radiusInPx, 0)
                });
        builder.a(iv);
    }
    public static void loadSizedTransformedImage(ImageView iv, String imgUrl, int mark, int opacity) {
        if(!isContextAlive(iv.getContext())) return;
        // The request is sized to 200 by 300. mark and opacity are passed straight to the
        // transform.
        f options = ((f) defaultOptions().b(200, 300)).b(new i[]{
                new cn.jiguang.vaas.content.uibase.jgglide.transformations.b(mark, opacity)
        });
        cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).a(imgUrl).a(options).a(iv);
    }
    public static void loadHeaderImage(ImageView iv, String url) {
        if(!isContextAlive(iv.getContext())) return;
        // The same round header drawable is used for both placeholder and error.
        f options = ((f) defaultOptions().a(R.drawable.jg_ub_ic_cp_header_round).b(R.drawable.jg_ub_ic_cp_header_round)).a(new c()).i();
        cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).a(url).a(options).a(iv);
    }

    public static void loadRoundedCornerImage(ImageView iv, String url, int radiusInPx) {
        if(!isContextAlive(iv.getContext())) return;
        if(TextUtils.isEmpty(url)) return;
        if(url.endsWith(".gif") || url.endsWith(".GIF")) {
            loadRoundedGif(iv, url, radiusInPx);
            return ;
        }
        f options = defaultOptions().b(new i[]{
                new g(),
                new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.ALL)
        }).i();
        cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).a(url).a(options).a(iv);
    }

    public static void loadLeftRoundedImage(ImageView iv, String url, int radiusInPx) {
        if(!isContextAlive(iv.getContext())) return;
        if(TextUtils.isEmpty(url)) return;
        e builder;
        // Rounding only the left side takes two transforms, one for the top-left and one for the
        // bottom-left corner. The GIF branch omits g.
        if(url.endsWith(".gif")||url.endsWith(".GIF")){
            builder = (e) cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).g()
                    .a(url).a(new i[]{
                            new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                            new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT),
                    });
        } else{
            f options = defaultOptions().b(new i[]{
                    new g(),
                    new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                    new RoundedCornersTransformation(radiusInPx, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT),
            }).i();
            builder = cn.jiguang.vaas.content.uibase.jgglide.b.a(iv).a(url).a(options);
        }
        builder.a(iv);
    }
}
