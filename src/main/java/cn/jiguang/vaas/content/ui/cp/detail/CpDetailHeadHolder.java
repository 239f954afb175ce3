/*
 * Header row of the provider detail list. It shows the avatar, name, description, video and
 * follower counts, a follow button and a list-style icon. Colours from JGUIConfig are applied once
 * when the views are looked up. Both clickable views forward to one listener that the fragment
 * sets. Content arrives through bindProvider and updateFollowState, because the adapter's bind
 * does nothing here.
 */
package cn.jiguang.vaas.content.ui.cp.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.click.ThrottledClickListener;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.JGUIConfig;

import java.util.List;

public class CpDetailHeadHolder extends BaseViewHolder<Object> {
    private ImageView im_header; //头像
    private TextView nick_name; // 昵称
    private ImageView im_list_style; // 列表样式UGC pgc
    private TextView desc; // 描述
    private TextView num_video; // 视频数量
    private TextView num_follow;// 关注数
    private TextView tv_follow; //关注按钮
    /**
     * One listener shared by the follow button and the style icon. The receiver tells them apart
     * by view id. It stays null until setClickListener is called, and clicks before then are
     * dropped.
     */
    private CpItemClickListener clickListener3;

    public CpDetailHeadHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_cpdetail_head);
    }

    @Override
    public void bind(Object item, List<Object> payloads) {
    }

    @Override
    protected void initView() {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), JGUIConfig.getInstance().getCpHeadBackColor()));
        itemView.findViewById(R.id.video_head).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), JGUIConfig.getInstance().getCpContentColor()));
        im_header = itemView.findViewById(R.id.iv_header);
        nick_name = itemView.findViewById(R.id.nick_name);
        nick_name.setTextColor(ContextCompat.getColor(itemView.getContext(), JGUIConfig.getInstance().getCpAuthorColor()));
        im_list_style = itemView.findViewById(R.id.im_list_style);
        desc = itemView.findViewById(R.id.desc);
        desc.setTextColor(ContextCompat.getColor(itemView.getContext(), JGUIConfig.getInstance().getCpDescColor()));
        num_video = itemView.findViewById(R.id.num_video);
        num_follow = itemView.findViewById(R.id.num_follow);
        tv_follow = itemView.findViewById(R.id.tv_follow);
        // The follow button is shown only when a user is logged in and follow display is enabled.
        // This is checked once, when the views are set up.
        tv_follow.setVisibility(JGUser.getInstance().isLogin() && FeedConfig.getInstance().getFollowShow() ? View.VISIBLE: View.GONE);
        // Follow taps go through a ThrottledClickListener set to 1000 ms, while style-icon taps
        // are forwarded directly.
        tv_follow.setOnClickListener(new ThrottledClickListener(1000L) {
            @Override
            public void onThrottledClick(View v) {
                if (clickListener3 != null){
                    clickListener3.onClick(v);
                }
            }
        });
        im_list_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener3 != null){
                    clickListener3.onClick(v);
                }
            }
        });
        TextView tv_follow_text = itemView.findViewById(R.id.tv_follow_text);
        tv_follow_text.setTextColor(ContextCompat.getColor(itemView.getContext(), JGUIConfig.getInstance().getCpAuthorColor()));

        TextView video_container_title = itemView.findViewById(R.id.video_container_title);
        video_container_title.setTextColor(ContextCompat.getColor(itemView.getContext(), JGUIConfig.getInstance().getCpAuthorColor()));
        num_follow.setTextColor(ContextCompat.getColor(itemView.getContext(), JGUIConfig.getInstance().getCpAuthorColor()));
    }


    void setListStyle(int style) {
        // Guards against being called before the views exist. Style 2 shows the UGC icon and any
        // other value shows the PGC icon.
        if (im_list_style == null) return;
        im_list_style.setImageResource(style == 2 ? R.drawable.jg_icon_ugc_style : R.drawable.jg_icon_pgc_style);
    }

    void bindProvider(Provider provider) {
        // A null provider leaves the views unchanged. Counts are shown through
        // FormatUtils.formatCount.
        if (provider != null) {
            ImageLoader2.loadHeaderImage(im_header, provider.getAvatar());
            nick_name.setText(provider.getName());
            desc.setText(provider.getAword());
            // An empty or null description is replaced by fixed placeholder text.
            if (TextUtils.isEmpty(provider.getAword())) {
                desc.setText("这个人很懒，什么都没有留下");
            }
            num_follow.setText(FormatUtils.formatCount(provider.getFans()));
            num_video.setText(FormatUtils.formatCount(provider.getVideos()));
        }
    }

    public void setClickListener(CpItemClickListener listener) {
        this.clickListener3 = listener;
    }

    /**
     * Switches the button's text, colour and background between the followed and not-followed
     * looks. It also refreshes the fan count, which toggleFollow adjusts by one.
     */
    void updateFollowState(Provider provider) {
        if (provider != null) {
            if (provider.isFollowd()) {
                tv_follow.setText("已关注");
                tv_follow.setTextColor(tv_follow.getContext().getResources().getColor(R.color.jg_color_9));
                tv_follow.setBackgroundResource(R.drawable.jg_ui_bg_cp_followed);
            } else {
                tv_follow.setText("+ 关注");
                tv_follow.setTextColor(tv_follow.getContext().getResources().getColor(R.color.jg_FF5698F5));
                tv_follow.setBackgroundResource(R.drawable.jg_ui_bg_cp_follow);
            }

            num_follow.setText(FormatUtils.formatCount(provider.getFans()));
        }
    }
}
