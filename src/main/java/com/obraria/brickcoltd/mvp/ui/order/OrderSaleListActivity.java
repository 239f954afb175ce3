/*
 * Shows a paged list of after-sales orders split into two tabs: the first tab sends is_sales_after
 * "1" and the second sends "2". Every load goes through getData, which builds the request from
 * pageIndex, pageSize, the stored user id, state and the tab value, then passes it to the
 * presenter. The presenter answers through pagingOrderV2Show, which collects rows into one shared
 * JSONArray and rebinds the list adapter over it. Tab taps and pull-to-refresh reset pageIndex to
 * 1 so the next response replaces the rows, while load-more increments it so the response is
 * appended. Confirming receipt goes through a full-screen popup that posts the chosen oid and
 * reloads page one on success.
 */
package com.obraria.brickcoltd.mvp.ui.order;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.obraria.brickcoltd.di.component.DaggerOrderSaleListComponent;
import com.obraria.brickcoltd.mvp.contract.OrderSaleListContract;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.presenter.OrderSaleListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSaleListActivity extends MyBaseActivity<OrderSaleListPresenter> implements OrderSaleListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_doing)
    TextView tvDoing;
    @BindView(R.id.view_doing)
    View viewDoing;
    @BindView(R.id.rl_doing)
    LinearLayout rlDoing;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.view_finish)
    View viewFinish;
    @BindView(R.id.rl_finish)
    LinearLayout rlFinish;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    /**
     * One-based page number; pagingOrderV2Show treats the value 1 as the signal to throw away the
     * rows collected so far.
     */
    private int pageIndex = 1;
    /**
     * Also the full-page threshold: a response with exactly this many rows turns load-more on, and
     * any shorter non-empty page turns it off.
     */
    private int pageSize = 20;
    /**
     * Never reassigned in the shown code, so every request sends state "-1".
     */
    private int state = -1;
    private OrderSaleListAdapter adapter;
    /**
     * Rows of every page loaded so far for the current tab; the row index i passed to the adapter
     * callbacks indexes into this array.
     */
    private JSONArray array = new JSONArray();
    private ClipboardManager cmb;
    /**
     * Last id taken from a row, either an after-sales id or an order id; the popup's confirm
     * button reads it when tapped, so makeSureClick must set it before initPop runs.
     */
    private String oid = "";
    /**
     * Tab selector sent with every request: "1" for the first tab, which is shown at start, and
     * "2" for the second.
     */
    private String is_sales_after = "1";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects mPresenter; getData
        // dereferences mPresenter, so injection has to happen before the first load.
        DaggerOrderSaleListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_sale_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Stores "isInitBar" as false in the launching intent, then sets dark status-bar icons
        // here; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.after_sales_orders));
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Starts on the first tab, which matches the default is_sales_after value of "1".
        viewShow(true, false);
        llCommonNoData.setBackgroundColor(getResources().getColor(R.color.color_f6));
        rlDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShow(true, false);
                // Switching tabs resets to page 1 so the response replaces the other tab's rows
                // instead of being appended to them.
                pageIndex = 1;
                is_sales_after = "1";
                getData();
            }
        });
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewShow(false, true);
                pageIndex = 1;
                is_sales_after = "2";
                getData();
            }
        });
        // First load: page 1 of the first tab.
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Because pageIndex is no longer 1, pagingOrderV2Show appends the next page to the
                // existing array.
                pageIndex++;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });
    }

    /**
     * Marks one tab as selected: its label grows to 16sp and its underline view is shown, while
     * the other label drops to 14sp and its underline is set to GONE.
     */
    private void viewShow(boolean showDoing, boolean showFinish) {
        if (showDoing) {
            tvDoing.setTextColor(getResources().getColor(R.color.color_01));
            tvDoing.setTextSize(16f);
            viewDoing.setVisibility(View.VISIBLE);
        } else {
            tvDoing.setTextColor(getResources().getColor(R.color.color_01));
            tvDoing.setTextSize(14f);
            viewDoing.setVisibility(View.GONE);
        }
        if (showFinish) {
            tvFinish.setTextColor(getResources().getColor(R.color.color_01));
            tvFinish.setTextSize(16f);
            viewFinish.setVisibility(View.VISIBLE);
        } else {
            tvFinish.setTextColor(getResources().getColor(R.color.color_01));
            tvFinish.setTextSize(14f);
            viewFinish.setVisibility(View.GONE);
        }
    }

    /**
     * All values are sent as strings, and user_id is read from shared preferences under the key
     * "user_id". The first load sends pageIndex "1", pageSize "20", state "-1" and is_sales_after
     * "1".
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("state", String.valueOf(state));
        map.put("is_sales_after", is_sales_after);
        mPresenter.pagingOrderV2(map);
    }

    /**
     * Posts a receipt confirmation for one order id together with the user id; the result comes
     * back in setOrderConfirmReceiptShow.
     */
    private void setOrderConfirmReceipt(String oid) {
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.setOrderConfirmReceipt(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the status-bar setup again each time the activity returns to the foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before the snackbar is shown.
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
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through OrderSaleListActivity_ViewBinding, which looks the
        // views up under the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void pagingOrderV2Show(ResponseBody str) {
        // Both the refresh and load-more indicators are stopped first, so an error response or a
        // parse failure still ends the spinner.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            // An OkHttp ResponseBody can be read only once, so the body is taken as a string a
            // single time; a read failure falls into the IOException catch.
            String sStr = str.string();
            JSONObject obj = new JSONObject(sStr);
            // A non-zero errorCode shows errorInfo as a toast, steps a load-more pageIndex back
            // and leaves the array and the list as they were.
            if (obj.optInt("errorCode") == 0) {
                // Page 1 starts a new array and scrolls back to the top, so a refresh or tab
                // switch replaces the rows instead of adding to them.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray array1 = obj.optJSONObject("data").optJSONArray("dataList");
                if (array1 != null) {
                    if (array1.length() > 0) {
                        // With pageSize 20, a page of 20 rows turns load-more on and a page of 7
                        // rows turns it off as the last page; an empty or absent dataList leaves
                        // the setting unchanged.
                        if (array1.length() == pageSize) {
                            smart.setEnableLoadMore(true);
                        } else {
                            smart.setEnableLoadMore(false);
                        }
                        for (int i = 0; i < array1.length(); i++) {
                            array.put(array1.get(i));
                        }
                    }
                }
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is created over the whole accumulated array after every page,
                    // and the click listener is attached to that new adapter.
                    adapter = new OrderSaleListAdapter(this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();
                    adapter.setOnClickListener(new OrderSaleListAdapter.OnClickListener() {
                        @Override
                        public void allClick(int i) {
                            Intent intent = new Intent();
                            intent.setClass(OrderSaleListActivity.this, OrderDetailActivity.class);
                            // Tapping a row opens the order detail screen, passing the row's "id"
                            // under the extra "oid".
                            intent.putExtra("oid", array.optJSONObject(i).optString("id"));
                            startActivity(intent);
                        }

                        @Override
                        public void orderSaleClick(int i) {
                            // The after-sales button uses the row's sales_after_id rather than its
                            // id.
                            oid = array.optJSONObject(i).optString("sales_after_id");
                            OrderSaleListDetailActivity.getDef(OrderSaleListActivity.this, oid);

                        }

                        @Override
                        public void makeSureClick(View v, int i) {
                            // Stores the order id so the popup's confirm button can send it later.
                            oid = array.optJSONObject(i).optString("id");
                            initPop(v);
                        }

                        @Override
                        public void copyClick(String sn) {
                            cmb.setText(sn);
                            RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
                        }
                    });
                } else {
                    // No rows after a page-1 response hides the refresh layout and shows the
                    // empty-state view in its place.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(obj.optString("errorInfo"));
                if (pageIndex > 1) pageIndex--;
            }
        } catch (JSONException | IOException e) {
            // Parse and read errors are printed and a load-more pageIndex is stepped back; the
            // list keeps whatever it showed before.
            e.printStackTrace();
            if (pageIndex > 1) pageIndex--;
        }
    }

    @Override
    public void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean) {
        // On success, page 1 is reloaded so the list shows the order's new state.
        if (setOrderConfirmReceiptBean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
            pageIndex = 1;
            getData();
        } else {
            RxToast.showToast(setOrderConfirmReceiptBean.getErrorInfo());
        }
    }

    /**
     * Shows a full-screen, focusable confirmation popup that ignores outside touches. Tapping the
     * background ll_all only dismisses it, and tv_right confirms the receipt.
     */
    private void initPop(View v) {
        final View view = View.inflate(this, R.layout.view_account_distory, null);
        final PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_title.setText(getResources().getString(R.string.receive_goods_sure));
        tv_content.setText(getResources().getString(R.string.receive_goods_tips));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // oid is read at tap time, so it holds the id that makeSureClick stored most
                // recently.
                setOrderConfirmReceipt(oid);
                mShowPopWindow.dismiss();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        // v only supplies the window to attach to; the popup fills the screen, so the bottom
        // gravity with zero offsets does not change where it appears.
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
