/*
 * Opens the zxing scanner as soon as the screen is set up, so this activity mostly waits for the
 * scan result. onActivityResult reads the scanned text. If there is text, it starts
 * OutLineScanResultActivity with it, and in every scanner result it then finishes. The back button
 * and killMyself just close the screen.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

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
import com.obraria.brickcoltd.di.component.DaggerOutLineScanComponent;
import com.obraria.brickcoltd.mvp.contract.OutLineScanContract;
import com.obraria.brickcoltd.mvp.presenter.OutLineScanPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

/**
 * 线下扫码核销: the shop scans a customer's pickup code with the zxing scanner and the code goes
 * to OutLineScanResultActivity as "result"; leaving the scanner without a code closes this screen.
 */
public class OutLineScanActivity extends MyBaseActivity<OutLineScanPresenter> implements OutLineScanContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOutLineScanComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_out_line_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.scan_to_redeem));
        ivBack.setOnClickListener(v -> finish());
        // The scan starts as an activity for result, so the code comes back through
        // onActivityResult below; the beep is turned off and the orientation kept fixed while
        // scanning.
        new IntentIntegrator(this)
                .setPrompt(getResources().getString(R.string.scan_pick_code_tip))
                .setBeepEnabled(false)
                .setOrientationLocked(true)
                .initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for a request code that isn't the scanner's, and such
        // results are ignored here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A null content means the scanner closed without reading a code, so no result screen
            // is opened.
            if (result.getContents() != null) {
                Intent intent = new Intent();
                intent.setClass(this, OutLineScanResultActivity.class);
                intent.putExtra("result", result.getContents());
                startActivity(intent);
            }
            // Finishing in both cases takes this screen off the back stack; going back from the
            // result screen does not reopen an empty scanner page.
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
