/*
 * Shows one of three lists of the signed-in user's circle posts (their posts, their likes, or
 * their collections), chosen by the circleType extra, with paging, praise toggling, sharing,
 * deleting and complaints. Loading is a chain: getConfig asks for the article types, whose
 * response stores the type colours and asks for the praise types, whose response stores them and
 * only then requests the first page. This order lets every page be enriched with a type_color and
 * with each praise entry's img_url_selected. All rows live in one JSONArray, which the response
 * handlers and click listeners index by adapter position. The share and menu popups read fields
 * set by the last row tapped.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.obraria.brickcoltd.di.component.DaggerCircleMyCircleListComponent;
import com.obraria.brickcoltd.mvp.contract.CircleMyCircleListContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.CircleMyCircleListPresenter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.QRCodeUtil;
import com.obraria.brickcoltd.utils.SavePhotoFromViewUtil;
import com.obraria.brickcoltd.utils.ShareUtils;
import com.obraria.brickcoltd.weight.MyDialog;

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

/**
 * Acts as the View of the list contract: the injected presenter sends each request and calls back
 * the matching ...Show method with the raw response body, which is parsed here.
 */
public class CircleMyCircleListActivity extends BaseActivity<CircleMyCircleListPresenter> implements CircleMyCircleListContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search)
    TextView tv_search;

    private int circleType = 1;// 1 我的发帖 2 我的点赞 3 我的收藏
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * All rows loaded so far across pages, in display order. Adapter positions index this array,
     * so removals build a new array and hand it to the adapter rather than editing rows in place.
     */
    private JSONArray array = new JSONArray();
    /**
     * The row last picked through share or the more menu.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * Id of the post whose delete request is pending, read by deleteArticleShow; one id is held at
     * a time.
     */
    private String deleteId;

    /**
     * Filled by shareClick from the row's share_info; each falls back to an empty string when that
     * object or key is missing or empty.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Replaced in getCircleConfigShow by the channel entry whose circle_channel_id matches.
     */
    private JSONObject shareInfo = new JSONObject();
    /**
     * Set by the first share popup before any card popup opens, and the card's share button
     * switches on it. The copy option finishes inside the first popup, so it never reaches that
     * switch.
     */
    private int shareType = 0;// 0微信 1新浪 2复制 3小红书

    /**
     * Created anew for each successful page response and null until then, which is why the other
     * handlers check it before refreshing a row.
     */
    private CircleRvAdapter circleRvAdapter;
    /**
     * Row index that addShareCount uses when a target is picked in the first popup.
     */
    private int selectPos = 0;
    /**
     * Praise types from the server, each with a praise_type_id and img_url_selected, merged into
     * every row's praise_type_list when a page arrives. While it is still empty, rows get no
     * selected images.
     */
    private JSONArray zanList = new JSONArray();
    private String id;
    private String name;
    /**
     * Article types with an id and background_color, used to give each row a type_color by its
     * type_id.
     */
    private JSONArray arrayColor = new JSONArray();

    /**
     * Static, so every instance shares the client most recently registered by initWeiBo.
     */
    private static IWBAPI mWBAPI;
    /**
     * Used by the copy-link option to put shareUrl on the clipboard.
     */
    private ClipboardManager cmb;

    /**
     * The card area inside the card popup that is rendered to a bitmap for sharing.
     */
    private View llShareFriend;
    /**
     * Bitmap of llShareFriend, written by the delayed background capture and again when the share
     * button is tapped.
     */
    private Bitmap shareFrendBitmap;

    private SavePhotoFromViewUtil saveFriendPhoto;


    /**
     * Injects mPresenter, which getConfig and the other request methods use, so injection must be
     * done before initData runs.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCircleMyCircleListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen for a list type. The values 1, 2 and 3 give the posts, likes and
     * collections titles; any other value leaves the title unset but is still sent as where_type.
     */
    public static void setDef(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, CircleMyCircleListActivity.class);
        intent.putExtra("circleType", type);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout holding the refresh layout, list, empty view and search bar bound above.
        return R.layout.activity_circle_my_circle_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // Defaults to the posts list when the extra is absent.
        circleType = getIntent().getIntExtra("circleType", 1);
        if (circleType == 1) {
            tv_title.setText("我的发帖");
        } else if (circleType == 2) {
            tv_title.setText("我的点赞");
        } else if (circleType == 3) {
            tv_title.setText("我的收藏");
        }

        rvGoods.setHasFixedSize(false);
        // 去除刷新动画
        rvGoods.setItemAnimator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(layoutManager);

        initWeiBo(CircleMyCircleListActivity.this);
        // First request of the chain; the praise types and then the first page follow from its
        // response.
        getConfig();

        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request; an error response steps it
                // back.
                pageIndex += 1;
                getData();
            }
        });

        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page one; the response handler then clears the array and scrolls to the
                // top.
                pageIndex = 1;
                getData();
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CircleMyCircleListActivity.this, CircleSearchActivity.class);
                // Passes the same circleType, so the search screen works on the same list.
                intent.putExtra("circleType", circleType);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the Weibo SDK client from the application context, registers it with the auth info
     * and keeps it in the static mWBAPI, which the Weibo share paths pass on.
     */
    public static void initWeiBo(Context context) {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.shop.example", "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status bar setup from initData each time the screen returns to the front.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * The response goes to getCircleArticleTypeShow.
     */
    private void getConfig() {
        HashMap<String, String> params = new HashMap<>();
        mPresenter.getCircleArticleType(params);
    }

    /**
     * Requests page pageIndex of the current list type with the name field as keyword; where_type
     * is circleType, so 2 asks for liked posts. The answer arrives in
     * getUserCircleArticleListShow.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("keyword", name);
        params.put("where_type", String.valueOf(circleType));
        mPresenter.getUserCircleArticleList(params);
    }

    /**
     * Toggles one praise type on row pos. The argument type is the row's current state for that
     * praise, and set_type sends 2 when it is 1 and 1 otherwise. So a praise the user already
     * holds (1) is sent as 2, and any other state is sent as 1. The praise id is passed through so
     * the response can update the right entry.
     */
    private void setArticlePraise(int pos, String id, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        params.put("set_type", String.valueOf(type == 1 ? 2 : 1));
        params.put("praise_type_id", id);
        mPresenter.setArticlePraise(params, pos, id);
    }

    /**
     * Records a share of row pos; a successful response raises that row's share_count by one.
     */
    private void addShareCount(int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        mPresenter.addArticleShare(params, pos);
    }

    /**
     * The response handler removes the row by the id kept here.
     */
    private void deleteCircle(int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        params.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        // Read back from the map, so deleteId is exactly the id that was sent.
        deleteId = params.get("circle_article_id");
        mPresenter.deleteArticle(params);
    }

    /**
     * Second request of the chain, answered by getCircleArticlePraiseTypeShow.
     */
    private void getZanList() {
        HashMap<String, String> params = new HashMap<>();
        mPresenter.getCircleArticlePraiseType(params);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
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

    /**
     * On success, updates the matching praise entry locally instead of reloading. An entry whose
     * user_is_praise is neither 0 nor 2 counts as praised: its count drops by one and the state
     * becomes 2. Otherwise the count rises by one and the state becomes 1. For example, count 5
     * with state 1 becomes count 4 with state 2, and a second tap gives count 5 with state 1. Only
     * row pos is redrawn.
     */
    @Override
    public void setArticlePraiseShow(ResponseBody responseBody, int pos, String praiseId) {
        String response = null;
        try {
            response = responseBody.string();
            JSONObject resObject = new JSONObject(response);
            if (resObject.optInt("errorCode") == 0) {
                // Expects the row to carry a praise_type_list; each entry with the tapped praise
                // id is flipped.
                if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                    for (int i = 0; i < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); i++) {
                        if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optString("praise_type_id").equals(praiseId)) {
                            if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") != 0
                                    && array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") != 2) {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count",
                                        array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") - 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 2);
                            } else {
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count",
                                        array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") + 1);
                                array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 1);
                            }
                        }
                    }
                }

                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(resObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the count is raised locally and only that row is redrawn; on failure the server's
     * errorInfo is shown.
     */
    @Override
    public void addArticleShareShow(ResponseBody responseBody, int pos) {
        String response = null;
        try {
            response = responseBody.string();
            JSONObject resObject = new JSONObject(response);
            if (resObject.optInt("errorCode") == 0) {
                array.optJSONObject(pos).put("share_count", array.optJSONObject(pos).optInt("share_count") + 1);
                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, pos);
                }
            } else {
                RxToast.showToast(resObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, rebuilds the rows without the post kept in deleteId, then shows the shorter list
     * or, when nothing is left, the empty view. If the array was already empty, only the toast
     * appears.
     */
    @Override
    public void deleteArticleShow(ResponseBody responseBody) {
        String response = null;
        try {
            response = responseBody.string();
            JSONObject resObject = new JSONObject(response);
            if (resObject.optInt("errorCode") == 0) {
                RxToast.showToast("删除成功");
                String id = deleteId;
                if (array.length() > 0) {
                    // Copying every row that does not match drops all rows with that id,
                    // duplicates included.
                    JSONArray array_one = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            array_one.put(array.optJSONObject(i));
                        }
                    }
                    array = array_one;

                    if (array_one.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(array_one);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            } else {
                RxToast.showToast(resObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the last channel whose circle_channel_id is "2" as shareInfo; an empty list keeps the
     * earlier value.
     */
    @Override
    public void getCircleConfigShow(ResponseBody responseBody) {
        String response = null;
        try {
            response = responseBody.string();
            JSONObject resObject = new JSONObject(response);
            if (resObject.optInt("errorCode") == 0) {
                JSONArray channelsList = resObject.optJSONObject("data").optJSONArray("channel_list");
                if (channelsList.length() > 0) {
                    for (int i = 0; i < channelsList.length(); i++) {
                        if (channelsList.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                            shareInfo = channelsList.optJSONObject(i);
                        }
                    }
                }

            } else {
                RxToast.showToast(resObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the praise types, then requests the list. A failure here ends the chain, so the first
     * page only loads once the user pulls to refresh.
     */
    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody responseBody) {
        String response = null;
        try {
            response = responseBody.string();
            JSONObject resObject = new JSONObject(response);
            if (resObject.optInt("errorCode") == 0) {
                zanList = resObject.optJSONObject("data").optJSONArray("praise_type_list");
                getData();
            } else {
                RxToast.showToast(resObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the type colours, then moves on to getZanList; a failure stops the chain before any
     * list request.
     */
    @Override
    public void getCircleArticleTypeShow(ResponseBody responseBody) {
        String response = null;
        try {
            response = responseBody.string();
            JSONObject resObject = new JSONObject(response);
            if (resObject.optInt("errorCode") == 0) {
                arrayColor = resObject.optJSONObject("data").optJSONArray("type_list");
                getZanList();
            } else {
                RxToast.showToast(resObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges a page into the rows, enriches them, and rebinds a new adapter, or shows the empty
     * view when there are no rows. Both refresh indicators are stopped before parsing, so they end
     * on success, on a server error and on an exception alike.
     */
    @Override
    public void getUserCircleArticleListShow(ResponseBody responseBody) {
        smart.finishLoadMore();
        smart.finishRefresh();
        String response = null;
        try {
            response = responseBody.string();
            JSONObject resObject = new JSONObject(response);
            if (resObject.optInt("errorCode") == 0) {
                // Page one replaces the rows gathered so far, so a refresh never duplicates them.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }

                JSONArray dataArray = resObject.optJSONObject("data").optJSONArray("dataList");
                if (dataArray != null && dataArray.length() > 0) {
                    // A full page of pageSize (20) rows means more may exist; a page of 13 rows
                    // turns load-more off. An empty page leaves the setting as it was.
                    if (dataArray.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < dataArray.length(); i++) {
                        array.put(dataArray.get(i));
                    }
                }

                // Runs over all gathered rows, not just the new page. Each praise entry gets
                // img_url_selected from the zanList entry with the same praise_type_id.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Expects every row to carry a praise_type_list.
                        JSONArray arrayOne = array.optJSONObject(i).optJSONArray("praise_type_list");
                        if (arrayOne.length() > 0) {
                            for (int j = 0; j < arrayOne.length(); j++) {
                                if (zanList.length() > 0) {
                                    for (int k = 0; k < zanList.length(); k++) {
                                        if (arrayOne.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id"))) {
                                            array.optJSONObject(i).optJSONArray("praise_type_list").optJSONObject(j)
                                                    .put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Sets type_color from the arrayColor entry whose id equals the row's type_id;
                    // a row with no match gets no type_color.
                    for (int i = 0; i < array.length(); i++) {
                        if (arrayColor.length() > 0){
                            for (int j=0;j<arrayColor.length();j++){
                                if (array.optJSONObject(i).optString("type_id").equals(arrayColor.optJSONObject(j).optString("id"))){
                                    array.optJSONObject(i).put("type_color", arrayColor.optJSONObject(j).optString("background_color"));
                                }
                            }
                        }
                    }

                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);

                    // A new adapter gets the whole array and fresh listeners on each response. The
                    // positions in these callbacks index array.
                    circleRvAdapter = new CircleRvAdapter(CircleMyCircleListActivity.this);
                    rvGoods.setAdapter(circleRvAdapter);
                    circleRvAdapter.setList(array);
                    circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                        @Override
                        public void zanItemClick(int pos, String circleId, int isMyZan) {
                            setArticlePraise(pos, circleId, isMyZan);
                        }

                        @Override
                        public void orderClick(int pos) {
                            // Every detail opener uses request code 1000, so onActivityResult can
                            // drop a post that was removed on the detail screen.
                            Intent intent = new Intent();
                            intent.setClass(CircleMyCircleListActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void goodsClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleMyCircleListActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void imgClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleMyCircleListActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void allClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleMyCircleListActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void shareClick(int pos) {
                            // Keeps the row and its position for the popup's handlers before it
                            // opens.
                            selectObject = array.optJSONObject(pos);
                            selectPos = pos;
                            shareTitle = (selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")))
                                    ? selectObject.optJSONObject("share_info").optString("share_title") : "";
                            shareContent = (selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")))
                                    ? selectObject.optJSONObject("share_info").optString("share_content") : "";
                            shareUrl = (selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")))
                                    ? selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                            shareImage = (selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")))
                                    ? selectObject.optJSONObject("share_info").optString("share_img") : "";
                            // false makes the popup share straight to the target instead of
                            // opening the share card.
                            initSharePop(rvGoods, false);
                        }

                        @Override
                        public void moreClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            // Delete is offered only when the post's user_info id equals the
                            // stored user_id.
                            boolean showDelete = (selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleMyCircleListActivity.this, "user_id")));
                            initPop(rvGoods, showDelete, pos);
                        }

                        @Override
                        public void userClick(int pos) {
                            if (array.optJSONObject(pos).optJSONObject("user_info") != null) {
                                Intent intent = new Intent();
                                intent.setClass(CircleMyCircleListActivity.this, CircleUserCenterActivity.class);
                                intent.putExtra("userId", array.optJSONObject(pos).optJSONObject("user_info").optString("id"));
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // No rows at all after this response, so the empty view replaces the list.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page one is never lowered.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                RxToast.showToast(resObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet of share targets. With isFriend false, each target first records a share for
     * selectPos and then shares the link, title, content and image. With isFriend true, it only
     * stores shareType and opens the share card, which shares a rendered image instead. Copy
     * always puts shareUrl on the clipboard.
     */
    private void initSharePop(View view, boolean isFriend) {
        View contentView = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llWeChat = (LinearLayout) contentView.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = (LinearLayout) contentView.findViewById(R.id.ll_sina);
        LinearLayout llXhs = (LinearLayout) contentView.findViewById(R.id.ll_xhs);
        LinearLayout llReport = (LinearLayout) contentView.findViewById(R.id.ll_report);
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismissing, so the card popup's switch knows the chosen target.
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(view);
                } else {
                    addShareCount(selectPos);
                    ShareUtils.weChatShare(CircleMyCircleListActivity.this, "YOUR_WECHAT_APP_ID",
                            shareUrl, shareTitle, shareContent, shareImage, true);
                }
            }
        });

        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(view);
                } else {
                    addShareCount(selectPos);
                    // The Weibo text is the title and the URL joined by four tabs.
                    ShareUtils.weboShare(CircleMyCircleListActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }
            }
        });

        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                if (isFriend) {
                    initPopShare(view);
                } else {
                    addShareCount(selectPos);
                    List<String> list = new ArrayList<>();
                    // The xhs share gets a one-item list holding the row's image.
                    list.add(shareImage);
                    ShareUtils.xhsShare(CircleMyCircleListActivity.this, list, shareTitle, shareContent);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-screen popup showing the user's nickname and avatar, the share title and a 480 by 480
     * QR code of shareUrl. Its card view is captured as a bitmap and sent to the target stored in
     * shareType.
     */
    private void initPopShare(View view) {
        View contentView = View.inflate(this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close_share);
        ImageView ivHead = (ImageView) contentView.findViewById(R.id.iv_header);
        TextView tvName = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvText = (TextView) contentView.findViewById(R.id.tv_share_text);
        ImageView imgCurt = (ImageView) contentView.findViewById(R.id.img_curt);
        TextView tvShare = (TextView) contentView.findViewById(R.id.tv_share_friend);

        llShareFriend = contentView.findViewById(R.id.ll_share_img);

        tvName.setText(RxSPTool.getString(CircleMyCircleListActivity.this, "user_nick"));
        GlideWithLineUtils.setImage(CircleMyCircleListActivity.this, ivHead, RxSPTool.getString(CircleMyCircleListActivity.this, "user_header"));
        tvText.setText(shareTitle);
        imgCurt.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));

        saveFriendPhoto = new SavePhotoFromViewUtil(CircleMyCircleListActivity.this);

        // Captures the card on a background thread after 500 ms. The popup is shown only after
        // this thread starts, so the delay lets it appear first.
        new Thread() {
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);

                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Captures again at tap time, so the shared bitmap matches what is on screen.
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
                // There is no case for 2, because copying is finished in the first popup.
                switch (shareType) {
                    case 0:// 微信
                        ShareUtils.weChatShareBit(CircleMyCircleListActivity.this, "YOUR_WECHAT_APP_ID",
                                shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:// 新浪
                        ShareUtils.weboShareBit(CircleMyCircleListActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 3:// 小红书
                        List<File> list = new ArrayList<>();
                        // For xhs the bitmap is saved to a file and shared as a one-file list.
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        list.add(file);
                        ShareUtils.xhsShareFile(CircleMyCircleListActivity.this, list, shareTitle, shareContent);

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

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享图片
     *
     * @param imgFile 图片文件
     */
    private void shareImg(File imgFile) {
        if (!imgFile.exists())
            return;
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", imgFile);
        } else {
            uri = Uri.fromFile(imgFile);
        }

        if (uri == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        startActivity(Intent.createChooser(intent, this.getResources().getString(R.string.share)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray array_one = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            array_one.put(array.optJSONObject(i));
                        }
                    }
                    array = array_one;

                    if (array_one.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(array_one);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            if (data != null && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            try {
                                // Only the row data changes; the menu reads this flag when tapped,
                                // so no redraw is needed.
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
     * Asks for confirmation with cancelling turned off. Only the positive button sends the delete
     * for pos; the negative one just closes the dialog.
     */
    private void showDeleteDialog(int pos) {
        new MyDialog(this) // 弹框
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
     * Reuses a two-option layout as the post menu, with the first option as delete and the second
     * as complain. Delete and its divider are hidden unless showDelete is true, and tapping the
     * backdrop ll_all closes the menu.
     */
    private void initPop(View view, boolean showDelete, int pos) {
        View contentView = View.inflate(this, R.layout.view_sex_slect_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
        View viewLine = contentView.findViewById(R.id.view_line);
        TextView tvDelete = (TextView) contentView.findViewById(R.id.tv_man);
        TextView tvTs = (TextView) contentView.findViewById(R.id.tv_weman);

        tvDelete.setText("删除");
        tvTs.setText("投诉");

        if (!showDelete) {
            tvDelete.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pos captured from moreClick is carried into deleteCircle once the user
                // confirms.
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });

        tvTs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A complaint screen opens only for rows whose user_is_complaint is 0. Its result
                // code 10001 lets onActivityResult mark the row, so a second tap shows the toast
                // instead.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(CircleMyCircleListActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast("已投诉过该帖子");
                }

            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 接受消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage eventWeChatMessage) {
        pageIndex = 1;
        getData();
    }
}
