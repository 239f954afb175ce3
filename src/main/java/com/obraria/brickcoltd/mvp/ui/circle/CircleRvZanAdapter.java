/*
 * RecyclerView adapter that shows one chip per praise type. Each chip has an icon and a count
 * capped at 99+, and is highlighted when user_is_praise is 1. The JSON array is held by reference
 * and can be swapped through setList, which rebinds every row. Tapping a chip reports its
 * praise_type_id and current user_is_praise value to the listener, and the caller decides what
 * happens next.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;

public class CircleRvZanAdapter extends RecyclerView.Adapter<CircleRvZanAdapter.ViewHolder> {

    /**
     * Package-visible backing array; getItemCount and onBindViewHolder both read it directly, with
     * no copy.
     */
    JSONArray list = new JSONArray();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Stays null until setOnClickListener is called; chip taps are ignored until then.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void allClick(String praiseTypeId, int userIsPraise);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    // data is passed into the constructor
    public CircleRvZanAdapter(Context context, JSONArray data) {
        this.context = context;
        this.list = data;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole array and refreshes every row, since no per-item change is worked out.
     */
    public void setList(JSONArray list) {
        this.list = list;
        notifyDataSetChanged();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = mInflater.inflate(R.layout.item_circle_zan_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the previous row's highlight.
        if(list.optJSONObject(position).optInt("user_is_praise")==1){
            holder.tvZanNum.setTextColor(context.getResources().getColor(R.color.white));
            holder.llZan.setBackgroundResource(R.drawable.shape_round_10_e62a52);
        }else {
            holder.llZan.setBackgroundResource(R.drawable.shape_round_10_f4);
            holder.tvZanNum.setTextColor(context.getResources().getColor(R.color.color_5d));
        }
        // img_url_selected is loaded in both states, with ic_tran passed as the default image.
        GlideWithLineUtils.setImage(context, holder.ivZanHeader, list.optJSONObject(position).optString("img_url_selected"), GlideWithLineUtils.setDefault(R.mipmap.ic_tran));
        int praiseTypeCount = list.optJSONObject(position).optInt("praise_type_count");
        String sunNum;
        // For example, 150 shows 99+, 99 shows 99, and a missing count shows 0 because optInt
        // falls back to 0.
        if (praiseTypeCount > 99) {
            sunNum = "99+";
        } else {
            sunNum = praiseTypeCount + "";
        }
        holder.tvZanNum.setText(sunNum);

        // The listener is replaced on each bind and reads the list at the bound position when
        // tapped. It sends the user_is_praise value current at that moment.
        holder.llZanAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null){
                    onClickListener.allClick(list.optJSONObject(position).optString("praise_type_id"),list.optJSONObject(position).optInt("user_is_praise"));
                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return list.length();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llZanAll;
        LinearLayout llZan;
        ImageView ivZanHeader;
        TextView tvZanNum;

        /**
         * Looks up the four child views once per created holder.
         */
        public ViewHolder(View view) {
            super(view);
            llZanAll = (LinearLayout) view.findViewById(R.id.ll_zan_all);
            llZan = (LinearLayout) view.findViewById(R.id.ll_zan);
            ivZanHeader = (ImageView) view.findViewById(R.id.iv_zan_header);
            tvZanNum = (TextView) view.findViewById(R.id.tv_zan_num);
        }
    }


}
