/*
 * Turns a JSON array of orders into list rows. Each row holds an order number, a transfer state,
 * an optional applicant line with its action button, and one nested goods view per entry of
 * goods_list. getView reuses the row through a ButterKnife-bound ViewHolder kept in the tag, but
 * rebuilds the goods views on every bind, with propertyText producing each goods item's spec text.
 * Taps on the change button, the look-order button and the whole row pass the position to an
 * optional listener.
 */
package com.obraria.brickcoltd.mvp.ui.order;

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
 * The user's orders in the transfer list, one row per order with its goods and the state of its
 * transfer; a row with a pending request from another user offers the decision, every row opens
 * its order.
 */
public class OrderChangeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty array with its argument as passed.
     */
    private JSONArray array = new JSONArray();
    private OnClickListener onClickListener;

    public OrderChangeListAdapter(Context context, JSONArray array) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_change_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject order = getItem(position);
        holder.tvOrderNum.setText(context.getResources().getString(R.string.order_num) + order.optString("order_num"));
        holder.tvState.setText(order.optString("transfer_state_text"));
        // Only is_transfer_apply 1 shows the applicant's name and mobile, joined by a space,
        // together with the change button; both are hidden otherwise so a recycled row drops them.
        if (order.optInt("is_transfer_apply") == 1) {
            holder.tvApply.setVisibility(View.VISIBLE);
            holder.tvApply.setText(order.optString("user_apply_transfer_name") + " " + order.optString("user_apply_transfer_mobile"));
            holder.tvChangeOrder.setVisibility(View.VISIBLE);
        } else {
            holder.tvApply.setVisibility(View.GONE);
            holder.tvChangeOrder.setVisibility(View.GONE);
        }

        // Clears the previous order's goods views before adding this order's, since a recycled row
        // keeps its old children.
        holder.llGoods.removeAllViews();
        JSONArray goods = null;
        // goods_list is read as text and parsed; if it is missing or not a JSON array, goods stays
        // null and the loop adds nothing.
        try {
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
            // The nested goods layout's sll, ll_end and iv_ccl parts are hidden in this list.
            view.findViewById(R.id.sll).setVisibility(View.GONE);
            view.findViewById(R.id.ll_end).setVisibility(View.GONE);
            view.findViewById(R.id.iv_ccl).setVisibility(View.GONE);
            GlideWithLineUtils.setImageWithLine(context, ivHeader, item.optString("thumb"), 0.5f, 2, R.color.transparent);
            tvName.setText(item.optString("goods_name"));
            String property = propertyText(item.optString("property"));
            // INVISIBLE keeps the spec line's height, so the goods view does not shrink when there
            // is no spec.
            if (TextUtils.isEmpty(property)) {
                tvStyle.setVisibility(View.INVISIBLE);
            } else {
                tvStyle.setVisibility(View.VISIBLE);
                tvStyle.setText(context.getResources().getString(R.string.circle_selected) + property);
            }
            tvPrice.setText(item.optString("price"));
            // The count shows as x followed by the number, so count 2 gives "x2".
            tvCount.setText("x" + item.optString("count"));
            holder.llGoods.addView(view);
        }
        // Handlers are set again on every bind so they report this row's position.
        holder.tvChangeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.changeOrder(position);
                }
            }
        });
        // The look-order button reports changeAddress with the position.
        holder.tvLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.changeAddress(position);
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
        try {
            JSONArray values = new JSONArray(property);
            String text = "";
            for (int k = 0; k < values.length(); k++) {
                // Each entry is read as an object, and the separator goes only between values,
                // never before the first.
                text += (text.isEmpty() ? "" : " - ") + values.optJSONObject(k).optString("value");
            }
            return text;
        } catch (JSONException e) {
            // Text that is not a JSON array is shown as it is, except "null", which counts as no
            // spec; for example "Blue" stays "Blue".
            return "null".equals(property) ? "" : property;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void changeOrder(int index);

        void changeAddress(int index);

        void allClick(int index);
    }

    public static class ViewHolder {
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;
        @BindView(R.id.tv_apply)
        TextView tvApply;
        @BindView(R.id.tv_change_order)
        TextView tvChangeOrder;
        @BindView(R.id.tv_look_order)
        TextView tvLookOrder;

        /**
         * ButterKnife fills the annotated fields from the row view, so these ids must exist in
         * item_order_change_list.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
