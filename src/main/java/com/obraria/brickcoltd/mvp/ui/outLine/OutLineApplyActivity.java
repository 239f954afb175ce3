/*
 * Runs a two-step offline-shop application. On start it loads region data for the city picker,
 * asks the presenter for the agreement and starts a location fix. The first tap on tvNext moves
 * step from 1 to 2 and swaps the agreement view for the form; later taps validate the form and
 * submit it through the presenter, whose callbacks show the agreement HTML or the finished panel.
 * The region text in address is written both by the picker and by the location callback, and each
 * write starts a worker thread that geocodes it into locations.
 */
package com.obraria.brickcoltd.mvp.ui.outLine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.base.baselibrary.rxkit.RxEncodeTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOutLineApplyComponent;
import com.obraria.brickcoltd.mvp.contract.OutLineApplyContract;
import com.obraria.brickcoltd.mvp.presenter.OutLineApplyPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.update.PermissionLocationActivity;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.JsonDownloader;
import com.obraria.brickcoltd.utils.picker.JDCityConfig;
import com.obraria.brickcoltd.utils.picker.JDCityPicker;
import com.obraria.brickcoltd.weight.MyWebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 描述 线下店申请
 */
public class OutLineApplyActivity extends MyBaseActivity<OutLineApplyPresenter> implements OutLineApplyContract.View, AMapLocationListener {
    /**
     * Bound by ButterKnife in onCreate; sl1 holds the agreement, sl2 the form and ll3 the panel
     * shown after a successful submit.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_wechat_num)
    EditText etWechatNum;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.web1)
    MyWebView web1;
    @BindView(R.id.sl_1)
    ScrollView sl1;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.sl_2)
    ScrollView sl2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    /**
     * 1 while the agreement is shown, 2 once the form is shown; it only ever moves from 1 to 2.
     */
    private int step = 1;
    private JDCityPicker cityPicker;
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    /**
     * Starts empty so the picker gets a non-null array even if no region data loads; getJson and
     * getLocalJson replace it.
     */
    private JSONArray cityArray = new JSONArray();
    /**
     * Region text "province city district" joined by spaces; set on the UI thread and read by the
     * geocoding worker thread.
     */
    private String address;
    // 地址对应的经纬度
    private String locations;

    /**
     * Created only in showLocation, once permission is held; stopped and released in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Builds the Dagger component with this view and injects mPresenter through
     * OutLineApplyActivity_MembersInjector.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerOutLineApplyComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_out_line_apply; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    /**
     * Region data must load before the picker is configured and opened; getJson runs synchronously
     * on the UI thread.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The same flag and status bar setup are repeated in onResume.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        tvTitle.setText(getResources().getString(R.string.shop_apply));
        getJson();
        initCityData();
        // 请求定位
        requestLocationUpdates();

        // Hiding the keyboard first keeps it from covering the picker.
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftKeyBoard(OutLineApplyActivity.this);
                cityPicker.showCityPicker(OutLineApplyActivity.this, cityArray, jdCityConfig);
            }
        });

        sl1.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText(getResources().getString(R.string.accept_xieyi));
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap counts as accepting the agreement; there is no way back to step 1,
                // so every later tap submits.
                if (step == 1) {
                    step = 2;
                    tvNext.setText(getResources().getString(R.string.xiayibu));
                    sl1.setVisibility(View.GONE);
                    sl2.setVisibility(View.VISIBLE);
                } else if (step == 2) {

                    apply();
                }
            }
        });

        getAgreement();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with its own toast, so nothing
     * is sent. For example, an empty email with everything else filled shows only the mail prompt.
     * The description is the one optional field.
     */
    private void apply() {
        String shop_name = etShopName.getText().toString().trim();
        String shopowner_name = etUserName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String weixin = etWechatNum.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String area = tvAddress.getText().toString().trim();
        String shop_address = etAddress.getText().toString().trim();
        String shop_content = etDes.getText().toString().trim();
        if (TextUtils.isEmpty(shop_name)) {
            RxToast.showToast(getResources().getString(R.string.shop_name));
            return;
        }

        if (TextUtils.isEmpty(shopowner_name)) {
            RxToast.showToast(getResources().getString(R.string.shop_ower_name));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.shop_phone));
            return;
        }

        // The format check runs only after the emptiness check has passed.
        if (!StringUtil.isPhone(phone)) {
            RxToast.showToast(getResources().getString(R.string.shop_phone_right));
            return;
        }

        if (TextUtils.isEmpty(weixin)) {
            RxToast.showToast(getResources().getString(R.string.shop_wechatt));
            return;
        }

        if (TextUtils.isEmpty(email)) {
            RxToast.showToast(getResources().getString(R.string.shop_mail));
            return;
        }

        if (TextUtils.isEmpty(area)) {
            RxToast.showToast(getResources().getString(R.string.shop_area));
            return;
        }

        if (TextUtils.isEmpty(shop_address)) {
            RxToast.showToast(getResources().getString(R.string.shop_pick_area));
            return;
        }
        // The picked region goes under "address" and the street text under "shop_address"; user_id
        // comes from shared preferences.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("name", shop_name);
        map.put("shopowner_name", shopowner_name);
        map.put("phone", phone);
        map.put("weixin", weixin);
        map.put("email", email);
        map.put("address", area);
        map.put("shop_address", shop_address);
        map.put("shop_content", shop_content);
        // The server reply comes back in applyOfflineShopShow.
        mPresenter.applyOfflineShop(map);
    }

    /**
     * Configures a three-level province-city-district picker. itemClick feeds the next level: pos
     * 1 fills the city list and pos 2 the district list from the array passed in. sureClick stores
     * the chosen names in address and starts geocoding.
     */
    private void initCityData() {
        cityPicker = new JDCityPicker();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnClickListener(new JDCityPicker.OnClickListener() {
            @Override
            public void itemClick(int pos, JSONArray arr) {
                if (pos == 1) {
                    cityPicker.setListCity(arr);
                } else if (pos == 2) {
                    cityPicker.setListArea(arr);
                }
            }

            @Override
            public void sureClick(String pro, String city, String area) {
                address = String.format("%s %s %s", pro, city, area);
                tvAddress.setText(address);
                // Geocoding does blocking network I/O, which Android does not allow on the main
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getLocalInfo();
                    }
                }).start();
            }
        });


    }

    /**
     * Only user_id is sent; the agreement arrives in applyOfflineShopAgreementShow.
     */
    private void getAgreement() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.applyOfflineShopAgreement(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Preconditions.checkNotNull throws on a null message before it is shown as a snackbar.
     */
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

    /**
     * Stops updates and unregisters this listener before destroying the client; the field is set
     * to null so the client is not reused.
     */
    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.unRegisterLocationListener(this);
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * errorCode is read with optInt, so a missing code counts as 0, the success case; otherwise
     * errorInfo is toasted. I/O and JSON errors are only logged.
     */
    @Override
    public void applyOfflineShopAgreementShow(ResponseBody data) {
        try {
            String string = data.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                JSONObject result = jsonObject.optJSONObject("data").optJSONObject("agreement");
                tvShopTitle.setText(result.optString("agreement_title"));
                String content = getNewContent(result.optString("agreement_content"));
                // The rewritten HTML is base64-encoded and loadData is told so, with UTF-8 named
                // in the MIME type, so non-ASCII text reaches the WebView unchanged.
                String encode = RxEncodeTool.base64Encode2String(content.getBytes(StandardCharsets.UTF_8));
                web1.loadData(encode, "text/html; charset=utf-8", "base64");
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the errorInfo message is still toasted, then both steps and the button are hidden
     * and ll3 is shown. A failed request keeps the form up for another try.
     */
    @Override
    public void applyOfflineShopShow(ResponseBody data) {
        try {
            String string = data.string();
            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.optInt("errorCode") == 0) {
                RxToast.showToast(jsonObject.optString("errorInfo"));
                sl2.setVisibility(View.GONE);
                sl1.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            RxToast.showToast("提交失败，请重试");
        }
    }

    /**
     * Rewrites inline styles for the small screen. Each img gets full width and auto height, and
     * each p gets font-size 5vw; both replace any style the element had. In each span only the
     * first declaration containing font-size is replaced. Example: a span style
     * "color:red;font-size:12px" splits into two parts, the second becomes "font-size:5vw", and
     * the join gives "color:red;font-size:5vw". A span without a style splits into one empty part
     * and gets an empty style. The result is the full document Jsoup builds, with html, head and
     * body.
     */
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        Elements elementsp = doc.getElementsByTag("p");
        Elements elementsspan = doc.getElementsByTag("span");
        if (elements.size() != 0) {
            for (Element element : elements) {
                element.attr("style", "width:100%;height:auto;");
            }
        }

        if (elementsp.size() != 0) {
            for (Element element : elementsp) {
                element.attr("style", "font-size:5vw;");
            }
        }

        if (elementsspan.size() != 0) {
            for (Element element : elementsspan) {
                String style = element.attr("style");
                String[] sts = style.split(";");
                for (int i = 0; i < sts.length; i++) {
                    if (sts[i].contains("font-size")) {
                        sts[i] = "font-size:5vw";
                        break;
                    }

                }
                String join = org.jsoup.internal.StringUtil.join(sts, ";");
                element.attr("style", join);
            }
        }
        return doc.toString();
    }

    /**
     * Location needs either fine or coarse permission. If neither is held,
     * PermissionLocationActivity is opened with request code 1112 and onActivityResult retries.
     */
    private void requestLocationUpdates() {
        // 检查定位权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent();
            intent.setClass(this, PermissionLocationActivity.class);
            intent.putExtra("type", "1112");
            startActivityForResult(intent, 1112);
        } else {
            showLocation();
        }
    }


    /**
     * The privacy flags are set before the client is created. Any exception during setup is only
     * logged, and startLocation is then not reached.
     */
    private void showLocation() {
        // 权限已经授予，可以进行位置更新的请求操作
        AMapLocationClient.updatePrivacyShow(this, true, true);
        //设置是否同意高德地图隐私协议
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            //返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.stopLocation();

            //启动定位
            mlocationClient.startLocation();


        } catch (Exception e) {
            Log.i("===>错误信息", e.getMessage());
        }
    }

    /**
     * Only an errorCode of 0 is used. It overwrites address, even one picked by hand, starts
     * geocoding on a worker thread and stops updates. Failed fixes are logged, and updates keep
     * coming.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            try {
                if (location.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    address = location.getProvince() + " " + location.getCity() + " " + location.getDistrict();
                    tvAddress.setText(address);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getLocalInfo();
                        }
                    }).start();
                    mlocationClient.stopLocation();
                } else {
                    Log.e("==============>>>", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            } catch (Exception e) {
                Log.i("===>错误信息", e.getMessage());
            }

        }
    }

    /**
     * Location is started only when the permission page answers with result code 1112; any other
     * result leaves it off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112 && resultCode == 1112) {
            // 从权限页返回后，重新尝试定位
            showLocation();
        }
    }


    /**
     * Runs on a worker thread and reads address as it is when the request starts. A response with
     * status 1 and a non-empty geocodes array stores the first "lon,lat" location; optInt also
     * accepts the status as the string "1". Other responses toast that no geocode matched. Text
     * that is not JSON, such as the empty string getResponse returns on a network failure, ends in
     * the conversion-failed toast.
     */
    private void getLocalInfo() {


        String lonAndLatByAddress = AddressToLocationUtil.getLonAndLatByAddress(address);
        try {
            JSONObject jsonObject = new JSONObject(lonAndLatByAddress);
            if (jsonObject.has("status")) {
                int status = jsonObject.optInt("status");
                if (status == 1) {
                    JSONArray geocodes = jsonObject.getJSONArray("geocodes");
                    if (geocodes != null && geocodes.length() > 0) {
                        locations = geocodes.getJSONObject(0).getString("location");
                    } else {
                        RxToast.showToast("没有找到与地址匹配的地理编码");
                        return;
                    }
                } else {
                    RxToast.showToast("没有找到与地址匹配的地理编码");
                    return;
                }
            } else {
                RxToast.showToast("没有找到与地址匹配的地理编码");
                return;
            }
        } catch (JSONException e) {
            RxToast.showToast("地址转换经纬度失败");
        }
    }

    /**
     * Fallback that reads the bundled asset address-data.json whole into cityArray; on any failure
     * cityArray keeps its previous value. Each close has its own catch, so a reader left null by a
     * failed open is passed over.
     */
    private void getLocalJson() {
        AssetManager asset = getAssets();
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            // 打开一个数据输入流。
            inputReader = new InputStreamReader(asset.open("address-data.json"), "UTF-8");
            // 按行读取
            bufReader = new BufferedReader(inputReader);
            StringBuilder lastResult = new StringBuilder();
            String line;
            while ((line = bufReader.readLine()) != null) {
                lastResult.append(line);
            }
            cityArray = new JSONArray(lastResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bufReader.close();
            } catch (Exception e) {
            }

            try {
                inputReader.close();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Prefers the downloaded address_json.json and falls back to the bundled asset when the file
     * is reported absent, reads as empty text, holds an empty array or is not valid JSON.
     */
    private void getJson() {
        try {
            boolean fileExists = JsonDownloader.checkFileExists(this, "address_json.json");
            if (fileExists) {
                String s1 = JsonDownloader.readJsonFromFile(JsonDownloader.getFileIfExists(this, "address_json.json"));
                if (TextUtils.isEmpty(s1)) {
                    getLocalJson();
                } else {
                    cityArray = new JSONArray(s1);
                    if (cityArray.length() == 0) {
                        getLocalJson();
                    }
                }
            } else {
                getLocalJson();
            }
        } catch (JSONException e) {
            // 下载的文件损坏时改用本地数据
            e.printStackTrace();
            getLocalJson();
        }
    }
}
