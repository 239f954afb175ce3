/*
 * Binds each JSONObject of a JSONArray of group-buy goods to a recycled row with its image, name,
 * prefixed price and a count line. The row's click handler is set on every bind and captures that
 * row's item. A tap sends the item's "id" to the single OnClickListener, which stays null until
 * the host calls setOnClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.pin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group-buy goods rows: image, name, group price and how many of the group's places are taken;
 * a tap reports the goods id.
 */
public class PinTuanAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(String goodId);
    }

    public PinTuanAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        // Reads the array directly, so it must not be null.
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pin_tuan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = getItem(position);
        holder.tvName.setText(item.optString("name"));
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + item.optString("price"));
        // The pin_count format string takes two integers: group_count_buy first, then
        // group_count_standard; a missing field reads as 0.
        holder.tvCount.setText(String.format(context.getResources().getString(R.string.pin_count),
                item.optInt("group_count_buy"), item.optInt("group_count_standard")));
        // The row image is loaded through the shared helper with the same line width and color
        // arguments as elsewhere, but a radius argument of 4.
        GlideWithLineUtils.setImageWithLine(context, holder.ivHeader, item.optString("img_url"), 0.5f, 4, R.color.transparent);
        // The handler is replaced on every bind so a recycled row reports the goods it currently
        // shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Sends the "id" as text; a missing id gives an empty string.
                    onClickListener.onClick(item.optString("id"));
                }
            }
        });
        return convertView;
    }

    /**
     * Until this is called, taps on rows are ignored.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvName;
        TextView tvPrice;
        TextView tvCount;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvCount = view.findViewById(R.id.tv_count);
        }
    }
}
