/*
 * Dagger injects the presenter, then initData reads the two extras, sets the title, wires the back
 * and share buttons and loads the page in a WebView that keeps followed links inside itself; the
 * View callbacks only show a snackbar, start an activity or finish.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerWebShareComponent;
import com.obraria.brickcoltd.mvp.contract.WebShareContract;
import com.obraria.brickcoltd.mvp.presenter.WebSharePresenter;
import com.obraria.brickcoltd.utils.ShareUtils;

/**
 * A web page (extras "url" and "title") that the user can share to a WeChat chat.
 */
public class WebShareActivity extends MyBaseActivity<WebSharePresenter> implements WebShareContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWebShareComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web_share;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Either extra may be null: a null title leaves the title bar blank and a null url loads
        // nothing, though the share button still passes both values on.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        ivBack.setOnClickListener(v -> finish());
        // The lambda captures url and title as read here, so the shared link is always the
        // starting address, not a page the user later navigated to inside the WebView.
        ivShare.setOnClickListener(v -> ShareUtils.weChatShare(WebShareActivity.this, "YOUR_WECHAT_APP_ID", url, title, "", "", true));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links the page follows load in this WebView rather than
        // being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Fails at once on a null message instead of showing an empty snackbar.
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
}
