/*
 * Feeds a ListView with the after-sales conversation for one order, one chat row per entry. The
 * constructor takes the order's reply list and appends one more entry built from the order's own
 * fields, marked as the buyer's. getView reuses rows through a ViewHolder kept in the view tag.
 * For each row it picks the right (buyer) or left (service) layout from user_type and fills either
 * the type and description block or the reply block. It then builds a media grid with an optional
 * video first, followed by the images. A tap on the grid opens the video player or the picture
 * gallery. A long press on the reply block passes the trimmed reply text to the listener
 * registered through setOnLongClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.other;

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
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.ImageListBean;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.mvp.ui.order.SaleListGvAdapter;
import com.obraria.brickcoltd.mvp.ui.order.VideoActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OtherOrderSaleListAdapter extends BaseAdapter {
    private Context context;
    private List<GetSalesAfterOtherInfoBean.DataBean.ReplyListBean> list = new ArrayList<>();
    private GetSalesAfterOtherInfoBean.DataBean infoBean;
    private OtherOrderSaleListAdapter.OnLongClickListener onLongClickListener;

    public OtherOrderSaleListAdapter(Context context, GetSalesAfterOtherInfoBean.DataBean infoBean) {
        this.context = context;
        this.infoBean = infoBean;
        // The entry built below is appended to this list, so getReply_list must return a non-null
        // list that accepts add.
        list = infoBean.getReply_list();

        // The buyer's original request is shown as the last entry of the reply list
        GetSalesAfterOtherInfoBean.DataBean.ReplyListBean replyListBean = new GetSalesAfterOtherInfoBean.DataBean.ReplyListBean();
        replyListBean.setAdd_time(infoBean.getAdd_time());
        replyListBean.setDescribe(infoBean.getSky_describe());
        replyListBean.setImg_list(infoBean.getImg_list());
        replyListBean.setType(infoBean.getSky_type());
        replyListBean.setUser_img(infoBean.getUser_img());
        // Setting user_type to 1 sends this entry down the buyer branch in getView, so it is drawn
        // on the right.
        replyListBean.setUser_type(1);
        replyListBean.setUser_name(infoBean.getUser_name());
        replyListBean.setVideo_url(infoBean.getSky_video_url());
        replyListBean.setVideo_img(infoBean.getSky_video_img());

        list.add(replyListBean);
    }


    @Override
    public int getCount() {
        // After construction the list holds at least the appended entry, so the count is never
        // below 1.
        return list.size();
    }

    @Override
    public GetSalesAfterOtherInfoBean.DataBean.ReplyListBean getItem(int position) {
        // Returns null only on an empty list. getView dereferences getItem with no check, so it
        // relies on the constructor's appended entry.
        if (list.size() == 0) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when the ListView has no recycled view to pass in;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order_sale_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows can carry a visible description from an earlier item, so it is reset
        // before the branches decide.
        holder.llDes.setVisibility(View.GONE);

        // user_type 1 is the buyer (right side), anything else is customer service (left side)
        if (getItem(position).getUser_type() == 1) {
            holder.llLeft.setVisibility(View.GONE);
            holder.llRight.setVisibility(View.VISIBLE);

            GlideWithLineUtils.setImage(context, holder.ivRightHeader, getItem(position).getUser_img(), GlideWithLineUtils.setDefault(R.mipmap.ic_yeti_logo));
            holder.tvRightName.setText(getItem(position).getUser_name());
            holder.tvRightTime.setText(getItem(position).getAdd_time());

            // A buyer entry with a non-empty type shows the type block, plus a description line
            // when describe is non-empty. A buyer entry without a type falls back to the reply
            // block labelled as a buyer reply.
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
            // Service entries always use the reply block and never the type or description block.
            holder.llLeft.setVisibility(View.VISIBLE);
            holder.llRight.setVisibility(View.GONE);

            GlideWithLineUtils.setImage(context, holder.ivLeftHeader, getItem(position).getUser_img(), GlideWithLineUtils.setDefault(R.mipmap.ic_yeti_logo));
            holder.tvLeftName.setText(getItem(position).getUser_name());
            holder.tvLeftTime.setText(getItem(position).getAdd_time());

            holder.llType.setVisibility(View.GONE);
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyType.setText(context.getResources().getString(R.string.service_reply));

        }
        // Reply text is set for every row, including buyer rows whose reply block is hidden.
        holder.tvReply.setText(getItem(position).getDescribe());

        // The listener is replaced on every bind and reads tvReply at press time, so a recycled
        // row reports its current text. It returns false, which leaves the long click unconsumed.
        OtherOrderSaleListAdapter.ViewHolder finalHolder = holder;
        holder.llReply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(finalHolder.tvReply.getText().toString().trim());
                }
                return false;
            }
        });


        // Grid order is the video entry (if any) at index 0, then the images in list order.
        // Example: a video URL plus two images gives three entries, with the video at 0.
        List<ImageListBean> imgList = new ArrayList<>();

        if (!TextUtils.isEmpty(getItem(position).getVideo_url())) {
            ImageListBean imageListBean = new ImageListBean();
            if (TextUtils.isEmpty(getItem(position).getVideo_img())) {
                // No cover image: use an OSS video snapshot as the thumbnail
                imageListBean.setImageUrl(getItem(position).getVideo_url() + "?x-oss-process=video/snapshot,t_1000,m_fast");
            } else {
                imageListBean.setImageUrl(getItem(position).getVideo_img());
            }
            imageListBean.setVideo(true);
            imgList.add(imageListBean);
        }
        if (getItem(position).getImg_list() != null) {
            if (getItem(position).getImg_list().size() > 0) {
                for (int i = 0; i < getItem(position).getImg_list().size(); i++) {
                    ImageListBean imageListBean = new ImageListBean();
                    imageListBean.setVideo(false);
                    imageListBean.setImageUrl(getItem(position).getImg_list().get(i));
                    imgList.add(imageListBean);
                }
            }
        }
        // Rows without video or images hide the grid entirely.
        if (imgList.size() == 0) {
            holder.llGrid.setVisibility(View.GONE);
        } else {
            holder.llGrid.setVisibility(View.VISIBLE);
            // A new grid adapter is made on each bind, so a recycled row never shows the previous
            // item's media.
            SaleListGvAdapter adapter = new SaleListGvAdapter(context, imgList);
            // Read here because the click callback's own position parameter hides the row position
            // inside the listener.
            final String videoUrl = getItem(position).getVideo_url();
            holder.gvImg.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            holder.gvImg.invalidate();
            adapter.setOnClickListener(new SaleListGvAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    // At index 0 a video entry opens the player. Otherwise the row has no video,
                    // so every entry is an image and the gallery opens at 0 with all of them.
                    if (position == 0) {
                        if (imgList.get(0).isVideo()) {
                            // The thumbnail may be a cover image, so the row's video URL is
                            // what gets played.
                            VideoActivity.getDef(context, videoUrl);
                        } else {
                            List<LocalMedia> localMediaList = new ArrayList<>();
                            for (int i = 0; i < imgList.size(); i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(imgList.get(i).getImageUrl());
                                localMediaList.add(localMedia);
                            }
                            PictureGalleryActivity.getDef(context, 0, localMediaList);
                        }
                    } else {
                        // The gallery list holds only the image entries, which keeps the video out
                        // of the pages.
                        List<LocalMedia> localMediaList = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            if (!imgList.get(i).isVideo()) {
                                localMedia.setPath(imgList.get(i).getImageUrl());
                                localMediaList.add(localMedia);
                            }
                        }
                        // The video entry is not part of the gallery, so shift the index past it
                        int position2 = position;
                        // Example: video plus two images, tap index 2, position2 becomes 1, which
                        // is the second image. With no video, index 2 stays 2.
                        if (imgList.get(0).isVideo()) {
                            position2 = position - 1;
                        }
                        PictureGalleryActivity.getDef(context, position2, localMediaList);
                    }

                }
            });

        }

        return convertView;
    }

    /**
     * One listener serves all rows; while it is null, long presses on replies do nothing.
     */
    public void setOnLongClickListener(OtherOrderSaleListAdapter.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Holds the row's child views, filled by ButterKnife.bind from the inflated row and kept as
     * that row's tag for reuse.
     */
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

    /**
     * Receives the reply text of the long-pressed row, with surrounding whitespace trimmed.
     */
    public interface OnLongClickListener {
        void onLongClick(String content);
    }


}
