/*
 * Binds each history entry to a recycled row and colours the amount by its sign. There is no click
 * handling; the row shows the title, time and points strings as the server sends them.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obraria.brickcoltd.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's points history: what the points were for, when, and the signed amount (gains and
 * spendings in different colours).
 */
public class PointAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;

    public PointAdapter(Context context, JSONArray array) {
        this.context = context;
        // A null array gives an empty list.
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_point_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // optString gives empty text when title or add_time is missing.
        holder.tvTitle.setText(getItem(position).optString("title"));
        holder.tvTime.setText(getItem(position).optString("add_time"));
        String points = getItem(position).optString("points");
        holder.tvPoint.setText(points);
        // The sign test looks at the text itself. "-20" starts with a minus and takes color_3d,
        // while "15" or "+15" takes color_14CEE2. An empty points string has no minus, so it also
        // gets color_14CEE2.
        holder.tvPoint.setTextColor(context.getResources().getColor(points.startsWith("-") ? R.color.color_3d : R.color.color_14CEE2));
        return view;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvPoint;

        ViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvPoint = view.findViewById(R.id.tv_point);
        }
    }
}
