/*
 * Runs the order confirmation screen, one step at a time. It gets a location fix, loads the user's
 * default address, requests confirmation data for the goods passed in the Intent, and then loads
 * the usable coupons; each request is started from the previous response. The confirmation JSON
 * kept in confirmInfoObject sets the delivery mode, which address and store cards show, the goods
 * rows and prices, and most of the prompts shown before submitting. The user's choices of payment
 * method, address, store, coupon, delivery bag and signing data are held in fields. They are sent
 * when submission passes the validation and reminder popups that end in commiteOrder. Once the
 * order exists, WeChat payment goes through its SDK and the other methods open a web payment page;
 * a WeChat pay event then opens the result screen.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.RxTimeTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.utils.StringUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.app.MyApplication;
import com.obraria.brickcoltd.di.component.DaggerOrderSureComponent;
import com.obraria.brickcoltd.mvp.contract.OrderSureContract;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetIsCanCouponListBeam;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.OrderSurePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.PayResultActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.chou.ChouOrderDetaailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.SelectStoreActivity;
import com.obraria.brickcoltd.update.PermissionLocationActivity;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;
import com.obraria.brickcoltd.wxapi.WXPayEntryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//订单确认界面
public class OrderSureActivity extends MyBaseActivity<OrderSurePresenter> implements OrderSureContract.View, AMapLocationListener {

    /**
     * The annotated view fields below are filled by ButterKnife.bind in onCreate and stay null
     * until that call has run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Holds one full goods row per goods_list entry and is cleared and rebuilt on every
     * confirmation response.
     */
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    /**
     * Compact strip with one thumbnail and count per goods entry, rebuilt together with llGoods so
     * the two lists always match.
     */
    @BindView(R.id.ll_hs)
    LinearLayout llHs;

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.iv_tip_select)
    ImageView ivTipSelect;

    /**
     * The three payment rows work as a radio group: each click sets pay_method and marks only its
     * own icon as selected.
     */
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_alipay_inter)
    LinearLayout llAlipayInter;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_alipay_inter)
    ImageView ivAlipayInter;

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;

    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_coupon_unselect)
    TextView tvCouponUnSelect;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.tv_price_detail_all)
    TextView tvPriceDetailAll;
    @BindView(R.id.tv_price_detail_minus)
    TextView tvPriceDetailMinus;
    @BindView(R.id.tv_price_detail_totail)
    TextView tvPriceDetailTotail;
    @BindView(R.id.tv_price_detail_tran_free)
    TextView tvPriceDetailTranFree;
    /**
     * Tapping this row toggles llPriceDetailView and flips the arrow icon between up (hidden) and
     * down (shown).
     */
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.iv_big_bag)
    ImageView ivBigBag;
    @BindView(R.id.iv_small_bag)
    ImageView ivSmallBag;
    /**
     * Delivery-bag choice inside llTranWay: the llBigBag row sets is_show_delivery_jy to 1 and the
     * llSmallBag row sets it back to 0.
     */
    @BindView(R.id.ll_big_bag)
    LinearLayout llBigBag;
    @BindView(R.id.ll_small_bag)
    LinearLayout llSmallBag;
    @BindView(R.id.iv_big_bag_info)
    ImageView ivBigBagInfo;
    @BindView(R.id.ll_tran_way)
    LinearLayout llTranWay;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_info)
    TextView tvStoreInfo;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_shop_header)
    CircleImageView ivShopHeader;
    /**
     * Filled store card; llNoSelectStore is its empty placeholder, and the two swap visibility
     * depending on whether selectStore holds a store.
     */
    @BindView(R.id.ll_selected_store)
    LinearLayout llSelectedStore;
    @BindView(R.id.ll_no_select_store)
    LinearLayout llNoSelectStore;
    @BindView(R.id.ll_order_sure_tag)
    LinearLayout llOrderSureTag;
    @BindView(R.id.tv_order_sure_tag)
    TextView tvOrderSureTag;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_price_detail_close)
    ImageView ivPriceDetailClose;
    @BindView(R.id.ll_yun_fei)
    LinearLayout llYunFei;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_price_detail_view)
    LinearLayout llPriceDetailView;

    @BindView(R.id.ll_price_detail_top)
    View llPriceDetailTop;
    @BindView(R.id.tv_select_cancel)
    TextView tvSelectCancel;

    /**
     * Comma-separated lists from the launching Intent. gids, gpids and counts are sent with the
     * confirmation request, while cgids is only sent when the order is submitted.
     */
    private String cgids = "";
    private String gids = "";
    private String gpids = "";
    private String counts = "";

    /**
     * Name of the chosen coupon, set from the coupon list and cleared to "" whenever the selection
     * is dropped.
     */
    private String getUser_coupon_name;
    /**
     * Copied from delivery_goods_type in each confirmation response. 0 needs a shipping address, 1
     * accepts either a store or an address, and any other value needs a store.
     */
    private int deliveryGoodsType;
    /**
     * Total shown right after a confirmation response, total_price minus coupn; the coupon path
     * recomputes the payable text separately with BigDecimal.
     */
    private double totailMoney = 0;
    private double coupn = 0;
    /**
     * "0" means no coupon. The value is sent both to the confirmation request and with the
     * submitted order, and is reset to "0" when the chosen coupon no longer appears in a fresh
     * coupon list.
     */
    private String user_coupon_id = "0";
    /**
     * Empty until an address is known. addOrder checks emptiness here and outLineShopId to decide
     * whether the delivery requirement is met.
     */
    private String addressId = "";
    /**
     * Empty when no store is chosen; commiteOrder sends "0" in that case.
     */
    private String outLineShopId = "";
    private String pay_method = "1"; //1:微信支付 4:支付宝 5:国际支付(Alipay+)
    /**
     * Starts as an empty object so that opt lookups before the first response return defaults (0,
     * "" or NaN) instead of throwing; it is replaced by the "data" object of each successful
     * confirmation response.
     */
    private JSONObject confirmInfoObject = new JSONObject();
    /**
     * Order id from addOrderShow, reused for the payment request, the payment URL and the result
     * screen.
     */
    private String oid = "";
    /**
     * Toggled by tapping llTip, and reset to false with the icon whenever an address is loaded or
     * picked.
     */
    private boolean isMakeSure = false;

    /**
     * Latest coupon response; pos indexes into its data list and must refer to this same list,
     * with -1 meaning none selected.
     */
    private GetIsCanCouponListBeam couponListBeam = null;
    private int pos = -1;
    /**
     * Identity number attached to the current address. When it is empty, ivInfo shows its tip and
     * addOrder may show the korea payment tip.
     */
    private String cardNum = "";
    /**
     * JSON string returned by StarSignActivity; empty means no signing data, which commiteOrder
     * sends as is_star_signing_ok "0".
     */
    private String saleSignBean = "";
    /**
     * When true, the signing row is always hidden, whatever is_star_signing says.
     */
    private boolean isFromCart = false;
    /**
     * Selects the result screen in intoResult, shows the marker icon on each goods row and is sent
     * as is_ccl_order.
     */
    private boolean isCclMode = false;
    /**
     * Set once an order has been created, so that onDestroy also hands result code 1000 back to
     * the caller.
     */
    private boolean refreshGoods = false;
    /**
     * Store chosen for pickup or delivery, as JSON with offline_shop_id, name, phone, distance and
     * shop_address. It can become null when the server gives no default store.
     */
    private JSONObject selectStore = new JSONObject();
    /**
     * Once true, confirmation responses stop replacing selectStore with the server's default
     * store, so a picked or cancelled store survives later refreshes.
     */
    private boolean isStoreChosen = false;
    /**
     * Fallback coordinates sent with the confirmation request whenever no location fix has
     * arrived.
     */
    private double latitude = 34;
    private double longitude = 113;
    private int is_show_delivery_jy = 0;//0:普通配送 1:集运配送
    private boolean isSelectAgain = false;//是否同意购物提醒

    /**
     * Builds the Dagger component from the app component and this view and injects the fields it
     * provides, including mPresenter, which every request below uses.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOrderSureComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * The base class inflates this layout.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_sure;
    }

    /**
     * Created in showLocation, stopped after the first good fix, and destroyed in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private String locations;

    /**
     * Redirects only when both fine and coarse location are denied; either one being granted is
     * enough to start locating directly.
     */
    private void requestLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Intent updateIntent = new Intent();
            updateIntent.setClass(OrderSureActivity.this, PermissionLocationActivity.class);
            updateIntent.putExtra("type", "1112");
            // The permission screen answers with request code 1112, and onActivityResult then
            // calls showLocation whatever its result code, so a fix is attempted either way.
            startActivityForResult(updateIntent, 1112);
            return;
        }
        showLocation();
    }

    private void showLocation() {
        // Both privacy flags are set before the client is built. The constructor can throw, and
        // any exception falls to the catch below.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests an update every 5000 ms; only a successful fix in onLocationChanged stops
            // the updates.
            mLocationOption.setInterval(5000);
            mLocationOption.setNeedAddress(true);
            mlocationClient.setLocationOption(mLocationOption);
            // Stopping before starting makes sure each call begins a fresh locating session.
            mlocationClient.stopLocation();
            mlocationClient.startLocation();
        } catch (Exception e) {
            // Without a client the address and confirmation chain still runs, using the default
            // coordinates 34 and 113.
            getAddress();
        }
    }

    /**
     * Reads the goods and mode extras and wires every click handler. No server call is made here
     * directly; all loading starts from requestLocationUpdates.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.confirm_order));
        cgids = getIntent().getStringExtra("cgids");
        gids = getIntent().getStringExtra("gids");
        gpids = getIntent().getStringExtra("gpids");
        counts = getIntent().getStringExtra("counts");
        isCclMode = getIntent().getBooleanExtra("is_ccl_mode", false);
        isFromCart = getIntent().getBooleanExtra("isFromCart", false);
        // Starts the location → address → confirmation → coupon chain.
        requestLocationUpdates();
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_method = "1";
                ivWeChat.setImageResource(R.mipmap.ic_cart_selected_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_method = "4";
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_selected_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_no_select_new);
            }
        });
        llAlipayInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_method = "5";
                ivWeChat.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivAlipayInter.setImageResource(R.mipmap.ic_cart_selected_new);
            }
        });
        // For pay_method "5" a reminder popup is shown first, and its continue button calls
        // addOrder; other methods validate and submit directly.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pay_method == "5") {
                    initPop(v);
                } else {
                    addOrder();
                }

            }
        });
        // Flips isMakeSure and its check icon on every tap.
        llTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMakeSure) {
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_selected_new);
                    isMakeSure = true;
                } else {
                    isMakeSure = false;
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select_new);
                }
            }
        });
        // Without a stored user_id the user is sent to login; otherwise the address manager opens
        // in order mode, and its pick comes back under request code 1000.
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(RxSPTool.getString(OrderSureActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(OrderSureActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(OrderSureActivity.this, AddressManagerNewActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        // Same routing as llAddress, used while no address is shown.
        llNoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(RxSPTool.getString(OrderSureActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(OrderSureActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(OrderSureActivity.this, AddressManagerNewActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        // The tip popup only shows when an address is chosen but carries no identity number.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(addressId) && TextUtils.isEmpty(cardNum)) {
                    initTip(ivInfo);
                }
            }
        });
        // Opens the signing form with the current saleSignBean so existing input can be edited;
        // the result returns under request code 1001.
        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderSureActivity.this, StarSignActivity.class);
                intent.putExtra("saleSign", saleSignBean);
                intent.putExtra("goodsId", gids);
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 1001);
            }
        });

        // Passes the goods lists and the current store so the picker can show it; the choice
        // returns under request code 1002.
        llSelectedStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderSureActivity.this, SelectStoreActivity.class);
                intent.putExtra("gids", gids);
                intent.putExtra("gpids", gpids);
                intent.putExtra("counts", counts);
                intent.putExtra("selectStore", selectStore.toString());
                startActivityForResult(intent, 1002);
            }
        });
        // From the empty placeholder the picker opens without goods lists or a current store.
        llNoSelectStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderSureActivity.this, SelectStoreActivity.class);
                startActivityForResult(intent, 1002);
            }
        });

        // Clears the store but sets isStoreChosen, so the next confirmation response does not
        // bring back the default store. The submitted offline_shop_id then becomes "0".
        tvSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSelectedStore.setVisibility(View.GONE);
                llNoSelectStore.setVisibility(View.VISIBLE);
                outLineShopId = "";
                selectStore = new JSONObject();
                isStoreChosen = true;
            }
        });

        llPriceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llPriceDetailView.getVisibility() == View.VISIBLE) {
                    llPriceDetailView.setVisibility(View.GONE);
                    ivDetail.setImageResource(R.mipmap.ic_up);
                } else {
                    llPriceDetailView.setVisibility(View.VISIBLE);
                    ivDetail.setImageResource(R.mipmap.ic_down);

                }

            }
        });

        // Tapping the area above the detail panel closes it like the close icon does.
        llPriceDetailTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPriceDetailView.setVisibility(View.GONE);
                ivDetail.setImageResource(R.mipmap.ic_up);
            }
        });

        ivPriceDetailClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPriceDetailView.setVisibility(View.GONE);
                ivDetail.setImageResource(R.mipmap.ic_up);
            }
        });
        // Acts only when normal delivery is active, so tapping the already selected row changes
        // nothing and one option stays selected.
        llBigBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_show_delivery_jy == 0) {
                    ivBigBag.setImageResource(R.mipmap.ic_cart_selected_new);
                    ivSmallBag.setImageResource(R.mipmap.ic_cart_no_select_new);
                    is_show_delivery_jy = 1;
                }
            }
        });
        // Mirror of the big-bag handler: it only switches back when consolidated delivery is
        // active.
        llSmallBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_show_delivery_jy == 1) {
                    ivSmallBag.setImageResource(R.mipmap.ic_cart_selected_new);
                    ivBigBag.setImageResource(R.mipmap.ic_cart_no_select_new);
                    is_show_delivery_jy = 0;
                }
            }
        });
        ivBigBagInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initJiYunPop(ivBigBagInfo);
            }
        });
    }

    /**
     * Applies the dark status-bar style again each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Asks for the user's default address; the answer arrives in getAddressShow, which always goes
     * on to getData. Location callbacks can reach this method more than once.
     */
    private void getAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(OrderSureActivity.this, "user_id"));
        mPresenter.getAddress(map);
    }

    /**
     * Requests confirmation data for the current goods, address, coupon and coordinates; the
     * answer arrives in getConfirmInfoNewV1Show. It runs again after every address pick so fees
     * reflect the new address.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("gids", gids);
        map.put("gpids", gpids);
        map.put("counts", counts);
        map.put("user_id", RxSPTool.getString(OrderSureActivity.this, "user_id"));
        map.put("address_id", addressId);
        map.put("user_coupon_id", user_coupon_id);
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        mPresenter.getConfirmInfoNewV1(map);
    }

    /**
     * order_price is total_price as text from the last confirmation response; before any response
     * it is "".
     */
    private void getIsCanCouponList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(OrderSureActivity.this, "user_id"));
        map.put("goods_id", gids);
        map.put("order_price", confirmInfoObject.optString("total_price") + "");
        mPresenter.getIsCanCouponList(map);
    }

    /**
     * Builds and sends the final order request from the confirmation data and the user's choices;
     * the answer arrives in addOrderShow.
     */
    private void commiteOrder() {
        if (confirmInfoObject == null)
            return;
        // Blocks repeated taps while the request is in flight; only an error answer in
        // addOrderShow makes the button clickable again.
        tvCommit.setClickable(false);

        // These locals shadow the Intent fields and are rebuilt from the server's goods_list. For
        // example, an item with property {gid 5, id 9} and count 2 followed by an item with id 7,
        // no property and count 1 gives gids "5,7", gpids "9,0" and counts "2,1".
        JSONArray array = confirmInfoObject.optJSONArray("goods_list");
        String gids = "";
        String gpids = "";
        String counts = "";
        for (int i = 0; i < array.length(); i++) {
            if (array.optJSONObject(i).optJSONObject("property") != null) {
                JSONObject object1 = array.optJSONObject(i).optJSONObject("property");
                if (i == 0) {
                    gids = object1.optString("gid");
                    gpids = object1.optString("id");
                    counts = array.optJSONObject(i).optString("goods_count");
                } else {
                    gids = gids + "," + object1.optString("gid");
                    gpids = gpids + "," + object1.optString("id");
                    counts = counts + "," + array.optJSONObject(i).optString("goods_count");
                }
            } else {
                if (i == 0) {
                    gids = array.optJSONObject(i).optString("id");
                    counts = array.optJSONObject(i).optString("goods_count");
                    gpids = "0";
                } else {
                    gids = gids + "," + array.optJSONObject(i).optString("id");
                    gpids = gpids + ",0";
                    counts = counts + "," + array.optJSONObject(i).optString("goods_count");
                }
            }
        }
        // Field values here come from the server copy, so total_price and delivery_fee are exactly
        // what the confirmation response showed.
        Map<String, String> map = new HashMap<>();
        map.put("uid", RxSPTool.getString(OrderSureActivity.this, "user_id"));
        map.put("user_coupon_id", user_coupon_id + "");//优惠券id
        map.put("gids", gids);
        map.put("gpids", gpids);
        map.put("counts", counts);
        map.put("cgids", cgids);
        map.put("open_id", "");
        map.put("address_id", addressId);//地址id
        map.put("total_price", confirmInfoObject.optString("total_price"));//价格
        map.put("pay_method", pay_method);
        map.put("delivery_fee", confirmInfoObject.optString("price_delivery"));//运费
        map.put("remarks_user", etDes.getText().toString().trim());
        map.put("order_type", "3");
        map.put("is_ccl_order", isCclMode ? "1" : "0");
        // An empty store id is sent as "0"; delivery_type is "1" for normal delivery and "2" when
        // is_show_delivery_jy is 1.
        map.put("offline_shop_id", TextUtils.isEmpty(outLineShopId) ? "0" : outLineShopId);
        map.put("delivery_type", is_show_delivery_jy == 0 ? "1" : "2");


        // The pickup day is read from selectStore's selectDay as yyyy-MM-dd in the device locale
        // and sent as epoch milliseconds. A null store sends "0".
        map.put("offline_shop_pug_date", selectStore == null ? "0" : String.valueOf(RxTimeTool.string2Milliseconds(selectStore.optString("selectDay"), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))));
        // The signing JSON keys are renamed one to one into star_s_* parameters. If the string
        // does not parse, the flag stays unset and only the stack trace is printed.
        if (TextUtils.isEmpty(saleSignBean)) {
            map.put("is_star_signing_ok", "0");//	是否有签名 1.是 0.否
        } else {
            try {
                JSONObject signObject = new JSONObject(saleSignBean);
                map.put("star_s_email", signObject.optString("email"));
                map.put("star_s_name", signObject.optString("name"));
                map.put("star_s_zone_code", signObject.optString("code"));
                map.put("star_s_phone", signObject.optString("phone"));
                map.put("star_s_birth_date", signObject.optString("bir"));
                map.put("star_s_login_platform", signObject.optString("from"));
                map.put("star_s_login_id", signObject.optString("id"));
                map.put("star_s_nationality", signObject.optString("country"));
                map.put("star_s_is_translate", signObject.optString("isTranslate"));
                map.put("star_s_to_user_type", signObject.optString("toUserType"));
                map.put("star_s_to_user_id", signObject.optString("toUserId"));
                map.put("star_s_to_user_name", signObject.optString("toUserName"));
                map.put("is_star_signing_ok", "1");
                map.put("star_s_to_signature", signObject.optString("toSign"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The presenter sends the order; addOrderShow receives the answer.
        mPresenter.addOrder(map);
    }

    /**
     * Validates the order before submitting. deliveryGoodsType 0 needs an address, 1 a store or an
     * address, and 2 a store.
     */
    private void addOrder() {
        if (deliveryGoodsType == 0) {
            if (TextUtils.isEmpty(addressId)) {
                RxToast.showToast(getResources().getString(R.string.select_recive_address));
                return;
            }
        } else if (deliveryGoodsType == 1) {
            if (TextUtils.isEmpty(outLineShopId) && TextUtils.isEmpty(addressId)) {
                RxToast.showToast(getResources().getString(R.string.select_out_line_shop_and_address));
                return;
            }

        } else {
            if (TextUtils.isEmpty(outLineShopId)) {
                RxToast.showToast(getResources().getString(R.string.select_out_line_shop));
                return;
            }

        }
        // A required remark is checked after delivery, and the server's own tip text is shown when
        // the remark is blank.
        if (confirmInfoObject.optInt("is_must_remark") == 1) {
            if (TextUtils.isEmpty(etDes.getText().toString().trim())) {
                RxToast.showToast(confirmInfoObject.optString("is_must_remark_tipmsg"));
                return;
            }
        }
        // Store-only orders may first show the store tip. Confirming any initBuyPop goes to
        // makeSureAgain, so the consolidated-delivery tip is not shown after the store tip.
        if (deliveryGoodsType == 2) {
            if (confirmInfoObject.optInt("is_order_offline_shop_tip_msg") == 1) {
                initBuyPop(tvCommit, confirmInfoObject.optString("order_offline_shop_tip_msg"), getResources().getString(R.string.confirm_set_order));
            } else {
                if (is_show_delivery_jy == 1 && confirmInfoObject.optInt("sub_jy_order_msg_istip") == 1) {
                    initBuyPop(tvCommit, confirmInfoObject.optString("sub_jy_order_msg"), getResources().getString(R.string.confirm_got));
                } else {
                    makeSureAgain();
                }
            }
        } else {
            // When the korea payment tip applies and the address has no identity number, that tip
            // alone is shown before makeSureAgain; otherwise the consolidated-delivery tip may
            // appear first.
            if (confirmInfoObject.optInt("is_korea_pay_user_tip") == 1) {
                if (TextUtils.isEmpty(cardNum)) {
                    initBuyPop(tvCommit, confirmInfoObject.optString("korea_pay_user_tip_msg"), getResources().getString(R.string.confirm_got));
                } else {
                    if (is_show_delivery_jy == 1 && confirmInfoObject.optInt("sub_jy_order_msg_istip") == 1) {
                        initBuyPop(tvCommit, confirmInfoObject.optString("sub_jy_order_msg"), getResources().getString(R.string.confirm_got));
                    } else {
                        makeSureAgain();
                    }
                }
            } else {
                if (is_show_delivery_jy == 1 && confirmInfoObject.optInt("sub_jy_order_msg_istip") == 1) {
                    initBuyPop(tvCommit, confirmInfoObject.optString("sub_jy_order_msg"), getResources().getString(R.string.confirm_got));
                } else {
                    makeSureAgain();
                }
            }
        }
    }


    /**
     * Shows the message in a snackbar through the framework helper.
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

    @Override
    public void killMyself() {

    }

    /** total_price minus the amount of the coupon at pos, as a decimal. */
    private String payableWithCoupon(int pos) {
        // BigDecimal.valueOf uses the shortest decimal form of each double, so total 100.5 minus
        // amount "20" yields "80.5" without binary rounding digits. A NaN total_price makes
        // valueOf throw NumberFormatException, and pos must index the current list.
        return BigDecimal.valueOf(confirmInfoObject.optDouble("total_price")).subtract(BigDecimal.valueOf(Double.parseDouble(couponListBeam.getData().getDataList().get(pos).getAmount()))).toPlainString();
    }

    /**
     * Releases the location client. When an order was created the caller also receives result code
     * 1000.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if (refreshGoods)
            setResult(1000);
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fills the address card from the default address. Success and error both end in getData, so
     * confirmation data is always requested even without an address.
     */
    @Override
    public void getAddressShow(GetAddressBean bean) {
        if (bean.getErrorCode() == 0) {
            if (bean.getData() != null) {
                // A null data object leaves addressId "", so the confirmation response later shows
                // the no-address card for modes 0 and 1.
                addressId = String.valueOf(bean.getData().getId());
                // The phone number is masked by phoneHidden before display.
                tvPhone.setText(bean.getData().getName() + "  " + StringUtil.phoneHidden(bean.getData().getSend_phone()));
                tvAddress.setText(bean.getData().getAddress() + bean.getData().getAddress_detail());
                cardNum = bean.getData().getIdentify_num();
                // Both branches hide the tip row and reset isMakeSure, so any new address starts
                // with the tip unchecked.
                if (TextUtils.isEmpty(cardNum)) {
                    llTip.setVisibility(View.GONE);
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select_new);
                    isMakeSure = false;
                } else {
                    llTip.setVisibility(View.GONE);
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select_new);
                    isMakeSure = false;
                }
            }

            getData();
        } else {
            getData();
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Parses the raw confirmation JSON and redraws everything that depends on it: delivery mode,
     * store, notices, prices, signing row and goods lists. Read and parse errors are only printed,
     * which leaves the previous screen state in place.
     */
    @Override
    public void getConfirmInfoNewV1Show(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                confirmInfoObject = jsonObject.optJSONObject("data");
                // The delivery-bag choice is hidden by default and shown only when the server
                // sends is_show_delivery_jy as 1.
                llTranWay.setVisibility(View.GONE);
                if (confirmInfoObject.has("is_show_delivery_jy")) {
                    if (confirmInfoObject.optInt("is_show_delivery_jy") == 1)
                        llTranWay.setVisibility(View.VISIBLE);
                }

                deliveryGoodsType = confirmInfoObject.optInt("delivery_goods_type");
                // Unless the user has picked or cancelled a store, the server default replaces
                // selectStore, and its offline_shop_id becomes the submitted store.
                if (!isStoreChosen) {
                    selectStore = confirmInfoObject.optJSONObject("default_offline_shop_info");
                    // 没有默认门店时 selectStore 为 null
                    outLineShopId = selectStore == null ? "" : selectStore.optString("offline_shop_id");
                }
                // Mode 2 is labelled as self pickup; modes 0 and 1 as direct shipping.
                if (deliveryGoodsType == 2)
                    tvSendType.setText(getResources().getString(R.string.shop_zi_ti));
                else
                    tvSendType.setText(getResources().getString(R.string.shop_zhi_you));

                // The divider and notice bar appear together only when sub_order_toptip_ty is 1.
                if (confirmInfoObject.optInt("sub_order_toptip_ty") == 1) {
                    viewLine.setVisibility(View.VISIBLE);
                    llOrderSureTag.setVisibility(View.VISIBLE);
                    tvOrderSureTag.setText(confirmInfoObject.optString("sub_order_toptip_msg"));
                } else {
                    llOrderSureTag.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }

                // Mode 0 shows the delivery fee and the address card (or its placeholder) and
                // hides both store views. Mode 1 shows address and store. Other modes show only
                // the store.
                if (deliveryGoodsType == 0) {
                    llYunFei.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(addressId)) {
                        llNoAddress.setVisibility(View.VISIBLE);
                        llAddress.setVisibility(View.GONE);
                    } else {
                        llNoAddress.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                    }
                    llNoSelectStore.setVisibility(View.GONE);
                    llSelectedStore.setVisibility(View.GONE);
                } else if (deliveryGoodsType == 1) {
                    llYunFei.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(addressId)) {
                        llNoAddress.setVisibility(View.VISIBLE);
                        llAddress.setVisibility(View.GONE);
                    } else {
                        llNoAddress.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                    }
                    if (selectStore != null && selectStore.length() > 0) {
                        llNoSelectStore.setVisibility(View.GONE);
                        llSelectedStore.setVisibility(View.VISIBLE);
                        GlideWithLineUtils.setImage(this, ivShopHeader, selectStore.optString("head_img_url"));
                        tvStoreName.setText(selectStore.optString("name") + "(" + selectStore.optString("phone") + ")");
                        long distance = selectStore.optLong("distance");
                        // Distances above 1000 are shown in km with two decimals by integer
                        // division: 1234 m → 1234 / 10 = 123 → 1.23 → "1.23km". A distance of 1000
                        // or less stays in metres, so 1000 shows "1000m".
                        if (distance > 1000) {
                            float distance_temp = (float) (((distance / 10) * 0.01));
                            tvStoreInfo.setText(getResources().getString(R.string.street_address) + selectStore.optString("shop_address"));
                            tvDistance.setText(distance_temp + "km");
                        } else {
                            tvStoreInfo.setText(getResources().getString(R.string.street_address) + selectStore.optString("shop_address"));
                            tvDistance.setText(distance + "m");
                        }

                    } else {
                        llNoSelectStore.setVisibility(View.VISIBLE);
                        llSelectedStore.setVisibility(View.GONE);
                    }

                } else {
                    llNoAddress.setVisibility(View.GONE);
                    llYunFei.setVisibility(View.GONE);
                    if (selectStore != null && selectStore.length() > 0) {
                        llNoSelectStore.setVisibility(View.GONE);
                        llSelectedStore.setVisibility(View.VISIBLE);
                        GlideWithLineUtils.setImage(this, ivShopHeader, selectStore.optString("head_img_url"));
                        tvStoreName.setText(selectStore.optString("name") + "(" + selectStore.optString("phone") + ")");
                        long distance = selectStore.optLong("distance");
                        if (distance > 1000) {
                            float distance_temp = (float) (((distance / 10) * 0.01));
                            tvStoreInfo.setText(getResources().getString(R.string.street_address) + selectStore.optString("shop_address"));
                            tvDistance.setText(distance_temp + "km");
                        } else {
                            tvStoreInfo.setText(getResources().getString(R.string.street_address) + selectStore.optString("shop_address"));
                            tvDistance.setText(distance + "m");
                        }

                    } else {
                        llNoSelectStore.setVisibility(View.VISIBLE);
                        llSelectedStore.setVisibility(View.GONE);
                    }

                }

                // With a required remark, the server's tip becomes the input hint; otherwise the
                // generic remark hint is used.
                if (confirmInfoObject.optInt("is_must_remark") == 1) {
                    etDes.setHint(confirmInfoObject.optString("is_must_remark_tipmsg"));
                } else {
                    etDes.setHint(getResources().getString(R.string.input_order_remarks_please));
                }

                // The coupon list is refreshed after every confirmation because its order_price
                // depends on the new total_price.
                getIsCanCouponList();
                tvPrice.setText(getResources().getString(R.string.index_rmb) + confirmInfoObject.optString("price_delivery"));
                tvPriceDetailTranFree.setText(confirmInfoObject.optString("price_delivery"));
                // The count and the currency symbol are joined into one argument for the
                // order_total_num format.
                tvNum.setText(String.format(getResources().getString(R.string.order_total_num), confirmInfoObject.optString("counts") + getResources().getString(R.string.index_rmb)));
                tvMoney.setText(confirmInfoObject.optString("total_price"));
                // Adding a double to a string prints Java's double form, so a total of 120 shows
                // as "120.0", unlike the optString texts used elsewhere.
                totailMoney = confirmInfoObject.optDouble("total_price") - coupn;
                tvRealMoney.setText(getResources().getString(R.string.index_rmb) + totailMoney + "");
                tvPriceDetailAll.setText(confirmInfoObject.optDouble("price_goods") + "");
                tvPriceDetailTotail.setText(totailMoney + "");
                // Items from the cart never show the signing row; otherwise it follows
                // is_star_signing compared as the string "1".
                if (isFromCart)
                    llSign.setVisibility(View.GONE);
                else {
                    if (confirmInfoObject.optString("is_star_signing").equals("1"))
                        llSign.setVisibility(View.VISIBLE);
                    else
                        llSign.setVisibility(View.GONE);
                }
                // Both containers are emptied first so that repeated responses, for example after
                // an address change, do not duplicate goods.
                if (llGoods.getChildCount() > 0)
                    llGoods.removeAllViews();
                if (llHs.getChildCount() > 0)
                    llHs.removeAllViews();
                JSONArray array = confirmInfoObject.optJSONArray("goods_list");
                // Both loops walk the same goods_list, so the thumbnail strip and the full rows
                // stay in the same order.
                for (int i = 0; i < array.length(); i++) {
                    View viewGoods = View.inflate(this, R.layout.item_hs_goods, null);
                    ImageView iv_goods_header = viewGoods.findViewById(R.id.iv_goods_header);
                    TextView tv_goods_count = viewGoods.findViewById(R.id.tv_goods_count);
                    GlideWithLineUtils.setImageWithLine(this, iv_goods_header, array.optJSONObject(i).optString("thumb"), 0.5f, 2.0f, R.color.transparent);
                    tv_goods_count.setText(array.optJSONObject(i).optString("goods_count"));
                    llHs.addView(viewGoods);
                }
                for (int i = 0; i < array.length(); i++) {
                    View viewGoods = View.inflate(this, R.layout.view_order_sure_goods, null);
                    LinearLayout ll_all = viewGoods.findViewById(R.id.ll_all);
                    ImageView iv_goods_header = viewGoods.findViewById(R.id.iv_goods_header);
                    TextView tv_title = viewGoods.findViewById(R.id.tv_title);
                    TextView tv_style = viewGoods.findViewById(R.id.tv_style);
                    TextView tv_price = viewGoods.findViewById(R.id.tv_price);
                    TextView tv_count = viewGoods.findViewById(R.id.tv_count);
                    SunLineaLayoutView sll = viewGoods.findViewById(R.id.sll);
                    ImageView ivCcl = viewGoods.findViewById(R.id.iv_ccl);
                    if (isCclMode) {
                        ivCcl.setVisibility(View.VISIBLE);
                    } else {
                        ivCcl.setVisibility(View.GONE);
                    }
                    // optString turns a JSON null into the text "null", so that value is treated
                    // like an empty tag and hides the station label.
                    if (TextUtils.isEmpty(array.optJSONObject(i).optString("sub_station_tag")) || array.optJSONObject(i).optString("sub_station_tag").equals("null")) {
                        sll.setVisibility(View.GONE);
                    } else {
                        sll.setVisibility(View.VISIBLE);
                        sll.setSunName(array.optJSONObject(i).optString("sub_station_tag"));
                    }
                    // Here is_star_signing is read as an int: 0 gives a plain title, and any other
                    // value goes through setTopTitle.
                    if (confirmInfoObject.optInt("is_star_signing") == 0) {
                        tv_title.setText(array.optJSONObject(i).optString("name"));
                    } else {
                        StringUtils.setTopTitle(tv_title, array.optJSONObject(i).optString("name"));
                    }
                    GlideWithLineUtils.setImageWithLine(this, iv_goods_header, array.optJSONObject(i).optString("thumb"), 0.5f, 2.0f, R.color.transparent);
                    // Goods without a property get an empty style. Otherwise the values in
                    // property_json are joined with " - ", so [{"value":"Red"},{"value":"L"}]
                    // shows "Red - L".
                    if (TextUtils.isEmpty(array.optJSONObject(i).optString("property"))) {
                        tv_style.setText("");
                    } else {
                        JSONObject object1 = array.optJSONObject(i).optJSONObject("property");
                        // property_json is a JSON array stored as a string. A parse error jumps to
                        // the outer catch and leaves the later goods rows unbuilt.
                        JSONArray array1 = new JSONArray(object1.optString("property_json"));
                        if (array1.length() > 0) {
                            String style = "";
                            for (int j = 0; j < array1.length(); j++) {
                                if (TextUtils.isEmpty(style)) {
                                    style = array1.optJSONObject(j).optString("value");
                                } else {
                                    style = style + " - " + array1.optJSONObject(j).optString("value");
                                }
                            }
                            tv_style.setText(style);
                        }
                    }

                    tv_price.setText(getResources().getString(R.string.index_rmb) + array.optJSONObject(i).optString("price"));
                    tv_count.setText("x" + array.optJSONObject(i).optString("goods_count"));

                    llGoods.addView(viewGoods);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * On success the button is dimmed, the order id is kept and result 1000 is set. The flow then
     * branches on payment method; on failure the button is enabled again and the server message is
     * shown.
     */
    @Override
    public void addOrderShow(AddOrderBean bean) {
        if (bean.getErrorCode() == 0) {
            tvCommit.setAlpha(0.4f);
            oid = bean.getData().getAddOrderId();
            refreshGoods = true;
            setResult(1000);
            // HostBean's pay URL pattern is filled with the order id and pay_method in that order.
            String url = String.format(HostBean.getPayUrl(), oid, pay_method);
            // WeChat ("1") first requests signed payment parameters through getPay; every other
            // method closes this screen and opens the web payment page.
            if (pay_method.equals("1"))
                getPay("1");
            else {
                finish();
                WebViewActivity.getDefault(this, url, oid, isCclMode, deliveryGoodsType);
            }
        } else {
            tvCommit.setClickable(true);
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Stores the coupon response and brings the coupon row and totals in line with user_coupon_id.
     * A non-zero error code changes nothing.
     */
    @Override
    public void getIsCanCouponListShow(GetIsCanCouponListBeam bean) {
        if (bean.getErrorCode() == 0) {
            couponListBeam = bean;
            if (couponListBeam.getData() != null && couponListBeam.getData().getDataList() != null && couponListBeam.getData().getDataList().size() > 0) {
                pos = -1;
                // Looks for the currently chosen coupon in the new list; if an id appears twice,
                // the last match wins.
                for (int i = 0; i < couponListBeam.getData().getDataList().size(); i++) {
                    if ((couponListBeam.getData().getDataList().get(i).getId() + "").equals(user_coupon_id))
                        pos = i;
                }
                // A previously chosen coupon that is no longer offered is dropped here, so
                // user_coupon_id goes back to "0" before the display branch below.
                if (pos == -1 && !user_coupon_id.equals("0")) {
                    user_coupon_id = "0";
                    getUser_coupon_name = "";
                    tvPriceDetailMinus.setText("0.00");
                }
                // With no coupon chosen, the row shows how many coupons are usable, and tapping
                // either text opens the coupon picker.
                if (user_coupon_id.equals("0")) {
                    tvCoupon.setVisibility(View.GONE);
                    tvCoupon.setTextColor(getResources().getColor(R.color.color_FF4557));
                    tvCouponUnSelect.setVisibility(View.VISIBLE);
                    tvCouponUnSelect.setText(String.format(getResources().getString(R.string.can_use_coupons), "" + couponListBeam.getData().getDataList().size() + ""));
                    tvCoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initCOupon(v);
                        }
                    });
                    tvCouponUnSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initCOupon(v);
                        }
                    });
                } else {
                    tvCoupon.setVisibility(View.VISIBLE);
                    tvCouponUnSelect.setVisibility(View.GONE);
                    tvCoupon.setTextColor(getResources().getColor(R.color.color_FF4557));
                    // The chosen coupon shows as a negative amount, and the payable text is
                    // recalculated from total_price rather than taken from totailMoney.
                    tvCoupon.setText("-" + getResources().getString(R.string.index_rmb) + couponListBeam.getData().getDataList().get(pos).getAmount() + "");
                    tvPriceDetailMinus.setText(couponListBeam.getData().getDataList().get(pos).getAmount() + "");
                    // The amount actually payable is total_price minus the coupon amount, computed
                    // as a decimal. It is not stored in totailMoney.
                    tvRealMoney.setText(getResources().getString(R.string.index_rmb) + payableWithCoupon(pos));
                    tvPriceDetailTotail.setText(payableWithCoupon(pos));
                }
            } else {
                // With an empty or missing list, the row shows the no-coupon text in grey;
                // user_coupon_id is left as it was.
                tvCoupon.setVisibility(View.VISIBLE);
                tvCouponUnSelect.setVisibility(View.GONE);
                tvCoupon.setText(getResources().getString(R.string.no_use_coupons));
                tvCoupon.setTextColor(getResources().getColor(R.color.color_text_9));
            }
        }
    }

    /**
     * Opens the CCL order detail in CCL mode and the pay result screen otherwise, passing the
     * order id and delivery mode, then closes this screen.
     */
    private void intoResult() {
        Intent intent = new Intent();
        if (isCclMode) {
            intent.setClass(OrderSureActivity.this, ChouOrderDetaailActivity.class);
            intent.putExtra("isFromPay", true);
            intent.putExtra("isFromOrder", false);
        } else {
            intent.setClass(OrderSureActivity.this, PayResultActivity.class);
        }
        intent.putExtra("oid", oid);
        intent.putExtra("deliveryGoodsType", deliveryGoodsType);
        // The activity is started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
        finish();
    }

    /**
     * Requests payment parameters for the created order; appPayShow receives them.
     */
    private void getPay(String payType) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_method", payType);
        map.put("oid", oid);
        mPresenter.appPay(map);
    }

    /**
     * Turns the payment response into a WeChat pay request. Without WeChat installed, the web
     * payment page is used instead.
     */
    @Override
    public void appPayShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            // Unlike the other responses, success here is the errorCode string "0000", not the
            // integer 0.
            if ("0000".equals(jsonObject.optString("errorCode"))) {
                if (MyApplication.api.isWXAppInstalled()) {
                    PayReq req = new PayReq();
                    try {
                        // payinfo is itself a JSON string inside data. A missing data object makes
                        // requireNonNull throw NullPointerException, which neither catch handles.
                        JSONObject object = new JSONObject(Objects.requireNonNull(jsonObject.optJSONObject("data")).optString("payinfo"));
                        req.appId = object.optString("appid");
                        req.partnerId = object.optString("partnerid");
                        req.prepayId = object.optString("prepayid");
                        req.packageValue = object.optString("package");
                        req.nonceStr = object.optString("noncestr");
                        req.timeStamp = object.optString("timestamp");
                        req.sign = object.optString("sign");
                        // The order id rides along as extData so the WeChat callback can relate
                        // the payment to this order.
                        req.extData = oid;
                        MyApplication.api.sendReq(req);
                    } catch (JSONException e) {
                        // A malformed payinfo is rethrown unchecked here, while the outer catch
                        // for the response itself only prints.
                        throw new RuntimeException(e);
                    }
                } else {
                    // Without the WeChat app installed, the order is paid through the same web
                    // page used for the other payment methods.
                    finish();
                    WebViewActivity.getDefault(this, String.format(HostBean.getPayUrl(), oid, pay_method), oid, isCclMode, deliveryGoodsType);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the answers from the address manager (1000), the signing form (1001), the store
     * picker (1002) and the location permission screen (1112).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            // Only a result carrying a non-empty id replaces the address; backing out without a
            // pick keeps the current one.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                String address_detail = data.getStringExtra("address_detail");
                String id = data.getStringExtra("id");
                cardNum = data.getStringExtra("id_num");
                // The address card is only made visible for modes that use an address.
                if (deliveryGoodsType == 0 || deliveryGoodsType == 1) {
                    llNoAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                }
                tvPhone.setText(name + " " + StringUtil.phoneHidden(phone));
                tvAddress.setText(address + address_detail);
                if (TextUtils.isEmpty(cardNum)) {
                    llTip.setVisibility(View.GONE);
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select_new);
                    isMakeSure = false;
                } else {
                    llTip.setVisibility(View.GONE);
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select_new);
                    isMakeSure = false;
                }
                // The new address id is stored before getData so the confirmation request
                // recalculates fees for it.
                addressId = id;
                getData();
            }
        }
        // The form's "data" extra is kept as the raw signing JSON that commiteOrder later parses,
        // and the row is labelled as filled.
        if (requestCode == 1001 && resultCode == 1001) {
            Bundle b = data.getExtras();
            String name = (String) b.get("data");
            saleSignBean = name;
            tvSign.setText(getResources().getString(R.string.filled));
        }

        // A picked store replaces selectStore and locks it with isStoreChosen. Only the name,
        // address and distance are redrawn here; no new confirmation request is made.
        if (requestCode == 1002 && resultCode == 1002) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("data"))) {
                try {
                    JSONObject object = new JSONObject(data.getStringExtra("data"));
                    selectStore = object;
                    outLineShopId = object.optString("offline_shop_id");
                    isStoreChosen = true;
                    llSelectedStore.setVisibility(View.VISIBLE);
                    llNoSelectStore.setVisibility(View.GONE);
                    tvStoreName.setText(selectStore.optString("name") + "(" + selectStore.optString("phone") + ")");
                    long distance = object.optLong("distance");
                    if (distance > 1000) {
                        float distance_temp = (float) (((distance / 10) * 0.01));
                        tvStoreInfo.setText(getResources().getString(R.string.street_address) + object.optString("shop_address"));
                        tvDistance.setText(distance_temp + "km");
                    } else {
                        tvStoreInfo.setText(getResources().getString(R.string.street_address) + object.optString("shop_address"));
                        tvDistance.setText(distance + "m");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // After the permission screen, locating is tried again; showLocation falls back to
        // getAddress if the client cannot be built.
        if (requestCode == 1112) {
            showLocation();
        }
    }

    /**
     * Shows the coupon list as a bottom sheet. Picking a coupon updates the selection and the
     * totals locally without a new confirmation request, and user_coupon_id is sent with the next
     * request or order.
     */
    private void initCOupon(View view) {
        View popView = View.inflate(OrderSureActivity.this, R.layout.view_order_coupon, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView iv_close = popView.findViewById(R.id.iv_close);
        TextView tv_sure = popView.findViewById(R.id.tv_sure);
        LinearLayout ll_common_no_data = popView.findViewById(R.id.ll_common_no_data);
        ScrollView sv = popView.findViewById(R.id.sv);
        tv_sure.setVisibility(View.GONE);
        ListViewChangeView lv_coupon = popView.findViewById(R.id.lv_coupon);
        // A missing response, missing data or an empty list shows the no-data view instead of the
        // list.
        if ((couponListBeam == null || couponListBeam.getData() == null) || couponListBeam.getData().getDataList().size() <= 0) {
            ll_common_no_data.setVisibility(View.VISIBLE);
            sv.setVisibility(View.GONE);
        } else {
            ll_common_no_data.setVisibility(View.GONE);
            sv.setVisibility(View.VISIBLE);
            // The adapter receives pos so the currently chosen coupon can be marked.
            OrderCouponAdapter adapter = new OrderCouponAdapter(OrderSureActivity.this, couponListBeam.getData().getDataList(), pos);
            lv_coupon.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lv_coupon.invalidate();
            adapter.setOnClickListener(new OrderCouponAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    // Tapping the chosen coupon again deselects it; tapping another one selects
                    // that one.
                    if (pos == position) {
                        pos = -1;
                    } else {
                        pos = position;
                    }
                    mShowPopWindow.dismiss();
                    // With nothing selected, the discount reads "0.00" and both totals fall back
                    // to total_price as sent by the server.
                    if (pos == -1) {
                        getUser_coupon_name = "";
                        user_coupon_id = "0";
                        tvCoupon.setVisibility(View.GONE);
                        tvCouponUnSelect.setVisibility(View.VISIBLE);
                        tvCouponUnSelect.setText(String.format(getResources().getString(R.string.can_use_coupons), "" + couponListBeam.getData().getDataList().size() + ""));
                        tvPriceDetailMinus.setText("0.00");
                        tvRealMoney.setText(getResources().getString(R.string.index_rmb) + confirmInfoObject.optString("total_price"));
                        tvPriceDetailTotail.setText(confirmInfoObject.optString("total_price"));
                    } else {
                        // The id is stored as text so it compares with the ids matched in
                        // getIsCanCouponListShow.
                        getUser_coupon_name = couponListBeam.getData().getDataList().get(pos).getName();
                        user_coupon_id = couponListBeam.getData().getDataList().get(pos).getId() + "";
                        tvCoupon.setVisibility(View.VISIBLE);
                        tvCouponUnSelect.setVisibility(View.GONE);
                        tvCoupon.setTextColor(getResources().getColor(R.color.color_FF4557));
                        tvCoupon.setText("-" + getResources().getString(R.string.index_rmb) + couponListBeam.getData().getDataList().get(pos).getAmount() + "");
                        tvPriceDetailMinus.setText(couponListBeam.getData().getDataList().get(pos).getAmount() + "");
                        tvRealMoney.setText(getResources().getString(R.string.index_rmb) + payableWithCoupon(pos));
                        tvPriceDetailTotail.setText(payableWithCoupon(pos));
                    }
                }
            });
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the delivery-fee tip as a small dropdown beside the anchor, using text saved in shared
     * preferences under data.delivery_price_tip_msg.
     */
    private void initTip(View view) {
        View popView = View.inflate(this, R.layout.view_order_tip, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvTip = popView.findViewById(R.id.tv_tip);
        tvTip.setText(RxSPTool.getString(this, "data.delivery_price_tip_msg"));
        mShowPopWindow.setOutsideTouchable(true);
        // The content is measured first so its height is known for the vertical offset below.
        mShowPopWindow.getContentView().measure(CommonUtils.makeDropDownMeasureSpec(mShowPopWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(mShowPopWindow.getHeight()));
        // Moving up by the popup height plus the anchor height places the tip above the anchor, 30
        // dp to the left, with gravity 5 (Gravity.RIGHT).
        PopupWindowCompat.showAsDropDown(mShowPopWindow, view, -Math.abs(DensityUtil.dp2px(30)), -(mShowPopWindow.getContentView().getMeasuredHeight() + view.getHeight()), 5);
    }


    /**
     * Full-screen reminder shown before Alipay+ payment; only its continue button goes on to
     * addOrder.
     */
    private void initPop(View view) {
        View popView = View.inflate(this, R.layout.view_person_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = popView.findViewById(R.id.ll_dialog);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        TextView tv_left = popView.findViewById(R.id.tv_left);
        TextView tv_right = popView.findViewById(R.id.tv_right);
        tv_title.setText(getResources().getString(R.string.kind_reminder));
        // Fixed bilingual text about possible exchange-rate differences between the shown price
        // and the amount actually paid.
        String str = "因汇率波动问题，Alipay+的实付金额可能与商品展示价格不符，请以实付金额为准。\nDue to exchange rate fluctuations, the actual payment amount of Alipay+ may not match the product display price, please refer to the actual payment amount.";
        tv_content.setText(str);
        tv_content.setVisibility(View.VISIBLE);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setText(getResources().getString(R.string.cancel));
        tv_right.setText(getResources().getString(R.string.continue_to_pay));
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addOrder runs the full validation chain, which may open further popups after
                // this one is dismissed.
                addOrder();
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
     * The last step before submission: when sub_user_buy_msg_istip is 1 the user must accept the
     * purchase terms first; otherwise the order is sent at once.
     */
    private void makeSureAgain() {
        if (confirmInfoObject.optInt("sub_user_buy_msg_istip") == 1) {
            initSureAgainPop(tvAddress);
        } else {
            commiteOrder();
        }
    }

    /**
     * Purchase reminder with a terms checkbox. Continue only submits when the box is checked;
     * otherwise it shows a toast and stays open.
     */
    private void initSureAgainPop(View view) {
        View popView = View.inflate(this, R.layout.view_sure_buy_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = popView.findViewById(R.id.ll_dialog);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        TextView tv_left = popView.findViewById(R.id.tv_left);
        TextView tv_right = popView.findViewById(R.id.tv_right);
        TextView tv_msg = popView.findViewById(R.id.tv_msg);
        ImageView iv_select = popView.findViewById(R.id.iv_select);
        tv_title.setText(getResources().getString(R.string.buy_reminder));
        tv_content.setText(confirmInfoObject.optString("sub_user_buy_msg"));

        String reda_and_agree = getResources().getString(R.string.reda_and_agree);
        String tip2 = confirmInfoObject.optString("sub_user_buy_a_title");
        // The fixed "read and agree" prefix is joined with the server's terms title, and only the
        // title part carries the clickable span.
        SpannableStringBuilder builder = new SpannableStringBuilder(reda_and_agree);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(tip2);

//设置点击监听事件
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_14CEE2));
                ds.bgColor = getResources().getColor(R.color.transparent);
                ds.setUnderlineText(false);//去掉下划线！！
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.getDefaultJustShowTitle(OrderSureActivity.this, HostBean.getFuWu(), tip2, true);
            }
        };

        builder2.setSpan(clickableSpan2, 0, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_msg.setText(builder.append(builder2));
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setText(getResources().getString(R.string.think_again1));
        tv_right.setText(getResources().getString(R.string.continue_buy));
        // The checkbox is reset every time the popup opens, so each submission needs a fresh
        // agreement.
        isSelectAgain = false;
        iv_select.setImageResource(R.mipmap.ic_cart_no_select_new);
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectAgain) {
                    isSelectAgain = false;
                    iv_select.setImageResource(R.mipmap.ic_cart_no_select_new);
                } else {
                    isSelectAgain = true;
                    iv_select.setImageResource(R.mipmap.ic_cart_selected_new);
                }
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectAgain) {
                    mShowPopWindow.dismiss();
                    commiteOrder();
                } else {
                    RxToast.showToast(getResources().getString(R.string.again_to_terms));
                }

            }
        });
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Tapping the message anywhere opens sub_user_buy_a_link with a fixed page title.
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.getDefaultJustShowTitle(OrderSureActivity.this, confirmInfoObject.optString("sub_user_buy_a_link"), "购买提醒", true);
            }
        });
        // Tapping the outer layout dismisses the popup without submitting.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Generic reminder with cancel and a caller-supplied confirm label. Confirming leads to
     * makeSureAgain, so the terms check still follows.
     */
    private void initBuyPop(View view, final String msg, String sure) {
        View popView = View.inflate(this, R.layout.view_person_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = popView.findViewById(R.id.ll_dialog);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        TextView tv_left = popView.findViewById(R.id.tv_left);
        TextView tv_right = popView.findViewById(R.id.tv_right);

        tv_content.setGravity(Gravity.LEFT);
        tv_title.setText(getResources().getString(R.string.kind_reminder));
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(msg);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setText(getResources().getString(R.string.cancel));
        tv_right.setText(sure);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
                makeSureAgain();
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
     * Information-only popup about consolidated shipping; it has no effect on is_show_delivery_jy.
     */
    private void initJiYunPop(View view) {
        View popView = View.inflate(this, R.layout.view_person_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = popView.findViewById(R.id.ll_dialog);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_content = popView.findViewById(R.id.tv_content);
        TextView tv_left = popView.findViewById(R.id.tv_left);
        TextView tv_right = popView.findViewById(R.id.tv_right);
        tv_title.setText(getResources().getString(R.string.batch_shipping));
        tv_title.setTextColor(getResources().getColor(R.color.black));
        tv_content.setVisibility(View.VISIBLE);
        // The message is stored as HTML in UserBean and rendered with its markup.
        tv_content.setText(Html.fromHtml(UserBean.getApp_delivery_jy_msg()));
        // The cancel button is hidden, so only the acknowledge button and the outer layout close
        // the popup.
        tv_left.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setText(getResources().getString(R.string.cancel));
        tv_right.setText(getResources().getString(R.string.know));
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Shows the price-detail layout as a full-size popup anchored to the view, 600 px up, with
     * gravity 80 (Gravity.BOTTOM).
     */
    private void initPriceDetail(View view) {
        View popView = View.inflate(this, R.layout.view_price_detail_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        mShowPopWindow.getContentView().measure(CommonUtils.makeDropDownMeasureSpec(mShowPopWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(mShowPopWindow.getHeight()));
        PopupWindowCompat.showAsDropDown(mShowPopWindow, view, 0, -600, 80);
    }

    /**
     * Type TYPE_PAY (2), from the WeChat pay flow, opens the result screen. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage msgEvent) {
        // intoResult also finishes this screen, so the result screen replaces it.
        switch (msgEvent.getType()) {
            case WXPayEntryActivity.TYPE_PAY:
                intoResult();
                break;
        }
    }

    /**
     * Every outcome here leads to getAddress, so the confirmation chain starts whether or not a
     * fix was obtained. A null location does nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != amapLocation) {
            try {
                // A good fix replaces the default coordinates before the address request, and
                // updates then stop, so this path runs once.
                if (amapLocation.getErrorCode() == 0) {
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    getAddress();
                    mlocationClient.stopLocation();
                } else {
                    // Updates keep running on this path, so with the 5000 ms interval every
                    // further failed or successful callback calls getAddress again.
                    getAddress();
                    Log.e("==============>>>", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            } catch (Exception e) {
                // Any exception while handling the fix still loads the address with whatever
                // coordinates are set.
                getAddress();
                Log.i("===>错误信息", e.getMessage());
            }

        }
    }

}
