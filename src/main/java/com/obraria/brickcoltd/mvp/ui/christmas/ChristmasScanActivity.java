/*
 * Opens the zxing scanner as soon as initData runs and waits for its answer in onActivityResult. A
 * decoded code starts the result screen. Either way the activity then finishes, so once the
 * scanner returns, only the result screen can remain of the two.
 */
package com.obraria.brickcoltd.mvp.ui.christmas;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerChristmasScanComponent;
import com.obraria.brickcoltd.mvp.contract.ChristmasScanContract;
import com.obraria.brickcoltd.mvp.presenter.ChristmasScanPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

/**
 * Offline-event redemption scan: staff scan a user's event code with the zxing scanner and the
 * code goes to ChristmasScanReslutActivity as "result"; leaving the scanner without a code closes
 * this screen.
 */
public class ChristmasScanActivity extends MyBaseActivity<ChristmasScanPresenter> implements ChristmasScanContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Builds this screen's Dagger component from the app component and this view, then injects the
     * presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerChristmasScanComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_christmas_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.christmas_scan));
        ivBack.setOnClickListener(v -> finish());
        // Sets the prompt text from scan_event_code_tip, turns off the beep and locks the
        // orientation while scanning. The scanner is started for a result, so its answer comes
        // back to onActivityResult.
        new IntentIntegrator(this)
                .setPrompt(getResources().getString(R.string.scan_event_code_tip))
                .setBeepEnabled(false)
                .setOrientationLocked(true)
                .initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for any request code that is not the scanner's, so
        // other results are left alone here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled. No result screen opens, but the activity
            // still finishes below.
            if (result.getContents() != null) {
                Intent intent = new Intent();
                intent.setClass(this, ChristmasScanReslutActivity.class);
                intent.putExtra("result", result.getContents());
                startActivity(intent);
            }
            // Finishing here keeps this screen off the back stack, so leaving the result screen
            // does not reopen an empty scan page.
            finish();
        }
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
