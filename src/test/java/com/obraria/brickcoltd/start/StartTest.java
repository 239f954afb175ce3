/*
 * Starts the app in set-up states against the stub server and checks the splash, the update offer,
 * the main screen and its tabs. Each test changes the server's store before the start, such as a
 * config version, a newer app version, extra goods, a group-buy block or an unreachable host, so
 * the screens load what the test set up. startApp adds a wait for the home feed to the AppTest
 * start, and shows tells which tab fragment is visible. Several tests call agree first; the
 * privacy test starts without it and gets the terms popup.
 */
package com.obraria.brickcoltd.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.common.Constant;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.StartActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.HomePageFragment;
import com.obraria.brickcoltd.mvp.ui.fragment.MineFragment;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.update.DownloadIntentService;
import com.obraria.brickcoltd.update.UpdateDialog;
import com.obraria.stub.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, update check, main screen, home feed, login gate, Mine tab, privacy, exit. */
public class StartTest extends AppTest {

    /** The app from its start, its home goods loaded. */
    private MainActivity startApp() {
        MainActivity main = startMain();
        RecyclerView goods = main.findViewById(R.id.recylerview);
        // The adapter is set only after the first feed reply, hence the null check before
        // counting.
        waitUntil("the home goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void splashAppliesTheServerConfigAndOpensMain() {
        // address_data_version 7 makes the splash fetch and save the region data and store 7 as
        // address_code, both checked below.
        server.store.object("platform_config").addProperty("address_data_version", 7);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        nextIntent(start, MainActivity.class);
        // The share title comes from the platform config the splash applied.
        assertEquals("My order", UserBean.getShareTitle());
        File addresses = new File(app().getFilesDir(), "address_json.json");
        // The region file is saved after MainActivity opens, so the stored code is polled before
        // the file's length is checked.
        waitUntil("the region data saved", () -> RxSPTool.getInt(app(), "address_code") == 7);
        assertTrue(addresses.length() > 0);
    }

    @Test
    public void splashOpensMainWhenTheVersionReplyIsLate() {
        splashOpensMainWhenLate("public/home/WxStore/getAppVersion");
    }

    @Test
    public void splashOpensMainWhenTheConfigReplyIsLate() {
        splashOpensMainWhenLate("public/home/WxStore/getPlatformConfigInfo");
    }

    /** The reply of the path comes after the splash's 5 s timeout. */
    private void splashOpensMainWhenLate(String path) {
        // Keeps the stored handler, so the delayed reply is still the normal one.
        StubServer.Handler reply = server.handler(path);
        server.on(path, r -> {
            // Six seconds is past the splash's 5 s timeout, so MainActivity must open before this
            // reply arrives.
            Thread.sleep(6000);
            return reply.handle(r);
        });
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        nextIntent(start, MainActivity.class);
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() {
        // versionNum 2 makes the splash show the update dialog instead of opening main.
        server.store.object("app_version").addProperty("versionNum", 2);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Storage permissions are granted before the tap, so the download service starts at once.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent service = shadowOf(start).getNextStartedService();
        assertNotNull(service);
        // The service gets the APK link from the version reply on the stub server.
        assertEquals(server.baseUrl() + "public/apk/app.apk", service.getStringExtra("download_url"));
        // The splash opens no activity while the update is being downloaded.
        assertTrue(shadowOf(start).getNextStartedActivity() == null);

        // Runs the download service by hand with start id 1, since Robolectric does not run
        // started services.
        Robolectric.buildIntentService(DownloadIntentService.class, service).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it read, because the lambda can only
        // capture effectively final locals.
        waitUntil("the installer", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is an ACTION_VIEW of the download with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void homeTabShowsTheServersFeedAndOpensGoods() {
        agree();
        // 25 copies of goods 101, with ids 500 to 524, make the feed longer than one page.
        for (int i = 0; i < 25; i++) {
            JsonObject g = server.store.find("goods", "id", "101").deepCopy();
            g.addProperty("id", String.valueOf(500 + i));
            server.store.list("goods").add(g);
        }
        MainActivity main = startApp();
        RecyclerView goods = main.findViewById(R.id.recylerview);
        // The first page holds 20 rows.
        assertEquals(20, goods.getAdapter().getItemCount());
        assertEquals("Spring sale starts Monday", text(main, R.id.tv_tip));
        assertEquals(4, ((android.view.ViewGroup) main.findViewById(R.id.ll_hs)).getChildCount());
        // The banner index reads 1/2 once its two items have loaded.
        waitUntil("the banner", () -> "1/2".equals(text(main, R.id.tv_banner_index)));

        SmartRefreshLayout smart = main.findViewById(R.id.smart);
        // Ends the load state first, so loadMore asks for a fresh page.
        smart.finishLoadMore();
        loadMore(smart);
        // 28 rows after the second page: the 20 of the first page plus 8.
        waitUntil("the second page", () -> goods.getAdapter().getItemCount() == 28);

        // Measuring and laying out the list gives it view holders, so row 0 can be found and
        // clicked.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 10000);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void leavingTheHomeScreenEndsItsGroupBuyCountdown() {
        agree();
        // the feed's group-buy block, its deal ending in an hour
        JsonObject pin = new JsonObject();
        pin.addProperty("id", "106");
        pin.addProperty("name", "Space shuttle kit");
        pin.addProperty("group_count_buy", 3);
        pin.addProperty("group_count_standard", 10);
        // The deal ends one hour (3,600,000 ms) from now, so the countdown keeps running through
        // the test.
        pin.addProperty("end_buy_time", timeFromNow(3600000));
        JsonObject block = server.store.find("goods", "id", "101").deepCopy();
        block.addProperty("id", "600");
        // dataType 1 with a pin array makes this row the feed's group-buy block.
        block.addProperty("dataType", 1);
        block.add("pin", new JsonArray());
        block.getAsJsonArray("pin").add(pin);
        server.store.list("goods").add(block);
        // The controller is kept so the activity can be paused, stopped and destroyed below.
        ActivityController<MainActivity> controller = startMainController();
        MainActivity main = controller.get();
        RecyclerView goods = main.findViewById(R.id.recylerview);
        waitUntil("the home goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 10000);
        TextView[] countdown = new TextView[1];
        for (int i = 0; i < goods.getChildCount(); i++) {
            // Only the group-buy row shows ll_second, so this finds its countdown label.
            if (goods.getChildAt(i).findViewById(R.id.ll_second).getVisibility() == View.VISIBLE) {
                countdown[0] = goods.getChildAt(i).findViewById(R.id.tv_pin_last_time_second);
            }
        }
        // The label contains a colon once the countdown shows a time.
        waitUntil("the countdown", () -> countdown[0].getText().toString().contains(":"));
        controller.pause().stop().destroy();
        String left = countdown[0].getText().toString();
        // Three seconds of looper time would change a running countdown; after destroy the text
        // must stay as it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, countdown[0].getText().toString());
    }

    @Test
    public void afterAFailedStatusCheckTheNextStartStillReachesTheServer() {
        agree();
        // the stored host does not answer: the status check fails and the splash switches host
        RxSPTool.putString(app(), Constant.HostHeader, "http://localhost:1/");
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        nextIntent(start, MainActivity.class);
        // the next start goes to the host switched to, and the server there answers
        startApp();
    }

    @Test
    public void otherTabsAskForLoginWhenNobodyIsSignedIn() {
        agree();
        MainActivity main = startApp();
        // Each of these tabs needs a user; with nobody signed in each tap starts LoginActivity
        // instead.
        for (int tab : new int[]{R.id.ll_circle, R.id.ll_cart, R.id.ll_mine}) {
            click(main, tab);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void mineTabShowsTheStoredUsersProfile() {
        agree();
        signIn();
        // The language is set to English, so the phone label below is in English.
        RxSPTool.setLanguage(app(), "en");
        MainActivity main = startApp();
        main.findViewById(R.id.ll_mine).performClick();
        View[] mine = new View[1];
        waitUntil("the profile", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The Mine fragment's view exists only once its tab is shown, so the loop waits
                // for it.
                if (f instanceof MineFragment && (mine[0] = f.getView()) != null) {
                    TextView name = mine[0].findViewById(R.id.tv_name);
                    return "Brick fan".equals(name.getText().toString());
                }
            }
            return false;
        });
        // The middle four digits of the phone number are masked.
        assertEquals("Phone number: +86 138****8000", ((TextView) mine[0].findViewById(R.id.tv_id)).getText().toString());
    }

    @Test
    public void mainScreenComesBackHomeWithoutLoginOnceTheUserIsGone() {
        agree();
        signIn();
        ActivityController<MainActivity> controller = startMainController();
        MainActivity main = controller.get();
        click(main, R.id.ll_mine);
        waitUntil("the Mine tab", () -> shows(main, MineFragment.class));
        // the account is removed (its screen clears user_id), and the main screen shows again
        RxSPTool.putString(app(), "user_id", "");
        // Pausing and resuming makes the main screen check the user again.
        controller.pause().resume();
        idle();
        // No login screen may start; the main screen goes back to the home tab instead.
        assertEquals(0, started(main, LoginActivity.class));
        assertTrue(shows(main, HomePageFragment.class));
        assertFalse(shows(main, MineFragment.class));
    }

    /** Whether the main screen shows its tab of the fragment class. */
    private static boolean shows(MainActivity main, Class<? extends Fragment> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A tab counts as shown only if its fragment is added and not hidden.
            if (tab.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void privacyTermsShowOnFirstStartAndDecliningCloses() {
        MainActivity main = startApp();
        // Without agree, the terms popup appears after a delay; two seconds let it show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        // Declining finishes the main screen and leaves is_agree false.
        assertTrue(main.isFinishing());
        assertFalse(RxSPTool.getBoolean(main, "is_agree"));
    }

    @Test
    public void secondBackPressLeaves() {
        agree();
        MainActivity main = startApp();
        // The first back press leaves the screen open; only the second one finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
