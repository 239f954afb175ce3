/*
 * Fills the item view with one image view and loads the first material's image into it, choosing a
 * GIF or a still loader by the URL ending.
 */
package cn.jiguang.vaas.content.adapter2;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.jgad.view.AdImageView;

/**
 * Shows the first material image in an AdImageView sized to the engine's ad width and height,
 * which the engine keeps in dp.
 */
public class ImageAdAdapter extends BaseAdAdapter {

    public ImageAdAdapter(AdEventListener engine) {
        super(engine);
    }

    /**
     * The entity itself is not null-checked; only the container, the materials list and the URL
     * are.
     */
    @Override
    public void render(ViewGroup itemView, JGAdEntity entity) {
        if (itemView == null) {
            return;
        }
        ImageView imageView;
        // A first child that is already an AdImageView is reused, so rebinding the same container
        // skips the clear and the new view.
        if (itemView.getChildCount() > 0 && itemView.getChildAt(0) instanceof AdImageView) {
            imageView = (ImageView) itemView.getChildAt(0);
        } else {
            AdImageView adImageView = new AdImageView(itemView.getContext());
            itemView.removeAllViewsInLayout();
            itemView.addView(adImageView, ScreenUtil.dpToPx(engine.getAdWidth()), ScreenUtil.dpToPx(engine.getAdHeight()));
            imageView = adImageView;
        }
        //图片url，兼容gif
        if (entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            String url = entity.getMaterials().get(0).getImgUrl();
            if (url == null) {
                return;
            }
            // Only lower- or upper-case .gif endings count; a mixed case such as .Gif goes to the
            // still loader.
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                ImageLoader2.loadGif(imageView, url);
            } else {
                ImageLoader2.loadImage(imageView, url);
            }
        }
    }
}
