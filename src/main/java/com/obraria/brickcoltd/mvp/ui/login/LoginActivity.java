/*
 * Runs a login screen with two modes: a third-party panel for WeChat, QQ and Weibo, and a phone
 * form that signs in with an SMS code. In the phone path, getCodeNew posts the phone data
 * RSA-encrypted through this class's own OkHttp client, keeps the returned smUuid and starts a
 * 60-second countdown through the handler. login then sends phone, code and smUuid to the
 * presenter, and loginSmsShow and getUserInfoShow store the user and finish with result 1000. Each
 * third-party path gathers ids asynchronously and ends in thirdLogin, whose reply either opens
 * BindPhoneActivity or follows the same user-info path. The agreement flag isSelect gates phone
 * login and every third-party button.
 */
package com.obraria.brickcoltd.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import cn.jpush.android.api.JPushInterface;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.app.MyApplication;
import com.obraria.brickcoltd.di.component.DaggerLoginComponent;
import com.obraria.brickcoltd.mvp.contract.LoginContract;
import com.obraria.brickcoltd.mvp.model.entity.EventWeChatMessage;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginSmsBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.LoginPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.user.CountryAccountActivity;
import com.obraria.brickcoltd.utils.AppUtil;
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
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends MyBaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.iv_qq)
    ImageView ivQQ;
    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.ll_select_2)
    LinearLayout llSelect2;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_login_by_phone)
    TextView tvLoginByPhone;
    @BindView(R.id.ll_select_1)
    LinearLayout llSelect1;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.tv_get_code_false)
    TextView tvGetCodeFalse;
    /**
     * Agreement state shared by both checkboxes (ivSelect1 on the third-party panel, ivSelect2 on
     * the phone form), so agreeing in one mode carries over to the other.
     */
    private boolean isSelect = false;
    /**
     * Seconds left on the code countdown; set back to 60 when a countdown starts, ends or is
     * cancelled.
     */
    private int time = 60;
    /**
     * Countdown text pattern, loaded in initData and filled with the remaining seconds by
     * String.format.
     */
    private String formate = "";
    /**
     * Id returned by a successful code request; login refuses to send while this is still empty.
     */
    private String smUuid = "";
    /**
     * Country calling code without the plus sign, replaced by the value picked in
     * CountryAccountActivity.
     */
    private String phone_zone = "86";
    /**
     * relation_type sent to the server: the WeChat, Weibo and QQ paths set "1", "3" and "4" just
     * before calling thirdLogin.
     */
    private String loginType = "1";

    /**
     * Created only when the Weibo button is tapped; onActivityResult forwards results to it only
     * once it exists.
     */
    private IWBAPI mWBAPI;
    /**
     * Client for the code request and the third-party profile calls; presenter requests do not use
     * it.
     */
    private OkHttpClient mOkHttpClient;
    private UserInfo qqInfo;
    /**
     * QQ login response, kept so qqLogin can read its openid after the union-id and user-info
     * calls finish.
     */
    private JSONObject qqObject;
    private String unionid;
    private String nickName = "";

    /**
     * Cookies keyed by host. OkHttp calls the cookie jar from its worker threads, hence the
     * concurrent map.
     */
    private ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();
    /**
     * Ids of the current third-party attempt, kept so loginUserRelationShow can pass them to
     * BindPhoneActivity.
     */
    private String thirdLoginOpenId = "";
    private String thirdLoginUnionid = "";
    /**
     * WeChat openid from the token exchange, needed to build the user-info URL.
     */
    private String weChatOpenId = "";

    /**
     * True while the third-party panel is showing; the close button either finishes the screen or
     * returns to that panel.
     */
    private boolean isThird = true;


    /**
     * Written by OkHttp callbacks on a worker thread and shown on the main thread by message 2.
     */
    private String toastStr = "";

    // Handle 处理
    private Handler handler = new Handler() {
        // Message 0 starts the countdown, 1 is one tick of it, and 2 shows toastStr. Every
        // message, the toast included, is dropped when tvCode is null.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tvCode != null) {
                switch (msg.what) {
                    case 0:
                        time = 60;
                        tvCode.setText(String.format(formate, 60));
                        tvCode.setTextColor(getResources().getColor(R.color.color_86));
                        // The code button stays disabled until the countdown reaches zero.
                        tvCode.setClickable(false);
                        // Runs the first tick at once. Without it the text would stay at 60 and
                        // the button would never re-enable.
                        handler.sendEmptyMessage(1);
                        break;
                    case 1:
                        // The next tick is queued before the text changes. Trace: the first tick
                        // shows 60 and leaves 59, and so on down to showing 1 and leaving 0. The
                        // following tick takes the else branch, about 60 seconds after the first.
                        if (time > 0) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                            tvCode.setText(String.format(formate, time));
                            time--;
                        } else {
                            tvCode.setClickable(true);
                            tvCode.setTextColor(getResources().getColor(R.color.color_04));
                            tvCode.setText(getResources().getString(R.string.login_huoqu_yanzhengma));
                            time = 60;
                            // No tick is queued here, so this clears any queued 0 or 2 messages, a
                            // pending toast included.
                            removeHandleMessage();
                        }
                        break;
                    case 2:
                        RxToast.showToast(toastStr);
                        break;
                }
            }

        }
    };

    /**
     * Removes every queued message of the three kinds. It is used on destroy, when the countdown
     * ends, and when leaving the phone form.
     */
    private void removeHandleMessage() {
        if (handler == null) {
            return;
        }
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delayed ticks from firing on this activity after it is destroyed.
        removeHandleMessage();

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The same intent flag and dark status-bar font are set again in onResume, so the bar
        // style is reapplied whenever the screen returns.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        formate = getResources().getString(R.string.login_chongxin_huoqu);
        // Must run before any click can fire, because getCodeNew and the third-party profile calls
        // use mOkHttpClient.
        initOk();
        initViewSHow();
        //关闭按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the third-party panel, close finishes the screen. On the phone form it undoes
                // the switch made in onViewClicked.
                if (isThird) {
                    killMyself();
                } else {
                    isThird = true;
                    llThird.setVisibility(View.VISIBLE);
                    llPhone.setVisibility(View.GONE);
                    tvLoginByPhone.setVisibility(View.GONE);
                    ivPhone.setVisibility(View.VISIBLE);
                    ivWeChat.setVisibility(View.GONE);
                    // Clearing both fields fires their TextWatchers, which calls isCanClick and
                    // disables the login button.
                    etPhone.setText("");
                    etCode.setText("");
                    // Resets the code button and the countdown. The removeHandleMessage below
                    // stops a queued tick from starting the count again.
                    tvCode.setClickable(true);
                    tvCode.setTextColor(getResources().getColor(R.color.color_04));
                    tvCode.setText(getResources().getString(R.string.login_huoqu_yanzhengma));
                    tvLogin.setBackgroundResource(R.drawable.shape_round_5_c8);
                    time = 60;
                    // Each mode has its own agreement row, but both rows share isSelect.
                    llSelect1.setVisibility(View.VISIBLE);
                    llSelect2.setVisibility(View.GONE);
                    ivClose.setImageResource(R.mipmap.ic_delete);
                    removeHandleMessage();
                }
            }
        });
        //获取验证码
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCodeNew();
            }
        });
        // 登录
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
        //协议选择
        ivSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect) {
                    ivSelect1.setImageResource(R.mipmap.ic_cart_no_select);
                    isSelect = false;
                } else {
                    ivSelect1.setImageResource(R.mipmap.ic_cart_selected_green);
                    isSelect = true;
                }
                // The agreement is one of the three conditions for enabling the login button, so
                // the button is re-checked here.
                isCanClick();
            }
        });

        ivSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect) {
                    ivSelect2.setImageResource(R.mipmap.ic_cart_no_select);
                    isSelect = false;
                } else {
                    ivSelect2.setImageResource(R.mipmap.ic_cart_selected_green);
                    isSelect = true;
                }
                isCanClick();

            }
        });

        //清除手机号
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhone.setText("");
                isCanClick();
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
            public void afterTextChanged(Editable editable) {
                String phoneNum = editable.toString();
                isCanClick();
                // The clear icon is shown only while the phone field has text.
                if (phoneNum.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isCanClick();
            }
        });

        tvGetCodeFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canNotGetCodeViewShow(tvGetCodeFalse);
            }
        });

    }

    /**
     * Builds the agreement sentence as prefix, terms link, joiner and privacy link. Each link
     * opens WebViewActivity with its page address and uses its own text as the title. The method
     * also wires the country-code picker.
     */
    private void initViewSHow() {
        String tip = getResources().getString(R.string.login_agree_tip);
        String tip1 = getResources().getString(R.string.login_xieyi);
        String tip2 = getResources().getString(R.string.login_he);
        String tip3 = getResources().getString(R.string.login_yinsi);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
        SpannableStringBuilder tipBuilder1 = new SpannableStringBuilder(tip1);
        SpannableStringBuilder tipBuilder2 = new SpannableStringBuilder(tip2);
        SpannableStringBuilder tipBuilder3 = new SpannableStringBuilder(tip3);
        tipBuilder1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn black, with no underline and no highlight, instead of the
                // default link style.
                ds.setColor(getResources().getColor(R.color.black));
                ds.bgColor = getResources().getColor(R.color.transparent);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.getDefaultJustShowTitle(LoginActivity.this, HostBean.getFuWu(), tip1, true);
            }
        }, 0, tipBuilder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipBuilder3.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black));
                ds.bgColor = getResources().getColor(R.color.transparent);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                WebViewActivity.getDefaultJustShowTitle(LoginActivity.this, HostBean.getYinsi(), tip3, true);
            }
        }, 0, tipBuilder3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append returns the same builder, so spannableStringBuilder1 is spannableStringBuilder
        // holding all four parts, with spans only on the terms and privacy parts.
        SpannableStringBuilder spannableStringBuilder1 = spannableStringBuilder.append(tipBuilder1);
        spannableStringBuilder1.append(tipBuilder2);
        spannableStringBuilder1.append(tipBuilder3);
        // Without LinkMovementMethod the ClickableSpans would not get taps.
        tvTip1.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip1.setText(spannableStringBuilder1);

        // Both agreement rows show the same spannable object.
        tvTip2.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip2.setText(spannableStringBuilder1);
        llCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, CountryAccountActivity.class);
                intent.putExtra("typeId", "1");
                // Answered in onActivityResult, which accepts it only when resultCode is also
                // 1001.
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Requests a code through the presenter with plain phone_zone and phone; the reply comes back
     * in sendPhoneVerifyNumberNewShow.
     */
    private void getCOde() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone_zone", phone_zone);
        map.put("phone", phone);
        mPresenter.sendPhoneVerifyNumberNew(map);
    }

    /**
     * Sends {"phone_zone", "phone"} as JSON, RSA-encrypted with the app's public key, as a
     * text/plain POST. The reply is run through StringUtils.decode before it is parsed. If
     * encryption throws, str stays empty and the POST goes out with an empty body.
     */
    private void getCodeNew() {

        try {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                RxToast.showToast(getResources().getString(R.string.login_input_zhengque_shoujihao));
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone_zone", phone_zone);
            jsonObject.put("phone", phone);
            String str = "";
            try {
                str = RSAUtils.encrypt(jsonObject.toString(), RSAUtils.getPublicKey(RSAUtils.publicKey));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Request request = new Request.Builder()
                    .url(HostBean.getMsgCode())
                    .post(RequestBody.create(MediaType.parse("text/plain"), str))
                    .build();

            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp callbacks run off the main thread, so the message goes through the
                    // handler as message 2, and the countdown starts through message 0.
                    toastStr = e.toString();
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    String result2 = StringUtils.decode(result);
                    try {
                        JSONObject jsonObject = new JSONObject(result2);
                        // errorInfo is toasted on success and on failure alike.
                        toastStr = jsonObject.optString("errorInfo");
                        handler.sendEmptyMessage(2);

                        // Only errorCode 0 stores smUuid from data and starts the countdown.
                        // smUuid is written on the worker thread and read later by login on the
                        // main thread.
                        if (jsonObject.optInt("errorCode") == 0) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                            smUuid = jsonObject1.optString("smUuid");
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
     * Checks run in order, and the first one that fails shows its toast: phone not empty, code at
     * least 4 characters (so "123" fails), smUuid already received, agreement ticked. terminalType
     * is always "2".
     */
    private void login() {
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

        Map<String, String> map = new HashMap<>();
        map.put("phone_zone", phone_zone);
        map.put("phone", phone);
        map.put("mobileCode", code);
        map.put("smUuid", smUuid);
        map.put("terminalType", "2");
        mPresenter.loginSms(map);
    }

    /**
     * The login button is enabled only for a non-empty phone, a code of exactly 4 characters and a
     * ticked agreement. A 5-character code keeps it disabled, even though login itself accepts
     * one.
     */
    private void isCanClick() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (phone.length() > 0 && code.length() == 4 && isSelect) {
            tvLogin.setBackgroundResource(R.drawable.shape_round_5_14cee2);
            tvLogin.setClickable(true);
        } else {
            tvLogin.setClickable(false);
            tvLogin.setBackgroundResource(R.drawable.shape_round_5_c8);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Each response replaces the whole cookie list for its host, and a host with no cookies gets
     * an empty list. A cookie set by the code request is therefore sent back on later requests to
     * that same host.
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
                        return cookies == null ? new ArrayList<Cookie>() : cookies;
                    }
                })
                .build();

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }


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

    @Override
    public void sendPhoneNumNewTShow(ResponseBody bean) {

    }

    private void getUserInfo(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        mPresenter.getUserInfo(map);
    }

    /**
     * On success, stores id and phone in UserBean and shared preferences and sets the JPush alias,
     * using the same sequence value 100011 at every call site. It then fetches the profile, and
     * getUserInfoShow finishes the login. On failure it only toasts errorInfo.
     */
    @Override
    public void loginSmsShow(LoginSmsBean bean) {
        if (bean.getErrorCode() == 0) {
            UserBean.setId(bean.getData().getId());
            UserBean.setPhone(bean.getData().getPhone());
            RxSPTool.putString(this, "user_id", UserBean.getId());
            RxSPTool.putString(this, "user_phone", UserBean.getPhone());
            RxSPTool.putString(this, "jpush_alias", bean.getData().getJpush_alias());
            JPushInterface.setAlias(this, 100011, bean.getData().getJpush_alias());
            getUserInfo(bean.getData().getId());
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Last step of every successful login path: it saves account, nickname, avatar, zone and
     * phone, refreshes the JPush alias, returns result code 1000 to the caller and closes.
     */
    @Override
    public void getUserInfoShow(GetUserInfoBean bean) {
        if (bean.getErrorCode() == 0) {
            UserBean.setAccount(bean.getData().getAccount());
            UserBean.setNickName(bean.getData().getNick_name());
            UserBean.setUserHeader(bean.getData().getHead_img_url());
            RxSPTool.putString(this, "phone_zone",bean.getData().getPhone_zone());
            RxSPTool.putString(this, "user_phone", bean.getData().getPhone());
            RxSPTool.putString(this, "user_account", UserBean.getAccount());
            RxSPTool.putString(this, "user_nick", UserBean.getNickName());
            RxSPTool.putString(this, "user_header", bean.getData().getHead_img_url());
            RxSPTool.putString(this, "jpush_alias", bean.getData().getJpush_alias());
            JPushInterface.setAlias(this, 100011, bean.getData().getJpush_alias());
            setResult(1000);
            killMyself();
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }
    }


    /**
     * Each third-party button first requires the agreement and then checks that the app's client
     * is installed, toasting otherwise. The phone buttons switch to the SMS form.
     */
    @OnClick({R.id.iv_we_chat, R.id.iv_qq, R.id.iv_sina, R.id.iv_phone, R.id.tv_login_by_phone, R.id.ll_we_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_we_chat:
            case R.id.ll_we_chat:
                if (isSelect) {
                    if (AppUtil.isWeiXinClientAvailable(LoginActivity.this)) {
                        final SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo lets the later sns/userinfo call return the nickname and
                        // unionid. The WeChat flow continues in onReceiveMsg, which takes the
                        // authorization code from an EventWeChatMessage.
                        req.scope = "snsapi_userinfo";
                        req.state = "app_wechat";
                        MyApplication.api.sendReq(req);
                    } else {
                        RxToast.showToast(getResources().getString(R.string.login_down_weichat));
                    }
                } else {
                    RxToast.showToast(getResources().getString(R.string.login_tongyi_xieyi));
                }

                break;
            case R.id.iv_qq:

                if (isSelect) {
                    if (AppUtil.isQQClientAvailable(LoginActivity.this)) {
                        // Asks for the "all" scope. The result reaches listener through
                        // onActivityResult with request code 11101.
                        MyApplication.tencent.login(this, "all", listener);
                    } else {
                        RxToast.showToast(getResources().getString(R.string.login_down_qq));
                    }
                } else {
                    RxToast.showToast(getResources().getString(R.string.login_tongyi_xieyi));
                }

                break;
            case R.id.iv_sina:

                if (isSelect) {
                    if (AppUtil.isSinaClientAvailable(LoginActivity.this)) {
                        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://www.shop.example",
                                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                        // A new IWBAPI is created and registered on every tap. Its result arrives
                        // via authorizeCallback in onActivityResult and then in sinaListener.
                        mWBAPI = WBAPIFactory.createWBAPI(this);
                        mWBAPI.registerApp(this, authInfo);
                        mWBAPI.authorize(this, sinaListener);

                    } else {
                        RxToast.showToast(getResources().getString(R.string.login_down_weibo));
                    }
                } else {
                    RxToast.showToast(getResources().getString(R.string.login_tongyi_xieyi));
                }

                break;
            case R.id.iv_phone:
            case R.id.tv_login_by_phone:

                // Reverse of the close button's reset: shows the phone form, its agreement row and
                // a back icon, and leaves isSelect unchanged.
                isThird = false;
                llThird.setVisibility(View.GONE);
                llPhone.setVisibility(View.VISIBLE);
                tvLoginByPhone.setVisibility(View.GONE);
                ivWeChat.setVisibility(View.VISIBLE);
                ivPhone.setVisibility(View.GONE);
                llSelect1.setVisibility(View.GONE);
                llSelect2.setVisibility(View.VISIBLE);
                ivClose.setImageResource(R.mipmap.ic_back_black);
                break;
        }
    }

    /**
     * Only a valid session goes on to fetch the profile; errors and cancels end the Weibo attempt
     * with no message.
     */
    WbAuthListener sinaListener = new WbAuthListener() {
        @Override
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            if (oauth2AccessToken.isSessionValid()) {
                getSinaWeiBoInfo(oauth2AccessToken.getAccessToken(), oauth2AccessToken
                        .getUid());
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Fetches the Weibo profile for the token and uid. On success the parsed JSON goes to
     * getWebSinaInfo while still on the OkHttp thread.
     */
    private void getSinaWeiBoInfo(String acc_token, String uid) {

        String url = "https://api.weibo.com/2/users/show.json?access_token=" + acc_token + "&uid=" + uid;

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);//异步请求接口
        Request request = requestBuilder.build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                RxToast.showToast(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    getWebSinaInfo(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Receives the QQ login result and passes it on as JSON to initLoginID.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            showLoading();
            try {
                qqObject = new JSONObject(response.toString());
                initLoginID(qqObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Only ret 0 continues. openid and token are set on the shared Tencent instance first, because
     * UnionInfo and UserInfo read them through getQQToken.
     */
    private void initLoginID(JSONObject json) {
        try {
            // ret 为 0 表示接口调用成功
            if (json.getInt("ret") == 0) {
                String access_token = json.getString("access_token");
                // access_token 过期时间
                String expires_in = json.getString("expires_in");
                String openID = json.getString("openid");// 用户在此网站的唯一标志
                MyApplication.tencent.setOpenId(openID);
                MyApplication.tencent.setAccessToken(access_token, expires_in);
                getUnionId();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * QQ chain: union id, then user info, then qqLogin. Each step starts only from the previous
     * step's onComplete.
     */
    private void getUnionId() {
        UnionInfo unionInfo = new UnionInfo(this, MyApplication.tencent.getQQToken());
        unionInfo.getUnionId(UnionIdlistener);
    }

    private IUiListener UnionIdlistener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response != null) {
                // A reply that is not a JSONObject, or that has no unionid, is swallowed by the
                // catch, and the QQ attempt stops there.
                JSONObject json = (JSONObject) response;
                try {
                    unionid = json.getString("unionid");
                    getuserInfo();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(com.tencent.tauth.UiError error) {
        }
    };

    private void getuserInfo() {
        qqInfo = new UserInfo(this, MyApplication.tencent.getQQToken());
        qqInfo.getUserInfo(getQQinfoListener);
    }

    private IUiListener getQQinfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                // A failed cast lands in the catch, so qqLogin is not reached.
                JSONObject json = (JSONObject) response;
                qqLogin(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(com.tencent.tauth.UiError error) {
        }
    };


    /**
     * Handled on the main thread; the code goes through getAccToken and getWeChatInfo to
     * weChatLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWeChatMessage c) {
        String code = c.getMessage();
        showLoading();
        getAccToken(code);

    }

    /**
     * Exchanges the authorization code for access_token and openid, and a network failure closes
     * the screen. optString gives an empty string for a missing key, so the next request is still
     * sent.
     */
    private void getAccToken(String code) {
        String url = String.format("https://api.weixin.qq" +
                ".com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=%s&grant_type=authorization_code", code);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);//异步请求接口
        Request request = requestBuilder.build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String access_token = jsonObject.optString("access_token");
                    // Must be stored before getWeChatInfo, which builds its URL from it.
                    weChatOpenId = jsonObject.optString("openid");
                    getWeChatInfo(access_token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Requests the WeChat profile. weChatLogin takes openid and unionid from this reply rather
     * than from weChatOpenId.
     */
    private void getWeChatInfo(String accToken) {

        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accToken, weChatOpenId);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);//异步请求接口
        Request request = requestBuilder.build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    weChatLogin(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Takes the nickname from the user-info reply, the openid from the earlier login reply in
     * qqObject, and unionid from UnionIdlistener.
     */
    private void qqLogin(JSONObject json) {

        loginType = "4";
        nickName = json.optString("nickname");

        thirdLogin(qqObject.optString("openid"), unionid);

    }

    private void weChatLogin(JSONObject json) {
        loginType = "1";
        nickName = json.optString("nickname");
        thirdLogin(json.optString("openid"), json.optString("unionid"));

    }

    /**
     * The profile's id and idstr are sent as open_id and unionid.
     */
    private void getWebSinaInfo(JSONObject json) {
        loginType = "3";
        nickName = json.optString("name");
        thirdLogin(json.optString("id"), json.optString("idstr"));

    }

    /**
     * The caller must set loginType first. The ids are kept in fields because the presenter reply
     * in loginUserRelationShow needs them again.
     */
    private void thirdLogin(String openId, String unionid) {
        thirdLoginOpenId = openId;
        thirdLoginUnionid = unionid;
        Map<String, String> map = new HashMap<>();
        map.put("relation_type", loginType);
        map.put("open_id", thirdLoginOpenId);
        map.put("unionid", thirdLoginUnionid);
        mPresenter.loginUserRelation(map);
    }

    @Override
    public void loginUserRelationShow(LoginUserRelationBean bean) {
        if (bean.getErrorCode() == 0) {
            // Id 0 means no account is linked yet, so BindPhoneActivity gets the ids, type and
            // nickname. Its result code 2000 is handled in onActivityResult.
            if (bean.getData().getId() == 0) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("openId", thirdLoginOpenId);
                intent.putExtra("unionid", thirdLoginUnionid);
                intent.putExtra("relation_type", loginType);
                intent.putExtra("nickName", nickName);
                startActivityForResult(intent, 2000);
            } else {
                // A linked account follows the same storage and user-info path as a successful SMS
                // login.
                UserBean.setId(String.valueOf(bean.getData().getId()));
                UserBean.setPhone(bean.getData().getPhone());
                RxSPTool.putString(this, "user_id", UserBean.getId());
                RxSPTool.putString(this, "user_phone", UserBean.getPhone());
                RxSPTool.putString(this, "jpush_alias", bean.getData().getJpush_alias());
                JPushInterface.setAlias(this, 100011, bean.getData().getJpush_alias());
                getUserInfo(String.valueOf(bean.getData().getId()));
            }
        } else {
            RxToast.showToast(bean.getErrorInfo());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101 is the request code QQ login answers with, and its data is handed to listener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
        // The Weibo callback gets every result once the API exists, whatever the request code.
        if (mWBAPI != null) {
            mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
        }

        if (requestCode == 1001 && resultCode == 1001) {
            //返回选择项目参数
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("phone_zone"))) {
                phone_zone = data.getStringExtra("phone_zone");
                tvAccountCode.setText("+" + phone_zone);
            }
        }
        // A successful phone binding ends this screen the same way as getUserInfoShow, with result
        // 1000.
        if (requestCode == 2000 && resultCode == 2000) {
            setResult(1000);
            killMyself();
        }

    }

    /**
     * Shows a full-screen, focusable popup anchored to the bottom of the given view, and its
     * tv_know button dismisses it.
     */
    private void canNotGetCodeViewShow(View view) {
        View popupView = View.inflate(this, R.layout.view_pop_get_code_false, null);
        final PopupWindow mShowPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(true);
        TextView know = popupView.findViewById(R.id.tv_know);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
            }
        });
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


    }
}
