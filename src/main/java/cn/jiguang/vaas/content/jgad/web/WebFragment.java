/*
 * newInstance stores the URL and title in the fragment arguments. onCreateView builds a new web
 * view each time the view is created, wires the title callback and the JS bridge, then loads the
 * URL. onDestroyView destroys that web view and drops the reference. From then on getWebView
 * returns null and goBack returns false until the view is created again.
 */
package cn.jiguang.vaas.content.jgad.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jiguang.vaas.content.uibase.ui.widget.VideoEnabledWebView;

/**
 * An ad landing page: loads the URL in a video-enabled web view with the JsBridge as the page's
 * "JGAdBridge" object, and tells its title listener the page title.
 */
public class WebFragment extends Fragment {

    public interface TitleListener {
        void onTitleReceived(String title);
    }

    private VideoEnabledWebView webView;
    private TitleListener titleListener;

    public static WebFragment newInstance(String url, String title) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is read when a title arrives, so it may be set before or after the view exists.
     */
    public void setTitleListener(TitleListener listener) {
        this.titleListener = listener;
    }

    /**
     * This is null before onCreateView and after onDestroyView.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Goes back in the page history; false when there is none.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new VideoEnabledWebView(inflater.getContext());
        // With a WebViewClient set, link navigations load inside this web view rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleListener != null) {
                    titleListener.onTitleReceived(title);
                }
            }
        });
        // The provider looks up the activity at call time, so the bridge follows the fragment's
        // current host and gets null while the fragment is detached.
        webView.addJavascriptInterface(new JsBridge(new JsBridge.ActivityProvider() {
            @Override
            public Activity getActivity() {
                return WebFragment.this.getActivity();
            }
        }, webView), "JGAdBridge");
        // Missing arguments or a missing URL leave the page blank.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
