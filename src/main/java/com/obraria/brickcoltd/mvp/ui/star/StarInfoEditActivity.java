/*
 * Collects and submits the details of one star signing record, either creating a new one or
 * editing an existing one. On start it asks the presenter for a field configuration and, when an
 * "id" extra is present, for the stored record too. The configuration lands in defJsonObject and
 * decides which rows are shown and required, while the stored record lands in signJsonObject and
 * seeds the form and the platform and date pickers. The sure button validates the inputs and sends
 * a map through the presenter. Each view callback parses a JSON body in which errorCode 0 means
 * success, and a successful save sets result code 1000 and finishes.
 */
package com.obraria.brickcoltd.mvp.ui.star;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxKeyboardTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerStarInfoEditComponent;
import com.obraria.brickcoltd.mvp.contract.StarInfoEditContract;
import com.obraria.brickcoltd.mvp.presenter.StarInfoEditPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.order.SaleSignAdapter;
import com.obraria.brickcoltd.mvp.ui.user.CountryAccountActivity;
import com.obraria.brickcoltd.utils.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's view fields are bound from the layout, and all network work is delegated to the
 * injected StarInfoEditPresenter, which answers through the StarInfoEditContract.View callbacks
 * below.
 */
public class StarInfoEditActivity extends MyBaseActivity<StarInfoEditPresenter> implements StarInfoEditContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sign_exchange)
    LinearLayout llSignExchange;
    @BindView(R.id.ll_need)
    LinearLayout llNeed;
    @BindView(R.id.iv_need)
    ImageView ivNeed;
    @BindView(R.id.ll_no_need)
    LinearLayout llNoNeed;
    @BindView(R.id.iv_no_need)
    ImageView ivNoNeed;
    @BindView(R.id.ll_to_sign)
    LinearLayout llToSign;
    @BindView(R.id.et_to_sign)
    EditText etToSign;
    @BindView(R.id.ll_sign_name)
    LinearLayout llSignName;
    @BindView(R.id.et_sign_name)
    EditText etSignName;
    @BindView(R.id.ll_sign_select)
    LinearLayout llSignSelect;
    @BindView(R.id.tv_sign_select)
    TextView tvSignSelect;
    @BindView(R.id.ll_sign_phone)
    LinearLayout llSignPhone;
    @BindView(R.id.et_sign_phone)
    EditText etSignPhone;
    @BindView(R.id.ll_sign_birthday)
    LinearLayout llSignBirthday;
    @BindView(R.id.tv_sign_birthday)
    TextView tvSignBirthday;
    @BindView(R.id.ll_sign_country)
    LinearLayout llSignCountry;
    @BindView(R.id.et_sign_country)
    EditText etSignCountry;
    @BindView(R.id.ll_sign_ping_tai)
    LinearLayout llSignPingTai;
    @BindView(R.id.tv_sign_ping_tai)
    TextView tvSignPingTai;
    @BindView(R.id.ll_sign_id)
    LinearLayout llSignId;
    @BindView(R.id.et_sign_id)
    EditText etSignId;
    @BindView(R.id.ll_sign_email)
    LinearLayout llSignEmail;
    @BindView(R.id.et_sign_email)
    EditText etSignEmail;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Record id from the launching intent; null or empty means add mode, anything else means edit
     * mode, and the sure button and the success toasts both branch on it.
     */
    private String id = "";
    /**
     * Configuration "data" object; it starts empty, so optInt gives 0 and the email and
     * to-signature rows are not required, and optJSONArray gives null, so the platform popup does
     * not open until the configuration arrives.
     */
    private JSONObject defJsonObject = new JSONObject();
    /**
     * Stored record in edit mode; it starts as an empty object, so has() is false in add mode and
     * the pickers fall back to their own defaults.
     */
    private JSONObject signJsonObject = new JSONObject();
    /**
     * Phone area code sent as zone_code; it is replaced by the country picker result or by the
     * stored record's zone_code.
     */
    private String phoneZone = "86";
    /**
     * Platform highlighted inside the open popup; it only becomes the submitted value when the
     * popup's sure button copies it into defForm.
     */
    private String selectForm = "";
    /**
     * Committed platform sent as login_platform and required by validation; it is set from the
     * popup or from the stored record.
     */
    private String defForm = "";
    /**
     * Translation choice sent as is_translate; the two option rows set it to 1 or 0, and a stored
     * record can load any integer.
     */
    private int isNeed = 0;
/**
 * Mirror of the last submitted fields, returned to the caller as the "info" extra after a
 * successful add; each submit overwrites the same keys.
 */
private JSONObject upJsonData=new JSONObject();
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it, which supplies the
        // mPresenter used by every request method below.
        DaggerStarInfoEditComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_star_info_edit; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Marks the intent with isInitBar=false and then sets dark status bar icons; onResume
        // repeats the same pair so the style is applied again on return.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats that
        // the same as an empty id, so a missing extra means add mode.
        id = getIntent().getStringExtra("id");
        tvSignSelect.setText("+" + phoneZone);
        // The configuration is requested in both modes; in edit mode the record request follows,
        // and the two replies may arrive in either order because initHint only sets hints and
        // visibility while initSignInfo only sets text and state.
        getDefInfo();
        initClick();
        if (TextUtils.isEmpty(id)) {
            tvTitle.setText(getResources().getString(R.string.build_new_sign));
            tvSure.setText(getResources().getString(R.string.save));
        } else {
            getSignInfo();
            tvTitle.setText(getResources().getString(R.string.edit_new_sign));
            tvSure.setText(getResources().getString(R.string.sure_edit));
        }
    }

    private void initClick() {
        // Hides the keyboard and opens the country picker with request code 1000 and typeId "3";
        // onActivityResult reads the chosen zone.
        llSignSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxKeyboardTool.hideSoftInput(StarInfoEditActivity.this);
                Intent intent = new Intent();
                intent.setClass(StarInfoEditActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "3");
                startActivityForResult(intent,1000);
            }
        });
        llSignBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxKeyboardTool.hideSoftInput(StarInfoEditActivity.this);
                showDate();
            }
        });
        llSignPingTai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the configuration's platform_list, which is null before the configuration
                // reply, in which case initPopShow returns without showing anything.
                initPopShow(tvSignPingTai, defJsonObject.optJSONArray("platform_list"));
            }
        });
        etToSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering is skipped while the text ends with a space; otherwise, when
                // StringUtils.stringFilter changes the text, the filtered text replaces it and the
                // caret is moved to the end, because setText would otherwise reset the selection.
                if (!editable.toString().endsWith(" ")) {
                    String str = etToSign.getText().toString();
                    String stringFilter = StringUtils.stringFilter(str.toString());//过滤掉emoji表情或特殊字符
                    if (!str.equals(stringFilter)) {//如果不相等，说明有emoji表情或特殊字符
                        etToSign.setText(stringFilter);
                        etToSign.setSelection(stringFilter.length());
                    }
                }
            }
        });
        llNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects the "need" option: the state becomes 1 and the two icons swap so only
                // this row shows as selected.
                isNeed = 1;
                ivNeed.setImageResource(R.mipmap.ic_cart_selected_new);
                ivNoNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
            }
        });
        llNoNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects the "no need" option: the state becomes 0, mirroring the handler above.
                isNeed = 0;
                ivNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivNoNeed.setImageResource(R.mipmap.ic_cart_selected_new);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button creates or updates, depending on whether an id came with the
                // intent.
                if (TextUtils.isEmpty(id)) {
                    addInfo();
                } else {
                    editInfo();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 获取默认选项和信息
     */
    private void getDefInfo() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from shared preferences; the reply arrives in
        // getStarSigningConfigShow.
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getStarSigningConfig(map);
    }

    /**
     * 信息
     */
    private void getSignInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        // Sends the user id and the record id; the reply arrives in getUserStarSigningInfo.
        map.put("id", id);
        mPresenter.getUserStarSigningInfo(map);
    }

    /**
     * 添加
     */
    private void addInfo() {
        // Reads the trimmed inputs, with the phone zone, platform and translation choice taken
        // from fields rather than views. The checks then run in a fixed order: to-signature (only
        // when the configuration flag is 1), name, phone, birthday, platform, platform id, email
        // (only when its flag is 1) and country. The first failure shows its toast and returns.
        // For example, with both flags 0, a filled to-signature and an empty name, only the name
        // toast appears.
        String to = etToSign.getText().toString().trim();
        String name = etSignName.getText().toString().trim();
        String select = phoneZone;
        String phone = etSignPhone.getText().toString().trim();
        String timeS = tvSignBirthday.getText().toString().trim();
        String form = defForm;
        String sId = etSignId.getText().toString().trim();
        String sEmail = etSignEmail.getText().toString().trim();
        String cun = etSignCountry.getText().toString().trim();
        String isne = String.valueOf(isNeed);
        if (defJsonObject.optInt("input_is_display_to_signature") == 1) {
            if (TextUtils.isEmpty(to)) {
                RxToast.showToast(getResources().getString(R.string.input_to));
                return;
            }
        }
        if (TextUtils.isEmpty(name)) {
            RxToast.showToast(getResources().getString(R.string.input_name));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.login_shuru_shoujihao));
            return;
        }
        if (TextUtils.isEmpty(timeS)) {
            RxToast.showToast(getResources().getString(R.string.input_bir));
            return;
        }
        if (TextUtils.isEmpty(form)) {
            RxToast.showToast(getResources().getString(R.string.input_platform));
            return;
        }
        if (TextUtils.isEmpty(sId)) {
            RxToast.showToast(getResources().getString(R.string.input_platform_id));
            return;
        }
        if (defJsonObject.optInt("input_is_display_mail") == 1) {
            if (TextUtils.isEmpty(sEmail)) {
                RxToast.showToast(getResources().getString(R.string.shop_mail));
                return;
            }
        }
        if (TextUtils.isEmpty(cun)) {
            RxToast.showToast(getResources().getString(R.string.input_country));
            return;
        }
        // Email and to-signature are always sent, even when their rows are hidden, in which case
        // they are usually empty.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        map.put("to_signature", to);
        map.put("name", name);
        map.put("zone_code", select);
        map.put("phone", phone);
        map.put("birth_date", timeS);
        map.put("login_platform", form);
        map.put("login_id", sId);
        map.put("email", sEmail);
        map.put("nationality", cun);
        map.put("is_translate", isne);
        try {
            // The same values go into upJsonData so that the add success handler can hand them
            // back to the caller.
            upJsonData.put("user_id", RxSPTool.getString(this, "user_id"));
            upJsonData.put("to_signature", to);
            upJsonData.put("name", name);
            upJsonData.put("zone_code", select);
            upJsonData.put("phone", phone);
            upJsonData.put("birth_date", timeS);
            upJsonData.put("login_platform", form);
            upJsonData.put("login_id", sId);
            upJsonData.put("email", sEmail);
            upJsonData.put("nationality", cun);
            upJsonData.put("is_translate", isne);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The reply arrives in userStarSigningAddShow.
        mPresenter.userStarSigningAdd(map);
    }

    /**
     * 编辑
     */
    private void editInfo() {
        // Uses the same inputs and validation order as addInfo; it differs only in adding the
        // record id to the request map and calling the update endpoint, whose reply arrives in
        // userStarSigningUpShow.
        String to = etToSign.getText().toString().trim();
        String name = etSignName.getText().toString().trim();
        String select = phoneZone;
        String phone = etSignPhone.getText().toString().trim();
        String timeS = tvSignBirthday.getText().toString().trim();
        String form = defForm;
        String sId = etSignId.getText().toString().trim();
        String sEmail = etSignEmail.getText().toString().trim();
        String cun = etSignCountry.getText().toString().trim();
        String isne = String.valueOf(isNeed);
        if (defJsonObject.optInt("input_is_display_to_signature") == 1) {
            if (TextUtils.isEmpty(to)) {
                RxToast.showToast(getResources().getString(R.string.input_to));
                return;
            }
        }
        if (TextUtils.isEmpty(name)) {
            RxToast.showToast(getResources().getString(R.string.input_name));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.login_shuru_shoujihao));
            return;
        }
        if (TextUtils.isEmpty(timeS)) {
            RxToast.showToast(getResources().getString(R.string.input_bir));
            return;
        }
        if (TextUtils.isEmpty(form)) {
            RxToast.showToast(getResources().getString(R.string.input_platform));
            return;
        }
        if (TextUtils.isEmpty(sId)) {
            RxToast.showToast(getResources().getString(R.string.input_platform_id));
            return;
        }
        if (defJsonObject.optInt("input_is_display_mail") == 1) {
            if (TextUtils.isEmpty(sEmail)) {
                RxToast.showToast(getResources().getString(R.string.shop_mail));
                return;
            }
        }
        if (TextUtils.isEmpty(cun)) {
            RxToast.showToast(getResources().getString(R.string.input_country));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        // The id field is sent only in the map; upJsonData gets the same keys as in add mode.
        map.put("id", id);
        map.put("to_signature", to);
        map.put("name", name);
        map.put("zone_code", select);
        map.put("phone", phone);
        map.put("birth_date", timeS);
        map.put("login_platform", form);
        map.put("login_id", sId);
        map.put("email", sEmail);
        map.put("nationality", cun);
        map.put("is_translate", isne);
        try {
            upJsonData.put("user_id", RxSPTool.getString(this, "user_id"));
            upJsonData.put("to_signature", to);
            upJsonData.put("name", name);
            upJsonData.put("zone_code", select);
            upJsonData.put("phone", phone);
            upJsonData.put("birth_date", timeS);
            upJsonData.put("login_platform", form);
            upJsonData.put("login_id", sId);
            upJsonData.put("email", sEmail);
            upJsonData.put("nationality", cun);
            upJsonData.put("is_translate", isne);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        mPresenter.userStarSigningUp(map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // Shows the message as a snackbar; the null check throws before anything is displayed.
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
    public void getStarSigningConfigShow(ResponseBody responseBody) {
        try {
            // The body is read into a string once, because an OkHttp ResponseBody can be consumed
            // only a single time.
            String str = responseBody.string();
            JSONObject jsonObject = new JSONObject(str);
            // A missing errorCode also reads as 0 through optInt, so it counts as success; other
            // codes show the server's errorInfo. Parse and read failures are only printed, and the
            // defaults stay in place.
            if (jsonObject.optInt("errorCode") == 0) {
                defJsonObject = jsonObject.optJSONObject("data");
                // The hints and row visibility depend only on the configuration, so they are
                // applied as soon as it arrives.
                initHint();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void userStarSigningAddShow(ResponseBody responseBody) {
        try {
            String str = responseBody.string();
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optInt("errorCode") == 0) {
                // The toast text follows the mode, not the endpoint that answered.
                if (TextUtils.isEmpty(id)) {
                    RxToast.showToast(getResources().getString(R.string.add_success));
                } else {
                    RxToast.showToast(getResources().getString(R.string.edit_success));
                }
                Intent intent=new Intent();
                // The caller receives the submitted fields as a JSON string under "info", together
                // with result code 1000, and then this screen closes.
                intent.putExtra("info",upJsonData.toString());
                setResult(1000,intent);
                finish();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserStarSigningInfo(ResponseBody responseBody) {
        try {
            String str = responseBody.string();
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optInt("errorCode") == 0) {
                // Stores the record before initSignInfo reads it, so later picker openings start
                // from the stored platform and birth date.
                signJsonObject = jsonObject.optJSONObject("data");
                initSignInfo();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void userStarSigningUpShow(ResponseBody responseBody) {
        try {
            String str = responseBody.string();
            JSONObject jsonObject = new JSONObject(str);
            // A success shows the mode's toast, sets result code 1000 and closes the screen; an
            // error shows errorInfo and keeps the form open.
            if (jsonObject.optInt("errorCode") == 0) {
                if (TextUtils.isEmpty(id)) {
                    RxToast.showToast(getResources().getString(R.string.add_success));
                } else {
                    RxToast.showToast(getResources().getString(R.string.edit_success));
                }
                Intent intent = new Intent();
                intent.putExtra("info",upJsonData.toString());
                setResult(1000);
                finish();
            } else {
                RxToast.showToast(jsonObject.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示
     */
    private void initHint() {
        // Every hint comes from a not_input_default_desc_* key, and a missing key gives an empty
        // hint. The same two display flags that validation checks also control row visibility, so
        // a hidden email or to-signature row is never required.
        etToSign.setHint(defJsonObject.optString("not_input_default_desc_to_signature"));
        etSignName.setHint(defJsonObject.optString("not_input_default_desc_name"));
        etSignPhone.setHint(defJsonObject.optString("not_input_default_desc_phone"));
        tvSignBirthday.setHint(defJsonObject.optString("not_input_default_desc_birthdate"));
        etSignCountry.setHint(defJsonObject.optString("not_input_default_desc_nationality"));
        tvSignPingTai.setHint(defJsonObject.optString("not_input_default_desc_loginplatform"));
        etSignId.setHint(defJsonObject.optString("not_input_default_desc_loginid"));
        etSignEmail.setHint(defJsonObject.optString("not_input_default_desc_email"));
        if (defJsonObject.optInt("input_is_display_mail") == 1) {
            llSignEmail.setVisibility(View.VISIBLE);
        } else {
            llSignEmail.setVisibility(View.GONE);
        }
        if (defJsonObject.optInt("input_is_display_to_signature") == 1) {
            llToSign.setVisibility(View.VISIBLE);
        } else {
            llToSign.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initSignInfo() {
        // Fills the inputs from the stored record. The platform is both shown and committed to
        // defForm, so an unchanged record passes the platform check without opening the popup.
        etToSign.setText(signJsonObject.optString("to_signature"));
        etSignName.setText(signJsonObject.optString("name"));
        etSignPhone.setText(signJsonObject.optString("phone"));
        tvSignBirthday.setText(signJsonObject.optString("birth_date"));
        etSignCountry.setText(signJsonObject.optString("nationality"));
        tvSignPingTai.setText(signJsonObject.optString("login_platform"));
        etSignId.setText(signJsonObject.optString("login_id"));
        etSignEmail.setText(signJsonObject.optString("email"));
        // Any is_translate other than 0 shows "need" as selected, and that value is sent back
        // unchanged; for example, a stored 2 gives isNeed 2, the "need" icon selected and
        // is_translate "2" on save.
        isNeed = signJsonObject.optInt("is_translate");
        // A missing zone_code becomes an empty string, which leaves the label showing just "+".
        phoneZone = signJsonObject.optString("zone_code");
        defForm = signJsonObject.optString("login_platform");
        tvSignSelect.setText("+" + phoneZone);
        if (isNeed == 0) {
            ivNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
            ivNoNeed.setImageResource(R.mipmap.ic_cart_selected_new);
        } else {
            ivNeed.setImageResource(R.mipmap.ic_cart_selected_new);
            ivNoNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
        }
    }

    /**
     * 平台选择框
     */
    private void initPopShow(View view, JSONArray jsonArray) {
        // Builds a full-width popup that takes focus; outside touches do not dismiss it, so only
        // the cancel and sure controls close it.
        View contentView = View.inflate(this, R.layout.view_index_pop_sign, null);
        final PopupWindow mShowPopWindow = new PopupWindow(contentView,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        LinearLayout llCancel = contentView.findViewById(R.id.ll_cancel);
        ListViewChangeView listView = contentView.findViewById(R.id.lv_data);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        // A null list returns before any listener is set or anything is shown.
        if (jsonArray == null) {
            return;
        }
        // The popup starts on the stored record's platform, or else on the first list entry;
        // optString(0) gives an empty string when the list is empty.
        if (signJsonObject != null && signJsonObject.has("login_platform")) {
            selectForm = signJsonObject.optString("login_platform");
        } else {
            selectForm = jsonArray.optString(0);
        }
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the pending choice and leaves defForm as it was; the next opening
                // works out the starting choice again.
                selectForm = "";
                mShowPopWindow.dismiss();
            }
        });
        // Finds the highlighted row: the last entry equal to selectForm, or 0 when none matches.
        // For example, with the list ["A","B"] and selectForm "B", der becomes 1.
        int der = 0;
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (selectForm.equals(jsonArray.optString(i))) {
                    der = i;
                }
            }
        }
        SaleSignAdapter saleSignAdapter = new SaleSignAdapter(this, jsonArray);
        saleSignAdapter.setDef(der);
        listView.setAdapter(saleSignAdapter);
        saleSignAdapter.notifyDataSetChanged();
        listView.invalidate();
        // Tapping a row only changes the pending choice; nothing is committed until the popup's
        // sure button is pressed.
        saleSignAdapter.setOnClickListener(new SaleSignAdapter.OnClickListener() {
            @Override
            public void onClick(String id) {
                selectForm = id;
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty choice replaces defForm, and the label always shows defForm.
                // For example, in add mode with the list ["A","B"], opening the popup and pressing
                // sure without tapping commits "A".
                if (!TextUtils.isEmpty(selectForm)) {
                    defForm = selectForm;
                }
                tvSignPingTai.setText(defForm);
                mShowPopWindow.dismiss();
            }
        });
        // The popup is anchored to the bottom of the window that holds the given view.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 时间选择
     */
    private void showDate() {
        // The picker starts on the stored birth date when there is one, otherwise on the fixed
        // default, and it limits choices to the fixed range set below.
        Calendar selectedDate = Calendar.getInstance();
        //设置起始时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置默认选中年月
        if (signJsonObject != null && signJsonObject.has("birth_date")) {
            // The stored value is split as year-month-day, and the month is reduced by one because
            // Calendar months start at 0; a stored month of 07 becomes index 6.
            String[] arr = signJsonObject.optString("birth_date").split("-");
            selectedDate.set(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]));
        } else {
            selectedDate.set(2000, 0, 1);
        }
        //设置起始时间
        startDate.set(1970, 0,1);
        //设置终止时间
        endDate.set(2021, 11, 31);
        //时间选择器
        TimePickerView view = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The chosen date is written back as yyyy-MM-dd through getTime, the same shape that
            // the split above expects.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                tvSignBirthday.setText(getTime(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.sure))//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#999999"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#1D2129"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("", "", "", "", "", "")//不显示年月日等单位文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        view.show();
    }

    /**
     * Formats a date as yyyy-MM-dd; a new formatter is made on each call, using the default
     * locale.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 answered with result code 1001 is handled, and the zone is read from
        // the "phone_zone" extra; note that this label is written as "+ " with a space, while
        // other places write "+" directly before the zone.
        if (requestCode == 1000 && resultCode == 1001) {
            Bundle bundle = data.getExtras();
            phoneZone = (String) bundle.get("phone_zone");
            tvSignSelect.setText("+ " + phoneZone);
        }
    }
}
