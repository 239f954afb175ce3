/*
 * Tests the offline store features reached from the Mine tab's feature grid: applying to open a
 * store, the pickup order list and detail, the pickup code screen, and a store account scanning a
 * code to hand goods over. The helpers find grid entries by their tag text and list rows by the
 * suffix of the order number. They also read the apply screen's private locations field by
 * reflection. Every step is checked both on screen and in the fake server's stored rows. The scan
 * tests sign in as user 2, which is accepted as a store, while the default user is refused as not
 * a store.
 */
package com.obraria.brickcoltd.promo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.zxing.client.android.Intents;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineApplyActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineMapActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineOrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineOrderListActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineScanActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineScanResultActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineShopInfoActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineZXingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to open a store, pickup orders, store info and map, pickup codes and handover. */
public class OfflineStoreTest extends PromoTestBase {

    /** Mine tab of the signed-in user, its feature grid loaded. */
    private static MainActivity mineTab() {
        MainActivity main = startMain();
        click(main, R.id.ll_mine);
        // feature() reads the grid's adapter, so this waits until the grid has items.
        waitUntil("feature grid", () -> rows(main, R.id.gv) > 0);
        return main;
    }

    /** Clicks the Mine tab's feature with this label. */
    private static void feature(MainActivity main, int label) {
        AdapterView<?> grid = main.findViewById(R.id.gv);
        // Compares the label's string with each item's tag field and clicks ll_name on a freshly
        // built view of the first match. If no item carries the label, it throws an AssertionError
        // naming the label.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (string(label).equals(((JSONObject) grid.getAdapter().getItem(i)).optString("tag"))) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.ll_name).performClick();
                return;
            }
        }
        throw new AssertionError("no feature " + string(label));
    }

    /** The row of the list whose order number ends with the order id's digits. */
    private static int rowOf(Activity list, String orderNum) {
        // Matches by suffix, so "0001" finds the first row whose number ends in those digits.
        for (int i = 0; i < rows(list, R.id.lv_order); i++) {
            if (text(row(list, R.id.lv_order, i), R.id.tv_order_num).endsWith(orderNum)) {
                return i;
            }
        }
        throw new AssertionError("no row " + orderNum);
    }

    /** The "lon,lat" the apply screen holds for its region once geocoded, or null. */
    private static String locations(OutLineApplyActivity apply) {
        try {
            // The field is private, so it is read by reflection. If the field is renamed, this
            // fails as an AssertionError instead of passing quietly.
            Field locations = OutLineApplyActivity.class.getDeclaredField("locations");
            locations.setAccessible(true);
            return (String) locations.get(apply);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void confirmPopup() {
        PopupWindow popup = popup();
        // Checks that the popup is showing before confirming with tv_right, so a dialog that never
        // opened fails here rather than clicking a hidden view.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void applyToOpenAStore() {
        signIn();
        MainActivity main = mineTab();
        feature(main, R.string.outlin_apply);
        OutLineApplyActivity apply = open(main, OutLineApplyActivity.class);
        waitUntil("agreement", () -> "Store partner agreement".equals(text(apply, R.id.tv_shop_title)));
        // The first tap on next leaves the agreement and reveals the form section sl_2.
        click(apply, R.id.tv_next);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.sl_2).getVisibility());
        ((EditText) apply.findViewById(R.id.et_shop_name)).setText("Brick Corner Pudong");
        ((EditText) apply.findViewById(R.id.et_user_name)).setText("Wang Fang");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("1380013");
        ((EditText) apply.findViewById(R.id.et_wechat_num)).setText("wangfang88");
        ((EditText) apply.findViewById(R.id.et_email)).setText("wf@mail.example");
        click(apply, R.id.tv_next);
        // The first phone number entered fails the format check, so next is refused with the
        // shop_phone_right toast.
        assertEquals(string(R.string.shop_phone_right), toast());
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13812345678");
        // The region comes from the picker: province, city, district.
        click(apply, R.id.ll_address);
        ListView regions = popup().getContentView().findViewById(R.id.lv_city);
        // Each click on item 0 goes down one level, so three clicks pick the first province, its
        // first city and that city's first district.
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(regions.getAdapter().getView(0, null, regions), 0, 0);
        }
        assertEquals("北京市 北京市 东城区", text(apply, R.id.tv_address));
        // the picked region is geocoded to its centre
        waitUntil("region located", () -> "116.416357,39.928353".equals(locations(apply)));
        ((EditText) apply.findViewById(R.id.et_address)).setText("8 Dongdan Street");
        // With the region located and a street filled in, next sends the application and reveals
        // section ll_3.
        click(apply, R.id.tv_next);
        waitUntil("application sent", () -> apply.findViewById(R.id.ll_3).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("application sent"));
        // The stored application keeps the region text and the corrected phone.
        assertEquals("北京市 北京市 东城区", stored("offline_shop_applies", "user_id", "1").get("address").getAsString());
        assertEquals("13812345678", stored("offline_shop_applies", "user_id", "1").get("phone").getAsString());
    }

    @Test
    public void pickupOrdersCancelDeleteConfirm() {
        signIn();
        MainActivity main = mineTab();
        feature(main, R.string.store_pickup);
        OutLineOrderListActivity list = open(main, OutLineOrderListActivity.class);
        // Four pickup orders are listed. Rows are found by number suffix, not by a fixed position.
        waitUntil("pickup orders", () -> rows(list, R.id.lv_order) == 4);

        row(list, R.id.lv_order, rowOf(list, "0001")).findViewById(R.id.tv_cancel).performClick();
        confirmPopup();
        waitForToast(string(R.string.cancel_order_success));
        // Cancelling order 9001 sets its stored state to 5.
        assertEquals(5, stored("orders", "id", "9001").get("state").getAsInt());
        // rowOf is called again because the list reloads after each action.
        assertEquals(View.VISIBLE, row(list, R.id.lv_order, rowOf(list, "0001")).findViewById(R.id.tv_delete).getVisibility());

        row(list, R.id.lv_order, rowOf(list, "0004")).findViewById(R.id.tv_make_sure).performClick();
        confirmPopup();
        waitForToast(string(R.string.make_sure_receive_success));
        // Confirming receipt of order 9004 sets its state to 4.
        assertEquals(4, stored("orders", "id", "9004").get("state").getAsInt());

        row(list, R.id.lv_order, rowOf(list, "0003")).findViewById(R.id.tv_delete).performClick();
        confirmPopup();
        waitForToast(string(R.string.order_delet_success));
        // Deleting order 9003 drops the list to three rows and sets is_delete to 1 on the stored
        // order.
        waitUntil("list without the deleted order", () -> rows(list, R.id.lv_order) == 3);
        assertEquals(1, stored("orders", "id", "9003").get("is_delete").getAsInt());
    }

    @Test
    public void pickupDetailCountdownStoreMapAndCode() {
        signIn();
        MainActivity main = mineTab();
        feature(main, R.string.store_pickup);
        OutLineOrderListActivity list = open(main, OutLineOrderListActivity.class);
        waitUntil("pickup orders", () -> rows(list, R.id.lv_order) == 4);
        // The detail loads once the phone has a location fix.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location permission and a GPS last-known location are both set before the row is opened.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        row(list, R.id.lv_order, rowOf(list, "0002")).findViewById(R.id.ll_all).performClick();
        OutLineOrderDetailActivity detail = open(list, OutLineOrderDetailActivity.class);
        waitUntil("order detail", () -> "Corner Brick Store".equals(text(detail, R.id.tv_shop_name)));
        assertEquals("Ready for pickup", text(detail, R.id.tv_title));
        // Three days to pick up: the countdown shows 02 days and some hours (03 when the server
        // clock has not moved on a second since the order was made).
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_last_time).getVisibility());
        assertTrue(text(detail, R.id.tv_last_day).matches("0[23]"));
        assertEquals("542m", text(detail, R.id.tv_shop_distance));

        click(detail, R.id.ll_map);
        OutLineMapActivity map = open(detail, OutLineMapActivity.class);
        assertEquals("88 Nanjing Road, Shanghai", text(map, R.id.tv_address));

        click(detail, R.id.iv_shop_header);
        OutLineShopInfoActivity shop = open(detail, OutLineShopInfoActivity.class);
        waitUntil("store info", () -> "Corner Brick Store".equals(text(shop, R.id.tv_shop_name)));
        assertTrue(text(shop, R.id.tv_distance).contains("542"));

        click(detail, R.id.tv_zxing);
        // The pickup code travels as the code extra, and the screen starts with the order's pickup
        // phone.
        Intent pickup = nextIntent(detail, OutLineZXingActivity.class);
        OutLineZXingActivity code = open(OutLineZXingActivity.class, pickup);
        assertEquals("PK9002X7", code.getIntent().getStringExtra("code"));
        assertEquals("13800138000", text(code, R.id.tv_phone));
        // ll_do is tapped both before and after typing. Only after the second tap do the shown
        // phone and the stored delivery_goods_mobile change.
        click(code, R.id.ll_do);
        ((EditText) code.findViewById(R.id.et_phone)).setText("13700001111");
        click(code, R.id.ll_do);
        waitUntil("phone saved", () -> "13700001111".equals(text(code, R.id.tv_phone)));
        assertEquals("13700001111", stored("orders", "id", "9002").get("delivery_goods_mobile").getAsString());

        // back on the order, which reloads, the code screen shows the pickup phone just saved
        code.finish();
        // The code screen's result goes back to the detail together with the intent that started
        // it, which is the step that makes the detail reload the order.
        shadowOf(detail).receiveResult(pickup, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        // The detail masks the middle digits, so only the visible ending is compared.
        waitUntil("order reloaded", () -> text(detail, R.id.tv_phone).endsWith("137****1111"));
        click(detail, R.id.tv_zxing);
        assertEquals("13700001111", text(open(detail, OutLineZXingActivity.class), R.id.tv_phone));
    }

    @Test
    public void storeScansPickupCodeAndHandsOver() throws Exception {
        signInAs("2");
        MainActivity main = mineTab();
        feature(main, R.string.scan_to_redeem);
        OutLineScanActivity scan = open(main, OutLineScanActivity.class);
        // The scanner is started for a result. Its reply is faked with the zxing
        // Intents.Scan.RESULT extra holding the pickup code.
        ShadowActivity.IntentForResult capture = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "PK9002X7"));
        OutLineScanResultActivity result = open(scan, OutLineScanResultActivity.class);
        waitUntil("order of the code", () -> result.findViewById(R.id.tv_out).getVisibility() == View.VISIBLE);
        // For a code belonging to this store, the handover button reads shop_confirm_dispatch and
        // the order's two goods are listed.
        assertEquals(string(R.string.shop_confirm_dispatch), text(result, R.id.tv_out));
        assertEquals(2, ((android.widget.LinearLayout) result.findViewById(R.id.ll_goods)).getChildCount());
        click(result, R.id.tv_out);
        waitUntil("handed over", () -> string(R.string.shop_yitihuo).equals(text(result, R.id.tv_out)));
        // After handover, order 9002 is at state 4 and the button no longer takes clicks.
        assertEquals(4, stored("orders", "id", "9002").get("state").getAsInt());
        assertTrue(!result.findViewById(R.id.tv_out).isClickable());
    }

    @Test
    public void codesOfAnotherStoreOrUnknownAreRefused() throws Exception {
        signInAs("2");
        // Opened directly with the code in the result extra, skipping the scanner. The store
        // refuses this code because the order is picked up at another store.
        OutLineScanResultActivity other = open(OutLineScanResultActivity.class,
                new Intent(app(), OutLineScanResultActivity.class).putExtra("result", "PK9003Q2"));
        waitForToast("this order is not picked up at your store");
        // A refused code hides the ll_do actions.
        assertEquals(View.GONE, other.findViewById(R.id.ll_do).getVisibility());
        // The default user is not a store, so the code for order 9002 is refused too and the order
        // stays at state 3.
        signIn();
        open(OutLineScanResultActivity.class, new Intent(app(), OutLineScanResultActivity.class).putExtra("result", "PK9002X7"));
        waitForToast("this account is not a store");
        assertEquals(3, stored("orders", "id", "9002").get("state").getAsInt());
    }
}
