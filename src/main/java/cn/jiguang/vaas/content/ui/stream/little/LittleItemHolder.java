/*
 * Shows one little-video item as a tall cover with a title and, on click, opens
 * JGLittleVideoActivity with just that item. Its width matches the parent's width, and its height
 * is 16/9 of that width, set once the parent has been laid out. LittleStreamImpl creates it and
 * binds the first item its model delivers.
 */
package cn.jiguang.vaas.content.ui.stream.little;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.stream.StreamItemView;

import java.util.ArrayList;
import java.util.List;

public class LittleItemHolder extends BaseViewHolder<MediaInfo>  implements StreamItemView<MediaInfo> {
    private ImageView coverView;
    private TextView titleView;

    public LittleItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_little_stream_item);
        if (parent != null) {
            // Posted on the parent so getWidth returns the laid-out width instead of 0.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    int width = parent.getWidth();
                    ViewGroup.LayoutParams param = itemView.getLayoutParams();
                    param.width = width;
                    // use 16:9
                    param.height = width * 16 /9;
                    itemView.setLayoutParams(param);
                }
            });
        }
    }

    @Override
    public void bind(MediaInfo data, List listDt) {
        // The stored item is what onClick later opens; clicks before the first bind do nothing.
        this.item = data;
        ImageLoader2.loadImageWithPlaceholder(coverView, data.getImage(), R.drawable.jg_little_bg);
        titleView.setText(data.getTitle());
    }

    @Override
    protected void initView() {
        coverView = itemView.findViewById(R.id.little_video_cover);
        titleView = itemView.findViewById(R.id.little_title);
    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (item != null) {
            // The screen gets a one-item list, so only this video is available there.
            List list = new ArrayList();
            list.add(item);
            JGLittleVideoActivity.start(v.getContext(), list);
        }
    }
}
