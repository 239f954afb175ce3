/*
 * Lazily created singleton holding the detail page settings; the comment type stays at showing all
 * parts, and the share callback stays null until setShareCallBack, which returns the instance for
 * chaining.
 */
package cn.jiguang.vaas.content.ui.configs;

import cn.jiguang.vaas.content.ui.configs.callback.ShareCallback;

/**
 * Settings of the video detail page: which comment parts show, and the host's share callback.
 */
public class PlayerConfig {
    private static volatile PlayerConfig instance;
    private CommentConfig.CommentType commentType = CommentConfig.CommentType.SHOW_COMMENT_ALL;
    private ShareCallback shareCallback;

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        // Double-checked locking on the volatile field: the unlocked check avoids locking once the
        // instance exists, and the locked one stops a second instance being built.
        if (instance == null) {
            synchronized (PlayerConfig.class) {
                if (instance == null) {
                    instance = new PlayerConfig();
                }
            }
        }
        return instance;
    }

    public CommentConfig.CommentType getCommentType() {
        return commentType;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public PlayerConfig setShareCallBack(ShareCallback shareCallBack) {
        this.shareCallback = shareCallBack;
        return this;
    }
}
