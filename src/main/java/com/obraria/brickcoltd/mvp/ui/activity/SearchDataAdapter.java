/*
 * Fills a list of goods cards from a JSONArray of product objects and reports taps on a card by
 * the product's id. getView recycles row views through a ViewHolder kept in the view tag. It then
 * reads each field from the item at that position to set the price, sales text, tags, presale and
 * stock badges, and the image. A caller registers an OnClickListener to receive the id string.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.annotation.SuppressLint;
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
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchDataAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's array, which the adapter reads directly on
     * every getCount and getView call.
     */
    private JSONArray list = new JSONArray();
    private OnClickListener onClickListener;

    public SearchDataAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public JSONObject getItem(int position) {

        // Both branches return optJSONObject, which gives null for an index out of range or for an
        // entry that is not an object.
        if (list.length() == 0) {
            return list.optJSONObject(position);
        }
        return list.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view = convertView;
        // A holder is inflated and bound only for a fresh row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_buy_adapter, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (TextUtils.isEmpty(list.optJSONObject(position).optString("goods_delivery_tag"))) {
            holder.llGoodsType.setVisibility(View.GONE);
        } else {
            holder.llGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText(list.optJSONObject(position).optString("goods_delivery_tag"));
        }

        // optString turns a JSON null into the text "null", so that text is treated like an empty
        // tag.
        if (TextUtils.isEmpty(list.optJSONObject(position).optString("sub_station_tag")) || (list.optJSONObject(position).optString("sub_station_tag").equals("null"))) {
            holder.sll.setVisibility(View.GONE);
        } else {
            holder.sll.setVisibility(View.VISIBLE);
            holder.sll.setSunName(list.optJSONObject(position).optString("sub_station_tag"));
        }
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + list.optJSONObject(position).optString("price"));
        // A sale_is_hide of 0 shows the formatted sale count, and any other value shows the
        // hidden-sales text; a missing key reads as 0 and so shows the count.
        if (list.optJSONObject(position).optInt("sale_is_hide") == 0) {
            String str = context.getResources().getString(R.string.circle_sale_price);
            holder.tvSellNum.setText(String.format(str, list.optJSONObject(position).optString("sale")));
        } else {
            holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));
        }
        // Star-signing items get the top-title styling and always show the hidden-sales text,
        // whatever sale_is_hide says. They show the end badge only when is_end_buy is 1.
        if (list.optJSONObject(position).optInt("is_star_signing") == 0) {
            holder.tvName.setText(list.optJSONObject(position).optString("name"));
            holder.llEnd.setVisibility(View.GONE);
        } else {
            StringUtils.setTopTitle(holder.tvName, list.optJSONObject(position).optString("name"));
            holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));
            if (list.optJSONObject(position).optInt("is_end_buy") == 1) {
                holder.llEnd.setVisibility(View.VISIBLE);
            } else {
                holder.llEnd.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(list.optJSONObject(position).optString("tag_str")) || "null".equals(list.optJSONObject(position).optString("tag_str"))) {
            holder.tvNameTag.setVisibility(View.GONE);
        } else {
            holder.tvNameTag.setVisibility(View.VISIBLE);
            holder.tvNameTag.setText(list.optJSONObject(position).optString("tag_str"));
        }

        // The not-yet-open badge needs both a presale item and a presale_start_status of 0.
        if (list.optJSONObject(position).optInt("is_presale_goods") == 1 && list.optJSONObject(position).optInt("presale_start_status") == 0) {
            holder.tvBeOpen.setVisibility(View.VISIBLE);
        } else {
            holder.tvBeOpen.setVisibility(View.GONE);
        }
        // Only non-presale items check stock: an inventory of 0 or below shows the out-of-stock
        // layer, so 0 shows it and 3 hides it.
        if (list.optJSONObject(position).optInt("is_presale_goods") != 1) {
            if (list.optJSONObject(position).optInt("inventory") > 0) {
                holder.llOut.setVisibility(View.GONE);
            } else {
                holder.llOut.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llOut.setVisibility(View.GONE);
        }


        String image = list.optJSONObject(position).optString("img_url");
        GlideWithLineUtils.setImage(context, holder.ivGoods, image);
        // A new listener is set on every bind. It reads the id from the same position at tap time,
        // and taps made before a listener is registered do nothing.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(list.optJSONObject(position).optString("id"));
                }
            }
        });
        return view;


    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the tapped item's id as a string; optString gives an empty string if the item has
     * no id.
     */
    public interface OnClickListener {
        void onClick(String id);
    }

    public static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;
        @BindView(R.id.ll_out)
        LinearLayout llOut;
        @BindView(R.id.tv_be_open)
        TextView tvBeOpen;
        @BindView(R.id.sll)
        SunLineaLayoutView sll;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sell_num)
        TextView tvSellNum;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.ll_goods_type)
        LinearLayout llGoodsType;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_name_tag)
        TextView tvNameTag;

        /**
         * Fills the annotated fields from the row view, so every listed id must exist in
         * item_buy_adapter.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
