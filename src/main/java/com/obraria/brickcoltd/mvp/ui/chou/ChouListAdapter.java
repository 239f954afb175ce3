/*
 * Binds each JSON goods object in the array to a recycled row view and passes row taps to an
 * optional listener set by the owner. Rows are inflated from item_chou_list once, and their
 * ViewHolder is kept in the view's tag, so later binds only reset the texts, the image and the
 * click listener.
 */
package com.obraria.brickcoltd.mvp.ui.chou;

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
 * Paid-lottery goods rows: image, name, price of one draw and how many were drawn; a tap reports
 * the position.
 */
public class ChouListAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int i);
    }

    public ChouListAdapter(Context context, JSONArray array) {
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
     * The click listener is set again on every bind, so a recycled row reports the position it
     * shows now, not the one it was first built for.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_chou_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = getItem(pos);
        holder.tvName.setText(item.optString("name"));
        // The price is the index_rmb prefix joined to the raw price string, for example the prefix
        // followed by "9.9". The number drawn is filled into the ccl_sale format string.
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + item.optString("price"));
        holder.tvSale.setText(String.format(context.getResources().getString(R.string.ccl_sale), item.optString("sale")));
        GlideWithLineUtils.setImageWithLine(context, holder.ivHeader, item.optString("img_url"), 0.5f, 4, R.color.transparent);
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnClickListener is given a non-null listener.
                if (onClickListener != null) {
                    onClickListener.onClick(pos);
                }
            }
        });
        return convertView;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds the row's child views, found once when the row is inflated, so binding needs no
     * findViewById calls.
     */
    public class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvName;
        TextView tvPrice;
        TextView tvSale;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvSale = view.findViewById(R.id.tv_sale);
        }
    }
}
