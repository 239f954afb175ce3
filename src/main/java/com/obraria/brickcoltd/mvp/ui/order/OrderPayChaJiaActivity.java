/*
 * Shows a screen for paying an order's price difference. initData reads the order id, delivery
 * type, a flag and the order JSON from the launching Intent. initGoods then renders the difference
 * amount and one row per goods entry, and initClick wires the payment-option rows and the pay
 * button. The option rows share the pay_method field, which the pay button later puts into the pay
 * URL together with orderId before opening it in WebViewActivity. Tapping a goods row reaches this
 * activity's onClick through a gid stored as a view tag, and that opens the goods detail page.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderPayChaJiaComponent;
import com.obraria.brickcoltd.mvp.contract.OrderPayChaJiaContract;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.presenter.OrderPayChaJiaPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayChaJiaActivity extends MyBaseActivity<OrderPayChaJiaPresenter> implements OrderPayChaJiaContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.ll_alipay_inter)
    LinearLayout llAlipayInter;
    @BindView(R.id.iv_alipay_inter)
    ImageView ivAlipayInter;
    @BindView(R.id.tv_chajia)
    TextView tvChaJia;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Order id from the Intent; used twice in the pay URL and also passed on to WebViewActivity.
     */
    private String orderId;
    /**
     * Read from the "isCCl" extra (default false) and only forwarded to WebViewActivity.
     */
    private boolean isCCl;
    // payment method code passed to the pay page: "1" WeChat, "4" Alipay, "5" international Alipay
    private String pay_method = "1";
    /**
     * From the "deliveryGoodsType" extra, default 0; forwarded unchanged to WebViewActivity.
     */
    private int deliveryGoodsType;
    /**
     * Parsed order payload; initGoods reads goods_list, state, is_ccl_order and order_difference
     * from it.
     */
    private JSONObject orderInfo;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view, then injects the presenter
        // into it.
        DaggerOrderPayChaJiaComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_change;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the "isInitBar" extra to false and then styles the status bar here with
        // ImmersionBar; onResume repeats both steps so the dark status-bar font is applied again
        // each time the screen returns.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Registers with RxActivityTool's activity list; onDestroy removes it again.
        RxActivityTool.addActivity(this);

        tvTitle.setText(getResources().getString(R.string.buchajia));
        orderId=getIntent().getStringExtra("orderId");
        deliveryGoodsType=getIntent().getIntExtra("deliveryGoodsType",0);
        isCCl=getIntent().getBooleanExtra("isCCl",false);

        String orderInfoStr=getIntent().getStringExtra("orderInfoStr");
        // A JSONException from parsing is rethrown as a RuntimeException, so initGoods only runs
        // for parsable text.
        try {
            orderInfo=new JSONObject(orderInfoStr);
            initGoods();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Click handlers are attached even when no goods rows were built.
        initClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxActivityTool.finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Each option row sets pay_method to its code and swaps the three indicator icons so only the
     * tapped row shows the selected image; until a row is tapped, the icons stay as the layout
     * sets them while pay_method is already "1".
     */
    private void initClick() {
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pay_method="1";
                ivWeChat.setImageResource(R.mipmap.ic_cart_selected_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
            }
        });

        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pay_method="4";
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_selected_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
            }
        });

        llAlipayInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pay_method="5";
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_selected_new);
            }
        });


        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pay-difference template is filled with orderId twice and then pay_method, in
                // that order; for example, orderId "A1" after tapping the second option gives the
                // arguments ("A1", "A1", "4").
                String payUrl=String.format(HostBean.getPayChaJiaUrl(),orderId,orderId,pay_method);

                WebViewActivity.getDefault(OrderPayChaJiaActivity.this,payUrl,orderId,isCCl,deliveryGoodsType);
            }
        });


    }

    /**
     * Fills both price labels from order_difference.difference_price with a ￥ prefix, then returns
     * early on a missing or empty goods_list, which leaves llGoods as it was; otherwise it clears
     * llGoods and inflates one row per entry.
     */
    private void initGoods() {

        JSONArray jsonArray=orderInfo.optJSONArray("goods_list");

        int state=orderInfo.optInt("state");


        tvPrice.setText("￥"+orderInfo.optJSONObject("order_difference").optString("difference_price"));
        tvChaJia.setText("￥"+orderInfo.optJSONObject("order_difference").optString("difference_price"));

        if (jsonArray==null||jsonArray.length()==0){
            return;
        }

        // Clearing first keeps rows from doubling if initGoods runs again.
        if (llGoods.getChildCount() > 0) {
            llGoods.removeAllViews();
        }

        for (int i=0;i< jsonArray.length();i++){

            View mView = View.inflate(this, R.layout.view_order_detail_goods, null);
            LinearLayout llAll = mView.findViewById(R.id.ll_all);
            ImageView ivHeader = mView.findViewById(R.id.iv_header);
            TextView tvName = mView.findViewById(R.id.tv_name);
            // These locals shadow the activity's tvTitle and tvPrice fields, so inside the loop
            // they refer to the row's own views.
            TextView tvTitle = mView.findViewById(R.id.tv_style);
            TextView tvPrice = mView.findViewById(R.id.tv_price);
            TextView tvCount = mView.findViewById(R.id.tv_count);
            SunLineaLayoutView sll = mView.findViewById(R.id.sll);
            LinearLayout ll_end= mView.findViewById(R.id.ll_end);
            ImageView ivCcl  =mView.findViewById(R.id.iv_ccl);

            // The badge depends on the order-level is_ccl_order, so every row gets the same
            // visibility.
            if (orderInfo.optInt("is_ccl_order")==0){
                ivCcl.setVisibility(View.GONE);
            }else {
                ivCcl.setVisibility(View.VISIBLE);
            }

            // optString yields the text "null" for a JSON null, so both that and an empty value
            // hide the sub-station tag.
            if (TextUtils.isEmpty(jsonArray.optJSONObject(i).optString("sub_station_tag"))
                    || jsonArray.optJSONObject(i).optString("sub_station_tag").equals("null")) {
                sll.setVisibility(View.GONE);
            } else {
                sll.setVisibility(View.VISIBLE);
                sll.setSunName(jsonArray.optJSONObject(i).optString("sub_station_tag"));
            }

            // Only star-signed goods get the styled title and can show the ended-purchase marker,
            // which needs is_end_buy 1 and order state 0; for other goods ll_end keeps its layout
            // visibility.
            if (jsonArray.optJSONObject(i).optInt("is_star_signing") == 0) {
                tvName.setText(jsonArray.optJSONObject(i).optString("goods_name"));
            } else {
                StringUtils.setTopTitle(tvName, jsonArray.optJSONObject(i).optString("goods_name"));
                if (jsonArray.optJSONObject(i).optInt("is_end_buy")==1&&state==0){
                    ll_end.setVisibility(View.VISIBLE);
                }else{
                    ll_end.setVisibility(View.GONE);
                }
            }
            GlideWithLineUtils.setImageWithLine(this, ivHeader, jsonArray.optJSONObject(i).optString("thumb"), 0.5f, 2, R.color.transparent);

            // property holds a JSON array as a string; a parse failure is logged and handled like
            // an empty list. Values are joined with " - ", so [{value:"Red"},{value:"L"}] shows
            // "Red - L" after the circle_selected prefix.
            String property = jsonArray.optJSONObject(i).optString("property");
            JSONArray proArray = null;
            try {
                proArray = new JSONArray(property);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (proArray != null && proArray.length() > 0) {
                tvTitle.setVisibility(View.VISIBLE);
                String s = "";
                for (int j = 0; j < proArray.length(); j++) {
                    if (TextUtils.isEmpty(s)) {
                        s = s + proArray.optJSONObject(j).optString("value");
                    } else {
                        s = s + " - " + proArray.optJSONObject(j).optString("value");
                    }
                }
                tvTitle.setText(getResources().getString(R.string.circle_selected) + s);
            } else {
                // INVISIBLE rather than GONE keeps the line's space in the row.
                tvTitle.setVisibility(View.INVISIBLE);
            }
            tvPrice.setText(jsonArray.optJSONObject(i).optString("price"));
            tvCount.setText("x" + jsonArray.optJSONObject(i).optString("count"));
            // gid is stored under the ll_all id as key, and onClick reads that same key to open
            // the detail page.
            llAll.setTag(R.id.ll_all, jsonArray.optJSONObject(i).optString("gid"));
            llAll.setOnClickListener(this);
            llGoods.addView(mView);



        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Preconditions.checkNotNull throws on a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Only views carrying an ll_all tag open GoodsDetailActivity with that gid; any other clicked
     * view is ignored.
     */
    @Override
    public void onClick(View v) {

        if (v.getTag(R.id.ll_all)!=null){
            String gids=(String)v.getTag(R.id.ll_all);
            GoodsDetailActivity.getDef(this,gids);
        }

    }
}
