/*
 * Uses the same row layout and bindings as CirclePublishStartAdapter; only its listener's method
 * name differs. Each getView reuses a recycled row through the ViewHolder in its tag, fills the
 * icon from img_ico_url and the name from type_name, and passes row taps to the owner as a
 * position.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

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
 * The publish menu of the circle screen: one row (icon and type name) for each post type; a tap
 * reports the row.
 */
public class CirclePublishPopAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void itemClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CirclePublishPopAdapter(Context context, JSONArray array) {
        this.context = context;
        // Null is replaced by an empty array, so getCount returns 0.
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
        GlideWithLineUtils.setImage(context, holder.ivImg, getItem(position).optString("img_ico_url"));
        holder.tvName.setText(getItem(position).optString("type_name"));
        // Set on every bind, so a recycled row reports its current position. Without a listener
        // the tap is ignored.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Only the position is passed, so the owner reads the type from the array it
                    // supplied, in the same order.
                    onClickListener.itemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Child views are found once, when the row is inflated.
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
