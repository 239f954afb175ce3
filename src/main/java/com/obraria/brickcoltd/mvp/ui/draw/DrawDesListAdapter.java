/*
 * Turns a JSON array of prize objects into list rows. getCount and getItem read the array
 * directly, and getView inflates or reuses a row, caching its three views in a ViewHolder stored
 * as the view's tag, then fills them from the item's thumb, name and describe fields.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The prizes of a lottery under its wheel: thumb, name and what the prize is.
 */
public class DrawDesListAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;

    public DrawDesListAdapter(Context context, JSONArray array) {
        this.context = context;
        // A null array becomes an empty one, so getCount returns 0 instead of failing.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and looks up its views; a recycled row takes the
        // holder saved in its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_draw_des, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GlideWithLineUtils.setImageWithLine(context, holder.ivImg, getItem(position).optString("thumb"), 0, 4, R.color.transparent);
        // optString gives an empty string for a missing field, so a row without name or describe
        // shows blank text instead of throwing.
        holder.tvName.setText(getItem(position).optString("name"));
        holder.tvDes.setText(getItem(position).optString("describe"));
        return view;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvDes;

        ViewHolder(View view) {
            ivImg = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_name);
            tvDes = view.findViewById(R.id.tv_des);
        }
    }
}
