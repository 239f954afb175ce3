/*
 * Turns a JSON array of free prizes into list rows and reports taps through a listener that may be
 * null. getView reuses rows through a tagged ViewHolder, fills image, title, open_time and a
 * formatted part_count, then sets the join button's text, enabled state and alpha from
 * user_is_part. Each bind attaches fresh click handlers to the button and to the whole row, and
 * both pass the row's position to the listener.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.content.Context;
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
 * The free (0-yuan) prizes: picture, title, draw time and how many joined. The join button
 * (onClick) shows while the user has not joined; a tap elsewhere on the row follows the prize's
 * link (itemClick).
 */
public class FreeDrawAdapter extends BaseAdapter {
    private Context context;
    private JSONArray array;
    /**
     * Set after construction; while it is null, taps do nothing.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);

        void itemClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public FreeDrawAdapter(Context context, JSONArray array) {
        this.context = context;
        // A null array stands for an empty list.
        this.array = array == null ? new JSONArray() : array;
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
            view = View.inflate(context, R.layout.item_free_draw, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JSONObject prize = getItem(position);
        GlideWithLineUtils.setImageWithLine(context, holder.ivImg, prize.optString("img_url"), 0, 6f, R.color.transparent);
        holder.tvTitle.setText(prize.optString("title"));
        holder.tvTime.setText(prize.optString("open_time"));
        // part_count goes into the joined_people format as a String, and is empty when the field
        // is missing.
        holder.tvCount.setText(String.format(context.getResources().getString(R.string.joined_people), prize.optString("part_count")));
        // Both branches set text, enabled state and alpha, because a recycled row may carry the
        // other state; user_is_part 1 disables the button and dims it to 0.4, and any other value
        // or a missing field enables it at full opacity.
        if (prize.optInt("user_is_part") == 1) {
            holder.tvJoin.setText(context.getResources().getString(R.string.joined));
            holder.tvJoin.setEnabled(false);
            holder.tvJoin.setAlpha(0.4f);
        } else {
            holder.tvJoin.setText(context.getResources().getString(R.string.join_now));
            holder.tvJoin.setEnabled(true);
            holder.tvJoin.setAlpha(1f);
        }
        // The listener is replaced on every bind, so a recycled row reports its current position
        // and not the one it was built for; a disabled button performs no click, so onClick comes
        // only from rows not yet joined.
        holder.tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        // Taps on the row outside the join button report itemClick with the same position.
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

    static class ViewHolder {
        LinearLayout llAll;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvTime;
        TextView tvCount;
        TextView tvJoin;

        ViewHolder(View view) {
            llAll = view.findViewById(R.id.ll_all);
            ivImg = view.findViewById(R.id.iv_img);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvCount = view.findViewById(R.id.tv_count);
            tvJoin = view.findViewById(R.id.tv_join);
        }
    }
}
