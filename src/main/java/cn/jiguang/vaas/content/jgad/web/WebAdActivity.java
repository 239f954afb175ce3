/*
 * Activity that shows a web ad page. start() opens it with url and title extras, and onCreate
 * reads them, shows the title and places a WebFragment in R.id.content. Non-empty page titles
 * reported by the fragment replace the header text, and Back first tries to go back inside the web
 * view before closing.
 */
package cn.jiguang.vaas.content.jgad.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.ui.BaseActivity;

public class WebAdActivity extends BaseActivity {

    private String url;
    private String title;
    private TextView titleView;
    private WebFragment webFragment;


    private void setupCloseButton() {
        findViewById(R.id.icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An empty or null url starts nothing, so the activity always has a URL when opened through
     * this method.
     */
    public static void start(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            url  = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }
    }

    private void loadWebFragment() {

        webFragment = WebFragment.newInstance(url, title);
        // The listener writes to titleView, which onCreate sets before calling this method.
        webFragment.setTitleListener(new WebFragment.TitleListener() {
            @Override
            public void onTitleReceived(String pageTitle) {
                if (!TextUtils.isEmpty(pageTitle)){
                    titleView.setText(pageTitle);
                }
            }
        });

        // commitAllowingStateLoss lets the commit go ahead even after state is saved, at the cost
        // of the fragment state not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, webFragment).commitAllowingStateLoss();

    }

    @Override
    public void onBackPressed() {
        if(webFragment != null){
            if(webFragment.getWebView() != null){
                // goBack returning true means the web view went back a page, so the activity stays
                // open.
                if(webFragment.goBack())
                    return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_ub_activity_web_ad);
        titleView = findViewById(R.id.title);
        // Runs after setContentView and the titleView lookup, so the intent title can be shown at
        // once; a null intent leaves url and title null.
        readIntentExtras();
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        loadWebFragment();
        setupCloseButton();
    }
}
