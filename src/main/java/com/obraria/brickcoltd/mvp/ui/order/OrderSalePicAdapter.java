/*
 * Backs the after-sales photo grid. It holds a list of image URLs and, while fewer than selectMax
 * are present, adds one trailing add tile. Each slot's type comes from its position: the slot
 * equal to the list size is the add tile, and every earlier slot shows a picture. Add-tile taps go
 * to the listener given to the constructor. Item and delete taps go to the optional
 * OnItemClickListener. setList swaps in a new list and redraws every row.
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

/**
 * 申请售后 添加图片
 */
public class OrderSalePicAdapter extends RecyclerView.Adapter<OrderSalePicAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Cap on pictures before the add tile disappears. With the default of 9, nine images give nine
     * slots and no add tile.
     */
    private int selectMax = 9;
    /**
     * TYPE_CAMERA marks the add tile and TYPE_PICTURE an image slot. Both inflate the same layout.
     */
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    /**
     * setList keeps the caller's list by reference, so later changes the caller makes appear only
     * after another notify.
     */
    private List<String> list = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;

    /**
     * The add tile's click calls mOnAddPicClickListener without a null check, so a non-null
     * listener is required.
     */
    public OrderSalePicAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * One extra slot for the add tile while below the cap. For example, 3 images with a cap of 9
     * give 4 slots, while 9 images give 9.
     */
    @Override
    public int getItemCount() {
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
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Both ternary branches yield list.size(), so the add tile is the slot right after the last
     * image: with 3 images, position 3. When the list is full, no position reaches that index.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both types share one layout. Binding shows rlImg for the add tile or rlRelImg for a
        // picture.
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            holder.rlImg.setVisibility(View.VISIBLE);
            holder.rlRelImg.setVisibility(View.GONE);
            holder.llImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE hides the delete button on the add tile while keeping its space in the
            // layout.
            holder.llDel.setVisibility(View.INVISIBLE);
        } else {
            holder.rlImg.setVisibility(View.GONE);
            holder.rlRelImg.setVisibility(View.VISIBLE);
            holder.llDel.setVisibility(View.VISIBLE);
            // Reports the position captured at bind time, but only when the holder still has an
            // adapter position and a listener is set.
            holder.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // getAdapterPosition() 可能返回 -1
                    if (index != RecyclerView.NO_POSITION && mItemClickListener != null) {
                        mItemClickListener.onDelClick(position);
                    }
                }
            });
            // Loads the URL for this slot into the tile with the fixed line arguments shown.
            GlideWithLineUtils.setImageWithLine(holder.itemView.getContext(), holder.mImg, list.get(position), 0.5f, 5.0f, R.color.transparent);
        }

        // When a listener is set, this block replaces the delete listener set above with one that
        // reports the holder's current adapter position instead of the bound one.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                }
            });
            holder.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mItemClickListener.onDelClick(adapterPosition);
                    }
                }
            });
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * Holds the add-tile parts (rlImg, with llImg as its tap target) and the picture parts
     * (rlRelImg, mImg), plus the llDel delete button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout llDel;
        LinearLayout llImg;
        RelativeLayout rlRelImg,rlImg;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            llDel = (LinearLayout) view.findViewById(R.id.ll_del);
            rlImg = (RelativeLayout)view.findViewById(R.id.rl_img);
            llImg = (LinearLayout)view.findViewById(R.id.ll_img);
            rlRelImg = (RelativeLayout)view.findViewById(R.id.rl_rel_img);
        }
    }

    /**
     * onItemClick receives the holder's adapter position. onDelClick receives the position of the
     * picture to remove.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onDelClick(int position);
    }

    /**
     * Rows bound before this call keep their old listeners until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
