/*
 * Inflates the short-video overlay layout into itself, looks up each child view once, and fills
 * them from a MediaInfo in bindData. The setters let a caller update the like icon, counts and
 * follow button after a tap without rebinding the whole item. The getters hand out child views so
 * the caller can attach its own click handlers and put an ad into the vertical container. The
 * click and long-press listener is passed on to the inner LikeView.
 */
package cn.jiguang.vaas.content.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.uibase.ui.widget.LikeView;

/**
 * The overlay of a short video: provider, title, follow, like, comment, share and related
 * buttons, a container for a vertical ad, and the tap area under them.
 */
public class JGLittleVideoUiView extends FrameLayout {
    private final LikeView likeGestureView;
    private final View providerView;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView titleView;
    private final View followView;
    private final View likeView;
    private final ImageView likeIcon;
    private final TextView likeCount;
    private final View commentView;
    private final TextView commentCount;
    private final View shareView;
    private final View relateView;
    private final ViewGroup verticalContainer;

    public JGLittleVideoUiView(Context context) {
        this(context, null);
    }

    public JGLittleVideoUiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this view as the root with attachToRoot true makes it the parent of the inflated
        // layout, so the findViewById calls below can find the children; they only work after this
        // inflate.
        LayoutInflater.from(context).inflate(R.layout.jg_little_ui_view, this, true);
        // Each lookup runs once and is stored in a final field; if the layout lacks one of these
        // ids, that field is null and the first call that uses it throws.
        likeGestureView = findViewById(R.id.little_like_gesture);
        providerView = findViewById(R.id.ic_head);
        avatarView = findViewById(R.id.little_avatar);
        nameView = findViewById(R.id.little_cp_name);
        titleView = findViewById(R.id.little_title);
        followView = findViewById(R.id.iv_follow);
        likeView = findViewById(R.id.ll_like);
        likeIcon = findViewById(R.id.little_like_icon);
        likeCount = findViewById(R.id.little_like_count);
        commentView = findViewById(R.id.ll_comment);
        commentCount = findViewById(R.id.little_comment_count);
        shareView = findViewById(R.id.ll_share);
        relateView = findViewById(R.id.ll_relate);
        verticalContainer = findViewById(R.id.little_vertical_container);
    }

    public void bindData(MediaInfo data) {
        titleView.setText(data.getTitle());
        // With no provider, the name and avatar are not touched, so they keep whatever they showed
        // before this call.
        if (data.getProvider() != null) {
            nameView.setText(data.getProvider().getName());
            ImageLoader2.loadHeaderImage(avatarView, data.getProvider().getAvatar());
        }
        setLike(data.isLike());
        setLikeCount(data.getLike_num());
        setCommentCount(data.getComment_num());
        // The follow button shows only when all four hold: follow is enabled in the config, the
        // user is logged in, a provider exists and it is not yet followed. For example, a
        // logged-out user never sees it. The null check comes before isFollowd, so a missing
        // provider short-circuits instead of throwing.
        setFollowVisible(LittleVideoConfig.getInstance().getFollowShow() && JGUser.getInstance().isLogin()
                && data.getProvider() != null && !data.getProvider().isFollowd());
    }

    public void setLike(boolean like) {
        // Only the icon changes; the count is separate, so a caller that toggles a like also calls
        // setLikeCount.
        likeIcon.setImageResource(like ? R.drawable.jg_ic_liked : R.drawable.jg_ic_like);
    }

    public void setLikeCount(int count) {
        likeCount.setText(FormatUtils.formatCount(count));
    }

    public void setCommentCount(int count) {
        commentCount.setText(FormatUtils.formatCount(count));
    }

    public void setFollowVisible(boolean visible) {
        // GONE, not INVISIBLE, so the hidden follow button takes no room in the layout.
        followView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLikeGestureListener(LikeView.OnLikeGestureListener listener) {
        // Only click and long press are passed on; togglePlayback and the double-tap like need a
        // LikeListener set directly on the LikeView returned by getLikeGestureView.
        likeGestureView.setOnLikeGestureListener(listener);
    }

    public View getLikeGestureView() {
        return likeGestureView;
    }

    public View getProviderView() {
        return providerView;
    }

    public View getAvatarView() {
        return avatarView;
    }

    public View getFollowView() {
        return followView;
    }

    public View getLikeView() {
        return likeView;
    }

    public View getCommentView() {
        return commentView;
    }

    public View getShareView() {
        return shareView;
    }

    public View getRelateView() {
        return relateView;
    }

    /**
     * Empty by default; the caller adds the vertical ad view here and removes it itself.
     */
    public ViewGroup getVerticalContainer() {
        return verticalContainer;
    }
}
