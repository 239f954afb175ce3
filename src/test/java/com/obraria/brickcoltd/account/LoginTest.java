/*
 * Tests sign-in by driving the login screens under Robolectric against a test server, whose store
 * (server.store) keeps issued SMS codes, users and third-party relations. Assertions read that
 * store and the values saved through RxSPTool. Each screen is built by hand: a click records an
 * intent, nextIntent takes it, the target activity is built from it, and returnResult hands the
 * target's result back to the screen that asked. requestCode is shared by the login and bind
 * screens and returns only once the server holds a new code.
 */
package com.obraria.brickcoltd.account;

import android.content.Intent;
import android.widget.ListView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.login.BindPhoneActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.user.CountryAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in by phone and SMS code, third-party sign-in without those apps, binding a phone. */
public class LoginTest extends AccountTestBase {

    /** Asks for a code the way the screen does (the RSA-encrypted post) and returns what the server issued. */
    private String requestCode(android.app.Activity screen) {
        // Counting before the tap lets the wait tell a newly issued code from older ones; with 2
        // stored codes, for example, the wait needs 3.
        int before = server.store.list("sms_codes").size();
        click(screen, R.id.tv_code);
        // The wait needs both the new row and a send button that is no longer clickable, so the
        // countdown is running before the code is typed.
        waitUntil("code issued and countdown running", () -> server.store.list("sms_codes").size() > before
                && !screen.findViewById(R.id.tv_code).isClickable());
        return lastSmsCode();
    }

    @Test
    public void phoneLoginFromTheMineTab() {
        ActivityController<MainActivity> mainScreen = startMainController();
        MainActivity main = mainScreen.get();
        click(main, R.id.ll_mine);
        Intent loginIntent = nextIntent(main, LoginActivity.class);
        // Main is paused and stopped while login is in front and is restarted and resumed only
        // after the result is returned, so whatever main does on resume sees the signed-in state.
        mainScreen.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        click(login, R.id.tv_login_by_phone);

        click(login, R.id.ll_country_code);
        Intent countryIntent = nextIntent(login, CountryAccountActivity.class);
        CountryAccountActivity country = Robolectric.buildActivity(CountryAccountActivity.class, countryIntent).setup().get();
        ListView codes = country.findViewById(R.id.lv_city);
        // More than one row must be listed because the row picked next is row 1, whose result
        // extra must be "852".
        waitUntil("calling codes listed", () -> rows(country, R.id.lv_city) > 1);
        clickRow(codes, 1, R.id.ll_all);
        assertEquals("852", shadowOf(country).getResultIntent().getStringExtra("phone_zone"));
        returnResult(login, countryIntent, country);
        // The zone is returned without a sign and shown with one: "852" becomes "+852".
        assertEquals("+852", text(login, R.id.tv_account_code));

        type(login, R.id.et_phone, "51234567");
        String code = requestCode(login);
        type(login, R.id.et_code, code);
        click(login, R.id.iv_select2);
        click(login, R.id.tv_login);
        waitUntil("signed in and back", login::isFinishing);

        // 1000 is the result code the login screen finishes with on success; main receives it
        // through returnResult.
        assertEquals(1000, shadowOf(login).getResultCode());
        returnResult(main, loginIntent, login);
        mainScreen.restart().resume();
        // The user row is found by phone number, and its zone, id and nickname must match what the
        // screen saved in preferences.
        JsonObject user = stored("users", "phone", "51234567");
        assertEquals("852", user.get("phone_zone").getAsString());
        assertEquals(user.get("id").getAsString(), RxSPTool.getString(app(), "user_id"));
        assertEquals(user.get("nick_name").getAsString(), RxSPTool.getString(app(), "user_nick"));
        // the code is spent
        assertTrue(stored("sms_codes", "code", code).get("used").getAsBoolean());

        // signed in, the tab now opens on the profile
        click(main, R.id.ll_mine);
        // The Mine tab's view is looked up again on every poll, so a profile view built after the
        // first poll is still found.
        waitUntil("profile shown", () -> mineView(main) != null
                && user.get("nick_name").getAsString().equals(((android.widget.TextView) mineView(main).findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void emptyOrWrongCodeIsRefused() {
        // Built from a plain intent without main, so nothing receives the login result.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup().get();
        click(login, R.id.tv_login_by_phone);
        click(login, R.id.iv_select2);
        type(login, R.id.et_phone, "13900001111");
        String code = requestCode(login);

        // The toast is checked without waiting, so this refusal for an empty code comes from the
        // screen before any server reply.
        click(login, R.id.tv_login);
        assertEquals(string(login, R.string.login_input_zhengque_code), toast());

        // Types a code that cannot match: 1111 if the issued code is 0000, otherwise 0000.
        type(login, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.tv_login);
        // The server's rejection arrives later, hence the wait; afterwards the screen stays open,
        // no user id is saved and no user row exists for the number.
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertEquals("", RxSPTool.getString(app(), "user_id"));
        assertNull(stored("users", "phone", "13900001111"));
    }

    @Test
    public void thirdPartyAppsMissingAndPhoneBinding() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup().get();
        // Without iv_select1 ticked, WeChat only shows a toast; once it is ticked, each provider
        // reports that its app must be installed first, as none is in the test environment.
        click(login, R.id.ll_we_chat);
        assertEquals(string(login, R.string.login_tongyi_xieyi), toast());
        click(login, R.id.iv_select1);
        click(login, R.id.ll_we_chat);
        assertEquals(string(login, R.string.login_down_weichat), toast());
        click(login, R.id.iv_qq);
        assertEquals(string(login, R.string.login_down_qq), toast());
        click(login, R.id.iv_sina);
        assertEquals(string(login, R.string.login_down_weibo), toast());

        // an unbound third-party account goes on to BindPhoneActivity with these extras
        Intent bindIntent = new Intent(login, BindPhoneActivity.class)
                .putExtra("openId", "wx-open-1").putExtra("unionid", "wx-union-1")
                .putExtra("relation_type", "1").putExtra("nickName", "Wei");
        // The bind screen is built straight from the extras, without a real third-party sign-in.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        type(bind, R.id.et_phone, "13800138000");
        type(bind, R.id.et_code, requestCode(bind));
        click(bind, R.id.iv_select);
        click(bind, R.id.tv_login);
        waitUntil("bound", bind::isFinishing);
        // 2000 is the bind screen's success result; the stored relation links the open id to user
        // 1, which is also saved as the signed-in user.
        assertEquals(2000, shadowOf(bind).getResultCode());
        JsonObject relation = stored("user_relations", "open_id", "wx-open-1");
        assertNotNull(relation);
        assertEquals("1", relation.get("user_id").getAsString());
        assertEquals("1", RxSPTool.getString(app(), "user_id"));
    }
}
