/*
 * Renders a static image ad by appending a new RelativeLayout to the host container. The layout
 * holds the first material's image, sized 16:9 of the screen's short side, and a 20 dp close icon
 * at the top right. Tapping the icon reports onClose to the listener and destroys the engine, each
 * only when present. render neither clears nor unhides the container, so earlier children stay.
 */
package cn.jiguang.vaas.content.adapter2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

public class ImageAdAdapter2 extends BaseAdAdapter {

    public ImageAdAdapter2(AdEventListener listener) {
        super(listener);
    }

    /**
     * Called after the image is added, so the icon is drawn above it. The second onClose argument
     * is true when thirdContainer is null or GONE, and the null checks let a tap pass safely when
     * listener or engine is missing.
     */
    private void addCloseButton(RelativeLayout container) {
        RelativeLayout.LayoutParams wrap = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(20),
                ScreenUtil.dpToPx(20));
        ImageView closeView = new ImageView(container.getContext());
        closeView.setImageResource(R.drawable.icon_ad_close);
        wrap.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(closeView, wrap);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose(entity.getAlli(), thirdContainer == null || thirdContainer.getVisibility() == View.GONE, entity);
                }
                if (engine != null) {
                    engine.onDestroy();
                }
            }
        });
    }

    private void addImageView(ViewGroup container, JGAdEntity entity) {
        JGAdEntity.Material material = entity.getMaterials().get(0);
        // With no image URL nothing is added, and the layout ends up holding only the close
        // button.
        if (TextUtils.isEmpty(material.getImgUrl())) {
            Logger.logError("JG_AD_ADAPTER", "没有广告素材，渲染失败 has no image");
            return;
        }
        // Height is the short side times 9/16 in integer pixels, so 720 gives 405.
        RelativeLayout.LayoutParams lph = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getShortSide() * 9 / 16);
        ImageView imageView = new ImageView(container.getContext());
        container.addView(imageView, lph);
        ImageLoader2.loadImage(imageView, material.getImgUrl());
    }

    @Override
    public void render(ViewGroup container, JGAdEntity entity) {
        if (container == null) {
            return;
        }
        RelativeLayout parent = new RelativeLayout(container.getContext());
        // When materials are null or empty, the parent gets no image but still receives the close
        // button below.
        if (entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            addImageView(parent, entity);
        }
        if (thirdContainer != null) {
            thirdContainer.setBackgroundColor(Color.WHITE);
        }
        container.addView(parent);
        addCloseButton(parent);
    }


}
