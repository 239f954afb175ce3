/*
 * Drives a category shopping page. getData fetches index data through the presenter, and the
 * callback fills the search hint, the category menu and the banner, then requests the first page
 * of goods for the selected category. The category id, keyword and page index are fields shared by
 * getList, the refresh and load-more listeners and the click handlers, so each of them changes
 * what the next request fetches. Goods pages arrive in getCateGoodsPageShow, which resets or
 * extends the collected list and rebuilds the grid adapter. Selection lives in an isSelect flag on
 * JSONObjects held by both navList and array, and BuyGvAdapter reads that flag.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.MyGridView;
import com.base.baselibrary.view.banner.BannerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerBuyComponent;
import com.obraria.brickcoltd.mvp.contract.BuyContract;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.mvp.presenter.BuyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;
import com.obraria.brickcoltd.mvp.ui.discount.DiscountListActivity;
import com.obraria.brickcoltd.mvp.ui.goods.BuyClassifyAdapter;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.pickUp.SelfPickUpActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;
import com.obraria.brickcoltd.utils.LanguageUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyFragment extends BaseFragment<BuyPresenter> implements BuyContract.View, View.OnClickListener {

    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.gv_menu)
    MyGridView gvMenu;
    @BindView(R.id.bv_photo)
    BannerView bvPhoto;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.gv_data)
    MyGridView gvData;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.cv_banner)
    CardView cvBanner;
    @BindView(R.id.ll_hs)
    LinearLayout llHs;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Data object from the last successful index response. initBanner reads slideList from it.
     */
    private JSONObject result = new JSONObject();
    /**
     * Category id sent as cate_id. It stays empty until getData or initHs sets it, and an empty
     * value makes initHs pick the first nav entry.
     */
    private String id = "";
    private String keyWord = "";
    /**
     * 1-based page number. Refresh and category changes reset it to 1, and load-more increments it
     * before requesting.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page. A returned page of exactly this size is read as a sign that more
     * may follow.
     */
    private int pageSize = 20;
    private BuyGvAdapter adapter;

    /**
     * Goods collected across pages for the current category. It is replaced when a page-1 result
     * arrives.
     */
    private ArrayList<GetCateGoodsPageBean.DataBean.DataListBean> list = new ArrayList<>();
    private JSONArray navList = new JSONArray();
    /**
     * Holds the same JSONObject references as navList, in the same order. A position therefore
     * indexes both, and isSelect flags set through either are seen by BuyGvAdapter.
     */
    private ArrayList<JSONObject> array;

    public static BuyFragment newInstance() {
        BuyFragment fragment = new BuyFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerBuyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy, container, false);
    }

    /**
     * Registers pull-to-refresh and load-more, which both go through getList using the shared
     * pageIndex. The first index request is not made here but by getData.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSearchActivity.getDef(getActivity(),"");
            }
        });
    }
    /**
     * Repeats the status-bar setup from initData each time the fragment resumes, so the dark
     * status-bar font is applied again after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
    /**
     * Stores the category id and keyword for later getList calls, then asks for index data, which
     * comes back in getGroupBuyIndexDataShow. user_id is read from shared preferences, and
     * user-token is sent empty.
     */
    public void getData(String cate_id, String name) {
        id = cate_id;
        keyWord = name;
        Map<String, String> map = new HashMap<>();
        map.put("terminal-type", "3");
        map.put("language-type", LanguageUtil.getLanguageType());
        map.put("user-token", "");
        map.put("user_id", RxSPTool.getString(getActivity(), "user_id"));
        mPresenter.getGroupBuyIndexData(map);
    }
    /**
     * Sends the current id, keyword, pageIndex and pageSize, and the result returns in
     * getCateGoodsPageShow. Callers set pageIndex before calling.
     */
    private  void getList(){
        Map<String, String> map = new HashMap<>();
        map.put("cate_id", id);
        map.put("name",keyWord);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        mPresenter.getCateGoodsPage(map);

    }
    @Override
    public void setData(@Nullable Object data) {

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

    }

    /**
     * Reads the raw body once, because an OkHttp ResponseBody can be consumed only once. An
     * errorCode of 0 counts as success, and optInt also gives 0 when the key is missing.
     */
    @Override
    public void getGroupBuyIndexDataShow(ResponseBody res) {
        try {
            String responseBody = res.string();
            JSONObject jsonObject = new JSONObject(responseBody);
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                result = jsonObject.optJSONObject("data");
                navList = result.optJSONArray("navList");
                // A missing or empty recommendKeyword falls back to the default search hint
                // string.
                if (TextUtils.isEmpty(result.optString("recommendKeyword"))) {
                    tvHint.setHint(getResources().getString(R.string.index_search_hint_text));
                } else {
                    tvHint.setHint(result.optString("recommendKeyword"));
                }
                // Menu setup also issues the first goods request, while banner setup needs only
                // result.
                initHs();
                initBanner();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks at most one nav entry as selected. With no id, the first entry is selected and
     * supplies id; otherwise the entry whose id matches is selected, and if none matches, none is
     * flagged. A fresh array and adapter are built on each call.
     */
    private void initHs() {
        try {
            array = new ArrayList<>();
            if (navList.length() > 0) {
                if (TextUtils.isEmpty(id) ) {
                    for (int i = 0; i < navList.length(); i++) {
                        if(i==0){
                            id = navList.optJSONObject(i).optString("id");
                            navList.optJSONObject(i).put("isSelect", true);
                        }else {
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
            // Runs before the adapter is set, using the id chosen above. It runs even when navList
            // is empty, in which case id keeps its previous value.
            getList();
            adapter = new BuyGvAdapter(getActivity(), array);
            gvMenu.setAdapter(adapter);
            gvMenu.invalidate();
            adapter.notifyDataSetChanged();
            // Item clicks index navList by position, which works because array mirrors it.
            adapter.setOnClickListener(new BuyGvAdapter.OnClickListener() {
                @Override
                public void itemClick(int pos) {
                    try {
                        // pub_link_type 15 opens self pick-up and 20 opens the discount list, both
                        // leaving the selection unchanged. Any other value selects the tapped
                        // category and reloads from page 1; for example, tapping position 2 of 5
                        // sets isSelect true only on entry 2.
                        if(navList.optJSONObject(pos).optInt("pub_link_type")==15){
                            Intent intent = new Intent();
                            intent.setClass(getActivity(),SelfPickUpActivity.class);
                            startActivity(intent);
                        }else if(navList.optJSONObject(pos).optInt("pub_link_type")==20){
                            Intent intent = new Intent();
                            intent.setClass(getActivity(),DiscountListActivity.class);
                            startActivity(intent);
                        }else {
                            id = array.get(pos).optString("id");
                            for (int i = 0; i < array.size(); i++) {
                                if (i == pos) {
                                    array.get(i).put("isSelect", true);
                                } else {
                                    array.get(i).put("isSelect", false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            pageIndex = 1;
                            getList();
                        }
                    } catch (JSONException e) {
                    }

                }
            });
        }catch (Exception e){
        }
    }

    /**
     * Reads slideList from result. With a single slide, dots, swiping and looping are turned off;
     * with several, they are turned on.
     */
    private void initBanner() {
        JSONArray bannerArray = result.optJSONArray("slideList");
        if(bannerArray.length()==0){
            cvBanner.setVisibility(View.GONE);
        }else {
            cvBanner.setVisibility(View.GONE);
            BuyBannerAdapter adapter = new BuyBannerAdapter(getActivity(), bannerArray);
            bvPhoto.setAdapter(adapter);
            bvPhoto.setScrollerDuration(1000);
            if (bannerArray.length() == 1) {
                bvPhoto.setDotShow(View.GONE);
                bvPhoto.setScrollEnable(false);
                bvPhoto.stopLoop();
            } else {
                bvPhoto.setDotShow(View.VISIBLE);
                bvPhoto.setScrollEnable(true);
                bvPhoto.startLoop();
            }
            // A tap passes that slide's JSONObject to CommonWebJumpUtil, which picks the
            // destination.
            adapter.setOnClickListener(new BuyBannerAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    JSONObject object = bannerArray.optJSONObject(position);
                    CommonWebJumpUtil.commonJump(getActivity(),object);
                }
            });
        }
    }
    /**
     * Builds a new adapter over the whole collected list on each page, so earlier pages stay in
     * the grid after a load-more.
     */
    private void initGoodsList() {
        BuyClassifyAdapter adapter = new BuyClassifyAdapter(getActivity(), list);
        gvData.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gvData.invalidate();
        adapter.setOnClickListener(new BuyClassifyAdapter.OnClickListener() {
            @Override
            public void onClick(String goodsId) {
               GoodsDetailActivity.getDef(getActivity(),String.valueOf(goodsId));
            }
        });

    }
    /**
     * Stops both the refresh and load-more indicators whatever the outcome, so an error response
     * does not leave a spinner running.
     */
    @Override
    public void getCateGoodsPageShow(GetCateGoodsPageBean getCateGoodsPageBean) {
        smart.finishLoadMore();
        smart.finishRefresh();
        if(getCateGoodsPageBean.getErrorCode()==0){
            // A first page replaces the list, and later pages append to it.
            if(pageIndex==1){
                list = new ArrayList<>();
            }
            list.addAll(getCateGoodsPageBean.getData().getDataList());
            // For example, 20 rows returned enables load-more and 7 rows disables it. After a
            // total that is an exact multiple of 20, load-more stays on until an empty page turns
            // it off.
            if(getCateGoodsPageBean.getData().getDataList().size()==pageSize){
                smart.setEnableLoadMore(true);
            }else {
                smart.setEnableLoadMore(false);
            }
            // Shows the empty-state layout instead of the refresh layout when no goods have been
            // collected.
            if(list.size()>0){
                smart.setVisibility(View.VISIBLE);
                llCommonNoData.setVisibility(View.GONE);
            }else {
                smart.setVisibility(View.GONE);
                llCommonNoData.setVisibility(View.VISIBLE);
            }
            initGoodsList();
        }else {
            RxToast.showToast(getCateGoodsPageBean.getErrorInfo());
        }
    }

    /**
     * Handles views tagged under item_goods_id with an int position, which indexes navList, array
     * and the children of llHs, so all three must line up. Type 15 opens self pick-up. Otherwise
     * the tapped child gets the highlighted shape and white text, the rest get the plain shape,
     * and the list reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.item_goods_id) != null) {
            try {
                int pos = (int) v.getTag(R.id.item_goods_id);
                    if(navList.optJSONObject(pos).optInt("pub_link_type")==15){
                        Intent intent = new Intent();
                        intent.setClass(getActivity(),SelfPickUpActivity.class);
                        startActivity(intent);
                    }else {
                        for (int i = 0; i < llHs.getChildCount(); i++) {
                            TextView tv = llHs.getChildAt(i).findViewById(R.id.tv);
                            if (i == pos) {
                                id = navList.optJSONObject(i).optString("id");
                                array.get(i).put("isSelect", true);
                                tv.setBackgroundResource(R.drawable.shape_round_6_14);
                                tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                            } else {
                                array.get(i).put("isSelect", false);
                                tv.setBackgroundResource(R.drawable.shape_round_6_eb);
                                tv.setTextColor(getActivity().getResources().getColor(R.color.color_2e));
                            }
                        }
                        pageIndex = 1;
                        getList();
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
