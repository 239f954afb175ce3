/*
 * Shows a list of records for one id. getDef starts the screen with that id as an extra, initData
 * reads it back and asks the presenter for the list with the id under the key ccl_id. The JSON
 * response passed to getCclIsOkPrizeListShow is then parsed and handed to a DrawRecordAdapter on
 * lvData. The id and the parsed array are kept in fields shared by these steps.
 */
package com.obraria.brickcoltd.mvp.ui.draw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerDrawRecordComponent;
import com.obraria.brickcoltd.mvp.contract.DrawRecordContract;
import com.obraria.brickcoltd.mvp.presenter.DrawRecordPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawRecordActivity extends MyBaseActivity<DrawRecordPresenter> implements DrawRecordContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListViewChangeView lvData;

    /**
     * Read from the "id" extra in initData; if the screen was started without it, this is null and
     * the request map holds null under ccl_id.
     */
    private String id;
    private JSONArray array;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDrawRecordComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    public static void getDef(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, DrawRecordActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_draw_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores isInitBar=false on the activity's own intent, then turns on dark status-bar text,
        // with 0.2f as the status-bar alpha where dark text is not supported.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        id = getIntent().getStringExtra("id");
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on each resume so the dark status-bar text is applied again after returning
        // from another screen.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void getData() {
        Map<String, String> login = new HashMap<>();
        login.put("ccl_id", id);
        mPresenter.getCclIsOkPrizeList(login);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws NullPointerException here rather than reaching the snackbar.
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
        // Binds the @BindView fields after super.onCreate; the layout must be in place by then, or
        // ButterKnife throws for the missing views.
        ButterKnife.bind(this);
    }

    @Override
    public void getCclIsOkPrizeListShow(ResponseBody data) {
        try {
            // string() reads the whole body at once, and a response body can be read this way only
            // once.
            String json = data.string();
            JSONObject object = new JSONObject(json);

            // optInt returns 0 when errorCode is absent, so a reply without it takes the success
            // branch.
            int errorCode = object.optInt("errorCode");
            if (errorCode == 0) {
                JSONObject object1 = object.optJSONObject("data");
                // For a reply such as {"errorCode":0,"data":{"dataList":[...]}}, the array is
                // dataList, and a fresh adapter replaces any earlier one.
                array = object1.optJSONArray("dataList");
                DrawRecordAdapter adapter = new DrawRecordAdapter(this,array);
                lvData.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvData.invalidate();
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            RxToast.showToast("Failed to load records");
        }
    }
}
