package com.obraria.brickcoltd.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.base.baselibrary.rxkit.RxSPTool;
import com.jess.arms.base.BaseApplication;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.common.Constant;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.utils.AppUtil;
import com.soltazo.service_sdk.common.ActivityManagerJumpImp;
import com.soltazo.service_sdk.common.SerActivityManagerJump;
import com.soltazo.service_sdk.common.SerSdkManager;
import com.soltazo.service_sdk.common.ServiceSdkHttp;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import cn.jiguang.vaas.content.JVaasContentInterface;
import cn.jpush.android.api.JPushInterface;

/**
 * The application: builds the MVPArms graph (through BaseApplication and GlobalConfiguration),
 * points the API at the stored host (seeded from the server_url setting), and creates the WeChat
 * and QQ clients that the login, share and pay screens use, and starts the customer-service chat
 * SDK on the user side (its HTTP and socket hosts follow the same setting; its order and goods cards
 * open the app's detail screens). Push and crash reporting start only once the user has agreed to
 * the privacy terms (MainActivity calls initJpush and initBugly). The video-content SDK is
 * initialised here, as its entry point asks.
 */
public class MyApplication extends BaseApplication {
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static Context mContext;
    /** Sent as the "channel" header. */
    public static String chanelName = "official";
    public static IWXAPI api;
    public static Tencent tencent;

    @Override
    public void onCreate() {
        mContext = this;
        super.onCreate();
        if (TextUtils.isEmpty(RxSPTool.getString(this, Constant.HostHeader))) {
            RxSPTool.putString(this, Constant.HostHeader, getString(R.string.server_url));
        }
        AppUtil.setHost(RxSPTool.getString(this, Constant.HostHeader));
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        tencent = Tencent.createInstance(QQ_APP_ID, this);
        initChat(getString(R.string.server_url));
        JVaasContentInterface.init(this);
    }

    private void initChat(String host) {
        Uri uri = Uri.parse(host);
        ServiceSdkHttp.BaseHttpUrl = host;
        ServiceSdkHttp.webSocket_url = "ws://" + uri.getHost() + ":" + (uri.getPort() + 1) + "/kefu/st/websocket";
        SerSdkManager.initSerSdk(this, true);
        ActivityManagerJumpImp.getIntance().init(new SerActivityManagerJump() {
            @Override
            public void startOrderDetail(Context context, String order_id) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("oid", order_id);
                context.startActivity(intent);
            }

            @Override
            public void startGoodsDetail(Context context, String goods_id) {
                GoodsDetailActivity.getDef(context, goods_id);
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    public static void initJpush() {
        JPushInterface.init(mContext);
    }

    public static void initBugly() {
        CrashReport.initCrashReport(mContext, BUGLY_APP_ID, false);
    }
}
