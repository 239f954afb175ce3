/*
 * Lists profile objects from a JSONArray, one row per element, with the position as the id.
 * getView gets its holder through ButterKnife, fills in name, phone and account, and sets the
 * default icon from is_default. It then wires four separate taps (row, default marker, edit and
 * delete) to the single OnClickListener stored by setOnClickListener, and each tap passes the
 * row's position. The default marker's tap only fires for rows that are not already the default.
 */
package com.obraria.brickcoltd.mvp.ui.star;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's saved star-signing profiles: name, phone, platform and account, the default one
 * marked; each row can be made the default, edited or deleted, and a tap on it reports the row.
 */
public class StarInfoListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This empty array is only a starting value; the constructor always replaces it with the
     * caller's array.
     */
    private JSONArray array = new JSONArray();
    private OnClickListener onClickListener;

    public StarInfoListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_star_info_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject info = getItem(position);
        holder.tvName.setText(info.optString("name"));
        // Formats the number as a plus, the zone code, a space, then the number; zone "1" with
        // phone "5550100" gives "+1 5550100".
        holder.tvPhone.setText("+" + info.optString("zone_code") + " " + info.optString("phone"));
        // The platform and the login id are joined by one space.
        holder.tvAccount.setText(info.optString("login_platform") + " " + info.optString("login_id"));
        // Only an is_default of exactly 1 counts as the default; a missing key gives 0, so such a
        // row is not the default.
        boolean isDefault = info.optInt("is_default") == 1;
        holder.ivDef.setImageResource(isDefault ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);
        // All four listeners are set again on each bind, so a recycled row carries the current
        // position and isDefault and not those of the row it showed before.
        holder.llDef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the marker of a row that is already the default is ignored, so
                // setDefClick fires only for rows being made the default.
                if (onClickListener != null && !isDefault) {
                    onClickListener.setDefClick(position);
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.editClick(position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The delete view itself is passed along with the position, so the listener
                    // gets the tapped view as well as the row.
                    onClickListener.deleteClick(holder.tvDelete, position);
                }
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.allClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * One listener carries all four row actions; each receives the row position that the adapter
     * bound.
     */
    public interface OnClickListener {
        void allClick(int pos);

        void setDefClick(int pos);

        void editClick(int pos);

        void deleteClick(View view, int pos);
    }

    /**
     * The class is static, so a holder keeps no reference to the adapter.
     */
    public static class ViewHolder {
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.ll_def)
        LinearLayout llDef;
        @BindView(R.id.iv_def)
        ImageView ivDef;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            // ButterKnife fills each @BindView field from this row view by its id.
            ButterKnife.bind(this, view);
        }
    }
}
