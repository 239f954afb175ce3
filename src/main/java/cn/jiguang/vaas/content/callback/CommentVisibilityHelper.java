/*
 * Shows a view only when the configured comment type's value is at least expectedType, else sets
 * it GONE; for example value 2 with expected 3 hides it.
 */
package cn.jiguang.vaas.content.callback;

import android.view.View;

import cn.jiguang.vaas.content.ui.configs.CommentConfig;
import cn.jiguang.vaas.content.ui.configs.PlayerConfig;

public class CommentVisibilityHelper {

    public static void applyVisibility(View view, int expectedType) {
        CommentConfig.CommentType currentType = PlayerConfig.getInstance().getCommentType();
        boolean shouldBeVisible = currentType.getValue() >= expectedType;

        view.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
    }
}
