/*
 * Supplies banner pages from a JSONArray of banner objects. getView reuses a page view and its
 * ViewHolder through the view tag, then loads the background image. When an item has a title, it
 * also shows a text panel with a row of thumbnails, sized by how many comma-separated URLs
 * view_img_list holds. A tap anywhere on the page reports the position to the optional
 * OnClickListener.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.banner.BannerAdapter;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.aop.SingleClick;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BuyBannerAdapter extends BannerAdapter {

    private Context context;
    /**
     * The constructor replaces this empty default with its argument, which must not be null, since
     * getCount reads its length.
     */
    private JSONArray list = new JSONArray();

    public BuyBannerAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public View getView(final int i, View convertView) {
        View view;
        ViewHolder viewHolder;
        // A fresh page is inflated and its holder is kept in the tag. A recycled page recovers its
        // holder from the tag instead of looking the views up again.
        if(convertView == null) {
            view = View.inflate(context, R.layout.item_buy_banner_img, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each element must be a JSON object, because optJSONObject returns null otherwise and the
        // following optString call would fail.
        String img_url = list.optJSONObject(i).optString("img_url");
        GlideWithLineUtils.setImageWithLine(context, viewHolder.ivBanner, img_url, 1, 10, R.color.transparent);


        String view_title = list.optJSONObject(i).optString("view_title");
        String view_subtitle = list.optJSONObject(i).optString("view_subtitle");
        String view_img_list = list.optJSONObject(i).optString("view_img_list");

        List<String> picList = new ArrayList<>();
        // Without a comma the whole string becomes a single entry. So an empty view_img_list still
        // yields one entry, an empty URL.
        if(!view_img_list.contains(",")) {
            picList.add(view_img_list);
        } else {
            // split drops trailing empty pieces but keeps inner ones. For example, "a,b," gives
            // [a, b], while "a,,b" gives [a, "", b].
            String[] picArr = view_img_list.split(",");
            for(int j=0; j<picArr.length; j++) {
                picList.add(picArr[j]);
            }
        }

        // A recycled page still holds the thumbnails of its previous position, so they are cleared
        // before any are added.
        if(viewHolder.llImg.getChildCount()>0) {
            viewHolder.llImg.removeAllViews();
        }

        // optString yields the text "null" for a JSON null, so both an empty title and that text
        // hide the panel. In that case no thumbnails are added.
        if(TextUtils.isEmpty(view_title) || view_title.equals("null")) {
            viewHolder.llCOntent.setVisibility(View.GONE);
        } else {
            // 显示标题和下面的内容、背景颜色
            viewHolder.llCOntent.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(view_title);
            viewHolder.tvContent.setText(view_subtitle);
            viewHolder.llCOntent.setBackgroundColor(context.getResources().getColor(R.color.color_41));


            // Thumbnail size shrinks as the count grows: one image is 70dp square, two are 60dp
            // each, three or more are 50dp each. Each has 5dp side margins, inside a container
            // that is 180dp wide. Three thumbnails fill it exactly: 3 × (50 + 5 + 5) = 180dp.
            if(picList.size() == 1) {
                // 显示一张图片
                View v = View.inflate(context, R.layout.item_buy_banner_img_item, null);
                ImageView ivImg = v.findViewById(R.id.iv_item);
                LinearLayout llShowImgAll = v.findViewById(R.id.ll_all);
                // The params start as WRAP_CONTENT and then get a fixed width, with the height set
                // equal to it so the thumbnail is square.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll.width = DensityUtil.dp2px(70);
                ll.height = ll.width;
                ll.setMargins(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
                llShowImgAll.setLayoutParams(ll);
                String img = picList.get(0);
                GlideWithLineUtils.setImageWithLine(context, ivImg, img, 1, 6, R.color.transparent);
                viewHolder.llImg.addView(v);
                // The thumbnail container gets a fixed 180dp width and full height, the same in
                // all three branches.
                LinearLayout.LayoutParams lll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lll.width = DensityUtil.dp2px(180);
                viewHolder.llImg.setLayoutParams(lll);

            } else if(picList.size() == 2) {
                for(int j=0; j<picList.size(); j++) {
                    // 显示2张图片
                    View v = View.inflate(context, R.layout.item_buy_banner_img_item, null);
                    ImageView ivImg = v.findViewById(R.id.iv_item);
                    LinearLayout llShowImgAll = v.findViewById(R.id.ll_all);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.width = DensityUtil.dp2px(60);
                    ll.height = ll.width;
                    ll.setMargins(DensityUtil.dp2px(5),0,  DensityUtil.dp2px(5), 0);
                    llShowImgAll.setLayoutParams(ll);

                    String img = picList.get(j);
                    GlideWithLineUtils.setImageWithLine(context, ivImg, img, 1, 6, R.color.transparent);
                    viewHolder.llImg.addView(v);
                }

                LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ll2.width = DensityUtil.dp2px(180);
                viewHolder.llImg.setLayoutParams(ll2);

            } else if(picList.size() >= 3) {
                for(int j=0; j<picList.size(); j++) {
                    // 显示3张及以上图片
                    View v = View.inflate(context, R.layout.item_buy_banner_img_item, null);
                    ImageView ivImg = v.findViewById(R.id.iv_item);
                    LinearLayout llShowImgAll = v.findViewById(R.id.ll_all);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.width = DensityUtil.dp2px(50);
                    ll.height = ll.width;
                    ll.setMargins(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
                    llShowImgAll.setLayoutParams(ll);

                    String img = picList.get(j);
                    GlideWithLineUtils.setImageWithLine(context, ivImg, img, 1, 6, R.color.transparent);
                    viewHolder.llImg.addView(v);
                }

                LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ll2.width = DensityUtil.dp2px(180);
                viewHolder.llImg.setLayoutParams(ll2);
            }
        }

        // The listener is set again on every bind so it captures the current position i, not the
        // position the recycled page was first built for.
        viewHolder.flAll.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                if(onClickListener != null) {
                    onClickListener.onClick(i);
                }
            }
        });

        return view;
    }



    /**
     * Holds the views of one banner page. They are bound by ButterKnife.bind in the constructor,
     * which runs once per inflated page.
     */
    public static class ViewHolder {

        @BindView(R.id.iv_banner)
        ImageView ivBanner;
        @BindView(R.id.fl_all)
        FrameLayout flAll;
        @BindView(R.id.ll_content)
        LinearLayout llCOntent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_img)
        LinearLayout llImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickListener{
        void onClick(int i);
    }

    /**
     * While this is null, taps on a page are ignored.
     */
    OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
