/*
 * Binds a JSONArray of circle posts to RecyclerView rows inflated from item_circle_list, with one
 * JSONObject per row. Callers pass the array in through setList, setListNoRefresh or refreshItem,
 * which differ only in what they tell RecyclerView to redraw. onBindViewHolder then reads the
 * row's counters, user info, post type and one attachment, and fills the holder's views from them.
 * The attachment is chosen by link_type_id: a picture, a goods card or an order card, with the
 * other two hidden. Taps on the row's parts go to one shared OnClickListener as the row's
 * position, and are dropped while that listener is null.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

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
import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.circle.CIrcleOrderGoodsAdapter;
import com.obraria.brickcoltd.mvp.ui.fragment.MallBannerHotAdapter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each bind rewrites the holder's views from the row's JSONObject. The else branches clear or hide
 * what a row does not use, because RecyclerView hands back holders that still show an earlier row.
 */
public class CircleRvAdapter extends RecyclerView.Adapter<CircleRvAdapter.ViewHolder>  {

    /**
     * Starts as an empty array, so getItemCount returns 0 before any setter runs. The setters
     * store the caller's array itself, and passing null to them would make getItemCount throw.
     */
    JSONArray list = new JSONArray();
    private LayoutInflater mInflater;
    private MallBannerHotAdapter adapter;
    /**
     * Used to read string resources in onBindViewHolder and as the context for image loading and
     * the nested order-goods adapter.
     */
    private Context context;
    /**
     * The click handlers read this field when a tap happens, not when the row is bound. A listener
     * set after rows are bound still gets their taps, and while it is null every tap is ignored.
     */
    private OnClickListener onClickListener;

    public CircleRvAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Replaces the data and redraws all rows, so it is the only setter here that tells
     * RecyclerView about a change in item count or order.
     */
    public void setList(JSONArray list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Swaps the data without notifying RecyclerView. The caller must notify afterwards, or visible
     * rows keep the old array's content until they are rebound.
     */
    public void setListNoRefresh(JSONArray list){
        this.list = list;
    }

    /**
     * Swaps in the whole array but redraws only row i. Other rows keep their old views until they
     * are rebound, and a change in item count is not reported.
     */
    public void refreshItem(JSONArray list,int i) {
        this.list = list;
        notifyItemChanged(i);
    }

    @Override
    public int getItemCount() {
        return list.length();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so that the layout's params are resolved against it.
        View view = mInflater.inflate(R.layout.item_circle_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CircleRvAdapter.ViewHolder holder, int position) {
        // Each entry must be a JSONObject, because optJSONObject returns null otherwise and this
        // first access would throw. Missing string fields show as empty text through optString.
        holder.tvContent.setText(list.optJSONObject(position).optString("content"));
        holder.tvShareNum.setText(list.optJSONObject(position).optString("share_count"));
        // The three counters share one rule. A count of 0 or less, which includes a missing field,
        // shows only the label; otherwise the number is put in front, e.g. praise_count 12 gives
        // 12 directly followed by the like label.
        int likeNum = list.optJSONObject(position).optInt("praise_count");
        if (likeNum <= 0) {
            holder.tvZanNum.setText(context.getResources().getString(R.string.circle_like));
        } else {
            holder.tvZanNum.setText(likeNum + context.getResources().getString(R.string.circle_like));
        }
        int lCollection = list.optJSONObject(position).optInt("collect_count");
        if (lCollection <= 0) {
            holder.tvShoucangnum.setText(context.getResources().getString(R.string.collection));
        } else {
            holder.tvShoucangnum.setText(lCollection + context.getResources().getString(R.string.collection));
        }
        int comment = list.optJSONObject(position).optInt("comment_count");
        if (comment <= 0) {
            holder.tvPinglunNum.setText(context.getResources().getString(R.string.comment));
        } else {
            holder.tvPinglunNum.setText(comment + context.getResources().getString(R.string.comment));
        }
        // Only the value 1 selects the ic_circle_shoucanged_new icon. Any other value, including a
        // missing field read as 0, selects ic_circle_shoucang_new.
        if (list.optJSONObject(position).optInt("user_is_collect") == 1) {
            holder.ivShoucang.setImageResource(R.mipmap.ic_circle_shoucanged_new);
        } else {
            holder.ivShoucang.setImageResource(R.mipmap.ic_circle_shoucang_new);
        }
        // Same rule for user_is_praise and the like icon.
        if (list.optJSONObject(position).optInt("user_is_praise") == 1) {
            holder.ivZan.setImageResource(R.mipmap.ic_circle_zaned_new);
        } else {
            holder.ivZan.setImageResource(R.mipmap.ic_circle_zan_new);
        }
        // Without user_info, the header, name and level views are cleared so a recycled holder
        // does not show the previous post's user.
        if (list.optJSONObject(position).optJSONObject("user_info") != null) {
            // The avatar is loaded on every bind, so a recycled holder shows this post's avatar.
            GlideWithLineUtils.setImage(context, holder.icHeader, list.optJSONObject(position).optJSONObject("user_info").optString("head_img_url"));
            holder.tvName.setText(list.optJSONObject(position).optJSONObject("user_info").optString("nick_name"));
            int codelevel = list.optJSONObject(position).optJSONObject("user_info").optInt("grade_level");
            // A grade_level of 0, which is also what a missing field gives, is shown as level 1.
            if (codelevel == 0) codelevel = 1;
            int level = 0;
            // Levels 1 to 5 each set a tvLevel background and a matching vip icon. Any other value
            // leaves level at 0, so the icon below is cleared and tvLevel keeps whatever
            // background it already had.
            switch (codelevel) {
                case 1:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_1);
                    level = R.mipmap.vip_01;
                    break;
                case 2:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_2);
                    level = R.mipmap.vip_02;
                    break;
                case 3:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_3);
                    level = R.mipmap.vip_03;
                    break;
                case 4:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_4);
                    level = R.mipmap.vip_04;
                    break;
                case 5:
                    holder.tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_5);
                    level = R.mipmap.vip_05;
                    break;
            }
            holder.ivLevelType.setImageResource(level);
        } else {
            holder.icHeader.setImageDrawable(null);
            holder.tvName.setText("");
            holder.tvLevel.setBackgroundResource(0);
            holder.ivLevelType.setImageResource(0);
        }

        // Shows the publish label directly followed by add_time as sent, with no date formatting.
        holder.tvTime.setText(context.getResources().getString(R.string.publish_at) + list.optJSONObject(position).optString("add_time"));
        holder.tvType.setText(list.optJSONObject(position).optString("type_name"));
        int type_id = list.optJSONObject(position).optInt("type_id");
        // type_id values without a case clear ivType.
        switch (type_id) {
            case 1:
                holder.ivType.setImageResource(R.mipmap.ic_circle_zhuanmai);
                break;
            case 2:
                holder.ivType.setImageResource(R.mipmap.ic_circle_pinche);
                break;
            case 3:
                holder.ivType.setImageResource(R.mipmap.ic_circle_chuwu);
                break;
            case 4:
                holder.ivType.setImageResource(R.mipmap.ic_circle_shouwu);
                break;
            case 10:
                holder.ivType.setImageResource(R.mipmap.ic_circle_guangfang);
                break;
            default:
                holder.ivType.setImageDrawable(null);
                break;
        }
        // A new rounded rectangle is built on each bind because its color depends on the row's
        // type_color. The 5 dp radius is converted to pixels for the screen density.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtil.dp2px(5));
        String typeColor = list.optJSONObject(position).optString("type_color");
        // An empty or missing value, or the literal text null, falls back to a fixed default. Any
        // other value must be a color that Color.parseColor accepts, such as #RRGGBB, or that call
        // throws.
        if (TextUtils.isEmpty(typeColor) || typeColor.equals("null") || typeColor.equals("")) {
            typeColor = "#14CEE2";
        }
        drawable.setColor(Color.parseColor(typeColor));
        holder.tvType.setBackground(drawable);
        //1图片  2商品  3订单
        if (list.optJSONObject(position).optInt("link_type_id") == 1) {
            // Only the picture block is shown here. icLogo is hidden in this branch and in the
            // goods branch, and shown only in the order branch.
            holder.llImage.setVisibility(View.VISIBLE);
            holder.llGoods.setVisibility(View.GONE);
            holder.llOrder.setVisibility(View.GONE);
            holder.icLogo.setVisibility(View.GONE);
            // As with the avatar, the image is loaded on every bind, so a recycled holder shows
            // this post's picture.
            GlideWithLineUtils.setImageWithLine(context, holder.img1, list.optJSONObject(position).optString("img_url"), 0, 8, R.color.transparent);
        } else if (list.optJSONObject(position).optInt("link_type_id") == 2) {
            // If goods_info is absent, all three attachment blocks end up hidden for this row.
            holder.llImage.setVisibility(View.GONE);
            holder.llOrder.setVisibility(View.GONE);
            holder.icLogo.setVisibility(View.GONE);
            if (list.optJSONObject(position).optJSONObject("goods_info") == null) {
                holder.llGoods.setVisibility(View.GONE);
            } else {
                holder.llGoods.setVisibility(View.VISIBLE);
                // The goods thumbnail loads through the same rounded-corner call, with the same
                // arguments, as the single picture.
                GlideWithLineUtils.setImageWithLine(context, holder.ivGoodsHeader, list.optJSONObject(position).optJSONObject("goods_info").optString("thumb"), 0, 8, R.color.transparent);
                // A sub_station_tag that is empty or the literal text null hides the sll tag view;
                // otherwise the tag text is shown in it.
                if (TextUtils.isEmpty(list.optJSONObject(position).optJSONObject("goods_info").optString("sub_station_tag")) || list.optJSONObject(position).optJSONObject("goods_info").optString("sub_station_tag").equals("null")) {
                    holder.sll.setVisibility(View.GONE);
                } else {
                    holder.sll.setVisibility(View.VISIBLE);
                    holder.sll.setSunName(list.optJSONObject(position).optJSONObject("goods_info").optString("sub_station_tag"));
                }
                holder.tvGoodsName.setText(list.optJSONObject(position).optJSONObject("goods_info").optString("name"));
                // The price string is shown exactly as sent, after the currency label and one
                // space.
                holder.tvSalePrice.setText(context.getResources().getString(R.string.index_rmb) + " " + list.optJSONObject(position).optJSONObject("goods_info").optString("price"));
                // Only the string "1" replaces the sales figure with the hidden-sales text. Any
                // other value, or a missing field, shows sale as sent.
                if (list.optJSONObject(position).optJSONObject("goods_info").optString("sale_is_hide").equals("1")) {
                    holder.tvSaleNum.setText(context.getResources().getString(R.string.index_hidden_sales));
                } else {
                    holder.tvSaleNum.setText(list.optJSONObject(position).optJSONObject("goods_info").optString("sale"));
                }
            }
        } else {
            // Any other link_type_id, including a missing field read as 0, is treated as an order
            // post.
            holder.llImage.setVisibility(View.GONE);
            holder.llGoods.setVisibility(View.GONE);
            holder.icLogo.setVisibility(View.VISIBLE);
            if (list.optJSONObject(position).optJSONObject("order_info") != null) {
                holder.llOrder.setVisibility(View.VISIBLE);

                // If order_info has no goods_list, an empty array is used instead.
                JSONArray array = list.optJSONObject(position).optJSONObject("order_info").optJSONArray("goods_list");
                if (array == null) array = new JSONArray();
                JSONArray array1 = new JSONArray();
                // Only the first three goods are shown. With five items, indexes 0 to 2 are copied
                // into array1, which then replaces array; with three or fewer the original array
                // is used as it is.
                if (array.length() > 3) {
                    for (int i = 0; i < 3; i++) {
                        array1.put(array.optJSONObject(i));
                    }
                    array = array1;
                }
                // The order-number label and a full-width colon come before order_num.
                holder.tvOrderNum.setText(context.getResources().getString(R.string.order_nums) + "：" + list.optJSONObject(position).optJSONObject("order_info").optString("order_num"));
                holder.tvOrderState.setText(list.optJSONObject(position).optJSONObject("order_info").optString("order_state_text"));
                int orderState = list.optJSONObject(position).optJSONObject("order_info").optInt("order_state");
                // order_total_num and order_fee_contain are used as format patterns, and
                // goods_counts and delivery_fee fill them as strings.
                holder.tvTotalNum.setText(String.format(context.getResources().getString(R.string.order_total_num),list.optJSONObject(position).optJSONObject("order_info").optString("goods_counts")));
                holder.tvAllPrice.setText(list.optJSONObject(position).optJSONObject("order_info").optString("total_price"));
                holder.tvDeliveryFee.setText(String.format(context.getResources().getString(R.string.order_fee_contain),list.optJSONObject(position).optJSONObject("order_info").optString("delivery_fee")));
                // A new nested adapter is created on every bind from the trimmed goods and
                // order_state, so the inner list never keeps a previous row's goods.
                CIrcleOrderGoodsAdapter adapter = new CIrcleOrderGoodsAdapter(context, array,orderState);
                holder.lvOrderGoods.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                holder.lvOrderGoods.invalidate();
                // Any tap the inner adapter reports is forwarded as orderClick for this row; the
                // message it passes is dropped.
                adapter.setOnClickListener(new CIrcleOrderGoodsAdapter.OnClickListener() {
                    @Override
                    public void allClick(String msg) {
                        if (onClickListener != null)
                            onClickListener.orderClick(position);
                    }
                });
            } else {
                holder.llOrder.setVisibility(View.GONE);
            }
        }


        // The handlers below are attached again on every bind and capture this bind's position. A
        // tap therefore reports the index the row had when it was last bound, even if the data
        // moved later without a rebind.
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.goodsClick(position);
            }
        });
        holder.llImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.imgClick(position);
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.allClick(position);
            }
        });
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.shareClick(position);
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.moreClick(position);
            }
        });
        holder.icHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                    onClickListener.userClick(position);
            }
        });
        // Collect and like also pass their container view, so the listener gets the tapped view
        // together with the position.
        holder.llShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.shoucangClick(holder.llShoucang,position);
                }
            }
        });
        holder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.zanClick(holder.llZan,position);
                }
            }
        });

    }


    /**
     * Looks each child view up once, when the holder is created, so every bind reuses the same
     * references. Each cast assumes item_circle_list declares that id with that view class.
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
        TextView tvGoodsType;
        LinearLayout llGoods;
        TextView tvOrderNum;
        TextView tvOrderState;
        LinearLayout llOrderGoods;
        ListViewChangeView lvOrderGoods;
        TextView tvTotalNum;
        TextView tvAllPrice;
        TextView tvDeliveryFee;
        LinearLayout llOrder;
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
        ImageView icLogo;
        ImageView ivType;
        LinearLayout llZan;
        ImageView ivZan;
        TextView tvZanNum;
        LinearLayout llShoucang;
        TextView tvShoucangnum;
        ImageView ivShoucang;
        LinearLayout llPinglun;
        TextView tvPinglunNum;
        public ViewHolder(View view) {
            super(view);
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
            icHeader = (CircleImageView) view.findViewById(R.id.ic_header);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvLevel = (TextView) view.findViewById(R.id.tv_level);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            img1 = (ImageView) view.findViewById(R.id.img_1);
            llImage = (LinearLayout) view.findViewById(R.id.ll_image);
            ivGoodsHeader = (ImageView) view.findViewById(R.id.iv_goods_header);
            sll = (SunLineaLayoutView) view.findViewById(R.id.sll);
            tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            llGoods = (LinearLayout) view.findViewById(R.id.ll_goods);
            tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
            tvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
            llOrderGoods = (LinearLayout) view.findViewById(R.id.ll_order_goods);
            lvOrderGoods = (ListViewChangeView) view.findViewById(R.id.lv_order_goods);
            tvTotalNum = (TextView) view.findViewById(R.id.tv_total_num);
            tvAllPrice = (TextView) view.findViewById(R.id.tv_all_price);
            tvDeliveryFee = (TextView) view.findViewById(R.id.tv_delivery_fee);
            llOrder = (LinearLayout) view.findViewById(R.id.ll_order);
            ivShare = (ImageView) view.findViewById(R.id.iv_share);
            tvShareNum = (TextView) view.findViewById(R.id.tv_share_num);
            llShare = (LinearLayout) view.findViewById(R.id.ll_share);
            ivMore = (ImageView) view.findViewById(R.id.iv_more);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            llUser = (LinearLayout) view.findViewById(R.id.ll_user);
            ivLevelType = (GifImageView) view.findViewById(R.id.iv_level_type);
            tvSalePrice = (TextView) view.findViewById(R.id.tv_sale_price);
            tvSaleNum = (TextView) view.findViewById(R.id.tv_sale_num);
            llZanList = (LinearLayout) view.findViewById(R.id.ll_zan_list);
            icLogo = (ImageView) view.findViewById(R.id.ic_logo);
            ivType = (ImageView) view.findViewById(R.id.iv_type);
            llZan = (LinearLayout) view.findViewById(R.id.ll_zan);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvZanNum = (TextView) view.findViewById(R.id.tv_zan_num);
            llShoucang = (LinearLayout) view.findViewById(R.id.ll_shoucang);
            tvShoucangnum = (TextView) view.findViewById(R.id.tv_shoucangnum);
            ivShoucang = (ImageView) view.findViewById(R.id.iv_shoucang);
            llPinglun = (LinearLayout) view.findViewById(R.id.ll_pinglun);
            tvPinglunNum = (TextView) view.findViewById(R.id.tv_pinglun_num);
        }
    }

    /**
     * The positions passed to these callbacks index the array most recently handed to the adapter.
     */
    public interface OnClickListener {
        void userClick(int position);

        void allClick(int position);

        void goodsClick(int position);

        void shareClick(int position);

        void moreClick(int position);

        void imgClick(int position);

        void zanItemClick(int position, String status, int zan);

        void shoucangClick(View view,int position);

        void zanClick(View view,int position);

        void orderClick(int position);
    }

    /**
     * Replaces any earlier listener, because one listener serves every row.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
