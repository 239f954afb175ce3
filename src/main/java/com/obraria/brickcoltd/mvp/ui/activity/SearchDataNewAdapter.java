/*
 * Binds a JSONArray of goods records to cards inflated from item_search_data_new. setList swaps in
 * a new array and refreshes every row, and getItemCount reports that array's length.
 * onBindViewHolder reads one record per row to choose the labels, price, sales text and badges,
 * sizes each card to half the screen width minus 16dp, and loads the image. It also attaches a
 * click handler that reports the record's "id" to the listener registered through
 * setOnClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.utils.DensityUtil;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;

public class SearchDataNewAdapter extends RecyclerView.Adapter<SearchDataNewAdapter.ViewHolder> {
    /**
     * Starts as an empty array, so getItemCount returns 0 and nothing is bound until setList is
     * called.
     */
    JSONArray list = new JSONArray();

    /**
     * Keeps the given array reference and calls notifyDataSetChanged, so every visible row rebinds
     * against the new data.
     */
    public void setList(JSONArray list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private Context context;
    private LayoutInflater mInflater;


    /**
     * The inflater is built once here for onCreateViewHolder, and context is kept for string
     * resources and the screen-width lookup in onBindViewHolder.
     */
    public SearchDataNewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    //item点击事件
    private OnClickListener onClickListener;

    /**
     * Receives the clicked record's "id" as text; optString yields an empty string when the key is
     * absent.
     */
    public interface OnClickListener {
        void onClick(String fid);
    }

    @Override
    public int getItemCount() {
        return list.length();
    }

    /**
     * Resolves each child view once per inflated item, so later rebinds reuse these references
     * instead of searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGoods;
        TextView tvName;
        TextView tvPrice;
        TextView tvSellNum;
        LinearLayout llAll;
        SunLineaLayoutView sll;
        View leftView;
        View rightView;
        LinearLayout ll_end;
        LinearLayout ll_out;
        TextView tvBeOpen;
        TextView tvTipNew;
        LinearLayout llTipNew;
        TextView tvNameTag;
        LinearLayout llGoodsType;
        TextView tvGoodsType;
        FrameLayout flAll;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSellNum = itemView.findViewById(R.id.tv_sell_num);
            llAll = itemView.findViewById(R.id.ll_all);
            sll = itemView.findViewById(R.id.sll);
            leftView = itemView.findViewById(R.id.view_left);
            rightView = itemView.findViewById(R.id.view_right);
            ll_end = itemView.findViewById(R.id.ll_end);
            ll_out = itemView.findViewById(R.id.ll_out);
            tvBeOpen = itemView.findViewById(R.id.tv_be_open);
            tvTipNew = itemView.findViewById(R.id.tv_tip_new);
            llTipNew = itemView.findViewById(R.id.ll_tip_new);
            tvNameTag = itemView.findViewById(R.id.tv_name_tag);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSellNum = itemView.findViewById(R.id.tv_sell_num);
            llAll = itemView.findViewById(R.id.ll_all);
            sll = itemView.findViewById(R.id.sll);
            leftView = itemView.findViewById(R.id.view_left);
            rightView = itemView.findViewById(R.id.view_right);
            ll_end = itemView.findViewById(R.id.ll_end);
            ll_out = itemView.findViewById(R.id.ll_out);
            tvBeOpen = itemView.findViewById(R.id.tv_be_open);
            llGoodsType = itemView.findViewById(R.id.ll_goods_type);
            tvGoodsType = itemView.findViewById(R.id.tv_goods_type);
            tvTipNew = itemView.findViewById(R.id.tv_tip_new);
            llTipNew = itemView.findViewById(R.id.ll_tip_new);
            flAll = itemView.findViewById(R.id.fl_all);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = mInflater.inflate(R.layout.item_search_data_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // optString returns "" for a missing key and the text "null" for a JSON null, so both
        // cases hide the delivery-tag box instead of showing a blank or literal "null".
        if (TextUtils.isEmpty(list.optJSONObject(position).optString("goods_delivery_tag"))
                || "null".equals(list.optJSONObject(position).optString("goods_delivery_tag"))) {
            holder.llGoodsType.setVisibility(View.GONE);
        } else {
            holder.llGoodsType.setVisibility(View.VISIBLE);
            holder.tvGoodsType.setText(list.optJSONObject(position).optString("goods_delivery_tag"));
        }
        // Follows the same empty-or-"null" rule for the sub-station label, which is passed to the
        // custom view through setSunName.
        if (TextUtils.isEmpty(list.optJSONObject(position).optString("sub_station_tag"))
                || list.optJSONObject(position).optString("sub_station_tag").equals("null")) {
            holder.sll.setVisibility(View.GONE);
        } else {
            holder.sll.setVisibility(View.VISIBLE);
            holder.sll.setSunName(list.optJSONObject(position).optString("sub_station_tag"));

        }

        // The price string is appended as received after the currency resource, with no number
        // formatting.
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + list.optJSONObject(position).optString("price"));
        // optInt defaults to 0, so a record without sale_is_hide shows its sales count formatted
        // through circle_sale_price; any nonzero value shows the hidden-sales text.
        if (list.optJSONObject(position).optInt("sale_is_hide") == 0) {
            holder.tvSellNum.setText(String.format(context.getResources().getString(R.string.circle_sale_price), list.optJSONObject(position).optString("sale")));
        } else {
            holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));
        }
        // Non-star-signed records get the plain name. Star-signed ones go through
        // StringUtils.setTopTitle and always show hidden-sales text, which overrides whatever the
        // sale_is_hide branch set above.
        if (list.optJSONObject(position).optInt("is_star_signing") == 0) {
            holder.tvName.setText(list.optJSONObject(position).optString("name"));
            holder.ll_end.setVisibility(View.GONE);
        } else {
            StringUtils.setTopTitle(holder.tvName, list.optJSONObject(position).optString("name"));
            holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));
            // ll_end is only shown for star-signed items; other items always hide it.
            if (list.optJSONObject(position).optInt("is_end_buy") == 1) {
                holder.ll_end.setVisibility(View.VISIBLE);
            } else {
                holder.ll_end.setVisibility(View.GONE);
            }
        }


        // The name tag uses the same empty-or-"null" test as the other optional labels.
        if (TextUtils.isEmpty(list.optJSONObject(position).optString("tag_str")) || "null".equals(list.optJSONObject(position).optString("tag_str"))) {
            holder.tvNameTag.setVisibility(View.GONE);
        } else {
            holder.tvNameTag.setVisibility(View.VISIBLE);
            holder.tvNameTag.setText(list.optJSONObject(position).optString("tag_str"));
        }


        // The not-yet-open badge needs both is_presale_goods == 1 and presale_start_status == 0; a
        // record missing either field reads as 0 through optInt.
        if (list.optJSONObject(position).optInt("is_presale_goods") == 1 && list.optJSONObject(position).optInt("presale_start_status") == 0) {
            holder.tvBeOpen.setVisibility(View.VISIBLE);
        } else {
            holder.tvBeOpen.setVisibility(View.GONE);
        }

        // The out-of-stock layer is only shown for non-presale goods; a missing or zero
        // inventory counts as sold out.
        if (list.optJSONObject(position).optInt("is_presale_goods") != 1) {
            if (list.optJSONObject(position).optInt("inventory") > 0) {
                holder.ll_out.setVisibility(View.GONE);
            } else {
                holder.ll_out.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_out.setVisibility(View.GONE);
        }

        String imgUrl = list.optJSONObject(position).optString("img_url");
        // For example, on a 1080px-wide screen where 16dp converts to 48px, both values below come
        // to (1080 - 48) / 2 = 516px.
        int paddingLeft = DensityUtil.dp2px(16);//item左右的总边距

        int itemWidth = (DensityUtil.getScreenWidth(context) - paddingLeft) / 2;//item宽度
        // The height equals the width, so the image area is always square.
        int itemHeight = (DensityUtil.getScreenWidth(context) - paddingLeft) / 2;//item高度

        // Fresh params are created on every bind, so a recycled holder always takes the current
        // screen width; only the width is fixed here, and the height wraps its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = itemWidth;

        holder.llAll.setLayoutParams(layoutParams);

        // The frame around the image gets the same square size as the image.
        LinearLayout.LayoutParams layoutParamsFl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsFl.width = itemWidth;
        layoutParamsFl.height = itemHeight;
        holder.flAll.setLayoutParams(layoutParamsFl);

        FrameLayout.LayoutParams paramsFl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsFl.width = itemWidth;
        paramsFl.height = itemHeight;
        holder.ivGoods.setLayoutParams(paramsFl);
        // Loads imgUrl into the resized image view, passing a transparent color resource.
        GlideWithLineUtils.setImageWithLine(context, holder.ivGoods, imgUrl, 0, 2, R.color.transparent);

        //声明一个布局参数对象
        LinearLayout.LayoutParams layoutParamsType = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //覆盖原有属性
        layoutParamsType.width = itemWidth;
        holder.llGoodsType.setLayoutParams(paramsFl);
        // Caps the delivery-tag text at the card width so a long tag cannot run past the card.
        holder.tvGoodsType.setMaxWidth(itemWidth);

        //点击事件
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the click happens, so a listener set after binding still
                // receives clicks; with no listener set, clicks do nothing.
                if (null != onClickListener) {
                    // Uses the position captured when this row was bound to look up the record.
                    onClickListener.onClick(list.optJSONObject(position).optString("id"));
                }
            }
        });
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
