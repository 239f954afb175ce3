/*
 * Lets the user enter a new delivery address in one of two forms and submits it through the
 * presenter. The zone "86" form picks its region from a province-city-district picker and needs an
 * ID card number; the zone "82" form has a fixed country address and no card. Each form keeps its
 * values in its own AddressCommitBean. Switching tabs, or returning from the country-code screen,
 * first copies the visible fields into the bean being left, then setData loads the other bean into
 * the views. Saving goes from add to commit for checks and then to the presenter, whose answer
 * arrives in insertAddressShow.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerAddressAddComponent;
import com.obraria.brickcoltd.mvp.contract.AddressAddContract;
import com.obraria.brickcoltd.mvp.model.entity.AddressCommitBean;
import com.obraria.brickcoltd.mvp.model.entity.InsertAddressBean;
import com.obraria.brickcoltd.mvp.presenter.AddressAddPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.JsonDownloader;
import com.obraria.brickcoltd.utils.picker.JDCityConfig;
import com.obraria.brickcoltd.utils.picker.JDCityPicker;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AddressAddActivity extends MyBaseActivity<AddressAddPresenter> implements AddressAddContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.sw_def)
    Switch swDef;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.tv_china)
    TextView tvChina;
    @BindView(R.id.tv_han)
    TextView tvHan;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.iv_city_more)
    ImageView ivCityMore;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    /**
     * Built in initCityData and null until then, so the address click listener depends on initData
     * having called it.
     */
    private JDCityPicker cityPicker;
    /**
     * Shared picker config. initCityData sets its show type to province-city-district, and the
     * same object is passed again each time the picker opens.
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    /**
     * Region tree shown by the picker. It starts empty and is replaced by getJson; it stays empty
     * if both the downloaded file and the bundled asset fail.
     */
    private JSONArray cityArray = new JSONArray();
    /**
     * Last state reported by the default switch.
     */
    private boolean isDef = false;
    /**
     * Zone last returned by the country-code screen. It stays "86" until onActivityResult changes
     * it.
     */
    private String phone_zone="86";
    /**
     * True while chinaBean is the form on screen and false while hanBean is. The tab handlers act
     * only when this shows the other tab is displayed, so tapping the current tab does nothing.
     */
    private boolean isSelectChina = true;
    /**
     * Field values of the "86" form, kept while the other form is displayed.
     */
    private AddressCommitBean chinaBean = new AddressCommitBean();
    /**
     * Field values of the "82" form. Its address is fixed in initData, and the shown code never
     * reads it back from tvAddress.
     */
    private AddressCommitBean hanBean = new AddressCommitBean();
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAddressAddComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address_add;
    }

    /**
     * Order matters here: getJson fills cityArray and initCityData builds the picker before any
     * listener can open it. The default beans are prepared last, and one of them is loaded into
     * the views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.bulid_address));
        getJson();
        initCityData();

        // Each of the five watchers below sets its field to bold once it holds text and back to
        // the default face when it is emptied, so filled and empty fields look different.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    etName.setTypeface(Typeface.DEFAULT);
                } else {
                    etName.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        });


        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    etPhone.setTypeface(Typeface.DEFAULT);
                } else {
                    etPhone.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        });
        tvAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    tvAddress.setTypeface(Typeface.DEFAULT);
                } else {
                    tvAddress.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        });
        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    etAddressDetail.setTypeface(Typeface.DEFAULT);
                } else {
                    etAddressDetail.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        });
        etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    etCardNum.setTypeface(Typeface.DEFAULT);
                } else {
                    etCardNum.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        });
        // Switching to the "86" tab saves the visible values into hanBean, with the identity
        // forced to empty and the address left at its fixed value. It then loads chinaBean and
        // enables the region picker only when the current zone is "86".
        tvChina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelectChina){
                    hanBean.setUseName(etName.getText().toString().trim());
                    hanBean.setPhone(etPhone.getText().toString().trim());
                    hanBean.setIdentify("");
                    hanBean.setAddressDetail(etAddressDetail.getText().toString().trim());

                    setData(chinaBean);
                    // For example, after the country screen returned "1", chinaBean's zone is "1",
                    // so the card row and picker arrow stay hidden even on this tab.
                    if (chinaBean.getPhoneZone().equals("86")){
                        llCard.setVisibility(View.VISIBLE);
                        tvAddress.setClickable(true);
                        ivCityMore.setVisibility(View.VISIBLE);
                    }else {
                        llCard.setVisibility(View.GONE);
                        tvAddress.setClickable(false);
                        ivCityMore.setVisibility(View.INVISIBLE);
                    }
                    tvChina.setBackgroundColor(getResources().getColor(R.color.color_04));
                    tvHan.setBackgroundColor(getResources().getColor(R.color.color_e2));

                    isSelectChina = true;
                }

            }
        });
        // Switching to the "82" tab first saves the whole of chinaBean, including the card number
        // and the chosen region text, so those values reappear when the user switches back.
        tvHan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectChina){
                    chinaBean.setUseName(etName.getText().toString().trim());
                    chinaBean.setPhone(etPhone.getText().toString().trim());
                    chinaBean.setIdentify(etCardNum.getText().toString().trim());
                    chinaBean.setAddress(tvAddress.getText().toString().trim());
                    chinaBean.setAddressDetail(etAddressDetail.getText().toString().trim());

                    setData(hanBean);

                    tvAddress.setClickable(false);
                    ivCityMore.setVisibility(View.INVISIBLE);
                    llCard.setVisibility(View.GONE);

                    tvChina.setBackgroundColor(getResources().getColor(R.color.color_e2));
                    tvHan.setBackgroundColor(getResources().getColor(R.color.color_04));

                    isSelectChina = false;
                }

            }
        });

        // Hides the soft keyboard and then opens the picker over cityArray as getJson left it. The
        // chosen region comes back through sureClick.
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideSoftKeyBoard(AddressAddActivity.this);
                cityPicker.showCityPicker(AddressAddActivity.this, cityArray, jdCityConfig);
            }
        });

        swDef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isDef = b;
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });

        // Opens the country-code screen with typeId "2" under request code 1001. onActivityResult
        // handles its answer and also requires result code 1001.
        llCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(AddressAddActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "2");
                startActivityForResult(intent, 1001);
            }
        });


        // Sets up the default beans. chinaBean is cleared and given zone "86" and its hints.
        // hanBean gets zone "82", the fixed country name as its address, and its own hints.
        chinaBean.clearBean();
        chinaBean.setPhoneZone("86");
        chinaBean.setAddressDetailHint(getResources().getString(R.string.street_address_tip));
        chinaBean.setTipHint(getResources().getString(R.string.id_card_used_tip));

        hanBean.setPhoneZone("82");
        hanBean.setAddress(getResources().getString(R.string.south_korea));
        hanBean.setAddressDetailHint(getResources().getString(R.string.input_han_address));
        hanBean.setTipHint(getResources().getString(R.string.input_han_address_free));
        // Chooses which form to show first from phone_zone. With its starting value "86", this
        // takes the else branch.
        if (phone_zone.equals("82")){
            setData(hanBean);
            tvAddress.setClickable(false);
            ivCityMore.setVisibility(View.INVISIBLE);
            llCard.setVisibility(View.GONE);

            tvChina.setBackgroundColor(getResources().getColor(R.color.color_e2));
            tvHan.setBackgroundColor(getResources().getColor(R.color.color_04));

            isSelectChina = false;
        }else {
            setData(chinaBean);
            tvAddress.setClickable(true);
            ivCityMore.setVisibility(View.VISIBLE);
            llCard.setVisibility(View.VISIBLE);

            tvChina.setBackgroundColor(getResources().getColor(R.color.color_04));
            tvHan.setBackgroundColor(getResources().getColor(R.color.color_e2));

            isSelectChina = true;

            // Any zone other than "82" reaches this branch, so the card row is still hidden for
            // zones that are not "86".
            if (phone_zone.equals("86")) {
                llCard.setVisibility(View.VISIBLE);
            } else {
                llCard.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Copies every field of the bean into the views and sets the rows that depend on the zone.
     * Zone "86" shows the card row and the tip, "82" hides the card row but keeps the tip, and any
     * other zone hides both; for example, zone "1" shows "+1" with no card row and no tip.
     * getPhoneZone must be non-null because equals is called on it.
     */
    private void setData(AddressCommitBean bean){
        etName.setText(bean.getUseName());
        etPhone.setText(bean.getPhone());
        tvAccountCode.setText("+"+bean.getPhoneZone());
        tvAddress.setText(bean.getAddress());
        etAddressDetail.setText(bean.getAddressDetail());
        etAddressDetail.setHint(bean.getAddressDetailHint());
        tvTip.setText(bean.getTipHint());
        etCardNum.setText(bean.getIdentify());
        if (bean.getPhoneZone().equals("86")){
            llCard.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        }else {
            llCard.setVisibility(View.GONE);
            if (bean.getPhoneZone().equals("82")){
                tvTip.setVisibility(View.VISIBLE);
            }else {
                tvTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Without a stored user_id, the user is sent to login and nothing is saved. Otherwise the
     * visible fields are copied into the bean of the current tab and passed to commit.
     */
    private void add() {
        if (TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))) {
            Intent intent = new Intent();
            intent.setClass(AddressAddActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            if (isSelectChina){
                chinaBean.setUseName(etName.getText().toString().trim());
                chinaBean.setPhone(etPhone.getText().toString().trim());
                chinaBean.setIdentify(etCardNum.getText().toString().trim());
                chinaBean.setAddress(tvAddress.getText().toString().trim());
                chinaBean.setAddressDetail(etAddressDetail.getText().toString().trim());
                commit(chinaBean);
            }else {
                hanBean.setUseName(etName.getText().toString().trim());
                hanBean.setPhone(etPhone.getText().toString().trim());
                // The "82" form always sends an empty identity, and its address stays the fixed
                // value set in initData.
                hanBean.setIdentify("");
                hanBean.setAddressDetail(etAddressDetail.getText().toString().trim());
                commit(hanBean);
            }
        }
    }
    /**
     * Checks name, phone, address and detail in that order and stops at the first empty one with
     * its toast. Only zone "86" also needs a card number; for example, an "82" address with all
     * four fields filled passes and is sent with identify "". The request map joins the stored
     * user_id and user_phone with the form values and goes to insertAddress, whose result arrives
     * in insertAddressShow.
     */
    private void commit(AddressCommitBean bean) {
        String name = bean.getUseName();
        String contact_phone = bean.getPhone();
        String address = bean.getAddress();
        String address_detail = bean.getAddressDetail();
        String card = bean.getIdentify();
        if (TextUtils.isEmpty(name)) {
            RxToast.showToast(getResources().getString(R.string.input_receive_name));
            return;
        }
        if (TextUtils.isEmpty(contact_phone)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }
        if (TextUtils.isEmpty(address)) {
            RxToast.showToast(getResources().getString(R.string.input_receive_address));
            return;
        }
        if (TextUtils.isEmpty(address_detail)) {
            RxToast.showToast(getResources().getString(R.string.input_receive_address_detail));
            return;
        }


        if (bean.getPhoneZone().equals("86")){
            if (TextUtils.isEmpty(card)) {
                RxToast.showToast(getResources().getString(R.string.input_id_card));
                return;
            }
        }


        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("phone", RxSPTool.getString(this, "user_phone"));
        map.put("name", name);
        map.put("send_phone", contact_phone);
        map.put("address", address);
        map.put("address_detail", address_detail);
        map.put("identify", card);
        map.put("phone_zone", bean.getPhoneZone());

        mPresenter.insertAddress(map);
    }


    /**
     * Fallback source: reads the bundled asset address-data.json line by line as UTF-8, joins the
     * lines without separators and parses them as a JSON array. Any failure is only printed and
     * leaves cityArray as it was. Both readers are closed in finally, and close errors are
     * ignored.
     */
    private void getLocalJson() {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            AssetManager assetManager = this.getAssets();
            inputStreamReader = new InputStreamReader(assetManager.open("address-data.json"), "UTF-8");
            reader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            cityArray = new JSONArray(result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != reader) {
                    reader.close();
                }
            } catch (Exception e) {
            }
            try {
                if (null != inputStreamReader) {
                    inputStreamReader.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Prefers the downloaded address_json.json file. The bundled asset is used when that file is
     * missing, its text is empty, it parses to an empty array, or it is not valid JSON.
     */
    private void getJson() {
        try {
            if (JsonDownloader.checkFileExists(this, "address_json.json")) {
                File file = JsonDownloader.getFileIfExists(this, "address_json.json");
                //读取本地JsonFile文件
                String json = JsonDownloader.readJsonFromFile(file);
                if (!TextUtils.isEmpty(json)) {
                    cityArray = new JSONArray(json);
                    if (cityArray.length() == 0) {
                        getLocalJson();
                    }
                } else {
                    getLocalJson();
                }
            } else {
                getLocalJson();
            }
        } catch (JSONException e) {
            // new JSONArray throws JSONException on malformed text, so a damaged downloaded file
            // also falls back to the asset.
            getLocalJson();
        }
    }

    /**
     * Creates the picker on the shared config. The picker reports taps with a level and a child
     * array: level 1 fills the city list, level 2 the area list, and other levels are ignored. On
     * confirmation the three names are joined with spaces, so "A", "B", "C" becomes "A B C" in
     * tvAddress, and its watcher then makes the text bold.
     */
    private void initCityData() {
        cityPicker = new JDCityPicker();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnClickListener(new JDCityPicker.OnClickListener() {
            @Override
            public void itemClick(int level, JSONArray array) {
                if (level == 1) {
                    cityPicker.setListCity(array);
                } else if (level == 2) {
                    cityPicker.setListArea(array);
                }
            }

            @Override
            public void sureClick(String proName, String cityName, String disName) {
                tvAddress.setText(String.format("%s %s %s", proName, cityName, disName));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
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
        // A null message fails this check before any snackbar is shown.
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
    public void insertAddressShow(InsertAddressBean insertAddressBean) {
        if (insertAddressBean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.add_address_success));
            setResult(1000);
            finish();
        } else {
            RxToast.showToast(insertAddressBean.getErrorInfo());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("phone_zone"))) {
                    phone_zone = data.getStringExtra("phone_zone");
                    // The typed values are kept in the bean of the tab that shows them.
                    if (isSelectChina) {
                        chinaBean.setUseName(etName.getText().toString().trim());
                        chinaBean.setPhone(etPhone.getText().toString().trim());
                        chinaBean.setIdentify(etCardNum.getText().toString().trim());
                        chinaBean.setAddress(tvAddress.getText().toString().trim());
                        chinaBean.setAddressDetail(etAddressDetail.getText().toString().trim());
                    } else {
                        hanBean.setUseName(etName.getText().toString().trim());
                        hanBean.setPhone(etPhone.getText().toString().trim());
                        hanBean.setIdentify("");
                        hanBean.setAddressDetail(etAddressDetail.getText().toString().trim());
                    }
                    if (data.getStringExtra("phone_zone").equals("82")){
                        setData(hanBean);

                        tvAddress.setClickable(false);
                        ivCityMore.setVisibility(View.INVISIBLE);
                        llCard.setVisibility(View.GONE);
                        tvTip.setVisibility(View.VISIBLE);

                        tvChina.setBackgroundColor(getResources().getColor(R.color.color_e2));
                        tvHan.setBackgroundColor(getResources().getColor(R.color.color_04));

                        isSelectChina = false;
                    }else {
                        // The returned zone becomes chinaBean's zone, so commit and setData treat
                        // the form by that zone from now on; for example, zone "1" skips the card
                        // check.
                        chinaBean.setPhoneZone(data.getStringExtra("phone_zone"));
                        setData(chinaBean);
                        tvAddress.setClickable(true);
                        if (data.getStringExtra("phone_zone").equals("86")) {
                            llCard.setVisibility(View.VISIBLE);
                            ivCityMore.setVisibility(View.VISIBLE);
                            tvAddress.setClickable(true);
                            ivCityMore.setVisibility(View.VISIBLE);
                            tvTip.setVisibility(View.VISIBLE);
                        } else {
                            llCard.setVisibility(View.GONE);
                            ivCityMore.setVisibility(View.GONE);
                            tvAddress.setClickable(false);
                            ivCityMore.setVisibility(View.INVISIBLE);
                            // For these zones the address text is the "name" extra, not a picked
                            // region. It is saved into chinaBean only on the next switch to the
                            // "82" tab or on save.
                            tvAddress.setText(data.getStringExtra("name"));
                            tvTip.setVisibility(View.GONE);
                        }

                        tvChina.setBackgroundColor(getResources().getColor(R.color.color_04));
                        tvHan.setBackgroundColor(getResources().getColor(R.color.color_e2));

                        isSelectChina = true;
                    }

                }
            }
        }
    }
}
