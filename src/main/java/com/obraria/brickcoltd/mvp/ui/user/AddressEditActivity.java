/*
 * Edits one saved delivery address: it loads the record for the id passed in the intent, lets the
 * user switch between two form variants, and sends an update or delete request through the
 * presenter, whose replies come back through the ...Show callbacks. Two AddressCommitBean drafts
 * hold each variant's inputs: chinaBean for zone "86" and hanBean for zone "82". On every switch,
 * the visible fields are first saved into the outgoing draft and setData then loads the incoming
 * one, so typed values survive toggling. isSelectChina records which draft is current and decides
 * which one updateAddress checks and submits.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerAddressEditComponent;
import com.obraria.brickcoltd.mvp.contract.AddressEditContract;
import com.obraria.brickcoltd.mvp.model.entity.AddressCommitBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateAddressBean;
import com.obraria.brickcoltd.mvp.presenter.AddressEditPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.utils.CommonUtils;
import com.obraria.brickcoltd.utils.JsonDownloader;
import com.obraria.brickcoltd.utils.picker.JDCityConfig;
import com.obraria.brickcoltd.utils.picker.JDCityPicker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements AddressEditContract.View, so the presenter reports the load, update and delete
 * replies through getAddressInfoShow, updateAddressShow and deleteAddressShow.
 */
public class AddressEditActivity extends MyBaseActivity<AddressEditPresenter> implements AddressEditContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.sw_def)
    Switch swDef;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.iv_city_more)
    ImageView ivCityMore;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_china)
    TextView tvChina;
    @BindView(R.id.tv_han)
    TextView tvHan;
    /**
     * Overwritten in initData by the "addressId" extra. It is sent as the "id" parameter of the
     * load, update and delete requests alike.
     */
    private String addressId = "";
    private JDCityPicker cityPicker;
    /**
     * Built with default settings; initCityData later switches it to the province, city and
     * district show type before the picker ever uses it.
     */
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    /**
     * Starts as an empty array, so the picker still receives an array if neither the cached file
     * nor the asset can be parsed. getJson or getLocalJson replaces it.
     */
    private JSONArray cityArray = new JSONArray();
    /**
     * The zone last received from the server or from the country-code screen; it is shown as
     * "+zone" when the address loads.
     */
    private String phone_zone = "86";
    /**
     * True while chinaBean is the active draft. Both tab clicks check it first, so clicking the
     * tab that is already active does not overwrite a draft.
     */
    private boolean isSelectChina = true;

    /**
     * Draft for the "86" variant; it is cleared and given its zone and hints in initData, before
     * the server data arrives.
     */
    private AddressCommitBean chinaBean = new AddressCommitBean();
    /**
     * Draft for the "82" variant; its address is preset from a string resource because that
     * variant never opens the city picker.
     */
    private AddressCommitBean hanBean = new AddressCommitBean();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, and injects
        // mPresenter, which getData, commit and delAddress call.
        DaggerAddressEditComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Sets the screen title, then loads city data into cityArray before the address request is
        // sent.
        tvTitle.setText("编辑地址");

        getJson();
        initCityData();

        // getStringExtra returns null when the extra is absent, which replaces the "" initial
        // value.
        addressId = getIntent().getStringExtra("addressId");
        // chinaBean is cleared before its defaults are set; hanBean is not cleared and only
        // receives its defaults.
        chinaBean.clearBean();
        chinaBean.setPhoneZone("86");
        chinaBean.setAddressDetailHint(getResources().getString(R.string.street_address_tip));
        chinaBean.setTipHint(getResources().getString(R.string.id_card_used_tip));

        hanBean.setPhoneZone("82");
        hanBean.setAddress(getResources().getString(R.string.south_korea));
        hanBean.setAddressDetailHint(getResources().getString(R.string.input_han_address));
        hanBean.setTipHint("温馨提示：1-15件运费为30元，15件以上，每加一件加2元。");

        // Only starts the request; the form is filled later, when getAddressInfoShow receives the
        // reply.
        getData();
        // This watcher and the four after it make a field bold while it holds text and return it
        // to the default typeface when it becomes empty, so text set by code also changes the
        // weight.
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

        // tvAddress is not typed into; its text comes from the picker, the server or setData, and
        // the watcher reacts to those changes the same way.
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

        tvChina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the visible inputs into hanBean before loading chinaBean. The address is
                // not copied, so hanBean keeps its preset or server address, and the identity is
                // cleared because this variant hides the card row.
                if (!isSelectChina) {
                    hanBean.setUseName(etName.getText().toString().trim());
                    hanBean.setPhone(etPhone.getText().toString().trim());
                    hanBean.setIdentify("");
                    hanBean.setAddressDetail(etAddressDetail.getText().toString().trim());

                    // Restores chinaBean's fields, hints and tip text; setData also sets card and
                    // tip visibility from chinaBean's zone.
                    setData(chinaBean);

                    tvAddress.setClickable(true);
                    ivCityMore.setVisibility(View.VISIBLE);
                    llCard.setVisibility(View.VISIBLE);
                    tvChina.setBackgroundColor(getResources().getColor(R.color.color_04));
                    tvHan.setBackgroundColor(getResources().getColor(R.color.color_e2));
                    isSelectChina = true;

                    // Decides from chinaBean's zone. With any zone other than "86", the card row,
                    // picker arrow and tip are hidden and the address cannot be tapped.
                    if (chinaBean.getPhoneZone().equals("86")) {
                        llCard.setVisibility(View.VISIBLE);
                        tvAddress.setClickable(true);
                        ivCityMore.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.VISIBLE);
                    } else {
                        llCard.setVisibility(View.GONE);
                        tvAddress.setClickable(false);
                        ivCityMore.setVisibility(View.INVISIBLE);
                        tvTip.setVisibility(View.GONE);
                    }
                }
            }
        });
        tvHan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves every visible field into chinaBean, including the card number and the
                // picked address, so switching back restores them exactly.
                if (isSelectChina) {
                    chinaBean.setUseName(etName.getText().toString().trim());
                    chinaBean.setPhone(etPhone.getText().toString().trim());
                    chinaBean.setIdentify(etCardNum.getText().toString().trim());
                    chinaBean.setAddress(tvAddress.getText().toString().trim());
                    chinaBean.setAddressDetail(etAddressDetail.getText().toString().trim());

                    setData(hanBean);

                    // This variant locks the address text and hides the card row, and it always
                    // shows the tip.
                    tvAddress.setClickable(false);
                    ivCityMore.setVisibility(View.INVISIBLE);
                    llCard.setVisibility(View.GONE);
                    tvChina.setBackgroundColor(getResources().getColor(R.color.color_e2));
                    tvHan.setBackgroundColor(getResources().getColor(R.color.color_04));
                    isSelectChina = false;
                    tvTip.setVisibility(View.VISIBLE);
                }
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard so it does not cover the picker. The picker can only
                // open while tvAddress is clickable, which the variant handlers allow only for
                // zone "86".
                CommonUtils.hideSoftKeyBoard(AddressEditActivity.this);
                cityPicker.showCityPicker(AddressEditActivity.this, cityArray, jdCityConfig);
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the request happen in updateAddress and commit; the reply arrives
                // in updateAddressShow.
                updateAddress();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation in a popup first; the delete request is sent only from
                // that popup's right button.
                initPop(v);
            }
        });
        llCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the country-code screen with typeId "2" under request code 1001;
                // onActivityResult handles the zone it returns.
                Intent intent = new Intent();
                intent.setClass(AddressEditActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "2");
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Requests the stored address by id; the presenter answers through getAddressInfoShow.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", addressId);
        mPresenter.getAddressInfo(params);
    }

    /**
     * Copies the visible fields into the active draft, then validates and sends it. The "82"
     * branch does not copy tvAddress, so the submitted address is hanBean's preset or server
     * value.
     */
    private void updateAddress() {
        if (isSelectChina) {
            chinaBean.setUseName(etName.getText().toString().trim());
            chinaBean.setPhone(etPhone.getText().toString().trim());
            chinaBean.setIdentify(etCardNum.getText().toString().trim());
            chinaBean.setAddress(tvAddress.getText().toString().trim());
            chinaBean.setAddressDetail(etAddressDetail.getText().toString().trim());
            commit(chinaBean);
        } else {
            hanBean.setUseName(etName.getText().toString().trim());
            hanBean.setPhone(etPhone.getText().toString().trim());
            hanBean.setIdentify("");
            hanBean.setAddressDetail(etAddressDetail.getText().toString().trim());
            commit(hanBean);
        }
    }

    /**
     * Checks the fields in a fixed order: name, phone, address, detail, then identity. The first
     * empty one shows its toast and stops the request. The identity is required only when the
     * draft's zone is "86": a hanBean with identify "" passes, while chinaBean with zone "86" and
     * an empty card stops at the input_id_card toast.
     */
    private void commit(AddressCommitBean bean) {
        String name = bean.getUseName();
        String phone = bean.getPhone();
        // The value held in tel is the address, sent below as the "address" parameter.
        String tel = bean.getAddress();
        String detail = bean.getAddressDetail();
        String identify = bean.getIdentify();
        if (TextUtils.isEmpty(name)) {
            RxToast.showToast(getResources().getString(R.string.input_right_name));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            RxToast.showToast(getResources().getString(R.string.input_receive_address));
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            RxToast.showToast(getResources().getString(R.string.input_receive_address_detail));
            return;
        }
        if (bean.getPhoneZone().equals("86")) {
            if (TextUtils.isEmpty(identify)) {
                RxToast.showToast(getResources().getString(R.string.input_id_card));
                return;
            }
        }
        // Keys are the request field names. identify is "" for the "82" draft, and phone_zone
        // comes from the draft, not from the phone_zone field.
        Map<String, String> params = new HashMap<>();
        params.put("id", addressId);
        params.put("name", name);
        params.put("send_phone", phone);
        params.put("address", tel);
        params.put("address_detail", detail);
        params.put("identify", identify);
        params.put("phone_zone", bean.getPhoneZone());
        // The reply arrives in updateAddressShow, which closes the screen on success.
        mPresenter.updateAddress(params);
    }

    /**
     * Called only from the confirm button of the delete popup; the reply arrives in
     * deleteAddressShow.
     */
    private void delAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("id", addressId);
        mPresenter.deleteAddress(params);
    }

    /**
     * Reads the bundled address-data.json asset as UTF-8, one line at a time. The lines are joined
     * without their line breaks, which is harmless because line breaks in JSON are only
     * whitespace. Any read or parse error is printed, and cityArray keeps its previous value.
     */
    private void getLocalJson() {
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            AssetManager assetManager = getAssets();
            inputStreamReader = new InputStreamReader(
                    assetManager.open("address-data.json"), "UTF-8");
            bufferedReader = new BufferedReader(
                    inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            // Parses the whole text as a top-level JSON array; a file whose root is an object
            // would throw and leave cityArray unchanged.
            cityArray = new JSONArray(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each reader is closed in its own try block, so a failure closing one still lets the
            // other close. The errors are ignored, including the case where opening failed and the
            // reader was never assigned.
            try {
                bufferedReader.close();
            } catch (Exception e) {
            }
            try {
                inputStreamReader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Prefers the downloaded address_json.json. It falls back to the bundled asset when that file
     * is missing, reads as empty, or parses to an array with no entries.
     */
    private void getJson() {
        try {
            if (JsonDownloader.checkFileExists(this, "address_json.json")) {
                String json = JsonDownloader.readJsonFromFile(JsonDownloader.getFileIfExists(this, "address_json.json"));
                if (TextUtils.isEmpty(json)) {
                    getLocalJson();
                } else {
                    cityArray = new JSONArray(json);
                    if (cityArray.length() == 0) {
                        getLocalJson();
                    }
                }
            } else {
                getLocalJson();
            }
        } catch (JSONException e) {
            // A broken cached file falls back to the bundled asset
            getLocalJson();
        }
    }

    /**
     * Sets up the cascading picker. The picker reports a chosen level with its sub-array, and this
     * listener feeds that sub-array back as the next column. The confirm callback writes the three
     * chosen names into tvAddress.
     */
    private void initCityData() {
        cityPicker = new JDCityPicker();
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.setConfig(jdCityConfig);
        cityPicker.setOnClickListener(new JDCityPicker.OnClickListener() {
            @Override
            public void itemClick(int index, JSONArray array) {
                // Index 1 carries the cities of the chosen province, and index 2 the areas of the
                // chosen city. Other indices are ignored.
                if (index == 1) {
                    cityPicker.setListCity(array);
                } else if (index == 2) {
                    cityPicker.setListArea(array);
                }
            }

            @Override
            public void sureClick(String pro, String city, String area) {
                // Joins the names with single spaces; for example, province "A", city "B" and area
                // "C" become "A B C", and that string is later submitted as the address.
                tvAddress.setText(String.format("%s %s %s", pro, city, area));
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address_edit; //这个类绑定的布局文件id
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status-bar setup from initData on every resume, so the dark status-bar text
        // is applied again whenever the screen returns to the foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Both loading hooks are empty, so the presenter's loading calls have no visible effect here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        // Shows the presenter's message as a snackbar through ArmsUtils.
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
        // Binds the @BindView fields after the base class's onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getAddressInfoShow(GetAddressInfoBean bean) {
        // A zero error code means success. Any other code only shows the server's error text, and
        // the form keeps whatever it already held.
        if (bean.getErrorCode() == 0) {
            etName.setText(bean.getData().getName());
            etPhone.setText(bean.getData().getSend_phone());
            tvAddress.setText(bean.getData().getAddress());
            etAddressDetail.setText(bean.getData().getAddress_detail());
            etCardNum.setText(bean.getData().getIdentify_num());
            // phone_zone is set from the server value before it is compared below. A null zone
            // would throw at the equals calls.
            phone_zone = bean.getData().getPhone_zone();
            tvAccountCode.setText("+" + phone_zone);

            // For zone "82", the loaded values, including the server address, replace hanBean's
            // preset. The "82" variant becomes active with the tip hidden.
            if (bean.getData().getPhone_zone().equals("82")) {
                hanBean.setUseName(etName.getText().toString().trim());
                hanBean.setPhone(etPhone.getText().toString().trim());
                hanBean.setIdentify("");
                hanBean.setAddress(tvAddress.getText().toString().trim());
                hanBean.setAddressDetail(etAddressDetail.getText().toString().trim());

                tvAddress.setClickable(false);
                ivCityMore.setVisibility(View.INVISIBLE);
                llCard.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                tvChina.setBackgroundColor(getResources().getColor(R.color.color_e2));
                tvHan.setBackgroundColor(getResources().getColor(R.color.color_04));
                isSelectChina = false;
            } else {
                // Any zone other than "82" loads into chinaBean and activates that variant. Only
                // zone "86" also offers the card row, the picker and the tip.
                chinaBean.setUseName(etName.getText().toString().trim());
                chinaBean.setPhone(etPhone.getText().toString().trim());
                chinaBean.setIdentify(etCardNum.getText().toString().trim());
                chinaBean.setAddress(tvAddress.getText().toString().trim());
                chinaBean.setAddressDetail(etAddressDetail.getText().toString().trim());
                chinaBean.setPhoneZone(bean.getData().getPhone_zone());
                if (bean.getData().getPhone_zone().equals("86")) {
                    tvAddress.setClickable(true);
                    ivCityMore.setVisibility(View.VISIBLE);
                    llCard.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    tvAddress.setClickable(false);
                    ivCityMore.setVisibility(View.INVISIBLE);
                    llCard.setVisibility(View.GONE);
                    tvTip.setVisibility(View.GONE);
                }

                tvChina.setBackgroundColor(getResources().getColor(R.color.color_04));
                tvHan.setBackgroundColor(getResources().getColor(R.color.color_e2));
                isSelectChina = true;
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Copies a draft into the form, including the detail hint and the tip text. The card row shows
     * only for zone "86"; the tip shows for "86" and "82" and is hidden for other zones. Tab
     * colours, clickability and isSelectChina are left to the callers.
     */
    private void setData(AddressCommitBean bean) {
        etName.setText(bean.getUseName());
        etPhone.setText(bean.getPhone());
        tvAccountCode.setText("+" + bean.getPhoneZone());
        tvAddress.setText(bean.getAddress());
        etAddressDetail.setText(bean.getAddressDetail());
        etAddressDetail.setHint(bean.getAddressDetailHint());
        tvTip.setText(bean.getTipHint());
        etCardNum.setText(bean.getIdentify());
        if (bean.getPhoneZone().equals("86")) {
            llCard.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            llCard.setVisibility(View.GONE);
            if (bean.getPhoneZone().equals("82")) {
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateAddressShow(UpdateAddressBean bean) {
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.update_address_success));
            // Result code 1000 tells the opening screen that the address changed; the same code is
            // used after a delete.
            setResult(1000);
            finish();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void deleteAddressShow(DeleteAddressBean bean) {
        if (bean.getErrorCode() == 0) {
            RxToast.showToast(getResources().getString(R.string.address_delet_success));
            setResult(1000);
            finish();
        } else {
            // On failure the screen stays open and shows the server's error text.
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Builds a full-screen confirmation popup. The right button deletes and then dismisses; the
     * left button or a tap on the ll_all backdrop only dismisses.
     */
    private void initPop(View view) {
        View contentView = View.inflate(this, R.layout.view_person_pop_new, null);
        // MATCH_PARENT in both directions lets ll_all cover the whole screen as a backdrop; the
        // final true makes the popup focusable.
        PopupWindow mShowPopWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        //可以在里面添加一些子控件的点击事件

        LinearLayout ll_all = contentView.findViewById(R.id.ll_all);
        LinearLayout ll_dialog = contentView.findViewById(R.id.ll_dialog);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_left = contentView.findViewById(R.id.tv_left);
        TextView tv_right = contentView.findViewById(R.id.tv_right);

        // Only the title is set; the left and right buttons are made visible so both choices are
        // offered.
        tv_title.setText("确定删除该地址么？");

        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAddress();
                mShowPopWindow.dismiss();
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Anchored to the window of the tapped delete view, at its bottom edge.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request code 1001 when the country screen returned result code 1001 with a
        // non-empty "phone_zone". Any other result leaves the form unchanged.
        if (requestCode == 1001) {
            if (resultCode == 1001 && data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("phone_zone"))) {
                    phone_zone = data.getStringExtra("phone_zone");

                    // Zone "82" switches to hanBean. When chinaBean was active, the visible fields
                    // are first saved into it; otherwise the visible fields are kept as they are.
                    if (data.getStringExtra("phone_zone").equals("82")) {
                        if (isSelectChina) {
                            chinaBean.setUseName(etName.getText().toString().trim());
                            chinaBean.setPhone(etPhone.getText().toString().trim());
                            chinaBean.setIdentify(etCardNum.getText().toString().trim());
                            chinaBean.setAddress(tvAddress.getText().toString().trim());
                            chinaBean.setAddressDetail(etAddressDetail.getText().toString().trim());

                            setData(hanBean);
                        }

                        tvAddress.setClickable(false);
                        ivCityMore.setVisibility(View.INVISIBLE);
                        llCard.setVisibility(View.GONE);
                        tvChina.setBackgroundColor(getResources().getColor(R.color.color_e2));
                        tvHan.setBackgroundColor(getResources().getColor(R.color.color_04));
                        isSelectChina = false;
                        tvTip.setVisibility(View.VISIBLE);
                    } else {
                        // Any other zone saves the visible fields into the active draft and moves
                        // that zone into chinaBean. commit therefore submits the returned zone and
                        // requires the identity only when it is "86".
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
