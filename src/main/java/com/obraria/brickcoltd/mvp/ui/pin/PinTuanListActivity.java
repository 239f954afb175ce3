/*
 * Shows a banner carousel and a paged, searchable list of goods, loaded through two separate
 * presenter calls. initData requests the banner and the first page. Refresh, load-more, the
 * keyboard search action and the clear icon all adjust pageIndex or name and then call getDate.
 * getGoodsGroupListShow accumulates the pages into array and rebuilds the list adapter.
 * getSlideListShow fills the banner on its own path, hiding it when there is no data and stopping
 * the loop when there is only one slide.
 */
package com.obraria.brickcoltd.mvp.ui.pin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.base.baselibrary.view.banner.BannerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerPinTuanListComponent;
import com.obraria.brickcoltd.mvp.contract.PinTuanListContract;
import com.obraria.brickcoltd.mvp.presenter.PinTuanListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.BuyBannerAdapter;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinTuanListActivity extends MyBaseActivity<PinTuanListPresenter> implements PinTuanListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.cv_banner)
    CardView cvBanner;
    @BindView(R.id.bv_photo)
    BannerView bvPhoto;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.lv_data)
    ListViewChangeView lvData;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    /**
     * One-based page number; reset to 1 by refresh, search and clear, and incremented by
     * load-more.
     */
    private int pageIndex=1;
    private int pageSize=20;
    /**
     * Name filter sent with every list request; only the search action and the clear icon change
     * it.
     */
    private String name="";
    /**
     * Rows accumulated across pages; the list adapter is always built from this array.
     */
    private JSONArray array=new JSONArray();
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this view and injects mPresenter, which getBanner and
        // getDate use.
        DaggerPinTuanListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pin_tuan_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.yetill_pin));
        // The banner and list requests go out together, and each reply is handled independently.
        getBanner();
        getDate();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page first so the response handler appends the new rows.
                pageIndex++;
                getDate();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh keeps the current name filter and reloads only from page 1.
                pageIndex=1;
                getDate();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and IME_NULL, which is what a hardware Enter
                // key reports.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search runs for the search action, and for any other action that
                    // carries a KeyEvent. Either way false is returned, so the action is not
                    // consumed here.
                    if (event!=null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The trimmed input becomes the filter, the page goes back to 1, and the
                        // scroll view jumps to the top.
                        name = etSearch.getText().toString().trim();
                        pageIndex = 1;
                        getDate();
                        sv.scrollTo(0, 0);
                    }
                    return false;
                }
                return false;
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
                // The clear icon is visible only while the field holds text.
                if (s.length()>0) {
                    ivDelete.setVisibility(View.VISIBLE);
                }else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged, which hides the clear icon. The list is then
                // reloaded from page 1 with no filter.
                etSearch.setText("");
                name="";
                pageIndex=1;
                getDate();
                sv.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Builds the list request from the current page, page size and name; the reply arrives in
     * getGoodsGroupListShow.
     */
    private void getDate() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("name", name);
        mPresenter.getGoodsGroupList(map);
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    //获取banner
    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        // Asks for the slides of type "group"; the reply arrives in getSlideListShow.
        map.put("type", "group");
        mPresenter.getSlideList(map);
    }
    @Override
    public void getSlideListShow(ResponseBody value) {
        try {
            String json = value.string();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errorCode") == 0) {
                // This local array shadows the array field, so the banner never touches the list
                // rows.
                JSONArray array = jsonObject.optJSONArray("data");
                // A missing or empty data array hides the banner card and returns before the
                // adapter is touched.
                if (array == null || array.length() == 0) {
                    cvBanner.setVisibility(View.GONE);
                    return;
                }
                cvBanner.setVisibility(View.VISIBLE);
                BuyBannerAdapter adapter = new BuyBannerAdapter(this, array);
                bvPhoto.setAdapter(adapter);
                bvPhoto.setScrollerDuration(1000);
                // With one slide, the dots, swiping and auto-loop are all turned off. With two or
                // more, all three are turned on.
                if (array.length()==1) {
                    bvPhoto.setDotShow(View.GONE);
                    bvPhoto.setScrollEnable(false);
                    bvPhoto.stopLoop();
                }else {
                    bvPhoto.setDotShow(View.VISIBLE);
                    bvPhoto.setScrollEnable(true);
                    bvPhoto.startLoop();
                }
                adapter.setOnClickListener(new BuyBannerAdapter.OnClickListener() {
                    @Override
                    public void onClick(int i) {
                        // The clicked index selects the slide's object from the same array the
                        // adapter was built on, and CommonWebJumpUtil handles it.
                        CommonWebJumpUtil.commonJump(PinTuanListActivity.this, array.optJSONObject(i));
                    }
                });

            } else {
                // A non-zero errorCode only shows errorInfo; the banner keeps its current
                // visibility.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGoodsGroupListShow(ResponseBody value) {
        // Both indicators are stopped up front, so neither keeps spinning after a failure.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String json = value.string();
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errorCode") == 0) {
                // Page 1 discards the accumulated rows and scrolls back to the top, for refresh,
                // search and clear alike.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0, 0);
                }
                JSONArray array1 = jsonObject.optJSONObject("data").optJSONArray("dataList");
                // An empty or missing page leaves both the rows and the load-more setting
                // unchanged. A non-empty page enables load-more only when it holds exactly
                // pageSize rows.
                if (array1 != null && array1.length() > 0) {
                    if (array1.length()==pageSize) {
                        smart.setEnableLoadMore(true);
                    }else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < array1.length(); i++) {
                        // Each raw element of the page is appended to the accumulated array in
                        // order.
                        array.put(array1.get(i));
                    }
                }
                // Visibility follows the accumulated total, so an empty later page keeps the rows
                // already shown.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter is built on every response over all accumulated rows, and the
                    // whole list is re-set.
                    PinTuanAdapter adapter = new PinTuanAdapter(this, array);
                    lvData.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvData.invalidate();
                    adapter.setOnClickListener(new PinTuanAdapter.OnClickListener() {
                        @Override
                        public void onClick(String goodId) {
                            // Opens goods detail with the row's id and isCcl set to false, passed
                            // as intent extras.
                            Intent intent = new Intent();
                            intent.setClass(PinTuanListActivity.this, GoodsDetailActivity.class);
                            intent.putExtra("id",goodId);
                            intent.putExtra("isCcl",false);
                            startActivity(intent);
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }

            } else {
                // On a non-zero errorCode the server's errorInfo is shown, the list is left as it
                // was and a load-more page number is stepped back.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
        }
    }
}
