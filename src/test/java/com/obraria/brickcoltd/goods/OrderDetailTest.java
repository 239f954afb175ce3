package com.obraria.brickcoltd.goods;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;
import com.obraria.brickcoltd.mvp.ui.order.WuLiuActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 7 (in part): an order's page, opened from its row in my orders. */
public class OrderDetailTest extends GoodsAppTest {

    private OrderDetailActivity openOrder(String oid) {
        OrderListActivity orders = openOrders();
        ListView list = orders.findViewById(R.id.lv_order);
        waitUntil("orders laid out", () -> !list.isLayoutRequested() && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (oid.equals(((JSONObject) list.getAdapter().getItem(i)).optString("id"))) {
                list.getChildAt(i).findViewById(R.id.ll_all).performClick();
            }
        }
        OrderDetailActivity detail = open(orders, OrderDetailActivity.class);
        waitUntil("order read", () -> text(detail, R.id.tv_order_num).contains("B2024"));
        return detail;
    }

    @Test
    public void remarkIsSavedAndShown() {
        OrderDetailActivity detail = openOrder("3");
        click(detail, R.id.tv_edit_des);
        PopupWindow input = popup();
        ((EditText) input.getContentView().findViewById(R.id.et_des)).setText("Leave it at the door");
        input.getContentView().findViewById(R.id.tv_sure).performClick();
        waitForToast(detail.getString(R.string.edit_remarks_success));
        assertEquals("Leave it at the door", server.store.find("orders", "id", "3").get("remarks_user").getAsString());
        assertEquals("Leave it at the door", text(detail, R.id.tv_des));
    }

    @Test
    public void shippedOrderShowsItsTracking() {
        OrderDetailActivity detail = openOrder("1");
        click(detail, R.id.ll_wu_liu);
        WuLiuActivity tracking = open(detail, WuLiuActivity.class);
        ListView steps = tracking.findViewById(R.id.lv_list);
        waitUntil("tracking steps", () -> steps.getAdapter() != null && steps.getAdapter().getCount() == 3);
        assertEquals("The parcel is out for delivery in Pudong", ((JSONObject) steps.getAdapter().getItem(0)).optString("context"));
    }
}
