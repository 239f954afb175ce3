/*
 * Searches community-circle posts by keyword, keeps a recent-search history in shared preferences,
 * and lets the user like, share, delete or report the posts it finds. initData reads the keyword,
 * circleType and channel id, shows the history, and starts two config requests; the article-type
 * response fills arrayColor and then triggers the praise-type request that fills zanList. Each
 * search or page request goes through the presenter and returns in getCircleArticleListShow, which
 * builds up the shared JSONArray array and rebinds the adapter. Like, share-count, delete, detail
 * and complaint results edit array by position or post id. Sharing runs through bottom popups that
 * pass the selected post's share_info fields to ShareUtils.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxKeyboardTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.MyRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleSearchComponent;
import com.obraria.brickcoltd.mvp.contract.CircleSearchContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.CircleSearchPresenter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.weight.MyDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleSearchActivity extends BaseActivity<CircleSearchPresenter> implements CircleSearchContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_delete_all)
    ImageView ivDeleteAll;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_history_view)
    LinearLayout llHistoryView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.sv)
    NestedScrollView sv;

    /**
     * Parsed copy of the stored history string, newest first. It is rebuilt from preferences by
     * initHistory and read by position in the tag adapter and the tag click handler.
     */
    private List<String> listHistory = new ArrayList<>();
    /**
     * Keyword sent with every page request. It is replaced by intoList, so refresh and load-more
     * repeat the last submitted search.
     */
    private String keyWord = "";
    /**
     * 1-based page number. A new search, pull-to-refresh and the event handler reset it to 1, and
     * load-more increments it. A value of 1 makes the list response clear array before appending.
     */
    private int pageIndex = 1;
    /**
     * Expected page length. A page holding exactly this many items enables load-more. getData
     * sends the literal "20", which matches this value.
     */
    private int pageSize = 20;
    private CircleRvAdapter circleRvAdapter;
    /**
     * Posts in display order, built up across pages. Every click handler and result callback looks
     * posts up here by adapter position, so it must stay in step with the list the adapter shows.
     */
    private JSONArray array = new JSONArray();//列表集合
    private JSONObject selectObject = new JSONObject();//选中的帖子
    /**
     * Article id sent by the last deleteCircle call. deleteArticleShow removes the matching post
     * when the server confirms.
     */
    private String deleteId;//删除的帖子Id
    /**
     * Share fields copied from the tapped post's share_info. Each one is "" when share_info is
     * absent or the value is empty.
     */
    private String shareTitle = "", shareContent = "", shareUrl = "", shareImage = "";
    private JSONObject shareInfo = new JSONObject();//分享信息
    /**
     * Static handle, so initWeiBo can fill it from a static context. It is created from the
     * application context and passed to the Weibo share calls.
     */
    private static IWBAPI mWBAPI;
    private ClipboardManager cmb;
    /**
     * 0 is WeChat, 1 is Weibo, 2 is copy link and 3 is the xhs option. The value is set in
     * initSharePop and read by the poster popup's share button.
     */
    private int shareType = 0;//分享方式
    /**
     * Position of the post whose share button was tapped. addShareCount uses it to bump that
     * post's share count.
     */
    private int selectPos = 0;//选择的位置
    /**
     * Praise types from the server. Their img_url_selected values are copied into each post's
     * praise_type_list by matching praise_type_id.
     */
    private JSONArray zanList = new JSONArray();//赞集合
    private View llShareFriend;//分享图布局
    private SavePhotoFromViewUtil saveFriendPhoto;//保存分享图工具类
    /**
     * Written by the background capture thread and read on the UI thread in the poster click
     * handler. volatile makes the thread's write visible there.
     */
    private volatile Bitmap shareFrendBitmap;//分享图Bitmap对象
    /**
     * Channel id sent as circle_channel_id when circleType is 0.
     */
    private String id;
    /**
     * Article types from the server. A post whose type_id equals an entry's id gets that entry's
     * background_color as type_color.
     */
    private JSONArray arrayColor = new JSONArray();//颜色数据
    /**
     * 0 searches a channel's articles. Any other value searches the user article list and is sent
     * as where_type.
     */
    private int circleType = 0;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_circle_search;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleSearchComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Stores isInitBar=false in the intent before the status bar is set up here with a dark
        // font.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // A keyword passed in by the caller is searched at once further down, without being
        // written to history.
        keyWord = getIntent().getStringExtra("keyWord");
        circleType = getIntent().getIntExtra("circleType", 0);
        id = getIntent().getStringExtra("id");
        // The intent value is replaced, so channel searches always send "2". This matches the
        // channel that getCircleConfigShow picks for shareInfo.
        id = "2";
        initHistory();
        // With a preset keyword the result list is shown directly. Otherwise the history panel is
        // shown only when at least one saved entry exists.
        if (!TextUtils.isEmpty(keyWord)) {
            intoList(keyWord, false);
        } else {
            if (listHistory.size() > 0) {
                llHistoryView.setVisibility(View.VISIBLE);
            } else {
                llHistoryView.setVisibility(View.GONE);
            }
        }
        rvGoods.setHasFixedSize(false);
        // With no item animator, rebinding rows after likes or share counts changes them without
        // change animations.
        rvGoods.setItemAnimator(null);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(linearManager);
        initWeiBo(CircleSearchActivity.this);
        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // These two requests run before any list data is decorated. If a page arrives before their
        // responses, arrayColor and zanList are still empty and that page's posts keep their raw
        // colors and praise icons.
        getCircleConfig();
        getConfig();
        // Load-more asks for the next page with the same keyword. The response appends to array
        // because pageIndex is no longer 1.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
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

        // A blank or whitespace-only query only shows a toast. Otherwise the trimmed text is
        // searched and saved to history.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    RxToast.showToast("搜索内容不能为空");
                } else {
                    intoList(etSearch.getText().toString().trim(), true);
                }
            }
        });

        // Handles the keyboard's search action like the search button. Returning true for that
        // action consumes it, and other actions go to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        RxToast.showToast("搜索内容不能为空");
                    } else {
                        intoList(etSearch.getText().toString().trim(), true);
                    }
                    return true;
                }
                return false;
            }
        });

        // Clearing the stored string makes initHistory find it empty and hide the history block.
        // llHistoryView itself stays visible.
        ivDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxSPTool.putString(CircleSearchActivity.this, "common_circle_search", "");
                initHistory();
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
                // Emptying the field switches from results back to the history panel. History is
                // reloaded from preferences so entries saved during this visit appear.
                if (s.length() == 0) {
                    initHistory();
                    llHistoryView.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                }
            }
        });

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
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
     * Reads the history string, where entries are joined by ",,,,", and rebuilds listHistory. For
     * example "shoes,,,,bag" gives [shoes, bag]. A stored string without the separator is one
     * entry. An empty string hides llHistory and leaves the tags unchanged.
     */
    private void initHistory() {
        String history = RxSPTool.getString(CircleSearchActivity.this, "common_circle_search");
        listHistory = new ArrayList<>();
        if (TextUtils.isEmpty(history)) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            if (!history.contains(",,,,")) {
                listHistory.add(history);
                setHistory();
            } else {
                // split drops trailing empty strings. A stored value never starts with the
                // separator, because saveHistory cuts off the leading one.
                String[] historys = history.split(",,,,");
                for (int i = 0; i < historys.length; i++) {
                    listHistory.add(historys[i]);
                }
                setHistory();
            }
        }
    }

    private void setHistory() {
        // A new adapter is made on each call, so the tags always reflect the listHistory just
        // rebuilt.
        TagAdapter tagAdapter = new TagAdapter<String>(listHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(CircleSearchActivity.this).inflate(R.layout.item_tag_search,
                        parent, false);
                tv.setText(listHistory.get(position));
                return tv;
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        // A tapped tag fills the search field and searches it with saving on. In the multi-entry
        // case this moves the tag to the front of the history.
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String text = listHistory.get(position);
                etSearch.setText(text);
                intoList(text, true);
                return false;
            }
        });
    }

    /**
     * Single entry point for a search. It optionally records the term, resets paging to page 1 so
     * the response replaces array, requests data, and closes the keyboard.
     */
    public void intoList(String search, boolean isSave) {
        if (isSave) {
            saveHistory(search);
        }
        keyWord = search;
        pageIndex = 1;
        getData();
        RxKeyboardTool.hideKeyboard(tvSearch);
    }

    /**
     * Keeps at most 10 unique terms, newest first, in one preference string. For example, stored
     * "b,,,,a" and input "a" gives listHis [b], then [a, b], then ",,,,a,,,,b", which is saved as
     * "a,,,,b".
     */
    private void saveHistory(String inputKey) {
        String history = RxSPTool.getString(CircleSearchActivity.this, "common_circle_search");
        // The first term is saved bare, with no separator.
        if (TextUtils.isEmpty(history)) {
            RxSPTool.putString(CircleSearchActivity.this, "common_circle_search", inputKey);
        } else {
            // With a single stored entry there is no separator yet. A different keyword is put
            // before the old one and a duplicate is ignored. Unlike the multi-entry
            // branch, this branch does not refresh the tag view.
            if (!history.contains(",,,,")) {
                if (!inputKey.equals(history)) {
                    RxSPTool.putString(CircleSearchActivity.this, "common_circle_search", inputKey + ",,,," + history);
                }
            } else {
                // Every existing copy of the term is dropped first, so re-searching an older term
                // moves it to the front instead of duplicating it.
                String[] historys = history.split(",,,,");
                List<String> listHis = new ArrayList<>();
                for (int i = 0; i < historys.length; i++) {
                    if (!inputKey.equals(historys[i])) {
                        listHis.add(historys[i]);
                    }
                }
                listHis.add(0, inputKey);
                String strHis = "";
                for (int j = 0; j < listHis.size(); j++) {
                    // Entries past the tenth are discarded, so with the new term at index 0 the
                    // oldest term falls off.
                    if (j < 10) {
                        strHis = strHis + ",,,," + listHis.get(j);
                    }
                }
                // substring(4) removes the leading ",,,," that the loop puts before the first
                // entry. The list always has at least the new term, so the string is at least five
                // characters.
                RxSPTool.putString(CircleSearchActivity.this, "common_circle_search", strHis.substring(4));
                // Rebuilds listHistory and the tag view from the string just saved.
                initHistory();
            }
        }
    }

    /**
     * 初始化微博
     */
    public static void initWeiBo(Context context) {
        // The client is built from the application context and registered with these auth details.
        // Its state is shared by every instance through the static field.
        AuthInfo wbAuthInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.sample-shop.example", "email," +
                "direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), wbAuthInfo);
        mWBAPI.setLoggerEnable(true);
    }

    private void getCircleConfig() {
        Map<String, String> map = new HashMap<>();
        // Sends no parameters. The channel list comes back in getCircleConfigShow.
        mPresenter.getCircleConfig(map);
    }

    private void getConfig() {
        Map<String, String> map = new HashMap<>();
        // Starts the chain that fills arrayColor and then, from its response, zanList.
        mPresenter.getCircleArticleType(map);
    }

    /**
     * Builds the page request from the current keyword, page and stored user id. The branch picks
     * the endpoint, and each result is handled by getCircleArticleListShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        if (circleType == 0) {
            map.put("pageIndex", String.valueOf(pageIndex));
            map.put("pageSize", "20");
            map.put("circle_channel_id", id);
            map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
            map.put("keyword", keyWord);
            mPresenter.getCircleArticleList(map);
        } else {
            map.put("pageIndex", String.valueOf(pageIndex));
            map.put("pageSize", "20");
            map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
            map.put("keyword", keyWord);
            map.put("where_type", String.valueOf(circleType));
            mPresenter.getUserCircleArticleList(map);
        }
    }

    /**
     * isShow is the current praised state from the adapter. For example, isShow 1 sends set_type
     * "2" to undo the praise. The position and praise type id are passed through so the response
     * can update the same entry.
     */
    private void setArticlePraise(int pos, String id, int isShow) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        map.put("set_type", isShow == 1 ? "2" : "1");//赞操作方式：1：赞，2：取消赞
        map.put("praise_type_id", id);//点赞类型id
        mPresenter.setArticlePraise(map, pos, id);
    }

    /**
     * The response adds one to that post's share_count. This runs just before a direct share,
     * whatever the share itself then does.
     */
    private void addShareCount(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));//帖子Id
        mPresenter.addArticleShare(map, pos);
    }

    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));//帖子Id
        // Saved so the delete response can find the post by id, not by position.
        deleteId = map.get("circle_article_id");
        mPresenter.deleteArticle(map);
    }

    //获取赞集合
    private void getZanList() {
        // Triggered only from the article-type response, so zanList is filled after arrayColor.
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticlePraiseType(map);
    }

    @Override
    public void onResume() {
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
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing the snackbar.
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

    }

    @Override
    public void getCircleArticleListShow(ResponseBody json) {
        // Any list response, even one with an error code, switches from history to results and
        // ends both the load-more and refresh indicators.
        llHistoryView.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String result = json.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                // Page 1 starts a fresh array and scrolls the outer scroll view to the top. Later
                // pages append to what is already there.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                // If dataList is absent, nothing is appended and load-more stays in its previous
                // state.
                JSONArray arr = object.optJSONObject("data").optJSONArray("dataList");
                if (arr != null) {
                    // A full page suggests more may follow. For example, 20 items enable
                    // load-more, and 7 disable it so the list stops paging.
                    if (arr.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < arr.length(); i++) {
                        array.put(arr.get(i));
                    }
                }
                // Decoration runs over all of array, not only the new page, so earlier posts pick
                // up icons or colors that arrived after their own page.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // For each praise entry, the selected-state image is copied from the
                        // praise type with the same praise_type_id. An entry with no match keeps
                        // its own fields.
                        JSONArray arrZan = array.optJSONObject(i).optJSONArray("praise_type_list");
                        if (arrZan.length() > 0) {
                            for (int j = 0; j < arrZan.length(); j++) {
                                if (zanList.length() > 0) {
                                    for (int k = 0; k < zanList.length(); k++) {
                                        if (arrZan.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id"))) {
                                            array.optJSONObject(i).optJSONArray("praise_type_list").optJSONObject(j).put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Adds type_color from the article type whose id equals the post's type_id.
                    // Posts with no match have no type_color key.
                    for (int i = 0; i < array.length(); i++) {
                        if (arrayColor.length() > 0) {
                            for (int j = 0; j < arrayColor.length(); j++) {
                                if (array.optJSONObject(i).optString("type_id").equals(arrayColor.optJSONObject(j).optString("id"))) {
                                    array.optJSONObject(i).put("type_color", arrayColor.optJSONObject(j).optString("background_color"));
                                }
                            }
                        }
                    }
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is created on every page and given the whole array. The click
                    // listener below reads array by position, so adapter positions equal array
                    // indexes.
                    circleRvAdapter = new CircleRvAdapter(CircleSearchActivity.this);
                    rvGoods.setAdapter(circleRvAdapter);
                    circleRvAdapter.setList(array);
                    circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                        @Override
                        public void allClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleSearchActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void shareClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            selectPos = pos;
                            // Only the tapped post's share_info is used. If the object or a field
                            // is missing or empty, that share value becomes "".
                            shareTitle = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ? selectObject.optJSONObject("share_info").optString("share_title") : "";
                            shareContent = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ? selectObject.optJSONObject("share_info").optString("share_content") : "";
                            shareUrl = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ? selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                            shareImage = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ? selectObject.optJSONObject("share_info").optString("share_img") : "";
                            // false selects the direct-share path, in which no poster is built.
                            initSharePop(rvGoods, false);
                        }

                        @Override
                        public void moreClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            // The delete option appears only when the post's user_info id equals
                            // the stored user_id. A post with no user_info counts as someone
                            // else's.
                            boolean isShow = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleSearchActivity.this, "user_id"));
                            initPop(rvGoods, isShow, pos);
                        }

                        @Override
                        public void userClick(int pos) {
                            // A post without user_info opens nothing.
                            if (array.optJSONObject(pos).optJSONObject("user_info") != null) {
                                Intent intent = new Intent();
                                intent.setClass(CircleSearchActivity.this, CircleUserCenterActivity.class);
                                intent.putExtra("userId", array.optJSONObject(pos).optJSONObject("user_info").optString("id"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void zanItemClick(int pos, String id, int isShow) {
                            setArticlePraise(pos, id, isShow);
                        }

                        @Override
                        public void orderClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleSearchActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void goodsClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleSearchActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void imgClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleSearchActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * praiseId matches the praise_type_id sent in the request, so only that entry of the post's
     * praise list changes.
     */
    @Override
    public void setArticlePraiseShow(ResponseBody json, int pos, String praiseId) {
        try {
            String result = json.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                    for (int j = 0; j < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); j++) {
                        if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optString("praise_type_id").equals(praiseId)) {
                            // States 0 and 2 count as not praised. For example, count 5 with state
                            // 2 becomes 6 with state 1. A praised entry (state 1) goes down by one
                            // and becomes 2.
                            if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("user_is_praise") == 0 || array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("user_is_praise") == 2) {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("praise_type_count", array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("praise_type_count") + 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("user_is_praise", 1);
                            } else {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("praise_type_count", array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("praise_type_count") - 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("user_is_praise", 2);
                            }
                        }
                    }
                }
                // Only the changed row is rebound. The adapter is null until the first non-empty
                // page has been shown.
                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(ResponseBody json, int pos) {
        try {
            String result = json.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                // Adds one locally rather than reloading the post, to match the server-side
                // increment.
                array.optJSONObject(pos).put("share_count", array.optJSONObject(pos).optInt("share_count") + 1);
                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleShow(ResponseBody json) {
        try {
            String result = json.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast("删除成功");
                // The post to remove is identified by the id deleteCircle sent, rather than by a
                // position or selectObject. A later list change or share/more tap therefore cannot
                // remove the wrong row.
                String id = deleteId;
                // Builds a new array without the deleted post. If none is left, the empty view is
                // shown instead of the list.
                if (array.length() > 0) {
                    JSONArray arreeys = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            arreeys.put(array.optJSONObject(i));
                        }
                    }
                    array = arreeys;
                    if (arreeys.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(arreeys);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the channel entry whose circle_channel_id is "2", the same id getData sends. With
     * several matches the last one wins.
     */
    @Override
    public void getCircleConfigShow(ResponseBody json) {
        try {
            String result = json.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                JSONArray arr = object.optJSONObject("data").optJSONArray("channel_list");
                // arr.length() assumes channel_list is present when errorCode is 0.
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        if (arr.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                            shareInfo = arr.optJSONObject(i);
                        }
                    }
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces zanList, which later list responses use to fill img_url_selected.
     */
    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody json) {
        try {
            String result = json.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                zanList = object.optJSONObject("data").optJSONArray("praise_type_list");
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticleTypeShow(ResponseBody json) {
        try {
            String result = json.string();
            JSONObject object = new JSONObject(result);
            if (object.optInt("errorCode") == 0) {
                // After the type colors are stored, the praise-type request starts, so the two
                // config calls always complete in this order.
                arrayColor = object.optJSONObject("data").optJSONArray("type_list");
                getZanList();
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet with WeChat, Weibo, xhs and copy-link options. With isDetail true the three
     * share options open the poster popup. With false they count the share and send the share_info
     * values straight to ShareUtils.
     */
    private void initSharePop(View views, boolean isDetail) {
        View view = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWeChat = view.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = view.findViewById(R.id.ll_sina);
        LinearLayout llXhs = view.findViewById(R.id.ll_xhs);
        LinearLayout llReport = view.findViewById(R.id.ll_report);
        // The copy-link option is always shown here.
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareType is recorded before the popup closes, because the poster popup reads it
                // to choose the target.
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isDetail) {
                    initPopShare(views);
                } else {
                    // The share count request goes out before the share itself, so it is counted
                    // even if the user cancels in the other app.
                    addShareCount(selectPos);
                    ShareUtils.weChatShare(CircleSearchActivity.this, "YOUR_WECHAT_APP_ID",
                            shareUrl, shareTitle, shareContent, shareImage, true);
                }
            }
        });

        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isDetail) {
                    initPopShare(views);
                } else {
                    addShareCount(selectPos);
                    // Weibo gets one text that joins the title and URL with four tab characters.
                    String article = shareTitle + "\t\t\t\t" + shareUrl;
                    ShareUtils.weboShare(CircleSearchActivity.this, mWBAPI, article, shareImage);
                }
            }
        });

        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying the link skips the share count, and it never opens the poster, so the
                // poster's switch only sees 0, 1 or 3.
                shareType = 2;
                mShowPopWindow.dismiss();
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });

        llXhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (isDetail) {
                    initPopShare(views);
                } else {
                    addShareCount(selectPos);
                    List<String> images = new ArrayList<>();
                    images.add(shareImage);
                    ShareUtils.xhsShare(CircleSearchActivity.this, images, shareTitle, shareContent);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // Anchored at the bottom of the passed view's window.
        mShowPopWindow.showAtLocation(views,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-screen poster showing the user's nickname and avatar, the share title, and a QR code
     * for shareUrl. It is captured as a bitmap and shared to the target chosen in shareType.
     */
    private void initPopShare(View v) {
        View view = View.inflate(this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        ImageView ivClose = view.findViewById(R.id.iv_close_share);
        ImageView ivHeader = view.findViewById(R.id.iv_header);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvShareText = view.findViewById(R.id.tv_share_text);
        ImageView imgCurt = view.findViewById(R.id.img_curt);
        TextView tvShareFriend = view.findViewById(R.id.tv_share_friend);
        llShareFriend = view.findViewById(R.id.ll_share_img);
        tvTitle.setText(RxSPTool.getString(CircleSearchActivity.this, "user_nick"));
        GlideWithLineUtils.setImage(CircleSearchActivity.this, ivHeader, RxSPTool.getString(CircleSearchActivity.this, "user_header"));
        tvShareText.setText(shareTitle);
        // The QR code encodes shareUrl at 480 by 480 pixels. If shareUrl is "", the result depends
        // on QRCodeUtil.
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480);
        imgCurt.setImageBitmap(qrCodeBitmap);
        saveFriendPhoto = new SavePhotoFromViewUtil(CircleSearchActivity.this);
        // Cleared so a bitmap from an earlier poster is never reused.
        shareFrendBitmap = null;
        //延迟获取分享图
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Waits half a second so the popup can lay out and load its images before the
                    // view is drawn into a bitmap.
                    Thread.sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        tvShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user taps before the background capture has finished, the bitmap is
                // captured here on the UI thread.
                if (shareFrendBitmap == null) {
                    try {
                        shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mShowPopWindow.dismiss();
                // 0 shares the bitmap to WeChat, 1 to Weibo with the title and URL text, and 3
                // writes it to a file and shares that file to xhs.
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(CircleSearchActivity.this, "YOUR_WECHAT_APP_ID",
                                shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        String article = shareTitle + "\t\t\t\t" + shareUrl;
                        ShareUtils.weboShareBit(CircleSearchActivity.this, mWBAPI, article, shareFrendBitmap);
                        break;
                    case 3:
                        File imgFile = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> imgFiles = new ArrayList<>();
                        imgFiles.add(imgFile);
                        ShareUtils.xhsShareFile(CircleSearchActivity.this, imgFiles, shareTitle, shareContent);
                        break;
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(v,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * 单张图片分享
     */
    private void shareImg(File imgFile) {
        // Returns without sharing when the file is missing or no URI could be made.
        if (!imgFile.exists()) {
            return;
        }
        Uri imgUri = null;
        // From Android N on, files go through the package's ".fileprovider" authority. Older
        // versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile);
        } else {
            imgUri = Uri.fromFile(imgFile);
        }
        if (imgUri == null) {
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results carrying code 1000 from the detail screen name a post to drop from the list,
        // handled the same way as a confirmed delete.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray arreeys = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            arreeys.put(array.optJSONObject(i));
                        }
                    }
                    array = arreeys;
                    if (arreeys.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(arreeys);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            if (data != null && data.hasExtra("id")) {
                //标记已投诉
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            try {
                                array.optJSONObject(i).put("user_is_complaint", 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletion runs only when the user confirms, and it uses the position captured when the popup
     * was opened.
     */
    private void showDeleteDialog(int pos) {
        new MyDialog(this)
                .setCancelable(false)
                .setMessage("您确定删除该帖子吗？")
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCircle(pos);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                .builder()
                .show();
    }

    /**
     * Reuses a two-option layout whose text views are relabeled as delete and complaint. A tap on
     * the full-screen background closes it.
     */
    private void initPop(View v, boolean isShowDelete, int pos) {
        View view = View.inflate(this, R.layout.view_sex_slect_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        View viewLine = view.findViewById(R.id.view_line);
        TextView tvMan = view.findViewById(R.id.tv_man);
        TextView tvWeman = view.findViewById(R.id.tv_weman);
        tvMan.setText("删除");
        tvWeman.setText("投诉");
        // Posts by other users show only the complaint option and lose the divider.
        if (!isShowDelete) {
            tvMan.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });
        tvWeman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // user_is_complaint 0 means not yet reported. Any other value, including the 1 set
                // on return from the complaint screen, shows the already-reported toast and leaves
                // the popup open.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(CircleSearchActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast("已投诉过该帖子");
                }

            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each delivered event reloads the first page on the main thread with the current keyword, so
     * the list replaces array from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage event) {
        pageIndex = 1;
        getData();
    }
}
