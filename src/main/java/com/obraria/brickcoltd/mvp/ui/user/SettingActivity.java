/*
 * Settings screen whose four rows each start another screen. initData sets the bar title and adds
 * this activity to RxActivityTool's activity list. onViewClicked, bound by ButterKnife's @OnClick
 * to the four row ids, maps the tapped id to a target class and starts it with an Intent that
 * carries no extras. Nothing comes back from those screens to this one.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerSettingComponent;
import com.obraria.brickcoltd.mvp.contract.SettingContract;
import com.obraria.brickcoltd.mvp.presenter.SettingPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

/**
 * Settings, opened from the gear on the Mine tab: rows to the profile (UserCenterActivity),
 * changing the bound phone, feedback and the about page (which leads to account removal). It
 * registers with RxActivityTool, so the phone change and the account removal close it with the
 * other account screens.
 */
public class SettingActivity extends MyBaseActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_change_phone)
    LinearLayout llChangePhone;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's Dagger component from the app component and this View, then injects
        // its fields.
        DaggerSettingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout used as this screen's content.
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks "isInitBar" false on this intent, then sets up dark status-bar icons, with a 0.2f
        // bar alpha where dark icons cannot be drawn.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.account_setting));
        // Listed in RxActivityTool so code that closes the listed activities closes this screen
        // too.
        RxActivityTool.addActivity(this);
    }

    /**
     * Maps the tapped row to its screen: for example, a tap on ll_about sets AboutActivity as the
     * class and then starts it. Only these four ids are bound, so the default branch is a guard
     * that returns without starting anything.
     */
    @OnClick({R.id.ll_user_info, R.id.ll_change_phone, R.id.ll_feedback, R.id.ll_about})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_user_info:
                intent.setClass(this, UserCenterActivity.class);
                break;
            case R.id.ll_change_phone:
                intent.setClass(this, ChangePhoneActivity.class);
                break;
            case R.id.ll_feedback:
                intent.setClass(this, FeedBackActivity.class);
                break;
            case R.id.ll_about:
                intent.setClass(this, AboutActivity.class);
                break;
            default:
                return;
        }
        // A plain startActivity, not for result; none of the four targets sends anything back
        // here.
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Status-bar setup is applied again on every return to this screen, e.g. after the profile
        // or about page closes.
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Left empty, so this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Null messages throw here; others show as a snackbar through ArmsUtils.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws; any other is passed to ArmsUtils.startActivity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closing is a plain finish.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds views and the @OnClick handler against the content view, so it runs
        // after super.onCreate.
        ButterKnife.bind(this);
    }
}
