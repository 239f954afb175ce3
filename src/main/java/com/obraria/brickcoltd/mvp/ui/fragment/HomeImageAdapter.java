/*
 * Binds a JSONArray of goods objects to item_home_image cards in a RecyclerView that reports
 * Integer.MAX_VALUE items, so scrolling never reaches an end and each adapter position is mapped
 * back into the array by modulo. For every bound card, fields of the matching JSON object set the
 * tag, price, sales text, title, presale and stock overlays and the image. A tap on the card
 * passes that object's id to the listener given to setOnClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;

public class HomeImageAdapter extends RecyclerView.Adapter<HomeImageAdapter.ViewHolder> {

    /**
     * Supplies string resources and the Glide context; inflation uses the parent's context
     * instead.
     */
    private Context context;
    /**
     * The constructor always overwrites this default with the caller's array, which must hold at
     * least one object because binding takes positions modulo its length.
     */
    private JSONArray list = new JSONArray();
    /**
     * Null until setOnClickListener is called, and taps are ignored while it is null.
     */
    private HomeRvAdapter.OnClickListener onClickListener;

    public HomeImageAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * For example, position 7 with three objects gives realPosition 1. With an empty array the
     * modulo divides by zero and throws ArithmeticException.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item count is unbounded, so wrap around the data for an endless carousel
        int realPosition = position % list.length();

        // optString yields the text "null" for a JSON null, so an empty value and that literal
        // both hide the tag view.
        if (!TextUtils.isEmpty(list.optJSONObject(realPosition).optString("sub_station_tag")) && !list.optJSONObject(realPosition).optString("sub_station_tag").equals("null")) {
            holder.sll.setVisibility(View.VISIBLE);
            holder.sll.setSunName(list.optJSONObject(realPosition).optString("sub_station_tag"));
        } else {
            holder.sll.setVisibility(View.GONE);
        }
        holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + "" + list.optJSONObject(realPosition).optString("price"));
        // optInt returns 0 for a missing key, so the sales count shows unless sale_is_hide is
        // present and non-zero; circle_sale_price is used as a format pattern with the sale text
        // as its only argument.
        if (list.optJSONObject(realPosition).optInt("sale_is_hide") == 0) {
            String sale_price = context.getResources().getString(R.string.circle_sale_price);
            holder.tvSellNum.setText(String.format(sale_price, list.optJSONObject(realPosition).optString("sale")));
        } else {
            String sale_price = context.getResources().getString(R.string.index_hidden_sales);
            holder.tvSellNum.setText(sale_price);
        }

        // Star-signed items take this branch after the sales block has run, so their sales text is
        // always replaced by the hidden-sales label whatever sale_is_hide says.
        if (list.optJSONObject(realPosition).optInt("is_star_signing") == 0) {
            holder.tvName.setText(list.optJSONObject(realPosition).optString("name"));
        } else {
            StringUtils.setTopTitle(holder.tvName, list.optJSONObject(realPosition).optString("name"));
            String sale_price = context.getResources().getString(R.string.index_hidden_sales);
            holder.tvSellNum.setText(sale_price);
            if (list.optJSONObject(realPosition).optInt("is_end_buy") == 1) {
                holder.llEnd.setVisibility(View.VISIBLE);
            } else {
                holder.llEnd.setVisibility(View.GONE);
            }
        }

        // The not-yet-open badge needs both presale goods and presale_start_status 0; a missing
        // status also reads as 0.
        if (list.optJSONObject(realPosition).optInt("is_presale_goods") == 1 && list.optJSONObject(realPosition).optInt("presale_start_status") == 0) {
            holder.tvBeOpen.setVisibility(View.VISIBLE);
        } else {
            holder.tvBeOpen.setVisibility(View.GONE);
        }

        // Stock is checked only for non-presale goods; a missing inventory key reads as 0 and
        // shows the out-of-stock overlay.
        if (list.optJSONObject(realPosition).optInt("is_presale_goods") != 1) {
            if (list.optJSONObject(realPosition).optInt("inventory") > 0) {
                holder.llOut.setVisibility(View.GONE);
            } else {
                holder.llOut.setVisibility(View.VISIBLE);
            }
        }


        String url = list.optJSONObject(realPosition).optString("img_url");
        GlideWithLineUtils.setImage(context, holder.ivGoods, url);

        // A new listener is set on every bind and captures this bind's realPosition, so a recycled
        // card reports the id of the item it now shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(list.optJSONObject(realPosition).optString("id"));
                }
            }
        });
    }

    public void setOnClickListener(HomeRvAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


    /**
     * Looks up the card's views once per inflated item so each bind only reads fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llAll;
        private ImageView ivGoods;
        private LinearLayout llEnd;
        private LinearLayout llOut;
        private TextView tvBeOpen;
        private SunLineaLayoutView sll;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvSellNum;
        private LinearLayout llGoodsType;
        private TextView tvGoodsType;

        public ViewHolder(View itemView) {
            super(itemView);
            llAll = (LinearLayout) itemView.findViewById(R.id.ll_all);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
            llEnd = (LinearLayout) itemView.findViewById(R.id.ll_end);
            llOut = (LinearLayout) itemView.findViewById(R.id.ll_out);
            tvBeOpen = (TextView) itemView.findViewById(R.id.tv_be_open);
            sll = (SunLineaLayoutView) itemView.findViewById(R.id.sll);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvSellNum = (TextView) itemView.findViewById(R.id.tv_sell_num);
            llGoodsType = (LinearLayout) itemView.findViewById(R.id.ll_goods_type);
            tvGoodsType = (TextView) itemView.findViewById(R.id.tv_goods_type);

        }
    }

    public interface OnClickListener {
        void onClick(String id);
    }
}
