/*
 * Shows the signed-in user's orders as a paged list filtered by a status tab, and runs the
 * per-order actions offered by each row. getData sends the page number, page size, user id and
 * status filter to the presenter, and pagingOrderV2Show either replaces or extends the shared
 * JSONArray that every row position indexes into. Row taps arrive through OrderListAdapter
 * callbacks, which first copy the order's id and flags into the fields oid, deliveryGoodsType and
 * isCCl. They then open another screen, show a confirmation popup, or start a presenter request
 * whose matching *Show callback reports the outcome. Later steps such as payment, address change
 * and receipt confirmation read those fields back, so the row action that sets them must run
 * before the request that uses them.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderListComponent;
import com.obraria.brickcoltd.mvp.contract.OrderListContract;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.presenter.OrderListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.goods.MyCartActivity;
import com.obraria.brickcoltd.weight.MyDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * 订单列表
 */
public class OrderListActivity extends MyBaseActivity<OrderListPresenter> implements OrderListContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    /**
     * Tab header views. Each ll_* row is the tap target, its tv_* label is resized and its view_*
     * underline is shown or hidden by viewShow.
     */
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_waite_pay)
    TextView tvWaitePay;
    @BindView(R.id.tv_waite_push)
    TextView tvWaitePush;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_order_complete)
    TextView tvOrderComplete;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_waite_pay)
    LinearLayout llWaitePay;
    @BindView(R.id.ll_waite_push)
    LinearLayout llWaitePush;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.view_waite_pay)
    View viewWaitePay;
    @BindView(R.id.view_waite_push)
    View viewWaitePush;
    @BindView(R.id.view_receive)
    View viewReceive;
    @BindView(R.id.view_order_complete)
    View viewOrderComplete;
    @BindView(R.id.ll_order_complete)
    LinearLayout llOrderComplete;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * One-based page number sent to the server. Load-more adds one to it; refresh, a tab change
     * and actions that alter the list set it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page. pagingOrderV2Show compares the length of each returned page with
     * this value to decide whether load-more stays enabled.
     */
    private int pageSize = 20;
    /**
     * Adapter position recorded by cancelClick and the address-edit row actions.
     * updateOrderAddressShow passes it to initPop as the row for the type 3 tip popup.
     */
    private int selectPos;
    private String cancelOrderId = "";
    /**
     * Status filter sent as "state". The value -1 requests all orders, and 0 to 3 match the tabs
     * from waite_pay through order_complete, as set in initData and onClick.
     */
    private int state = -1;
    private OrderListAdapter adapter;
    /**
     * Orders from every page loaded so far, in server order. It is replaced when page 1 arrives,
     * and adapter positions index straight into it.
     */
    private JSONArray array = new JSONArray();
    /**
     * Id of the order the latest row action targeted. Payment callbacks, updateOrderAddress and
     * the receipt popup read it later instead of taking an id parameter.
     */
    private String oid = "";
    /**
     * True when the chosen row's is_ccl_order is non-zero. It is forwarded to WebViewActivity
     * together with oid and deliveryGoodsType.
     */
    private boolean isCCl = false;
    private int deliveryGoodsType = 0;
    /**
     * Holds the "data" object of the last successful address update, or its "tip_info" when that
     * is present. initPop type 3 reads its tip_* fields for the popup text.
     */
    private JSONObject updateInfo;
    /**
     * Pay method picked in the fee popup: "1", "4" or "5". It goes back to "1" each time
     * initPayJiYunFee opens.
     */
    private String payType = "1";
    private ClipboardManager cmb;


    /**
     * Builds the Dagger component from the app component and this view, then injects the presenter
     * used as mPresenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_list;  //这里就相当于设置布局
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the "isInitBar" extra to false and then applies dark status-bar text. onResume
        // repeats both steps so the style is restored when the user comes back.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.my_order));
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Picks the starting tab from the "state" extra. A value of 0 to 3 highlights that tab, -1
        // highlights "all", and any other value highlights nothing but is still sent as the
        // filter.
        state = getIntent().getIntExtra("state", -1);
        if (state != -1) {
            switch (state) {
                case 0:
                    viewShow(false, true, false, false, false);
                    break;
                case 1:
                    viewShow(false, false, true, false, false);
                    break;
                case 2:
                    viewShow(false, false, false, true, false);
                    break;
                case 3:
                    viewShow(false, false, false, false, true);
                    break;
            }
        } else {
            viewShow(true, false, false, false, false);
        }
        // Loads the first page before the refresh listeners are attached, so pageIndex is still 1
        // and the response starts a fresh list.
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page. pagingOrderV2Show then appends its rows instead of
                // replacing them, because pageIndex is no longer 1.
                pageIndex = pageIndex + 1;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, which makes pagingOrderV2Show discard the rows it holds and
                // rebuild the list from the reply.
                pageIndex = 1;
                getData();
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderListActivity.this, OrderListSearchHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(OrderListActivity.this, "user_id"));
        map.put("state", String.valueOf(state));
        mPresenter.pagingOrderV2(map);
    }

    @SuppressLint("CheckResult")
    private void cancelOrder(int pos, String orderId) {
        cancelOrderId = orderId;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(OrderListActivity.this, "user_id"));
        map.put("oid", orderId);
        mPresenter.cancelOrderState(map, pos);
    }

    @SuppressLint("CheckResult")
    private void deleteOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(OrderListActivity.this, "user_id"));
        map.put("oid", orderId);
        mPresenter.deleteOrder(map);
    }

    @SuppressLint("CheckResult")
    private void updateOrderAddress(String addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(OrderListActivity.this, "user_id"));
        map.put("order_id", oid);
        map.put("address_id", addressId);
        mPresenter.updateOrderAddress(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @SuppressLint("CheckResult")
    private void onlineH5Pay(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        mPresenter.onlineH5Pay(map);
    }

    @SuppressLint("CheckResult")
    private void aliPayH5Pay(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        mPresenter.aliPayH5Pay(map);
    }

    @SuppressLint("CheckResult")
    private void setOrderConfirmReceipt(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderId);
        map.put("user_id", RxSPTool.getString(OrderListActivity.this, "user_id"));
        mPresenter.setOrderConfirmReceipt(map);
    }

    /**
     * 支付宝支付
     *
     * @param bean
     */
    @Override
    public void aliPayH5PayShow(AliPayH5PayBean bean) {
        // On errorCode 0 the returned data string is opened in WebViewActivity as the page to
        // load, with the order flags stored by the last row action.
        if (bean.getErrorCode() == 0) {
            WebViewActivity.getDefault(OrderListActivity.this, bean.getData(), oid, isCCl, deliveryGoodsType);
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * 微信支付h5
     *
     * @param bean
     */
    @Override
    public void onlineH5PayShow(OnlineH5PayBean bean) {
        // Ignores the bean's contents. It fills the pay URL template with oid and the fixed method
        // "1" and opens it in the web view.
        WebViewActivity.getDefault(OrderListActivity.this, String.format(HostBean.getPayUrl(), oid, "1"), oid, isCCl, deliveryGoodsType);
    }

    /**
     * 确认收货
     *
     * @param bean
     */
    @Override
    public void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean bean) {
        // After a successful confirmation the list reloads from page 1 so the row shows its new
        // status.
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
            pageIndex = 1;
            getData();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * 再次购买
     *
     * @param orderId
     */
    @SuppressLint("CheckResult")
    private void againBuy(String orderId) {
        // Asks the server to put this order's goods back in the cart. On success
        // buyOrderGoodsListShow opens the cart screen.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("user_id", RxSPTool.getString(OrderListActivity.this, "user_id"));
        mPresenter.buyOrderGoodsList(map);
    }

    /**
     * 再次购买
     *
     * @param orderId
     */
    @SuppressLint("CheckResult")
    private void getOrderGoodsIsAddCart(String orderId) {
        // Checks first whether the goods can be re-added. The order id is passed through so
        // getOrderGoodsIsAddCartShow can call againBuy with the same id.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("user_id", RxSPTool.getString(OrderListActivity.this, "user_id"));
        mPresenter.getOrderGoodsIsAddCart(map, orderId);
    }

    @Override
    public void showMessage(String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void cancelOrderStateShow(CancelOrderStateBean bean, int pos) {
        // On success only the one row changes: its "state" is overwritten with the value the
        // server returns, and the adapter redraws. The list is not reloaded, so the scroll
        // position and the loaded pages stay as they are. The row is found by the cancelled
        // order id, since the list may have been reloaded before the reply arrives.
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.cancel_order_success));
            try {
                for (int i = 0; i < array.length(); i++) {
                    if (cancelOrderId.equals(array.optJSONObject(i).optString("id"))) {
                        array.optJSONObject(i).put("state", bean.getData().getState());
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A JSON failure is only printed. The success toast has already appeared, but the
                // row keeps its old state.
                e.printStackTrace();
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void deleteOrderShow(DeleteOrderBean bean) {
        // A deleted order is cleared by reloading from page 1 rather than by removing it from
        // array.
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.order_delet_success));
            pageIndex = 1;
            getData();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void updateOrderAddressShow(ResponseBody entity) {
        // The body is read into a string once and parsed as JSON. An I/O or parse failure is only
        // printed, and no toast appears.
        try {
            String string = entity.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                updateInfo = jsonObject.optJSONObject("data");
                // When data contains a non-null tip_info with is_tip_msg equal to 1, a
                // confirmation popup built from that tip is shown. In every other success case
                // only the success toast appears.
                if (jsonObject.optJSONObject("data").has("tip_info") && jsonObject.optJSONObject("data").optJSONObject("tip_info") != null) {
                    updateInfo = jsonObject.optJSONObject("data").optJSONObject("tip_info");
                    if (updateInfo.optInt("is_tip_msg") == 1) {
                        // Anchored at tvAll because the popup fills the screen. The row used is
                        // selectPos.
                        initPop(tvAll, selectPos, 3);
                    } else {
                        RxToast.showToast(getResources().getString(R.string.change_success));
                    }
                } else {
                    RxToast.showToast(getResources().getString(R.string.change_success));
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every caller passes exactly one true flag, so exactly one tab appears selected.
     */
    private void viewShow(boolean isAll, boolean isWaitePay, boolean isWaitePush, boolean isReceive, boolean isOrderComplete) {
        viewShow2(isAll, tvAll, viewAll);
        viewShow2(isWaitePay, tvWaitePay, viewWaitePay);
        viewShow2(isWaitePush, tvWaitePush, viewWaitePush);
        viewShow2(isReceive, tvReceive, viewReceive);
        viewShow2(isOrderComplete, tvOrderComplete, viewOrderComplete);
    }

    /**
     * The selected label is drawn at 14sp with its underline visible. Unselected labels are 12sp
     * with the underline INVISIBLE, so it keeps its space and the header does not shift.
     */
    private void viewShow2(boolean isSelected, TextView textView, View view) {
        if (isSelected) {
            textView.setTextColor(getResources().getColor(R.color.color_01));
            textView.setTextSize(14);
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_01));
            textView.setTextSize(12);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps each tab to a filter: ll_all to -1, ll_waite_pay to 0, ll_waite_push to 1, ll_receive
     * to 2 and ll_order_complete to 3. Any tab tap then restarts from page 1 at the top of the
     * list.
     */
    @OnClick({R.id.ll_all, R.id.ll_waite_pay, R.id.ll_waite_push, R.id.ll_receive, R.id.ll_order_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                state = -1;
                viewShow(true, false, false, false, false);
                break;
            case R.id.ll_waite_pay:
                state = 0;
                viewShow(false, true, false, false, false);
                break;
            case R.id.ll_waite_push:
                state = 1;
                viewShow(false, false, true, false, false);
                break;
            case R.id.ll_receive:
                state = 2;
                viewShow(false, false, false, true, false);
                break;
            case R.id.ll_order_complete:
                state = 3;
                viewShow(false, false, false, false, true);
                break;
        }
        pageIndex = 1;
        sv.scrollTo(0, 0);
        getData();
    }

    @Override
    public void pagingOrderV2Show(ResponseBody entity) {
        // Both indicators are stopped first, so the spinner ends even when the reply reports an
        // error or fails to parse.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String string = entity.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                // Page 1 starts a new array and scrolls to the top. Later pages are appended to
                // the array already held.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // A full page means more may follow. For example, with 45 orders the pages
                    // hold 20, 20 and 5 rows, and load-more turns off after the third. An empty
                    // page leaves the setting unchanged.
                    if (jsonArray.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        array.put(jsonArray.get(i));
                    }
                }
                // When no rows have been loaded at all, the refresh layout is hidden and the
                // no-data view is shown instead.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter over the same array is built after every successful page, and
                    // all the row callbacks below are attached again to it.
                    adapter = new OrderListAdapter(OrderListActivity.this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();
                    adapter.setOnClickListener(new OrderListAdapter.OnClickListener() {
                        @Override
                        public void cancelClick(View view, int pos) {
                            // Records the row so that a later address-update tip can refer to it,
                            // then asks for confirmation. The cancel request is sent from the
                            // popup's right button.
                            selectPos = pos;
                            // 取消订单
                            initPop(view, pos, 1);
                        }

                        @Override
                        public void payClick(int pos) {
                            // Stores the row's id and flags for the web view. The URL uses the
                            // row's own pay_method, not the field payType.
                            oid = array.optJSONObject(pos).optString("id");
                            deliveryGoodsType = array.optJSONObject(pos).optInt("delivery_goods_type");
                            if (array.optJSONObject(pos).optInt("is_ccl_order") == 0) {
                                isCCl = false;
                            } else {
                                isCCl = true;
                            }
                            String payType = array.optJSONObject(pos).optString("pay_method");
                            String stringUrl = String.format(HostBean.getPayUrl(), oid, payType);
                            WebViewActivity.getDefault(OrderListActivity.this, stringUrl, oid, isCCl, deliveryGoodsType);
                        }

                        @Override
                        public void deleteClick(View view, int pos) {
                            // 删除订单
                            initPop(view, pos, 2);
                        }

                        @Override
                        public void editAddressClick(int pos) {
                            oid = array.optJSONObject(pos).optString("id");
                            selectPos = pos;
                            deliveryGoodsType = array.optJSONObject(pos).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, AddressManagerNewActivity.class);
                            intent.putExtra("isFromOrder", true);
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void copyClick(String contens) {
                            cmb.setText(contens);
                            RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
                        }

                        @Override
                        public void makeSureClick(View view, int pos) {
                            //确认收货
                            oid = array.optJSONObject(pos).optString("id");
                            deliveryGoodsType = array.optJSONObject(pos).optInt("delivery_goods_type");
                            initPop(view);
                        }

                        @Override
                        public void allClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, OrderDetailActivity.class);
                            intent.putExtra("oid", array.optJSONObject(pos).optString("id"));
                            startActivity(intent);
                        }

                        @Override
                        public void againClick(int pos) {
                            // 再次购买
                            getOrderGoodsIsAddCart(array.optJSONObject(pos).optString("id"));
                        }

                        @Override
                        public void orderSaleClick(int pos) {
                            //申请售后
                            oid = array.optJSONObject(pos).optString("id");
                            deliveryGoodsType = array.optJSONObject(pos).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, OrderSaleApplyActivity.class);
                            intent.putExtra("orderId", oid);
                            startActivityForResult(intent, 10001);
                        }

                        @Override
                        public void orderSaleDetailClick(int pos) {
                            //申请售后详情
                            String proFileId = array.optJSONObject(pos).optString("sales_after_id");
                            OrderSaleDetailActivity.getDef(OrderListActivity.this, proFileId);
                        }

                        @Override
                        public void payJiYunClick(View view, int pos) {
                            oid = array.optJSONObject(pos).optString("id");
                            deliveryGoodsType = array.optJSONObject(pos).optInt("delivery_goods_type");
                            if (array.optJSONObject(pos).optInt("is_ccl_order") == 0) {
                                isCCl = false;
                            } else {
                                isCCl = true;
                            }
                            initPayJiYunFee(view, oid, array.optJSONObject(pos).optString("delivery_fee_jy"));
                        }

                        @Override
                        public void onSignClick(View view, int pos) {
                            oid = array.optJSONObject(pos).optString("id");
                            initPop(view, oid);
                        }

                        @Override
                        public void editDeliveAddressClick(int pos) {
                            oid = array.optJSONObject(pos).optString("id");
                            selectPos = pos;
                            deliveryGoodsType = array.optJSONObject(pos).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, OrderDeliveryEditAddressActivity.class);
                            intent.putExtra("isFromOrder", true);
                            intent.putExtra("orderId", oid);
                            startActivityForResult(intent, 1000);
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // Any non-zero errorCode shows the server's errorInfo and leaves the current rows
                // untouched.
                RxToast.showToast(jsonObject.optString("errorInfo"));
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
        }
    }


    @Override
    public void buyOrderGoodsListShow(ResponseBody entity) {
        try {
            String string = entity.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                Intent intent = new Intent();
                intent.setClass(OrderListActivity.this, MyCartActivity.class);
                intent.putExtra("isFromOrder", true);
                startActivity(intent);
                RxToast.showToast(getResources().getString(R.string.added_cart_success));
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderGoodsIsAddCartShow(ResponseBody entity, String orderId) {
        try {
            String string = entity.string();
            Log.e("=================22>>>", string);
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                if (jsonObject1.optInt("is_add_cart") == 0) {
                    // 再次购买
                    againBuy(orderId);
                } else if (jsonObject1.optInt("is_add_cart") == 1) {
                    // 商品已下架
                    showDialog(orderId);
                } else if (jsonObject1.optInt("is_add_cart") == 2) {
                    RxToast.showToast(jsonObject.optString("errorInfo"));
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void setSign(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(OrderListActivity.this, "user_id"));
        map.put("oid", orderId);
        mPresenter.setOrderSignAdr(map, orderId);
    }

    @Override
    public void setOrderSignAdrShow(ResponseBody entity, String orderId) {
        try {
            String string = entity.string();
            Log.e("=================22>>>", string);
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                for (int i = 0; i < array.length(); i++) {
                    if (array.optJSONObject(i).optString("id").equals(orderId)) {
                        array.optJSONObject(i).put("is_set_sign_adr_order", 2);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog that cannot be dismissed with the back key. Its positive button re-adds the order's
     * goods through againBuy, and its negative listener does nothing itself.
     */
    private void showDialog(String orderId) {
        new MyDialog(this).setCancelable(false).setMessage(getResources().getString(R.string.order_sale_out_add_cart))
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 再次购买
                        againBuy(orderId);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white).builder().show();
    }

    /**
     * Full-screen confirmation popup. Type 1 confirms a cancel, type 2 a delete, and type 3 shows
     * the server tip held in updateInfo. The right button performs the action, the left button
     * acts only for type 3, and tapping the ll_all backdrop closes it.
     */
    private void initPop(View view, int pos, int type) {
        View inflate = View.inflate(this, R.layout.view_person_pop_new, null);
        // Sized MATCH_PARENT so the ll_all backdrop covers the whole screen. The popup is
        // focusable and ignores touches outside its window.
        PopupWindow mShowPopWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = inflate.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = inflate.findViewById(R.id.ll_dialog);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_left = inflate.findViewById(R.id.tv_left);
        TextView tv_right = inflate.findViewById(R.id.tv_right);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        if (type == 1) {
            tv_title.setText(getResources().getString(R.string.kind_reminder));
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(getResources().getString(R.string.cancel_order_tip));
        } else if (type == 2) {
            tv_title.setText(getResources().getString(R.string.kind_reminder));
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(getResources().getString(R.string.delete_order_tip));
        } else if (type == 3) {
            // Type 3 needs updateInfo, which updateOrderAddressShow fills before it opens this
            // popup.
            tv_title.setText(updateInfo.optString("tip_title"));
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(updateInfo.optString("tip_content"));
            tv_left.setText(updateInfo.optString("tip_lbtn_name"));
            tv_right.setText(updateInfo.optString("tip_rbtn_name"));
        }
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 3 the left button chooses an address screen from the row's state.
                // States 0 and 1 open the address list, and state 2 opens the delivery-address
                // editor only when is_up_address_status is 1 and send_phone_zone is "86". Both use
                // request code 1000, and any other state just closes the popup.
                if (type == 3) {
                    if (array.optJSONObject(pos).optInt("state") == 1 || array.optJSONObject(pos).optInt("state") == 0) {   //待发货 未支付跳转地址列表
                        Intent intent = new Intent();
                        intent.setClass(OrderListActivity.this, AddressManagerNewActivity.class);
                        intent.putExtra("isFromOrder", true);
                        startActivityForResult(intent, 1000);
                    } else if (array.optJSONObject(pos).optInt("state") == 2) {   //待收货 跳转修改配送地址
                        if (array.optJSONObject(pos).optInt("is_up_address_status") == 1 && array.optJSONObject(pos).optString("send_phone_zone").equals("86")) {
                            Intent intent = new Intent();
                            intent.setClass(OrderListActivity.this, OrderDeliveryEditAddressActivity.class);
                            intent.putExtra("isFromOrder", true);
                            intent.putExtra("orderId", array.optJSONObject(pos).optString("id"));
                            startActivityForResult(intent, 1000);
                        }
                    }

                }
                mShowPopWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button cancels (type 1, passing pos through for the in-place row
                // update) or deletes (type 2) the order at pos. For type 3 it only shows the
                // success toast.
                if (type == 1) {
                    String orderId = array.optJSONObject(pos).optString("id");
                    cancelOrder(pos, orderId);
                } else if (type == 2) {
                    String orderId = array.optJSONObject(pos).optString("id");
                    deleteOrder(orderId);
                } else if (type == 3) {
                    RxToast.showToast(getResources().getString(R.string.change_success));
                }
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

    private void initPop(View view) {
        // Receipt confirmation popup. Its right button confirms receipt for the order in oid, set
        // by makeSureClick, and tapping the backdrop closes it.
        View inflate = View.inflate(this, R.layout.view_account_distory, null);
        PopupWindow mShowPopWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = inflate.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = inflate.findViewById(R.id.ll_dialog);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_left = inflate.findViewById(R.id.tv_left);
        TextView tv_right = inflate.findViewById(R.id.tv_right);
        tv_title.setText(getResources().getString(R.string.receive_goods_sure));
        tv_content.setText(getResources().getString(R.string.receive_goods_tips));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderConfirmReceipt(oid);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("id"))) {
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    String address = data.getStringExtra("address");
                    String addressDetail = data.getStringExtra("address_detail");
                    String addressId = data.getStringExtra("id");
                    String idNum = data.getStringExtra("id_num");
                    updateOrderAddress(addressId);
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            pageIndex = 1;
            sv.scrollTo(0, 0);
            getData();
        }
    }

    private void initPop(View view, String id) {
        // Confirmation popup for the sign setting. The right button sends setSign for the id
        // passed in, while the left button and the backdrop only close it.
        View inflate = View.inflate(this, R.layout.view_person_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = inflate.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = inflate.findViewById(R.id.ll_dialog);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_left = inflate.findViewById(R.id.tv_left);
        TextView tv_right = inflate.findViewById(R.id.tv_right);
        tv_content.setVisibility(View.VISIBLE);
        tv_title.setText(getResources().getString(R.string.set_sign_order));
        tv_content.setText(getResources().getString(R.string.set_sign_order_tip));
        tv_left.setText(getResources().getString(R.string.think_again));
        tv_right.setText(getResources().getString(R.string.confirm_setting));
        tv_left.setTextColor(getResources().getColor(R.color.white));
        tv_right.setTextColor(getResources().getColor(R.color.white));
        tv_right.setBackgroundResource(R.drawable.shape_round_2_14);
        tv_left.setBackgroundResource(R.drawable.shape_round_2_c1);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSign(id);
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
     * Popup for paying the delivery fee. It shows the fee text and offers three option rows that
     * set payType to "1", "4" or "5" and move the selected icon; confirming opens the pay page in
     * the web view.
     */
    private void initPayJiYunFee(View view, String orderId, String fee) {
        // Reset on every opening so a choice from an earlier popup does not carry over. The first
        // option's icon is marked to match.
        payType = "1";
        View inflate = View.inflate(this, R.layout.view_pop_pay_ji_yun, null);
        PopupWindow mShowPopWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = inflate.findViewById(R.id.ll_all);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        LinearLayout ll_dialog = inflate.findViewById(R.id.ll_dialog);
        TextView tv_price = inflate.findViewById(R.id.tv_price);
        LinearLayout ll_we_chat = inflate.findViewById(R.id.ll_we_chat);
        LinearLayout ll_alipay = inflate.findViewById(R.id.ll_alipay);
        LinearLayout ll_alipay_inter = inflate.findViewById(R.id.ll_alipay_inter);
        tv_price.setText(fee);
        ImageView iv_we_chat = inflate.findViewById(R.id.iv_we_chat);
        ImageView iv_alipay = inflate.findViewById(R.id.iv_alipay);
        ImageView iv_alipay_inter = inflate.findViewById(R.id.iv_alipay_inter);
        iv_we_chat.setImageResource(R.mipmap.ic_cart_selected_new);
        iv_alipay.setImageResource(R.mipmap.ic_cart_no_select_new);
        iv_alipay_inter.setImageResource(R.mipmap.ic_cart_no_select_new);
        ll_we_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_we_chat.setImageResource(R.mipmap.ic_cart_selected_new);
                iv_alipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                iv_alipay_inter.setImageResource(R.mipmap.ic_cart_no_select_new);
                payType = "1";
            }
        });
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_we_chat.setImageResource(R.mipmap.ic_cart_no_select_new);
                iv_alipay.setImageResource(R.mipmap.ic_cart_selected_new);
                iv_alipay_inter.setImageResource(R.mipmap.ic_cart_no_select_new);
                payType = "4";
            }
        });
        ll_alipay_inter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_we_chat.setImageResource(R.mipmap.ic_cart_no_select_new);
                iv_alipay.setImageResource(R.mipmap.ic_cart_no_select_new);
                iv_alipay_inter.setImageResource(R.mipmap.ic_cart_selected_new);
                payType = "5";
            }
        });
        // Gives ll_dialog its own click handler, so taps that land on it are consumed there and do
        // nothing.
        ll_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay template receives the order id twice and then the chosen payType. The
                // page opens with the isCCl and deliveryGoodsType stored by payJiYunClick.
                String stringUrl = String.format(HostBean.getPayJiYunUrl(), orderId, orderId, payType);
                WebViewActivity.getDefault(OrderListActivity.this, stringUrl, orderId, isCCl, deliveryGoodsType);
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
}
