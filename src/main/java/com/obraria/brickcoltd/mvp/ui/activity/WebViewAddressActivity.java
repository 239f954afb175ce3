/*
 * getDefault carries the pay url and the order id in an intent; initData keeps the id, shows the
 * fixed pay title and loads the url in a WebView whose http and https links stay inside while
 * other schemes go to outside apps. A progress bar follows loading. The title-bar back and the
 * system back, once web history runs out, both leave through close, so the order screen opens
 * whether or not the payment was finished.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.view.RxToast;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerWebViewAddressComponent;
import com.obraria.brickcoltd.mvp.contract.WebViewAddressContract;
import com.obraria.brickcoltd.mvp.presenter.WebViewAddressPresenter;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;

/**
 * The page that pays the fee for changing a shipped order's address. It never reports back; when
 * the user leaves it, the order (extra "oid") opens afresh, showing whether the change is paid.
 */
public class WebViewAddressActivity extends MyBaseActivity<WebViewAddressPresenter> implements WebViewAddressContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.web_view)
    WebView webView;

    /** The order whose address change is paid here. */
    private String oid;

    public static void getDefault(Context context, String url, String oid) {
        Intent intent = new Intent(context, WebViewAddressActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("oid", oid);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no current task to put it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWebViewAddressComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        // The title is fixed; unlike WebViewActivity, no onReceivedTitle handler replaces it with
        // the page's own.
        tvTitle.setText(getString(R.string.web_pay_title));
        // The title-bar back ignores web history and goes straight to the order.
        ivBack.setOnClickListener(v -> close());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared width, then zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // True means the address was handed to another app and the WebView does not load
                // it.
                return openOutside(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbWeb.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Moves the bar while onPageStarted and onPageFinished show and hide it.
                pbWeb.setProgress(newProgress);
            }

        });
        String url = intent.getStringExtra("url");
        // With no url the page stays blank, but both back buttons still lead to the order.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Links of other schemes (a pay app, tel:, ...) go to the app that handles them; with none
     * installed the user is told so and the page stays.
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        // Web addresses return false so the WebView loads them in place.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            RxToast.showToast(getString(R.string.web_app_not_installed));
        }
        // True in both branches, so the WebView never tries to load a scheme it cannot show.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first; only at its start does back go to the order.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    /** Leaves the page for the order, which is read again (an order screen below is replaced). */
    private void close() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("oid", oid);
        // With FLAG_ACTIVITY_CLEAR_TOP, if an OrderDetailActivity is already in the task,
        // everything above it, this page included, is removed instead of a second copy being
        // stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish still matters when no order screen lies below, because CLEAR_TOP then has nothing
        // to clear.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops any load in progress and releases the WebView before the activity is torn down.
        if (webView != null) {
            webView.stopLoading();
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
    public void showMessage(String message) {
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
