package com.obraria.brickcoltd.goods;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * The goods part's tests start from the app's start: the splash leads to the main screen, whose
 * tabs and entries open the part's screens with the intents the app builds.
 */
abstract class GoodsAppTest extends AppTest {

    /** Writes the remark in an order page's remark pop-up and waits until the page says it is saved. */
    protected static void editRemark(Activity detail, String remark) {
        click(detail, R.id.tv_edit_des);
        PopupWindow input = popup();
        ((EditText) input.getContentView().findViewById(R.id.et_des)).setText(remark);
        input.getContentView().findViewById(R.id.tv_sure).performClick();
        waitForToast(detail.getString(R.string.edit_remarks_success));
    }

    /** A finger tap (touch down, then up) on the view, for views that listen to touches as well as clicks. */
    protected static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    /** My orders, opened as the signed-in user 1 from the mine tab's "all orders" entry. */
    protected static OrderListActivity openOrders() {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.ll_mine);
        waitUntil("mine tab", () -> main.findViewById(R.id.ll_order_all) != null);
        click(main, R.id.ll_order_all);
        OrderListActivity orders = open(main, OrderListActivity.class);
        waitUntil("orders", () -> ((ListView) orders.findViewById(R.id.lv_order)).getAdapter() != null);
        return orders;
    }

    /** The ids of the orders on the server now. */
    protected Set<String> orderIds() {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : server.store.list("orders")) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    /** The order placed since the ids were taken, once the server has it. */
    protected JsonObject newOrder(Set<String> before) {
        final JsonObject[] found = new JsonObject[1];
        waitUntil("new order", () -> {
            for (JsonElement e : server.store.list("orders")) {
                if (!before.contains(e.getAsJsonObject().get("id").getAsString())) {
                    found[0] = e.getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
