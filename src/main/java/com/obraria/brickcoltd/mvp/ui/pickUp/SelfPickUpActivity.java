/*
 * Shows a paged grid of goods fetched through the injected presenter, where pull-to-refresh and
 * load-more drive the page number sent with each request. getList builds the request from keyWord,
 * pageIndex and pageSize and hands it to mPresenter. The reply arrives in
 * getDeliveryGoodsListShow, which merges the page into searchArray, turns load-more on or off, and
 * switches between the grid and the empty view. initGoods then rebuilds the grid adapter from the
 * whole accumulated array and sends item taps to the goods detail screen.
 */
package com.obraria.brickcoltd.mvp.ui.pickUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.MyGridView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerSelfPickUpComponent;
import com.obraria.brickcoltd.mvp.contract.SelfPickUpContract;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.mvp.presenter.SelfPickUpPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.SearchDataAdapter;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfPickUpActivity extends MyBaseActivity<SelfPickUpPresenter> implements SelfPickUpContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.gv_data)
    MyGridView gvData;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Sent as the "name" field of every list request; nothing in this class reassigns it.
     */
    private String keyWord="";
    /**
     * One-based page counter: refresh sets it to 1 and load-more increments it before fetching.
     * The response handler reads it to decide whether to drop earlier rows.
     */
    private int pageIndex=1;
    /**
     * A reply holding exactly this many rows keeps load-more enabled. For example, 20 rows means
     * more may follow, while 13 rows marks the last page.
     */
    private int pageSize=20;
    private ArrayList<GetCateGoodsPageBean.DataBean.DataListBean> list=new ArrayList<>();
    /**
     * All rows shown so far across pages; the grid adapter is always built from this array.
     */
    private JSONArray searchArray=new JSONArray();
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects
        // mPresenter, which getList depends on.
        DaggerSelfPickUpComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Static launcher that opens this screen without any extras.
     */
    public static void getDef(Context context) {
        Intent intent=new Intent();
        intent.setClass(context,SelfPickUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_self_pick_up;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets isInitBar to false on the launching intent, then applies dark status-bar text
        // itself through ImmersionBar.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.ziti_area));
        // The first page is requested as soon as the screen is set up.
        getList();
        //加载更多
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before fetching, so the handler appends the new rows instead
                // of replacing them.
                pageIndex++;
                getList();
            }
        });
        //刷新
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response handler discard the accumulated rows
                // before it adds the fresh ones.
                pageIndex=1;
                getList();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CommonSearchActivity with an empty string and true; this screen does not
                // read any result from it.
                CommonSearchActivity.getDefForOutLine(SelfPickUpActivity.this,"",true);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("name", keyWord);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        // The presenter's reply comes back through getDeliveryGoodsListShow.
        mPresenter.getDeliveryGoodsList(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status-bar styling every time the screen returns to the foreground, for
        // example after coming back from search or goods detail.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
ButterKnife.bind(this);
}


    @Override
    public void getDeliveryGoodsListShow(ResponseBody value) {
        // Both indicators are stopped first, whichever gesture started the request, so the spinner
        // also ends when parsing fails.
        smart.finishRefresh();
        smart.finishLoadMore();
        try {
            // The response body can be read only once; everything below works on this string.
            String json = value.string();
            JSONObject jsonObject = new JSONObject(json);
            // optInt returns 0 when errorCode is missing, so a reply without that key is handled
            // as a success.
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray array=jsonObject.optJSONObject("data").optJSONArray("dataList");
                // On page 1 the earlier rows are dropped, which makes a refresh replace the grid
                // contents.
                if (pageIndex==1) {
                    searchArray=new JSONArray();
                }
                // When nothing has accumulated, the page array itself becomes searchArray without
                // a copy. Later pages are appended one object at a time: page 1 with 20 rows gives
                // 20, and page 2 with 7 rows brings the total to 27.
                if (searchArray.length()==0) {
                    searchArray=array;
                }else if (array.length()>0) {
                    for (int i=0;i<array.length();i++) {
                        searchArray.put(array.optJSONObject(i));
                    }
                }
                // Load-more stays on only after a full page. A short page, including an empty one,
                // turns it off.
                if (array.length()==pageSize) {
                    smart.setEnableLoadMore(true);
                }else {
                    smart.setEnableLoadMore(false);
                }
                // Visibility depends on the accumulated total, not on this page. An empty later
                // page therefore still shows the existing grid.
                if (searchArray.length()>0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    initGoods();
                }else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }

            } else {
                // On a non-zero errorCode the server's errorInfo is shown, and the grid and
                // load-more state stay as they were.
                RxToast.showToast(jsonObject.optString("errorInfo"));
                if (pageIndex>1) {
                    pageIndex--;
                }
            }
        } catch (IOException | JSONException e) {
            if (pageIndex>1) {
                pageIndex--;
            }
            RxToast.showToast(String.valueOf(e.getMessage()));
        }

    }

    private void initGoods() {
        // A new adapter is created on every response over the full accumulated array, so appending
        // a page re-sets the whole grid.
        SearchDataAdapter adapter=new SearchDataAdapter(this,searchArray);
        gvData.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gvData.invalidate();
        // The click listener is attached to each new adapter; the adapter it replaces is
        // discarded.
        adapter.setOnClickListener(new SearchDataAdapter.OnClickListener() {
            @Override
            public void onClick(String uuid) {
                // The uuid reported by the adapter is passed to GoodsDetailActivity.getDef.
                GoodsDetailActivity.getDef(SelfPickUpActivity.this,String.valueOf(uuid));
            }
        });
    }
}
