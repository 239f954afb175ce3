/*
 * Binds one row of the topic list. The row shows a rank number coloured by position, a rounded
 * cover, the title, a two-line count and view text, and a faint highlight when the row's topic id
 * equals the selected id. The creating adapter sets the selected id right after construction, and
 * bind compares it by value on every call.
 */
package cn.jiguang.vaas.content.ui.little.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.TopicList;
import cn.jiguang.vaas.content.image.ImageLoader2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TopicItemHolder extends BaseViewHolder<TopicList.TopicEntity> {

    private ImageView coverImage;
    private TextView numberText;
    private TextView titleText;
    private TextView descText;
    private RelativeLayout itemRoot;
    private String selectedTopicId;

    /**
     * Rank colours for the first three rows, indexed by zero-based position.
     */
    private String[] colors = new String[]{"#E66400","#EA9A50","#FFE127"};

    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }


    private int rankColor(int pos) {
        // Negative positions count as 0. Positions 0 to 2 use the array and anything above uses
        // grey, so pos 1 gives "#EA9A50" and pos 5 gives "#9E9E9E".
        pos = Math.max(pos, 0);
        return Color.parseColor(pos > 2 ? "#9E9E9E" : colors[pos]);
    }

    private boolean isSelectedTopic(TopicList.TopicEntity entity) {
        return entity != null && TextUtils.equals(entity.getTopic_id(), selectedTopicId);
    }

    @Override
    protected void initView() {
        itemRoot = itemView.findViewById(R.id.item_root);
        numberText = itemView.findViewById(R.id.text_num);
        coverImage = itemView.findViewById(R.id.img_topic_item);
        titleText = itemView.findViewById(R.id.item_topic_title);
        descText = itemView.findViewById(R.id.item_topic_desc);
    }

    public TopicItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_item_topic);
    }

    @Override
    public void bind(TopicList.TopicEntity data, List<TopicList.TopicEntity> totalItems) {
        if (data == null) {
            return;
        }
        int position = getItemPosition();
        // A negative position leaves the number and its colour as they were.
        if (position >= 0) {
            // The zero-based position is shown one-based, so the top row reads "1".
            numberText.setText(String.valueOf(position + 1));
            numberText.setTextColor(rankColor(position));
        }

        // With an empty cover the previous cover of a recycled holder is cleared.
        if (!TextUtils.isEmpty(data.getCover())) {
            ImageLoader2.loadRoundedCornerImage(coverImage, data.getCover(), ScreenUtil.dpToPx(5));
        } else {
            // Clearing the image stops any earlier load, so a reused holder does not keep another
            // topic's cover.
            Glide.with(coverImage).clear(coverImage);
        }
        titleText.setText(data.getTitle());
        // Video count and view text go on separate lines, e.g. 12 and v give "12个视频\nv".
        descText.setText(String.format("%s个视频\n%s", data.getVideo_num(), data.getView_dis()));
        // Non-selected rows are set to fully transparent every time, so a recycled holder never
        // keeps an old highlight.
        itemRoot.setBackgroundColor(Color.parseColor(isSelectedTopic(data) ?
                "#33ffffff" : "#00000000"));

    }

    public void setSelectedTopicId(String selectedTopicId) {
        this.selectedTopicId = selectedTopicId;
    }
}
