/*
 * Binds a JSON array of orders to list rows. Each row shows the order number, the state text, the
 * totals and one inflated sub-view per goods item, plus action buttons chosen by the numeric
 * state. getView recycles rows through a ButterKnife-bound ViewHolder kept in the view's tag, and
 * on every bind it rebuilds the goods list and re-attaches the click handlers. Taps reach the
 * listener given to setOnClickListener, if one is set, as the row position or, for copy, the order
 * number.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WeiDian orders, one row per order with its goods; the buttons follow the order's state (a
 * paid order can change its address, a shipped one can be confirmed) and every tap goes to the
 * listener with the row position.
 */
public class OrderListWeDianAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's array itself rather than a copy, so getCount and getItem follow changes
     * the caller makes to it.
     */
    private JSONArray array = new JSONArray();
    /**
     * Null until setOnClickListener is called; every tap handler checks it, so taps before then do
     * nothing.
     */
    private OnClickListener onClickListener;

    public OrderListWeDianAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject gives null for an index out of range or an element that is not an object.
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once; a recycled row reuses the holder kept in its tag,
        // so that tag must always be this ViewHolder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject order = getItem(position);
        holder.tvOrderNum.setText(context.getResources().getString(R.string.order_num) + order.optString("order_num"));
        holder.tvState.setText(order.optString("state_text"));
        // A missing state reads as 0. State 1 shows the action bar with only the edit-address
        // button, state 2 shows it with only the confirm button, and any other value hides the
        // whole bar.
        int state = order.optInt("state");
        holder.llDo.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
        holder.tvEditAddress.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        holder.tvMakeSure.setVisibility(state == 2 ? View.VISIBLE : View.GONE);

        // A recycled row still holds the goods views of the order it showed before, so they are
        // cleared before this order's goods are added.
        holder.llGoods.removeAllViews();
        JSONArray goods = null;
        try {
            // goods_list may be a nested array or a string holding one, since optString gives its
            // JSON text either way; text that does not parse leaves goods null and the row shows
            // no goods.
            goods = new JSONArray(order.optString("goods_list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; goods != null && i < goods.length(); i++) {
            JSONObject item = goods.optJSONObject(i);
            View view = View.inflate(context, R.layout.view_order_list_goods, null);
            ImageView ivHeader = view.findViewById(R.id.iv_header);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvStyle = view.findViewById(R.id.tv_style);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvCount = view.findViewById(R.id.tv_count);
            // These parts of the shared goods layout are hidden in this list.
            view.findViewById(R.id.sll).setVisibility(View.GONE);
            view.findViewById(R.id.ll_end).setVisibility(View.GONE);
            view.findViewById(R.id.iv_ccl).setVisibility(View.GONE);
            GlideWithLineUtils.setImageWithLine(context, ivHeader, item.optString("thumb"), 0.5f, 2, R.color.transparent);
            tvName.setText(item.optString("goods_name"));
            String property = propertyText(item.optString("property"));
            // INVISIBLE rather than GONE keeps the spec line's space in the layout when there is
            // no spec.
            if (TextUtils.isEmpty(property)) {
                tvStyle.setVisibility(View.INVISIBLE);
            } else {
                tvStyle.setVisibility(View.VISIBLE);
                tvStyle.setText(context.getResources().getString(R.string.circle_selected) + property);
            }
            tvPrice.setText(item.optString("price"));
            tvCount.setText("x" + item.optString("count"));
            holder.llGoods.addView(view);
        }
        // The string resources are format templates that take the goods count and the delivery fee
        // as text.
        holder.tvNum.setText(String.format(context.getResources().getString(R.string.order_total_num), order.optString("goods_counts")));
        holder.tvPrice.setText(order.optString("total_price"));
        holder.tvDrivePrice.setText(String.format(context.getResources().getString(R.string.order_fee_contain), order.optString("delivery_fee")));

        // Handlers are set again on every bind so that a recycled row reports its current position
        // and order, not the ones it showed before.
        holder.tvEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.editAddressClick(position);
                }
            }
        });
        holder.tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.makeSureClick(holder.tvMakeSure, position);
                }
            }
        });
        holder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The copy tap passes the order number itself rather than the position.
                    onClickListener.copyClick(order.optString("order_num"));
                }
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.allClick(position);
                }
            }
        });
        return convertView;
    }

    /** The goods' spec: the values of a property array joined with " - ", or the text as it is. */
    private static String propertyText(String property) {
        // Example: [{"value":"Red"},{"value":"XL"}] gives "Red - XL", and an empty array gives an
        // empty string, which hides the spec line. Text that is not an array comes back unchanged,
        // except "null" (what optString yields for a JSON null), which becomes empty.
        try {
            JSONArray values = new JSONArray(property);
            String text = "";
            for (int k = 0; k < values.length(); k++) {
                text += (text.isEmpty() ? "" : " - ") + values.optJSONObject(k).optString("value");
            }
            return text;
        } catch (JSONException e) {
            return "null".equals(property) ? "" : property;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * This adapter fires allClick, copyClick, makeSureClick and editAddressClick; makeSureClick
     * also receives the confirm button view.
     */
    public interface OnClickListener {
        void allClick(int position);

        void copyClick(String orderNum);

        void cancelClick(View view, int position);

        void deleteClick(View view, int position);

        void orderSaleClick(int position);

        void orderSaleDetailClick(int position);

        void makeSureClick(View view, int position);

        void payClick(int position);

        void editAddressClick(int position);

        void editDeliveAddressClick(int position);

        void againClick(int position);
    }

    public static class ViewHolder {
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.iv_copy)
        ImageView ivCopy;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_drive_price)
        TextView tvDrivePrice;
        @BindView(R.id.ll_do)
        LinearLayout llDo;
        @BindView(R.id.tv_edit_address)
        TextView tvEditAddress;
        @BindView(R.id.tv_make_sure)
        TextView tvMakeSure;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
