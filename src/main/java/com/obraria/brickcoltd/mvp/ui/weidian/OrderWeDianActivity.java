/*
 * Shows the signed-in user's orders as a paged list filtered by a status tab, and lets the user
 * confirm receipt, change an order's delivery address, open an order's details or copy an order
 * number. Tab clicks, pull-to-refresh, load-more and returning result screens all change pageIndex
 * or state and then call getData, which hands the parameters to the presenter. The presenter
 * answers through pagingOrderWeidianShow, which rebuilds the list from the accumulated array. Row
 * actions record the chosen order id in oid first, and the confirm popup or the address-picker
 * result reads it back later, so oid must be set before those requests go out. Each reply is a
 * JSON body where errorCode 0 means success; otherwise errorInfo is toasted.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obraria.brickcoltd.di.component.DaggerOrderWeDianComponent;
import com.obraria.brickcoltd.mvp.contract.OrderWeDianContract;
import com.obraria.brickcoltd.mvp.presenter.OrderWeDianPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderWeDianActivity extends MyBaseActivity<OrderWeDianPresenter> implements OrderWeDianContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView((R.id.tv_receive))
    TextView tvReceive;
    @BindView((R.id.view_receive))
    View viewReceive;
    @BindView((R.id.ll_receive))
    LinearLayout llReceive;
    @BindView((R.id.ll_waite_push))
    LinearLayout llWaitePush;
    @BindView((R.id.tv_waite_push))
    TextView tvWaitePush;
    @BindView((R.id.view_waite_push))
    View viewWaitePush;
    @BindView((R.id.ll_waite_pay))
    LinearLayout llWaitePay;
    @BindView((R.id.tv_waite_pay))
    TextView tvWaitePay;
    @BindView((R.id.view_waite_pay))
    View viewWaitePay;
    @BindView((R.id.ll_order_complete))
    LinearLayout llOrderComplete;
    @BindView((R.id.tv_order_complete))
    TextView tvOrderComplete;
    @BindView((R.id.tv_all))
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView((R.id.view_order_complete))
    View viewOrderComplete;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;//搜索
    /**
     * Obtained in initData and used by the adapter's copy callback to put an order number on the
     * system clipboard.
     */
    private ClipboardManager cmb;

    /**
     * Page number sent to the server, starting at 1. Load-more increments it, while a refresh, tab
     * change, receipt confirmation or reload result resets it to 1, which also tells
     * pagingOrderWeidianShow to discard the old rows.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; a reply holding exactly this many rows is taken to mean more pages
     * may exist.
     */
    private int pageSize = 20;
    private int state = -1;//0待付款，1待发货，2已发货，3已完成，-1全部
    private OrderListWeDianAdapter adapter;
    /**
     * All rows loaded so far across pages, in display order; adapter positions index straight into
     * it.
     */
    private JSONArray array = new JSONArray();
    /**
     * Id of the order the user last acted on, set by the adapter's confirm and edit-address
     * callbacks and read later by the confirm popup and updateOrderAddress.
     */
    private String oid = "";
    /**
     * Sent as the keyword field; nothing in this activity reassigns it, and searching is started
     * from llSearch by opening the search-history screen instead.
     */
    private String keyWord = "";//搜索用

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide graph and this view, then injects mPresenter;
        // getData dereferences mPresenter, so this injection must have run first.
        DaggerOrderWeDianComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_we_dian;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores false under isInitBar in this activity's own intent, then applies the immersive
        // status bar here with dark status-bar text.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getResources().getString(R.string.my_we_dian_order));
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The caller picks the starting tab through the state extra, and without it the All tab
        // (-1) is used. For example, state 2 selects the fourth tab, tvReceive.
        state = getIntent().getIntExtra("state", -1);
        switch (state) {
            case -1:
                viewShow(true, false, false, false, false);
                break;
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

        // Requests the first page for the starting tab.
        getData();

        // Load-more asks for the next page; the reply is appended because pageIndex is no longer
        // 1.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }
        });
        // Pull-to-refresh goes back to page 1 so the reply replaces the whole list.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });

        //搜索点击
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(OrderWeDianActivity.this, OrderListWeiDianSearchHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    //获取数据
    private void getData() {
        // Collects the current page, page size, tab state and keyword plus the stored user id into
        // form fields; is_sales_after is always sent as 0. The reply comes back through
        // pagingOrderWeidianShow.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("state", String.valueOf(state));
        map.put("is_sales_after", "0");
        map.put("keyword", keyWord);
        mPresenter.pagingOrderWeidian(map);
    }

    //更换订单地址
    private void updateOrderAddress(String id) {
        // Pairs the field oid, saved when editAddressClick opened the address picker, with the
        // address id the picker returned.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(OrderWeDianActivity.this, "user_id"));
        map.put("order_id", oid);
        map.put("address_id", id);

        mPresenter.updateOrderAddressWeidian(map);
    }

    //返回进入标记清零
    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the isInitBar reset and status-bar setup each time the screen returns to the
        // front, for example after the detail or address screens close.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    //确认收货请求
    private void setOrderConfirmReceipt(String oid) {
        // The parameter oid shadows the field; the popup passes in the field's current value.
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.setOrderConfirmReceiptWeidian(map);
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    //tab改变
    private void viewShow(boolean select1, boolean select2, boolean select3, boolean select4, boolean select5) {
        // Argument order follows the tabs all, pending payment, pending shipment, shipped,
        // completed, so state k maps to argument k+2; callers pass exactly one true to highlight a
        // single tab.
        viewShow2(select1, tvAll, viewAll);
        viewShow2(select2, tvWaitePay, viewWaitePay);
        viewShow2(select3, tvWaitePush, viewWaitePush);
        viewShow2(select4, tvReceive, viewReceive);
        viewShow2(select5, tvOrderComplete, viewOrderComplete);
    }

    //tab切换特效
    private void viewShow2(boolean select, TextView textView, View view) {
        // The selected tab gets 16-size text and a visible indicator view, the others 14-size
        // text; INVISIBLE rather than GONE keeps the indicator's space so tab widths don't shift.
        if (select) {
            textView.setTextColor(getResources().getColor(R.color.color_01));
            textView.setTextSize(16);
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_01));
            textView.setTextSize(14);
            view.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.ll_all, R.id.ll_waite_pay, R.id.ll_waite_push, R.id.ll_receive, R.id.ll_order_complete})
    public void onClick(View v) {
        // Each tab writes its state code and highlight, then the shared tail restarts at page 1
        // and scrolls to the top before fetching.
        switch (v.getId()) {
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

    //确认收货弹窗
    private void initPop(View view) {
        // Builds a full-screen popup (MATCH_PARENT in both dimensions) from
        // view_account_distory, focusable so it takes input while open.
        View popView = View.inflate(this, R.layout.view_account_distory, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        // These locals shadow the activity's fields of the same names and refer to the popup's own
        // views.
        LinearLayout llAll = (LinearLayout) popView.findViewById(R.id.ll_all);
        LinearLayout llDialog = (LinearLayout) popView.findViewById(R.id.ll_dialog);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) popView.findViewById(R.id.tv_content);
        TextView tvLeft = (TextView) popView.findViewById(R.id.tv_left);
        TextView tvRight = (TextView) popView.findViewById(R.id.tv_right);

        tvTitle.setText(getResources().getString(R.string.receive_goods_sure));
        tvContent.setText(getResources().getString(R.string.receive_goods_tips));
        tvRight.setVisibility(View.VISIBLE);


        // Confirming sends the receipt request for the order saved in oid by makeSureClick, then
        // closes the popup.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOrderConfirmReceipt(oid);
                mShowPopWindow.dismiss();
            }
        });

        // Tapping the popup's root area dismisses it without sending any request.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        // Shown at the bottom of the window that holds the tapped row view.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code editAddressClick uses; only a result carrying a non-empty id
        // triggers the address change.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                String address_detail = data.getStringExtra("address_detail");
                String id = data.getStringExtra("id");
                String id_num = data.getStringExtra("id_num");
                updateOrderAddress(id);
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            // A 10001 result reloads the list from page 1 at the top.
            pageIndex = 1;
            sv.scrollTo(0, 0);
            getData();
        }
    }

    //获取订单列表
    @Override
    public void pagingOrderWeidianShow(ResponseBody responseBody) {
        // Both spinners stop first, so they end even when the reply is an error or fails to parse.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            // An OkHttp body can be read only once, so its text is taken here and then parsed from
            // the string.
            String datas = responseBody.string();
            JSONObject object = new JSONObject(datas);
            if (object.optInt("errorCode") == 0) {
                // Page 1 means a fresh list, so earlier rows are dropped before appending.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }

                JSONObject data = object.optJSONObject("data");
                JSONArray array2 = data.optJSONArray("dataList");
                // An empty or missing dataList appends nothing and leaves the load-more setting as
                // it was. For example, with pageSize 20, a page of 20 rows enables load-more and a
                // page of 7 disables it.
                if (array2 != null && array2.length() > 0) {
                    if (array2.length() == pageSize) {
                        //满一页时才开启加载更多
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }

                    for (int i = 0; i < array2.length(); i++) {
                        array.put(array2.get(i));
                    }
                }

                // The no-data view shows only when no rows exist across all loaded pages.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);

                    // A new adapter over the whole array is set on every successful reply, and its
                    // click listener is attached again.
                    adapter = new OrderListWeDianAdapter(OrderWeDianActivity.this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();


                    adapter.setOnClickListener(new OrderListWeDianAdapter.OnClickListener() {
                        @Override
                        public void editDeliveAddressClick(int position) {

                        }

                        @Override
                        public void cancelClick(View v, int position) {

                        }

                        @Override
                        public void payClick(int position) {
                        }

                        @Override
                        public void makeSureClick(View v, int position) {
                            // Remembers the order before showing the confirm popup, whose button
                            // reads oid.
                            oid = array.optJSONObject(position).optString("id");
                            initPop(v);
                        }

                        @Override
                        public void deleteClick(View view, int position) {

                        }

                        @Override
                        public void allClick(int position) {
                            // Opens the detail screen with the tapped order's id passed as the oid
                            // extra.
                            Intent intent = new Intent();
                            intent.setClass(OrderWeDianActivity.this, OrderWeDianDetailActivity.class);
                            intent.putExtra("oid", array.optJSONObject(position).optString("id"));
                            startActivity(intent);
                        }

                        @Override
                        public void againClick(int position) {

                        }

                        @Override
                        public void orderSaleClick(int position) {

                        }

                        @Override
                        public void orderSaleDetailClick(int position) {

                        }

                        @Override
                        public void editAddressClick(int position) {
                            // oid is saved before leaving, because the picked address comes back
                            // in onActivityResult without the order id.
                            oid = array.optJSONObject(position).optString("id");
                            Intent intent = new Intent();
                            intent.setClass(OrderWeDianActivity.this, AddressManagerNewActivity.class);
                            intent.putExtra("isFromOrder", true);
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void copyClick(String content) {
                            // Puts the order number passed from the row onto the clipboard.
                            cmb.setText(content);
                            RxToast.showToast(OrderWeDianActivity.this.getResources().getString(R.string.order_num_copy_success));
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero errorCode shows the server's errorInfo and leaves the current list
                // unchanged.
                RxToast.showToast(object.optString("errorInfo"));
                onPageLoadFailed();
            }
        } catch (JSONException | IOException e) {
            // Parse and read failures are only logged; a failed page is requested again next time.
            e.printStackTrace();
            onPageLoadFailed();
        }
    }

    private void onPageLoadFailed() {
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    //更换地址结果
    @Override
    public void updateOrderAddressWeidianShow(ResponseBody responseBody) {
        // Only a toast reports the outcome; the list is not reloaded after an address change.
        try {
            String datas = responseBody.string();
            JSONObject object = new JSONObject(datas);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast(OrderWeDianActivity.this.getResources().getString(R.string.change_success));
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    //确认收货
    @Override
    public void setOrderConfirmReceiptWeidianShow(ResponseBody responseBody) {
        try {
            String datas = responseBody.string();
            JSONObject object = new JSONObject(datas);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast(OrderWeDianActivity.this.getResources().getString(R.string.make_sure_receive_success));
                // After a confirmed receipt the list reloads from page 1 so the order's new status
                // shows.
                pageIndex = 1;
                getData();
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

}
