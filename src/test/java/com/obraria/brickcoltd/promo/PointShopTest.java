/*
 * Exercises the point shop and the daily sign-in against the stub server's store. openShop signs
 * in, jumps from the main screen with link type 21 and waits for the seeded shop: 120 points,
 * three hot items and three goods. exchangePopup taps a hot item and returns the content of the
 * popup it shows. Tests check both the screens and the store: points, inventory, exchange logs and
 * sign-ins. pullDown and scrollToEnd send raw touches to the refresh layouts to trigger a refresh
 * or the next page.
 */
package com.obraria.brickcoltd.promo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.point.PointGetActivity;
import com.obraria.brickcoltd.mvp.ui.point.PointShopActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The point shop (goods, VIP goods, exchanges and their log) and the daily sign-in. */
public class PointShopTest extends PromoTestBase {

    private PointShopActivity openShop() throws Exception {
        signIn();
        MainActivity main = startMain();
        // Link type "21" is the commonJump route that opens the point shop.
        CommonWebJumpUtil.commonJump(main, new JSONObject().put("pub_link_type", "21"));
        PointShopActivity shop = open(main, PointShopActivity.class);
        // The points and both grids are checked in one poll, so the shop is returned only when all
        // three have filled.
        waitUntil("points and goods", () -> "120".equals(text(shop, R.id.tv_point))
                && rows(shop, R.id.gv_hot) == 3 && rows(shop, R.id.gv_goods) == 3);
        return shop;
    }

    private static View exchangePopup(PointShopActivity shop, int position) {
        // Clicking a hot item's ll_all shows the exchange popup that the caller then reads.
        row(shop, R.id.gv_hot, position).findViewById(R.id.ll_all).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void exchangeWithPointsAndSeeTheLog() throws Exception {
        PointShopActivity shop = openShop();
        View pop = exchangePopup(shop, 0);
        // Item 0 costs 100 of the 120 points held, leaving 20. Its inventory drops by one to 9.
        assertEquals("100", text(pop, R.id.tv_point));
        pop.findViewById(R.id.tv_sure).performClick();
        waitForToast("exchanged");
        assertEquals(20, stored("users", "id", "1").get("points").getAsInt());
        assertEquals(9, stored("point_goods", "id", "1").get("inventory").getAsInt());
        // iv_right opens the exchange log, which now has one row showing the item and -100.
        click(shop, R.id.iv_right);
        waitUntil("exchange log", () -> rows(shop, R.id.lv_coupon) == 1);
        assertEquals("5 yuan coupon", text(row(shop, R.id.lv_coupon, 0), R.id.tv_name));
        assertEquals("-100", text(row(shop, R.id.lv_coupon, 0), R.id.tv_point));
    }

    @Test
    public void exchangeRefusedWithoutEnoughPoints() throws Exception {
        PointShopActivity shop = openShop();
        View pop = exchangePopup(shop, 1);
        // 300 points asked, 120 held: the way to earn points is offered and nothing is sent.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.ll_go_exchage).getVisibility());
        // Confirming anyway only shows the point_buzu toast. The store keeps 120 points and gets
        // no point log.
        pop.findViewById(R.id.tv_sure).performClick();
        assertEquals(string(R.string.point_buzu), toast());
        assertEquals(120, stored("users", "id", "1").get("points").getAsInt());
        assertEquals(0, server.store.list("point_logs").size());
        // A sold-out item opens nothing.
        row(shop, R.id.gv_hot, 2).findViewById(R.id.ll_all).performClick();
        // Row 2 is sold out. The check passes when no popup exists or the last one is still the
        // earlier content view, so no new popup appeared.
        assertTrue(popup() == null || popup().getContentView() == pop);
    }

    @Test
    public void dailySignInOnce() throws Exception {
        PointShopActivity shop = openShop();
        // iv_get_point opens the sign-in screen, which shows the same 120 points.
        click(shop, R.id.iv_get_point);
        PointGetActivity sign = open(shop, PointGetActivity.class);
        waitUntil("sign-in state", () -> "120".equals(text(sign, R.id.tv_points)));
        assertEquals(string(R.string.qiandao_now), text(sign, R.id.tv_sign));
        click(sign, R.id.tv_sign);
        waitForToast(string(R.string.qiandao_success));
        waitUntil("signed today", () -> string(R.string.yiqiandao).equals(text(sign, R.id.tv_sign)));
        // Signing in adds 5 points, 120 + 5 = 125. The day count becomes 1 and the first day's
        // marker shows.
        assertEquals("125", text(sign, R.id.tv_points));
        assertEquals("1", text(sign, R.id.tv_day));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_sign_day1).getVisibility());
        // Signed already: another tap sends nothing.
        click(sign, R.id.tv_sign);
        // idle lets any request from the second tap finish before the store is checked for one
        // sign-in and 125 points.
        idle();
        assertEquals(1, server.store.list("signins").size());
        assertEquals(125, stored("users", "id", "1").get("points").getAsInt());
    }

    /** A finger pulling the refresh layout's content down from its top, as for pull-to-refresh. */
    private static void pullDown(View smart) {
        // The gesture is down at y 50, moves to 100 and then 700, and up at 700, all at x 100: a
        // 650 pixel drag.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {50, 100, 700, 700};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // All events share the down time t, with event times 20 ms apart and no meta state.
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            smart.dispatchTouchEvent(event);
            // Each event goes back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    /** Scrolls the refresh layout's list to its end with a touch; the layout asks for the next page. */
    private static void scrollToEnd(View smart, ViewGroup scroller) {
        // Scrolling by the height of the first child puts the list at its end before the layout
        // gets the touch.
        scroller.scrollTo(0, scroller.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // A tap at (10, 10) lasting 50 ms gives the layout a touch after the scroll; no move is
        // needed.
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void goodsShownStayOpenableAfterARefreshFindsNone() throws Exception {
        PointShopActivity shop = openShop();
        // vip_goods is emptied after the shop has loaded, so the refresh below finds no VIP goods.
        synchronized (server.store) {
            JsonArray vip = server.store.list("vip_goods");
            while (vip.size() > 0) {
                vip.remove(0);
            }
        }
        View content = shop.findViewById(R.id.nslv);
        pullDown(shop.findViewById(R.id.smart));
        // Right after the pull the content is still moved down. Its translationY goes back to 0
        // when the refresh ends, which the wait uses.
        assertNotEquals("refreshing", 0f, content.getTranslationY());
        waitUntil("refreshed", () -> content.getTranslationY() == 0f);
        // The goods still shown open their detail.
        row(shop, R.id.gv_goods, 0).findViewById(R.id.ll_all).performClick();
        // The first goods row still opens detail id 106, so the goods shown before the refresh
        // still work.
        assertEquals("106", nextIntent(shop, GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void reopenedExchangeLogStartsAtItsFirstPage() throws Exception {
        synchronized (server.store) {
            // The 21 logs get add_time strings that rise with i, so the row from the last pass is
            // the newest.
            for (int i = 1; i <= 21; i++) {
                JsonObject log = new JsonObject();
                log.addProperty("id", server.store.nextId("point_logs"));
                log.addProperty("user_id", "1");
                log.addProperty("point_goods_id", "1");
                log.addProperty("goods_title", "5 yuan coupon");
                log.addProperty("goods_subtitle", "Off any order over 50 yuan");
                log.addProperty("point", 100);
                log.addProperty("add_time", String.format("2024-05-%02d 10:00:00", i));
                server.store.list("point_logs").add(log);
            }
        }
        PointShopActivity shop = openShop();
        click(shop, R.id.iv_right);
        // A page holds 20 rows, so 21 logs need a second page of one row.
        waitUntil("first page of the log", () -> rows(shop, R.id.lv_coupon) == 20);
        scrollToEnd(shop.findViewById(R.id.smart_view), shop.findViewById(R.id.sv_view));
        waitUntil("second page of the log", () -> rows(shop, R.id.lv_coupon) == 21);
        // Closing and reopening the log must restart paging, which shows as 20 rows again rather
        // than 21.
        click(shop, R.id.iv_close);
        click(shop, R.id.iv_right);
        waitUntil("log reloaded", () -> rows(shop, R.id.lv_coupon) != 21);
        assertEquals(20, rows(shop, R.id.lv_coupon));
        // The newest log is first after the reload.
        assertEquals("2024-05-21 10:00:00", text(row(shop, R.id.lv_coupon, 0), R.id.tv_time));
    }
}
