/*
 * Shows one notice in full. initData sends the "id" extra and the stored user_id to the
 * presenter's getNoticeInfo, and the raw reply comes back to getNoticeInfoShow. That method parses
 * the body as JSON itself instead of through a bean. On errorCode 0 it fills the name, time and
 * content views from data; otherwise it toasts errorInfo. The bar title is fixed, and no other
 * state is kept between calls.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerNoticeCenterDetailActivityComponent;
import com.obraria.brickcoltd.mvp.contract.NoticeCenterDetailActivityContract;
import com.obraria.brickcoltd.mvp.presenter.NoticeCenterDetailActivityPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * One notice in full (a "message detail" link of CommonWebJumpUtil, extra "id"): its title, time
 * and text, from WxStore/getNoticeInfo, which also marks it read for the user.
 */
public class NoticeCenterDetailActivityActivity extends MyBaseActivity<NoticeCenterDetailActivityPresenter> implements NoticeCenterDetailActivityContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the notice's own title; tvTitle is the screen's bar title.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's Dagger component with this activity as the contract's View and
        // injects its fields.
        DaggerNoticeCenterDetailActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_center_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks "isInitBar" false on this intent, then sets dark status-bar icons with a 0.2f
        // alpha fallback for devices that cannot draw them.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.account_notice_detail));
        Map<String, String> map = new HashMap<>();
        // A missing "id" extra puts null into the map as the id.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getNoticeInfo(map);
    }

    @Override
    public void getNoticeInfoShow(ResponseBody responseBody) {
        try {
            JSONObject object = new JSONObject(responseBody.string());
            // optInt returns 0 when errorCode is missing or not a number, so such a reply takes
            // the success branch.
            if (object.optInt("errorCode") == 0) {
                // optString returns an empty string for a missing field, so an absent title, time
                // or content shows as blank.
                JSONObject data = object.optJSONObject("data");
                tvName.setText(data.optString("title"));
                tvTime.setText(data.optString("add_time"));
                tvContent.setText(data.optString("content"));
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Applies the status-bar setup again on every return to the front.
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
        // A null message throws here; otherwise it is shown as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws here before reaching ArmsUtils.startActivity.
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
        // Binding needs the content view in place, hence after super.onCreate.
        ButterKnife.bind(this);
    }
}
