/*
 * Shows one media item as a wide feed card with title, cover and formatted duration, and opens the
 * video screen on click. Its size is set after the parent lays out: it matches the parent's width
 * and takes a 16:9 height. FeedStreamImpl creates it with its container as the parent and calls
 * bind whenever its model delivers an item.
 */
package cn.jiguang.vaas.content.ui.stream.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.stream.StreamItemView;
import cn.jiguang.vaas.content.ui.video.VideoActivity;

import java.util.List;

public class FeedItemHolder extends BaseViewHolder<MediaInfo> implements StreamItemView<MediaInfo> {
    private TextView titleView;
    private ImageView coverView;
    private TextView playCountView;
    private TextView durationView;
    private View dividerView;
    private ViewGroup parentGroup;

    public FeedItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_feed_stream_item);
        // Kept so the posted sizing task in initView can read the parent's width after layout.
        this.parentGroup = parent;
    }

    @Override
    public void bind(MediaInfo data, List listDt) {
        // Storing the item is what lets onClick open it later; before the first bind, clicks do
        // nothing.
        this.item = data;
        titleView.setText(data.getTitle());
        // 封面
        ImageLoader2.loadImageWithPlaceholder(coverView, data.getImage(), R.drawable.jg_ui_bg_video_place_holder);
        // 视频时长
        durationView.setText(MiscUtil.formatDuration(data.getDuration()));
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.tv_media_title);
        coverView = itemView.findViewById(R.id.iv_media_cover);
        durationView = itemView.findViewById(R.id.tv_media_video_time);
        playCountView = itemView.findViewById(R.id.tv_media_play_count);
        dividerView = itemView.findViewById(R.id.v_play_count_divide);
        // The play count and its divider are always hidden, so bind never fills them.
        dividerView.setVisibility(View.GONE);
        playCountView.setVisibility(View.GONE);

        // 默认使用 16:9 宽高比
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (parentGroup == null) {
                    return;
                }
                ViewGroup.LayoutParams param = itemView.getLayoutParams();
                param.width = parentGroup.getWidth();
                // Integer math truncates, e.g. a 1080 px parent gives 1080 * 9 / 16 = 607 px.
                param.height = param.width * 9 / 16;
                itemView.setLayoutParams(param);

                ViewGroup.LayoutParams coverParam = coverView.getLayoutParams();
                coverParam.width = parentGroup.getWidth();
                // The cover gets the same size as the card, so the image fills the whole item.
                coverParam.height = coverParam.width * 9 / 16;
                coverView.setLayoutParams(coverParam);
            }
        });


    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (item != null) {
            VideoActivity.start(v.getContext(), item);
        }
    }
}
