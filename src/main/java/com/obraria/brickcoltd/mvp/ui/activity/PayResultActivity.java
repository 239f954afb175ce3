/*
 * initData reads the order id and delivery type from the intent and wires the buttons. It then
 * sends two presenter requests, one for the order and one for the payment slides. Their replies
 * come back as raw bodies to getOrderInfoShow and getSlideListShow, which parse the JSON here.
 * Both treat an errorCode other than 0 as a failure. The refresh button repeats only the order
 * request, with the hint flag set, so the user learns by toast that payment is still unpaid.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.banner.BannerView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerPayResultComponent;
import com.obraria.brickcoltd.mvp.contract.PayResultContract;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.PayResultPresenter;
import com.obraria.brickcoltd.mvp.ui.fragment.BuyBannerAdapter;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineOrderDetailActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * After a payment: reads the order (extra "oid") from the server and shows whether it is paid.
 * An unpaid order can be checked again; the user goes on to the order (the pickup order screen for
 * deliveryGoodsType 2) or back to the home tab. Slides of type "pay" show below.
 */
public class PayResultActivity extends MyBaseActivity<PayResultPresenter> implements PayResultContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.cv_banner)
    LinearLayout cvBanner;
    @BindView(R.id.bv_photo)
    BannerView bvPhoto;

    /**
     * Taken from the intent once; it is sent with every order request and passed on to the order
     * screen.
     */
    private String oid;
    /**
     * Defaults to 0 when the extra is absent, which leads to the ordinary order screen.
     */
    private int deliveryGoodsType;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPayResultComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing oid extra leaves this null, and it is still put into the request map.
        oid = getIntent().getStringExtra("oid");
        deliveryGoodsType = getIntent().getIntExtra("deliveryGoodsType", 0);
        tvTitle.setText(getResources().getString(R.string.pay_result));
        ivBack.setOnClickListener(v -> finish());
        // true asks getOrderInfoShow to toast when the order is still unpaid.
        tvRefresh.setOnClickListener(v -> getOrder(true));
        tvLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Type 2 opens OutLineOrderDetailActivity; any other value, including the default
                // 0, opens OrderDetailActivity.
                intent.setClass(PayResultActivity.this, deliveryGoodsType == 2 ? OutLineOrderDetailActivity.class : OrderDetailActivity.class);
                intent.putExtra("oid", oid);
                startActivity(intent);
                // Finishing here means Back from the order screen does not return to this result
                // page.
                finish();
            }
        });
        tvBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the selected position to 0, then AppManager.killAll closes every open
                // screen except MainActivity.
                UserBean.setSelectPos(0);
                AppManager.getAppManager().killAll(MainActivity.class);
                finish();
            }
        });
        // The first check passes false, so an unpaid result on entry shows the state without a
        // toast.
        getOrder(false);
        Map<String, String> map = new HashMap<>();
        // The slide query: type "pay" picks the payment slides, and the user id comes from shared
        // preferences.
        map.put("terminalType", "1");
        map.put("type", "pay");
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getSlideList(map);
    }

    /** isHint: the user asked to check again, so an order still unpaid is told with a toast. */
    private void getOrder(boolean isHint) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", oid);
        mPresenter.getOrderInfo(map, isHint);
    }

    @Override
    public void getOrderInfoShow(ResponseBody bean, boolean isHint) {
        try {
            // ResponseBody.string() consumes the body, so it can be read only once; a read failure
            // lands in the IOException catch.
            JSONObject jsonObject = new JSONObject(bean.string());
            // On an error code, the message from errorInfo is shown and the widgets keep their
            // previous values.
            if (jsonObject.optInt("errorCode") != 0) {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                return;
            }
            JSONObject order = jsonObject.optJSONObject("data");
            tvPrice.setText(getResources().getString(R.string.index_rmb) + order.optString("total_price"));
            // Only state 0 counts as unpaid; any other value, e.g. 1, shows paid, with the
            // server's state_text as the tip.
            if (order.optInt("state") == 0) {
                ivState.setImageResource(R.mipmap.ic_pay_result_unpaid);
                tvState.setText(getResources().getString(R.string.pay_result_unpaid));
                tvTip.setText(getResources().getString(R.string.pay_result_unpaid_tip));
                // The refresh button shows only while unpaid and is hidden again once a later
                // check sees the order paid.
                tvRefresh.setVisibility(View.VISIBLE);
                if (isHint) {
                    RxToast.showToast(getResources().getString(R.string.pay_result_not_received));
                }
            } else {
                ivState.setImageResource(R.mipmap.ic_pay_result_paid);
                tvState.setText(getResources().getString(R.string.pay_result_paid));
                tvTip.setText(order.optString("state_text"));
                tvRefresh.setVisibility(View.GONE);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSlideListShow(ResponseBody bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.string());
            JSONArray array = jsonObject.optJSONArray("data");
            // The banner is hidden on an error code, a missing data array, or an empty one.
            if (jsonObject.optInt("errorCode") != 0 || array == null || array.length() == 0) {
                cvBanner.setVisibility(View.GONE);
                return;
            }
            cvBanner.setVisibility(View.VISIBLE);
            BuyBannerAdapter adapter = new BuyBannerAdapter(this, array);
            bvPhoto.setAdapter(adapter);
            // Dots show only when there is more than one slide: 3 slides shows them, 1 hides them.
            bvPhoto.setDotShow(array.length() > 1 ? View.VISIBLE : View.GONE);
            adapter.setOnClickListener(new BuyBannerAdapter.OnClickListener() {
                @Override
                public void onClick(int i) {
                    // i indexes the same array the adapter was built from, so the tapped slide's
                    // JSON is passed to the jump helper.
                    CommonWebJumpUtil.commonJump(PayResultActivity.this, array.optJSONObject(i));
                }
            });
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so no loading indicator is shown while either request runs.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before the snackbar is shown.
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
}
