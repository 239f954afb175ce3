/*
 * Covers the proxy-purchase calculator, event sign-ups with their QR code, map and lucky draw, and
 * the offline event code from issue to redemption. qr reads a shown QR image back with zxing, so
 * tests compare the code's text rather than its pixels. The redemption test switches users by
 * rewriting the stored user id: the owner sees the code, user 2 scans and redeems it, and the
 * owner's screen then shows it as used. The last test swaps in a server handler that returns an
 * error text and checks that the screen shows it and stays open.
 */
package com.obraria.brickcoltd.promo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.broker.BrokerApplyActivity;
import com.obraria.brickcoltd.mvp.ui.christmas.ChristmasActivity;
import com.obraria.brickcoltd.mvp.ui.christmas.ChristmasScanActivity;
import com.obraria.brickcoltd.mvp.ui.christmas.ChristmasScanReslutActivity;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpDetailActivity;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpListActivity;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpMapActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;
import com.obraria.stub.StubServer;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5, 6 and 7: proxy purchase, event sign-ups with their QR code and map, offline events. */
public class SignUpAndEventTest extends PromoTestBase {

    /** The text of the QR code the image view shows, read back with zxing. */
    static String qr(Activity activity, int id) throws Exception {
        // The image view's drawable must be a BitmapDrawable, or the cast fails.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Using the width as the stride fills the array row by row, the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // decode throws if no code is found, so a missing or unreadable QR image fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void proxyPurchaseCalculatorFromTheConfig() throws Exception {
        MainActivity main = startMain();
        // A banner or notice linking type 10 opens the proxy-purchase page.
        CommonWebJumpUtil.commonJump(main, new JSONObject().put("pub_link_type", "10"));
        BrokerApplyActivity broker = open(main, BrokerApplyActivity.class);
        waitUntil("config", () -> "Pirate ship".equals(text(broker, R.id.tv_goods_name)));
        // The config's rate is 190.5. The opening values agree with it: 10000 ÷ 190.5 = 52.49 to
        // two decimals.
        assertEquals(String.format(string(R.string.daili_cny_to_krw), "190.5"), text(broker, R.id.tv_charge2));
        assertEquals("10000", text(broker, R.id.et_k));
        assertEquals("52.49", text(broker, R.id.et_r));
        EditText rmb = broker.findViewById(R.id.et_r);
        // Each field takes focus before its text changes, and the other field follows: 10 × 190.5
        // = 1905.0, and 3810 ÷ 190.5 = 20.0.
        rmb.requestFocus();
        rmb.setText("10");
        assertEquals("1905.0", text(broker, R.id.et_k));
        EditText won = broker.findViewById(R.id.et_k);
        won.requestFocus();
        won.setText("3810");
        assertEquals("20.0", text(broker, R.id.et_r));
    }

    @Test
    public void signUpDetailWithQrCodeAndMap() throws Exception {
        signIn();
        MainActivity main = startMain();
        SignUpListActivity list = open(SignUpListActivity.class, new Intent(main, SignUpListActivity.class));
        // The signed-in user has three seeded sign-ups, and row 0 opens the detail with a QR code.
        waitUntil("sign-ups", () -> rows(list, R.id.lv_order) == 3);
        row(list, R.id.lv_order, 0).findViewById(R.id.ll_all).performClick();
        SignUpDetailActivity detail = open(list, SignUpDetailActivity.class);
        waitUntil("detail", () -> "Space shuttle kit".equals(text(detail, R.id.tv_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_zxing).getVisibility());
        assertEquals("SIGNUP-1-1", qr(detail, R.id.iv_qr));
        assertEquals("+8613800138000", text(detail, R.id.tv_phone));
        click(detail, R.id.tv_map);
        Intent mapIntent = nextIntent(detail, SignUpMapActivity.class);
        // The latitude is compared with a 1e-6 tolerance; the default of 0 would fail if the extra
        // were missing.
        assertEquals(39.9139, mapIntent.getDoubleExtra("lat", 0), 1e-6);
        SignUpMapActivity map = open(SignUpMapActivity.class, mapIntent);
        assertEquals("Brick Hall Beijing", text(map, R.id.tv_name));
        click(map, R.id.tv_navigation);
        // No map app is installed under Robolectric, so navigation shows the no_map_app toast.
        assertEquals(string(R.string.no_map_app), toast());
    }

    @Test
    public void luckyDrawSignUpShowsTheWinnerMasked() {
        signIn();
        SignUpDetailActivity detail = open(SignUpDetailActivity.class,
                new Intent(app(), SignUpDetailActivity.class).putExtra("id", "3"));
        waitUntil("winner", () -> detail.findViewById(R.id.ll_luck_user_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_zxing).getVisibility());
        // The winner's number is shown masked at first, and iv_open then shows it in full.
        assertEquals(string(R.string.phone_num_add) + "86 139****9000", text(detail, R.id.tv_luck_user_phone));
        click(detail, R.id.iv_open);
        assertEquals(string(R.string.phone_num_add) + "86 13900139000", text(detail, R.id.tv_luck_user_phone));
    }

    @Test
    public void eventCodeScannedAndRedeemedOnce() throws Exception {
        signIn();
        ChristmasActivity mine = open(ChristmasActivity.class, new Intent(app(), ChristmasActivity.class));
        waitUntil("my event", () -> "Christmas brick party".equals(text(mine, R.id.tv_des_title)));
        assertEquals("XMAS-2024-0001", qr(mine, R.id.iv_qr));
        assertEquals(string(R.string.shengdan_show_erweima), text(mine, R.id.tv_used_title));

        // Staff at the door scan the code.
        signInAs("2");
        ChristmasScanActivity scan = open(ChristmasScanActivity.class, new Intent(app(), ChristmasScanActivity.class));
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        // The scanner is checked by class name, so no class from that scanner library is needed in
        // this test.
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", capture.intent.getComponent().getClassName());
        // RESULT_OK with the code under Intents.Scan.RESULT stands in for a successful scan.
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "XMAS-2024-0001"));
        Intent resultIntent = nextIntent(scan, ChristmasScanReslutActivity.class);
        assertEquals("XMAS-2024-0001", resultIntent.getStringExtra("result"));
        ChristmasScanReslutActivity result = open(ChristmasScanReslutActivity.class, resultIntent);
        waitUntil("event owner", () -> text(result, R.id.tv_phone).endsWith("13800138000"));
        assertEquals(string(R.string.hexiao), text(result, R.id.tv_check));
        click(result, R.id.tv_check);
        // After redeeming, the button shows the literal text checked here, is_use of event 1
        // becomes 1 and the button stops being clickable.
        waitUntil("redeemed", () -> "已核销".equals(text(result, R.id.tv_check)));
        assertEquals(1, stored("offline_events", "id", "1").get("is_use").getAsInt());
        assertFalse(result.findViewById(R.id.tv_check).isClickable());

        // The user's own screen now shows the code as used.
        signIn();
        // The owner's screen is opened anew so it loads the event's state after the redemption.
        ChristmasActivity again = open(ChristmasActivity.class, new Intent(app(), ChristmasActivity.class));
        waitUntil("used", () -> string(R.string.shengdan_yihexiao).equals(text(again, R.id.tv_used_title)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_used).getVisibility());
    }

    @Test
    public void eventScreenWithoutAnEventShowsTheServersWord() {
        signIn();
        // server.on replaces the handler for this path: an ok reply with null data and an
        // errorInfo text.
        server.on("public/home/User/getUserOfflineEvent", r -> {
            Map<String, Object> reply = StubServer.ok(null);
            reply.put("errorInfo", "You have not joined an event yet");
            return reply;
        });
        ChristmasActivity mine = open(ChristmasActivity.class, new Intent(app(), ChristmasActivity.class));
        waitForToast("You have not joined an event yet");
        // The error text comes as a toast, and the screen does not finish.
        assertFalse(mine.isFinishing());
    }
}
