/*
 * Backs a list of menu entries built from a JSONArray. Each row shows an entry's name and a
 * drawable whose resource id is stored under url. Tapping a row reports its position to the
 * OnClickListener, if one is set. Rows reuse views through a ViewHolder kept in the view's tag, so
 * findViewById runs only when a row is inflated.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineAdapter extends BaseAdapter {

    private Context context;
    private JSONArray array = new JSONArray();
    private OnClickListener onClickListener;

    public MineAdapter(Context mContext, JSONArray jsonArray) {
        context = mContext;
        array = jsonArray;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns null only for an empty array. Otherwise optJSONObject yields null for a position
        // out of range or for an element that is not an object.
        if (array.length() == 0) {
            return null;
        } else {
            return array.optJSONObject(position);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_mine, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvName.setText(getItem(pos).optString("name"));
        // The url value is read as an int and used as a drawable resource id, so a missing or
        // non-numeric value gives 0.
        viewHolder.imageView.setImageResource(getItem(pos).optInt("url"));
        viewHolder.llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // Reports the row position, not an id; the receiver maps it back to an entry,
                    // for example through getItem.
                    onClickListener.itemClick(pos);
                }
            }
        });

        return view;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void itemClick(int pos);
    }


    public class ViewHolder {
        TextView tvName;
        LinearLayout llName;
        ImageView imageView;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            llName = view.findViewById(R.id.ll_name);
            imageView = view.findViewById(R.id.img);
        }
    }
}
