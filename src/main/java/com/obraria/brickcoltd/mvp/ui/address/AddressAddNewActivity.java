/*
 * Lets a signed-in user enter and save a new delivery address for a chosen country or region. A
 * country, province, city and area tree is read as JSON into cityArray, either from a downloaded
 * file or from the bundled asset. It must be loaded before initCountryList, initCityList and
 * initDef run, since all three only read cityArray. The country picker rebuilds the province lists
 * and resets the form through initDef, and the address picker joins the chosen names into address.
 * commit then validates the fields and hands a parameter map to the presenter, whose reply arrives
 * in insertAddressShow.
 */
package com.obraria.brickcoltd.mvp.ui.address;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerAddressAddNewComponent;
import com.obraria.brickcoltd.mvp.contract.AddressAddNewContract;
import com.obraria.brickcoltd.mvp.model.entity.GlobalAreaBean;
import com.obraria.brickcoltd.mvp.model.entity.GlobalCityBean;
import com.obraria.brickcoltd.mvp.model.entity.GlobalCountryBean;
import com.obraria.brickcoltd.mvp.model.entity.GlobalProvinceBean;
import com.obraria.brickcoltd.mvp.model.entity.InsertAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.AddressAddNewPresenter;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.user.CountryAccountActivity;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.JsonDownloader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View side of the add-address contract. setupActivityComponent injects the presenter into
 * mPresenter, and the form state lives in the string fields below as well as in the widgets.
 */
public class AddressAddNewActivity extends BaseActivity<AddressAddNewPresenter> implements AddressAddNewContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_city_more)
    ImageView ivCityMore;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.sw_def)
    Switch swDef;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.tv_delete)
    TextView tvDelete;


    /**
     * Top-level array of countries; each element carries "code", "text", "areaCode" and a nested
     * "children" tree of provinces, cities and areas. It stays empty if neither JSON source can be
     * parsed, which leaves both pickers with no rows.
     */
    private JSONArray cityArray = new JSONArray();
    private boolean isDef = false;

    /**
     * Picker data: provinceList holds the provinces of the selected country, cityList.get(i) the
     * cities of province i, and areaList.get(i).get(j) the areas of city j of province i, so the
     * three lists must stay index-aligned.
     */
    private List<GlobalCountryBean> countryList = new ArrayList<>();
    private List<GlobalProvinceBean> provinceList = new ArrayList<>();
    private List<List<GlobalCityBean>> cityList = new ArrayList<>();
    private List<List<List<GlobalAreaBean>>> areaList = new ArrayList<>();

    /**
     * Code of the country the form is currently set up for. It is empty until initDef finds a
     * matching entry in cityArray, and it is used both to skip repeated resets and as country_code
     * in the request.
     */
    private String oldCode = "";
    private String country = "";
    /**
     * Each plain field holds a form value that initDef clears and commit reads back, and each
     * field ending in Hide holds the hint text that initDef picks for the matching input.
     */
    private String tip = "";
    private String name = "";
    private String nameHide = "";
    private String phoneCode = "";
    private String phone = "";
    private String phoneHide = "";
    private String address = "";
    private String addressHide = "";
    private String addressDetail = "";
    private String addressDetailHide = "";
    private String cardNum = "";
    private String cardNunHide = "";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's dependency component from the app component with this activity as
        // the view and injects it, which is what fills mPresenter before commit can call
        // insertAddress.
        DaggerAddressAddNewComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address_add_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //重新设置状态栏高度
        getIntent().putExtra("isInitBar", false);
        // Sets isInitBar to false and turns on dark status-bar text; onResume repeats this so it
        // is reapplied each time the screen comes back.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        //设置标题
        tvTitle.setText(getResources().getString(R.string.bulid_address));

        // A stored "global_address_code" above 1 selects the downloaded tree and any other value
        // the bundled asset; getJson itself also falls back to the asset.
        if (RxSPTool.getInt(this, "global_address_code") > 1) {
            getJson();
        } else {
            getLocalJson();
        }

        // Order matters: the calls above fill cityArray, and the country list, the provinces of
        // "CN" and the form defaults for "CN" are then derived from it; initDef runs with
        // showToast false so no change notice appears on first open.
        initCountryList();
        initCityList("CN");
        initDef("CN", false);

        //选择国家
        llCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountrySelect();
            }
        });


        //选择省市区
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                CommonUtils.hideSoftKeyBoard(AddressAddNewActivity.this);
                showAddressSelect();
            }
        });

        //设为默认
        swDef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDef = isChecked;
            }
        });

        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add checks for a stored user id first, so a user who is not signed in is sent to
                // the login screen instead of submitting.
                add();
            }
        });

        //选择区号
        llCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calling-code chooser with typeId "2" and request code 1001; the chosen
                // code comes back through onActivityResult.
                Intent intent = new Intent();
                intent.setClass(AddressAddNewActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "2");
                startActivityForResult(intent, 1001);
            }
        });
    }


    /**
     * Reconfigures the form for a country code. It does nothing when the code equals oldCode;
     * otherwise it picks hint texts and applies the tip and ID-card row from the control list. If
     * the code exists in cityArray, it also clears all entered values and sets the country name
     * and calling code. Example: switching from "CN" to "HK" shows the notice (when showToast is
     * true), swaps in the HK/MO/TW hint set and empties the name, phone, address, detail and card
     * number.
     */
    private void initDef(String code, boolean showToast) {
        if (code.equals(oldCode)) {
            return;
        }
        if (showToast) {
            RxToast.showToast("由于所在地区变更，请重新填写部分内容");
        }
        // HK, MO and TW get one fixed hint set and every other code gets the other; both only set
        // defaults, and the control list below may still replace tip.
        if (code.equals("HK") || code.equals("MO") || code.equals("TW")) {
            tip = "溫馨提示：身份證資訊僅做清關使用";
            nameHide = "請輸入收貨人姓名";
            phoneHide = "請輸入收貨人手機號";
            addressHide = "選擇省市區縣";
            addressDetailHide = "例如街道、門牌號、小區、樓棟號、單元室等";
            cardNunHide = "請輸入身份證號";
        } else {
            tip = "温馨提示：身份证信息仅做清关使用";
            nameHide = "请输入收货人姓名";
            phoneHide = "请输入收货人手机号";
            addressHide = "选择省市区县";
            addressDetailHide = "例如街道、门牌号、小区、楼栋号、单元室等";
            cardNunHide = "请输入身份证号";
        }
        // Per-code overrides from the user data. A matching entry replaces tip and shows the
        // ID-card row only when id_card_display is "1". If no entry matches, tip keeps its default
        // and the row keeps its previous visibility.
        List<UserBean.AddressControlListBean> addressControlListBeans = UserBean.getAddress_control_list();
        if (!addressControlListBeans.isEmpty()) {
            for (int i = 0; i < addressControlListBeans.size(); i++) {
                if (addressControlListBeans.get(i).getCode().equals(code)) {
                    tip = addressControlListBeans.get(i).getTip_msg();
                    if (addressControlListBeans.get(i).getId_card_display().equals("1")) {
                        llCard.setVisibility(View.VISIBLE);
                    } else {
                        llCard.setVisibility(View.GONE);
                    }
                }
            }
        }
        tvTip.setText(tip);
        etName.setHint(nameHide);
        etPhone.setHint(phoneHide);
        tvAddress.setHint(addressHide);
        etAddressDetail.setHint(addressDetailHide);
        etCardNum.setHint(cardNunHide);

        // oldCode is only set here. A code absent from cityArray therefore leaves oldCode and the
        // entered values unchanged, and a later call with the same code is not skipped.
        for (int i = 0; i < cityArray.length(); i++) {
            if (cityArray.optJSONObject(i).optString("code").equals(code)) {
                oldCode = cityArray.optJSONObject(i).optString("code");
                country = cityArray.optJSONObject(i).optString("text");
                name = "";
                phone = "";
                address = "";
                addressDetail = "";
                cardNum = "";
                // The calling code comes from the country entry and replaces any code picked
                // earlier through the chooser.
                phoneCode = cityArray.optJSONObject(i).optString("areaCode");

                tvCountry.setText(country);
                etName.setText(name);
                etPhone.setText(phone);
                tvAddress.setText(address);
                etAddressDetail.setText(addressDetail);
                tvAccountCode.setText("+" + phoneCode);
                etCardNum.setText(cardNum);

            }
        }
        tvAddress.setClickable(true);
    }

    private void add() {
        if (TextUtils.isEmpty(RxSPTool.getString(AddressAddNewActivity.this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            commit();
        }
    }

    /**
     * Reads the text fields, then checks name, phone, address and detail in that order, stopping
     * at the first empty one with its toast. address is not an input field but the value set by
     * the address picker, and the card number may be empty.
     */
    private void commit() {
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        addressDetail = etAddressDetail.getText().toString().trim();
        cardNum = etCardNum.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            RxToast.showToast(getResources().getString(R.string.input_right_name));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            RxToast.showToast(getResources().getString(R.string.please_select_receive_address));
            return;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            RxToast.showToast(getResources().getString(R.string.please_input_receive_address));
            return;
        }

        Map<String, String> map = new HashMap<>();
        // "user_id" and "phone" identify the signed-in account from stored preferences, while
        // "send_phone" together with "phone_zone" is the recipient's number.
        map.put("user_id", RxSPTool.getString(AddressAddNewActivity.this, "user_id"));
        map.put("phone", RxSPTool.getString(AddressAddNewActivity.this, "user_phone"));
        map.put("name", name);
        map.put("send_phone", phone);
        map.put("address", address);
        map.put("address_detail", addressDetail);
        map.put("identify", cardNum);
        map.put("phone_zone", phoneCode);
        map.put("country_name", country);
        map.put("country_code", oldCode);

        mPresenter.insertAddress(map);
    }

    /**
     * Reads the bundled global_address_list.json as UTF-8 and parses it into cityArray, joining
     * lines without separators. Any read or parse error is printed and leaves cityArray as it was.
     * Both readers are closed in finally whether or not reading succeeded.
     */
    private void getLocalJson() {

        InputStreamReader inputreader = null;
        BufferedReader buffreader = null;
        try {
            AssetManager am = getAssets();
            inputreader = new InputStreamReader(am.open("global_address_list.json"), "UTF-8");
            buffreader = new BufferedReader(inputreader);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = buffreader.readLine()) != null) {
                builder.append(line);
            }
            cityArray = new JSONArray(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputreader != null) {
                try {
                    inputreader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Prefers the downloaded global_address_json.json and falls back to getLocalJson in four
     * cases: the file is missing, its text is empty, it parses to an empty array, or parsing
     * throws JSONException.
     */
    private void getJson() {
        try {
            if (JsonDownloader.checkFileExists(this, "global_address_json.json")) {
                java.io.File jsonFile = JsonDownloader.getFileIfExists(this, "global_address_json.json");
                String jsonData = JsonDownloader.readJsonFromFile(jsonFile);
                if (TextUtils.isEmpty(jsonData)) {
                    getLocalJson();
                } else {
                    //解析json
                    cityArray = new JSONArray(jsonData);
                    if (cityArray.length() == 0) {
                        getLocalJson();
                    }
                }
            } else {
                getLocalJson();
            }
        } catch (JSONException e) {
            getLocalJson();
            e.printStackTrace();
        }
    }

    /**
     * Builds one GlobalCountryBean per cityArray element in the same order, so a picker index maps
     * straight to countryList and back to that country's code.
     */
    private void initCountryList() {
        countryList = new ArrayList<>();
        for (int i = 0; i < cityArray.length(); i++) {
            JSONObject jsonObject = cityArray.optJSONObject(i);
            String text = jsonObject.optString("text");
            String code = jsonObject.optString("code");
            String areaCode = jsonObject.optString("areaCode");
            GlobalCountryBean globalCountryBean = new GlobalCountryBean(text, code, areaCode);
            countryList.add(globalCountryBean);
        }
    }

    /**
     * Finds the country whose code matches (a later match overrides an earlier one) and flattens
     * its children into the three picker lists. An unknown code or a country without children
     * leaves all three empty.
     */
    private void initCityList(String countryCode) {
        JSONArray provinceArray = new JSONArray();
        for (int i = 0; i < cityArray.length(); i++) {
            if (cityArray.optJSONObject(i).optString("code").equals(countryCode)) {
                provinceArray = cityArray.optJSONObject(i).optJSONArray("children");
            }
        }

        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();
        if (provinceArray != null && provinceArray.length() > 0) {
            for (int i = 0; i < provinceArray.length(); i++) {

                JSONObject jsonProvince = provinceArray.optJSONObject(i);
                String provinceText = jsonProvince.optString("text");
                String provinceCode = jsonProvince.optString("code");
                GlobalProvinceBean globalProvinceBean = new GlobalProvinceBean(provinceText, provinceCode);

                provinceList.add(globalProvinceBean);

                // This local cityArray holds one province's cities and hides the field of the same
                // name inside this loop.
                JSONArray cityArray = jsonProvince.optJSONArray("children");
                List<GlobalCityBean> cityDataPool = new ArrayList<>();
                List<List<GlobalAreaBean>> areaDataPool = new ArrayList<>();
                if (cityArray != null && cityArray.length() > 0) {
                    for (int j = 0; j < cityArray.length(); j++) {
                        JSONObject jsonCity = cityArray.optJSONObject(j);
                        String cityText = jsonCity.optString("text");
                        String cityCode = jsonCity.optString("code");

                        GlobalCityBean globalCityBean = new GlobalCityBean(cityText, cityCode);
                        cityDataPool.add(globalCityBean);

                        JSONArray areaArray = jsonCity.optJSONArray("children");
                        // Likewise, this local areaList holds one city's areas; the areaList.add
                        // after the inner loop ends goes to the field.
                        List<GlobalAreaBean> areaList = new ArrayList<>();
                        if (areaArray != null && areaArray.length() > 0) {
                            for (int k = 0; k < areaArray.length(); k++) {
                                JSONObject jsonArea = areaArray.optJSONObject(k);
                                String areaText = jsonArea.optString("text");
                                String areaCode = jsonArea.optString("code");
                                GlobalAreaBean globalAreaBean = new GlobalAreaBean(areaText, areaCode);
                                areaList.add(globalAreaBean);
                            }
                        }
                        // A city with no areas still adds an empty list, and a province with no
                        // cities still adds empty lists below, keeping every index aligned with
                        // provinceList.
                        areaDataPool.add(areaList);
                    }
                }
                cityList.add(cityDataPool);
                areaList.add(areaDataPool);
            }
        }
    }


    /**
     * 选择地址
     */


    private void showAddressSelect() {
        // The picker passes the selected indexes, and the address is the province, city and area
        // names joined with no separator. For example, province "A", city "B" and area "C" give
        // "ABC". An empty area list or a blank city or area name contributes nothing.
        OptionsPickerView addressPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String provinceCityText = provinceList.isEmpty() ? "" : provinceList.get(options1).getText();//省
            String cityText = "";//市
            String areaText = "";//区

            if (!cityList.isEmpty()) {
                if (cityList.get(options1) != null && !cityList.get(options1).isEmpty() && cityList.get(options1).get(options2) != null) {
                    if (!TextUtils.isEmpty(cityList.get(options1).get(options2).getText())) {
                        cityText = cityList.get(options1).get(options2).getText();
                        if (!areaList.isEmpty() && !areaList.get(options1).isEmpty()
                                && !areaList.get(options1).get(options2).isEmpty() && areaList.get(options1).get(options2).get(options3) != null) {
                            if (!TextUtils.isEmpty(areaList.get(options1).get(options2).get(options3).getText())) {
                                areaText = areaList.get(options1).get(options2).get(options3).getText();
                            }
                        }
                    }
                }
            }
            // address, not the widget text, is what commit validates and sends.
            address = provinceCityText + cityText + areaText;
            tvAddress.setText(address);
        })
                .setTitleText("选择城市")
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLabels("", "", "")
                .build();

        // Cascading picker: the second column shows cityList for the chosen province and the third
        // shows areaList for the chosen city.
        addressPicker.setPicker(provinceList, cityList, areaList);
        addressPicker.show();
    }


    private void showCountrySelect() {
        OptionsPickerView countryCityPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    // The province lists are rebuilt before initDef, which clears the address
                    // chosen for the previous country.
                    initCityList(countryList.get(options1).getCode());
                    initDef(countryList.get(options1).getCode(), true);
                })
                .setTitleText("选择国家/地区")
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLabels("", "", "")
                .build();

        countryCityPicker.setPicker(countryList);
        // Preselects the row whose code equals oldCode, falling back to row 0 when none matches.
        if (!countryList.isEmpty() && !TextUtils.isEmpty(oldCode)) {
            int selectCountryCode = 0;
            for (int i = 0; i < countryList.size(); i++) {
                if (oldCode.equals(countryList.get(i).getCode())) {
                    selectCountryCode = i;
                }
            }
            countryCityPicker.setSelectOptions(selectCountryCode);
        }

        countryCityPicker.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //重新设置状态栏高度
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void insertAddressShow(InsertAddressBean insertAddressBean) {
        // Error code 0 means success: result code 1000 is returned to the caller and the screen
        // closes. Any other code shows the returned error text and keeps the form.
        if (insertAddressBean.getErrorCode() == 0) {
            RxToast.showToast("添加地址成功");
            setResult(1000);
            finish();
        } else {
            RxToast.showToast(insertAddressBean.getErrorInfo());
        }
    }

    //手机区号
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the chooser launched with request code 1001 that also returned result 1001.
        // The current calling code is kept when the returned "phone_zone" is missing or empty.
        if (requestCode == 1001 && resultCode == 1001) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("phone_zone"))) {
                phoneCode = data.getStringExtra("phone_zone");
                tvAccountCode.setText("+" + phoneCode);
            }
        }
    }
}
