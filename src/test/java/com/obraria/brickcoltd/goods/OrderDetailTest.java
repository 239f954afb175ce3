/*
 * Tests an order's page, which is reached through my orders (openOrders) and the row of the wanted
 * order id. The tests edit the remark, open tracking, and walk the shipped-order address change
 * screen, whose pop-ups are each awaited with popupShown before their buttons are tapped. The
 * address book is stood in for by a result intent given to receiveResult. The outcomes are checked
 * in the server's stored orders and address changes, in the views, and in the intent that opens
 * the fee page.
 */
package com.obraria.brickcoltd.goods;

import android.content.Intent;
import android.widget.ListView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewAddressActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDeliveryEditAddressActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;
import com.obraria.brickcoltd.mvp.ui.order.WuLiuActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's page, opened from its row in my orders. */
public class OrderDetailTest extends GoodsAppTest {

    private OrderDetailActivity openOrder(String oid) {
        OrderListActivity orders = openOrders();
        ListView list = orders.findViewById(R.id.lv_order);
        // The rows are read by child index, so the list must be laid out with at least one child
        // first.
        waitUntil("orders laid out", () -> !list.isLayoutRequested() && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i is matched with adapter item i, which holds while the list shows from its
            // top; the adapter's items are JSONObjects carrying the order id.
            if (oid.equals(((JSONObject) list.getAdapter().getItem(i)).optString("id"))) {
                list.getChildAt(i).findViewById(R.id.ll_all).performClick();
            }
        }
        OrderDetailActivity detail = open(orders, OrderDetailActivity.class);
        // The order number shown as containing B2024 is taken as the sign that the order's details
        // have loaded.
        waitUntil("order read", () -> text(detail, R.id.tv_order_num).contains("B2024"));
        return detail;
    }

    @Test
    public void remarkIsSavedAndShown() {
        OrderDetailActivity detail = openOrder("3");
        editRemark(detail, "Leave it at the door");
        // The remark is stored as remarks_user on order 3 and is also shown on the page.
        assertEquals("Leave it at the door", server.store.find("orders", "id", "3").get("remarks_user").getAsString());
        assertEquals("Leave it at the door", text(detail, R.id.tv_des));
    }

    @Test
    public void shippedOrderShowsItsTracking() {
        OrderDetailActivity detail = openOrder("1");
        click(detail, R.id.ll_wu_liu);
        WuLiuActivity tracking = open(detail, WuLiuActivity.class);
        ListView steps = tracking.findViewById(R.id.lv_list);
        // Order 1's tracking has three steps, and the adapter holds each step as a JSONObject.
        waitUntil("tracking steps", () -> steps.getAdapter() != null && steps.getAdapter().getCount() == 3);
        assertEquals("The parcel is out for delivery in Pudong", ((JSONObject) steps.getAdapter().getItem(0)).optString("context"));
    }

    /** Opens the screen's row (reason or parcel), picks the list's first entry and confirms it. */
    private static void pickFirst(OrderDeliveryEditAddressActivity change, int row) {
        click(change, row);
        // The reason and parcel lists share the lv_reason id, so the same check serves both rows.
        waitUntil("list shown", () -> popupShown(R.id.lv_reason));
        ListView list = popup().getContentView().findViewById(R.id.lv_reason);
        // Row 0 is taken from the adapter's getView rather than from a laid-out child, so the
        // click works whether or not the pop-up's list has been laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_all).performClick();
        // The choice only takes effect once the pop-up's sure button is tapped.
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void shippedOrderAddressChangeReachesItsFeePage() {
        OrderDetailActivity detail = openOrder("1");
        click(detail, R.id.tv_address_edit);
        OrderDeliveryEditAddressActivity change = open(detail, OrderDeliveryEditAddressActivity.class);
        // the entry tip covers the screen until its "got it" is tapped
        waitUntil("entry tip", () -> popupShown(R.id.tv_right));
        popup().getContentView().findViewById(R.id.tv_right).performClick();
        pickFirst(change, R.id.ll_reason);
        pickFirst(change, R.id.ll_delivery);
        click(change, R.id.ll_no_address);
        Intent book = nextIntent(change, AddressManagerNewActivity.class);
        // The address book is stood in for by result code 1000 with the picked address, as in
        // checkout.
        shadowOf(change).receiveResult(book, 1000, new Intent().putExtra("id", "2").putExtra("name", "Kim Min")
                .putExtra("phone", "1012345678").putExtra("address", "Seoul ").putExtra("address_detail", "Teheran-ro 1"));

        // confirm, accept the reminder: the fee pop-up asks for the courier's fee
        click(change, R.id.tv_sure);
        // The first tap shows a reminder pop-up, and accepting it with tv_right leads on to the
        // fee pop-up.
        popup().getContentView().findViewById(R.id.tv_right).performClick();
        waitUntil("fee pop-up", () -> popupShown(R.id.tv_new_name));
        // The fee pop-up names the new contact.
        assertTrue(((android.widget.TextView) popup().getContentView().findViewById(R.id.tv_new_name)).getText().toString().contains("Kim Min"));
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
        Intent fee = nextIntent(change, WebViewAddressActivity.class);
        // Confirming the fee stores an address change for order 1 that is not yet paid.
        assertEquals(0, stored("order_address_changes", "order_id", "1").get("is_pay").getAsInt());
        // Order 1 keeps its state of 2.
        assertEquals(2, stored("orders", "id", "1").get("state").getAsInt());
        // The fee is paid on a web page whose URL must name order 1.
        assertTrue(fee.getStringExtra("url"), fee.getStringExtra("url").contains("h5/pay/address?oid=1"));
    }
}
