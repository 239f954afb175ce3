/*
 * Adapts a list of address-change records to rows in a list view, one row per record. getView
 * inflates a row only when no recycled view is offered and keeps its ViewHolder in the view's tag.
 * It then styles a state banner from the record's status, picks a payment label from its pay type,
 * and fills in price, time, and old and new contact details. The list given to the constructor is
 * stored by reference, not copied.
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
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderEditAddressListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this default list, so getCount reads whatever list the caller
     * passed in.
     */
    private List<GetPayOrderAddressListBean.DataBean.ListBean> listBeans=new ArrayList<>();

    public OrderEditAddressListAdapter(Context context, List<GetPayOrderAddressListBean.DataBean.ListBean> listBeans) {
        this.context=context;
        this.listBeans=listBeans;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public GetPayOrderAddressListBean.DataBean.ListBean getItem(int position) {
        // An empty list yields null instead of an exception, and any other out-of-range position
        // throws from List.get. getView only asks for positions below getCount, so the list is
        // never empty there.
        if (listBeans.size()==0){
            return null;
        }
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id follows the slot rather than the record when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already has its holder in the tag, so view lookups happen only once per
        // inflated row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_edit_address_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Status 1 hides the banner, while 0 and 2 show it with their own background, text colour
        // and icon. Any other value changes nothing, so a recycled row keeps the banner styling of
        // the item it last showed.
        int status=getItem(position).getStatus();
        if (status==1){
            holder.llState.setVisibility(View.GONE);
        }else if (status==0){
            holder.llState.setVisibility(View.VISIBLE);
            holder.llState.setBackgroundColor(context.getResources().getColor(R.color.color_address_waite_bg));
            holder.tvStateName.setTextColor(context.getResources().getColor(R.color.color_address_waite_text));
            holder.tvStateDes.setTextColor(context.getResources().getColor(R.color.color_address_waite_text));
            holder.ivState.setBackgroundResource(R.mipmap.ic_order_adress_white);
        } else if (status==2){
            holder.llState.setVisibility(View.VISIBLE);
            holder.llState.setBackgroundColor(context.getResources().getColor(R.color.color_address_fail_bg));
            holder.tvStateName.setTextColor(context.getResources().getColor(R.color.color_address_fail_text));
            holder.tvStateDes.setTextColor(context.getResources().getColor(R.color.color_address_fail_text));
            holder.ivState.setBackgroundResource(R.mipmap.ic_order_adress_fail);
        }

        // The state texts are set for every status, including when the banner is hidden.
        holder.tvStateName.setText(getItem(position).getStatus_title());
        holder.tvStateDes.setText(getItem(position).getStatus_content());
        // The price is the currency string followed by the raw pay price, with no formatting of
        // the number.
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb)+getItem(position).getPay_price());


        // Pay type 1 and 2 select the two payment labels. Any other value leaves the previous text
        // in place on a recycled row.
        int payType=getItem(position).getPay_type();
        if (payType==1){
            holder.tvPayType.setText(context.getResources().getString(R.string.wechat_pay));
        }else if (payType==2){
            holder.tvPayType.setText(context.getResources().getString(R.string.alipay_pay));
        }

        holder.tvPayTime.setText(getItem(position).getAdd_time());

        // Name and phone are joined by one space, so name "A" with phone "123" shows as "A 123".
        holder.tvOldName.setText(getItem(position).getOld_name()+" "+getItem(position).getOld_send_phone());
        holder.tvOldAddress.setText(getItem(position).getOld_address());

        holder.tvNewName.setText(getItem(position).getNew_name()+" "+getItem(position).getNew_send_phone());
        holder.tvNewAddress.setText(getItem(position).getNew_address());


        return convertView;
    }

    /**
     * Fields are package-private so the generated binding class can assign them directly.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.tv_state_name)
        TextView tvStateName;
        @BindView(R.id.tv_state_des)
        TextView tvStateDes;
        @BindView(R.id.ll_state)
        LinearLayout llState;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_name)
        TextView tvOldName;
        @BindView(R.id.tv_old_address)
        TextView tvOldAddress;
        @BindView(R.id.tv_new_name)
        TextView tvNewName;
        @BindView(R.id.tv_new_address)
        TextView tvNewAddress;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;
        ViewHolder(View view) {
            // ButterKnife.bind fills every annotated field from the row view. The Unbinder it
            // returns is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
