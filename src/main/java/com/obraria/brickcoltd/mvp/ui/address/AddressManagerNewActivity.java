/*
 * Drives the address list through the injected presenter. getData asks for the user's addresses
 * using the user_id kept in shared preferences, and each presenter reply arrives in one of the
 * ...Show callbacks, which parse the body and then rebuild or refresh the list. Setting a default,
 * or deleting after a confirm popup, sends the row's id, and a successful reply calls getData
 * again. Coming back from the add or edit screen with result 1000 also reloads. The field list
 * holds the array last shown, and the row callbacks read it when a row is tapped.
 */
package com.obraria.brickcoltd.mvp.ui.address;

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
import com.obraria.brickcoltd.di.component.DaggerAddressManagerNewComponent;
import com.obraria.brickcoltd.mvp.contract.AddressManagerNewContract;
import com.obraria.brickcoltd.mvp.presenter.AddressManagerNewPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The user's delivery addresses (the country-aware twin of user/AddressManagerActivity): list,
 * set default, delete, and add or edit through AddressAddNewActivity / AddressEditNewActivity.
 * Started with isFromOrder, a tapped row is returned to the caller with result 1000 (extras id,
 * name, phone, address, address_detail, id_num); isDeliveEdit greys out the rows the
 * after-shipping address change cannot use.
 */
public class AddressManagerNewActivity extends MyBaseActivity<AddressManagerNewPresenter> implements AddressManagerNewContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_address)
    ListViewChangeView lvAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    /**
     * Replaced on every list reply. The row listeners index into this field when tapped, so their
     * positions match the adapter built from the same array.
     */
    private JSONArray list = new JSONArray();
    /**
     * Both flags are read from the launching intent in initData and stay false when the extra is
     * absent.
     */
    private boolean isFromOrder = false;
    private boolean isDeliveEdit = false;

    /**
     * Builds the Dagger component from the app-wide component and this view, then injects this
     * activity's fields, including the presenter that getData, delAddress and setDefAddress call.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAddressManagerNewComponent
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
        // The isInitBar extra is set to false before ImmersionBar gives the status bar dark text.
        // onResume repeats both steps, so the styling is applied again each time the screen
        // returns to the front.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.recevie_address));
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        isDeliveEdit = getIntent().getBooleanExtra("isDeliveEdit", false);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * The reply comes back in addressListByUserIdNewShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.addressListByUserIdNew(map);
    }

    /**
     * The outcome arrives in deleteAddressNewShow.
     */
    private void delAddress(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mPresenter.deleteAddressNew(map);
    }

    /**
     * The outcome arrives in setDefaultAddressNewShow, which reloads the list on success.
     */
    private void setDefAddress(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mPresenter.setDefaultAddressNew(map);
    }

    @OnClick({R.id.tv_add_address})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add_address) {
            Intent intent = new Intent();
            intent.setClass(this, AddressAddNewActivity.class);
            // Request code 1000 pairs with the check in onActivityResult, and the list reloads
            // only if the add screen answers with result code 1000 as well.
            startActivityForResult(intent, 1000);
        }
    }

    /** The reply's JSON, or null when the body cannot be read or parsed. */
    private static JSONObject parse(ResponseBody body) {
        try {
            // ResponseBody.string() reads the whole body, so each body can be parsed only once.
            // Both read and JSON errors end in the catch.
            return new JSONObject(body.string());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void addressListByUserIdNewShow(ResponseBody body) {
        JSONObject object = parse(body);
        // When parse gives null the callback returns quietly, so an unreadable reply leaves the
        // list as it was and shows no message.
        if (object == null) {
            return;
        }
        // optInt gives 0 when errorCode is missing, so such a reply counts as success. Any other
        // code shows errorInfo and keeps the current list.
        if (object.optInt("errorCode") != 0) {
            RxToast.showToast(object.optString("errorInfo"));
            return;
        }
        list = object.optJSONArray("data");
        // A missing data array is replaced by an empty one, so the field is never left null. The
        // list view is then hidden instead of rebuilt.
        if (list == null || list.length() == 0) {
            list = new JSONArray();
            lvAddress.setVisibility(View.GONE);
            return;
        }
        lvAddress.setVisibility(View.VISIBLE);
        // A new adapter and listener are made for each reply. The positions passed to the
        // callbacks index the same array that list holds.
        AddressManagerNewAdapter adapter = new AddressManagerNewAdapter(this, list);
        adapter.setIsDeliveEdit(isDeliveEdit);
        lvAddress.setAdapter(adapter);
        adapter.setOnClickListener(new AddressManagerNewAdapter.OnClickListener() {
            @Override
            public void defClick(int position) {
                setDefAddress(list.optJSONObject(position).optString("id"));
            }

            @Override
            public void delClick(View view, int position) {
                initPop(view, list.optJSONObject(position).optString("id"));
            }

            @Override
            public void editClick(int position) {
                Intent intent = new Intent();
                intent.setClass(AddressManagerNewActivity.this, AddressEditNewActivity.class);
                intent.putExtra("addressId", list.optJSONObject(position).optString("id"));
                startActivityForResult(intent, 1000);
            }

            @Override
            public void allClick(int position) {
                // Outside the order flow a row tap does nothing. Inside it, send_phone and
                // identify_num are returned under the names phone and id_num.
                if (isFromOrder) {
                    JSONObject item = list.optJSONObject(position);
                    Intent intent = new Intent();
                    intent.putExtra("id", item.optString("id"));
                    intent.putExtra("name", item.optString("name"));
                    intent.putExtra("phone", item.optString("send_phone"));
                    intent.putExtra("address", item.optString("address"));
                    intent.putExtra("address_detail", item.optString("address_detail"));
                    intent.putExtra("id_num", item.optString("identify_num"));
                    setResult(1000, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void deleteAddressNewShow(ResponseBody body) {
        JSONObject object = parse(body);
        if (object == null) {
            return;
        }
        // On success the list is fetched again rather than edited in place, so the rows match the
        // server.
        if (object.optInt("errorCode") == 0) {
            RxToast.showToast(getResources().getString(R.string.address_delet_success));
            getData();
        } else {
            RxToast.showToast(object.optString("errorInfo"));
        }
    }

    @Override
    public void setDefaultAddressNewShow(ResponseBody body) {
        JSONObject object = parse(body);
        if (object == null) {
            return;
        }
        if (object.optInt("errorCode") == 0) {
            getData();
        } else {
            RxToast.showToast(object.optString("errorInfo"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000. The add and edit screens are started with request 1000, and
        // only a result of 1000 from them reloads the list; any other result, such as backing out,
        // leaves the list unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            getData();
        }
    }

    /** Asks before deleting; the right button deletes, the left one and the backdrop cancel. */
    private void initPop(View v, final String id) {
        View contentView = View.inflate(this, R.layout.view_person_pop_new, null);
        // The popup fills the screen and takes focus. With outside touches off, ll_all works as
        // the backdrop: it catches taps around the dialog and dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(false);
        LinearLayout llAll = contentView.findViewById(R.id.ll_all);
        TextView tvPopTitle = contentView.findViewById(R.id.tv_title);
        TextView tvLeft = contentView.findViewById(R.id.tv_left);
        TextView tvRight = contentView.findViewById(R.id.tv_right);
        tvPopTitle.setText(getResources().getString(R.string.delete_address_tip));
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(view -> popupWindow.dismiss());
        tvRight.setOnClickListener(view -> {
            // The delete request is sent before the popup closes. The list refreshes once
            // deleteAddressNewShow sees success.
            delAddress(id);
            popupWindow.dismiss();
        });
        llAll.setOnClickListener(view -> popupWindow.dismiss());
        // Gravity.BOTTOM with zero offsets places the full-screen popup in the window that holds
        // the tapped delete view.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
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
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }
}
