package cn.jiguang.vaas.content.relate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.util.List;

/**
 * Grid cell for a related video, with a cover sized to half the short screen side.
 */
public class RelateItemHolder extends BaseViewHolder<MediaInfo> {

    private ImageView coverView;
    private TextView titleView;

    public RelateItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_item_relate);
    }

    @Override
    public void bind(MediaInfo item, List<MediaInfo> values) {
        if (item == null) {
            return;
        }
        if (item.getImage() != null) {
            // The cover load is skipped when there is no image, so a reused holder can keep the
            // previous cover.
            ImageLoader2.loadRoundedCornerImage(coverView, item.getImage(), ScreenUtil.dpToPx(5));
        }
        titleView.setText(item.getTitle());
    }

    @Override
    protected void initView() {
        coverView = ((ImageView) itemView.findViewById(R.id.img_relate_item));
        titleView = (TextView) itemView.findViewById(R.id.item_relate_title);

        // 10dp is subtracted from the short side before halving for two columns.
        int screenWidth = ScreenUtil.getShortSide() - ScreenUtil.dpToPx(10);
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();

        layoutParams.width = screenWidth / 2;
        // Height is width × 1.46. For example, a 1080px short side minus 30px (10dp at 3x) gives
        // 1050; halved that is 525 wide and 766 tall.
        layoutParams.height = (int) (layoutParams.width * 1.46);
        coverView.setLayoutParams(layoutParams);

    }
}
