/*
 * Shows the user's signing-info entries as a paged list and lets them pick, edit, add, delete or
 * mark one as default; when opened with isFromSign, tapping a row returns it to the caller.
 * Requests go through the injected presenter with the stored user_id, and its callbacks parse the
 * JSON reply, append each page to a shared array, rebuild the adapter and switch between list and
 * empty view. pageIndex is shared state: load-more raises it before requesting and a failed reply
 * lowers it again, while refresh, delete, set-default and a returned edit reset it to 1. The
 * presenter must be injected by setupActivityComponent before initData calls getData.
 */
package com.obraria.brickcoltd.mvp.ui.star;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerStarInfoListComponent;
import com.obraria.brickcoltd.mvp.contract.StarInfoListContract;
import com.obraria.brickcoltd.mvp.presenter.StarInfoListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarInfoListActivity extends MyBaseActivity<StarInfoListPresenter> implements StarInfoListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.lv_data)
    ListViewChangeView lvData;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /*
     * 是否是从签约列表过来
     * */
    private boolean isFromSign = false;

    /**
     * Page numbers start at 1; page 1 replaces the accumulated list and later pages are appended
     * to it.
     */
    private int pageIndex = 1;
    /**
     * Also the full-page test: a page of exactly 20 rows keeps load-more on, anything shorter
     * turns it off.
     */
    private int pageSize = 20;

    private StarInfoListAdapter adapter;

    /**
     * Every row loaded so far; adapter positions index into it, so it must hold exactly what the
     * adapter shows.
     */
    private JSONArray array = new JSONArray();

    //退出 是否返回数据
    private int resultCode = 1000;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerStarInfoListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_star_info_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks the intent with isInitBar=false before this screen sets up the immersion status
        // bar itself with dark icons.
        getIntent().putExtra("isInitBar" , false);
        //初始化沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tvTitle.setText(getResources().getString(R.string.sign_info));

        // Defaults to false, in which case tapping a row does nothing.
        isFromSign = getIntent().getBooleanExtra("isFromSign" , false);

        // First load asks for page 1.
        getData();

        smart.setOnLoadMoreListener(refreshLayout -> {
            // The page number moves forward before the response arrives; it is rolled back when
            // the server returns an error code or the reply cannot be read.
            pageIndex ++;
            getData();
        });
        smart.setOnRefreshListener(refreshLayout -> {
            // Refresh goes back to page 1 so the reply replaces the list rather than appending.
            pageIndex = 1;
            getData();
        });

        tvAdd.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(StarInfoListActivity.this , StarInfoEditActivity.class);
            // The 1000 is sent as the request code; onActivityResult reloads only when both
            // request and result code are 1000.
            startActivityForResult(intent,resultCode);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status bar setup on every resume, including the return from the edit screen.
        getIntent().putExtra("isInitBar" , false);
        //初始化沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    //查询列表
    private void getData(){
        // Page number, page size and the stored user id all go as strings; the reply arrives in
        // userStarSigningListShow.
        Map<String,String> map = new HashMap<>();

        map.put("pageIndex" , String.valueOf(pageIndex));
        map.put("pageSize" , String.valueOf(pageSize));
        map.put("user_id" , RxSPTool.getString(StarInfoListActivity.this ,"user_id"));

        mPresenter.userStarSigningList(map);
    }

    //删除信息
    private void deleteInfo(String id){
        Map<String,String> map = new HashMap<>();

        // The reply arrives in userStarSigningDelShow, which reloads from page 1 on success.
        map.put("user_id" , RxSPTool.getString(StarInfoListActivity.this ,"user_id"));
        map.put("id" , id);

        mPresenter.userStarSigningDel(map);
    }

    //设为默认
    private void setDef(String id){
        Map<String,String> map = new HashMap<>();

        // The reply arrives in setDefaultUserStarSigningShow, which reloads from page 1 on
        // success.
        map.put("user_id" , RxSPTool.getString(StarInfoListActivity.this ,"user_id"));
        map.put("id" , id);

        mPresenter.setDefaultUserStarSigning(map);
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
    public void userStarSigningListShow(ResponseBody body) {
        // Both indicators are stopped before parsing, so a reply that fails to parse still ends
        // the spinner.
        smart.finishLoadMore();
        smart.finishRefresh();

        try {
            String jsonStr = body.string();
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt gives 0 when errorCode is absent, so a reply without that key is treated as
            // success.
            if (jsonObject.optInt("errorCode") == 0){
                // Page 1 starts a new array and scrolls to the top, which is what makes refresh
                // and reloads replace the list.
                if (pageIndex == 1){
                    array = new JSONArray();
                    sv.scrollTo(0 , 0);
                }

                JSONArray tempArray = jsonObject.optJSONObject("data").optJSONArray("dataList");

                if (tempArray != null && tempArray.length() > 0){
                    // Example: with pageSize 20, a page of 20 rows keeps load-more on and a page
                    // of 7 turns it off; an empty page leaves the setting as it was.
                    if (tempArray.length() == pageSize){
                        smart.setEnableLoadMore(true);
                    }else {
                        smart.setEnableLoadMore(false);
                    }

                    for (int i = 0 ; i < tempArray.length() ; i++){
                        array.put(tempArray.get(i));
                    }
                }

                // Tests the accumulated array, not the page, so an empty later page still leaves
                // the earlier rows on screen.
                if (array.length() > 0){
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);

                    // A new adapter and listener are built over the whole array on each successful
                    // load.
                    adapter = new StarInfoListAdapter(StarInfoListActivity.this , array);

                    lvData.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    adapter.setOnClickListener(new StarInfoListAdapter.OnClickListener() {
                        @Override
                        public void allClick(int pos) {
                            if (isFromSign){
                                JSONObject obj = array.optJSONObject(pos);

                                Intent intent = new Intent();
                                intent.putExtra("info" , obj.toString());

                                // The chosen row is returned as its JSON text under "info", with
                                // result code 1000.
                                setResult(resultCode , intent);

                                finish();
                            }
                        }

                        @Override
                        public void setDefClick(int pos) {
                            JSONObject obj = array.optJSONObject(pos);
                            String id = obj.optString("id");
                            setDef(id);
                        }

                        @Override
                        public void editClick(int pos) {
                            Intent intent = new Intent();
                            intent.setClass(StarInfoListActivity.this , StarInfoEditActivity.class);
                            // Passing the row's id opens the edit screen for that entry; the add
                            // button opens it without an id.
                            intent.putExtra("id" , array.optJSONObject(pos).optString("id"));
                            startActivityForResult(intent,resultCode);
                        }

                        @Override
                        public void deleteClick(View view,int pos) {
                            // Deletion is not sent yet; the popup asks for confirmation first.
                            initPop(view , pos);
                        }
                    });

                    lvData.invalidate();
                }else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            }else {
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never lowered.
                if (pageIndex > 1){
                    pageIndex --;
                }
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            // Same rollback when the body cannot be read or is not valid JSON.
            if (pageIndex > 1){
                pageIndex --;
            }
            e.printStackTrace();
        }
    }

    @Override
    public void userStarSigningDelShow(ResponseBody body) {
        try {
            String jsonStr = body.string();
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optInt("errorCode") == 0){
                RxToast.showToast(getResources().getString(R.string.activity_delet_success));
                // Removing a row can shift later pages, so the list reloads from page 1 rather
                // than patching the array.
                pageIndex = 1;
                getData();
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDefaultUserStarSigningShow(ResponseBody body) {
        try {
            String jsonStr = body.string();
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.optInt("errorCode") == 0){
                RxToast.showToast(getResources().getString(R.string.set_def_success));
                // Reloads from page 1 so the new default entry is shown.
                pageIndex = 1;
                getData();
            }else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: the edit screen, started with request code 1000, causes a reload only if it
        // finishes with result code 1000; other results leave the list as it is.
        if (requestCode == 1000 && resultCode == 1000){
            pageIndex = 1;
            getData();
        }
    }

    //弹窗
    private void initPop(View view,int pos) {

        // Inflated with no parent because the popup window provides its own container.
        @SuppressLint("InflateParams") View mShowPopWindowView = View.inflate(StarInfoListActivity.this, R.layout.view_person_pop_new, null);

        // Full-screen and focusable, so the popup covers the whole screen and takes input until
        // dismissed.
        PopupWindow mShowPopWindow = new PopupWindow(mShowPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout ll_all = mShowPopWindowView.findViewById(R.id.ll_all);

        LinearLayout ll_dialog = mShowPopWindowView.findViewById(R.id.ll_dialog);
        TextView tv_title = mShowPopWindowView.findViewById(R.id.tv_title);
        TextView tv_content = mShowPopWindowView.findViewById(R.id.tv_content);
        TextView tv_left = mShowPopWindowView.findViewById(R.id.tv_left);
        TextView tv_right = mShowPopWindowView.findViewById(R.id.tv_right);

        tv_title.setText(getResources().getString(R.string.kind_reminder));
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(getResources().getString(R.string.delete_sign_tip));
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);

        //取消
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除信息
                String id = array.optJSONObject(pos).optString("id");
                // The id is read when the user confirms, from whatever the array holds at that
                // moment.
                deleteInfo(id);
                mShowPopWindow.dismiss();
            }
        });

        //遮罩
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        //显示PopupWindow
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
