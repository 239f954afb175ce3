/*
 * Shows the free-draw rules screen: on startup it asks the presenter for the rule info and renders
 * the reply's title and HTML content. Dagger injects the presenter through setupActivityComponent,
 * ButterKnife binds the three views in onCreate, and initData then triggers the request. The
 * presenter hands the raw response body back through getZeroPrizeRuleInfoShow. Dark status-bar
 * text is applied both at startup and on every resume.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerFreeDrawRoleComponent;
import com.obraria.brickcoltd.mvp.contract.FreeDrawRoleContract;
import com.obraria.brickcoltd.mvp.presenter.FreeDrawRolePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view side of the free-draw rule contract; the presenter calls back into the methods here.
 */
public class FreeDrawRoleActivity extends MyBaseActivity<FreeDrawRolePresenter> implements FreeDrawRoleContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Returns only the layout id; it does not inflate any views itself.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_free_draw_role;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFreeDrawRoleComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    /**
     * Opens this screen from any Context with no extras; nothing here adds a new-task flag.
     */
    public static void getDef(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FreeDrawRoleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Puts isInitBar=false on the launching intent, then applies dark status-bar text at 0.2
        // alpha.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map; the reply arrives asynchronously in
        // getZeroPrizeRuleInfoShow.
        mPresenter.getZeroPrizeRuleInfo(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the same flag and status-bar styling on every resume, not only at creation.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Loading callbacks do nothing, so no progress indicator appears while the rules load.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields once super.onCreate has run; they are null until this line.
        ButterKnife.bind(this);
    }

    @Override
    public void getZeroPrizeRuleInfoShow(ResponseBody body) {
        try {
            // string() reads the entire body, which can be consumed only once.
            String string = body.string();
            JSONObject jsonObject = new JSONObject(string);
            // optInt yields 0 for a missing key, so a reply without errorCode is treated like
            // {"errorCode":0} and takes the success branch.
            if (0 == jsonObject.optInt("errorCode")) {
                JSONObject data = jsonObject.optJSONObject("data");
                tvTitle.setText(data.optString("title"));
                // Html.fromHtml turns the HTML content into styled text before display.
                tvContent.setText(Html.fromHtml(data.optString("content")));
            } else {
                // Error replies surface only as a toast; optString gives "" if errorInfo is
                // absent.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
