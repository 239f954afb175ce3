/*
 * Links a third-party login identity to a phone number. The identity arrives as the intent extras
 * openId, unionid, relation_type and nickName. The user picks a zone through
 * CountryAccountActivity and asks for a verification code, which goes out as RSA-encrypted JSON
 * over a private OkHttpClient; a successful reply stores smUuid and starts a Handler-driven
 * 60-second countdown on the code button. Submitting sends the identity, phone, code and smUuid
 * through the presenter. On success the user is saved to UserBean and shared preferences, user
 * info is fetched and stored, the JPush alias is set, and the screen finishes with result 2000.
 */
package com.obraria.brickcoltd.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerBindPhoneComponent;
import com.obraria.brickcoltd.mvp.contract.BindPhoneContract;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBdingPhoneBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.BindPhonePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.user.CountryAccountActivity;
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
 * View side of BindPhoneContract: mPresenter is filled by the Dagger component built in
 * setupActivityComponent, and the presenter reports back through the methods ending in Show.
 */
public class BindPhoneActivity extends MyBaseActivity<BindPhonePresenter> implements BindPhoneContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Agreement checkbox state; bind refuses to submit and isCanClick keeps the login button
     * disabled while this is false.
     */
    private boolean isSelect = false;

    /**
     * Seconds left on the code countdown; set back to 60 both when a countdown starts and when it
     * ends.
     */
    private int time = 60;
    /**
     * Loaded in initData and formatted with time as its single argument to label the code button
     * during the countdown.
     */
    private String formate = "";
    /**
     * Id returned alongside a sent code; it stays empty until a code request succeeds, and bind
     * blocks submission while it is empty.
     */
    private String smUuid = "";
    /**
     * Dialing zone sent with both the code request and the bind request; starts as "86" and is
     * replaced by the value returned from the country picker.
     */
    private String phone_zone = "86";


    /**
     * Builds the component with this view and injects it, which is how mPresenter gets set before
     * any request is made.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBindPhoneComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates every @BindView field from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    /**
     * Drives the code-button countdown: message 0 starts it and message 1 is one tick. The
     * no-argument Handler binds to the thread that constructs the activity, so the view updates
     * run there even when the message is posted from an OkHttp callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (null != tvCode) {
                        // Starts at 60, greys out the button and makes it unclickable, then hands
                        // over to the tick message.
                        time = 60;
                        tvCode.setText(String.format(formate,time));
                        tvCode.setTextColor(getResources().getColor(R.color.color_86));
                        tvCode.setClickable(false);
                        handler.sendEmptyMessage(1);
                    }
                    break;
                case 1://每间隔1000ms,会发送一次消息,此消息会不断地比刷新
                    if (null != tvCode) {
                        // Trace: a tick with time 60 shows 60, decrements to 59 and reposts itself
                        // 1000 ms later. The label runs 60 down to 1, and the tick that finds 0
                        // restores the button about 60 seconds after the start.
                        if (time > 0) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                            tvCode.setText(String.format(formate, time));
                            time -= 1;
                        } else {
                            tvCode.setClickable(true);
                            tvCode.setTextColor(getResources().getColor(R.color.color_04));
                            tvCode.setText(getResources().getString(R.string.login_huoqu_yanzhengma));
                            time = 60;//还原初始值
                            // Clears any queued tick or start message so the countdown cannot
                            // restart on its own.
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
    public void initData(Bundle savedInstanceState) {

        // Applied again in onResume together with the same dark status-bar setup.
        getIntent().putExtra("isInitBar", false);
        formate = getResources().getString(R.string.login_chongxin_huoqu);

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // getStringExtra returns null for a missing extra, so these can replace the "" field
        // defaults with null.
        openId = getIntent().getStringExtra("openId");
        unionid = getIntent().getStringExtra("unionid");
        relation_type = getIntent().getStringExtra("relation_type");
        nickName = getIntent().getStringExtra("nickName");

        // The client must exist before the code button can call getCodeNew.
        initOk();
        initViewSHow();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeNew();
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the agreement icon and flag, then rechecks whether login may be pressed.
                if (isSelect) {
                    ivSelect.setImageResource(R.mipmap.ic_cart_no_select);
                    isSelect = false;
                } else {
                    ivSelect.setImageResource(R.mipmap.ic_cart_selected_green);
                    isSelect = true;
                }
                isCanClick();
            }
        });

        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
                isCanClick();
            }
        });

        // After each edit, rechecks the login button and shows the clear icon only while the phone
        // field has text.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etPhoneNum = s.toString();
                isCanClick();
                if (etPhoneNum.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });

        // Any change to the code field may enable or disable the login button.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isCanClick();
            }
        });
    }

    /**
     * HTTP client used by getCodeNew, with the cookie jar from initOk attached.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Cookies kept per host name for the lifetime of this activity.
     */
    private ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    private void initOk(){

        //创建一个自动管理cookies的管理类
        CookieJar cookieJar = new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Replaces the whole cookie list for the host, so a later response's cookies
                // overwrite earlier ones instead of merging.
                cookieStore.put(url.host(), cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookieStore.get(url.host());
                // Returns an empty list for a host with nothing stored, so requests always get a
                // non-null list.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        };

        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .build();
    }


    /**
     * Builds the agreement line as s1, a clickable s2, s3 and a clickable s4. Each link opens
     * WebViewActivity with its HostBean URL and its own text as the title. It also wires the zone
     * picker.
     */
    private void initViewSHow(){
        String s1 = getResources().getString(R.string.login_agree_tip);
        String s2 = getResources().getString(R.string.login_xieyi);
        String s3 = getResources().getString(R.string.login_he);
        String s4 = getResources().getString(R.string.login_yinsi);
        SpannableStringBuilder style = new SpannableStringBuilder(s1);
        SpannableStringBuilder style2 = new SpannableStringBuilder(s2);
        SpannableStringBuilder style3 = new SpannableStringBuilder(s3);
        SpannableStringBuilder style4 = new SpannableStringBuilder(s4);

        style2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black));
                ds.bgColor = getResources().getColor(R.color.transparent);
                // Links draw black on a transparent background without an underline, unlike the
                // default link style.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.getDefaultJustShowTitle(BindPhoneActivity.this, HostBean.getFuWu(), s2, true);
            }
        }, 0, style2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        style4.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black));
                ds.bgColor = getResources().getColor(R.color.transparent);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.getDefaultJustShowTitle(BindPhoneActivity.this, HostBean.getYinsi(), s4, true);
            }
        }, 0, style4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(style2);
        style.append(style3);
        style.append(style4);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(style);

        llCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BindPhoneActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "1");
                // Request code 1001 is the one onActivityResult checks when the picker returns a
                // zone.
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Checks in order that the phone is non-empty, the code has at least 4 characters, a code was
     * requested (smUuid set) and the agreement is ticked. The first failure shows its toast and
     * stops; for example, code "123" stops at the second check.
     */
    private void bind() {

        String etPhoneNum = etPhone.getText().toString().trim();
        String etCodeNum = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(etPhoneNum)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }

        if (TextUtils.isEmpty(etCodeNum) || etCodeNum.length() < 4) {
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
        params.put("relation_type", relation_type);
        params.put("open_id", openId);
        params.put("unionid", unionid);
        params.put("nickname", nickName);
        params.put("phone_zone", phone_zone);
        params.put("phone", etPhoneNum);
        params.put("mobileCode", etCodeNum);
        params.put("smUuid", smUuid);
        params.put("terminalType", "2");

        // The reply arrives at loginUserRelationBdingPhoneShow.
        mPresenter.loginUserRelationBdingPhone(params);
    }

    /**
     * Presenter route for requesting a code; its reply lands in sendPhoneVerifyNumberNewShow,
     * which starts the countdown itself.
     */
    private void getCOde() {

        String etPhoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(etPhoneNum)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phone_zone", phone_zone);
        params.put("phone", etPhoneNum);

        mPresenter.sendPhoneVerifyNumberNew(params);
    }

    /**
     * Encrypts {"phone_zone","phone"} with the RSA public key from RSAUtils and posts it as
     * text/plain to HostBean.getMsgCode(). The call is asynchronous, so the method returns before
     * any reply. An exception while encrypting is printed and the post still goes out with
     * whatever encryptData holds.
     */
    private void getCodeNew(){

        try {
            String etPhoneNum = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(etPhoneNum)) {
                RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
                return;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_zone", phone_zone);
            jsonObject.put("phone", etPhoneNum);

            String encryptData = "";
            try {
                encryptData = RSAUtils.encrypt(jsonObject.toString(), RSAUtils.getPublicKey(RSAUtils.publicKey));
            } catch (Exception e) {
                e.printStackTrace();
            }

            final Request request = new Request.Builder()
                    .url(HostBean.getMsgCode())
                    .post(RequestBody.create(MediaType.parse("text/plain"), encryptData))
                    .build();

            Call call = mOkHttpClient.newCall(request);
            // Runs on an OkHttp worker thread: the reply body is passed through
            // StringUtils.decode, parsed as JSON, and its errorInfo is shown as a toast.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseStr = response.body().string();
                    String dcryData = StringUtils.decode(responseStr);

                    try {
                        JSONObject object = new JSONObject(dcryData);
                        RxToast.showToast(object.optString("errorInfo"));
                        // optInt yields 0 when errorCode is absent or not numeric, so such a reply
                        // follows the success branch.
                        if (object.optInt("errorCode") == 0) {
                            JSONObject dataObj = object.optJSONObject("data");
                            smUuid = dataObj.optString("smUuid");
                            // Posts the start message so the countdown itself runs on the
                            // handler's thread.
                            handler.sendEmptyMessage(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e) {

        }
    }

    /**
     * Same countdown start as handler message 0 but done inline, then the tick message is posted
     * directly.
     */
    @Override
    public void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean bean) {
        RxToast.showToast(bean.getErrorInfo());
        if (bean.getErrorCode() == 0) {
            smUuid = bean.getData().getSmUuid();
            time = 60;
            tvCode.setText(String.format(formate, 60));
            tvCode.setTextColor(getResources().getColor(R.color.color_86));
            tvCode.setClickable(false);
            handler.sendEmptyMessage(1);
        }
    }

    @Override//登陆成功返回
    public void loginUserRelationBdingPhoneShow(LoginUserRelationBdingPhoneBean bean) {
        if (bean.getErrorCode() == 0) {

            UserBean.setId(bean.getData().getId()+"");
            UserBean.setPhone(bean.getData().getPhone());
            UserBean.setNickName(bean.getData().getNick_name());
            RxSPTool.putString(this, "user_id", UserBean.getId());
            RxSPTool.putString(this, "user_phone", UserBean.getPhone());
            RxSPTool.putString(this, "user_nick", UserBean.getNickName());

            getUserInfo(bean.getData().getId()+"");
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * The reply arrives at getUserInfoShow, which completes the flow.
     */
    private void getUserInfo(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        mPresenter.getUserInfo(params);
    }

    @Override
    public void getUserInfoShow(GetUserInfoBean bean) {
        if (bean.getErrorCode() == 0) {
            UserBean.setAccount(bean.getData().getAccount());
            UserBean.setUserHeader(bean.getData().getHead_img_url());

            RxSPTool.putString(this, "phone_zone", bean.getData().getPhone_zone());
            RxSPTool.putString(this, "user_phone", bean.getData().getPhone());
            RxSPTool.putString(this, "user_account", UserBean.getAccount());
            RxSPTool.putString(this, "user_header", bean.getData().getHead_img_url());
            RxSPTool.putString(this, "jpush_alias", bean.getData().getJpush_alias());

            JPushInterface.setAlias(this, 100011, bean.getData().getJpush_alias());

            setResult(2000);
            finish();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Login is enabled only when the trimmed phone is non-empty, the trimmed code is exactly 4
     * characters and the agreement is ticked; otherwise it is unclickable at 40% opacity. For
     * example, "12345" disables it even though bind would accept it.
     */
    private void isCanClick() {
        String etPhoneNum = etPhone.getText().toString().trim();
        String etCodeNum = etCode.getText().toString().trim();
        if (etPhoneNum.length() > 0 && etCodeNum.length() == 4 && isSelect) {
            tvLogin.setAlpha(1);
            tvLogin.setClickable(true);
        } else {
            tvLogin.setClickable(false);
            tvLogin.setAlpha(0.4f);
        }
    }

    /**
     * Reapplies the dark status-bar font each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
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
     * Cancels pending countdown messages; the null check covers a call made before the handler
     * field is set.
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

    /**
     * Third-party identity sent with bind; replaced from intent extras in initData.
     */
    private String openId = "";
    private String unionid = "";
    private String relation_type = "";
    private String nickName = "";

    /**
     * Accepts only request 1001 with result 1001 and a non-empty phone_zone extra. For example, a
     * returned "44" sets phone_zone to "44" and the label to "+44".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001) {
            if (null != data) {
                if (!TextUtils.isEmpty(data.getStringExtra("phone_zone"))) {
                    phone_zone = data.getStringExtra("phone_zone");
                    tvAccountCode.setText("+" + phone_zone);
                }
            }
        }
    }
}
