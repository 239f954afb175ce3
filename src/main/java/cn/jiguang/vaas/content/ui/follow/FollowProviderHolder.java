/*
 * Draws one followed provider in the header strip with its avatar and name, tagging the row view
 * with the Provider so other code can read it from the view.
 */
package cn.jiguang.vaas.content.ui.follow;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;

import java.util.List;

public class FollowProviderHolder extends BaseViewHolder<Provider> {

    private ImageView avatar;
    private TextView nickName;

    public FollowProviderHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_follow_head_holder);
    }

    @Override
    public void bind(Provider item, List<Provider> allData) {
        nickName.setText(item.getName());
        ImageLoader2.loadHeaderImage(avatar,item.getAvatar());
        // Stores the bound Provider on the row view under jg_cp, replacing the previous item's tag
        // when the row is reused.
        itemView.setTag(R.id.jg_cp, item);
        // The name color is re-read from FeedConfig on every bind, not once in initView.
        nickName.setTextColor(ContextCompat.getColor(nickName.getContext(),FeedConfig.getInstance().getTextAuthorColor()));
    }

    @Override
    protected void initView() {
        avatar = itemView.findViewById(R.id.image_avatar);
        nickName = itemView.findViewById(R.id.nick_name);
    }
}
