/*
 * Binds one user object per row and keeps a ViewHolder in each view's tag, so recycled rows only
 * receive new data. Only the remove button is clickable. It passes the row position to the owner's
 * listener, which looks the user up in its own copy of the array.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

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
 * The users on the blacklist: avatar, nickname and a remove button that reports the row.
 */
public class CircleBlackAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void itemClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CircleBlackAdapter(Context context, JSONArray array) {
        this.context = context;
        // A null array is treated as empty, so the list shows no rows.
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
            view = View.inflate(context, R.layout.item_circle_black, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // optString gives an empty string when head_img_url or nick_name is missing, so the row
        // still binds.
        GlideWithLineUtils.setImage(context, holder.ivHeader, getItem(position).optString("head_img_url"));
        holder.tvName.setText(getItem(position).optString("nick_name"));
        // The listener is set again on every bind, so a recycled row reports its current position.
        // Taps are ignored when no listener is set.
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.itemClick(position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        ImageView ivHeader;
        TextView tvName;
        TextView tvRemove;

        ViewHolder(View view) {
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvRemove = view.findViewById(R.id.tv_remove);
        }
    }
}
