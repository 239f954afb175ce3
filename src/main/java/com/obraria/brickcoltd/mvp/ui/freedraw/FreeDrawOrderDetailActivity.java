/*
 * Shows the details of one free-draw order. initData reads the order id from the launch intent,
 * and getData sends it with the stored user id to the presenter. The presenter returns the raw
 * response through getZeroPrizeOrderInfoShow, which parses it and keeps the data object in
 * orderInfo. That method fills the header, address, prize item and order fields, then hides every
 * optional row and shows only those the order state needs. The click handlers wired in initEvent
 * read the same orderInfo when clicked. The presenter is injected through the Dagger component
 * built in setupActivityComponent.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerFreeDrawOrderDetailComponent;
import com.obraria.brickcoltd.mvp.contract.FreeDrawOrderDetailContract;
import com.obraria.brickcoltd.mvp.presenter.FreeDrawOrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDeliverySunActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the View side of FreeDrawOrderDetailContract. Requests go out through mPresenter from
 * the base class, and results come back through getZeroPrizeOrderInfoShow.
 */
public class FreeDrawOrderDetailActivity extends MyBaseActivity<FreeDrawOrderDetailPresenter> implements FreeDrawOrderDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_counp_price)
    TextView tvCounpPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_wu_liu_num)
    LinearLayout llWuLiuNum;
    @BindView(R.id.tv_wu_liu_num)
    TextView tvWuLiuNum;
    @BindView(R.id.ll_wu_liu_sun_num)
    LinearLayout llWuLiuSunNum;
    @BindView(R.id.tv_wu_liu_sun_num)
    TextView tvWuLiuSunNum;
    @BindView(R.id.ll_wu_liu)
    LinearLayout llWuLiu;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_edit_des)
    TextView tvEditDes;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_do)
    LinearLayout llDo;
    @BindView(R.id.iv_get_coupon_tip)
    ImageView ivGetCouponTip;
    @BindView(R.id.tv_wuliu_name)
    TextView tvWuliuName;
    @BindView(R.id.tv_wu_liu_copy)
    TextView tvWuLiuCopy;
    @BindView(R.id.tv_list)
    TextView tvList;

    /**
     * Read from the launch intent in initData and passed unchanged into the request. A launch
     * without the orderId extra therefore sends a null order_id.
     */
    private String orderId;

    /**
     * Starts as an empty object, so the handlers' optString calls return empty strings instead of
     * failing before any data arrives. A successful response replaces it with that response's data
     * object.
     */
    private JSONObject orderInfo = new JSONObject();


    /**
     * Builds the Dagger component from the app-wide component and this view, then injects the
     * presenter into this instance through the members injector.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFreeDrawOrderDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_free_draw_order_detail;
    }

    /**
     * Entry point for other screens. It starts this activity with the order id under the extra key
     * orderId, which is the same key initData reads.
     */
    public static void getDef(Context context, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, FreeDrawOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);

    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Writes isInitBar=false into this activity's own intent, then sets up the immersion bar
        // with dark status-bar text. The same pair of steps is repeated in onResume.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.set_receive_goods_address));
        orderId = getIntent().getStringExtra("orderId");

        // The clipboard service is fetched before initEvent runs, because every copy handler uses
        // it.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Listeners read orderInfo when clicked, not when they are attached. They therefore use
        // whatever the latest successful response stored, or empty strings if none has arrived
        // yet.
        getData();
        initEvent();
    }

    private void initEvent() {
        tvWuLiuCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the main courier number, which is the same delivery_num value shown in
                // tvWuLiuNum for states 2, 3 and 7.
                clipboardManager.setText(orderInfo.optString("delivery_num"));
                RxToast.showToast(getResources().getString(R.string.kuaidi_num_copy_success));
            }
        });

        tvOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order_num value that the response also displays in tvOrderNum.
                clipboardManager.setText(orderInfo.optString("order_num"));
                RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
            }
        });

        // Opens OrderDeliverySunActivity with the whole delivery_num_list_w array passed as text
        // under the extra key list. The receiving screen gets the array's string form, not a
        // parsed object.
        llWuLiuSunNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string check catches a missing key. The array check is still needed because
                // an empty array gives the non-empty string [], so [] passes the first test but
                // fails the length test.
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (null != jsonArray && jsonArray.length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(FreeDrawOrderDetailActivity.this, OrderDeliverySunActivity.class);
                        intent.putExtra("list", orderInfo.optString("delivery_num_list_w"));
                        startActivity(intent);
                    }
                }
            }
        });

        // Same check and navigation as the sub-number row, so tapping either the row or the more
        // link opens the full list.
        llWuliuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (null != jsonArray && jsonArray.length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(FreeDrawOrderDetailActivity.this, OrderDeliverySunActivity.class);
                        intent.putExtra("list", orderInfo.optString("delivery_num_list_w"));
                        startActivity(intent);
                    }
                }

            }
        });

        // Switches tvCarNum between the fixed mask and the real security_num. isOpen starts false,
        // so the first tap reveals the value and swaps in the open-eye icon.
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    tvCarNum.setText("**********");
                    ivOpen.setImageResource(R.mipmap.ic_eye_close);
                    isOpen = false;
                } else {
                    tvCarNum.setText(orderInfo.optString("security_num"));
                    ivOpen.setImageResource(R.mipmap.ic_eye_open);
                    isOpen = true;
                }
            }
        });

        tvCarCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the real security_num even while the screen shows the mask.
                clipboardManager.setText(orderInfo.optString("security_num"));
                RxToast.showToast(getResources().getString(R.string.chepai_copy_success));
            }
        });
    }

    /**
     * Builds the request from the user id stored in shared preferences and the current order id.
     * It is called only from initData, so returning to this screen does not reload the order.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        mPresenter.getZeroPrizeOrderInfo(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the status-bar setup whenever the screen returns to the foreground, for
        // example after coming back from OrderDeliverySunActivity.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Empty, so no progress indicator is shown while the request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message fails at checkNotNull before any snackbar is built.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent fails at checkNotNull, and launching is delegated to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * These views are declared after the callbacks, but ButterKnife binds every annotated field in
     * onCreate whatever its position in the class.
     */
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_state_name)
    TextView tvStateName;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_list)
    TextView tvAddressList;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_address_state)
    TextView tvAddressState;
    @BindView(R.id.ll_wuliu_more)
    LinearLayout llWuliuMore;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_copy)
    TextView tvCarCopy;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_order_sale)
    TextView tvOrderSale;
    @BindView(R.id.tv_make_sure)
    TextView tvMakeSure;
    @BindView(R.id.tv_order_copy)
    TextView tvOrderCopy;

    /**
     * Assigned in initData, and all four copy handlers use it.
     */
    private ClipboardManager clipboardManager;

    /**
     * True only while tvCarNum shows the real security_num. Only the ivOpen handler changes it.
     */
    private boolean isOpen = false;


    @BindView(R.id.ll_order_wrong)
    LinearLayout llOrderWrong;
    @BindView(R.id.tv_order_wrong)
    TextView tvOrderWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds all the annotated view fields to this activity's content after the base onCreate
        // has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void getZeroPrizeOrderInfoShow(ResponseBody bodyData) {
        // The body is read once. errorCode 0 means success. Any other code shows errorInfo as a
        // toast and leaves both the screen and orderInfo unchanged. An IOException from reading or
        // a JSONException from parsing is only logged.
        try {
            String jsonObj = bodyData.string();
            JSONObject jsonObject = new JSONObject(jsonObj);
            if (jsonObject.optInt("errorCode") == 0) {
                // Replaces orderInfo, so later clicks copy and forward values from this response.
                orderInfo = jsonObject.optJSONObject("data");
                tvStateName.setText(orderInfo.optString("state_text"));
                tvStateDes.setText(orderInfo.optString("state_describe"));
                // Shows the recipient name, then a space, then send_phone after
                // StringUtil.phoneHidden.
                tvPhone.setText(orderInfo.optString("name") + " " + StringUtil.phoneHidden(orderInfo.optString("send_phone")));
                tvAddress.setText(orderInfo.optString("address"));
                JSONObject prize = new JSONObject();
                // prize_info holds the prize as a nested JSON string, so it is parsed a second
                // time. A parse failure is logged and leaves prize empty.
                String prizeInfo = orderInfo.optString("prize_info");
                try {
                    prize = new JSONObject(prizeInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Clears the earlier item so repeated responses do not stack goods rows. Exactly
                // one item view is then added.
                if (llGoods.getChildCount() > 0) {
                    llGoods.removeAllViews();
                }
                View shopview = View.inflate(FreeDrawOrderDetailActivity.this, R.layout.item_draw_buy_goods_item, null);
                LinearLayout llAll = shopview.findViewById(R.id.ll_all);
                ImageView ivHeader = shopview.findViewById(R.id.iv_header);
                // This local tvTitle shadows the screen-title field, so the prize title goes into
                // the inflated item row.
                TextView tvTitle = shopview.findViewById(R.id.tv_title);
                TextView tvPhaseNum = shopview.findViewById(R.id.tv_phase);
                TextView tv = shopview.findViewById(R.id.tv_num);
                GlideWithLineUtils.setImageWithLine(FreeDrawOrderDetailActivity.this, ivHeader, prize.optString("thumb"), 1.0f, 4.0f,
                        R.color.transparent);
                tvTitle.setText(prize.optString("title"));
                // The phase label is hidden but keeps its space in the layout, and the quantity
                // always reads x1.
                tvPhaseNum.setVisibility(View.INVISIBLE);
                tv.setText("x" + "1");
                llGoods.addView(shopview);
                tvOrderNum.setText(orderInfo.optString("order_num"));
                tvCreateTime.setText(orderInfo.optString("add_time"));
                tvDes.setText(orderInfo.optString("remarks_user"));
                int is_sky_order = orderInfo.optInt("is_sky_order");
                int state = orderInfo.optInt("state");
                // The order-problem row shows is_sky_msg only when is_sky_order is 1 and state is
                // 1. Any other combination hides it; for example, is_sky_order 1 with state 2
                // hides the row.
                if (is_sky_order == 1) {
                    if (state == 1) {
                        llOrderWrong.setVisibility(View.VISIBLE);
                        tvOrderWrong.setText(orderInfo.optString("is_sky_msg"));
                    } else {
                        llOrderWrong.setVisibility(View.GONE);
                    }
                } else {
                    llOrderWrong.setVisibility(View.GONE);
                }
                // Every optional row and action is hidden first, so each state branch only has to
                // turn on what it needs and nothing from an earlier response stays visible. llDo,
                // tvCancel, tvPay, tvAddressEdit, tvMakeSure, ivGetCouponTip, llState, tvOrderSale
                // and tvDelete are never shown again below.
                llDo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvAddressEdit.setVisibility(View.GONE);
                tvEditDes.setVisibility(View.GONE);
                llWuLiu.setVisibility(View.GONE);
                llWuLiuNum.setVisibility(View.GONE);
                llWuLiuSunNum.setVisibility(View.GONE);
                llWuliuMore.setVisibility(View.GONE);
                tvMakeSure.setVisibility(View.GONE);
                ivGetCouponTip.setVisibility(View.GONE);
                llState.setVisibility(View.GONE);
                tvOrderSale.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);

                // States 0 and 1 show only tvEditDes. States 2, 3 and 7 show the courier section.
                // Any other state leaves every optional view hidden.
                switch (state) {
                    case 0:
                    case 1:
                        tvEditDes.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        tvWuLiuNum.setText(orderInfo.optString("delivery_num"));
                        // The sub-number row and the more link are shown together only for a
                        // non-empty array, with its first entry displayed. A missing key or an
                        // empty [] hides both.
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (null != jsonArray && jsonArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(jsonArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Same courier handling as state 2.
                    case 3:
                    case 7:
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        tvWuLiuNum.setText(orderInfo.optString("delivery_num"));
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (null != jsonArray && jsonArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(jsonArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        break;
                }


            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
