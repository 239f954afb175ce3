/*
 * Screen for rebinding the signed-in user's phone number. The user picks a country zone, asks for
 * an SMS code, enters it, ticks the agreement box and submits. A code request goes straight
 * through an OkHttp client owned by the activity, with cookies kept per host. A successful reply
 * stores smUuid and starts a 60-second countdown on the code button, driven by a Handler.
 * Submitting needs that smUuid, so a code must be requested first. The bind reply then triggers a
 * user info fetch, and that second reply saves the profile to shared preferences and closes every
 * activity registered with RxActivityTool.
 */
package com.obraria.brickcoltd.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerChangePhoneComponent;
import com.obraria.brickcoltd.mvp.contract.ChangePhoneContract;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.model.entity.WxappBdingPhoneBean;
import com.obraria.brickcoltd.mvp.presenter.ChangePhonePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.utils.RSAUtils;
import com.obraria.brickcoltd.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the ChangePhoneContract.View callbacks; mPresenter is filled through
 * setupActivityComponent and ChangePhoneActivity_MembersInjector.
 */
public class ChangePhoneActivity extends MyBaseActivity<ChangePhonePresenter> implements ChangePhoneContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Submit button; isCanClick toggles its alpha and whether it can be clicked.
     */
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * State of the agreement checkbox, flipped by tapping ivSelect; changePhone refuses to submit
     * while it is false.
     */
    private boolean isSelect = false;
    /**
     * Seconds left on the code countdown; set back to 60 whenever a countdown starts or ends.
     */
    private int time = 60;
    /**
     * Label format for the countdown, loaded in initData and formatted with time on every tick.
     */
    private String formate = "";

    /**
     * Country calling code without the plus sign, sent with every request; it is replaced only by
     * a non-empty zone returned from CountryAccountActivity.
     */
    private String phone_zone = "86";
    /**
     * Id from a successful code request; it stays empty until then, and changePhone blocks
     * submission while it is empty.
     */
    private String smUuid = "";
    private OkHttpClient mOkHttpClient;
    /**
     * Cookies per host for mOkHttpClient; a concurrent map because OkHttp calls the cookie jar
     * from its own threads for enqueued calls.
     */
    private ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();//本地存储

    /**
     * Drops pending countdown ticks (what 1) and start messages (what 0), so nothing touches
     * tvCode after a countdown ends or the activity is destroyed.
     */
    private void removeHandleMessage() {
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandleMessage();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the View and injects it, which is how
        // mPresenter gets set before any request is made.
        DaggerChangePhoneComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        formate = getResources().getString(R.string.login_chongxin_huoqu);
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        tvTitle.setText(getResources().getString(R.string.login_huanbang_shoujihao));
        // Registers this activity so that RxActivityTool.finishAllActivity in getUserInfoShow
        // closes it together with the others.
        RxActivityTool.addActivity(this);
        // The client must exist before tvCode can be tapped, because getCodeNew uses it without a
        // null check.
        initOk();
        initViewSHow();
        // Each tap flips isSelect and swaps the icon, then rechecks whether submit may be enabled.
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect) {
                    ivSelect.setImageResource(R.mipmap.ic_cart_no_select);
                    isSelect = false;
                } else {
                    ivSelect.setImageResource(R.mipmap.ic_cart_selected);
                    isSelect = true;
                }
                isCanClick();
            }
        });
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhone.setText("");
                isCanClick();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Rechecks the submit button on every edit and shows the clear icon only while the
            // phone field holds text.
            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                isCanClick();
                if (content.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isCanClick();
            }
        });
        // Code requests from the button take the direct OkHttp path in getCodeNew.
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCodeNew();
            }
        });
        // Opens the zone picker. Request code 1001 is matched in onActivityResult, and typeId "1"
        // is what CountryAccountActivity passes on to its presenter.
        llCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ChangePhoneActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "1");
                startActivityForResult(intent, 1001);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePhone();
            }
        });
    }

    /**
     * Builds the client with an in-memory cookie jar. saveFromResponse replaces the whole list for
     * a host, and loadForRequest returns an empty list for a host with nothing stored, so cookies
     * set by one reply are sent back on later calls to the same host.
     */
    private void initOk() {
        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        if (cookies == null) {
                            cookies = new ArrayList<>();
                        }
                        return cookies;
                    }

                })
                .build();
    }

    /**
     * Checks run in order: phone not empty, code at least 4 characters, a code already requested
     * (smUuid set), agreement ticked. The first one that fails shows its toast and stops; only
     * when all pass are the bind parameters handed to the presenter.
     */
    private void changePhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_code));
            return;
        }
        if (TextUtils.isEmpty(smUuid)) {
            RxToast.showToast(getResources().getString(R.string.login_xianhuoqu_code));
            return;
        }
        if (!isSelect) {
            RxToast.showToast(getResources().getString(R.string.login_tongyi_xieyi));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone_zone", phone_zone);
        // user_id is read from shared preferences; the result comes back through the
        // wxappBdingPhoneShow callback.
        params.put("user_id", RxSPTool.getString(ChangePhoneActivity.this, "user_id"));
        params.put("phone", phone);
        params.put("mobileCode", code);
        params.put("smUuid", smUuid);
        mPresenter.wxappBdingPhone(params);
    }

    /**
     * Presenter route for a code request; sendPhoneVerifyNumberNewShow handles its reply by
     * storing smUuid and starting the countdown.
     */
    private void getCOde() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone_zone", phone_zone);
        params.put("phone", phone);
        mPresenter.sendPhoneVerifyNumberNew(params);
    }

    /**
     * Posts the code request directly with mOkHttpClient. An empty phone only shows a toast, and
     * any exception thrown while building or sending the request is caught and dropped.
     */
    private void getCodeNew() {
        try {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
                return;
            }

            // Zone and phone are sent as a JSON string encrypted with RSAUtils and posted as plain
            // text. If encryption throws, content stays empty and that empty body is still posted.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_zone", phone_zone);
            jsonObject.put("phone", phone);
            String content = "";
            try {
                content = RSAUtils.encrypt(jsonObject.toString(), RSAUtils.getPublicKey(RSAUtils.publicKey));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Request requestGet = new Request.Builder()
                    .url(HostBean.getMsgCode())
                    .post(RequestBody.create(MediaType.parse("text/plain"), content))
                    .build();
            Call call = mOkHttpClient.newCall(requestGet);
            // Network failures do nothing, so tvCode stays clickable and no countdown starts.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The reply passes through StringUtils.decode before it is parsed as JSON.
                    String resul = response.body().string();
                    resul = StringUtils.decode(resul);
                    try {
                        JSONObject object = new JSONObject(resul);
                        // errorInfo is shown whatever the outcome. Only errorCode 0 stores smUuid
                        // and sends message 0, which resets time and starts the countdown.
                        RxToast.showToast(object.optString("errorInfo"));
                        if (object.optInt("errorCode") == 0) {
                            smUuid = object.optJSONObject("data").optString("smUuid");
                            handler.sendEmptyMessage(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Asks the presenter for the profile of the given id; getUserInfoShow takes the reply.
     */
    private void getUserInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        mPresenter.getUserInfo(params);
    }

    /**
     * Turns two fixed ranges of the tip text into links. Characters 7 to 18 open HostBean.getFuWu
     * and characters 20 to the end open HostBean.getYinsi, both in WebViewActivity, drawn in
     * color_04 without underline. Since the offsets are fixed, a different tip string needs new
     * offsets.
     */
    private void initViewSHow() {
        String content = tvTip.getText().toString().trim();
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_04));
                ds.setUnderlineText(false);//设置无下划线
            }

            @Override
            public void onClick(View view) {
                WebViewActivity.getDefaultJust(ChangePhoneActivity.this, HostBean.getFuWu(), getResources().getString(R.string.xieyi));
            }
        }, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_04));
                ds.setUnderlineText(false);//设置无下划线
            }

            @Override
            public void onClick(View view) {
                WebViewActivity.getDefaultJust(ChangePhoneActivity.this, HostBean.getYinsi(), getResources().getString(R.string.yinsi));
            }
        }, 20, tvTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(spannableString);
    }

    /**
     * Enables submit only for exactly 11 phone characters, exactly 4 code characters and a ticked
     * box. For example, a 10-digit number or a 6-digit code leaves it at 0.4 alpha and
     * unclickable. changePhone still runs its own checks.
     */
    private void isCanClick() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (phone.length() == 11 && code.length() == 4 && isSelect) {
            tvLogin.setAlpha(1f);
            tvLogin.setClickable(true);
        } else {
            tvLogin.setClickable(false);
            tvLogin.setAlpha(0.4f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the status bar setup from initData each time the screen comes back to the
        // foreground.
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

    /**
     * Drives the code button. Message 0 starts a countdown and message 1 is one tick. Each tick
     * with time above 0 schedules the next tick one second later, shows time and then decrements
     * it. Trace: the first tick shows 60 and leaves 59. The tick that shows 1 leaves 0, and the
     * tick after that restores the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (null != tvCode) {
                        // Starting always resets to 60, so a new code request restarts a countdown
                        // that is still running.
                        time = 60;
                        tvCode.setText(String.format(formate, time));
                        tvCode.setTextColor(getResources().getColor(R.color.color_86));
                        tvCode.setClickable(false);
                        // Sends the first tick right away, so 60 appears at once instead of after
                        // a second.
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 1:
                    if (null != tvCode) {
                        if (time > 0) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                            tvCode.setText(String.format(formate, time));
                            time--;
                        } else {
                            // Countdown over: the button is clickable again, goes back to color_04
                            // with its normal label, and any leftover messages are cleared.
                            tvCode.setClickable(true);
                            tvCode.setTextColor(getResources().getColor(R.color.color_04));
                            tvCode.setText(getResources().getString(R.string.login_huoqu_yanzhengma));
                            time = 60;
                            removeHandleMessage();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001: the request code from the llCountryCode click and the result
        // code CountryAccountActivity sets. A missing or empty zone keeps the current one; a zone
        // of 44 shows as "+44".
        if (requestCode == 1001 && resultCode == 1001) {
            if (null != data) {
                if (!TextUtils.isEmpty(data.getStringExtra("phone_zone"))) {
                    phone_zone = data.getStringExtra("phone_zone");
                    tvAccountCode.setText("+" + phone_zone);
                }
            }
        }
    }

    /**
     * Same outcome as a successful getCodeNew reply, except that it prepares the button here and
     * sends tick 1 directly instead of message 0.
     */
    @Override
    public void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean bean) {
        RxToast.showToast(bean.getErrorInfo());
        if (bean.getErrorCode() == 0) {
            smUuid = bean.getData().getSmUuid();
            time = 60;
            tvCode.setText(String.format(formate, time));
            tvCode.setTextColor(getResources().getColor(R.color.color_86));
            tvCode.setClickable(false);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void wxappBdingPhoneShow(WxappBdingPhoneBean bean) {
        // On success the new id and phone go into UserBean and shared preferences, then the
        // profile is fetched with that id. Otherwise only the server's errorInfo is shown.
        if (bean.getErrorCode() == 0) {
            UserBean.setId(String.valueOf(bean.getData().getId()));
            UserBean.setPhone(bean.getData().getPhone());
            RxSPTool.putString(ChangePhoneActivity.this, "user_id", UserBean.getId());
            RxSPTool.putString(ChangePhoneActivity.this, "user_phone", UserBean.getPhone());
            getUserInfo(String.valueOf(bean.getData().getId()));
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    @Override
    public void getUserInfoShow(GetUserInfoBean bean) {
        // On success the profile fields are written to UserBean and shared preferences, and the
        // stored phone is overwritten again with the server's value.
        if (bean.getErrorCode() == 0) {
            UserBean.setAccount(bean.getData().getAccount());
            UserBean.setNickName(bean.getData().getNick_name());
            UserBean.setUserHeader(bean.getData().getHead_img_url());
            RxSPTool.putString(ChangePhoneActivity.this, "phone_zone", bean.getData().getPhone_zone());
            RxSPTool.putString(ChangePhoneActivity.this, "user_phone", bean.getData().getPhone());
            RxSPTool.putString(ChangePhoneActivity.this, "user_account", UserBean.getAccount());
            RxSPTool.putString(ChangePhoneActivity.this, "user_nick", UserBean.getNickName());
            RxSPTool.putString(ChangePhoneActivity.this, "user_header", bean.getData().getHead_img_url());
            RxSPTool.putString(ChangePhoneActivity.this, "jpush_alias", bean.getData().getJpush_alias());
            // Registers the returned jpush_alias with JPush, using 100011 as the sequence
            // argument.
            JPushInterface.setAlias(ChangePhoneActivity.this, 100011, bean.getData().getJpush_alias());
            // Closes every activity registered with RxActivityTool, this one included, and then
            // sets result code 10008.
            RxActivityTool.finishAllActivity();
            setResult(10008);
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

}
