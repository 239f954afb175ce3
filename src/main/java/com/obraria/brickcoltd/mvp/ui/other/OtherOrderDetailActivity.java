/*
 * Shows one after-sales order's platform, order number and an optional image. All three come from
 * string extras that the static getDef launcher puts on the Intent. initData copies these extras
 * into fields and fills the text views. It then either hides the image row, when there is no URL,
 * or loads the image and opens a one-item gallery when it is tapped. Dark status-bar text is set
 * up in initData and again on every onResume.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.luck.picture.lib.entity.LocalMedia;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOtherOrderDetailComponent;
import com.obraria.brickcoltd.mvp.contract.OtherOrderDetailContract;
import com.obraria.brickcoltd.mvp.presenter.OtherOrderDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherOrderDetailActivity extends MyBaseActivity<OtherOrderDetailPresenter> implements OtherOrderDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plafom)
    TextView tvPlafom;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Filled once in initData from the Intent extras. imgUrl may be null or empty, and in either
     * case the image row is hidden.
     */
    private String platform, orderNum, imgUrl;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // presenter into this activity.
        DaggerOtherOrderDetailComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * These extra keys must match the getStringExtra keys in initData. A mismatched key reads back
     * as null, which shows empty text and hides the image.
     */
    public static void getDef(Context context, String platform, String orderNum, String imgUrl) {
        Intent intent = new Intent();
        intent.setClass(context, OtherOrderDetailActivity.class);
        intent.putExtra("platform", platform);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_other_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks isInitBar false on the activity's own Intent, then applies ImmersionBar so the
        // status-bar text is dark.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色，不写默认为亮色
                .init();
        tvTitle.setText(getResources().getString(R.string.order_detail));
        platform = getIntent().getStringExtra("platform");
        orderNum = getIntent().getStringExtra("orderNum");
        imgUrl = getIntent().getStringExtra("imgUrl");
        tvNum.setText(orderNum);
        tvPlafom.setText(platform);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty URL both
        // hide the row.
        if (TextUtils.isEmpty(imgUrl)) {
            llImg.setVisibility(View.GONE);
        } else {
            llImg.setVisibility(View.VISIBLE);
            // Loads the remote image through GlideWithLineUtils using this screen's fixed styling
            // arguments.
            GlideWithLineUtils.setImageWithLine(this, ivImg, imgUrl, 0.50f, 8, R.color.transparent);
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gallery expects a list of LocalMedia, so it gets a one-entry list whose
                    // path is the remote URL, opened at index 0.
                    List<LocalMedia> list = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imgUrl);
                    list.add(localMedia);
                    PictureGalleryActivity.getDef(OtherOrderDetailActivity.this, 0, list);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the same status-bar setup on every resume, so the dark text is applied again after
        // returning from the gallery.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)   //状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Rejects a null message before showing it in a snackbar.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's layout.
        ButterKnife.bind(this);
    }
}
