/*
 * Shows the progress log of one after-sales record and lets the user add a reply. initData takes
 * the record id from the saleAfterId extra and asks the presenter for the record.
 * getSalesAfterOtherInfoShow then sets the status icon, title and description, and fills the list
 * from the returned data. The reply bar opens OtherOrderReplyActivity for result with request code
 * 1111. When that screen finishes with result 1111, the record is fetched again so the new reply
 * appears.
 */
package com.obraria.brickcoltd.mvp.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.obraria.brickcoltd.di.component.DaggerOtherOrderSaleListComponent;
import com.obraria.brickcoltd.mvp.contract.OtherOrderSaleListContract;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.presenter.OtherOrderSaleListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 *类描述:售后日志
 */
public class OtherOrderSaleListActivity extends MyBaseActivity<OtherOrderSaleListPresenter> implements OtherOrderSaleListContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.lv_order)
    ListViewChangeView lvOrder;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;

    /**
     * Record id read from the saleAfterId extra. It is used for the fetch and forwarded to the
     * reply screen as sales_after_id.
     */
    private String saleAfterId = "";
    /**
     * Latest record data, replaced on each successful fetch and handed to the list adapter.
     */
    private GetSalesAfterOtherInfoBean.DataBean infoBean;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOtherOrderSaleListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen for a record. The extra key here must match the one initData reads.
     */
    public static void getDef(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, OtherOrderSaleListActivity.class);
        intent.putExtra("saleAfterId",id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.return_details));
        // Null when the screen is started without getDef's extra.
        saleAfterId = getIntent().getStringExtra("saleAfterId");
        getOrderSalesAfterInfo();

        // The reply screen reads sales_after_id, a different key from this screen's own
        // saleAfterId.
        llSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(OtherOrderSaleListActivity.this,OtherOrderReplyActivity.class);
                intent.putExtra("sales_after_id",saleAfterId);
                //跳转回复
                startActivityForResult(intent,1111);
            }
        });
    }

    /**
     * Reapplies the status-bar style each time the screen returns to the foreground, including
     * after the reply screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Sends the user id and record id. The answer arrives in getSalesAfterOtherInfoShow, which is
     * also called again after a successful reply.
     */
    private void getOrderSalesAfterInfo() {
        Map<String, String> mapUser = new HashMap<>();
        mapUser.put("user_id", RxSPTool.getString(OtherOrderSaleListActivity.this, "user_id"));
        mapUser.put("sales_after_id",saleAfterId);
        mPresenter.getSalesAfterOtherInfo(mapUser);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_other_order_sale_list;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1111. The reply screen sets that result only on a successful reply,
        // so backing out leaves the shown data unchanged.
        if (requestCode == 1111 && resultCode == 1111) {
            //回复成功了
            getOrderSalesAfterInfo();
        }
    }

    @Override
    public void getSalesAfterOtherInfoShow(GetSalesAfterOtherInfoBean data) {
        // When errorCode is 0, picks the header from the status and rebuilds the list. Otherwise
        // it shows the server error and keeps the current view.
        if (data.getErrorCode() == 0) {
            infoBean = data.getData();
            // Status 4 hides the reply bar and shows the ic_order_sale_complete icon. Every other
            // status shows the reply bar and the ic_order_sale_state icon.
            if (data.getData().getStatus() == 4) {
                llSure.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.ic_order_sale_complete);
            }else {
                llSure.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.ic_order_sale_state);
            }
            tvName.setText(data.getData().getStatus_title());
            tvDes.setText(data.getData().getStatus_miaoshu());
            // A new adapter is built for each response rather than updating the old one, so a
            // reload after replying shows the fresh data.
            OtherOrderSaleListAdapter adapter = new OtherOrderSaleListAdapter(OtherOrderSaleListActivity.this, infoBean);
            lvOrder.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lvOrder.invalidate();
        } else {
            RxToast.showToast(data.getErrorInfo());
        }
    }
}
