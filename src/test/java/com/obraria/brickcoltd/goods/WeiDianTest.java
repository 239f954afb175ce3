/*
 * Covers the WeiDian order screens: the list with its status tabs, confirming receipt from a row,
 * the order search, and the detail page where a remark, an address and the order number are
 * handled. openList signs in and waits until all four stored orders are listed. openAwaitingOrder
 * builds on openList to reach the detail of the one order awaiting shipment. Results are checked
 * in the store's weidian_orders table as well as on screen.
 */
package com.obraria.brickcoltd.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderListSearchWeiDianActivity;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderListWeiDianSearchHistoryActivity;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderWeDianActivity;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderWeDianDetailActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My WeiDian orders, opened as the Mine grid's entry and the list's rows open them. */
public class WeiDianTest extends GoodsAppTest {

    /** The list as the Mine grid's WeiDian entry starts it (the grid builds the entry but does not show it). */
    private static OrderWeDianActivity openList() {
        signIn();
        // Started with an empty intent, the way the grid entry starts it.
        OrderWeDianActivity list = open(OrderWeDianActivity.class, new Intent());
        // Four rows means every stored WeiDian order is listed before any tab is chosen.
        waitUntil("all WeiDian orders", () -> rows(list, R.id.lv_order) == 4);
        return list;
    }

    private static String order(OrderWeDianActivity list, int position) {
        // Reads order_num from the adapter item at the position rather than from a visible child,
        // so it works whether or not that row is laid out.
        return ((JSONObject) ((ListView) list.findViewById(R.id.lv_order)).getAdapter().getItem(position)).optString("order_num");
    }

    @Test
    public void eachTabListsItsOrdersAShippedOneIsReceivedAndTheSearchFindsOne() {
        OrderWeDianActivity list = openList();
        // tabs and orders are paired by index: each tab must show exactly the one order at the
        // same index.
        int[] tabs = {R.id.ll_waite_pay, R.id.ll_waite_push, R.id.ll_order_complete, R.id.ll_receive};
        String[] orders = {"W20240504000003", "W20240502000001", "W20240420000004", "W20240503000002"};
        for (int i = 0; i < tabs.length; i++) {
            click(list, tabs[i]);
            String number = orders[i];
            // Copied into a local because the lambda needs an effectively final value.
            waitUntil("tab of " + number, () -> rows(list, R.id.lv_order) == 1 && number.equals(order(list, 0)));
        }

        // the shipped order is received from its row
        ListView rows = list.findViewById(R.id.lv_order);
        // After the loop the receive tab is showing, so item 0 is the shipped order with id 2.
        // getView without a recycled view builds a fresh row for it.
        click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_make_sure));
        popup().getContentView().findViewById(R.id.tv_right).performClick();
        // State 3 in the store marks order 2 as received.
        waitUntil("received", () -> server.store.find("weidian_orders", "id", "2").get("state").getAsInt() == 3);
        waitForToast(list.getString(R.string.make_sure_receive_success));

        click(list, R.id.ll_search);
        OrderListWeiDianSearchHistoryActivity history = open(list, OrderListWeiDianSearchHistoryActivity.class);
        ((EditText) history.findViewById(R.id.et_search)).setText("Pirate");
        click(history, R.id.tv_search);
        OrderListSearchWeiDianActivity search = open(history, OrderListSearchWeiDianActivity.class);
        waitUntil("found", () -> rows(search, R.id.lv_order) == 1);
        // The keyword "Pirate" matches order 2 only.
        assertEquals("2", ((JSONObject) ((ListView) search.findViewById(R.id.lv_order)).getAdapter().getItem(0)).optString("id"));
    }

    @Test
    public void rowOpensTheOrderToRemarkChangeAddressAndCopy() {
        OrderWeDianDetailActivity detail = openAwaitingOrder();
        assertEquals("Awaiting shipment", text(detail, R.id.tv_state_name));
        assertEquals("Blue brick 2x2", text(detail, R.id.tv_name));

        editRemark(detail, "Ring twice");
        // The remark is stored on order 1 as remarks_user.
        assertEquals("Ring twice", server.store.find("weidian_orders", "id", "1").get("remarks_user").getAsString());

        click(detail, R.id.tv_address_edit);
        Intent book = nextIntent(detail, AddressManagerNewActivity.class);
        // Fakes the address book answering with result code 1000 and an address id and name. The
        // stored order name must change to match.
        shadowOf(detail).receiveResult(book, 1000, new Intent().putExtra("id", "2").putExtra("name", "Kim Min"));
        waitUntil("address changed", () -> "Kim Min".equals(server.store.find("weidian_orders", "id", "1").get("name").getAsString()));

        click(detail, R.id.tv_order_copy);
        assertEquals("W20240502000001", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void anAddressPickedForTheOrderShowsOnItsPage() {
        OrderWeDianDetailActivity detail = openAwaitingOrder();

        click(detail, R.id.tv_address_edit);
        Intent book = nextIntent(detail, AddressManagerNewActivity.class);
        AddressManagerNewActivity manager = open(AddressManagerNewActivity.class, book);
        waitUntil("addresses listed", () -> rows(manager, R.id.lv_address) == 2);
        ListView addresses = manager.findViewById(R.id.lv_address);
        // Picks the second address. The manager's own result code and intent are then handed to
        // the detail screen, so this follows the real selection and not a made-up result.
        click(addresses.getAdapter().getView(1, null, addresses).findViewById(R.id.ll_all));
        shadowOf(detail).receiveResult(book, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        waitForToast(detail.getString(R.string.change_success));
        // After change_success, both the phone line and the address line start with the picked
        // address's data.
        assertTrue(text(detail, R.id.tv_phone).startsWith("Kim Min"));
        assertTrue(text(detail, R.id.tv_address).startsWith("首尔特别市江南区"));
    }

    /** The detail page of the one order awaiting shipment, opened from its row in the list. */
    private OrderWeDianDetailActivity openAwaitingOrder() {
        OrderWeDianActivity list = openList();
        // Switches to the awaiting-shipment tab and opens its only row. The detail counts as ready
        // once its order number shows.
        click(list, R.id.ll_waite_push);
        waitUntil("the order awaiting shipment", () -> rows(list, R.id.lv_order) == 1);
        ListView rows = list.findViewById(R.id.lv_order);
        click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_all));
        OrderWeDianDetailActivity detail = open(list, OrderWeDianDetailActivity.class);
        waitUntil("order shown", () -> "W20240502000001".equals(text(detail, R.id.tv_order_num)));
        return detail;
    }
}
