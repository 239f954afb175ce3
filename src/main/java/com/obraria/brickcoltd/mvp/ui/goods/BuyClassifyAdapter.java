/*
 * A `ListView` adapter over goods beans. Count and items come straight from the caller's list,
 * which is held by reference. `getView` reuses rows through a tagged `ViewHolder`, then sets each
 * label from the bean: delivery tag, station tag, price, sales text, name style, presale badge,
 * stock overlay and image. Tapping a row passes the item's id as a string to the listener
 * registered with `setOnClickListener`.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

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
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import java.util.ArrayList;
import java.util.List;

public class BuyClassifyAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty initial list is replaced by the constructor argument. Later changes to the
     * caller's list show up here, but only after `notifyDataSetChanged`.
     */
    private List<GetCateGoodsPageBean.DataBean.DataListBean> list=new ArrayList<>() ;
    private OnClickListener onClickListener;
    /**
     * Holds the caller's list itself, so `getCount` and `getItem` always reflect its current
     * contents.
     */
    public BuyClassifyAdapter(Context context, List<GetCateGoodsPageBean.DataBean.DataListBean> mList) {
        this.context = context;
        this.list = mList;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the list element directly; positions outside the list throw from `List.get`.
     */
    @Override
    public GetCateGoodsPageBean.DataBean.DataListBean getItem(int position) {
        if (list.size() == 0) {
            return list.get(position);
        } else {
            return list.get(position);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a new row only when none is recycled. Because rows are reused, each
        // visibility below has to be set explicitly, or a previous item's state would show.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_buy_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty or null delivery tag hides the whole tag container rather than showing a blank
        // label.
        if (TextUtils.isEmpty(getItem(position).getGoods_delivery_tag())){
            holder.llGoodsType.setVisibility(View.GONE);
        }else{
            holder.llGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText(getItem(position).getGoods_delivery_tag());
        }

        // The literal text "null" is treated like an empty value, so the station tag is hidden for
        // it as well.
        if (!TextUtils.isEmpty(getItem(position).getSub_station_tag()) && !getItem(position).getSub_station_tag().equals("null")) {
            holder.sll.setVisibility(View.VISIBLE);
            holder.sll.setSunName(getItem(position).getSub_station_tag());
        } else {
            holder.sll.setVisibility(View.GONE);
        }
            // The price is shown after the `index_rmb` string resource; for example, price "9.90"
            // is appended directly to that prefix.
            holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + getItem(position).getPrice());

        // `sale_is_hide` == 0 fills the `circle_sale_price` format with the sale count; any other
        // value shows the hidden-sales text.
        if (getItem(position).getSale_is_hide()==0) {

               holder.tvSellNum.setText(String.format(context.getResources().getString(R.string.circle_sale_price),(""+getItem(position).getSale())));
         } else {
            holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));
        }
        // A nonzero `is_star_signing` styles the name through `StringUtils.setTopTitle` and
        // replaces the sales text with the hidden-sales text, even when `sale_is_hide` is 0.
        if (getItem(position).getIs_star_signing() == 0) {
            holder.tvName.setText(getItem(position).getName());
            holder.llEnd.setVisibility(View.GONE);
        } else {
            StringUtils.setTopTitle(holder.tvName, getItem(position).getName());
            holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));


            // `llEnd` is shown here when `is_end_buy` is 1; ordinary items hide it.
            if (getItem(position).getIs_end_buy() == 1){
                holder.llEnd.setVisibility(View.VISIBLE);
            }else {
                holder.llEnd.setVisibility(View.GONE);
            }
        }

        // The `tvBeOpen` badge is shown only for presale goods (`is_presale_goods` == 1) whose
        // `presale_start_status` is 0.
        if (getItem(position).getIs_presale_goods() == 1) {
            if (getItem(position).getPresale_start_status() == 0) {
                holder.tvBeOpen.setVisibility(View.VISIBLE);
            } else {
                holder.tvBeOpen.setVisibility(View.GONE);

            }
        } else {
            holder.tvBeOpen.setVisibility(View.GONE);

        }


        // For non-presale goods the stock overlay is shown when inventory is 0 or less. For
        // presale goods `llOut` is hidden.
        if (getItem(position).getIs_presale_goods() != 1) {
            if (getItem(position).getInventory() > 0) {
                holder.llOut.setVisibility(View.GONE);
            } else {
                holder.llOut.setVisibility(View.VISIBLE);

            }
        } else {
            holder.llOut.setVisibility(View.GONE);
        }
            String img_url = getItem(position).getImg_url();

        // Loads the image into `ivGoods` with a transparent colour resource as the last argument.
        GlideWithLineUtils.setImageWithLine(context, holder.ivGoods, img_url, 0f, 8f, R.color.transparent);

        // A new listener is attached on each bind and captures this row's position. The listener
        // field is read at click time, so `setOnClickListener` may be called after rows are drawn.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClick(String.valueOf(getItem(position).getId()));
                }

            }
        });

        return convertView;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener= onClickListener;
    }
    /**
     * Receives the tapped item's id converted to a string.
     */
    public interface OnClickListener {
        void onClick(String id);


    }



    /**
     * Holds the row's views, bound once when the row is inflated and reused whenever the row is
     * recycled.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;
        @BindView(R.id.ll_out)
        LinearLayout llOut;
        @BindView(R.id.tv_be_open)
        TextView tvBeOpen;
        @BindView(R.id.sll)
        SunLineaLayoutView sll;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sell_num)
        TextView tvSellNum;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.ll_goods_type)
        LinearLayout llGoodsType;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



}
