/*
 * Turns a JSON array of drawn free prizes into list rows whose state column depends on dataType,
 * fixed at construction. getView reuses rows through a tagged ViewHolder, fills image, title and
 * open_time, hides the three action buttons, then shows the ones the item and dataType call for
 * and writes the state text. Every bind attaches new click handlers to the winners, claim, order
 * and share buttons and to the whole row, and each passes the position to a listener that may be
 * null.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The free prizes already drawn (dataType 1: the ones the user joined, 2: all): picture, title
 * and draw time, and the winners button (onClick). On the user's own list a won prize offers its
 * claim (setAddressClick) until it is claimed, then its order (seeOrderDetailClick), and sharing
 * the win (shareClick). A tap elsewhere on the row follows the prize's link (itemClick).
 */
public class PrizeListAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    /**
     * 1 selects the user's own view with win state and actions; any other value shows the join
     * count instead.
     */
    private int dataType;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);

        void setAddressClick(int position);

        void seeOrderDetailClick(int position);

        void itemClick(int position);

        void shareClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PrizeListAdapter(Context context, JSONArray array, int dataType) {
        this.context = context;
        // A null array becomes empty, giving zero rows.
        this.array = array == null ? new JSONArray() : array;
        this.dataType = dataType;
    }

    @Override
    public int getCount() {
        return array.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return array.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_prize_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject prize = getItem(position);
        GlideWithLineUtils.setImageWithLine(context, holder.ivImg, prize.optString("img_url"), 0, 6f, R.color.transparent);
        holder.tvTitle.setText(prize.optString("title"));
        holder.tvTime.setText(prize.optString("open_time"));
        // All three actions start hidden on each bind, so a recycled row never keeps buttons from
        // its previous prize.
        holder.tvAddress.setVisibility(View.GONE);
        holder.tvOrder.setVisibility(View.GONE);
        holder.tvShare.setVisibility(View.GONE);
        if (dataType == 1) {
            // On the own list, is_win 1 shows prize_won and the share button, then exactly one of
            // claim or order: claim while order_id is empty, order once it has a value. For
            // example, is_win 1 with an empty order_id shows share and claim, and is_win 0 shows
            // only prize_not_won.
            if (prize.optInt("is_win") == 1) {
                holder.tvState.setText(context.getResources().getString(R.string.prize_won));
                holder.tvShare.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(prize.optString("order_id"))) {
                    holder.tvAddress.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOrder.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvState.setText(context.getResources().getString(R.string.prize_not_won));
            }
        } else {
            // For any other dataType the state column shows the participant count from part_count
            // through the joined_people format.
            holder.tvState.setText(String.format(context.getResources().getString(R.string.joined_people), prize.optString("part_count")));
        }
        // Listeners are set on all buttons, hidden or not; a GONE view gets no taps, so only
        // visible actions reach the listener.
        holder.tvWinners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        holder.tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.setAddressClick(position);
                }
            }
        });
        holder.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.seeOrderDetailClick(position);
                }
            }
        });
        // shareClick receives the tapped view along with the position.
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.shareClick(v, position);
                }
            }
        });
        // Taps on the row outside the buttons go to itemClick.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.itemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Looks up the nine views once per inflated row; getView reuses the holder through the view's
     * tag.
     */
    static class ViewHolder {
        LinearLayout llAll;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvTime;
        TextView tvState;
        TextView tvWinners;
        TextView tvAddress;
        TextView tvOrder;
        TextView tvShare;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivImg = view.findViewById(R.id.iv_img);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvState = view.findViewById(R.id.tv_state);
            tvWinners = view.findViewById(R.id.tv_winners);
            tvAddress = view.findViewById(R.id.tv_address);
            tvOrder = view.findViewById(R.id.tv_order);
            tvShare = view.findViewById(R.id.tv_share);
        }
    }
}
