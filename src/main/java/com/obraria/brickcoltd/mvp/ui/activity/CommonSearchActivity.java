/*
 * A search screen for goods that can open with a keyword from its launching intent, shows saved
 * search history as tags and a ranked hot-goods list, and pages through search results in a
 * two-column grid. A query flows from the search box, a history tag or the intent through intoList
 * and searchGoods to the presenter. The presenter then calls back into the *Show methods with the
 * raw response body. Those methods parse it as JSON, keep it in hotList or searchArray, and
 * rebuild the adapters. History lives in shared preferences under "common_search_history" as one
 * string joined by ",,,,". keyWord and pageIndex are shared between the first search,
 * pull-to-refresh, load-more and the response handler.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxKeyboardTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.base.baselibrary.view.MyGridView;
import com.base.baselibrary.view.MyRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCommonSearchComponent;
import com.obraria.brickcoltd.mvp.contract.CommonSearchContract;
import com.obraria.brickcoltd.mvp.presenter.CommonSearchPresenter;
import com.obraria.brickcoltd.mvp.ui.fragment.StaggeredGridItemDecoration;
import com.obraria.brickcoltd.mvp.ui.goods.BuyClassifyAdapter;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonSearchActivity extends MyBaseActivity<CommonSearchPresenter> implements CommonSearchContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_delete_all)
    ImageView ivDeleteAll;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.ll_history_view)
    LinearLayout llHistoryView;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.recylerview)
    MyRecyclerView rvGoods;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.gv_data)
    MyGridView gvData;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.ll_mounth)
    LinearLayout llMounth;
    @BindView(R.id.tv_mounth)
    TextView tvMounth;
    /**
     * Adapter for the results grid; it is replaced with a new one on every results update.
     */
    private SearchDataNewAdapter searchDataNewAdapter;

    /**
     * Adapter for the hot-goods list; it is rebuilt each time hotList is reloaded.
     */
    private CommonSearchAdapter adapter;
    /**
     * Latest hot-goods items. It is reset to empty before each parse, so a failed parse leaves the
     * hot section treated as empty.
     */
    private JSONArray hotList = new JSONArray();
    /**
     * All result items loaded so far for the current keyword, one page appended after another;
     * page 1 discards earlier items.
     */
    private JSONArray searchArray = new JSONArray();
    /**
     * History entries in stored order, newest first; initHistory replaces the whole list on each
     * call.
     */
    private List<String> listHistory = new ArrayList<>();
    /**
     * Current query, reused unchanged by refresh and load-more until a new search sets it.
     */
    private String keyWord = "";
    /**
     * 1-based result page; load-more increments it and refresh or a new search resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with each request; a reply of exactly this many items is what enables
     * load-more.
     */
    private int pageSize = 20;
    /**
     * Selected hot-list tab, 1, 2 or 3, matching the three tab views and sent as "top_type".
     */
    private int topType = 1;
    /**
     * Chooses which presenter search call and query parameter name searchGoods uses.
     */
    private boolean isOutLine = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCommonSearchComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_search;
    }

    /**
     * Opens this screen with a keyword, or with null or empty to start on the history view;
     * isOutLine then defaults to false.
     */
    public static void getDef(Context context, String keyWord){
        Intent intent = new Intent();
        intent.setClass(context, CommonSearchActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    /**
     * Same as getDef but also sets isOutLine, which switches searches to the delivery goods call
     * with a "name" parameter.
     */
    public static void getDefForOutLine(Context context, String keyWord, boolean isOutLine){
        Intent intent = new Intent();
        intent.setClass(context, CommonSearchActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("isOutLine", isOutLine);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar",false);

        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        keyWord = getIntent().getStringExtra("keyWord");
        isOutLine = getIntent().getBooleanExtra("isOutLine",false);

        getDataNew();
        initHistory();
        // An incoming keyword is searched straight away with isFromSearch false, so it is not
        // written to history; without one the history panel shows instead.
        if(!TextUtils.isEmpty(keyWord)){
            etSearch.setText(keyWord);
            // Puts the cursor after the last character of the prefilled text.
            etSearch.setSelection(keyWord.length());
            intoList(keyWord, false);
        }else{
            llHistoryView.setVisibility(View.VISIBLE);
            if(listHistory.size() > 0){
                llHistory.setVisibility(View.VISIBLE);
            }else{
                llHistory.setVisibility(View.GONE);
            }
        }

        // Two-column vertical staggered grid; the decoration is added only here, because initGoods
        // replaces the layout manager and adapter but not the decoration.
        rvGoods.setHasFixedSize(false);
        rvGoods.setItemAnimator(null);
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvGoods.addItemDecoration(new StaggeredGridItemDecoration(0, DensityUtil.dp2px(8)));

        llRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDataNew();
            }
        });

        // Blank or whitespace-only input only shows a toast. Otherwise the trimmed text is
        // searched and saved to history.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    RxToast.showToast(getResources().getString(R.string.search_no_empty));
                } else {
                    intoList(etSearch.getText().toString().trim(), true);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed; other editor actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        RxToast.showToast(getResources().getString(R.string.search_no_empty));
                    } else {
                        intoList(etSearch.getText().toString().trim(), true);
                    }
                    return true;
                }
                return false;
            }
        });

        ivDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing stores an empty string, which initHistory treats as no history and so
                // hides the tag panel and divider.
                RxSPTool.putString(CommonSearchActivity.this, "common_search_history", "");
                initHistory();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box returns to the history view and hides the results, but it
                // leaves searchArray and keyWord as they are.
                if(editable.length() == 0){
                    initHistory();
                    llHistoryView.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                }
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Because pageIndex is no longer 1, the response handler appends this page to
                // searchArray instead of replacing it.
                pageIndex++;
                searchGoods();
            }
        });

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the response handler discard the accumulated results and start
                // again.
                pageIndex = 1;
                searchGoods();
            }
        });

        llCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tab that is already selected does nothing. Otherwise the three tabs
                // are restyled so only this one is highlighted, and the hot list is fetched again
                // for the new topType.
                if(topType != 1){
                    topType = 1;
                    tvCurrent.setTextColor(getResources().getColor(R.color.white));
                    tvCurrent.setBackground(getResources().getDrawable(R.drawable.shape_round_4_14_line));

                    tvWeek.setTextColor(getResources().getColor(R.color.color_3d));
                    tvWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff_line));

                    tvMounth.setTextColor(getResources().getColor(R.color.color_3d));
                    tvMounth.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff_line));

                    getDataNew();
                }
            }
        });

        llWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the first tab, for topType 2.
                if(topType != 2){
                    topType = 2;
                    tvCurrent.setTextColor(getResources().getColor(R.color.color_3d));
                    tvCurrent.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff_line));

                    tvWeek.setTextColor(getResources().getColor(R.color.white));
                    tvWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_4_14_line));

                    tvMounth.setTextColor(getResources().getColor(R.color.color_3d));
                    tvMounth.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff_line));

                    getDataNew();

                }
            }
        });

        llMounth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the first tab, for topType 3.
                if(topType != 3){
                    topType = 3;
                    tvCurrent.setTextColor(getResources().getColor(R.color.color_3d));
                    tvCurrent.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff_line));

                    tvWeek.setTextColor(getResources().getColor(R.color.color_3d));
                    tvWeek.setBackground(getResources().getDrawable(R.drawable.shape_round_4_ff_line));

                    tvMounth.setTextColor(getResources().getColor(R.color.white));
                    tvMounth.setBackground(getResources().getDrawable(R.drawable.shape_round_4_14_line));

                    getDataNew();
                }
            }
        });
    }

    /**
     * Rebuilds listHistory from preferences and shows or hides the tag panel. The divider appears
     * only when both history and hot goods exist. For example, "a,,,,b" becomes ["a", "b"], and
     * "a" with no separator becomes the single entry ["a"].
     */
    private void initHistory(){
        String history = RxSPTool.getString(CommonSearchActivity.this, "common_search_history");
        listHistory = new ArrayList<>();
        if (TextUtils.isEmpty(history)) {
            llHistory.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            if(hotList.length() > 0){
                viewLine.setVisibility(View.VISIBLE);
            }else{
                viewLine.setVisibility(View.GONE);
            }
            if(!history.contains(",,,,")){
                listHistory.add(history);
                setHistory();
            }else{
                // String.split drops trailing empty strings, so a value ending in the separator
                // gives no empty tag at the end.
                String[] strings = history.split(",,,,");
                for (int i = 0; i < strings.length; i++) {
                    listHistory.add(strings[i]);
                }
                setHistory();
            }
        }
    }

    private void setHistory(){
        // A new adapter is created on every call, so the tags always show the current listHistory.
        TagAdapter tagAdapter = new TagAdapter<String>(listHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String obj) {
                TextView textView = (TextView) LayoutInflater.from(CommonSearchActivity.this)
                        .inflate(R.layout.item_tag_search, parent, false);
                textView.setTextColor(CommonSearchActivity.this.getResources().getColor(R.color.black));
                textView.setText(listHistory.get(position));
                return textView;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag is searched with isFromSearch true, so it is saved again and, when
                // history has more than one entry, moves to the front.
                String value = listHistory.get(position);
                etSearch.setText(value);
                etSearch.setSelection(value.length());
                intoList(value, true);
                return false;
            }
        });
    }

    /**
     * Starts a fresh search at page 1 for the given keyword; isFromSearch decides whether the
     * keyword is recorded in history first.
     */
    public void intoList(String keyWord, boolean isFromSearch) {
        if (isFromSearch) {
            saveHistory(keyWord);
        }
        this.keyWord = keyWord;
        pageIndex = 1;
        searchGoods();
        RxKeyboardTool.hideKeyboard(tvSearch);
    }

    private void searchGoods(){
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        // The two search calls differ both in presenter method and in the parameter name that
        // carries keyWord.
        if(isOutLine){
            map.put("name", keyWord);
            mPresenter.getDeliveryGoodsList(map);
        }else{
            map.put("keyword", keyWord);
            mPresenter.seacheGoodsListPage(map);
        }
    }

    /**
     * With two or more entries, the keyword moves to the front with its duplicates removed, and at
     * most 10 entries are kept. For example, history "a,,,,b" plus "b" becomes "b,,,,a". With
     * exactly one stored entry, a new keyword is placed before it, and the tags are not refreshed
     * here.
     */
    private void saveHistory(String keyWord) {
        String history = RxSPTool.getString(CommonSearchActivity.this, "common_search_history");
        // With no stored history, the keyword becomes the whole value with no separator.
        if(TextUtils.isEmpty(history)) {
            RxSPTool.putString(CommonSearchActivity.this, "common_search_history", keyWord);
        } else {
            if(!history.contains(",,,,")){
                // With one stored entry, repeating that same keyword leaves the value unchanged.
                if(!keyWord.equals(history)) {
                    RxSPTool.putString(CommonSearchActivity.this, "common_search_history", keyWord + ",,,," + history);
                }
            }else{
                String[] totalList = history.split(",,,,");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < totalList.length; i++) {
                    if(!keyWord.equals(totalList[i])){
                        list.add(totalList[i]);
                    }
                }
                list.add(0, keyWord);
                String tempHistory = "";
                // Each kept entry is prefixed with the 4-character separator and substring(4)
                // removes the leading one. For example, ["b", "a"] gives ",,,,b,,,,a" and then
                // "b,,,,a"; entries from the eleventh on are dropped.
                for (int i = 0; i < list.size(); i++) {
                    if(i < 10){
                        tempHistory += ",,,," + list.get(i);
                    }
                }
                RxSPTool.putString(CommonSearchActivity.this, "common_search_history", tempHistory.substring(4));
                initHistory();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Fails fast on a null intent before starting it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar setup from initData is applied again on every resume, keeping dark
        // status-bar text after returning from another screen.
        getIntent().putExtra("isInitBar",false);

        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    /**
     * Requests the hot list for the selected tab only when a "user_id" is stored. Without one the
     * hot section is hidden and no request is made.
     */
    private void getDataNew(){
        Map<String, String> map = new HashMap<>();
        map.put("terminalType", "1");
        map.put("top_type", String.valueOf(topType));
        if(TextUtils.isEmpty(RxSPTool.getString(CommonSearchActivity.this, "user_id"))){
            llHot.setVisibility(View.GONE);
        }else{
            mPresenter.getIndexSlideGoodsListTopH(map);
        }
    }

    /**
     * Reads the hot list from data.SlideGoodsListTopH.list when errorCode is 0, and otherwise
     * shows errorInfo as a toast. Read or parse failures are swallowed and leave hotList empty.
     */
    @Override
    public void getIndexDataInfoShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            hotList = new JSONArray();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                hotList = jsonObject.optJSONObject("data").optJSONObject("SlideGoodsListTopH").optJSONArray("list");

                init();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Same as getIndexDataInfoShow, but the list is read directly from data.list.
     */
    @Override
    public void getIndexSlideGoodsListTopHShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            hotList = new JSONArray();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                hotList = jsonObject.optJSONObject("data").optJSONArray("list");
                init();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
        }
    }

    @Override
    public void seacheGoodsListPageShow(ResponseBody responseBody) {

        // Any reply switches from the history view to the results view. The refresh and load-more
        // indicators are stopped before parsing, so they also stop when the reply fails.
        llHistoryView.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);

        smart.finishRefresh();
        smart.finishLoadMore();

        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("dataList");

                if(pageIndex == 1){
                    searchArray = new JSONArray();
                }

                // When nothing is accumulated, the page array itself becomes searchArray, so later
                // pages are appended to that same object.
                if(searchArray.length() == 0){
                    searchArray = jsonArray;
                }else{
                    if(jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            searchArray.put(jsonArray.optJSONObject(i));
                        }
                    }
                }

                // Load-more stays on only after a full page. For example, 20 items mean there may
                // be more, while 7 mean this is the last page.
                if(jsonArray.length() == pageSize){
                    smart.setEnableLoadMore(true);
                }else{
                    smart.setEnableLoadMore(false);
                }

                // If there are no results at all, the grid is replaced by the no-data view.
                if(searchArray.length() > 0){
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    initGoods();
                }else{
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            // A failed first page shows the no-data view. A failed later page keeps the results
            // already shown, but pageIndex stays incremented.
            if (pageIndex == 1) {
                smart.setVisibility(View.GONE);
                llCommonNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the whole accumulated searchArray to a new adapter each time, so after load-more every
     * item is rebound, not just the new page. Tapping an item opens its goods detail.
     */
    private void initGoods() {
        searchDataNewAdapter = new SearchDataNewAdapter(CommonSearchActivity.this);
        rvGoods.setAdapter(searchDataNewAdapter);
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        searchDataNewAdapter.setList(searchArray);
        searchDataNewAdapter.setOnClickListener(new SearchDataNewAdapter.OnClickListener() {
            @Override
            public void onClick(String goodsCode) {
                GoodsDetailActivity.getDef(CommonSearchActivity.this, goodsCode);
            }
        });
    }

    private void init(){
        // An empty hot list hides both the hot section and the divider. Otherwise the divider
        // depends on whether history entries exist.
        if(hotList.length() == 0){
            viewLine.setVisibility(View.GONE);
            llHot.setVisibility(View.GONE);
        }else{
            if(listHistory.size() > 0){
                viewLine.setVisibility(View.VISIBLE);
            }else{
                viewLine.setVisibility(View.GONE);
            }
            llHot.setVisibility(View.VISIBLE);
            adapter = new CommonSearchAdapter(CommonSearchActivity.this, hotList);
            lvOrder.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lvOrder.invalidate();

            adapter.setOnClickListener(new BuyClassifyAdapter.OnClickListener() {
                @Override
                public void onClick(String goodsCode) {
                    GoodsDetailActivity.getDef(CommonSearchActivity.this, goodsCode);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views to this activity once super.onCreate has returned.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(CommonSearchActivity.this);
    }
}
