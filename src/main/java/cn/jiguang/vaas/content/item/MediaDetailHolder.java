/*
 * Row for a media entry showing its title, a rounded cover with a placeholder, the provider name
 * and a formatted duration. The constructor resizes the cover to 35% of the screen's short side,
 * less the parent's horizontal padding, at a 16:9 ratio. This relies on initView having already
 * found the views; bind then fills them from a MediaInfo.
 */
package cn.jiguang.vaas.content.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.util.List;

public class MediaDetailHolder extends BaseViewHolder<MediaInfo> {


    public TextView cpNameView;
    public TextView titleView;
    public ImageView coverView;
    public ImageView cpHeadView;
    public ViewGroup playerContainer;
    public TextView durationView;

    public MediaDetailHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_item_media_detail);
        // A null parent counts as zero padding.
        int paddingStart = parent == null ? 0 : parent.getPaddingLeft();
        int paddingEnd = parent == null ? 0 : parent.getPaddingRight();
        int widthPx = ScreenUtil.getShortSide() - paddingStart - paddingEnd;
        int itemWidth = (int) (widthPx * 0.35);
        // Example: a short side of 1080 px with no padding gives widthPx 1080, itemWidth 378 and
        // itemHeight 378*9/16 = 212 after integer division.
        int itemHeight = itemWidth * 9 / 16;
        // coverView is only assigned in initView, so the base constructor must have run initView
        // by now or this line throws; the field has no initializer that would reset it afterwards.
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        coverView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(MediaInfo item, List<MediaInfo> values) {
        if (item == null) {
            return;
        }
        titleView.setText(item.getTitle());
        ImageLoader2.loadRoundedImageWithPlaceholder(coverView, item.getImage(),
                ScreenUtil.dpToPx(5), R.drawable.jg_ui_bg_video_place_holder);
        // The name is hidden unless the provider exists with both a non-empty id and a non-empty
        // name; both branches set visibility, so a recycled row never keeps the old state.
        if (item.getProvider() == null || TextUtils.isEmpty(item.getProvider().getId())
                || TextUtils.isEmpty(item.getProvider().getName())) {
            cpNameView.setVisibility(View.GONE);
        } else {
            cpNameView.setVisibility(View.VISIBLE);
            cpNameView.setText(item.getProvider().getName());
        }
        durationView.setText(MiscUtil.formatDuration(item.getDuration()));
    }

    @Override
    protected void initView() {
        cpNameView = (TextView) itemView.findViewById(R.id.tv_cp_name);
        titleView = (TextView) itemView.findViewById(R.id.tv_media_title);
        coverView = (ImageView) itemView.findViewById(R.id.iv_media_cover);
        cpHeadView = (ImageView) itemView.findViewById(R.id.iv_cp_head);
        playerContainer = (ViewGroup) itemView.findViewById(R.id.layout_player);
        durationView = (TextView) itemView.findViewById(R.id.tv_video_time);
    }

}
