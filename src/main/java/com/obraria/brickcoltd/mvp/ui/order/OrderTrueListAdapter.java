/*
 * Binds each log entry's "content" and "time" fields to a row, in array order.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The delivery log of an order found by its security number: each step and its time. The array is null until an order has loaded.
 */
public class OrderTrueListAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array = new JSONArray();

    public OrderTrueListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        // The null check lets the list be attached before any data exists. It then has zero rows,
        // so getView and getItem are not called.
        return array == null ? 0 : array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // There is no null check here, because getCount already keeps positions inside the array.
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated once and its holder kept in the tag. Recycled rows reuse it.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_true_log, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Missing keys show as empty text. Each element must be an object, because it is read
        // directly.
        holder.tvContent.setText(getItem(position).optString("content"));
        holder.tvTime.setText(getItem(position).optString("time"));
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
