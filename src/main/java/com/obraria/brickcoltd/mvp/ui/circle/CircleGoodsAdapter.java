/*
 * Shows a JSON array of goods as list rows, one row per item, with title, thumbnail, price, a
 * sales line and an optional station tag. Each row is inflated once. Its child views are cached in
 * a ViewHolder stored as the view's tag and reused when the list recycles the row. Tapping a row
 * passes that row's JSONObject to the listener registered through setOnClickListener.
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
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the caller's array in the constructor and held by reference, so getCount and
     * getView always read that same instance.
     */
    private JSONArray array = new JSONArray();
    /**
     * Stays null until setOnClickListener is called; while it is null, row taps do nothing.
     */
    private OnClickListener onClickListener;


    /**
     * Receives the whole JSON object of the tapped row, not just its id.
     */
    public interface OnClickListener {
        void itemClick(JSONObject jsonObject);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CircleGoodsAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // An empty array gives null. Otherwise optJSONObject returns null for an out-of-range
        // index or a non-object entry instead of throwing.
        if (array.length() == 0) {
            return null;
        }
        return array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever the array's order changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflate and build a holder only for a brand-new row; a recycled view already carries its
        // holder as the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_circle_goods, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();
        String id = getItem(position).optString("id");
        String title = getItem(position).optString("name");
        String shopId = getItem(position).optString("sub_station_id");
        String shopName = getItem(position).optString("sub_station_tag");
        String thumb = getItem(position).optString("thumb");
        String price = getItem(position).optString("price");
        String sale = getItem(position).optString("sale");
        String saleIsHide = getItem(position).optString("sale_is_hide");

        holder.tvTitle.setText(title);
        GlideWithLineUtils.setImage(context, holder.ivHeader, thumb);
        // Joins the index_rmb string, a space and the price text exactly as received, with no
        // number formatting.
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + " " + price);
        // Only the exact text 1 hides the count. Any other value, including an empty one, fills
        // circle_sale_price with the sale text.
        if (saleIsHide.equals("1")) {
            holder.tvSaleNum.setText(context.getResources().getString(R.string.index_hidden_sales));
        } else {
            holder.tvSaleNum.setText(String.format(context.getResources().getString(R.string.circle_sale_price), sale));
        }
        // optString returns an empty string for a missing key and the text null for a JSON null,
        // so both cases hide the station tag view.
        if (TextUtils.isEmpty(shopName) || shopName.equals("null")) {
            holder.sll.setVisibility(View.GONE);
        } else {
            holder.sll.setVisibility(View.VISIBLE);
            holder.sll.setSunName(shopName);
        }
        // A new listener is attached on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.itemClick(getItem(position));
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public static class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvSaleNum;
        SunLineaLayoutView sll;

        ViewHolder(View view) {
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
            ivHeader = (ImageView) view.findViewById(R.id.iv_header);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvSaleNum = (TextView) view.findViewById(R.id.tv_sale_num);
            sll = (SunLineaLayoutView) view.findViewById(R.id.sll);

        }
    }
}
