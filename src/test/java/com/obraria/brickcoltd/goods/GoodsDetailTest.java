/*
 * Tests the goods page: adding to the cart, the spec pop-up's rules, the discount countdown,
 * restock reminders, favourites, presale reservations and group buy rules. Each test opens the
 * page through openGoods or the same sign-in and main-screen path, waits for the price to load and
 * then drives the page's buttons and pop-ups. The effects are checked in the server's store
 * (carts, goods_inventory_pushes, goods_favorites, goods_push_tips), in the page's views, and in
 * the intent a click starts. Some tests first change a goods record in the store so that the page
 * loads with a discount or stock limits.
 */
package com.obraria.brickcoltd.goods;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsPinTipActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods page. */
public class GoodsDetailTest extends GoodsAppTest {

    private GoodsDetailActivity openGoods(String id) {
        signIn();
        MainActivity main = startMain();
        // getDef starts the page from the main screen for the given goods id, and open brings up
        // that started page.
        GoodsDetailActivity.getDef(main, id);
        GoodsDetailActivity goods = open(main, GoodsDetailActivity.class);
        // A decimal point in the price is taken as the sign that the goods data has loaded.
        waitUntil("goods loaded", () -> text(goods, R.id.tv_price).contains("."));
        return goods;
    }

    @Test
    public void addToCartCountsTheBadgeUp() {
        GoodsDetailActivity goods = openGoods("101");
        assertTrue(text(goods, R.id.tv_name).contains("Red brick 2x4"));

        click(goods, R.id.tv_jhon_cart);
        PopupWindow picker = popup();
        assertTrue(picker.isShowing());
        // The picker's commit adds its current choice to the cart without any spec being tapped
        // first.
        picker.getContentView().findViewById(R.id.tv_commit).performClick();
        waitUntil("badge", () -> goods.findViewById(R.id.tv_cart_num).getVisibility() == View.VISIBLE
                && "1".equals(text(goods, R.id.tv_cart_num)));
        // The first cart row is taken as the one just added, and it holds goods 101 with a count
        // of 1.
        JsonObject row = server.store.list("carts").get(0).getAsJsonObject();
        assertEquals("101", row.get("gid").getAsString());
        assertEquals(1, row.get("goods_count").getAsInt());
    }

    /** The value of the spec row (Colour, Length ...) at that position in the picker. */
    private static void pickSpec(PopupWindow picker, int row, int value) {
        ListView rows = picker.getContentView().findViewById(R.id.lv_type);
        // Spec rows are bound after the pop-up shows, so the test waits until the wanted row has a
        // child view.
        waitUntil("spec rows", () -> rows.getChildCount() > row);
        // Each spec row holds its values as the children of a flow layout, so value indexes a
        // child view of that layout.
        ViewGroup tags = rows.getChildAt(row).findViewById(R.id.id_flowlayout);
        tags.getChildAt(value).performClick();
    }

    @Test
    public void buyNowNeedsAFullSpecAndOpensCheckoutWithIt() {
        GoodsDetailActivity goods = openGoods("103");
        click(goods, R.id.tv_buy_now);
        PopupWindow picker = popup();
        View commit = picker.getContentView().findViewById(R.id.tv_commit);
        // the first spec in stock is chosen; tapping its colour again leaves the spec incomplete
        pickSpec(picker, 0, 0);
        commit.performClick();
        // Commit with an incomplete spec only shows this toast; it starts no checkout.
        waitForToast(goods.getString(R.string.select_complete_property));

        // Choosing the colour at index 1 completes the spec as 1033, the spec that the checkout
        // intent then carries.
        pickSpec(picker, 0, 1);
        commit.performClick();
        Intent checkout = nextIntent(goods, OrderSureActivity.class);
        // The checkout receives the goods, spec and count as string extras gids, gpids and counts.
        assertEquals("103", checkout.getStringExtra("gids"));
        assertEquals("1033", checkout.getStringExtra("gpids"));
        assertEquals("1", checkout.getStringExtra("counts"));
    }

    @Test
    public void aQuantityWithinTheSpecsMaximumGoesToTheCart() {
        // the Red 1x6 spec: at most 4 per buyer, at most 3 in one order, 5 in stock
        JsonObject spec = server.store.find("goods", "id", "103").getAsJsonArray("properties").get(2).getAsJsonObject();
        // These limits are written into the stored spec before the page opens, so the page loads
        // with them.
        spec.addProperty("goods_limit", 4);
        spec.addProperty("goods_num_max", 3);
        GoodsDetailActivity goods = openGoods("103");
        click(goods, R.id.tv_jhon_cart);
        PopupWindow picker = popup();
        // The first tap undoes the preselected colour and the second picks spec 1033, as in the
        // buy-now test.
        pickSpec(picker, 0, 0);
        pickSpec(picker, 0, 1);
        // One tap on plus raises the count from 1 to 2, which is still within the per-order
        // maximum of 3 and the per-buyer limit of 4.
        picker.getContentView().findViewById(R.id.ll_add).performClick();
        picker.getContentView().findViewById(R.id.tv_commit).performClick();
        waitUntil("in the cart", () -> server.store.list("carts").size() == 1);
        JsonObject row = server.store.list("carts").get(0).getAsJsonObject();
        assertEquals("1033", row.get("gpid").getAsString());
        assertEquals(2, row.get("goods_count").getAsInt());
    }

    @Test
    public void leavingWithBackEndsTheDiscountCountdown() {
        JsonObject g = server.store.find("goods", "id", "101");
        g.addProperty("discount_price", "15.00");
        // The discount ends one minute from now, so the page shows a running countdown.
        g.addProperty("discount_end_time", timeFromNow(60000));
        signIn();
        MainActivity main = startMain();
        GoodsDetailActivity.getDef(main, "101");
        // The controller is kept so that the lifecycle can be driven through pause, stop and
        // destroy after back is pressed.
        ActivityController<GoodsDetailActivity> page = Robolectric.buildActivity(GoodsDetailActivity.class,
                nextIntent(main, GoodsDetailActivity.class)).setup();
        GoodsDetailActivity goods = page.get();
        waitUntil("discount shown", () -> goods.findViewById(R.id.ll_discount_info).getVisibility() == View.VISIBLE);
        goods.onBackPressed();
        page.pause().stop().destroy();
        // past the discount's end: a countdown still running would reload the closed page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void soldOutGoodsTakeARestockReminder() {
        GoodsDetailActivity goods = openGoods("105");
        click(goods, R.id.tv_jhon_cart);
        PopupWindow picker = popup();
        View remind = picker.getContentView().findViewById(R.id.ll_remind_me);
        // Goods 105 is sold out, so the picker offers the remind-me entry.
        assertEquals(View.VISIBLE, remind.getVisibility());
        remind.performClick();
        waitForToast(goods.getString(R.string.set_reminders_success));
        assertEquals(1, server.store.list("goods_inventory_pushes").size());
        // After the reminder is set, the entry's text changes to the set_reminders_me string.
        assertEquals(goods.getString(R.string.set_reminders_me),
                ((android.widget.TextView) picker.getContentView().findViewById(R.id.tv_remind_me)).getText().toString());
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        GoodsDetailActivity goods = openGoods("102");
        // The same button adds the favourite and then removes it; each toast is awaited before the
        // next tap.
        click(goods, R.id.ll_collect);
        waitForToast(goods.getString(R.string.add_collection_success));
        click(goods, R.id.ll_collect);
        waitForToast(goods.getString(R.string.cancel_collection_success));
        // After cancelling, no favourite row for goods 102 is left on the server.
        assertTrue(server.store.find("goods_favorites", "gid", "102") == null);
    }

    @Test
    public void presaleGoodsAreReservedOnce() {
        GoodsDetailActivity goods = openGoods("110");
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_open_goods).getVisibility());
        click(goods, R.id.ll_open_goods);
        // One reservation is stored in goods_push_tips for presale goods 110.
        waitForToast(goods.getString(R.string.yuyue_success));
        assertEquals(1, server.store.list("goods_push_tips").size());
        // the page reloads with the reservation counted and the button off
        waitUntil("reloaded", () -> !goods.findViewById(R.id.ll_open_goods).isClickable()
                && text(goods, R.id.tv_reservation).contains("1"));
    }

    @Test
    public void groupBuyShowsItsRules() {
        GoodsDetailActivity goods = openGoods("106");
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ll_pin).getVisibility());
        // Goods 106 shows its group buy text, and tapping it opens the rules screen.
        assertEquals("Group buy: ships when 10 are ordered", text(goods, R.id.tv_pin_content));
        click(goods, R.id.tv_pin_content);
        GoodsPinTipActivity rules = open(goods, GoodsPinTipActivity.class);
        assertEquals(rules.getString(R.string.pintuan_tip), text(rules, R.id.tv_title));
        // The rules screen loads its content into the WebView as data, which must not be empty.
        assertTrue(shadowOf((android.webkit.WebView) rules.findViewById(R.id.web)).getLastLoadData().data.length() > 0);
    }
}
