/*
 * Binds rows of a list from a JSONArray of goods, reusing each row's ViewHolder through the view
 * tag so inflation and ButterKnife binding happen once per recycled row. Each bind fills the rank
 * from the position and the other fields from the item's JSON keys. It also attaches a fresh click
 * handler that reports the item's id through a listener typed on
 * BuyClassifyAdapter.OnClickListener. The listener can be set or changed at any time, because the
 * handler reads the field only when a row is tapped.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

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
import com.obraria.brickcoltd.mvp.ui.goods.BuyClassifyAdapter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The hot list of the search screen: goods ranked by position, each row with its rank, picture,
 * name, price and sales; a tap reports the goods id.
 */
public class CommonSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this default, so the array given there must not be null or getCount
     * throws.
     */
    private JSONArray list = new JSONArray();
    private BuyClassifyAdapter.OnClickListener onClickListener;

    public CommonSearchAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // optJSONObject returns null when the entry at position is missing or is not an object.
        return list.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and bind only when no recycled row is offered; otherwise the holder saved in the
        // tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_common_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = getItem(position);
        // Rank counts from one: position 0 shows "1", position 9 shows "10".
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.tvName.setText(item.optString("name"));
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + item.optString("price"));
        // optInt returns 0 when the key is missing, so an item without sale_is_hide shows its
        // sales; any non-zero value, e.g. 1, shows the hidden-sales text.
        if (item.optInt("sale_is_hide") == 0) {
            // The circle_sale_price string is used as a format pattern, with the sale value as its
            // only argument.
            holder.tvSellNum.setText(String.format(context.getResources().getString(R.string.circle_sale_price), item.optString("sale")));
        } else {
            holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));
        }
        GlideWithLineUtils.setImageWithLine(context, holder.ivGoods, item.optString("img_url"), 0f, 8f, R.color.transparent);
        // Set on every bind, not only at inflation, so a recycled row reports the id of the item
        // it now shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // optString yields an empty string when the item has no id.
                    onClickListener.onClick(item.optString("id"));
                }
            }
        });
        return convertView;
    }

    public void setOnClickListener(BuyClassifyAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class ViewHolder {
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sell_num)
        TextView tvSellNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
