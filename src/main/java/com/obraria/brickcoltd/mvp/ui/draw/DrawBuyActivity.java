/*
 * Lets a signed-in user claim the prizes for one ccl_id: it lists the prizes, shows or asks for a
 * delivery address, and submits an order. initData reads the id extra, requests the prize list and
 * wires the clicks. getCclUserPrizeListShow then fills the goods rows and any saved address.
 * Tapping an address panel opens the address manager for a result. onActivityResult sends the
 * chosen address through setAddress, and setUserLotteryAddressShow updates the panel. addressId,
 * cardNum and isMakeSure are shared by these callbacks and decide whether commit proceeds.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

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
import com.obraria.brickcoltd.di.component.DaggerDrawBuyComponent;
import com.obraria.brickcoltd.mvp.contract.DrawBuyContract;
import com.obraria.brickcoltd.mvp.presenter.DrawBuyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawBuyActivity extends MyBaseActivity<DrawBuyPresenter> implements DrawBuyContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.iv_tip_select)
    ImageView ivTipSelect;

    /**
     * The ccl_id from the launching intent, sent with every request.
     */
    private String id;
    /**
     * Prize rows from the latest prize-list response, replaced as a whole each time.
     */
    private JSONArray array = new JSONArray();
    /**
     * The response's "lottery_cf" object, which holds the saved address fields.
     */
    private JSONObject addressObj = new JSONObject();
    /**
     * ID number of the current address. When it is non-empty, commit also requires isMakeSure to
     * be true.
     */
    private String cardNum = "";
    /**
     * Toggled by ivTipSelect, and reset to false whenever a new address is applied.
     */
    private boolean isMakeSure = false;
    /**
     * Empty until a prize-list response carries a ccl_address_id that is non-empty and not "0".
     * Commit refuses while it is empty.
     */
    private String addressId = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_draw_buy;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDrawBuyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Launch helper that passes the id as the "id" extra read back in initData.
     */
    public static void getDef(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, DrawBuyActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        //初始化沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // getStringExtra returns null when the extra is absent, and that null is then put into
        // each request map.
        id = getIntent().getStringExtra("id");

        tvTitle.setText(getResources().getString(R.string.prize_bag));
        getData();
        initEvent();
    }

    private void initEvent() {
        llNoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user_id means the user is not signed in, so the login screen
                // opens instead of the address picker.
                if (TextUtils.isEmpty(RxSPTool.getString(DrawBuyActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(DrawBuyActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(DrawBuyActivity.this, AddressManagerNewActivity.class);
                    intent.putExtra("isFromOrder", true);
                    // Request code 1000 is matched in onActivityResult, which also requires result
                    // code 1000.
                    startActivityForResult(intent, 1000);
                }
            }
        });
        // Behaves the same as the no-address panel, so a filled address can be replaced.
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(RxSPTool.getString(DrawBuyActivity.this, "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(DrawBuyActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(DrawBuyActivity.this, AddressManagerNewActivity.class);
                    intent.putExtra("isFromOrder", true);
                    startActivityForResult(intent, 1000);
                }
            }
        });
        ivTipSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the confirmation flag and its checkbox image together so the two always
                // match.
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
                // Checks run in order: an address must exist first; then, if an ID number is
                // attached, the confirmation must be ticked. Example: addressId "12", cardNum
                // non-empty and isMakeSure false show the confirm-info toast.
                if (TextUtils.isEmpty(addressId)) {
                    RxToast.showToast(getResources().getString(R.string.set_address_please));
                } else if (!TextUtils.isEmpty(cardNum) && !isMakeSure) {
                    RxToast.showToast(getResources().getString(R.string.make_sure_receive_info));
                } else {
                    // The button is disabled and dimmed to 40% before submitting, so repeated taps
                    // send no further orders.
                    tvCommit.setClickable(false);
                    tvCommit.setAlpha(0.4f);
                    subOrder();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        //初始化沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Every request carries the stored user_id and this screen's ccl_id as string parameters.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("ccl_id", id);
        mPresenter.getCclUserPrizeList(map);
    }

    private void setAddress(String addressId, String name, String phone, String address, String addressDetail, String idNum) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("ccl_id", id);
        map.put("address_id", addressId);
        // The display fields travel with the request, so the response callback can show them
        // without reading them back.
        mPresenter.setUserLotteryAddress(map, name, phone, address, addressDetail, idNum);
    }

    private void subOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("ccl_id", id);
        // The user's note is trimmed of surrounding whitespace before sending.
        map.put("remarks_user", etDes.getText().toString().trim());
        mPresenter.subCclOrder(map);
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
    public void getCclUserPrizeListShow(ResponseBody body) {
        try {
            String info = body.string();
            JSONObject object = new JSONObject(info);
            if (object.optInt("errorCode") == 0) {
                JSONObject data = object.optJSONObject("data");
                array = data.optJSONArray("dataList");
                addressObj = data.optJSONObject("lottery_cf");
                // Old rows are removed first so a reload does not duplicate them.
                if (llGoods.getChildCount() > 0) {
                    llGoods.removeAllViews();
                }
                if (array.length() > 0) {
                    llCommonNoData.setVisibility(View.GONE);
                    llGoodsInfo.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        // One row per prize. The period label joins the section string, ccl_id and
                        // stage string, and the count gets an "x" prefix, so a count of 2 shows
                        // "x2".
                        View view = View.inflate(this, R.layout.item_draw_buy_goods_item, null);
                        LinearLayout llAll = view.findViewById(R.id.ll_all);
                        ImageView ivHeader = view.findViewById(R.id.iv_header);
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        TextView tvPhase = view.findViewById(R.id.tv_phase);
                        TextView tvNum = view.findViewById(R.id.tv_num);

                        GlideWithLineUtils.setImageWithLine(this, ivHeader, obj.optString("ccl_prize_thumb"), 1f, 4f, R.color.transparent);
                        tvTitle.setText(obj.optString("ccl_name"));
                        tvPhase.setText(getResources().getString(R.string.section) + obj.optString("ccl_id") + getResources().getString(R.string.stage));
                        tvNum.setText("x" + obj.optString("ccl_prize_count"));
                        llGoods.addView(view);
                    }
                } else {
                    llCommonNoData.setVisibility(View.VISIBLE);
                    llGoodsInfo.setVisibility(View.GONE);
                }

                // 设置地址
                if (!TextUtils.isEmpty(addressObj.optString("ccl_address_id")) && !addressObj.optString("ccl_address_id").equals("0")) {
                    // A saved address exists here, so the filled panel replaces the prompt panel.
                    llNoAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.VISIBLE);
                    // The only place addressId is assigned, which is what lets commit proceed.
                    addressId = addressObj.optString("ccl_address_id");

                    tvAddress.setText(addressObj.optString("ccl_address_city") + addressObj.optString("ccl_address_detail"));
                    tvPhone.setText(addressObj.optString("ccl_name") + "  " + addressObj.optString("ccl_send_phone"));
                    cardNum = addressObj.optString("ccl_identify_num");
                    // optString turns a JSON null into the text "null", so that text is treated
                    // like an empty value and the ID row is hidden.
                    if (!TextUtils.isEmpty(cardNum)&&!cardNum.equals("null")) {
                        tvCardNum.setVisibility(View.VISIBLE);
                        tvCardNum.setText(cardNum);
                    } else {
                        tvCardNum.setVisibility(View.GONE);
                    }

                } else {
                    // No saved address: the prompt panel is shown and addressId keeps its previous
                    // value.
                    llNoAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                }

            } else {
                // On a non-zero errorCode the server message is shown and the views stay
                // unchanged.
                RxToast.showToast(object.optString("errorInfo"));
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void subCclOrderShow(ResponseBody body) {

    }

    @Override
    public void setUserLotteryAddressShow(ResponseBody body, String name, String phone, String address, String addressDetail, String idNum) {
        try {
            String info = body.string();
            JSONObject object = new JSONObject(info);
            if (object.optInt("errorCode") == 0) {
                // cardNum follows the newly chosen address, so the commit check uses its ID
                // number.
                cardNum = idNum;
                llNoAddress.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                // Here the phone passes through StringUtil.phoneHidden, whereas the prize-list
                // path shows it as received.
                tvPhone.setText(name + " " + StringUtil.phoneHidden(phone));
                tvAddress.setText(address + addressDetail);
                tvCardNum.setText(getResources().getString(R.string.id_card_num) + idNum);
                // Both branches untick the confirmation, so every new address needs fresh
                // confirmation. The tip row and ID line appear only when an ID number exists.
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
                RxToast.showToast(getResources().getString(R.string.set_address_success));
                getData();
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds after super.onCreate returns, and its lookups need the content view
        // set by then.
        super.onCreate(savedInstanceState);
        // ButterKnife: 绑定Activity
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1000 from the picker is handled. Other results, or a result
        // without an id, leave the address unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String str = data.getStringExtra("address");
                String s = data.getStringExtra("address_detail");
                String ids = data.getStringExtra("id");
                String idNum = data.getStringExtra("id_num");
                // The picked address is not shown yet; setUserLotteryAddressShow displays it once
                // the server accepts it.
                setAddress(ids, name, phone, str, s, idNum);
            }
        }
    }
}
