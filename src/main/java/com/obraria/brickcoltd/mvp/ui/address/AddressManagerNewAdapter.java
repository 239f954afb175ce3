/*
 * Displays a JSONArray of address objects as list rows. Each row shows the recipient and phone,
 * the address with the country name in front, and a default marker. Four tap targets pass the row
 * position to one OnClickListener that the host supplies. When isDeliveEdit is on, rows whose
 * phone_zone is "82" are dimmed and made non-clickable, and setIsDeliveEdit redraws the visible
 * rows.
 */
package com.obraria.brickcoltd.mvp.ui.address;

import android.content.Context;
import android.text.TextUtils;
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

public class AddressManagerNewAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty default is replaced in the constructor by the caller's array reference, so the
     * host can change that array and then call notifyDataSetChanged.
     */
    private JSONArray list = new JSONArray();
    private OnClickListener onClickListener;
    /**
     * Read in getView on every bind, so a change takes effect only after the notifyDataSetChanged
     * in setIsDeliveEdit.
     */
    private boolean isDeliveEdit = false;

    public AddressManagerNewAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    public void setIsDeliveEdit(boolean isDeliveEdit){
        this.isDeliveEdit = isDeliveEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public JSONObject getItem(int i) {
        // Returns null only for an empty array; optJSONObject also gives null for an index out of
        // range or an entry that is not an object.
        if (list.length() == 0) {
            return null;
        }
        return list.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the array is reordered.
        return i;
    }

    /**
     * Each inflated row gets one holder, stored as the view's tag; ButterKnife.bind fills the
     * annotated fields when the holder is constructed.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_def)
        ImageView ivDef;
        @BindView(R.id.ll_def)
        LinearLayout llDef;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_all)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row reuses its holder, so every bind below must reset all view state,
        // including alpha and clickability.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_address_manager, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalViewHolder = viewHolder;

        // For example, name "A", phone_zone "82" and send_phone "1012345678" give "A  +82
        // 1012345678".
        finalViewHolder.tvPhone.setText(getItem(position).optString("name") + "  +"+getItem(position).optString("phone_zone")+"  "+getItem(position).optString("send_phone"));

        // The two parts are joined with no separator between them.
        String address = getItem(position).optString("address")+getItem(position).optString("address_detail");
        String country_name = getItem(position).optString("country_name");
        // Android's optString returns the text "null" for a JSON null, so both that text and an
        // empty value fall back to the address alone.
        if (TextUtils.isEmpty(country_name)||country_name.equals("null")){
            finalViewHolder.tvAddress.setText(address);
        }else{
            finalViewHolder.tvAddress.setText(country_name+address);
        }

        // Only is_default == 1 shows the selected icon; a missing key makes optInt return 0, which
        // shows the unselected icon.
        if (getItem(position).optInt("is_default") == 1) {
            finalViewHolder.ivDef.setImageResource(R.mipmap.ic_cart_selected);
        } else {
            finalViewHolder.ivDef.setImageResource(R.mipmap.ic_cart_no_select);
        }

        // Listeners are set again on every bind so the captured position matches the row a
        // recycled view now shows; the null check lets rows be tapped before a listener is set.
        finalViewHolder.llDef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.defClick(position);
                }
            }
        });
        finalViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Unlike the other callbacks, delete also passes the tapped view.
                    onClickListener.delClick(v, position);
                }
            }
        });
        finalViewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.editClick(position);
                }
            }
        });

        finalViewHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.allClick(position);
                }
            }
        });

        //接口参数	类型	备注
        //id	number	地址id
        //name	string	收件人
        //address_detail	string	收货地址立体
        //address	string	城市
        //send_phone	string	电话
        //user_id	number	用户id
        //phone_zone	number	手机区号

        if (isDeliveEdit&&"82".equals(getItem(position).optString("phone_zone"))){
            // This runs after setOnClickListener, which makes llAll clickable again, so the
            // disabled state only holds because of this order.
            finalViewHolder.llAll.setAlpha(0.4f);
            finalViewHolder.llAll.setClickable(false);
        }else {
            // Both properties must be restored here, or a recycled row that was disabled would
            // stay dimmed and inert.
            finalViewHolder.llAll.setClickable(true);
            finalViewHolder.llAll.setAlpha(1);
        }

        return convertView;
    }

    public interface OnClickListener {
        void defClick(int position);

        void delClick(View view, int position);

        void editClick(int position);

        void allClick(int position);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
