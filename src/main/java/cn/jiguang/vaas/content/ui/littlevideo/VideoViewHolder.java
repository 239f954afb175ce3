/*
 * View holder for one little-video cell. Before filling in the title, cover, like state and
 * provider row, bind lets the optional sizer resize the cover. initView looks up the child views
 * once, toggles the source badge from the UI config and passes the avatar to bindClick. The sizer
 * is set by the adapter's item factory right after construction.
 */
package cn.jiguang.vaas.content.ui.littlevideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.configs.JGUIConfig;

import java.util.List;

public class VideoViewHolder extends BaseViewHolder<MediaInfo> {

    public ImageView likeIcon;
    public ImageView cover;
    public TextView title;
    public ViewGroup layoutContent;
    public RelativeLayout headLayout;
    public ImageView playIcon;
    public ImageView avatar;
    public TextView cpName;
    public TextView likeCount;

    /**
     * Left null when the layout manager is neither a grid nor a staggered grid; the cover is then
     * never resized here.
     */
    private ItemSizer adjuster;

    public VideoViewHolder(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void bind(MediaInfo model, List<MediaInfo> items) {
        if (model == null) return;
        if (adjuster != null) {
            // Resizing runs before the image load, so the cover's size follows the sizer, not the
            // loaded picture.
            adjuster.adjustSize(cover, position, model);
        }
        title.setText(model.getTitle());
        // The heart icon is red when the item is liked and dark otherwise. It is set on every bind
        // so a recycled view does not keep the previous item's state.
        likeIcon.setImageResource(model.isLike() ? R.drawable.icon_heart_red : R.drawable.icon_heart_dark);
        ImageLoader2.loadImage(cover, model.getImage());
        if (model.getProvider() != null) {
            cpName.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.VISIBLE);
            cpName.setText(model.getProvider().getName());
            ImageLoader2.loadHeaderImage(avatar, model.getProvider().getAvatar());
        } else {
            // The name and the avatar are hidden when there is no provider.
            cpName.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
        }
        likeCount.setText(FormatUtils.formatCount(model.getLike_num()));
        // Stores the model on the head row under jg_media, so code that has only the view can find
        // the item.
        headLayout.setTag(R.id.jg_media, model);
    }


    public void setAdjuster(ItemSizer adjuster) {
        this.adjuster = adjuster;
    }

    @Override
    protected void initView() {
        title = itemView.findViewById(R.id.title);
        likeIcon = itemView.findViewById(R.id.im_like);
        cover = itemView.findViewById(R.id.cover);
        layoutContent = itemView.findViewById(R.id.layout_content);
        playIcon = itemView.findViewById(R.id.ic_play);
        cpName = itemView.findViewById(R.id.cpname);
        likeCount = itemView.findViewById(R.id.tv_like_count);
        avatar = itemView.findViewById(R.id.ic_head);
        headLayout = itemView.findViewById(R.id.rl_head);
        // For video source 2, the logo is shown in place of the source label.
        if (JGUIConfig.getInstance().getVideoSource() == 2) {
            itemView.findViewById(R.id.ic_logo).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tv_source).setVisibility(View.GONE);
        }
        // The avatar's id is ic_head, the id the presenter's onHeadClick checks to open the
        // provider page.
        bindClick(avatar);
    }

}
