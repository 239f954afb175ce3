/*
 * Draws one portrait card inside the horizontal card row: a rounded cover, the provider name and
 * the formatted like count. Its width is two fifths of the screen's short side minus 16 dp, and
 * its height follows a 9:16 shape. CardStreamHolder's adapter creates one of these for each list
 * entry.
 */
package cn.jiguang.vaas.content.ui.stream.little;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.util.List;

public class CardItemHolder extends BaseViewHolder<MediaInfo> {
    private ImageView coverView;
    private TextView cpNameView;
    private TextView likeCountView;

    public CardItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_item_card_stream);
    }

    @Override
    public void bind(MediaInfo data, List<MediaInfo> listDt) {
        ImageLoader2.loadRoundedImageWithPlaceholder(coverView, data.getImage(), ScreenUtil.dpToPx(3),
                R.drawable.jg_ui_bg_video_place_holder_vertical);
        likeCountView.setText(FormatUtils.formatCount(data.getLike_num()));
        // Reads the provider name directly, so each item is expected to carry a provider.
        cpNameView.setText(data.getProvider().getName());
    }

    @Override
    protected void initView() {
        coverView = itemView.findViewById(R.id.cover);
        cpNameView = itemView.findViewById(R.id.cp_name);
        likeCountView = itemView.findViewById(R.id.like_count);

        // Example: with a 1080 px short side and 16 dp = 48 px, width = (1080 - 48) * 2 / 5 = 412
        // px and height = 412 * 16 / 9 = 732 px.
        int width = (ScreenUtil.getShortSide() - ScreenUtil.dpToPx(16)) * 2 / 5;
        ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
        itemParams.width = width;
        itemParams.height = width * 16 / 9;
        itemView.setLayoutParams(itemParams);

        // widget cover
        ViewGroup.LayoutParams viewParmas = coverView.getLayoutParams();
        viewParmas.width = width;
        // The cover takes the card's full height, so the image covers the whole card.
        viewParmas.height = itemParams.height;
        coverView.setLayoutParams(viewParmas);
    }
}
