/*
 * Screen that lists new goods. After Dagger injection has set mPresenter, initData styles the
 * status bar, sets the title and asks the presenter for the list, passing the stored user id. The
 * presenter returns the raw response through getIndexNewTjGoodsListShow. That method parses the
 * JSON, binds it to a fresh adapter and sets up row clicks that open the goods detail page.
 * mPresenter must be injected before initData runs, because getData uses it straight away.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerNewGoodsListComponent;
import com.obraria.brickcoltd.mvp.contract.NewGoodsListContract;
import com.obraria.brickcoltd.mvp.presenter.NewGoodsListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.MineAdapter;
import com.obraria.brickcoltd.mvp.ui.fragment.NewGoodsAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:新品展示页
 *
 */
public class NewGoodsListActivity extends MyBaseActivity<NewGoodsListPresenter> implements NewGoodsListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_new)
    ListViewChangeView lvNew;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerNewGoodsListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on this activity's own intent before the status bar is set to
        // dark text with ImmersionBar.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.xinpin));
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The user id is read from shared preferences under the key "user_id" and sent as the only
        // request parameter.
        params.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getIndexNewTjGoodsList(params);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status-bar setup on each resume, so the dark-text style comes back when the
        // user returns to this screen.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_goods_list;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Throws on a null message instead of showing an empty snackbar.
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
    public void getIndexNewTjGoodsListShow(ResponseBody responseBody) {
        try {
            // The body is read in full here; an OkHttp body can only be consumed once.
            String json = responseBody.string();
            JSONObject object = new JSONObject(json);
            // optInt returns 0 when errorCode is absent or not numeric, so a reply with no code at
            // all takes the success branch.
            int code = object.optInt("errorCode");
            if (code == 0) {
                JSONArray jsonArray = object.optJSONArray("data");
                // Each response builds a new adapter, which replaces whatever list was shown
                // before.
                NewGoodsAdapter adapter = new NewGoodsAdapter(this, jsonArray);
                lvNew.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvNew.invalidate();
                // The listener captures jsonArray, so a clicked position indexes the same array
                // the adapter is showing; position 2 opens the detail page for the third item's
                // id.
                adapter.setOnClickListener(new MineAdapter.OnClickListener() {
                    @Override
                    public void itemClick(int position) {
                        JSONObject object = jsonArray.optJSONObject(position);
                        String goodsID = object.optString("id");
                        GoodsDetailActivity.getDef(NewGoodsListActivity.this,goodsID);
                    }
                });
            } else {
                // A non-zero code shows the server's errorInfo text as a toast and leaves the list
                // unchanged.
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            // Read and parse failures are only logged, so the screen stays as it was with no
            // message to the user.
            e.printStackTrace();
        }
    }
}
