/*
 * Shows one event's name and coordinates and opens a map app on request. setupActivityComponent
 * builds the Dagger component and injects the presenter. initView returns the layout, and initData
 * then reads the extras, fills the views and wires the back and navigation buttons. The contract
 * methods pass messages to a snackbar and intents to ArmsUtils, and killMyself closes the screen.
 */
package com.obraria.brickcoltd.mvp.ui.sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerSignUpMapComponent;
import com.obraria.brickcoltd.mvp.contract.SignUpMapContract;
import com.obraria.brickcoltd.mvp.presenter.SignUpMapPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

/**
 * Where an offline event takes place: the "name", "lat" and "lon" extras; navigation hands the
 * place to a map app as a geo: link.
 */
public class SignUpMapActivity extends MyBaseActivity<SignUpMapPresenter> implements SignUpMapContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_navigation)
    TextView tvNavigation;
    /**
     * The coordinates default to 0 when their extras are missing, which puts the place at 0, 0.
     */
    private double lat;
    private double lon;
    private String name;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSignUpMapComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sign_up_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on this activity's own intent, then sets up the status bar here
        // with dark icons at 0.2 alpha.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.activity_detail));
        lat = getIntent().getDoubleExtra("lat", 0);
        lon = getIntent().getDoubleExtra("lon", 0);
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        // The address line shows the raw coordinates; for example, lat 31.2 and lon 121.5 show as
        // "31.2, 121.5".
        tvAddress.setText(lat + ", " + lon);
        ivBack.setOnClickListener(v -> finish());
        tvNavigation.setOnClickListener(v -> {
            // For name "Hall A" at 31.2, 121.5 this builds geo:31.2,121.5?q=31.2,121.5(Hall%20A).
            // Uri.encode escapes spaces and brackets inside the name so that they cannot end the
            // label early.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon
                    + "?q=" + lat + "," + lon + "(" + Uri.encode(name) + ")"));
            // resolveActivity returns null when no installed app handles the geo: intent; checking
            // it first stops startActivity from throwing ActivityNotFoundException and shows a
            // toast instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                RxToast.showToast(getResources().getString(R.string.no_map_app));
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Throws on a null intent before it is handed to ArmsUtils.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
