/*
 * Binds a JSONArray of circle posts to rows of item_circle_list. Each row shows the author, level
 * badges, text, counts and a coloured type tag, plus one attachment section chosen by
 * link_type_id: picture, goods or order. The array is swapped in whole through setList or
 * refreshItem. onBindViewHolder reads every field from it with opt accessors and builds new child
 * adapters for the order goods and the horizontal rvZan list on each bind. Taps on any part of a
 * row go, with the bound position, to the one OnClickListener the host registers; with none set,
 * taps do nothing.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.base.baselibrary.view.MyRecyclerView;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.fragment.MallBannerHotAdapter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;

import pl.droidsonroids.gif.GifImageView;

public class CircleRvAdapter extends RecyclerView.Adapter<CircleRvAdapter.ViewHolder> {


    private MallBannerHotAdapter adapter;
    /**
     * Starts as an empty array, so getItemCount returns 0 before the first setList. The adapter
     * keeps the caller's array reference itself, not a copy.
     */
    JSONArray list = new JSONArray();

    private LayoutInflater mInflater;
    private Context context;

    public CircleRvAdapter(Context context) {

        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Replaces the whole data set and rebinds every visible row, which suits posts being added,
     * removed or reordered.
     */
    public void setList(JSONArray jsonArray) {
        list = jsonArray;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new array but rebinds only row pos. The caller must pass an array whose other
     * entries match what is already shown at the same indices; otherwise those rows keep old
     * content until they are next bound.
     */
    public void refreshItem(JSONArray jsonArray, int pos) {
        list = jsonArray;
        notifyItemChanged(pos);

    }



    @Override
    public int getItemCount() {
        return list.length();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the root's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.item_circle_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Every field is read with optString and similar calls, so a missing key shows an empty
        // string rather than throwing; the entry at position itself is assumed to be a JSON
        // object.
        holder.tvContent.setText(list.optJSONObject(position).optString("content"));
        holder.tvZanNum.setText(list.optJSONObject(position).optString("praise_count"));
        holder.tvShareNum.setText(list.optJSONObject(position).optString("share_count"));
        if (list.optJSONObject(position).optJSONObject("user_info") != null) {
            //头像昵称等级
            holder.icHeader.setImageDrawable(null);
            // The old avatar was cleared just above, so a recycled row does not keep showing the
            // previous author's picture while the new one loads through GlideWithLineUtils.
            if (holder.icHeader.getDrawable() == null) {
                GlideWithLineUtils.setImage(context, holder.icHeader, list.optJSONObject(position).optJSONObject("user_info").optString("head_img_url"));
            }
            holder.tvName.setText(list.optJSONObject(position).optJSONObject("user_info").optString("nick_name"));
            // optInt also returns 0 when grade_level is missing or not numeric, and 0 is treated
            // as level 1.
            int LVL = list.optJSONObject(position).optJSONObject("user_info").optInt("grade_level");
            if (LVL == 0) {
                LVL = 1;
            }

            // Levels 1 to 5 each pick a vip_0N image for ivLevelType and a matching
            // ic_circle_level_N background for tvLevel; for example, grade_level 3 gives vip_03
            // and ic_circle_level_3. Any other level leaves idV at 0, so ivLevelType is cleared.
            int idV = 0;
            switch (LVL) {
                default:
                    break;
                case 1:
                    idV = R.mipmap.vip_01;
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_1);
                    break;
                case 2:
                    idV = R.mipmap.vip_02;
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_2);
                    break;
                case 3:
                    idV = R.mipmap.vip_03;
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_3);
                    break;
                case 4:
                    idV = R.mipmap.vip_04;
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_4);
                    break;

                case 5:
                    idV = R.mipmap.vip_05;
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_5);
                    break;
            }
            holder.ivLevelType.setImageResource(idV);
        } else {
            // Without user_info the author views are blanked because a recycled holder may still
            // carry another post's avatar, name and badges; resource id 0 removes a background or
            // image.
            holder.icHeader.setImageDrawable(null);
            holder.tvName.setText("");
            holder.tvLevel.setBackgroundResource(0);
            holder.ivLevelType.setImageResource(0);
        }
        holder.tvTime.setText(list.optJSONObject(position).optString("add_time"));
        holder.tvType.setText(list.optJSONObject(position).optString("type_name"));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A new rounded rectangle with a 5 dp radius is built on each bind because each post can
        // carry its own type_color.
        drawable.setCornerRadius(DensityUtil.dp2px(5));
        //设置颜色
        String color4 = list.optJSONObject(position).optString("type_color");
        // optString gives an empty string for a missing key, and a JSON null can come back as the
        // text null; both fall back to the default colour. Any other value must be a format
        // Color.parseColor accepts, such as #RRGGBB, or parseColor throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(color4) || color4.equals("null") || color4.equals("")) {
            color4 = "#14CEE2";
        }
        drawable.setColor(Color.parseColor(color4));
        holder.tvType.setBackground(drawable);
        // link_type_id 1 shows the picture section, 2 the goods section, and any other value,
        // including 0 for a missing key, the order section. Each branch sets all four visibility
        // flags because a recycled row may have shown another type.
        if (list.optJSONObject(position).optInt("link_type_id") == 1) {
            //图片
            holder.llImage.setVisibility(View.VISIBLE);
            holder.llGoods.setVisibility(View.GONE);
            holder.llOrder.setVisibility(View.GONE);
            holder.icLogo.setVisibility(View.GONE);
            // Same empty-drawable check as the avatar, after clearing the recycled holder's old picture.
            holder.img1.setImageDrawable(null);
            if (holder.img1.getDrawable() == null) {
                GlideWithLineUtils.setImageWithLine(context, holder.img1, list.optJSONObject(position).optString("img_url"), 0, 8, R.color.transparent);

            }

        } else if (list.optJSONObject(position).optInt("link_type_id") == 2) {
            //商品
            holder.llImage.setVisibility(View.GONE);
            holder.llGoods.setVisibility(View.VISIBLE);
            holder.llOrder.setVisibility(View.GONE);
            holder.icLogo.setVisibility(View.GONE);
            holder.ivGoodsHeader.setImageDrawable(null);
            if (holder.ivGoodsHeader.getDrawable() == null) {
                // For link_type_id 2, goods_info is expected to be present. Its thumb is loaded
                // with the same GlideWithLineUtils arguments as the post picture.
                GlideWithLineUtils.setImageWithLine(context, holder.ivGoodsHeader, list.optJSONObject(position).optJSONObject("goods_info").optString("thumb"), 0, 8, R.color.transparent);
            }
            // The tag view is shown only for a tag that is non-empty and not the text null.
            if (TextUtils.isEmpty(list.optJSONObject(position).optJSONObject("goods_info").optString("sub_station_tag")) || list.optJSONObject(position).optJSONObject("goods_info").optString("sub_station_tag").equals("null")) {
                holder.sll.setVisibility(View.GONE);
            } else {
                holder.sll.setVisibility(View.VISIBLE);
                holder.sll.setSunName(list.optJSONObject(position).optJSONObject("goods_info").optString("sub_station_tag"));
            }
            holder.tvGoodsName.setText(list.optJSONObject(position).optJSONObject("goods_info").optString("name"));
            // The price string is shown as received after a yuan sign, with no formatting or
            // rounding here.
            holder.tvSalePrice.setText("¥ " + list.optJSONObject(position).optJSONObject("goods_info").optString("price"));
            // Only the string 1 in sale_is_hide swaps the sold count for a fixed label. Any other
            // value, or a missing key, shows the sale count between a fixed prefix and suffix.
            if (list.optJSONObject(position).optJSONObject("goods_info").optString("sale_is_hide").equals("1")) {
                holder.tvSaleNum.setText("销量隐藏");
            } else {
                holder.tvSaleNum.setText("已售" + list.optJSONObject(position).optJSONObject("goods_info").optString("sale") + "件");
            }


        } else {
            holder.llImage.setVisibility(View.GONE);
            holder.llGoods.setVisibility(View.GONE);
            holder.llOrder.setVisibility(View.VISIBLE);
            // icLogo is shown for every post that is neither picture nor goods, even when the
            // order section is hidden below for lack of order_info.
            holder.icLogo.setVisibility(View.VISIBLE);
            // Without order_info the order section is hidden.
            if (list.optJSONObject(position).optJSONObject("order_info") != null) {
                JSONArray goodsList = list.optJSONObject(position).optJSONObject("order_info").optJSONArray("goods_list");
                if (goodsList == null) goodsList = new JSONArray();
                JSONArray newLIst = new JSONArray();
                // At most the first three goods are shown; a missing goods_list counts as empty.
                if (goodsList.length() > 3) {
                    // With a goods_list of 5 items, indices 0, 1 and 2 are copied, and goodsList
                    // then refers to the 3-item copy; a list of 3 or fewer items passes through
                    // unchanged.
                    for (int i = 0; i < 3; i++) {
                        newLIst.put(goodsList.optJSONObject(i));
                    }
                    goodsList = newLIst;
                }
                holder.tvOrderNum.setText(list.optJSONObject(position).optJSONObject("order_info").optString("order_num"));
                holder.tvOrderState.setText(list.optJSONObject(position).optJSONObject("order_info").optString("order_state_text"));
                // order_state is handed to CIrcleOrderGoodsAdapter together with the trimmed goods
                // list.
                int orderState = list.optJSONObject(position).optJSONObject("order_info").optInt("order_state");
                holder.tvTotalNum.setText("共" + list.optJSONObject(position).optJSONObject("order_info").optString("goods_counts") + "件 小计：");
                holder.tvAllPrice.setText(list.optJSONObject(position).optJSONObject("order_info").optString("total_price"));
                holder.tvDeliveryFee.setText("(含运费：¥" + list.optJSONObject(position).optJSONObject("order_info").optString("delivery_fee") + ")");
                // A new goods adapter is attached on each bind, replacing the one left from the
                // recycled row, so its listener reports this row's position.
                CIrcleOrderGoodsAdapter goodsAdapter = new CIrcleOrderGoodsAdapter(context, goodsList, orderState);

                holder.lvOrderGoods.setAdapter(goodsAdapter);
                goodsAdapter.notifyDataSetChanged();
                holder.lvOrderGoods.invalidate();
                goodsAdapter.setOnClickListener(new CIrcleOrderGoodsAdapter.OnClickListener() {
                    @Override
                    public void allClick(String id) {
                        // A goods-row tap is reported upward as orderClick for the whole post, and
                        // the goods id passed in is not forwarded.
                        if (onClickListener!=null){
                            onClickListener.orderClick(position);

                        }
                    }
                });
            } else {
                holder.llOrder.setVisibility(View.GONE);
            }

        }

        // The list is passed to CircleRvZanAdapter as read, which may be null when the key is
        // missing; a new layout manager and adapter are set on each bind.
        JSONArray zanList = list.optJSONObject(position).optJSONArray("praise_type_list");
        holder.rvZan.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CircleRvZanAdapter rvZanAdapter = new CircleRvZanAdapter(context, zanList);
        holder.rvZan.setAdapter(rvZanAdapter);
        rvZanAdapter.setOnClickListener(new CircleRvZanAdapter.OnClickListener() {
            @Override
            public void allClick(String id, int state) {
                if (onClickListener != null) {
                    // Forwards the id and state reported by the rvZan item, together with this
                    // post's position.
                    onClickListener.zanItemClick(position, id, state);
                }
            }
        });
        // Each listener captures the position of this bind. Both setList and refreshItem trigger a
        // rebind, which replaces the listeners with ones holding the new position.
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.goodsClick(position);
                }
            }
        });

        holder.llImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片
                if (onClickListener != null) {
                    onClickListener.imgClick(position);
                }
            }
        });
        // llAll covers the row, but taps on children that have their own listeners, such as
        // llGoods or icHeader, go to those listeners instead.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.allClick(position);
                }

            }
        });
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.shareClick(position);
                }
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.moreClick(position);
                }
            }
        });
        holder.icHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.userClick(position);
                }
            }
        });


    }


    /**
     * Finds each child view once per inflated row, so binding avoids repeated lookups. Every cast
     * must match the view type in item_circle_list, or construction throws ClassCastException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llAll;
        CircleImageView icHeader;
        TextView tvName;
        TextView tvLevel;
        TextView tvTime;
        TextView tvType;
        ImageView img1;
        LinearLayout llImage;
        ImageView ivGoodsHeader;
        SunLineaLayoutView sll;
        TextView tvGoodsName;
        LinearLayout llGoods;
        TextView tvOrderNum;
        TextView tvOrderState;
        LinearLayout llOrderGoods;
        ListViewChangeView lvOrderGoods;
        TextView tvTotalNum;
        TextView tvAllPrice;
        TextView tvDeliveryFee;
        LinearLayout llOrder;
        ImageView ivZan;
        TextView tvZanNum;
        LinearLayout llZan;
        ImageView ivShare;
        TextView tvShareNum;
        LinearLayout llShare;
        ImageView ivMore;
        TextView tvContent;
        LinearLayout llUser;
        GifImageView ivLevelType;
        TextView tvSalePrice;
        TextView tvSaleNum;
        LinearLayout llZanList;
        MyRecyclerView rvZan;
        ImageView icLogo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
            icHeader = (CircleImageView) itemView.findViewById(R.id.ic_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_level);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            img1 = (ImageView) itemView.findViewById(R.id.img_1);
            llImage = (LinearLayout) itemView.findViewById(R.id.ll_image);
            ivGoodsHeader = (ImageView) itemView.findViewById(R.id.iv_goods_header);
            sll = (SunLineaLayoutView) itemView.findViewById(R.id.sll);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            llGoods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
            tvOrderNum = (TextView) itemView.findViewById(R.id.tv_order_num);
            tvOrderState = (TextView) itemView.findViewById(R.id.tv_order_state);
            llOrderGoods = (LinearLayout) itemView.findViewById(R.id.ll_order_goods);
            lvOrderGoods = (ListViewChangeView) itemView.findViewById(R.id.lv_order_goods);
            tvTotalNum = (TextView) itemView.findViewById(R.id.tv_total_num);
            tvAllPrice = (TextView) itemView.findViewById(R.id.tv_all_price);
            tvDeliveryFee = (TextView) itemView.findViewById(R.id.tv_delivery_fee);
            llOrder = (LinearLayout) itemView.findViewById(R.id.ll_order);
            ivZan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tvZanNum = (TextView) itemView.findViewById(R.id.tv_zan_num);
            llZan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            ivShare = (ImageView) itemView.findViewById(R.id.iv_share);
            tvShareNum = (TextView) itemView.findViewById(R.id.tv_share_num);
            llShare = (LinearLayout) itemView.findViewById(R.id.ll_share);
            ivMore = (ImageView) itemView.findViewById(R.id.iv_more);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            llUser = (LinearLayout) itemView.findViewById(R.id.ll_user);
            ivLevelType = (GifImageView) itemView.findViewById(R.id.iv_level_type);
            tvSalePrice = (TextView) itemView.findViewById(R.id.tv_sale_price);
            tvSaleNum = (TextView) itemView.findViewById(R.id.tv_sale_num);
            llZanList = (LinearLayout) itemView.findViewById(R.id.ll_zan_list);
            rvZan = (MyRecyclerView) itemView.findViewById(R.id.rv_zan);
            icLogo = (ImageView) itemView.findViewById(R.id.ic_logo);

        }
    }

    /**
     * Null until setOnClickListener is called; every tap handler in onBindViewHolder checks for
     * null before calling it.
     */
    private OnClickListener onClickListener;

    /**
     * Each pos is an index into list, so the host can read the tapped post with optJSONObject(pos)
     * on the array it passed in.
     */
    public interface OnClickListener {
        void allClick(int pos);

        void userClick(int pos);

        void goodsClick(int pos);

        void orderClick(int pos);

        void imgClick(int pos);

        /**
         * typeName and type receive the id and state that CircleRvZanAdapter reports for the
         * tapped rvZan item.
         */
        void zanItemClick(int pos, String typeName, int type);

        void shareClick(int pos);

        void moreClick(int pos);
    }

    /**
     * Handlers read this field when a tap happens, so a listener set after rows are bound still
     * receives their taps.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
