/*
 * Renders a JSON array of store records as list rows, inflating one item_select_store view per
 * record and reusing recycled views through a ViewHolder kept in the view's tag. getView reads
 * name, inventory, phone, address, business hours, distance and head image from the record, shows
 * label and value text in two colours, and wires the row's listeners. Whether the hours section is
 * expanded is kept as an isOpen flag written back into the record itself. Toggling the flag calls
 * notifyDataSetChanged, so rows are redrawn from the flags. Taps on phone, address, the select
 * button or llAll are forwarded to an optional OnClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectStoreAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this with its argument; the adapter reads from that same array and
     * writes isOpen flags into it.
     */
    private JSONArray array = new JSONArray();
    /**
     * May be null; each click handler checks it before forwarding.
     */
    private OnClickListener onClickListener;

    public SelectStoreAdapter(Context mContext, JSONArray array) {
        this.context = mContext;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    /**
     * Returns null for an empty array; otherwise optJSONObject yields null when pos is out of
     * range or the entry is not an object.
     */
    @Override
    public JSONObject getItem(int pos) {
        if (array.length() != 0) {
            return array.optJSONObject(pos);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row, so a new one is inflated and its holder is
        // attached as the tag. Otherwise the stored holder is reused, so every field below must be
        // set on every call to overwrite the previous row's content.
        if (view == null) {
            view = View.inflate(context, R.layout.item_select_store, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        
        GlideWithLineUtils.setImage(context,holder.ivShopHeader,getItem(position).optString("head_img_url"));

        holder.tvName.setText(getItem(position).optString("name"));
        // Label and value are joined directly, so any separator must come from the in_stock
        // string; optString gives an empty value when inventory is missing.
        holder.tvInventor.setText(context.getResources().getString(R.string.in_stock) + getItem(position).optString("inventory"));
        // The label is drawn in one colour, and the value plus the trailing call or copy string in
        // another.
        textShowUtil(holder.tvPhone, context.getResources().getString(R.string.phone) + "：", getItem(position).optString("phone") + (context.getResources().getString(R.string.call)));
        textShowUtil(holder.tvAddress, context.getResources().getString(R.string.street_address), getItem(position).optString("shop_address") + (context.getResources().getString(R.string.copy))
        );

        // The first hours entry goes in tvTime1, and all later entries, joined by newlines, go in
        // tvTime2. Both are cleared first because a recycled row may still show another store's
        // hours.
        JSONArray dateArr = getItem(position).optJSONArray("business_hours");
        holder.tvTime1.setText("");
        holder.tvTime2.setText("");
        // When business_hours is absent, the else branch hides tvTime2, llOpen and llClose.
        if (dateArr != null) {
            if (dateArr.length() > 0) {
                textShowUtil(holder.tvTime1, context.getResources().getString(R.string.shop_open_hour), dateArr.optString(0));
            }

            // Example: ["9-12", "13-18", "19-21"] gives tvTime1 = label + "9-12" and tvTime2 =
            // "13-18\n19-21".
            if (dateArr.length() > 1) {
                String dateStr = "";
                for (int i = 1; i < dateArr.length(); i++) {
                    // An empty entry leaves dateStr empty, so the next entry starts the text
                    // without a leading newline.
                    if (TextUtils.isEmpty(dateStr)) {
                        dateStr = dateArr.optString(i);
                    } else {
                        dateStr = dateStr + "\n" + dateArr.optString(i);
                    }
                }
                holder.tvTime2.setText(dateStr);

            }
            // If isOpen is true, the extra hours and llClose are shown; if it is false or missing,
            // they are hidden and llOpen is shown.
            if (getItem(position).optBoolean("isOpen")) {
                holder.tvTime2.setVisibility(View.VISIBLE);
                holder.llOpen.setVisibility(View.GONE);
                holder.llClose.setVisibility(View.VISIBLE);
            } else {
                holder.tvTime2.setVisibility(View.GONE);
                holder.llOpen.setVisibility(View.VISIBLE);
                holder.llClose.setVisibility(View.GONE);
            }

        } else {
            holder.tvTime2.setVisibility(View.GONE);
            holder.llOpen.setVisibility(View.GONE);
            holder.llClose.setVisibility(View.GONE);
        }
        // A missing distance yields 0, which is shown with the metre suffix.
        long distance = getItem(position).optLong("distance");
        // Above 1000, kilometres are shown with two decimals by truncation: 1234 becomes 123 after
        // integer division, then 1.23. Exactly 1000 stays in metres.
        if (distance > 1000) {
            distance = distance / 10;
            double result = distance * 0.01;
            float result2 = (float) result;
            holder.tvDistance.setText(context.getResources().getString(R.string.shop_distance) + result2 + context.getResources().getString(R.string.shop_km));

        } else {
            holder.tvDistance.setText(context.getResources().getString(R.string.shop_distance) + distance + context.getResources().getString(R.string.shop_m));
        }

        // The select button gets the same colour and text on every row.
        holder.tvSelect.setBackgroundColor(context.getResources().getColor(R.color.color_14CEE2));
        holder.tvSelect.setText(context.getResources().getString(R.string.select_current));


        // Listeners are reassigned on every getView, so a recycled row's handlers use the current
        // position rather than the one the row was first shown for.
        holder.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Stores the flag in the record and redraws, so the next getView for this
                    // position takes the collapsed branch. Any JSONException is only printed.
                    getItem(position).put("isOpen", false);
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        holder.llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    getItem(position).put("isOpen", true);
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // Passes the raw phone value, without the label or the call suffix shown in
                    // the text.
                    onClickListener.phoneClick(getItem(position).optString("phone"));
                }
            }
        });

        holder.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.addressClick(getItem(position).optString("shop_address"));
                }
            }
        });

        holder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // Unlike the other callbacks, which receive record fields, this one receives
                    // the list position.
                    onClickListener.selectClick(position);
                }
            }
        });

        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onClickListener != null) {
                    // Passes offline_shop_id, or an empty string if the record lacks it.
                    onClickListener.shopClick(getItem(position).optString("offline_shop_id"));
                }
            }
        });


        return view;

    }


    /**
     * Builds one string from before + after. It colours [0, before.length()) with color_3A and the
     * rest with color_99. For example, before "Tel：" (4 chars) and after "123" colour indices 0–3
     * and 4–6 respectively.
     */
    private void textShowUtil(TextView textView, String before, String after) {
        SpannableString spannableString = new SpannableString(before + after);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_3A)), 0, before.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_99)), before.length(), (before + after).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Replaces any previous listener; passing null stops clicks from being forwarded.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Holds the row's views so recycled rows skip repeated lookups; ButterKnife.bind fills the
     * fields in the constructor.
     */
    static public class ViewHolder {
        @BindView(R.id.iv_shop_header)
        CircleImageView ivShopHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_inventor)
        TextView tvInventor;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time_1)
        TextView tvTime1;
        @BindView(R.id.ll_open)
        LinearLayout llOpen;
        @BindView(R.id.tv_time_closed)
        LinearLayout tvTimeClosed;
        @BindView(R.id.tv_time_2)
        TextView tvTime2;
        @BindView(R.id.ll_close)
        LinearLayout llClose;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_select)
        TextView tvSelect;
        @BindView(R.id.ll_all)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for row taps; the adapter only forwards values and does not dial, copy or navigate
     * itself.
     */
    public interface OnClickListener {

        void phoneClick(String phone);

        void addressClick(String address);

        void selectClick(int position);

        void shopClick(String offlineShopId);
    }
}
