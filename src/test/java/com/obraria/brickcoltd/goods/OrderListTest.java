/*
 * Exercises the signed-in user's order list end to end: confirming receipt, copying an order
 * number, paying, cancelling and deleting, buying again, changing an address, signing for a parcel
 * and searching. row() maps the visible ListView children back to adapter items by order id.
 * button() waits for that row and then takes a view from it. Each action is checked both on screen
 * and in the fake server's orders table through order(), so the UI and the stored state must
 * agree.
 */
package com.obraria.brickcoltd.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.goods.MyCartActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListSearchActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListSearchHistoryActivity;
import com.base.baselibrary.rxkit.RxSPTool;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, from the "all orders" entry of the mine tab. */
public class OrderListTest extends GoodsAppTest {

    private static ListView rows(OrderListActivity orders) {
        return orders.findViewById(R.id.lv_order);
    }

    /** The list row of the order, or null when the list does not show it (yet). */
    private static View row(OrderListActivity orders, String oid) {
        // With no adapter, or with a layout still pending, the children may not match the data
        // yet, so the order counts as not shown.
        ListView list = rows(orders);
        if (list.getAdapter() == null || list.isLayoutRequested()) {
            return null;
        }
        // Only existing children are scanned, so an order scrolled out of view is reported as
        // missing. Child i holds adapter position getFirstVisiblePosition()+i; for example, when
        // position 3 is the first visible one, child 0 is item 3.
        for (int i = 0; i < list.getChildCount(); i++) {
            JSONObject item = (JSONObject) list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
            if (item != null && oid.equals(item.optString("id"))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View button(OrderListActivity orders, String oid, int id) {
        // Waits for the row to appear, then looks it up again, because the list can rebuild its
        // children between the two calls.
        waitUntil("row of order " + oid, () -> row(orders, oid) != null);
        return row(orders, oid).findViewById(id);
    }

    private JsonObject order(String oid) {
        // Returns the server's own copy of the order, which lets each test check an action's
        // effect beyond what the screen shows.
        return server.store.find("orders", "id", oid);
    }

    @Test
    public void confirmReceiptCopyAndPay() {
        OrderListActivity orders = openOrders();
        // the shipped order is received
        View makeSure = button(orders, "1", R.id.tv_make_sure);
        assertEquals(View.VISIBLE, makeSure.getVisibility());
        makeSure.performClick();
        // tv_right confirms the dialog. Receipt is proven by state 3 in the store before the toast
        // and the reloaded row are checked.
        popup().getContentView().findViewById(R.id.tv_right).performClick();
        waitUntil("received", () -> order("1").get("state").getAsInt() == 3);
        waitForToast(orders.getString(R.string.make_sure_receive_success));
        // The row is fetched again inside the condition because the reload can replace the row
        // view.
        waitUntil("list reloaded", () -> row(orders, "1") != null
                && "Completed".equals(((android.widget.TextView) row(orders, "1").findViewById(R.id.tv_state)).getText().toString()));

        // its number is copied
        button(orders, "1", R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the order's number, not its id.
        assertEquals("B20240501000001", clipboard.getText().toString());

        // the unpaid tab holds the unpaid order, which is paid on its H5 page
        click(orders, R.id.ll_waite_pay);
        // After the switch, only the unpaid order 9102 is left in this tab.
        waitUntil("unpaid tab", () -> rows(orders).getCount() == 1 && row(orders, "9102") != null);
        button(orders, "9102", R.id.tv_pay).performClick();
        Intent pay = nextIntent(orders, WebViewActivity.class);
        // The URL is built from the order id and the stored pay_method, so changing either on the
        // server changes the expected URL.
        assertTrue(pay.getStringExtra("url").endsWith("h5/pay?oid=9102&pay_method=" + order("9102").get("pay_method").getAsString()));
        assertTrue(pay.getBooleanExtra("isCcl", false));
    }

    @Test
    public void cancelledOrderCanBeDeleted() {
        OrderListActivity orders = openOrders();
        View delete = button(orders, "9102", R.id.tv_delete);
        // Delete stays hidden while the order is unpaid. It is expected to appear only after the
        // cancel sets state 4.
        assertEquals(View.GONE, delete.getVisibility());
        button(orders, "9102", R.id.tv_cancel).performClick();
        popup().getContentView().findViewById(R.id.tv_right).performClick();
        waitUntil("cancelled", () -> order("9102").get("state").getAsInt() == 4);
        waitUntil("delete offered", () -> button(orders, "9102", R.id.tv_delete).getVisibility() == View.VISIBLE);

        button(orders, "9102", R.id.tv_delete).performClick();
        popup().getContentView().findViewById(R.id.tv_right).performClick();
        // Deletion is detected by the is_delete field being present, whatever its value.
        waitUntil("deleted", () -> order("9102").has("is_delete"));
        // getCount() > 0 stops this check from passing on a list that is empty in the middle of a
        // reload.
        waitUntil("row gone", () -> rows(orders).getCount() > 0 && row(orders, "9102") == null);
    }

    @Test
    public void onlyAShippedOrderOffersAfterSale() {
        OrderListActivity orders = openOrders();
        // The shipped order 1 is checked on tv_order_sale, while orders 3 and 9102 are checked on
        // tv_order_sale_detail, which is a different view.
        assertEquals(View.VISIBLE, button(orders, "1", R.id.tv_order_sale).getVisibility());
        // the paid and the unpaid order have no after-sale to show
        assertEquals(View.GONE, button(orders, "3", R.id.tv_order_sale_detail).getVisibility());
        assertEquals(View.GONE, button(orders, "9102", R.id.tv_order_sale_detail).getVisibility());
    }

    @Test
    public void buyAgainPutsTheGoodsBackInTheCart() {
        OrderListActivity orders = openOrders();
        button(orders, "9102", R.id.tv_again).performClick();
        Intent cart = nextIntent(orders, MyCartActivity.class);
        assertTrue(cart.getBooleanExtra("isFromOrder", false));
        // Only the first cart row and the order's first goods item are compared.
        JsonObject row = server.store.list("carts").get(0).getAsJsonObject();
        assertEquals(order("9102").getAsJsonArray("goods").get(0).getAsJsonObject().get("gid").getAsString(), row.get("gid").getAsString());

        // The cart is built from the captured intent so that it receives the isFromOrder flag.
        MyCartActivity myCart = org.robolectric.Robolectric.buildActivity(MyCartActivity.class, cart).setup().get();
        ListView goods = myCart.findViewById(R.id.lv_goods);
        waitUntil("cart rows", () -> goods.getChildCount() == 1);
        // coming from an order every row is chosen, so checkout goes straight on
        assertEquals(String.format(myCart.getString(R.string.gong_s_jian), "1"), text(myCart, R.id.tv_num));
    }

    @Test
    public void addressOfAPaidOrderChangesAndAParcelIsSigned() {
        OrderListActivity orders = openOrders();
        button(orders, "3", R.id.tv_edit_address).performClick();
        Intent book = nextIntent(orders, AddressManagerNewActivity.class);
        // Fakes the address book returning result code 1000 with the picked address's id and name.
        // The stored order name changing proves the result reached the server.
        shadowOf(orders).receiveResult(book, 1000, new Intent().putExtra("id", "2").putExtra("name", "Kim Min"));
        waitUntil("address changed", () -> "Kim Min".equals(order("3").get("name").getAsString()));

        // the parcel of the shipped order asks for a signature
        waitUntil("sign offered", () -> row(orders, "1") != null && row(orders, "1").findViewById(R.id.tv_sign).getVisibility() == View.VISIBLE);
        row(orders, "1").findViewById(R.id.tv_sign).performClick();
        popup().getContentView().findViewById(R.id.tv_right).performClick();
        // Once the parcel is signed, is_set_sign_adr_order becomes 2 and the row shows tv_sign_ed.
        waitUntil("signed", () -> order("1").get("is_set_sign_adr_order").getAsInt() == 2);
        waitUntil("shown as signed", () -> row(orders, "1") != null && row(orders, "1").findViewById(R.id.tv_sign_ed).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchFromTheHistoryFindsTheOrder() {
        OrderListActivity orders = openOrders();
        click(orders, R.id.ll_search);
        OrderListSearchHistoryActivity history = open(orders, OrderListSearchHistoryActivity.class);
        ((android.widget.EditText) history.findViewById(R.id.et_search)).setText("City bus");
        click(history, R.id.tv_search);
        Intent searchIntent = nextIntent(history, OrderListSearchActivity.class);
        // The keyword is already saved under order_search_history by the time the search screen's
        // intent has been sent.
        assertEquals("City bus", RxSPTool.getString(history, "order_search_history"));
        // The search screen is built from the captured intent so that it gets the keyword the
        // intent carries.
        OrderListSearchActivity search = org.robolectric.Robolectric.buildActivity(OrderListSearchActivity.class, searchIntent).setup().get();
        ListView found = search.findViewById(R.id.lv_order);
        waitUntil("found", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // Exactly one result is expected, and it is order 1.
        assertEquals("1", ((JSONObject) found.getAdapter().getItem(0)).optString("id"));
    }
}
