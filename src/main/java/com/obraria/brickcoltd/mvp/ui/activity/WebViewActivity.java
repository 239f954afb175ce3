/*
 * Static launchers pack url, title and the title-bar flag into an intent, plus the order id, the
 * ccl flag and deliveryGoodsType for pay pages; initData reads them back into fields, sets up the
 * title bar and configures the WebView. Navigation stays in the WebView for http and https and
 * goes to other apps for any other scheme, while a progress bar follows loading. The title-bar
 * back button, and the system back once web history is used up, both go through close, so leaving
 * a pay page that way always ends at a result screen.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.view.RxToast;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerWebViewComponent;
import com.obraria.brickcoltd.mvp.contract.WebViewContract;
import com.obraria.brickcoltd.mvp.presenter.WebViewPresenter;
import com.obraria.brickcoltd.mvp.ui.chou.ChouOrderDetaailActivity;

/**
 * Shows a web page: agreements and activity links (getDefaultJust*), or the H5 pay page of an order
 * (getDefault). A pay page never reports back; when the user leaves it, the pay result screen (the
 * draw order for ccl orders) opens and reads the order's state from the server.
 */
public class WebViewActivity extends MyBaseActivity<WebViewPresenter> implements WebViewContract.View {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.web_view)
    WebView webView;

    /** The order paid on this page; empty for plain pages. */
    private String oid;
    /**
     * Read from the extra of the same name; false by default, which is what the three-argument
     * getDefault passes.
     */
    private boolean isCcl;
    /**
     * Passed on to the result screen unchanged; 0 when the launcher did not give one.
     */
    private int deliveryGoodsType;
    /** A fixed title; when empty the page's own title is shown. */
    private String title;

    /** Opens the H5 pay page of an order. */
    public static void getDefault(Context context, String url, String oid) {
        // Defaults to a non-ccl order with deliveryGoodsType 0, so leaving the page opens
        // PayResultActivity.
        getDefault(context, url, oid, false, 0);
    }

    /** Opens the H5 pay page of an order; isCcl and deliveryGoodsType choose the result screen. */
    public static void getDefault(Context context, String url, String oid, boolean isCcl, int deliveryGoodsType) {
        // The title is left empty so that initData puts the pay title in its place; the title bar
        // is always shown.
        Intent intent = intent(context, url, "", true);
        intent.putExtra("oid", oid);
        intent.putExtra("isCcl", isCcl);
        intent.putExtra("deliveryGoodsType", deliveryGoodsType);
        context.startActivity(intent);
    }

    public static void getDefaultJust(Context context, String url) {
        // An empty title lets onReceivedTitle show the page's own title.
        getDefaultJust(context, url, "");
    }

    public static void getDefaultJust(Context context, String url, String title) {
        context.startActivity(intent(context, url, title, true));
    }

    /** isShowTitle false hides the title bar (pages with a header of their own). */
    public static void getDefaultJustShowTitle(Context context, String url, String title, boolean isShowTitle) {
        context.startActivity(intent(context, url, title, isShowTitle));
    }

    private static Intent intent(Context context, String url, String title, boolean isShowTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowTitle", isShowTitle);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK because there is no current task to put it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWebViewComponent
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
        isCcl = intent.getBooleanExtra("isCcl", false);
        deliveryGoodsType = intent.getIntExtra("deliveryGoodsType", 0);
        title = intent.getStringExtra("title");
        // A pay page launched without a title gets the fixed pay title, which also stops
        // onReceivedTitle from replacing it; pages without an order keep the empty title and so
        // follow the page's own.
        if (!TextUtils.isEmpty(oid) && TextUtils.isEmpty(title)) {
            title = getString(R.string.web_pay_title);
        }
        tvTitle.setText(title);
        // Shown by default when the extra is absent.
        llTitle.setVisibility(intent.getBooleanExtra("isShowTitle", true) ? View.VISIBLE : View.GONE);
        // The title-bar back leaves at once and skips web history, unlike the system back in
        // onBackPressed.
        ivBack.setOnClickListener(v -> close());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays pages out at their declared width, then zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the address itself.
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
                pbWeb.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Reads the field, so the check sees the title as fixed in initData, the pay title
                // included.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        String url = intent.getStringExtra("url");
        // With no url the WebView stays blank, but the title bar and the back buttons still work.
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
        // True whether or not an app was found, so the WebView never tries to load a scheme it
        // cannot show.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history first; only at its start does back leave through close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    /** Leaves the page; a pay page goes on to the result of the order. */
    private void close() {
        // Plain pages with an empty or null oid just finish; a pay page starts its result screen
        // before finish so that screen takes this page's place.
        if (!TextUtils.isEmpty(oid)) {
            Intent intent = new Intent();
            if (isCcl) {
                intent.setClass(this, ChouOrderDetaailActivity.class);
                // isFromPay true and isFromOrder false are the flags this screen gets when it
                // opens after a payment.
                intent.putExtra("isFromPay", true);
                intent.putExtra("isFromOrder", false);
            } else {
                intent.setClass(this, PayResultActivity.class);
            }
            intent.putExtra("oid", oid);
            intent.putExtra("deliveryGoodsType", deliveryGoodsType);
            startActivity(intent);
        }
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
