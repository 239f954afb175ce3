/*
 * Looks up an offline pickup order from a scanned delivery code and lets staff confirm the pickup.
 * initData sends the code through the presenter. The presenter answers in scanTheCodeGetOrder,
 * which fills the shop block, the order state, one inflated row per goods item and the price
 * totals. Only state 3 enables the confirm button, whose makeSure call answers in
 * setOrderTakeDeliveryShow. On success that reloads the same order, so the page redraws in its new
 * state. The orderInfo, orderId and state fields are shared between these steps.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOutLineScanResultComponent;
import com.obraria.brickcoltd.mvp.contract.OutLineScanResultContract;
import com.obraria.brickcoltd.mvp.presenter.OutLineScanResultPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下扫码结果界面
 */
public class OutLineScanResultActivity extends MyBaseActivity<OutLineScanResultPresenter> implements OutLineScanResultContract.View, View.OnClickListener {
    @BindView(R.id.tv_state_name)
    TextView tvStateName;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_counp_price)
    TextView tvCounpPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_out_line_time)
    TextView tvOutLineTime;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_do)
    LinearLayout llDo;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_order_wrong)
    LinearLayout llOrderWrong;
    @BindView(R.id.tv_order_wrong)
    TextView tvOrderWrong;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_time)
    TextView tvShopTime;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_ccl_share)
    TextView tvCclShare;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.iv_get_coupon_tip)
    ImageView ivGetCouponTip;
    @BindView(R.id.fl_ccl)
    FrameLayout flCcl;

    /**
     * Both objects start empty and are replaced only by a response whose errorCode is 0.
     */
    private JSONObject orderInfo = new JSONObject();
    private JSONObject shopObject = new JSONObject();
    /**
     * orderId is set only by a successful lookup; makeSure sends whatever value it holds at the
     * time.
     */
    private String orderId;
    private int state;
    /**
     * result holds the scanned code from the launching intent, sent as offline_shop_delivery_code.
     */
    private String result;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOutLineScanResultComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_out_line_scan_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        result = getIntent().getStringExtra("result");
        // The intent is marked isInitBar=false, and the status bar is then set here with dark
        // icons.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        getData();
        // Clicks only reach makeSure while the response handler leaves tvOut clickable, which
        // happens only in state 3.
        tvOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeSure();
            }
        });
    }

    /**
     * The request carries the stored user_id and the scanned code. It is sent again after a
     * confirmed pickup, to refresh the page.
     */
    private void getData(){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("offline_shop_delivery_code", result);
        mPresenter.scanTheCodeGetOrder(map);
    }

    private void makeSure(){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("order_id", orderId);
        mPresenter.setOrderTakeDelivery(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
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

    @Override
    public void scanTheCodeGetOrder(ResponseBody model) {
        try {
            String json = model.string();
            JSONObject jsonO = new JSONObject(json);
            if (jsonO.optInt("errorCode") == 0){
                orderInfo = jsonO.optJSONObject("data");
                orderId = orderInfo.optString("id");
                shopObject = orderInfo.optJSONObject("offline_shop");

                llShop.setVisibility(View.VISIBLE);
                tvShopPhone.setText(getResources().getString(R.string.shop_picker_phone)+"："+orderInfo.optString("delivery_goods_mobile"));
                tvShopName.setText(getResources().getString(R.string.shop_picker_store)+"："+shopObject.optString("name")+"("+shopObject.optString("phone")+")");
                tvShopAddress.setText(getResources().getString(R.string.street_address)+shopObject.optString("shop_address"));
                state = orderInfo.optInt("state");

                llShare.setVisibility(View.GONE);
                // The ccl frame shows only for a ccl order whose state is not 0, 4, 6 or 7. For
                // example, is_ccl_order=1 with state 3 shows it, while state 4 hides it.
                if (orderInfo.optInt("is_ccl_order") == 0){
                    flCcl.setVisibility(View.GONE);
                } else {
                    if (state == 0 || state == 4 || state == 6 || state == 7){
                        flCcl.setVisibility(View.GONE);
                    } else {
                        flCcl.setVisibility(View.VISIBLE);
                    }
                }
                // The button is hidden and disabled first, so every state the switch does not
                // handle keeps it off.
                llDo.setVisibility(View.GONE);
                tvOut.setVisibility(View.GONE);
                tvOut.setClickable(false);
                // State 3 is the only case that enables the confirm button. State 4 shows it
                // greyed out and disabled, with the delivery time. The listed states show only the
                // awaiting-pickup text.
                switch (state){
                    case 0:
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        tvOrderState.setText(getResources().getString(R.string.shop_awaiting_pickup));
                        tvOutLineTime.setText("");
                        break;
                    case 3:
                        llDo.setVisibility(View.VISIBLE);
                        tvOut.setVisibility(View.VISIBLE);
                        tvOut.setClickable(true);
                        tvOut.setBackground(getResources().getDrawable(R.drawable.shape_round_2_04));
                        tvOut.setText(getResources().getString(R.string.shop_confirm_dispatch));
                        tvOrderState.setText(getResources().getString(R.string.shop_awaiting_pickup));
                        tvOutLineTime.setText("");
                        break;
                    case 4:
                        llDo.setVisibility(View.VISIBLE);
                        tvOut.setVisibility(View.VISIBLE);
                        tvOut.setClickable(false);
                        tvOut.setBackground(getResources().getDrawable(R.drawable.shape_round_2_86));
                        tvOut.setText(getResources().getString(R.string.shop_yitihuo));
                        tvOrderState.setText(getResources().getString(R.string.shop_yitihuo));
                        // A missing value and the literal text "null" both give an empty time.
                        tvOutLineTime.setText(!TextUtils.isEmpty(orderInfo.optString("delivery_datetime")) && !orderInfo.optString("delivery_datetime").equals("null") ? orderInfo.optString("delivery_datetime") : "");
                        break;
                    default:
                        break;
                }
                tvStateName.setText(getResources().getString(R.string.shop_picker_user_info));
                tvStateDes.setVisibility(View.GONE);

                JSONArray jsonArray = orderInfo.optJSONArray("goods_list");

                // Old rows are removed so that a reload after confirming does not duplicate the
                // goods list.
                if (llGoods.getChildCount() > 0){
                    llGoods.removeAllViews();
                }

                // Inside this loop the local tvPrice is the row's price view. The field of the
                // same name is set after the loop.
                for (int k = 0;k < jsonArray.length();k++){
                    View view = View.inflate(this, R.layout.view_order_detail_goods, null);
                    LinearLayout llAll = view.findViewById(R.id.ll_all);//总布局
                    ImageView iv = view.findViewById(R.id.iv_header);//图片
                    TextView tvName = view.findViewById(R.id.tv_name);//名称
                    TextView tvStyle = view.findViewById(R.id.tv_style);//规格
                    TextView tvPrice = view.findViewById(R.id.tv_price);//价格
                    TextView tvCount = view.findViewById(R.id.tv_count);//数量
                    SunLineaLayoutView sll = view.findViewById(R.id.sll);
                    LinearLayout llEnd = view.findViewById(R.id.ll_end);
                    ImageView ivCcl = view.findViewById(R.id.iv_ccl);

                    if (orderInfo.optInt("is_ccl_order") == 0){
                        ivCcl.setVisibility(View.GONE);
                    } else {
                        ivCcl.setVisibility(View.VISIBLE);
                    }

                    // The sub-station tag is shown only when it is neither empty nor the text
                    // "null".
                    if (TextUtils.isEmpty(jsonArray.optJSONObject(k).optString("sub_station_tag")) || jsonArray.optJSONObject(k).optString("sub_station_tag").equals("null")){
                        sll.setVisibility(View.GONE);
                    } else {
                        sll.setVisibility(View.VISIBLE);
                        sll.setSunName(jsonArray.optJSONObject(k).optString("sub_station_tag"));
                    }
                    if (jsonArray.optJSONObject(k).optInt("is_star_signing") == 0){
                        tvName.setText(jsonArray.optJSONObject(k).optString("goods_name"));
                    } else {
                        StringUtils.setTopTitle(tvName, jsonArray.optJSONObject(k).optString("goods_name"));
                        // llEnd is set only for star-signing goods: it is visible when is_end_buy
                        // is 1 and the order state is 0. For other goods it keeps its layout
                        // default.
                        if (jsonArray.optJSONObject(k).optInt("is_end_buy") == 1 && state == 0){
                            llEnd.setVisibility(View.VISIBLE);
                        } else {
                            llEnd.setVisibility(View.GONE);
                        }
                    }
                    GlideWithLineUtils.setImageWithLine(this, iv, jsonArray.optJSONObject(k).optString("thumb"), 0.5f, 2.0f, R.color.transparent);

                    // property is itself a JSON array encoded as a string. An empty or malformed
                    // value fails to parse, leaves the array null, and makes tvStyle invisible
                    // while keeping its space.
                    JSONArray goodsStyleArrays = null;
                    String responseOrderStyle = jsonArray.optJSONObject(k).optString("property");
                    try {
                        goodsStyleArrays = new JSONArray(responseOrderStyle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (goodsStyleArrays != null && goodsStyleArrays.length() > 0){
                        tvStyle.setVisibility(View.VISIBLE);
                        String style = "";
                        // Values are joined with " - ". For example, values "Red" and "L" give
                        // "Red - L", shown after the circle_selected prefix.
                        for (int i = 0;i < goodsStyleArrays.length();i++){
                            if (TextUtils.isEmpty(style)){
                                style = goodsStyleArrays.optJSONObject(i).optString("value");
                            } else {
                                style = style + " - " + goodsStyleArrays.optJSONObject(i).optString("value");
                            }
                        }
                        tvStyle.setText(getResources().getString(R.string.circle_selected)+style);
                    } else {
                        tvStyle.setVisibility(View.INVISIBLE);
                    }

                    tvPrice.setText(jsonArray.optJSONObject(k).optString("price"));
                    tvCount.setText("x"+jsonArray.optJSONObject(k).optString("count"));
                    // The goods id is stored under the ll_all key, so onClick can open that item.
                    // The price is shown as given and the count as, for example, "x3".
                    llAll.setTag(R.id.ll_all, jsonArray.optJSONObject(k).optString("gid"));
                    llAll.setOnClickListener(this);
                    llGoods.addView(view);
                }

                // This is the activity's own tvPrice field, now showing delivery_fee. The coupon
                // amount is prefixed with a minus sign.
                tvPrice.setText(getResources().getString(R.string.index_rmb)+orderInfo.optString("delivery_fee"));
                tvCounpPrice.setText("-"+getResources().getString(R.string.index_rmb)+orderInfo.optString("user_coupon_price"));
                tvGoodsCount.setText(String.format(getResources().getString(R.string.order_total_num),orderInfo.optString("goods_counts")));
                tvTotalPrice.setText(getResources().getString(R.string.index_rmb)+orderInfo.optString("total_price"));

                // The wrong-order notice is shown only when is_sky_order is 1 and the state is 1,
                // and its text is is_sky_msg.
                if (orderInfo.optInt("is_sky_order") == 1){
                    if (state == 1){
                        llOrderWrong.setVisibility(View.VISIBLE);
                        tvOrderWrong.setText(orderInfo.optString("is_sky_msg"));
                    } else {
                        llOrderWrong.setVisibility(View.GONE);
                    }
                } else {
                    llOrderWrong.setVisibility(View.GONE);
                }
            } else {
                RxToast.showToast(jsonO.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            RxToast.showToast(e.toString());
        }
    }

    @Override
    public void setOrderTakeDeliveryShow(ResponseBody model) {
        try {
            String json = model.string();
            JSONObject jsonO = new JSONObject(json);
            // On success the order is fetched again, so the page redraws from the server's new
            // state instead of being patched here.
            if (jsonO.optInt("errorCode") == 0){
                RxToast.showToast(getResources().getString(R.string.shop_confirm_success));
                getData();
            } else {
                RxToast.showToast(jsonO.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields that scanTheCodeGetOrder writes to.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        // Only goods rows carry this tag, so clicks on any other view that uses this listener do
        // nothing.
        if (view.getTag(R.id.ll_all)!=null) {
            GoodsDetailActivity.getDef(this, (String) view.getTag(R.id.ll_all));
        }
    }
}
