/*
 * Shows one media item as a feed card with a 16:9 content area, title, cover, duration, provider
 * name and avatar, like and comment counts and an optional album bar. initView runs once per
 * holder: it looks up the views, applies FeedConfig colors and drawables, sizes the card from the
 * screen's short side, and calls bindClick only on the controls the configuration shows. bind then
 * fills in per-item data each time the row is reused, and bindPayloads updates just the comment
 * count for a partial refresh. Through StreamItemView the holder exposes its root view, and each
 * bind of an item with album info reports an album impression to ReportManager.
 */
package cn.jiguang.vaas.content.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.ui.album.view.AlbumViewBottom;
import cn.jiguang.vaas.content.ui.configs.CommentConfig;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.JGUIConfig;
import cn.jiguang.vaas.content.ui.configs.PlayerConfig;
import cn.jiguang.vaas.content.ui.stream.StreamItemView;

import java.util.List;

public class FeedMediaHolder extends BaseViewHolder<MediaInfo> implements StreamItemView<MediaInfo> {

    private TextView title;
    private TextView duration;
    private TextView playCount;
    private TextView commentCount;
    private TextView likeCount;
    private ImageView authorAvatar;
    private ImageView cover;
    private TextView authorName;
    /**
     * Public; initView sizes it to the short screen side at a 16:9 ratio.
     */
    public ViewGroup itemContainer;
    private ImageView likeIcon;
    ImageView playIcon;
    private View howtoLogo;
    private View playCountDivider;
    private AlbumViewBottom albumView;
    private TextView sourceText;

    public FeedMediaHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_feed_media_item);
    }

    /**
     * Sets only the like icon and count from mediaInfo, using the same rules as bind, so a like
     * change can be shown without rebinding the whole row.
     */
    public void bindLike(MediaInfo mediaInfo) {
        likeIcon.setImageResource(mediaInfo.isLike() ? FeedConfig.getInstance().getLikeDrawable() : FeedConfig.getInstance().getUnLikeDrawable());
        likeCount.setText(FormatUtils.formatCount(mediaInfo.getLike_num()));
    }

    @Override
    public void bind(MediaInfo item, List<MediaInfo> allData) {
        title.setText(item.getTitle());
        ImageLoader2.loadImageWithPlaceholder(cover, item.getImage(), R.drawable.jg_ui_bg_video_place_holder);
        duration.setText(MiscUtil.formatDuration(item.getDuration()));
        // The play count and its divider are hidden on every bind, whatever the item holds.
        playCountDivider.setVisibility(View.GONE);
        playCount.setVisibility(View.GONE);
        // The author is shown only when a provider exists and both its id and name are non-empty.
        // Avatar visibility is fixed once from FeedConfig in initView, so this branch only changes
        // the image.
        if (item.getProvider() != null && !TextUtils.isEmpty(item.getProvider().getId())
                && !TextUtils.isEmpty(item.getProvider().getName())) {
            authorName.setVisibility(View.VISIBLE);
            authorName.setText(item.getProvider().getName());
            ImageLoader2.loadHeaderImage(authorAvatar, item.getProvider().getAvatar());
        } else {
            authorName.setVisibility(View.GONE);
            // Cleared so a recycled holder does not keep an older avatar.
            authorAvatar.setImageDrawable(null);
        }
        // The like icon comes from FeedConfig: the liked drawable when isLike is true, the unliked
        // one otherwise.
        likeIcon.setImageResource(item.isLike() ? FeedConfig.getInstance().getLikeDrawable() : FeedConfig.getInstance().getUnLikeDrawable());
        likeCount.setText(FormatUtils.formatCount(item.getLike_num()));
        commentCount.setText(FormatUtils.formatCount(item.getComment_num()));
        // Null album info hides the album bar, so a recycled row never shows the previous item's
        // album.
        if (item.getAlbumInfo() != null) {
            albumView.setVisibility(View.VISIBLE);
            albumView.setAlbumTitle(item.getAlbumInfo().getDisplay());
            albumView.setAlbumIcon(item.getAlbumInfo().getIcon());
            // Runs on every bind, so a row that scrolls back into view and is bound again reports
            // the impression again.
            ReportManager.getInstance().reportAlbum(UserEvent.ALBUM_SHOW, item.getReferpage(),item.getAlbumInfo().getAlbum_id(), item.getVideo_id());
        } else {
            albumView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindPayloads(MediaInfo item, List<MediaInfo> allData, List<Object> payloads) {
        // Only the first payload is checked. Non-Integer payloads, or ids other than the two
        // below, leave the row as it is.
        if (payloads != null && payloads.size() > 0) {
            Object obj = payloads.get(0);
            if (obj instanceof Integer) {
                int res = (int) obj;
                if (res == R.id.jg_payload_like) {

                } else if (res == R.id.jg_payload_comment) {
                    // A comment payload rewrites just the comment count text from the item's
                    // current comment_num.
                    commentCount.setText(FormatUtils.formatCount(item.getComment_num()));


                }
            }
        }
    }


    @Override
    protected void initView() {
        ViewGroup providerLayout = itemView.findViewById(R.id.layout_cp_header);
        authorName = itemView.findViewById(R.id.tv_cp_name);
        title = itemView.findViewById(R.id.tv_media_title);
        cover = itemView.findViewById(R.id.iv_media_cover);
        duration = itemView.findViewById(R.id.tv_media_video_time);
        playCount = itemView.findViewById(R.id.tv_media_play_count);
        authorAvatar = itemView.findViewById(R.id.iv_cp_head);
        howtoLogo = itemView.findViewById(R.id.iv_howto_logo);
        sourceText = itemView.findViewById(R.id.text_from);
        // When the video source value is 2, the source text is hidden and the logo view shown. Any
        // other value keeps the layout's default visibility.
        if(JGUIConfig.getInstance().getVideoSource() == 2){
            sourceText.setVisibility(View.GONE);
            howtoLogo.setVisibility(View.VISIBLE);
        }
        playCountDivider = itemView.findViewById(R.id.v_play_count_divide);
        likeIcon = itemView.findViewById(R.id.ic_like);
        ImageView commentIcon = itemView.findViewById(R.id.ic_comment);
        ImageView shareIcon = itemView.findViewById(R.id.ic_share);
        likeCount = itemView.findViewById(R.id.tv_like);
        commentCount = itemView.findViewById(R.id.tv_comment);
        ViewGroup likeLayout = itemView.findViewById(R.id.rl_like);
        final View commentLayout = itemView.findViewById(R.id.rl_comment);
        albumView = itemView.findViewById(R.id.album_bottom_view);
        playIcon = itemView.findViewById(R.id.iv_media_play);


        // The FeedConfig getters return color resource ids, which ContextCompat resolves for the
        // view's context.
        sourceText.setTextColor(ContextCompat.getColor(sourceText.getContext(),FeedConfig.getInstance().getTextFromColor()));
        authorName.setTextColor(ContextCompat.getColor(authorName.getContext(),FeedConfig.getInstance().getTextAuthorColor()));
        likeCount.setTextColor(ContextCompat.getColor(likeCount.getContext(),FeedConfig.getInstance().getTextNumColor()));
        commentCount.setTextColor(ContextCompat.getColor(commentCount.getContext(),FeedConfig.getInstance().getTextNumColor()));
        commentIcon.setImageResource(FeedConfig.getInstance().getCommentDrawable());
        shareIcon.setImageResource(FeedConfig.getInstance().getShareDrawable());
        albumView.setBackgroundColor(ContextCompat.getColor(commentCount.getContext(),FeedConfig.getInstance().getAlbumBackgroundColor()));
        itemContainer = itemView.findViewById(R.id.layout_item_container);

        // Width is the short screen side and height is width*9/16 in integer math. For example, a
        // 1080 short side gives 9720/16 = 607. Using the short side keeps the card the same size
        // in either orientation.
        ViewGroup.LayoutParams params1 = itemContainer.getLayoutParams();
        params1.width = ScreenUtil.getShortSide();
        params1.height = params1.width * 9 / 16;
        itemContainer.setLayoutParams(params1);

        // The content layout gets the same 16:9 size as the container, so the cover and player
        // area match.
        View contentLayout = itemView.findViewById(R.id.layout_content);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = ScreenUtil.getShortSide();
        layoutParams.height = layoutParams.width * 9 / 16;
        contentLayout.setLayoutParams(layoutParams);

        // Avatar visibility is read from config once at creation and is not changed per item.
        authorAvatar.setVisibility(FeedConfig.getInstance().showPlayerAvatar() ? View.VISIBLE : View.GONE);
        // When the avatar is not clickable, the header is still made clickable with no listener. A
        // clickable Android view consumes the tap, so it does not fall through to the row.
        if (FeedConfig.getInstance().getAvatarClickable()) {
            bindClick(providerLayout);
        } else {
            providerLayout.setClickable(true);
        }


        // The like click is bound only when the like layout is shown. The same rule applies to
        // share and comment below.
        if (FeedConfig.getInstance().isLikeShow()) {
            bindClick(likeLayout);
            likeLayout.setVisibility(View.VISIBLE);
        } else {
            likeLayout.setVisibility(View.GONE);
        }
        if (FeedConfig.getInstance().isShareShow()) {
            bindClick(shareIcon);
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
        // Comment controls appear when the configured comment type's value is at least
        // SHOW_COMMENT_LIST's value, so the check depends on the enum values' numeric order.
        if (PlayerConfig.getInstance().getCommentType().getValue() >= CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue()) {
            commentLayout.setVisibility(View.VISIBLE);
            bindClick(commentLayout);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public View getView() {
        return itemView;
    }

}
