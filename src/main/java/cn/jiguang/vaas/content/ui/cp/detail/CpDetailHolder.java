/*
 * Binds one MediaInfo into a grid cell that shows a cover image and a formatted like count.
 * initView sets the cover size once from the screen's short side. bind then loads the image in one
 * of two ways, chosen by the layout type passed to setLayoutType before binding.
 */
package cn.jiguang.vaas.content.ui.cp.detail;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.util.List;

public class CpDetailHolder extends BaseViewHolder<MediaInfo> {

    private ImageView coverImage;
    private TextView likeCountView;
    /**
     * Only the value 1 selects the blurred-backdrop mode in bind, and any other value, including
     * the default 0, uses the placeholder load. A change takes effect at the next bind.
     */
    private int layoutType;
    private ImageView blurCoverImage;

    public CpDetailHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.jg_cpdetail_holder);
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void bind(MediaInfo item, List<MediaInfo> payloads) {
        if (item == null) {
            return;
        }
        likeCountView.setText(FormatUtils.formatCount(item.getLike_num()));
        // Mode 1 loads the same image twice: sharp into the cover, and through the sized,
        // transformed loader into the blur view behind it.
        if (layoutType == 1) {
            ImageLoader2.loadImage(coverImage, item.getImage());
            ImageLoader2.loadSizedTransformedImage(blurCoverImage, item.getImage(), 10, 3);
        } else {
            ImageLoader2.loadImageWithPlaceholder(coverImage, item.getImage(), R.drawable.jg_ui_bg_video_place_holder_vertical);
        }
    }


    @Override
    protected void initView() {
        coverImage = itemView.findViewById(R.id.cover);
        likeCountView = itemView.findViewById(R.id.tv_like_count);
        blurCoverImage = itemView.findViewById(R.id.iv_cover_blur);
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // The width is a third of the screen's short side and the height is 1.46 times that,
        // truncated. For example, a 1080 px short side gives 360 by 525, since 360 * 1.46 = 525.6.
        layoutParams.width = ScreenUtil.getShortSide() / 3;
        layoutParams.height = (int) (layoutParams.width * 1.46);
        coverImage.setLayoutParams(layoutParams);
        // The blur view gets the same params object, so both images always share one size.
        blurCoverImage.setLayoutParams(layoutParams);
    }
}
