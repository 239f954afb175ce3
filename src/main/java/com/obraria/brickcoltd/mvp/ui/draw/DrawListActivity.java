/*
 * Shows a paged two-column grid of draw entries and opens one on tap. initData sets up the grid
 * and requests page 1 through the injected presenter's getCclList, and the presenter answers
 * through getCclListShow. getCclListShow parses the JSON, replaces or extends the shared array,
 * and decides whether more pages may exist and whether to show the grid or the empty view.
 * Load-more raises pageIndex before requesting, and a failed response lowers it again.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.base.baselibrary.view.MyRecyclerView;
import com.soltazo.service_sdk.utils.SerDataTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerDrawListComponent;
import com.obraria.brickcoltd.mvp.contract.DrawListContract;
import com.obraria.brickcoltd.mvp.presenter.DrawListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.StaggeredGridItemDecoration;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawListActivity extends MyBaseActivity<DrawListPresenter> implements DrawListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recylerview)
    MyRecyclerView rvGoods;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    private DrawListAdapter drawListAdapter;
    /**
     * Every entry loaded so far, page after page; replaced when page 1 arrives and handed to the
     * adapter after each successful page.
     */
    private JSONArray array = new JSONArray();
    /**
     * 1-based page number sent with each request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size, sent with each request and also used to decide whether another page may
     * exist.
     */
    private int pageSize = 20;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDrawListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    public static void getDef(Context context){
        Intent intent = new Intent();
        intent.setClass(context, DrawListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_draw_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets isInitBar to false on this activity's own intent before configuring dark status-bar
        // text with ImmersionBar.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        getData();

        // Two vertical staggered columns; the item animator is removed so notifyDataSetChanged
        // from setArray redraws without change animations.
        rvGoods.setHasFixedSize(true);
        rvGoods.setItemAnimator(null);
        rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        StaggeredGridItemDecoration mItemDecoration1 = new StaggeredGridItemDecoration(0, DensityUtil.dp2px(8));
        rvGoods.addItemDecoration(mItemDecoration1);

        drawListAdapter = new DrawListAdapter(this);
        rvGoods.setAdapter(drawListAdapter);
        // Only load-more is wired here; the page number is advanced first so getData asks for the
        // next page.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }
        });
        drawListAdapter.setArray(array);
        drawListAdapter.setOnClickListener(new DrawListAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String endTime) {
                // TextUtils.isEmpty treats both null and an empty string as no user and routes the
                // tap to LoginActivity; the endTime argument is not used.
                if (TextUtils.isEmpty(RxSPTool.getString(DrawListActivity.this, "user_id"))){
                    Intent intent = new Intent();
                    intent.setClass(DrawListActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    DrawDetailActivity.getDef(DrawListActivity.this, id);
                }
            }
        });
    }

    /**
     * Sends the current pageIndex, pageSize and stored user_id, all as strings, to the presenter.
     */
    private void getData(){
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("pageIndex", String.valueOf(pageIndex));
        objectMap.put("pageSize", String.valueOf(pageSize));
        objectMap.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getCclList(objectMap);
    }

    @Override
    protected void onResume() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getCclListShow(ResponseBody body) {
        // Both indicators are stopped before parsing, so they end even when the response is an
        // error or cannot be read.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            // optInt returns 0 when errorCode is absent, so a response without it is handled as a
            // success.
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray newArr = jsonObject.optJSONObject("data").optJSONArray("dataList");
                // Page 1 starts over from an empty array, discarding earlier pages.
                if (pageIndex == 1) {
                    array = new JSONArray();
                }
                if (newArr.length() > 0) {
                    // An empty accumulator simply takes the new page; otherwise
                    // SerDataTool.joinJSONArray combines the two and its result becomes the array.
                    if (array.length() == 0) {
                        array = newArr;
                    } else {
                        array = SerDataTool.joinJSONArray(array, newArr);
                    }
                }

                // A full page means more may follow. With pageSize 20, a page of 20 keeps
                // load-more on and a page of 7 turns it off; an exact multiple of 20 turns it off
                // when the next request returns 0.
                if (newArr.length() == pageSize) {
                    smart.setEnableLoadMore(true);
                } else {
                    smart.setEnableLoadMore(false);
                }

                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    drawListAdapter.setArray(array);
                    llCommonNoData.setVisibility(View.GONE);
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; for example, a failed page 3 leaves pageIndex at 2. Page 1 is never
                // lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // Read or parse failures roll the page back in the same way.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }
}
