/*
 * Shows one offline-shop order and offers the actions its state allows. initData takes the order
 * id from a deep-link URI or an extra, sets up Weibo sharing and asks for a location. The first
 * successful fix in onLocationChanged stores the coordinates and calls getDate, which asks the
 * presenter for the order. The presenter replies through getOrderInfoShow, which fills orderInfo
 * and shopObject, rebuilds the screen and calls initClick, so every click handler reads the latest
 * order. User actions become presenter requests whose *Show callbacks toast and usually call
 * getDate again, and onActivityResult sends results from child screens and Weibo back into the
 * same loop.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.core.app.ActivityCompat;
import androidx.core.widget.PopupWindowCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.obraria.brickcoltd.di.component.DaggerOutLineOrderDetailComponent;
import com.obraria.brickcoltd.mvp.contract.OutLineOrderDetailContract;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderRemarksBean;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderGiveCouponBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateOrderAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.OutLineOrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.chou.ChouOrderDetaailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDeliveryEditAddressActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderEditAddressListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleApplyActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.StarSignActivity;
import com.obraria.brickcoltd.update.PermissionLocationActivity;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线下订单详情
 */
public class OutLineOrderDetailActivity extends MyBaseActivity<OutLineOrderDetailPresenter> implements OutLineOrderDetailContract.View, View.OnClickListener, AMapLocationListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate; until then they are null.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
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
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_edit_des)
    TextView tvEditDes;
    @BindView(R.id.iv_shop_header)
    CircleImageView ivShopHeader;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_zxing)
    TextView tvZxing;
    @BindView(R.id.tv_order_sale)
    TextView tvOrderSale;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.ll_do)
    LinearLayout llDo;
    @BindView(R.id.ll_last_time)
    LinearLayout llLastTime;
    @BindView(R.id.tv_order_wrong)
    TextView tvOrderWrong;
    @BindView(R.id.ll_order_wrong)
    LinearLayout llOrderWrong;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_time)
    TextView tvShopTime;
    @BindView(R.id.tv_shop_time_more)
    TextView tvShopTimeMore;
    @BindView(R.id.tv_shop_more)
    TextView tvShopMore;
    @BindView(R.id.tv_shop_close)
    TextView tvShopClose;
    @BindView(R.id.tv_shop_distance)
    TextView tvShopDistance;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.tv_address_list)
    TextView tvAddressList;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_make_sure)
    TextView tvMakeSure;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_address_state)
    TextView tvAddressState;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.iv_get_coupon_tip)
    ImageView ivGetCouponTip;
    @BindView(R.id.tv_last_day)
    TextView tvDay;
    @BindView(R.id.tv_last_hour)
    TextView tvHour;
    @BindView(R.id.tv_last_min)
    TextView tvMine;
    @BindView(R.id.tv_last_second)
    TextView tvSecond;
    @BindView(R.id.tv_day_unit)
    TextView tvDayUnit;
    @BindView(R.id.tv_close_tip)
    TextView tvCloseTip;
    @BindView(R.id.tv_order_state_tip)
    TextView tvOrderStateTip;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_copy)
    TextView tvCarCopy;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.fl_ccl)
    FrameLayout flCcl;
    @BindView(R.id.tv_ccl_share)
    TextView tvCclShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * Comes from the launching intent in initData and is sent as "oid" or "order_id" in every
     * request below.
     */
    private String orderId = "";
    /**
     * Starts as an empty object, so the opt* reads in the click handlers return defaults (0 or "")
     * until the first successful load replaces it with the response's "data" object.
     */
    private JSONObject orderInfo = new JSONObject();
    /**
     * Copy of orderInfo's "state", refreshed on each load; the countdown timer and the sign-row
     * click read it later.
     */
    private int state = 0;
    /**
     * Filled from the order on load and, after an address pick, with the picked "address"; the
     * info icon compares it with R.string.south_korea.
     */
    private String addressCity = "";
    /**
     * Prepared in onActivityResult before updateOrderAddress is sent, and written to the header
     * only when updateOrderAddressShow reports success.
     */
    private String addressName = "";
    private String addressDetail = "";
    /**
     * Whether the security number is shown unmasked; it survives reloads, so getOrderInfoShow
     * keeps the user's last toggle.
     */
    private boolean isOpen = false;
    /**
     * JSON text rebuilt on each sign-row click and passed to StarSignActivity as "saleSign".
     */
    private String saleSignBean = "";
    /**
     * Set from "is_ccl_order" on each load and passed to WebViewActivity when opening a payment
     * page.
     */
    private boolean isCCl = false;

    /**
     * Builds the Dagger component for this screen and injects the activity, including the
     * presenter that all the request helpers call through mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOutLineOrderDetailComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Gives the framework the layout resource to inflate for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_out_line_order_detail; //如果你不需要framework帮你设置view,而是自己设置,请return 0
    }

    /**
     * Runs once at start-up. The order detail is not requested here; the first getDate call waits
     * for a location fix, so the first request carries real coordinates.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // An intent with an action is treated as a deep link. Everything after "oid=" in the data
        // URI becomes the id, so ".../detail?oid=123" gives "123". If the URI has no "oid=",
        // str[1] throws.
        if (intent.getAction() != null) {
            String idStr = intent.getData().toString();
            String[] str = idStr.split("oid=");
            orderId = str[1];
        } else {
            orderId = getIntent().getStringExtra("oid");
        }
        // Puts isInitBar=false on the intent and then applies a dark-font status bar here;
        // onResume repeats both steps every time the screen comes back.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Registers the activity with RxActivityTool's stack; onDestroy removes it again.
        RxActivityTool.addActivity(this);
        // Kept in cmb for the two copy buttons in initClick.
        cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        initWeiBo(this);
        requestLocationUpdates();
    }

    /**
     * Starts location at once if either fine or coarse location is granted. Only when both are
     * denied does it open PermissionLocationActivity with request code 1112; a 1112/1112 result in
     * onActivityResult then calls showLocation.
     */
    private void requestLocationUpdates() {
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            Intent mIntent = new Intent();
            mIntent.setClass(this, PermissionLocationActivity.class);
            mIntent.putExtra("type", "1112");
            startActivityForResult(mIntent, 1112);
        } else {
            showLocation();
        }
    }

    /**
     * The AMap privacy flags are set before the client is built, and the constructor's checked
     * exception is caught and logged. High-accuracy mode is used with a 5000 ms interval and
     * address lookup. Because onLocationChanged stops the client after the first good fix, the
     * interval only matters while fixes keep failing.
     */
    private void showLocation() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
// 设置定位监听
            mlocationClient.setLocationListener(this);
// 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
// 设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            mLocationOption.setNeedAddress(true);
// 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

            mlocationClient.stopLocation();
// 启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            Log.i("===>错误信息", e.getMessage());
        }

    }

    /**
     * Both stay 0.0 until a fix arrives. getDate sends them as text, for example "0.0", and the
     * shop-info screen receives them as doubles.
     */
    private double latitude, longitude;
    private AMapLocationClient mlocationClient;// 声明AMapLocationClient类对象
    private AMapLocationClientOption mLocationOption;// 声明mLocationOption对象
    /**
     * Static, so every instance shares one Weibo API object; each initWeiBo call replaces it, and
     * onActivityResult uses it to deliver share results.
     */
    private static IWBAPI mWBAPI;

    /**
     * Only errorCode 0 counts as a fix. The coordinates are stored, getDate runs on a new thread,
     * and location is stopped, so each started session gives at most one successful load. Failures
     * are logged and leave the client running so it tries again at the set interval.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            try {
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getDate();
                        }
                    }).start();
// 停止定位
                    mlocationClient.stopLocation();
                } else {
//定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    Log.e("==============>>>", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            } catch (Exception e) {
                Log.i("===>错误信息", e.getMessage());
            }
        }
    }

    /**
     * Builds an AuthInfo from the app key, redirect URL and scope list, then creates and registers
     * the API on the application context, not the activity.
     */
    public static void initWeiBo(Context mContext) {
        AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY",
                "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(mContext.getApplicationContext());
        mWBAPI.registerApp(mContext.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * Re-applies the status-bar setup each time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called at the end of every getOrderInfoShow, so listeners are attached again after each
     * reload. Handlers read orderInfo and shopObject when they are clicked, not when they are
     * attached. Before the first response, none of these views has a listener.
     */
    private void initClick() {
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delivery-price tip opens only when the order's city equals the
                // R.string.south_korea string; otherwise the tap does nothing.
                if (addressCity.equals(getResources().getString(R.string.south_korea))) {
                    initTip(ivInfo);
                }
            }
        });
        tvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // States 0 and 1 open the address manager; state 2 opens the delivery address
                // editor only if "is_up_address_status" is 1 and the phone zone is exactly "86".
                // Both use request code 1000, and a 1000/1000 result carries the chosen address
                // back. Any other state ignores the tap.
                if (orderInfo.optInt("state") == 1 || orderInfo.optInt("state") == 0) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(OutLineOrderDetailActivity.this, AddressManagerNewActivity.class);
                    mIntent.putExtra("isFromOrder", true);
                    startActivityForResult(mIntent, 1000);
                } else if (orderInfo.optInt("state") == 2 && orderInfo.optInt("is_up_address_status") == 1 && orderInfo.optString("send_phone_zone").equals("86")) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(OutLineOrderDetailActivity.this, OrderDeliveryEditAddressActivity.class);
                    mIntent.putExtra("isFromOrder", true);
                    mIntent.putExtra("orderId", orderId);
                    startActivityForResult(mIntent, 1000);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(tvCancel, 1);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(tvDelete, 2);
            }
        });
        tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(tvMakeSure);
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HostBean.getPayUrl() is used as a format template filled with orderId and then
                // the order's "pay_method", in that order.
                String payUrl = String.format(HostBean.getPayUrl(), orderId, orderInfo.optString("pay_method"));
                WebViewActivity.getDefault(OutLineOrderDetailActivity.this, payUrl, orderId, isCCl, deliveryGoodsType);
            }
        });
        tvEditDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDesPop(tvEditDes, orderInfo.optString("remarks_user"));
            }
        });
        tvOrderCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the raw order number text, not the view's text.
                cmb.setText(orderInfo.optString("order_num"));
                RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
            }
        });
        ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the fixed mask of ten asterisks and the real "security_num" and
                // swaps the eye icon; isOpen keeps the choice for the next reload.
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
            public void onClick(View view) {
                cmb.setText(orderInfo.optString("security_num"));
                RxToast.showToast(getResources().getString(R.string.chepai_copy_success));
            }
        });
        tvOrderSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With "is_sales_after" 0 the user can apply for after-sales (result code 10001
                // triggers a reload); any other value opens the existing record by
                // "sales_after_id".
                if (orderInfo.optInt("is_sales_after") == 0) {
                    String oId = orderInfo.optString("id");
                    Intent mIntent = new Intent();
                    mIntent.setClass(OutLineOrderDetailActivity.this, OrderSaleApplyActivity.class);
                    mIntent.putExtra("orderId", oId);
                    startActivityForResult(mIntent, 10001);
                } else {
                    String saleId = orderInfo.optString("sales_after_id");
                    OrderSaleDetailActivity.getDef(OutLineOrderDetailActivity.this, saleId);
                }
            }
        });
        tvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String saleId = orderInfo.optString("sales_after_id");
                OrderSaleDetailActivity.getDef(OutLineOrderDetailActivity.this, saleId);
            }
        });
        // Opens the address-change history; a 10001/10001 result reloads the order.
        tvAddressList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oId = orderInfo.optString("id");
                Intent mIntent = new Intent();
                mIntent.setClass(OutLineOrderDetailActivity.this, OrderEditAddressListActivity.class);
                mIntent.putExtra("orderId", oId);
                startActivityForResult(mIntent, 10001);
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initMoreTip(tvMore);
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShareTip(tvShare);
            }
        });
        tvCclShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mintent = new Intent();
                mintent.setClass(OutLineOrderDetailActivity.this, ChouOrderDetaailActivity.class);
                mintent.putExtra("oid", orderInfo.optString("id"));
                startActivity(mintent);
            }
        });
        llMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                mIntent.setClass(OutLineOrderDetailActivity.this, OutLineMapActivity.class);
                // The whole shop JSON is passed as a string, so the map screen gets the fields
                // from the last load.
                mIntent.putExtra("shopInfo", shopObject.toString());
                startActivity(mIntent);
            }
        });
        tvZxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(OutLineOrderDetailActivity.this, OutLineZXingActivity.class);
                // Passes "send_phone" when it is non-empty, otherwise "phone". Request code 2222
                // reloads the order on any result code, so a pickup done on that screen shows up
                // here.
                intent.putExtra("code", orderInfo.optString("offline_shop_delivery_code"));
                intent.putExtra("orderId", orderId);
                intent.putExtra("phone", !TextUtils.isEmpty(orderInfo.optString("send_phone")) ? orderInfo.optString("send_phone") : orderInfo.optString("phone"));
                startActivityForResult(intent, 2222);
            }
        });
        ivShopHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the coordinates last stored by onLocationChanged, which stay 0.0 if no
                // fix has come in.
                OutLineShopInfoActivity.getDef(OutLineOrderDetailActivity.this, shopObject.optString("offline_shop_id"), latitude, longitude);
            }
        });
    }

    /**
     * Replaced on each successful load by the order's "offline_shop" object; the map and
     * shop-header clicks read it.
     */
    private JSONObject shopObject = new JSONObject();
    /**
     * Fixed at 2 and passed to WebViewActivity together with isCCl.
     */
    private int deliveryGoodsType = 2;

    /**
     * Reads the body once as a string and parses it. With errorCode 0 the "data" object (and its
     * "offline_shop") must be present, because they are used without null checks. With any other
     * code only errorInfo is toasted and the views keep their old content. initClick still runs in
     * both cases. Only IOException and JSONException are caught.
     */
    @Override
    public void getOrderInfoShow(ResponseBody bean) {
        try {
            String result = bean.string();
            JSONObject baseObject = new JSONObject(result);
            if (baseObject.optInt("errorCode") == 0) {
                orderInfo = baseObject.optJSONObject("data");
                shopObject = orderInfo.optJSONObject("offline_shop");
                llShop.setVisibility(View.VISIBLE);
                GlideWithLineUtils.setImage(this,
                        ivShopHeader,
                        shopObject.optString("head_img_url"));
                tvShopName.setText(shopObject.optString("name"));
                tvShopPhone.setText(getResources().getString(R.string.shop_contact) + "：" + shopObject.optString("phone"));
                tvShopAddress.setText(shopObject.optString("shop_address"));
                // The first business-hours entry goes to tvShopTime and the rest are joined by
                // newlines into the hidden tvShopTimeMore. For example ["Mon 9-18","Tue 9-18","Wed
                // 10-16"] shows "Mon 9-18", with "Tue 9-18\nWed 10-16" kept for the expand link.
                // An empty or missing array changes neither text.
                JSONArray jsonArray = shopObject.optJSONArray("business_hours");
                tvShopMore.setText(getResources().getString(R.string.shop_check_more));
                String str = "";
                if (jsonArray != null && jsonArray.length() > 0) {
                    tvShopTime.setText(jsonArray.optString(0));
                    if (jsonArray.length() > 1) {
                        for (int i = 1; i < jsonArray.length(); i++) {
                            if (TextUtils.isEmpty(str)) {
                                str = jsonArray.optString(i);
                            } else {
                                str += "\n" + jsonArray.optString(i);
                            }
                        }
                        tvShopTimeMore.setText(str);
                    }
                }

                // Expanding does something only when there is more than one entry; close always
                // restores the collapsed state.
                tvShopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (jsonArray != null && jsonArray.length() > 1) {
                            tvShopTimeMore.setVisibility(View.VISIBLE);
                            tvShopMore.setVisibility(View.GONE);
                            tvShopClose.setVisibility(View.VISIBLE);
                        }
                    }
                });
                tvShopClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvShopTimeMore.setVisibility(View.GONE);
                        tvShopMore.setVisibility(View.VISIBLE);
                        tvShopClose.setVisibility(View.GONE);
                    }
                });
                // The distance is in metres. Above 1000 it is shown in km with two decimals, built
                // by integer division by 10 and then multiplying by 0.01: 12345 gives 1234, which
                // gives 12.34km. Exactly 1000 still shows "1000m".
                long distance = shopObject.optLong("distance");
                if (distance > 1000) {
                    float f = (float) (distance / 10 * 0.01);
                    tvShopDistance.setText(String.valueOf(f) + "km");
                } else {
                    tvShopDistance.setText(String.valueOf(distance) + "m");
                }
                state = orderInfo.optInt("state");
                // The share-for-coupon row appears only in states 3, 5 and 8, and only while
                // "is_give_soupon" is 0.
                if (state == 3 || state == 5 || state == 8) {
                    if (orderInfo.optInt("is_give_soupon") == 0) {
                        llShare.setVisibility(View.VISIBLE);
                    } else {
                        llShare.setVisibility(View.GONE);
                    }
                } else {
                    llShare.setVisibility(View.GONE);
                }
                // The sign row is hidden unless the order has star signing; then its label tells
                // whether the form is already filled ("is_star_signing_ok" non-zero).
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
                // For ccl orders the banner is hidden in states 0, 4, 6 and 7, but isCCl is still
                // true, so payment pages get the flag.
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
                // Builds the form data on each click. "order_id" is always set. If
                // "star_signing_info" is empty, "{}" or not an object, only an empty "sign_id" is
                // added; otherwise every saved field is copied under the keys StarSignActivity
                // reads. State 0 opens the form editable, any other state read-only. The goods id
                // comes from the first item of "goods_list", so that list must be non-empty. A
                // 10001/10001 result reloads the order.
                llSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent();
                        JSONObject saleSignObject = new JSONObject();
                        try {
                            saleSignObject.put("order_id", orderInfo.optString("id"));
                            if (TextUtils.isEmpty(orderInfo.optString("star_signing_info")) || orderInfo.optString("star_signing_info").equals("{}") || orderInfo.optJSONObject("star_signing_info") == null) {
                                saleSignObject.put("sign_id", "");
                            } else {
                                saleSignObject.put("email", orderInfo.optJSONObject("star_signing_info").optString("star_s_email"));
                                saleSignObject.put("name", orderInfo.optJSONObject("star_signing_info").optString("star_s_name"));
                                saleSignObject.put("phone", orderInfo.optJSONObject("star_signing_info").optString("star_s_phone"));
                                saleSignObject.put("bir", orderInfo.optJSONObject("star_signing_info").optString("star_s_birth_date"));
                                saleSignObject.put("from", orderInfo.optJSONObject("star_signing_info").optString("star_s_login_platform"));
                                saleSignObject.put("id", orderInfo.optJSONObject("star_signing_info").optString("star_s_login_id"));
                                saleSignObject.put("code", orderInfo.optJSONObject("star_signing_info").optString("star_s_zone_code"));
                                saleSignObject.put("toUserId", orderInfo.optJSONObject("star_signing_info").optString("star_s_to_user_id"));
                                saleSignObject.put("isTranslate", orderInfo.optJSONObject("star_signing_info").optInt("star_s_is_translate"));
                                saleSignObject.put("toUserName", orderInfo.optJSONObject("star_signing_info").optString("star_s_to_user_name"));
                                saleSignObject.put("toUserType", orderInfo.optJSONObject("star_signing_info").optInt("star_s_to_user_type"));
                                saleSignObject.put("country", orderInfo.optJSONObject("star_signing_info").optString("star_s_nationality"));
                                saleSignObject.put("status", orderInfo.optJSONObject("star_signing_info").optString("status"));
                                saleSignObject.put("status_text", orderInfo.optJSONObject("star_signing_info").optString("status_text"));
                                saleSignObject.put("sign_id", orderInfo.optJSONObject("star_signing_info").optString("id"));
                            }
                            saleSignBean = saleSignObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (state == 0) {
                            mIntent.setClass(OutLineOrderDetailActivity.this, StarSignActivity.class);
                            mIntent.putExtra("saleSign", saleSignBean);
                            mIntent.putExtra("goodsId", orderInfo.optJSONArray("goods_list").optJSONObject(0).optString("gid"));
                            mIntent.putExtra("isEdit", true);
                            mIntent.putExtra("isFromOrder", true);
                            startActivityForResult(mIntent, 10001);
                        } else {
                            mIntent.setClass(OutLineOrderDetailActivity.this, StarSignActivity.class);
                            mIntent.putExtra("saleSign", saleSignBean);
                            mIntent.putExtra("goodsId", orderInfo.optJSONArray("goods_list").optJSONObject(0).optString("gid"));
                            mIntent.putExtra("isEdit", false);
                            mIntent.putExtra("isFromOrder", true);
                            startActivityForResult(mIntent, 10001);
                        }
                    }
                });


                // When there are both after-sales records and address changes, a single "more"
                // link opens a popup with both; with only one kind, its direct link is shown; with
                // neither, all three are hidden.
                int isSale = orderInfo.optInt("is_sales_after");
                int isAddress = orderInfo.optInt("is_pay_up_address");
                if (isSale > 0 && isAddress > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                    tvList.setVisibility(View.GONE);
                    tvAddressList.setVisibility(View.GONE);
                } else {
                    if (isSale > 0) {
                        tvMore.setVisibility(View.GONE);
                        tvList.setVisibility(View.VISIBLE);
                        tvAddressList.setVisibility(View.GONE);
                    } else if (isAddress > 0) {
                        tvMore.setVisibility(View.GONE);
                        tvList.setVisibility(View.GONE);
                        tvAddressList.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                        tvList.setVisibility(View.GONE);
                        tvAddressList.setVisibility(View.GONE);
                    }
                }

                // Every action view is hidden first because the same views are reused across
                // reloads; the switch then shows only the ones for the current state. llPayType is
                // not part of this reset: it is only ever hidden here, in cases 4, 9 and 10.
                // tvMakeSure and tvOrderSale stay hidden after this method.
                llDo.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvAddressEdit.setVisibility(View.GONE);
                tvEditDes.setVisibility(View.GONE);
                tvMakeSure.setVisibility(View.GONE);
                ivGetCouponTip.setVisibility(View.GONE);
                llState.setVisibility(View.GONE);
                tvOrderSale.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvZxing.setVisibility(View.GONE);
                // State 0 offers address edit, remarks, cancel and pay. State 1 offers only
                // address edit and remarks. State 3 shows the pickup-code button. States 4, 5 and
                // 8 offer delete. States 2, 6 and other values show no actions.
                switch (state) {
                    case 0:
                        tvAddressEdit.setVisibility(View.VISIBLE);
                        tvEditDes.setVisibility(View.VISIBLE);
                        llDo.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvAddressEdit.setVisibility(View.VISIBLE);
                        tvEditDes.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        break;
                    case 8:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        llDo.setVisibility(View.VISIBLE);
                        tvZxing.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                        llPayType.setVisibility(View.GONE);
                        break;
                    case 5:
                        llDo.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        break;
                    case 9:
                    case 10:
                        llPayType.setVisibility(View.GONE);
                        break;
                }
                String title = orderInfo.optString("state_title");
                String des = orderInfo.optString("state_describe");
                tvTitle.setText(title);
                // A countdown is shown only in state 1, to "end_pay_time" with no day field, and
                // in state 3, to "offline_shop_pug_end_date" with a day field. The remaining time
                // is measured against "server_now_time" when present, otherwise the device clock,
                // so the server's clock sets the countdown when it is given.
                if (state == 3 || state == 1) {
                    llLastTime.setVisibility(View.VISIBLE);
                    long lastTime = 0;
                    if (state == 1) {
                        tvDay.setVisibility(View.GONE);
                        tvDayUnit.setVisibility(View.GONE);
                        String endTime = orderInfo.optString("end_pay_time");
                        lastTime = RxTimeTool.string2Milliseconds(endTime);
                        tvCloseTip.setText(getResources().getString(R.string.shop_order_close_tip));
                        tvOrderStateTip.setText(getResources().getString(R.string.shop_order_last));
                    } else if (state == 3) {
                        String endTime = orderInfo.optString("offline_shop_pug_end_date");
                        lastTime = RxTimeTool.string2Milliseconds(endTime);
                        tvCloseTip.setText(getResources().getString(R.string.shop_pick_on_time));
                        tvOrderStateTip.setText(getResources().getString(R.string.shop_pick_last_time));
                        tvDay.setVisibility(View.VISIBLE);
                        tvDayUnit.setVisibility(View.VISIBLE);
                    }
                    long currentTime = System.currentTimeMillis();
                    long serverTime = !TextUtils.isEmpty(orderInfo.optString("server_now_time")) ? RxTimeTool.string2Milliseconds(orderInfo.optString("server_now_time")) : currentTime;
                    long xTime = lastTime - serverTime;
                    // Splits the remaining milliseconds into whole days, hours mod 24, minutes mod
                    // 60 and seconds mod 60. For example 90061000 ms is 90061 s, giving 1 day and
                    // 01:01:01. For state 1 the day count is not shown, and the hour field is
                    // still taken modulo 24.
                    if (xTime > 0) {
                        long totalDay = xTime / 1000 / 60 / 60 / 24;
                        long mDay = xTime / 1000 / 60 / 60 % 24;
                        long mHour = xTime / 1000 / 60 % 60;
                        long mInbute = xTime / 1000 % 60;
                        if (totalDay > 0 && state == 3) {
                            tvDay.setText(String.format("%02d", totalDay));
                            tvDay.setVisibility(View.VISIBLE);
                            tvDayUnit.setVisibility(View.VISIBLE);
                        } else {
                            tvDay.setVisibility(View.GONE);
                            tvDayUnit.setVisibility(View.GONE);
                        }
                        tvHour.setText(String.format("%02d", mDay));
                        tvMine.setText(String.format("%02d", mHour));
                        tvSecond.setText(String.format("%02d", mInbute));
                        // Any previous countdown is cancelled before a reload creates a new one.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Counts down from xTime in 1000 ms ticks and repeats the same split on
                        // each tick; the null check on tvDay skips updates while the bound views
                        // are null. onFinish sets every field to 00. The timer is also cancelled
                        // in killMyself and onDestroy.
                        timer = new CountDownTimer(xTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long millisUntilFinishedInt = millisUntilFinished / 1000;
                                long totalDay = millisUntilFinishedInt / 60 / 60 / 24;//天
                                long mDay = millisUntilFinishedInt / 60 / 60 % 24;//时
                                long mHour = millisUntilFinishedInt / 60 % 60;//分
                                long mInbute = millisUntilFinishedInt % 60;//秒
                                if (tvDay != null) {
                                    if (totalDay > 0 && state == 3) {
                                        tvDay.setText(String.format("%02d", totalDay));
                                        tvDay.setVisibility(View.VISIBLE);
                                        tvDayUnit.setVisibility(View.VISIBLE);
                                    } else {
                                        tvDay.setVisibility(View.GONE);
                                        tvDayUnit.setVisibility(View.GONE);
                                    }
                                    tvHour.setText(String.format("%02d", mDay));
                                    tvMine.setText(String.format("%02d", mHour));
                                    tvSecond.setText(String.format("%02d", mInbute));
                                }
                            }

                            @Override
                            public void onFinish() {
                                timer.cancel();//倒计时结束，关闭计时器
                                tvDay.setVisibility(View.GONE);
                                tvDayUnit.setVisibility(View.GONE);
                                tvHour.setText("00");
                                tvMine.setText("00");
                                tvSecond.setText("00");
                            }
                        };
                        timer.start();//开启计时器
                    } else {
                        tvDay.setVisibility(View.GONE);
                        tvDayUnit.setVisibility(View.GONE);
                        tvHour.setText("00");
                        tvMine.setText("00");
                        tvSecond.setText("00");
                    }
                } else {
                    llLastTime.setVisibility(View.GONE);
                }


                // Replaces any city picked earlier with the value from the fresh order.
                addressCity = orderInfo.optString("address_city");

                // The header shows the recipient name and "send_phone" masked by
                // StringUtil.phoneHidden.
                tvPhone.setText(orderInfo.optString("name") + " " + StringUtil.phoneHidden(orderInfo.optString("send_phone")));
                tvAddress.setText(orderInfo.optString("address"));
                // The security-number row is hidden when the value is empty; otherwise it is
                // masked or shown according to isOpen.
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

                // The goods rows are rebuilt from scratch on every load, so old rows are removed
                // first. "goods_list" must be present, because dates is used without a null check.
                JSONArray dates = orderInfo.optJSONArray("goods_list");
                if (llGoods.getChildCount() > 0) {
                    llGoods.removeAllViews();
                }
                for (int i = 0; i < dates.length(); i++) {
                    View view1 = View.inflate(this, R.layout.view_order_detail_goods, null);
                    LinearLayout llAll = (LinearLayout) view1.findViewById(R.id.ll_all);
                    ImageView ivHeader = (ImageView) view1.findViewById(R.id.iv_header);
                    TextView tvName = (TextView) view1.findViewById(R.id.tv_name);
                    TextView tvStyle = (TextView) view1.findViewById(R.id.tv_style);
                    TextView tvItem = (TextView) view1.findViewById(R.id.tv_price);
                    TextView tvCount = (TextView) view1.findViewById(R.id.tv_count);
                    SunLineaLayoutView sll = (SunLineaLayoutView) view1.findViewById(R.id.sll);
                    LinearLayout llEnd = (LinearLayout) view1.findViewById(R.id.ll_end);
                    ImageView iv_ccl = (ImageView) view1.findViewById(R.id.iv_ccl);
                    if (orderInfo.optInt("is_ccl_order") == 0) {
                        iv_ccl.setVisibility(View.GONE);
                    } else {
                        iv_ccl.setVisibility(View.VISIBLE);
                    }
                    // org.json's optString returns the text "null" for a JSON null, so both an
                    // empty tag and that literal hide the sub-station badge.
                    if (TextUtils.isEmpty(dates.optJSONObject(i).optString("sub_station_tag")) ||
                            dates.optJSONObject(i).optString("sub_station_tag").equals("null")) {
                        sll.setVisibility(View.GONE);
                    } else {
                        sll.setVisibility(View.VISIBLE);
                        sll.setSunName(dates.optJSONObject(i).optString("sub_station_tag"));
                    }
                    // Star-signing items get the special title, and their "end of sale" strip
                    // appears only when "is_end_buy" is 1 and the order is still unpaid (state 0).
                    if (dates.optJSONObject(i).optInt("is_star_signing") == 0) {
                        tvName.setText(dates.optJSONObject(i).optString("goods_name"));
                    } else {
                        StringUtils.setTopTitle(tvName, dates.optJSONObject(i).optString("goods_name"));
                        if (dates.optJSONObject(i).optInt("is_end_buy") == 1 && state == 0) {
                            llEnd.setVisibility(View.VISIBLE);
                        } else {
                            llEnd.setVisibility(View.GONE);
                        }
                    }

                    GlideWithLineUtils.setImageWithLine(OutLineOrderDetailActivity.this,
                            ivHeader,
                            dates.optJSONObject(i).optString("thumb"),
                            0.5f, 2, R.color.transparent);
                    // "property" is JSON array text of objects with a "value". Its values are
                    // joined with " - " after the R.string.circle_selected prefix, so
                    // [{"value":"Red"},{"value":"XL"}] shows that prefix followed by "Red - XL".
                    // If it does not parse, or the array is empty, the style line is made
                    // INVISIBLE and keeps its space.
                    String styleString = dates.optJSONObject(i).optString("property");
                    JSONArray styleDates = null;
                    try {
                        styleDates = new JSONArray(styleString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (styleDates != null && styleDates.length() > 0) {
                        tvStyle.setVisibility(View.VISIBLE);
                        String styleStr = "";
                        for (int j = 0; j < styleDates.length(); j++) {
                            if (TextUtils.isEmpty(styleStr)) {
                                styleStr = styleDates.optJSONObject(j).optString("value");
                            } else {
                                styleStr += " - " + styleDates.optJSONObject(j).optString("value");
                            }
                        }
                        tvStyle.setText(getResources().getString(R.string.circle_selected) + styleStr);
                    } else {
                        tvStyle.setVisibility(View.INVISIBLE);
                    }
                    tvItem.setText(dates.optJSONObject(i).optString("price"));
                    tvCount.setText("x" + dates.optJSONObject(i).optString("count"));
                    // The goods id is stored under the R.id.ll_all tag key; the activity's onClick
                    // reads it back under the same key to open the goods page.
                    llAll.setTag(R.id.ll_all, dates.optJSONObject(i).optString("gid"));
                    llAll.setOnClickListener(this);
                    llGoods.addView(view1);
                }
                // The delivery fee gets the currency prefix and the coupon is shown as a negative
                // amount. The total is shown as it comes from the server, without a prefix.
                tvPrice.setText(getResources().getString(R.string.index_rmb) + orderInfo.optString("delivery_fee"));
                tvCounpPrice.setText("-" + getResources().getString(R.string.index_rmb)
                        + orderInfo.optString("user_coupon_price"));
                tvTotalPrice.setText(orderInfo.optString("total_price"));
                tvOrderNum.setText(orderInfo.optString("order_num"));
                tvCreateTime.setText(orderInfo.optString("add_time"));
                int payType = orderInfo.optInt("pay_method");
                tvPayType.setText(orderInfo.optString("pay_method_text"));

                tvDes.setText(orderInfo.optString("remarks_user"));
                // The order-problem message from "is_sky_msg" appears only for a flagged order
                // ("is_sky_order" 1) that is in state 1.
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
                RxToast.showToast(baseObject.optString("errorInfo"));
            }
            // Runs whether or not errorCode was 0, so listeners are attached even after a failed
            // load.
            initClick();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private ClipboardManager cmb;

    /**
     * Shows a full-screen focusable confirm dialog. i=1 asks about cancelling and calls
     * cancelOrder; i=2 asks about deleting and calls deleteOrder. The left button and any tap on
     * the backdrop only dismiss it. The right button sends the request and then dismisses, so the
     * dialog is gone before the presenter replies.
     */
    private void initPop(View view, int i) {
        View popView = View.inflate(OutLineOrderDetailActivity.this, R.layout.view_person_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        LinearLayout llDialog = (LinearLayout) popView.findViewById(R.id.ll_dialog);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) popView.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) popView.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) popView.findViewById(R.id.tv_right);

        if (i == 1) {
            tvTitle.setText(getResources().getString(R.string.kind_reminder));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getResources().getString(R.string.cancel_order_tip));
        } else if (i == 2) {
            tvTitle.setText(getResources().getString(R.string.kind_reminder));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getResources().getString(R.string.delete_order_tip));
        }

        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i == 1) {
                    cancelOrder();
                } else if (i == 2) {
                    deleteOrder();
                }
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Confirm-receipt dialog. Only the right button and the backdrop have listeners; the right
     * button calls setOrderConfirmReceipt and dismisses.
     */
    private void initPop(View view) {
        View popView = View.inflate(OutLineOrderDetailActivity.this, R.layout.view_account_distory, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        LinearLayout llDialog = (LinearLayout) popView.findViewById(R.id.ll_dialog);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) popView.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) popView.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) popView.findViewById(R.id.tv_right);

        tvTitle.setText(getResources().getString(R.string.receive_goods_sure));
        tvContent.setText(getResources().getString(R.string.receive_goods_tips));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOrderConfirmReceipt();
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a small tip above the anchor. The text comes from SharedPreferences key
     * "data.delivery_price_tip_msg". The content is measured first so its height is known, and the
     * y offset of minus (popup height + anchor height) lifts it from below the anchor to above it;
     * the x offset is minus 30dp with right-edge gravity.
     */
    private void initTip(View tvEdit) {
        View popView = View.inflate(OutLineOrderDetailActivity.this, R.layout.view_order_tip, null);
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setOutsideTouchable(true);
        View contentView = mPopWindow.getContentView();

        TextView tv_tip = (TextView) popView.findViewById(R.id.tv_tip);

        tv_tip.setText(RxSPTool.getString(OutLineOrderDetailActivity.this, "data." + "delivery_price_tip_msg"));
        contentView.measure(CommonUtils.makeDropDownMeasureSpec(mPopWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(mPopWindow.getHeight()));
        PopupWindowCompat.showAsDropDown(mPopWindow, tvEdit, -Math.abs(DensityUtil.dp2px(30)),
                -(mPopWindow.getContentView().getMeasuredHeight() + tvEdit.getHeight()), Gravity.RIGHT);
    }

    /**
     * Full-screen popup that fills in the amount, validity range ("start-end"), name and use type
     * from ltBean's data; ltBean.getData() must be non-null. Both the backdrop and the close icon
     * dismiss it.
     */
    private void initGetCouponTip(View tvEdit, GetOrderGiveCouponBean ltBean) {
        View popView = View.inflate(OutLineOrderDetailActivity.this, R.layout.view_get_coupon, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        TextView tv_price = (TextView) popView.findViewById(R.id.tv_price);
        TextView tv_use = (TextView) popView.findViewById(R.id.tv_use);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) popView.findViewById(R.id.tv_time);

        tv_price.setText(ltBean.getData().getAmount());

        tv_time.setText(getResources().getString(R.string.youxiaoqi) + ltBean.getData().getExpire_date_start() + "-" +
                ltBean.getData().getExpire_date_end());

        tv_title.setText(ltBean.getData().getName());

        tv_use.setText(ltBean.getData().getUse_type_name());

        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(tvEdit, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shown after receipt is confirmed. Closing it, by the icon or by view1, reloads the order.
     * "Get coupon" dismisses it and opens the share popup from the same anchor.
     */
    private void initCouponTip(View tvEdit) {
        View popView = View.inflate(OutLineOrderDetailActivity.this, R.layout.view_coupon_tip, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        View view1 = popView.findViewById(R.id.view1);
        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);
        TextView tvGetCoupon = (TextView) popView.findViewById(R.id.tv_get_coupon);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate();
                mShowPopWindow.dismiss();
            }
        });
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate();
                mShowPopWindow.dismiss();
            }
        });

        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
                initShareTip(tvEdit);
            }
        });

        mShowPopWindow.showAtLocation(tvEdit, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Kept as a field so onActivityResult can dismiss it when Weibo reports a finished share.
     */
    private PopupWindow sharePop;
    private SavePhotoFromViewUtil savePhoto;


    /**
     * The share button captures the llPopShare area as a bitmap on a background thread after a 500
     * ms wait, then shares it to Weibo with the title, content and URL text from UserBean. The
     * result comes back through onActivityResult, which asks for the reward coupon. The close icon
     * and the backdrop reload the order and dismiss.
     */
    private void initShareTip(View tvShare1) {
        View popView = View.inflate(OutLineOrderDetailActivity.this, R.layout.view_coupon_share, null);
        sharePop = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        sharePop.setOutsideTouchable(false);


        ImageView ivClose = popView.findViewById(R.id.iv_close);
        LinearLayout llAll = popView.findViewById(R.id.ll_all);
        LinearLayout llShare = popView.findViewById(R.id.ll_share_btn);
        LinearLayout llPopShare = popView.findViewById(R.id.ll_share);


        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePhoto = new SavePhotoFromViewUtil(OutLineOrderDetailActivity.this);
                new Thread() {
                    Bitmap bitmap = null;

                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(500);
                            bitmap = savePhoto.getBitmap(llPopShare);
                            String str = UserBean.getShareTitle() + "\n" + UserBean.getShareContent() + UserBean.getShareUrl();
                            ShareUtils.weboShareBit(OutLineOrderDetailActivity.this, mWBAPI, str, bitmap);
                        } catch (ParseException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate();
                sharePop.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate();
                sharePop.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate();
                sharePop.dismiss();
            }
        });

        sharePop.showAtLocation(tvShare1, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Offers both the after-sales record and the address-change history. It is measured and placed
     * above the anchor the same way as initTip; the history link uses request code 10001, so a
     * 10001 result reloads the order.
     */
    private void initMoreTip(View tvMore1) {
        View popView = View.inflate(OutLineOrderDetailActivity.this, R.layout.view_order_more_tip, null);
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setOutsideTouchable(true);
        View contentView = mPopWindow.getContentView();

        TextView tv_sale = (TextView) popView.findViewById(R.id.tv_sale);
        TextView tv_address = (TextView) popView.findViewById(R.id.tv_address);

        tv_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String saleId = orderInfo.optString("sales_after_id");
                OrderSaleDetailActivity.getDef(OutLineOrderDetailActivity.this, saleId);
            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oId = orderInfo.optString("id");
                Intent mIntent = new Intent();
                mIntent.setClass(OutLineOrderDetailActivity.this, OrderEditAddressListActivity.class);
                mIntent.putExtra("orderId", oId);
                startActivityForResult(mIntent, 10001);
            }
        });

        contentView.measure(CommonUtils.makeDropDownMeasureSpec(mPopWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(mPopWindow.getHeight()));
        // The x offset uses the anchor's width in pixels.
        PopupWindowCompat.showAsDropDown(mPopWindow, tvMore1, -Math.abs(tvMore1.getWidth()),
                -(mPopWindow.getContentView().getMeasuredHeight() + tvMore1.getHeight()), Gravity.RIGHT);
    }

    /**
     * Opens an input pre-filled with the current remark. The confirm button is dimmed to 0.4 alpha
     * and made unclickable while the text is empty; the watcher keeps this in step as the user
     * types. Confirming with empty text only shows a toast. Either way the popup closes, and the
     * change appears only after addOrderRemarksShow reports success.
     */
    private void initDesPop(View view, String des) {
        View popView = View.inflate(OutLineOrderDetailActivity.this, R.layout.view_pop_input, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);
        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close);
        EditText etDes = (EditText) popView.findViewById(R.id.et_des);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = etDes.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    RxToast.showToast(getResources().getString(R.string.input_order_remarks));
                } else {
                    addOrderRemarks(str);
                }
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    tvSure.setAlpha(1f);
                    tvSure.setClickable(true);
                } else {
                    tvSure.setAlpha(0.4f);
                    tvSure.setClickable(false);
                }
            }
        });
        // setText runs after the watcher is attached, so the watcher fires as well; the explicit
        // check that follows sets the same button state from des.
        etDes.setText(des);
        if (TextUtils.isEmpty(des)) {
            tvSure.setAlpha(0.4f);
            tvSure.setClickable(false);
        } else {
            tvSure.setAlpha(1f);
            tvSure.setClickable(true);
        }
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * A null message fails the precondition check before anything is shown.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Cancels the countdown first so it stops updating views after the activity finishes.
     */
    @Override
    public void killMyself() {
        if (timer != null) {
            timer.cancel();//结束计时器
        }
        finish();
    }

    /**
     * On success the header shows the name, masked phone and address prepared in onActivityResult;
     * the order is not fetched again.
     */
    @Override
    public void updateOrderAddressShow(UpdateOrderAddressBean bean) {
        if (bean.getErrorCode() == 0) {
            tvPhone.setText(addressName);
            tvAddress.setText(addressDetail);
            RxToast.showToast(getResources().getString(R.string.change_success));
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * A successful cancel reloads the order so the state, actions and countdown all change
     * together.
     */
    @Override
    public void cancelOrderStateShow(CancelOrderStateBean bean) {
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.cancel_order_success));
            getDate();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Result code 2000 tells the caller that the order is gone; the screen then closes instead of
     * reloading.
     */
    @Override
    public void deleteOrderShow(DeleteOrderBean bean) {
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.order_delet_success));
            setResult(2000);
            finish();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Reloads the order and opens the share-for-coupon prompt anchored on tvMakeSure.
     */
    @Override
    public void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean bean) {
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
            getDate();
            initCouponTip(tvMakeSure);
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * On success the payment page opens at the URL returned in the response data.
     */
    @Override
    public void aliPayH5PayShow(AliPayH5PayBean bean) {
        if (bean.getErrorCode() == 0) {
            WebViewActivity.getDefault(OutLineOrderDetailActivity.this, bean.getData(), orderId, isCCl, deliveryGoodsType);
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * The response content is not read; the pay URL template is filled with orderId and the fixed
     * method "1".
     */
    @Override
    public void onlineH5PayShow(OnlineH5PayBean bean) {
        WebViewActivity.getDefault(this, String.format(HostBean.getPayUrl(), orderId, "1"), orderId, isCCl, deliveryGoodsType);
    }

    /**
     * The new text also goes into orderInfo, so the next remarks popup is pre-filled with it
     * without a reload.
     */
    @Override
    public void addOrderRemarksShow(AddOrderRemarksBean bean, String str) {
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.edit_remarks_success));
            tvDes.setText(str);
            try {
                orderInfo.put("remarks_user", str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * A granted coupon reloads the order, which hides the share row once "is_give_soupon" changes,
     * and shows the coupon details.
     */
    @Override
    public void getOrderGiveCouponShow(GetOrderGiveCouponBean ltBean) {
        if (ltBean.getErrorCode() == 0) {
            getDate();
            initGetCouponTip(tvMakeSure, ltBean);
        } else {
            RxToast.showToast(ltBean.getErrorInfo());
        }
    }

    /**
     * Stops the countdown and the location client before calling super, then removes the activity
     * from the stack it joined in initData.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroy();
        RxActivityTool.finishActivity(this);
    }

    private CountDownTimer timer;

    /**
     * Routes results by request/result pair: 1000/1000 applies a picked address, 10001/10001
     * reloads, 1112/1112 starts location, and 2222 reloads for any result code. Every other pair,
     * including a 1000 or 10001 request with a different result code, goes to the Weibo result
     * handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null) {
                // An address is applied only when the result has a non-empty "id". The header line
                // becomes "name maskedPhone", and the detail is "address" followed directly by
                // "address_detail" with no separator. The server update is then requested, and
                // updateOrderAddressShow shows these values if it succeeds.
                if (!TextUtils.isEmpty(data.getStringExtra("id"))) {
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    String address = data.getStringExtra("address");
                    String itemAddress = data.getStringExtra("address_detail");
                    String addressId = data.getStringExtra("id");
                    String idNum = data.getStringExtra("id_num");
                    addressCity = address;
                    addressName = name + " " + StringUtil.phoneHidden(phone);
                    addressDetail = address + itemAddress;
                    updateOrderAddress(addressId);
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            getDate();
        } else if (requestCode == 1112 && resultCode == 1112) {
            showLocation();
        } else if (requestCode == 2222) {
            getDate();
        } else {
            // A completed share toasts, closes the share popup if it is open, and asks the server
            // for the reward coupon; errors and cancels only toast.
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
     * Sends the stored user id, the order id and the last coordinates as strings (for example
     * "0.0" before any fix); the reply arrives in getOrderInfoShow.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        mPresenter.getOrderInfo(map);
    }

    /**
     * The address id comes from the picker result; the reply arrives in updateOrderAddressShow.
     */
    private void updateOrderAddress(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        map.put("address_id", id);
        mPresenter.updateOrderAddress(map);
    }

    private void cancelOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        mPresenter.cancelOrderState(map);
    }

    private void deleteOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", orderId);
        mPresenter.deleteOrder(map);
    }

    /**
     * Sent from the confirm-receipt dialog; the reply arrives in setOrderConfirmReceiptShow.
     */
    private void setOrderConfirmReceipt() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.setOrderConfirmReceipt(map);
    }

    /**
     * Sends only the order id; the reply arrives in onlineH5PayShow.
     */
    private void onlineH5Pay() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        mPresenter.onlineH5Pay(map);
    }

    /**
     * Sends only the order id; aliPayH5PayShow opens the URL that comes back.
     */
    private void aliPayH5Pay() {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        mPresenter.aliPayH5Pay(map);
    }

    /**
     * The text is also passed to the presenter so addOrderRemarksShow gets it back and can show it
     * without a reload.
     */
    private void addOrderRemarks(String str) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", orderId);
        map.put("remarks_user", str);
        mPresenter.addOrderRemarks(map, str);
    }

    /**
     * Called only after a completed Weibo share; the reply arrives in getOrderGiveCouponShow.
     */
    private void getOrderGiveCoupon() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));

        map.put("order_id", orderId);
        mPresenter.getOrderGiveCoupon(map);
    }

    /**
     * Serves the goods rows built in getOrderInfoShow, which store their "gid" under the
     * R.id.ll_all tag key; views without that tag are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.ll_all) != null) {
            GoodsDetailActivity.getDef(this, (String) v.getTag(R.id.ll_all));
        }
    }
}
