/*
 * Binds a JSON feed into one shared row layout that holds three sections: a recommendation banner,
 * a notice strip with a group-buy card or a scrolling hot list, and a single product card. Each
 * bind shows one section and hides the others. A row with a "dataType" key of 2 shows the banner
 * and a row with 1 shows the notice strip; a row without the key shows the product card. The
 * banner items, hot items and notice fields are always read from element 0 of the feed, not from
 * the bound row. Group-buy countdowns are kept in a SparseArray so that rebinding a row and
 * cancelCountDowns can stop them. Product taps and the group-buy section tap go out through
 * OnClickListener, while login, notice, detail and agent screens are started here directly.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.RxTimeTool;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.banner.BannerView;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.broker.BrokerApplyActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One view type serves every row, so each bind must set the visibility of all three sections
 * itself.
 */
public class HomeRvAdapter extends RecyclerView.Adapter<HomeRvAdapter.ViewHolder> {


    private LayoutInflater mInflater;
    private Context context;
    /**
     * Starts as an empty array so getItemCount returns 0 before setList is called.
     */
    JSONArray list = new JSONArray();
    /**
     * Countdown timers keyed by the hashCode of the countdown TextView, so a recycled holder finds
     * and cancels the timer its earlier bind started.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * 点击事件
     */
    private OnClickListener onClickListener;
    /**
     * Banner adapter, replaced with a new one each time a dataType 2 row with recommendations is
     * bound.
     */
    private MallBannerHotAdapter adapter;
    /**
     * Written when a dataType 1 row binds and read by the notice tap, so a tap uses the id from
     * the most recent bind.
     */
    private String noticeId = "";

    /**
     * 构造函数
     */
    public HomeRvAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        countDownCounters = new SparseArray<>();
    }


    /**
     * Replaces the whole feed and redraws every row, with no item-level diff.
     */
    public void setList(JSONArray list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.length();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored; every holder has all sections and onBindViewHolder
        // picks which one shows.
        View view = mInflater.inflate(R.layout.item_homd_page, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows carrying a dataType key are header sections. If the value is neither 1 nor 2,
        // neither branch runs and the section visibility left by the holder's previous bind stays.
        if (list.optJSONObject(position).has("dataType")) {
            JSONArray data = new JSONArray();
            // The hot list comes from element 0 whatever the position. Only the dataType 1 branch
            // uses it, when that row has no pin items.
            data = list.optJSONObject(0).optJSONArray("hot");
            if (list.optJSONObject(position).optInt("dataType") == 2) {
                holder.llFirst.setVisibility(View.VISIBLE);
                holder.llSecond.setVisibility(View.GONE);
                holder.llAll.setVisibility(View.GONE);
                JSONArray recommend = new JSONArray();
                recommend = list.optJSONObject(0).optJSONArray("recommend");
                // The banner area shows only when element 0 has a non-empty recommend array;
                // otherwise it is hidden.
                if (recommend != null && recommend.length() > 0) {
                    holder.llRecommend.setVisibility(View.VISIBLE);
                    adapter = new MallBannerHotAdapter(context, list.optJSONObject(0).optJSONArray("recommend"));
                    holder.bvPhoto.setAdapter(adapter);
                    holder.bvPhoto.setScrollerDuration(1000);
                    // With one banner item the dots are hidden, swiping is disabled and auto-loop
                    // stops. With two or more, all three are turned on.
                    if (recommend.length() == 1) {
                        holder.bvPhoto.setDotShow(View.GONE);
                        // 设置不可滑动
                        holder.bvPhoto.setScrollEnable(false);
                        // 停止轮播
                        holder.bvPhoto.stopLoop();
                    } else {
                        holder.bvPhoto.setDotShow(View.VISIBLE);
                        // 设置可以滑动
                        holder.bvPhoto.setScrollEnable(true);
                        // 开始轮播
                        holder.bvPhoto.startLoop();
                    }
                    // A banner item tap passes the item id to the outer listener, and only if one
                    // has been set.
                    adapter.setOnClickListener(new MallBannerHotAdapter.OnClickListener() {

                        @Override
                        public void onClick(String id) {
                            if (onClickListener != null) {
                                onClickListener.onClick(id);
                            }
                        }
                    });
                } else {
                    holder.llRecommend.setVisibility(View.GONE);
                }
            } else if (list.optJSONObject(position).optInt("dataType") == 1) {
                holder.llSecond.setVisibility(View.VISIBLE);
                holder.llFirst.setVisibility(View.GONE);
                holder.llAll.setVisibility(View.GONE);
                // The notice title and id also come from element 0, not from the bound row.
                String name = list.optJSONObject(0).optString("noticeTitle");
                noticeId = list.optJSONObject(0).optString("noticeId");
                holder.tvTipNew.setText(name);

                // A missing or empty pin array shows the scrolling hot list. Otherwise the first
                // pin entry is shown as a group-buy card.
                if (list.optJSONObject(position).optJSONArray("pin") == null || list.optJSONObject(position).optJSONArray("pin").length() <= 0) {
                    holder.llPinGoodsSecond.setVisibility(View.GONE);
                    holder.llHot3.setVisibility(View.VISIBLE);
                    holder.stNotice3.setList(data);
                    holder.stNotice3.startScroll();
                    // A tap on a hot ticker item opens goods detail directly, without going
                    // through onClickListener.
                    holder.stNotice3.setOnClickListener(new ScrollTextView3.OnClickListener() {


                        @Override
                        public void onTv1Click(String id) {
                            //跳转到商品详情
                            GoodsDetailActivity.getDef(context, id);
                        }
                    });
                } else {
                    holder.llPinGoodsSecond.setVisibility(View.VISIBLE);
                    // Only the first pin entry is shown, even if the array holds more.
                    final JSONObject obj = list.optJSONObject(position).optJSONArray("pin").optJSONObject(0);

                    // This parses as isEmpty ? false : (true & !equals("null")), so the tag shows
                    // only when it is non-empty and not the literal text "null".
                    if (TextUtils.isEmpty(obj.optString("sub_station_tag")) ? false : true & (!obj.optString("sub_station_tag").equals("null"))) {
                        holder.sllSecond.setVisibility(View.VISIBLE);
                        holder.sllSecond.setSunName(obj.optString("sub_station_tag"));
                    } else {
                        holder.sllSecond.setVisibility(View.GONE);
                    }

                    holder.tvNameSecond.setText(obj.optString("name"));
                    String url = obj.optString("img_url");
                    GlideWithLineUtils.setImage(context, holder.ivGoodsSecond, url);
                    // Builds the subsidy label followed by the index_yuan format string filled
                    // with price_subsidy.
                    holder.tvBuTieSecond.setText(context.getResources().getString(R.string.index_subsidy) + String.format(context.getResources().getString(R.string.index_yuan), obj.optString("price_subsidy")));

                    //拼团进度条
                    int w = DensityUtil.dp2px(77);
                    // The grey track is fixed at 77dp wide and 10dp high; the fill bar below it is
                    // sized from the buy ratio.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = w;
                    params.height = DensityUtil.dp2px(10);
                    holder.v1Second.setLayoutParams(params);
                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Fill width is the track width times buy/standard. For example, with a 231px
                    // track, 30 bought and a standard of 40, the fill is 173px. A missing count
                    // gives NaN, which casts to 0. A standard of 0 with any buys gives Infinity,
                    // which casts to Integer.MAX_VALUE and is then capped.
                    int ww = (int) (w * (obj.optDouble("group_count_buy") / obj.optDouble("group_count_standard")));
                    // Overshoot is capped: 50 bought of 40 would give 288px, cut back to the 231px
                    // track.
                    if (ww > w) {
                        ww = w;
                    }
                    params2.width = ww;
                    params2.height = DensityUtil.dp2px(10);
                    holder.v2Second.setLayoutParams(params2);
                    // Percentage uses the same ratio: 30 of 40 gives 75%, and 50 of 40 gives 125,
                    // which is shown as 100%.
                    int per = (int) (obj.optDouble("group_count_buy") * 100 / obj.optDouble("group_count_standard"));
                    per = per > 100 ? 100 : per;
                    holder.tvPreSecond.setText(per + "%");


                    //开始倒计时
                    CountDownTimer countDownTimer = countDownCounters.get(holder.tvPinLastTimeSecond.hashCode());
                    // The earlier timer for this TextView is cancelled first so a recycled row
                    // never has two timers writing to it.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Milliseconds left until end_buy_time. Zero or negative means the deadline
                    // has passed, and no timer is created.
                    long total = RxTimeTool.string2Milliseconds(obj.optString("end_buy_time")) - System.currentTimeMillis();
                    if (total > 0) {
                        // Ticks once per second until the remaining time runs out.
                        CountDownTimer countDownTimer1 = new CountDownTimer(total, 1000) {
                            public void onTick(long millisUntilFinished) {
                                // Splits the seconds into days and clock parts. For example,
                                // 90061000 ms becomes 90061 s, which gives day 1, hour 1 (25 %
                                // 24), minute 1 (1501 % 60) and second 1.
                                millisUntilFinished = millisUntilFinished / 1000;
                                long day = millisUntilFinished / (60 * 60 * 24);
                                long hour = millisUntilFinished / (60 * 60) % 24;
                                long minute = millisUntilFinished / 60 % 60;
                                long second = millisUntilFinished % 60;
                                // Day count, then the localized days label, then zero-padded
                                // HH:MM:SS.
                                String format = "%d" + context.getResources().getString(R.string.index_days) + "%02d:%02d:%02d";
                                if (holder.tvPinLastTimeSecond != null) {
                                    holder.tvPinLastTimeSecond.setText(String.format(format, day, hour, minute, second));
                                }
                            }

                            // When the timer ends, the text shows all zeros in the same format.
                            public void onFinish() {
                                String format = "%d" + context.getResources().getString(R.string.index_days) + "%02d:%02d:%02d";
                                holder.tvPinLastTimeSecond.setText(String.format(format, 0, 0, 0, 0));
                            }
                        }.start();
                        // Stored under the TextView's hash so the next bind of this view or
                        // cancelCountDowns can stop it.
                        countDownCounters.put(holder.tvPinLastTimeSecond.hashCode(), countDownTimer1);
                    } else {
                        // If the deadline has already passed, the same zero text is shown and no
                        // timer is stored.
                        String format = "%d" + context.getResources().getString(R.string.index_days) + "%02d:%02d:%02d";
                        holder.tvPinLastTimeSecond.setText(String.format(format, 0, 0, 0, 0));
                    }

                    // Tapping the group-buy card forwards the first pin item's id.
                    holder.llPinGoodsSecond.setOnClickListener(v -> {
                        if (onClickListener != null) {
                            onClickListener.onClick(obj.optString("id"));
                        }
                    });
                }
                // Tapping the group-buy section goes to pinClick, not onClick with an id.
                holder.llPinSecond.setOnClickListener(v -> {
                    if (onClickListener != null) {
                        onClickListener.pinClick();
                    }
                });
                // With no stored user_id the tap opens login. Otherwise it opens the notice center
                // with the noticeId field as it stands at tap time.
                holder.llTipNew.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(RxSPTool.getString(context, "user_id"))){
                        Intent intent = new Intent();
                        intent.setClass(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else {
                        NoticeCenterActivity.getDef(context,noticeId+"");
                    }
                });

            }
        }else {
            // Product card branch, used when the row has no dataType key.
            holder.llFirst.setVisibility(View.GONE);
            holder.llSecond.setVisibility(View.GONE);
            holder.llAll.setVisibility(View.VISIBLE);
            // The delivery tag row hides when goods_delivery_tag is empty or absent.
            if (TextUtils.isEmpty(list.optJSONObject(position).optString("goods_delivery_tag"))) {
                //无配送标签
                holder.llGoodsType.setVisibility(View.GONE);
            } else {
                holder.llGoodsType.setVisibility(View.VISIBLE);
                holder.tvGoodsType.setText(list.optJSONObject(position).optString("goods_delivery_tag"));

            }
            // Uses the same tag rule as the group-buy card: shown only for non-empty text other
            // than "null".
            if (TextUtils.isEmpty(list.optJSONObject(position).optString("sub_station_tag")) ? false : true & (!list.optJSONObject(position).optString("sub_station_tag").equals("null"))) {
                //是否有网点的标签
                holder.sll.setVisibility(View.VISIBLE);
                holder.sll.setSunName(list.optJSONObject(position).optString("sub_station_tag"));
            } else {
                holder.sll.setVisibility(View.GONE);
            }


            //价格
            holder.tvPrice.setText(context.getResources().getString(R.string.index_rmb) + list.optJSONObject(position).optString("price"));
            // A missing sale_is_hide reads as 0, so the sales count shows unless the flag is set
            // to another value.
            if (list.optJSONObject(position).optInt("sale_is_hide") == 0) {
                String sale = context.getResources().getString(R.string.circle_sale_price);
                holder.tvSellNum.setText(String.format(sale, list.optJSONObject(position).optString("sale")));
            } else {
                holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));
            }
            //是否名人签售
            if (list.optJSONObject(position).optInt("is_star_signing") == 0) {
                // Ordinary goods show the plain name and always hide the end-of-sale overlay.
                holder.tvName.setText(list.optJSONObject(position).optString("name"));
                holder.ll_end.setVisibility(View.GONE);
            } else {
                // Star-signing goods get a styled title, and their sales count is replaced by the
                // hidden-sales text even when sale_is_hide is 0.
                StringUtils.setTopTitle(holder.tvName, list.optJSONObject(position).optString("name"));
                holder.tvSellNum.setText(context.getResources().getString(R.string.index_hidden_sales));
                if (list.optJSONObject(position).optInt("is_end_buy") == 1) {
                    holder.ll_end.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_end.setVisibility(View.GONE);
                }
            }


            //是否预售标签
            if (list.optJSONObject(position).optInt("is_presale_goods") == 1 && list.optJSONObject(position).optInt("presale_start_status") == 0) {
                // The "to be opened" badge needs both a presale item and a presale_start_status of
                // 0.
                holder.tvBeOpen.setVisibility(View.VISIBLE);
            } else {
                holder.tvBeOpen.setVisibility(View.GONE);
            }
            // Out-of-stock visibility is set from inventory only for goods that are not presale.
            // For presale goods, ll_out is hidden.
            if (list.optJSONObject(position).optInt("is_presale_goods") != 1) {
                // A missing inventory reads as 0, so the out-of-stock overlay shows.
                if (list.optJSONObject(position).optInt("inventory") > 0) {
                    holder.ll_out.setVisibility(View.GONE);
                } else {
                    holder.ll_out.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ll_out.setVisibility(View.GONE);
            }
            String url = list.optJSONObject(position).optString("img_url");
            GlideWithLineUtils.setImage(context, holder.ivGoods, url);
            // The click reports the id at the position captured at bind time.
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(list.optJSONObject(position).optString("id"));
                    }
                }
            });
        }
        //申请代理
        holder.llDaiLi.setOnClickListener(view -> {
            // The agent-apply entry is wired on every bind, for every row type, and opens
            // BrokerApplyActivity directly.
            Intent intent = new Intent();
            intent.setClass(context, BrokerApplyActivity.class);
            context.startActivity(intent);
        });

    }

    /**
     * Stops the group-buy countdowns the rows started, for when the feed leaves the screen.
     */
    public void cancelCountDowns() {
        // Cancels every stored timer but leaves the entries in the array, so a later bind still
        // finds and cancels its view's old timer.
        for (int i = 0; i < countDownCounters.size(); i++) {
            countDownCounters.valueAt(i).cancel();
        }
    }

    /**
     * May stay null; every forward above checks for null before calling.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Caches the views of all three sections from item_homd_page, so one holder can show any row
     * type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvName;
        TextView tvPrice;
        TextView tvSellNum;
        LinearLayout llAll;
        SunLineaLayoutView sll;
        View leftView;
        View rightView;
        LinearLayout ll_end;
        LinearLayout ll_out;
        TextView tvBeOpen;
        LinearLayout llFirst,llRecommend,llHot,llHot3;
        CardView cbBanner;
        BannerView bvPhoto;
        ScrollTextView stNotice;
        ScrollTextView3 stNotice3;
        LinearLayout llSecond,llPinSecond;
        ImageView ivGoodsSecond;
        SunLineaLayoutView sllSecond;
        TextView tvNameSecond, tvBuTieSecond, tvPinLastTimeSecond;
        View v1Second;
        View v2Second;
        TextView tvPreSecond;
        LinearLayout llPinGoodsSecond, llDaiLi, llGoodsType;
        TextView tvGoodsType, tvTipNew;
        LinearLayout llTipNew;

        public ViewHolder(View view) {
            // Each findViewById lookup runs once per inflated row, not once per bind.
            super(view);
            ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvSellNum = (TextView) view.findViewById(R.id.tv_sell_num);
            llAll = (LinearLayout) view.findViewById(R.id.ll_all);
            sll = (SunLineaLayoutView) view.findViewById(R.id.sll);
            leftView = view.findViewById(R.id.view_left);
            rightView = view.findViewById(R.id.view_right);
            ll_end = (LinearLayout) view.findViewById(R.id.ll_end);
            ll_out = (LinearLayout) view.findViewById(R.id.ll_out);
            tvBeOpen = (TextView) view.findViewById(R.id.tv_be_open);
            llFirst = (LinearLayout) view.findViewById(R.id.ll_first);
            llRecommend = (LinearLayout) view.findViewById(R.id.ll_recommend);
            llHot = (LinearLayout) view.findViewById(R.id.ll_hot);
            llHot3 = (LinearLayout) view.findViewById(R.id.ll_hot3);
            cbBanner = (CardView) view.findViewById(R.id.cv_banner);
            bvPhoto = (BannerView) view.findViewById(R.id.bv_photo);
            stNotice = (ScrollTextView) view.findViewById(R.id.st_notice);
            stNotice3 = (ScrollTextView3) view.findViewById(R.id.st_notice3);
            llSecond = (LinearLayout) view.findViewById(R.id.ll_second);
            llPinSecond = (LinearLayout) view.findViewById(R.id.ll_pin_second);
            ivGoodsSecond = (ImageView) view.findViewById(R.id.iv_goods_second);
            sllSecond = (SunLineaLayoutView) view.findViewById(R.id.sll_second);
            tvNameSecond = (TextView) view.findViewById(R.id.tv_name_second);
            tvBuTieSecond = (TextView) view.findViewById(R.id.tv_bu_tie_second);
            tvPinLastTimeSecond = (TextView) view.findViewById(R.id.tv_pin_last_time_second);
            v1Second = view.findViewById(R.id.v1_second);
            v2Second = view.findViewById(R.id.v2_second);
            tvPreSecond = (TextView) view.findViewById(R.id.tv_pre_second);
            llPinGoodsSecond = (LinearLayout) view.findViewById(R.id.ll_pin_goods_second);
            llDaiLi = (LinearLayout) view.findViewById(R.id.ll_dai_li);
            llGoodsType = (LinearLayout) view.findViewById(R.id.ll_goods_type);
            tvGoodsType = (TextView) view.findViewById(R.id.tv_goods_type);
            tvTipNew = (TextView) view.findViewById(R.id.tv_tip_new);
            llTipNew = (LinearLayout) view.findViewById(R.id.ll_tip_new);
        }
    }

    /**
     * 点击回调接口
     */
    public interface OnClickListener {

        /**
         * Receives the goods id from a banner item, the group-buy card or a product card.
         */
        void onClick(String id);

        /**
         * Fired when the group-buy section is tapped.
         */
        void pinClick();
    }

}
