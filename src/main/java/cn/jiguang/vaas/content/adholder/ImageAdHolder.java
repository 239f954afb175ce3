/*
 * Inflates a row layout holding a title, a description and an image, and fills it from an ad
 * entity. createView looks up the three views, stores them in fields and sizes the image from the
 * screen's short side. bindEntity then fills those fields from the entity's first material, so
 * createView must run first.
 */
package cn.jiguang.vaas.content.adholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adsupport.AdUrlUtils;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

import java.util.List;

public class ImageAdHolder extends BaseAdHolder {

    ImageView imageView;
    TextView titleText;
    TextView descText;

    public ImageAdHolder(int styleType) {
        super(styleType);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View root = View.inflate(context, R.layout.holder_right_img_left_word, null);

        titleText = root.findViewById(R.id.tv_ad_title);
        descText = root.findViewById(R.id.tv_ad_desc);
        imageView = root.findViewById(R.id.img_still);

        int parentPaddingLeft = parent == null ? 0 : parent.getPaddingLeft();
        int parentPaddingRight = parent == null ? 0 : parent.getPaddingRight();

        // The width left after the parent's horizontal padding, or the full short side when no
        // parent is given.
        int parentWidth = ScreenUtil.getShortSide() - parentPaddingLeft - parentPaddingRight;
        int imageWidth = (int) (parentWidth * 0.35);
        // The image takes 35% of that width at 16:9, using integer math; a 1080 short side with 30
        // + 30 padding gives 1020, then 357 wide and 357 * 9 / 16 = 200 high.
        int imageHeight = imageWidth * 9 / 16;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);
        return root;
    }

    @Override
    public void bindEntity(JGAdEntity entity) {
        List<JGAdEntity.Material> materialList = entity.getMaterials();
        // With no materials the views keep whatever an earlier bind put in them.
        if ((materialList == null || materialList.isEmpty())) {
            return;
        }
        JGAdEntity.Material material = materialList.get(0);
        titleText.setText(AdUrlUtils.nullToEmpty(material.getTitle()));
        descText.setText(AdUrlUtils.nullToEmpty(material.getSubTitle()));
        // A null or empty URL shows a local placeholder; otherwise the image loads with 5dp
        // rounded corners.
        if (TextUtils.isEmpty(material.getImgUrl())) {
            imageView.setImageResource(R.drawable.jg_ad_bg_video_place_holder);
        } else {
            ImageLoader2.loadRoundedCornerImage(imageView, material.getImgUrl(), ScreenUtil.dpToPx(5));
        }
    }
}
