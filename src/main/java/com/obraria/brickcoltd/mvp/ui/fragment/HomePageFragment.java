/*
 * Drives a shopping home screen from seven presenter requests. Each is sent by a small builder
 * method and answered by a matching Show callback, which parses the JSON body (or the notice bean)
 * and updates the bound views. The group-buy index response builds the keyword flipper and the
 * category tabs. Picking a tab stores its id, which getList sends as cate_id to fill a paged
 * two-column goods list. The banner counter and the hot strip are shown or hidden by whether that
 * id equals fristId, the first tab's id. A loop also runs through shared fields: a successful
 * notice response calls getDataNew, and its response rebuilds the hot strip and starts a
 * CountDownTimer that asks for notices again when it ends.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.MyGridView;
import com.base.baselibrary.view.MyRecyclerView;
import com.base.baselibrary.view.banner.BannerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerHomePageComponent;
import com.obraria.brickcoltd.mvp.contract.HomePageContract;
import com.obraria.brickcoltd.mvp.model.entity.EventChangeIndex;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListTopNewBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.HomePagePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;
import com.obraria.brickcoltd.mvp.ui.chou.ChouListActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.pin.PinTuanListActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterActivity;
import com.obraria.brickcoltd.utils.AppUtil;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.LanguageUtil;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.SunLineaLayoutView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the contract view, which receives every presenter result, and the click listener
 * set on the inflated tab views and hot-goods cards. onClick tells those two kinds of view apart
 * by which tag key they carry.
 */
public class HomePageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, View.OnClickListener {

    @BindView(R.id.nslv)
    NestedScrollView nslv;
    @BindView(R.id.recylerview)
    MyRecyclerView rvGoods;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_hs)
    LinearLayout llHs;
    @BindView(R.id.gv_cate)
    MyGridView gvCate;
    @BindView(R.id.ll_draw_view)
    LinearLayout llDrawView;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_ccl_draw)
    ImageView ivCclDraw;
    @BindView(R.id.ll_draw)
    LinearLayout llDraw;
    @BindView(R.id.iv_free_draw)
    ImageView ivFreeDraw;
    @BindView(R.id.ll_free_draw)
    LinearLayout llFreeDraw;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.cv_banner)
    CardView cvBanner;
    @BindView(R.id.bv_photo)
    BannerView bvPhoto;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_tip_know)
    TextView tvTipKnow;
    @BindView(R.id.gv_goods)
    MyGridView gvGoods;
    @BindView(R.id.ll_tip_new)
    LinearLayout llTipNew;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.ll_hs_hot)
    LinearLayout llHsHot;
    /**
     * Its visibility is set from two facts together: the banner list is non-empty, and the
     * selected tab is the first one.
     */
    @BindView(R.id.fl_banner_index)
    FrameLayout flBnnerIndex;
    @BindView(R.id.tv_banner_index)
    TextView tvBannerIndex;
    @BindView(R.id.fl_message)
    FrameLayout flMessage;
    @BindView(R.id.tv_tip_new)
    TextView tvTipNew;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_all_tip)
    LinearLayout llAllTip;
    @BindView(R.id.iv_draw)
    ImageView ivDraw;
    /**
     * Unread-count badge written by initDataShow. It is hidden when the count is zero or less.
     */
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;


    private Handler autoScrollHandler = new Handler();

    /**
     * Goods shown in the staggered list, accumulated across pages. getCateGoodsPageShow clears it
     * when pageIndex is 1, and getIndexDataInfoShow replaces it with recommendGoodsList.
     */
    private JSONArray goodsList = new JSONArray();

    /**
     * Category list from the index info response. The ll_all click posts the id of its first
     * entry.
     */
    private JSONArray cateList = new JSONArray();

    /**
     * Keyed bundle rebuilt on each index info response under hot, recommend, noticeId, noticeTitle
     * and pin. put replaces an existing key, so earlier responses don't pile up.
     */
    private JSONObject hotList = new JSONObject();

    private JSONObject pinList = new JSONObject();

    /**
     * Pending notice refresh countdown. initRefresh cancels the old one before creating another,
     * so at most one is counting at a time.
     */
    private CountDownTimer timer;
    /**
     * Seconds between notice refreshes, taken from refresh_interval. For example, 30 becomes a
     * 30000 ms countdown, and 0 starts no countdown at all.
     */
    private int refreshTime = 0;

    /**
     * Selected tab's id, sent as cate_id by getList. It starts empty, and initHs then takes the
     * first nav entry's id.
     */
    private String id = "";
    /**
     * Sent as the name filter by getList. getData resets it to empty.
     */
    private String keyWord = "";
    /**
     * Page number starting at 1. Load more increments it, while refresh and an in-app tab click
     * set it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server. A returned page of exactly this many items keeps load more
     * enabled.
     */
    private int pageSize = 20;
    private boolean isFrist = true;

    private JSONObject result = new JSONObject();
    private JSONArray navList = new JSONArray();
    private JSONArray arrayBanner = new JSONArray();
    private JSONArray arrayHot = new JSONArray();
    private JSONArray keywordList = new JSONArray();
    /**
     * Flip interval in seconds for the search keywords. initSearch uses 3000 ms when it is 0 or
     * less.
     */
    private int keywordListInterval = 0;

    /**
     * Id of the first tab, set by initHs. While it is still empty, the checks in getSlideListShow
     * and hsHotView treat the view as being on the first tab.
     */
    private String fristId = "";

    /**
     * Replaced with a fresh adapter on every goods page response, and its countdowns are cancelled
     * on destroy.
     */
    private HomeRvAdapter homeAdapter;

    private int messageNum = 0;
    private String messageStr = "";

    /**
     * Tab entries in navList order. Index i here matches child i of llHs and entry i of navList,
     * which onClick relies on when a tab is tapped.
     */
    private ArrayList<JSONObject> array;

    /**
     * Last notice response that succeeded with at least one entry. It stays null until then.
     */
    private GetNoticeListTopNewBean newsBean;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * Builds the Dagger component from the app component, with this fragment as the view, and
     * injects it. That is what supplies mPresenter to every request method below.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHomePageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Inflates with attachToRoot false, since the framework attaches a fragment's view itself.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    /**
     * Sets the status bar and asks for group-buy index data. It then wires refresh and load more,
     * sets up the goods list and click handlers, sizes the banner, and fires the activity config,
     * banner and notice requests.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        AppUtil.setLightStatusBar(getActivity());
        // An empty id makes initHs select the first nav entry once the response arrives.
        getData("", "");

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the request, so getCateGoodsPageShow sees a page
                // above 1 and appends instead of replacing.
                pageIndex++;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads goods page 1 and the index info. The index info response in turn
                // rebuilds the hot strip and restarts the notice timer. The tabs and the banner
                // are not requested again here.
                pageIndex = 1;
                getList();
                getDataNew();
            }
        });

        rvGoods.setHasFixedSize(false);
        rvGoods.setItemAnimator(null);
        // Two vertical columns whose items keep their own heights. The item animator is null, so
        // adapter swaps show no change animation.
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvGoods.addItemDecoration(new StaggeredGridItemDecoration(0, DensityUtil.dp2px(8)));

        ivCclDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored user_id is treated as logged out. In that case the login screen
                // opens for a result with request code 1000; otherwise the draw list opens.
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ChouListActivity.class);
                    startActivity(intent);
                }
            }
        });


        llTipNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    // This reads the first notice's category once a successful notice response
                    // is stored. Until then the notice center opens without a category.
                    NoticeCenterActivity.getDef(getActivity(), newsBean != null ? String.valueOf(newsBean.getData().get(0).getCat_id()) : "");
                }
            }
        });

        // Makes the banner card square, using the screen width for both sides. For example, a 1080
        // px wide screen gives a 1080 by 1080 card.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = DensityUtil.getScreenWidth(getActivity());
        params.height = DensityUtil.getScreenWidth(getActivity());
        cvBanner.setLayoutParams(params);

        getActivityConfig();

        getBanner();
        NoticeListTop();

        // The holiday popup shows only when the open flag is 1 and the tip type is 1. Any other
        // combination shows nothing here.
        if (UserBean.getHoliday_tip_is_open() == 1) {
            if (UserBean.getHoliday_tip_type() == 1) {
                holidayShow();
            }
        }

    }

    /**
     * Shows llHot only when arrayHot has items and isVisible is true, and hides it otherwise.
     * Callers pass whether the first tab is selected.
     */
    @SuppressLint("SetTextI18n")
    private void setupViewPager(boolean isVisible) {
        if (arrayHot.length() > 0) {
            if (isVisible) {
                llHot.setVisibility(View.VISIBLE);
            } else {
                llHot.setVisibility(View.GONE);
            }
        } else {
            llHot.setVisibility(View.GONE);
        }

    }

    /**
     * showAtLocation takes its window token from the anchor view, so the anchor must be attached
     * to a window. The 500 ms delay moves the popup out of initData.
     */
    public void holidayShow() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initHolidayPop(llFreeDraw);
            }
        }, 500);
    }


    /**
     * Stores the tab id, clears the keyword, and requests group-buy index data with terminal type
     * 3, the current language and the stored user_id. The answer arrives in
     * getGroupBuyIndexDataShow.
     */
    public void getData(String id, String nId) {
        this.id = id;
        keyWord = "";
        Map<String, String> map = new HashMap<>();
        map.put("terminal-type", "3");
        map.put("language-type", LanguageUtil.getLanguageType());
        map.put("user-token", "");
        map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        mPresenter.getGroupBuyIndexData(map);
    }

    /**
     * Requests one goods page for the current id, keyword and page. getCateGoodsPageShow reads
     * pageIndex when the answer arrives to decide whether to replace or append.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("cate_id", id);
        map.put("name", keyWord);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getCateGoodsPage(map);
    }

    /**
     * Requests index info with terminal type 1. getIndexDataInfoShow handles the answer.
     */
    private void getDataNew() {
        Map<String, String> map = new HashMap<>();
        map.put("terminalType", "1");
        mPresenter.getIndexDataInfo(map);
    }

    /**
     * Requests the store banners. getSlideListShow handles the answer.
     */
    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "store");
        map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        mPresenter.getSlideList(map);
    }

    /**
     * Requests the top notices. It is called from initData and again from each timer's onFinish.
     */
    private void NoticeListTop() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        mPresenter.getNoticeListTopNew(map);
    }

    private void getActivityConfig() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getActivityConfig(map);
    }

    /**
     * Requests the unread message summary. onResume calls it only for a logged-in user.
     */
    private void getListOne() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        mPresenter.getNewInfoOne(map);
    }

    /**
     * Reapplies the status bar style on every resume and refreshes the unread badge when logged
     * in. A logged-out user keeps whatever badge was last shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        if (!TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
            getListOne();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A null message throws from the precondition check before any snackbar is shown.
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
     * Here it only cancels the notice refresh timer.
     */
    @Override
    public void killMyself() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Stops the notice timer and the adapter countdowns before the fragment goes away. This keeps
     * a finishing timer from sending another notice request afterwards.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (homeAdapter != null) {
            homeAdapter.cancelCountDowns();
        }
        super.onDestroy();
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @OnClick({R.id.fl_message, R.id.tv_search, R.id.ll_message, R.id.ll_all, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_message:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    NoticeCenterActivity.getDef(getActivity(), "");
                }
                break;
            // The flipper shows each keyword entry's str value and the search receives the same
            // entry's seache value. initSearch adds one TextView per entry in order, so the
            // displayed child index selects the entry.
            case R.id.tv_search:
                if (keywordList.length() > 0) {
                    CommonSearchActivity.getDef(getActivity(), keywordList.optJSONObject(viewFlipper.getDisplayedChild()).optString("seache"));
                } else {
                    CommonSearchActivity.getDef(getActivity(), "");
                }
                break;
            case R.id.ll_search:
                CommonSearchActivity.getDef(getActivity(), "");
                break;
            case R.id.ll_message:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 1000);
                } else {
                    NoticeCenterActivity.getDef(getActivity(), String.valueOf(newsBean.getData().get(0).getCat_id()));
                }
                break;
            // Tapping the whole area switches the index to the first category through the event
            // bus; a third-party handler acts on the event.
            case R.id.ll_all:
                // Posts the first category's id to switch the index. Nothing is posted until
                // cateList from the index data holds a first entry.
                if (cateList != null && cateList.length() > 0) {
                    EventBusManager.getInstance().post(new EventChangeIndex(cateList.optJSONObject(0).optString("id"), ""));
                }
                break;
        }
    }

    /**
     * On errorCode 0, builds the banner pager from the data array. Otherwise it shows errorInfo as
     * a toast. A read or parse failure is only printed.
     */
    @Override
    public void getSlideListShow(@NonNull ResponseBody responseBody) {
        try {
            // OkHttp response bodies can be read once, so the text is taken here and parsed from
            // the string.
            String string = responseBody.string();
            JSONObject obj = new JSONObject(string);
            if (obj.optInt("errorCode") == 0) {
                arrayBanner = obj.optJSONArray("data");
                if (arrayBanner != null && arrayBanner.length() != 0) {
                    flBnnerIndex.setVisibility(View.VISIBLE);
                    BuyBannerAdapter bannerAdapter = new BuyBannerAdapter(getActivity(), arrayBanner);
                    bvPhoto.setAdapter(bannerAdapter);
                    bvPhoto.setScrollerDuration(1000);
                    bvPhoto.onPageChange(new BannerView.PageChange() {
                        @Override
                        public void onChange(int index) {
                            Log.e("==============>>>", String.valueOf(index));
                            // Converts the zero-based page to a counter. For example, with 3
                            // banners, onChange(2) shows 3/3.
                            tvBannerIndex.setText(String.valueOf(index + 1) + "/" + arrayBanner.length());
                        }
                    });
                    bvPhoto.setDotShow(View.GONE);

                    // A single banner gets no counter, no swiping and no auto loop. Two or more
                    // start at 1/n and loop.
                    if (arrayBanner.length() == 1) {
                        tvBannerIndex.setVisibility(View.GONE);
                        bvPhoto.setScrollEnable(false);
                        bvPhoto.stopLoop();
                    } else {
                        tvBannerIndex.setVisibility(View.VISIBLE);
                        tvBannerIndex.setText("1/" + arrayBanner.length());
                        bvPhoto.setScrollEnable(true);
                        bvPhoto.startLoop();
                    }

                    bannerAdapter.setOnClickListener(new BuyBannerAdapter.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Passes the whole banner JSON object to commonJump, which picks the
                            // destination from it.
                            CommonWebJumpUtil.commonJump(getActivity(), arrayBanner.optJSONObject(position));
                        }
                    });
                } else {
                    flBnnerIndex.setVisibility(View.GONE);
                }

                // Runs after the banner is set up. On any tab other than the first, the counter
                // and the hot strip are hidden even when banners exist.
                if (!TextUtils.isEmpty(fristId) && !Objects.equals(fristId, id)) {
                    flBnnerIndex.setVisibility(View.GONE);
                    setupViewPager(false);
                } else {
                    if (arrayBanner != null && arrayBanner.length() > 0) {
                        flBnnerIndex.setVisibility(View.VISIBLE);
                    }
                    setupViewPager(true);
                }

            } else {
                RxToast.showToast(obj.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides llMessage on both outcomes. A success, even with no entries, calls getDataNew, which
     * leads to the next timer. A failure skips that call, so the periodic notice refresh stops
     * until a pull-to-refresh starts it again.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void getNoticeListTopNewShow(@NonNull GetNoticeListTopNewBean newsBean) {
        llMessage.setVisibility(View.GONE);
        // newsBean is only kept when the request succeeds with at least one notice. The notice
        // click handlers and the index-data handler read its first entry.
        if (newsBean.getErrorCode() == 0) {
            if (newsBean.getData() != null && !newsBean.getData().isEmpty()) {
                this.newsBean = newsBean;
                tvTip.setText(newsBean.getData().get(0).getTitle());
                tvTipNew.setText(newsBean.getData().get(0).getTitle());
            }
            getDataNew();
        } else {
            llMessage.setVisibility(View.GONE);
        }

    }

    /**
     * On errorCode 0, loads the draw images and sets row clickability. The same ccl_img_url goes
     * into both ivCclDraw and ivDraw. A status of 0 makes the matching row not clickable.
     */
    @Override
    public void getActivityConfigShow(@NonNull ResponseBody body) {
        try {
            String string = body.string();
            JSONObject obj = new JSONObject(string);
            if (obj.optInt("errorCode") == 0) {
                JSONObject data = obj.optJSONObject("data");
                GlideWithLineUtils.setImageWithLine(getActivity(), ivCclDraw, data
                        .optString("ccl_img_url"), 1, 2, R.color.transparent);

                GlideWithLineUtils.setImageWithLine(getActivity(), ivDraw, data
                        .optString("ccl_img_url"), 1, 2, R.color.transparent);

                GlideWithLineUtils.setImageWithLine(getActivity(), ivFreeDraw, data
                        .optString("zero_prize_img_url"), 1, 2, R.color.transparent);

                if (data.optInt("ccl_status") == 0) {
                    llDraw.setClickable(false);
                } else {
                    llDraw.setClickable(true);
                }

                if (data.optInt("zero_prize_status") == 0) {
                    llFreeDraw.setClickable(false);
                } else {
                    llFreeDraw.setClickable(true);
                }


            } else {
                RxToast.showToast(obj.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On errorCode 0, stores the category list, the hot and group lists and the refresh interval,
     * then rebuilds the hot strip and restarts the timer. A non-zero code is ignored without a
     * toast.
     */
    @Override
    public void getIndexDataInfoShow(@NonNull ResponseBody responseBody) {
        try {
            String string = responseBody.string();
            JSONObject obj = new JSONObject(string);
            if (obj.optInt("errorCode") == 0) {
                JSONObject data = obj.optJSONObject("data");

                cateList = data.optJSONArray("cateList");

                // refresh_interval is read in seconds and turned into milliseconds by initRefresh.
                refreshTime = data.optJSONObject("SlideGoodsListTopH").optInt("refresh_interval");
                hotList.put("hot", data.optJSONObject("SlideGoodsListTopH").optJSONArray("list"));
                hotList.put("recommend", data.optJSONArray("SlideGoodsListH"));
                // This reads newsBean.getData().get(0) only once getNoticeListTopNewShow has
                // stored a successful response with at least one entry.
                if (newsBean != null) {
                    hotList.put("noticeId", newsBean.getData().get(0).getCat_id());
                    hotList.put("noticeTitle", newsBean.getData().get(0).getTitle());
                }
                hotList.put("pin", data.optJSONArray("groupGoodsList"));
                pinList.put("pin", data.optJSONArray("groupGoodsList"));

                goodsList = data.optJSONArray("recommendGoodsList");
                // The same array that went into hotList under hot. hsHotView builds the strip from
                // it.
                arrayHot = data.optJSONObject("SlideGoodsListTopH").optJSONArray("list");

                // The strip is rebuilt before the timer restarts, so it reflects this response
                // before the next notice cycle.
                hsHotView();

                initRefresh();

            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no keywords, shows the plain search text. Otherwise it fills the flipper with one
     * single-line, ellipsized TextView per keyword and starts flipping. For example, an interval
     * of 5 flips every 5000 ms.
     */
    @SuppressLint("SetTextI18n")
    private void initSearch() {
        if (keywordList.length() == 0) {
            viewFlipper.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
        } else {
            viewFlipper.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.GONE);
            viewFlipper.setFlipInterval(keywordListInterval > 0 ? keywordListInterval * 1000 : 3000);
            for (int i = 0; i < keywordList.length(); i++) {
                TextView textView = new TextView(getActivity());
                textView.setText(keywordList.optJSONObject(i).optString("str"));
                textView.setTextSize(13f);
                textView.setTextColor(getResources().getColor(R.color.color_text_3));
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                viewFlipper.addView(textView);
            }
            viewFlipper.startFlipping();
        }

    }


    /**
     * Rebuilds the horizontal hot strip from arrayHot. It clears the old cards first, then
     * inflates one card per item with badges and price and sales text, and tags each card with its
     * goods id for onClick.
     */
    @SuppressLint("SetTextI18n")
    private void hsHotView() {

        if (llHsHot.getChildCount() > 0) {
            llHsHot.removeAllViews();
        }

        for (int i = 0; i < arrayHot.length(); i++) {
            View view = View.inflate(getActivity(), R.layout.item_home_image_new, null);
            LinearLayout llAll = view.findViewById(R.id.ll_all);
            ImageView ivImg = view.findViewById(R.id.iv_goods);
            LinearLayout llEnd = view.findViewById(R.id.ll_end);
            LinearLayout llOut = view.findViewById(R.id.ll_out);
            TextView tvYesterdayIncome = view.findViewById(R.id.tv_be_open);
            SunLineaLayoutView sllSunLine = view.findViewById(R.id.sll);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvSell = view.findViewById(R.id.tv_sell_num);
            LinearLayout llManyTag = view.findViewById(R.id.ll_goods_type);
            TextView tvManyText = view.findViewById(R.id.tv_goods_type);
            ImageView ivTop = view.findViewById(R.id.iv_hot);

            // The first three items get rank badges 1, 2 and 3, and later items get none.
            if (i < 3) {
                ivTop.setVisibility(View.VISIBLE);
                if (i == 0) {
                    ivTop.setImageResource(R.mipmap.ic_index_top_1);
                } else if (i == 1) {
                    ivTop.setImageResource(R.mipmap.ic_index_top_2);
                } else {
                    ivTop.setImageResource(R.mipmap.ic_index_top_3);
                }
            } else {
                ivTop.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(arrayHot.optJSONObject(i).optString("goods_delivery_tag"))) {
                llManyTag.setVisibility(View.GONE);
            } else {
                llManyTag.setVisibility(View.VISIBLE);

                tvManyText.setText(arrayHot.optJSONObject(i).optString("goods_delivery_tag"));
            }

            // A JSON null read through optString comes back as the text null, so that text is
            // treated like an empty tag.
            if (TextUtils.isEmpty(arrayHot.optJSONObject(i).optString("sub_station_tag")) || arrayHot.optJSONObject(i).optString("sub_station_tag").equals("null")) {
                sllSunLine.setVisibility(View.GONE);
            } else {
                sllSunLine.setVisibility(View.VISIBLE);
                sllSunLine.setSunName(arrayHot.optJSONObject(i).optString("sub_station_tag"));
            }

            // The price is the currency string from resources followed by the raw price text.
            tvPrice.setText(getActivity().getResources().getString(R.string.index_rmb) + arrayHot.optJSONObject(i).optString("price"));

            // sale_is_hide 0 shows the formatted sales count. Any other value shows the
            // hidden-sales label.
            if (arrayHot.optJSONObject(i).optInt("sale_is_hide") == 0) {
                tvSell.setText(String.format(getActivity().getResources().getString(R.string.circle_sale_price), arrayHot.optJSONObject(i).optString("sale")));
            } else {
                tvSell.setText(getActivity().getResources().getString(R.string.index_hidden_sales));
            }


            // Star-signing items get the decorated title and the hidden-sales label, which
            // overrides the sales text set just above. They also show the end marker when
            // is_end_buy is 1.
            if (arrayHot.optJSONObject(i).optInt("is_star_signing") == 0) {
                tvName.setText(arrayHot.optJSONObject(i).optString("name"));
            } else {
                StringUtils.setTopTitle(tvName, arrayHot.optJSONObject(i).optString("name"));

                tvSell.setText(getActivity().getResources().getString(R.string.index_hidden_sales));

                if (arrayHot.optJSONObject(i).optInt("is_end_buy") == 1) {
                    llEnd.setVisibility(View.VISIBLE);
                } else {
                    llEnd.setVisibility(View.GONE);
                }
            }

            // The not-yet-open badge needs both flags: presale goods, and presale start status 0.
            if (arrayHot.optJSONObject(i).optInt("is_presale_goods") == 1 && arrayHot.optJSONObject(i).optInt("presale_start_status") == 0) {
                tvYesterdayIncome.setVisibility(View.VISIBLE);
            } else {
                tvYesterdayIncome.setVisibility(View.GONE);
            }

            // The out-of-stock marker is set only for non-presale goods, shown when inventory is 0
            // or less. Presale cards leave llOut as inflated.
            if (arrayHot.optJSONObject(i).optInt("is_presale_goods") != 1) {
                if (arrayHot.optJSONObject(i).optInt("inventory") > 0) {
                    llOut.setVisibility(View.GONE);
                } else {
                    llOut.setVisibility(View.VISIBLE);
                }
            }

            String img = arrayHot.optJSONObject(i).optString("img_url");
            GlideWithLineUtils.setImageWithLine(getActivity(), ivImg, img, 0, 2,  R.color.transparent);

            // The goods id goes under item_position_star_type, and onClick sends it to goods
            // detail.
            view.setTag(R.id.item_position_star_type, arrayHot.optJSONObject(i).optString("id"));
            view.setOnClickListener(this);

            llHsHot.addView(view);

            // Runs once per card. fristId, id and arrayBanner don't change inside the loop, so
            // every pass gives the same result.
            if (!TextUtils.isEmpty(fristId) && !Objects.equals(fristId, id)) {
                flBnnerIndex.setVisibility(View.GONE);
                setupViewPager(false);
            } else {

                if (arrayBanner != null && arrayBanner.length() > 0) {
                    flBnnerIndex.setVisibility(View.VISIBLE);
                }
                setupViewPager(true);
            }

        }
    }

    /**
     * On errorCode 0, keeps the data object, the nav tabs and the hot keywords, then builds the
     * flipper and the tabs in that order. Otherwise it shows errorInfo as a toast.
     */
    @Override
    public void getGroupBuyIndexDataShow(@NonNull ResponseBody body) {
        try {
            String string = body.string();
            JSONObject obj = new JSONObject(string);
            if (obj.optInt("errorCode") == 0) {
                result = obj.optJSONObject("data");

                navList = result.optJSONArray("navList");
                keywordList = result.optJSONArray("HotkeywordList");
                keywordListInterval = result.optInt("keywordListInterval");

                initSearch();

                initHs();
            } else {
                RxToast.showToast(obj.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the selected tab, requests goods for it, and rebuilds the tab row. With an empty id,
     * the first entry is selected and its id stored. Otherwise the entry whose id matches is
     * selected, and an id that matches no entry leaves every tab unselected.
     */
    private void initHs() {
        try {
            array = new ArrayList<>();
            if (navList.length() > 0) {
                if (TextUtils.isEmpty(id)) {
                    for (int i = 0; i < navList.length(); i++) {
                        if (i == 0) {
                            id = navList.optJSONObject(i).optString("id");
                            navList.optJSONObject(i).put("isSelect", true);
                        } else {
                            navList.optJSONObject(i).put("isSelect", false);
                        }
                        array.add(navList.optJSONObject(i));
                    }
                } else {
                    for (int i = 0; i < navList.length(); i++) {
                        if (navList.optJSONObject(i).optString("id").equals(id)) {
                            navList.optJSONObject(i).put("isSelect", true);
                        } else {
                            navList.optJSONObject(i).put("isSelect", false);
                        }
                        array.add(navList.optJSONObject(i));
                    }
                }
            }
            // The goods request goes out with the id chosen above, before the tab views exist.
            getList();

            if (llHs.getChildCount() > 0) {
                llHs.removeAllViews();
            }

            // The first entry's id is the reference for every first-tab check in this fragment.
            fristId = array.get(0).optString("id");

            for (int i = 0; i < array.size(); i++) {

                View view = View.inflate(getActivity(), R.layout.item_buy_select_new, null);
                TextView textView = view.findViewById(R.id.tv);
                View view_line = view.findViewById(R.id.view_line);
                textView.setText(array.get(i).optString("name"));

                // The banner counter and the hot strip show only while the first tab is selected.
                if (!Objects.equals(fristId, id)) {
                    flBnnerIndex.setVisibility(View.GONE);
                    setupViewPager(false);
                } else {
                    if (arrayBanner != null && arrayBanner.length() > 0) {
                        flBnnerIndex.setVisibility(View.VISIBLE);
                    }
                    setupViewPager(true);
                }

                // The selected tab is 15sp bold with its underline shown. Other tabs are 14sp
                // normal with the underline INVISIBLE, which keeps its space so the row height
                // doesn't change.
                if (array.get(i).optBoolean("isSelect")) {
                    textView.setTextColor(getResources().getColor(R.color.color_00CCCC));
                    textView.setTextSize(15);
                    textView.setTypeface(null, Typeface.BOLD);
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_text_3));
                    textView.setTextSize(14);
                    textView.setTypeface(null, Typeface.NORMAL);
                    view_line.setVisibility(View.INVISIBLE);
                }

                // The tab position goes under item_goods_id. onClick uses it to index navList and
                // array.
                view.setTag(R.id.item_goods_id, i);
                view.setOnClickListener(this);

                llHs.addView(view);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Stops both the refresh and the load-more indicators first, whatever the outcome, including a
     * parse failure. On errorCode 0 it merges the page into goodsList and rebinds the list.
     */
    @Override
    public void getCateGoodsPageShow(@NonNull ResponseBody responseBody) {

        smart.finishLoadMore();
        smart.finishRefresh();

        try {
            String string = responseBody.string();
            JSONObject obj = new JSONObject(string);
            if (obj.optInt("errorCode") == 0) {
                JSONObject data = obj.optJSONObject("data");
                JSONArray list = data.optJSONArray("dataList");

                // Page 1 starts from an empty list, so a refresh or tab switch replaces the old
                // goods instead of appending.
                if (pageIndex == 1) {
                    goodsList = new JSONArray();
                }

                // An empty page leaves goodsList as it was, which after a page-1 reset means the
                // list is empty.
                if (list.length() > 0) {
                    if (goodsList.length() == 0) {
                        goodsList = list;
                    } else {
                        goodsList = StringUtils.joinJSONArray(goodsList, list);
                    }
                }

                // Load more stays on only for a full page. With pageSize 20, a page of 20 keeps it
                // on and a page of 7 turns it off.
                if (list.length() == pageSize) {
                    smart.setEnableLoadMore(true);
                } else {
                    smart.setEnableLoadMore(false);
                }

                // A new adapter is built and attached on every page. It is given the whole
                // accumulated goodsList, not just the new page. The countdowns of the adapter it
                // replaces are stopped with it.
                if (homeAdapter != null) {
                    homeAdapter.cancelCountDowns();
                }
                homeAdapter = new HomeRvAdapter(getActivity());

                rvGoods.setAdapter(homeAdapter);
                homeAdapter.setList(goodsList);
                homeAdapter.setOnClickListener(new HomeRvAdapter.OnClickListener() {
                    @Override
                    public void onClick(String id) {
                        GoodsDetailActivity.getDef(getActivity(), id);
                    }

                    // The group-buy entry is gated by login in the same way as the draw entry.
                    @Override
                    public void pinClick() {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivityForResult(intent, 1000);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PinTuanListActivity.class);
                            startActivity(intent);
                        }
                    }
                });

            } else {
                RxToast.showToast(obj.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the count as text when it is above zero and hides the badge otherwise.
     */
    private void initDataShow() {
        if (messageNum > 0) {
            tvMessageNum.setVisibility(View.VISIBLE);
            tvMessageNum.setText(String.valueOf(messageNum));
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    /**
     * On errorCode 0, takes the unread count and description from the first data entry and
     * refreshes the badge. Otherwise it shows errorInfo as a toast.
     */
    @Override
    public void getNewInfoOneShow(@NonNull ResponseBody responseBody) {
        try {
            String string = responseBody.string();
            JSONObject obj = new JSONObject(string);
            if (obj.optInt("errorCode") == 0) {
                JSONArray array = obj.optJSONArray("data");
                // This takes the unread count and description from the first entry only. An empty
                // data array makes one null, and then nothing is updated.
                JSONObject one = array.optJSONObject(0);

                if (one != null) {
                    messageNum = one.optInt("not_read_count");
                    messageStr = one.optString("describe");

                    initDataShow();
                }

            } else {
                RxToast.showToast(obj.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any pending countdown, then starts one of refreshTime seconds that requests notices
     * when it ends. For example, 60 gives a 60000 ms countdown. A successful notice reply calls
     * getDataNew, which calls this again, so the cycle repeats while those replies succeed.
     */
    private void initRefresh() {
        if (timer != null) {
            timer.cancel();
        }
        // With an interval of 0 or missing, no new timer starts, and the notice cycle stops here.
        if (refreshTime > 0) {
            timer = new CountDownTimer(refreshTime * 1000, 1000) {//第一个参数是倒计时的时间，第二个参数是每次减少的时间

                @Override
                public void onFinish() {
                    timer.cancel();
                    NoticeListTop();
                }

                @Override
                public void onTick(long l) {
                }
            };
            timer.start();//记得开始
        }
    }


    /**
     * Builds a full-screen, focusable holiday popup that ignores outside touches, with the title
     * and HTML-rendered content from UserBean. The know button dismisses it.
     */
    private void initHolidayPop(View parent) {
        View inflate = View.inflate(getActivity(), R.layout.view_pop_holiday, null);
        PopupWindow mShowPopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llPopAll = inflate.findViewById(R.id.ll_all);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        TextView tvKnow = inflate.findViewById(R.id.tv_know);

        tvTitle.setText(UserBean.getHoliday_tip_title());
        tvContent.setText(Html.fromHtml(UserBean.getHoliday_tip_content()));

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });

        // Anchored to the bottom of the parent's window. Because the popup matches the parent's
        // size, it covers the window.
        mShowPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Handles the taps registered with this listener. A view with an item_goods_id tag is a
     * category tab. A view with an item_position_star_type tag is a hot-strip card and opens goods
     * detail.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onClick(View view) {
        if (view.getTag(R.id.item_goods_id) != null) {
            try {
                int position = (int) view.getTag(R.id.item_goods_id);
                // Position 0 is the first tab, which shows the banner counter and the hot strip.
                // Any other position hides both.
                if (position != 0) {
                    flBnnerIndex.setVisibility(View.GONE);
                    setupViewPager(false);
                } else {
                    if (arrayBanner != null && arrayBanner.length() > 0) {
                        flBnnerIndex.setVisibility(View.VISIBLE);
                    }
                    setupViewPager(true);
                }
                // pub_link_type 0 switches tabs in place. Any other value hands the nav entry to
                // commonJump and leaves the selection as it was.
                if (navList.optJSONObject(position).optInt("pub_link_type") == 0) {
                    for (int i = 0; i < llHs.getChildCount(); i++) {
                        View view1 = llHs.getChildAt(i);
                        TextView textView = view1.findViewById(R.id.tv);
                        View view_line = view1.findViewById(R.id.view_line);
                        if (i == position) {
                            // Storing the tapped entry's id here changes both the next getList and
                            // the first-tab checks elsewhere.
                            id = navList.optJSONObject(i).optString("id");
                            array.get(i).put("isSelect", true);
                            textView.setTextColor(getResources().getColor(R.color.color_00CCCC));
                            textView.setTextSize(15);
                            textView.setTypeface(null, Typeface.BOLD);
                            view_line.setVisibility(View.VISIBLE);
                        } else {
                            array.get(i).put("isSelect", false);
                            textView.setTextColor(getResources().getColor(R.color.color_text_3));
                            textView.setTextSize(14);
                            textView.setTypeface(null, Typeface.NORMAL);
                            view_line.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Resetting to page 1 makes the response replace the current goods with the
                    // new tab's goods.
                    pageIndex = 1;
                    getList();
                } else {
                    CommonWebJumpUtil.commonJump(getActivity(), navList.optJSONObject(position));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (view.getTag(R.id.item_position_star_type) != null) {
            // The tag holds the goods id as a String, set by hsHotView.
            String star = (String) view.getTag(R.id.item_position_star_type);
            GoodsDetailActivity.getDef(getActivity(), star);
        }

    }

}
