/*
 * Abstract base for media rows whose layouts share a common set of view ids; subclasses only
 * supply the layout id. initView looks up every view, binds clicks on the author header, comment,
 * like and share controls, and applies FeedConfig and PlayerConfig visibility and styling. bind
 * fills per-item data, taking the like flag from MediaCache when no user is logged in. onClick
 * flips the like state on the bound item in place after the base click handling has run.
 */
package cn.jiguang.vaas.content.ui.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.configs.CommentConfig;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.PlayerConfig;

import java.util.List;

public abstract class MediaItemBaseHolder extends BaseViewHolder<MediaInfo> {

    public TextView titleView;
    public TextView durationView;
    public TextView playCountView;
    public TextView likeCount;
    public TextView commentCount;
    public TextView authorName;
    public ImageView authorAvatar;
    public ImageView likeIcon;
    public ImageView commentIcon;
    public ImageView shareIcon;
    public ImageView coverImage;
    public ImageView playIcon;
    public ImageView backIcon;
    public ViewGroup authorHeader;
    public RelativeLayout contentLayout;
    public ViewGroup playerLayout;
    public LinearLayout videoCell;
    public ViewGroup likeLayout, commentLayout;
    public View infoLayout;
    public View playCountDivider;
    private TextView sourceText;

    public MediaItemBaseHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    /**
     * Flips isLike and moves like_num by one on the item itself, then redraws. For example, a
     * liked item with 12 likes becomes unliked with 11. Nothing here sends the change anywhere or
     * writes MediaCache.
     */
    private void toggleLike(View v, MediaInfo mediaInfo) {
        if (mediaInfo==null){
            return;
        }
        int num = 0;
        if (mediaInfo.isLike()){
            mediaInfo.setIsLike(0);
            num = mediaInfo.getLike_num()-1;
        }else {
            mediaInfo.setIsLike(1);
            num = mediaInfo.getLike_num()+1;
        }
        mediaInfo.setLike_num(num);
        likeCount.setText(FormatUtils.formatCount(num));
        likeIcon.setImageResource(mediaInfo.isLike()?FeedConfig.getInstance().getLikeDrawable(): FeedConfig.getInstance().getUnLikeDrawable());
    }

    /**
     * Every id looked up here must exist in the subclass layout, because initView and bind use
     * these fields without null checks.
     */
    private void bindViews(View itemView){
        playerLayout = itemView.findViewById(R.id.layout_player);
        contentLayout = itemView.findViewById(R.id.layout_content);
        authorName = itemView.findViewById(R.id.tv_cp_name);
        titleView = itemView.findViewById(R.id.tv_media_title);
        coverImage = itemView.findViewById(R.id.iv_media_cover);
        durationView = itemView.findViewById(R.id.tv_media_video_time);
        playCountView = itemView.findViewById(R.id.tv_media_play_count);
        playIcon = itemView.findViewById(R.id.iv_media_play);
        authorAvatar = itemView.findViewById(R.id.iv_cp_head);
        infoLayout = itemView.findViewById(R.id.layout_info);
        authorHeader = itemView.findViewById(R.id.layout_cp_header);
        videoCell = itemView.findViewById(R.id.layout_videocell);
        playCountDivider = itemView.findViewById(R.id.v_play_count_divide);
        likeIcon = itemView.findViewById(R.id.ic_like);
        commentIcon = itemView.findViewById(R.id.ic_comment);
        shareIcon = itemView.findViewById(R.id.ic_share);
        likeCount = itemView.findViewById(R.id.tv_like);
        commentCount = itemView.findViewById(R.id.tv_comment);
        likeLayout = itemView.findViewById(R.id.rl_like);
        commentLayout = itemView.findViewById(R.id.rl_comment);
        backIcon = itemView.findViewById(R.id.iv_media_back);
        sourceText = itemView.findViewById(R.id.text_from);
    }

    @Override
    public void bind(final MediaInfo item, List<MediaInfo> allData) {

        // When logged out and a cached copy exists, the cached like flag overrides the item's.
        // Only isLike is copied, not like_num.
        if (!JGUser.getInstance().isLogin()&&MediaCache.getInstance().getMediaInfo(item.getVideo_id())!=null) {
            item.setIsLike(MediaCache.getInstance().getMediaInfo(item.getVideo_id()).getIsLike());
        }
        titleView.setText(item.getTitle());
        ImageLoader2.loadImageWithPlaceholder(coverImage,item.getImage(),R.drawable.jg_ui_bg_video_place_holder);
        durationView.setText(MiscUtil.formatDuration(item.getDuration()));
        playCountDivider.setVisibility(View.GONE);
        playCountView.setVisibility(View.GONE);
        // Unlike FeedMediaHolder, the avatar is hidden together with the name when the provider is
        // incomplete.
        if (item.getProvider() != null&&!TextUtils.isEmpty(item.getProvider().getId())&&!TextUtils.isEmpty(item.getProvider().getName())){
            authorName.setVisibility(View.VISIBLE);
            authorAvatar.setVisibility(View.VISIBLE);
            authorName.setText(item.getProvider().getName());
            ImageLoader2.loadHeaderImage(authorAvatar,item.getProvider().getAvatar());
        }else {
            authorName.setVisibility(View.GONE);
            authorAvatar.setVisibility(View.GONE);
        }
        likeIcon.setImageResource(item.isLike()?FeedConfig.getInstance().getLikeDrawable(): FeedConfig.getInstance().getUnLikeDrawable());
        // Set visible on every bind, so a reused row shows its content even if other code hid it.
        contentLayout.setVisibility(View.VISIBLE);

        likeCount.setText(FormatUtils.formatCount(item.getLike_num()));
        commentCount.setText(FormatUtils.formatCount(item.getComment_num()));
    }


    @Override
    protected void initView() {
        bindViews(itemView);
        // Clicks are bound whatever the visibility. Controls hidden below never receive taps.
        bindClick(authorHeader);
        bindClick(commentLayout);
        bindClick(likeLayout);
        bindClick(shareIcon);
        if (FeedConfig.getInstance().isLikeShow()) {
            likeLayout.setVisibility(View.VISIBLE);
        } else {
            likeLayout.setVisibility(View.GONE);
        }
        // Comment controls show when the comment type's value is at least SHOW_COMMENT_LIST's,
        // which relies on the enum values' numeric order.
        if (PlayerConfig.getInstance().getCommentType().getValue() >= CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue()) {
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        if (FeedConfig.getInstance().isShareShow()) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
        commentIcon.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        shareIcon.setImageResource(FeedConfig.getInstance().getShareDrawable());
        sourceText.setTextColor(ContextCompat.getColor(sourceText.getContext(),FeedConfig.getInstance().getTextFromColor()));
        authorName.setTextColor(ContextCompat.getColor(authorName.getContext(),FeedConfig.getInstance().getTextAuthorColor()));
        likeCount.setTextColor(ContextCompat.getColor(likeCount.getContext(),FeedConfig.getInstance().getTextNumColor()));
        commentCount.setTextColor(ContextCompat.getColor(commentCount.getContext(),FeedConfig.getInstance().getTextNumColor()));
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first. The like toggle then runs only for the like layout
        // and acts on the item held by the base holder.
        super.onClick(v);
        if (v.getId() == R.id.rl_like){
            toggleLike(v,item);
        }
    }
}
