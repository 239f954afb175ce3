/*
 * Shows the delivery addresses that can be chosen for one order. Once the presenter is injected,
 * initData styles the status bar, sets the title and asks the presenter for the addresses of the
 * order whose id came in the launching intent. The presenter answers through
 * getPayOrderAddressListShow, which fills the list view with a new adapter or shows the server's
 * error text.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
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
import com.obraria.brickcoltd.di.component.DaggerOrderEditAddressListComponent;
import com.obraria.brickcoltd.mvp.contract.OrderEditAddressListContract;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressListBean;
import com.obraria.brickcoltd.mvp.presenter.OrderEditAddressListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * 更换订单收货地址列表页
 * <p>
 *
 */
public class OrderEditAddressListActivity extends MyBaseActivity<OrderEditAddressListPresenter>
		implements OrderEditAddressListContract.View {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.lv_data)
	ListViewChangeView lvData;

	/**
	 * Replaced with a new instance on every successful load, so it only ever holds the latest
	 * address list.
	 */
	private OrderEditAddressListAdapter adapter;
	/**
	 * Starts empty but is overwritten in initData by getStringExtra, which returns null when the
	 * launching intent has no orderId extra.
	 */
	private String orderId = "";

	@Override
	public void setupActivityComponent(AppComponent appComponent) {
		DaggerOrderEditAddressListComponent.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this);
	}

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_order_edit_address_list;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The isInitBar extra is set to false before the ImmersionBar call. The same pair runs
		// again in onResume, so the dark status-bar font is reapplied each time the screen comes
		// back.
		getIntent().putExtra("isInitBar", false);
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
		tvTitle.setText(getResources().getString(R.string.change_receive_address_list));
		orderId = getIntent().getStringExtra("orderId");
		getDate();
	}

	/**
	 * Builds the request parameters from two sources: user_id is read from the stored preferences
	 * and order_id from the intent. The reply arrives in getPayOrderAddressListShow.
	 */
	private void getDate() {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", RxSPTool.getString(this, "user_id"));
		map.put("order_id", orderId);
		mPresenter.getPayOrderAddressList(map);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getIntent().putExtra("isInitBar", false);
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void getPayOrderAddressListShow(GetPayOrderAddressListBean bean) {
		// An error code of 0 is the only success case. Any other code leaves the current list
		// untouched and shows errorInfo as a toast.
		if (bean.getErrorCode() == 0) {
			List<GetPayOrderAddressListBean.DataBean.ListBean> list = bean.getData().getList();
			adapter = new OrderEditAddressListAdapter(this, list);
			lvData.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			lvData.invalidate();
		} else {
			RxToast.showToast(bean.getErrorInfo());
		}
	}

}
