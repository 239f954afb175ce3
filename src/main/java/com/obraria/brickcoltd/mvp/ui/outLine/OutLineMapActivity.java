/*
 * Shows one pickup store from a JSON string passed in the "shopInfo" intent extra. The name and
 * address are set once in initData. The navigation button rebuilds a geo: URI from the stored
 * latitude, longitude and name on each tap and sends it as an ACTION_VIEW intent. It only starts
 * that intent if some installed app can handle it, otherwise it shows a toast.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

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
import com.obraria.brickcoltd.di.component.DaggerOutLineMapComponent;
import com.obraria.brickcoltd.mvp.contract.OutLineMapContract;
import com.obraria.brickcoltd.mvp.presenter.OutLineMapPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the pickup store is: the "shopInfo" extra (the store's JSON) gives its name, address and
 * coordinates; navigation hands the place to a map app as a geo: link.
 */
public class OutLineMapActivity extends MyBaseActivity<OutLineMapPresenter> implements OutLineMapContract.View {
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
     * Starts as an empty object so the optString reads below return empty strings when the extra
     * is missing or can't be parsed.
     */
    private JSONObject shopInfo = new JSONObject();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOutLineMapComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_out_line_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.shop_info));
        try {
            // A missing extra passes null into the JSONObject constructor; both that failure and
            // malformed JSON are caught, and shopInfo keeps its empty default.
            shopInfo = new JSONObject(getIntent().getStringExtra("shopInfo"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        tvName.setText(shopInfo.optString("name"));
        tvAddress.setText(shopInfo.optString("shop_address"));
        ivBack.setOnClickListener(v -> finish());
        tvNavigation.setOnClickListener(v -> {
            String lat = shopInfo.optString("latitude");
            String lon = shopInfo.optString("longitude");
            // With latitude "1.5", longitude "2.5" and name "A B", the URI is
            // geo:1.5,2.5?q=1.5,2.5(A%20B). The name is encoded so spaces or parentheses in it
            // can't break the label part.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon
                    + "?q=" + lat + "," + lon + "(" + Uri.encode(shopInfo.optString("name")) + ")"));
            // resolveActivity returns null when no installed activity accepts the intent, so
            // startActivity is never called with nothing to receive it.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                RxToast.showToast(getResources().getString(R.string.no_map_app));
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // Throws at once on a null message instead of passing it to the snackbar.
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
