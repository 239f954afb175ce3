/*
 * Edits or deletes one saved delivery address, looked up by the id passed in the launching intent.
 * On start, initData loads a global country tree into cityArray, either from a downloaded file or
 * from a bundled asset, and builds the country list from it. It then asks the presenter for the
 * address, and getAddressInfoShow fills the form and builds the province, city and area lists for
 * that address's country. Picking a country goes through initCityList and initDef, which rebuild
 * those lists and clear the form, while the address picker writes the chosen region into the
 * address field. Save and delete each send a map to the presenter; on success the callbacks return
 * result code 1000 and close the screen.
 */
package com.obraria.brickcoltd.mvp.ui.address;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.obraria.brickcoltd.di.component.DaggerAddressEditNewComponent;
import com.obraria.brickcoltd.mvp.contract.AddressEditNewContract;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GlobalAreaBean;
import com.obraria.brickcoltd.mvp.model.entity.GlobalCityBean;
import com.obraria.brickcoltd.mvp.model.entity.GlobalCountryBean;
import com.obraria.brickcoltd.mvp.model.entity.GlobalProvinceBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.AddressEditNewPresenter;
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

public class AddressEditNewActivity extends BaseActivity<AddressEditNewPresenter> implements AddressEditNewContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.sw_def)
    Switch swDef;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_city_more)
    ImageView ivCityMore;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.tv_country)
    TextView tvCountry;


    /**
     * Root of the region tree. Each entry is a country object with text, code, areaCode and
     * children (provinces), and provinces and cities nest their own children the same way. It
     * stays empty if both loaders fail, and then every picker list built from it is empty too.
     */
    private JSONArray cityArray = new JSONArray();
    private boolean isDef = false;
    private List<GlobalCountryBean> countryList = new ArrayList<>();
    /**
     * Indexed in parallel: cityList.get(p) and areaList.get(p) both belong to provinceList.get(p).
     * initCityList rebuilds all three together to keep that alignment.
     */
    private List<GlobalProvinceBean> provinceList = new ArrayList<>();
    private List<List<GlobalCityBean>> cityList = new ArrayList<>();
    private List<List<List<GlobalAreaBean>>> areaList = new ArrayList<>();
    /**
     * Code of the country the form currently shows. initDef compares against it, showCountrySelect
     * preselects it, and commit sends it as country_code.
     */
    private String oldCode = "";
    private String country = "";
    private String tip = "";
    private String name = "";
    private String nameHide = "";
    private String phoneCode = "";
    private String phone = "";
    private String phoneHide = "";
    /**
     * Filled only by the address picker or by the loaded address, never read back from tvAddress,
     * so commit sends whatever was last stored here.
     */
    private String address = "";
    private String addressHide = "";
    private String addressDetail = "";
    private String addressDetailHide = "";
    private String cardNum = "";
    private String cardNunHide = "";
    private String addressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base activity inflates this layout id.
        return R.layout.activity_address_edit_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        // Dark status bar icons. The 0.2f alpha is the tint ImmersionBar applies when the device
        // cannot switch the icon colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText("编辑地址");

        //判断是否获取全球地址json
        if(RxSPTool.getInt(this, "global_address_code") > 1) {
            getJson();
        } else {
            getLocalJson();
        }
        // Must run after cityArray is loaded, because it only reads what is already in cityArray.
        initCountryList();

        addressId = getIntent().getStringExtra("addressId");
        // Asynchronous; the form is filled later, when the presenter calls getAddressInfoShow.
        getData();

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftKeyBoard(AddressEditNewActivity.this);
                //选择地址-三级级联
                showAddressSelect();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(v);
            }
        });

        llCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddressEditNewActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "2");
                // Request code 1001 is the one onActivityResult checks; only the phone zone comes
                // back from this screen.
                startActivityForResult(intent, 1001);
            }
        });

        llCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountrySelect();
            }
        });
    }

    /**
     * 全球国家/地区
     */
    private void initCountryList() {
        // Builds one bean per top-level entry in the same order as cityArray, so a picker index is
        // also a cityArray index.
        countryList = new ArrayList<>();
        for(int i = 0; i < cityArray.length(); i++) {
            JSONObject jsonObject = cityArray.optJSONObject(i);
            String countryName = jsonObject.optString("text");
            String countryCode = jsonObject.optString("code");
            String phoneCode = jsonObject.optString("areaCode");
            GlobalCountryBean globalCountryBean = new GlobalCountryBean(countryName, countryCode, phoneCode);
            countryList.add(globalCountryBean);
        }
    }

    /**
     * 根据选择国家/地区获取对应 省市区
     * @param countryCode 国家/地区编码
     */
    private void initCityList(String countryCode) {
        // Starts as an empty array, so if no country matches, the loops below add nothing and all
        // three lists end up empty.
        JSONArray jsonArray = new JSONArray();
        //根据国家编码获取所属数组
        for(int i = 0; i < cityArray.length(); i++) {
            // There is no break, so if several entries share a code, the last one wins.
            if(cityArray.optJSONObject(i).optString("code").equals(countryCode)) {
                jsonArray = cityArray.optJSONObject(i).optJSONArray("children");
            }
        }
        // New lists are made on every call so no provinces from a previously chosen country
        // remain.
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();
        // optJSONArray returns null when a country has no children key, so that case is guarded
        // here.
        if(jsonArray != null && jsonArray.length() > 0) {
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String provinceName = jsonObject.optString("text");
                String provinceCode = jsonObject.optString("code");
                GlobalProvinceBean provinceBean = new GlobalProvinceBean(provinceName, provinceCode);
                provinceList.add(provinceBean);

                List<GlobalCityBean> mCityList = new ArrayList<>();
                List<List<GlobalAreaBean>> mAreaList = new ArrayList<>();

                // This local cityArray hides the field; it holds this province's cities, not the
                // country tree.
                JSONArray cityArray = jsonObject.optJSONArray("children");
                if(cityArray != null && cityArray.length() > 0) {
                    for(int j = 0; j < cityArray.length(); j++) {
                        JSONObject cityObject = cityArray.optJSONObject(j);
                        String cityName = cityObject.optString("text");
                        String cityCode = cityObject.optString("code");
                        GlobalCityBean cityBean = new GlobalCityBean(cityName, cityCode);
                        mCityList.add(cityBean);

                        List<GlobalAreaBean> mAreaList1 = new ArrayList<>();

                        JSONArray areaArray = cityObject.optJSONArray("children");
                        if(areaArray != null && areaArray.length() > 0) {
                            for(int k = 0; k < areaArray.length(); k++) {
                                JSONObject areaObject = areaArray.optJSONObject(k);
                                String areaName = areaObject.optString("text");
                                String areaCode = areaObject.optString("code");
                                GlobalAreaBean areaBean = new GlobalAreaBean(areaName, areaCode);
                                mAreaList1.add(areaBean);
                            }
                        }

                        // A city with no areas still adds an empty list, so areaList.get(p).get(c)
                        // stays aligned with city c.
                        mAreaList.add(mAreaList1);
                    }
                }
                // Added even when the province has no cities, so the three lists keep the same
                // length.
                cityList.add(mCityList);
                areaList.add(mAreaList);
            }
        }
    }

    private void showAddressSelect() {
        // The three indices are positions in provinceList, cityList and areaList, so those lists
        // must stay parallel: cityList.get(p) and areaList.get(p).get(c) line up with province p
        // and city c. For a province with no cities, cityList.get(p) is empty, so it is checked
        // before get(option2) is called.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
            //返回的分别是三个级别的选中位置
            String address = "";
            // Empty when no country has been resolved or its entry has no provinces; the picker
            // result is then ignored and address keeps its old value.
            if(provinceList.isEmpty()) {
                return;
            }
            String provinceName = provinceList.get(options1).getText();
            String cityName = "";
            String areaName = "";
            if(!cityList.isEmpty() && cityList.get(options1) != null && !cityList.get(options1).isEmpty() && cityList.get(options1).get(option2) != null && !TextUtils.isEmpty(cityList.get(options1).get(option2).getText())){
                cityName = cityList.get(options1).get(option2).getText();
                // The area is only checked once a city was found. For example, province "A" with
                // city "B" and no areas yields "AB".
                if(!areaList.isEmpty() && !areaList.get(options1).isEmpty() && !areaList.get(options1).get(option2).isEmpty() && areaList.get(options1).get(option2).get(option3) != null && !TextUtils.isEmpty(areaList.get(options1).get(option2).get(option3).getText())){
                    areaName = areaList.get(options1).get(option2).get(option3).getText();
                }
            }
            // The names are joined with no separator, and this text is sent as the address field
            // on save.
            address = provinceName + cityName + areaName;
            this.address = address;
            tvAddress.setText(address);
        }).setTitleText("选择城市")
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLabels("", "", "")
                .build();
        pvOptions.setPicker(provinceList, cityList, areaList);//三级选择器
        pvOptions.show();
    }

    /**
     * 选择国家/地区
     */
    private void showCountrySelect() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
            // options1 indexes countryList, which mirrors cityArray order.
            String countryCode = countryList.get(options1).getCode();

            //选择区域后更改显示相应文案
            initCityList(countryCode);
            initDef(countryCode, true);
        }).setTitleText("选择国家/地区")
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setLabels("", "", "")
                .build();
        pvOptions.setPicker(countryList);//单级选择器
        // Preselects the current country. If oldCode matches no entry, the wheel starts at index
        // 0.
        if(!countryList.isEmpty() && !TextUtils.isEmpty(oldCode)) {
            int currentCountryIndex = 0;
            for(int i = 0; i < countryList.size(); i++) {
                if(oldCode.equals(countryList.get(i).getCode())) {
                    currentCountryIndex = i;
                }
            }
            pvOptions.setSelectOptions(currentCountryIndex);
        }
        pvOptions.show();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The presenter looks the address up by this id; the reply arrives in getAddressInfoShow.
        map.put("id", addressId);
        mPresenter.getAddressInfo(map);
    }

    private void initDef(String countryCode, boolean isOldData) {
        // Picking the country already shown does nothing, so entered data survives reselecting it.
        if(!countryCode.equals(oldCode)) {
            if(isOldData) {
                RxToast.showToast("由于所在地区变更，请重新填写部分内容");
            }
            // HK, MO and TW get traditional-script hints and tip; every other code gets the
            // simplified-script set.
            if(countryCode.equals("HK") || countryCode.equals("MO") || countryCode.equals("TW")) {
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
            // Server-provided rules override the tip and show the ID card row when id_card_display
            // is "1". If no rule matches, the row keeps its current visibility.
            List<UserBean.AddressControlListBean> controlList = UserBean.getAddress_control_list();
            if(!controlList.isEmpty()){
                for(int i = 0; i < controlList.size(); i++) {
                    if(controlList.get(i).getCode().equals(countryCode)){
                        tip = controlList.get(i).getTip_msg();
                        String isAddCard = controlList.get(i).getId_card_display();
                        if(isAddCard.equals("1")) {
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

            // Clears the name, phone, address, detail and card fields and sets the country name
            // and phone prefix. oldCode changes only when the code is found in cityArray.
            for(int i = 0; i < cityArray.length(); i++) {
                if(cityArray.optJSONObject(i).optString("code").equals(countryCode)) {
                    oldCode = cityArray.optJSONObject(i).optString("code");
                    country = cityArray.optJSONObject(i).optString("text");
                    name = "";
                    phone = "";
                    address = "";
                    addressDetail = "";
                    cardNum = "";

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
    }

    private void commit(){
        // address is not read here; it comes from the field set by the picker or by the loaded
        // data.
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        addressDetail = etAddressDetail.getText().toString().trim();
        cardNum = etCardNum.getText().toString().trim();
        // Checked in order name, phone, address, detail; the first empty one shows its toast and
        // stops the save. The card number is not checked and may be sent empty.
        if(TextUtils.isEmpty(name)) {
            RxToast.showToast(getResources().getString(R.string.input_right_name));
            return;
        }
        if(TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }
        if(TextUtils.isEmpty(address)) {
            RxToast.showToast(getResources().getString(R.string.please_select_receive_address));
            return;
        }
        if(TextUtils.isEmpty(addressDetail)) {
            RxToast.showToast(getResources().getString(R.string.please_input_receive_address));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", addressId);
        map.put("name", name);
        map.put("send_phone", phone);
        map.put("address", address);
        map.put("address_detail", addressDetail);
        map.put("identify", cardNum);
        // phoneCode can differ from the country in oldCode, because onActivityResult changes only
        // the phone zone.
        map.put("phone_zone", phoneCode);
        map.put("country_name", country);
        map.put("country_code", oldCode);
        mPresenter.updateAddress(map);
    }

    /**
     * Reached only from the confirm button of the popup built in initPop.
     */
    private void delAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("id", addressId);
        mPresenter.deleteAddress(map);
    }


    /**
     * 读取assets中的全球地址json
     */
    private void getLocalJson(){
        BufferedReader reader = null;
        InputStreamReader inputReader = null;
        try {
            AssetManager assetManager = this.getAssets();
            // Reads the bundled asset as UTF-8, line by line; the dropped newlines are only
            // whitespace between JSON tokens.
            inputReader = new InputStreamReader(assetManager.open("global_address_list.json"), "UTF-8");
            reader = new BufferedReader(inputReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // Replaces cityArray only after a full successful parse. On any exception the trace is
            // printed and cityArray keeps its previous value.
            cityArray = new JSONArray(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(inputReader != null) {
                try {
                    inputReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析文件中的JSON
     */
    private void getJson() {
        // 判断文件是否存在
        try {
            // Falls back to the bundled asset when the file is missing, its content is empty, it
            // parses to an empty array, or parsing throws JSONException.
            if (JsonDownloader.checkFileExists(this, "global_address_json.json")){
                // 读取JSON内容
                String jsonContent = JsonDownloader.readJsonFromFile(JsonDownloader.getFileIfExists(this, "global_address_json.json"));
                if(!TextUtils.isEmpty(jsonContent)) {
                    //转为循环需要的数组
                    cityArray =  new JSONArray(jsonContent);
                    if(cityArray.length() == 0) {
                        getLocalJson();
                    }
                } else {
                    getLocalJson();
                }
            } else {
                // 文件不存在，读取本地json
                getLocalJson();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            getLocalJson();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, the same way as in initData.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger creates the presenter with this activity as its view; getData, commit and
        // delAddress all call through that presenter.
        DaggerAddressEditNewComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws instead of showing an empty snackbar.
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
    public void getAddressInfoShow(GetAddressInfoBean getAddressInfoBean) {
        // Error code 0 means success; any other code only shows the server's error text and leaves
        // the form as it is.
        if(getAddressInfoBean.getErrorCode() == 0) {
            String countryCode;
            // A missing code, or the literal text "null", is inferred from the phone zone: "86"
            // gives CN, and any other zone gives KR.
            if(TextUtils.isEmpty(getAddressInfoBean.getData().getCountry_code()) || getAddressInfoBean.getData().getCountry_code().equals("null")) {
                //根据区号判断默认所属国家
                if(getAddressInfoBean.getData().getPhone_zone().equals("86")){
                    countryCode = "CN";
                } else {
                    countryCode = "KR";
                }
            } else {
                countryCode = getAddressInfoBean.getData().getCountry_code();
            }

            //根据编码获取对应城市
            initCityList(countryCode);

            // Same hint and tip logic as initDef, but without the oldCode check, without the toast
            // and without clearing the fields.
            if(countryCode.equals("HK") || countryCode.equals("MO") || countryCode.equals("TW")) {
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
            List<UserBean.AddressControlListBean> controlList = UserBean.getAddress_control_list();
            if(!controlList.isEmpty()){
                for(int i = 0; i < controlList.size(); i++) {
                    if(controlList.get(i).getCode().equals(countryCode)){
                        tip = controlList.get(i).getTip_msg();
                        String isAddCard = controlList.get(i).getId_card_display();
                        if(isAddCard.equals("1")) {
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

            for(int i = 0; i < cityArray.length(); i++) {
                if(cityArray.optJSONObject(i).optString("code").equals(countryCode)) {
                    // Setting oldCode here means a later initDef with this same code does nothing,
                    // so the loaded values are not cleared.
                    oldCode = cityArray.optJSONObject(i).optString("code");
                    country = cityArray.optJSONObject(i).optString("text");
                    phoneCode = cityArray.optJSONObject(i).optString("areaCode");
                    tvCountry.setText(country);
                    tvAccountCode.setText("+" + phoneCode);
                }
            }

            // The server values are written after the country setup so they are not overwritten.
            // address holds the server text until the picker replaces it.
            name = getAddressInfoBean.getData().getName();
            phone = getAddressInfoBean.getData().getSend_phone();
            address = getAddressInfoBean.getData().getAddress();
            addressDetail = getAddressInfoBean.getData().getAddress_detail();
            cardNum = getAddressInfoBean.getData().getIdentify_num();
            etCardNum.setText(cardNum);
            etName.setText(name);
            etPhone.setText(phone);
            tvAddress.setText(address);
            etAddressDetail.setText(addressDetail);
            tvAddress.setClickable(true);
        } else {
            RxToast.showToast(getAddressInfoBean.getErrorInfo());
        }
    }

    @Override
    public void updateAddressShow(UpdateAddressBean updateAddressBean) {
        if(updateAddressBean.getErrorCode() == 0) {
            RxToast.showToast("更新地址成功");
            // Deletion uses the same result code 1000, so the caller sees both outcomes alike.
            setResult(1000);
            finish();
        } else {
            RxToast.showToast(updateAddressBean.getErrorInfo());
        }
    }

    @Override
    public void deleteAddressShow(DeleteAddressBean deleteAddressBean) {
        if(deleteAddressBean.getErrorCode() == 0) {
            RxToast.showToast("地址删除成功");
            setResult(1000);
            finish();
        } else {
            RxToast.showToast(deleteAddressBean.getErrorInfo());
        }
    }

    private void initPop(View v) {
        View view = View.inflate(this, R.layout.view_person_pop_new, null);
        // Full-screen and focusable, so taps land on the popup's own views, and llAll's click
        // handler acts as the outside tap.
        PopupWindow mShowPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llAll = view.findViewById(R.id.ll_all);
        LinearLayout llDialog = view.findViewById(R.id.ll_dialog);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        TextView tvRight = view.findViewById(R.id.tv_right);
        tvTitle.setText("确定删除该地址么？");
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the request; the result is handled in deleteAddressShow, which closes
                // the screen on success.
                delAddress();
                mShowPopWindow.dismiss();
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001. Only the phone zone is updated, so the country and its region
        // lists stay unchanged.
        if(requestCode == 1001 && resultCode == 1001) {
            if(data != null && !TextUtils.isEmpty(data.getStringExtra("phone_zone"))) {
                //国际区号
                phoneCode = data.getStringExtra("phone_zone");
                tvAccountCode.setText("+" + phoneCode);
            }
        }
    }
}
