/*
 * Binds each order object of a JSONArray to a recycled row and turns taps into calls on one
 * listener. A row shows the order's number, state, total and count with the picture and title of
 * the first goods in goods_list. A row tap builds a fresh card from the order and that goods and
 * passes its text to itemClick, and the copy icon passes the order number to copyClick.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's orders (the shop's pagingOrder rows) in the order pop-up: number, state and the
 * first goods. A tap hands back the order card sent in the chat (id, order_num, goods_img,
 * goods_title, goods_price, goods_counts, total_price, delivery_fee) as a JSON string; the copy icon
 * hands back the order number.
 */
public class SerChatOrderAdapter extends BaseAdapter {

    private JSONArray array = new JSONArray();
    private Context context;
    private OnClickListener onClickListener;

    /**
     * The array is kept as given, not copied, and read again on every getCount and getView.
     */
    public SerChatOrderAdapter(Context context, JSONArray array) {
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
        ViewHolder viewHolder;
        // A row view is inflated and its views looked up only once; the holder rides on the view's
        // tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ser_item_chat_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final JSONObject order = getItem(position);
        final String orderNum = order.optString("order_num");
        // goods_list comes as an array or as its JSON text; the row shows its first goods.
        JSONObject goods = null;
        try {
            goods = new JSONArray(order.optString("goods_list")).optJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A goods_list that is missing, not a JSON array or empty leaves goods null; the empty
        // object then makes thumb, title and price empty strings. For example goods_list "[]"
        // gives optJSONObject(0) null, so the row shows no title and the card's goods_price is "".
        if (goods == null) {
            goods = new JSONObject();
        }
        final String thumb = goods.optString("thumb");
        final String title = goods.optString("goods_name");
        final String price = goods.optString("price");

        viewHolder.tvOrderNum.setText(orderNum);
        viewHolder.tvOrderState.setText(order.optString("state_text"));
        SerGlideWithLineUtils.setImage(context, viewHolder.ivHeader, thumb);
        viewHolder.tvTitle.setText(title);
        // Price and count come from the order, not the goods: the row shows the order's
        // total_price and goods_counts, for example "¥ 25.00" and "x3".
        viewHolder.tvPrice.setText("¥ " + order.optString("total_price"));
        viewHolder.tvCount.setText("x" + order.optString("goods_counts"));
        // Listeners are set again on every bind, so a recycled row reports the order it now shows
        // rather than the one it was inflated for.
        viewHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // goods_price is the first goods' price, while goods_counts, total_price and
                    // delivery_fee are the order's; every value is stored as a string.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", order.optString("id"));
                        object.put("order_num", orderNum);
                        object.put("goods_img", thumb);
                        object.put("goods_title", title);
                        object.put("goods_price", price);
                        object.put("goods_counts", order.optString("goods_counts"));
                        object.put("total_price", order.optString("total_price"));
                        object.put("delivery_fee", order.optString("delivery_fee"));
                    } catch (JSONException e) {
                        // The checked JSONException is rethrown unchecked, so a failed card build
                        // ends the click before itemClick is called.
                        throw new RuntimeException(e);
                    }
                    onClickListener.itemClick(object.toString());
                }
            }
        });
        viewHolder.ivOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.copyClick(orderNum);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, found once per inflated row by the ids of ser_item_chat_order.
     */
    public static class ViewHolder {
        LinearLayout llAll;
        TextView tvOrderNum;
        ImageView ivOrderCopy;
        TextView tvOrderState;
        ImageView ivHeader;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvCount;

        ViewHolder(View itemView) {
            llAll = itemView.findViewById(R.id.ll_all);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            ivOrderCopy = itemView.findViewById(R.id.iv_order_copy);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }

    public interface OnClickListener {
        void itemClick(String orderJson);

        void copyClick(String orderNum);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
