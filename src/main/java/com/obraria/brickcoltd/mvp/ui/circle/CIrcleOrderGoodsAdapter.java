/*
 * Binds one order goods object per row and reuses rows through a ViewHolder kept in the view tag.
 * The property field holds a JSON array as text, which getView parses and joins into one label.
 * orderState is fixed at construction and applies to every row; together with two flags on each
 * item, it decides whether the end-of-sale strip shows.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods of an order attached to a circle post: thumb, name, chosen properties, price and
 * count. The end-of-sale strip shows on a signed item that sale has ended while the order is still
 * unpaid (state 0). A tap reports the goods id.
 */
public class CIrcleOrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    /**
     * One value shared by all rows; only 0 lets the end-of-sale strip appear.
     */
    private int orderState;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void allClick(String goodsId);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CIrcleOrderGoodsAdapter(Context context, JSONArray array, int orderState) {
        this.context = context;
        // A null array is replaced by an empty one, so getCount returns 0 instead of failing.
        this.array = array == null ? new JSONArray() : array;
        this.orderState = orderState;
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
            view = View.inflate(context, R.layout.view_order_list_goods, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject goods = getItem(position);
        holder.tvName.setText(goods.optString("goods_name"));
        GlideWithLineUtils.setImageWithLine(context, holder.ivHeader, goods.optString("thumb"), 0.5f, 2, R.color.transparent);
        String property = "";
        try {
            // property is itself a JSON string, and each entry's value is joined with " - ". For
            // example, [{"value":"Red"},{"value":"XL"}] becomes "Red - XL". A missing or malformed
            // property throws JSONException and leaves the label empty.
            JSONArray properties = new JSONArray(goods.optString("property"));
            for (int i = 0; i < properties.length(); i++) {
                String value = properties.optJSONObject(i).optString("value");
                property = TextUtils.isEmpty(property) ? value : property + " - " + value;
            }
        } catch (JSONException e) {
            property = "";
        }
        if (TextUtils.isEmpty(property)) {
            // INVISIBLE rather than GONE keeps the row height the same whether or not the item has
            // properties.
            holder.tvStyle.setVisibility(View.INVISIBLE);
        } else {
            holder.tvStyle.setVisibility(View.VISIBLE);
            holder.tvStyle.setText(context.getResources().getString(R.string.circle_selected) + property);
        }
        holder.tvPrice.setText(goods.optString("price"));
        // The count gets an x prefix, so a count of 2 reads x2.
        holder.tvCount.setText("x" + goods.optString("count"));
        // All three conditions must hold: is_star_signing is 1, is_end_buy is 1 and the order
        // state is 0. An order in any other state hides the strip even when both flags are 1.
        if (goods.optInt("is_star_signing") == 1 && goods.optInt("is_end_buy") == 1 && orderState == 0) {
            holder.llEnd.setVisibility(View.VISIBLE);
        } else {
            holder.llEnd.setVisibility(View.GONE);
        }
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // goods is the item bound in this call, so a recycled row reports the goods_id
                    // it currently shows.
                    onClickListener.allClick(goods.optString("goods_id"));
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvName;
        TextView tvStyle;
        TextView tvPrice;
        TextView tvCount;
        LinearLayout llEnd;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvStyle = view.findViewById(R.id.tv_style);
            tvPrice = view.findViewById(R.id.tv_price);
            tvCount = view.findViewById(R.id.tv_count);
            llEnd = view.findViewById(R.id.ll_end);
        }
    }
}
