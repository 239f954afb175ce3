/*
 * Shows the list of users that the server returns for one prize id. `getDef` starts the screen
 * with an "id" extra. `initData` reads that extra, and `getData` sends it with the stored user_id
 * to the presenter. The presenter's result arrives in `getZeroPrizeIsOkUserListShow`, which parses
 * the JSON body and does one of three things: fills `lvList` with a `PrizePeploListAdapter`, shows
 * the no-data layout, or toasts the server's error text. Status bar styling is applied both in
 * `initData` and again in every `onResume`.
 */
package com.obraria.brickcoltd.mvp.ui.freedraw;

import android.content.Context;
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
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerPrizePeploListComponent;
import com.obraria.brickcoltd.mvp.contract.PrizePeploListContract;
import com.obraria.brickcoltd.mvp.presenter.PrizePeploListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrizePeploListActivity extends MyBaseActivity<PrizePeploListPresenter> implements PrizePeploListContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list)
    ListViewChangeView lvList;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.sc)
    ScrollView sc;
   /**
    * Starts empty and is overwritten in `initData` from the intent extra. It becomes null if the
    * activity was started without an "id" extra, for example by a launch that did not go through
    * `getDef`.
    */
   private String id="";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component and injects this activity, which is what sets `mPresenter`.
        // `getData` dereferences `mPresenter`, so it depends on this injection having run first.
        DaggerPrizePeploListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the `@BindView` fields from this activity's window, so `tvTitle`, `sc`, `lvList`
        // and the no-data views are non-null after this line.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource that holds all the ids bound above.
        return R.layout.activity_prize_peplo_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Puts "isInitBar" = false on this activity's own intent before the `ImmersionBar` setup
        // that follows.
        getIntent().putExtra("isInitBar",false);

        // Dark status bar icons; the 0.2f is passed through to `ImmersionBar` unchanged.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.all_zhongjiang_people));
        // Must be read before `getData`, because the request uses `id` as "zero_prize_id".
        id=getIntent().getStringExtra("id");
        getData();
    }

    /**
     * Only entry point shown that sets the "id" extra this screen reads.
     */
    public static  void getDef(Context context,String id){
        Intent intent = new Intent();
        intent.setClass(context,PrizePeploListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeated here so the status bar styling is restored each time the screen returns to the
        // foreground, not just on first creation.
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The user id is read from shared preferences under "user_id" and sent alongside the prize
        // id.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("zero_prize_id", id);
        // The presenter's reply is handled by `getZeroPrizeIsOkUserListShow` below.
        mPresenter.getZeroPrizeIsOkUserList(map);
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
    public void getZeroPrizeIsOkUserListShow(ResponseBody responseBody) {
        String json;
        try {
            // `ResponseBody.string()` reads and closes the whole body, so it can be consumed only
            // once.
            json = responseBody.string();
            JSONObject data = new JSONObject(json);
            // `optInt` returns 0 when "errorCode" is missing. A reply with no errorCode is
            // therefore treated as success.
            if (data.optInt("errorCode") == 0) {
                // `optJSONArray` yields null when "dataList" is absent or not an array; that case
                // falls to the no-data branch below.
                JSONArray object = data.optJSONObject("data") == null ? null : data.optJSONObject("data").optJSONArray("dataList");

                if (object != null) {
                    if (object.length() > 0) {
                        // For example, a dataList of 3 entries shows the scroll view and hides the
                        // placeholder. A new adapter is built on every response, so old rows are
                        // replaced rather than appended.
                        sc.setVisibility(View.VISIBLE);
                        llCommonNoData.setVisibility(View.GONE);


                        PrizePeploListAdapter adapter = new PrizePeploListAdapter(this, object);
                        lvList.setAdapter(adapter);
                        // Together with the `invalidate` below, this forces the freshly set list
                        // to lay out and redraw.
                        adapter.notifyDataSetChanged();
                        lvList.invalidate();



                    } else {
                        //数据为空
                        llCommonNoData.setVisibility(View.VISIBLE);
                        // For an empty array the placeholder is shown, and the scroll view is also
                        // left visible.
                        sc.setVisibility(View.VISIBLE);

                    }
                } else {
                    //数据为空
                    llCommonNoData.setVisibility(View.VISIBLE);
                    sc.setVisibility(View.VISIBLE);
                }
            } else {
                // `optString` gives an empty string when "errorInfo" is missing, and the list
                // views are left as they were.
                RxToast.showToast(data.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            // Read or parse failures are only logged; no view state changes.
            e.printStackTrace();
        }

    }
}
