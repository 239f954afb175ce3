/*
 * Supplies banner pages from a JSONArray of objects: getView fills one item layout per position
 * with the image at img_url, the name and an optional sub_station_tag badge, and getCount reports
 * the array length. Item views are recycled through a ViewHolder kept in the view's tag, so views
 * are looked up only when a layout is inflated. A click on an item reads that position's id at
 * click time and passes it to the listener from setOnClickListener, if one is set.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.view.banner.BannerAdapter;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.aop.SingleClick;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;

public class MallBannerHotAdapter extends BannerAdapter {


    private Context context;
    JSONArray list = new JSONArray();
    OnClickListener onClickListener;

    public MallBannerHotAdapter(Context mContext, JSONArray list) {
        context = mContext;
        // The array is held by reference; setList swaps it, and getCount and later getView calls
        // read whichever array is current.
        this.list = list;
    }

    public void setList(JSONArray list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_banner_hot_img, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String url = list.optJSONObject(position).optString("img_url");
        // Treats both the text "null" and an empty string as no tag. Setting GONE here matters
        // because a recycled view may still show the badge of an item bound earlier.
        if (list.optJSONObject(position).optString("sub_station_tag").equals("null") || TextUtils.isEmpty(list.optJSONObject(position).optString("sub_station_tag"))) {

            viewHolder.sllHot.setVisibility(View.GONE);
        } else {
            viewHolder.sllHot.setVisibility(View.VISIBLE);
            viewHolder.sllHot.setSunName(list.optJSONObject(position).optString("sub_station_tag"));
        }
        viewHolder.tvNameHot.setText(list.optJSONObject(position).optString("name"));
        GlideWithLineUtils.setImageWithLine(context, viewHolder.ivBanner, url, 1.0f, 5.0f, R.color.transparent);
        // A new listener is attached on every bind and replaces the one a recycled view carried,
        // so a click reports the position this view was last bound to.
        viewHolder.llAll.setOnClickListener(new MallBannerHotAdapterClickListener(this, position));
        return convertView;
    }

    // Debounced by SingleClickAspect through the @SingleClick annotation
    private class MallBannerHotAdapterClickListener implements View.OnClickListener {
        final MallBannerHotAdapter adapter;
        final int position;

        MallBannerHotAdapterClickListener(MallBannerHotAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // Reads adapter.list at click time, so after setList the id comes from the new array
            // at the same position.
            String id = adapter.list.optJSONObject(position).optString("id");
            if (adapter.onClickListener != null) {
                adapter.onClickListener.onClick(id);
            }
        }
    }


    @Override
    public int getCount() {
        return list.length();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String id);
    }


    public static class ViewHolder {
        @BindView(R.id.iv_banner)
        ImageView ivBanner;
        @BindView(R.id.tv_name_hot)
        TextView tvNameHot;
        @BindView(R.id.sll_hot)
        SunLineaLayoutView sllHot;
        @BindView(R.id.ll_all)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
