/*
 * Album row whose look does not depend on data: initView tints the content and root backgrounds
 * translucent grey, sets a grey heart icon and makes the whole row clickable, and clicks reach the
 * listener given to setClickListener.
 */
package cn.jiguang.vaas.content.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;

import java.util.List;

public class AlbumItemHolder extends BaseViewHolder<Object> {

    private OnItemClickListener clickListener2;

    public AlbumItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_activity_video_album);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener2 = listener;
    }

    /**
     * Empty: the bound item is never read, so every album row looks the same.
     */
    @Override
    public void bind(Object item, List<Object> values) {

    }

    @Override
    protected void initView() {
        itemView.findViewById(R.id.album_content).setBackgroundColor(Color.parseColor("#44999999"));
        itemView.findViewById(R.id.item_root).setBackgroundColor(Color.parseColor("#22999999"));
        ImageView imgItemHeart = itemView.findViewById(R.id.img_item_heart);
        imgItemHeart.setImageResource(R.drawable.jg_icon_herat_gry);
        bindClick(itemView);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are dropped; the inherited position is passed along with
        // the clicked view.
        if (clickListener2 != null) {
            clickListener2.onItemClick(view, position);
        }
    }
}
