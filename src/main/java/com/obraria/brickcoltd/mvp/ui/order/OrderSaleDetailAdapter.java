/*
 * Builds the rows of the after-sales conversation shown by OrderSaleDetailActivity. The
 * constructor takes the bean's reply list and appends one extra entry built from the bean's own
 * fields, marked with user_type 1. getView draws user_type 1 entries on the right and all other
 * entries on the left, labelled with the service_reply string. Each row then gets a media grid in
 * which the video, if any, comes first, followed by the images. Long-pressing a reply sends its
 * text to the listener the activity sets, and tapping a cell opens VideoActivity or
 * PictureGalleryActivity.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.view.MyGridView;
import com.luck.picture.lib.entity.LocalMedia;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.ImageListBean;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderSaleDetailAdapter extends BaseAdapter {
    private Context context;
    private GetOrderSalesAfterInfoBean.DataBean infoBean;
    /**
     * Replaced in the constructor by whatever getReply_list returns, so the empty ArrayList here
     * is never read.
     */
    private List<GetOrderSalesAfterInfoBean.DataBean.ReplyListBean> list = new ArrayList<>();
    private OnLongClickListener onLongClickListener;

    public OrderSaleDetailAdapter(Context context, GetOrderSalesAfterInfoBean.DataBean dataBean) {
        this.context = context;
        this.infoBean = dataBean;
        // getReply_list must return a non-null list that accepts add, because the constructor
        // appends to it directly.
        list = dataBean.getReply_list();

        // Copies the bean's top-level fields (Sky_describe, Sky_type, images, video) into the same
        // entry type as a reply, so getView can draw it like any other row.
        GetOrderSalesAfterInfoBean.DataBean.ReplyListBean bean = new GetOrderSalesAfterInfoBean.DataBean.ReplyListBean();
        bean.setAdd_time(dataBean.getAdd_time());
        bean.setDescribe(dataBean.getSky_describe());
        bean.setImg_list(dataBean.getImg_list());
        bean.setType(dataBean.getSky_type());
        bean.setUser_img(dataBean.getUser_img());
        bean.setUser_type(1);
        bean.setUser_name(dataBean.getUser_name());
        bean.setVideo_url(dataBean.getSky_video_url());
        bean.setVideo_img(dataBean.getSky_video_img());
        // Appended last, so this entry is always the final row and getCount is at least 1.
        list.add(bean);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetOrderSalesAfterInfoBean.DataBean.ReplyListBean getItem(int position) {
        // The empty branch never runs after construction, because the constructor always adds one
        // entry; an out-of-range position still throws from get.
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    public static class ViewHolder {
        @BindView(R.id.iv_left_header)
        CircleImageView ivLeftHeader;
        @BindView(R.id.tv_left_name)
        TextView tvLeftName;
        @BindView(R.id.tv_left_time)
        TextView tvLeftTime;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.tv_right_name)
        TextView tvRightName;
        @BindView(R.id.tv_right_time)
        TextView tvRightTime;
        @BindView(R.id.iv_right_header)
        CircleImageView ivRightHeader;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.tv_reply_type)
        TextView tvReplyType;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.ll_type)
        LinearLayout llType;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.ll_des)
        LinearLayout llDes;
        @BindView(R.id.gv_img)
        MyGridView gvImg;
        @BindView(R.id.ll_grid)
        LinearLayout llGrid;
        @BindView(R.id.ll_all)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is offered; otherwise it reuses the holder
        // stored in the view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_sale_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows keep their earlier visibility, so the description block is reset before
        // each row decides again.
        holder.llDes.setVisibility(View.GONE);
        if (getItem(position).getUser_type() == 1) {
            holder.llLeft.setVisibility(View.GONE);
            holder.llRight.setVisibility(View.VISIBLE);
            GlideWithLineUtils.setImage(context, holder.ivRightHeader,
                    getItem(position).getUser_img(),
                    GlideWithLineUtils.setDefault(R.mipmap.ic_yeti_logo));
            holder.tvRightName.setText(getItem(position).getUser_name());
            holder.tvRightTime.setText(getItem(position).getAdd_time());

            // A non-empty type shows the type block instead of the reply block, and the
            // description appears only when it is also non-empty; an empty type shows the reply
            // block labelled with the buyer_reply string.
            if (!TextUtils.isEmpty(getItem(position).getType())) {
                holder.llType.setVisibility(View.VISIBLE);
                holder.llReply.setVisibility(View.GONE);
                holder.tvType.setText(getItem(position).getType());
                if (!TextUtils.isEmpty(getItem(position).getDescribe())) {
                    holder.llDes.setVisibility(View.VISIBLE);
                    holder.tvDes.setText(getItem(position).getDescribe());
                } else {
                    holder.llDes.setVisibility(View.GONE);
                }
            } else {
                holder.llType.setVisibility(View.GONE);
                holder.llReply.setVisibility(View.VISIBLE);
                holder.tvReplyType.setText(context.getResources().getString(R.string.buyer_reply));
            }

        } else {
            holder.llLeft.setVisibility(View.VISIBLE);
            holder.llRight.setVisibility(View.GONE);
            GlideWithLineUtils.setImage(context, holder.ivLeftHeader,
                    getItem(position).getUser_img(),
                    GlideWithLineUtils.setDefault(R.mipmap.ic_yeti_logo));
            holder.tvLeftName.setText(getItem(position).getUser_name());
            holder.tvLeftTime.setText(getItem(position).getAdd_time());
            holder.llType.setVisibility(View.GONE);
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyType.setText(context.getResources().getString(R.string.service_reply));
        }

        // Set for every row, even those whose reply block is hidden, so the long-press copy always
        // reads this row's describe text.
        holder.tvReply.setText(getItem(position).getDescribe());

        ViewHolder finalHolder = holder;
        holder.llReply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    // Reads the text at press time from the holder bound for this row, trimmed of
                    // surrounding whitespace.
                    onLongClickListener.onLongClick(finalHolder.tvReply.getText().toString().trim());
                }
                // Returning false reports the long-press as not consumed.
                return false;
            }
        });

        // Rebuilt on every bind from the current entry, so a recycled row never shows media from
        // an earlier entry.
        List<ImageListBean> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(getItem(position).getVideo_url())) {
            ImageListBean bean = new ImageListBean();
            // A video with a non-empty thumbnail uses that thumbnail as the grid image.
            if (TextUtils.isEmpty(getItem(position).getVideo_img())) {
                // With no thumbnail, the video URL plus this query suffix serves as the preview
                // image; the click handler plays the row's video URL itself.
                bean.setImageUrl(getItem(position).getVideo_url() + "?x-oss-process=video/snapshot,t_1000,m_fast");
            } else {
                bean.setImageUrl(getItem(position).getVideo_img());
            }
            bean.setVideo(true);
            imgList.add(bean);
        }
        // A null or empty image list adds nothing; otherwise each URL becomes a non-video cell
        // after the optional video cell.
        if (getItem(position).getImg_list() != null && getItem(position).getImg_list().size() > 0) {
            for (int i = 0; i < getItem(position).getImg_list().size(); i++) {
                ImageListBean bean = new ImageListBean();
                bean.setVideo(false);
                bean.setImageUrl(getItem(position).getImg_list().get(i));
                imgList.add(bean);
            }
        }
        // A row with no video and no images hides the whole grid.
        if (imgList.size() == 0) {
            holder.llGrid.setVisibility(View.GONE);
        } else {
            holder.llGrid.setVisibility(View.VISIBLE);
            SaleListGvAdapter adapter = new SaleListGvAdapter(context, imgList);
            // Captured per row so the click handler plays this row's video and not one from a
            // recycled row.
            final String videoUrl = getItem(position).getVideo_url();
            holder.gvImg.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            holder.gvImg.invalidate();

            adapter.setOnClickListener(new SaleListGvAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    // Cell 0 plays the video when the first entry is a video. Otherwise cell 0 is
                    // a photo, and the gallery opens over all cells, starting at 0.
                    if (position == 0) {
                        if (imgList.get(0).isVideo()) {
                            VideoActivity.getDef(context, videoUrl);
                        } else {
                            List<LocalMedia> pictureList = new ArrayList<>();
                            for (int j = 0; j < imgList.size(); j++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(imgList.get(j).getImageUrl());
                                pictureList.add(localMedia);
                            }
                            PictureGalleryActivity.getDef(context, 0, pictureList);
                        }
                    } else {
                        // The gallery list leaves out the video cell, so gallery indexes can
                        // differ from grid positions.
                        List<LocalMedia> pictureList = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            if (!imgList.get(i).isVideo()) {
                                localMedia.setPath(imgList.get(i).getImageUrl());
                                pictureList.add(localMedia);
                            }
                        }

                        // Shifts the index when a video occupies cell 0. For example, a video and
                        // three photos give four cells: tapping cell 2 gives p = 1, the second of
                        // the three photos.
                        int p = position;
                        if (imgList.get(0).isVideo()) {
                            p = position - 1;
                        }
                        PictureGalleryActivity.getDef(context, p, pictureList);
                    }
                }
            });
        }
        return convertView;
    }

    public interface OnLongClickListener {
        void onLongClick(String content);
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }


}
