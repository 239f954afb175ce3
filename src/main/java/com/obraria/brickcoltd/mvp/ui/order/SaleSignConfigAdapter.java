/*
 * Shows each object's title beside a check icon, with def holding the chosen position. A tap moves
 * def, redraws every row, and reports the position. The listener then reaches the whole object,
 * including its id, through getItem(pos). setDef presets the mark without redrawing.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The members a star signature can be addressed to (objects with id and title); the row at def is
 * marked chosen, a tap marks the row and reports its position.
 */
public class SaleSignConfigAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array = new JSONArray();
    /**
     * -1 matches no row, so nothing is marked until setDef or a tap.
     */
    private int def = -1;
    private OnClickListener onClickListener;

    public SaleSignConfigAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    /**
     * No redraw happens here. Follow with notifyDataSetChanged when rows are on screen.
     */
    public void setDef(int def) {
        this.def = def;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Each element must be a JSON object, because getView reads title from it directly.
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
            convertView = View.inflate(context, R.layout.item_select_reason, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing title shows as empty text.
        holder.tvName.setText(getItem(position).optString("title"));
        // Set either way on every bind, so recycled rows lose a stale mark.
        holder.ivSelect.setImageResource(position == def ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with def 0, tapping row 2 marks row 2, redraws, and then reports 2.
                def = position;
                notifyDataSetChanged();
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * The listener is read at tap time. Null leaves taps only moving the mark.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int pos);
    }

    public static class ViewHolder {
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
