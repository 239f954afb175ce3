/*
 * Hands WeChat responses to the app's two entry activities the way the WeChat SDK delivers them,
 * then checks what the app does next. deliver writes a response into a bundle, sends it through
 * MMessageActV2, takes the intent that send started and builds the entry activity from it. The
 * sign-in tests open the login screen first and swap its HTTP client through wechatServerCalls, so
 * each token request is recorded and then fails. The pay test opens the checkout screen first, so
 * the pay result has a screen to close.
 */
package com.obraria.brickcoltd.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.mvp.ui.activity.PayResultActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;
import com.obraria.brickcoltd.wxapi.WXEntryActivity;
import com.obraria.brickcoltd.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's sign-in and pay results, handed to the entry activities as WeChat hands them. */
public class WeChatCallbackTest extends ShareTestBase {

    @Test
    public void signInCodeReachesTheLoginScreen() throws Exception {
        // The login screen is open before the response arrives, since the token request checked
        // below goes through its client.
        LoginActivity login = openLogin();
        // The client is swapped before delivery, so the first token request already passes the
        // recording interceptor.
        List<String> asked = wechatServerCalls(login);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-42";
        resp.state = "app_wechat";

        // The entry activity finishes as soon as it has passed the response on.
        assertTrue(deliver(WXEntryActivity.class, resp).isFinishing());
        waitUntil("token asked for", () -> !asked.isEmpty());
        // The token request goes to WeChat's OAuth endpoint with the received code as a query
        // parameter.
        assertTrue(asked.get(0), asked.get(0).startsWith("https://api.weixin.qq.com/sns/oauth2/access_token?"));
        assertTrue(asked.get(0), asked.get(0).contains("code=wx-code-42"));
        // WeChat's server cannot be reached here, so the login screen closes as the code has it.
        waitUntil("login screen closed", login::isFinishing);
    }

    @Test
    public void refusedSignInLeavesTheLoginScreenWaiting() throws Exception {
        LoginActivity login = openLogin();
        List<String> asked = wechatServerCalls(login);
        SendAuth.Resp resp = new SendAuth.Resp();
        // The denied response carries no code, so there is nothing to exchange for a token.
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;

        assertTrue(deliver(WXEntryActivity.class, resp).isFinishing());
        // Gives a token request time to appear; none may, and the login screen must stay open.
        pass(300);
        assertTrue(asked.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void payResultOpensTheOrderResultScreen() {
        // Goods 101, one item, no spec, not in ccl mode: the checkout screen that the pay result
        // closes.
        OrderSureActivity sure = open(OrderSureActivity.class, new Intent().putExtra("gids", "101")
                .putExtra("gpids", "0").putExtra("counts", "1").putExtra("is_ccl_mode", false));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = "wx-prepay-1";

        assertTrue(deliver(WXPayEntryActivity.class, resp).isFinishing());
        // The result screen is read from the application's queue of started activities.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // A successful pay also closes the checkout screen.
        assertTrue(sure.isFinishing());
    }

    private LoginActivity openLogin() {
        // An empty user_id means nobody is signed in when the login screen opens.
        RxSPTool.putString(app(), "user_id", "");
        return open(LoginActivity.class, new Intent());
    }

    /**
     * The login screen asks WeChat's own server for a token with the code; this records those
     * calls and answers them as a machine without a network would.
     */
    private static List<String> wechatServerCalls(LoginActivity login) throws Exception {
        // A copy-on-write list, since the interceptor adds on OkHttp's thread while the test reads
        // on the main thread.
        List<String> asked = new CopyOnWriteArrayList<>();
        // mOkHttpClient is private, so it is reached by reflection; renaming it in LoginActivity
        // makes this throw NoSuchFieldException.
        Field client = LoginActivity.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        // Each request is recorded and then fails with an IOException, so none goes out on the
        // network.
        client.set(login, new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            throw new IOException("no network");
        }).build());
        return asked;
    }

    /** Starts the app's entry activity with the response, through the SDK's channel WeChat uses. */
    private static <T extends Activity> T deliver(Class<T> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields under the SDK's keys, which the entry activity
        // reads back.
        resp.toBundle(bundle);
        // The bundle and args.token carry the same token string.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entry.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        args.bundle = bundle;
        // A false return means the SDK started no entry, and the test fails here.
        assertTrue(MMessageActV2.send(app(), args));
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from it by hand.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(entry.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the entry has handled the response before it is
        // returned.
        return Robolectric.buildActivity(entry, intent).setup().get();
    }
}
