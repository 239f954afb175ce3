/*
 * Turns a JSON array of winner records into list rows. Each row is inflated once, with its avatar
 * and three text views held in a ViewHolder kept as the view's tag, and getView fills them from
 * head_img_url, nick_name, prize_name and add_time of the item at that position.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The winners of a lottery: avatar, nickname, the prize won and when.
 */
public class DrawRecordAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;

    public DrawRecordAdapter(Context context, JSONArray array) {
        this.context = context;
        // A null array is replaced by an empty one, so getCount is 0 and no row is built.
        this.array = array == null ? new JSONArray() : array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list has no row to recycle; then the layout is
        // inflated and its holder attached.
        if (view == null) {
            view = View.inflate(context, R.layout.item_draw_record, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideWithLineUtils.setImage(context, holder.ivHeader, getItem(position).optString("head_img_url"));
        holder.tvName.setText(getItem(position).optString("nick_name"));
        holder.tvPrize.setText(getItem(position).optString("prize_name"));
        holder.tvTime.setText(getItem(position).optString("add_time"));
        return view;
    }

    static class ViewHolder {
        ImageView ivHeader;
        TextView tvName;
        TextView tvPrize;
        TextView tvTime;

        ViewHolder(View view) {
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvPrize = view.findViewById(R.id.tv_prize);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
