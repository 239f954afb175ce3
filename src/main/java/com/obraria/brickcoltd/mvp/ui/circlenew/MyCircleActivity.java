/*
 * Shows a paged feed of circle posts for channel "2" and lets the user filter, sort, praise,
 * collect, share, complain about and delete them. Loading is chained: initData starts the channel
 * config and post-type requests, the post-type response requests praise types, and that response
 * finally calls getData, whose response closes the loading dialog and merges type colours and
 * selected praise images into each post. All posts fetched so far live in the one JSONArray field
 * array, and the adapter callbacks and the per-post responses other than deletion address a post
 * by its index into it. Share values (shareTitle, shareContent, shareUrl, shareImage, shareType,
 * selectPos) are written by the share button or the settings button and read later by the share
 * popups.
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
import android.view.LayoutInflater;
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
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.ListViewChangeView;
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
import com.obraria.brickcoltd.di.component.DaggerMyCircleComponent;
import com.obraria.brickcoltd.mvp.contract.MyCircleContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.presenter.MyCirclePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;
import com.obraria.brickcoltd.mvp.ui.circle.CirclePublishStartActivity;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.LoadingUtil;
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

/**
 * View side of MyCircleContract: the injected presenter sends each request and hands the raw
 * ResponseBody back to the matching ...Show method, which reads it as JSON, treats errorCode 0 as
 * success and otherwise toasts errorInfo.
 */
public class MyCircleActivity extends MyBaseActivity<MyCirclePresenter> implements MyCircleContract.View {
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.view_current)
    View viewCurrent;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.view_hot)
    View viewHot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.view_select)
    View viewSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.rv_goods)
    MyRecyclerView rvGoods;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_select)
    FrameLayout flSelect;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_select_sure)
    TextView tvSelectSure;
    @BindView(R.id.tg_fl_select)
    TagFlowLayout tgFlSelect;

    /**
     * Clipboard service fetched in initData; the copy-link row of the share popup writes shareUrl
     * into it.
     */
    private ClipboardManager cmb;
    private String name;
    /**
     * One-based page number sent with every list request; refresh, tab switch, filter confirm and
     * EventWeChatMessage reset it to 1, load-more adds 1, and getCircleArticleListShow clears
     * array only when it is 1.
     */
    private int pageIndex = 1;
    /**
     * Size of a full page: a response with exactly this many posts keeps load-more enabled.
     * getData sends the literal "20", so the field and that literal have to change together.
     */
    private int pageSize = 20;
    /**
     * Channel id sent with list requests and passed to the publish and settings screens; initData
     * sets it to "2", the same id getCircleConfigShow looks for when picking shareInfo.
     */
    private String id;
    /**
     * All posts loaded so far, in display order; positions handed out by CircleRvAdapter callbacks
     * are indexes into this array, and the praise, collect and share responses change its objects
     * in place before redrawing.
     */
    private JSONArray array = new JSONArray();
    /**
     * Set by moreClick and shareClick.
     */
    private JSONObject selectObject = new JSONObject();
    /**
     * Id sent by deleteCircle; deleteArticleShow drops the entries with this circle_article_id.
     */
    private String deleteId;
    //分享地址
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";
    private String shareImage = "";
    /**
     * Config entry of channel "2", filled by getCircleConfigShow; until then it is an empty
     * object, so the settings button reads an empty string for every share key.
     */
    private JSONObject shareInfo = new JSONObject();
    /**
     * Last tapped share row: 0 for ll_we_chat, 1 for ll_sina, 2 for ll_report (copy link), 3 for
     * ll_xhs; the card popup's share button switches on this value.
     */
    private int shareType = 0;
    /**
     * Index of the post whose share button was tapped; each platform row passes it to
     * addShareCount when sharing directly.
     */
    private int selectPos = 0;
    /**
     * Praise type definitions from getCircleArticlePraiseTypeShow; getCircleArticleListShow
     * matches them by praise_type_id to copy img_url_selected into each post's praise_type_list.
     */
    private JSONArray zanList = new JSONArray();
    /**
     * Post type list from getCircleArticleTypeShow; it feeds the filter tags, the publish type
     * popup, and, matched by id against each post's type_id, the type_color value of each post.
     */
    private JSONArray arrayColor = new JSONArray();
    /**
     * Adapter of the filter tags, null until the post-type response has been handled.
     */
    private TagAdapter<JSONObject> tgAdapter = null;

    /**
     * Sort tab flag: true sends order_type "2" for the hot tab, false sends "1" for the current
     * tab.
     */
    private boolean isHot = false;
    /**
     * Filter type id sent as type_id; "0" stands for no chosen tag, and tapping the chosen tag
     * again or the reset button returns it to "0".
     */
    private String typeId = "0";

    /**
     * Builds the Dagger component with this activity as the view and injects it; every request
     * method below goes through the injected mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyCircleComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_circle; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请
        // 返回 0
    }

    /**
     * Sets up the list, the share SDK and the clipboard, starts the config and post-type requests,
     * and wires every static control; the feed itself is first fetched only at the end of the
     * request chain started by getConfig.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        getIntent().getStringExtra("id");
        id = "2";
        rvGoods.setHasFixedSize(false);
        rvGoods.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(manager);
        // Registers the share SDK into the static mWBAPI that both share popups pass to
        // ShareUtils.
        initWeiBo(this);
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Both requests start at once; getCircleConfig only fills shareInfo, while the getConfig
        // chain leads through the type and praise-type responses to the first getData.
        getCircleConfig();
        getConfig();
        // First-visit tip: RxSPTool falls back to true when "is_first_in" was never stored, and
        // the tip's own click listener stores false, so it stays hidden on later visits.
        if (RxSPTool.getBoolean(MyCircleActivity.this, "is_first_in", true)) {
            flTip.setVisibility(View.VISIBLE);
        } else {
            flTip.setVisibility(View.GONE);
        }
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; getCircleArticleListShow appends it to array because
                // pageIndex is no longer 1.
                pageIndex = pageIndex + 1;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace array and scroll back to the
                // top.
                pageIndex = 1;
                getData();
            }
        });
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish start screen with this activity's channel id.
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
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MyCircleActivity.this, CircleSettingActivity.class);
                intent.putExtra("id", id);
                // shareInfo starts as an empty object and is replaced only by a channel entry, so
                // before the config arrives each optString here yields an empty string; writing
                // the shared share fields also replaces values left by an earlier post's share
                // button.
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
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the search screen with circleType 0.
                intent.setClass(MyCircleActivity.this, CircleSearchActivity.class);
                intent.putExtra("circleType", 0);
                startActivity(intent);
            }
        });
        llCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching away from hot, so tapping the active tab does not
                // refetch; it also closes the filter panel and reloads page 1 with order_type "1".
                if (isHot) {
                    isHot = false;
                    tvCurrent.setTextColor(getResources().getColor(R.color.color_14CEE2));
                    viewCurrent.setVisibility(View.VISIBLE);
                    tvHot.setTextColor(getResources().getColor(R.color.color_3d));
                    viewHot.setVisibility(View.INVISIBLE);
                    tvSelect.setTextColor(getResources().getColor(R.color.color_3d));
                    viewSelect.setVisibility(View.INVISIBLE);
                    flSelect.setVisibility(View.GONE);
                    pageIndex = 1;
                    getData();
                }
            }
        });
        llHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the current tab: acts only when switching, closes the filter panel and
                // reloads page 1 with order_type "2".
                if (!isHot) {
                    isHot = true;
                    tvHot.setTextColor(getResources().getColor(R.color.color_14CEE2));
                    viewHot.setVisibility(View.VISIBLE);
                    tvCurrent.setTextColor(getResources().getColor(R.color.color_3d));
                    viewCurrent.setVisibility(View.INVISIBLE);
                    tvSelect.setTextColor(getResources().getColor(R.color.color_3d));
                    viewSelect.setVisibility(View.INVISIBLE);
                    flSelect.setVisibility(View.GONE);
                    pageIndex = 1;
                    getData();
                }
            }
        });
        llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only highlights the filter tab and opens the panel; no request is made until
                // tvSelectSure is tapped, and isHot keeps its value for that request.
                tvSelect.setTextColor(getResources().getColor(R.color.color_14CEE2));
                viewSelect.setVisibility(View.VISIBLE);
                flSelect.setVisibility(View.VISIBLE);
                tvCurrent.setTextColor(getResources().getColor(R.color.color_3d));
                viewCurrent.setVisibility(View.INVISIBLE);
                tvHot.setTextColor(getResources().getColor(R.color.color_3d));
                viewHot.setVisibility(View.INVISIBLE);
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish type popup from arrayColor, which stays an empty array until
                // the post types arrive.
                initTip(ivAdd, arrayColor);
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the chosen type and redraws the tags; the list is not reloaded until the
                // confirm button is tapped.
                typeId = "0";
                tgAdapter.notifyDataChanged();
            }
        });
        tvSelectSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the chosen typeId: closes the panel and reloads from page 1 with the
                // current tab's order.
                flSelect.setVisibility(View.GONE);
                pageIndex = 1;
                getData();
            }
        });
    }

    /**
     * Creates the share SDK API and registers it with the app key, redirect address and scope
     * list; the result goes into the static mWBAPI, so it is shared by every instance of this
     * activity.
     */
    public static void initWeiBo(Context context) {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://www.shop.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // The application context is used because mWBAPI is static and would otherwise keep this
        // activity reachable after it finishes.
        mWBAPI = WBAPIFactory.createWBAPI(context.getApplicationContext());
        mWBAPI.registerApp(context.getApplicationContext(), authInfo);
        mWBAPI.setLoggerEnable(true);
    }

    private static IWBAPI mWBAPI;

    /**
     * Requests the channel config with an empty body; getCircleConfigShow picks the entry of
     * channel "2" out of the reply.
     */
    private void getCircleConfig() {
        HashMap<String, String> map = new HashMap<>();

        mPresenter.getCircleConfig(map);

    }

    private void getConfig() {
        // The loading dialog opened here stays up through the post-type and praise-type requests
        // and is closed only by getCircleArticleListShow.
        LoadingUtil.createLoadingDialog(this, "");
        HashMap<String, String> map = new HashMap<>();

        mPresenter.getCircleArticleType(map);
    }

    /**
     * Builds the list query from the current page, channel, stored user_id, keyword, tab and
     * filter type; every reload path goes through here, and the reply lands in
     * getCircleArticleListShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", "20");
        map.put("circle_channel_id", id);
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("keyword", name);
        map.put("order_type", isHot ? "2" : "1");
        map.put("type_id", typeId);

        mPresenter.getCircleArticleList(map);
    }

    /**
     * Sends a typed praise for one post. set_type is 2 when the adapter passes type 1 and 1 for
     * any other type, so type 1 sends "2" and type 0 sends "1"; the praise type id also goes to
     * the presenter so setArticlePraiseShow can find the matching praise_type_list entry.
     */
    private void setArticlePraise(int pos, String punishTypeId, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        map.put("set_type", String.valueOf(type == 1 ? 2 : 1));
        map.put("praise_type_id", punishTypeId);

        mPresenter.setArticlePraise(map, pos, punishTypeId);
    }

    /**
     * Reports one share of the post at pos; addArticleShareShow raises share_count for that same
     * index. The share rows call this before opening the share target, so the request is already
     * sent whatever happens in the target.
     */
    private void addShareCount(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));

        mPresenter.addArticleShare(map, pos);
    }

    /**
     * Deletes the post at pos. Its id is kept in deleteId so the reply removes the post by id
     * instead of by index; a second delete before the first reply overwrites that id.
     */
    private void deleteCircle(int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        deleteId = map.get("circle_article_id");
        mPresenter.deleteArticle(map);
    }

    /**
     * Toggles collect: set_type is "0" when user_is_collect is 1 and "1" otherwise. The row view
     * ll goes along so setArticleCollectShow can change its count and icon directly.
     */
    private void articleCollect(LinearLayout ll, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("set_type", array.optJSONObject(pos).optInt("user_is_collect") == 1 ? "0" : "1");
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));

        mPresenter.setArticleCollect(map, ll, pos);
    }


    /**
     * Plain praise toggle: set_type is 0 when user_is_praise is 1 and 1 otherwise, with an empty
     * praise_type_id, unlike the typed praise sent by setArticlePraise.
     */
    private void articlePraise(LinearLayout ll, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(MyCircleActivity.this, "user_id"));
        map.put("circle_article_id", array.optJSONObject(pos).optString("circle_article_id"));
        map.put("set_type", String.valueOf(array.optJSONObject(pos).optInt("user_is_praise") == 1 ? 0 : 1));
        map.put("praise_type_id", "");

        mPresenter.articlePraise(map, ll, pos);
    }

    /**
     * Requests the praise type definitions; only getCircleArticleTypeShow calls this, and its
     * reply triggers the first getData.
     */
    private void getZanList() {
        HashMap<String, String> map = new HashMap<>();

        mPresenter.getCircleArticlePraiseType(map);
    }

    /**
     * Reapplies the dark status bar font each time the activity returns to the front, the same
     * setup initData performs once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Left empty; progress is shown through LoadingUtil in getConfig and getCircleArticleListShow
     * instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails this check before the snackbar is shown.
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
     * Adapter of the shown list; a new one is set on each successful non-empty list reply, and it
     * is null until the first one.
     */
    private CircleRvAdapter circleRvAdapter;

    @Override
    public void getCircleArticleListShow(ResponseBody result) {
        // Dialog, load-more and refresh animations are stopped first, whatever the reply turns out
        // to be.
        LoadingUtil.closeDialog();
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                // Page 1 starts a fresh list and scrolls back to the top; later pages append to
                // what is already in array.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }

                JSONArray arrayTmp = object.optJSONObject("data").optJSONArray("dataList");
                if (arrayTmp != null && arrayTmp.length() > 0) {
                    // A full page keeps load-more on and a short page turns it off: with pageSize
                    // 20, a page of 20 posts allows another request and a page of 13 ends paging.
                    // An empty page leaves the setting as it was.
                    if (arrayTmp.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < arrayTmp.length(); i++) {
                        array.put(arrayTmp.get(i));
                    }
                }
                // The merges below run over all of array, not just the new page, so earlier posts
                // get the same values written again.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray arrayTmp1 = array.optJSONObject(i).optJSONArray("praise_type_list");
                        if (arrayTmp1.length() > 0) {
                            for (int j = 0; j < arrayTmp1.length(); j++) {
                                if (zanList.length() > 0) {
                                    for (int k = 0; k < zanList.length(); k++) {
                                        // Copies img_url_selected from the praise type with the
                                        // same praise_type_id: a post entry with id "3" takes the
                                        // image of the zanList entry whose praise_type_id is "3";
                                        // entries with no match keep what they had.
                                        if (arrayTmp1.optJSONObject(j).optString("praise_type_id").equals(zanList.optJSONObject(k).optString("praise_type_id"))) {
                                            array.optJSONObject(i).optJSONArray("praise_type_list").optJSONObject(j).put("img_url_selected", zanList.optJSONObject(k).optString("img_url_selected"));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (int i = 0; i < array.length(); i++) {
                        if (arrayColor.length() > 0) {
                            for (int k = 0; k < arrayColor.length(); k++) {
                                // type_color becomes the background_color of the post type whose
                                // id equals the post's type_id; a post whose type_id matches no
                                // type gets no type_color.
                                if (array.optJSONObject(i).optString("type_id").equals(arrayColor.optJSONObject(k).optString("id"))) {
                                    array.optJSONObject(i).put("type_color", arrayColor.optJSONObject(k).optString("background_color"));
                                }
                            }
                        }
                    }

                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // The whole accumulated array is given to a fresh adapter, so every page
                    // loaded so far is rebound on each reply.
                    circleRvAdapter = new CircleRvAdapter(MyCircleActivity.this);
                    rvGoods.setAdapter(circleRvAdapter);
                    circleRvAdapter.setList(array);
                    // The listeners read the field array when they run, not a copy taken here, so
                    // they see the list that replaced it after a deletion.
                    circleRvAdapter.setOnClickListener(new CircleRvAdapter.OnClickListener() {
                        @Override
                        public void allClick(int pos) {
                            // Opens the detail screen with request code 1000; onActivityResult
                            // removes the post when the detail answers with result 1000 and its
                            // id.
                            Intent intent = new Intent();
                            intent.setClass(MyCircleActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            MyCircleActivity.this.startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void shareClick(int pos) {
                            // Each share field falls back to "" when share_info or that key is
                            // absent, so a post without share data replaces the values left by an
                            // earlier post instead of keeping them.
                            selectObject = array.optJSONObject(pos);
                            selectPos = pos;
                            shareTitle = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_title")) ? selectObject.optJSONObject("share_info").optString("share_title") : "";
                            shareContent = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_content")) ? selectObject.optJSONObject("share_info").optString("share_content") : "";
                            shareUrl = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_weburl")) ? selectObject.optJSONObject("share_info").optString("share_weburl") : "";
                            shareImage = selectObject.optJSONObject("share_info") != null && !TextUtils.isEmpty(selectObject.optJSONObject("share_info").optString("share_img")) ? selectObject.optJSONObject("share_info").optString("share_img") : "";
                            // isShowFriend false: the platform rows share the link directly
                            // instead of opening the card popup.
                            initSharePop(rvGoods, false);
                        }

                        @Override
                        public void moreClick(int pos) {
                            selectObject = array.optJSONObject(pos);
                            // The post counts as the user's own only when user_info exists and its
                            // id equals the stored user_id; initPop shows the delete entry only
                            // then.
                            boolean isMine = selectObject.optJSONObject("user_info") != null && selectObject.optJSONObject("user_info").optString("id").equals(RxSPTool.getString(MyCircleActivity.this, "user_id"));
                            initPop(rvGoods, isMine, pos);
                        }

                        @Override
                        public void userClick(int pos) {
                            // A post without user_info ignores the tap.
                            if (array.optJSONObject(pos).optJSONObject("user_info") != null) {
                                Intent intent = new Intent();
                                intent.setClass(MyCircleActivity.this, CircleUserCenterActivity.class);
                                intent.putExtra("userId", array.optJSONObject(pos).optJSONObject("user_info").optString("id"));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void zanItemClick(int pos, String typeId, int type) {
                            // type is the flag the adapter passes for this praise button;
                            // setArticlePraise turns it into set_type.
                            setArticlePraise(pos, typeId, type);
                        }

                        @Override
                        public void orderClick(int pos) {
                            // Same detail opening as allClick, with request code 1000, so a
                            // removal reported by the detail screen applies here too.
                            Intent intent = new Intent();
                            intent.setClass(MyCircleActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            MyCircleActivity.this.startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void goodsClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(MyCircleActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            MyCircleActivity.this.startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void imgClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(MyCircleActivity.this, CircleDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                            MyCircleActivity.this.startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void shoucangClick(View view, int pos) {
                            // The clicked view is cast to LinearLayout because the collect reply
                            // looks up tv_shoucangnum and iv_shoucang inside it.
                            articleCollect((LinearLayout) view, pos);
                        }

                        @Override
                        public void zanClick(View view, int pos) {
                            articlePraise((LinearLayout) view, pos);
                        }
                    });
                } else {
                    // An empty array here means the first page came back empty, so the no-data
                    // view replaces the list.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                // On an error code array and the shown list stay as they were.
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticlePraiseShow(ResponseBody result, int pos, String typeId) {
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                if (array.optJSONObject(pos).optJSONArray("praise_type_list").length() > 0) {
                    for (int j = 0; j < array.optJSONObject(pos).optJSONArray("praise_type_list").length(); j++) {
                        if (array.optJSONObject(pos).optJSONArray("praise_type_list").optJSONObject(j).optString("praise_type_id").equals(typeId)) {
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
                // refreshItem redraws only the row at pos, using the updated array.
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
    public void addArticleShareShow(ResponseBody result, int pos) {
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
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
    public void deleteArticleShow(ResponseBody result) {
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                RxToast.showToast(getResources().getString(R.string.common_delet_success));
                String delId = deleteId;
                if (array.length() > 0) {
                    JSONArray arrayTmp = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(delId)) {
                            arrayTmp.put(array.optJSONObject(i));
                        }
                    }
                    // keep positions used by the click callbacks in step with the shown list
                    array = arrayTmp;
                    // When the last post is gone the no-data view takes the place of the list.
                    if (arrayTmp.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(arrayTmp);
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


    @Override
    public void getCircleConfigShow(ResponseBody result) {
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                JSONArray arrayTmp = object.optJSONObject("data").optJSONArray("channel_list");
                if (arrayTmp.length() > 0) {
                    for (int i = 0; i < arrayTmp.length(); i++) {
                        if (arrayTmp.optJSONObject(i).optString("circle_channel_id").equals("2")) {
                            shareInfo = arrayTmp.optJSONObject(i);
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

    @Override
    public void getCircleArticlePraiseTypeShow(ResponseBody result) {
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                zanList = object.optJSONObject("data").optJSONArray("praise_type_list");
                getData();
            } else {
                RxToast.showToast(object.optString("errorInfo"));
                getData();
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCircleArticleTypeShow(ResponseBody result) {
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            if (object.optInt("errorCode") == 0) {
                arrayColor = object.optJSONObject("data").optJSONArray("type_list");
                // The types are copied into a List because TagAdapter is built from a list of
                // items.
                List<JSONObject> objList = new ArrayList<>();
                if (arrayColor.length() > 0) {
                    for (int i = 0; i < arrayColor.length(); i++) {
                        objList.add(arrayColor.optJSONObject(i));
                    }
                }
                tgAdapter = new TagAdapter<JSONObject>(objList) {


                    @Override
                    public View getView(FlowLayout parent, int position, JSONObject o) {
                        TextView tv = (TextView) LayoutInflater.from(MyCircleActivity.this).inflate(R.layout.item_tag_circle_select, parent, false
                        );
                        tv.setText(objList.get(position).optString("type_name"));
                        if (objList.get(position).optString("id").equals(typeId)) {
                            tv.setBackgroundResource(R.drawable.shape_roud_5_ee);
                            tv.setTextColor(getResources().getColor(R.color.color_14CEE2));
                        } else {
                            tv.setBackgroundResource(R.drawable.shape_roud_5_f0);
                            tv.setTextColor(getResources().getColor(R.color.color_3d));
                        }
                        return tv;
                    }
                };
                tgFlSelect.setAdapter(tgAdapter);
                tgFlSelect.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Tapping the chosen tag clears the choice back to "0"; tapping any other
                        // tag makes it the chosen one. The list reloads only when the confirm
                        // button is tapped.
                        if (typeId.equals(objList.get(position).optString("id"))) {
                            typeId = "0";
                        } else {
                            typeId = objList.get(position).optString("id");
                        }
                        tgAdapter.notifyDataChanged();
                        return true;
                    }
                });
                // The praise-type request follows the type list so getCircleArticleListShow can
                // later merge both into the posts.
                getZanList();
            } else {
                RxToast.showToast(object.optString("errorInfo"));
                getZanList();
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArticleCollectShow(ResponseBody result, LinearLayout ll, int pos) {
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            RxToast.showToast(object.optString("errorInfo"));
            if (object.optInt("errorCode") == 0) {
                TextView tv_shoucangnum = (TextView) ll.findViewById(R.id.tv_shoucangnum);
                ImageView iv_shoucang = (ImageView) ll.findViewById(R.id.iv_shoucang);
                int shoucang = array.optJSONObject(pos).optInt("user_is_collect");
                int shoucangNum = 0;
                if (shoucang == 0) {
                    array.optJSONObject(pos).put("user_is_collect", 1);
                    shoucangNum = array.optJSONObject(pos).optInt("collect_count") + 1;
                    iv_shoucang.setImageResource(R.mipmap.ic_circle_shoucanged_new);
                } else {
                    array.optJSONObject(pos).put("user_is_collect", 0);
                    shoucangNum = array.optJSONObject(pos).optInt("collect_count") - 1;
                    iv_shoucang.setImageResource(R.mipmap.ic_circle_shoucang_new);
                }
                array.optJSONObject(pos).put("collect_count", shoucangNum);
                if (shoucangNum <= 0) {
                    tv_shoucangnum.setText(getResources().getString(R.string.collection));
                } else {
                    tv_shoucangnum.setText(shoucangNum + getResources().getString(R.string.collection));
                }
                // Hands the updated array to the adapter; the visible row was already changed
                // above.
                circleRvAdapter.setListNoRefresh(array);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void articlePraiseShow(ResponseBody result, LinearLayout ll, int pos) {
        try {
            String str = result.string();
            JSONObject object = new JSONObject(str);
            RxToast.showToast(object.optString("errorInfo"));
            if (object.optInt("errorCode") == 0) {
                TextView tv_zan_num = (TextView) ll.findViewById(R.id.tv_zan_num);
                ImageView iv_zan = (ImageView) ll.findViewById(R.id.iv_zan);
                int shoucang = array.optJSONObject(pos).optInt("user_is_praise");
                int shoucangNum = 0;
                if (shoucang == 0) {
                    array.optJSONObject(pos).put("user_is_praise", 1);
                    shoucangNum = array.optJSONObject(pos).optInt("praise_count") + 1;
                    iv_zan.setImageResource(R.mipmap.ic_circle_zaned_new);
                } else {
                    array.optJSONObject(pos).put("user_is_praise", 0);
                    shoucangNum = array.optJSONObject(pos).optInt("praise_count") - 1;
                    iv_zan.setImageResource(R.mipmap.ic_circle_zan_new);
                }
                array.optJSONObject(pos).put("praise_count", shoucangNum);
                if (shoucangNum <= 0) {
                    tv_zan_num.setText(getResources().getString(R.string.circle_like));
                } else {
                    tv_zan_num.setText(shoucangNum + getResources().getString(R.string.circle_like));
                }
                circleRvAdapter.setListNoRefresh(array);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Root of the share card from the latest initPopShare; the delayed capture thread and the
     * card's share button both read it.
     */
    private View llShareFriend;

    /**
     * Bottom popup of share targets. With isShowFriend true each platform row opens the image card
     * from initPopShare; with false it counts the share for selectPos and shares the link
     * directly. The copy row only copies shareUrl and toasts, in both modes.
     */
    private void initSharePop(View anchor, boolean isShowFriend) {
        View vPopWindow = View.inflate(this, R.layout.view_circle_pop_friend_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The popup is created focusable, so it takes touches until one of its rows or the cancel
        // text dismisses it.
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llWechat = vPopWindow.findViewById(R.id.ll_we_chat);
        LinearLayout llSina = vPopWindow.findViewById(R.id.ll_sina);
        LinearLayout llXhs = vPopWindow.findViewById(R.id.ll_xhs);
        LinearLayout llReport = vPopWindow.findViewById(R.id.ll_report);
        // ll_report is always shown here and serves as the copy-link row.
        llReport.setVisibility(View.VISIBLE);
        TextView tvCanceal = vPopWindow.findViewById(R.id.tv_cancel);
        TextView tvTitle = vPopWindow.findViewById(R.id.tv_title);

        if (isShowFriend) {
            // The title reads invite when the card will follow and share-to-friend when sharing
            // directly.
            tvTitle.setText(getResources().getString(R.string.invite));
        } else {
            tvTitle.setText(getResources().getString(R.string.share_to_friend));
        }

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 0;
                mShowPopWindow.dismiss();
                if (isShowFriend) {
                    initPopShare(anchor);
                } else {
                    addShareCount(selectPos);
                    ShareUtils.weChatShare(MyCircleActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle, shareContent, shareImage, true);
                }
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                mShowPopWindow.dismiss();
                if (isShowFriend) {
                    initPopShare(anchor);
                } else {
                    addShareCount(selectPos);
                    // This target gets the title and url joined by four tab characters as one
                    // text, plus the image address.
                    ShareUtils.weboShare(MyCircleActivity.this, mWBAPI, shareTitle + "\t\t\t\t" +
                            shareUrl, shareImage);
                }
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 2;
                mShowPopWindow.dismiss();
                // The copy row sets shareType 2 but does not open initPopShare, whose switch has
                // no case for 2.
                cmb.setText(shareUrl);
                RxToast.showToast(getResources().getString(R.string.copy_link_success));
            }
        });
        llXhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 3;
                mShowPopWindow.dismiss();
                if (isShowFriend) {
                    initPopShare(anchor);
                } else {
                    addShareCount(selectPos);
                    // The xhs share takes a list of images; here it holds only the single share
                    // image.
                    List<String> imgList = new ArrayList<>();
                    imgList.add(shareImage);
                    ShareUtils.xhsShare(MyCircleActivity.this, imgList, shareTitle, shareContent);
                }
            }
        });
        tvCanceal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Helper that captures llShareFriend as a bitmap and, for shareType 3, saves that bitmap to a
     * file.
     */
    private SavePhotoFromViewUtil saveFriendPhoto;
    /**
     * Last captured card image; written by the delayed thread and again by the share button.
     */
    private Bitmap shareFrendBitmap;

    /**
     * Full-screen card popup with the user's nick, avatar, share title and a 480 by 480 QR code of
     * shareUrl; its share button captures the card and sends it to the target stored in shareType.
     */
    private void initPopShare(View anchor) {
        View vPopWindow = View.inflate(this, R.layout.view_pop_circle_share, null);
        PopupWindow mShowPopWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = vPopWindow.findViewById(R.id.ll_all);
        ImageView ivClose = vPopWindow.findViewById(R.id.iv_close_share);
        ImageView ivHead = vPopWindow.findViewById(R.id.iv_header);
        TextView tvName = vPopWindow.findViewById(R.id.tv_title);

        ImageView ivCurt = vPopWindow.findViewById(R.id.img_curt);
        TextView tvShareFriend = vPopWindow.findViewById(R.id.tv_share_friend);
        llShareFriend = vPopWindow.findViewById(R.id.ll_share_img);

        // Nick and avatar come from values stored under "user_nick" and "user_header", not from
        // the post.
        tvName.setText(RxSPTool.getString(MyCircleActivity.this, "user_nick"));
        GlideWithLineUtils.setImage(MyCircleActivity.this, ivHead, RxSPTool.getString(MyCircleActivity.this,
                "user_header"));
        ((TextView) vPopWindow.findViewById(R.id.tv_share_text)).setText(shareTitle);

        ivCurt.setImageBitmap(QRCodeUtil.createQRCodeBitmap(shareUrl, 480, 480));

        saveFriendPhoto = new SavePhotoFromViewUtil(this);


        // wait for the share card to be laid out before capturing it
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    // shareFrendBitmap is set after this delay on the background thread; the
                    // share button captures the card again before sharing.
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (InterruptedException | ParseException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        tvShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareFrendBitmap = saveFriendPhoto.getBitmap(llShareFriend);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mShowPopWindow.dismiss();
                // shareType 0, 1 and 3 share the card image; any other value only closes the
                // popup.
                switch (shareType) {
                    case 0:
                        ShareUtils.weChatShareBit(MyCircleActivity.this, "YOUR_WECHAT_APP_ID", shareUrl, shareTitle,
                                shareContent, shareFrendBitmap,
                                true);
                        break;
                    case 1:
                        ShareUtils.weboShareBit(MyCircleActivity.this, mWBAPI, shareTitle + "\t\t\t\t" +
                                shareUrl, shareFrendBitmap);
                        break;

                    case 3:
                        // This target takes files, so the bitmap is saved first and passed as a
                        // one-element list.
                        File file = saveFriendPhoto.saveSingleFile(shareFrendBitmap);
                        List<File> listFileTmp = new ArrayList<>();
                        listFileTmp.add(file);
                        ShareUtils.xhsShareFile(MyCircleActivity.this, listFileTmp, shareTitle, shareContent);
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

        mShowPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the system chooser to send an image file; a missing file returns without action. From
     * Android N a file URI may not be handed to other apps, so a FileProvider URI with authority
     * package name plus ".fileprovider" is used, which must match the provider declared in the
     * manifest; older versions use Uri.fromFile.
     */
    private void shareImg(File file) {
        if (!file.exists()) {
            return;
        }
        Uri imgUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            imgUri = Uri.fromFile(file);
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

    /**
     * 是 Activity 中用于应用回调的方法。当启动的 Activity 完成并返回结果时，该方法会被调用。
     *
     * @param requestCode 启动时传入的请求码
     * @param resultCode  返回的 Activity 的状态
     * @param data        返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1000 from a detail screen opened with request 1000 removes every post with the
        // returned id, the same filtering deleteArticleShow does, then shows the list or the
        // no-data view.
        if (requestCode == 1000 && resultCode == 1000) {
            if (data != null && data.hasExtra("id")) {
                String collectId = data.getStringExtra("id");
                if (array.length() > 0) {
                    JSONArray arrayTmp = new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        if (!array.optJSONObject(i).optString("circle_article_id").equals(collectId)) {
                            arrayTmp.put(array.optJSONObject(i));
                        }
                    }
                    // keep positions used by the click callbacks in step with the shown list
                    array = arrayTmp;
                    if (arrayTmp.length() > 0) {
                        llCommonNoData.setVisibility(View.GONE);
                        smart.setVisibility(View.VISIBLE);
                        if (circleRvAdapter != null) {
                            circleRvAdapter.setList(arrayTmp);
                        }
                    } else {
                        llCommonNoData.setVisibility(View.VISIBLE);
                        smart.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == 10001 && resultCode == 10001) {
            if (data != null && data.hasExtra("id")) {
                String collectId = data.getStringExtra("id");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Only the data object changes; no row is redrawn, and the flag is read
                        // again when initPop handles a complaint tap.
                        if (array.optJSONObject(i).optString("circle_article_id").equals(collectId)) {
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
     * Confirm dialog before deletion; only the positive button leads to deleteCircle, and the
     * negative listener does nothing itself.
     */
    private void showDeleteDialog(final int pos) {
        new MyDialog(this).setCancelable(false).setMessage(getResources().getString(R.string.delete_posts_tip))
                .setMessageColor(R.color.color_text_9).setTitle(getResources().getString(R.string.kind_reminder)).setTitleStyleBold()
                .setTitleColor(R.color.color_text_3).setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteCircle(pos);
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setPositiveButtonColor(R.color.white).setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white).builder().show();
    }

    /**
     * Full-screen menu for one post, built on the view_sex_slect_pop layout with its two texts
     * relabelled as delete and complaint. Delete and its divider are hidden unless isMine, and
     * tapping the backdrop ll_all closes the menu.
     */
    private void initPop(View anchor, boolean isMine, int pos) {
        View vPopWindow = View.inflate(this, R.layout.view_sex_slect_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = vPopWindow.findViewById(R.id.ll_all);

        View viewLine = vPopWindow.findViewById(R.id.view_line);
        TextView tvDelete = vPopWindow.findViewById(R.id.tv_man);
        TextView tvComplaint = vPopWindow.findViewById(R.id.tv_weman);
        tvDelete.setText(getResources().getString(R.string.delete));
        tvComplaint.setText(getResources().getString(R.string.circle_tousu));
        if (!isMine) {
            tvDelete.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through the confirm dialog, and the menu closes at once either way.
                showDeleteDialog(pos);
                mShowPopWindow.dismiss();
            }
        });
        tvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A post already complained about gets the reported toast and the menu stays open;
                // otherwise the complaint screen opens with request code 10001 and the menu
                // closes.
                if (array.optJSONObject(pos).optInt("user_is_complaint") == 0) {
                    Intent intent = new Intent();
                    intent.setClass(MyCircleActivity.this, CircleComplaintActivity.class);
                    intent.putExtra("id", array.optJSONObject(pos).optString("circle_article_id"));
                    MyCircleActivity.this.startActivityForResult(intent, 10001);
                    mShowPopWindow.dismiss();
                } else {
                    RxToast.showToast(getResources().getString(R.string.reported));
                }
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Drop-down list of post types anchored to the add button; choosing one opens
     * CirclePublishActivity with the channel, the type id, its name and add_max_char_count. The
     * parameter array is the type list, not the feed field of the same name.
     */
    private void initTip(View anchor, JSONArray array) {
        View vPopWindow = View.inflate(this, R.layout.view_circle_publish_pop, null);
        PopupWindow mShowPopWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ListViewChangeView lvOrder = vPopWindow.findViewById(R.id.lv_order);
        CirclePublishPopAdapter adapter = new CirclePublishPopAdapter(MyCircleActivity.this, array);
        lvOrder.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvOrder.invalidate();
        adapter.setOnClickListener(new CirclePublishPopAdapter.OnClickListener() {
            @Override
            public void itemClick(int position) {
                mShowPopWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(MyCircleActivity.this, CirclePublishActivity.class);
                intent.putExtra("channelId", id);
                intent.putExtra("typeId", array.optJSONObject(position).optString("id"));
                intent.putExtra("title", array.optJSONObject(position).optString("type_name"));
                intent.putExtra("count", array.optJSONObject(position).optInt("add_max_char_count"));
                startActivity(intent);
            }
        });

        // This popup, unlike the others, closes on a touch outside it.
        mShowPopWindow.setOutsideTouchable(true);  //设置触摸外面时消失
        // The content is measured before showing so its size is known when the drop-down is
        // placed.
        mShowPopWindow.getContentView().measure(CommonUtils.makeDropDownMeasureSpec(mShowPopWindow.getWidth()),
                CommonUtils.makeDropDownMeasureSpec(mShowPopWindow.getHeight()));
        int yOffset = - Math.abs(DensityUtil.dp2px(30 * 1.0f));
        //获取listview加button的高度
        int offset = mShowPopWindow.getContentView().getMeasuredHeight() + anchor.getHeight();

        // The −30 dp value goes in the x-offset argument of showAsDropDown, and Gravity.RIGHT
        // aligns the popup with the anchor's right edge.
        PopupWindowCompat.showAsDropDown(mShowPopWindow, anchor, yOffset, 0, Gravity.RIGHT);

    }

    /**
     * EventBus delivers EventWeChatMessage on the main thread, where it reloads the feed from the
     * first page with the current tab and filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage message) {
        pageIndex = 1;
        getData();
    }
}
