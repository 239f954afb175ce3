/*
 * Lists the user's after-sales orders in two tabs, for status "1" and status "4" (in progress and
 * completed, per the comment). getData sends user_id, status and page to the presenter; the answer
 * comes back through getSalesAfterOtherListShow. A tab click, pull-to-refresh or a 10001 activity
 * result sets pageIndex back to 1, while load-more raises it. pageIndex decides whether a response
 * replaces the accumulated JSON array or is appended to it. After parsing, the handler rebuilds
 * the adapter over that array and switches between the list and the empty view. Row taps open the
 * detail or sale-list screen using fields of the tapped JSON object.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obraria.brickcoltd.di.component.DaggerOtherOrderListComponent;
import com.obraria.brickcoltd.mvp.contract.OtherOrderListContract;
import com.obraria.brickcoltd.mvp.presenter.OtherOrderListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
status为1：进行中；
status为4： 已完成
* */
public class OtherOrderListActivity extends MyBaseActivity<OtherOrderListPresenter> implements OtherOrderListContract.View {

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
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    /**
     * The status sent with each request, switched between "1" and "4" by the tabs.
     */
    private String status = "1";
    /**
     * pageIndex starts at 1. When a response arrives with pageIndex at 1, array is cleared.
     * pageSize is the row count that keeps load-more enabled.
     */
    private int pageIndex = 1, pageSize = 20, state = -1;
    private OtherOrderListAdapter adapter;
    /**
     * Holds the rows from every load since the last page-1 response. Adapter positions index into
     * this array.
     */
    private JSONArray array = new JSONArray();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOtherOrderListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_other_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色，不写默认为亮色
                .init();
        // Highlights the in-progress tab to match the default status "1".
        viewShow(true, false);
        tvTitle.setText(getResources().getString(R.string.after_sales_orders));
        llCommonNoData.setBackgroundColor(getResources().getColor(R.color.color_f6));
        rlDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting pageIndex to 1 makes the next response clear the other tab's rows
                // instead of appending to them.
                viewShow(true, false);
                pageIndex = 1;
                status = "1";
                getData();
            }
        });
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewShow(false, true);
                pageIndex = 1;
                status = "4";
                getData();
            }
        });
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageIndex above 1, the response is appended. Example: a first page of 20
                // rows followed by a response of 5 rows gives 25 rows in array.
                pageIndex++;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(OtherOrderListActivity.this, OtherOrderApplyActivity.class);
                // Request code 10001 is checked in onActivityResult. The list reloads only if the
                // apply screen also returns result code 10001.
                startActivityForResult(intent, 10001);
            }
        });
    }

    /**
     * user_id is read with RxSPTool. The reply arrives asynchronously in
     * getSalesAfterOtherListShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(OtherOrderListActivity.this, "user_id"));
        map.put("status", status);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getSalesAfterOtherList(map);
    }

    /**
     * The selected tab gets text size 16 and a visible indicator. The other tab gets size 14 and
     * an INVISIBLE indicator, which keeps its layout space so the tab row does not shift.
     */
    private void viewShow(boolean viewDoing1, boolean viewFinish1) {
        if (viewDoing1) {
            tvDoing.setTextColor(getResources().getColor(R.color.color_01));
            tvDoing.setTextSize(16f);
            viewDoing.setVisibility(View.VISIBLE);
        } else {
            tvDoing.setTextColor(getResources().getColor(R.color.color_01));
            tvDoing.setTextSize(14f);
            viewDoing.setVisibility(View.INVISIBLE);
        }
        if (viewFinish1) {
            tvFinish.setTextColor(getResources().getColor(R.color.color_01));
            tvFinish.setTextSize(16f);
            viewFinish.setVisibility(View.VISIBLE);
        } else {
            tvFinish.setTextColor(getResources().getColor(R.color.color_01));
            tvFinish.setTextSize(14f);
            viewFinish.setVisibility(View.INVISIBLE);
        }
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getSalesAfterOtherListShow(ResponseBody response) {
        // Both finish calls run first, so the refresh and load-more spinners stop even when
        // parsing fails or errorCode is non-zero.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            // The body is read once. On an IOException or JSONException the list stays as it was
            // and a load-more page number is stepped back.
            JSONObject jsonObject = new JSONObject(response.string());
            // optInt returns 0 for a missing key, so a body without errorCode is handled as a
            // success. Any other value shows errorInfo as a toast.
            if (jsonObject.optInt("errorCode") == 0) {
                // A page-1 response drops the earlier rows and scrolls the ScrollView back to the
                // top.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray dataArray = jsonObject.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    // A full page of exactly 20 rows keeps load-more on, and a shorter one turns
                    // it off (20 rows leaves it on, 7 rows turns it off). An empty or missing data
                    // array leaves the setting unchanged.
                    if (dataArray.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < dataArray.length(); i++) {
                        array.put(dataArray.get(i));
                    }
                }
                // Tests the accumulated array rather than this page, so an empty later page still
                // leaves the earlier rows on screen.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is built over the whole array on every non-empty result, and
                    // the click listener is attached to it again.
                    adapter = new OtherOrderListAdapter(OtherOrderListActivity.this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();
                    adapter.setOnClickListener(new OtherOrderListAdapter.OnClickListener() {
                        @Override
                        public void orderDetailClick(int position) {
                            // Reads the tapped row from array, the same object the adapter was
                            // built from. optString returns "" for a missing key, so a row without
                            // order_img opens the detail screen with its image row hidden.
                            OtherOrderDetailActivity.getDef(OtherOrderListActivity.this, array.optJSONObject(position).optString("platform"), array.optJSONObject(position).optString("order_num"), array.optJSONObject(position).optString("order_img"));
                        }

                        @Override
                        public void otherSaleDetailClick(int position) {
                            // Opens the sale list for the row's id.
                            OtherOrderSaleListActivity.getDef(OtherOrderListActivity.this, array.optJSONObject(position).optString("id"));
                        }

                        @Override
                        public void allClick(int position) {

                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the matching request and result codes trigger a reload from page 1.
        if (requestCode == 10001 && resultCode == 10001) {
            pageIndex = 1;
            getData();
        }
    }
}
