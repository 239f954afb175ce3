/*
 * Shows the signed-in user's blacklist and lets them remove entries from it. initData calls
 * getData, which asks the presenter for the list keyed by the user_id stored in shared
 * preferences. The presenter hands the raw reply to getBlacklistShow, which binds it to a new
 * adapter. Tapping a row opens dialogShow, its confirm button calls removeUser, and
 * deleteBlackUserShow calls getData again on success, so the list is always redrawn from the
 * server rather than edited in place.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleBlackListComponent;
import com.obraria.brickcoltd.mvp.contract.CircleBlackListContract;
import com.obraria.brickcoltd.mvp.presenter.CircleBlackListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.weight.MyDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单 页面
 */
public class CircleBlackListActivity extends MyBaseActivity<CircleBlackListPresenter> implements CircleBlackListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.lv_data)
    ListViewChangeView lvData;
    /**
     * Rebuilt on every successful list load and wraps the array from that reply; the earlier
     * instance is discarded.
     */
    private CircleBlackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The component's inject call fills mPresenter, which getData and removeUser both use.
        DaggerCircleBlackListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id that the base class inflates for this screen.
        return R.layout.activity_circle_black_list; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.circle_lahei_list));
        // The extra is written onto this activity's own intent. The 0.2f is ImmersionBar's status
        // bar alpha, used where dark status bar icons are not supported.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init(); //初始化，默认透明状态栏和黑色导航栏
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status bar setup so the dark-icon style is applied again each time the
        // screen comes back to the front.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init(); //初始化，默认透明状态栏和黑色导航栏
    }

    /**
     * The reply arrives in getBlacklistShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getBlacklistUser(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // checkNotNull throws on a null message before any snackbar is shown.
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

    /**
     * Sends both the current user and the blacklisted user's id; the reply arrives in
     * deleteBlackUserShow.
     */
    private void removeUser(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("blacklist_user_id", userId);
        mPresenter.deleteBlackUser(map);
    }

    /**
     * The dialog is not cancelable, so it closes only through one of its two buttons. Only the
     * positive button triggers a removal.
     */
    private void dialogShow(String userId) {
        String title = getResources().getString(R.string.circle_yichu_heimingdan);
        new MyDialog(this)
                .setCancelable(false)
                .setMessage(title)
                .setMessageColor(R.color.color_text_9)
                .setTitle(getResources().getString(R.string.kind_reminder))
                .setTitleStyleBold()
                .setTitleColor(R.color.color_text_3)
                .setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // userId is the value captured from dialogShow's parameter for the tapped
                        // row.
                        removeUser(userId);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButtonColor(R.color.white)
                .setPositiveButtonBackGround(R.drawable.shape_theme_bottom_button_white)
                .builder()
                .show();
    }

    @Override
    public void getBlacklistShow(ResponseBody responseBody) {
        try {
            // An OkHttp body can be read only once, so the text is kept in a local before parsing.
            String responseData = responseBody.string();
            JSONObject jsonObject = new JSONObject(responseData);
            // optInt returns 0 when "errorCode" is absent, so a reply without that key takes the
            // success branch.
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                // optJSONArray gives null when "data" is missing or is not an array.
                JSONArray array = jsonObject.optJSONArray("data");
                adapter = new CircleBlackAdapter(this, array);
                lvData.setAdapter(adapter);
                adapter.notifyDataSetInvalidated();
                lvData.invalidate();
                adapter.setOnClickListener(new CircleBlackAdapter.OnClickListener() {
                    @Override
                    public void itemClick(int position) {
                        // Positions map straight onto the same array given to the adapter. Tapping
                        // the third row, for example, reads array[2].blacklist_user_id.
                        dialogShow(array.optJSONObject(position).optString("blacklist_user_id"));
                    }
                });
            } else {
                // optString gives an empty string when "errorInfo" is missing.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            // Read and parse errors are only logged, and the list keeps showing whatever it showed
            // before.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteBlackUserShow(ResponseBody responseBody) {
        try {
            String responseData = responseBody.string();
            JSONObject jsonObject = new JSONObject(responseData);
            // The server's errorInfo is toasted whether or not the removal succeeded.
            RxToast.showToast(jsonObject.optString("errorInfo"));
            int errorCode = jsonObject.optInt("errorCode");
            if (errorCode == 0) {
                // On success the whole list is fetched again instead of dropping the row locally.
                getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
