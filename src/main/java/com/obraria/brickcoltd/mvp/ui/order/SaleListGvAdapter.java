/*
 * Each cell loads its item's image URL into ivImg and shows the play icon only when the item is a
 * video. Taps on the image go to the listener with the cell's position. The list is read on every
 * call, so changes the owner makes show after notifyDataSetChanged.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.ImageListBean;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.util.List;

/**
 * The picture grid of an after-sales entry: one cell per image, a video cell showing its preview
 * with a play mark; a tap reports the cell.
 */
public class SaleListGvAdapter extends BaseAdapter {
    private Context context;
    private List<ImageListBean> list;
    private OnClickListener onClickListener;

    public SaleListGvAdapter(Context context, List<ImageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because getCount and getItem read it directly.
        return list.size();
    }

    @Override
    public ImageListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A cell is inflated once and its holder kept as the tag. Recycled cells take the
            // holder back.
            convertView = View.inflate(context, R.layout.item_sale_list_gv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Image loading is handed to GlideWithLineUtils for the item's URL.
        GlideWithLineUtils.setImage(context, holder.ivImg, getItem(position).getImageUrl());
        // Set either way on every bind, so a recycled cell that showed a video loses its play icon
        // when it shows a plain image.
        holder.ivPlay.setVisibility(getItem(position).isVideo() ? View.VISIBLE : View.GONE);
        // Only ivImg gets a listener, and it is replaced on each bind so the reported position
        // matches the cell now shown.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * The listener is checked at tap time. Null makes taps do nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    public static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_play)
        ImageView ivPlay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
