/*
 * Binds a JSON array of tracking-number strings to rows and passes copy taps to a listener that
 * the owning screen sets. The adapter keeps no selection state. It reports only the row position,
 * which the listener can turn back into the number with getItem.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;

import com.obraria.brickcoltd.R;

/**
 * The tracking numbers of an order's sub-parcels, one row each with a copy button.
 */
public class OrderDeliverySunAdapter extends BaseAdapter {
    private Context context;
    private JSONArray list = new JSONArray();
    private OnClickListener onClickListener;

    /**
     * The array is used as given and is read on every getCount and getItem call, so it must be
     * non-null.
     */
    public OrderDeliverySunAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public String getItem(int position) {
        // optString turns a non-string element into its text and gives an empty string for a
        // position past the end.
        return list.optString(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated, and its holder stored as the view tag, only the first time. Recycled
        // rows take their holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_delivery_sun, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label is the localised tracking prefix, a full-width colon, then the number itself.
        holder.tvNum.setText(context.getResources().getString(R.string.tracking_num) + "：" + getItem(position));
        // The listener is replaced on every bind so that a recycled row reports its current
        // position. The field is read at tap time, so setOnClickListener may be called after the
        // list is already shown.
        holder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.copyClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Passing null clears the listener, and copy taps then do nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void copyClick(int position);
    }

    public static class ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_copy)
        TextView tvCopy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
