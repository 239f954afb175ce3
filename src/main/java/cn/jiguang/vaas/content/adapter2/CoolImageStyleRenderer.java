/*
 * Renders an ad as a single image in a container, then places that container using RelativeLayout
 * rules and margins from the entity's extra "cool" settings. The first child is reused if it is an
 * ImageView. Otherwise the container is emptied and a new ImageView is added. The image comes from
 * the first material, and positioning happens only when at least one material exists.
 */
package cn.jiguang.vaas.content.adapter2;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

public class CoolImageStyleRenderer extends BaseAdAdapter {

    public CoolImageStyleRenderer(AdEventListener eventDispatcher) {
        super(eventDispatcher);
    }

    @Override
    public void render(final ViewGroup containerView, JGAdEntity entity) {
        if (containerView == null){
            return;
        }

        ImageView imageView;
        // Reusing the existing ImageView means repeated renders do not rebuild the container's
        // children.
        if (containerView.getChildCount() > 0 && containerView.getChildAt(0) instanceof ImageView){
            imageView = (ImageView) containerView.getChildAt(0);
        }else {
            imageView = new ImageView(containerView.getContext());
            containerView.removeAllViewsInLayout();
            containerView.addView(imageView);
        }

        if (entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            JGAdEntity.Material material = entity.getMaterials().get(0);
            ImageLoader2.loadImage(imageView, material.getImgUrl());
        }

        if (entity.getMaterials() != null && !entity.getMaterials().isEmpty()) {
            // These params go on the container itself, so the size, rule and margins take effect
            // only when the container's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ScreenUtil.dpToPx(this.entity.getExtraData().getCool().w),
                    ScreenUtil.dpToPx(entity.getExtraData().getCool().h));
            int left = 0, top = 0, right = 0, bottom = 0;

            // p picks the anchor corner. Any value other than 1, 2 or 3 adds no rule and leaves
            // all margins at zero, which keeps the default top-left placement. Example: p = 2, x =
            // 10, y = 20 aligns to the parent's right edge with a right margin of dpToPx(10) and a
            // top margin of dpToPx(20).
            if (entity.getExtraData().getCool().p == 1) {
                //左上角，x,y确定左和上的边距
                left = ScreenUtil.dpToPx(entity.getExtraData().getCool().x);
                top = ScreenUtil.dpToPx(entity.getExtraData().getCool().y);
            } else if (entity.getExtraData().getCool().p == 2) {
                //右上角，x,y确定右和上的边距
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                right = ScreenUtil.dpToPx(entity.getExtraData().getCool().x);
                top = ScreenUtil.dpToPx(entity.getExtraData().getCool().y);
            } else if (entity.getExtraData().getCool().p == 3) {
                //左下角，x,y确定左和下的边距
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                left = ScreenUtil.dpToPx(entity.getExtraData().getCool().x);
                bottom = ScreenUtil.dpToPx(entity.getExtraData().getCool().y);
            }
            layoutParams.setMargins(left,top,right,bottom);
            containerView.setLayoutParams(layoutParams);
        }
    }
}
