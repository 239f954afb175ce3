/*
 * Drives the order authenticity check and the order transfer screens along the same link-jump path
 * the app uses for banners and pushes. Each test hands CommonWebJumpUtil.commonJump a JSON object
 * that carries only pub_link_type, then expects a given activity to open next. The test checks the
 * screens, and it also edits and reads server.store for the order rows behind them.
 */
package com.obraria.brickcoltd.goods;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderChangeListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderTrueActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderTrueListActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order authenticity and order transfer, as the app's links (banners, pushes) open them. */
public class OrderExtrasTest extends GoodsAppTest {

    /**
     * Signs in before MainActivity starts, so the jump runs for a signed-in user. The JSON holds
     * only the link type, so any other field the jump reads is absent. The main screen is returned
     * because open() needs it as the parent.
     */
    private static MainActivity follow(String linkType) throws JSONException {
        signIn();
        MainActivity main = startMain();
        CommonWebJumpUtil.commonJump(main, new JSONObject().put("pub_link_type", linkType));
        return main;
    }

    @Test
    public void securityNumberFindsTheOrder() throws JSONException {
        // The test expects link type "13" to lead to OrderTrueActivity.
        MainActivity main = follow("13");
        OrderTrueActivity check = open(main, OrderTrueActivity.class);
        ((EditText) check.findViewById(R.id.et_num)).setText("S000");
        click(check, R.id.tv_search);
        waitForToast("No order has this security number");

        // Order 1 is changed under the store's lock because the store is shared with the server.
        // The flag set here is what makes the goods name checked below carry the signing tag.
        synchronized (server.store) {
            server.store.find("orders", "id", "1").addProperty("is_star_signing", 1);
        }
        ((EditText) check.findViewById(R.id.et_num)).setText("S20240501000001");
        click(check, R.id.tv_search);
        OrderTrueListActivity order = open(check, OrderTrueListActivity.class);
        waitUntil("order shown", () -> "Genuine order".equals(text(order, R.id.tv_state)));
        // a star-signing order's goods name carries the signing tag
        ViewGroup goods = order.findViewById(R.id.ll_goods);
        TextView name = goods.getChildAt(0).findViewById(R.id.tv_name);
        assertTrue(name.getText().toString().startsWith("签售活动"));
        // The count is checked on the stored row, so it shows that the server recorded the lookup
        // and not just that the screen displayed it.
        assertTrue(server.store.find("orders", "id", "1").get("select_count").getAsInt() > 0);
    }

    @Test
    public void transferRequestIsAccepted() throws JSONException {
        // The test expects link type "18" to open the transfer list.
        MainActivity main = follow("18");
        OrderChangeListActivity transfers = open(main, OrderChangeListActivity.class);
        ListView rows = transfers.findViewById(R.id.lv_order);
        // Waits for an adapter, a finished layout and exactly one child, because getChildAt(0)
        // below needs a laid-out row. Exactly one pending transfer is expected.
        waitUntil("transfer rows", () -> rows.getAdapter() != null && !rows.isLayoutRequested() && rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv_change_order).performClick();
        PopupWindow decide = popup();
        // the buttons wait out a short countdown before they take a tap
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // In this dialog tv_left is the button that accepts the transfer. The receipt dialogs
        // elsewhere confirm with tv_right instead.
        decide.getContentView().findViewById(R.id.tv_left).performClick();
        waitForToast("The order has been transferred");
        // Accepting moves order 3 to user 2 and sets the transfer row's status to 1.
        assertEquals("2", server.store.find("orders", "id", "3").get("user_id").getAsString());
        assertEquals(1, server.store.find("order_transfers", "id", "1").get("status").getAsInt());
    }
}
