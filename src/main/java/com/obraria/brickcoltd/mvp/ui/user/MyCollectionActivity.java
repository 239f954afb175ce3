/*
 * Loads the signed-in user's favourites page by page through the presenter and shows them in a
 * list, or a no-data view when there are none. initData wires pull-to-refresh (back to page 1) and
 * load-more (next page) to getList, which builds the request from pageIndex, pageSize and the
 * stored user_id. Each reply comes back to getlikeListV1Show. The adapter holds the same list
 * object, so replies are merged into it in place and the adapter is only notified. pageIndex is
 * moved before a request and put back if the reply reports an error.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerMyCollectionComponent;
import com.obraria.brickcoltd.mvp.contract.MyCollectionContract;
import com.obraria.brickcoltd.mvp.model.entity.GetlikeListBean;
import com.obraria.brickcoltd.mvp.presenter.MyCollectionPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's favourite goods (the "collection" count on the Mine tab), in pages of 20 with
 * pull-to-refresh and load-more; a tapped row opens the goods page.
 */
public class MyCollectionActivity extends MyBaseActivity<MyCollectionPresenter> implements MyCollectionContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Drives refresh and load-more around the list, and is hidden together with the list when
     * nothing is loaded.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.lv_collection)
    ListViewChangeView lvCollection;
    /**
     * Shown instead of smart whenever the merged list is empty.
     */
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    /**
     * Page of the request in flight or last loaded, counted from 1. Refresh resets it to 1, and
     * load-more raises it before asking.
     */
    private int pageIndex = 1;
    /**
     * Rows asked per page. A reply with exactly this many rows is taken to mean more may follow.
     */
    private int pageSize = 20;
    /**
     * All rows loaded so far, in page order. The adapter reads this very object, so it is only
     * cleared and appended to, never replaced.
     */
    private List<GetlikeListBean.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Created on the first reply that leaves the list non-empty.
     */
    private MyCollectionAdapter adapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's Dagger component from the app component with this activity as the
        // contract's View, then injects its fields.
        DaggerMyCollectionComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout used as this screen's content.
        return R.layout.activity_my_collection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Puts the "isInitBar" extra as false on this screen's own intent, then sets up the status
        // bar here with dark icons. The 0.2f is the alpha ImmersionBar puts on the bar when the
        // device cannot draw dark icons.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.my_collection));
        smart.setOnRefreshListener(refreshLayout -> {
            // Refresh starts over at page 1. getlikeListV1Show then clears the list before adding
            // the reply.
            pageIndex = 1;
            getList();
        });
        smart.setOnLoadMoreListener(refreshLayout -> {
            // On an error reply getlikeListV1Show lowers the page again, so the next load-more
            // asks for the same page.
            pageIndex++;
            getList();
        });
        // position indexes the same list the adapter draws, so the tapped row's gid is the goods
        // shown in it.
        lvCollection.setOnItemClickListener((parent, view, position, id) ->
                GoodsDetailActivity.getDef(MyCollectionActivity.this, list.get(position).getGid()));
        // The first load asks for page 1.
        getList();
    }

    private void getList() {
        // The request is plain string pairs. user_id comes from shared preferences, and page
        // numbers are sent as decimal text.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getlikeListV1(map);
    }

    /**
     * Stops both the refresh and load-more indicators first, whichever one started, so neither
     * keeps spinning after an error. On an errorCode other than 0 the page is stepped back (never
     * below 1), and the server's errorInfo is toasted; the list stays as it was.
     */
    @Override
    public void getlikeListV1Show(GetlikeListBean bean) {
        smart.finishRefresh();
        smart.finishLoadMore();
        if (bean.getErrorCode() != 0) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            RxToast.showToast(bean.getErrorInfo());
            return;
        }
        // Page 1 replaces the list and later pages append. For example, after pages 1 and 2 of 20
        // rows each, a refresh clears 40 rows and refills with up to 20.
        if (pageIndex == 1) {
            list.clear();
        }
        List<GetlikeListBean.DataBean.DataListBean> page = bean.getData().getDataList();
        if (page != null) {
            list.addAll(page);
            // Load-more stays on only while a page comes back full. With pageSize 20, a page of 20
            // keeps it on and a page of 13 turns it off; a full last page leaves it on until the
            // next, empty page. A null dataList changes neither the list nor this setting.
            smart.setEnableLoadMore(page.size() == pageSize);
        }
        // The empty check is on the merged list, so an empty later page still keeps earlier rows
        // on screen.
        if (list.isEmpty()) {
            smart.setVisibility(View.GONE);
            llCommonNoData.setVisibility(View.VISIBLE);
        } else {
            smart.setVisibility(View.VISIBLE);
            llCommonNoData.setVisibility(View.GONE);
            // The first non-empty reply attaches the adapter; later ones only notify it, because
            // it already holds this list.
            if (adapter == null) {
                adapter = new MyCollectionAdapter(this, list);
                lvCollection.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        // Repeats initData's status-bar setup each time the screen comes back to the front.
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Left empty: this screen shows no loading indicator of its own.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // A null message throws NullPointerException here; otherwise ArmsUtils shows it as a
        // snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws here; otherwise it is handed to ArmsUtils.startActivity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closing the screen is a plain finish.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the @BindView ids up in the activity's content view, so it has to
        // come after the layout is in place.
        ButterKnife.bind(this);
    }
}
