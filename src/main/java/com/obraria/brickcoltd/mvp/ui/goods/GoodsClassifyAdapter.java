/*
 * Turns a list of category goods entries into list view rows, one row per entry, each inflated
 * from item_goods_classify. getView reuses a recycled row when one is offered, takes its
 * ViewHolder from the view tag, and then resets each part of the row from the current item, so
 * nothing from the row's previous item remains. A tap on a row passes its position to the listener
 * set with setOnClickListener; with no listener set, taps do nothing. The constructor keeps the
 * caller's list reference, so later changes to that list show after notifyDataSetChanged.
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

public class GoodsClassifyAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list, so a null argument would make getCount throw.
     */
    private List<GetCateGoodsPageBean.DataBean.DataListBean> list = new ArrayList<>();
    private OnClickListener onClickListener;

    public GoodsClassifyAdapter(Context context, List<GetCateGoodsPageBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns list.get(position) whatever the list size, so a position outside 0 to getCount()-1
     * throws IndexOutOfBoundsException.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods_classify, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String url = getItem(position).getImg_url();
        // The image loads on each bind, so a recycled row shows the picture of its current item.
        GlideWithLineUtils.setImage(context, holder.ivHeader, url);
        // The branch tag bar is hidden when the tag is null, empty or the literal text "null"; a
        // tag of "null" reaches the inner branch and sets sll to GONE.
        if (TextUtils.isEmpty(getItem(position).getSub_station_tag())) {
            holder.sll.setVisibility(View.GONE);
        } else {
            if (getItem(position).getSub_station_tag().equals("null")) {
                holder.sll.setVisibility(View.GONE);
            } else {
                holder.sll.setVisibility(View.VISIBLE);
                holder.sll.setSunName(getItem(position).getSub_station_tag());
            }
        }
        // The price is appended unformatted to the index_rmb string.
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + getItem(position).getPrice());
        // A value of 1 shows the hidden-sales text. Any other value formats the sale count into
        // circle_sale_price, but the count is passed as a String, so that resource needs a string
        // placeholder.
        if (getItem(position).getSale_is_hide() == 1) {
            holder.tvSaleNum.setText(context.getResources().getString(R.string.index_hidden_sales));
        } else {
            String sale = context.getResources().getString(R.string.circle_sale_price);
            holder.tvSaleNum.setText(String.format(sale, getItem(position).getSale() + ""));
        }
        // For star-signed items the sale text from above is overwritten with the hidden-sales
        // text, and the end marker shows only on this branch.
        if (getItem(position).getIs_star_signing() == 0) {
            holder.tvName.setText(getItem(position).getName());
            holder.llEnd.setVisibility(View.GONE);
        } else {
            //要顶格
            StringUtils.setTopTitle(holder.tvName, getItem(position).getName());
            holder.tvSaleNum.setText(context.getResources().getString(R.string.index_hidden_sales));
            if (getItem(position).getIs_end_buy() == 1) {
                holder.llEnd.setVisibility(View.VISIBLE);
            } else {
                holder.llEnd.setVisibility(View.GONE);
            }
        }
        // The opening label shows only when the presale flag is 1 and the presale start status is
        // 0.
        if (getItem(position).getIs_presale_goods() == 1 && getItem(position).getPresale_start_status() == 0) {
            holder.tvOpen.setVisibility(View.VISIBLE);
        } else {
            holder.tvOpen.setVisibility(View.GONE);
        }
        // The out-of-stock row shows only for non-presale goods; it is hidden for presale items.
        if (getItem(position).getIs_presale_goods() != 1) {
            if (getItem(position).getInventory() > 0) {
                holder.llOut.setVisibility(View.GONE);
            } else {
                holder.llOut.setVisibility(View.VISIBLE);
            }
        } else {
            holder.llOut.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so the captured position always belongs to the row's
        // current item and never to its earlier use.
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

    /**
     * Holds a row's child views once per inflated row, found by ButterKnife.bind in the
     * constructor.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_sale_num)
        TextView tvSaleNum;
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.sll)
        SunLineaLayoutView sll;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;
        @BindView(R.id.ll_out)
        LinearLayout llOut;
        @BindView(R.id.tv_be_open)
        TextView tvOpen;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int num);
    }
}
