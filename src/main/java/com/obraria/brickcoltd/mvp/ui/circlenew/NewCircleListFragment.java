/*
 * Shows a paged feed of circle articles for one channel, with latest and hot ordering,
 * pull-to-refresh, load-more and per-article actions for praise, share, delete and complaint. On
 * start it fetches the channel's share info, then runs a chain of requests: article type colours,
 * then praise types, then the first page. Each list reply copies the colours and the selected
 * praise images into the items before a new adapter is bound. All item state lives in the
 * JSONArray array, whose indices are the positions the adapter passes back, so every reply that
 * changes items updates array first and the adapter second. Sharing goes through popups that set
 * shareType and the share fields, then hand a link or a captured poster bitmap with a QR code to
 * ShareUtils.
 */
package com.obraria.brickcoltd.mvp.ui.circlenew;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.MyRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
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
import com.obraria.brickcoltd.di.component.DaggerNewCircleListComponent;
import com.obraria.brickcoltd.mvp.contract.NewCircleListContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.NewCircleListPresenter;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CirclePublishStartActivity;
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
 * @Description:圈子
 */
public class NewCircleListFragment extends BaseFragment<NewCircleListPresenter> implements NewCircleListContract.View {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.view_current)
    View viewCurrent;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.view_hot)
    View viewHot;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.sv)
    NestedScrollView sv;

    /**
     * One-based page number sent with each list request. Refresh, a tab switch and an incoming
     * message event reset it to 1, and load-more increments it. The list reply clears array only
     * when it is 1.
     */
    private int pageIndex = 1;
    /**
     * Compared with the size of each returned page to decide whether load-more stays enabled.
     * getData sends the literal "20", so the two values must be changed together.
     */
    private int pageSize = 20;
    /**
     * Channel id sent as circle_channel_id in list requests and passed to the publish and settings
     * screens.
     */
    private String id;
    private String name;
    /**
     * Items from every page loaded so far, in display order, each enriched with type_color and
     * img_url_selected. Adapter positions index straight into this array.
     */
    private JSONArray array = new JSONArray();
    private CircleRvAdapter circleRvAdapter;
    /**
     * Item whose share or more menu was opened most recently.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * Article id sent by the last delete request. deleteArticleShow reads it to know which item to
     * drop.
     */
    private String deleteId;
    /**
     * Static, so every instance shares one Weibo API object, and each initWeiBo call replaces it.
     */
    private static IWBAPI mWBAPI;
    /**
     * The four share fields are filled either from shareInfo when the settings button is tapped or
     * from an item's share_info in shareClick. The share popups read them later.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Channel entry picked by getCircleConfigShow. It starts as an empty object, so optString
     * returns "" on it until the config reply arrives.
     */
    private JSONObject shareInfo = new JSONObject();
    /**
     * Share target chosen in the share popup: 0 WeChat, 1 Weibo, 2 copy link, 3 xhs. initPopShare
     * switches on it.
     */
    private int shareType = 0;
    private SavePhotoFromViewUtil saveFriendPhoto;
    /**
     * Volatile because the capture thread in initPopShare writes it while the share button's click
     * handler reads it on the UI thread.
     */
    private volatile Bitmap shareFrendBitmap;
    /**
     * Poster view of the most recently opened poster popup, captured into shareFrendBitmap.
     */
    private View llShareFriend;
    /**
     * 复制链接
     */
    private ClipboardManager cmb;
    /**
     * Position whose share count is incremented when a direct share is sent.
     */
    private int selectPos = 0;
    /**
     * Praise types from config. Each item's praise_type_list entries are matched to it by
     * praise_type_id.
     */
    private JSONArray zanList = new JSONArray();
    /**
     * Article types from config. Items are matched to it by type_id against id to get a background
     * colour.
     */
    private JSONArray arrayColor = new JSONArray();
    /**
     * Selected ordering tab. true sends order_type "2" and false sends "1".
     */
    private boolean isHot = false;

    /**
     * Takes no arguments; everything the fragment needs is read from the host intent or from
     * preferences.
     */
    public static NewCircleListFragment newInstance() {
        NewCircleListFragment fragment = new NewCircleListFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment bound as the contract view and injects
        // mPresenter. This must happen before initData, which calls mPresenter.
        DaggerNewCircleListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_circle_list, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores isInitBar=false on the host activity's intent, then applies a dark status-bar
        // font with 0.2 alpha. onResume does the same again.
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        id = getActivity().getIntent().getStringExtra("id");
        // The channel id is set to "2" whatever the intent carried. This is the same channel id
        // that getCircleConfigShow looks for.
        id = "2";
        rvGoods.setHasFixedSize(false);
        // With no item animator, swapping the adapter or calling refreshItem changes the rows
        // without animating them.
        rvGoods.setItemAnimator(null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvGoods.setLayoutManager(mLayoutManager);
        // The Weibo API is registered here so that it is ready before any share popup uses mWBAPI.
        initWeiBo(getActivity());
        cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The share-info request runs on its own. getConfig starts the type, praise and list chain
        // that loads the first page.
        getCircleConfig();
        getConfig();
        // The first-use tip is shown until it is tapped once, and the preference defaults to true,
        // so a fresh install shows it.
        if (RxSPTool.getBoolean(getActivity(), "is_first_in", true)) {
            flTip.setVisibility(View.VISIBLE);
        } else {
            flTip.setVisibility(View.GONE);
        }
        //上拉加载
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is appended to array because pageIndex is no longer 1 when the
                // reply arrives.
                pageIndex = pageIndex + 1;
                getData();
            }
        });
        //下拉刷新
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the reply replace array and scroll back to the top.
                pageIndex = 1;
                getData();
            }
        });
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CirclePublishStartActivity.class);
                intent.putExtra("channelId", id);
                startActivity(intent);
            }
        });
        flTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flTip.setVisibility(View.GONE);
                RxSPTool.putBoolean(getActivity(), "is_first_in", false);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CircleSettingActivity.class);
                intent.putExtra("id", id);
                // If the config reply has not arrived or found no match, shareInfo is still the
                // empty initial object, so all four extras are "".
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
        //搜索
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CircleSearchActivity.class);
                intent.putExtra("circleType", 0);
                startActivity(intent);
            }
        });
        llCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing; switching tabs recolours
                // the labels, moves the indicator and reloads from page 1.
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
        llHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the latest tab: selecting hot sets isHot so that getData sends
                // order_type "2".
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

    public static void initWeiBo(Context c) {
        // Builds the auth info from an app key, a redirect URL and a comma-separated permission
        // scope, then creates and registers the API with the application context and turns on SDK
        // logging.
        AuthInfo authInfo = new AuthInfo(c, "YOUR_WEIBO_APP_KEY", "https://www.shop.example", "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(c.getApplicationContext());
        mWBAPI.registerApp(c.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);//启用日志
    }

    /**
     * 获取文章分享数据
     */
    private void getCircleConfig() {
        // Empty parameter map; getCircleConfigShow handles the reply.
        HashMap<String, String> params = new HashMap();
        mPresenter.getCircleConfig(params);
    }

    /**
     * 获取颜色配置
     */
    private void getConfig() {
        // The loading dialog opened here is closed only in getCircleArticleListShow. Both config
        // handlers call the next step on every branch, success, error code or exception, so the
        // chain always reaches a list request.
        LoadingUtil.createLoadingDialog(getActivity(), "");
        HashMap<String, String> params = new HashMap();
        mPresenter.getCircleArticleType(params);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Builds one list request from the current page, channel, stored user_id, keyword and
        // ordering. The reply lands in getCircleArticleListShow.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        params.put("circle_channel_id", id);
        params.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        params.put("keyword", name);
        params.put("order_type", isHot ? "2" : "1");
        mPresenter.getCircleArticleList(params);
    }

    /**
     * 点赞
     */
    private void setArticlePraise(int position, String praiseId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        params.put("circle_article_id", array.optJSONObject(position).optString("circle_article_id"));
        // type 1 sends set_type "2" and any other type sends "1". The presenter gets position and
        // praiseId back so the reply handler knows which tag to toggle.
        params.put("set_type", String.valueOf(type == 1 ? 2 : 1));
        params.put("praise_type_id", praiseId);
        mPresenter.setArticlePraise(params, position, praiseId);
    }

    /**
     * 分享数据统计
     */
    private void addShareCount(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        // The position is handed back to addArticleShareShow so it can bump the right item's
        // share_count.
        params.put("circle_article_id", array.optJSONObject(position).optString("circle_article_id"));
        mPresenter.addArticleShare(params, position);
    }

    /**
     * 删除文章
     */
    private void deleteCircle(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        params.put("circle_article_id", array.optJSONObject(position).optString("circle_article_id"));
        // The id is kept in deleteId so that the reply removes the article that was actually
        // requested, by id and not by position.
        deleteId = params.get("circle_article_id");
        mPresenter.deleteArticle(params);
    }

    /**
     * 获取赞列表配置
     */
    private void getZanList() {
        HashMap<String, String> params = new HashMap();
        // Empty parameter map; getCircleArticlePraiseTypeShow stores the reply and then calls
        // getData.
        mPresenter.getCircleArticlePraiseType(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getIntent().putExtra("isInitBar", false);
        // The status-bar style is applied again each time the fragment resumes, because another
        // screen may have changed it.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any snackbar is shown.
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

    @SuppressLint("CheckResult")
    @Override
    public void getCircleArticleListShow(ResponseBody data) {
        // The dialog and both refresh indicators are closed before parsing, so error replies and
        // parse failures also stop the spinners.
        LoadingUtil.closeDialog();
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String result = data.string();
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                // On page 1, earlier pages are dropped and the scroll view returns to the top
                // before the new items are appended.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (jsonArray != null) {
                    if (jsonArray.length() > 0) {
                        // A full page keeps load-more enabled, and a short one disables it. For
                        // example, 20 items leaves it on and 7 turns it off. An empty or missing
                        // dataList leaves the setting as it was.
                        if (jsonArray.length() == pageSize) {
                            smart.setEnableLoadMore(true);
                        } else {
                            smart.setEnableLoadMore(false);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            array.put(jsonArray.get(i));
                        }
                    }
                }
                // The enrichment runs over the whole array, earlier pages included, and writing
                // the same keys again just overwrites them.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // For each item, every praise tag whose praise_type_id equals that of a
                        // zanList entry gets that entry's img_url_selected. For example, tag id
                        // "3" takes the image of the zanList entry with id "3".
                        JSONArray tagArray = array.optJSONObject(i).optJSONArray("praise_type_list");
                        if (tagArray.length() > 0) {
                            for (int j = 0; j < tagArray.length(); j++) {
                                if (zanList.length() > 0) {
                                    for (int k = 0; k < zanList.length(); k++) {
                                        if (tagArray.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id"))) {
                                            array.optJSONObject(i).optJSONArray("praise_type_list").optJSONObject(j).put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // type_color becomes the background_color of the arrayColor entry whose id
                    // equals the item's type_id. Items with no match get no type_color.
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
                    // A new adapter is created and bound on every successful reply, and the
                    // listener below is registered on it each time.
                    circleRvAdapter = new CircleRvAdapter(getActivity());
                    rvGoods.setAdapter(circleRvAdapter);
                    circleRvAdapter.setList(array);
                    circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                        // The four click callbacks all open the same detail screen with the
                        // article id. They read the array field at click time, so they see later
                        // replacements of array.
                        @Override
                        public void allClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                            // Request code 1000 pairs with the branch in onActivityResult that
                            // drops the article when the detail screen returns it.
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void imgClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void goodsClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void orderClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(position).optString("circle_article_id"));
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void zanClick(View view, int position) {

                        }

                        @Override
                        public void shareClick(int position) {
                            selectObject = array.optJSONObject(position);
                            selectPos = position;
                            // Each share field comes from the item's share_info when that object
                            // exists and the value is non-empty; otherwise it is "".
                            shareTitle = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ? selectObject.optJSONObject("share_info").optString("share_title") : "";
                            shareContent = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ? selectObject.optJSONObject("share_info").optString("share_content") : "";
                            shareUrl = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ? selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                            shareImage = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ? selectObject.optJSONObject("share_info").optString("share_img") : "";
                            // false opens the direct-share variant, so picking a target shares at
                            // once instead of building a poster.
                            initSharePop(rvGoods, false);
                        }

                        @Override
                        public void shoucangClick(View view, int position) {

                        }

                        @Override
                        public void moreClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            // The item counts as the user's own when user_info.id equals the
                            // stored user_id. Only then does the menu show delete.
                            boolean isMine = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(getActivity(), "user_id"));
                            initPop(rvGoods, isMine, pos);
                        }

                        @Override
                        public void userClick(int pos) {
                            // Items without user_info do nothing when the author is tapped.
                            if (array.optJSONObject(pos).optJSONObject("user_info") != null) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), CircleUserCenterActivity.class);
                                intent.putExtra("userId", array.optJSONObject(pos).optJSONObject("user_info").optString("id"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void zanItemClick(int position, String praiseId, int type) {
                            // Forwards to setArticlePraise. The reply then toggles this tag's
                            // count and state locally.
                            setArticlePraise(position, praiseId, type);
                        }
                    });
                } else {
                    // Reached when array is still empty after the merge, so the no-data view
                    // replaces the list.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // On a non-zero errorCode, array and the adapter are left as they were and only
                // the server message is shown.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticlePraiseShow(ResponseBody data, int position, String praiseId) {
        try {
            String result = data.string();
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                // Toggles the matching tag locally instead of reloading. States 0 and 2 become 1
                // with the count plus one, and state 1 becomes 2 with the count minus one. For
                // example, count 4 in state 0 becomes 5 in state 1, and the next tap gives 4 in
                // state 2.
                if (array.optJSONObject(position).optJSONArray("praise_type_list").length() > 0) {
                    for (int i = 0; i < array.optJSONObject(position).optJSONArray("praise_type_list").length(); i++) {
                        if (array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).optString("praise_type_id").equals(praiseId)) {
                            if (array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") == 0 || array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).optInt("user_is_praise") == 2) {
                                array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count", array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") + 1);
                                array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 1);
                            } else {
                                array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).put("praise_type_count", array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).optInt("praise_type_count") - 1);
                                array.optJSONObject(position).optJSONArray("praise_type_list").optJSONObject(i).put("user_is_praise", 2);
                            }
                        }
                    }
                }
                // Only the changed row is redrawn, from the updated array.
                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, position);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addArticleShareShow(ResponseBody data, int position) {
        try {
            String result = data.string();
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                // The share count is incremented locally once the server accepts it, for example 3
                // becomes 4, without refetching the page.
                array.optJSONObject(position).put("share_count", array.optJSONObject(position).optInt("share_count") + 1);
                if (circleRvAdapter != null) {
                    circleRvAdapter.refreshItem(array, position);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteArticleShow(ResponseBody jsonObject) {
        try {
            String result = jsonObject.string();
            JSONObject obj = new JSONObject(result);
            int errorCode = obj.optInt("errorCode");
            if (errorCode == 0) {
                RxToast.showToast(getResources().getString(R.string.common_delet_success));
                // The article to remove is the one deleteCircle sent, so opening another item's
                // menu before the response arrives does not change which article is removed.
                String id = deleteId;
                // With an empty array there is nothing to remove, so the views are left unchanged.
                if (array.length() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            jsonArray.put(array.optJSONObject(i));
                        }
                    }
                    // keep positions in step with the adapter
                    array = jsonArray;
                    // An empty list after the removal switches to the no-data view; otherwise the
                    // existing adapter gets the filtered list.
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
                RxToast.showToast(obj.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleConfigShow(ResponseBody jsonObject) {
        try {
            String result = jsonObject.string();
            JSONObject obj = new JSONObject(result);
            int errorCode = obj.optInt("errorCode");
            if (errorCode == 0) {
                // Keeps the channel_list entry whose circle_channel_id is "2". If several match,
                // the last one wins, and with no match shareInfo stays as it was.
                JSONArray jsonArray = obj.optJSONObject("data").optJSONArray("channel_list");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                            shareInfo = jsonArray.optJSONObject(i);
                        }
                    }
                }
            } else {
                RxToast.showToast(obj.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody data) {
        try {
            String result = data.string();
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                // A success with no praise_type_list sets zanList to null.
                zanList = jsonObject.optJSONObject("data").optJSONArray("praise_type_list");
                // The list is only fetched once both config replies have come back: the article
                // types load first, then the praise types, then the first page. Calling getData
                // earlier would leave type_color and img_url_selected unset on the first page; a
                // failed reply leaves only its own values unset.
                getData();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                // An error code or an exception still calls getData, so the first page loads
                // without the praise images.
                getData();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getData();
        }
    }

    @Override
    public void getCircleArticleTypeShow(ResponseBody data) {
        try {
            String result = data.string();
            JSONObject jsonObject = new JSONObject(result);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                // Type colours are stored before the praise-type request, so both are in place by
                // the time the list reply is merged.
                arrayColor = jsonObject.optJSONObject("data").optJSONArray("type_list");
                getZanList();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                // An error code or an exception still moves on to the praise-type request, and the
                // list then loads without colours.
                getZanList();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            getZanList();
        }
    }

    /**
     * 分享弹窗
     */
    private void initSharePop(View v, boolean isFriend) {
        // Bottom sheet of share targets at full width. It is focusable and ignores touches outside
        // it.
        View popView = View.inflate(getActivity(), R.layout.view_circle_pop_friend_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWeChat = popView.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = popView.findViewById(R.id.ll_sina);
        LinearLayout llXhs = popView.findViewById(R.id.ll_xhs);
        LinearLayout llReport = popView.findViewById(R.id.ll_report);
        // The copy-link row is always visible and copies shareUrl in both modes.
        llReport.setVisibility(View.VISIBLE);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        // isFriend picks the title, and it decides whether a target opens the poster popup or
        // shares the link directly.
        if (isFriend) {
            tvTitle.setText(getResources().getString(R.string.invite));
        } else {
            tvTitle.setText(getResources().getString(R.string.share_to_friend));
        }
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each target records its shareType before dismissing, because the poster popup's
                // share button switches on it.
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(v);
                } else {
                    // The share count is sent before the share is launched, so it counts taps and
                    // not completed shares.
                    addShareCount(selectPos);
                    ShareUtils.weChatShare(getActivity(), "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                }
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(v);
                } else {
                    addShareCount(selectPos);
                    // Weibo gets a single text, the title followed by four tab characters and the
                    // URL, plus the image.
                    ShareUtils.weboShare(getActivity(), mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareImage);
                }
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 2;
                mShowPopWindow.dismiss();
                // Copying the link does not call addShareCount, so it is not counted as a share.
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });
        llXhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (isFriend) {
                    initPopShare(v);
                } else {
                    addShareCount(selectPos);
                    // The xhs helper takes a list of images; here it holds only the one share
                    // image.
                    List<String> imgs = new ArrayList<>();
                    imgs.add(shareImage);
                    ShareUtils.xhsShare(getActivity(), imgs, shareTitle, shareContent);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void initPopShare(View v) {
        View popView = View.inflate(getActivity(), R.layout.view_pop_circle_share, null);
        // Full-screen poster popup showing the user's nick name and avatar, the share title and a
        // 480 by 480 QR code of shareUrl.
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = popView.findViewById(R.id.ll_all);
        ImageView ivClose = popView.findViewById(R.id.iv_close_share);
        ImageView ivHeader = popView.findViewById(R.id.iv_header);
        TextView tvName = popView.findViewById(R.id.tv_title);
        TextView tvContent = popView.findViewById(R.id.tv_share_text);
        ImageView imgCurt = popView.findViewById(R.id.img_curt);
        TextView tvShareFriend = popView.findViewById(R.id.tv_share_friend);
        llShareFriend = popView.findViewById(R.id.ll_share_img);
        tvName.setText(RxSPTool.getString(getActivity(), "user_nick"));
        GlideWithLineUtils.setImage(getActivity(), ivHeader, RxSPTool.getString(getActivity(), "user_header"));
        tvContent.setText(shareTitle);
        imgCurt.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));
        // A new helper and a null bitmap for each popup, so a poster captured from an earlier
        // popup is never reused.
        saveFriendPhoto = new SavePhotoFromViewUtil(getActivity());
        shareFrendBitmap = null;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Waits 500 ms so the popup's views have time to lay out before the poster
                    // bitmap is captured. If share is tapped before the capture finishes, the
                    // poster is captured then.
                    sleep(500);
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        tvShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the background capture has not finished yet, the poster is captured here on
                // the UI thread instead.
                if (shareFrendBitmap == null) {
                    try {
                        shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mShowPopWindow.dismiss();
                // shareType 2 has no case because copy-link never opens this popup.
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(getActivity(), "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareFrendBitmap, true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(getActivity(), mWBAPI, shareTitle + "\t\t\t\t" + shareUrl, shareFrendBitmap);
                        break;
                    case 3:
                        // For xhs the poster bitmap is first saved to a file, and the file is
                        // shared in a one-item list.
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> files = new ArrayList();
                        files.add(file);
                        ShareUtils.xhsShareFile(getActivity(), files, shareTitle, shareContent);
                        break;
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 直接分享单张图片
     */
    private void shareImg(File file) {
        // Returns without sharing if the file does not exist.
        if (!file.exists()) {
            return;
        }
        Uri fileUri;
        //判断是否是 android 7.0 以上设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        if (fileUri == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        // The chooser lets the user pick which app receives the image.
        startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen (request 1000) returning result 1000 with an id means that article is
        // gone, so it is filtered out of array the same way a delete is.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String id = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(id)) {
                            jsonArray.put(array.optJSONObject(i));
                        }
                    }
                    // keep positions in step with the adapter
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

    private void showDeleteDialog(int pos) {
        // The dialog cannot be dismissed by tapping outside it. Only the confirm button sends the
        // delete, and cancel just closes the dialog.
        new MyDialog(getActivity())
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.delete_posts_tip))
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {//确定删除
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View v) {
                        deleteCircle(pos);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButtonColor(R.color.white).setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white).builder().show();
    }

    /**
     * 删除、投诉
     */
    private void initPop(View v, boolean isMine, int pos) {
        // Reuses the view_sex_slect_pop layout: tv_man serves as delete and tv_weman as complaint.
        View popView = View.inflate(getActivity(), R.layout.view_sex_slect_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = popView.findViewById(R.id.ll_all);
        View view_line = popView.findViewById(R.id.view_line);
        TextView tvDelete = popView.findViewById(R.id.tv_man);
        TextView tvComplaint = popView.findViewById(R.id.tv_weman);
        tvDelete.setText(getResources().getString(R.string.delete));
        tvComplaint.setText(getResources().getString(R.string.circle_tousu));
        // For other users' articles the delete entry and its divider are hidden, leaving only
        // complaint.
        if (!isMine) {
            tvDelete.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });
        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A complaint opens only while user_is_complaint is 0. Otherwise a reported toast
                // is shown and the popup stays open.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CircleComplaintActivity.class);
                    intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.reported));
                }
            }
        });
        // Tapping ll_all dismisses the menu, since touches outside the popup are ignored.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Runs on the main thread. Any EventWeChatMessage reloads the list from page 1 in the current
     * ordering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage msg) {
        pageIndex = 1;
        getData();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }
}
