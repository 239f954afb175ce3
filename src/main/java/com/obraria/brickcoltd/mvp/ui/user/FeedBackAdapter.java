/*
 * Backs a RecyclerView of up to selectMax media tiles, plus a trailing add tile while there is
 * room for more. getItemCount and getItemViewType both work from list.size(), so the add tile is
 * always at the slot just after the last media item. Both view types inflate one layout, and
 * onBindViewHolder shows either its add section or its media section. setSelectMax and setIsVideo
 * do not redraw on their own; the grid picks up their values on the next bind, for example after
 * setList.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Media grid of FeedBackActivity: the uploaded images (or the one video's cover, with a play
 * mark) followed by an add tile while fewer than selectMax are there. Taps on a tile and on its
 * delete mark go to the OnItemClickListener, taps on the add tile to the onAddPicClickListener.
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private LayoutInflater inflater;
    /**
     * The default is three tiles until setSelectMax changes it.
     */
    private int selectMax = 3;
    /**
     * When true, every media tile shows the play mark, not just one.
     */
    private boolean isVideo = false;
    private List<String> list = new ArrayList<>();
    private onAddPicClickListener onAddPicClickListener;
    private OnItemClickListener itemClickListener;

    public FeedBackAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        // The grid is not redrawn here, so the new limit shows only after a later notify, such as
        // the one in setList.
        this.selectMax = selectMax;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    /** Keeps the list by reference and redraws. */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, two items give 3 tiles (two media and the add tile), while three items
        // give 3 tiles with no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when the add tile was counted, so that slot is the add
        // tile and every lower position is media.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both types; onBindViewHolder switches which half is visible.
        return new ViewHolder(inflater.inflate(R.layout.item_feed_back_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Both sections are set on every bind because a recycled holder may have shown the
            // other type before.
            holder.rlImg.setVisibility(View.VISIBLE);
            holder.rlRelImg.setVisibility(View.GONE);
            // onAddPicClickListener is called with no null check, so the constructor must be given
            // a non-null listener.
            holder.llImg.setOnClickListener(v -> onAddPicClickListener.onAddPicClick());
            return;
        }
        holder.rlImg.setVisibility(View.GONE);
        holder.rlRelImg.setVisibility(View.VISIBLE);
        holder.ivVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The list entry is passed straight to the image loader as its source, so each entry must
        // be a path or URL that it can load.
        GlideWithLineUtils.setImageWithLine(holder.itemView.getContext(), holder.fiv, list.get(position), 0.5f, 5.0f, R.color.transparent);
        holder.rlRelImg.setOnClickListener(v -> {
            // The index is read at tap time rather than taken from the bound position, so the
            // right item is reported after earlier removals. Taps are skipped while the holder's
            // position is pending (NO_POSITION) or no listener is set.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && itemClickListener != null) {
                itemClickListener.onItemClick(index, v);
            }
        });
        holder.llDel.setOnClickListener(v -> {
            // The same live-position check applies to delete, so the reported index matches the
            // current list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && itemClickListener != null) {
                itemClickListener.onDelClick(index);
            }
        });
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onDelClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        ImageView ivVideo;
        LinearLayout llDel;
        LinearLayout llImg;
        RelativeLayout rlImg;
        RelativeLayout rlRelImg;

        ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            ivVideo = view.findViewById(R.id.iv_video);
            llDel = view.findViewById(R.id.ll_del);
            llImg = view.findViewById(R.id.ll_img);
            rlImg = view.findViewById(R.id.rl_img);
            rlRelImg = view.findViewById(R.id.rl_rel_img);
        }
    }
}
