/*
 * Shows the signed-in user's orders as a paged list filtered by one of four status tabs, and lets
 * the user open an order, copy its order number or confirm receipt. getData sends the status in
 * state and the page number in pageIndex through the presenter. The presenter answers through
 * pagingUserCclOrderShow, which replaces or extends the shared array and rebuilds the list
 * adapter. Pull-to-refresh and tab taps reset pageIndex to 1, while load-more increments it.
 * Confirming receipt goes through a popup and then setOrderState, and a successful
 * setCclOrderStateShow reloads page one.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.ClipboardManager;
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
import com.soltazo.service_sdk.utils.SerDataTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerMyDrawedListComponent;
import com.obraria.brickcoltd.mvp.contract.MyDrawedListContract;
import com.obraria.brickcoltd.mvp.presenter.MyDrawedListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的抽签订单
 */
public class MyDrawedListActivity extends MyBaseActivity<MyDrawedListPresenter> implements MyDrawedListContract.View {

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
    @BindView(R.id.tv_waite_push)
    TextView tvWaitePush;
    @BindView(R.id.view_waite_push)
    View viewWaitePush;
    @BindView(R.id.ll_waite_push)
    LinearLayout llWaitePush;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.view_receive)
    View viewReceive;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    @BindView(R.id.tv_order_complete)
    TextView tvOrderComplete;
    @BindView(R.id.view_order_complete)
    View viewOrderComplete;
    @BindView(R.id.ll_order_complete)
    LinearLayout llOrderComplete;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    /**
     * Status filter sent as the state parameter: -1 for the all tab, and 1, 2 and 3 for the other
     * three tabs in layout order.
     */
    private int state = -1;
    /**
     * One-based page requested next. When it is 1, the response replaces the list instead of being
     * appended to it.
     */
    private int pageIndex = 1;
    /**
     * A response with exactly this many rows is taken to mean another page may exist.
     */
    private int pageSize = 20;
    /**
     * All rows loaded so far for the current tab. Adapter callbacks read this field by position at
     * click time.
     */
    private JSONArray array = new JSONArray();
    private ClipboardManager cmb;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMyDrawedListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_drawed_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getResources().getString(R.string.my_lottery_order));

        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // The starting tab comes from the launching intent. A value other than -1, 1, 2 or 3
        // matches no case, so no tab is emphasised, but the request still sends that value.
        state = getIntent().getIntExtra("state", -1);
        switch (state) {
            case -1:
                viewShow(true, false, false, false);
                break;
            case 1:
                viewShow(false, true, false, false);
                break;
            case 2:
                viewShow(false, false, true, false);
                break;
            case 3:
                viewShow(false, false, false, true);
                break;
        }
        // The first request always uses pageIndex 1, so its response fills the list from empty.
        getData();

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page, whose rows are appended; for example, after page 1 this
                // requests pageIndex 2.
                pageIndex = pageIndex + 1;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page one, so the response replaces every loaded row.
                pageIndex = 1;
                getData();
            }
        });
    }

    /**
     * Builds the paging request from the current pageIndex, pageSize and state, plus the user_id
     * saved in shared preferences, all as strings. The reply arrives later in
     * pagingUserCclOrderShow.
     */
    private void getData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", String.valueOf(pageSize));
        paramsMap.put("user_id", RxSPTool.getString(this, "user_id"));
        paramsMap.put("state", String.valueOf(state));
        mPresenter.pagingUserCclOrder(paramsMap);
    }

    /**
     * 确认收货
     *
     * @param ccl_order_id 抽签订单id
     */
    private void setOrderState(String ccl_order_id) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ccl_order_id", ccl_order_id);
        paramsMap.put("user_id", RxSPTool.getString(this, "user_id"));
        // The status value 3 is always sent here, whatever tab is showing.
        paramsMap.put("state", "3");
        mPresenter.setCclOrderState(paramsMap);
    }

    /**
     * 顶部view显示
     *
     * @param isAll       是否全部
     * @param isReceive   是否待发货
     * @param isComplete  是否待收货
     * @param isCancel    是否已完成
     */
    private void viewShow(boolean isAll, boolean isReceive, boolean isComplete, boolean isCancel) {
        // Exactly one argument is expected to be true, so that a single tab is emphasised.
        viewShow2(isAll, tvAll, viewAll);
        viewShow2(isReceive, tvWaitePush, viewWaitePush);
        viewShow2(isComplete, tvReceive, viewReceive);
        viewShow2(isCancel, tvOrderComplete, viewOrderComplete);
    }

    /**
     * The chosen tab gets 16 sp text and a visible indicator view. The others get 14 sp and an
     * INVISIBLE indicator, which keeps its space so the tab row does not shift.
     */
    private void viewShow2(boolean b, TextView textView, View view) {
        if (b) {
            textView.setTextColor(getResources().getColor(R.color.color_01));
            textView.setTextSize(16);
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_01));
            textView.setTextSize(14);
            view.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.ll_all, R.id.ll_waite_push, R.id.ll_receive, R.id.ll_order_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all:
                state = -1;
                viewShow(true, false, false, false);
                break;
            case R.id.ll_waite_push:
                state = 1;
                viewShow(false, true, false, false);
                break;
            case R.id.ll_receive:
                state = 2;
                viewShow(false, false, true, false);
                break;
            case R.id.ll_order_complete:
                state = 3;
                viewShow(false, false, false, true);
                break;
            default:
        }
        // Any tab tap, even on the current tab, restarts at page one and scrolls to the top, so
        // the replaced list is seen from its start.
        pageIndex = 1;
        sv.scrollTo(0, 0);
        getData();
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
        ButterKnife.bind(this);
    }

    /**
     * 抽签订单展示
     */
    @Override
    public void pagingUserCclOrderShow(ResponseBody show) {
        // Both loading indicators are stopped first, so they end even when the reply carries an
        // error or fails to parse.
        smart.finishLoadMore();
        smart.finishRefresh();

        try {
            // string() reads the whole body once, and the body cannot be read a second time.
            String json = show.string();
            JSONObject object = new JSONObject(json);
            if (object.optInt("errorCode") == 0) {
                JSONObject data = object.optJSONObject("data");
                JSONArray dataList = data.optJSONArray("dataList");
                // On page one the old rows are dropped, so refreshes and tab switches start from
                // nothing.
                if (pageIndex == 1) {
                    array = new JSONArray();
                }
                // An empty page leaves the list unchanged. The first non-empty page is used as it
                // is, and later pages are joined onto it with SerDataTool.joinJSONArray.
                if (dataList.length() > 0) {
                    if (array.length() == 0) {
                        array = dataList;
                    } else {
                        array = SerDataTool.joinJSONArray(array, dataList);
                    }
                }
                // Load-more stays on only when a full page came back. With pageSize 20, a page of
                // 20 rows enables it and a page of 13 disables it, so a last page of exactly 20
                // still allows one more request that returns nothing.
                if (dataList.length() == pageSize) {
                    smart.setEnableLoadMore(true);
                } else {
                    smart.setEnableLoadMore(false);
                }
                // If the merged list is empty, the no-data layout is shown in place of the refresh
                // layout.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);

                    // A new adapter over the whole array is set on every successful reply, so the
                    // list always mirrors array.
                    MyDrawedListAdapter adapter = new MyDrawedListAdapter(this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();

                    // These callbacks read the array field when a tap happens, so positions index
                    // into the latest merged list.
                    adapter.setOnClickListener(new MyDrawedListAdapter.OnClickListener() {
                        @Override
                        public void itemClick(int position) {
                            DrawOrderDetailActivity.getDef(MyDrawedListActivity.this, array.optJSONObject(position).optString("id"));
                        }

                        @Override
                        public void copyClick(int position) {
                            cmb.setText(array.optJSONObject(position).optString("order_num"));
                            RxToast.showToast(getResources().getString(R.string.order_num_copy_success));
                        }

                        @Override
                        public void makeSure(View view, int position) {
                            // Passes the tapped view as the popup anchor and the row's id as the
                            // order to confirm.
                            initPop(view, array.optJSONObject(position).optString("id"));
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // When the server reports an error, its errorInfo text is shown and the list is
                // left unchanged.
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认收货展示
     */
    @Override
    public void setCclOrderStateShow(ResponseBody show) {
        try {
            String json = show.string();
            JSONObject object = new JSONObject(json);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.make_sure_receive_success));
                // Reloads page one with the current tab, so the confirmed order shows its new
                // status or drops out of the filtered list.
                pageIndex = 1;
                getData();
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initPop(View view, String ccl_order_id) {
        View mPopView = View.inflate(this, R.layout.view_account_distory, null);
        // Full-screen and focusable, so the popup covers the page and takes touches.
        PopupWindow mShowPopWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        // This ll_all belongs to the popup layout, not to the tab field of the same name; tapping
        // it dismisses the popup.
        LinearLayout llAll = mPopView.findViewById(R.id.ll_all);
        LinearLayout llDialog = mPopView.findViewById(R.id.ll_dialog);
        TextView tvTitle = mPopView.findViewById(R.id.tv_title);
        TextView tvContent = mPopView.findViewById(R.id.tv_content);
        TextView tvLeft = mPopView.findViewById(R.id.tv_left);
        TextView tvRight = mPopView.findViewById(R.id.tv_right);

        tvTitle.setText(getResources().getString(R.string.receive_goods_sure));
        tvContent.setText(getResources().getString(R.string.receive_goods_tips));

        tvRight.setVisibility(View.VISIBLE);
        // Only the right button confirms: it sends the status change and then closes the popup.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认收货
                setOrderState(ccl_order_id);
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // Pinned to the bottom of the window that holds the tapped row's view.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
