/*
 * Binds one full-screen item of the short-video feed: cover image, the overlay controls view, an
 * album strip and up to four ad slots driven by the ad engines attached to the media. A full bind
 * resets every optional area, while bindPayloads redraws only the like, comment or follow part
 * named by the first payload entry, as sent by the presenter. initView sets control visibility
 * once from LittleVideoConfig and registers clickable views with bindClick; setType later adjusts
 * the related button and padding for the page type.
 */
package cn.jiguang.vaas.content.ui.little;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.AdEngine;
import cn.jiguang.vaas.content.data.entity.MediaAlbumInfo;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.MagicCardEngine;
import cn.jiguang.vaas.content.ui.album.view.AlbumView;
import cn.jiguang.vaas.content.ui.configs.CommentConfig;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.ui.stream.StreamItemView;
import cn.jiguang.vaas.content.ui.view.JGLittleVideoUiView;
import cn.jiguang.vaas.content.uibase.ui.widget.LikeView;

import java.util.List;

public class LittleViewHolder extends BaseViewHolder<MediaInfo> implements StreamItemView<MediaInfo> {

    private ImageView coverImage;
    private JGLittleVideoUiView uiView;
    private ViewGroup coolAdContainer;
    private ViewGroup goodAdContainer;
    private AlbumView albumView;
    private JGLittleType type;

    public LittleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_little_item);
    }

    /**
     * Mode 1 hides the album strip; any other value, including the default 2, lets it show.
     */
    private int relateMode = 2;

    private void bindAlbum(MediaInfo data) {
        // Hidden first so a recycled holder never keeps the previous item's album.
        albumView.setVisibility(View.GONE);
        if (relateMode == 1) {
            return;
        }

        MediaAlbumInfo albumInfo = data.getAlbumInfo();
        if (albumInfo != null) {
            albumView.setVisibility(View.VISIBLE);
            albumView.setAlbumTitle(albumInfo.getDisplay());
            albumView.loadIcon(albumInfo.getIcon());
            // The album strip is made clickable only when the media has album info.
            bindClick(albumView.getContentView());
        }
    }

    public void setRelateMode(int mode) {
        this.relateMode = mode;
    }

    @Override
    public void bind(MediaInfo data, List list) {
        // The placeholder shows until the cover loads.
        ImageLoader2.loadImageWithPlaceholder(coverImage, data.getFImg(), R.drawable.jg_little_bg);

        uiView.bindData(data);
        bindAlbum(data);


        // Each ad slot follows the same rule: request into its container and show it when the
        // media carries that engine, otherwise hide it so a recycled holder does not show a stale
        // ad.
        AdEngine coolEngine = data.getEngine(JGAdConstants.AdName.VERTICAL_COOL.value);
        if (coolEngine != null) {
            coolEngine.request(coolAdContainer);
            coolAdContainer.setVisibility(View.VISIBLE);
        } else {
            coolAdContainer.setVisibility(View.GONE);
        }

        AdEngine magicCardEngine = data.getEngine(JGAdConstants.AdName.MAGIC_CARD.value);
        // Only a MagicCardEngine is used, and it gets the media's goods id as suffix before the
        // request.
        if (magicCardEngine instanceof MagicCardEngine) {
            ((MagicCardEngine) magicCardEngine).setSuffix(data.getGoods_id());
            magicCardEngine.request(goodAdContainer);
            goodAdContainer.setVisibility(View.VISIBLE);
        } else {
            goodAdContainer.setVisibility(View.GONE);
        }

        AdEngine verticalBoxEngine = data.getEngine(JGAdConstants.AdName.VERTICAL_BOX.value);
        if (verticalBoxEngine != null) {
            verticalBoxEngine.request(uiView.getVerticalContainer());
            uiView.getVerticalContainer().setVisibility(View.VISIBLE);
        } else {
            uiView.getVerticalContainer().setVisibility(View.GONE);
        }

        AdEngine magicVideoEngine = data.getEngine(JGAdConstants.AdName.MAGIC_VIDEO.value);
        if (magicVideoEngine != null) {
            // The magic video engine is requested without a container and has no slot in this
            // layout.
            magicVideoEngine.request(null);
        }


    }

    @Override public void bindPayloads(MediaInfo data, List<MediaInfo> dataList, List<Object> payload) {
        super.bindPayloads(data, dataList, payload);
        // An empty payload leaves the holder with whatever the base class did.
        if (payload == null || payload.size() <= 0) {
            return;
        }

        // Only the first entry is read, and it must be an Integer view id; the presenter always
        // sends exactly one.
        Object firstType = payload.get(0);
        if (!(firstType instanceof Integer)) {
            return;
        }
        int type = (int) firstType;
        if (type == R.id.jg_payload_like) {
            uiView.setLike(data.isLike());
            uiView.setLikeCount(data.getLike_num());
        } else if (type == R.id.jg_payload_comment) {
            uiView.setCommentCount(data.getComment_num());
        } else if (type == R.id.jg_payload_follow) {
            // The follow button shows only when config allows it, the user is logged in and the
            // provider is known and not yet followed.
            boolean showFollow = LittleVideoConfig.getInstance().getFollowShow()
                && JGUser.getInstance().isLogin()
                && data != null && data.getProvider() != null && !data.getProvider().isFollowd();
            uiView.setFollowVisible(showFollow);
        }
    }

    public void setType(JGLittleType type) {
        this.type = type;
        // Returns quietly when the overlay view or its related button is absent, keeping the
        // stored type.
        if (uiView == null || uiView.getRelateView() == null) {
            return;
        }
        // The related button shows only when config enables it and the page is LITTLE_VIDEO or KS.
        // INVISIBLE keeps its space in the layout.
        if (LittleVideoConfig.getInstance().getRelateShow()
                && (type == JGLittleType.LITTLE_VIDEO || type == JGLittleType.KS)) {
            uiView.getRelateView().setVisibility(View.VISIBLE);
            bindClick(uiView.getRelateView());
        } else {
            uiView.getRelateView().setVisibility(View.INVISIBLE);
        }

        // Topic pages get 12 dp of bottom padding on the overlay.
        if (type == JGLittleType.TOPIC) {
            uiView.setPadding(0, 0, 0, ScreenUtil.dpToPx(12));
        }
    }

    @Override
    protected void initView() {
        coverImage = itemView.findViewById(R.id.little_video_cover);
        uiView = itemView.findViewById(R.id.little_ui_view);
        coolAdContainer = itemView.findViewById(R.id.ad_cool_container);
        goodAdContainer = itemView.findViewById(R.id.ad_good_container);
        albumView = itemView.findViewById(R.id.album_view);
        bindClick(uiView.getProviderView());
        bindClick(uiView.getFollowView());

        // Avatar, like, share and comment controls are shown or hidden once here from
        // LittleVideoConfig, and only visible ones get click handling.
        uiView.getAvatarView().setVisibility(LittleVideoConfig.getInstance().showPlayerAvatar() ? View.VISIBLE : View.GONE);
        if (!LittleVideoConfig.getInstance().isLikeShow()) {
            uiView.getLikeView().setVisibility(View.GONE);
        } else {
            bindClick(uiView.getLikeView());
            uiView.getLikeView().setVisibility(View.VISIBLE);
        }
        if (!LittleVideoConfig.getInstance().isShareShow()) {
            uiView.getShareView().setVisibility(View.GONE);
        } else {
            bindClick(uiView.getShareView());
            uiView.getShareView().setVisibility(View.VISIBLE);
        }
        // Comments show when the configured type is at least SHOW_COMMENT_LIST in its value order.
        if (LittleVideoConfig.getInstance().getCommentType().getValue() >= CommentConfig.CommentType.SHOW_COMMENT_LIST.getValue()) {
            bindClick(uiView.getCommentView());
            uiView.getCommentView().setVisibility(View.VISIBLE);
        } else {
            uiView.getCommentView().setVisibility(View.GONE);
        }
        if (LittleVideoConfig.getInstance().getRelateShow()
                && (type == JGLittleType.LITTLE_VIDEO)) {
            uiView.getRelateView().setVisibility(View.VISIBLE);
            bindClick(uiView.getRelateView());
        } else {
            uiView.getRelateView().setVisibility(View.INVISIBLE);
        }

        // Tap and long press on the like gesture area go through the holder's item click paths
        // with that gesture view as the source.
        uiView.setLikeGestureListener(new LikeView.OnLikeGestureListener() {
            @Override
            public void onClick() {
                LittleViewHolder.this.onItemClick(LittleViewHolder.this.uiView.getLikeGestureView());
            }

            @Override
            public void onLongClick() {
                LittleViewHolder.this.onItemLongClick(LittleViewHolder.this.uiView.getLikeGestureView());
            }
        });
    }

    @Override
    public View getView() {
        return itemView;
    }
}
