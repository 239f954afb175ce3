/*
 * Binds one post-type object per row from item_circle_publish_type and keeps each row's views in a
 * ViewHolder stored in the view tag. A tap anywhere on the row passes its position to the owner's
 * listener, so the owner finds the chosen type in the same array it gave the adapter.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The post types to publish under: icon and type name; a tap reports the row.
 */
public class CirclePublishStartAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CirclePublishStartAdapter(Context context, JSONArray array) {
        this.context = context;
        // A null array becomes an empty one, so getCount returns 0.
        this.array = array == null ? new JSONArray() : array;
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_circle_publish_type, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // optString gives an empty string for a missing img_ico_url or type_name, so a row without
        // them still binds.
        GlideWithLineUtils.setImage(context, holder.ivImg, getItem(position).optString("img_ico_url"));
        holder.tvName.setText(getItem(position).optString("type_name"));
        // Set again on each bind, so a recycled row reports the position it now shows. Taps before
        // a listener is set are dropped.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Holds the views found once at inflate time. Being static, it holds no reference to the
     * adapter.
     */
    static class ViewHolder {
        LinearLayout llAll;
        ImageView ivImg;
        TextView tvName;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivImg = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
