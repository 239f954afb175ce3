/*
 * Shows one of the signed-in user's circle post lists (their own posts, ones they liked, or ones
 * they collected) as a paged list with pull-to-refresh and load-more. Loading runs as a chain.
 * getConfig asks the presenter for post types. getCircleArticleTypeShow stores their colours and
 * calls getZanList. getCircleArticlePraiseTypeShow stores the praise icons and calls getData, and
 * each page response merges both tables into its rows. Every loaded row sits in one JSONArray
 * field, which the praise, share, delete and activity-result handlers edit in place and push back
 * to the adapter. The share and "more" popups store the chosen row and channel in fields that
 * their later click handlers read.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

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
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;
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
 * MVP view for the list screen: the injected presenter sends the requests, and it answers through
 * the *Show callbacks below, each of which parses a raw ResponseBody whose errorCode 0 means
 * success.
 */
public class CircleMyCircleListActivity extends MyBaseActivity<CircleMyCircleListPresenter> implements CircleMyCircleListContract.View {
    /**
     * Post list, refilled by the adapter that getUserCircleArticleListShow attaches.
     */
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Rebuilt on every successful page response, so it is null until the first page arrives; the
     * praise, share and delete handlers check for null before refreshing.
     */
    private CircleRvAdapter circleRvAdapter;
    /**
     * Also sent as where_type in getData and passed on to the search screen, so the three values
     * must match what the server expects.
     */
    private int circleType = 1; //1 我的帖子 2 我赞过的 3 我的收藏

    /**
     * The presenter that every request helper in this class calls through mPresenter comes from
     * this injection, with this activity bound as the view.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCircleMyCircleListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Entry point for other screens: the type given here becomes circleType in initData, which
     * falls back to 1 when the extra is absent.
     */
    public static void setDef(Context context, int type){
        Intent intent = new Intent();
        intent.setClass(context, CircleMyCircleListActivity.class);
        intent.putExtra("circleType",type);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_circle_my_circle_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Writes isInitBar=false into this screen's own intent, then sets the status bar to dark
        // text here; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Values other than 1, 2 or 3 leave the title unset but are still sent as where_type.
        circleType = getIntent().getIntExtra("circleType",1);
        if (circleType==1){
            tvTitle.setText(getResources().getString(R.string.my_posts));
        }else if (circleType==2){
            tvTitle.setText(getResources().getString(R.string.my_like));
        }else if (circleType==3){
            tvTitle.setText(getResources().getString(R.string.my_collection));
        }

        // setHasFixedSize(false) lets rows change height. With the item animator removed,
        // refreshItem redraws a row after a praise or share change without a change animation.
        rvGoods.setHasFixedSize(false);
        rvGoods.setItemAnimator(null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(layoutManager);

        // The Weibo client must exist before the share popup can post to Weibo, and getConfig
        // starts the load chain that ends in the first getData call.
        initWeiBo(this);
        getConfig();
        // Used only by the copy-link entry of the share popup.
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        smart.setOnLoadMoreListener(refreshLayout -> {
            // The page is bumped before the request; an error response steps it back.
            pageIndex++;
            getData();
        });

        // Resetting to page 1 makes the next response replace the whole array instead of appending
        // to it.
        smart.setOnRefreshListener(refreshLayout -> {
            pageIndex=1;
            getData();
        });

        llSearch.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(CircleMyCircleListActivity.this, CircleSearchActivity.class);
            intent.putExtra("circleType",circleType);
            startActivity(intent);
        });

    }

    /**
     * Static, so it can be called without an instance. Each call builds a fresh client and
     * replaces the shared mWBAPI that the Weibo share calls receive, registering it with the app
     * key, the redirect address and the listed scopes.
     */
    public static void initWeiBo(Context context) {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.app.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // mWBAPI is static, so every instance shares it. It is built on the application context
        // so the static field does not keep a finished screen alive.
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }


    /**
     * Reapplies the dark status-bar text each time the screen returns to the front, for example
     * after the detail or complaint screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 获得帖子类型配置
     */
    private void getConfig() {
        // First step of the load chain; the request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticleType(map);
    }

    /**
     * 获得列表
     */
    private void getData() {
        // Builds one page request: the 1-based pageIndex, a fixed size of 20, the stored user id,
        // the keyword and the list type. The response compares the page length with the pageSize
        // field, so both values need to stay equal.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "20");
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("keyword", name);
        map.put("where_type", String.valueOf(circleType));
        mPresenter.getUserCircleArticleList(map);
    }

    /**
     * 设置点赞
     */
    private void setArticlePraise(int pos, String typeId, int isPraise) {
        // set_type is derived from the current state: isPraise 1 (already praised) sends 2, and 0
        // or 2 sends 1. pos and typeId travel with the request so setArticlePraiseShow can update
        // the same row.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        map.put("set_type", String.valueOf(isPraise == 1 ? 2 : 1));//1点赞 2 取消点赞
        map.put("praise_type_id", typeId);
        mPresenter.setArticlePraise(map, pos, typeId);
    }

    /**
     * 增加分享次数
     */
    private void addShareCount(int pos) {
        // Runs just before each WeChat, Weibo or Xiaohongshu link share from the share popup;
        // copying the link does not call it.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        mPresenter.addArticleShare(map, pos);
    }

    /**
     * 删除帖子
     */
    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        // The request uses the row at pos. Its id is kept so deleteArticleShow removes the same
        // post.
        id = map.get("circle_article_id");
        mPresenter.deleteArticle(map);
    }

    /**
     * Second step of the load chain; its response fills zanList and then loads the first page.
     */
    private void getZanList() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCircleArticlePraiseType(map);
    }


    /**
     * Null messages fail the precondition check before a snackbar is shown.
     */
    @Override
    public void showMessage(@NonNull String message) {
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
     * On success the row is updated locally instead of being reloaded. Every entry in the row's
     * praise_type_list with the same praise_type_id is toggled: state 0 or 2 adds one to the count
     * and sets state 1, and state 1 subtracts one and sets state 2. For example, count 5 in state
     * 0 becomes 6 in state 1, and a second tap gives 5 in state 2. A server error shows errorInfo
     * as a toast, and read or parse failures are only printed.
     */
    @Override
    public void setArticlePraiseShow(ResponseBody responseBody, int pos, String praiseTypeId) {
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                    for (int j = 0; j < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); j++) {
                        if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optString("praise_type_id").equals(praiseTypeId)) {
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

    /**
     * On success share_count of the shared row goes up by one (3 becomes 4), and only that row is
     * redrawn.
     */
    @Override
    public void addArticleShareShow(ResponseBody responseBody, int pos) {
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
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

    /**
     * Runs after the user confirms the delete dialog and deleteCircle has sent its request.
     */
    @Override
    public void deleteArticleShow(ResponseBody responseBody) {
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.common_delet_success));
                // The post to drop is the one sent by deleteCircle, not a position. Every row with
                // that circle_article_id is removed. If the list becomes empty, the no-data view
                // replaces the refresh layout.
                String id = this.id;
                // When the list is already empty nothing changes, including the visibility of the
                // two views.
                if (array.length() > 0) {
                    JSONArray array1 = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            array1.put(array.optJSONObject(i));
                        }
                    }
                    array = array1;
                    if (array1.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(array1);
                        }
                    } else {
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

    /**
     * Keeps the channel entry whose circle_channel_id is "2"; if several entries match, the last
     * one wins, and if none match shareInfo keeps its previous value.
     */
    @Override
    public void getCircleConfigShow(ResponseBody responseBody) {
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray array = jsonObject.optJSONObject("data").optJSONArray("channel_list");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        if (array.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                            shareInfo = array.optJSONObject(i);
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

    /**
     * zanList must be filled before getData, because every page response looks up praise icons in
     * it.
     */
    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody responseBody) {
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                zanList = jsonObject.optJSONObject("data").optJSONArray("praise_type_list");
                getData();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the post-type colour table used by the page response, then moves on to the praise
     * types.
     */
    @Override
    public void getCircleArticleTypeShow(ResponseBody responseBody) {
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                arrayColor = jsonObject.optJSONObject("data").optJSONArray("type_list");
                getZanList();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both spinners are stopped before parsing, so a failed or unparsable response never leaves
     * the layout stuck refreshing or loading.
     */
    @Override
    public void getUserCircleArticleListShow(ResponseBody responseBody) {
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String string = responseBody.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                // Page 1 starts a fresh array and scrolls the outer scroll view to the top; later
                // pages append to the existing rows.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }

                JSONArray array1 = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (array1 != null) {
                    if (array1.length() > 0) {
                        // A full page keeps load-more enabled, and a shorter page ends paging: 20
                        // rows leaves it on, 7 rows turns it off. A null or empty page leaves the
                        // setting as it was.
                        if (array1.length() == pageSize) {
                            smart.setEnableLoadMore(true);
                        } else {
                            smart.setEnableLoadMore(false);
                        }
                        for (int i = 0; i < array1.length(); i++) {
                            array.put(array1.get(i));
                        }
                    }
                }

                // For each row and each of its praise entries, the img_url_selected of the zanList
                // entry with the same praise_type_id is copied in. This runs over the whole array,
                // earlier pages included, on every response.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray array2 = array.optJSONObject(i).optJSONArray("praise_type_list");
                        if (array2.length() > 0) {
                            for (int j = 0; j < array2.length(); j++) {
                                if (zanList.length() > 0) {
                                    for (int k = 0; k < zanList.length(); k++) {
                                        if (array2.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id")))
                                            array.optJSONObject(i).optJSONArray("praise_type_list").optJSONObject(j).put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                    }
                                }
                            }
                        }
                    }

                    // Each row gets type_color from the background_color of the arrayColor entry
                    // whose id equals the row's type_id; rows with no match get no type_color.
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
                    // A new adapter is attached for every page, and it receives the whole array
                    // rather than only the new rows. The listeners read the array field at click
                    // time, so they see later edits.
                    circleRvAdapter = new CircleRvAdapter(this);
                    rvGoods.setAdapter(circleRvAdapter);
                    circleRvAdapter.setList(array);
                    // Click callbacks receive the adapter position, which the handlers use as an
                    // index into the array.
                    circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                        @Override
                        public void shoucangClick(View view, int pos) {

                        }

                        @Override
                        public void zanClick(View view, int pos) {

                        }

                        // Records the row and its position for the share popup. Title, content,
                        // web URL and image are each taken from share_info and fall back to an
                        // empty string when share_info or the field is missing or blank. With
                        // false passed, the popup shares the link directly instead of opening the
                        // poster.
                        @Override
                        public void shareClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            selectPos = pos;
                            shareTitle = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ? selectObject.optJSONObject("share_info").optString("share_title") : "";
                            shareContent = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ? selectObject.optJSONObject("share_info").optString("share_content") : "";
                            shareUrl = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ? selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                            shareImage = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ? selectObject.optJSONObject("share_info").optString("share_img") : "";
                            initSharePop(rvGoods, false);
                        }

                        // Opens the author's page only when the row carries user_info, passing its
                        // id.
                        @Override
                        public void userClick(int pos) {
                            if (array.optJSONObject(pos).optJSONObject("user_info") != null) {
                                Intent intent = new Intent();
                                intent.setClass(CircleMyCircleListActivity.this, CircleUserCenterActivity.class);
                                intent.putExtra("userId", array.optJSONObject(pos).optJSONObject("user_info").optString("id"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void zanItemClick(int pos, String praiseTypeId, int isPraise) {
                            setArticlePraise(pos, praiseTypeId, isPraise);
                        }

                        // isSelf is true only when the row's author id equals the stored user_id;
                        // it decides whether the popup offers delete.
                        @Override
                        public void moreClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            boolean isSelf = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(CircleMyCircleListActivity.this,"user_id"));
                            initPop(rvGoods, isSelf, pos);
                        }

                        // Image, order, goods and whole-row clicks all open the detail screen with
                        // request code 1000; a result of 1000 carrying an id removes that post in
                        // onActivityResult.
                        @Override
                        public void imgClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleMyCircleListActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void orderClick(int pos) {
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
                        public void allClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(CircleMyCircleListActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed load-more steps the page back so the next attempt asks for the same
                // page again; page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Poster view from initPopShare that is captured as the shared bitmap.
     */
    private View llShareFriend;
    private SavePhotoFromViewUtil saveFriendPhoto;
    /**
     * Volatile because the capture thread writes it and the poster's click handler on the main
     * thread reads it.
     */
    private volatile Bitmap shareFrendBitmap;
    /**
     * All loaded rows in display order. It is replaced on page 1, after a delete and after a
     * detail result, and edited in place by the praise, share, merge and complaint steps.
     */
    private JSONArray array = new JSONArray();
    /**
     * 1-based; load-more increments it before the request, and refresh and the event handler reset
     * it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private String name;
    /**
     * Row chosen by the last share or more click.
     */
    private JSONObject selectObject = new JSONObject();
    private String shareTitle = "";

    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    private JSONObject shareInfo = new JSONObject();
    private ClipboardManager cmb;
    /**
     * circle_article_id of the last delete request, read by deleteArticleShow.
     */
    private String id;
    /**
     * Shared by all instances and set by initWeiBo.
     */
    private static IWBAPI mWBAPI;
    /**
     * Set by the share popup before any poster is shown; the poster's switch has no case for 2, so
     * that value shares nothing there.
     */
    private int shareType = 0; //0微信，1新浪，2复制链接 3小红书
    /**
     * Position of the row being shared; addShareCount sends it and the share response updates it.
     */
    private int selectPos = 0;
    /**
     * Praise types with their selected icons, filled once per load chain.
     */
    private JSONArray zanList = new JSONArray();
    /**
     * Post types with background colours, matched against each row's type_id.
     */
    private JSONArray arrayColor = new JSONArray();

    /**
     * Bottom sheet of share channels. With isDiliver true, WeChat, Weibo and Xiaohongshu first set
     * shareType and open the poster popup; with false, they count the share and send the link at
     * once. Copy link always puts shareUrl on the clipboard and shows a toast, without counting.
     * The popup is focusable and ignores outside touches, so only its own buttons close it.
     */
    private void initSharePop(View anchor, boolean isDiliver) {
        View popView = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout weChatLayout = popView.findViewById(R.id.ll_we_chat);
        LinearLayout sinaLayout = popView.findViewById(R.id.ll_sina);
        LinearLayout xhsLayout = popView.findViewById(R.id.ll_xhs);
        LinearLayout reportLayout = popView.findViewById(R.id.ll_report);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        reportLayout.setVisibility(View.VISIBLE);
        weChatLayout.setOnClickListener(v -> {
            shareType = 0;
            mShowPopWindow.dismiss();
            if (isDiliver) {
                initPopShare(anchor);
            } else {
                addShareCount(selectPos);
                ShareUtils.weChatShare(CircleMyCircleListActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
            }
        });
        sinaLayout.setOnClickListener(v -> {
            shareType = 1;
            mShowPopWindow.dismiss();
            if (isDiliver) {
                initPopShare(anchor);
            } else {
                addShareCount(selectPos);
                // The Weibo text is the title, four tab characters, then the web URL.
                ShareUtils.weboShare(CircleMyCircleListActivity.this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
            }
        });

        reportLayout.setOnClickListener(v -> {
            shareType = 2;
            mShowPopWindow.dismiss();
            cmb.setText(shareUrl);
            RxToast.showToast(getResources().getString(R.string.copy_link_success));
        });

        xhsLayout.setOnClickListener(v -> {
            shareType = 3;
            mShowPopWindow.dismiss();
            if (isDiliver) {
                initPopShare(anchor);
            } else {
                addShareCount(selectPos);
                List<String> strings = new ArrayList<>();
                strings.add(shareImage);
                // Xiaohongshu receives a one-item list holding the share image URL.
                ShareUtils.xhsShare(this, strings,shareTitle,shareContent);
            }

        });

        tvCancel.setOnClickListener(v -> mShowPopWindow.dismiss());
        mShowPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-screen poster showing the stored nickname and avatar, the share title and a 480×480 QR
     * code of shareUrl. The Share button turns the poster into a bitmap and sends it through the
     * channel stored in shareType.
     */
    private void initPopShare(View anchor) {
        View popView = View.inflate(this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout allLayout = popView.findViewById(R.id.ll_all);
        ImageView ivClose = (ImageView) popView.findViewById(R.id.iv_close_share);
        ImageView ivHeader = (ImageView) popView.findViewById(R.id.iv_header);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        TextView tvShareText = (TextView) popView.findViewById(R.id.tv_share_text);
        ImageView imgQr = (ImageView) popView.findViewById(R.id.img_curt);
        TextView tvShareFriend = (TextView) popView.findViewById(R.id.tv_share_friend);
        llShareFriend = popView.findViewById(R.id.ll_share_img);
        tvTitle.setText(RxSPTool.getString(CircleMyCircleListActivity.this,"user_nick"));
        GlideWithLineUtils.setImage(this, ivHeader, RxSPTool.getString(this,"user_header"));
        tvShareText.setText(shareTitle);

        imgQr.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
        saveFriendPhoto = new SavePhotoFromViewUtil(this);
        // Cleared so that a bitmap from an earlier poster is never shared with this one.
        shareFrendBitmap = null;
        // Captures the laid-out poster off the main thread. If the user taps Share before this
        // finishes, the handler below captures the view on the main thread instead.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Waits 500 ms so the popup content is laid out before it is captured as a
                    // bitmap. Until this finishes, shareFrendBitmap is still null.
                    Thread.sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }

        }.start();

        tvShareFriend.setOnClickListener(view -> {
            mShowPopWindow.dismiss();
            Bitmap bitmap = shareFrendBitmap;
            if (bitmap == null) {
                try {
                    bitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // 0 sends the bitmap to WeChat, 1 to Weibo with the title and URL text, and 3 saves it
            // to a file first because Xiaohongshu takes files here; any other value dismisses the
            // poster and shares nothing.
            switch (shareType) {
                case 0:
                    ShareUtils.weChatShareBit(this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, bitmap, true);
                    break;
                case 1:
                    ShareUtils.weboShareBit(this, mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, bitmap);
                    break;
                case 3:
                    File file = saveFriendPhoto.saveSingleFile(bitmap);
                    List<File> list = new ArrayList<>();
                    list.add(file);
                    ShareUtils.xhsShareFile(this, list, shareTitle, shareContent);
                    break;
            }
        });

        ivClose.setOnClickListener(view -> mShowPopWindow.dismiss());
        mShowPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares a local image file through the system chooser, and does nothing if the file does not
     * exist.
     */
    private void shareImg(File file) {
        if (!file.exists()) {
            return;
        }
        Uri uri;
        // From API 24 on, a content URI from the FileProvider with authority packageName +
        // ".fileprovider" is used; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//这里注意，需要注意AndroidManifest 文件中provider 处的authorities 属性值
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        if (uri == null) {
            return;
        }
        //开始分享
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    /**
     * Both branches need the request code and the result code to be equal: 1000 from the detail
     * screen, 10001 from the complaint screen, and each needs an id extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removes every row with the returned id and switches to the no-data view if nothing is
        // left, the same way deleteArticleShow does.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray array1 = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            array1.put(array.optJSONObject(i));
                        }
                    }
                    array = array1;

                    if (array1.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(array1);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            // Marks matching rows as complained about, so the complaint option shows the
            // "reported" toast next time. The adapter is not refreshed here.
            if (data != null && data.hasExtra("id")) {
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
     * 删除
     */
    private void showDeleteDialog(int pos) {
        // The confirmation cannot be cancelled by tapping outside. Only the positive button sends
        // the delete, and the negative button just closes the dialog.
        new MyDialog(this)
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.delete_posts_tip))
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), view -> deleteCircle(pos))
                .setNegativeButton(getResources().getString(R.string.cancel), view -> {
                })
                .setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                .builder()
                .show();
    }

    /**
     * Reuses a two-option popup layout and renames its rows to delete and complaint. Delete and
     * its divider are hidden unless the user wrote the post. Tapping the background layout closes
     * the popup.
     */
    private void initPop(View anchor, boolean isSelf, int pos) {
        View popView = View.inflate(this, R.layout.view_sex_slect_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout allLayout = popView.findViewById(R.id.ll_all);
        View lineView = popView.findViewById(R.id.view_line);
        TextView tvDelete = (TextView) popView.findViewById(R.id.tv_man);
        TextView tvComplaint = (TextView) popView.findViewById(R.id.tv_weman);
        tvDelete.setText(getResources().getString(R.string.delete));
        tvComplaint.setText(getResources().getString(R.string.circle_tousu));

        if (!isSelf) {
            tvDelete.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        tvDelete.setOnClickListener(v -> {
            showDeleteDialog(pos);
            mShowPopWindow.dismiss();
        });
        tvComplaint.setOnClickListener(v -> {
            // A complaint is filed only once per post: with user_is_complaint 0 the complaint
            // screen opens with request 10001; otherwise a toast appears and the popup stays open.
            if (array.optJSONObject(pos).optInt("user_is_complaint")==0){
                Intent intent = new Intent();
                intent.setClass(CircleMyCircleListActivity.this, CircleComplaintActivity.class);
                intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                startActivityForResult(intent, 10001);
                mShowPopWindow.dismiss();
            }else {
                RxToast.showToast(getResources().getString(R.string.reported));
            }

        });
        allLayout.setOnClickListener(v -> mShowPopWindow.dismiss());
        mShowPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Delivered on the main thread; each event reloads the list from page 1, replacing every
     * loaded row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage msg) {
       pageIndex=1;
       getData();
    }

}
