package cn.jiguang.vaas.content.ui.configs.callback;

/**
 * Host callback for a click on a provider's avatar.
 */
public interface OnAvatarClickListener {
    void onAvatarClick();
}
