/*
 * Shows the signed-in user's coupons in one of two lists, chosen by the is_expire flag that the
 * two header tabs set to "1" or "0". initData and every tab click call getData, which sends
 * user_id and is_expire to the presenter. The presenter answers through getUserCouponListShow,
 * which switches between the list and the shared empty-state layout and binds a fresh adapter.
 * Tapping an adapter item returns to MainActivity by closing the other activities. is_expire is
 * the only state carried from one request to the next.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerMyCouponComponent;
import com.obraria.brickcoltd.mvp.contract.MyCouponContract;
import com.obraria.brickcoltd.mvp.model.entity.GetUserCouponListBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.MyCouponPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的優惠券
 */
public class MyCouponActivity extends MyBaseActivity<MyCouponPresenter> implements MyCouponContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    /**
     * Underline markers for the two tabs. After any tab click exactly one is VISIBLE and the other
     * INVISIBLE, so the header keeps its layout space either way.
     */
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_right)
    View viewRight;
    /**
     * Filter sent as the is_expire request parameter and also passed to the adapter: "1" for the
     * left tab and the default, "0" for the right tab. It persists between requests, so each
     * reload uses the last tab chosen.
     */
    private String is_expire = "1";

    @BindView(R.id.lv_coupon)
    ListViewChangeView lvCoupon;
    /**
     * Replaced wholesale by each successful response rather than appended to, and it becomes null
     * when the response carries no dataList.
     */
    private List<GetUserCouponListBean.DataBean.DataListBean> list = new ArrayList<>();
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    /**
     * Shown instead of sv when a successful response carries no coupons.
     */
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyCouponComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets isInitBar to false on the launching intent, then configures the status bar here
        // with dark text.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.my_coupon));
        // The first load always uses the default is_expire of "1".
        getData();
    }

    /**
     * Reapplies the same status-bar setup each time the screen returns to the foreground, not only
     * when it is first created.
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
     * Builds the request from the user_id kept in shared preferences and the current is_expire.
     * The result arrives later in getUserCouponListShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("is_expire", is_expire);
        mPresenter.getUserCouponList(map);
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
        // Binds the @BindView fields to this activity's layout once the base class has finished
        // its own onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getUserCouponListShow(GetUserCouponListBean bean) {
        // Only errorCode 0 updates the screen. Any other code leaves the previous list and
        // visibility untouched and shows no message.
        if (bean.getErrorCode() == 0) {
            list = bean.getData().getDataList();
            // Null and empty lists both count as no data. For example, a response with dataList []
            // hides sv and shows llCommonNoData.
            if (list == null || list.size() == 0) {
                sv.setVisibility(View.GONE);
                llCommonNoData.setVisibility(View.VISIBLE);
            } else {
                sv.setVisibility(View.VISIBLE);
                llCommonNoData.setVisibility(View.GONE);
            }
            // A new adapter is built even for an empty or null list, so the previous tab's adapter
            // is always replaced.
            MyCouponAdapter adapter = new MyCouponAdapter(MyCouponActivity.this, list, is_expire);
            lvCoupon.setAdapter(adapter);
            adapter.setOnClickListener(new MyCouponAdapter.OnClickListener() {
                @Override
                public void onclick(int pos) {
                    // Resets the stored selection position to 0, then closes every activity except
                    // MainActivity, which sends the user back there.
                    UserBean.setSelectPos(0);
                    AppManager.getAppManager().killAll(MainActivity.class);
                }
            });
        }
    }

    @OnClick({R.id.rl_left, R.id.rl_right})
    public void onViewClicked(View view) {
        // Either tab restyles the header (16 for the selected label, 14 for the other) and stores
        // its filter, then the shared reload below runs.
        switch (view.getId()) {
            case R.id.rl_left:
                viewLeft.setVisibility(View.VISIBLE);
                tvLeft.setTextSize(16);
                tvRight.setTextSize(14);
                is_expire = "1";
                viewRight.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_right:
                viewRight.setVisibility(View.VISIBLE);
                tvLeft.setTextSize(14);
                tvRight.setTextSize(16);
                is_expire = "0";
                viewLeft.setVisibility(View.INVISIBLE);
                break;
        }
        // Reloads even when the already selected tab is clicked again, because nothing compares
        // the old and new is_expire.
        getData();
    }
}
