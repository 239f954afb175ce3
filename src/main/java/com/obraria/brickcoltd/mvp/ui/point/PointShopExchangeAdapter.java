/*
 * Lists exchange records from a JSONArray in read-only rows: one row per element, the position as
 * the id, and no tap handling. getView takes the holder from a recycled row's tag, or inflates a
 * new row and tags it, and then writes the title, subtitle, spent points and time of the element
 * at that position.
 */
package com.obraria.brickcoltd.mvp.ui.point;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obraria.brickcoltd.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's exchange record: what was taken, its description, the points spent and when.
 */
public class PointShopExchangeAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;

    public PointShopExchangeAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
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
        return position;
    }

    /**
     * pos is not declared final here because no listener captures it.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_point_exchange, null);
            holder = new ViewHolder(convertView);
            // The tag keeps the holder with the row, so a reused row skips the four findViewById
            // calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = getItem(pos);
        holder.tvName.setText(item.optString("goods_title"));
        holder.tvContent.setText(item.optString("goods_subtitle"));
        // A minus sign is put in front of the stored point text, so "300" shows as "-300" to mark
        // points spent.
        holder.tvPoint.setText("-" + item.optString("point"));
        // add_time is shown exactly as it arrives; no date formatting is done here.
        holder.tvTime.setText(item.optString("add_time"));
        return convertView;
    }

    public class ViewHolder {
        TextView tvName;
        TextView tvContent;
        TextView tvPoint;
        TextView tvTime;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            tvPoint = view.findViewById(R.id.tv_point);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
