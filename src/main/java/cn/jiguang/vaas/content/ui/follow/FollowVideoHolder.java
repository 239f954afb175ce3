/*
 * Media list item whose content and player areas are sized to a 16:9 frame as wide as the screen's
 * short side.
 */
package cn.jiguang.vaas.content.ui.follow;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.ScreenUtil;

public class FollowVideoHolder extends MediaItemBaseHolder {

    public FollowVideoHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_item_media);
    }

    @Override
    protected void initView() {
        super.initView();
        int width = ScreenUtil.getShortSide();
        // Integer math truncates: a 1080 px short side gives 9720 / 16 = 607 px high.
        int height = width * 9 / 16;
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        contentLayout.setLayoutParams(layoutParams);

        layoutParams = playerLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        playerLayout.setLayoutParams(layoutParams);
    }
}
