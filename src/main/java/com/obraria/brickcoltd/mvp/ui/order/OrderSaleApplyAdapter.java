/*
 * Shows each after-sales type's title beside a check icon and keeps at most one chosen row in
 * selectPos. A tap stores the position and redraws the list. Nothing is reported to a listener, so
 * the owner reads getSelectPos when it needs the choice.
 */
package com.obraria.brickcoltd.mvp.ui.order;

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
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterTypeListNBean;

import java.util.List;

/**
 * The after-sales types an application can take. A tap marks the row chosen; the popup reads the choice with getSelectPos (-1 for none).
 */
public class OrderSaleApplyAdapter extends BaseAdapter {
    private Context context;
    private List<GetSalesAfterTypeListNBean.DataBean> list;
    /**
     * -1 matches no position, so no type is marked until a tap or setSelectPos.
     */
    private int selectPos = -1;

    public OrderSaleApplyAdapter(Context context, List<GetSalesAfterTypeListNBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The list is not redrawn here. Follow with notifyDataSetChanged if the rows are visible.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because it is read directly on every call.
        return list.size();
    }

    @Override
    public GetSalesAfterTypeListNBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_select_reason, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(getItem(position).getTitle());
        // The icon is set either way on every bind, so recycled rows never carry a stale mark.
        holder.ivSelect.setImageResource(position == selectPos ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with selectPos -1, tapping row 1 sets it to 1, and the redraw marks
                // only row 1.
                selectPos = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
