/*
 * Shows a single order's details, loads them from the server through the injected presenter and
 * lets the user act on the order. initData reads the order id and calls getDate. The presenter's
 * reply arrives in getOrderInfoShow, which stores the JSON "data" object in orderInfo, rebuilds
 * every section and the goods rows from it, and then calls initClick so the listeners read that
 * same object. User actions (cancel, delete, confirm receipt, address change, remark edit,
 * payments, sharing) go through popups to presenter calls; most of their *Show callbacks reload
 * the order with getDate, so the screen is rebuilt from fresh data. The state 0 payment countdown
 * is the one CountDownTimer, kept in timer and cancelled on each reload and on exit.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.RxTimeTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderDetailComponent;
import com.obraria.brickcoltd.mvp.contract.OrderDetailContract;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderRemarksBean;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderGiveCouponBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.OrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.chou.ChouOrderDetaailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the view the presenter reports to and as the click listener for each inflated goods
 * row; onClick reads the goods id stored as a tag on that row.
 */
public class OrderDetailActivity extends MyBaseActivity<OrderDetailPresenter> implements OrderDetailContract.View, View.OnClickListener {
    /**
     * Clipboard service, fetched in initData; the four copy buttons write order fields into it.
     */
    private ClipboardManager cmb;
    /**
     * Flipped by each tap on llHeJi; the shipping and coupon rows are hidden while it is true and
     * shown while it is false.
     */
    private boolean isHeJiOpen = false;
    @BindView(R.id.iv_he_ji)
    ImageView ivHeJi;
    @BindView(R.id.ll_he_ji)
    LinearLayout llHeJi;
    @BindView(R.id.ll_yun_fei)
    LinearLayout llYunFei;
    @BindView(R.id.ll_you_hui_quan)
    LinearLayout llYouHuiQuan;

    /**
     * The four copy buttons each put one orderInfo field on the clipboard and show a toast.
     */
    @BindView(R.id.tv_change_copy)
    TextView tvChangeCopy;
    @BindView(R.id.tv_wu_liu_copy)
    TextView tvWuLiuCopy;
    @BindView(R.id.tv_order_copy)
    TextView tvOrderCopy;
    @BindView(R.id.tv_car_copy)
    TextView tvCarCopy;
    /**
     * The two eye icons choose whether the transfer number and the security number are shown in
     * full or as passed through StringUtil.orderNumHidem.
     */
    @BindView(R.id.iv_change_order_open)
    ImageView ivChangeOrderOpen;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_get_coupon_tip)
    ImageView ivGetCouponTip;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_ccl_share)
    TextView tvCclShare;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_chajia_remark)
    TextView tvChajiaRemark;
    @BindView(R.id.tv_chajia_state)
    TextView tvChaJiaState;
    @BindView(R.id.tv_chajia_jine)
    TextView tvChaJiaJine;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_order_wrong)
    TextView tvOrderWrong;
    @BindView(R.id.ll_order_wrong)
    LinearLayout llOrderWrong;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.tv_address_list)
    TextView tvAddressList;
    /**
     * The price-difference block, shown only when order_difference has a difference_price above
     * zero.
     */
    @BindView(R.id.ll_chajia)
    LinearLayout llChajia;
    @BindView(R.id.tv_pay_chajia)
    TextView tvPayChajia;
    @BindView(R.id.fl_ccl)
    FrameLayout flCcl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The countdown's onTick writes the hour, minute and second labels only while this field is
     * non-null.
     */
    @BindView(R.id.ll_last)
    LinearLayout llLast;
    @BindView(R.id.tv_last_hour)
    TextView tvLastHour;
    @BindView(R.id.tv_last_min)
    TextView tvLastMin;
    @BindView(R.id.tv_last_second)
    TextView tvLastSecond;
    @BindView(R.id.ll_last_time)
    LinearLayout llLastTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_address_state)
    TextView tvAddressState;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.ll_change_order_num)
    LinearLayout llChangeOrderNum;
    @BindView(R.id.tv_change_order_num)
    TextView tvChangeOrderNum;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_ji_yun2)
    TextView tvJiYun2;
    @BindView(R.id.tv_ji_yun1)
    TextView tvJiYun1;
    /**
     * Row offering payment of the delivery_fee_jy amount; tvPayJiYun in it opens initPayJiYunFee.
     */
    @BindView(R.id.ll_pay_ji_yun)
    LinearLayout llPayJiYun;
    @BindView(R.id.tv_pay_ji_yun)
    TextView tvPayJiYun;
    @BindView(R.id.ll_payed_jiyun)
    LinearLayout llPayedJiYun;
    @BindView(R.id.ll_no_pay_jiyun)
    LinearLayout llNopayJiYun;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_counp_price)
    TextView tvCounpPrice;
    @BindView(R.id.tv_he_ji)
    TextView tvHeJi;
    @BindView(R.id.ll_wu_liu)
    LinearLayout llWuLiu;
    @BindView(R.id.tv_wuliu_name)
    TextView tvWuliuName;
    @BindView(R.id.tv_wuliu_content)
    TextView tvWuliuContent;
    @BindView(R.id.tv_wuliu_compty)
    TextView tvWuliuCompty;
    @BindView(R.id.ll_wuliu_more)
    LinearLayout llWuliuMore;
    @BindView(R.id.tv_wu_liu_sun_num)
    TextView tvWuLiuSunNum;
    @BindView(R.id.ll_wu_liu_sun_num)
    LinearLayout llWuLiuSunNum;
    @BindView(R.id.tv_wu_liu_num)
    TextView tvWuLiuNum;
    @BindView(R.id.ll_wu_liu_num)
    LinearLayout llWuLiuNum;
    @BindView(R.id.ll_wu_liu_name)
    LinearLayout llWuLiuName;
    @BindView(R.id.tv_order_sale)
    TextView tvOrderSale;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_edit_des)
    TextView tvEditDes;
    /**
     * Bottom action bar; getOrderInfoShow hides it first and each order state turns it back on as
     * needed.
     */
    @BindView(R.id.ll_do)
    LinearLayout llDo;
    /**
     * Static, so one Weibo API object is shared by all instances and replaced whenever initWeiBo
     * runs. The share thread and onActivityResult both use it.
     */
    private static IWBAPI mWBAPI;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_make_sure)
    TextView tvMakeSure;
    /**
     * Stays null until an address update succeeds; then it holds the server's data object, or its
     * tip_info object when one is present. initPop type 3 reads its button and text fields.
     */
    private JSONObject updateInfo;

    /**
     * Builds the Dagger component from the app component and this view, then injects the fields,
     * including mPresenter. This must finish before getDate or any other request helper runs.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOrderDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * The layout resource the base activity inflates for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    /**
     * Order id used in every request map and in the payment URLs; set once in initData.
     */
    private String orderId = "";
    /**
     * Starts as an empty object, so opt* reads before the first load return defaults (0 or an
     * empty string). Each successful load replaces it with the response's data object.
     * addOrderRemarksShow also edits it in place.
     */
    private JSONObject orderInfo = new JSONObject();
    /**
     * Copy of orderInfo's state, refreshed on every load; the countdown, the sign-row listener and
     * the goods rows read this copy, not the JSON.
     */
    private int state = 0;
    /**
     * Set from the loaded order and from the address picker's result; ivInfo shows its tip only
     * when this equals the south_korea string resource.
     */
    private String addressCity = "";
    /**
     * Prepared in onActivityResult and copied into the address labels only once
     * updateOrderAddressObjectShow reports success.
     */
    private String addressName = "", addressDetail = "";
    /**
     * Eye-toggle states for the security and transfer numbers; they survive reloads because
     * getOrderInfoShow reads them when filling those labels.
     */
    private boolean isOpen = false, isChangeOrderOpen = false;
    /**
     * JSON text of the star-signing data, rebuilt on each sign-row tap and passed to
     * StarSignActivity as the saleSign extra.
     */
    private String saleSignBean = "";
    /**
     * Mirrors is_ccl_order (0 gives false, any other value true); passed to every WebViewActivity
     * payment launch and to OrderPayChaJiaActivity.
     */
    private boolean isCCl = false;
    /**
     * delivery_goods_type from the last load, passed along with isCCl to the payment screens.
     */
    private int deliveryGoodsType = 0;

    /**
     * Reads the order id, sets up the status bar, clipboard, the HeJi toggle, the coupon image and
     * the Weibo API, then starts the first load. Most listeners are attached later, in initClick,
     * after the response arrives.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getAction() != null) {
            orderId = intent.getData().toString().split("oid=")[1];
        } else {
            orderId = getIntent().getStringExtra("oid");
        }

        // Writes isInitBar false into the intent and then applies dark status-bar text with
        // ImmersionBar; onResume repeats both steps so the setting is reapplied whenever the
        // screen comes back.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Registers this activity with RxActivityTool; onDestroy calls
        // RxActivityTool.finishActivity with it.
        RxActivityTool.addActivity(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Expand/collapse of the totals: when the flag is true a tap clears it, sets ic_up and
        // shows the shipping and coupon rows; when false it sets ic_down and hides them.
        llHeJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHeJiOpen) {
                    isHeJiOpen = false;
                    ivHeJi.setImageResource(R.mipmap.ic_up);
                    llYunFei.setVisibility(View.VISIBLE);
                    llYouHuiQuan.setVisibility(View.VISIBLE);
                } else {
                    isHeJiOpen = true;
                    ivHeJi.setImageResource(R.mipmap.ic_down);
                    llYunFei.setVisibility(View.GONE);
                    llYouHuiQuan.setVisibility(View.GONE);
                }

            }
        });

        // Only the "zh" language code gets the Chinese coupon-tip image; every other language gets
        // the _en version.
        if (RxSPTool.getLanguage(this).equals("zh")) {
            ivGetCouponTip.setImageResource(R.mipmap.ic_get_coupon_tip);
        } else {
            ivGetCouponTip.setImageResource(R.mipmap.ic_get_coupon_tip_en);
        }

        // The Weibo API must exist before any share, because the share thread and onActivityResult
        // both use mWBAPI.
        initWeiBo(this);


        // Triggers the first load; its reply runs getOrderInfoShow, which fills the screen and
        // attaches the click listeners.
        getDate();
    }

    /**
     * Creates the Weibo API with the application context, registers it with an AuthInfo built from
     * the key, redirect URL and scope list, and turns on SDK logging. Because mWBAPI is static,
     * each call replaces the object any other instance was using.
     */
    public static void initWeiBo(Context context) {
        String APP_KEY = "YOUR_WEIBO_APP_KEY";
        String REDIRECT_URL = "https://www.shop.example";
        String SCOPE =
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write";

        AuthInfo authInfo = new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE);
        // The application context is passed rather than the activity, so the static field does not
        // hold this screen.
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);

        mWBAPI.setLoggerEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Asks the presenter for the order using the stored user_id preference and orderId; the reply
     * comes back in getOrderInfoShow. Cancelling, receipt confirmation, coupon claims, closing the
     * share and coupon popups and a 10001 result all call it to rebuild the screen.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        mPresenter.getOrderInfo(map);
    }

    /**
     * Sends the picked address id for this order under the key order_id (the other calls use oid);
     * the reply is handled by updateOrderAddressObjectShow.
     */
    private void updateOrderAddress(String addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        map.put("address_id", addressId);
        mPresenter.updateOrderAddressObject(map);
    }

    /**
     * Cancels the order after the type 1 confirmation; cancelOrderStateShow gets the reply.
     */
    private void cancelOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        mPresenter.cancelOrderState(map);
    }

    /**
     * Deletes the order after the type 2 confirmation; deleteOrderShow gets the reply.
     */
    private void deleteOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        mPresenter.deleteOrder(map);
    }

    /**
     * Confirms receipt after the user agrees in the single-argument initPop;
     * setOrderConfirmReceiptShow gets the reply.
     */
    private void setOrderConfirmReceipt() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.setOrderConfirmReceipt(map);
    }

    /**
     * Sends only the order id; the reply goes to onlineH5PayShow.
     */
    private void onlineH5Pay() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        mPresenter.onlineH5Pay(map);
    }

    /**
     * Sends only the order id; the reply goes to aliPayH5PayShow, which opens the returned data as
     * a URL.
     */
    private void aliPayH5Pay() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        mPresenter.aliPayH5Pay(map);
    }

    /**
     * The remark is passed to the presenter a second time, apart from the map, so
     * addOrderRemarksShow receives the same text and can show it without a reload.
     */
    private void addOrderRemarks(String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        map.put("remarks_user", remark);
        mPresenter.addOrderRemarks(map, remark);
    }

    /**
     * Claims the order's gift coupon; called from the Weibo share onComplete callback, and the
     * reply reaches getOrderGiveCouponShow.
     */
    private void getOrderGiveCoupon() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        mPresenter.getOrderGiveCoupon(map);
    }

    /**
     * Both loading hooks have empty bodies, so requests from this screen show no progress
     * indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Rejects a null message before showing it as a snackbar through ArmsUtils.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Rejects a null intent, then starts it through ArmsUtils.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Cancels the countdown before finishing so no further ticks run for this screen.
     */
    @Override
    public void killMyself() {
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Attaches the listeners for the order's buttons and rows. getOrderInfoShow calls it after
     * every parsed response, so each load replaces these listeners. The listeners read orderInfo
     * when clicked, so they always use the latest loaded order.
     */
    @SuppressLint("SetTextI18n")
    private void initClick() {
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip popup opens only for orders whose address city equals the south_korea
                // string; taps for any other city do nothing.
                if (addressCity.equals(getResources().getString(R.string.south_korea))) {
                    initTip(ivInfo);
                }
            }
        });

        tvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States 0 and 1 open the general address manager. State 2 opens the delivery
                // address editor, but only when is_up_address_status is 1 and send_phone_zone is
                // "86". Any other state ignores the tap. Both screens use request code 1000, which
                // onActivityResult handles.
                if (orderInfo.optInt("state") == 1 || orderInfo.optInt("state") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(OrderDetailActivity.this, AddressManagerNewActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                } else if (orderInfo.optInt("state") == 2 && orderInfo.optInt("is_up_address_status") == 1 && orderInfo.optString("send_phone_zone").equals("86")) {
                    Intent intent = new Intent();
                    intent.setClass(OrderDetailActivity.this, OrderDeliveryEditAddressActivity.class);
                    intent.putExtra("isFromOrder", true);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, 1000);
                }
            }
        });

        // Confirmation popup type 1 leads to cancelOrder.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(tvCancel, 1);
            }
        });
        // Confirmation popup type 2 leads to deleteOrder.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(tvDelete, 2);
            }
        });
        // The single-argument initPop asks for confirmation of receipt.
        tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(tvMakeSure);
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the HeJi pay URL template from HostBean with the order id and the order's
                // pay_method, then passes it to WebViewActivity with isCCl and deliveryGoodsType.
                String url = String.format(HostBean.getPayUrl(), orderId, orderInfo.optString("pay_method"));
                WebViewActivity.getDefault(OrderDetailActivity.this, url, orderId, isCCl, deliveryGoodsType);
            }
        });

        tvEditDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the remark editor prefilled with the order's current remarks_user.
                initDesPop(tvEditDes, orderInfo.optString("remarks_user"));
            }
        });

        tvWuLiuCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(orderInfo.optString("delivery_num"));
                RxToast.showToast(getResources().getString(R.string.kuaidi_num_copy_success));
            }
        });

        tvOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(orderInfo.optString("order_num"));
                RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
            }
        });

        // This row and llWuliuMore do the same thing. Both need delivery_num_list_w to be
        // non-empty text that reads as a non-empty JSON array, and both pass its raw JSON text to
        // OrderDeliverySunActivity as "list".
        llWuLiuSunNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            Intent in = new Intent();
                            in.setClass(OrderDetailActivity.this, OrderDeliverySunActivity.class);
                            in.putExtra("list", orderInfo.optString("delivery_num_list_w"));
                            startActivity(in);
                        }
                    }
                }
            }
        });

        llWuliuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            Intent in = new Intent();
                            in.setClass(OrderDetailActivity.this, OrderDeliverySunActivity.class);
                            in.putExtra("list", orderInfo.optString("delivery_num_list_w"));
                            startActivity(in);
                        }
                    }
                }
            }
        });

        llWuLiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking screen opens only when trajectory_list_show is the string "0"; any
                // other value leaves the tap without effect.
                if (orderInfo.optString("trajectory_list_show").equals("0")) {
                    WuLiuActivity.getDef(OrderDetailActivity.this, orderId);
                }
            }
        });

        // Each tap swaps the security number between its full text and StringUtil.orderNumHidem's
        // output and flips isOpen, which later loads also read.
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    tvCarNum.setText(StringUtil.orderNumHidem(orderInfo.optString("security_num")));
                    ivOpen.setImageResource(R.mipmap.ic_eye_close);
                    isOpen = false;
                } else {
                    tvCarNum.setText(orderInfo.optString("security_num"));
                    ivOpen.setImageResource(R.mipmap.ic_eye_open);
                    isOpen = true;
                }
            }
        });

        // Works like the security-number toggle but for transfer_order_num, using
        // isChangeOrderOpen.
        ivChangeOrderOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeOrderOpen) {
                    tvChangeOrderNum.setText(StringUtil.orderNumHidem(orderInfo.optString("transfer_order_num")));
                    ivChangeOrderOpen.setImageResource(R.mipmap.ic_eye_close);
                    isChangeOrderOpen = false;
                } else {
                    tvChangeOrderNum.setText(orderInfo.optString("transfer_order_num"));
                    ivChangeOrderOpen.setImageResource(R.mipmap.ic_eye_open);
                    isChangeOrderOpen = true;
                }
            }
        });

        tvCarCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(orderInfo.optString("security_num"));
                RxToast.showToast(getResources().getString(R.string.chepai_copy_success));

            }
        });

        tvChangeCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(orderInfo.optString("transfer_order_num"));
                RxToast.showToast(getResources().getString(R.string.zhuandanma_copy_success));

            }
        });

        // With is_sales_after 0 the apply screen opens under request 10001, so a 10001 result
        // reloads the order. Any other value opens the existing after-sales record by
        // sales_after_id.
        tvOrderSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo.optInt("is_sales_after") == 0) {
                    String id = orderInfo.optString("id");
                    Intent intent = new Intent();
                    intent.setClass(OrderDetailActivity.this, OrderSaleApplyActivity.class);
                    intent.putExtra("orderId", id);
                    startActivityForResult(intent, 10001);

                } else {
                    String salesId = orderInfo.optString("sales_after_id");
                    OrderSaleDetailActivity.getDef(OrderDetailActivity.this, salesId);
                }
            }
        });

        // Shown when the order has an after-sales record but no paid address change; opens that
        // record.
        tvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String salesId = orderInfo.optString("sales_after_id");
                OrderSaleDetailActivity.getDef(OrderDetailActivity.this, salesId);

            }
        });

        // Shown when the order has a paid address change but no after-sales record; the list uses
        // request 10001, so a 10001 result reloads.
        tvAddressList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = orderInfo.optString("id");
                Intent intent = new Intent();
                intent.setClass(OrderDetailActivity.this, OrderEditAddressListActivity.class);
                intent.putExtra("orderId", id);
                startActivityForResult(intent, 10001);

            }
        });

        // When both an after-sales record and a paid address change exist, one menu offers both.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMoreTip(tvMore);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShareTip(tvShare);
            }
        });

        tvCclShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderDetailActivity.this, ChouOrderDetaailActivity.class);
                intent.putExtra("oid", orderInfo.optString("id"));
                startActivity(intent);
            }
        });

        tvPayJiYun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPayJiYunFee(tvPayJiYun, orderInfo.optString("delivery_fee_jy"));
            }
        });

        // The whole order is sent as JSON text, so OrderPayChaJiaActivity gets every field without
        // another request.
        tvPayChajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setClass(OrderDetailActivity.this, OrderPayChaJiaActivity.class);
                in.putExtra("orderInfoStr", orderInfo.toString());
                in.putExtra("orderId", orderId);
                in.putExtra("deliveryGoodsType", deliveryGoodsType);
                in.putExtra("isCCl", isCCl);
                startActivity(in);
            }
        });
    }

    /**
     * Parses the order reply; a non-zero errorCode only shows errorInfo. On success it stores data
     * in orderInfo and state, then sets visibility for each section: difference, fees, countdown,
     * share, sign, ccl, action buttons, tracking, numbers, goods rows and totals. After an I/O or
     * JSON error the stack trace is printed and initClick is not called.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getOrderInfoShow(@NonNull ResponseBody responseBody) {
        try {
            // ResponseBody.string() reads the whole body and can be called only once.
            String money = responseBody.string();
            JSONObject newObj = new JSONObject(money);
            if (newObj.optInt("errorCode") == 0) {
                orderInfo = newObj.optJSONObject("data");
                state = orderInfo.optInt("state");

                // The block shows only when order_difference is an object and its difference_price
                // is above zero. Status 0 shows the pay button; any other status shows the state
                // text instead. The amount is a double added to a string, so 10 appears as "￥10.0"
                // and 12.5 as "￥12.5".
                if (orderInfo.optJSONObject("order_difference") != null && Objects.requireNonNull(orderInfo.optJSONObject("order_difference")).optDouble("difference_price") > 0) {
                    llChajia.setVisibility(View.VISIBLE);
                    tvChaJiaJine.setText("￥" + orderInfo.optJSONObject("order_difference").optDouble("difference_price"));
                    tvChajiaRemark.setText(orderInfo.optJSONObject("order_difference").optString("difference_remarks"));
                    if (orderInfo.optJSONObject("order_difference").optInt("status") == 0) {
                        tvPayChajia.setVisibility(View.VISIBLE);
                        tvChaJiaState.setVisibility(View.GONE);
                    } else {
                        tvPayChajia.setVisibility(View.GONE);
                        tvChaJiaState.setVisibility(View.VISIBLE);
                    }
                } else {
                    llChajia.setVisibility(View.GONE);
                }

                // Only orders with delivery_type 2 fill both fee labels with delivery_fee_jy. Here
                // delivery_fee_ispay 1 selects the paid row; any other value selects the unpaid
                // row.
                if (orderInfo.optInt("delivery_type") == 2) {
                    tvJiYun1.setText(orderInfo.optString("delivery_fee_jy"));
                    tvJiYun2.setText(orderInfo.optString("delivery_fee_jy"));
                    if (orderInfo.optInt("delivery_fee_ispay") == 1) {
                        llPayedJiYun.setVisibility(View.VISIBLE);
                        llNopayJiYun.setVisibility(View.GONE);
                    } else {
                        llPayedJiYun.setVisibility(View.GONE);
                        llNopayJiYun.setVisibility(View.VISIBLE);
                    }
                }

                // The countdown runs only for state 0. Any old timer is cancelled and dropped so
                // that this load can create a new one.
                if (state == 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    llLastTime.setVisibility(View.VISIBLE);
                    // The remaining time is end_pay_time minus the server's server_now_time, or
                    // minus the device clock when the server gives no time. For example, an end of
                    // 12:30:00 with a server time of 12:00:00 leaves 1,800,000 ms. With no time
                    // left, no timer is created.
                    long goTime = RxTimeTool.string2Milliseconds(orderInfo.optString("end_pay_time"));
                    long nowTime = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(orderInfo.optString("server_now_time"))) {
                        nowTime = RxTimeTool.string2Milliseconds(orderInfo.optString("server_now_time"));
                    }
                    long time = goTime - nowTime;
                    if (time > 0) {
                        // Ticks once per second for the remaining milliseconds.
                        timer = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                // Worked example: 3,725,000 ms gives second 3725, hour
                                // 3725/3600%24 = 1, min 3725/60%60 = 2, second 3725%60 = 5, shown
                                // as 01:02:05. Days are computed but not shown, and the hour is
                                // taken modulo 24, so 90,061 seconds also shows hour 01.
                                long second = millisUntilFinished / 1000;
                                long day = second / 86400;
                                long hour = second / 3600 % 24;
                                long min = 0;
                                min = second / 60 % 60;
                                second = second % 60;
                                if (llLast != null) {
                                    tvLastHour.setText(String.format("%02d", hour));
                                    tvLastMin.setText(String.format("%02d", min));
                                    tvLastSecond.setText(String.format("%02d", second));
                                }
                            }

                            @Override
                            public void onFinish() {
                                timer.cancel();
                                timer = null;
                            }
                        };
                        timer.start();
                    }

                } else {
                    llLastTime.setVisibility(View.GONE);
                }

                // The share row appears only in states 3, 5 and 8, and only while is_give_soupon
                // is 0.
                if (state == 3 || state == 5 || state == 8) {
                    if (orderInfo.optInt("is_give_soupon") == 0) {
                        llShare.setVisibility(View.VISIBLE);
                    } else {
                        llShare.setVisibility(View.GONE);
                    }

                } else {
                    llShare.setVisibility(View.GONE);
                }

                // is_star_signing 0 hides the sign row. Otherwise is_star_signing_ok 0 labels it
                // join_now and any other value labels it filled.
                if (orderInfo.optInt("is_star_signing") == 0) {
                    llSign.setVisibility(View.GONE);
                } else {
                    if (orderInfo.optInt("is_star_signing_ok") == 0) {
                        tvSign.setText(getResources().getString(R.string.join_now));
                        llSign.setVisibility(View.VISIBLE);
                    } else {
                        llSign.setVisibility(View.VISIBLE);
                        tvSign.setText(getResources().getString(R.string.filled));
                    }
                }

                // is_ccl_order 0 clears isCCl and hides the ccl frame. Any other value sets isCCl
                // and shows the frame, except in states 0, 4, 6 and 7.
                if (orderInfo.optInt("is_ccl_order") == 0) {
                    isCCl = false;
                    flCcl.setVisibility(View.GONE);
                } else {
                    if (state == 0 || state == 4 || state == 6 || state == 7) {
                        flCcl.setVisibility(View.GONE);
                    } else {
                        flCcl.setVisibility(View.VISIBLE);
                    }
                    isCCl = true;
                }

                deliveryGoodsType = orderInfo.optInt("delivery_goods_type");


                // Rebuilt on every load so it uses that load's data. The tap packs the
                // star-signing details into JSON and opens StarSignActivity with the first goods
                // item's gid, under request 10001. Editing is allowed only while state is 0.
                llSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("order_id", orderInfo.optString("id"));
                            // The sign data is used only when star_signing_info is non-empty text,
                            // is not "{}" and reads as a JSON object; otherwise only an empty
                            // sign_id goes with the order id.
                            if (!TextUtils.isEmpty(orderInfo.optString("star_signing_info")) && !orderInfo.optString("star_signing_info").equals("{}") && orderInfo.optJSONObject("star_signing_info") != null) {
                                jsonObject.put("email", orderInfo.optJSONObject("star_signing_info").optString("star_s_email"));
                                jsonObject.put("name", orderInfo.optJSONObject("star_signing_info").optString("star_s_name"));
                                jsonObject.put("phone", orderInfo.optJSONObject("star_signing_info").optString("star_s_phone"));
                                jsonObject.put("bir", orderInfo.optJSONObject("star_signing_info").optString("star_s_birth_date"));
                                jsonObject.put("from", orderInfo.optJSONObject("star_signing_info").optString("star_s_login_platform"));
                                jsonObject.put("id", orderInfo.optJSONObject("star_signing_info").optString("star_s_login_id"));
                                jsonObject.put("code", orderInfo.optJSONObject("star_signing_info").optString("star_s_zone_code"));
                                jsonObject.put("toUserId", orderInfo.optJSONObject("star_signing_info").optString("star_s_to_user_id"));
                                jsonObject.put("isTranslate", orderInfo.optJSONObject("star_signing_info").optInt("star_s_is_translate"));
                                jsonObject.put("toUserName", orderInfo.optJSONObject("star_signing_info").optString("star_s_to_user_name"));
                                jsonObject.put("toUserType", orderInfo.optJSONObject("star_signing_info").optInt("star_s_to_user_type"));
                                jsonObject.put("country", orderInfo.optJSONObject("star_signing_info").optString("star_s_nationality"));
                                jsonObject.put("status", orderInfo.optJSONObject("star_signing_info").optString("status"));
                                jsonObject.put("status_text", orderInfo.optJSONObject("star_signing_info").optString("status_text"));
                                jsonObject.put("sign_id", orderInfo.optJSONObject("star_signing_info").optString("id"));
                                jsonObject.put("toSign", orderInfo.optJSONObject("star_signing_info").optString("star_s_to_signature"));
                            } else {
                                jsonObject.put("sign_id", "");
                            }
                            saleSignBean = jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (state == 0) {
                            intent.setClass(OrderDetailActivity.this, StarSignActivity.class);
                            intent.putExtra("saleSign", saleSignBean);
                            intent.putExtra("goodsId", orderInfo.optJSONArray("goods_list").optJSONObject(0).optString("gid"));
                            intent.putExtra("isEdit", true);
                            intent.putExtra("isFromOrder", true);
                            startActivityForResult(intent, 10001);
                        } else {
                            intent.setClass(OrderDetailActivity.this, StarSignActivity.class);
                            intent.putExtra("saleSign", saleSignBean);
                            intent.putExtra("goodsId", orderInfo.optJSONArray("goods_list").optJSONObject(0).optString("gid"));
                            intent.putExtra("isEdit", false);
                            intent.putExtra("isFromOrder", true);
                            startActivityForResult(intent, 10001);
                        }
                    }
                });

                // Picks one of three links. Both flags above zero show the combined "more" menu;
                // only an after-sales record shows tvList; only a paid address change shows
                // tvAddressList; neither shows none. For example, saleAfter 1 with isTruePay 0
                // shows tvList.
                int saleAfter = orderInfo.optInt("is_sales_after");
                int isTruePay = orderInfo.optInt("is_pay_up_address");

                if (saleAfter > 0 && isTruePay > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                    tvList.setVisibility(View.GONE);
                    tvAddressList.setVisibility(View.GONE);
                } else if (saleAfter > 0) {
                    tvMore.setVisibility(View.GONE);
                    tvList.setVisibility(View.VISIBLE);
                    tvAddressList.setVisibility(View.GONE);
                } else if (isTruePay > 0) {
                    tvMore.setVisibility(View.GONE);
                    tvList.setVisibility(View.GONE);
                    tvAddressList.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                    tvList.setVisibility(View.GONE);
                    tvAddressList.setVisibility(View.GONE);
                }

                // Each load first hides these views, and then the state switch and the checks
                // below turn on the ones that apply. Without this reset, a view shown for an
                // earlier state would stay visible after a reload.
                llDo.setVisibility(View.GONE);
                llPayedJiYun.setVisibility(View.GONE);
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
                tvWuliuContent.setVisibility(View.GONE);
                llWuLiuName.setVisibility(View.GONE);

                // Each state turns on only its own controls on top of the reset above; states
                // other than 0 to 10 keep everything hidden.
                switch (state) {
                    case 0://待付款
                        tvAddressEdit.setVisibility(View.VISIBLE);
                        tvEditDes.setVisibility(View.VISIBLE);
                        llDo.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        break;
                    // Address and remark editing stay open; the fee pay row appears when
                    // delivery_type is 2 and the fee is unpaid.
                    case 1:
                        tvAddressEdit.setVisibility(View.VISIBLE);
                        tvEditDes.setVisibility(View.VISIBLE);
                        if (orderInfo.optInt("delivery_type") == 2) {
                            if (orderInfo.optInt("delivery_fee_ispay") == 0) {
                                llPayJiYun.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // The action bar is hidden only when delivery_type is 2 and the fee is still
                    // unpaid. The receive button, coupon tip and after-sales button always appear
                    // in this state.
                    case 2://待确认
                        if (orderInfo.optInt("delivery_type") == 2) {
                            if (orderInfo.optInt("delivery_fee_ispay") == 0) {
                                llPayJiYun.setVisibility(View.VISIBLE);
                                llDo.setVisibility(View.GONE);
                            } else {
                                llDo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llDo.setVisibility(View.VISIBLE);
                        }

                        tvMakeSure.setVisibility(View.VISIBLE);
                        ivGetCouponTip.setVisibility(View.VISIBLE);

                        // Address editing stays open only for is_up_address_status 1 with phone
                        // zone "86"; in every other case both branches hide the edit link and the
                        // state row.
                        if (orderInfo.optInt("is_up_address_status") == 1 && orderInfo.optString("send_phone_zone").equals("86")) {
                            tvAddressEdit.setVisibility(View.VISIBLE);
                            llState.setVisibility(View.GONE);
                        } else {
                            if (orderInfo.optInt("is_pay_up_address") == 1 && orderInfo.optInt("pay_up_address_status") == 0) {
                                llState.setVisibility(View.GONE);
                                tvAddressEdit.setVisibility(View.GONE);
                            } else {
                                llState.setVisibility(View.GONE);
                                tvAddressEdit.setVisibility(View.GONE);
                            }
                        }

                        // Values 1 and 2 both label the button return_details and 0 labels it
                        // shenqing_shouhou; any other value keeps the button's previous text.
                        switch (saleAfter) {
                            case 0:
                                tvOrderSale.setText(getResources().getString(R.string.shenqing_shouhou));
                                break;
                            case 1:
                                tvOrderSale.setText(getResources().getString(R.string.return_details));
                                break;
                            case 2:
                                tvOrderSale.setText(getResources().getString(R.string.return_details));
                                break;
                        }
                        tvOrderSale.setVisibility(View.VISIBLE);
                        break;
                    // States 3 to 8 all offer deletion in the action bar; states 4, 9 and 10 also
                    // hide the payment-method row.
                    case 3:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                        llPayType.setVisibility(View.GONE);
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                    case 10:
                        llPayType.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // optString turns a JSON null into "null", so that string and the empty string
                // both count as no tracking. Otherwise the title, content and courier name are
                // read from the trajectory object.
                if (orderInfo.has("trajectory")) {
                    if (!orderInfo.optString("trajectory").equals("null") && !TextUtils.isEmpty(orderInfo.optString("trajectory"))) {
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuName.setVisibility(View.VISIBLE);
                        tvWuliuContent.setVisibility(View.VISIBLE);
                        tvWuliuName.setText(orderInfo.optJSONObject("trajectory").optString("title"));
                        tvWuliuContent.setText(orderInfo.optJSONObject("trajectory").optString("content"));
                        tvWuliuCompty.setText(orderInfo.optJSONObject("trajectory").optString("express_name"));
                    }
                }

                // The first entry of delivery_num_list_w is shown as the sub number; an empty
                // array hides both rows. Empty text in the field hides them before any parsing.
                if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    llWuLiuSunNum.setVisibility(View.GONE);
                    llWuliuMore.setVisibility(View.GONE);
                } else {
                    JSONArray jsonArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            llWuLiuSunNum.setVisibility(View.VISIBLE);
                            llWuliuMore.setVisibility(View.VISIBLE);
                            tvWuLiuSunNum.setText(jsonArray.optString(0));
                        } else {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        }
                    }
                }


                // The tracking number row appears only for a non-empty value that is not "null";
                // the reset above hid it otherwise.
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num")) && !orderInfo.optString("delivery_num").equals("null")) {
                    llWuLiuNum.setVisibility(View.VISIBLE);
                    tvWuLiuNum.setText(orderInfo.optString("delivery_num"));
                }

                // The title bar shows the server's state_title, and address_city is stored for the
                // ivInfo check.
                String delivery_title = orderInfo.optString("state_title");
                tvTitle.setText(delivery_title);
                addressCity = orderInfo.optString("address_city");

                // The name is joined by one space to the phone number after it passes through
                // StringUtil.phoneHidden.
                tvPhone.setText(orderInfo.optString("name") + " " + StringUtil.phoneHidden(orderInfo.optString("send_phone")));
                tvAddress.setText(orderInfo.optString("address"));

                // The row is hidden when security_num is empty. Otherwise the isOpen flag kept
                // from earlier taps decides between full text and StringUtil.orderNumHidem's
                // output.
                if (TextUtils.isEmpty(orderInfo.optString("security_num"))) {
                    llCarNum.setVisibility(View.GONE);
                } else {
                    llCarNum.setVisibility(View.VISIBLE);
                    if (isOpen) {
                        tvCarNum.setText(orderInfo.optString("security_num"));
                    } else {
                        tvCarNum.setText(StringUtil.orderNumHidem(orderInfo.optString("security_num")));
                    }
                }

                if (TextUtils.isEmpty(orderInfo.optString("transfer_order_num"))) {
                    llChangeOrderNum.setVisibility(View.GONE);
                } else {
                    llChangeOrderNum.setVisibility(View.VISIBLE);
                    if (isChangeOrderOpen) {
                        tvChangeOrderNum.setText(orderInfo.optString("transfer_order_num"));
                    } else {
                        tvChangeOrderNum.setText(StringUtil.orderNumHidem(orderInfo.optString("transfer_order_num")));
                    }
                }


                // The goods rows are rebuilt from scratch on every load; clearing the old children
                // first stops each reload from adding a second copy of the list.
                JSONArray goodsArr = orderInfo.optJSONArray("goods_list");
                if (llGoods.getChildCount() > 0) {
                    llGoods.removeAllViews();
                }
                for (int i = 0; i < goodsArr.length(); i++) {
                    // Each row is inflated with no parent and added to llGoods at the end of the
                    // loop.
                    @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_order_detail_goods, null);
                    LinearLayout llAll = view.findViewById(R.id.ll_all);
                    ImageView imag = view.findViewById(R.id.iv_header);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvStyle = view.findViewById(R.id.tv_style);
                    TextView tvPrice = view.findViewById(R.id.tv_price);
                    TextView tvCount = view.findViewById(R.id.tv_count);
                    SunLineaLayoutView sll = view.findViewById(R.id.sll);
                    LinearLayout llEnd = view.findViewById(R.id.ll_end);
                    ImageView ivCcl = view.findViewById(R.id.iv_ccl);

                    // Every row's ccl badge follows the order-level is_ccl_order flag, not a
                    // per-item value.
                    if (orderInfo.optInt("is_ccl_order") == 0) {
                        ivCcl.setVisibility(View.GONE);
                    } else {
                        ivCcl.setVisibility(View.VISIBLE);
                    }

                    // The sub-station tag is shown only when it is non-empty and not the text
                    // "null".
                    if (!TextUtils.isEmpty(goodsArr.optJSONObject(i).optString("sub_station_tag")) && !goodsArr.optJSONObject(i).optString("sub_station_tag").equals("null")) {
                        sll.setVisibility(View.VISIBLE);
                        sll.setSunName(goodsArr.optJSONObject(i).optString("sub_station_tag"));
                    } else {
                        sll.setVisibility(View.GONE);
                    }

                    // Items with star signing get their name through StringUtils.setTopTitle.
                    // Their llEnd marker shows only when is_end_buy is 1 and the order is still in
                    // state 0.
                    if (goodsArr.optJSONObject(i).optInt("is_star_signing") == 0) {
                        tvName.setText(goodsArr.optJSONObject(i).optString("goods_name"));
                    } else {
                        StringUtils.setTopTitle(tvName, goodsArr.optJSONObject(i).optString("goods_name"));

                        if (goodsArr.optJSONObject(i).optInt("is_end_buy") == 1 && state == 0) {
                            llEnd.setVisibility(View.VISIBLE);
                        } else {
                            llEnd.setVisibility(View.GONE);
                        }
                    }

                    GlideWithLineUtils.setImageWithLine(this, imag, goodsArr.optJSONObject(i).optString("thumb"), 0.5f, 2, R.color.transparent);
                    // property is stored as JSON text; if it does not parse, propertyArr stays
                    // null and the style label becomes INVISIBLE, which keeps its space in the
                    // row.
                    String property = goodsArr.optJSONObject(i).optString("property");
                    JSONArray propertyArr = null;
                    try {
                        propertyArr = new JSONArray(property);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (propertyArr != null && propertyArr.length() > 0) {
                        tvStyle.setVisibility(View.VISIBLE);
                        String size = "";
                        // The property values are joined with " - ", so values "Red" and "XL" give
                        // "Red - XL" after the circle_selected prefix.
                        for (int j = 0; j < propertyArr.length(); j++) {
                            if (TextUtils.isEmpty(size)) {
                                size = propertyArr.optJSONObject(j).optString("value");
                            } else {
                                size += " - " + propertyArr.optJSONObject(j).optString("value");
                            }
                        }
                        tvStyle.setText(getResources().getString(R.string.circle_selected) + size);
                    } else {
                        tvStyle.setVisibility(View.INVISIBLE);
                    }

                    tvPrice.setText(goodsArr.optJSONObject(i).optString("price"));
                    tvCount.setText("x" + goodsArr.optJSONObject(i).optString("count"));

                    // The gid is stored under the ll_all id key, and this activity's onClick reads
                    // it from there to open the goods detail.
                    llAll.setTag(R.id.ll_all, goodsArr.optJSONObject(i).optString("gid"));
                    llAll.setOnClickListener(this);

                    llGoods.addView(view);
                }

                // Outside the loop tvPrice again refers to the bound field, because the row's
                // tvPrice was a loop-local; it shows delivery_fee with the index_rmb prefix.
                tvPrice.setText(getResources().getString(R.string.index_rmb) + orderInfo.optString("delivery_fee"));
                // The coupon amount is shown as a deduction, for example "-" plus the prefix plus
                // "5".
                tvCounpPrice.setText("-" + getResources().getString(R.string.index_rmb) + orderInfo.optString("user_coupon_price"));
                tvTotalPrice.setText(orderInfo.optString("total_price"));
                tvOrderNum.setText(orderInfo.optString("order_num"));
                tvCreateTime.setText(orderInfo.optString("add_time"));

                int type = orderInfo.optInt("pay_method");
                tvPayType.setText(orderInfo.optString("pay_method_text"));
                tvDes.setText(orderInfo.optString("remarks_user"));

                // The wrong-order notice with is_sky_msg appears only when is_sky_order is 1 and
                // the state is 1.
                if (orderInfo.optInt("is_sky_order") == 1) {
                    if (state == 1) {
                        llOrderWrong.setVisibility(View.VISIBLE);
                        tvOrderWrong.setText(orderInfo.optString("is_sky_msg"));
                    } else {
                        llOrderWrong.setVisibility(View.GONE);
                    }
                } else {
                    llOrderWrong.setVisibility(View.GONE);
                }

            } else {
                RxToast.showToast(newObj.optString("errorInfo"));
            }


            // Runs whether errorCode was 0 or not, so the listeners are attached even after a
            // rejected load, reading the last orderInfo that was stored.
            initClick();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The one active payment countdown. It is cancelled and cleared before a new one starts, when
     * it finishes, in killMyself and in onDestroy.
     */
    private CountDownTimer timer = null;

    /**
     * Full-screen confirmation dialog. Type 1 confirms cancellation and type 2 deletion, both with
     * fixed strings. Type 3 takes its title, text and button labels from updateInfo. The right
     * button cancels or deletes, or for type 3 only shows a toast. The left button only dismisses,
     * except that type 3 reopens the address editor under the same state rules as tvAddressEdit.
     */
    private void initPop(View v, int type) {
        View view = View.inflate(this, R.layout.view_person_pop_new, null);
        // MATCH_PARENT on both axes, so the full-screen background can take the dismissing
        // tap.
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);

        // Both buttons are shown on every type.
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        if (type == 1) {
            tvTitle.setText(getResources().getString(R.string.kind_reminder));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getResources().getString(R.string.cancel_order_tip));
        } else if (type == 2) {
            tvTitle.setText(getResources().getString(R.string.kind_reminder));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getResources().getString(R.string.delete_order_tip));
        } else if (type == 3) {
            tvTitle.setText(updateInfo.optString("tip_title"));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(updateInfo.optString("tip_content"));
            tvLeft.setText(updateInfo.optString("tip_lbtn_name"));
            tvRight.setText(updateInfo.optString("tip_rbtn_name"));
        }

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 3) {
                    if (orderInfo.optInt("state") == 1 || orderInfo.optInt("state") == 0) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, AddressManagerNewActivity.class);
                        intent.putExtra("isFromOrder", true);
                        startActivityForResult(intent, 1000);
                    } else if (orderInfo.optInt("state") == 2 && orderInfo.optInt("is_up_address_status") == 1 && orderInfo.optString("send_phone_zone").equals("86")) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, OrderDeliveryEditAddressActivity.class);
                        intent.putExtra("isFromOrder", true);
                        intent.putExtra("orderId", orderId);
                        startActivityForResult(intent, 1000);
                    }
                }
                mShowPopWindow.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    cancelOrder();
                } else if (type == 2) {
                    deleteOrder();
                }else if (type == 3) {
                    RxToast.showToast(getResources().getString(R.string.change_success));

                }
                mShowPopWindow.dismiss();
            }
        });

        // The full-screen root dismisses on tap because outside touches are turned off.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // Shown at the bottom of the window that holds the anchor; the anchor only names that
        // window.
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receipt confirmation dialog with fixed texts; the right button sends the confirmation and
     * closes it, and a tap on the background closes it.
     */
    private void initPop(View v) {
        View view = View.inflate(this, R.layout.view_account_distory, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);

        tvTitle.setText(getResources().getString(R.string.receive_goods_sure));
        tvContent.setText(getResources().getString(R.string.receive_goods_tips));
        tvRight.setVisibility(View.VISIBLE);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderConfirmReceipt();
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Small tip bubble holding the text stored in preferences under "data.delivery_price_tip_msg",
     * placed above the info icon. It closes on outside touch, unlike the full-screen dialogs.
     */
    private void initTip(View v) {
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_order_tip, null);

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        View contentView = popupWindow.getContentView();

        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(RxSPTool.getString(this, "data.delivery_price_tip_msg"));

        // The content is measured before showing, because its measured height is 0 until measure
        // runs and the y offset needs it.
        contentView.measure(CommonUtils.makeDropDownMeasureSpec(popupWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(popupWindow.getHeight()));

        // Gravity.RIGHT aligns the bubble with the anchor's right edge, x moves it 30 dp left, and
        // y moves it up by its own height plus the anchor's. For example, a 120 px bubble over a
        // 40 px icon gets y offset -160.
        PopupWindowCompat.showAsDropDown(popupWindow,
                v,
                -Math.abs(DensityUtil.dp2px(30)),
                -(popupWindow.getContentView().getMeasuredHeight() + v.getHeight()), Gravity.RIGHT);
    }

    /**
     * Shows the coupon just granted: amount, name, use type and a validity range joined with "-".
     * Both the close icon and the background dismiss it.
     */
    private void initGetCouponTip(View v, GetOrderGiveCouponBean bean) {
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_get_coupon, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = view.findViewById(R.id.ll_all);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvUse = view.findViewById(R.id.tv_use);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTime = view.findViewById(R.id.tv_time);

        tvPrice.setText(bean.getData().getAmount());
        tvTime.setText(getResources().getString(R.string.youxiaoqi) + bean.getData().getExpire_date_start() + "-" + bean.getData().getExpire_date_end());
        tvTitle.setText(bean.getData().getName());
        tvUse.setText(bean.getData().getUse_type_name());

        ImageView imageClose = view.findViewById(R.id.iv_close);
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Offered after receipt is confirmed. Closing it reloads the order; the get-coupon button
     * dismisses it and opens the share popup anchored on the same view.
     */
    private void initCouponTip(View v1) {
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_coupon_tip, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        View view1 = view.findViewById(R.id.view1);
        ImageView imgClose = view.findViewById(R.id.iv_close);
        TextView tvGetCoupon = view.findViewById(R.id.tv_get_coupon);


        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                mShowPopWindow.dismiss();
            }
        });

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                mShowPopWindow.dismiss();
            }
        });

        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
                initShareTip(v1);

            }
        });
        mShowPopWindow.showAtLocation(v1, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-screen share popup, kept in sharePop so the Weibo onComplete callback can close it. The
     * share button captures llPopShare as a bitmap on a new thread and passes it, with the
     * UserBean share text, to ShareUtils.weboShareBit. Closing it reloads the order.
     */
    private void initShareTip(View v) {
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_coupon_share, null);
        sharePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sharePop.setOutsideTouchable(false);

        ImageView imgClose = view.findViewById(R.id.iv_close);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        LinearLayout llShareBtn = view.findViewById(R.id.ll_share_btn);
        LinearLayout llPopShare = view.findViewById(R.id.ll_share);

        llShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new SavePhotoFromViewUtil is created on each tap and kept in the savePhoto
                // field.
                savePhoto = new SavePhotoFromViewUtil(OrderDetailActivity.this);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // The worker thread waits 500 ms before capturing the popup's share
                            // area.
                            Thread.sleep(500);
                            shareBitmap = savePhoto.getBitmap(llPopShare);
                            // The share text is the share title, a line break, the share content,
                            // and then the share URL right after the content.
                            String content = UserBean.getShareTitle() + "\n" + UserBean.getShareContent() + UserBean.getShareUrl();
                            ShareUtils.weboShareBit(OrderDetailActivity.this, mWBAPI, content, shareBitmap);
                        } catch (ParseException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    Bitmap shareBitmap = null;
                }.start();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                sharePop.dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                sharePop.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
                sharePop.dismiss();
            }
        });

        sharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow sharePop;
    private SavePhotoFromViewUtil savePhoto;


    /**
     * Drop-up menu shown when both links apply. Its two entries open the after-sales record and
     * the address-change list (request 10001), the same targets as tvList and tvAddressList.
     */
    private void initMoreTip(View v) {
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_order_more_tip, null);

        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        View contentView = popupWindow.getContentView();

        TextView tvSale = view.findViewById(R.id.tv_sale);
        TextView tvAdress = view.findViewById(R.id.tv_address);

        tvSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String salesId = orderInfo.optString("sales_after_id");
                OrderSaleDetailActivity.getDef(OrderDetailActivity.this, salesId);
            }
        });

        tvAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = orderInfo.optString("id");
                Intent intent = new Intent();
                intent.setClass(OrderDetailActivity.this, OrderEditAddressListActivity.class);
                intent.putExtra("orderId", id);
                startActivityForResult(intent, 10001);
            }
        });

        contentView.measure(CommonUtils.makeDropDownMeasureSpec(popupWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(popupWindow.getHeight()));

        // The x offset uses the anchor width in pixels, and the y offset places the menu
        // above the "more" button.
        PopupWindowCompat.showAsDropDown(popupWindow,
                v,
                -Math.abs(v.getWidth()),
                -(popupWindow.getContentView().getMeasuredHeight() + v.getHeight()), Gravity.RIGHT);
    }

    /**
     * Remark editor prefilled with the current text. The sure button is dimmed to 0.4 alpha and
     * made unclickable while the field is empty. A tap on it sends the trimmed text, or shows
     * input_order_remarks when that text is empty, and closes the dialog either way.
     */
    @SuppressLint("SetTextI18n")
    private void initDesPop(View v, String content) {
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_pop_input, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = view.findViewById(R.id.ll_all);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        ImageView imgClose = view.findViewById(R.id.iv_close);
        EditText etDes = view.findViewById(R.id.et_des);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a remark of only spaces counts as empty and is not sent.
                String des = etDes.getText().toString().trim();
                if (TextUtils.isEmpty(des)) {
                    RxToast.showToast(getResources().getString(R.string.input_order_remarks));
                } else {
                    addOrderRemarks(des);
                }
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces, enables the button; trimming happens only when
                // it is tapped.
                if (s.length() > 0) {
                    tvSure.setAlpha(1);
                    tvSure.setClickable(true);
                } else {
                    tvSure.setAlpha((float) 0.4);
                    tvSure.setClickable(false);
                }
            }
        });

        // The prefill is set after the watcher is attached, and the check below sets the button's
        // state from the given content.
        etDes.setText(content);

        if (TextUtils.isEmpty(content)) {
            tvSure.setAlpha((float) 0.4);
            tvSure.setClickable(false);
        } else {
            tvSure.setAlpha(1);
            tvSure.setClickable(true);
        }
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Payment option code for the fee: "1" for the llWeChat row, "4" for llAlipay and "5" for
     * llAlipayInter. It is reset to "1" each time the popup opens, which matches the first row
     * being shown as selected.
     */
    private String payType = "1";

    /**
     * Lets the user pick one of three payment rows for the delivery_fee_jy amount. Each row tap
     * moves the selected icon and sets payType; the sure button opens the fee payment URL.
     */
    @SuppressLint("SetTextI18n")
    private void initPayJiYunFee(View v, String payMoney) {
        payType = "1";

        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.view_pop_pay_ji_yun, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llAll = view.findViewById(R.id.ll_all);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        ImageView imgClose = view.findViewById(R.id.iv_close);
        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        LinearLayout llWeChat = view.findViewById(R.id.ll_we_chat);
        LinearLayout llAlipay = view.findViewById(R.id.ll_alipay);
        LinearLayout llAlipayInter = view.findViewById(R.id.ll_alipay_inter);
        tvPrice.setText(payMoney);

        ImageView ivWeChat = view.findViewById(R.id.iv_we_chat);
        ImageView ivAlipay = view.findViewById(R.id.iv_alipay);
        ImageView ivAlipayInter = view.findViewById(R.id.iv_alipay_inter);
        ivWeChat.setImageResource(R.mipmap.ic_cart_selected_new);
        ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
        ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWeChat.setImageResource(R.mipmap.ic_cart_selected_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
                payType = "1";
            }
        });

        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_selected_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
                payType = "4";
            }
        });

        llAlipayInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_selected_new);
                payType = "5";
            }
        });

        // Swallows clicks on the dialog body so they don't reach the dismissing background
        llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fee URL template takes the order id twice and then payType, and opens in
                // WebViewActivity with isCCl and deliveryGoodsType.
                String url = String.format(HostBean.getPayJiYunUrl(), orderId, orderId, payType);
                WebViewActivity.getDefault(OrderDetailActivity.this, url, orderId, isCCl, deliveryGoodsType);
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * After a successful cancellation the order is reloaded, so the screen shows the new state.
     */
    @Override
    public void cancelOrderStateShow(@NonNull CancelOrderStateBean cancelOrderStateBean) {
        if (cancelOrderStateBean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.cancel_order_success));
            getDate();
        } else {
            RxToast.showToast(cancelOrderStateBean.getErrorInfo());
        }
    }

    /**
     * A successful delete sets result code 2000 before finishing, which the calling screen can
     * read; failures only show errorInfo.
     */
    @Override
    public void deleteOrderShow(@NonNull DeleteOrderBean deleteOrderBean) {
        if (deleteOrderBean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.order_delet_success));
            setResult(2000);
            finish();
        } else {
            RxToast.showToast(deleteOrderBean.getErrorInfo());
        }
    }

    /**
     * On success the order is reloaded and the coupon offer popup opens over the receive button.
     */
    @Override
    public void setOrderConfirmReceiptShow(@NonNull SetOrderConfirmReceiptBean setOrderConfirmReceiptBean) {
        if (setOrderConfirmReceiptBean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
            getDate();
            initCouponTip(tvMakeSure);
        } else {
            RxToast.showToast(setOrderConfirmReceiptBean.getErrorInfo());
        }
    }

    /**
     * The response data is opened directly as the payment page URL.
     */
    @Override
    public void aliPayH5PayShow(@NonNull AliPayH5PayBean aliPayH5PayBean) {
        if (aliPayH5PayBean.getErrorCode() == 0) {
            WebViewActivity.getDefault(this, aliPayH5PayBean.getData(), orderId, isCCl, deliveryGoodsType);
        } else {
            RxToast.showToast(aliPayH5PayBean.getErrorInfo());
        }
    }

    /**
     * The reply's contents are not read; the pay URL is built from the template with the order id
     * and a fixed method "1".
     */
    @Override
    public void onlineH5PayShow(@NonNull OnlineH5PayBean onlineH5PayBean) {
        String url = String.format(HostBean.getPayUrl(), orderId, "1");
        WebViewActivity.getDefault(this, url, orderId, isCCl, deliveryGoodsType);
    }

    @Override
    public void addOrderRemarksShow(@NonNull AddOrderRemarksBean addOrderRemarksBean, @NonNull String content) {
        if (addOrderRemarksBean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.edit_remarks_success));
            // On success the displayed remark and orderInfo's remarks_user are updated locally
            // without a reload, so the edit dialog prefills the saved value.
            tvDes.setText(content);
            try {
                orderInfo.put("remarks_user", content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            RxToast.showToast(addOrderRemarksBean.getErrorInfo());
        }
    }

    /**
     * On success the order is reloaded and the granted coupon is shown in initGetCouponTip.
     */
    @Override
    public void getOrderGiveCouponShow(@NonNull GetOrderGiveCouponBean getOrderGiveCouponBean) {
        if (getOrderGiveCouponBean.getErrorCode() == 0) {
            getDate();
            initGetCouponTip(tvMakeSure, getOrderGiveCouponBean);
        } else {
            RxToast.showToast(getOrderGiveCouponBean.getErrorInfo());
        }
    }

    /**
     * Reads the address-update reply. On success it shows the name and address prepared in
     * onActivityResult and stores data in updateInfo. If data holds a tip_info object whose
     * is_tip_msg is 1, that object replaces updateInfo and the type 3 dialog opens instead of the
     * success toast. Any other reply shows errorInfo.
     */
    @Override
    public void updateOrderAddressObjectShow(@NonNull ResponseBody responseBody) {
        try {
            String money = responseBody.string();
            JSONObject newObj = new JSONObject(money);
            if (newObj.optInt("errorCode") == 0) {
                tvPhone.setText(addressName);
                tvAddress.setText(addressDetail);
                updateInfo = newObj.optJSONObject("data");
                if (newObj.optJSONObject("data").has("tip_info")) {
                    if (newObj.optJSONObject("data").optJSONObject("tip_info") != null) {
                        updateInfo = newObj.optJSONObject("data").optJSONObject("tip_info");
                        if (updateInfo.optInt("is_tip_msg") == 1) {
                            initPop(tvCancel, 3);
                            return;
                        }
                    }
                }
                RxToast.showToast(getResources().getString(R.string.change_success));

            } else {
                RxToast.showToast(newObj.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The timer is cancelled before the base teardown so no tick reaches the destroyed views, then
     * the activity is passed to RxActivityTool.finishActivity.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
        RxActivityTool.finishActivity(this);
    }

    /**
     * Handles three cases: an address pick (1000/1000), a refresh request (10001/10001), and any
     * other pair, which goes to the Weibo SDK as a possible share result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address screens return 1000 with an "id" extra; a missing or empty id is ignored.
        if (requestCode == 1000 && resultCode == 1000) {
            //地址选择返回
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                String addressDetail = data.getStringExtra("address_detail");
                String addressId = data.getStringExtra("id");
                String idNum = data.getStringExtra("id_num");

                // The labels are prepared here but shown only after the server accepts the update.
                // The address and its detail are joined with no separator, so "CityA" and "Road 1"
                // become "CityARoad 1".
                this.addressCity = address;
                this.addressName = name + " " + StringUtil.phoneHidden(phone);
                this.addressDetail = address + addressDetail;

                updateOrderAddress(addressId);
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            //刷新订单
            getDate();
        } else {
            // A completed share closes the share popup and claims the order's gift coupon; errors
            // and cancellation only show a toast.
            if (mWBAPI != null) {
                mWBAPI.doResultIntent(data, new WbShareCallback() {
                    @Override
                    public void onComplete() {
                        RxToast.showToast(getResources().getString(R.string.share_success));
                        if (sharePop != null && sharePop.isShowing()) {
                            sharePop.dismiss();
                        }
                        getOrderGiveCoupon();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        RxToast.showToast(getResources().getString(R.string.share_fail_tip));
                    }

                    @Override
                    public void onCancel() {
                        RxToast.showToast(getResources().getString(R.string.share_cancel));
                    }
                });
            }
        }
    }

    /**
     * Opens the goods detail for rows tagged with a gid under the ll_all key; views without that
     * tag are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.ll_all) != null) {
            GoodsDetailActivity.getDef(this, (String) v.getTag(R.id.ll_all));
        }
    }
}
