/*
 * Lists the current user's sign-up records. initData turns off both gestures of the refresh layout
 * and requests the list once through the presenter, sending the stored user_id.
 * getUserActivityListShow parses the reply into array and either binds it to a new
 * SignUpListAdapter or shows the empty placeholder. Tapping a row opens SignUpDetailActivity with
 * that entry's id, looked up in the same array the adapter was built from.
 */
package com.obraria.brickcoltd.mvp.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerSignUpListComponent;
import com.obraria.brickcoltd.mvp.contract.SignUpListContract;
import com.obraria.brickcoltd.mvp.presenter.SignUpListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpListActivity extends MyBaseActivity<SignUpListPresenter> implements SignUpListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    /**
     * Replaced with a new adapter on every non-empty successful reply, rather than being updated
     * in place.
     */
    private SignUpListAdapter adapter;
    /**
     * Entries from the last successful reply. The row click looks positions up here, so it must be
     * the same array the adapter shows.
     */
    private JSONArray array = new JSONArray();

    /**
     * Injects mPresenter through the component; getData calls it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSignUpListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.activity_sign_list));
        // Pull-to-refresh and load-more are both off, and getData is called only here, so the list
        // loads once per creation of the screen.
        smart.setEnableLoadMore(false);
        smart.setEnableRefresh(false);
        getData();
    }

    /**
     * Sets the status bar again on each return, for example from the detail screen. The list
     * itself is not reloaded here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The request carries only the stored user_id. The presenter answers through
     * getUserActivityListShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(SignUpListActivity.this, "user_id"));
        mPresenter.getUserActivityList(map);
    }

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
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sign_up_list;
    }

    /**
     * A missing errorCode reads as 0 and takes the success path. Other codes toast errorInfo and
     * leave the current list in place. Read or parse failures happen before array is replaced and
     * are only printed.
     */
    @Override
    public void getUserActivityListShow(ResponseBody t) {
        try {
            String string = t.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONArray data = jsonObject.optJSONArray("data");
                array = data != null ? data : new JSONArray();
                // Non-empty data shows the list and hides the placeholder; empty data does the
                // reverse.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    adapter = new SignUpListAdapter(SignUpListActivity.this, array);
                    lvOrder.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvOrder.invalidate();
                    // The callback receives a row position and maps it to that entry's id, passed
                    // as the "id" extra that SignUpDetailActivity reads.
                    adapter.setOnClickListener(new SignUpListAdapter.OnClickListener() {
                        @Override
                        public void onClick(int position) {
                            Intent intent = new Intent();
                            intent.setClass(SignUpListActivity.this, SignUpDetailActivity.class);
                            intent.putExtra("id", array.optJSONObject(position).optString("id"));
                            startActivity(intent);
                        }
                    });
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
