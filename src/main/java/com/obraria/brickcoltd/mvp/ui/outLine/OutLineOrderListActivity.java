/*
 * Shows a paged list of orders filtered by a status tab and lets the user act on each order.
 * initData reads the starting status from the intent, highlights that tab and loads page 1. Tab
 * clicks, pull-to-refresh and load-more change state or pageIndex and call getData, which sends
 * the query through the presenter. pagingOrderOShopShow adds each response page to the shared
 * array, rebuilds the adapter and wires the row callbacks. Those callbacks record the chosen order
 * in oid and deliveryGoodsType, then open screens or confirmation popups. The presenter's replies
 * come back through the other Show callbacks, which reload page 1 or patch one row of the array.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOutLineOrderListComponent;
import com.obraria.brickcoltd.mvp.contract.OutLineOrderListContract;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.presenter.OutLineOrderListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDeliveryEditAddressActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleApplyActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleDetailActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutLineOrderListActivity extends MyBaseActivity<OutLineOrderListPresenter> implements OutLineOrderListContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;

    @BindView(R.id.tv_waite_pay)
    TextView tvWaitePay;
    @BindView(R.id.view_waite_pay)
    View viewWaitePay;
    @BindView(R.id.ll_waite_pay)
    LinearLayout llWaitePay;

    @BindView(R.id.tv_waite_push)
    TextView tvWaitePush;
    @BindView(R.id.view_waite_push)
    View viewWaitePush;
    @BindView(R.id.ll_waite_push)
    LinearLayout llWaitePush;

    @BindView(R.id.tv_driving)
    TextView tvDriving;
    @BindView(R.id.view_driving)
    View viewDriving;
    @BindView(R.id.ll_driving)
    LinearLayout llDriving;

    @BindView(R.id.tv_wait_up)
    TextView tvWaitUp;
    @BindView(R.id.view_wait_up)
    View viewWaitUp;
    @BindView(R.id.ll_wait_up)
    LinearLayout llWaitUp;

    @BindView(R.id.tv_order_complete)
    TextView tvOrderComplete;
    @BindView(R.id.view_order_complete)
    View viewOrderComplete;
    @BindView(R.id.ll_order_complete)
    LinearLayout llOrderComplete;

    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;

    /**
     * Status filter sent as the "state" query value: -1 is the all tab and 0 to 4 match the five
     * other tabs in layout order, so tapping the third tab sets 1.
     */
    private int state = -1;
    /**
     * One-based page number. Load-more increments it. Refresh, tab changes, a successful delete
     * and a confirmed receipt reset it to 1, which makes the next response replace the list
     * instead of adding to it.
     */
    private int pageIndex = 1;
    /**
     * Page length sent to the server and also used to decide whether load-more stays on: a page of
     * exactly this many rows suggests more may follow.
     */
    private int pageSize = 20;
    /**
     * Rows from every page loaded so far, in display order. Every row index the adapter reports,
     * and every index passed through cancel, is a position in this array.
     */
    private JSONArray array = new JSONArray();
    private OutLineOrderListAdapter adapter;
    private ClipboardManager cmb;
    /**
     * Id of the order the user last acted on. The receipt confirmation popup reads this field, not
     * a parameter, so makeSureClick must set it before that popup opens.
     */
    private String oid = "";
    private String cancelOrderId = "";
    /**
     * True when the last paid row had a non-zero is_ccl_order. It is passed to the payment web
     * view.
     */
    private boolean isCCl = false;
    /**
     * delivery_goods_type of the last row acted on. It is stored together with oid in every row
     * action that needs it.
     */
    private int deliveryGoodsType = 0;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, which fills the
        // mPresenter that getData and the action helpers call.
        DaggerOutLineOrderListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so dark status bar icons are restored after
        // returning from the screens this activity opens.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_out_line_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.shop_pick_yuyue));
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Values outside -1 to 4 match no case below, so no tab is highlighted, but the value is
        // still sent unchanged as the state filter.
        state = getIntent().getIntExtra("state", -1);
        switch (state) {
            case -1:
                viewShow(true, false, false, false, false, false);
                break;
            case 0:
                viewShow(false, true, false, false, false, false);
                break;
            case 1:
                viewShow(false, false, true, false, false, false);
                break;
            case 2:
                viewShow(false, false, false, true, false, false);
                break;
            case 3:
                viewShow(false, false, false, false, true, false);
                break;
            case 4:
                viewShow(false, false, false, false, false, true);
                break;
        }
        // The first load runs before the refresh listeners are attached, with pageIndex still 1,
        // so its response starts a fresh array.
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page. Because pageIndex is no longer 1, pagingOrderOShopShow
                // adds the result after the rows already held.
                pageIndex = pageIndex + 1;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the whole array instead of
                // adding to it.
                pageIndex = 1;
                getData();
            }
        });
    }

    /**
     * 获取列表
     */
    private void getData() {
        // user_id comes from shared preferences under the key "user_id". state is sent as-is,
        // including -1 for the all tab.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("state", String.valueOf(state));
        mPresenter.pagingOrderOShop(map);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int i, String oid) {
        // The row index i goes to the presenter with the request and comes back in
        // cancelOrderStateShow; the order id is kept so that only that order's row is patched.
        cancelOrderId = oid;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", oid);
        mPresenter.cancelOrderState(map, i);
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String oid) {
        // Only the order id and user are sent. The list is refreshed in deleteOrderShow once the
        // server answers.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("oid", oid);
        mPresenter.deleteOrder(map);
    }

    /**
     * 确认收货
     */
    private void setOrderConfirmReceipt(String oid) {
        // The oid passed here comes from the field set by makeSureClick.
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.setOrderConfirmReceipt(map);
    }

    /**
     * Each tab sets its state and highlight. The shared tail below then resets paging and scrolls
     * to the top, so the new response replaces the previous tab's rows.
     */
    @OnClick({R.id.ll_all, R.id.ll_waite_pay, R.id.ll_waite_push, R.id.ll_driving, R.id.ll_wait_up, R.id.ll_order_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                state = -1;
                viewShow(true, false, false, false, false, false);
                break;
            case R.id.ll_waite_pay:
                state = 0;
                viewShow(false, true, false, false, false, false);
                break;
            case R.id.ll_waite_push:
                state = 1;
                viewShow(false, false, true, false, false, false);
                break;
            case R.id.ll_driving:
                state = 2;
                viewShow(false, false, false, true, false, false);
                break;
            case R.id.ll_wait_up:
                state = 3;
                viewShow(false, false, false, false, true, false);
                break;
            case R.id.ll_order_complete:
                state = 4;
                viewShow(false, false, false, false, false, true);
                break;
        }
        pageIndex = 1;
        sv.scrollTo(0, 0);
        getData();
    }

    @Override
    public void pagingOrderOShopShow(ResponseBody t) {
        // Both indicators are stopped whichever gesture started the request, and before parsing,
        // so they also stop on error replies and parse failures.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String s = t.string();
            JSONObject object = new JSONObject(s);
            if (object.optInt("errorCode") == 0) {
                // A page-1 response discards everything held. For example, a refresh after three
                // pages of 20 drops all 60 rows before adding the fresh 20.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray data = object.optJSONObject("data").optJSONArray("dataList");
                if (data != null && data.length() > 0) {
                    // With pageSize 20, a page of 20 rows keeps load-more on and a page of 7 turns
                    // it off. An empty or missing page skips this step and leaves the setting
                    // unchanged.
                    if (data.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < data.length(); i++) {
                        array.put(data.get(i));
                    }
                }
                // The check uses the accumulated array, so an empty later page keeps the earlier
                // rows on screen. The no-data view appears only when nothing at all has been
                // loaded.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is built over the whole array after every page, so the
                    // listener below must be attached again each time.
                    adapter = new OutLineOrderListAdapter(this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();
                    adapter.setOnClickListener(new OutLineOrderListAdapter.OnClickListener() {
                        @Override
                        public void allClick(int i) {
                            Intent intent = new Intent();
                            intent.setClass(OutLineOrderListActivity.this, OutLineOrderDetailActivity.class);
                            // Rows are read by position at click time, so a row index always
                            // refers to the array as it is now.
                            intent.putExtra("oid", array.optJSONObject(i).optString("id"));
                            startActivity(intent);
                        }

                        @Override
                        public void cancelClick(View v, int i) {
                            initPop(v, i, 1);
                        }

                        @Override
                        public void deleteClick(View v, int i) {
                            initPop(v, i, 2);
                        }

                        @Override
                        public void orderSaleClick(int i) {
                            // The order id and delivery type are kept in fields before the
                            // after-sale form opens with request code 10001.
                            oid = array.optJSONObject(i).optString("id");
                            deliveryGoodsType = array.optJSONObject(i).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            intent.setClass(OutLineOrderListActivity.this, OrderSaleApplyActivity.class);
                            intent.putExtra("orderId", oid);
                            startActivityForResult(intent, 10001);
                        }

                        @Override
                        public void orderSaleDetailClick(int i) {
                            String sId = array.optJSONObject(i).optString("sales_after_id");
                            OrderSaleDetailActivity.getDef(OutLineOrderListActivity.this, sId);
                        }

                        @Override
                        public void makeSureClick(View v,int i) {
                            // These fields are filled first because the receipt popup's confirm
                            // button later reads oid from the field.
                            oid = array.optJSONObject(i).optString("id");
                            deliveryGoodsType = array.optJSONObject(i).optInt("delivery_goods_type");
                            initPop(v);
                        }

                        @Override
                        public void payClick(int i) {
                            oid = array.optJSONObject(i).optString("id");
                            deliveryGoodsType = array.optJSONObject(i).optInt("delivery_goods_type");
                            // Only a 0 counts as not is_ccl_order. A missing key also reads as 0,
                            // and any other number sets isCCl to true.
                            if (array.optJSONObject(i).optInt("is_ccl_order") == 0) {
                                isCCl = false;
                            } else {
                                isCCl = true;
                            }
                            String payMethod = array.optJSONObject(i).optString("pay_method");
                            // The pay URL template is filled with the order id first and the pay
                            // method second, in that argument order.
                            String str = String.format(HostBean.getPayUrl(), oid, payMethod);
                            WebViewActivity.getDefault(OutLineOrderListActivity.this, str, oid, isCCl, deliveryGoodsType);
                        }

                        @Override
                        public void editAddressClick(int i) {
                            oid = array.optJSONObject(i).optString("id");
                            deliveryGoodsType = array.optJSONObject(i).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            intent.setClass(OutLineOrderListActivity.this, AddressManagerNewActivity.class);
                            intent.putExtra("isFromOrder", true);
                            // Address selection is opened with request code 1000 after the order
                            // being edited has been stored in oid.
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void editDeliveAddressClick(int i) {
                            oid = array.optJSONObject(i).optString("id");
                            deliveryGoodsType = array.optJSONObject(i).optInt("delivery_goods_type");
                            Intent intent = new Intent();
                            intent.setClass(OutLineOrderListActivity.this, OrderDeliveryEditAddressActivity.class);
                            intent.putExtra("isFromOrder", true);
                            intent.putExtra("orderId", oid);
                            startActivity(intent);
                        }

                        @Override
                        public void copyClick(String str) {
                            // Copies the text the adapter passes in and confirms it with a toast.
                            cmb.setText(str);
                            RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
                        }
                    });
                } else {
                    // An empty list hides the refresh layout, which also hides its pull gestures,
                    // and shows the no-data view instead.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // On a non-zero errorCode the server's errorInfo is shown, the array, adapter
                // and load-more setting stay as they were and a load-more page number is stepped
                // back.
                RxToast.showToast(object.optString("errorInfo"));
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
            }
        } catch (JSONException | IOException e) {
            // A body that cannot be read or parsed is logged, so the screen keeps its previous
            // content; a load-more page number is stepped back.
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
        }
    }

    @Override
    public void deleteOrderShow(DeleteOrderBean t) {
        // After a delete the list reloads from page 1 rather than removing the row locally, so
        // positions in array stay in line with the server.
        if (t.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.order_delet_success));
            pageIndex = 1;
            getData();
        } else {
            RxToast.showToast(t.getErrorInfo());
        }
    }

    @Override
    public void cancelOrderStateShow(CancelOrderStateBean bean, int i) {
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.cancel_order_success));
            try {
                // A cancel changes only this row's "state" to the value the server returns and
                // redraws the adapter, with no reload. Other rows and the paging are untouched.
                // The row is found by the cancelled order id, since the list may have been
                // reloaded before the reply arrives.
                for (int j = 0; j < array.length(); j++) {
                    if (cancelOrderId.equals(array.optJSONObject(j).optString("id"))) {
                        array.optJSONObject(j).put("state", bean.getData().getState());
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean bean) {
        // Confirming receipt reloads page 1 so the order can move to its new status or leave the
        // current tab.
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
            pageIndex = 1;
            getData();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent fails here instead of being passed on to start an activity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Each argument belongs to one tab, in layout order. Every call here passes exactly one true,
     * so exactly one tab is highlighted.
     */
    private void viewShow(boolean isAll, boolean isPay, boolean isPush, boolean isSend, boolean isUp, boolean isComplete) {
        viewShow2(isAll, tvAll, viewAll);
        viewShow2(isPay, tvWaitePay, viewWaitePay);
        viewShow2(isPush, tvWaitePush, viewWaitePush);
        viewShow2(isSend, tvDriving, viewDriving);
        viewShow2(isUp, tvWaitUp, viewWaitUp);
        viewShow2(isComplete, tvOrderComplete, viewOrderComplete);
    }

    /**
     * Both branches set the same colour, so only the size (16 against 14) and the indicator show
     * the selected tab. INVISIBLE keeps the indicator's space, so the tab row does not shift.
     */
    private void viewShow2(boolean is, TextView textView, View view) {
        if (is) {
            textView.setTextColor(getResources().getColor(R.color.color_01));
            textView.setTextSize(16f);
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_01));
            textView.setTextSize(14f);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 取消或删除订单
     * 传入值:1.取消 2.删除
     */
    private void initPop(View v, int finalI, int type) {
        // Type 1 asks to cancel and type 2 asks to delete. Any other type shows the popup with its
        // layout's default text, and the right button then only dismisses it. The MATCH_PARENT sizes make
        // the popup fill the screen, and the focusable flag lets it take input.
        View popView = View.inflate(this, R.layout.view_person_pop_new, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = popView.findViewById(R.id.ll_all);
        LinearLayout llDialog = popView.findViewById(R.id.ll_dialog);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        TextView tvContent = popView.findViewById(R.id.tv_content);
        TextView left_tv = popView.findViewById(R.id.tv_left);
        TextView right_tv = popView.findViewById(R.id.tv_right);
        if (type == 1) {
            tvTitle.setText(getResources().getString(R.string.kind_reminder));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getResources().getString(R.string.cancel_order_tip));
        } else if (type == 2) {
            tvTitle.setText(getResources().getString(R.string.kind_reminder));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(getResources().getString(R.string.delete_order_tip));
        }
        left_tv.setVisibility(View.VISIBLE);
        right_tv.setVisibility(View.VISIBLE);
        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // The id is read from array when the user confirms, using the index captured
                    // when the popup opened.
                    String oid = array.optJSONObject(finalI).optString("id");
                    cancelOrder(finalI, oid);
                } else if (type == 2) {
                    String oid = array.optJSONObject(finalI).optString("id");
                    deleteOrder(oid);
                }
                // The popup closes right after the request is sent. The result arrives later
                // through cancelOrderStateShow or deleteOrderShow.
                mShowPopWindow.dismiss();
            }
        });
        // The full-screen outer layout acts as the backdrop, so tapping outside the dialog area
        // dismisses the popup.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receipt confirmation popup built from the view_account_distory layout. Only the right button
     * gets an action here, and it uses the oid field, not a row index. Tapping the backdrop
     * dismisses the popup without sending anything.
     */
    private void initPop(View v) {
        View popView = View.inflate(this, R.layout.view_account_distory, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = popView.findViewById(R.id.ll_all);
        LinearLayout llDialog = popView.findViewById(R.id.ll_dialog);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        TextView tvContent = popView.findViewById(R.id.tv_content);
        TextView etLeft = popView.findViewById(R.id.tv_left);
        TextView etRight = popView.findViewById(R.id.tv_right);
        tvTitle.setText(getResources().getString(R.string.receive_goods_sure));
        tvContent.setText(getResources().getString(R.string.receive_goods_tips));
        etRight.setVisibility(View.VISIBLE);
        etRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever oid holds at tap time, which is the order most recently set by a
                // row action.
                setOrderConfirmReceipt(oid);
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

}
