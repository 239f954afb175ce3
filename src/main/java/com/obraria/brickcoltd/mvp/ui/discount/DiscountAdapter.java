/*
 * Binds each discounted goods object to a recycled item_discount row and keeps the row's views in
 * a ViewHolder stored in the view tag. Both prices get the same index_rmb prefix; the usual price
 * is struck through, and the end time is filled into a format string. Row taps go to an optional
 * owner listener as positions.
 */
package com.obraria.brickcoltd.mvp.ui.discount;

import android.content.Context;
import android.graphics.Paint;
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
 * Discounted goods rows: image, name, discount price, the struck-through usual price and when the
 * discount ends; a tap reports the row position.
 */
public class DiscountAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void itemClick(int pos);
    }

    public DiscountAdapter(Context context, JSONArray array) {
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
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_discount, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = getItem(pos);
        // Read once per bind, so both price labels use the same prefix, for example prefix + "59"
        // above a struck-through prefix + "99".
        String rmb = context.getResources().getString(R.string.index_rmb);
        holder.tvName.setText(item.optString("name"));
        holder.tvPrice.setText(rmb + item.optString("discount_now_price"));
        holder.tvOriPrice.setText(rmb + item.optString("price"));
        // setFlags replaces every paint flag, so anti-aliasing is ORed back in with the
        // strike-through. This runs on every bind, and every row uses it, so a recycled row keeps
        // the line.
        holder.tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The item's discount_end_time value is the single argument to the discount_end_time
        // format resource.
        holder.tvEndTime.setText(String.format(context.getResources().getString(R.string.discount_end_time),
                item.optString("discount_end_time")));
        GlideWithLineUtils.setImageWithLine(context, holder.ivHeader, item.optString("img_url"), 0.5f, 4, R.color.transparent);
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is final, so the handler reports the position bound here. Taps with no
                // listener set are dropped.
                if (onClickListener != null) {
                    onClickListener.itemClick(pos);
                }
            }
        });
        return convertView;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder {
        LinearLayout llAll;
        ImageView ivHeader;
        TextView tvName;
        TextView tvPrice;
        TextView tvOriPrice;
        TextView tvEndTime;

        /**
         * Looks up each child view once, when the row is first inflated.
         */
        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivHeader = view.findViewById(R.id.iv_header);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvOriPrice = view.findViewById(R.id.tv_ori_price);
            tvEndTime = view.findViewById(R.id.tv_end_time);
        }
    }
}
