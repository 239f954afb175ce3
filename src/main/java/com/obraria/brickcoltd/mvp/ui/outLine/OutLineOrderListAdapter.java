/*
 * Binds each JSONObject of a JSONArray of orders to a recycled row. Every bind first hides all
 * action buttons, then shows those allowed by the integer "state". It rebuilds the goods sub-rows
 * from "goods_list" and sets fresh click handlers. The handlers capture the current position and
 * item and forward taps to the one OnClickListener set by the hosting screen. No state is kept
 * between binds other than that listener, so each bind must reset every view it touches.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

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
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of the store-pickup orders, like the order list's rows: number, state, goods, totals and
 * the actions the order's "state" allows; every tap goes to the OnClickListener with the row
 * position.
 */
public class OutLineOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by getCount, so it must not be null; each element is expected to be an order
     * object.
     */
    private JSONArray array;
    /**
     * Stays null until setOnClickListener is called, and every handler checks it, so taps before
     * then do nothing.
     */
    private OnClickListener onClickListener;

    public OutLineOrderListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject returns null for a non-object element, which getView would then
        // dereference.
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_out_line_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = getItem(position);
        holder.tvOrderNum.setText(context.getResources().getString(R.string.order_num) + item.optString("order_num"));
        holder.tvState.setText(item.optString("state_text"));
        int state = item.optInt("state");
        // All buttons and their container are hidden first because a recycled row keeps the
        // visibility left by the order it last showed.
        holder.llDo.setVisibility(View.GONE);
        holder.tvCancel.setVisibility(View.GONE);
        holder.tvPay.setVisibility(View.GONE);
        holder.tvEditAddress.setVisibility(View.GONE);
        holder.tvOrderSale.setVisibility(View.GONE);
        holder.tvOrderSaleDetail.setVisibility(View.GONE);
        holder.tvMakeSure.setVisibility(View.GONE);
        holder.tvDelete.setVisibility(View.GONE);
        // The cases not listed (3, 6 and any other value) keep llDo hidden, so those rows show no
        // actions.
        switch (state) {
            case 0: //未付款
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                break;
            case 1: //已付款
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvEditAddress.setVisibility(View.VISIBLE);
                break;
            case 2: //已发货
                holder.llDo.setVisibility(View.VISIBLE);
                // Only one of the two after-sales buttons is shown: the detail button when
                // is_sales_after is 1, otherwise the button to open one.
                if (item.optInt("is_sales_after") == 1) {
                    holder.tvOrderSaleDetail.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOrderSale.setVisibility(View.VISIBLE);
                }
                // In state 2, the edit button appears only when is_up_address_status is 1 and the
                // zone string is exactly "86"; the same test picks the callback in the
                // tvEditAddress handler below.
                if (item.optInt("is_up_address_status") == 1 && "86".equals(item.optString("send_phone_zone"))) {
                    holder.tvEditAddress.setVisibility(View.VISIBLE);
                }
                holder.tvMakeSure.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 5:
            case 7:
            case 8:
                holder.llDo.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        JSONArray goodsArray = null;
        try {
            // optString turns the value into text, so both a nested array and an array sent as a
            // JSON string parse here. On failure goodsArray stays null and the loop below adds no
            // goods rows.
            goodsArray = new JSONArray(item.optString("goods_list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sub-rows left from the previous order on a recycled row are cleared before this order's
        // goods are added.
        if (holder.llGoods.getChildCount() > 0) {
            holder.llGoods.removeAllViews();
        }
        for (int i = 0; goodsArray != null && i < goodsArray.length(); i++) {
            JSONObject goods = goodsArray.optJSONObject(i);
            View view = View.inflate(context, R.layout.view_order_list_goods, null);
            ImageView ivHeader = view.findViewById(R.id.iv_header);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvStyle = view.findViewById(R.id.tv_style);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvCount = view.findViewById(R.id.tv_count);
            SunLineaLayoutView sll = view.findViewById(R.id.sll);
            ImageView ivCcl = view.findViewById(R.id.iv_ccl);
            // The marker comes from the order's is_ccl_order, not from the goods item, so every
            // goods row of one order shows it or none does.
            ivCcl.setVisibility(item.optInt("is_ccl_order") == 0 ? View.GONE : View.VISIBLE);
            String tag = goods.optString("sub_station_tag");
            // A JSON null comes out of optString as the text "null", so that is treated like an
            // absent tag and the tag view is hidden.
            if (TextUtils.isEmpty(tag) || tag.equals("null")) {
                sll.setVisibility(View.GONE);
            } else {
                sll.setVisibility(View.VISIBLE);
                sll.setSunName(tag);
            }
            tvName.setText(goods.optString("goods_name"));
            GlideWithLineUtils.setImageWithLine(context, ivHeader, goods.optString("thumb"), 0.5f, 2, R.color.transparent);
            JSONArray property = null;
            try {
                property = new JSONArray(goods.optString("property"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (property != null && property.length() > 0) {
                // Joins each property's "value" with " - ": values "Red" and "XL" give "Red - XL",
                // and a single value has no separator.
                String style = "";
                for (int k = 0; k < property.length(); k++) {
                    style = TextUtils.isEmpty(style) ? property.optJSONObject(k).optString("value")
                            : style + " - " + property.optJSONObject(k).optString("value");
                }
                tvStyle.setVisibility(View.VISIBLE);
                tvStyle.setText(context.getResources().getString(R.string.circle_selected) + style);
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so goods rows with and
                // without a style keep the same layout.
                tvStyle.setVisibility(View.INVISIBLE);
            }
            tvPrice.setText(goods.optString("price"));
            tvCount.setText("x" + goods.optString("count"));
            holder.llGoods.addView(view);
        }
        // The order_total_num format string takes "goods_counts" as its one argument.
        holder.tvNum.setText(String.format(context.getResources().getString(R.string.order_total_num), item.optString("goods_counts")));
        holder.tvPrice.setText(item.optString("total_price"));

        // Handlers are set again on every bind so a recycled row reports its current position, not
        // the one it was first created for.
        holder.tvCancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.cancelClick(holder.tvCancel, position);
            }
        });
        holder.tvDelete.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.deleteClick(holder.tvDelete, position);
            }
        });
        holder.tvOrderSale.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.orderSaleClick(position);
            }
        });
        holder.tvOrderSaleDetail.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.orderSaleDetailClick(position);
            }
        });
        holder.tvMakeSure.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.makeSureClick(holder.tvMakeSure, position);
            }
        });
        holder.tvPay.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.payClick(position);
            }
        });
        holder.tvEditAddress.setOnClickListener(v -> {
            if (onClickListener != null) {
                // Repeats the visibility test plus state 2: the button shown by case 2 goes to
                // editDeliveAddressClick. The state 1 button fails the state check and goes to
                // editAddressClick.
                if (item.optInt("is_up_address_status") == 1 && "86".equals(item.optString("send_phone_zone"))
                        && item.optInt("state") == 2) {
                    onClickListener.editDeliveAddressClick(position);
                } else {
                    onClickListener.editAddressClick(position);
                }
            }
        });
        holder.ivCopy.setOnClickListener(v -> {
            if (onClickListener != null) {
                // Passes the order number text, not the position, so the listener can copy it
                // without looking up the row.
                onClickListener.copyClick(item.optString("order_num"));
            }
        });
        holder.llAll.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.allClick(position);
            }
        });
        return convertView;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks that take a View get the tapped button itself; the rest get only the row position.
     */
    public interface OnClickListener {
        void allClick(int position);

        void cancelClick(View view, int position);

        void deleteClick(View view, int position);

        void orderSaleClick(int position);

        void orderSaleDetailClick(int position);

        void makeSureClick(View view, int position);

        void payClick(int position);

        void editAddressClick(int position);

        void editDeliveAddressClick(int position);

        void copyClick(String orderNum);
    }

    public class ViewHolder {
        LinearLayout llAll;
        TextView tvOrderNum;
        ImageView ivCopy;
        TextView tvState;
        LinearLayout llGoods;
        TextView tvNum;
        TextView tvPrice;
        LinearLayout llDo;
        TextView tvCancel;
        TextView tvPay;
        TextView tvEditAddress;
        TextView tvOrderSale;
        TextView tvOrderSaleDetail;
        TextView tvMakeSure;
        TextView tvDelete;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            tvOrderNum = view.findViewById(R.id.tv_order_num);
            ivCopy = view.findViewById(R.id.iv_copy);
            tvState = view.findViewById(R.id.tv_state);
            llGoods = view.findViewById(R.id.ll_goods);
            tvNum = view.findViewById(R.id.tv_num);
            tvPrice = view.findViewById(R.id.tv_price);
            llDo = view.findViewById(R.id.ll_do);
            tvCancel = view.findViewById(R.id.tv_cancel);
            tvPay = view.findViewById(R.id.tv_pay);
            tvEditAddress = view.findViewById(R.id.tv_edit_address);
            tvOrderSale = view.findViewById(R.id.tv_order_sale);
            tvOrderSaleDetail = view.findViewById(R.id.tv_order_sale_detail);
            tvMakeSure = view.findViewById(R.id.tv_make_sure);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }
}
