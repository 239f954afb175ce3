package com.obraria.brickcoltd.mvp.ui.circle;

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

import com.base.baselibrary.view.ListViewChangeView;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * List adapter for circle posts; each row is one of three layouts (image, goods, order) chosen by
 * "link_type_id".
 */
public class CircleListAdapter extends BaseAdapter {

    private Context context;
    private JSONArray array  = new JSONArray();
    /**
     * Holds the holder of the row most recently bound, not a per-row holder; setNewView uses
     * whatever is stored here at that moment.
     */
    private ViewHolder holder;
    private OnClickListener onClickListener;
    private List<String> idList = new ArrayList<>();
    private List<Map<String,View>> adapterList = new ArrayList<>();
    private CIrcleOrderGoodsAdapter orderGoodsAdapter;
    public CircleListAdapter(Context context, JSONArray array) {
        this.context = context;
        this.array = array;

    }


    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int i) {
        if (array.length() == 0) {
            return null;
        }
        return array.optJSONObject(i);
    }

    public void setData(JSONArray array) {

        // Replaces the array reference rather than copying entries, then triggers a full redraw.
        this.array = array;
        notifyDataSetChanged();

    }

    public void setNewView(ImageView ivZan)
    {
        // Writes into the last bound holder only, so it affects whichever row getView handled most
        // recently.
        holder.ivZan = ivZan;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
       holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_circle_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvContent.setText(getItem(position).optString("content"));
        holder.tvZanNum.setText(getItem(position).optString("praise_count"));
        holder.tvShareNum.setText(getItem(position).optString("share_count"));
        if(getItem(position).optInt("user_is_praise")==0)
        {
            holder.ivZan.setImageResource(R.mipmap.ic_circle_zan);
        }
        else
        {
            holder.ivZan.setImageResource(R.mipmap.iv_circle_zaned);
        }
        if(getItem(position).optJSONObject("user_info")!=null)
        {
            // The avatar is loaded on every bind, so a recycled row shows this post's avatar.
            GlideWithLineUtils.setImage(context,holder.icHeader,getItem(position).optJSONObject("user_info").optString("head_img_url"));

            holder.tvName.setText(getItem(position).optJSONObject("user_info").optString("nick_name"));
            int level = getItem(position).optJSONObject("user_info").optInt("grade_level");
            // A missing or zero grade level is shown as level 1.
            if (level == 0)
            {
                level = 1;
            }
            int resId = 0 ;
            // Levels outside 1 to 5 leave the level background unchanged and set resId to 0,
            // clearing the level icon.
            switch (level)
            {
                case 1:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_1);
                    resId = R.mipmap.vip_01;
                    break;
                case 2:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_2);
                    resId = R.mipmap.vip_02;
                    break;
                case 3:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_3);
                    resId = R.mipmap.vip_03;
                    break;
                case 4:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_4);
                    resId = R.mipmap.vip_04;
                    break;
                case 5:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_5);
                    resId = R.mipmap.vip_05;
                    break;
            }

            holder.ivLevelType.setImageResource(resId);
        }
        holder.tvTime.setText(getItem(position).optString("add_time"));
        holder.tvType.setText(getItem(position).optString("type_name"));
        if(getItem(position).optInt("link_type_id") == 1)
        {
            holder.llImage.setVisibility(View.VISIBLE);
            holder.llGoods.setVisibility(View.GONE);
            holder.llOrder.setVisibility(View.GONE);
            // The image is loaded on every bind, so a recycled row shows this post's image.
            GlideWithLineUtils.setImageWithLine(context, holder.img1, getItem(position).optString("img_url"), 0, 8, R.color.transparent);
        }
        else
        if(getItem(position).optInt("link_type_id") == 2)
        {
            holder.llImage.setVisibility(View.GONE);
            holder.llGoods.setVisibility(View.VISIBLE);
            holder.llOrder.setVisibility(View.GONE);
            // For type 2, "goods_info" must be present; a missing object makes every read in
            // this branch throw.
            GlideWithLineUtils.setImageWithLine(context,holder.ivGoodsHeader,getItem(position).optJSONObject("goods_info").optString("thumb"),0,8, R.color.transparent);
            // The literal text "null" is treated like an empty tag, since optString can return it
            // for a JSON null value.
            if(TextUtils.isEmpty(getItem(position).optJSONObject("goods_info").optString("sub_station_tag"))||getItem(position).optJSONObject("goods_info").optString("sub_station_tag").equals("null"))
            {
                holder.sll.setVisibility(View.GONE);
            }
            else
            {
                holder.sll.setVisibility(View.VISIBLE);
                holder.sll.setSunName(getItem(position).optJSONObject("goods_info").optString("sub_station_tag"));
            }
            holder.tvGoodsName.setText(getItem(position).optJSONObject("goods_info").optString("name"));
            holder.tvSalePrice.setText(context.getResources().getString(R.string.index_rmb)+" "+getItem(position).optJSONObject("goods_info").optString("price"));
            // Sales are hidden only when "sale_is_hide" is exactly the string "1".
            if (getItem(position).optJSONObject("goods_info").optString("sale_is_hide").equals("1")) {
                holder.tvSaleNum.setText(context.getResources().getString(R.string.index_hidden_sales));
            }else {
                holder.tvSaleNum.setText(String.format(context.getResources().getString(R.string.circle_sale_price),getItem(position).optJSONObject("goods_info").optString("sale")));
            }

        }
        else
        {

            holder.llImage.setVisibility(View.GONE);
            holder.llGoods.setVisibility(View.GONE);
            holder.llOrder.setVisibility(getItem(position).optJSONObject("order_info")!=null ? View.VISIBLE : View.GONE);
            // Without "order_info" the order block is hidden.
            if(getItem(position).optJSONObject("order_info")!=null)
            {
                JSONArray arrays = getItem(position).optJSONObject("order_info").optJSONArray("goods_list");
                holder.tvOrderNum.setText(getItem(position).optJSONObject("order_info").optString("order_num"));
                holder.tvOrderState.setText(getItem(position).optJSONObject("order_info").optString("order_state_text"));
                int status= getItem(position).optJSONObject("order_info").optInt("order_state");
                holder.tvTotalNum.setText(String.format(context.getResources().getString(R.string.order_total_num),getItem(position).optJSONObject("order_info").optString("goods_counts")));

                holder.tvAllPrice.setText(getItem(position).optJSONObject("order_info").optString("total_price"));
                holder.tvDeliveryFee.setText(String.format(context.getResources().getString(R.string.order_fee_contain),getItem(position).optJSONObject("order_info").optString("delivery_fee")));
                // A new goods adapter is built on every bind of an order row; "order_state" 0 is
                // passed when absent.
                CIrcleOrderGoodsAdapter goodsAdapter = new CIrcleOrderGoodsAdapter(context,arrays,status);
                holder.lvOrderGoods.setAdapter(goodsAdapter);
                goodsAdapter.notifyDataSetChanged();
                holder.lvOrderGoods.invalidate();
            }
        }

        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                {
                    onClickListener.allClick(position);
                }
            }
        });
        final ViewHolder rowHolder = holder;
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                {
                    // The views are read from the holder of this row when the tap happens.
                    onClickListener.zanClick(position,rowHolder.ivZan,rowHolder.tvZanNum,rowHolder.tvShareNum);
                }


            }
        });
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                {
                    onClickListener.shareClick(position);
                }


            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                {
                    onClickListener.moreClick(position);
                }


            }
        });
        holder.icHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null)
                {
                    onClickListener.userClick(position);
                }


            }
        });
        return view;
    }

    /**
     * Fields are bound by ButterKnife from item_circle_list; every id listed must exist in that
     * layout.
     */
    public static class ViewHolder {
        @BindView(R.id.ll_all)
        LinearLayout llAll;
        @BindView(R.id.ic_header)
        CircleImageView icHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.img_1)
        ImageView img1;
        @BindView(R.id.ll_image)
        LinearLayout llImage;
        @BindView(R.id.iv_goods_header)
        ImageView ivGoodsHeader;
        @BindView(R.id.sll)
        SunLineaLayoutView sll;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.ll_goods)
        LinearLayout llGoods;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.ll_order_goods)
        LinearLayout llOrderGoods;
        @BindView(R.id.lv_order_goods)
        ListViewChangeView lvOrderGoods;
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        @BindView(R.id.tv_all_price)
        TextView tvAllPrice;
        @BindView(R.id.tv_delivery_fee)
        TextView tvDeliveryFee;
        @BindView(R.id.ll_order)
        LinearLayout llOrder;
        @BindView(R.id.iv_zan)
        ImageView ivZan;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_zan)
        LinearLayout llZan;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_share_num)
        TextView tvShareNum;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_user)
        LinearLayout llUser;
        @BindView(R.id.iv_level_type)
        GifImageView ivLevelType;
        @BindView(R.id.tv_sale_price)
        TextView tvSalePrice;
        @BindView(R.id.tv_sale_num)
        TextView tvSaleNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnClickListener{
        void allClick(int position);
        void zanClick(int position,ImageView ivZan,TextView tvZan,TextView tvComment);
        void shareClick(int position);
        void moreClick(int position);
        void userClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
