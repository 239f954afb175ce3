/*
 * Country zone picker that is opened for a result. On start it asks its presenter for the zone
 * list, using the typeId passed in the intent. When getPhoneCodeShow gets a successful reply, it
 * fills lvCity with a CountryAccountAdapter. Tapping a row returns that entry's code as
 * phone_zone, plus its name, with result code 1001, and closes the screen; ChangePhoneActivity
 * applies the zone only when both its request and result codes are 1001.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCountryAccountComponent;
import com.obraria.brickcoltd.mvp.contract.CountryAccountContract;
import com.obraria.brickcoltd.mvp.model.entity.GetPhoneCodeBean;
import com.obraria.brickcoltd.mvp.presenter.CountryAccountPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryAccountActivity extends MyBaseActivity<CountryAccountPresenter> implements CountryAccountContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.lv_city)
    ListViewChangeView lvCity;

    /**
     * Overwritten in initData with the intent's typeId extra, so the default holds only until
     * then; a caller that leaves the extra out makes it null.
     */
    private String typeId = "1";
    /**
     * Replaced by the server's list on each successful reply; the row click handler reads this
     * field at click time.
     */
    private List<GetPhoneCodeBean.DataBean> list = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCountryAccountComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_country_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.select_country));
        // Must be read before getDate, which sends it as the only request parameter.
        typeId = getIntent().getStringExtra("typeId");
        getDate();
    }

    /**
     * Sends typeId to the presenter; the list comes back through getPhoneCodeShow.
     */
    private void getDate() {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        mPresenter.getPhoneCode(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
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
    public void getPhoneCodeShow(GetPhoneCodeBean bean) {
        // A non-zero errorCode only shows errorInfo and leaves the list empty.
        if (bean.getErrorCode() == 0) {
            list = bean.getData();
            CountryAccountAdapter adapter = new CountryAccountAdapter(this, list);
            lvCity.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lvCity.invalidate();
            // The position from the adapter indexes list, the same list the adapter was built
            // with, so name and code come from the tapped row.
            adapter.setOnClickListener(new CountryAccountAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent();
                    intent.putExtra("phone_zone", list.get(position).getCode());
                    intent.putExtra("name", list.get(position).getName());
                    // Result code 1001 is what ChangePhoneActivity checks before reading
                    // phone_zone.
                    setResult(1001, intent);
                    finish();
                }
            });
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
