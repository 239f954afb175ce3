/*
 * Runs the app's main screen: a bottom bar of four tabs whose fragments are added into
 * R.id.content on first use and then shown or hidden. Tabs 1 to 3 send users with no stored
 * user_id to LoginActivity instead. On start and on resume it asks MainPresenter for platform
 * config, user info and the cart count, and the results come back through the ...Show callbacks to
 * fill the ad pager, save profile data and update the cart badge. A floating customer-service
 * button shows an unread count fetched with its own OkHttp client. Launch extras, push bundles,
 * deep-link URIs, OpenInstall wake-ups and copied goods links are turned into jumps to product or
 * link pages. Shared state lives in RxSPTool preferences (user_id, is_agree, isLookedSigned) and
 * in UserBean's selected tab, which onResume reads back to restore the tab.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.base.baselibrary.rxkit.RxActivityTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.utils.DensityUtil;
import com.soltazo.service_sdk.activity.SerChatActivity;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.aop.SingleClick;
import com.obraria.brickcoltd.app.MyApplication;
import com.obraria.brickcoltd.di.component.DaggerMainComponent;
import com.obraria.brickcoltd.mvp.contract.MainContract;
import com.obraria.brickcoltd.mvp.model.entity.EventCartNum;
import com.obraria.brickcoltd.mvp.model.entity.EventChangeIndex;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.MainPresenter;
import com.obraria.brickcoltd.mvp.ui.broker.BrokerApplyActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.CartFragment;
import com.obraria.brickcoltd.mvp.ui.fragment.CircleNewFragment;
import com.obraria.brickcoltd.mvp.ui.fragment.HomePageFragment;
import com.obraria.brickcoltd.mvp.ui.fragment.MineFragment;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.utils.StringUtils;
import com.obraria.brickcoltd.weight.MyViewPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MainContract.View so the injected MainPresenter can deliver results through the
 * ...Show callbacks. It also implements View.OnClickListener so every ad page built in
 * initViewPage shares the single onClick handler below.
 */
public class MainActivity  extends MyBaseActivity<MainPresenter> implements MainContract.View,View.OnClickListener {
    /**
     * Pager for the prompt-ad banner inside llAd, not for the tabs; the tabs are fragments swapped
     * inside the content FrameLayout.
     */
    @BindView(R.id.view_pager)
    MyViewPage viewPager;
    @BindView(R.id.iv_index)
    ImageView ivIndex;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.ll_index)
    LinearLayout llIndex;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.tv_mine_num)
    TextView tvMineNum;
    @BindView(R.id.iv_ad_close)
    ImageView ivAdClose;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.ll_ad_left)
    LinearLayout llAdLeft;
    @BindView(R.id.ll_ad_right)
    LinearLayout llAdRight;
    /**
     * Cart badge set by getCartGoodsCountShow, which hides it when the count is 0 or less.
     */
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;

    /**
     * Views of the floating service window. They are assigned inside createFloatView's invoke
     * callback and stay null until that layout is inflated, which is why setNum checks
     * ivServiceMsg before touching them.
     */
    private LinearLayout llServiceOpen;
    private LinearLayout llServiceClose;
    private ImageView ivServiceMsg;
    private ImageView ivServiceClose;
    private ImageView ivServiceLogo;
    private TextView tvUnReadNum;

    @BindView(R.id.content)
    FrameLayout content;

    /**
     * Tab index: 0 home, 1 circle, 2 cart, 3 mine. It is set from the "currentPage" extra in
     * initData and by setCurrentPage.
     */
    private int currentPage = 0;

    /**
     * Each tab fragment is created once in selectedFragment and then reused. A null reference
     * means that tab has never been shown, and several branches test for exactly that.
     */
    private HomePageFragment indexFragment;
    private CircleNewFragment circleFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;
    private boolean isFromAd = false;

    /**
     * Index into listView of the ad page on screen. onPageSelected and the two arrow buttons keep
     * it in sync, and the arrows wrap around at the ends.
     */
    private int currentAdPos = 0;  //当前广告位置

    /**
     * Separate client used only by getMsgNum. It is built in initOk with an in-memory cookie jar.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Cookies keyed by host name. Each response replaces the whole list for its host instead of
     * merging, and the map lives only as long as this activity instance.
     */
    private ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();
    private MainAdViewPageAdapter adapter;
    /**
     * One inflated page per ad. initViewPage replaces it with a new list on every call, and the
     * arrow handlers use its size to wrap.
     */
    private ArrayList<View> listView = new ArrayList<>();

    /**
     * Written by the EventChangeIndex subscriber and read one second later, when the home fragment
     * is asked to load by category.
     */
    private String classifyTypeId = "";
    private String classifykeyWord = "";
    /**
     * Copy of the "isLookedSigned" preference. Once a skip button has set it to true, the guide
     * overlay is no longer shown in initData.
     */
    private boolean isLookedSigned = false;
    /**
     * Static handle to the most recent MainActivity. initData sets it, and onDestroy clears it
     * only while it still points to the instance being destroyed, so an older instance's destroy
     * cannot clear a newer one.
     */
    private static MainActivity mContext;
    /**
     * Returns null before any initData has run and after the last instance has been destroyed, so
     * callers must handle null.
     */
    public static Context getContext() {
        return mContext;
    }

    //蒙层
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    /**
     * Second step of the guide overlay. It is shown after ivNext is tapped and closed by ivJump2
     * or ivNext2.
     */
    @BindView(R.id.rl_next2)
    RelativeLayout rlNext2;
    @BindView(R.id.iv_jump)
    ImageView ivJump;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_jump2)
    ImageView ivJump2;
    @BindView(R.id.iv_next2)
    ImageView ivNext2;
    /**
     * Collapsed service button inside the float window; tapping it starts the expand animation.
     */
    private FrameLayout flSer;

    /**
     * Injects mPresenter through the Dagger component built with this view. getPlatformConfigInfo,
     * getUserInfo and getCartNum all call mPresenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Starts MainActivity with an ad's link fields and isFromAd set to true. initData later copies
     * these into the pub_link_* JSON read by CommonWebJumpUtil.commonJump. typeId travels as an
     * int and is read back with a default of 0.
     */
    public static void getAdDef(Context context,int typeId,String typeLinkUrl,String typeLinkId,String classId,String keyWord) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("typeId",typeId);
        intent.putExtra("typeLinkUrl",typeLinkUrl);
        intent.putExtra("typeLinkId",typeLinkId);
        intent.putExtra("classId",classId);
        intent.putExtra("keyWord",keyWord);
        intent.putExtra("isFromAd",true);
        context.startActivity(intent);
    }
    //蒙层
    private boolean isFrist = true;

    /**
     * time is the back-press state: 1 means no recent press. onKeyDown raises it to 2, and getTime
     * resets it, along with quickClick, to 1 after three seconds.
     */
    private int quickClick = 1;
    private int time = 1;

    /**
     * Runs one-time setup for this instance. It stores the static reference, builds the HTTP
     * client and the float window, requests platform config, and wires the guide overlay and ad
     * arrows. It then picks the starting tab and routes any ad, push or deep-link payload carried
     * by the launch intent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // Must run before any getMsgNum call, because that method uses mOkHttpClient directly.
        initOk();
        createFloatView();
        //启动application,获取平台端设定
        getPlatformConfigInfo();

        // When RxActivityTool finds no existing MainActivity for this package, the app's launcher
        // intent is started with NEW_TASK and RESET_TASK_IF_NEEDED, so the normal entry task is
        // brought up.
        if(!RxActivityTool.isExistActivity(this,"com.obraria.brickcoltd","com.obraria.brickcoltd.mvp.ui.activity.MainActivity")){
            Intent launcherIntent = getPackageManager().getLaunchIntentForPackage("com.obraria.brickcoltd");
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launcherIntent);
        }
        //新人引导
        isLookedSigned = RxSPTool.getBoolean(this, "isLookedSigned");
        //未看过引导且已登录时显示
        if(!isLookedSigned){
            // The overlay is only made visible when a user_id is stored; logged-out users never
            // see it from this method.
            if(!TextUtils.isEmpty(RxSPTool.getString(MainActivity.this, "user_id"))){
                rlNext.setVisibility(View.VISIBLE);
            }
        }
        // The empty listeners make both overlays clickable, so they consume taps instead of
        // letting them reach the tabs and content underneath.
        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rlNext2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Only the two skip buttons write isLookedSigned. Stepping through the guide with ivNext
        // and ivNext2 leaves the flag unchanged.
        ivJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxSPTool.putBoolean(MainActivity.this, "isLookedSigned", true);
                rlNext.setVisibility(View.GONE);
            }
        });
        ivJump2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxSPTool.putBoolean(MainActivity.this, "isLookedSigned", true);
                rlNext2.setVisibility(View.GONE);
            }
        });
        // Moves from step one to step two. It switches to the circle tab, or opens login with
        // request code 1000 when no user_id is stored, and shows rlNext2 in both cases.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNext.setVisibility(View.GONE);
                //跳转
                if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1000);
                }
                else{
                    selectedFragment(1);
                    tabSelected(llCircle, tvCircle);
                }
                rlNext2.setVisibility(View.VISIBLE);
            }
        });
        // Ends the guide and calls circleFragment.jumpInto. This relies on circleFragment having
        // been created by an earlier selectedFragment(1).
        ivNext2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNext2.setVisibility(View.GONE);
                circleFragment.jumpInto();

            }
        });


        // isInitBar is set to false on the activity's own intent before ImmersionBar applies dark
        // status-bar icons with alpha 0.2f; onResume repeats both steps.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // The default of 0 selects the home tab. UserBean's select position mirrors it so that
        // onResume's setCurrentPage can restore the same tab.
        currentPage = getIntent().getIntExtra("currentPage", 0);
        UserBean.setSelectPos(currentPage);

        //同意协议后初始化推送
        if(RxSPTool.getBoolean(this,"is_agree")){
            MyApplication.initJpush();
            // User info is fetched only when phone_zone or jpush_alias is missing locally and a
            // user_id exists. getUserInfoShow then stores both values and sets the push alias, so
            // later launches skip this request.
            if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this, "phone_zone"))||TextUtils.isEmpty(RxSPTool.getString(MainActivity.this, "jpush_alias"))){
                if(!TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                    getUserInfo(RxSPTool.getString(this, "user_id"));
                }
            }
        }
        // Handles payloads from getAdDef by renaming the extras to the pub_link_* keys that
        // CommonWebJumpUtil.commonJump reads. pub_link_type is put as an int here.
        if(getIntent().getBooleanExtra("isFromAd",false)){
            int typeId = getIntent().getIntExtra("typeId",0);
            String typeLinkUrl = getIntent().getStringExtra("typeLinkUrl");
            String typeLinkId = getIntent().getStringExtra("typeLinkId");
            String classId = getIntent().getStringExtra("classId");
            String keyWord = getIntent().getStringExtra("keyWord");
            JSONObject json = new JSONObject();
            try {
                json.put("pub_link_type",typeId);
                json.put("pub_link_id",typeLinkId);
                json.put("pub_link_url",typeLinkUrl);
                json.put("pub_link_keyword",keyWord);
                CommonWebJumpUtil.commonJump(this,json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Push messages carry the same four pub_link_* keys in a "message_bundle" extra. They are
        // copied as strings, so pub_link_type arrives as a string on this path and as an int on
        // the ad path.
        Bundle message_bundle = getIntent().getBundleExtra("message_bundle");
        if(message_bundle!=null){
            JSONObject json = new JSONObject();
            try {
                json.put("pub_link_type",message_bundle.getString("pub_link_type"));
                json.put("pub_link_id",message_bundle.getString("pub_link_id"));
                json.put("pub_link_url",message_bundle.getString("pub_link_url"));
                json.put("pub_link_keyword",message_bundle.getString("pub_link_keyword"));
                CommonWebJumpUtil.commonJump(this,json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Each branch selects its tab only if that tab's fragment does not exist yet, so a reused
        // instance keeps its current fragments. Unlike setCurrentPage and onViewClicked, these
        // branches do not check for a logged-in user.
        if(currentPage == 0){
            if(indexFragment == null){
                //切换fragment
                selectedFragment(0);
                tabSelected(llIndex, tvIndex);
            }

            //未同意协议时显示协议弹窗
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The preference is checked again when the one-second delay ends, so an
                    // agreement stored in the meantime suppresses the popup. The popup is only
                    // scheduled when the app starts on the home tab.
                    if(!RxSPTool.getBoolean(MainActivity.this, "is_agree")){
                        initCouponPopWindow(llIndex);
                    }

                }
            },1000);

        }
        else if(currentPage == 1){
            if(circleFragment == null){
                //切换fragment
                selectedFragment(1);
                tabSelected(llCircle, tvCircle);
            }
        }
        else if(currentPage == 2){
            if(cartFragment == null){
                //切换fragment
                selectedFragment(2);
                tabSelected(llCart, tvCart);
            }
        }
        else if(currentPage == 3){
            if(mineFragment == null){
                //切换fragment
                selectedFragment(3);
                tabSelected(llMine, tvMine);
            }
        }

        ivAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAd.setVisibility(View.GONE);
            }
        });
        // The left arrow wraps around: at position 0 it jumps to the last page. For example, with
        // three ads the sequence is 0, 2, 1, 0.
        llAdLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentAdPos == 0) {
                    currentAdPos = listView.size() - 1;
                } else {
                    currentAdPos--;
                }
                viewPager.setCurrentItem(currentAdPos);
            }
        });
        // The right arrow wraps the other way; with three ads, position 2 goes back to 0.
        llAdRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentAdPos == listView.size() - 1) {
                    currentAdPos = 0;
                } else {
                    currentAdPos++;
                }
                viewPager.setCurrentItem(currentAdPos);
            }
        });

        //深度链接
        handleDeepLink(getIntent());
        // OpenInstall hands any wake-up data to wakeUpAdapter. onNewIntent repeats both this call
        // and handleDeepLink for intents delivered to an existing instance.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    /**
     * Reads comeType and goodId from the intent's data URI. Only comeType goodDetail acts: a query
     * of comeType=goodDetail&goodId=42 opens GoodsDetailActivity for 42. Any other URI is logged
     * and ignored, and a missing intent or URI only logs.
     */
    private void handleDeepLink(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                Log.e("===========绑定====>>>", uri.toString());
                String comeType = uri.getQueryParameter("comeType");
                String goodId = uri.getQueryParameter("goodId");

                Log.e("DEEP_PARAM", "comeType=" + comeType + ", goodId=" + goodId);

                // Calling equals on the constant means a missing comeType (null) simply fails the
                // test.
                if ("goodDetail".equals(comeType)) {
                    GoodsDetailActivity.getDef(this, goodId);
                }
                return;
            }
        }
        Log.e("DEEP_LINK", "uri为空");
    }
    //启动application,获取平台端设定
    private void getPlatformConfigInfo(){
        // The request sends terminalType 1 with the stored user_id, and the response arrives in
        // getPlatformConfigInfosShow.
        Map<String, String> map = new HashMap<>();
        map.put("terminalType","1");
        map.put("user_id", RxSPTool.getString(this,"user_id"));
        mPresenter.getPlatformConfigInfos(map);
    }

    /**
     * The result arrives in getUserInfoShow.
     */
    private void getUserInfo(String uid){
        Map<String, String> map = new HashMap<>();
        map.put("user_id",uid);
        mPresenter.getUserInfo(map);
    }

    /**
     * The result arrives in getCartGoodsCountShow, which updates tvCartNum. This is called from
     * onResume and from the EventCartNum subscriber.
     */
    private void getCartNum(String uid){
        Map<String, String> map = new HashMap<>();
        map.put("user_id",uid);
        mPresenter.getCartGoodsCount(map);
    }

    /**
     * Builds a draggable service float that appears only over this activity. It is tagged
     * "MainActivity" so setCurrentPage and selectedFragment can show or hide it by tag. Its first
     * position is 80% of screen width and 60% of screen height, truncated to int; on a 1080x1920
     * screen that is x 864, y 1152. The invoke callback stores the child views in fields and wires
     * the expand, collapse and chat buttons.
     */
    public void createFloatView(){
        EasyFloat.with( MainActivity.this)
                .setLayout(R.layout.activity_float_item, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        llServiceOpen = view.findViewById(R.id.ll_service_open);
                        llServiceClose = view.findViewById(R.id.ll_service_close);
                        ivServiceClose = view.findViewById(R.id.iv_service_close);
                        ivServiceMsg = view.findViewById(R.id.iv_service_msg);
                        ivServiceLogo = view.findViewById(R.id.iv_service_logo);
                        flSer = view.findViewById(R.id.fl_ser);
                        tvUnReadNum = view.findViewById(R.id.tv_un_read_num);
                        // Expand: the open panel is shown and all three controls are made
                        // unclickable until animaOut's end listener re-enables them, so taps
                        // during the animation do nothing.
                        flSer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llServiceOpen.setVisibility(View.VISIBLE);
                                ivServiceClose.setVisibility(View.INVISIBLE);
                                ivServiceMsg.setVisibility(View.VISIBLE);
                                flSer.setClickable(false);
                                ivServiceClose.setClickable(false);
                                ivServiceMsg.setClickable(false);
                                animaOut(ivServiceMsg);
                            }
                        });
                        // Collapse mirrors expand but uses animaIn, whose end listener hides the
                        // open panel and restores the collapsed button.
                        ivServiceClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llServiceOpen.setVisibility(View.VISIBLE);
                                ivServiceMsg.setVisibility(View.VISIBLE);
                                ivServiceClose.setVisibility(View.VISIBLE);
                                flSer.setClickable(false);
                                ivServiceClose.setClickable(false);
                                ivServiceMsg.setClickable(false);
                                animaIn(ivServiceMsg);
                            }
                        });

                        // Opens login when no user_id is stored. Otherwise it opens
                        // SerChatActivity with the stored id, nickname and avatar. Both use
                        // request code 1000, the same code the tab buttons use.
                        ivServiceMsg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                                    Intent intent = new Intent();
                                    intent.setClass(MainActivity.this, LoginActivity.class);
                                    startActivityForResult(intent, 1000);
                                }
                                else{
                                    Intent intent2 = new Intent();
                                    intent2.setClass(MainActivity.this, SerChatActivity.class);
                                    intent2.putExtra("userId",RxSPTool.getString(MainActivity.this,"user_id"));
                                    intent2.putExtra("userName",RxSPTool.getString(MainActivity.this,"user_nick"));
                                    intent2.putExtra("userHeaderImg",RxSPTool.getString(MainActivity.this,"user_header"));
                                    startActivityForResult(intent2, 1000);
                                }
                            }
                        });
                    }
                })
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.DEFAULT)
                .setTag("MainActivity")
                .setDragEnable(true)
                .hasEditText(false)
                .setLocation((int) (DensityUtil.getScreenWidth(this)*0.8),(int) (DensityUtil.getScreenHight(this)*0.6))
                .setGravity(Gravity.CENTER_VERTICAL, 0, 200)
                .registerCallbacks(new OnFloatCallbacks(){
                    @Override
                    public void createdResult(boolean arg0, String arg1, View arg2) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void drag(View arg0, MotionEvent arg1) {
                    }

                    @Override
                    public void dragEnd(View arg0) {
                    }

                    @Override
                    public void hide(View arg0) {
                    }

                    @Override
                    public void show(View arg0) {
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent event) {

                    }
                }).show();
    }

    /**
     * Applies a tab index coming from outside or from onResume. It shows the float; for 0 it
     * selects home and may show the holiday tip. For 1 to 3 it opens login (code 1000) when no
     * user_id is stored, and otherwise selects that tab. An index outside 0 to 3 only stores
     * currentPage and shows the float.
     */
    public void setCurrentPage(int pos){
        currentPage = pos;
        // Only the home tab is switched here; tabs 1 to 3 are switched below after the login
        // check.
        if(currentPage == 0){
            selectedFragment(pos);
        }
        EasyFloat.show(MainActivity.this,"MainActivity");
        if(currentPage == 0){
            tabSelected(llIndex, tvIndex);
            //检查节日提示
            if (UserBean.getHoliday_tip_is_open()==1){
                if(UserBean.getHoliday_tip_type() == 2){
                    if(indexFragment != null){
                        indexFragment.holidayShow();
                    }
                }
            }
        }
        else if(currentPage == 1){
            // The circle tab hides the service float whether or not the user is logged in.
            EasyFloat.hide(MainActivity.this,"MainActivity");
            if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1000);
            }
            else{
                selectedFragment(1);
                tabSelected(llCircle, tvCircle);
                // Hidden a second time because selectedFragment(1) has just shown the float again.
                EasyFloat.hide(MainActivity.this,"MainActivity");
            }

        }
        else if(currentPage == 2){
            if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1000);
            }
            else{
                selectedFragment(2);
                tabSelected(llCart, tvCart);

            }
        }
        else if(currentPage == 3){
            if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1000);
            }
            else{
                selectedFragment(3);
                tabSelected(llMine, tvMine);

            }
        }
    }

    /**
     * setIntent makes getIntent return the new intent, so the deep-link and OpenInstall handlers
     * read it. Tab and ad extras are not read again here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleDeepLink(getIntent());
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    /**
     * Drops the wake-up adapter and clears the static context only while it still refers to this
     * instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
        if(mContext == this){
            mContext = null;
        }
    }



    /**
     * Plays anim_in on the message icon. When it ends, the collapsed layout is shown and the three
     * controls disabled by the collapse tap are re-enabled. Attaching the listener after
     * startAnimation still works, because a view animation starts on the next draw.
     */
    private void animaIn(ImageView view){
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_in);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llServiceClose.setVisibility(View.VISIBLE);
                flSer.setVisibility(View.VISIBLE);
                llServiceOpen.setVisibility(View.GONE);
                flSer.setClickable(true);
                ivServiceClose.setClickable(true);
                ivServiceMsg.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    /**
     * Counterpart used by expand: when anim_out ends, the open panel and close icon are visible
     * and all three controls are clickable again.
     */
    private void animaOut(ImageView view){
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_out);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llServiceClose.setVisibility(View.GONE);
                llServiceOpen.setVisibility(View.VISIBLE);
                ivServiceClose.setVisibility(View.VISIBLE);
                flSer.setClickable(true);
                ivServiceClose.setClickable(true);
                ivServiceMsg.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the icon down 75 dp over 1000 ms with acceleration. isFrist is set to true before
     * starting, so only the first end switches to the collapsed layout, resets the translation and
     * replays the set in 100 ms. The replay's end finds isFrist false and stops.
     */
    private void initAnimaIn(final ImageView imageView) {
        isFrist = true;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imageView, "translationY", 0, DensityUtil.dp2px(75.0f)));
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                if(isFrist){
                    isFrist = false;
                    ivServiceMsg.setVisibility(View.INVISIBLE);
                    llServiceOpen.setVisibility(View.GONE);
                    llServiceClose.setVisibility(View.VISIBLE);
                    imageView.setTranslationY(0);//恢复到起始位置
                    // Shortening the duration on the same set makes the replay a quick 100 ms pass
                    // instead of another full second.
                    animatorSet.setDuration(100);
                    animatorSet.start();
                }
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
    /**
     * Reverse of initAnimaIn: slides up from 75 dp while fading from alpha 0 to 1. The first end
     * shows the open panel, resets translation and alpha, and replays in 100 ms. isFrist stops any
     * further replay.
     */
    private void initAnimaOut(final ImageView imageView) {
        isFrist = true;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imageView,"translationY", DensityUtil.dp2px(75.0f), 0),
                ObjectAnimator.ofFloat(imageView,"alpha",0,1)
        );
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                if(isFrist){
                    isFrist = false;
                    llServiceOpen.setVisibility(View.VISIBLE);
                    ivServiceClose.setVisibility(View.VISIBLE);
                    ivServiceMsg.setVisibility(View.VISIBLE);
                    llServiceClose.setVisibility(View.GONE);
                    imageView.setTranslationY(0);//恢复到起始位置
                    imageView.setAlpha(1);
                    animatorSet.setDuration(100);
                    animatorSet.start();
                }
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Updates the unread badge through runOnUiThread, because getMsgNum calls it from an OkHttp
     * callback thread. It does nothing before createFloatView's views exist.
     */
    public void setNum(final String num){
        if(ivServiceMsg!= null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(TextUtils.isEmpty(num)){
                        ivServiceMsg.setImageResource(R.mipmap.ic_service_no_msg);
                        tvUnReadNum.setVisibility(View.GONE);
                    }
                    else{
                        // An empty string or 0 shows the no-message icon and hides the badge. Any
                        // other count shows the message icon and the badge.
                        if(Integer.parseInt(num) == 0){
                            ivServiceMsg.setImageResource(R.mipmap.ic_service_no_msg);
                            tvUnReadNum.setVisibility(View.GONE);
                        }
                        else{
                            ivServiceMsg.setImageResource(R.mipmap.ic_service_msg);
                            tvUnReadNum.setVisibility(View.VISIBLE);
                            // Counts above 99 are capped in the text: 150 shows "99+", while 7
                            // shows "7".
                            if(Integer.parseInt(num)>99){
                                tvUnReadNum.setText("99+");
                            }
                            else{
                                tvUnReadNum.setText(num);
                            }

                        }
                    }
                }
            });
        }
    }
    /**
     * Hides every created fragment in one transaction, then adds the chosen fragment on first use
     * or shows it, so fragments keep their state between tab switches. It also records the tab in
     * UserBean and shows the float. A position outside 0 to 3 commits a transaction that only
     * hides.
     */
    public void selectedFragment(int position){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragment(ft);
        // Recording the position here is what lets onResume's setCurrentPage return to the same
        // tab later.
        UserBean.setSelectPos(position);
        EasyFloat.show(MainActivity.this,"MainActivity");
        switch (position){
            case 0://首页
                if (indexFragment == null) {
                    indexFragment = new HomePageFragment();
                    ft.add(R.id.content,indexFragment);
                }
                else{
                    ft.show(indexFragment);
                }
                break;
            case 1://论坛
                if (circleFragment == null) {
                    circleFragment = new CircleNewFragment();
                    Bundle bundle = new Bundle();
                    circleFragment.setArguments(bundle);
                    ft.add(R.id.content,circleFragment);
                }
                else{
                    Bundle bundle = new Bundle();
                    circleFragment.setArguments(bundle);
                    ft.show(circleFragment);
                }
                break;
            case 2://购物车
                if (cartFragment == null) {
                    cartFragment = new CartFragment();
                    Bundle bundle = new Bundle();
                    cartFragment.setArguments(bundle);
                    ft.add(R.id.content,cartFragment);
                }
                else{
                    Bundle bundle = new Bundle();
                    cartFragment.setArguments(bundle);
                    // When the cart is shown again, its data is refreshed with getData for a
                    // logged-in user; without a user_id, login is opened instead.
                    ft.show(cartFragment);
                    //再次显示时刷新购物车
                    if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                    else{
                        cartFragment.getData();
                    }

                }
                break;
            case 3://我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    Bundle bundle = new Bundle();
                    mineFragment.setArguments(bundle);
                    ft.add(R.id.content,mineFragment);
                }
                else{
                    Bundle bundle = new Bundle();
                    mineFragment.setArguments(bundle);
                    ft.show(mineFragment);

                }
                break;
        }
        // commit is asynchronous, so a newly added fragment is attached on a later main-loop pass
        // and not when this method returns.
        ft.commit();
    }

    /**
     * The null checks skip tabs that have never been opened.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (indexFragment != null) {
            ft.hide(indexFragment);
        }
        if (circleFragment != null) {
            ft.hide(circleFragment);
        }
        if (cartFragment != null) {
            ft.hide(cartFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }


    /**
     * Clears the selected state and bold text on all four tabs, then marks only the given layout
     * as selected and its label as bold. Callers must pass a matching pair, such as llCart with
     * tvCart.
     */
    private void tabSelected(ViewGroup layout, TextView view) {
        llIndex.setSelected(false);
        llCircle.setSelected(false);
        llCart.setSelected(false);
        llMine.setSelected(false);

        tvIndex.getPaint().setTypeface(Typeface.DEFAULT);
        tvCircle.getPaint().setTypeface(Typeface.DEFAULT);
        tvCart.getPaint().setTypeface(Typeface.DEFAULT);
        tvMine.getPaint().setTypeface(Typeface.DEFAULT);
        // The typeface is set on the Paint, not through setTypeface; the label shows bold from its
        // next redraw, which setSelected usually triggers.
        view.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        layout.setSelected(true);
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
    }



    /**
     * Bottom-bar handler that follows the same rules as setCurrentPage. Home is open to everyone.
     * The other three tabs need a stored user_id; without one they open login with request code
     * 1000 and leave the current tab unchanged.
     */
    @SingleClick
    @OnClick({R.id.ll_index, R.id.ll_circle, R.id.ll_cart, R.id.ll_mine})
    public void onViewClicked(View view) {
        int th = view.getId();
        if(th == R.id.ll_index){
            //首页
            selectedFragment(0);
            tabSelected(llIndex, tvIndex);
            //检查节日提示
            if (UserBean.getHoliday_tip_is_open()==1){
                if(UserBean.getHoliday_tip_type() == 2){
                    if(indexFragment != null){
                        indexFragment.holidayShow();
                    }
                }
            }
        }
        else if(th == R.id.ll_circle){
            //论坛
            if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1000);
            }
            else{
                selectedFragment(1);
                tabSelected(llCircle, tvCircle);
            }
        }
        else if(th == R.id.ll_cart){//购物车
            if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1000);
            }
            else{
                selectedFragment(2);
                tabSelected(llCart, tvCart);
            }
        }
        else if(th == R.id.ll_mine){//我的
            if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivityForResult(intent, 1000);
            }
            else{
                selectedFragment(3);
                tabSelected(llMine, tvMine);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Preconditions.checkNotNull throws on a null message before the snackbar is shown.
     */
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
     * When the launcher starts the app again while a task already exists, this extra instance
     * finishes before ButterKnife.bind runs, so the existing task stays in front and this
     * instance's views are never bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //已有任务栈时再从桌面启动，直接关闭本实例
        if (!isTaskRoot()&&getIntent() != null) {
            String action = getIntent().getAction();
            if(getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)&&Intent.ACTION_MAIN.equals(action)){
                finish();
                return;
            }
        }
        ButterKnife.bind(this);
    }

    /**
     * A background thread sets time and quickClick back to 1 after 3000 ms, which closes the
     * window for a second back press.
     */
    private void getTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);

                    time = 1;
                    quickClick = 1;

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 点击两次back键退出app
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast and returns false without calling super, so the
        // activity stays open. A second press within about three seconds calls finish and then
        // passes the event to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(time == 1){
                RxToast.showToast(getResources().getString(R.string.double_click_back));
                time ++;
                getTime();
                return false;
            }
            else{
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes state each time the screen comes back: status bar, clipboard check, the mine view,
     * holiday tip and current tab. For a logged-in user it also refreshes the unread count and the
     * cart badge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The clipboard check is posted to the decor view, so it runs after this resume pass
        // instead of inside it.
        getClipboardContent();
        // The mine tab is refreshed only if it has already been created.
        if(mineFragment != null){
            mineFragment.updateView();
        }
        if(!TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id"))){
            getMsgNum();
        }

        //检查节日提示
        if (UserBean.getHoliday_tip_is_open()==1){
            if(UserBean.getHoliday_tip_type() == 2){
                if(indexFragment != null){
                    indexFragment.holidayShow();
                }
            }
        }
        // Every resume re-applies the last selected tab from UserBean; without a stored user_id
        // the home tab is applied instead.
        setCurrentPage(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this,"user_id")) ? 0 : UserBean.getSelectPos());
        if(!TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))){
            getCartNum(RxSPTool.getString(this, "user_id"));
        }

    }

    private void getCloudServiceUserSig(){
    }

    @Override
    public void getCloudServiceUserSigShow(GetCloudServiceUserSigBean bean,String id) {
    }

    /**
     * Only resultCode 10008 is handled, whatever the requestCode. It switches to home only when
     * the home fragment has not been created yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 10008){
            //首页
            if(indexFragment == null){
                selectedFragment(0);
                tabSelected(llIndex, tvIndex);
            }
        }

    }

    /**
     * Shows a full-screen popup whose tvTip text has two clickable ranges: one opens
     * HostBean.getFuWu() titled R.string.xieyi, the other HostBean.getYinsi() titled
     * R.string.yinsi, both in WebViewActivity. Cancel closes the popup and finishes the activity.
     * Sure stores is_agree, starts Bugly and JPush, and fetches user info when needed.
     */
    private void initCouponPopWindow(View v) {
        View viewPopupWindow = View.inflate(this, R.layout.view_pop_frist_in, null);
        // The popup is focusable so it takes input, and with setOutsideTouchable(false) a tap
        // outside does not dismiss it; only the two buttons close it.
        final PopupWindow mShowPopWindow = new PopupWindow(viewPopupWindow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        mShowPopWindow.setOutsideTouchable(false);
        TextView tvCancel =  viewPopupWindow.findViewById(R.id.tv_cancel);
        TextView tvSure =  viewPopupWindow.findViewById(R.id.tv_sure);
        TextView tvTip =  viewPopupWindow.findViewById(R.id.tv_tip);
        String content = tvTip.getText().toString().trim();
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_27EAD8));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.getDefaultJust(MainActivity.this, HostBean.getFuWu(), getResources().getString(R.string.xieyi));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_27EAD8));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                WebViewActivity.getDefaultJust(MainActivity.this, HostBean.getYinsi(), getResources().getString(R.string.yinsi));
            }
        };
        // The spans use fixed character offsets into the tip text: 127 to 133, and 134 to the end.
        // The text must be at least 134 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(clickableSpan,127,133,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2,134,tvTip.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the ranges
        // are colored but do nothing.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(spannableString);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
                // Declining closes this activity instead of continuing without consent.
                finish();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
                RxSPTool.putBoolean(MainActivity.this, "is_agree", true);
                // Bugly and JPush are started only after consent. On later launches initData
                // starts JPush itself once is_agree is stored.
                MyApplication.initBugly();
                MyApplication.initJpush();
                if(TextUtils.isEmpty(RxSPTool.getString(MainActivity.this, "phone_zone"))||TextUtils.isEmpty(RxSPTool.getString(MainActivity.this, "jpush_alias"))){
                    if(!TextUtils.isEmpty(RxSPTool.getString(MainActivity.this, "user_id"))){
                        getUserInfo(RxSPTool.getString(MainActivity.this, "user_id"));
                    }
                }
            }
        });
        mShowPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * On errorCode 0 it copies account, nickname and avatar into UserBean and saves phone_zone,
     * phone, account, nick, header and jpush_alias. It then registers the alias with JPush under
     * sequence 100011. Any other code only shows errorInfo as a toast.
     */
    @Override
    public void getUserInfoShow(GetUserInfoBean bean) {
        if(bean.getErrorCode() == 0){
            UserBean.setAccount(bean.getData().getAccount());
            UserBean.setNickName(bean.getData().getNick_name());
            UserBean.setUserHeader(bean.getData().getHead_img_url());
            RxSPTool.putString(MainActivity.this, "phone_zone", bean.getData().getPhone_zone());
            RxSPTool.putString(MainActivity.this, "user_phone", bean.getData().getPhone());
            RxSPTool.putString(MainActivity.this, "user_account", UserBean.getAccount());
            RxSPTool.putString(MainActivity.this, "user_nick", UserBean.getNickName());
            RxSPTool.putString(MainActivity.this, "user_header", bean.getData().getHead_img_url());
            RxSPTool.putString(MainActivity.this, "jpush_alias", bean.getData().getJpush_alias());
            JPushInterface.setAlias(MainActivity.this, 100011, bean.getData().getJpush_alias());
        }
        else{
            RxToast.showToast(bean.getErrorInfo());
        }
    }

    /**
     * Reads the raw body, saves delivery_price_tip_msg and app_top_text_tip under "data."-prefixed
     * preference keys, and fills the ad pager from prompt_ad_list. A missing errorCode reads as 0
     * through optInt, so it counts as success.
     */
    @Override
    public void getPlatformConfigInfosShow(ResponseBody responseBody) {
        String json = null;
        try {
            json = responseBody.string();
            JSONObject result = new JSONObject(json);
            // Parse or read errors fall through to the catch below, which only prints the stack
            // trace, leaving the banner in its current state.
            if (result.optInt("errorCode") == 0){
                JSONObject data = result.optJSONObject("data");
                JSONArray prompt_ad_list = data.optJSONArray("prompt_ad_list");
                RxSPTool.putString(MainActivity.this, "data.delivery_price_tip_msg", data.optString("delivery_price_tip_msg"));
                RxSPTool.putString(MainActivity.this, "data.app_top_text_tip", data.optString("app_top_text_tip"));
                // The ad banner is hidden when the list is missing or empty; a non-empty list
                // fills the pager.
                if(prompt_ad_list == null||prompt_ad_list.length() == 0){
                    llAd.setVisibility(View.GONE);
                }
                else{
                    initViewPage(prompt_ad_list);
                }
            } else {
                RxToast.showToast(result.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one page per ad from view_main_ad. tvSee and flAd are each tagged with that ad's JSON
     * under their own id, so the shared onClick can find it.
     */
    private void initViewPage(JSONArray list){
        listView = new ArrayList<View>();
        if(list.length() == 0){
            return ;
        }
        // optJSONObject(i) is called once per field, and each call returns the same object for
        // index i.
        for (int i = 0; i < list.length(); i++) {
            LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.view_main_ad, null);
            TextView tvTitle =  layout.findViewById(R.id.tv_title);
            TextView tvContent =  layout.findViewById(R.id.tv_content);
            FrameLayout flAd =  layout.findViewById(R.id.fl_ad);
            ImageView ivImg =  layout.findViewById(R.id.iv_img);
            TextView tvSee =  layout.findViewById(R.id.tv_see);
            tvTitle.setText(list.optJSONObject(i).optString("prompt_ad_goods_title"));
            tvContent.setText(list.optJSONObject(i).optString("prompt_ad_goods_subtitle"));
            GlideWithLineUtils.setImageWithLine(this, ivImg,list.optJSONObject(i).optString("prompt_ad_img"), 0, 10, R.color.transparent);
            // The view's own id is used as the tag key, which lets onClick tell a tvSee tap from
            // an flAd tap.
            tvSee.setTag(R.id.tv_see,list.optJSONObject(i));
            flAd.setTag(R.id.fl_ad,list.optJSONObject(i));
            tvSee.setOnClickListener(this);
            flAd.setOnClickListener(this);
            listView.add(layout);
        }
        if(listView.size() > 0){
            //设置适配器
            adapter = new MainAdViewPageAdapter(listView);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
        }
        // Keeps currentAdPos in step with swipes so that the arrow buttons continue from the page
        // on screen. Each call adds one more listener to the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentAdPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Handles taps on ad pages: whichever tag is set provides the ad's JSON for
     * CommonWebJumpUtil.commonJump. The banner is then hidden even when neither tag is present.
     */
    @Override
    public void onClick(View v) {
        if(v.getTag(R.id.tv_see) != null){
            CommonWebJumpUtil.commonJump(this,(JSONObject) v.getTag(R.id.tv_see));
        }
        else if(v.getTag(R.id.fl_ad) != null){
            CommonWebJumpUtil.commonJump(this,(JSONObject) v.getTag(R.id.fl_ad));
        }
        // Any tap on an ad closes the whole banner, the same result as ivAdClose.
        llAd.setVisibility(View.GONE);

    }

    /**
     * A count above 0 is shown in tvCartNum, for example 3 shows "3". A count of 0, or a missing
     * value that optInt reads as 0, hides the badge.
     */
    @Override
    public void getCartGoodsCountShow(ResponseBody responseBody) {
        String json = null;
        try {
            json = responseBody.string();
            JSONObject result = new JSONObject(json);
            if (result.optInt("errorCode") == 0) {
                // A response without a "data" object makes this call throw, so the request needs
                // errorCode 0 together with data.
                int cGoodCnt = result.optJSONObject("data").optInt("cart_goods_count");
                if (cGoodCnt > 0){
                    tvCartNum.setVisibility(View.VISIBLE);
                    tvCartNum.setText(String.valueOf(cGoodCnt));
                }
                else{
                    tvCartNum.setVisibility(View.GONE);
                }
            } else {
                RxToast.showToast(result.optString("errorInfo"));
            }
        } catch (JSONException  e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds mOkHttpClient with a cookie jar backed by cookieStore, so cookies set by the chat
     * service are sent back on later getMsgNum calls to the same host.
     */
    private void initOk(){
        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {//这里可以做cookie传递，保存等操作
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // The list is stored under the host only, so cookies are shared across
                        // every path and port on that host.
                        cookieStore.put(url.host(), cookies);
                    }
                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                }).build();

    }

    /**
     * OpenInstall wake-up callback. The data string is parsed as JSON, and comeType goodDetail
     * opens GoodsDetailActivity with goodId. Data that is not JSON ends in the catch and is
     * ignored. optString returns an empty string for a missing key, so the equals call is never
     * made on null.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {

        @Override
        public void onWakeUp(AppData appData) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
            try {
                JSONObject json = new JSONObject(bindData);
                    String comeType  = json.optString("comeType");
                    if(comeType.equals("goodDetail")){
                            GoodsDetailActivity.getDef(MainActivity.this, json.optString("goodId"));
                    }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Asynchronously asks the chat service's BaseHttpUrl for the unread count, with user_id as a
     * query parameter. Success needs code 0 and a non-empty not_reading_count. A failure shows the
     * exception message as a toast.
     */
    private void getMsgNum(){
        String trueUrl = com.soltazo.service_sdk.common.ServiceSdkHttp.BaseHttpUrl + "user/user_get_notreading_count?user_id="+RxSPTool.getString(MainActivity.this, "user_id");
        Request.Builder builder = new Request.Builder();
        builder.url(trueUrl);
        Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RxToast.showToast(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs off the main thread, so all UI work goes through setNum's
                // runOnUiThread.
                String json = response.body().string();
                try {
                    JSONObject result = new JSONObject(json);
                    if (result.optInt("code") == 0) {
                        String not_reading_count = result.optJSONObject("data").optString("not_reading_count");
                        if (!TextUtils.isEmpty(not_reading_count)) {
                            // The badge is updated only once the home fragment exists, so a
                            // response that arrives earlier is dropped until the next resume.
                            if(indexFragment != null){
                                setNum(not_reading_count);
                            }


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Looks on the clipboard for a copied goods-detail path and, if one is found, offers it in a
     * popup anchored to tvCart.
     */
    public void getClipboardContent() {
        this.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String content = StringUtils.paste();
                if (!TextUtils.isEmpty(content) && content.contains("/pages/store/goodsDetail/goodsDetail?gid=")) {
                    String[] str = content.split("gid=");
                    // Splitting on "gid=" must give exactly two parts. For example,
                    // ".../goodsDetail?gid=123" gives "123" as the goods id, while text containing
                    // "gid=" twice is ignored.
                    if (str.length == 2) {
                        initGetCouponTip(tvCart, content, str[1]);
                    }
                }
            }
        });
    }
    /**
     * Full-screen prompt for a copied link. An empty goods id opens BrokerApplyActivity with the
     * url; otherwise GoodsDetailActivity opens for that id. Confirming also clears the clipboard
     * through StringUtils.clear and closes the popup.
     */
    private void initGetCouponTip(View anchor, String url, String copyGoodsId) {
        View popupView = View.inflate(this, R.layout.view_get_borker_url, null);
        PopupWindow mShowPopWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mShowPopWindow.setOutsideTouchable(false);

        TextView tvContent = popupView.findViewById(R.id.tv_content);
        LinearLayout llAll = popupView.findViewById(R.id.ll_all);
        ImageView ivClose = popupView.findViewById(R.id.iv_close);
        TextView tvSure = popupView.findViewById(R.id.tv_sure);
        // The message shown depends only on whether a goods id was passed, matching the branch
        // that the confirm button takes.
        if (TextUtils.isEmpty(copyGoodsId)) {
            tvContent.setText("发现您可能复制了应募链接，是否立即跳转到应募页面。");
        } else {
            tvContent.setText("发现您可能复制了商品详情链接，是否立即跳转到商品详情。");
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(copyGoodsId)){
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, BrokerApplyActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    StringUtils.clear();
                }
                else{
                    GoodsDetailActivity.getDef(MainActivity.this, copyGoodsId);
                    StringUtils.clear();
                }
                mShowPopWindow.dismiss();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing in any way clears the clipboard so the same link is not offered again on
                // the next resume. Opening a product clears it as well.
                mShowPopWindow.dismiss();
                StringUtils.clear();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPopWindow.dismiss();
                StringUtils.clear();
            }
        });
        mShowPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Switches to home without going through selectedFragment, so the float's visibility is left
     * as it is. It then asks the home fragment to load by category after 1000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventChangeIndex msg){
        //切换到首页并按分类加载
        classifyTypeId = msg.getId();
        // Both values are kept in fields, so if two events arrive within a second, both delayed
        // loads use the later event's values.
        classifykeyWord = msg.getKey();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragment(ft);
        tabSelected(llIndex, tvIndex);
        UserBean.setSelectPos(0);
        if (indexFragment == null) {
            indexFragment = new HomePageFragment();
            Bundle bundle = new Bundle();
            indexFragment.setArguments(bundle);
            ft.add(R.id.content,indexFragment);
        }
        else{
            Bundle bundle = new Bundle();
            indexFragment.setArguments(bundle);
            ft.show(indexFragment);
        }
        ft.commit();

        // The one-second delay gives the asynchronous commit time to attach a newly created home
        // fragment before getData is called on it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                indexFragment.getData(classifyTypeId,classifykeyWord);
            }
        },1000);
    }

    /**
     * Any EventCartNum refreshes the badge for a logged-in user; the event's own content is not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventCartNum msg){
        if(!TextUtils.isEmpty(RxSPTool.getString(this, "user_id"))){
            getCartNum(RxSPTool.getString(this, "user_id"));
        }
    }
}
