/*
 * Shows one community channel's article feed with hot/latest tabs, pull-to-refresh and paging, and
 * lets the user like, share, delete, report and publish posts. On start, getConfig chains three
 * presenter calls: article type colours, then praise types, then the first page of articles, each
 * response starting the next request. Every page response is merged into the shared JSONArray
 * `array`, enriched with colour and selected-icon data from the two lookups, and handed to a fresh
 * CircleRvAdapter. The adapter's click callbacks index into `array`, so every later handler
 * (praise, share count, delete, activity results) edits that array and refreshes the adapter.
 * Share popups read the share* fields filled just before them.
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
import android.widget.FrameLayout;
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
import com.obraria.brickcoltd.di.component.DaggerMyCircleComponent;
import com.obraria.brickcoltd.mvp.contract.MyCircleContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.MyCirclePresenter;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.LoadingUtil;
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
 * ================================================
 * Description:
 * 我的圈子
 * <p>
 */
public class MyCircleActivity extends BaseActivity<MyCirclePresenter> implements MyCircleContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.view_hot)
    View viewHot;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.view_current)
    View viewCurrent;
    /**
     * Feed list. Its adapter is replaced on every page response, not just updated.
     */
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    /**
     * Pull-to-refresh and load-more container. It is hidden and swapped for llCommonNoData
     * whenever the loaded list is empty.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    /**
     * Outer scroller. It is reset to the top when page 1 arrives so a refreshed or re-sorted feed
     * starts at its first row.
     */
    @BindView(R.id.sv)
    NestedScrollView sv;
    /**
     * First-run tip overlay. It is shown while the "is_first_in" preference is still true and
     * hidden for good after one tap.
     */
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Created anew in getCircleArticleListShow on each non-empty page. It stays null until then,
     * which is why the praise, share and delete handlers check it before refreshing.
     */
    private CircleRvAdapter circleRvAdapter;
    /**
     * One-based page number. Refresh, tab switches and EventBus messages reset it to 1 and
     * load-more adds 1. The list handler tests it for 1 to decide between replacing and appending
     * rows.
     */
    private int pageIndex = 1;
    /**
     * Compared with the length of each returned page to decide whether more pages can exist.
     * getData sends the literal "20", so both values agree at 20.
     */
    private int pageSize = 20;
    /**
     * Channel id sent as circle_channel_id and passed on to the publish and settings screens.
     */
    private String id;
    /**
     * Every loaded article row in display order. Adapter positions index straight into it, so it
     * must be reassigned whenever rows are removed.
     */
    private JSONArray array = new JSONArray();
    /**
     * Row last chosen through the share or more menu.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * Article id captured when a delete request is sent and read back by deleteArticleShow, since
     * the response itself carries no id.
     */
    private String deleteCircleId;
    /**
     * Share fields are overwritten by shareClick or the top share button just before a share popup
     * opens. The popup handlers read them at click time.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Channel entry from the config response whose circle_channel_id is "2". It stays an empty
     * object until that response arrives, so the settings screen then gets empty share extras.
     */
    private JSONObject shareInfo = new JSONObject();
    /**
     * Channel chosen in the first share popup: 0 for the WeChat row, 1 for the Weibo row, 2 for
     * copy link, 3 for the xhs row. initPopShare switches on it later.
     */
    private int shareType = 0;
    /**
     * Adapter position whose share count is bumped when a share target is chosen.
     */
    private int selectPos = 0;
    /**
     * Praise type definitions from getCircleArticlePraiseTypeShow. They supply img_url_selected
     * for matching praise entries in each row.
     */
    private JSONArray zanList = new JSONArray();
    /**
     * Article type definitions from getCircleArticleTypeShow. They supply background_color, copied
     * into rows as type_color.
     */
    private JSONArray arrayColor = new JSONArray();
    /**
     * True while the hot tab is active. getData maps it to order_type "2" and false to "1".
     */
    private boolean isHot = false;
    private String name;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component for this screen with the app component and this view, and
        // injects mPresenter. It must run before any mPresenter call in initData.
        DaggerMyCircleComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_circle;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Marks the intent so the status bar is configured here through ImmersionBar with dark
        // status-bar icons.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        id = getIntent().getStringExtra("id");
        // Whatever the intent supplied, the channel used from here on is "2". This is the same
        // channel getCircleConfigShow picks share info for.
        id = "2";
        rvGoods.setHasFixedSize(false);
        rvGoods.setItemAnimator(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(linearLayoutManager);
        // The Weibo API and the clipboard service are set up before any share popup can open,
        // because the popups use mWBAPI and cmb directly.
        initWeiBo(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The config request and the start-up chain run independently. Share info may arrive
        // before or after the first page.
        getCircleConfig();
        getConfig();
        boolean isFirstIn = RxSPTool.getBoolean(MyCircleActivity.this, "is_first_in", true);
        if (isFirstIn) {
            flTip.setVisibility(View.VISIBLE);
        } else {
            flTip.setVisibility(View.GONE);
        }
        // Each load-more requests the next page, and the response appends to `array`. Load-more
        // stays disabled until a full page has been returned.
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
        // Publish opens the start screen for the current channel id.
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyCircleActivity.this, CirclePublishStartActivity.class);
                intent.putExtra("channelId", id);
                startActivity(intent);
            }
        });
        flTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flTip.setVisibility(View.GONE);
                RxSPTool.putBoolean(MyCircleActivity.this, "is_first_in", false);
            }
        });
        // Copies the channel-level share fields from shareInfo into the share* fields and the
        // intent. The per-post values set by shareClick are therefore replaced here.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyCircleActivity.this, CircleSettingActivity.class);
                intent.putExtra("id", id);
                if (shareInfo != null) {
                    shareTitle = shareInfo.optString("share_title");
                    shareContent = shareInfo.optString("share_content");
                    shareUrl = shareInfo.optString("share_weburl");
                    shareImage = shareInfo.optString("share_img");
                    intent.putExtra("shareTitle", shareTitle);
                    intent.putExtra("shareContent", shareContent);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("shareImage", shareImage);
                }
                startActivity(intent);
            }
        });
        // Opens search with circleType 0. The typed keyword is handled on the search screen, not
        // here.
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyCircleActivity.this, CircleSearchActivity.class);
                intent.putExtra("circleType", 0);
                startActivity(intent);
            }
        });
        // Only acts when switching away from hot. The colours and underline move to this tab, and
        // page 1 reloads with order_type "1". A second tap on the active tab does nothing.
        llCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHot) {
                    isHot = false;
                    tvCurrent.setTextColor(getResources().getColor(R.color.color_14CEE2));
                    viewCurrent.setVisibility(View.VISIBLE);
                    tvHot.setTextColor(getResources().getColor(R.color.color_3d));
                    viewHot.setVisibility(View.INVISIBLE);
                    pageIndex = 1;
                    getData();
                }
            }
        });
        // Mirror of the latest-tab handler: switches to hot ordering (order_type "2") and reloads
        // from page 1.
        llHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHot) {
                    isHot = true;
                    tvHot.setTextColor(getResources().getColor(R.color.color_14CEE2));
                    viewHot.setVisibility(View.VISIBLE);
                    tvCurrent.setTextColor(getResources().getColor(R.color.color_3d));
                    viewCurrent.setVisibility(View.INVISIBLE);
                    pageIndex = 1;
                    getData();
                }
            }
        });
    }

    /**
     * Shared by all instances. Each call to initWeiBo replaces it, and the Weibo share helpers
     * read it.
     */
    private static IWBAPI mWBAPI;

    /**
     * Builds AuthInfo with the app key, redirect URL and permission scope, then creates and
     * registers the Weibo API object. The application context is used so the static mWBAPI does
     * not keep this activity alive. SDK logging is switched on.
     */
    public static void initWeiBo(Context mContext) {
        // 通过WBAPIFactory创建WBAPI对象
        AuthInfo mAuthInfo = new AuthInfo (mContext,"YOUR_WEIBO_APP_KEY","https://www.redirect.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        mWBAPI  = com.sina.weibo.sdk.openapi.WBAPIFactory.createWBAPI(mContext.getApplicationContext());
        mWBAPI.registerApp(mContext.getApplicationContext(), mAuthInfo);
        mWBAPI.setLoggerEnable(true);
    }

    /**
     * Sends an empty parameter map. The response lands in getCircleConfigShow, which only sets
     * shareInfo.
     */
    private void getCircleConfig() {
        HashMap<String, String> hashMap = new HashMap<>();
        mPresenter.getCircleConfig(hashMap);
    }

    private void getConfig() {
        // Opens the loading dialog for the whole start-up chain. It is closed in
        // getCircleArticleListShow once the first page of articles has arrived, or when a lookup
        // in the chain fails.
        LoadingUtil.createLoadingDialog(MyCircleActivity.this, "");
        HashMap<String, String> hashMap = new HashMap<>();
        mPresenter.getCircleArticleType(hashMap);
    }

    /**
     * Requests one page for the current channel, user, keyword, ordering and pageIndex. The
     * response always arrives in getCircleArticleListShow, which decides from pageIndex whether to
     * replace or append.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "20");
        map.put("circle_channel_id", id);
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("keyword", name);
        map.put("order_type", isHot ? "2" : "1");
        mPresenter.getCircleArticleList(map);
    }

    /**
     * Toggles one praise type on one article. The `type` argument is the row's current state as
     * the adapter reports it. The position and praise id travel with the request so
     * setArticlePraiseShow can find the entry again.
     */
    private void setArticlePraise(int pos, String id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        // A current type of 1 sends set_type "2", and any other value sends "1". For example,
        // tapping an already praised icon (1) asks the server to clear it.
        map.put("set_type", String.valueOf(type == 1 ? 2 : 1));
        map.put("praise_type_id", id);
        mPresenter.setArticlePraise(map, pos, id);
    }

    /**
     * Asks the server to count one more share. Callers invoke it before the external share helper,
     * and addArticleShareShow then adds 1 locally.
     */
    private void addShareCount(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(position).optString("circle_article_id"));
        mPresenter.addArticleShare(map, position);
    }

    /**
     * Sends the delete request and remembers the article id in deleteCircleId. The response
     * removes rows by that id rather than by position.
     */
    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        deleteCircleId = map.get("circle_article_id");
        mPresenter.deleteArticle(map);
    }

    /**
     * Second link of the start-up chain. Its response stores zanList and requests the first
     * article page.
     */
    private void getZanList() {
        HashMap<String, String> hashMap = new HashMap<>();
        mPresenter.getCircleArticlePraiseType(hashMap);
    }
    @Override
    protected void onResume() {
        // The dark status-bar setting is reapplied on every resume, for example after returning
        // from detail or publish screens.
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

    /**
     * Presenter messages appear as a snackbar. A null message fails the precondition check first.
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

    /**
     * Closes this screen when the presenter asks.
     */
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void getCircleArticleListShow(ResponseBody t) {
        LoadingUtil.closeDialog();
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String result = t.string();
            JSONObject object = new JSONObject(result);
            if (object != null) {
                if (object.optInt("errorCode") == 0) {
                    // Page 1 starts a new array and scrolls to the top. Any later page is appended
                    // after the existing rows.
                    if (pageIndex == 1) {
                        array = new JSONArray();
                        sv.scrollTo(0, 0);
                    }
                    JSONArray newArray = object.optJSONObject("data").optJSONArray("dataList");
                    if (newArray != null) {
                        // A full page (20 rows) keeps load-more enabled. A short page, say 13
                        // rows, disables it because no further page is expected. If dataList is
                        // absent, the previous load-more state is left as it was.
                        if (newArray.length() == pageSize) {
                            smart.setEnableLoadMore(true);
                        } else {
                            smart.setEnableLoadMore(false);
                        }
                        for (int i = 0; i < newArray.length(); i++) {
                            array.put(newArray.get(i));
                        }
                    }
                    // Enrichment runs over all rows, not just the new page, so rows loaded earlier
                    // are matched again. If the combined array is empty, the no-data view replaces
                    // the list.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // For each praise entry in each row, the entry in zanList with the
                            // same praise_type_id supplies its img_url_selected. If zanList is
                            // empty, nothing is copied.
                            JSONArray jsonArray = array.optJSONObject(i).optJSONArray("praise_type_list");
                            if (jsonArray.length() > 0) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    if (zanList.length() > 0) {
                                        for (int k = 0; k < zanList.length(); k++) {
                                            if (jsonArray.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id"))) {
                                                array.optJSONObject(i).optJSONArray("praise_type_list").optJSONObject(j).put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A row whose type_id is "3" takes background_color from the arrayColor
                        // entry whose id is "3", stored as type_color. Rows with no match get no
                        // colour field.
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
                        // A new adapter is built and attached for every page, and it receives the
                        // whole accumulated array. Its callbacks read the `array` field at click
                        // time, so they see any later removals.
                        circleRvAdapter = new CircleRvAdapter(MyCircleActivity.this);
                        rvGoods.setAdapter(circleRvAdapter);
                        circleRvAdapter.setList(array);
                        circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                            @Override
                            public void allClick(int position) {
                                Intent intent = new Intent();
                                intent.setClass(MyCircleActivity.this, CircleDetailActivity.class);
                                intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                                startActivityForResult(intent, 1000);

                            }

                            @Override
                            public void shareClick(int position) {
                                selectObject = array.optJSONObject(position);
                                selectPos = position;
                                shareTitle = selectObject.optJSONObject("share_info") != null &&
                                        !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ?
                                        selectObject.optJSONObject("share_info").optString("share_title") : "";
                                shareContent = selectObject.optJSONObject("share_info") != null &&
                                        !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ?
                                        selectObject.optJSONObject("share_info").optString("share_content") : "";
                                shareUrl = selectObject.optJSONObject("share_info") != null &&
                                        !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ?
                                        selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                                shareImage = selectObject.optJSONObject("share_info") != null &&
                                        !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ?
                                        selectObject.optJSONObject("share_info").optString("share_img") : "";
                                initSharePop(rvGoods, false);
                            }

                            @Override
                            public void moreClick(int position) {
                                selectObject = array.optJSONObject(position);
                                boolean showDelete = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id")
                                        .equals(RxSPTool.getString(MyCircleActivity.this, "user_id"));
                                initPop(rvGoods, showDelete, position);
                            }

                            @Override
                            public void userClick(int position) {
                                if (array.optJSONObject(position).optJSONObject("user_info") != null) {
                                    Intent intent = new Intent();
                                    intent.setClass(MyCircleActivity.this, CircleUserCenterActivity.class);
                                    intent.putExtra("userId", array.optJSONObject(position).optJSONObject("user_info").optString("id"));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void zanItemClick(int position, String id, int type) {
                                setArticlePraise(position, id, type);
                            }

                            @Override
                            public void orderClick(int position) {
                                Intent intent = new Intent();
                                intent.setClass(MyCircleActivity.this, CircleDetailActivity.class);
                                intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                                startActivityForResult(intent, 1000);
                            }

                            @Override
                            public void goodsClick(int position) {
                                Intent intent = new Intent();
                                intent.setClass(MyCircleActivity.this, CircleDetailActivity.class);
                                intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                                startActivityForResult(intent, 1000);
                            }

                            @Override
                            public void imgClick(int position) {
                                Intent intent = new Intent();
                                intent.setClass(MyCircleActivity.this, CircleDetailActivity.class);
                                intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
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
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticlePraiseShow(ResponseBody t, int pos, String id) {
        try {
            String result = t.string();
            JSONObject object = new JSONObject(result);
            if (object != null) {
                if (object.optInt("errorCode") == 0) {
                    // The entry is found by praise_type_id. If the row's praise list is empty, no
                    // counts change but the item is still refreshed.
                    if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                        for (int j = 0; j < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); j++) {
                            if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optString("praise_type_id").equals(id)) {
                                // A count of 5 with state 0 becomes 6 with state 1. Tapping again
                                // turns 6 with state 1 into 5 with state 2, so the count never
                                // drifts from repeated toggles.
                                if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("user_is_praise") == 0||
                                        array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("user_is_praise") == 2) {
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("praise_type_count",
                                            array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("praise_type_count") + 1);
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("user_is_praise",1);
                                }else {
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("praise_type_count",
                                            array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optInt("praise_type_count") - 1);
                                    array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).put("user_is_praise",2);
                                }
                            }
                        }
                    }
                    if (circleRvAdapter != null) {
                        circleRvAdapter.refreshItem(array, pos);
                    }
                } else {
                    RxToast.showToast(object.optString("errorInfo"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(ResponseBody t, int pos) {
        try {
            String result = t.string();
            JSONObject object = new JSONObject(result);
            if (object != null) {
                if (object.optInt("errorCode") == 0) {
                    array.optJSONObject(pos).put("share_count", array.optJSONObject(pos).optInt("share_count") + 1);
                    if (circleRvAdapter != null) {
                        circleRvAdapter.refreshItem(array, pos);
                    }
                } else {
                    RxToast.showToast(object.optString("errorInfo"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The removed article is the one deleteCircle sent, not selectObject or a position.
     * Every row whose "circle_article_id" equals that id is dropped.
     */
    @Override
    public void deleteArticleShow(ResponseBody t) {
        try {
            String result = t.string();
            JSONObject object = new JSONObject(result);
            if (object != null) {
                if (object.optInt("errorCode") == 0) {
                    RxToast.showToast("删除成功");
                    String deleteId = deleteCircleId;
                    // If nothing is loaded, the success toast still appears but the list is not
                    // touched.
                    if (array.length() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < array.length(); i++) {
                            if (!array.optJSONObject(i).optString("circle_article_id").equals(deleteId)) {
                                jsonArray.put(array.optJSONObject(i));
                            }
                        }
                        // keep positions used by the click handlers in step with the shown list
                        array = jsonArray;
                        // When the last row is removed, the no-data view replaces the list and the
                        // adapter keeps its old rows hidden.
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
                } else {
                    RxToast.showToast(object.optString("errorInfo"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleConfigShow(ResponseBody t) {
        try {
            String result = t.string();
            JSONObject object = new JSONObject(result);
            if (object != null) {
                if (object.optInt("errorCode") == 0) {
                    // This local `array` is the channel list and hides the article-list field of
                    // the same name inside this method.
                    JSONArray array = object.optJSONObject("data").optJSONArray("channel_list");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            if (array.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                                shareInfo = array.optJSONObject(i);
                            }
                        }
                    }
                } else {
                    RxToast.showToast(object.optString("errorInfo"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody t) {
        try {
            String result = t.string();
            JSONObject object = new JSONObject(result);
            if (object != null) {
                if (object.optInt("errorCode") == 0) {
                    zanList = object.optJSONObject("data").optJSONArray("praise_type_list");
                    // zanList must be set before getData, since the list handler reads it while
                    // enriching rows.
                    getData();
                } else {
                    LoadingUtil.closeDialog();
                    RxToast.showToast(object.optString("errorInfo"));
                }
            }
        } catch (IOException | JSONException e) {
            LoadingUtil.closeDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticleTypeShow(ResponseBody t) {
        try {
            String result = t.string();
            JSONObject object = new JSONObject(result);
            if (object != null) {
                if (object.optInt("errorCode") == 0) {
                    arrayColor = object.optJSONObject("data").optJSONArray("type_list");
                    // arrayColor is filled before the list loads, so the first page already gets
                    // its type colours.
                    getZanList();
                } else {
                    LoadingUtil.closeDialog();
                    RxToast.showToast(object.optString("errorInfo"));
                }
            }
        } catch (IOException | JSONException e) {
            LoadingUtil.closeDialog();
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet of share targets. With isFriend false, each target shares the current share*
     * fields directly and bumps selectPos's share count. With isFriend true, the chosen target
     * only sets shareType and opens the poster popup. The copy row copies shareUrl either way.
     */
    private void initSharePop(final View views, boolean isFriend) {
        View view = View.inflate(MyCircleActivity.this, R.layout.view_circle_pop_friend_share, null);
        // The window is focusable and ignores outside touches, so it closes only through a target
        // or the cancel button.
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_we_chat = view.findViewById(R.id.ll_we_chat);
        LinearLayout ll_sina = view.findViewById(R.id.ll_sina);
        LinearLayout ll_xhs = view.findViewById(R.id.ll_xhs);
        LinearLayout llReport = view.findViewById(R.id.ll_report);
        // The report row is always made visible and is used here as the copy-link action.
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (isFriend) {
            tvTitle.setText("邀请好友加入");
        } else {
            tvTitle.setText("分享给朋友");
        }
        ll_we_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareType is set before the poster popup opens because initPopShare's share
                // button reads it later to pick the channel.
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    addShareCount(selectPos);
                    ShareUtils.weChatShare(MyCircleActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                }
            }
        });
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    addShareCount(selectPos);
                    // Weibo gets the title and URL joined by four tab characters as its text, plus
                    // the share image.
                    ShareUtils.weboShare(MyCircleActivity.this,mWBAPI ,shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                mShowPopWindow.dismiss();
                // cmb is set in initData, so this works as long as that setup ran first.
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });
        ll_xhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(views);
                } else {
                    addShareCount(selectPos);
                    List<String> imgList = new ArrayList<>();
                    // The xhs share takes a list of images. Here it holds only the single share
                    // image.
                    imgList.add(shareImage);
                    ShareUtils.xhsShare(MyCircleActivity.this, imgList, shareTitle, shareContent);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(views,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * These fields are shared between initPopShare and its background capture thread.
     * shareFrendBitmap is volatile so the click handler on the UI thread sees the bitmap written
     * by that thread.
     */
    private View llShareFriend;
    private volatile Bitmap shareFrendBitmap;
    private SavePhotoFromViewUtil saveFriendPhoto;
    private ClipboardManager cmb;

    /**
     * Full-screen poster popup: the user's nickname and avatar from preferences, the share title,
     * and a QR code of shareUrl. The poster view is captured as a bitmap and sent to the channel
     * stored in shareType.
     */
    private void initPopShare(View views) {
        View view = View.inflate(MyCircleActivity.this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = view.findViewById(R.id.ll_all);
        ImageView ivClose = view.findViewById(R.id.iv_close_share);
        ImageView ivHeader = view.findViewById(R.id.iv_header);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_share_text);
        ImageView img = view.findViewById(R.id.img_curt);
        TextView tvShare = view.findViewById(R.id.tv_share_friend);
        llShareFriend = view.findViewById(R.id.ll_share_img);
        tvTitle.setText(RxSPTool.getString(MyCircleActivity.this, "user_nick"));
        GlideWithLineUtils.setImage(MyCircleActivity.this, ivHeader, RxSPTool.getString(MyCircleActivity.this, "user_header"));
        tvContent.setText(shareTitle);
        // The QR code is generated at 480 by 480 pixels from shareUrl. An empty URL still produces
        // whatever QRCodeUtil returns for it.
        img.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
        saveFriendPhoto = new SavePhotoFromViewUtil(MyCircleActivity.this);
        // The capture waits 500 ms on a background thread so the popup has been laid out and drawn
        // before the view is turned into a bitmap. Tapping share before the capture is ready
        // captures the poster view at that moment.
        shareFrendBitmap = null;
        // The bitmap is reset before each capture, so a poster from an earlier popup is never
        // reused.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the background capture has not finished or failed, the poster is captured
                // synchronously here before sharing.
                if (shareFrendBitmap == null) {
                    try {
                        shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mShowPopWindow.dismiss();
                // Dispatches by the channel picked in the first popup: 0 WeChat with the bitmap, 1
                // Weibo with text and the bitmap, 3 writes the bitmap to a file and shares that
                // file. Any other value only dismisses the popup.
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(MyCircleActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(MyCircleActivity.this,mWBAPI ,shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 3:
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> list = new ArrayList<>();
                        list.add(file);
                        ShareUtils.xhsShareFile(MyCircleActivity.this, list, shareTitle, shareContent);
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
        mShowPopWindow.showAtLocation(views,
                Gravity.BOTTOM, 0, 0);
    }

    private void shareImg(File imgFile) {
        boolean exists = imgFile.exists();
        if (!exists) return;
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile);
        } else {
            uri = Uri.fromFile(imgFile);
        }
        if (uri == null) return;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that returns 1000 with an "id" extra removes every row with that
        // circle_article_id, in the same way as deleteArticleShow.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null) {
                if (data.hasExtra("id")) {
                    String deleteId = data.getStringExtra("id");
                    if (array.length() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < array.length(); i++) {
                            if (!array.optJSONObject(i).optString("circle_article_id").equals(deleteId)) {
                                jsonArray.put(array.optJSONObject(i));
                            }
                        }
                        // keep positions used by the click handlers in step with the shown list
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
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            if (data != null) {
                if (data.hasExtra("id")) {
                    // The report screen returns the reported id, and that row gets
                    // user_is_complaint 1. initPop then refuses a second report for it. The
                    // adapter is not redrawn here.
                    String complaintId = data.getStringExtra("id");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            if (array.optJSONObject(i).optString("circle_article_id").equals(complaintId)) {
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
    }

    /**
     * Confirmation for deleting the post at pos. Only the positive button sends the request, and
     * the dialog cannot be dismissed by back or outside touch.
     */
    private void showDeleteDialog(int pos) {
        new MyDialog(MyCircleActivity.this).setCancelable(false)
                .setMessage("您确定删除该帖子吗？").setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder)).setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCircle(pos);
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                .builder().show();
    }

    /**
     * Reuses a two-option popup layout for this row's menu. The first option deletes and the
     * second reports. When showDelete is false, the delete option and its divider are hidden.
     * Tapping the dimmed background closes the menu.
     */
    private void initPop(View views, boolean showDelete, int pos) {
        View view = View.inflate(MyCircleActivity.this, R.layout.view_sex_slect_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout ll_all = view.findViewById(R.id.ll_all);
        View view_line = view.findViewById(R.id.view_line);
        TextView tv_man = view.findViewById(R.id.tv_man);
        TextView tv_weman = view.findViewById(R.id.tv_weman);
        tv_man.setText("删除");
        tv_weman.setText("投诉");
        if (!showDelete) {
            tv_man.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through a confirmation dialog, and this menu closes as the dialog
                // opens.
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });
        tv_weman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows with user_is_complaint 0 open the report screen, with request code
                // 10001. Otherwise a toast is shown and the menu stays open.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(MyCircleActivity.this, CircleComplaintActivity.class);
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
        mShowPopWindow.showAtLocation(views,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * Any EventWeChatMessage, delivered on the main thread, reloads the feed from page 1 with the
     * current tab and keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage msg) {
        pageIndex = 1;
        getData();

    }
}
