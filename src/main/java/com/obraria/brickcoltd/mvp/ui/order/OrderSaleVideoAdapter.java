/*
 * Feeds a RecyclerView with one cell per string in the list, plus one trailing add cell while the
 * list holds fewer than selectMax entries. Every cell inflates the same layout, and
 * onBindViewHolder shows or hides its sections by view type: the add cell shows only its add area,
 * while picture cells show the loaded image, ivVideo and the delete area. Taps on the add area go
 * to the onAddPicClickListener given to the constructor. Cell and delete taps go to the
 * OnItemClickListener set later through setOnItemClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.aop.SingleClick;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderSaleVideoAdapter extends RecyclerView.Adapter<OrderSaleVideoAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Must be non-null, because the add cell's click handler calls it without a check.
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * After setList this is the caller's own list, not a copy, so changes made to it elsewhere
     * only show after a notify call.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Entry count at which the add cell goes away; with the default 9, eight entries give nine
     * cells and nine entries also give nine cells.
     */
    private int selectMax = 9;


    public OrderSaleVideoAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Sends no notify call, so a new cap only shows after the next setList or another notify.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * A null list makes getItemCount throw on its first size call.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and 3 strings this returns 4, and the extra position 3 is the add cell.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share this layout, and every holder gets the add background on ll_img;
        // onBindViewHolder hides the sections the cell's type does not use.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        LinearLayout llImg = view.findViewById(R.id.ll_img);
        llImg.setBackgroundResource(R.mipmap.ic_add_video);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * True only for the position one past the last entry; getItemCount creates that position only
     * while the list is under selectMax, so when the list is full no position matches.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.rlImg.setVisibility(View.VISIBLE);
            viewHolder.rlRelImg.setVisibility(View.GONE);
            viewHolder.ivVideo.setVisibility(View.GONE);
            viewHolder.llImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE, unlike GONE, keeps the delete area's space in the layout.
            viewHolder.llDel.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.rlImg.setVisibility(View.GONE);
            viewHolder.rlRelImg.setVisibility(View.VISIBLE);
            viewHolder.llDel.setVisibility(View.VISIBLE);
            viewHolder.ivVideo.setVisibility(View.VISIBLE);
            // Passes the position captured at bind time; the code below replaces this handler
            // whenever mItemClickListener is non-null, and when that listener is null it does
            // nothing.
            viewHolder.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION
                            && mItemClickListener != null) {
                        mItemClickListener.onDelClick(position);
                    }
                }
            });

            // list.get(position) stays in range here because a picture cell's position is always
            // below list.size(); only the add cell sits at list.size().
            GlideWithLineUtils.setImageWithLine(viewHolder.itemView.getContext(), viewHolder.mImg, list.get(position), 0.5f, 5, R.color.transparent);

        }
        // When an item listener is present, the delete handler is rebound to read
        // getAdapterPosition at click time. That value is NO_POSITION (-1) if the item has just
        // been removed, and such a tap is ignored.
        if (mItemClickListener != null) {
            // In both cell types, taps on the cell outside children that have their own handlers
            // report onItemClick.
            viewHolder.itemView.setOnClickListener(new OnItemViewClickListener(OrderSaleVideoAdapter.this, viewHolder));
            viewHolder.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = viewHolder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mItemClickListener.onDelClick(pos);
                    }
                }
            });
        }
    }

    /**
     * Reads the holder's adapter position at click time, not bind time, so the index reflects
     * later inserts and removals; NO_POSITION (-1) is passed on as it is.
     */
    class OnItemViewClickListener implements View.OnClickListener {
        final OrderSaleVideoAdapter.ViewHolder viewHolder;

        @SingleClick
        @Override
        public void onClick(View v) {
            int pos = viewHolder.getAdapterPosition();
            mItemClickListener.onItemClick(pos, v);
        }

        OnItemViewClickListener(OrderSaleVideoAdapter adapter, ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

    }

    /**
     * Holds the views that both cell types share, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        LinearLayout llDel;
        RelativeLayout rlImg, rlRelImg;
        ImageView ivVideo;
        LinearLayout llImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            llDel = itemView.findViewById(R.id.ll_del);
            rlImg = itemView.findViewById(R.id.rl_img);
            llImg = itemView.findViewById(R.id.ll_img);
            rlRelImg = itemView.findViewById(R.id.rl_rel_img);
            ivVideo = itemView.findViewById(R.id.iv_video);
        }
    }

    /**
     * Set this before items are bound; holders bound earlier keep their old handlers until they
     * are bound again.
     */
    protected OrderSaleVideoAdapter.OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OrderSaleVideoAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * The adapter removes nothing itself, so after onDelClick the implementation has to change the
     * list and notify the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onDelClick(int position);
    }

}
