/*
 * Turns a list of coupon beans into list rows, where the row at selectPos shows the selected icon
 * and every other row the unselected one. getView reuses rows through a ButterKnife-bound
 * ViewHolder in the view's tag and fills amount and name from the bean. A tap on a row passes its
 * position to an optional listener.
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
import com.obraria.brickcoltd.mvp.model.entity.GetIsCanCouponListBeam;

import java.util.List;

/**
 * The coupons usable on the order being confirmed; the one at selectPos is marked chosen, a tap
 * reports the row.
 */
public class OrderCouponAdapter extends BaseAdapter {
    private Context context;
    private List<GetIsCanCouponListBeam.DataBean.DataListBean> list;
    /**
     * Set only in the constructor; a value outside 0 to getCount() - 1, such as -1, marks no row.
     */
    private int selectPos;
    private OnClickListener onClickListener;

    public OrderCouponAdapter(Context context, List<GetIsCanCouponListBeam.DataBean.DataListBean> list, int selectPos) {
        this.context = context;
        this.list = list;
        this.selectPos = selectPos;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetIsCanCouponListBeam.DataBean.DataListBean getItem(int position) {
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
            convertView = View.inflate(context, R.layout.item_order_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The index_rmb text is prefixed to the amount as getAmount returns it.
        holder.tvAmount.setText(context.getResources().getString(R.string.index_rmb) + getItem(position).getAmount());
        holder.tvName.setText(getItem(position).getName());
        // Both icons are set explicitly on each bind, so a recycled row keeps no stale mark; with
        // selectPos 2, only the third row shows ic_cart_selected.
        holder.ivSelect.setImageResource(position == selectPos ? R.mipmap.ic_cart_selected : R.mipmap.ic_cart_no_select);
        // Reset on every bind so the tap reports this row's current position.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public static class ViewHolder {
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        /**
         * Binds the four annotated views from the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
