/*
 * Runs the order-transfer screen, which has two tabs: one where the user enters a transfer code
 * and picks a delivery address to request a transfer, and one that lists the user's transfers page
 * by page. Taps and refresh gestures build parameter maps and pass them to the presenter. The
 * presenter calls back the matching Show methods with the raw response body, which is parsed as
 * JSON, and an errorCode of 0 means success. List rows collect in the shared array field across
 * pages, and pageIndex decides whether a response replaces that array or adds to it. The chosen
 * address comes back through onActivityResult and fills addressId, which a transfer request needs.
 * Answering another user's request goes through a popup with a countdown, and the popup and timer
 * fields are shared by that popup, the reply handler and killMyself.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderChangeListComponent;
import com.obraria.brickcoltd.mvp.contract.OrderChangeListContract;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.OrderChangeListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reaches mPresenter through the component built in setupActivityComponent, and the
 * views are filled by ButterKnife in onCreate.
 */
public class OrderChangeListActivity extends MyBaseActivity<OrderChangeListPresenter> implements OrderChangeListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.sv_change_order)
    ScrollView svChangeOrder;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.ll_start_change)
    LinearLayout llStartChange;
    @BindView(R.id.tv_start_change)
    TextView tvStartChange;
    @BindView(R.id.view_start)
    View viewStart;
    @BindView(R.id.ll_my_change)
    LinearLayout llMyChange;
    @BindView(R.id.tv_my_change)
    TextView tvMyChange;
    @BindView(R.id.view_change)
    View viewChange;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.et_change_num)
    EditText etChangeNum;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_no_address)
    LinearLayout llNoAddress;
    /**
     * Rebuilt on every successful list response from the whole accumulated array rather than
     * updated in place.
     */
    private OrderChangeListAdapter adapter;

    private String cardNum = "";//收取人身份证号
    private String addressId = "";//收货地址id

    /**
     * One-based page number. It is reset to 1 on refresh, on switching to the my-transfers tab and
     * after answering a request, and it goes up by one on load-more.
     */
    private int pageIndex = 1;
    /**
     * A page that comes back with exactly this many rows is what keeps load-more enabled.
     */
    private int pageSize = 20;
    private String keyword = "";

    /**
     * All list rows loaded so far, in page order. Adapter positions index into this array, and it
     * is replaced by a new array when page 1 arrives.
     */
    private JSONArray array = new JSONArray();

    /**
     * Countdown length in milliseconds given to CountDownTimer. 60 * 100 = 6000 ms, so with a 1000
     * ms interval the popup counts down from 6.
     */
    private int time = 60 * 100;//倒计时
    /**
     * The decision popup from initChangePop, which decideOrderTransferApplyShow and the popup's
     * close icon dismiss. It stays null until that popup has been shown once.
     */
    private PopupWindow mShowPopWindow;

    @SuppressLint("HandlerLeak")
    private CountDownTimer timer;

    private boolean isLeft = true;//默认展示发起转单，否则展示我的转单

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderChangeListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_change_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks the intent with isInitBar set to false and sets a dark status-bar font; onResume
        // repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // true, which is also the default when the extra is missing, opens the start-transfer tab;
        // false opens the my-transfers tab.
        isLeft = getIntent().getBooleanExtra("isLeft", true);

        tvTitle.setText(getResources().getString(R.string.my_transfers));
        // The tip text comes from UserBean and is rendered as HTML.
        tvDes.setText(Html.fromHtml(UserBean.getOrder_transfer_tip()));
        initClick();
        // The first page is requested at once, whichever tab is shown.
        getData();

        // Load-more asks for the next page, and the response adds to array because pageIndex is no
        // longer 1.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex += 1;
                getData();
            }
        });

        // Pull-to-refresh goes back to page 1, so the response replaces array and scrolls the list
        // to the top.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();

            }
        });
    }


    /**
     * Sends the list request for the current pageIndex, with user_id read from shared preferences;
     * the result arrives in pagingOrderTransferShow.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("keyword", keyword);
        mPresenter.pagingOrderTransfer(params);
    }

    /**
     * 转单申请
     */
    private void changeApply() {
        // Checks run in order: an empty transfer code (after trimming) shows one toast and stops,
        // then a missing addressId shows another. A missing addressId means no address has been
        // picked through onActivityResult yet. Only after both checks does the request go out, and
        // its reply goes to subOrderTransferApplyshow.
        String order_num = etChangeNum.getText().toString().trim();
        if (TextUtils.isEmpty(order_num)) {
            RxToast.showToast(getResources().getString(R.string.zhuandanma_not_empty));
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            RxToast.showToast(getResources().getString(R.string.select_recive_address));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("transfer_order_num", order_num);
        params.put("address_id", addressId);
        mPresenter.subOrderTransferApply(params);
    }

    /**
     * 处理转单申请
     *
     * @param id     转单申请id
     * @param status 1 同意 2 拒绝
     */
    private void dealApply(String id, String status) {
        // Sends the decision for one incoming request. It is called only from the decision popup's
        // buttons, and its reply goes to decideOrderTransferApplyShow, which closes that popup.
        Map<String, String> params = new HashMap<>();
        params.put("user_apply_transfer_id", id);
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("status", status);
        mPresenter.decideOrderTransferApply(params);
    }

    private void initClick() {
        // Applies the starting tab from isLeft. The active tab gets the highlight colour, bold
        // text and a visible underline, and the other tab is reset. The two tab click listeners
        // below apply the same two states.
        if (isLeft) {
            svChangeOrder.setVisibility(View.VISIBLE);
            llMyOrder.setVisibility(View.GONE);

            tvStartChange.setTextColor(getResources().getColor(R.color.color_59CEDB));
            viewStart.setVisibility(View.VISIBLE);
            tvStartChange.setTypeface(null, Typeface.BOLD);

            tvMyChange.setTextColor(getResources().getColor(R.color.color_4e));
            tvMyChange.setTypeface(null, Typeface.NORMAL);
            viewChange.setVisibility(View.INVISIBLE);
        } else {
            svChangeOrder.setVisibility(View.GONE);
            llMyOrder.setVisibility(View.VISIBLE);

            tvMyChange.setTextColor(getResources().getColor(R.color.color_59CEDB));
            viewChange.setVisibility(View.VISIBLE);
            tvMyChange.setTypeface(null, Typeface.BOLD);

            tvStartChange.setTextColor(getResources().getColor(R.color.color_4e));
            tvStartChange.setTypeface(null, Typeface.NORMAL);
            viewStart.setVisibility(View.INVISIBLE);
        }
        // Switching to the start-transfer tab only changes visibility and styling; it does not
        // reload anything.
        llStartChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svChangeOrder.setVisibility(View.VISIBLE);
                llMyOrder.setVisibility(View.GONE);

                tvStartChange.setTextColor(getResources().getColor(R.color.color_59CEDB));
                viewStart.setVisibility(View.VISIBLE);
                tvStartChange.setTypeface(null, Typeface.BOLD);

                tvMyChange.setTextColor(getResources().getColor(R.color.color_4e));
                tvMyChange.setTypeface(null, Typeface.NORMAL);
                viewChange.setVisibility(View.INVISIBLE);
            }
        });

        llMyChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svChangeOrder.setVisibility(View.GONE);
                llMyOrder.setVisibility(View.VISIBLE);

                tvMyChange.setTextColor(getResources().getColor(R.color.color_59CEDB));
                viewChange.setVisibility(View.VISIBLE);
                tvMyChange.setTypeface(null, Typeface.BOLD);

                tvStartChange.setTextColor(getResources().getColor(R.color.color_4e));
                tvStartChange.setTypeface(null, Typeface.NORMAL);
                viewStart.setVisibility(View.INVISIBLE);

                // Opening the my-transfers tab always reloads the list from page 1.
                pageIndex = 1;
                getData();
            }
        });

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeApply();
            }
        });

        // Both the empty-address row and the filled address row open the address manager with
        // request code 1000, and the choice comes back in onActivityResult.
        llNoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderChangeListActivity.this, AddressManagerNewActivity.class);
                intent.putExtra("isFromOrder", true);
                startActivityForResult(intent, 1000);
            }
        });
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderChangeListActivity.this, AddressManagerNewActivity.class);
                intent.putExtra("isFromOrder", true);
                startActivityForResult(intent, 1000);
            }
        });

        etChangeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field holds non-whitespace text; for
                // example, three spaces hide it.
                if (editable.toString().trim().length() == 0) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged, which hides the icon again.
                etChangeNum.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        // Re-applies the status-bar setup each time the screen returns to the foreground, for
        // example after the address manager closes.
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Preconditions.checkNotNull throws on a null message instead of passing it on;
        // launchActivity checks its intent the same way.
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
        // Stops a running popup countdown before finishing, so no tick or finish callback runs
        // against this screen afterwards.
        if (timer != null) {
            timer.cancel();//关闭倒计时
        }
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the layout after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 转单申请结果
     *
     * @param body
     */
    @Override
    public void subOrderTransferApplyshow(ResponseBody body) {
        // On errorCode 0 a confirmation popup appears; otherwise the server's errorInfo is shown
        // as a toast. Read or parse failures are only printed, and the screen stays unchanged.
        try {
            String result = body.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                initPop(tvAddress);
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的转单列表
     *
     * @param body
     */
    @Override
    public void pagingOrderTransferShow(ResponseBody body) {
        // Both spinners are stopped first, whichever gesture started the request and even if
        // parsing fails afterwards.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String result = body.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                if (pageIndex == 1) { //第一页清空数据
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray arrayTemp = object.optJSONObject("data").optJSONArray("dataList");
                if (arrayTemp != null && arrayTemp.length() > 0) {
                    // Only a full page keeps load-more on: with pageSize 20, a page of 20 rows
                    // enables it and a page of 7 disables it. An empty or missing page changes
                    // neither the flag nor array.
                    if (arrayTemp.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < arrayTemp.length(); i++) {
                        array.put(arrayTemp.get(i));
                    }
                }
                // The adapter and its listener are recreated over the whole array on every
                // response, so the positions passed to the callbacks index straight into array.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    adapter = new OrderChangeListAdapter(this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();
                    // changeOrder opens the decision popup for that row's transfer request, and
                    // changeAddress opens OrderDetailActivity with the row's id passed as oid.
                    adapter.setOnClickListener(new OrderChangeListAdapter.OnClickListener() {
                        @Override
                        public void changeOrder(int index) {//第三方转单
                            initChangePop(lvOrder, array.optJSONObject(index));
                        }

                        @Override
                        public void changeAddress(int index) {//跳转订单详情
                            Intent intent = new Intent();
                            intent.setClass(OrderChangeListActivity.this, OrderDetailActivity.class);
                            intent.putExtra("oid", array.optJSONObject(index).optString("id"));
                            startActivity(intent);

                        }

                        @Override
                        public void allClick(int index) {

                        }
                    });
                } else {
                    // When no rows have been loaded at all, the list is hidden and the no-data
                    // view is shown.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }

            } else {
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                RxToast.showToast(object.optString("errorInfo"));
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
        }
    }

    /**
     * 被转单方同意拒绝转单操作
     *
     * @param body
     */
    @Override
    public void decideOrderTransferApplyShow(ResponseBody body) {
        try {
            String result = body.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                // Whatever the errorCode, errorInfo is shown as a toast, then the popup is closed,
                // its countdown cancelled and the list reloaded from page 1.
                RxToast.showToast(object.optString("errorInfo"));
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
            // mShowPopWindow is already set at this point because this reply only follows a tap
            // inside the popup opened by initChangePop.
            mShowPopWindow.dismiss();

            if (timer != null) {
                timer.cancel();
            }
            pageIndex = 1;
            getData();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a result for request code 1000 that also carries result code 1000 and a
        // non-empty id; anything else leaves the current address as it is.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                String address_detail = data.getStringExtra("address_detail");
                String id = data.getStringExtra("id");
                String id_num = data.getStringExtra("id_num");
                llAddress.setVisibility(View.VISIBLE);
                llNoAddress.setVisibility(View.GONE);
                cardNum = id_num;


                // The phone number goes through StringUtil.phoneHidden before display, and the
                // address and its detail are joined with no separator.
                tvPhone.setText(name + " " + StringUtil.phoneHidden(phone));
                tvAddress.setText(address + address_detail);
                tvCardNum.setText(getResources().getString(R.string.id_card_num) + id_num);
                // The ID-card line is hidden when the chosen address has no id_num.
                if (TextUtils.isEmpty(id_num)) {
                    tvCardNum.setVisibility(View.GONE);
                } else {
                    tvCardNum.setVisibility(View.VISIBLE);
                }

                // Setting addressId is what lets changeApply send the request.
                addressId = id;
            }
        }
    }

    /**
     * Shows a full-screen confirmation popup after a transfer request succeeds. The left button is
     * hidden, and the right button, the background layout and the left button all simply dismiss
     * the popup. The popup is held in a local variable, so the mShowPopWindow field and the timer
     * are left untouched.
     */
    private void initPop(View rootView) {
        @SuppressLint("InflateParams") View pop = View.inflate(this, R.layout.view_person_pop_new, null);
        // focusable is set to true, so the popup takes touches and the back key while it is open.
        PopupWindow mShowPopWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);//设置点击pop外是否消失
        LinearLayout levelAll = pop.findViewById(R.id.ll_all);
        LinearLayout llDialog = pop.findViewById(R.id.ll_dialog);
        TextView tvTitle = pop.findViewById(R.id.tv_title);
        TextView tvContent = pop.findViewById(R.id.tv_content);
        TextView tvLeft = pop.findViewById(R.id.tv_left);
        TextView tvRight = pop.findViewById(R.id.tv_right);
        tvTitle.setText(getResources().getString(R.string.faqi_success));
        tvContent.setText(getResources().getString(R.string.tongzhi_qita));
        tvContent.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.GONE);
        tvRight.setText(getResources().getString(R.string.sure));
        tvRight.setVisibility(View.VISIBLE);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        levelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /*
     * 转单pop
     * */
    private void initChangePop(View rootView, JSONObject object) {
        @SuppressLint("InflateParams") View pop = View.inflate(this, R.layout.view_change_order_pop, null);
        mShowPopWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);//设置点击pop外是否消失
        LinearLayout levelAll = pop.findViewById(R.id.ll_all);
        LinearLayout llDialog = pop.findViewById(R.id.ll_dialog);
        TextView tvTitle = pop.findViewById(R.id.tv_title);
        TextView tvPhone = pop.findViewById(R.id.tv_phone);
        TextView tvNick = pop.findViewById(R.id.tv_nick);
        ImageView ivDelete = pop.findViewById(R.id.iv_delete);
        TextView tvTime = pop.findViewById(R.id.tv_time);
        LinearLayout llTime = pop.findViewById(R.id.ll_time);
        TextView tvTip = pop.findViewById(R.id.tv_tip);
        TextView tvLeft = pop.findViewById(R.id.tv_left);
        TextView tvRight = pop.findViewById(R.id.tv_right);
        tvTitle.setText(getResources().getString(R.string.shenqing_user_info));
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        // Reset so every popup starts a full 6000 ms countdown; the label shows 6000 / 1000 = 6
        // before the first tick.
        time = 60 * 100;
        tvTime.setText(String.valueOf(Integer.parseInt(time / 1000 + "")));
        llTime.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        tvPhone.setText(object.optString("user_apply_transfer_mobile"));
        tvNick.setText(object.optString("user_apply_transfer_name"));

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//同意
                dealApply(object.optString("user_apply_transfer_id"), "1");
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//拒绝
                dealApply(object.optString("user_apply_transfer_id"), "2");
            }
        });
        // Clickability is turned off after the listeners are attached, because setOnClickListener
        // makes a view clickable again.
        tvLeft.setClickable(false);
        tvRight.setClickable(false);

        // Ticks every 1000 ms, and each tick shows the whole seconds left and keeps both buttons
        // locked; for example, 4300 ms left shows 4. onFinish shows the tip, changes the left
        // button's background and unlocks both buttons. The new timer replaces the field, so later
        // cancels reach the latest one.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                long show = l / 1000;
                // A tick with under 1000 ms left gives 0 and leaves the display as it was.
                if (show > 0) {
                    llTime.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    tvLeft.setBackgroundResource(R.drawable.shape_round_6_aa);
                    tvLeft.setClickable(false);
                    tvRight.setClickable(false);

                    tvTime.setText(String.valueOf(Integer.parseInt(show + "")));
                }

            }

            @Override
            public void onFinish() {
                cancel();
                llTime.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                tvLeft.setBackgroundResource(R.drawable.shape_round_6_59);
                tvLeft.setClickable(true);
                tvRight.setClickable(true);
            }
        }.start();

        // Closing with the icon dismisses the popup without a decision and stops the countdown;
        // the list is not reloaded.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
                if (timer != null) {
                    timer.cancel();
                }
            }
        });

        mShowPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
