/*
 * Displays draw entries from a JSONArray as cards in a RecyclerView. setArray swaps in the whole
 * array and refreshes everything, and getItemCount follows its length. onBindViewHolder reads
 * title, start_time, residue_prizes, status and img_url into a card sized to about half the
 * screen. A tap on a card hands that entry's id and end_time to the registered OnClickListener, if
 * one is set.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.utils.DensityUtil;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import org.json.JSONArray;

public class DrawListAdapter extends RecyclerView.Adapter<DrawListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Starts empty so the list shows zero items until setArray is called; the caller's array is
     * then kept by reference, not copied.
     */
    private JSONArray array = new JSONArray();

    private OnClickListener onClickListener;

    /**
     * Clears any listener by delegating with null; taps are then ignored.
     */
    public void setOnClickListener() {
        this.setOnClickListener(null);
    }

    public interface OnClickListener {
        void onClick(String id, String endTime);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DrawListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llAll;
        ImageView icHead;
        TextView tvTitle;
        TextView tvState;
        TextView tvTime;
        TextView tvNum;

        public ViewHolder(View view) {
            super(view);
            llAll = view.findViewById(R.id.ll_all);
            icHead = view.findViewById(R.id.ic_head);
            tvTitle = view.findViewById(R.id.tv_title);
            tvState = view.findViewById(R.id.tv_state);
            tvTime = view.findViewById(R.id.tv_time);
            tvNum = view.findViewById(R.id.tv_num);
        }
    }

    /**
     * Replaces the data and rebinds every visible item; there is no per-item change notification.
     */
    public void setArray(JSONArray array) {
        this.array = array;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return array.length();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_draw_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Width is half the screen minus 18dp: on a 1080px-wide screen at density 3, 540 minus 54
        // gives 486px, and the height wraps its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DensityUtil.getScreenWidth(context) / 2 - DensityUtil.dp2px(18);
        viewHolder.llAll.setLayoutParams(layoutParams);

        viewHolder.tvTitle.setText(array.optJSONObject(position).optString("title"));

        String start_time = array.optJSONObject(position).optString("start_time");
        viewHolder.tvTime.setText(start_time + context.getResources().getString(R.string.start));

        viewHolder.tvNum.setText(context.getResources().getString(R.string.remaining_prizes) + array.optJSONObject(position).optString("residue_prizes"));

        // optInt gives 0 for a missing status. Only 1 (not started), 2 (in progress) and 3
        // (expired) set tvState, so any other value leaves the text and background a reused holder
        // already had.
        int status = array.optJSONObject(position).optInt("status");

        //未开始
        if (status == 1) {
            viewHolder.tvState.setText(context.getResources().getString(R.string.not_started_yet));
            viewHolder.tvState.setBackgroundColor(context.getResources().getColor(R.color.color_99));
        }

        //进行中
        if (status == 2) {
            viewHolder.tvState.setText(context.getResources().getString(R.string.in_progress));
            viewHolder.tvState.setBackgroundColor(context.getResources().getColor(R.color.color_33CD00));
        }

        //已过期
        if (status == 3) {
            viewHolder.tvState.setText(context.getResources().getString(R.string.expired));
            viewHolder.tvState.setBackgroundColor(context.getResources().getColor(R.color.color_EE7707));
        }

        // An absent img_url reaches GlideWithLineUtils as an empty string, since optString returns
        // that for missing keys.
        GlideWithLineUtils.setImage(context, viewHolder.icHead, array.optJSONObject(position).optString("img_url"));

        // The listener reads the entry at the bind-time position; setArray's full refresh rebinds
        // items, so that position matches the current array.
        viewHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onClick(array.optJSONObject(position).optString("id"),array.optJSONObject(position).optString("end_time"));
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
