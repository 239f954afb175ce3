/*
 * Lists typed address beans, one row per element, with the position as the id and a null list
 * counted as empty. getView reuses a recycled row's holder and writes the recipient line, the
 * joined address and the default icon. It then routes the default, delete, edit and whole-row taps
 * to the OnClickListener by position. setIsDeliveEdit switches a mode in which rows whose phone
 * zone is "82" are dimmed and their whole-row tap is turned off, and it redraws at once.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.AddressListByUserIdBean;

import java.util.List;

/**
 * Rows of the old address list (AddressManagerActivity), the typed twin of
 * address/AddressManagerNewAdapter: recipient and phone, address, default marker, and edit,
 * delete, set-default and row taps passed on by position. With isDeliveEdit, rows in zone "82"
 * are dimmed and cannot be picked.
 */
public class AddressManagerAdapter extends BaseAdapter {

    private Context context;
    private List<AddressListByUserIdBean.DataBean> list;
    private OnClickListener onClickListener;
    /**
     * Starts as false, so every row is fully shown and tappable until setIsDeliveEdit(true) is
     * called.
     */
    private boolean isDeliveEdit = false;

    public AddressManagerAdapter(Context context, List<AddressListByUserIdBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setIsDeliveEdit(boolean isDeliveEdit) {
        this.isDeliveEdit = isDeliveEdit;
        // Redraws so that rows already on screen pick up or drop the dimming right away.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public AddressListByUserIdBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_address_manager, null);
            holder = new ViewHolder(convertView);
            // The holder is kept in the tag so that recycled rows skip the seven view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressListByUserIdBean.DataBean item = getItem(position);
        // Joins the parts with two spaces each; name "A", zone "1" and phone "5550100" show as "A
        // +1  5550100".
        holder.tvPhone.setText(item.getName() + "  +" + item.getPhone_zone() + "  " + item.getSend_phone());
        // The address and the detail are joined with no separator between them.
        holder.tvAddress.setText(item.getAddress() + item.getAddress_detail());
        holder.ivDef.setImageResource(item.getIs_default() == 1 ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);
        // The listeners are set again on each bind so that a recycled row reports its current
        // position.
        holder.llDef.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.defClick(position);
            }
        });
        holder.tvDelete.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.delClick(v, position);
            }
        });
        holder.tvEdit.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.editClick(position);
            }
        });
        holder.llAll.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.allClick(position);
            }
        });
        // This has to run after setOnClickListener on llAll, because setting a listener makes a
        // view clickable again. "82".equals avoids a NullPointerException when the zone is null.
        // Only the whole-row tap is turned off, so default, edit and delete stay live. Both
        // branches set alpha and clickability, because a recycled row keeps the state of the row
        // it showed before.
        if (isDeliveEdit && "82".equals(item.getPhone_zone())) {
            holder.llAll.setAlpha(0.4f);
            holder.llAll.setClickable(false);
        } else {
            holder.llAll.setClickable(true);
            holder.llAll.setAlpha(1);
        }
        return convertView;
    }

    public interface OnClickListener {
        void defClick(int position);

        void allClick(int position);

        void delClick(View view, int position);

        void editClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ViewHolder {
        TextView tvPhone;
        TextView tvAddress;
        ImageView ivDef;
        LinearLayout llDef;
        TextView tvEdit;
        TextView tvDelete;
        LinearLayout llAll;

        ViewHolder(View view) {
            tvPhone = view.findViewById(R.id.tv_phone);
            tvAddress = view.findViewById(R.id.tv_address);
            ivDef = view.findViewById(R.id.iv_def);
            llDef = view.findViewById(R.id.ll_def);
            tvEdit = view.findViewById(R.id.tv_edit);
            tvDelete = view.findViewById(R.id.tv_delete);
            llAll = view.findViewById(R.id.ll_all);
        }
    }
}
