/*
 * Lists region calling codes from a typed bean list, one row per element, with the position as the
 * id and a null list counted as empty. getView inflates a row only when none is recycled and finds
 * its three views again on every bind. It writes the region name and the plus-prefixed code, and
 * sets a tap that reports the position to the listener stored by setOnClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetPhoneCodeBean;

import java.util.List;

/**
 * Rows of the country calling-code list (CountryAccountActivity): the region's name and its
 * "+code"; a tapped row's position goes to the listener.
 */
public class CountryAccountAdapter extends BaseAdapter {

    private Context context;
    private List<GetPhoneCodeBean.DataBean> list;
    private OnClickListener onClickListener;

    public CountryAccountAdapter(Context context, List<GetPhoneCodeBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetPhoneCodeBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_country_account, null);
        }
        // No holder is used, so these lookups run on every bind, for recycled rows as well as new
        // ones.
        LinearLayout llAll = convertView.findViewById(R.id.ll_all);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvCode = convertView.findViewById(R.id.tv_code);
        tvName.setText(getItem(position).getName());
        // The plus sign is added here, so the bean's code is expected without one; "44" shows as
        // "+44".
        tvCode.setText("+" + getItem(position).getCode());
        // This is set again on each bind, so a recycled row reports the position it now shows.
        llAll.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(position);
            }
        });
        return convertView;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
