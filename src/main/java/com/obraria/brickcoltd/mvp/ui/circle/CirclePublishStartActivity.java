/*
 * Lets the user pick a circle article type before writing a post. On setup it reads channelId from
 * the launching intent and asks the injected presenter for the type list. The presenter answers
 * through getCircleArticleTypeShow, which parses the response, fills the list through a
 * CirclePublishStartAdapter and wires its row clicks. Picking a type starts CirclePublishActivity
 * with the channel id plus the type's id, name and character limit. The presenter must be injected
 * through setupActivityComponent before initData calls getData.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCirclePublishStartComponent;
import com.obraria.brickcoltd.mvp.contract.CirclePublishStartContract;
import com.obraria.brickcoltd.mvp.presenter.CirclePublishStartPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CirclePublishActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePublishStartActivity extends MyBaseActivity<CirclePublishStartPresenter> implements CirclePublishStartContract.View {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;

    /**
     * Taken from the launching intent and forwarded unchanged to the publish screen; it is null if
     * the extra was absent.
     */
    private String channelId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view and injects the
        // presenter that getData calls.
        DaggerCirclePublishStartComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on this activity's own intent, then applies the status bar
        // styling here with dark status-bar text.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.circle_publish_msg));
        channelId = getIntent().getStringExtra("channelId");
        // Only sends the request; the list is filled later in getCircleArticleTypeShow.
        getData();
        // The close icon finishes just this screen.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RxActivityTool.addActivity(this);
    }

    @Override
    protected void onResume() {
        // Reapplies the same status bar setup each time the screen returns to the foreground, for
        // example after the publish screen closes.
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void getData() {
        // The request carries no parameters; the map is sent empty.
        HashMap<String, String> mAllParamsMap = new HashMap<>();
        mPresenter.getCircleArticleType(mAllParamsMap);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_publish_start;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // A null intent throws here before any navigation is tried.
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
        ButterKnife.bind(this);
    }

    @Override
    public void getCircleArticleTypeShow(ResponseBody responseBody) {
        try {
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray array = jsonObject.optJSONObject("data").optJSONArray("type_list");
                // A new adapter is built for each response, replacing whatever list was shown
                // before.
                CirclePublishStartAdapter adapter = new CirclePublishStartAdapter(this, array);
                lvOrder.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvOrder.invalidate();
                // The clicked position indexes the same type_list array that feeds the adapter, so
                // row and extras always refer to the same type.
                adapter.setOnClickListener(new CirclePublishStartAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent();
                        intent.setClass(CirclePublishStartActivity.this, CirclePublishActivity.class);
                        intent.putExtra("channelId", channelId);
                        intent.putExtra("typeId", array.optJSONObject(position).optString("id"));
                        intent.putExtra("title", array.optJSONObject(position).optString("type_name"));
                        // add_max_char_count is sent as an int extra, and optInt yields 0 when the
                        // key is missing.
                        intent.putExtra("count", array.optJSONObject(position).optInt("add_max_char_count"));
                        startActivity(intent);
                    }
                });
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            RxToast.showToast("Could not load the list, please try again");
        }
    }
}
