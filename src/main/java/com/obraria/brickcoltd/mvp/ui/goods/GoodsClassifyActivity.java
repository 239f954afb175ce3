/*
 * Shows a category screen: a left list of categories fetched once at start, and a paged list of
 * goods for the selected category, filtered by a search keyword. initData reads the starting
 * category id and keyword from the launch intent and requests the category list. Only a successful
 * category response reaches initRefresh, which makes the first goods request and attaches the
 * pull-to-refresh and load-more listeners. The fields id, name and pageIndex are shared request
 * state: every path that changes the category, keyword or page updates them first and then calls
 * getData. getCateGoodsPageShow replaces or appends to the goods list depending on pageIndex and
 * rebuilds the goods adapter.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.obraria.brickcoltd.di.component.DaggerGoodsClassifyComponent;
import com.obraria.brickcoltd.mvp.contract.GoodsClassifyContract;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCateListBean;
import com.obraria.brickcoltd.mvp.presenter.GoodsClassifyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsClassifyActivity extends MyBaseActivity<GoodsClassifyPresenter> implements GoodsClassifyContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    ListViewChangeView lvList;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Sent as cate_id. It starts from the intent extra and changes when a left-list item is
     * tapped.
     */
    private String id = "";
    private List<GetCateListBean.DataBean> leftList = new ArrayList<>();
    /**
     * The page number starts at 1. Any change of category or keyword resets it to 1, so the next
     * response replaces the list instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * The page size is also the load-more threshold: a page that returns exactly this many items
     * (20) keeps load-more enabled.
     */
    private int pageSize = 20;
    /**
     * Sent as name. It is set from the intent and changes only on a search action or on clear, not
     * on each keystroke.
     */
    private String name = "";

    /**
     * Goods gathered across pages. A page-1 response swaps in a new list.
     */
    private List<GetCateGoodsPageBean.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerGoodsClassifyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen with the category id and keyword as the extras that initData reads back.
     */
    public static void getDef(Context context,String id,String keyWord) {
        Intent intent = new Intent();
        intent.setClass(context,GoodsClassifyActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("keyWord",keyWord);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_classify;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getResources().getString(R.string.category));

        // getStringExtra returns null when an extra is absent, so id and name can become null
        // here, replacing their "" defaults.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("keyWord");
        etSearch.setText(name);
        // Only categories are requested here. Goods are first loaded from getCateListShow via
        // initRefresh, after the categories arrive.
        getCateList();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reacts to the search action, and to any other action that carries a KeyEvent.
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        name = etSearch.getText().toString().trim();
                        pageIndex = 1;
                        getData();
                        // The page was reset to 1, so the view jumps back to the top of the new
                        // results.
                        sv.scrollTo(0,0);
                    }
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also hides the icon through the text watcher. The watcher
                // never touches name, so it is reset separately before reloading page 1.
                etSearch.setText("");
                name = "";
                pageIndex = 1;
                getData();
                sv.scrollTo(0,0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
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
    public void getCateGoodsPageShow(GetCateGoodsPageBean bean) {
        // Both indicators are stopped whatever the outcome, since this response may answer either
        // a refresh or a load-more.
        smart.finishLoadMore();
        smart.finishRefresh();
        if (bean.getErrorCode() == 0) {
            // Page 1 starts a fresh list and later pages append. For example, two full loads give
            // 20 and then 40 entries.
            if (pageIndex == 1) {
                list = new ArrayList<>();
            }
            list.addAll(bean.getData().getDataList());
            // A short page, such as 7 items, turns load-more off. If the total is an exact
            // multiple of 20, one more request returns an empty page before it turns off.
            if (bean.getData().getDataList().size() == pageSize) {
                smart.setEnableLoadMore(true);
            } else {
                smart.setEnableLoadMore(false);
            }

            // The refresh layout and the no-data placeholder swap visibility depending on whether
            // any goods have arrived.
            if (list.size() > 0) {
                smart.setVisibility(View.VISIBLE);
                llCommonNoData.setVisibility(View.GONE);
            } else {
                smart.setVisibility(View.GONE);
                llCommonNoData.setVisibility(View.VISIBLE);
            }

            // A new adapter over the current list is set on every successful response.
            initGoodsList();
        } else {
            // This undoes the increment made in onLoadMore, so the next load-more asks for the
            // same page again. Page 1 stays 1.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * The request is built from the shared fields, so callers must set pageIndex, id and name
     * before calling. cate_id or name can be null if the extras were missing.
     */
    private void getData() {
        Map<String,String> map = new HashMap<>();
        map.put("cate_id",id);
        map.put("name",name);
        map.put("pageIndex",String.valueOf(pageIndex));
        map.put("pageSize",String.valueOf(pageSize));
        mPresenter.getCateGoodsPage(map);
    }

    /**
     * Runs after a successful category response. It issues the first goods request and registers
     * the listeners that drive paging.
     */
    private void initRefresh() {
        getData();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; an error response rolls it back.
                pageIndex = pageIndex + 1;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so the response replaces the list.
                pageIndex = 1;
                getData();
            }
        });
    }

    private void getCateList() {
        Map<String,String> map = new HashMap<>();
        map.put("terminalType","1");//终端类型

        mPresenter.getCateList(map);
    }

    @Override
    public void getCateListShow(GetCateListBean bean) {
        if (bean.getErrorCode() == 0) {
            leftList = bean.getData();

            // Marks the category whose id matches the current id as selected. If none matches, no
            // item is marked.
            for (int i = 0; i < leftList.size(); i++) {
                if (leftList.get(i).getId().equals(id)) {
                    leftList.get(i).setSelect(true);
                }
            }
            GoodsClassifyLeftAdapter adapter = new GoodsClassifyLeftAdapter(this,leftList);
            lvList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lvList.invalidate();

            adapter.setOnClickListener(new GoodsClassifyLeftAdapter.OnClickListener() {
                @Override
                public void onClick(int index) {
                    // A tap switches the category and reloads from page 1. Unlike search and
                    // clear, it does not scroll the view back to the top.
                    id = leftList.get(index).getId();
                    pageIndex = 1;
                    getData();
                }
            });

            // After an error response this is skipped, so no goods request is made and the refresh
            // listeners stay unregistered.
            initRefresh();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    private void initGoodsList() {
        GoodsClassifyAdapter adapter = new GoodsClassifyAdapter(this,list);
        lvGoods.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvGoods.invalidate();

        adapter.setOnClickListener(new GoodsClassifyAdapter.OnClickListener() {
            @Override
            public void onClick(int index) {
                // The item's id is converted to a string for the detail screen's launcher.
                GoodsDetailActivity.getDef(GoodsClassifyActivity.this, String.valueOf(list.get(index).getId()));//商品详情
            }
        });
    }
}
