/*
 * Binds one search result card: cover image, title, provider name and avatar, and like count. The
 * cover's size comes from the grid layout manager given by the fragment, so setLayoutManager must
 * be called before the first bind. Each bind resets the provider views in both branches, so a
 * recycled holder does not show the previous item's provider.
 */
package cn.jiguang.vaas.content.ui.search.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.util.List;

/**
 * 搜索结果条目视图
 */
public class SearchResultViewHolder extends BaseViewHolder<MediaInfo> {

    //视频标题
    private TextView titleView;
    //视频封面
    private ImageView coverView;

    //内容布局
    private ViewGroup contentLayout;
    //播放图标
    private ImageView playIcon;
    //供应商
    private TextView providerName;
    //点赞数量
    private TextView likeCountView;

    //供应商头像
    private ImageView avatarView;
    //供应商视图
    private RelativeLayout headLayout;

    private GridLayoutManager layoutManager;


    /**
     * The fragment calls this right after creating each holder; bind reads the grid width from
     * this manager.
     */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public SearchResultViewHolder(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    @Override
    public void bind(MediaInfo mediaInfo, List<MediaInfo> infoList) {
        // A null item leaves the holder showing whatever it was bound to last.
        if (mediaInfo == null) {
            return;
        }
        ViewGroup.LayoutParams lp = coverView.getLayoutParams();
        // The cover is half the grid width and 1.46 times as tall. Example: a 1080 px grid gives
        // 540 wide and (int) 788.4 = 788 high.
        lp.width = layoutManager.getWidth() / 2;
        lp.height = (int) (lp.width * 1.46);
        coverView.setLayoutParams(lp);
        titleView.setText(mediaInfo.getTitle());
        ImageLoader2.loadImage(coverView, mediaInfo.getImage());
        if(mediaInfo.getProvider() != null){
            providerName.setVisibility(View.VISIBLE);
            providerName.setText(mediaInfo.getProvider().getName());
            ImageLoader2.loadHeaderImage(avatarView, mediaInfo.getProvider().getAvatar());
        } else {
            // The avatar image is cleared here, so a recycled holder does not keep an older avatar.
            providerName.setVisibility(View.GONE);
            avatarView.setImageDrawable(null);
        }
        // The raw like number is formatted by FormatUtils before display.
        likeCountView.setText(FormatUtils.formatCount(mediaInfo.getLike_num()));
        // Stores the item on the header view under the jg_media key, so it can be read back from
        // that view later.
        headLayout.setTag(R.id.jg_media, mediaInfo);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.title);
        coverView = itemView.findViewById(R.id.cover);
        contentLayout = itemView.findViewById(R.id.layout_content);
        playIcon = itemView.findViewById(R.id.ic_play);
        providerName = itemView.findViewById(R.id.cpname);
        likeCountView = itemView.findViewById(R.id.tv_like_count);
        avatarView = itemView.findViewById(R.id.ic_head);
        headLayout = itemView.findViewById(R.id.rl_head);
    }
}
