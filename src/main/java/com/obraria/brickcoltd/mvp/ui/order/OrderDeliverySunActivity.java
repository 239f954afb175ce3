/*
 * Shows a list of sub-shipment entries that arrive as a JSON array string in the "list" intent
 * extra, and lets the user copy an entry to the clipboard. The Dagger component built in
 * setupActivityComponent supplies the presenter, and onCreate binds the annotated views with
 * ButterKnife. initData parses the extra, builds an OrderDeliverySunAdapter over the parsed array
 * and wires the adapter's copy callback. The list field is shared by the adapter and that
 * callback, so both read the same array.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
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
import com.obraria.brickcoltd.di.component.DaggerOrderDeliverySunComponent;
import com.obraria.brickcoltd.mvp.contract.OrderDeliverySunContract;
import com.obraria.brickcoltd.mvp.presenter.OrderDeliverySunPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description:子包裹列表
 */
public class OrderDeliverySunActivity extends MyBaseActivity<OrderDeliverySunPresenter> implements OrderDeliverySunContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;//back图标
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.lv_list)
    ListViewChangeView lvList;//子物流信息列表
    /**
     * Starts out empty so the adapter still gets an array, not null, when parsing the extra fails
     * with a JSONException.
     */
    private JSONArray list = new JSONArray();
    private ClipboardManager cmb;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderDeliverySunComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stores isInitBar=false on this activity's intent before the status bar is set up, so any
        // later read of that extra sees false.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        try {
            // If this throws JSONException, the stack trace is printed and the empty array from
            // the field initializer stays in place.
            list = new JSONArray(getIntent().getStringExtra("list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept in a field because the copy callback below runs long after initData returns.
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        tvTitle.setText(getResources().getString(R.string.shipment));
        OrderDeliverySunAdapter adapter = new OrderDeliverySunAdapter(this, list);
        lvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvList.invalidate();
        adapter.setOnClickListener(new OrderDeliverySunAdapter.OnClickListener() {
            @Override
            public void copyClick(int position) {
                // optString returns the element at the clicked position as text, or an empty
                // string if the index is out of range, so an object element is copied as its JSON
                // text.
                cmb.setText(list.optString(position));
                RxToast.showToast(getResources().getString(R.string.kuaidi_num_copy_success));
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_delivery_sun;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status-bar setup from initData on every resume, so the dark status-bar text
        // is applied again after the user comes back from another screen.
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
        // A null message is rejected here before the snackbar is shown.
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
        // Assigns the @BindView fields from the inflated layout; until this runs, ivBack, tvTitle
        // and lvList are null.
        ButterKnife.bind(this);
    }
}
