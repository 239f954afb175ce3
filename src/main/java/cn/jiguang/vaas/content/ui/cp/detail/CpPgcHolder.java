/*
 * Binds one MediaInfo into a list row with a rounded still image, a title, the provider name and a
 * formatted duration. initView finds the views and applies the title and description colours from
 * the global UI config once per holder, so a later config change reaches only holders created
 * after it. bind fills the texts and the image for each item.
 */
package cn.jiguang.vaas.content.ui.cp.detail;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.ui.configs.JGUIConfig;

import java.util.List;

public class CpPgcHolder extends BaseViewHolder<MediaInfo> {

    public ImageView stillImage;
    public TextView titleView, descView;
    private TextView durationView;

    public CpPgcHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.jg_item_cp_pgc);
    }


    @Override
    public void bind(MediaInfo item, List<MediaInfo> payloads) {
        if (item == null) {
            return;
        }
        titleView.setText(item.getTitle());
        Provider provider = item.getProvider();
        // A null provider and a null provider name both show as an empty description. Checking the
        // provider first avoids calling getName on null.
        descView.setText(provider == null ? "" : (item.getProvider().getName() == null ? "" : item.getProvider().getName()));
        // The corner radius is 5 dp converted to pixels for the current screen. The vertical-free
        // video placeholder drawable is passed alongside the image URL.
        ImageLoader2.loadRoundedImageWithPlaceholder(stillImage, item.getImage(), ScreenUtil.dpToPx(5), R.drawable.jg_ui_bg_video_place_holder);
        durationView.setText(FormatUtils.formatDuration(item.getDuration()));
    }

    @Override
    public void initView() {
        stillImage = itemView.findViewById(R.id.still);
        titleView = itemView.findViewById(R.id.tv_ad_title);
        descView = itemView.findViewById(R.id.tv_ad_desc);
        durationView = itemView.findViewById(R.id.tv_duration);
        // The config supplies colour resource IDs, and these are resolved against each view's own
        // context.
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), JGUIConfig.getInstance().getCpAuthorColor()));
        descView.setTextColor(ContextCompat.getColor(descView.getContext(), JGUIConfig.getInstance().getCpDescColor()));
    }
}
