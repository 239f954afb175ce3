/*
 * Runs in order: read the goods extras and any earlier choice, draw the day chips, then ask once
 * for a location. The first location callback stops the client and calls getData. getData sends
 * the goods and, if there was a fix, the coordinates to the presenter. The presenter's reply comes
 * back in getOfflineShopListShow, which fills the store list and wires its taps. selectDay is
 * shared between the day chips and the store pick, which copies it into the returned store JSON.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerSelectStoreComponent;
import com.obraria.brickcoltd.mvp.contract.SelectStoreContract;
import com.obraria.brickcoltd.mvp.presenter.SelectStorePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Picks the store the order is collected from and the pickup day (today or one of the next six).
 * The stores stock the goods of the order (extras gids, gpids, counts) and are sorted by distance
 * from the user when a location fix is had. The choice returns with result 1002: "data" holds the
 * store JSON plus "selectDay" (yyyy-MM-dd).
 */
public class SelectStoreActivity extends MyBaseActivity<SelectStorePresenter> implements SelectStoreContract.View, AMapLocationListener {
    /**
     * Number of day chips, today included.
     */
    private static final int DAYS = 7;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_days)
    LinearLayout llDays;
    @BindView(R.id.lv_store)
    ListView lvStore;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;

    /**
     * Same pattern is used for the chips and for the returned "selectDay", so a chip is matched by
     * plain string equality.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private String gids;
    private String gpids;
    private String counts;
    private String selectDay;
    private JSONArray array = new JSONArray();
    private AMapLocationClient locationClient;
    private double latitude;
    private double longitude;
    /**
     * False until a successful fix. Without one, latitude and longitude stay 0.0, the request is
     * sent without them, and those zeros are what shopClick passes on.
     */
    private boolean hasLocation;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSelectStoreComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_store;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        gids = getIntent().getStringExtra("gids");
        gpids = getIntent().getStringExtra("gpids");
        counts = getIntent().getStringExtra("counts");
        // Defaults to today, so a day is always set even if the user never taps a chip.
        selectDay = dayFormat.format(Calendar.getInstance().getTime());
        try {
            String store = getIntent().getStringExtra("selectStore");
            // A store chosen earlier brings back its selectDay, so the matching chip is
            // highlighted again when the screen reopens.
            if (!TextUtils.isEmpty(store) && !TextUtils.isEmpty(new JSONObject(store).optString("selectDay"))) {
                selectDay = new JSONObject(store).optString("selectDay");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvTitle.setText(getResources().getString(R.string.select_store));
        ivBack.setOnClickListener(v -> finish());
        initDays();
        try {
            // Any failure while setting up the location client falls back to loading the stores
            // without coordinates, so the list still loads.
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(false);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } catch (Exception e) {
            getData();
        }
    }

    /** One chip per day from today; the chosen one is highlighted. */
    private void initDays() {
        llDays.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        // The calendar moves forward one day per pass, giving today and the six days after it.
        for (int i = 0; i < DAYS; i++) {
            String day = dayFormat.format(calendar.getTime());
            TextView tvDay = (TextView) View.inflate(this, R.layout.item_select_store_day, null);
            // substring(5) drops the four-digit year and its dash, so the chip shows only month
            // and day.
            tvDay.setText(day.substring(5));
            boolean selected = day.equals(selectDay);
            tvDay.setTextColor(getResources().getColor(selected ? R.color.white : R.color.color_3d));
            tvDay.setBackgroundColor(getResources().getColor(selected ? R.color.color_14CEE2 : R.color.white));
            // Each chip captures its own day string; a tap rebuilds all chips so the highlight
            // moves to the tapped one.
            tvDay.setOnClickListener(v -> {
                selectDay = day;
                initDays();
            });
            llDays.addView(tvDay);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 marks a good fix; on any other code the coordinates are left unset
        // but the list is still fetched.
        if (location != null && location.getErrorCode() == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            hasLocation = true;
        }
        // Stopping after the first callback means getData runs once per location request, not on
        // every update.
        locationClient.stopLocation();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        // Missing extras are sent as empty strings so no parameter is null.
        map.put("gids", gids == null ? "" : gids);
        map.put("gpids", gpids == null ? "" : gpids);
        map.put("counts", counts == null ? "" : counts);
        // The coordinates are sent only with a fix; without them the request carries only the
        // goods and the user.
        if (hasLocation) {
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
        }
        mPresenter.getOfflineShopList(map);
    }

    @Override
    public void getOfflineShopListShow(ResponseBody bean) {
        try {
            JSONObject jsonObject = new JSONObject(bean.string());
            // A non-zero errorCode shows the server's errorInfo and leaves the current list and
            // views untouched.
            if (jsonObject.optInt("errorCode") != 0) {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                return;
            }
            array = jsonObject.optJSONArray("data");
            // An empty or missing "data" is stored as an empty array and the no-data view replaces
            // the list.
            if (array == null || array.length() == 0) {
                array = new JSONArray();
                lvStore.setVisibility(View.GONE);
                llCommonNoData.setVisibility(View.VISIBLE);
                return;
            }
            lvStore.setVisibility(View.VISIBLE);
            llCommonNoData.setVisibility(View.GONE);
            // A new adapter is built for every reply, and the listener below reads the same array
            // field that the adapter shows.
            SelectStoreAdapter adapter = new SelectStoreAdapter(this, array);
            lvStore.setAdapter(adapter);
            adapter.setOnClickListener(new SelectStoreAdapter.OnClickListener() {
                @Override
                public void phoneClick(String phone) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the call is not
                    // placed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }

                @Override
                public void addressClick(String address) {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(address);
                    RxToast.showToast(getResources().getString(R.string.address_copy_success));
                }

                @Override
                public void selectClick(int position) {
                    // The store object in the array itself gets the current selectDay, so the
                    // returned JSON carries the store fields plus the chosen day.
                    JSONObject store = array.optJSONObject(position);
                    try {
                        store.put("selectDay", selectDay);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", store.toString());
                    // 1002 is the result code the caller gets back along with the "data" extra.
                    setResult(1002, intent);
                    finish();
                }

                @Override
                public void shopClick(String offlineShopId) {
                    // The coordinates passed on are the ones from the fix, or 0.0 when there was
                    // none.
                    OutLineShopInfoActivity.getDef(SelectStoreActivity.this, offlineShopId, latitude, longitude);
                }
            });
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The client may be null if its construction threw; otherwise it is stopped and released
        // so it no longer calls back into this finished activity.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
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
}
