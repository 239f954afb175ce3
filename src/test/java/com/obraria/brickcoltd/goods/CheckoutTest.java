/*
 * Drives checkout end to end through the app's screens. The static buyNow signs in, opens a goods
 * page from the main screen, confirms the spec pop-up and returns the order confirmation once its
 * amount has loaded; every test here starts from it. Each test snapshots the server's order ids
 * first, so that newOrder can later pick out the one order the test created. Screens that this
 * screen starts (address book, store list, signing form) are either built with Robolectric from
 * the intent the confirmation sent, or stood in for by a result intent. Their results are then
 * handed back by hand with receiveResult before the order is committed and checked in the server's
 * store.
 */
package com.obraria.brickcoltd.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;
import com.obraria.brickcoltd.mvp.ui.order.StarSignActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.SelectStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order, from the goods page's "buy now". */
public class CheckoutTest extends GoodsAppTest {

    /** The order confirmation of one piece of the goods, as "buy now" opens it. */
    static OrderSureActivity buyNow(String goodsId) {
        signIn();
        // Location is granted on the shadow application before the main screen starts, so any
        // permission check in the screens that follow finds it already granted.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startMain();
        // getDef starts the goods page from the main screen, and open then brings up the page that
        // was started, following the same path the app itself uses.
        GoodsDetailActivity.getDef(main, goodsId);
        GoodsDetailActivity goods = open(main, GoodsDetailActivity.class);
        // A decimal point in the price is taken as the sign that the goods data has arrived and
        // been bound, so "buy now" is not tapped on an empty page.
        waitUntil("goods loaded", () -> text(goods, R.id.tv_price).contains("."));
        click(goods, R.id.tv_buy_now);
        // The pop-up's commit is tapped without changing anything, so the order uses whatever spec
        // and quantity the pop-up already holds.
        popup().getContentView().findViewById(R.id.tv_commit).performClick();
        OrderSureActivity sure = open(goods, OrderSureActivity.class);
        // An amount longer than one character is taken as the sign that the confirmation's data
        // has loaded; the callers read and compare that amount straight away.
        waitUntil("order confirmed", () -> text(sure, R.id.tv_real_money).length() > 1);
        return sure;
    }

    @Test
    public void couponAndAlipayPlaceAnUnpaidOrder() {
        // The ids are taken before anything is bought, because newOrder identifies the new order
        // as the one id missing from this set.
        java.util.Set<String> before = orderIds();
        OrderSureActivity sure = buyNow("101");
        assertTrue(text(sure, R.id.tv_phone).startsWith("Li Lei"));
        // Goods 101 at 16.00 plus 10.00 freight gives 26.0, shown after the currency sign from
        // index_rmb.
        assertEquals(sure.getString(R.string.index_rmb) + "26.0", text(sure, R.id.tv_real_money));

        // 16.00 + 10.00 freight: only the coupon without a minimum applies
        waitUntil("coupons", () -> text(sure, R.id.tv_coupon_unselect).equals(String.format(sure.getString(R.string.can_use_coupons), "1")));
        // Opens the coupon pop-up; the unselected label only reaches the "1 usable" text once the
        // coupon list has come back, which the wait above ensures.
        click(sure, R.id.tv_coupon_unselect);
        ListView coupons = popup().getContentView().findViewById(R.id.lv_coupon);
        // The rows are filled in asynchronously, so the test waits for exactly the one usable
        // coupon before tapping it.
        waitUntil("coupon rows", () -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).findViewById(R.id.ll_all).performClick();
        // The 5.00 coupon is taken off 26.0, leaving 21.0, which matches the total_price 21.00 and
        // user_coupon_price 5.00 checked on the stored order below.
        assertEquals(sure.getString(R.string.index_rmb) + "21.0", text(sure, R.id.tv_real_money));

        click(sure, R.id.ll_alipay);
        click(sure, R.id.tv_commit);
        // Committing starts the web pay page instead of paying in the app; the intent is caught so
        // its URL can be checked against the order.
        Intent pay = nextIntent(sure, WebViewActivity.class);
        JsonObject order = newOrder(before);
        // The order is stored but not paid yet; the test expects that unpaid state as 0.
        assertEquals(0, order.get("state").getAsInt());
        assertEquals("21.00", order.get("total_price").getAsString());
        assertEquals("5.00", order.get("user_coupon_price").getAsString());
        assertEquals("Li Lei", order.get("name").getAsString());
        // Committing also marks the chosen coupon, user coupon 2, as used on the server.
        assertEquals(1, server.store.find("user_coupons", "id", "2").get("is_used").getAsInt());
        // The pay URL must carry the new order's server id together with the pay method value the
        // test expects after ll_alipay was picked.
        assertTrue(pay.getStringExtra("url").endsWith("h5/pay?oid=" + order.get("id").getAsString() + "&pay_method=4"));
        assertTrue(sure.isFinishing());
        // the goods page or cart that opened the confirmation reloads
        assertEquals(1000, shadowOf(sure).getResultCode());
    }

    @Test
    public void addressPickedInTheAddressBookIsUsed() {
        java.util.Set<String> before = orderIds();
        OrderSureActivity sure = buyNow("101");
        click(sure, R.id.ll_address);
        Intent book = nextIntent(sure, AddressManagerNewActivity.class);
        // The address book is opened with isFromOrder set, which is the flag it receives when it
        // is picking an address for an order.
        assertTrue(book.getBooleanExtra("isFromOrder", false));
        // the address book answers as it does when an address is chosen
        Intent picked = new Intent().putExtra("id", "2").putExtra("name", "Kim Min").putExtra("phone", "1012345678")
                .putExtra("address", "Seoul ").putExtra("address_detail", "Teheran-ro 1").putExtra("id_num", "");
        // Result code 1000 with these extras is delivered to the confirmation's onActivityResult
        // as if the address book had finished itself.
        shadowOf(sure).receiveResult(book, 1000, picked);
        // The contact line begins with the picked name, showing the confirmation has swapped in
        // the returned address.
        assertTrue(text(sure, R.id.tv_phone).startsWith("Kim Min"));

        click(sure, R.id.tv_commit);
        assertEquals("Kim Min", newOrder(before).get("name").getAsString());
    }

    @Test
    public void pickupStoreChosenInTheStoreList() {
        java.util.Set<String> before = orderIds();
        OrderSureActivity sure = buyNow("108");
        // Goods 108 offers store pickup, so the store row is visible on its confirmation.
        assertEquals(View.VISIBLE, sure.findViewById(R.id.ll_selected_store).getVisibility());
        click(sure, R.id.ll_selected_store);
        Intent pick = nextIntent(sure, SelectStoreActivity.class);
        // The store list is built from the exact intent the confirmation sent, so it receives the
        // same extras it would get in the app.
        SelectStoreActivity stores = Robolectric.buildActivity(SelectStoreActivity.class, pick).setup().get();
        ListView list = stores.findViewById(R.id.lv_store);
        // Two shops are expected in the fixture; the wait also covers the adapter still being null
        // while the list loads.
        waitUntil("stores", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // A ListView only has child views for its visible rows, so row 1 is first scrolled into
        // view.
        list.setSelection(1);
        waitUntil("second store shown", () -> list.getLastVisiblePosition() >= 1);
        // The child index is the adapter position minus the first visible position; for example,
        // with first visible 1, position 1 is child 0.
        list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.tv_select).performClick();
        assertTrue(stores.isFinishing());
        // The store list finishes with result code 1002 and a result intent describing the chosen
        // shop.
        assertEquals(1002, shadowOf(stores).getResultCode());
        // Robolectric does not pass one built activity's result to another, so the store list's
        // result is handed to the confirmation by hand.
        shadowOf(sure).receiveResult(pick, 1002, shadowOf(stores).getResultIntent());
        // Position 1 in the list is compared with index 1 of the server's offline_shops, so the
        // test relies on both keeping the same order.
        JsonObject second = server.store.list("offline_shops").get(1).getAsJsonObject();
        assertTrue(text(sure, R.id.tv_store_name).startsWith(second.get("name").getAsString()));

        click(sure, R.id.tv_commit);
        JsonObject order = newOrder(before);
        assertEquals(second.get("offline_shop_id"), order.get("offline_shop_id"));
        // The stored order carries the picked shop's id and delivery_goods_type 2 for the store
        // pickup.
        assertEquals(2, order.get("delivery_goods_type").getAsInt());
    }

    @Test
    public void storePickedStaysWhenTheAddressChanges() {
        java.util.Set<String> before = orderIds();
        OrderSureActivity sure = buyNow("108");
        click(sure, R.id.ll_selected_store);
        Intent pick = nextIntent(sure, SelectStoreActivity.class);
        SelectStoreActivity stores = Robolectric.buildActivity(SelectStoreActivity.class, pick).setup().get();
        ListView list = stores.findViewById(R.id.lv_store);
        // Child 0 is clicked without scrolling, so the wait also requires at least one row to have
        // been laid out.
        waitUntil("stores", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_select).performClick();
        shadowOf(sure).receiveResult(pick, 1002, shadowOf(stores).getResultIntent());
        JsonObject first = server.store.list("offline_shops").get(0).getAsJsonObject();
        assertTrue(text(sure, R.id.tv_store_name).startsWith(first.get("name").getAsString()));

        // another address reloads the confirmation, whose default store is the other one
        click(sure, R.id.ll_address);
        Intent book = nextIntent(sure, AddressManagerNewActivity.class);
        ViewGroup goods = sure.findViewById(R.id.ll_goods);
        // The reload rebuilds the goods rows, so a different first child under ll_goods is the
        // sign that the reload has finished.
        View shown = goods.getChildAt(0);
        shadowOf(sure).receiveResult(book, 1000, new Intent().putExtra("id", "2").putExtra("name", "Kim Min").putExtra("phone", "1012345678")
                .putExtra("address", "Seoul ").putExtra("address_detail", "Teheran-ro 1").putExtra("id_num", ""));
        waitUntil("confirmation reloaded", () -> goods.getChildAt(0) != shown);
        // The store picked earlier is still shown after the reload, even though the reloaded
        // confirmation's default store is the other one.
        assertTrue(text(sure, R.id.tv_store_name).startsWith(first.get("name").getAsString()));

        click(sure, R.id.tv_commit);
        // The committed order uses the first shop, not the default that came back with the reload.
        assertEquals(first.get("offline_shop_id"), newOrder(before).get("offline_shop_id"));
    }

    @Test
    public void pickupOnlyGoodsNeedAStore() {
        java.util.Set<String> before = orderIds();
        OrderSureActivity sure = buyNow("112");
        // Goods 112 can only be picked up, so the delivery type shows the shop pickup text.
        assertEquals(sure.getString(R.string.shop_zi_ti), text(sure, R.id.tv_send_type));
        // Clears the preselected store, leaving the order without a pickup store.
        click(sure, R.id.tv_select_cancel);
        click(sure, R.id.tv_commit);
        waitForToast(sure.getString(R.string.select_out_line_shop));
        // No order was created: the server's id set is unchanged.
        assertEquals(before, orderIds());
    }

    @Test
    public void starSigningFormGoesWithTheOrder() {
        java.util.Set<String> before = orderIds();
        OrderSureActivity sure = buyNow("111");
        // Goods 111 shows the star signing row on its confirmation.
        assertEquals(View.VISIBLE, sure.findViewById(R.id.ll_sign).getVisibility());
        click(sure, R.id.ll_sign);
        Intent formIntent = nextIntent(sure, StarSignActivity.class);
        StarSignActivity form = Robolectric.buildActivity(StarSignActivity.class, formIntent).setup().get();
        // The name hint comes from the form's settings, so it is used as the signal that they have
        // loaded before the form is filled in.
        waitUntil("form settings", () -> "Your name".equals(String.valueOf(((android.widget.TextView) form.findViewById(R.id.et_name)).getHint())));

        // the member the signature is for, and the platform, come from their lists
        click(form, R.id.ll_num);
        ListView members = popup().getContentView().findViewById(R.id.lv_data);
        waitUntil("members", () -> members.getChildCount() == 2);
        // Picks the second of the two members, whose name is then shown in tv_num.
        members.getChildAt(1).findViewById(R.id.ll_all).performClick();
        assertEquals("The builder", text(form, R.id.tv_num));
        click(form, R.id.ll_sys);
        // The pop-up is kept in a variable because picking a row does not confirm it; tv_sure on
        // the same pop-up must be tapped afterwards.
        PopupWindow platforms = popup();
        ListView names = platforms.getContentView().findViewById(R.id.lv_data);
        waitUntil("platforms", () -> names.getChildCount() == 4);
        // The first of the four platforms is Weibo, which tv_sys then shows.
        names.getChildAt(0).findViewById(R.id.ll_all).performClick();
        platforms.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("Weibo", text(form, R.id.tv_sys));
        click(form, R.id.ll_bir);
        // The positive button accepts the date dialog's preset date, which the test expects to be
        // shown as 2000-01-01.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("birthday", () -> "2000-01-01".equals(text(form, R.id.tv_bir)));
        ((android.widget.EditText) form.findViewById(R.id.et_name)).setText("Ann Lee");
        ((android.widget.EditText) form.findViewById(R.id.et_phone)).setText("13700000000");
        ((android.widget.EditText) form.findViewById(R.id.et_country)).setText("China");
        ((android.widget.EditText) form.findViewById(R.id.et_account)).setText("ann_builds");
        click(form, R.id.tv_sure);
        // A complete form finishes with result code 1001, and its result intent carries the
        // filled-in fields back.
        assertEquals(1001, shadowOf(form).getResultCode());
        // As with the other screens, the form's result is handed to the confirmation by hand.
        shadowOf(sure).receiveResult(formIntent, 1001, shadowOf(form).getResultIntent());

        click(sure, R.id.tv_commit);
        // The signing fields are sent inside the order and stored under star_signing_info.
        JsonObject info = newOrder(before).getAsJsonObject("star_signing_info");
        assertEquals("Ann Lee", info.get("star_s_name").getAsString());
        assertEquals("The builder", info.get("star_s_to_user_name").getAsString());
        assertEquals("2000-01-01", info.get("star_s_birth_date").getAsString());
    }
}
