/*
 * Shows one draw order, fetched by the id passed in the launch intent, and lets the user edit its
 * remarks or confirm receipt. getData sends the order id and the stored user_id through the
 * presenter, whose reply arrives in getUserCclOrderInfoShow. That callback keeps the order JSON in
 * orderInfo, fills the header, address and prize rows, then hides every optional section and
 * re-shows only those that fit the order's state. The two bottom popups send their own requests,
 * whose callbacks either patch the remarks text in place or reload the whole order.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.obraria.brickcoltd.di.component.DaggerDrawOrderDetailComponent;
import com.obraria.brickcoltd.mvp.contract.DrawOrderDetailContract;
import com.obraria.brickcoltd.mvp.presenter.DrawOrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawOrderDetailActivity extends MyBaseActivity<DrawOrderDetailPresenter> implements DrawOrderDetailContract.View {

    /**
     * Bound by ButterKnife in onCreate, so none of these views can be used before that bind call
     * has run.
     */
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.iv_get_coupon_tip)
    ImageView ivGetCouponTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_state_name)
    TextView tvStateName;
    @BindView(R.id.tv_state_des)
    TextView tvStateDes;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_list)
    TextView tvAddressList;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_copy)
    TextView tvOrderCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_copy)
    TextView tvCarCopy;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_edit_des)
    TextView tvEditDes;
    @BindView(R.id.tv_wu_liu_num)
    TextView tvWuLiuNum;
    @BindView(R.id.tv_wu_liu_sun_num)
    TextView tvWuLiuSunNum;
    @BindView(R.id.ll_wu_liu)
    LinearLayout llWuLiu;
    @BindView(R.id.ll_wu_liu_num)
    LinearLayout llWuLiuNum;
    @BindView(R.id.ll_wu_liu_sun_num)
    LinearLayout llWuLiuSunNum;
    @BindView(R.id.ll_wuliu_more)
    LinearLayout llWuliuMore;
    @BindView(R.id.tv_wuliu_name)
    TextView tvWuliuName;
    @BindView(R.id.tv_wu_liu_copy)
    TextView tvWuLiuCopy;

    @BindView(R.id.ll_goods)
    LinearLayout llGoods;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_counp_price)
    TextView tvCounpPrice;
    @BindView(R.id.tv_order_wrong)
    TextView tvOrderWrong;
    @BindView(R.id.tv_order_sale)
    TextView tvOrderSale;

    @BindView(R.id.ll_order_wrong)
    LinearLayout llOrderWrong;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.ll_do)
    LinearLayout llDo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_make_sure)
    TextView tvMakeSure;

    /**
     * Replaced in initData by the "orderId" extra and sent as ccl_order_id by all three requests.
     */
    private String orderId = "";
    /**
     * Starts as an empty object, so tapping edit before the first reply prefills the dialog with
     * optString's empty result; each successful fetch replaces it with the reply's data object.
     */
    private JSONObject orderInfo = new JSONObject();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDrawOrderDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Static launcher: callers pass the order id, which initData reads back under the same
     * "orderId" key.
     */
    public static void getDef(Context context, String orderId) {
        Intent intent = new Intent();
        intent.setClass(context, DrawOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the isInitBar extra on the launching intent to false and then applies the dark
        // status-bar font through ImmersionBar.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        orderId = getIntent().getStringExtra("orderId");
        // The fetch starts before the click listeners below are attached; both listeners read
        // state only when tapped, so this order does not matter to them.
        getData();
        tvEditDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefills from whatever orderInfo holds at tap time, not from the text currently
                // shown in tvDes.
                initDesPop(tvEditDes, orderInfo.optString("remarks_user"));
            }
        });
        tvMakeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(tvMakeSure);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same status-bar setup as initData, applied again each time the screen returns to the
        // foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_draw_order_detail;
    }

    /**
     * Reply goes to getUserCclOrderInfoShow; setCclOrderStateShow calls this again to redraw after
     * a state change.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("ccl_order_id", orderId);
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getUserCclOrderInfo(params);
    }

    private void addOrderRemarks(String remarks) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("ccl_order_id", orderId);
        params.put("remarks_user", remarks);
        // The remarks string is passed to the presenter as well so the success callback can show
        // it without reloading the order.
        mPresenter.setCclOrderRemarksUser(params, remarks);
    }

    private void setOrderState(String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("ccl_order_id", order_id);
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        // Always requests state 3. When the reload shows state 3, the logistics rows appear but
        // the action bar and confirm button stay hidden.
        params.put("state", "3");
        mPresenter.setCclOrderState(params);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message instead of showing an empty snackbar.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens only after super.onCreate returns.
        ButterKnife.bind(this);
    }


    @Override
    public void getUserCclOrderInfoShow(ResponseBody responseBody) {
        try {
            // string() reads the whole body. An IOException here, or malformed JSON below, is
            // caught at the end and only printed, leaving the screen as it was.
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            // optInt returns 0 when errorCode is absent or not a number, so such a reply takes the
            // success path; any non-zero code shows errorInfo as a toast.
            if (jsonObject.optInt("errorCode") == 0) {
                orderInfo = jsonObject.optJSONObject("data");
                tvStateName.setText(orderInfo.optString("state_text"));
                tvStateDes.setText(orderInfo.optString("state_describe"));
                // Joins the name and a masked send_phone with one space, the masking being
                // whatever StringUtil.phoneHidden returns.
                tvPhone.setText(orderInfo.optString("name") + " " + StringUtil.phoneHidden(orderInfo.optString("send_phone")));
                tvAddress.setText(orderInfo.optString("address"));
                // prize_list is read as text and reparsed. If the key is missing, optString yields
                // an empty string, the parse throws, prizes stays null and the loop below adds no
                // rows.
                String prize_list = orderInfo.optString("prize_list");
                JSONArray prizes = null;
                try {
                    prizes = new JSONArray(prize_list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Clearing first keeps a reload, such as the one after confirming receipt, from
                // appending a second copy of every prize row.
                if (llGoods.getChildCount() > 0) {
                    llGoods.removeAllViews();
                }
                for (int i = 0; prizes != null && i < prizes.length(); i++) {
                    JSONObject object = prizes.optJSONObject(i);
                    View view = View.inflate(this, R.layout.item_draw_buy_goods_item, null);
                    LinearLayout llAll = view.findViewById(R.id.ll_all);
                    ImageView ivHeader = view.findViewById(R.id.iv_header);
                    TextView itemTitle = view.findViewById(R.id.tv_title);
                    TextView itemPhase = view.findViewById(R.id.tv_phase);
                    TextView itemNum = view.findViewById(R.id.tv_num);

                    GlideWithLineUtils.setImageWithLine(this, ivHeader, object.optString("thumb"), 1f, 4f, R.color.transparent);
                    itemTitle.setText(object.optString("ccl_name"));
                    // Period label is the section string, then ccl_id, then the stage string. For
                    // ccl_id "12" that is section + "12" + stage.
                    itemPhase.setText(getResources().getString(R.string.section) + object.optString("ccl_id") + getResources().getString(R.string.stage));
                    // Quantity is shown with an "x" prefix, so prize_count "3" becomes "x3".
                    itemNum.setText("x" + object.optString("prize_count"));
                    llGoods.addView(view);
                }
                tvOrderNum.setText(orderInfo.optString("order_num"));
                tvCreateTime.setText(orderInfo.optString("add_time"));
                tvDes.setText(orderInfo.optString("remarks_user"));
                int is_sky_order = orderInfo.optInt("is_sky_order");
                int state = orderInfo.optInt("state");
                // The order-problem banner shows only when is_sky_order is 1 and state is 1
                // together; every other combination hides it.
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


                // Every optional section and action starts hidden, so the switch only has to turn
                // on what the current state needs. A reload after a state change therefore leaves
                // nothing visible from the previous state. States other than 0, 1, 2, 3 and 7 keep
                // all of them hidden.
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

                switch (state) {
                    case 0:
                    case 1:
                        // States 0 and 1 allow only the remarks edit button.
                        tvEditDes.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // State 2 shows the main delivery_num and the first extra tracking number,
                        // plus the action bar with the confirm-receipt button.
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        tvWuLiuNum.setText(orderInfo.optString("delivery_num"));

                        // optString gives an empty string when the key is missing or null, which
                        // hides the extra tracking rows. Otherwise optJSONArray still returns null
                        // when the value is not an array, and that case is also hidden.
                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray deliveryList = orderInfo.optJSONArray("delivery_num_list_w");
                            if (deliveryList != null && deliveryList.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                // Only element 0 is shown. For ["A","B"], tvWuLiuSunNum shows "A"
                                // and the more row becomes visible.
                                tvWuLiuSunNum.setText(deliveryList.optString(0));
                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);

                            }
                        }
                        llDo.setVisibility(View.VISIBLE);
                        tvMakeSure.setVisibility(View.VISIBLE);

                        break;

                    case 3:
                    // States 3 and 7 show the same logistics rows as state 2 but leave the action
                    // bar and confirm button hidden.
                    case 7:
                        llWuLiu.setVisibility(View.VISIBLE);
                        llWuLiuNum.setVisibility(View.VISIBLE);
                        tvWuLiuNum.setText(orderInfo.optString("delivery_num"));

                        if (TextUtils.isEmpty(orderInfo.optString("delivery_num_list_w"))) {
                            llWuLiuSunNum.setVisibility(View.GONE);
                            llWuliuMore.setVisibility(View.GONE);
                        } else {
                            JSONArray deliveryList = orderInfo.optJSONArray("delivery_num_list_w");
                            if (deliveryList != null && deliveryList.length() > 0) {
                                llWuLiuSunNum.setVisibility(View.VISIBLE);
                                llWuliuMore.setVisibility(View.VISIBLE);
                                tvWuLiuSunNum.setText(deliveryList.optString(0));

                            } else {
                                llWuLiuSunNum.setVisibility(View.GONE);
                                llWuliuMore.setVisibility(View.GONE);

                            }
                        }
                        break;

                }


            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setCclOrderRemarksUserShow(ResponseBody responseBody, String remarks) {
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.edit_remarks_success));
                // Updates the label and orderInfo's remarks_user, so the edit dialog prefills the
                // saved value.
                tvDes.setText(remarks);
                orderInfo.put("remarks_user", remarks);
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCclOrderStateShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
                // Reloads the order so the status text and visible sections follow the new state.
                getData();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDesPop(View view, String remarks_user) {
        View menuView = View.inflate(this, R.layout.view_pop_input, null);
        // Full-screen, focusable window so the EditText can take input. Outside touches are off,
        // and llAll, which covers the window, dismisses it when tapped.
        PopupWindow mShowPopWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = (LinearLayout) menuView.findViewById(R.id.ll_all);
        TextView tvSure = (TextView) menuView.findViewById(R.id.tv_sure);
        ImageView ivClose = (ImageView) menuView.findViewById(R.id.iv_close);
        EditText etDes = (EditText) menuView.findViewById(R.id.et_des);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trim runs here, but the watcher below enables the button on untrimmed
                // length. Input of only spaces therefore enables the button and then hits the
                // empty-remarks toast.
                String des = etDes.getText().toString().trim();
                if (TextUtils.isEmpty(des)) {
                    RxToast.showToast(getResources().getString(R.string.input_order_remarks));
                } else {
                    addOrderRemarks(des);
                }
                // The popup closes whether or not a request was sent, so empty input also discards
                // the dialog.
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
                // Dims the button to 0.4 alpha and disables clicks while the field is empty,
                // restoring full alpha once any character is present.
                if (s.length() > 0) {
                    tvSure.setAlpha(1f);
                    tvSure.setClickable(true);
                } else {
                    tvSure.setAlpha(.4f);
                    tvSure.setClickable(false);
                }
            }
        });
        // The watcher is attached before this setText, so it already sets the button state for the
        // prefilled text. The explicit check below sets the same result from remarks_user.
        etDes.setText(remarks_user);
        if (TextUtils.isEmpty(remarks_user)) {
            tvSure.setAlpha(.4f);
            tvSure.setClickable(false);
        } else {
            tvSure.setAlpha(1f);
            tvSure.setClickable(true);
        }
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


    }

    private void initPop(View view) {
        // Takes the view_account_distory layout and replaces its title and content with the
        // receipt-confirmation strings.
        View menuView = View.inflate(this, R.layout.view_account_distory, null);
        PopupWindow mShowPopWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = (LinearLayout) menuView.findViewById(R.id.ll_all);
        LinearLayout llDialog = (LinearLayout) menuView.findViewById(R.id.ll_dialog);
        TextView popTitle = (TextView) menuView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) menuView.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) menuView.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) menuView.findViewById(R.id.tv_right);
        popTitle.setText(getResources().getString(R.string.receive_goods_sure));
        tvContent.setText(getResources().getString(R.string.receive_goods_tips));
        // Only the right button and the background are wired. Tapping right sends the state change
        // and closes the popup at once, before the reply arrives.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderState(orderId);
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
