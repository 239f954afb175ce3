/*
 * getDefault passes the pay url and the lottery id; initData sets dark status-bar text, the fixed
 * pay title and a WebView whose followed links all pass through openUrl. openUrl decides the flow:
 * an http(s) address containing pay/result ends the page, any other http(s) address loads in
 * place, and every other scheme is handed to an outside app. Leaving through either back button
 * only finishes, with no result screen.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerWebViewDrawComponent;
import com.obraria.brickcoltd.mvp.contract.WebViewDrawContract;
import com.obraria.brickcoltd.mvp.presenter.WebViewDrawPresenter;
import com.obraria.brickcoltd.weight.MyWebView;

/**
 * The H5 pay page of a lottery draw purchase. Wallet links (weixin://, alipays:// ...) go to the
 * wallet app; when the page reaches its pay result address the pay result screen opens with the
 * lottery id and this page closes.
 */
public class WebViewDrawActivity extends MyBaseActivity<WebViewDrawPresenter> implements WebViewDrawContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    MyWebView webView;

    /**
     * Both fields are read once in initData; cclId is later sent to the result screen under the
     * extra name oid.
     */
    private String url;
    private String cclId;

    /**
     * Opens the pay page url for the lottery cclId.
     */
    public static void getDefault(Context context, String url, String cclId) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewDrawActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cclId", cclId);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWebViewDrawComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_view_draw;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        // Dark status-bar text; 0.2f is the bar alpha the library falls back to where dark text
        // cannot be set.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        url = getIntent().getStringExtra("url");
        cclId = getIntent().getStringExtra("cclId");
        tvTitle.setText(getResources().getString(R.string.pay_now));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without opening the result screen and without stepping back through web
                // history.
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openUrl(url);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * True when the app handled the address itself (pay result or a wallet app), false when the
     * page loads it.
     */
    private boolean openUrl(String url) {
        if (url.startsWith("http")) {
            if (url.contains("pay/result")) {
                Intent intent = new Intent();
                intent.setClass(this, PayResultDrawActivity.class);
                // The result screen reads the lottery id under the extra oid.
                intent.putExtra("oid", cclId);
                startActivity(intent);
                finish();
                // True keeps the WebView from loading the result page, which is closing anyway.
                return true;
            }
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            RxToast.showToast(getResources().getString(R.string.pay_app_not_installed));
        }
        // True in both branches, so the WebView never tries to load a non-web scheme.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first; only at its start does back finish the page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity is torn down.
            webView.destroy();
        }
        super.onDestroy();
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
}
