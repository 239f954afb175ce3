/*
 * Collects, or shows read-only, one star-signing record for a goods item. The record holds a name,
 * a phone number with zone code, a birth date, a nationality, a login platform and ID, an optional
 * email and signature text, a translation flag and a target member. initData reads the intent
 * extras and calls initEvent. initEvent prefills either the editable form or the summary from the
 * saleSign JSON, attaches listeners and requests the goods' signing config, whose data sets the
 * hints, visibility and popup choices. Fields such as code, toUserId, toUserName, toUserType and
 * isTranslate are written by prefill, popups and returned results, and commit reads them all.
 * commit either sends star_s_* parameters through the presenter when isFromOrder is set, or
 * finishes with a JSON result.
 */
package com.obraria.brickcoltd.mvp.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baselibrary.rxkit.RxKeyboardTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerStarSignComponent;
import com.obraria.brickcoltd.mvp.contract.StarSignContract;
import com.obraria.brickcoltd.mvp.presenter.StarSignPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.star.StarInfoEditActivity;
import com.obraria.brickcoltd.mvp.ui.star.StarInfoListActivity;
import com.obraria.brickcoltd.mvp.ui.user.CountryAccountActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.jess.arms.utils.Preconditions.checkNotNull;

public class StarSignActivity extends MyBaseActivity<StarSignPresenter> implements StarSignContract.View {
    /**
     * Views are injected by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_team)
    ImageView ivTeam;
    @BindView(R.id.tv_result_num)
    TextView tvResultNum;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.iv_need)
    ImageView ivNeed;
    @BindView(R.id.ll_need)
    LinearLayout llNeed;
    @BindView(R.id.iv_no_need)
    ImageView ivNoNeed;
    @BindView(R.id.ll_no_need)
    LinearLayout llNoNeed;
    @BindView(R.id.tv_result_need)
    TextView tvResultNeed;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_result_name)
    TextView tvResultName;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_result_phone)
    TextView tvResultPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.tv_result_contry)
    TextView tvResultContry;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_result_account)
    TextView tvResultAccount;
    @BindView(R.id.ll_bir)
    LinearLayout llBir;
    @BindView(R.id.tv_bir)
    TextView tvBir;
    @BindView(R.id.tv_result_bir)
    TextView tvResultBir;
    @BindView(R.id.ll_sys)
    LinearLayout llSys;
    @BindView(R.id.tv_sys)
    TextView tvSys;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_result_email)
    TextView tvResultEmail;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_result_sys)
    TextView tvResultSys;
    @BindView(R.id.ll_result_email)
    LinearLayout llResultEmail;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.et_sign_input)
    EditText etSignInput;
    @BindView(R.id.ll_sign_input)
    LinearLayout llSignInput;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    /**
     * Goods identifier from the "goodsId" extra, sent as goods_id in the config request.
     */
    private String goodsId;
    /**
     * The "data" object of a successful config response, holding the hint texts, display switches,
     * to_user_list and platform_list; it is null until that response arrives.
     */
    private JSONObject signData;
    /**
     * Translation flag, 0 or 1; the llNeed and llNoNeed handlers switch it and swap the two check
     * icons.
     */
    private int isTranslate = 0;
    /**
     * Display name of the target member; commit refuses to submit while it is empty, and it holds
     * the sign_all string when toUserType is 0.
     */
    private String toUserName = "";
    private String toUserId = "";
    /**
     * Platform highlighted in the platform popup but not yet confirmed; form holds the last
     * confirmed value that is written to tvSys.
     */
    private String selectForm = "";
    private String form = "";
    /**
     * 0 means the signing is for all members; any other value means one entry chosen from
     * to_user_list, identified by toUserId.
     */
    private int toUserType = 0;
    /**
     * Starts as an empty object; showDate and initPopShow only read from it when it is non-empty.
     */
    private JSONObject saleSignBean = new JSONObject();
    /**
     * Phone zone code without the plus sign; it is shown as "+" + code and sent as code or
     * star_s_zone_code.
     */
    private String code = "86";
    /**
     * Star profile picked from the list popup or returned by the profile screens; setStarInfo
     * copies it into the form.
     */
    private JSONObject signInfo;
    /**
     * Incoming record parsed from the "saleSign" extra; it stays the empty object when the extra
     * is missing or not valid JSON.
     */
    private JSONObject saleSignObj = new JSONObject();
    /**
     * isEdit picks the editable form over the read-only summary; isFromOrder makes commit send to
     * the server instead of returning the data to the caller.
     */
    private boolean isEdit = false;
    private boolean isFromOrder = false;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with the app component and this view, then injects
        // mPresenter.
        DaggerStarSignComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource this activity inflates.
        return R.layout.activity_star_sign;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the isInitBar extra to false, then applies a dark status-bar font through
        // ImmersionBar; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
                .init();

        // All four extras are optional; missing booleans default to false, and a missing goodsId
        // is sent as null in the config map.
        goodsId = getIntent().getStringExtra("goodsId");
        String str = getIntent().getStringExtra("saleSign");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        try {
            // A null str makes the JSONObject constructor throw NullPointerException, which is
            // caught here, so saleSignObj keeps its empty initial value.
            saleSignObj = new JSONObject(str);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        // The submit button starts disabled and dimmed to 40% opacity; only isCanCommit turns it
        // back on.
        tvSure.setClickable(false);
        tvSure.setEnabled(false);
        tvSure.setAlpha(0.4f);


        // Runs after the extras are parsed, because initEvent depends on isEdit, isFromOrder and
        // saleSignObj.
        initEvent();
    }

    private void getConfig() {
        // The user ID comes from shared preferences under "user_id"; with goods_id it forms the
        // config request handed to the presenter.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", RxSPTool.getString(this, "user_id"));
        param.put("goods_id", goodsId);
        mPresenter.getGoodsStarSigningConfig(param);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status-bar style each time the activity comes back to the foreground.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，
                .init();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws for a null message before the snackbar is shown.
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick method to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Applies the server's signing config. It sets the member selector, the field hints, the email
     * and signature visibility, and the signature default text. signData is only set when
     * errorCode is 0, and the llNum and ll_sys handlers do nothing while it is null.
     */
    @Override
    public void getGoodsStarSigningConfigShow(ResponseBody info) {
        try {
            // string() reads the whole response body; the body can be read only once.
            String jsonStr = info.string();
            JSONObject json = new JSONObject(jsonStr);
            // optInt returns 0 when errorCode is absent, so such a response takes the success
            // branch.
            if (json.optInt("errorCode") == 0) {
                signData = json.optJSONObject("data");

                // Type 0 fixes the target to all members and makes the selector unclickable; any
                // other type shows the arrow and lets the team popup open.
                toUserType = signData.optInt("to_user_type");
                //这里是to签成员选项（0是全部）
                if (toUserType == 0) {
                    ivTeam.setVisibility(View.GONE);
                    toUserName = getResources().getString(R.string.sign_all);
                    tvNum.setText(toUserName);
                    llNum.setClickable(false);
                } else {
                    ivTeam.setVisibility(View.VISIBLE);
                    tvNum.setHint(getResources().getString(R.string.select_please));
                    llNum.setClickable(true);
                }
                // Each input's hint comes from the matching not_input_default_desc_* key, so an
                // absent key leaves an empty hint.
                etName.setHint(signData.optString("not_input_default_desc_name"));
                etPhone.setHint(signData.optString("not_input_default_desc_phone"));
                tvBir.setHint(signData.optString("not_input_default_desc_birthdate"));
                tvSys.setHint(signData.optString("not_input_default_desc_loginplatform"));
                etAccount.setHint(signData.optString("not_input_default_desc_loginid"));
                etCountry.setHint(signData.optString("not_input_default_desc_nationality"));

                // input_is_display_mail of 0 hides both the email input row and the email summary
                // row; the email hint is set only when the rows are shown.
                if (signData.optInt("input_is_display_mail") == 0) {
                    llEmail.setVisibility(View.GONE);
                    llResultEmail.setVisibility(View.GONE);
                } else {
                    llEmail.setVisibility(View.VISIBLE);
                    llResultEmail.setVisibility(View.VISIBLE);
                    etEmail.setHint(signData.optString("not_input_default_desc_email"));
                }
                if (signData.optInt("input_is_display_to_signature") == 0) {
                    llSignInput.setVisibility(View.GONE);

                } else {
                    llSignInput.setVisibility(View.VISIBLE);
                    // A non-empty toSign in the incoming record takes precedence; a missing or
                    // empty one falls back to the server's default signature text.
                    if (saleSignObj.has("toSign")) {
                        if (TextUtils.isEmpty(saleSignObj.optString("toSign"))) {
                            etSignInput.setText(signData.optString("not_input_default_desc_to_signature"));
                        } else {
                            etSignInput.setText(saleSignObj.optString("toSign"));
                        }
                    } else {
                        etSignInput.setText(signData.optString("not_input_default_desc_to_signature"));
                    }
                }
                // The block runs only when old_star_signing_info is a non-empty JSON object and
                // saleSignObj carries an empty sign_id; it then copies order_id and sign_id from
                // saleSignObj, as initEvent does.
                if (signData.has("old_star_signing_info") && signData.optJSONObject("old_star_signing_info") != null && !signData.optString("old_star_signing_info").equals("{}")) {
                    if (saleSignObj != null && !saleSignObj.toString().equals("{}")) {
                        if (saleSignObj.has("sign_id")) {
                            if (TextUtils.isEmpty(saleSignObj.optString("sign_id"))) {
                                orderId = saleSignObj.optString("order_id");
                                signId = saleSignObj.optString("sign_id");
                            }
                        }
                    }
                }


            } else if (json.optInt("errorCode") != 0) {
                // On a non-zero errorCode only the server's errorInfo is shown, and signData keeps
                // its previous value.
                RxToast.showToast(json.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * signId decides the success message after an order submission: empty shows the submitted
     * text, otherwise the upldate text.
     */
    private String orderId = "";
    private String signId = "";

    private void setOldData() {
        JSONObject oldInfo = signData.optJSONObject("old_star_signing_info");
        String email = oldInfo.optString("star_s_email");
        String toSign = oldInfo.optString("star_s_to_signature");
        if (TextUtils.isEmpty(email) || email.equals("null")) {
            etEmail.setText("");
        } else {
            etEmail.setText(email);
        }
        if (TextUtils.isEmpty(toSign) || toSign.equals("null")) {
            etSignInput.setText("");
        } else {
            etSignInput.setText(toSign);
        }
        etName.setText(oldInfo.optString("star_s_name"));
        etPhone.setText(oldInfo.optString("star_s_phone"));
        tvBir.setText(oldInfo.optString("star_s_birth_date"));
        tvSys.setText(oldInfo.optString("star_s_login_platform"));
        etAccount.setText(oldInfo.optString("star_s_login_id"));
        etCountry.setText(oldInfo.optString("star_s_nationality"));
        code = oldInfo.optString("star_s_zone_code");
        tvPhone.setText("+" + code);

        toUserType = oldInfo.optInt("star_s_to_user_type");
        toUserId = oldInfo.optString("star_s_to_user_id");
        toUserName = oldInfo.optString("star_s_to_user_name");
        isTranslate = oldInfo.optInt("star_s_is_translate");
        if (toUserType == 0) {
            toUserName = "全体全员";
            tvNum.setText("全体全员");
            ivTeam.setVisibility(View.GONE);
        } else {
            tvNum.setText(toUserName);
            ivTeam.setVisibility(View.VISIBLE);
        }
        if (isTranslate == 0) {
            ivNoNeed.setImageResource(R.mipmap.ic_cart_selected_new);
            ivNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
        } else {
            ivNoNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
            ivNeed.setImageResource(R.mipmap.ic_cart_selected_new);
        }
        isCanCommit();
    }

    @Override
    public void setOrderStarSigningInfoShow(ResponseBody info) {
        try {
            // The response body is parsed once as JSON; IO and parse failures are only printed,
            // and the screen stays open.
            String jsonStr = info.string();
            JSONObject json = new JSONObject(jsonStr);
            if (json.optInt("errorCode") == 0) {

                // An empty signId shows the submitted text, and a non-empty one shows the upldate
                // text.
                if (TextUtils.isEmpty(signId)) {
                    RxToast.showToast(getResources().getString(R.string.submitted));
                } else {
                    RxToast.showToast(getResources().getString(R.string.upldate));
                }

                Intent intent = new Intent();
                // Result code 10001 with an empty intent tells the caller that the server accepted
                // the submission.
                setResult(10001, intent);
                finish();
            } else if (json.optInt("errorCode") != 0) {
                RxToast.showToast(json.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserStarSigningListShow(ResponseBody info) {
        try {
            String jsonStr = info.string();
            JSONObject json = new JSONObject(jsonStr);
            // The "data" array lists the user's saved star profiles; it is shown in the wheel
            // popup anchored to llName.
            if (json.optInt("errorCode") == 0) {
                JSONArray jsonArray = json.optJSONArray("data");
                initPopPic(llName, jsonArray);
            } else if (json.optInt("errorCode") != 0) {
                RxToast.showToast(json.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the chosen profile into the form and does nothing when signInfo is null. Its setText
     * calls run the watchers attached in initEvent, so the submit button becomes enabled.
     */
    private void setStarInfo() {
        if (signInfo != null) {
            etName.setText(signInfo.optString("name"));
            etPhone.setText(signInfo.optString("phone"));
            tvBir.setText(signInfo.optString("birth_date"));
            tvSys.setText(signInfo.optString("login_platform"));
            etAccount.setText(signInfo.optString("login_id"));
            etCountry.setText(signInfo.optString("nationality"));
            // The zone code replaces the current one even when the profile has none; optString
            // then gives an empty string, which shows as "+".
            code = signInfo.optString("zone_code");

            String email = signInfo.optString("email");
            String toSign = signInfo.optString("to_signature");
            // Blank values and the literal text "null", which a JSON null can produce, both clear
            // the field.
            if (TextUtils.isEmpty(email) || email.equals("null")) {
                etEmail.setText("");
            } else {
                etEmail.setText(email);
            }
            if (TextUtils.isEmpty(toSign) || toSign.equals("null")) {
                etSignInput.setText("");
            } else {
                etSignInput.setText(toSign);
            }
            tvPhone.setText("+" + code);
            // A missing is_translate reads as 0, which selects the no-translation icon.
            isTranslate = signInfo.optInt("is_translate");
            if (isTranslate == 0) {
                ivNoNeed.setImageResource(R.mipmap.ic_cart_selected_new);
                ivNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
            } else {
                ivNoNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
                ivNeed.setImageResource(R.mipmap.ic_cart_selected_new);
            }
        }
    }

    /**
     * Fills the screen from saleSignObj before any listener is attached, so these setText calls do
     * not run the watchers; the prefill branch calls isCanCommit itself for that reason.
     */
    private void initEvent() {
        if (isEdit) {
            llInput.setVisibility(View.VISIBLE);
            llResult.setVisibility(View.GONE);
            // An empty saleSignObj leaves the form blank.
            if (saleSignObj != null && !saleSignObj.toString().equals("{}")) {
                // A present but empty sign_id marks a record that has not been signed yet: only
                // order_id and sign_id are kept and the zone code resets to the default. If
                // sign_id is missing altogether, has() is false and the else branch prefills.
                if (saleSignObj.has("sign_id") && TextUtils.isEmpty(saleSignObj.optString("sign_id"))) {
                    orderId = saleSignObj.optString("order_id");
                    signId = saleSignObj.optString("sign_id");

                    code = "86";
                    tvPhone.setText("+ " + code);
                } else {
                    // Edit mode uses the same keys that commit writes into its result JSON (name,
                    // phone, bir, from, id, country, code, email, toSign and the to-user fields).
                    signId = saleSignObj.optString("sign_id");
                    etName.setText(saleSignObj.optString("name"));
                    etPhone.setText(saleSignObj.optString("phone"));
                    tvBir.setText(saleSignObj.optString("bir"));
                    tvSys.setText(saleSignObj.optString("from"));
                    etAccount.setText(saleSignObj.optString("id"));
                    etCountry.setText(saleSignObj.optString("country"));
                    code = saleSignObj.optString("code");
                    tvPhone.setText("+" + code);

                    String email = saleSignObj.optString("email");
                    String toSign = saleSignObj.optString("toSign");
                    if (TextUtils.isEmpty(email) || email.equals("null")) {
                        etEmail.setText("");
                    } else {
                        etEmail.setText(email);
                    }
                    if (TextUtils.isEmpty(toSign) || toSign.equals("null")) {
                        etSignInput.setText("");
                    } else {
                        etSignInput.setText(toSign);
                    }

                    // Missing keys read as 0, so such a record is treated as targeting all members
                    // with no translation.
                    toUserType = saleSignObj.optInt("toUserType");
                    toUserId = saleSignObj.optString("toUserId");
                    toUserName = saleSignObj.optString("toUserName");
                    isTranslate = saleSignObj.optInt("isTranslate");
                    // For type 0 the stored name is replaced by the localized sign_all text.
                    if (toUserType == 0) {
                        toUserName = getResources().getString(R.string.sign_all);
                        tvNum.setText(toUserName);
                        ivTeam.setVisibility(View.GONE);
                    } else {
                        tvNum.setText(toUserName);
                        ivTeam.setVisibility(View.VISIBLE);
                    }
                    if (isTranslate == 0) {
                        ivNoNeed.setImageResource(R.mipmap.ic_cart_selected_new);
                        ivNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
                    } else {
                        ivNoNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
                        ivNeed.setImageResource(R.mipmap.ic_cart_selected_new);
                    }
                    // A prefilled record already holds every field, so the submit button is
                    // enabled at once.
                    isCanCommit();
                }

            }
        } else {
            // Read-only mode shows the summary block and hides the input form.
            llInput.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            if (saleSignObj != null && !saleSignObj.toString().equals("{}")) {
                tvResultName.setText(saleSignObj.optString("name"));
                tvResultBir.setText(saleSignObj.optString("bir"));
                tvResultSys.setText(saleSignObj.optString("from"));
                tvResultAccount.setText(saleSignObj.optString("id"));
                tvResultContry.setText(saleSignObj.optString("country"));
                String email = saleSignObj.optString("email");
                String toSign = saleSignObj.optString("toSign");
                // The email row is made visible only for a real value; otherwise only its text is
                // cleared and its visibility is left as it is.
                if (!TextUtils.isEmpty(email) && !email.equals("null")) {
                    llResultEmail.setVisibility(View.VISIBLE);
                    tvResultEmail.setText(email);
                } else {
                    tvResultEmail.setText("");
                }
                if (!TextUtils.isEmpty(toSign) && !toSign.equals("null")) {
                    llSign.setVisibility(View.VISIBLE);
                    tvSign.setText(toSign);
                } else {
                    llSign.setVisibility(View.GONE);
                }


                // The phone summary joins the zone code and the number, e.g. code "86" and phone
                // "123" display as "+86  123".
                code = saleSignObj.optString("code");
                tvResultPhone.setText("+" + code + "  " + saleSignObj.optString("phone"));

                toUserType = saleSignObj.optInt("toUserType");
                toUserId = saleSignObj.optString("toUserId");
                toUserName = saleSignObj.optString("toUserName");
                isTranslate = saleSignObj.optInt("isTranslate");
                // Type 0 shows the localized sign_all text; other types show the stored member
                // name.
                if (toUserType == 0) {
                    tvResultNum.setText(getResources().getString(R.string.sign_all));
                    toUserName = getResources().getString(R.string.sign_all);
                    tvResultNum.setText(toUserName);
                } else {
                    tvResultNum.setText(toUserName);
                }

                if (isTranslate == 0) {
                    tvResultNeed.setText(getResources().getString(R.string.is_false));
                } else {
                    tvResultNeed.setText(getResources().getString(R.string.is_true));
                }
                // Status 1, 2 and 3 each select their own result icon; any other value leaves the
                // layout's icon, while status_text is always shown.
                int status = saleSignObj.optInt("status");
                orderId = saleSignObj.optString("order_id");
                signId = saleSignObj.optString("sign_id");
                String statusText = saleSignObj.optString("status_text");
                if (status == 1) {
                    ivState.setImageResource(R.mipmap.ic_sign_result_select);
                } else if (status == 2) {
                    ivState.setImageResource(R.mipmap.ic_sign_result_win);
                } else if (status == 3) {
                    ivState.setImageResource(R.mipmap.ic_sign_result_lost);
                }
                tvState.setText(statusText);
            }
        }
        // The config is requested in both modes, after the prefill above.
        getConfig();
        // Keeps the signature limited to letters, whitespace and '+'. Each change also enables the
        // submit button.
        etSignInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is skipped while the text ends in a space; otherwise stringFilter's
                // trim would remove a space as soon as it is typed. For example, "Ab " is kept as
                // typed, and after "c" is added, "Ab c" passes the filter unchanged.
                if (!s.toString().endsWith(" ")) {
                    String temp = etSignInput.getText().toString();
                    String str = stringFilter(temp.toString());
                    if (!temp.equals(str)) {
                        // Calling setText here runs this watcher again; that second pass finds the
                        // text already filtered and stops. setSelection moves the cursor to the
                        // end of the shortened text.
                        etSignInput.setText(str);
                        etSignInput.setSelection(str.length());
                    }
                }
                // Runs on every change, so any text edit enables the submit button.
                isCanCommit();
            }
        });
        // Tapping the name row loads the saved profile list; its response opens the wheel popup.
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStarList();
            }
        });
        // Phone, country and account watchers only enable the submit button; they do not check the
        // content.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isCanCommit();
            }
        });

        etCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isCanCommit();
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isCanCommit();
            }
        });


        llNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a successful config response has set signData. llNum is only
                // made clickable by the config, but the listener is attached earlier.
                if (signData == null) {
                    return;
                }
                JSONArray jsonArray = signData.optJSONArray("to_user_list");
                initTeamShow(llNum, jsonArray);
            }
        });
        // Selects translation; a tap when the flag is already 1 changes nothing.
        llNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTranslate == 0) {
                    isTranslate = 1;
                    ivNoNeed.setImageResource(R.mipmap.ic_cart_no_select_new);
                    ivNeed.setImageResource(R.mipmap.ic_cart_selected_new);

                }
            }
        });

        // Clears translation; a tap when the flag is already 0 changes nothing.
        llNoNeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTranslate == 1) {
                    isTranslate = 0;
                    ivNoNeed.setImageResource(R.mipmap.ic_cart_selected_new);
                    ivNeed.setImageResource(R.mipmap.ic_cart_no_select_new);

                }
            }
        });
    }

    /**
     * Only the stored user ID is sent to load the saved profile list.
     */
    private void getStarList() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getUserStarSigningList(param);
    }

    /**
     * Checks the required fields in order and shows a toast for the first empty one: target
     * member, name, phone, birth date, nationality, platform and login ID. Email and signature may
     * be empty.
     */
    private void commit() {
        if (TextUtils.isEmpty(toUserName)) {
            RxToast.showToast("请输入To签成员");
            return;
        }

        // Values are trimmed, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            RxToast.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            RxToast.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(tvBir.getText().toString().trim())) {
            RxToast.showToast("请选择出生年月");
            return;
        }
        if (TextUtils.isEmpty(etCountry.getText().toString().trim())) {
            RxToast.showToast("请输入国籍");
            return;
        }
        if (TextUtils.isEmpty(tvSys.getText().toString().trim())) {
            RxToast.showToast("请输入登录平台");
            return;
        }
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            RxToast.showToast("请输入登录ID");
            return;
        }
        // Result JSON using the same keys initEvent reads from the saleSign extra, so a returned
        // record can be passed back for editing.
        JSONObject object = new JSONObject();
        try {

            object.put("email", etEmail.getText().toString().trim());
            object.put("name", etName.getText().toString().trim());
            object.put("phone", etPhone.getText().toString().trim());
            object.put("bir", tvBir.getText().toString().trim());
            object.put("from", tvSys.getText().toString().trim());
            object.put("id", etAccount.getText().toString().trim());
            object.put("code", code);
            object.put("toUserId", toUserId);
            object.put("isTranslate", isTranslate);
            object.put("toUserName", toUserName);
            object.put("toUserType", toUserType);
            object.put("country", etCountry.getText().toString().trim());
            object.put("toSign", etSignInput.getText().toString().trim());
            // The order path sends to the server and leaves the screen open;
            // setOrderStarSigningInfoShow closes it on success. The other path closes at once.
            if (isFromOrder) {
                Map<String, String> param = new HashMap<>();
                param.put("user_id", RxSPTool.getString(this, "user_id"));
                // order_id and star_signing_id come from the incoming record, not from the orderId
                // and signId fields.
                param.put("order_id", saleSignObj.optString("order_id"));
                param.put("star_signing_id", saleSignObj.optString("sign_id"));
                param.put("star_s_name", etName.getText().toString().trim());
                param.put("star_s_email", etEmail.getText().toString().trim());
                param.put("star_s_zone_code", code);
                param.put("star_s_phone", etPhone.getText().toString().trim());
                param.put("star_s_birth_date", tvBir.getText().toString().trim());
                param.put("star_s_login_platform", tvSys.getText().toString().trim());
                param.put("star_s_login_id", etAccount.getText().toString().trim());
                param.put("star_s_nationality", etCountry.getText().toString().trim());
                // Numeric flags are sent as decimal strings, e.g. isTranslate 1 becomes "1".
                param.put("star_s_is_translate", isTranslate + "");
                param.put("star_s_to_user_type", toUserType + "");
                param.put("star_s_to_user_id", toUserId);
                param.put("star_s_to_user_name", toUserName);
                param.put("star_s_to_signature", etSignInput.getText().toString().trim());

                mPresenter.setOrderStarSigningInfo(param);

            } else {
                // Result code 1001 returns the record as a JSON string in the "data" extra.
                Intent intent = new Intent();
                intent.putExtra("data", object.toString());
                setResult(1001, intent);
                finish();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refers to the most recent saved-profile popup so onActivityResult can close it; the other
     * popups use local variables of the same name and do not change this field.
     */
    private PopupWindow mShowPopWindow;

    /**
     * Shows saved profile names on a wheel; confirming copies the profile at the wheel position
     * into the form. jsonArray must not be null, because length() is called on it.
     */
    private void initPopPic(View view, JSONArray jsonArray) {
        View rootView = View.inflate(this, R.layout.view_pop_select_star, null);
        mShowPopWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(true);
        WheelView options1 = rootView.findViewById(R.id.options1);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        // This local tvSure is the popup's confirm button and hides the activity's submit button
        // of the same name.
        TextView tvSure = rootView.findViewById(R.id.tv_sure);
        TextView tvAdd = rootView.findViewById(R.id.tv_add);
        TextView tvManager = rootView.findViewById(R.id.tv_manager);
        rootView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        List<String> starList = new ArrayList<>();
        // Only the name of each profile goes into the wheel; the index links back to the full
        // object in jsonArray.
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                starList.add(jsonArray.optJSONObject(i).optString("name"));
            }
        }
        // The position resets to 0 for each new popup, so confirming without scrolling takes the
        // first profile.
        startSelectPos = 0;
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startSelectPos = index;
            }
        });
        // With an empty list no adapter is set, and confirming yields a null signInfo, which
        // setStarInfo ignores.
        if (starList.size() > 0) {
            ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(starList);
            options1.setCyclic(false);
            options1.setAdapter(arrayWheelAdapter);
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel index matches the array index because starList was built in array
                // order.
                signInfo = jsonArray.optJSONObject(startSelectPos);
                setStarInfo();
                mShowPopWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // The add and manage screens both use request code 2000 and leave this popup open;
        // onActivityResult closes it when a profile comes back.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(StarSignActivity.this, StarInfoEditActivity.class);
                startActivityForResult(intent, 2000);
            }
        });

        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(StarSignActivity.this, StarInfoListActivity.class);
                intent.putExtra("isFromSign", true);
                startActivityForResult(intent, 2000);
            }
        });

        // The popup is anchored to the bottom of the window that contains the given view.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wheel position of the profile popup; initPopPic sets it to 0 before any selection can occur.
     */
    private int startSelectPos = -1;

    /**
     * Opens a year-month-day picker; the chosen day is written to tvBir as yyyy-MM-dd.
     */
    private void showDate() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // A non-empty saleSignBean supplies the initial day from its "bir" text, split on '-' into
        // year, month and day. The month is reduced by one because Calendar months start at 0,
        // e.g. month 7 becomes index 6.
        if (saleSignBean != null && !saleSignBean.toString().equals("{}")) {
            String[] bir = saleSignBean.optString("bir").split("-");
            selectedDate.set(Integer.parseInt(bir[0]), Integer.parseInt(bir[1]) - 1, Integer.parseInt(bir[2]));
        } else {
            selectedDate.set(2000, 0, 1);
        }
        // Fixed start and end bounds limit the days the picker can offer.
        startDate.set(1970, 0, 1);
        endDate.set(2021, 11, 31);
        // Confirming writes the formatted date and enables the submit button.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBir.setText(getTime(date));
                isCanCommit();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.sure))
                .setTitleSize(20).setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(0xFF999999)
                .setSubmitColor(0xFF1D2129)
                .setCancelColor(0xFF999999)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false);
        // build() creates the picker from the builder settings above; show() displays it.
        TimePickerView pvTime = timePickerBuilder.build();
        pvTime.show();
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.ll_bir, R.id.ll_sys, R.id.tv_phone, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Handles the four views named in the annotation; tv_sure here is the activity's submit
        // button.
        switch (view.getId()) {
            case R.id.ll_bir:
                RxKeyboardTool.hideSoftInput(this);
                showDate();
                break;
            case R.id.ll_sys:
                // Without config data there is no platform list, so the tap is ignored.
                if (signData == null) {
                    break;
                }
                JSONArray jsonArray = signData.optJSONArray("platform_list");
                initPopShow(tvSys, jsonArray);
                break;
            case R.id.tv_phone:
                RxKeyboardTool.hideSoftInput(this);
                Intent intent = new Intent();
                intent.setClass(StarSignActivity.this, CountryAccountActivity.class);
                // typeId "3" is passed to the country screen; the zone code comes back as request
                // 1000 with result 1001.
                intent.putExtra("typeId", "3");
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_sure:
                RxKeyboardTool.hideSoftInput(this);
                commit();
                break;
        }
    }

    /**
     * Enables the submit button without any checks; commit does the field validation.
     */
    private void isCanCommit() {
        tvSure.setClickable(true);
        tvSure.setEnabled(true);
        tvSure.setAlpha(1f);
    }


    /**
     * Single-choice platform popup. The highlighted entry starts at saleSignBean's "from" if
     * present, otherwise at the first platform; confirming writes it to tvSys. jsonArray must not
     * be null.
     */
    private void initPopShow(View view, JSONArray jsonArray) {
        View rootView = View.inflate(this, R.layout.view_index_pop_sign, null);
        PopupWindow mShowPopWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout llCancel = rootView.findViewById(R.id.ll_cancel);
        ListViewChangeView lvData = rootView.findViewById(R.id.lv_data);
        TextView tvSure = rootView.findViewById(R.id.tv_sure);
        // Each opening resets selectForm, so an earlier cancel does not carry over.
        if (saleSignBean != null && !saleSignBean.toString().equals("{}")) {
            selectForm = saleSignBean.optString("from");
        } else {
            selectForm = jsonArray.optString(0);
        }
        // Cancel clears the pending choice before closing; tvSys and form keep their previous
        // values.
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectForm = "";
                mShowPopWindow.dismiss();
            }
        });
        // Index the adapter highlights; it stays 0 when nothing matches, and the last match wins.
        // Example: ["A","B"] with selectForm "B" gives 1.
        int def = 0;
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (selectForm.equals(jsonArray.optString(i))) {
                    def = i;
                }
            }
        }
        // The adapter reports taps as the platform string; the handler below stores it as pending.
        SaleSignAdapter adapter = new SaleSignAdapter(this, jsonArray);

        adapter.setDef(def);
        lvData.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvData.invalidate();
        adapter.setOnClickListener(new SaleSignAdapter.OnClickListener() {
            @Override
            public void onClick(String select) {
                selectForm = select;
            }
        });
        // An empty pending choice keeps the previous form, so tvSys then shows the last confirmed
        // platform, or "" if none was confirmed.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(selectForm)) {
                    form = selectForm;
                }
                tvSys.setText(form);
                isCanCommit();
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows to_user_list and highlights the entry whose id equals toUserId. A tap stores that
     * entry's title and id as the target and closes the popup.
     */
    private void initTeamShow(View view, JSONArray jsonArray) {
        View rootView = View.inflate(this, R.layout.view_index_team_sign, null);
        PopupWindow mShowPopWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShowPopWindow.setOutsideTouchable(false);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        ListViewChangeView lvData = rootView.findViewById(R.id.lv_data);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });

        // Stays -1 when no id matches, e.g. when toUserId is still empty. Otherwise the last
        // matching index wins: for toUserId "7" and ids "3","7" it is 1.
        int def = -1;
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (toUserId.equals(jsonArray.optJSONObject(i).optString("id"))) {
                    def = i;
                }
            }
        }
        SaleSignConfigAdapter adapter = new SaleSignConfigAdapter(this, jsonArray);

        adapter.setDef(def);
        lvData.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lvData.invalidate();
        adapter.setOnClickListener(new SaleSignConfigAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // Position pos indexes jsonArray directly; the title becomes the displayed name.
                toUserName = jsonArray.optJSONObject(pos).optString("title");
                toUserId = jsonArray.optJSONObject(pos).optString("id");
                tvNum.setText(toUserName);
                isCanCommit();
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the country screen; result 1001 carries the new zone code in
        // "phone_zone".
        if (requestCode == 1000) {
            if (resultCode == 1001) {
                Bundle bundle = data.getExtras();
                code = (String) bundle.get("phone_zone");
                tvPhone.setText("+ " + code);
            }
        } else if (requestCode == 2000) {
            if (resultCode == 1000) {
                // Closes the saved-profile popup that launched the add or manage screen.
                mShowPopWindow.dismiss();
                Bundle bundle = data.getExtras();
                try {
                    // The "info" extra is turned into text with String.valueOf and parsed as a
                    // profile object, so a missing extra becomes "null" and fails to parse.
                    signInfo = new JSONObject(String.valueOf(bundle.get("info")));
                    setStarInfo();
                } catch (JSONException e) {
                    // A parse failure is rethrown unchecked, so it ends the activity instead of
                    // being printed like the response errors.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Removes every character except ASCII letters, whitespace and '+', then trims leading and
     * trailing whitespace. Example: " Ab1+c " becomes "Ab+c".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z\\s+]";     // 只保留字母、空白字符和加号
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // The pattern is compiled again on each call; replaceAll removes each character outside
        // the kept set.
        return m.replaceAll("")
                .trim();
    }


}
