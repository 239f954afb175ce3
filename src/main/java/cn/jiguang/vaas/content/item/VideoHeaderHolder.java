/*
 * Header shown above a video. The layout is picked once from how many action buttons config
 * enables, and initView looks up the views and attaches clicks only where config turns each action
 * on. Callers fill it later through bindInfo and bindProvider rather than bind. Every click goes
 * to one OnItemClickListener with the clicked view and the inherited position, so the listener
 * tells actions apart by view. The ad and banner containers are handed out empty for callers to
 * populate.
 */
package cn.jiguang.vaas.content.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.callback.CommentVisibilityHelper;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.configs.CommentConfig;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.JGUIConfig;
import cn.jiguang.vaas.content.ui.configs.PlayerConfig;

import java.util.List;

public class VideoHeaderHolder extends BaseViewHolder<Object> {


    private ViewGroup imageAdContainer;
    private ViewGroup bannerContainer;
    private TextView titleView;
    private TextView cpNameView;
    private ImageView avatarView;
    private Button followButton;
    private TextView likeCountView;
    private ImageView likeIconView;
    private OnItemClickListener listener;
    private ImageView howtoLogo;

    public VideoHeaderHolder(Context context, ViewGroup parent) {
        // resolveLayout is static because the layout id must be known before super runs, when no
        // instance state exists yet.
        super(context, parent, resolveLayout());
    }

    private static int resolveLayout() {
        int layoutId = R.layout.jg_activity_video_header;
        // Counts enabled actions: like, share, and comments when the comment type value is above
        // zero. Example: like on, share off and comment type 0 give 1, so the compact second
        // layout is used; only all three enabled keep the first layout.
        int likeCount = FeedConfig.getInstance().isLikeShow() ? 1 : 0;
        likeCount = FeedConfig.getInstance().isShareShow() ? likeCount + 1 : likeCount;
        if (PlayerConfig.getInstance().getCommentType().getValue() > 0) {
            likeCount += 1;
        }
        if (likeCount < 3) {
            layoutId = R.layout.jg_activity_video_header2;
        }
        return layoutId;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindInfo(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        // A null or empty title shows as empty text.
        titleView.setText(TextUtils.isEmpty(mediaInfo.getTitle()) ? "" : mediaInfo.getTitle());
        if (mediaInfo.getProvider() != null) {
            cpNameView.setVisibility(View.VISIBLE);
            cpNameView.setText(TextUtils.isEmpty(mediaInfo.getProvider().getName()) ? "" : mediaInfo.getProvider().getName());
            ImageLoader2.loadHeaderImage(avatarView, mediaInfo.getProvider().getAvatar());
        } else {
            cpNameView.setText("");
            cpNameView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
        }

        likeCountView.setText(FormatUtils.formatCount(mediaInfo.getLike_num()));
        likeIconView.setImageResource(mediaInfo.isLike() ? R.drawable.jg_ui_ic_video_praised : R.drawable.jg_ui_ic_video_praise);
    }

    /**
     * The follow button appears only for a logged-in user, with follow display enabled in config,
     * and a non-null provider not yet followed; every other case hides it.
     */
    public void bindProvider(Provider provider) {
        // 关注
        if (JGUser.getInstance().isLogin() && FeedConfig.getInstance().getFollowShow()) {
            if (provider != null && !provider.isFollowd()) {
                followButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setVisibility(View.GONE);
            }
        } else {
            followButton.setVisibility(View.GONE);
        }

    }

    /**
     * Empty: this header gets its data from bindInfo and bindProvider instead.
     */
    @Override
    public void bind(Object item, List<Object> values) {

    }

    @Override
    protected void initView() {
        imageAdContainer = itemView.findViewById(R.id.image_cool_ad);
        bannerContainer = itemView.findViewById(R.id.ui_banner);
        titleView = (TextView) itemView.findViewById(R.id.ui_video_title);
        cpNameView = (TextView) itemView.findViewById(R.id.ui_video_cp_name);
        avatarView = (ImageView) itemView.findViewById(R.id.ui_video_cp_h);
        followButton = (Button) itemView.findViewById(R.id.bt_video_follow);
        likeCountView = (TextView) itemView.findViewById(R.id.tv_video_praise);
        likeIconView = (ImageView) itemView.findViewById(R.id.iv_video_praise);
        howtoLogo = (ImageView) itemView.findViewById(R.id.iv_howto_logo);

        // Follow is always clickable; the avatar only when config allows, while its visibility
        // follows showPlayerAvatar either way.
        bindClick(followButton);
        avatarView.setVisibility(FeedConfig.getInstance().showPlayerAvatar() ? View.VISIBLE : View.GONE);
        if (FeedConfig.getInstance().getAvatarClickable()) {
            bindClick(avatarView);
        }

        // A video source value of 2 swaps the from label for the logo; other values leave the
        // layout defaults.
        if (JGUIConfig.getInstance().getVideoSource() == 2) {
            View fromView = itemView.findViewById(R.id.text_from);
            fromView.setVisibility(View.GONE);
            howtoLogo.setVisibility(View.VISIBLE);
        }
        View commentView = itemView.findViewById(R.id.layout_comment);
        // Visibility is left to the helper with the comment-list type, while the click is bound
        // whether or not the view ends up shown.
        CommentVisibilityHelper.applyVisibility(commentView, CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue());
        bindClick(commentView);

        View layoutPraise = itemView.findViewById(R.id.layout_praise);
        // Like and share become clickable only when shown, so hidden ones never reach the
        // listener.
        if (FeedConfig.getInstance().isLikeShow()) {
            layoutPraise.setVisibility(View.VISIBLE);
            bindClick(layoutPraise);
        } else {
            layoutPraise.setVisibility(View.GONE);
        }

        View shareView = itemView.findViewById(R.id.layout_share);
        if (FeedConfig.getInstance().isShareShow()) {
            shareView.setVisibility(View.VISIBLE);
            bindClick(shareView);
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    public ViewGroup getImageAdContainer() {
        return imageAdContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before setClickListener are dropped.
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
