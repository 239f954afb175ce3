/*
 * Shows the about screen. It sets the title and a version line, and wires rows that open
 * WebViewActivity pages or AccountDistoryActivity. Dagger injects the presenter in
 * setupActivityComponent, initView names the layout, views are bound in onCreate, and initData
 * then fills in text and click handlers. The activity registers itself with RxActivityTool, so a
 * later finishAllActivity, such as the one after account removal, closes it too.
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

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxAppTool;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerAboutComponent;
import com.obraria.brickcoltd.mvp.contract.AboutContract;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.presenter.AboutPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;

public class AboutActivity extends MyBaseActivity<AboutPresenter> implements AboutContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;

    @BindView(R.id.ll_xie_yi)  LinearLayout llXieYi;
    @BindView(R.id.ll_zheng_ce)  LinearLayout llZhengCe;
    @BindView(R.id.tv_version)  TextView tvVersion;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Combines the app-wide AppComponent with this activity as the contract view; inject(this)
        // then fills the presenter field inherited from MyBaseActivity.
        DaggerAboutComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on this activity's own intent, then applies the status bar style
        // directly: dark icons, with 0.2f as the alpha ImmersionBar falls back to where dark icons
        // are unsupported.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.about));
        // The version line is the R.string.version text followed directly by the version name with
        // no separator, so a version name of 1.2.0 is appended right after the prefix.
        tvVersion.setText(getResources().getString(R.string.version)+ RxAppTool.getAppVersionName(this));
        RxActivityTool.addActivity(this);
        llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both agreement rows pass a HostBean value and a string resource title to
                // WebViewActivity.getDefaultJust, with this activity as the context.
                WebViewActivity.getDefaultJust(AboutActivity.this, HostBean.getFuWu(),getResources().getString(R.string.xieyi));
            }
        });
        llZhengCe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.getDefaultJust(AboutActivity.this, HostBean.getYinsi(),getResources().getString(R.string.yinsi));
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts AccountDistoryActivity with a plain startActivity, so no result code
                // comes back here.
                Intent intent=new Intent();
                intent.setClass(AboutActivity.this,AccountDistoryActivity.class);
                  startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the same status bar setup on every resume, so the style holds again after
        // returning from WebViewActivity or AccountDistoryActivity.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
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
        // ButterKnife resolves the @BindView ids against the current content view, so it runs
        // after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
