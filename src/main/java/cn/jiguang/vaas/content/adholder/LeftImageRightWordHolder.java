/*
 * Ad holder showing a rounded image on the left, with a title and description on the right.
 * createView sizes the image from the screen's short side and the parent's horizontal padding.
 * bindEntity fills the text and image from the first material. It has no download button, so the
 * base no-op download-state handler applies.
 */
package cn.jiguang.vaas.content.adholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.adsupport.AdUrlUtils;

import java.util.List;

public class LeftImageRightWordHolder extends BaseAdHolder {
    ImageView stillImage;
    TextView descText;
    TextView titleText;

    public LeftImageRightWordHolder(int styleType) {
        super(styleType);
    }

    @Override
    public View createView(final Context context, ViewGroup parentView) {
        View layout = View.inflate(context, R.layout.holder_left_img_right_word, null);
        titleText = (TextView) layout.findViewById(R.id.tv_ad_title);
        descText = (TextView) layout.findViewById(R.id.tv_ad_desc);
        stillImage = (ImageView) layout.findViewById(R.id.img_still);

        // A null parent counts as zero padding.
        int paddingLeft = parentView == null ? 0 : parentView.getPaddingLeft();
        int paddingRight = parentView == null ? 0 : parentView.getPaddingRight();

        // Width is 35% of the short side minus the padding, and height is 9/16 of that width, both
        // truncated. Example: a short side of 1080 with paddings of 30 and 30 gives a width of
        // 1020 × 0.35 = 357 and a height of 357 × 9 / 16 = 200.
        int imgWidth = (int) ((ScreenUtil.getShortSide() - paddingLeft - paddingRight) * 0.35);
        int imgHeight = imgWidth * 9 / 16;
        ViewGroup.LayoutParams layoutParams = stillImage.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        stillImage.setLayoutParams(layoutParams);
        return layout;
    }

    @Override
    public void bindEntity(final JGAdEntity entity) {
        List<JGAdEntity.Material> materialList = entity.getMaterials();
        if (materialList != null && !materialList.isEmpty()) {
            JGAdEntity.Material material = materialList.get(0);
            titleText.setText(AdUrlUtils.nullToEmpty(material.getTitle()));
            descText.setText(AdUrlUtils.nullToEmpty(material.getSubTitle()));

            // An empty image URL shows the placeholder, so a reused view never keeps an earlier
            // ad's image.
            if (TextUtils.isEmpty(material.getImgUrl())) {
                stillImage.setImageResource(R.drawable.jg_ad_bg_video_place_holder);
            } else {
                ImageLoader2.loadRoundedCornerImage(stillImage, material.getImgUrl(), ScreenUtil.dpToPx(5));
            }
        }
    }

}
