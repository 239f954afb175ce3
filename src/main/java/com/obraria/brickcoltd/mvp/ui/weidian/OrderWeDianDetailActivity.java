/*
 * Shows the detail screen for one order and rebuilds the whole screen from the JSON reply each
 * time that reply arrives. getDate sends the request through the presenter.
 * getOrderInfoWeidianShow stores the reply in orderInfo and state, hides every optional row, shows
 * again the rows that the order state allows, fills in goods, prices and payment, and only then
 * attaches click handlers through initClick. User actions (address change, remarks edit, confirm
 * receipt) call the presenter again, and their *Show callbacks either update one view or call
 * getDate to reload. Confirming receipt leads to a coupon popup and then a share popup, which
 * captures a view as a bitmap and posts it through the static Weibo API object created in
 * initWeiBo.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderWeDianDetailComponent;
import com.obraria.brickcoltd.mvp.contract.OrderWeDianDetailContract;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderGiveCouponBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.OrderWeDianDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDeliveryEditAddressActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDeliverySunActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderEditAddressListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleDetailActivity;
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

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the View side of the MVP contract. mPresenter, injected in setupActivityComponent, makes
 * the network calls and returns raw ResponseBody objects to the matching ...Show methods, and each
 * of those parses its body here and checks errorCode on its own.
 */
public class OrderWeDianDetailActivity extends MyBaseActivity<OrderWeDianDetailPresenter> implements OrderWeDianDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Action bar shown only for state 2. It holds tvMakeSure, the only entry to confirm receipt.
     */
    @BindView(R.id.ll_do)
    LinearLayout llDo;
    /**
     * Warning row for is_sky_order orders. It is shown only while state is 1, with the server's
     * is_sky_msg text.
     */
    @BindView(R.id.ll_order_wrong)
    LinearLayout llOrderWrong;
    @BindView(R.id.tv_order_wrong)
    TextView tvOrderWrong;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_state_name)
    TextView tvStateName;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_wuliu_name)
    TextView tvWuliuName;
    @BindView(R.id.tv_wuliu_content)
    TextView tvWuliuContent;
    @BindView(R.id.tv_address_state)
    TextView tvAddressState;
    /**
     * Latest-tracking block (trajectory title and content). Each state case decides whether it
     * shows; it starts hidden on every reply.
     */
    @BindView(R.id.ll_wu_liu)
    LinearLayout llWuLiu;
    /**
     * Row for security_num. It is hidden when that field is empty; otherwise it shows ten
     * asterisks, or the real value while isOpen is true.
     */
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_copy)
    TextView tvCarCopy;
    @BindView(R.id.ll_wu_liu_num)
    LinearLayout llWuLiuNum;
    @BindView(R.id.tv_wu_liu_num)
    TextView tvWuLiuNum;
    @BindView(R.id.tv_wu_liu_copy)
    TextView tvWuLiuCopy;
    /**
     * Shows the first entry of delivery_num_list_w. Tapping it opens the full list in
     * OrderDeliverySunActivity.
     */
    @BindView(R.id.ll_wu_liu_sun_num)
    LinearLayout llWuLiuSunNum;
    @BindView(R.id.tv_wu_liu_sun_num)
    TextView tvWuLiuSunNum;
    @BindView(R.id.tv_order_sale)
    TextView tvOrderSale;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.fl_ccl)
    FrameLayout flCcl;
    @BindView(R.id.iv_get_coupon_tip)
    ImageView ivGetCouponTip;
    @BindView(R.id.tv_ccl_share)
    TextView tvCclShare;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_counp_price)
    TextView tvCounpPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_copy)
    TextView tvOrderCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_edit_des)
    TextView tvEditDes;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_address_list)
    TextView tvAddressList;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_make_sure)
    TextView tvMakeSure;
    /**
     * Second tap target for the same delivery_num_list_w list. It is always shown or hidden
     * together with llWuLiuSunNum.
     */
    @BindView(R.id.ll_wuliu_more)
    LinearLayout llWuliuMore;
    /**
     * Payment-method row. Only states 4, 9 and 10 change it, and they hide it.
     */
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Order id from the "oid" intent extra. getDate, updateOrderAddress, setOrderConfirmReceipt
     * and addOrderRemarks all send it to the server.
     */
    private String orderId = "";
    /**
     * Starts as an empty object, so opt* reads before the first reply return defaults instead of
     * throwing. Each successful reply replaces it with that reply's "data" object.
     */
    private JSONObject orderInfo = new JSONObject();
    /**
     * Copied from orderInfo on each reply. It drives the visibility switch and the llEnd and
     * llOrderWrong checks.
     */
    private int state = 0;//订单状态
    /**
     * Compared against the south_korea string resource to decide whether tapping ivInfo shows the
     * tip. It is set from each reply and from the address picker result.
     */
    private String addressCity = "";
    private String addressName = "";
    private String addressDetail = "";
    /**
     * Whether the security number is shown unmasked. The reply handler reads this flag and never
     * resets it, so the chosen view survives reloads.
     */
    private boolean isOpen = false;
    /**
     * Obtained in initData. The copy buttons write to it, and their listeners exist only after the
     * first reply, so it is always set by then.
     */
    private ClipboardManager cmb;
    private String saleSignBean = "";
    /**
     * Created again on every tap of the share button in initShareTip.
     */
    private SavePhotoFromViewUtil savePhoto;
    private boolean isCCl = false;
    // 微博 SDK 实例
    private  static IWBAPI mWBAPI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call resolves them against the activity's
        // layout. Every method that touches them depends on this having run.
        ButterKnife.bind(this);

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view. inject then fills
        // mPresenter, which every request method below uses.
        DaggerOrderWeDianDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource that the base class uses for this screen. It must contain every id bound
        // above.
        return R.layout.activity_order_we_dian_detail;
    }

    /**
     * Runs in this order: status bar setup, registration with RxActivityTool, clipboard lookup,
     * reading the order id, Weibo setup, then the first request. No click handler exists until
     * that request's reply arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //控制状态栏和导航栏的颜色布局
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Registers this screen with RxActivityTool. onDestroy removes it with finishActivity.
        RxActivityTool.addActivity(OrderWeDianDetailActivity.this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // If the "oid" extra is absent, orderId becomes null and is sent that way in every request
        // map.
        orderId = getIntent().getStringExtra("oid");

        initWeiBo(this);
        // Starts the first load. getOrderInfoWeidianShow fills the screen and then calls
        // initClick.
        getDate();
    }
    /**
     * Called at the end of every order reply, including error replies. setOnClickListener replaces
     * any earlier listener, so repeated calls do not stack handlers. Each handler reads orderInfo
     * when tapped, not when attached, so it always sees the latest reply.
     */
    private void initClick() {
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exact match against a localized string resource. Any other city text makes the
                // tap do nothing.
                if (addressCity.equals(getResources().getString(R.string.south_korea))) {
                    initTip(ivInfo);
                }

            }
        });
        tvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the editor from the order state. States 0 and 1 open the address book
                // picker. State 2 opens the delivery address editor with orderId, but only when
                // is_up_address_status is 1 and send_phone_zone is exactly "86". Both use request
                // code 1000, which onActivityResult handles. Example: state 2 with zone "852" does
                // nothing.
                if (orderInfo.optInt("state") == 1 || orderInfo.optInt("state") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(OrderWeDianDetailActivity.this, AddressManagerNewActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                } else if (orderInfo.optInt("state") == 2 && orderInfo.optInt("is_up_address_status") == 1 && orderInfo.optString("send_phone_zone").equals("86")) {
                    Intent intent = new Intent();
                    intent.setClass(OrderWeDianDetailActivity.this, OrderDeliveryEditAddressActivity.class);
                    intent.putExtra("isFromOrder", true);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, 1000);
                }


            }
        });
        tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(tvMakeSure);
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvEditDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A JSON null comes back from optString as the text "null". It is turned into ""
                // here, so the remarks dialog opens empty instead of showing that word.
                initDesPop(tvEditDes, orderInfo.optString("remarks_user").equals("null") ? "" : orderInfo.optString("remarks_user"));

            }
        });
        tvWuLiuCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the tracking number as stored in orderInfo, not the text of tvWuLiuNum.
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
        llWuLiuSunNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed. optString of an array value gives its JSON text, so "[]"
                // passes the first check, but optJSONArray then has length 0 and nothing opens.
                // When entries exist, the array's JSON text is passed to OrderDeliverySunActivity
                // under "list".
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    JSONArray sunNumArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (sunNumArray != null && sunNumArray.length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(OrderWeDianDetailActivity.this, OrderDeliverySunActivity.class);
                        intent.putExtra("list", orderInfo.optString("delivery_num_list_w"));
                        startActivity(intent);
                    }
                }
            }
        });
        // Same navigation as llWuLiuSunNum, under the same two checks, so both tap targets behave
        // the same way.
        llWuliuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                    JSONArray sunNumArray = orderInfo.optJSONArray("delivery_num_list_w");
                    if (sunNumArray != null && sunNumArray.length() > 0) {
                        Intent intent = new Intent();
                        intent.setClass(OrderWeDianDetailActivity.this, OrderDeliverySunActivity.class);
                        intent.putExtra("list", orderInfo.optString("delivery_num_list_w"));
                        startActivity(intent);
                    }
                }
            }
        });
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask is always ten asterisks, whatever the real length. Each tap flips
                // isOpen and swaps the eye icon to match.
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
                // Copies the real value even while the row is masked.
                cmb.setText(orderInfo.optString("security_num"));
                RxToast.showToast(getResources().getString(R.string.chepai_copy_success));
            }
        });
        tvOrderSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Uses the "id" field from orderInfo, not the orderId field. Request code 10001 makes
        // onActivityResult reload the order when that screen returns 10001.
        tvAddressList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId = orderInfo.optString("id");
                Intent intent = new Intent();
                intent.setClass(OrderWeDianDetailActivity.this, OrderEditAddressListActivity.class);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 10001);
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the small menu above tvMore, which gives the after-sale and address-list
                // entries.
                initMoreTip(tvMore);
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share popup directly, without going through confirm receipt and the
                // coupon popup.
                initShareTip(tvShare);

            }
        });
        tvCclShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Sends user_id (read from RxSPTool) and order_id. The reply arrives in
     * getOrderInfoWeidianShow. Called on start, after confirm receipt, when the coupon or share
     * popups close, and on a 10001 result.
     */
    private void getDate() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", RxSPTool.getString(OrderWeDianDetailActivity.this, "user_id"));
        paramsMap.put("order_id", orderId);
        mPresenter.getOrderInfoWeidian(paramsMap);
    }

    /**
     * address_id comes from the picker result. On success the callback shows the picked address
     * without reloading the order.
     */
    private void updateOrderAddress(String id) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", RxSPTool.getString(OrderWeDianDetailActivity.this, "user_id"));
        paramsMap.put("order_id", orderId);
        paramsMap.put("address_id", id);
        mPresenter.updateOrderAddressWeidian(paramsMap);
    }

    /**
     * Sends the order id under the key "oid", while the other requests use "order_id".
     */
    private void setOrderConfirmReceipt() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("oid", orderId);
        paramsMap.put("user_id", RxSPTool.getString(OrderWeDianDetailActivity.this, "user_id"));
        mPresenter.setOrderConfirmReceiptWeidian(paramsMap);
    }

    /**
     * Passes the text twice, once in the request map and once as a separate argument. That second
     * copy comes back in addOrderRemarksWeidianShow, which shows it without reloading.
     */
    private void addOrderRemarks(String remarksUser) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", RxSPTool.getString(OrderWeDianDetailActivity.this, "user_id"));
        paramsMap.put("order_id", orderId);
        paramsMap.put("remarks_user", remarksUser);
        mPresenter.addOrderRemarksWeidian(paramsMap, remarksUser);
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Throws on a null intent before any start is attempted.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closes the screen. onDestroy then removes it from RxActivityTool.
        finish();
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void getOrderInfoWeidianShow(ResponseBody body) {
        try {
            // OkHttp's string() reads the whole body and closes it, so this body cannot be read a
            // second time.
            String str = body.string();
            JSONObject object = new JSONObject(str);
            // optInt returns 0 for a missing or non-numeric errorCode, so a reply without that key
            // is treated as success.
            if (object.optInt("errorCode") == 0) {
                // Replaces the whole cached order. Every listener and later read uses this object
                // until the next reply.
                orderInfo = object.optJSONObject("data");
                state = orderInfo.optInt("state");
                // Hides every optional row first. A reload after a state change, such as state 2
                // to 3 after confirm receipt, then never leaves rows from the old state visible.
                // The switch below shows only what the new state needs.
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
                tvWuliuName.setVisibility(View.GONE);
                tvWuliuContent.setVisibility(View.GONE);
                // State values with no case here, such as 0, keep every row hidden by the reset
                // above. Only the common fields after the switch are filled.
                switch (state) {
                    // The only state with the remarks editor and the address editor. Logistics
                    // rows appear only if a tracking number is present.
                    case 1:
                        tvEditDes.setVisibility(View.VISIBLE);
                        tvAddressEdit.setVisibility(View.VISIBLE);
                        // With no tracking number (empty or a JSON null read as "null"), the
                        // logistics rows stay hidden.
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num")) || orderInfo.optString("delivery_num").equals("null")) {
                        } else {
                            // trajectory must exist, not be JSON null and not be empty text. Its
                            // title and content are then read through optJSONObject.
                            if (orderInfo.has("trajectory") && !orderInfo.optString("trajectory").equals("null") && !TextUtils.isEmpty(orderInfo.optString("trajectory"))) {
                                llWuLiu.setVisibility(View.VISIBLE);
                                tvWuliuName.setText(orderInfo.optJSONObject("trajectory").optString("title"));
                                tvWuliuContent.setText(orderInfo.optJSONObject("trajectory").optString("content"));
                                tvWuliuName.setVisibility(View.VISIBLE);
                                tvWuliuContent.setVisibility(View.VISIBLE);
                            } else {
                                llWuLiu.setVisibility(View.GONE);
                            }
                            llWuLiuNum.setVisibility(View.VISIBLE);
                            tvWuLiuNum.setText(orderInfo.optString("delivery_num"));
                        }
                        // Shows only the first sub-number. For ["A1","A2"], the row shows "A1",
                        // both tap rows become visible, and a tap opens the full list.
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray sunNumArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (sunNumArray != null && sunNumArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(sunNumArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // llWuLiu is shown first here. With no tracking number it stays visible with
                    // the name and content hidden. With a tracking number but no trajectory it is
                    // hidden again. This state ends by showing the confirm-receipt bar.
                    case 2:
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num")) || orderInfo.optString("delivery_num").equals("null")) {
                        } else {
                            if (orderInfo.has("trajectory") && !orderInfo.optString("trajectory").equals("null") && !TextUtils.isEmpty(orderInfo.optString("trajectory"))) {
                                llWuLiu.setVisibility(View.VISIBLE);
                                tvWuliuName.setText(orderInfo.optJSONObject("trajectory").optString("title"));
                                tvWuliuContent.setText(orderInfo.optJSONObject("trajectory").optString("content"));
                                tvWuliuName.setVisibility(View.VISIBLE);
                                tvWuliuContent.setVisibility(View.VISIBLE);
                            } else {
                                llWuLiu.setVisibility(View.GONE);

                            }
                            llWuLiuNum.setVisibility(View.VISIBLE);
                            tvWuLiuNum.setText(orderInfo.optString("delivery_num"));
                        }
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray sunNumArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (sunNumArray != null && sunNumArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(sunNumArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }
                        // Only state 2 shows the action bar, so confirm receipt can only start
                        // from this state.
                        llDo.setVisibility(View.VISIBLE);
                        tvMakeSure.setVisibility(View.VISIBLE);
                        break;
                    // Same logistics rules as state 1, but with no editors and no action bar.
                    // llWuLiu is not shown in advance here, so it appears only when a trajectory
                    // exists.
                    case 3:
                        llWuLiuNum.setVisibility(View.VISIBLE);

                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num")) || orderInfo.optString("delivery_num").equals("null")) {

                        } else {
                            if (orderInfo.has("trajectory") && !orderInfo.optString("trajectory").equals("null") && !TextUtils.isEmpty(orderInfo.optString("trajectory"))) {
                                llWuLiu.setVisibility(View.VISIBLE);
                                tvWuliuName.setText(orderInfo.optJSONObject("trajectory").optString("title"));
                                tvWuliuContent.setText(orderInfo.optJSONObject("trajectory").optString("content"));
                                tvWuliuName.setVisibility(View.VISIBLE);
                                tvWuliuContent.setVisibility(View.VISIBLE);
                            } else {
                                llWuLiu.setVisibility(View.GONE);

                            }
                            llWuLiuNum.setVisibility(View.VISIBLE);
                            tvWuLiuNum.setText(orderInfo.optString("delivery_num"));
                        }

                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray sunNumArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (sunNumArray != null && sunNumArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(sunNumArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Hides the payment-method row and shows no logistics rows.
                    case 4:
                        llPayType.setVisibility(View.GONE);

                        break;
                    // States 9 and 10 share state 4's handling.
                    case 9:
                    case 10:
                        llPayType.setVisibility(View.GONE);
                        break;
                    // Shows logistics by the same rules as state 3.
                    case 7:
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num")) || orderInfo.optString("delivery_num").equals("null")) {
                        } else {
                            if (orderInfo.has("trajectory") && !orderInfo.optString("trajectory").equals("null") && !TextUtils.isEmpty(orderInfo.optString("trajectory"))) {
                                llWuLiu.setVisibility(View.VISIBLE);
                                tvWuliuName.setText(orderInfo.optJSONObject("trajectory").optString("title"));
                                tvWuliuContent.setText(orderInfo.optJSONObject("trajectory").optString("content"));
                                tvWuliuName.setVisibility(View.VISIBLE);
                                tvWuliuContent.setVisibility(View.VISIBLE);
                            } else {
                                llWuLiu.setVisibility(View.GONE);

                            }
                            llWuLiuNum.setVisibility(View.VISIBLE);
                            tvWuLiuNum.setText(orderInfo.optString("delivery_num"));
                        }

                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray sunNumArray = orderInfo.optJSONArray("delivery_num_list_w");
                            if (sunNumArray != null && sunNumArray.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(sunNumArray.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
                // Fields from here on are filled for every state, including states with no case in
                // the switch.
                String stateName = orderInfo.optString("state_title");
                String stateDes = orderInfo.optString("state_describe");
                tvStateName.setText(stateName);
                tvStateDes.setText(stateDes);
                // Refreshed on each reply, so the ivInfo tip check follows the server's current
                // address city.
                addressCity = orderInfo.optString("address_city");
                // Name and phone are joined with one space. The phone is passed through
                // StringUtil.phoneHidden before display.
                tvPhone.setText(orderInfo.optString("name") + " " + StringUtil.phoneHidden(orderInfo.optString("send_phone")));
                tvAddress.setText(orderInfo.optString("address"));
                // When a number exists, the mask or the real value is chosen by isOpen, which
                // keeps the user's last choice across reloads.
                if (TextUtils.isEmpty(orderInfo.optString("security_num"))) {
                    llCarNum.setVisibility(View.GONE);
                } else {
                    llCarNum.setVisibility(View.VISIBLE);
                    if (isOpen) {
                        tvCarNum.setText(orderInfo.optString("security_num"));
                    } else {
                        tvCarNum.setText("**********");
                    }
                }
                // Clears the goods container, so each reload shows exactly one goods row instead
                // of adding another.
                if (llGoods.getChildCount() > 0) {
                    llGoods.removeAllViews();
                }
                // 添加商品和商品属性
                View view = View.inflate(this, R.layout.view_order_detail_goods, null);
                LinearLayout llAll = (LinearLayout) view.findViewById(R.id.ll_all);
                ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvStyle = (TextView) view.findViewById(R.id.tv_style);
                TextView tvGoodsPrice = (TextView) view.findViewById(R.id.tv_price);
                TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
                SunLineaLayoutView sll = view.findViewById(R.id.sll);
                LinearLayout llEnd = view.findViewById(R.id.ll_end);
                ImageView ivCCL = (ImageView) view.findViewById(R.id.iv_ccl);
                // Any non-zero is_ccl_order shows the badge. A missing key reads as 0 and hides
                // it.
                if (orderInfo.optInt("is_ccl_order") == 0) {
                    ivCCL.setVisibility(View.GONE);
                } else {
                    ivCCL.setVisibility(View.VISIBLE);
                }
                // Hides the tag view when the tag is empty or a JSON null read as "null".
                if (TextUtils.isEmpty(orderInfo.optString("sub_station_tag")) || orderInfo.optString("sub_station_tag").equals("null")) {
                    sll.setVisibility(View.GONE);
                } else {
                    sll.setVisibility(View.VISIBLE);
                    sll.setSunName(orderInfo.optString("sub_station_tag"));
                }
                // Non-zero is_star_signing sets the title through StringUtils.setTopTitle. For
                // those orders, llEnd appears only when is_end_buy is 1 and state is 0.
                if (orderInfo.optInt("is_star_signing") == 0) {
                    tvName.setText(orderInfo.optString("goods_name"));
                } else {
                    StringUtils.setTopTitle(tvName, orderInfo.optString("goods_name"));
                    if (orderInfo.optInt("is_end_buy") == 1 && state == 0) {
                        llEnd.setVisibility(View.VISIBLE);
                    } else {
                        llEnd.setVisibility(View.GONE);
                    }

                }
                // Loads the goods thumbnail through GlideWithLineUtils, passing 0.5f, 2f and a
                // transparent color.
                GlideWithLineUtils.setImageWithLine(OrderWeDianDetailActivity.this, ivHeader, orderInfo.optString("thumb"), 0.5f, 2f, R.color.transparent);
                String property = orderInfo.optString("property");// 商品属性
                JSONArray propertyArray = null;
                // property holds JSON array text. An empty or malformed value throws here, leaves
                // propertyArray null, and makes the style line invisible.
                try {
                    propertyArray = new JSONArray(property);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (propertyArray != null && propertyArray.length() > 0) {
                    tvStyle.setVisibility(View.VISIBLE);
                    //循环遍历 商品属性
                    String strStyle = "";// 显示的属性值
                    // Joins each entry's "value" with " - ". Example:
                    // [{"value":"Red"},{"value":"XL"}] gives "Red - XL", shown after the
                    // circle_selected prefix. An empty first value leaves strStyle empty, so the
                    // next value starts without a separator.
                    for (int k = 0; k < propertyArray.length(); k++) {
                        if (TextUtils.isEmpty(strStyle)) {
                            strStyle = propertyArray.optJSONObject(k).optString("value");
                        } else {
                            strStyle = strStyle + " - " + propertyArray.optJSONObject(k).optString("value");
                        }
                    }
                    tvStyle.setText(getResources().getString(R.string.circle_selected) + strStyle);
                } else {
                    // INVISIBLE, not GONE, so the row keeps its height when there are no
                    // attributes.
                    tvStyle.setVisibility(View.INVISIBLE);
                }
                // The goods row shows total_price and "x" plus goods_counts, both as raw text from
                // the reply.
                tvGoodsPrice.setText(orderInfo.optString("total_price"));
                tvCount.setText("x" + orderInfo.optString("goods_counts"));
                llGoods.addView(view);
                // Delivery fee and coupon amount are shown with the index_rmb prefix. The coupon
                // amount also gets a leading "-".
                tvPrice.setText(getResources().getString(R.string.index_rmb) + orderInfo.optString("delivery_fee"));
                tvCounpPrice.setText("-" + getResources().getString(R.string.index_rmb) + orderInfo.optString("user_coupon_price"));
                tvOrderNum.setText(orderInfo.optString("order_num"));
                tvCreateTime.setText(orderInfo.optString("add_time"));
                // Maps pay_method to a label: 1 gives wechat_pay, 2 and 3 give yu_e_pay, 4 gives
                // alipay_pay, 5 gives h_5_pay. Any other value, including a missing key read as 0,
                // leaves the label blank.
                int payType = orderInfo.optInt("pay_method");
                String strPay = "";
                switch (payType) {
                    case 1:
                        strPay = getResources().getString(R.string.wechat_pay);
                        break;
                    case 3:
                    case 2:
                        strPay = getResources().getString(R.string.yu_e_pay);
                        break;
                    case 4:
                        strPay = getResources().getString(R.string.alipay_pay);
                        break;
                    case 5:
                        strPay = getResources().getString(R.string.h_5_pay);
                        break;
                }
                tvPayType.setText(strPay);
                // Converts a JSON null read as "null" to "", so an order without remarks shows
                // nothing.
                tvDes.setText(orderInfo.optString("remarks_user").equals("null") ? "" : orderInfo.optString("remarks_user"));
                // The is_sky_msg warning shows only when both is_sky_order is 1 and state is 1.
                // Every other combination hides it.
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
                // On a server error only errorInfo is shown. orderInfo, state and all views keep
                // their previous values.
                RxToast.showToast(object.optString("errorInfo"));
            }
            // Runs for success and error replies alike, so listeners are attached even when the
            // first reply fails (they then read the empty initial orderInfo). It is skipped if
            // reading or parsing throws.
            initClick();
        } catch (IOException | JSONException e) {
            // Read or parse failures are only logged. The screen stays as it was and gets no
            // handlers if this was the first reply.
            e.printStackTrace();
        }
    }

    /**
     * Shows a success or error toast. On success the address rows show the picked address, stored
     * by onActivityResult before the request was sent.
     */
    @Override
    public void updateOrderAddressWeidianShow(ResponseBody body) {
        try {
            String str = body.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.change_success));
                tvPhone.setText(addressName);
                tvAddress.setText(addressDetail);
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it reloads the order and opens the coupon popup. On failure it only shows
     * errorInfo.
     */
    @Override
    public void setOrderConfirmReceiptWeidianShow(ResponseBody body) {
        try {
            String str = body.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
                // getDate is asynchronous, so the coupon popup opens at once. Its anchor
                // tvMakeSure is hidden when the new state arrives.
                getDate();
                initCouponTip(tvMakeSure);
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success tvDes shows the submitted text directly, and orderInfo's remarks_user is
     * updated so the edit dialog prefills the saved value.
     */
    @Override
    public void addOrderRemarksWeidianShow(ResponseBody body, String remarkUser) {
        try {
            String str = body.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.edit_remarks_success));
                tvDes.setText(remarkUser);
                orderInfo.put("remarks_user", remarkUser);
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen focusable confirmation popup. Only tv_right sends the confirm request; tapping
     * the ll_all backdrop dismisses without sending. The request is sent before dismissal, and its
     * result arrives later in setOrderConfirmReceiptWeidianShow.
     */
    private void initPop(View view) {
        View v = View.inflate(OrderWeDianDetailActivity.this, R.layout.view_account_distory, null);
        PopupWindow mShowPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = v.findViewById(R.id.ll_all);
        LinearLayout llDialog = v.findViewById(R.id.ll_dialog);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);
        TextView tvLeft = v.findViewById(R.id.tv_left);
        TextView tvRight = v.findViewById(R.id.tv_right);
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
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The window is WRAP_CONTENT, so the content is measured first to get the height used in the
     * offset. Example: a 48 px anchor and a 120 px measured tip give a y offset of -168, which
     * moves the drop-down from below the anchor to just above it, shifted 30 dp left.
     */
    private void initTip(View view) {
        View v = View.inflate(OrderWeDianDetailActivity.this, R.layout.view_order_tip, null);
        PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);//设置点击外部PopupWindow消失
        //计算就要总宽度
        window.getContentView().measure(CommonUtils.makeDropDownMeasureSpec(window.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(window.getHeight()));
        PopupWindowCompat.showAsDropDown(window, view, -Math.abs(DensityUtil.dp2px(30)), -(window.getContentView().getMeasuredHeight() + view.getHeight()), 5);
    }

    /**
     * Fills the popup from bean.getData(): amount, name, use type, and the validity range shown as
     * start "-" end after the youxiaoqi text. The backdrop and the close icon both dismiss it.
     */
    private void initGetCouponTip(View view, GetOrderGiveCouponBean bean) {
        View v = View.inflate(OrderWeDianDetailActivity.this, R.layout.view_get_coupon, null);
        PopupWindow mShowPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = v.findViewById(R.id.ll_all);
        TextView tvPrice = v.findViewById(R.id.tv_price);
        TextView tvUse = v.findViewById(R.id.tv_use);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvTime = v.findViewById(R.id.tv_time);
        tvPrice.setText(bean.getData().getAmount());
        tvTime.setText(getResources().getString(R.string.youxiaoqi) + bean.getData().getExpire_date_start() + "-" + bean.getData().getExpire_date_end());
        tvTitle.setText(bean.getData().getName());
        tvUse.setText(bean.getData().getUse_type_name());
        ImageView ivClose = v.findViewById(R.id.iv_close);
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The close icon and view1 both reload the order before dismissing. The get button dismisses
     * and opens the share popup on the same anchor without reloading.
     */
    private void initCouponTip(View view) {
        View v = View.inflate(OrderWeDianDetailActivity.this, R.layout.view_coupon_tip, null);
        PopupWindow mShowPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        View view1 = v.findViewById(R.id.view1);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        TextView tvGet = v.findViewById(R.id.tv_get_coupon);
        ivClose.setOnClickListener(new View.OnClickListener() {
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
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
                initShareTip(view);
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Stores the popup in sharePop so the close handlers can dismiss it. Each call replaces the
     * previous popup reference.
     */
    private void initShareTip(View view) {
        View v = View.inflate(OrderWeDianDetailActivity.this, R.layout.view_coupon_share, null);
        sharePop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sharePop.setOutsideTouchable(false);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        LinearLayout llAll = v.findViewById(R.id.ll_all);
        LinearLayout llShare = v.findViewById(R.id.ll_share_btn);
        LinearLayout llPopShare = v.findViewById(R.id.ll_share);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new SavePhotoFromViewUtil is created for each tap, so several quick taps each
                // start their own thread.
                savePhoto = new SavePhotoFromViewUtil(OrderWeDianDetailActivity.this);
                // Waits 500 ms on a background thread, captures llPopShare into a bitmap, builds
                // the share text, and hands both to ShareUtils with the static mWBAPI. The popup
                // stays open; only the close icon or backdrop dismisses it and reloads the order.
                new Thread() {
                    Bitmap bitmap = null;

                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(500);
                            bitmap = savePhoto.getBitmap(llPopShare);
                            // The title is followed by a newline, but the content and URL are
                            // joined with nothing between them. Example: title "T", content "C",
                            // url "U" gives "T\nCU".
                            String shareText = UserBean.getShareTitle() + "\n" + UserBean.getShareContent() + UserBean.getShareUrl();
                            ShareUtils.weboShareBit(OrderWeDianDetailActivity.this, mWBAPI, shareText, bitmap);
                        } catch (ParseException | InterruptedException e) {
                            // An interrupted sleep or a ParseException from the calls above is
                            // only logged, and no share is sent.
                            e.printStackTrace();
                        }
                    }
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
        ivClose.setOnClickListener(new View.OnClickListener() {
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
        sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Latest share popup, created in initShareTip and dismissed by that popup's own handlers.
     */
    private PopupWindow sharePop;

    /**
     * Two choices: the after-sale entry passes sales_after_id to OrderSaleDetailActivity.getDef,
     * and the address entry opens the address list with request code 10001. Choosing either leaves
     * this small popup open until an outside tap.
     */
    private void initMoreTip(View view) {
        View v = View.inflate(OrderWeDianDetailActivity.this, R.layout.view_order_more_tip, null);
        PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);//设置点击外部PopupWindow消失
        TextView tvSale = (TextView) v.findViewById(R.id.tv_sale);
        TextView tvAddress = (TextView) v.findViewById(R.id.tv_address);
        tvSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String after_id = orderInfo.optString("sales_after_id");
                OrderSaleDetailActivity.getDef(OrderWeDianDetailActivity.this, after_id);
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId = orderInfo.optString("id");
                Intent intent = new Intent();
                intent.setClass(OrderWeDianDetailActivity.this, OrderEditAddressListActivity.class);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 10001);
            }
        });
        //计算就要总宽度
        window.getContentView().measure(CommonUtils.makeDropDownMeasureSpec(window.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(window.getHeight()));
        // Like initTip, the y offset moves the popup above the anchor. The x offset moves it left
        // by the anchor's width in pixels.
        PopupWindowCompat.showAsDropDown(window, view, -Math.abs(view.getWidth()), -(window.getContentView().getMeasuredHeight() + view.getHeight()), 5);
    }

    /**
     * Edit dialog for order remarks, pre-filled with desDef. The sure button's look and
     * clickability follow whether the field has text.
     */
    private void initDesPop(View view, String desDef) {
        View v = View.inflate(OrderWeDianDetailActivity.this, R.layout.view_pop_input, null);

        PopupWindow mShowPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = v.findViewById(R.id.ll_all);
        TextView tvSure = v.findViewById(R.id.tv_sure);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        EditText etDes = v.findViewById(R.id.et_des);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so text made only of spaces counts as empty and shows the
                // input_order_remarks toast. The dialog closes in both branches.
                String strDes = etDes.getText().toString().trim();
                if (TextUtils.isEmpty(strDes)) {
                    RxToast.showToast(getResources().getString(R.string.input_order_remarks));
                } else {
                    addOrderRemarks(strDes);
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
        // Checks the untrimmed length. Typing only spaces enables the button, and the trim in the
        // sure handler then rejects that input.
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Any character gives full alpha and a clickable button. An empty field gives 0.4
                // alpha and a button that cannot be clicked.
                if (edit.length() > 0) {
                    tvSure.setAlpha(1);
                    tvSure.setClickable(true);
                } else {
                    tvSure.setAlpha((float) 0.4);
                    tvSure.setClickable(false);
                }

            }
        });
        // The watcher is already attached, so this setText also runs afterTextChanged. The block
        // after it sets the same button state from desDef.
        etDes.setText(desDef);
        if (TextUtils.isEmpty(desDef)) {
            tvSure.setAlpha((float) 0.4);
            tvSure.setClickable(false);
        } else {
            tvSure.setAlpha(1);
            tvSure.setClickable(true);
        }
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //初始化 微博
    public static void initWeiBo(Context context) {
        // 创建 WBAPI 对象
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY",
                "https://www.shop.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Replaces the static field on every call. registerApp must run with the auth info before
        // ShareUtils uses the object for a share.
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        // 打开调试日志开关，方便查看 Log 信息
        mWBAPI.setLoggerEnable(true);
    }


    @Override
    protected void onResume() {
        // Applies the status bar style again each time the screen returns from a child screen,
        // with the same settings as initData.
        super.onResume();
        //控制状态栏和导航栏的颜色布局
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from RxActivityTool, matching the addActivity call in initData.
        RxActivityTool.finishActivity(OrderWeDianDetailActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1000. A picker that returns another
        // result code is ignored.
        if (requestCode == 1000 && resultCode == 1000) {//修改收货地址

            // Acts only when the result carries a non-empty address id. The id is sent through
            // updateOrderAddress, and the address rows show it once the server accepts it.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                String addressName = data.getStringExtra("name");
                String addressPhone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                String detailAddress = data.getStringExtra("address_detail");
                String addressId = data.getStringExtra("id");
                data.getStringExtra("id_num");
                // Sets addressCity to the picked address text, which changes the ivInfo tip check
                // until the next reload sets it from the server.
                addressCity = address;
                this.addressName = addressName + " " + StringUtil.phoneHidden(addressPhone);
                addressDetail = address + detailAddress;
                updateOrderAddress(addressId);
            }


        } else if (requestCode == 10001 && resultCode == 10001) {
            // The address-list screen returned 10001, so the order is fetched again to show any
            // change.
            getDate();
        }
    }

}
