/*
 * Grid cell for a related video showing a rounded cover and a title; initView sizes the cover once
 * per holder and bind loads the image and text for each item.
 */
package cn.jiguang.vaas.content.relate;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.util.List;

public class RelateItemHolder extends BaseViewHolder<MediaInfo> {

    private ImageView coverView;
    private TextView titleView;

    public RelateItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_item_relate);
    }

    @Override
    public void bind(MediaInfo item, List<MediaInfo> values) {
        // A null item leaves the recycled cell showing its previous content.
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getImage())) {
            // Without an image the previous cover and any load still running for it are cleared
            // instead.
            ImageLoader2.loadRoundedCornerImage(coverView, item.getImage(), ScreenUtil.dpToPx(5));
        } else {
            Glide.with(coverView).clear(coverView);
        }
        titleView.setText(item.getTitle());
    }

    @Override
    protected void initView() {
        coverView = ((ImageView) itemView.findViewById(R.id.img_relate_item));
        titleView = (TextView) itemView.findViewById(R.id.item_relate_title);

        // Each cover is half of the short screen side less 10 dp, with a height 1.46 times the
        // width. Example: a 1080 px short side with 10 dp as 30 px gives 1050, so the width is 525
        // and the height 766 after truncation.
        int screenWidth = ScreenUtil.getShortSide() - ScreenUtil.dpToPx(10);
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();

        layoutParams.width = screenWidth / 2;
        layoutParams.height = (int) (layoutParams.width * 1.46);
        coverView.setLayoutParams(layoutParams);

    }
}
