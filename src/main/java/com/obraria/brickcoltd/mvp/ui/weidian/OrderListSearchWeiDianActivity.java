/*
 * Lists the current user's orders that match the keyword from the "key" extra, one page at a time,
 * and lets the user confirm receipt of an order or change its delivery address. getData sends the
 * keyword, page and state to the presenter. The presenter hands the response back to
 * pagingOrderWeidianShow, which adds each page to the shared array and rebuilds the list adapter.
 * A row callback first stores the chosen order's id in oid. The receipt popup and the
 * address-change request both read oid later, so it must be set before either runs. When a receipt
 * is confirmed, the list reloads from page one.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.obraria.brickcoltd.di.component.DaggerOrderListSearchWeiDianComponent;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchWeiDianContract;
import com.obraria.brickcoltd.mvp.presenter.OrderListSearchWeiDianPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListSearchHistoryActivity;
import com.obraria.brickcoltd.mvp.ui.user.AddressManagerActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表搜索
 */
public class OrderListSearchWeiDianActivity extends MyBaseActivity<OrderListSearchWeiDianPresenter> implements OrderListSearchWeiDianContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * A new adapter is created on every successful page load, always wrapping the whole of array.
     */
    private OrderListWeDianAdapter adapter;
    /**
     * The page to request is 1-based. Refresh resets it to 1, and load-more increments it before
     * the request is sent.
     */
    private int pageIndex = 1;
    /**
     * Rows per page. A page that returns exactly this many rows (20) keeps load-more enabled.
     */
    private int pageSize = 20;
    /**
     * Order state filter sent as "state". It stays -1 when the launching intent has no "state"
     * extra.
     */
    private int state = -1;

    /**
     * All rows loaded so far, in display order. Adapter positions index straight into it, so the
     * click callbacks read their order id from here.
     */
    private JSONArray array = new JSONArray();

    /**
     * Id of the order the user last acted on, set by the row callbacks. It is read later by the
     * receipt popup and by updateOrderAddress.
     */
    private String oid = "";
    /**
     * Search keyword sent as "keyword". It is null if the intent has no "key" extra.
     */
    private String keyWord = "";

    /**
     * Used only by copyClick to put an order number on the clipboard.
     */
    private ClipboardManager cmb;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // presenter. mPresenter is not set until this runs.
        DaggerOrderListSearchWeiDianComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_list_search_wei_dian;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets "isInitBar" to false on the launching intent before applying dark status-bar text
        // through ImmersionBar.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.my_order));
        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // A missing "state" defaults to -1. The keyword is shown in the search bar and used for
        // every request this screen makes.
        state = getIntent().getIntExtra("state", -1);
        keyWord = getIntent().getStringExtra("key");
        tvSearch.setText(keyWord);
        // First load, with pageIndex at its initial value of 1.
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments first, so getData requests the next page and pagingOrderWeidianShow
                // appends it.
                pageIndex++;
                getData();
            }
        });

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes pagingOrderWeidianShow discard the accumulated rows before
                // adding the new page.
                pageIndex = 1;
                getData();
            }
        });


        // The search bar does not edit the keyword here. It opens OrderListSearchHistoryActivity
        // instead.
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderListSearchWeiDianActivity.this, OrderListSearchHistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    private void getData() {

        // Every request carries the user id from shared preferences plus the paging, state and
        // keyword values. "is_sales_after" is always "0".
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("state", String.valueOf(state));
        map.put("is_sales_after", "0");//订单 售后订单
        map.put("keyword", keyWord);//搜索关健字
        mPresenter.pagingOrderWeidian(map);

    }


    /**
     * The order id comes from oid, which editAddressClick set before opening the address manager.
     * The address id comes from the returned result.
     */
    private void updateOrderAddress(String address_id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("order_id", oid);
        map.put("address_id", address_id);
        mPresenter.updateOrderAddressWeidian(map);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the same status-bar setup each time the screen returns to the foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * This request names the order "oid", whereas the address update names it "order_id".
     */
    private void setOrderConfirmReceipt(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", id);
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
        // A null message throws here, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws here, before any navigation happens.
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
        // Binds the @BindView fields to views in the layout. initData and the callbacks depend on
        // these fields.
        ButterKnife.bind(this);
    }


    /**
     * Gives a selected label a bold color_04 style and shows its companion view. Otherwise it uses
     * a plain color_4e style and makes the companion INVISIBLE, so the view keeps its space.
     */
    private void viewShow2(boolean isSelcet, TextView tv,View v) {
        if (isSelcet) {
            tv.setTextColor(getResources().getColor(R.color.color_04));
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            v.setVisibility(View.VISIBLE);


        } else {
            tv.setTextColor(getResources().getColor(R.color.color_4e));
            tv.setTypeface(Typeface.DEFAULT);
            v.setVisibility(View.INVISIBLE);
        }


    }


    //确认收货弹框
    private void initPop(View layout) {


        // Creates a full-screen, focusable popup from view_account_distory and fills in the
        // receipt-confirmation title and message.
        View contentView = View.inflate(this, R.layout.view_account_distory, null);
        final PopupWindow mShowPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = (LinearLayout) contentView.findViewById(R.id.ll_dialog);

        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tv_left = (TextView) contentView.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) contentView.findViewById(R.id.tv_right);

        tv_title.setText(getResources().getString(R.string.receive_goods_sure));
        tv_content.setText(getResources().getString(R.string.receive_goods_tips));

        tv_right.setVisibility(View.VISIBLE);

        // Confirming sends the receipt request for the current oid and then dismisses the popup.
        // The list refreshes later, in setOrderConfirmReceiptWeidianShow.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderConfirmReceipt(oid);
                mShowPopWindow.dismiss();
            }
        });


        // The popup fills the screen, so tapping ll_all dismisses it.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });


        // The tapped row view serves only as the window anchor. The popup itself covers the whole
        // screen.
        mShowPopWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one editAddressClick uses. Only a matching result code 1000 is
        // treated as a chosen address.
        if (requestCode == 1000 && resultCode == 1000) {
            // If there is no data or the "id" is empty, nothing happens.
            if (data == null || TextUtils.isEmpty(data.getStringExtra("id"))) {
            } else {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                String address_detail = data.getStringExtra("address_detail");
                String address_id = data.getStringExtra("id");
                String id_num = data.getStringExtra("id_num");
                //更改收货地址
                updateOrderAddress(address_id);
            }

        }
        // When both codes are 10001, the list scrolls to the top and reloads from page one.
        if (requestCode == 10001 && resultCode == 10001) {

            pageIndex = 1;
            sv.scrollTo(0, 0);
            getData();
        }

    }

    @Override
    public void pagingOrderWeidianShow(ResponseBody responseBody) {
        // Both indicators are stopped first, whatever the outcome, so a failed or unparsable
        // response never leaves a spinner running.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            // optInt returns 0 when the key is missing, so a response with no errorCode follows
            // the success path.
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {

                // On page one the old rows are dropped, so a refresh replaces the list instead of
                // adding to it.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONObject object = jsonObject.optJSONObject("data");
                JSONArray arrayTemp = object.optJSONArray("dataList");
                if (arrayTemp != null && arrayTemp.length() > 0) {

                    // Load-more stays on only after a full page. For example, 20 rows enable it
                    // and 7 rows disable it. An empty page leaves the previous setting unchanged.
                    if (arrayTemp.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < arrayTemp.length(); i++) {
                        array.put(arrayTemp.get(i));
                    }
                    //list中添加数据
                }
                // Checks the accumulated total, not just this page. An empty later page therefore
                // still shows the rows already loaded.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // The adapter and its listener are rebuilt around the full array each time a
                    // page arrives.
                    adapter = new OrderListWeDianAdapter(this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();

                    adapter.setOnClickListener(new OrderListWeDianAdapter.OnClickListener() {
                        @Override
                        public void allClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(OrderListSearchWeiDianActivity.this, OrderWeDianDetailActivity.class);
                            // The detail screen receives the row's "id" as "oid".
                            intent.putExtra("oid", array.optJSONObject(position).optString("id"));
                            startActivity(intent);
                        }

                        @Override
                        public void payClick(int position) {
                        }

                        //确认收货
                        @Override
                        public void makeSureClick(View view, int position) {
                            // Store the id first, because the popup's confirm button reads oid
                            // when it is tapped.
                            oid = array.optJSONObject(position).optString("id");

                            initPop(view);

                        }

                        @Override
                        public void deleteClick(View view, int position) {

                        }

                        @Override
                        public void cancelClick(View view, int position) {


                        }

                        @Override
                        public void copyClick(String id) {
                            // Copies the order number given by the adapter and confirms with a
                            // toast.
                            cmb.setText(id);
                            RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
                        }

                        @Override
                        public void editAddressClick(int position) {
                            // Store the id before opening the address manager, so
                            // updateOrderAddress can use it when the result comes back in
                            // onActivityResult.
                            oid = array.optJSONObject(position).optString("id");
                            Intent intent = new Intent();
                            intent.setClass(OrderListSearchWeiDianActivity.this, AddressManagerActivity.class);
                            intent.putExtra("isFromOrder", true);
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void editDeliveAddressClick(int position) {

                        }

                        @Override
                        public void orderSaleClick(int position) {


                        }

                        @Override
                        public void orderSaleDetailClick(int position) {

                        }

                        @Override
                        public void againClick(int position) {
                        }
                    });


                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-zero errorCode shows the server's errorInfo and leaves the list as it was.
                RxToast.showToast(jsonObject.optString("errorInfo"));
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            restorePageAfterFailure();
        }
    }

    private void restorePageAfterFailure() {
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void updateOrderAddressWeidianShow(ResponseBody responseBody) {
        // On success this only shows a toast. The list is not reloaded here.
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                RxToast.showToast("收货地址修改成功");
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOrderConfirmReceiptWeidianShow(ResponseBody responseBody) {

        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));

                // Reloading from page one replaces the accumulated rows, so the confirmed order's
                // new state appears.
                pageIndex = 1;
                getData();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
}
