/*
 * Shows a paged list of discounted goods with pull-to-refresh and load-more. initData, the refresh
 * listener and the load-more listener all call getData, which sends pageIndex and pageSize to the
 * presenter. The refresh listener first resets pageIndex to 1, and the load-more listener first
 * increments it. The reply arrives in getDiscountGoodsListShow, which clears the accumulated array
 * on page 1, appends each page's items, and rebuilds the adapter over the whole array. Because
 * array and pageIndex are shared, each response is read against the page that was last requested.
 */
package com.obraria.brickcoltd.mvp.ui.discount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.obraria.brickcoltd.di.component.DaggerDiscountListComponent;
import com.obraria.brickcoltd.mvp.contract.DiscountListContract;
import com.obraria.brickcoltd.mvp.presenter.DiscountListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.LoadingUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountListActivity extends MyBaseActivity<DiscountListPresenter> implements DiscountListContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;

    private DiscountAdapter adapter;
    /**
     * 1-based page number sent to the server. Refresh resets it to 1, and each load-more
     * increments it before the request.
     */
    private int pageIndex = 1;
    /**
     * Also decides load-more: a page with exactly this many items (20) keeps load-more enabled,
     * and a shorter page disables it.
     */
    private int pageSize = 20;
    /**
     * Holds every item received since the last page-1 response, in arrival order. Adapter
     * positions index directly into it.
     */
    private JSONArray array = new JSONArray();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_discount_list;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDiscountListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Writes the flag into this activity's own intent, so any later getIntent() read sees
        // false. The status bar is then set to dark icons.
        getIntent().putExtra("isInitBar", false);
        //初始化沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        getData();


        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the response appends to the list instead of
                // replacing it, because pageIndex is no longer 1.
                pageIndex++;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getData();
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        mPresenter.getDiscountGoodsList(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the dark status-bar setting returns after coming back from
        // another screen.
        getIntent().putExtra("isInitBar", false);
        //初始化沉浸式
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
    public void getDiscountGoodsListShow(ResponseBody body) {
        // The dialog and both refresh indicators are stopped before parsing, so they end even when
        // parsing throws or the server reports an error.
        LoadingUtil.closeDialog();
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String info = body.string();
            JSONObject object = new JSONObject(info);
            // optInt reads a missing errorCode as 0, so that case counts as success.
            if (object.optInt("errorCode") == 0) {
                // Page 1 means a first load or a refresh: earlier items are dropped and the scroll
                // view returns to the top.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray dataList = object.optJSONObject("data").optJSONArray("dataList");
                if (dataList != null && dataList.length() > 0) {
                    // Example: with pageSize 20, a page of 20 items enables load-more and a page
                    // of 7 disables it. An empty page leaves the load-more state unchanged.
                    if (dataList.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for ( int i = 0; i < dataList.length(); i++ ) {
                        array.put(dataList.get(i));
                    }
                }

                // The empty-state panel appears only when nothing has accumulated, so an empty
                // later page keeps the earlier items visible.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    adapter = new DiscountAdapter(this, array);
                    lvGoods.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvGoods.invalidate();
                    adapter.setOnClickListener(new DiscountAdapter.OnClickListener() {
                        @Override
                        public void itemClick(int pos) {
                            // pos indexes the accumulated array, and that item's "id" string opens
                            // the goods detail screen.
                            GoodsDetailActivity.getDef(DiscountListActivity.this,array.optJSONObject(pos).optString("id"));
                        }
                    });

                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // On a non-zero errorCode the server's errorInfo text is shown and the current
                // list stays as it was.
                RxToast.showToast(object.optString("errorInfo"));
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

}
