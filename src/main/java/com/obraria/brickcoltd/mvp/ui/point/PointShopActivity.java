/*
 * Runs a points store screen with four server-fed parts: a hot-items grid from getPointGoodsList,
 * a paged goods grid from getVipGoodsList, the point balance from getUserInfos, and a slide-in
 * exchange-history panel from getUserPointGoodsLog. Each get* helper builds a map with the stored
 * user_id and passes it to the presenter. The presenter answers through the matching *Show
 * callback with a raw ResponseBody, which is parsed as JSON where errorCode 0 means success.
 * Tapping an in-stock hot item opens a popup through initPop, and confirming there calls getShop.
 * userDhPointGoodsShow then reuses that same popup, so initPop must run before an exchange reply
 * arrives.
 */
package com.obraria.brickcoltd.mvp.ui.point;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerPointShopComponent;
import com.obraria.brickcoltd.mvp.contract.PointShopContract;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.PointShopPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circle.PointDetailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.MyGridView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every get* helper calls mPresenter, which the component built in setupActivityComponent
 * provides; results come back through the PointShopContract.View methods below.
 */
public class PointShopActivity extends MyBaseActivity<PointShopPresenter> implements PointShopContract.View {
    private ImageView ivBg, ivGetPoint, ivBack, ivRight, ivClose,ivNext,ivJump;
    /**
     * Page counter for the goods grid, starting at 1. Refresh resets it to 1 and load-more
     * increments it; a failed reply decrements it, but never below 1.
     */
    private int pageIndex = 1;
    /**
     * Page size shared by both paged lists. Only a reply with exactly this many rows re-enables
     * load-more, so a shorter page ends paging.
     */
    private int pageSize = 20;
    private PointShopAdapter shopAdapter;//商品列表

    /**
     * Backs the hot list and is replaced on every getPointGoodsListShow. The click listener
     * reads the array its adapter was built with, by position.
     */
    private JSONArray array = new JSONArray();
    /**
     * Accumulates goods-grid rows across pages. It is replaced by a new array only when a
     * successful page-1 reply arrives.
     */
    private JSONArray goodsArray = new JSONArray();
    /**
     * Accumulates exchange-history rows in the same way, driven by exchangePageIndex instead of
     * pageIndex.
     */
    private JSONArray exchageList = new JSONArray();
    /**
     * Last user data object stored by getUserInfosShow; only its points value is read here.
     */
    private JSONObject obj = new JSONObject();
    /**
     * Balance that initPop compares with an item's point cost. It stays 0 until getUserInfosShow
     * succeeds, so before then every item with a positive cost counts as unaffordable.
     */
    private int points = 0;

    private MyGridView gvHot, gvGoods;

    private PointGoodsAdapter goodsAdapter;

    private TextView tvPoint, tvTitle;

    private LinearLayout llPoints, llStatusBar, llExchage, llCommonNoData;

    private NestedScrollView nslv;
    private SmartRefreshLayout smart, smartView;

    private View viewClose;
    private ListViewChangeView lvCoupon;

    private PointShopExchangeAdapter exchangeAdapter;

    private ScrollView svView;
    private int exchangePageIndex = 1;
    private RelativeLayout rlNext;
   /**
    * Read from shared preferences at start. When false, the rlNext guide overlay is shown; ivJump
    * stores true so later launches skip it.
    */
   private boolean isLookedSigned;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPointShopComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on the launching intent and then has ImmersionBar apply dark
        // status-bar text; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Views must be bound first, because everything below reads rlNext, ivBg, the refresh
        // layouts and the click targets.
        initView();
       isLookedSigned = RxSPTool.getBoolean(PointShopActivity.this, "isLookedSigned");
        if (!isLookedSigned) {
            rlNext.setVisibility(View.VISIBLE);
        }
        // Makes the header image a square whose side is the screen width; for example, a 1080 px
        // wide screen gives a 1080 x 1080 image.
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.width = DensityUtil.getScreenWidth(PointShopActivity.this);
        linearParams.height = DensityUtil.getScreenWidth(PointShopActivity.this);

        ivBg.setLayoutParams(linearParams);
        // Any stored language other than zh gets the English artwork.
        if (RxSPTool.getLanguage(PointShopActivity.this).equals("zh")) {
            ivBg.setImageResource(R.mipmap.ic_point_shop_bg);
            ivGetPoint.setImageResource(R.mipmap.ic_sign_get_point);
        } else {
            ivBg.setImageResource(R.mipmap.ic_point_shop_bg_en);
            ivGetPoint.setImageResource(R.mipmap.ic_sign_get_point_en);
        }
        // Initial load of the hot list and goods page 1. The balance is fetched in onResume
        // instead, so it also refreshes when the user returns from another screen.
        getData();
        getVipGoods();
        llPoints.setOnClickListener(view -> {
            Intent intent = new Intent();
            // An empty stored user_id counts as logged out, so the tap opens login instead of the
            // points detail screen.
            if (TextUtils.isEmpty(RxSPTool.getString(PointShopActivity.this, "user_id"))) {
                intent.setClass(PointShopActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(PointShopActivity.this, PointDetailActivity.class);
                startActivity(intent);
            }

        });
        ivRight.setOnClickListener(view -> {
            llExchage.setVisibility(View.VISIBLE);
            // Starts again from the first page, so a reopened panel reloads the list from the top.
            exchangePageIndex = 1;
            getExchangeList();
        });
        ivGetPoint.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(PointShopActivity.this, PointGetActivity.class);
            startActivity(intent);
        });
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index advances before the request goes out; a failed reply steps it back.
                pageIndex++;
                getVipGoods();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; the reply handler then discards goodsArray and
                // scrolls back to the top.
                pageIndex = 1;
                getVipGoods();
            }
        });
        viewClose.setOnClickListener(view -> llExchage.setVisibility(View.GONE));
        ivClose.setOnClickListener(view -> llExchage.setVisibility(View.GONE));
        //兑换区分页
        smartView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                exchangePageIndex++;
                getExchangeList();
            }
        });
        smartView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                exchangePageIndex = 1;
                getExchangeList();
            }
        });
        // The status-bar strip starts fully transparent and fades in as the content scrolls.
        llStatusBar.setAlpha(0);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the strip
        // stays transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nslv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Alpha is 0 up to 50 px of scroll, then scrollY divided by 200 dp, capped at
                    // 1. For example, if 200 dp is 600 px, a scrollY of 300 gives alpha 0.5.
                    if (scrollY <= 50) {
                        llStatusBar.setAlpha(0);
                    } else {
                        if (scrollY > DensityUtil.dp2px(200)) {
                            llStatusBar.setAlpha(1);
                        } else {
                            llStatusBar.setAlpha(scrollY / (float) DensityUtil.dp2px(200));
                        }
                    }
                }
            });
        }
        // 拦截点击，避免穿透到下层视图
        rlNext.setOnClickListener(view -> {

        });
        // Opens the point-earning screen but keeps the guide overlay visible; only ivJump hides it
        // and records it as seen.
        ivNext.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(PointShopActivity.this, PointGetActivity.class);
            startActivity(intent);
            rlNext.setVisibility(View.VISIBLE);
        });
        ivJump.setOnClickListener(view -> {
            // The flag is saved before the overlay is hidden, so the next initData reads true and
            // does not show it.
            RxSPTool.putBoolean(PointShopActivity.this, "isLookedSigned", true);
            rlNext.setVisibility(View.GONE);
        });
    }



    /**
     * 初始化界面
     */
    private void initView() {
        // Looks up views in the layout named by initView(Bundle), so it only works after that
        // layout has been set as content.
        llPoints = findViewById(R.id.ll_points);
        tvPoint = findViewById(R.id.tv_point);
        ivGetPoint = findViewById(R.id.iv_get_point);
        gvHot = findViewById(R.id.gv_hot);
        gvGoods = findViewById(R.id.gv_goods);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivRight = findViewById(R.id.iv_right);
        llStatusBar = findViewById(R.id.ll_status_bar);
        smart = findViewById(R.id.smart);
        nslv = findViewById(R.id.nslv);
        llExchage = findViewById(R.id.ll_exchage);
        viewClose = findViewById(R.id.view_close);
        ivClose = findViewById(R.id.iv_close);
        smartView = findViewById(R.id.smart_view);
        svView = findViewById(R.id.sv_view);
        lvCoupon = findViewById(R.id.lv_coupon);
        llCommonNoData = findViewById(R.id.ll_common_no_data);
        rlNext = findViewById(R.id.rl_next);
        ivNext = findViewById(R.id.iv_next);
        ivJump = findViewById(R.id.iv_jump);
        ivBg = findViewById(R.id.iv_bg);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_point_shop;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPoint();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(PointShopActivity.this, "user_id"));
        mPresenter.getPointGoodsList(map);
    }

    /**
     * Requests an exchange of this item by its id. The item object is passed through to
     * userDhPointGoodsShow so the popup can show its subtitle afterwards.
     */
    private void getShop(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(PointShopActivity.this, "user_id"));
        map.put("point_goods_id", object.optString("id"));
        mPresenter.userDhPointGoods(map, object);
    }

    /**
     * Sends the current pageIndex, which callers set or advance before calling.
     */
    private void getVipGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(PointShopActivity.this, "user_id"));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getVipGoodsList(map);
    }

    private void getPoint() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(PointShopActivity.this, "user_id"));
        mPresenter.getUserInfos(map);
    }

    /**
     * Uses the same pageSize as the goods grid but its own page counter.
     */
    private void getExchangeList() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(PointShopActivity.this, "user_id"));
        map.put("pageIndex", String.valueOf(exchangePageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getUserPointGoodsLog(map);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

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

    @Override
    public void getPointGoodsListShow(ResponseBody result) {
        try {
            String json = result.string();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray array1 = jsonObject.optJSONObject("data").optJSONArray("dataList");
                array = new JSONArray();
                if (array1 != null && array1.length() > 0) {
                    for (int i = 0; i < array1.length(); i++) {
                        array.put(array1.get(i));
                    }
                }
                if (array.length() > 0) {
                    // The listener captures this array rather than the field, so later replies
                    // that reassign array cannot shift positions under it.
                    final JSONArray shownArray = array;
                    shopAdapter = new PointShopAdapter(PointShopActivity.this, array);
                    gvHot.setAdapter(shopAdapter);
                    shopAdapter.notifyDataSetChanged();
                    gvHot.invalidate();
                    shopAdapter.setOnClickListener(new PointShopAdapter.OnClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // optInt returns 0 when inventory is missing, so taps on sold-out or
                            // unstocked items open nothing.
                            if (shownArray.optJSONObject(pos).optInt("inventory")  > 0) {
                                initPop(gvHot, shownArray.optJSONObject(pos));
                            }

                        }
                    });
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
    public void userDhPointGoodsShow(ResponseBody result, JSONObject object) {
        try {
            String json = result.string();
            JSONObject jsonObject = new JSONObject(json);
            RxToast.showToast(jsonObject.optString("errorInfo"));
            if (jsonObject.optInt("errorCode") == 0) {
                // On success, reloads both lists so inventory and goods reflect the exchange.
                getData();
                getVipGoods();
                // Reuses the popup that initPop opened and switches it to a success state: the
                // cost row is hidden, the subtitle shown and the button relabelled as a use
                // action.
                View view = mShowPopWindow.getContentView();
                TextView tvSure = view.findViewById(R.id.tv_sure);
                LinearLayout llPoint = view.findViewById(R.id.ll_point);
                TextView tvPointDetail = view.findViewById(R.id.tv_point_detail);
                tvPointDetail.setText(object.optString("goods_subtitle"));
                llPoint.setVisibility(View.GONE);
                tvSure.setText("去使用");
                tvSure.setOnClickListener(view1 -> {
                    // Selects tab 0 and uses AppManager to finish every activity except
                    // MainActivity, leaving the user there.
                    UserBean.setSelectPos(0);
                    AppManager.getAppManager().killAll(MainActivity.class);
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfosShow(ResponseBody result) {
        try {
            String json = result.string();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errorCode") == 0) {
                obj = jsonObject.optJSONObject("data");
                points = obj.optInt("points");
                tvPoint.setText(String.valueOf(points));
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVipGoodsListShow(ResponseBody result) {
        // Both indicators are stopped before parsing, whichever gesture started the request, so
        // neither keeps spinning after an error.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String json = result.string();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errorCode") == 0) {
                // Page 1 means a first load or refresh, so old rows are dropped and the view
                // scrolls to the top before new rows are appended.
                if (pageIndex == 1) {
                    goodsArray = new JSONArray();
                    nslv.scrollTo(0, 0);
                }
                JSONArray array1 = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (array1 != null && array1.length() > 0) {
                    // A full page means more rows may exist. With pageSize 20, a 20-row reply
                    // enables load-more and a 13-row reply disables it; an empty reply leaves the
                    // setting unchanged.
                    if (array1.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < array1.length(); i++) {
                        goodsArray.put(array1.get(i));
                    }
                }
                if (goodsArray.length() > 0) {
                    final JSONArray shownGoods = goodsArray;
                    // A new adapter is built over the whole accumulated array each time, instead
                    // of notifying the previous one.
                    goodsAdapter = new PointGoodsAdapter(PointShopActivity.this, goodsArray);
                    gvGoods.setAdapter(goodsAdapter);
                    goodsAdapter.notifyDataSetChanged();
                    gvGoods.invalidate();
                    goodsAdapter.setOnClickListener(new PointGoodsAdapter.OnClickListener() {
                        @Override
                        public void onClick(int pos) {
                            // Reads the array the adapter was given, so the position matches
                            // what is shown.
                            GoodsDetailActivity.getDef(PointShopActivity.this, shownGoods.optJSONObject(pos).optString("id"));
                        }
                    });
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                // Undoes the increment made by onLoadMore, so the next attempt asks for the same
                // page again.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
        }
    }

    @Override
    public void getUserPointGoodsLogShow(ResponseBody result) {
        smartView.finishRefresh();
        smartView.finishLoadMore();
        try {
            String json = result.string();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errorCode") == 0) {
                if (exchangePageIndex == 1) {
                    exchageList = new JSONArray();
                }
                JSONArray array1 = jsonObject.optJSONObject("data").optJSONArray("dataList");
                if (array1 != null && array1.length() > 0) {
                    if (array1.length() == pageSize) {
                        smartView.setEnableLoadMore(true);
                    } else {
                        smartView.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < array1.length(); i++) {
                        exchageList.put(array1.get(i));
                    }
                }
                // With no rows in total, for example when page 1 comes back empty, the list is
                // hidden and the shared no-data view is shown.
                if (exchageList.length() > 0) {
                    smartView.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    exchangeAdapter = new PointShopExchangeAdapter(PointShopActivity.this, exchageList);
                    lvCoupon.setAdapter(exchangeAdapter);
                    exchangeAdapter.notifyDataSetChanged();
                    lvCoupon.invalidate();
                } else {
                    smartView.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                if (exchangePageIndex > 1) {
                    exchangePageIndex = exchangePageIndex - 1;
                }
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            if (exchangePageIndex > 1) {
                exchangePageIndex = exchangePageIndex - 1;
            }
        }
    }

    /**
     * Set by initPop and read by userDhPointGoodsShow; it stays null until the first in-stock hot
     * item is tapped.
     */
    private PopupWindow mShowPopWindow;

    /**
     * Builds a new full-screen, focusable popup for one hot item on each call, replacing whatever
     * mShowPopWindow held.
     */
    private void initPop(View view, JSONObject object) {
        View contentView = View.inflate(this, R.layout.view_pop_point_get, null);
        mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = contentView.findViewById(R.id.ll_all);
        LinearLayout llDialog = contentView.findViewById(R.id.ll_dialog);
        TextView tvPopTitle = contentView.findViewById(R.id.tv_title);
        ImageView ivHeader = contentView.findViewById(R.id.iv_header);
        LinearLayout llPoint = contentView.findViewById(R.id.ll_point);
        TextView tvPopPoint = contentView.findViewById(R.id.tv_point);
        TextView tvPointDetail = contentView.findViewById(R.id.tv_point_detail);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        ImageView ivDelete = contentView.findViewById(R.id.iv_delete);
        LinearLayout llGoExchage = contentView.findViewById(R.id.ll_go_exchage);

        tvSure.setOnClickListener(view1 -> {
            // Affordability is checked again at tap time against the current balance. For example,
            // with 80 points and a 100-point item, the shortfall message is toasted and no
            // exchange is requested.
            if (points < object.optInt("point")) {
                RxToast.showToast(getResources().getString(R.string.point_buzu));
            } else {
                getShop(object);
            }
        });
        llGoExchage.setOnClickListener(view1 -> {
            Intent intent = new Intent();
            intent.setClass(PointShopActivity.this, PointGetActivity.class);
            startActivity(intent);
        });
        // The same comparison styles the popup: an unaffordable item gets the grey button and a
        // link to earn points, an affordable one gets the coloured button.
        if (points < object.optInt("point")) {
            llGoExchage.setVisibility(View.VISIBLE);
            tvSure.setBackgroundResource(R.drawable.shape_round_5_c8c8c8);
        } else {
            llGoExchage.setVisibility(View.GONE);
            tvSure.setBackgroundResource(R.drawable.shape_round_5_4bcbe2);
        }
        GlideWithLineUtils.setImage(PointShopActivity.this, ivHeader, object.optString("img_url"));
        llPoint.setVisibility(View.VISIBLE);
        tvPopPoint.setText(object.optString("point"));
        tvPointDetail.setText(object.optString("goods_title"));
        tvContent.setText(object.optString("goods_subtitle"));

        // Each of these three views dismisses the popup; touches outside it are turned off above.
        llDialog.setOnClickListener(view1 -> {
            mShowPopWindow.dismiss();
        });
        ivDelete.setOnClickListener(view1 -> {
            mShowPopWindow.dismiss();
        });
        llAll.setOnClickListener(view1 -> {
            mShowPopWindow.dismiss();
        });

        // The grid view serves only as the anchor for placing the full-screen popup at the bottom.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }
}
