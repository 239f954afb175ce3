/*
 * Shows the details of one offline shop: getDef starts the screen with a shop id and a
 * latitude/longitude, initData reads those extras, and getData sends them with the stored user id
 * to the presenter. The presenter answers through getOfflineShopInfoShow, which parses the JSON
 * reply and fills the header image, name, opening time, address, phone, business hours and
 * distance. It also wires the phone row to the dialer and the distance row to OutLineMapActivity.
 * The last parsed shop object is kept in shopInfo, and both click handlers read it when tapped.
 * textShowUtil gives each label-and-value line its two colours.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOutLineShopInfoComponent;
import com.obraria.brickcoltd.mvp.contract.OutLineShopInfoContract;
import com.obraria.brickcoltd.mvp.presenter.OutLineShopInfoPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutLineShopInfoActivity extends MyBaseActivity<OutLineShopInfoPresenter> implements OutLineShopInfoContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_shop_header)
    CircleImageView ivShopHeader;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_open_time)
    TextView tvShopOpenTime;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_shop_verifty)
    TextView tvShopVerifty;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_shop_open_time1)
    TextView tvShopOpenTime1;
    @BindView(R.id.tv_shop_start_time)
    TextView tvShopStartTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    /**
     * Overwritten in initData by the offlineShopId extra, which is null if that extra is missing.
     */
    private String offlineShopId = "";
    /**
     * Replaced by the data object of each successful reply; the click handlers read it at tap
     * time, so they always use the latest reply.
     */
    private JSONObject shopInfo = new JSONObject();
    /**
     * Coordinates sent with the request; the same numbers are the fallbacks initData uses when
     * getDef's extras are absent.
     */
    private double lat=31.0,lon=121.0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_out_line_shop_info; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,则返回 0
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOutLineShopInfoComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts this screen; the extra keys written here are the ones initData reads, so a rename
     * must be made in both places.
     */
    public static void getDef(Context context, String offlineShopId, double lat,double lon) {
        Intent intent = new Intent();
        intent.setClass(context, OutLineShopInfoActivity.class);
        intent.putExtra("offlineShopId", offlineShopId);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar",false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        offlineShopId = getIntent().getStringExtra("offlineShopId");
        lat = getIntent().getDoubleExtra("lat", 31.0);
        lon = getIntent().getDoubleExtra("lon", 121.0);
        tvTitle.setText(getResources().getString(R.string.shop_info));
        // The request is sent once per creation; onResume only restyles the status bar and does
        // not refresh the shop data.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status bar styling from initData each time the screen returns to the
        // foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // lat and lon are sent as decimal text, so 31.0 becomes "31.0".
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("offline_shop_id", offlineShopId);
        map.put("latitude", String.valueOf(lat));
        map.put("longitude", String.valueOf(lon));
        mPresenter.getOfflineShopInfo(map);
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
        // Binds the @BindView fields to the views of this activity's layout.
        ButterKnife.bind(this);

    }


    @Override
    public void getOfflineShopInfoShow(ResponseBody responseBody) {
        try {
            // The body is read once into a string; a read failure or malformed JSON goes to the
            // catch below before any view is touched.
            String result = responseBody.string();
            JSONObject jsonObject = new JSONObject(result);
            // optInt returns 0 when errorCode is absent, so a reply with no errorCode takes the
            // success branch.
            if (jsonObject.optInt("errorCode") == 0) {
                shopInfo = jsonObject.optJSONObject("data");
                GlideWithLineUtils.setImage(this, ivShopHeader, shopInfo.optString("head_img_url"));
                tvShopName.setText(shopInfo.optString("name"));
                textShowUtil(tvShopStartTime, getResources().getString(R.string.shop_open_time) + "：", shopInfo.optString("shop_open_time"));
                textShowUtil(tvShopAddress, getResources().getString(R.string.shop_address) + "：", shopInfo.optString("shop_address"));
                // The call text is appended to the phone number, so it is coloured as part of the
                // value and not the label.
                textShowUtil(tvShopPhone, getResources().getString(R.string.phone) + "：", shopInfo.optString("phone") + getResources().getString(R.string.call));
                // The first entry goes to tvShopOpenTime after the label, and the rest are joined
                // with line breaks into tvShopOpenTime1. For ["a", "b", "c"] the first view ends
                // in a and the second shows b and c on two lines. A missing array hides both
                // views, while an empty array leaves both as they were.
                JSONArray businessHours = shopInfo.optJSONArray("business_hours");
                if (businessHours != null) {
                    if (businessHours.length() > 0) {
                        textShowUtil(tvShopOpenTime, getResources().getString(R.string.shop_open_hour), businessHours.optString(0));
                    }
                    if (businessHours.length() > 1) {
                        String times = "";
                        for (int i = 1; i < businessHours.length(); i++) {
                            // An empty entry at the head of the joined text is dropped: ["a", "",
                            // "c"] gives just c in the second view.
                            if (TextUtils.isEmpty(times)) {
                                times = businessHours.optString(i);
                            } else {
                                times = times + "\n" + businessHours.optString(i);
                            }
                        }
                        tvShopOpenTime1.setText(times);
                    }
                } else {
                    tvShopOpenTime.setVisibility(View.GONE);
                    tvShopOpenTime1.setVisibility(View.GONE);
                }
                // Values above 1000 are shown as the value divided by 1000 with the shop_km
                // string; 1000 or less is shown whole with the shop_m string.
                long distance = shopInfo.optLong("distance");
                if (distance > 1000) {
                    // distance / 10 is long division, which drops the last digit before scaling:
                    // 1234 becomes 123, then 1.23.
                    float v = (float) (distance / 10 * 0.01);
                    textShowUtil(tvDistance, getResources().getString(R.string.shop_distance), v + getResources().getString(R.string.shop_km));
                } else {
                    textShowUtil(tvDistance, getResources().getString(R.string.shop_distance), distance + getResources().getString(R.string.shop_m));
                }

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                tvShopPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopInfo.optString("phone"))));
                    }
                });
                // The whole shop object is passed as JSON text under the shopInfo key for
                // OutLineMapActivity to read.
                llDistance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(OutLineShopInfoActivity.this,OutLineMapActivity.class);
                        intent.putExtra("shopInfo",shopInfo.toString());
                        startActivity(intent);
                    }
                });
            } else {
                // The server's errorInfo text is shown and the views keep their current content.
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            // Read or parse failures are only printed, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Colours the label before with color_3A and the value middle with color_99 across the
     * combined text; an empty middle gives a zero-length second span.
     */
    private void textShowUtil(TextView name, String before, String middle) {
        Spannable value = new SpannableString(before + middle);
        value.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_3A)), 0, before.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        value.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_99)), before.length(), (before + middle).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        name.setText(value);
    }

}
