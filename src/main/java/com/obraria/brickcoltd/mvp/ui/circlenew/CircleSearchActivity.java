/*
 * Searches circle articles by keyword and shows them in a paged, pull-to-refresh list, and keeps a
 * recent-search history in shared preferences. initData reads the intent extras and draws the
 * history. It then requests the circle config and the article types; the praise types are
 * requested only after the types arrive. If a keyword was passed in, it runs a search straight
 * away. Every search or page request goes through getData to the presenter, and the *Show
 * callbacks parse the JSON reply and update the shared `array` that the adapter, click handlers
 * and popups all index by position. Collect, praise, share-count and delete requests change the
 * matching entry of `array` only when the reply has errorCode 0, and the share popups read share
 * fields captured from the selected article.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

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
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;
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

public class CircleSearchActivity extends MyBaseActivity<CircleSearchPresenter> implements CircleSearchContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.iv_delete_all)
    ImageView ivDeleteAll;
    @BindView(R.id.ll_history_view)
    LinearLayout llHistoryView;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    /**
     * Clipboard service, fetched once in initData and used only by the copy-link row of the share
     * popup.
     */
    private ClipboardManager cmb;
    /**
     * Static handle from initWeiBo; it is passed to both Weibo share calls, so initWeiBo must have
     * run before any share click.
     */
    private static IWBAPI mWBAPI;

    /**
     * Parsed search history, newest first; initHistory rebuilds it, and the tag adapter and tag
     * click listener read it by position.
     */
    private List<String> listHistory = new ArrayList<>();

    /**
     * Keyword sent with every list request; intoList replaces it, and it may be null when the
     * extra was absent and nothing has been searched yet.
     */
    private String keyWord = "";
    /**
     * 1-based page number: a new search or a refresh sets it to 1, and load-more adds 1 before
     * fetching. A reply that arrives while it is 1 clears `array` first.
     */
    private int pageIndex = 1;//当前页
    /**
     * Compared with the length of each returned page to decide whether more pages may exist, while
     * getData sends the literal "20", so the two values must stay equal.
     */
    private int pageSize = 20;//每页加载条数
    /**
     * Created anew by each successful list reply that has at least one article, and null before
     * that; the praise, share and delete handlers check it for null.
     */
    private CircleRvAdapter circleRvAdapter;
    /**
     * All loaded articles in display order. Every position from the adapter callbacks indexes this
     * array; delete replaces it with a filtered copy instead of removing in place.
     */
    private JSONArray array = new JSONArray();
    /**
     * Id of the article last sent for deletion, kept here because deleteArticleShow is given only
     * the reply body.
     */
    private String deleteId;
    /**
     * Article last chosen through the share or more button; shareClick reads its share_info and
     * moreClick reads its user_info.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * These four fields are filled from the selected article's share_info in shareClick and fall
     * back to an empty string when share_info or the value is missing.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Channel entry whose circle_channel_id is "2", taken from the config reply; it keeps its
     * empty default when no such entry is returned.
     */
    private JSONObject shareInfo = new JSONObject();
    /**
     * Written by the share popup rows before they dismiss, then read by the poster popup's share
     * button; value 2 has no case there because copy-link never opens the poster.
     */
    private int shareType = 0;//0微信 1微博 2复制链接 3小红书
    /**
     * Position of the article whose share was last opened, used by addShareCount when a direct
     * share row is tapped.
     */
    private int selectPos = 0;
    /**
     * Praise type catalogue from the server; list replies copy each type's img_url_selected from
     * here into every article's praise_type_list.
     */
    private JSONArray zanList = new JSONArray();
    /**
     * Article type list whose background_color is copied into each article as type_color when the
     * article's type_id equals the type's id.
     */
    private JSONArray arrayColor = new JSONArray();
    /**
     * 0 selects the channel article list; any other value selects the user article list and is
     * sent as where_type.
     */
    private int circleType = 0;
    private String id;
    /**
     * Volatile because the background capture thread writes it and the main-thread share click
     * reads it.
     */
    private volatile Bitmap shareFrendBitmap;
    /**
     * Poster view of the poster popup shown most recently; each initPopShare call overwrites it.
     */
    private View llShareFriend;
    private SavePhotoFromViewUtil saveFriendPhoto;

    /**
     * Builds the Dagger component from the app component with this activity as the view, then
     * injects into this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleSearchComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_circle_search; //返回页面布局
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // This pair of steps runs again in onResume, so the dark status-bar font is set up again
        // each time the screen comes back.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(CircleSearchActivity.this).statusBarDarkFont(true, 0.2f).init();

        // The keyword extra may be absent and so null; TextUtils.isEmpty below treats null the
        // same as empty.
        keyWord = getIntent().getStringExtra("keyWord");
        // Without the extra, circleType is 0, so getData queries the channel article list.
        circleType = getIntent().getIntExtra("circleType", 0);
        id = getIntent().getStringExtra("id");
        // getData sends "2" as the channel id whatever the extra held, and this is the same
        // channel id that getCircleConfigShow looks for.
        id = "2";

        // initHistory must run before the size check below, because it is what fills listHistory
        // from preferences.
        initHistory();

        if (!TextUtils.isEmpty(keyWord)) {
            // A keyword passed in is searched at once but not saved to history, since isAdd is
            // false.
            intoList(keyWord, false);
        } else {
            // With no keyword, the history panel shows only when at least one stored entry exists.
            if (listHistory.size() > 0) {
                llHistoryView.setVisibility(View.VISIBLE);
            } else {
                llHistoryView.setVisibility(View.GONE);
            }
        }

        rvGoods.setHasFixedSize(false);
        // With no item animator, the single-row refreshes done by refreshItem redraw the row
        // without an animation.
        rvGoods.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(manager);

        // Registers with the Weibo SDK and stores the handle in the static mWBAPI field that the
        // share rows use.
        initWeiBo(this);

        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Config and types are fetched once. Praise types are requested only from the type reply,
        // so zanList and arrayColor can still be empty when the first list reply arrives, and in
        // that case nothing is merged into those articles.
        getCircleConfig();
        getConfig();

        // Load-more adds 1 to the page before fetching, so the reply is appended to `array`
        // instead of replacing it.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                getData();
            }
        });

        // Refresh goes back to page 1, so the reply clears `array` and scrolls to the top.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is empty or only spaces shows a toast; any other input is trimmed,
                // searched and saved to history.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    RxToast.showToast(getResources().getString(R.string.search_no_empty));
                } else {
                    intoList(etSearch.getText().toString().trim(), true);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed with true; other
                // actions return false so the default handling still runs.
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
                // Writing an empty string clears the stored history; initHistory then sees it as
                // empty, hides the history block and leaves listHistory empty.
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
                // Emptying the search box brings back the refreshed history panel and hides the
                // results, which stay loaded in `array`.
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
     * Reads the stored history string, which holds entries joined by the four-comma separator. For
     * example, "shoes,,,,bag" becomes ["shoes","bag"]. A new list is created each time, so the tag
     * adapter built from the old list is no longer fed.
     */
    private void initHistory() {
        String search = RxSPTool.getString(CircleSearchActivity.this, "common_circle_search");
        listHistory = new ArrayList<>();
        // An empty or absent value hides the history row and leaves listHistory empty, and
        // setHistory is not called.
        if (TextUtils.isEmpty(search)) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            // A value with no separator is one entry, the first keyword ever saved, and is taken
            // whole.
            if (!search.contains(",,,,")) {
                listHistory.add(search);
                setHistory();
            } else {
                String[] strId = search.split(",,,,");
                for (int i = 0; i < strId.length; i++) {
                    listHistory.add(strId[i]);
                }
                setHistory();
            }
        }
    }

    /**
     * Builds a new TagAdapter over the current listHistory each time, and the tag listener reads
     * the same list by position.
     */
    private void setHistory() {
        TagAdapter<String> myAdapter = new TagAdapter<String>(listHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String tagModel) {
                TextView tv = (TextView) LayoutInflater.from(CircleSearchActivity.this).inflate(R.layout.item_tag_search, parent, false);
                tv.setText(listHistory.get(position));
                return tv;
            }
        };
        idFlowlayout.setAdapter(myAdapter);

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String keyword = listHistory.get(position);
                // Setting the text fires afterTextChanged, but its length is not zero, so the
                // history panel is not brought back.
                etSearch.setText(keyword);
                // A history tag is searched with isAdd true, so saveHistory moves that keyword to
                // the front of the stored list.
                intoList(keyword, true);
                return false;
            }
        });
    }

    /**
     * The order of steps matters: history is saved first, then the keyword is stored and the page
     * reset to 1 before getData reads both, so the reply replaces the list. The keyboard is hidden
     * last.
     */
    public void intoList(String keyword, boolean isAdd) {
        if (isAdd) {
            saveHistory(keyword);
        }
        keyWord = keyword;
        pageIndex = 1;
        getData();
        RxKeyboardTool.hideKeyboard(tvSearch);
    }

    /**
     * Keeps the history newest first, without duplicates and with at most 10 entries. For example,
     * with "a,,,,b,,,,c" stored and keyword "b", the list becomes [a,c], then [b,a,c] after
     * insertion, and "b,,,,a,,,,c" is written back.
     */
    private void saveHistory(String keyword) {
        String search = RxSPTool.getString(CircleSearchActivity.this, "common_circle_search");

        if (TextUtils.isEmpty(search)) {
            // The first keyword is stored alone, with no separator, which is the form initHistory
            // checks for.
            RxSPTool.putString(CircleSearchActivity.this, "common_circle_search", keyword);
        } else {
            // Only one stored entry so far: the new keyword is put before it, and the list is not
            // redrawn here.
            if (!search.contains(",,,,")) {
                // Searching the one stored keyword again leaves the stored value as it is.
                if (!keyword.equals(search)) {
                    search = keyword + (",,,," + search);
                    RxSPTool.putString(CircleSearchActivity.this, "common_circle_search", search);
                }
            } else {
                // Every earlier copy of the keyword is dropped here, so after the insertion below
                // it appears only once.
                String[] strId = search.split(",,,,");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < strId.length; i++) {
                    if (!keyword.equals(strId[i])) {
                        list.add(strId[i]);
                    }
                }

                // Inserting at index 0 keeps the newest keyword first.
                list.add(0, keyword);

                String share = "";
                for (int i = 0; i < list.size(); i++) {
                    // Only indices 0 to 9 are joined, so with 11 entries the oldest is dropped.
                    if (i < 10) {
                        share = share + (",,,," + list.get(i));
                    }
                }

                // Each entry is prefixed with the four-character separator, so substring(4)
                // removes only the leading one. The list always holds at least the keyword, so the
                // string is never shorter than four characters.
                RxSPTool.putString(CircleSearchActivity.this, "common_circle_search", share.substring(4));
                // History is redrawn right away only on this path.
                initHistory();
            }
        }
    }

    /**
     * 配置sso
     *
     * @param context
     */
    public static void initWeiBo(Context context) {
        // The auth info carries the app key, a redirect URL and a comma-separated scope string for
        // the SDK's single sign-on.
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        // The handle is created and registered with the application context, since it is kept in a
        // static field that outlives this activity.
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * 调取圈子配置接口
     */
    private void getCircleConfig() {
        HashMap<String, String> map = new HashMap<>();
        // No parameters are sent; the reply arrives in getCircleConfigShow, which picks the share
        // channel.
        mPresenter.getCircleConfig(map);
    }

    /**
     * 调取分类接口
     */
    private void getConfig() {
        HashMap<String, String> map = new HashMap<>();
        // No parameters are sent; the reply arrives in getCircleArticleTypeShow, which stores the
        // type colours and then requests the praise types.
        mPresenter.getCircleArticleType(map);
    }

    /**
     * 获取数据
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // circleType 0 queries one channel by circle_channel_id. Any other value queries the user
        // article list with where_type, for example circleType 3 sends where_type "3" and no
        // channel id. Both branches send the current page, "20" per page, the stored user_id and
        // keyWord.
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
     * 点赞/取消点赞
     */
    private void setArticlePraise(int pos, String praiseTypeId, int isPraise) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        // The server set_type is 2 when the user has already given this praise type (isPraise 1)
        // and 1 otherwise; pos and the type id are passed on so the reply can update that one
        // type.
        map.put("set_type", String.valueOf(isPraise == 1 ? 2 : 1));
        map.put("praise_type_id", praiseTypeId);
        mPresenter.setArticlePraise(map, pos, praiseTypeId);
    }

    /**
     * 增加分享数量
     */
    private void addShareCount(int pos) {
        // Sent only by the direct share rows, before the share starts; the reply adds 1 to that
        // article's share_count.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        mPresenter.addArticleShare(map, pos);
    }

    /**
     * 删除
     */
    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        // The id is kept because the delete reply carries no position, and deleteArticleShow
        // filters `array` by this id.
        deleteId = map.get("circle_article_id");
        mPresenter.deleteArticle(map);
    }

    /**
     * 收藏
     *
     * @param pos
     */
    private void articleCollect(LinearLayout ll, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
        // set_type is "0" when the article is already collected (user_is_collect 1) and "1"
        // otherwise; the row layout ll is passed on so the reply can update its icon and count in
        // place.
        map.put("set_type", array.optJSONObject(pos).optInt("user_is_collect") == 1 ? "0" : "1");
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        mPresenter.setArticleCollect(map, ll, pos);
    }

    /**
     * 点赞
     *
     * @param pos
     */
    private void articlePraise(LinearLayout ll, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(CircleSearchActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        // Same toggle as collect, on user_is_praise, with an empty praise_type_id, which keeps
        // this plain praise apart from the typed praise that setArticlePraise sends.
        map.put("set_type", String.valueOf(array.optJSONObject(pos).optInt("user_is_praise") == 1 ? 0 : 1));
        map.put("praise_type_id", "");
        mPresenter.articlePraise(map, ll, pos);
    }

    /**
     * Called only from getCircleArticleTypeShow, so the praise catalogue loads after the type
     * list.
     */
    private void getZanList() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticlePraiseType(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(CircleSearchActivity.this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // checkNotNull throws on a null intent before the start.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void getCircleArticleListShow(@NonNull ResponseBody body) {
        // Every reply, even an error or a parse failure, switches from history to results and
        // stops both spinners.
        llHistoryView.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            // errorCode 0 means success; any other code shows errorInfo and leaves `array`
            // unchanged.
            if (jsonObject.optInt("errorCode") == 0) {
                // The first page replaces the list and scrolls to the top, while later pages
                // append to what is already loaded.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }

                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // A full page of 20 leaves load-more on, for example 20 items, and a shorter
                    // page of, say, 7 turns it off. An empty page leaves the setting as it was.
                    if (jsonArray.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        array.put(jsonArray.get(i));
                    }
                }

                // The two merges run over the whole array, earlier pages included; put overwrites,
                // so running them again gives the same values.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each praise type of each article gets img_url_selected from the
                        // catalogue entry with the same praise_type_id, and types with no match
                        // are left as they are.
                        JSONArray zanArray = array.optJSONObject(i).optJSONArray("praise_type_list");
                        if (zanArray.length() > 0) {
                            for (int j = 0; j < zanArray.length(); j++) {
                                if (zanList.length() > 0) {
                                    for (int k = 0; k < zanList.length(); k++) {
                                        if (zanArray.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id"))) {
                                            array.optJSONObject(i).optJSONArray("praise_type_list").optJSONObject(j).put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (int i = 0; i < array.length(); i++) {
                        if (arrayColor.length() > 0) {
                            for (int j = 0; j < arrayColor.length(); j++) {
                                // An article whose type_id matches no entry gets no type_color.
                                if (array.optJSONObject(i).optString("type_id").equals(arrayColor.optJSONObject(j).optString("id"))) {
                                    array.optJSONObject(i).put("type_color", arrayColor.optJSONObject(j).optString("background_color"));
                                }
                            }
                        }
                    }

                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is set with the whole array on every successful page, so
                    // adapter positions equal indices in `array`.
                    circleRvAdapter = new CircleRvAdapter(this);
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
                            // selectPos is kept for addShareCount. Each share field falls back to
                            // an empty string when share_info or that key is missing, and the
                            // popup opens in direct mode (isFriend false).
                            selectObject = array.optJSONObject(pos);
                            selectPos = pos;
                            shareTitle = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ?
                                    selectObject.optJSONObject("share_info").optString("share_title") : "";
                            shareContent = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ?
                                    selectObject.optJSONObject("share_info").optString("share_content") : "";
                            shareUrl = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ?
                                    selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                            shareImage = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ?
                                    selectObject.optJSONObject("share_info").optString("share_img") : "";
                            initSharePop(rvGoods, false);
                        }

                        @Override
                        public void moreClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            // Delete is offered only when the article's user_info id equals the
                            // stored user_id; with no user_info, only the complaint option is
                            // offered.
                            boolean isDelete = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleSearchActivity.this, "user_id"));
                            initPop(rvGoods, isDelete, pos);
                        }

                        @Override
                        public void userClick(int pos) {
                            // Articles without user_info do not open a user page.
                            if (array.optJSONObject(pos).optJSONObject("user_info") != null) {
                                Intent intent = new Intent();
                                intent.setClass(CircleSearchActivity.this, CircleUserCenterActivity.class);
                                intent.putExtra("userId", array.optJSONObject(pos).optJSONObject("user_info").optString("id"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void zanItemClick(int pos, String praiseTypeId, int isPraise) {
                            // isPraise is the type's current state as reported by the adapter,
                            // which setArticlePraise turns into the server set_type.
                            setArticlePraise(pos, praiseTypeId, isPraise);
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

                        @Override
                        public void shoucangClick(View ll, int pos) {
                            articleCollect((LinearLayout) ll, pos);
                        }

                        @Override
                        public void zanClick(View ll, int pos) {
                            articlePraise((LinearLayout) ll, pos);
                        }
                    });

                } else {
                    // When `array` is still empty after the merge, which happens only when the
                    // first page returns nothing, the no-data view replaces the list.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }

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
    public void setArticleCollectShow(@NonNull ResponseBody body, LinearLayout ll, int pos) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                int num;
                TextView tv_shoucangnum = ll.findViewById(R.id.tv_shoucangnum);
                ImageView iv_shoucang = ll.findViewById(R.id.iv_shoucang);
                try {
                    if (array.optJSONObject(pos).optInt("user_is_collect") == 0) {
                        array.optJSONObject(pos).put("user_is_collect", 1);
                        num = array.optJSONObject(pos).optInt("collect_count") + 1;
                        iv_shoucang.setImageResource(R.mipmap.ic_circle_shoucanged_new);
                    } else {
                        array.optJSONObject(pos).put("user_is_collect", 0);
                        num = array.optJSONObject(pos).optInt("collect_count") - 1;
                        iv_shoucang.setImageResource(R.mipmap.ic_circle_shoucang_new);
                    }
                    array.optJSONObject(pos).put("collect_count", num);
                } catch (JSONException e) {
                    // A failure to write the JSON here is rethrown unchecked instead of reaching
                    // the outer catch.
                    throw new RuntimeException(e);
                }
                // The label is the new count followed by the localized collection text.
                tv_shoucangnum.setText(num + getResources().getString(R.string.collection));
                circleRvAdapter.setListNoRefresh(array);
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void articlePraiseShow(@NonNull ResponseBody body, LinearLayout ll, int pos) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                int num;
                TextView tv_zan_num = ll.findViewById(R.id.tv_zan_num);
                ImageView iv_zan = ll.findViewById(R.id.iv_zan);
                try {
                    if (array.optJSONObject(pos).optInt("user_is_praise") == 0) {
                        array.optJSONObject(pos).put("user_is_praise", 1);
                        num = array.optJSONObject(pos).optInt("praise_count") + 1;
                        iv_zan.setImageResource(R.mipmap.ic_circle_zaned_new);
                    } else {
                        array.optJSONObject(pos).put("user_is_praise", 0);
                        num = array.optJSONObject(pos).optInt("praise_count") - 1;
                        iv_zan.setImageResource(R.mipmap.ic_circle_zan_new);
                    }
                    array.optJSONObject(pos).put("praise_count", num);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                tv_zan_num.setText(num + getResources().getString(R.string.circle_like));
                circleRvAdapter.setListNoRefresh(array);
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticlePraiseShow(@NonNull ResponseBody body, int pos, String praiseTypeId) {
        // The spinners are stopped here too, although this reply does not load a page.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                    for (int j = 0; j < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); j++) {
                        if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optString("praise_type_id").equals(praiseTypeId)) {
                            if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("user_is_praise") == 0 ||
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("user_is_praise") == 2) {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("praise_type_count",
                                        array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("praise_type_count") + 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("user_is_praise", 1);
                            } else {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("praise_type_count",
                                        array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("praise_type_count") - 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("user_is_praise", 2);
                            }
                        }
                    }
                }

                if (circleRvAdapter != null) {
                    // Only the row at pos is redrawn, from the updated array.
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(@NonNull ResponseBody body, int pos) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                // The local share_count goes up by 1 only when the server accepts, for example
                // from 8 to 9.
                array.optJSONObject(pos).put("share_count", array.optJSONObject(pos).optInt("share_count") + 1);
                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleShow(@NonNull ResponseBody body) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.common_delet_success));
                // The deleted article is the one deleteCircle sent, found by circle_article_id
                // rather than by position.
                String articleId = deleteId;
                // With nothing loaded, the reply changes no view apart from the toast.
                if (array.length() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(articleId)) {
                            jsonArray.put(array.optJSONObject(i));
                        }
                    }
                    array = jsonArray;
                    if (jsonArray.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            // The filtered array is given to the adapter and kept in the field, so
                            // positions from later clicks index the same list.
                            circleRvAdapter.setList(jsonArray);
                        }
                    } else {
                        // Removing the last article swaps the list for the no-data view.
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleConfigShow(@NonNull ResponseBody body) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                // When several entries carry circle_channel_id "2", the last one wins; with none,
                // shareInfo keeps its previous value.
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("channel_list");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                            shareInfo = jsonArray.optJSONObject(i);
                        }
                    }
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticlePraiseTypeShow(@NonNull ResponseBody body) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                // Replaces the catalogue, which the next list reply uses to fill img_url_selected.
                zanList = jsonObject.optJSONObject("data").optJSONArray("praise_type_list");
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticleTypeShow(@NonNull ResponseBody body) {
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                arrayColor = jsonObject.optJSONObject("data").optJSONArray("type_list");
                // The praise types are requested only after the type list has been stored.
                getZanList();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With isFriend false, the WeChat, Weibo and third rows count the share and then share the
     * link directly; with isFriend true, they open the poster popup instead. Copy-link always
     * copies shareUrl and never counts a share. The popup is shown at the bottom of views.
     */
    private void initSharePop(View views, boolean isFriend) {
        View popView = View.inflate(CircleSearchActivity.this, R.layout.view_circle_pop_friend_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout wechat = popView.findViewById(R.id.ll_we_chat);
        LinearLayout sina = popView.findViewById(R.id.ll_sina);
        LinearLayout ll_xhs = popView.findViewById(R.id.ll_xhs);
        LinearLayout copy = (LinearLayout) popView.findViewById(R.id.ll_report);
        // The copy row is made visible for every share popup opened here.
        copy.setVisibility(View.VISIBLE);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row records shareType before dismissing, because the poster popup's share
                // button chooses its target from it.
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    addShareCount(selectPos);
                    ShareUtils.weChatShare(CircleSearchActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                }
            }
        });
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    addShareCount(selectPos);
                    // The Weibo text is the title and the URL joined by four tabs, with the image
                    // URL passed on its own.
                    ShareUtils.weboShare(CircleSearchActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 2;
                mShowPopWindow.dismiss();
                // Copies the URL even when it is empty, and still shows the success toast.
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });
        ll_xhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    addShareCount(selectPos);
                    List<String> shareList = new ArrayList<>();
                    // The third target receives a list holding just the one share image URL.
                    shareList.add(shareImage);
                    ShareUtils.xhsShare(CircleSearchActivity.this, shareList, shareTitle, shareContent);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(views, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a full-screen poster from the stored nickname and avatar, the share title and a
     * 480x480 QR code of shareUrl. The poster is captured to a bitmap for sharing, and tapping the
     * close icon dismisses it without sharing.
     */
    private void initPopShare(View view) {
        View popView = View.inflate(CircleSearchActivity.this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popView.findViewById(R.id.ll_all);
        ImageView icon_close = popView.findViewById(R.id.iv_close_share);
        ImageView iv_header = popView.findViewById(R.id.iv_header);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_share_text = popView.findViewById(R.id.tv_share_text);
        ImageView img_curt = popView.findViewById(R.id.img_curt);
        TextView tv_share_friend = popView.findViewById(R.id.tv_share_friend);
        llShareFriend = popView.findViewById(R.id.ll_share_img);
        tv_title.setText(RxSPTool.getString(CircleSearchActivity.this, "user_nick"));
        GlideWithLineUtils.setImage(CircleSearchActivity.this,
                iv_header, RxSPTool.getString(CircleSearchActivity.this, "user_header"));
        tv_share_text.setText(shareTitle);
        img_curt.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));

        saveFriendPhoto = new SavePhotoFromViewUtil(this);
        // Cleared so a bitmap from an earlier poster is never shared again.
        shareFrendBitmap = null;
        // 等待布局绘制完成后再截取分享图
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The capture runs after a 500 ms wait so the popup has been laid out; if the
                    // user taps share before it finishes, the poster is captured at that moment.
                    Thread.sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        tv_share_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareFrendBitmap == null) {
                    try {
                        shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mShowPopWindow.dismiss();
                // Dispatches on the shareType set in initSharePop: 0 and 1 share the bitmap, and 3
                // saves it to a file first; 2 has no case because the copy row never opens this
                // popup.
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(CircleSearchActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(CircleSearchActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 3:
                        // The bitmap is written to a file and sent as a one-element list.
                        File file1 = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> fileList = new ArrayList<>();
                        fileList.add(file1);
                        ShareUtils.xhsShareFile(CircleSearchActivity.this, fileList, shareTitle, shareContent);
                        break;
                }
            }
        });
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares an image file through the system chooser and returns early when the file is missing
     * or no Uri results.
     */
    private void shareImg(File file) {
        if (!file.exists()) {
            // 分享的文件不存在
            return;
        }

        Uri shareUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            shareUri = Uri.fromFile(file);
        }

        if (shareUri == null) {
            // Uri 为 null
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 from the detail page, with an id, removes every article with that id, in the
        // same way as deleteArticleShow.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String articleId = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(articleId)) {
                            jsonArray.put(array.optJSONObject(i));
                        }
                    }
                    array = jsonArray;
                    if (jsonArray.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(jsonArray);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            if (data != null && data.hasExtra("id")) {
                String articleId = data.getStringExtra("id");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optString("circle_article_id").equals(articleId)) {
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
     * The dialog cannot be cancelled by a back press or an outside touch, and only the positive
     * button sends the delete for pos; the negative button's handler adds no action.
     */
    private void showDeleteDialog(int pos) {
        new MyDialog(CircleSearchActivity.this)
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.delete_posts_tip))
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
     * Reuses a two-button layout: the first button is relabelled delete and the second complaint.
     * Delete and its divider are hidden for other users' posts. Tapping the full-screen background
     * dismisses the popup.
     */
    private void initPop(View view, boolean isDelete, int pos) {
        View popView = View.inflate(CircleSearchActivity.this, R.layout.view_sex_slect_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = popView.findViewById(R.id.ll_all);
        View view_line = popView.findViewById(R.id.view_line);
        TextView tv_common_cancle = popView.findViewById(R.id.tv_man);
        TextView tv_common_confirm = popView.findViewById(R.id.tv_weman);
        tv_common_cancle.setText(getResources().getString(R.string.delete));
        tv_common_confirm.setText(getResources().getString(R.string.circle_tousu));
        if (!isDelete) {
            tv_common_cancle.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        tv_common_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });
        tv_common_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complaint page opens only when user_is_complaint is 0; otherwise a toast
                // shows and the popup stays open.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(CircleSearchActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.reported));
                }
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * On each EventWeChatMessage, delivered on the main thread, the first page is reloaded with
     * the current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage eventMessage) {
        pageIndex = 1;
        getData();
    }

}
