/*
 * Shows the paged list of notices in category 1 and opens a notice's link when it is tapped. The
 * presenter returns a typed GetNoticeListBean to getNoticeListShow, which merges the page into
 * listBeans and rebuilds the adapter through initListData. pageIndex and listBeans are shared
 * between the request side and the response side: refresh resets pageIndex to 1 so the next page
 * replaces the list, and load-more increments it so the page is appended. A return from another
 * screen with code 1000 triggers a reload.
 */
package com.obraria.brickcoltd.mvp.ui.user;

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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerNoticeMessageComponent;
import com.obraria.brickcoltd.mvp.contract.NoticeMessageContract;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;
import com.obraria.brickcoltd.mvp.presenter.NoticeMessagePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeMessageActivity extends MyBaseActivity<NoticeMessagePresenter> implements NoticeMessageContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    /**
     * One-based page number. It must be set before getList runs, because getList sends it and the
     * response handler checks it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * All notices loaded so far, in page order; the positions the adapter reports index into it.
     */
    private List<GetNoticeListBean.DataBean.DataListBean> listBeans = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerNoticeMessageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag is written before ImmersionBar is set up with dark status-bar icons, and
        // onResume repeats both so the setting is reapplied on return.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.notice));
        getList();
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                getList();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        // user_id is read through RxSPTool on every request.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("cat_id", "1");//1-通知
        mPresenter.getNoticeList(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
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
        // Binds the @BindView fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void getNoticeListShow(GetNoticeListBean getNoticeListBean) {
        // Both indicators stop before the error check, so a failed request still ends the gesture
        // that started it.
        smart.finishLoadMore();
        smart.finishRefresh();
        if (getNoticeListBean.getErrorCode() == 0) {
            if (pageIndex == 1) {
                listBeans = new ArrayList<>();
            }
            listBeans.addAll(getNoticeListBean.getData().getDataList());
            // Example: with pageSize 20, a full page of 20 keeps load-more on, while 7 items or an
            // empty page turns it off as the last page.
            if (getNoticeListBean.getData().getDataList().size() == pageSize) {
                smart.setEnableLoadMore(true);
            } else {
                smart.setEnableLoadMore(false);
            }
            // The empty view appears only when the merged list is empty, not when a later page
            // comes back empty.
            if (listBeans.size() > 0) {
                smart.setVisibility(View.VISIBLE);
                llCommonNoData.setVisibility(View.GONE);
                initListData();
            } else {
                smart.setVisibility(View.GONE);
                llCommonNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-zero errorCode shows errorInfo as a toast and keeps the current list.
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
            RxToast.showToast(getNoticeListBean.getErrorInfo());
        }
    }

    private void initListData() {
        // A new adapter is built over listBeans after every successful page and gets its own click
        // listener.
        NoticeCenterAdapter adater = new NoticeCenterAdapter(this, listBeans);
        lvGoods.setAdapter(adater);
        adater.notifyDataSetChanged();
        lvGoods.invalidate();
        adater.setOnClickListener(new NoticeCenterAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped notice is marked read only in the local bean, and
                // notifyDataSetChanged redraws the row at once.
                listBeans.get(position).setIs_read(1);
                adater.notifyDataSetChanged();
                // The four pub_link values are copied into a JSON object in the form
                // CommonWebJumpUtil.commonJump takes to open the notice's target.
                JSONObject result = new JSONObject();
                try {
                    result.put("pub_link_type", listBeans.get(position).getPub_link_type());
                    result.put("pub_link_id", listBeans.get(position).getPub_link_id());
                    result.put("pub_link_url", listBeans.get(position).getPub_link_url());
                    result.put("pub_link_keyword", listBeans.get(position).getPub_link_keyword());
                    CommonWebJumpUtil.commonJump(NoticeMessageActivity.this, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request code and result code are both 1000 reloads. It requests
        // page 1, so the list is replaced.
        if (requestCode == 1000 && resultCode == 1000) {
            pageIndex = 1;
            getList();
        }
    }

    private void getCloudServiceUserSig() {
    }

    @Override
    public void getCloudServiceUserSigShow(GetCloudServiceUserSigBean getCloudServiceUserSigBean, String userId) {
    }
}
