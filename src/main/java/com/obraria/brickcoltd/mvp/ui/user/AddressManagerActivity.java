/*
 * Shows the addresses saved for the user whose id is stored under user_id in shared preferences,
 * and lets the user add, edit or delete an address or make one the default. Each action builds a
 * small string map and passes it to the presenter, whose callbacks addressListByUserIdShow,
 * deleteAddressShow and setDefaultAddressShow update the screen. Every successful delete or
 * default change, and a 1000/1000 activity result, reloads the list through getData. When opened
 * with isFromOrder, tapping an entry returns that address to the caller and closes the screen.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerAddressManagerComponent;
import com.obraria.brickcoltd.mvp.contract.AddressManagerContract;
import com.obraria.brickcoltd.mvp.model.entity.AddressListByUserIdBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.SetDefaultAddressBean;
import com.obraria.brickcoltd.mvp.presenter.AddressManagerPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManagerActivity  extends MyBaseActivity<AddressManagerPresenter> implements AddressManagerContract.View{


   @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_address)
    ListViewChangeView lvAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    /**
     * Holds the latest server list, and the adapter callbacks index into it by position, so it has
     * to be the same list the current adapter was built from.
     */
    private List<AddressListByUserIdBean.DataBean> list = new ArrayList<>();
    private boolean isFromOrder = false;//是否从订单跳转，true时，点击条目会返回数值；false从个人中心跳转，点击无效
    /**
     * Taken from the isDeliveEdit intent extra and passed to each new adapter through
     * setIsDeliveEdit.
     */
    private boolean isDeliveEdit = false;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Building the component with this view injects mPresenter, which getData, delAddress and
        // setDefAddress all call.
        DaggerAddressManagerComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Stores isInitBar=false in the intent and then sets up the immersion bar here with a dark
        // status-bar font.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.recevie_address));

        //是否从订单跳转，是的话点击条目会返回数值
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        isDeliveEdit = getIntent().getBooleanExtra("isDeliveEdit", false);
        // First load of the list; the reply arrives in addressListByUserIdShow.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status-bar setup so it is applied again when coming back from the add or
        // edit screens.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void getData(){
        Map<String ,String> map = new HashMap<>();
        // The request carries only the user_id read from shared preferences.
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.addressListByUserId(map);
    }

    /**
     * Sends just the address id; the outcome arrives in deleteAddressShow.
     */
    private void delAddress(String id){
        Map<String ,String> map = new HashMap<>();
        map.put("id",id);
        mPresenter.deleteAddress(map);
    }

    /**
     * Sends just the address id; the outcome arrives in setDefaultAddressShow.
     */
    private void setDefAddress(String id){
        Map<String ,String> map = new HashMap<>();
        map.put("id",id);
        mPresenter.setDefaultAddress(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message makes checkNotNull throw before the snackbar is shown.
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
        // Binds the @BindView fields and the @OnClick handler to views in this activity's layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                Intent intent = new Intent();
                intent.setClass(this , AddressAddActivity.class);
                // Uses request code 1000; onActivityResult reloads only if the child also returns
                // result code 1000.
                startActivityForResult(intent , 1000);
                break;
        }
    }

    @Override
    public void addressListByUserIdShow(AddressListByUserIdBean bean) {
        // An error code of 0 means success, and only then is the list shown.
        if (bean.getErrorCode() == 0){
            list = bean.getData();
            // A null or empty list hides the ListView instead of showing an empty adapter.
            if (list != null && list.size() > 0){
                lvAddress.setVisibility(View.VISIBLE);
                // A new adapter and listener set are made on every successful load, so positions
                // always refer to the list just received.
                AddressManagerAdapter adapter = new AddressManagerAdapter(this, list);
                adapter.setIsDeliveEdit(isDeliveEdit);
                lvAddress.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lvAddress.invalidate();
                adapter.setOnClickListener(new AddressManagerAdapter.OnClickListener() {
                    @Override
                    public void defClick(int pos) {
                        //设置默认地址
                        setDefAddress(String.valueOf(list.get(pos).getId()));
                    }

                    @Override
                    public void allClick(int pos) {

                        // Only when opened from an order does tapping an entry do anything;
                        // otherwise the tap is ignored.
                        if (isFromOrder){
                            Intent intent = new Intent();
                            intent.putExtra("name", list.get(pos).getName());
                            intent.putExtra("phone", list.get(pos).getSend_phone());
                            intent.putExtra("id", String.valueOf(list.get(pos).getId()));
                            intent.putExtra("address", list.get(pos).getAddress());
                            intent.putExtra("address_detail", list.get(pos).getAddress_detail());
                            intent.putExtra("id_num", list.get(pos).getIdentify_num());
                            // The caller receives result code 1000 with the extras name, phone,
                            // id, address, address_detail and id_num, all of them strings.
                            setResult(1000 , intent);
                            finish();
                        }
                    }

                    @Override
                    public void delClick(View view, int pos) {

                        //删除地址
                        initPop(view, String.valueOf(list.get(pos).getId()));
                    }

                    @Override
                    public void editClick(int pos) {

                        Intent intent = new Intent();
                        intent.setClass(AddressManagerActivity.this , AddressEditActivity.class);
                        intent.putExtra("addressId", String.valueOf(list.get(pos).getId()));
                        // Shares request code 1000 with the add screen, so a 1000 result from
                        // either screen triggers a reload.
                        startActivityForResult(intent , 1000);
                    }
                });
            }else{
                lvAddress.setVisibility(View.GONE);
            }

        }else {
            // On error the field still takes the server data, but the existing adapter is left
            // alone and the ListView is hidden.
            list = bean.getData();
            lvAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteAddressShow(DeleteAddressBean bean) {
        if (bean.getErrorCode() == 0){

            // On success a toast is shown and the list is fetched again so the deleted entry
            // disappears.
            RxToast.showToast(getResources().getString(R.string.address_delet_success));
            getData();

        }else {
            // On failure the server's error text is shown and the list is not reloaded.
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void setDefaultAddressShow(SetDefaultAddressBean bean) {
        if (bean.getErrorCode() == 0){
            // A successful default change reloads the list so the new default is shown.
            getData();
        }else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000; for example, request 1000 with the standard RESULT_OK (-1) does
        // not reload.
        if (requestCode==1000&&resultCode==1000){
            getData();
        }
    }

    //消息弹出框
    private void initPop(View v, final String id){
        View contentView = View.inflate(this, R.layout.view_person_pop_new, null);
        // A full-screen focusable popup; with outside touches turned off, it is closed only by the
        // three click listeners below.
        final PopupWindow mShowPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = contentView.findViewById(R.id.ll_all);
        LinearLayout llDialog = contentView.findViewById(R.id.ll_dialog);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvLeft = contentView.findViewById(R.id.tv_left);
        TextView tvRight = contentView.findViewById(R.id.tv_right);

        tvTitle.setText(getResources().getString(R.string.delete_address_tip));
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        // Left button cancels: it only dismisses the popup.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // Right button confirms: it sends the delete for the captured id, then dismisses.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAddress(id);
                mShowPopWindow.dismiss();
            }
        });

        // Tapping the dimmed background area also dismisses without deleting.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // Shown at the bottom of the window that holds the tapped delete view, with no offset.
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }
}
