/*
 * Shows a JSONArray of order objects as list rows and forwards row clicks to a caller-supplied
 * listener. getView inflates item_other_order or reuses a recycled row through its ViewHolder tag,
 * then fills it from the JSONObject at that position: the platform name, a type line, a labelled
 * description and a grid of media. The grid list is built fresh on every bind, with an optional
 * video first and then the images, and that order decides what a tap on a grid cell opens. The
 * row's detail, whole-row and order areas report the row position through OnClickListener, which
 * is read at click time and may be unset.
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
import com.obraria.brickcoltd.mvp.model.entity.ImageListBean;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.mvp.ui.order.SaleListGvAdapter;
import com.obraria.brickcoltd.mvp.ui.order.VideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty array, so the argument must not be null, because
     * getCount calls length() on it.
     */
    private JSONArray list = new JSONArray();
    private OnClickListener onClickListener;

    public OtherOrderListAdapter(Context context, JSONArray list) {
        this.context = context;
        // The caller's array is kept as given, and getCount and getItem read it each time they are
        // called.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // An empty list gives null. Otherwise optJSONObject returns whatever object sits at that
        // index.
        if (list.length() == 0) {
            return null;
        }
        return list.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is nothing to recycle, and its holder is stored as
        // the tag so that reuse skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_other_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(getItem(position).optString("platform"));

        // The type line shows only when sky_type is non-empty and status is 1. For example, status
        // 2 with sky_type set still hides it.
        if (TextUtils.isEmpty(getItem(position).optString("sky_type"))) {
            holder.llType.setVisibility(View.GONE);
        } else {
            if (getItem(position).optInt("status") == 1) {
                holder.llType.setVisibility(View.VISIBLE);
                holder.tvType.setText(getItem(position).optString("sky_type"));
            } else {
                holder.llType.setVisibility(View.GONE);
            }
        }

        // The label depends on status and end_user_type: status 1 gives the additional-info label
        // plus a full-width colon, end_user_type "2" gives the service reply label, and any other
        // value gives the buyer reply label.
        if (TextUtils.isEmpty(getItem(position).optString("sky_describe"))) {
            holder.llDes.setVisibility(View.GONE);
        } else {
            holder.llDes.setVisibility(View.VISIBLE);
            if (getItem(position).optInt("status") == 1) {
                holder.tvDesType.setText(context.getResources().getString(R.string.additional_info) + "：");
            } else {
                if ("2".equals(getItem(position).optString("end_user_type"))) {
                    holder.tvDesType.setText(context.getResources().getString(R.string.service_reply));
                } else {
                    holder.tvDesType.setText(context.getResources().getString(R.string.buyer_reply));
                }
            }
            holder.tvDes.setText(getItem(position).optString("sky_describe"));
        }

        // Holds at most one video, placed first, followed by the img_list images, so index 0 is
        // the only slot that can be a video.
        final List<ImageListBean> imgList = new ArrayList<>();


        // org.json's optString turns a JSON null into the text "null", so that value is rejected
        // along with the empty string.
        if (!getItem(position).optString("sky_video_url").equals("null") && !TextUtils.isEmpty(getItem(position).optString("sky_video_url"))) {
            ImageListBean imageListBean = new ImageListBean();
            imageListBean.setVideo(true);
            // The thumbnail is the video URL with a snapshot-processing query appended, while the
            // bean keeps the plain URL for playback.
            imageListBean.setImageUrl(getItem(position).optString("sky_video_url") + "?x-oss-process=video/snapshot,t_1000,m_fast");
            imageListBean.setVideoUrl(getItem(position).optString("sky_video_url"));
            imgList.add(imageListBean);
        }


        // optJSONArray returns null when img_list is a non-empty non-array value, so the array
        // is checked for null before its length is read.
        if (!TextUtils.isEmpty(getItem(position).optString("img_list")) && getItem(position).optJSONArray("img_list") != null && getItem(position).optJSONArray("img_list").length() > 0) {
            // Each img_list entry becomes a non-video bean whose image URL is the entry's string
            // value.
            for (int i = 0; i < getItem(position).optJSONArray("img_list").length(); i++) {
                ImageListBean imageListBean = new ImageListBean();
                imageListBean.setVideo(false);
                imageListBean.setImageUrl(getItem(position).optJSONArray("img_list").optString(i));
                imgList.add(imageListBean);
            }
        }


        // A new grid adapter is created on each bind, so a recycled row never shows the previous
        // row's media.
        if (imgList.size() > 0) {
            holder.llGrid.setVisibility(View.VISIBLE);
            final SaleListGvAdapter saleListGvAdapter = new SaleListGvAdapter(context, imgList);
            holder.gvImg.setAdapter(saleListGvAdapter);
            saleListGvAdapter.notifyDataSetChanged();
            holder.gvImg.invalidate();

            saleListGvAdapter.setOnClickListener(new SaleListGvAdapter.OnClickListener() {
                @Override
                public void onClick(int p) {
                    // Tapping the first cell plays the video if one is present. Otherwise every
                    // entry is an image, and the gallery opens at 0 with all of them.
                    if (p == 0) {
                        if (imgList.get(0).isVideo()) {
                            String url = imgList.get(0).getVideoUrl();
                            VideoActivity.getDef(context, url);
                        } else {
                            List<LocalMedia> localMedia = new ArrayList<>();
                            for (int j = 0; j < imgList.size(); j++) {
                                LocalMedia thumb = new LocalMedia();
                                thumb.setPath(imgList.get(j).getImageUrl());
                                localMedia.add(thumb);
                            }
                            PictureGalleryActivity.getDef(context, 0, localMedia);
                        }

                    } else {
                        // Example: with a video and three images, tapping p = 2 builds a
                        // three-image gallery and opens it at index 1, which is the second image.
                        List<LocalMedia> localMedia = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            LocalMedia thumb = new LocalMedia();
                            if (!imgList.get(i).isVideo()) {
                                thumb.setPath(imgList.get(i).getImageUrl());
                                localMedia.add(thumb);
                            }
                        }

                        // the gallery holds only images, so skip the leading video slot
                        int index = p;
                        if (imgList.get(0).isVideo()) {
                            index = p - 1;
                        }

                        PictureGalleryActivity.getDef(context, index, localMedia);
                    }
                }
            });
        } else {
            holder.llGrid.setVisibility(View.GONE);
        }

        // Each click handler captures this bind's final position and does nothing while no
        // OnClickListener is set.
        holder.tvSaleDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.otherSaleDetailClick(position);
                }
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.allClick(position);
                }
            }
        });
        holder.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.orderDetailClick(position);
                }
            }
        });


        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, and the holder lives as the row
     * view's tag for as long as the row is reused.
     */
    public static class ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_order)
        LinearLayout llOrder;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.ll_type)
        LinearLayout llType;
        @BindView(R.id.tv_des_type)
        TextView tvDesType;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.ll_des)
        LinearLayout llDes;
        @BindView(R.id.gv_img)
        MyGridView gvImg;
        @BindView(R.id.ll_grid)
        LinearLayout llGrid;
        @BindView(R.id.ll_reply_all)
        LinearLayout llReplyAll;
        @BindView(R.id.tv_sale_over)
        TextView tvSaleOver;
        @BindView(R.id.tv_sale_history)
        TextView tvSaleHistory;
        @BindView(R.id.tv_sale_reply)
        TextView tvSaleReply;
        @BindView(R.id.ll_do)
        LinearLayout llDo;
        @BindView(R.id.tv_sale_detail)
        TextView tvSaleDetail;
        @BindView(R.id.ll_all)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener can be set or replaced at any time, because the click handlers read the field
     * only when a click happens.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Each callback receives the adapter position of the row whose area was tapped.
     */
    public interface OnClickListener {
        void allClick(int position);

        void otherSaleDetailClick(int position);

        void orderDetailClick(int position);
    }
}
