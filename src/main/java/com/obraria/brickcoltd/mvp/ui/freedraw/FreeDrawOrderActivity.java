/*
 * Lets a logged-in user claim a zero-cost prize by choosing a delivery address and submitting an
 * order. The launcher passes the prize id, title and image through the intent, and initData shows
 * them and wires the click handlers. Tapping either address row opens the address manager for a
 * result, or opens login if no user_id is stored. onActivityResult then fills addressId and
 * cardNum and clears the confirmation tick. Commit needs an address, and a ticked confirmation
 * when that address has an ID number; it then asks the presenter to submit, and
 * subZeroPrizeOrderShow reads the reply.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.obraria.brickcoltd.di.component.DaggerFreeDrawOrderComponent;
import com.obraria.brickcoltd.mvp.contract.FreeDrawOrderContract;
import com.obraria.brickcoltd.mvp.presenter.FreeDrawOrderPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址选择
 */
public class FreeDrawOrderActivity extends MyBaseActivity<FreeDrawOrderPresenter> implements FreeDrawOrderContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.iv_tip_select)
    ImageView ivTipSelect;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.iv_goods_header)
    ImageView ivGoodsHeader;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    /**
     * Overwritten in initData by the intent extra, which is null if the launcher left it out.
     */
    private String prizeId = "";
    /**
     * Empty until an address is returned; commit refuses to submit while it is empty.
     */
    private String addressId = "";
    private String title;
    private String imgUrl;
    /**
     * ID number of the chosen address; when it is non-empty, commit also requires isMakeSure.
     */
    private String cardNum = "";
    /**
     * Confirmation tick state. Every new address pick sets it back to false, so a tick never
     * carries over to a different address.
     */
    private boolean isMakeSure = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection sets mPresenter, which subOrder uses to send the order.
        DaggerFreeDrawOrderComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen with the three extras that initData reads. prizeId is later sent as
     * zero_prize_id.
     */
    public static void getDef(Context context, String title, String imgUrl, String prizeId) {
        Intent intent = new Intent();
        intent.setClass(context, FreeDrawOrderActivity.class);
        intent.putExtra("prizeId", prizeId);
        intent.putExtra("title", title);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores the flag on this activity's own intent before the status bar is styled here;
        // onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.set_receive_goods_address));
        prizeId = getIntent().getStringExtra("prizeId");
        title = getIntent().getStringExtra("title");
        imgUrl = getIntent().getStringExtra("imgUrl");
        tvGoodsTitle.setText(title);
        GlideWithLineUtils.setImageWithLine(this, ivGoodsHeader, imgUrl, 0, 6, R.color.transparent);

        initEvent();
    }

    private void initEvent() {
        llNoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing stored user_id means no login, so the login screen opens instead and
                // returns nothing here.
                if (TextUtils.isEmpty(RxSPTool.getString(FreeDrawOrderActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(FreeDrawOrderActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(FreeDrawOrderActivity.this, AddressManagerNewActivity.class);
                    intent.putExtra("isFromOrder", true);
                    // Request code 1000 must match the check in onActivityResult, which also
                    // expects result code 1000 from the address screen.
                    startActivityForResult(intent, 1000);
                }
            }
        });
        // Same behaviour as the empty-address row, so an address already chosen can be replaced.
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(RxSPTool.getString(FreeDrawOrderActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(FreeDrawOrderActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(FreeDrawOrderActivity.this, AddressManagerNewActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        ivTipSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tick and its icon on each tap; only commit reads the state.
                if (isMakeSure) {
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select);
                    isMakeSure = false;
                } else {
                    ivTipSelect.setImageResource(R.mipmap.ic_cart_selected);
                    isMakeSure = true;
                }
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: address first, then the tick only when cardNum is set. For
                // example, addressId "12" with an empty cardNum submits with no tick.
                if (TextUtils.isEmpty(addressId)) {
                    RxToast.showToast(getResources().getString(R.string.set_address_please));
                } else {
                    if (!TextUtils.isEmpty(cardNum) && !isMakeSure) {
                        RxToast.showToast(getResources().getString(R.string.make_sure_receive_info));
                    } else {
                        // Disabled and dimmed before the request, to block repeat taps while it is
                        // in flight.
                        tvCommit.setClickable(false);
                        tvCommit.setAlpha(0.4f);
                        subOrder();
                    }
                }
            }
        });
    }

    private void subOrder() {
        //提交订单
        Map<String, String> map = new HashMap<>();
        // user_id is read from shared preferences at send time. The trimmed remark may be empty.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("zero_prize_id", prizeId);
        map.put("remarks_user", etDes.getText().toString().trim());
        map.put("address_id", addressId);
        mPresenter.subZeroPrizeOrder(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message before the snackbar is shown.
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Reads the whole body as text and parses it as a JSON object.
     */
    @Override
    public void subZeroPrizeOrderShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            // optInt returns 0 when the key is missing, so a reply without errorCode is treated as
            // success.
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                RxToast.showToast("设置成功");
                // Result code 1111 tells the calling screen that the order was placed.
                setResult(1111);
                finish();
            } else {
                // On failure the server's errorInfo text is shown as a toast. I/O and parse errors
                // are printed. Every failure enables commit again.
                RxToast.showToast(jsonObject.optString("errorInfo"));
                tvCommit.setClickable(true);
                tvCommit.setAlpha(1f);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            tvCommit.setClickable(true);
            tvCommit.setAlpha(1f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000. Data without a non-empty id is ignored, which leaves any
        // earlier selection in place.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("id"))) {
                    String name = data.getStringExtra("name");
                    String phoneNum = data.getStringExtra("phone");
                    String address = data.getStringExtra("address");
                    String addressDetail = data.getStringExtra("address_detail");
                    String id = data.getStringExtra("id");
                    String idNum = data.getStringExtra("id_num");
                    // May be null when the extra is missing; TextUtils.isEmpty treats null as
                    // empty, as does the commit check.
                    cardNum = idNum;

                    llNoAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                    // Name followed by the phone number passed through StringUtil.phoneHidden.
                    tvPhone.setText(name + " " + StringUtil.phoneHidden(phoneNum));
                    tvAddress.setText(address + addressDetail);
                    tvCardNum.setText(getResources().getString(R.string.id_card_num) + idNum);

                    addressId = id;
                    // Without an ID number, the confirmation row and the number are hidden. With
                    // one, both are shown and the tick is cleared, so the user must confirm again
                    // for this address.
                    if (TextUtils.isEmpty(idNum)) {
                        llTip.setVisibility(View.GONE);
                        ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select);
                        isMakeSure = false;
                        tvCardNum.setVisibility(View.GONE);
                    } else {
                        llTip.setVisibility(View.VISIBLE);
                        ivTipSelect.setImageResource(R.mipmap.ic_cart_no_select);
                        isMakeSure = false;
                        tvCardNum.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_free_draw_order;
    }
}
