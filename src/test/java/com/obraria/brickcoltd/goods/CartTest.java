package com.obraria.brickcoltd.goods;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.jess.arms.integration.EventBusManager;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.EventCartNum;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.MyCartActivity;
import com.obraria.brickcoltd.mvp.ui.goods.MyCartAdapter;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The cart tab. */
public class CartTest extends GoodsAppTest {

    private void putInCart(String id, String gid, String gpid, int count) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", "1");
        row.addProperty("gid", gid);
        row.addProperty("gpid", gpid);
        row.addProperty("goods_count", count);
        row.addProperty("is_ccl_mode", 0);
        server.store.list("carts").add(row);
    }

    /** Counts the cart replies that the cart tab has taken in: each posts EventCartNum. */
    public static class CartLoads {
        int count;

        @Subscribe
        public void onLoaded(EventCartNum event) {
            count++;
        }
    }

    /**
     * Opens the cart tab once both its loads (on creation and on resume) are in: the second
     * reply's list replaces the rows, and a tap on a row it replaced would be lost.
     */
    private ListView openCart(MainActivity main) {
        CartLoads loads = new CartLoads();
        EventBusManager.getInstance().register(loads);
        click(main, R.id.ll_cart);
        waitUntil("cart rows", () -> loads.count == 2 && main.findViewById(R.id.lv_goods) != null
                && ((ListView) main.findViewById(R.id.lv_goods)).getChildCount() == 2);
        EventBusManager.getInstance().unregister(loads);
        return main.findViewById(R.id.lv_goods);
    }

    /**
     * A finger held on the list row's view until the long press is taken, and lifted before the
     * list redraws (once it has redrawn and so rebound its rows, a lift reaches the row as a cancel).
     */
    private static void longPress(ListView list, View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        // the long press toggles delete mode, for which the list asks to be laid out anew
        for (int i = 0; i < 100 && !list.isLayoutRequested(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    @Test
    public void countDeleteAndCheckout() {
        signIn();
        putInCart("1", "101", "0", 2);
        putInCart("2", "103", "1031", 1);
        MainActivity main = startMain();
        ListView rows = openCart(main);

        // one more of the first goods: the server keeps the count
        tap(rows.getChildAt(0).findViewById(R.id.ll_add));
        waitUntil("count saved", () -> server.store.find("carts", "id", "1").get("goods_count").getAsInt() == 3);

        // the second row goes, after the confirmation
        rows.getChildAt(1).findViewById(R.id.ll_delete).performClick();
        PopupWindow confirm = popup();
        confirm.getContentView().findViewById(R.id.tv_right).performClick();
        waitUntil("row deleted", () -> server.store.list("carts").size() == 1 && rows.getChildCount() == 1);

        // checking out the chosen row opens the order confirmation with it
        click(main, R.id.tv_pay);
        waitForToast(main.getString(R.string.cart_buy_tip));
        rows.getChildAt(0).findViewById(R.id.ll_select).performClick();
        click(main, R.id.tv_pay);
        Intent checkout = nextIntent(main, OrderSureActivity.class);
        assertEquals("1", checkout.getStringExtra("cgids"));
        assertEquals("101", checkout.getStringExtra("gids"));
        assertEquals("3", checkout.getStringExtra("counts"));
        assertTrue(checkout.getBooleanExtra("isFromCart", false));
    }

    @Test
    public void soldOutGoodsCannotBeCheckedOut() {
        signIn();
        putInCart("1", "101", "0", 2);
        putInCart("2", "103", "1031", 1);
        server.store.find("goods", "id", "101").addProperty("inventory", 0);
        MainActivity main = startMain();
        ListView rows = openCart(main);
        main.findViewById(R.id.ll_select_all).performClick();
        click(main, R.id.tv_pay);
        waitForToast("Red brick 2x4 is sold out");
        assertEquals(0, started(main, OrderSureActivity.class));
        assertEquals(2, rows.getCount());
    }

    @Test
    public void longPressOnARowOffersDeleteWithoutOpeningTheGoods() {
        signIn();
        putInCart("1", "101", "0", 2);
        putInCart("2", "103", "1031", 1);
        MainActivity main = startMain();
        ListView rows = openCart(main);
        longPress(rows, rows.getChildAt(0).findViewById(R.id.ll_all));
        waitUntil("delete offered", () -> rows.getChildAt(0).findViewById(R.id.ll_view).getVisibility() == View.VISIBLE);
        assertEquals(0, started(main, GoodsDetailActivity.class));
    }

    @Test
    public void setMaxSetsTheQuantityOfTheRowAtItsPosition() {
        signIn();
        putInCart("1", "101", "0", 2);
        putInCart("2", "103", "1031", 1);
        MainActivity main = startMain();
        ListView rows = openCart(main);
        ((MyCartAdapter) rows.getAdapter()).setMax(0, 3);
        assertEquals("3", ((EditText) rows.getChildAt(0).findViewById(R.id.tv_select_num)).getText().toString());
        assertEquals("1", ((EditText) rows.getChildAt(1).findViewById(R.id.tv_select_num)).getText().toString());
    }

    @Test
    public void cartScreenAsksASignedOutUserToLoginOnce() {
        MainActivity main = startMain();
        GoodsDetailActivity.getDef(main, "101");
        GoodsDetailActivity goods = open(main, GoodsDetailActivity.class);
        waitUntil("goods loaded", () -> text(goods, R.id.tv_price).contains("."));
        click(goods, R.id.ll_cart);
        MyCartActivity cart = open(goods, MyCartActivity.class);
        assertEquals(1, started(cart, LoginActivity.class));
    }
}
