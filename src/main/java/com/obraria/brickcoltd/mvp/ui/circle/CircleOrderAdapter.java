/*
 * Shows a JSON array of orders as list rows. Each row shows the order number, the state text and
 * the first entry of the order's goods list. goods_list is read as text and parsed again on every
 * bind. Its first element supplies the title, thumbnail and property description, while the price
 * and count come from order-level totals. Rows reuse inflated views through a ViewHolder tag. Both
 * the row tap and the copy icon report to a single listener interface.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleOrderAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array = new JSONArray();
    private OnClickListener onClickListener;


    /**
     * itemClick receives the whole order object; copyClick receives only the order_num text.
     */
    public interface OnClickListener {
        void itemClick(JSONObject jsonObject);

        void copyClick(String orderNumber);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CircleOrderAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // An empty array gives null. Otherwise optJSONObject returns null for an out-of-range
        // index or a non-object entry.
        if (array.length() == 0) {
            return null;
        }
        return array.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh row is inflated and tagged with its holder; a recycled row reuses the holder
        // from its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_order_circle, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();
        String id = getItem(position).optString("id");
        String orderNumber = getItem(position).optString("order_num");
        String state = getItem(position).optString("state");
        String stateText = getItem(position).optString("state_text");
        // optString returns a nested array as its JSON text, so parsing this string works whether
        // the field holds a real array or an array encoded as a string.
        String goodsList = getItem(position).optString("goods_list");
        // This local array shadows the adapter's field. Below, array means the goods of this one
        // order, while getItem still reads the field.
        JSONArray array = new JSONArray();
        try {
            array = new JSONArray(goodsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array.length() == 0) {
            array.put(new JSONObject());
        }
        // Only the first goods entry supplies the title, thumbnail and description shown in the
        // row.
        String title = array.optJSONObject(0).optString("goods_name");
        String property = array.optJSONObject(0).optString("property");
        JSONArray proArray;
        String des = "";
        // property is itself a JSON array of name/value objects. Each pair is concatenated with no
        // space, and pairs are joined by two dashes. For example,
        // [{name:Color,value:Red},{name:Size,value:L}] gives ColorRed--SizeL.
        if (!TextUtils.isEmpty(property)) {
            try {
                proArray = new JSONArray(property);
            } catch (JSONException e) {
                // A property string that fails to parse leaves des empty, and the row still binds.
                proArray = null;
                e.printStackTrace();
            }
            if (proArray != null && proArray.length() > 0) {
                for (int i = 0; i < proArray.length(); i++) {
                    // While des is still empty, the pair starts it. So if an earlier pair produced
                    // empty text, the next one is also written without a leading separator.
                    if (TextUtils.isEmpty(des)) {
                        des = proArray.optJSONObject(i).optString("name") + proArray.optJSONObject(i).optString("value");
                    } else {
                        des = des + "--" + proArray.optJSONObject(i).optString("name") + proArray.optJSONObject(i).optString("value");
                    }
                }
            }
        }
        String thumb = array.optJSONObject(0).optString("thumb");
        String price = array.optJSONObject(0).optString("price");
        String allCount = getItem(position).optString("goods_counts");
        String count = array.optJSONObject(0).optString("count");
        String allPrice = getItem(position).optString("total_price");
        String allTotalPrice = getItem(position).optString("delivery_fee");

        holder.tvOrderNum.setText(orderNumber);
        holder.tvOrderState.setText(stateText);
        GlideWithLineUtils.setImage(context, holder.ivHeader, thumb);
        holder.tvTitle.setText(title);
        holder.tvDes.setText(des);
        // The row shows the order's total_price, not the first item's price.
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + " " + allPrice);
        // goods_counts is the count for the whole order, shown with an x prefix, e.g. 3 becomes
        // x3.
        holder.tvCount.setText("x" + allCount);
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.itemClick(getItem(position));
                }
            }
        });
        // Passes only the order number; what copying means is decided by the listener.
        holder.ivOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.copyClick(orderNumber);
                }
            }
        });
        return view;
    }

    /**
     * Holds the nine child views of an order row, looked up once per inflated view.
     */
    public static class ViewHolder {
        LinearLayout llAll;
        TextView tvOrderNum;
        ImageView ivOrderCopy;
        TextView tvOrderState;
        ImageView ivHeader;
        TextView tvTitle;
        TextView tvDes;
        TextView tvPrice;
        TextView tvCount;

        ViewHolder(View view) {
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
            tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
            ivOrderCopy = (ImageView) view.findViewById(R.id.iv_order_copy);
            tvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            ivHeader = (ImageView) view.findViewById(R.id.iv_header);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDes = (TextView) view.findViewById(R.id.tv_des);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCount = (TextView) view.findViewById(R.id.tv_count);


        }
    }
}
