/*
 * Shows a list of JSON goods records as rows built from the item_hot layout, reusing recycled rows
 * through a ViewHolder kept in each row's tag. Each bind fills a sub-station tag, name, price and
 * image from the record's fields and routes taps on the row back to the registered listener by
 * position.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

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
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the constructor argument, and getCount reads its length, so a null array passed
     * in fails on the first count.
     */
    private JSONArray array = new JSONArray();
    private MineAdapter.OnClickListener onClickListener;

    public NewGoodsAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Null only for an empty array; otherwise optJSONObject also gives null for an
        // out-of-range index or a non-object entry.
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
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its looked-up views are cached in the tag, so recycled rows
        // skip findViewById.
        if (view == null) {
            view = View.inflate(context, R.layout.item_hot, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // An empty tag or the literal text "null" hides the tag view; every other value is shown
        // as the sub-station name.
        if (TextUtils.isEmpty(getItem(pos).optString("sub_station_tag"))
                || getItem(pos).optString("sub_station_tag").equals("null")
                ) {
            viewHolder.sll.setVisibility(View.GONE);
        } else {
            viewHolder.sll.setVisibility(View.VISIBLE);
            viewHolder.sll.setSunName(getItem(pos).optString("sub_station_tag"));
        }
        // The price text is the index_rmb string resource followed by the raw price field.
        viewHolder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + getItem(pos).optString("price"));
        // optInt gives 0 for a missing field, so records without is_star_signing get the plain
        // name and not the top-title styling.
        if (getItem(pos).optInt("is_star_signing") == 0) {
            viewHolder.tvName.setText(getItem(pos).optString("name"));
        }else {
            StringUtils.setTopTitle(viewHolder.tvName,getItem(pos).optString("name"));
        }
        String url = getItem(pos).optString("img_url");
        GlideWithLineUtils.setImageWithLine(context, viewHolder.ivHeader, url, 0, 10, R.color.transparent);
        // Rebound on every getView, so a recycled row reports its current pos; the listener field
        // is read at click time, so one set after binding still receives taps.
        viewHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.itemClick(pos);
                }
            }
        });
        return view;
    }

    public void setOnClickListener(MineAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void itemClick(int position);
    }

    /**
     * Holds the row's child views, found once at inflation and reused on each rebind.
     */
    public class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        SunLineaLayoutView sll;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivHeader = view.findViewById(R.id.iv_header);
            sll = view.findViewById(R.id.sll);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
