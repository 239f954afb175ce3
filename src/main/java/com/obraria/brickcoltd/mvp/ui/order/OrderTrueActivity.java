/*
 * A screen with a number field and a search button. The search builds a request from the stored
 * user id and the trimmed input and hands it to the injected presenter. The presenter answers
 * through getOrderSecuritySelectShow, which opens OrderTrueListActivity with keyWord when
 * errorCode is 0. Because keyWord is shared between the tap and that callback, the page opened
 * carries the number last read from the field.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderTrueComponent;
import com.obraria.brickcoltd.mvp.contract.OrderTrueContract;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSecuritySelectBean;
import com.obraria.brickcoltd.mvp.presenter.OrderTruePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Order authenticity: the user enters the security number printed with an order; when the server
 * knows it, the order's details open (OrderTrueListActivity), otherwise its message is shown.
 */
public class OrderTrueActivity extends MyBaseActivity<OrderTruePresenter> implements OrderTrueContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Written on each search tap and read again when the reply arrives.
     */
    private String keyWord;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The mPresenter used in initData comes from this injection, with this activity bound as
        // the view.
        DaggerOrderTrueComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout id for this screen instead of inflating it here.
        return R.layout.activity_order_true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.order_true_title));
        ivBack.setOnClickListener(v -> finish());
        tvSearch.setOnClickListener(v -> {
            // Trimming means input made only of spaces counts as empty and sends no request.
            keyWord = etNum.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                RxToast.showToast(getResources().getString(R.string.order_true_num_empty));
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The user id is read from shared preferences under "user_id".
            map.put("user_id", RxSPTool.getString(this, "user_id"));
            map.put("security_num", keyWord);
            mPresenter.getOrderSecuritySelect(map);
        });
    }

    @Override
    public void getOrderSecuritySelectShow(GetOrderSecuritySelectBean bean) {
        // Any non-zero code shows the server's errorInfo and leaves the user on this screen.
        if (bean.getErrorCode() == 0) {
            OrderTrueListActivity.getDef(this, keyWord);
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Both loading hooks are empty, so no progress indicator shows while the request runs.
     */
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
}
