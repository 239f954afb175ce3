/*
 * Builds a list item for a media entry whose content and player areas form a frame nearly as tall
 * as the screen's short side is wide, with a narrower cover image inside it. On bind, it loads the
 * entry's image into the inherited backIcon view after the base class has bound its own fields.
 */
package cn.jiguang.vaas.content.ui.follow;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.util.List;

public class FollowMediaHolder extends MediaItemBaseHolder {

    public FollowMediaHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_item_media);
    }

    @Override
    public void bind(MediaInfo data, List<MediaInfo> allData) {
        super.bind(data, allData);
        ImageLoader2.loadSizedTransformedImage(backIcon, data.getImage(), 10, 2);
    }

    @Override
    protected void initView() {
        super.initView();
        int width = ScreenUtil.getShortSide();
        float scale = 0.59F;
        // Height is short side × 0.59 × 1.69, about 0.997 of the width: a 1080 px short side gives
        // (int)(637.2 × 1.69) = 1076.
        int height = (int) (width * scale * 1.69);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        contentLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams coverLayout = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        coverLayout.height = height;
        // The cover spans 59% of the width at full height, 637 px of 1080, and CENTER_CROP fills
        // that box by cropping.
        coverLayout.width = (int) (width * scale);
        coverImage.setLayoutParams(coverLayout);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        layoutParams = playerLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        playerLayout.setLayoutParams(layoutParams);
    }
}
