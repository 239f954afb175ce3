/*
 * Backs a single-choice list of reason rows, each built from a DataBean's title with a tick icon.
 * One field, selectPos, holds the chosen row. A tap on a row writes that field and redraws the
 * list, so only one row ever shows the selected icon. Callers read the choice back through
 * getSelectPos, or preset it with setSelectPos before the list is shown.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherTypeListBean;

import java.util.List;

/**
 * Single-choice list of the after-sales reasons in the apply popup; a tap on a row makes it the
 * selected one, and getSelectPos tells which (-1 for none).
 */
public class OtherOrderApplyAdapter extends BaseAdapter {
    private Context context;
    private List<GetSalesAfterOtherTypeListBean.DataBean> list;
    /**
     * -1 matches no position, so every row starts with the unselected icon until a row is tapped
     * or set.
     */
    private int selectPos = -1;

    public OtherOrderApplyAdapter(Context context, List<GetSalesAfterOtherTypeListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index without redrawing, so a caller changing it after the list is on screen
     * must also call notifyDataSetChanged.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are never reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetSalesAfterOtherTypeListBean.DataBean getItem(int position) {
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
            convertView = View.inflate(context, R.layout.item_other_order_apply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(getItem(position).getTitle());
        // Both icon states are set on every bind because a recycled row may still show the icon
        // from the row it last displayed.
        holder.ivSelect.setImageResource(position == selectPos ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound; the full redraw clears
                // the tick from the row that held it before.
                selectPos = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        LinearLayout llAll;
        TextView tvName;
        ImageView ivSelect;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            tvName = view.findViewById(R.id.tv_name);
            ivSelect = view.findViewById(R.id.iv_select);
        }
    }
}
