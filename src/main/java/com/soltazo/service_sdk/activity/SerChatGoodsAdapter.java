/*
 * Turns a JSON array of goods into list rows that show a thumbnail, name, price, sale count and an
 * optional sub-station tag. Rows reuse inflated views through a ViewHolder kept in the view's tag.
 * Tapping a row rebuilds a JSON object from eight of the item's fields and hands its string form
 * to the registered OnClickListener, if one is set.
 */
package com.soltazo.service_sdk.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerGlideWithLineUtils;
import com.soltazo.service_sdk.utils.SerSunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerChatGoodsAdapter extends BaseAdapter {

    /**
     * Holds the caller's array itself, not a copy; the initializer value is overwritten by the
     * constructor.
     */
    private JSONArray array = new JSONArray();
    private Context context;
    private OnClickListener onClickListener;


    public SerChatGoodsAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Null for an empty array; for other positions optJSONObject returns null when the
        // position is out of range or the entry is not an object.
        if (array.length() == 0) {
            return null;
        }
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ser_item_chat_goods, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // optString yields "" for absent keys, so an item without sale_is_hide shows the formatted
        // sale count rather than the hidden label.
        String id = getItem(position).optString("id");
        String name = getItem(position).optString("name");
        String sub_station_id = getItem(position).optString("sub_station_id");
        String sub_station_tag = getItem(position).optString("sub_station_tag");
        String thumb = getItem(position).optString("thumb");
        String price = getItem(position).optString("price");
        String sale = getItem(position).optString("sale");
        String sale_is_hide = getItem(position).optString("sale_is_hide");


        viewHolder.tvTitle.setText(name);
        SerGlideWithLineUtils.setImage(context, viewHolder.ivHeader, thumb);
        viewHolder.tvPrice.setText("¥ " + price);
        if (sale_is_hide.equals("1")) {
            viewHolder.tvSaleNum.setText(context.getResources().getString(R.string.ser_sale_hide));
        } else {
            viewHolder.tvSaleNum.setText(String.format(context.getResources().getString(R.string.ser_saled_price), sale));
        }
        // The tag is also hidden when it is the literal text "null", which optString gives for a
        // JSON null value.
        if (TextUtils.isEmpty(sub_station_tag) || sub_station_tag.equals("null")) {
            viewHolder.sll.setVisibility(View.GONE);
        } else {
            viewHolder.sll.setVisibility(View.VISIBLE);
            viewHolder.sll.setSunName(sub_station_tag);
        }
        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows; the fields were captured above, while thumb is read again from the item at click
        // time.
        viewHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("id", id);
                        object.put("name", name);
                        object.put("sub_station_id", sub_station_id);
                        object.put("sub_station_tag", sub_station_tag);
                        object.put("thumb", getItem(position).optString("thumb"));
                        object.put("price", price);
                        object.put("sale", sale);
                        object.put("sale_is_hide", sale_is_hide);
                        onClickListener.itemClick(object.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views once per inflated row so rebinding skips findViewById.
     */
    public static class ViewHolder {

        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvSaleNum;
        SerSunLineaLayoutView sll;

        ViewHolder(View itemView) {
            llAll = itemView.findViewById(R.id.ll_all);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSaleNum = itemView.findViewById(R.id.tv_sale_num);
            sll = itemView.findViewById(R.id.sll);
        }
    }

    public interface OnClickListener {
        void itemClick(String jsonObject);
    }

    /**
     * The click handler reads this field at click time, so it can be set after rows are bound;
     * while it is null, taps do nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
