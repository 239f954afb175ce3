/*
 * Shows one after-sales record as a conversation list. initData reads the saleAfterId extra, and
 * getOrderSalesAfterInfo sends it with the stored user_id to the presenter. The result comes back
 * through getOrderSalesAfterInfoShow, which sets the status header and fills lvOrder with a fresh
 * OrderSaleDetailAdapter. The tvSure button opens OrderSaleReplyActivity with request code 1111,
 * and onActivityResult repeats the fetch when that code returns. Long-pressing a reply copies its
 * text through the clipboard manager kept in cmb.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.ClipboardManager;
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
import com.obraria.brickcoltd.di.component.DaggerOrderSaleDetailComponent;
import com.obraria.brickcoltd.mvp.contract.OrderSaleDetailContract;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.presenter.OrderSaleDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderSaleDetailActivity extends MyBaseActivity<OrderSaleDetailPresenter> implements OrderSaleDetailContract.View {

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
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Replaced by the intent extra in initData, so it is null if the activity was started without
     * that extra; it keys the fetch and is also forwarded to the reply screen.
     */
    private String saleAfterId = "";
    /**
     * Obtained in initData before the fetch starts, so it is already set when the long-press
     * listener on the adapter first runs.
     */
    private ClipboardManager cmb;
    /**
     * Holds the data of the most recent successful response; failed responses leave it as it was.
     */
    private GetOrderSalesAfterInfoBean.DataBean infoBean;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's component from the app component and this view, then injects;
        // injection fills mPresenter through OrderSaleDetailActivity_MembersInjector.
        DaggerOrderSaleDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_sale_detail;
    }

    /**
     * Starts this screen with the given id under the key "saleAfterId", which must stay equal to
     * the key initData reads.
     */
    public static void getDef(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, OrderSaleDetailActivity.class);
        intent.putExtra("saleAfterId", id);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The flag is written onto this activity's own intent just before the status bar is set up
        // with dark font.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.return_details));
        //得到剪切板管理器
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The id must be read before getOrderSalesAfterInfo runs, because the request map takes
        // saleAfterId as it is at call time.
        saleAfterId = getIntent().getStringExtra("saleAfterId");
        getOrderSalesAfterInfo();

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(OrderSaleDetailActivity.this, OrderSaleReplyActivity.class);
                intent.putExtra("sales_after_id", saleAfterId);
                // Request code 1111 must match the check in onActivityResult, or a new reply will
                // not trigger a reload.
                startActivityForResult(intent, 1111);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume so the dark status-bar font is applied again whenever the
        // screen returns to the foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    private void getOrderSalesAfterInfo() {
        Map<String, String> map = new HashMap<>();
        // user_id comes from shared preferences via RxSPTool; both keys are the request's
        // parameter names.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("sales_after_id", saleAfterId);
        mPresenter.getOrderSalesAfterInfo(map);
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
        // Binds the @BindView fields of this class to views in the activity's content view.
        ButterKnife.bind(this);
    }


    @Override
    public void getOrderSalesAfterInfoShow(GetOrderSalesAfterInfoBean bean) {
        // Error code 0 means success; any other code only shows errorInfo as a toast and leaves
        // the current list on screen.
        if (bean.getErrorCode() == 0) {
            infoBean = bean.getData();
            // Status 4 hides the reply bar and shows the complete icon; every other status shows
            // the bar and the state icon.
            if (infoBean.getStatus() == 4) {
                llSure.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.ic_order_sale_complete);
            } else {
                llSure.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.ic_order_sale_state);
            }
            tvName.setText(bean.getData().getStatus_title());
            tvDes.setText(bean.getData().getStatus_miaoshu());
            // A new adapter is built for each response because its constructor appends an entry
            // made from the response's own fields to the reply list.
            OrderSaleDetailAdapter adapter = new OrderSaleDetailAdapter(this, infoBean);
            lvOrder.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lvOrder.invalidate();

            adapter.setOnLongClickListener(new OrderSaleDetailAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(String content) {
                    cmb.setText(content);
                    RxToast.showToast(getResources().getString(R.string.copy_link_success));
                }
            });
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both the request code and the result code are 1111; any other result
        // leaves the list unchanged.
        if (requestCode == 1111 && resultCode == 1111) {
            getOrderSalesAfterInfo();
        }
    }
}
