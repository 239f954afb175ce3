/*
 * Drives the paid lottery screens end to end under Robolectric against the test server, with user
 * 1 signed in by the base class before each test. Each step taps a view, waits with waitUntil
 * until the server's reply shows on screen, then builds the next activity by hand from the intent
 * the screen started, since Robolectric only records started intents. What each tap wrote is
 * checked by reading the server's stored lists. The tests rely on the seeded data: three lottery
 * orders, two lotteries, and a prize bag for the ended one. openLottery is the shared entry to a
 * lottery's detail.
 */
package com.obraria.brickcoltd.circle;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.PayResultDrawActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewDrawActivity;
import com.obraria.brickcoltd.mvp.ui.draw.DrawBuyActivity;
import com.obraria.brickcoltd.mvp.ui.draw.DrawDetailActivity;
import com.obraria.brickcoltd.mvp.ui.draw.DrawListActivity;
import com.obraria.brickcoltd.mvp.ui.draw.DrawOrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.draw.DrawRecordActivity;
import com.obraria.brickcoltd.mvp.ui.draw.MyDrawedListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paid lotteries — orders, the wheel, buying draws, the prize bag and winners. */
public class DrawTest extends CircleTestBase {

    /**
     * Opens a lottery's detail the way the grid's tap does, with the lottery id under the "id"
     * extra. It returns only once the description list has a row, so the caller's taps act on a
     * loaded screen.
     */
    private DrawDetailActivity openLottery(String id) {
        Intent intent = new Intent(app(), DrawDetailActivity.class);
        intent.putExtra("id", id);
        DrawDetailActivity detail = Robolectric.buildActivity(DrawDetailActivity.class, intent).setup().get();
        waitUntil("lottery and prizes", () -> ((ListView) detail.findViewById(R.id.lv_des)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void myLotteryOrdersReceiptAndRemarks() {
        // the screen as the Mine tab's "winning events" entry opens it
        MyDrawedListActivity orders = Robolectric.buildActivity(MyDrawedListActivity.class,
                new Intent(app(), MyDrawedListActivity.class)).setup().get();
        ListView list = orders.findViewById(R.id.lv_order);
        // The unfiltered list holds three orders and the receive filter leaves one; waiting on
        // each count makes sure that filter's reply is in before a row is tapped.
        waitUntil("all orders", () -> list.getChildCount() == 3);
        orders.findViewById(R.id.ll_receive).performClick();
        waitUntil("orders to receive", () -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.ll_all).performClick();
        // The row's tap only records an intent, so the order detail is built from that intent
        // here.
        DrawOrderDetailActivity detail = Robolectric.buildActivity(DrawOrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        waitUntil("order", () -> text(detail, R.id.tv_order_num).equals("CCL100001"));
        assertEquals("Shipped", text(detail, R.id.tv_state_name));
        assertEquals("SF1234567890", text(detail, R.id.tv_wu_liu_num));
        detail.findViewById(R.id.tv_make_sure).performClick();
        // Confirming receipt goes through a popup whose right button agrees; the server then
        // stores state 3 for order 1, which the screen names "Completed".
        popup().getContentView().findViewById(R.id.tv_right).performClick();
        waitUntil("received", () -> text(detail, R.id.tv_state_name).equals("Completed"));
        assertEquals(3, stored("ccl_orders", "id", "1").get("state").getAsInt());

        // an order not yet shipped takes remarks
        Intent intent = new Intent(app(), DrawOrderDetailActivity.class);
        // An order is opened by its id under the "orderId" extra, not the "id" extra the lottery
        // detail takes.
        intent.putExtra("orderId", "3");
        DrawOrderDetailActivity waiting = Robolectric.buildActivity(DrawOrderDetailActivity.class, intent).setup().get();
        waitUntil("order", () -> text(waiting, R.id.tv_order_num).equals("CCL100003"));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_edit_des).getVisibility());
        waiting.findViewById(R.id.tv_edit_des).performClick();
        // popup() gives the popup shown last, here the remarks input opened by tv_edit_des.
        View input = popup().getContentView();
        ((EditText) input.findViewById(R.id.et_des)).setText("Ring twice");
        input.findViewById(R.id.tv_sure).performClick();
        waitUntil("remarks shown", () -> text(waiting, R.id.tv_des).equals("Ring twice"));
        assertEquals("Ring twice", stored("ccl_orders", "id", "3").get("remarks_user").getAsString());
        // editing again starts from the saved remarks
        waiting.findViewById(R.id.tv_edit_des).performClick();
        assertEquals("Ring twice", ((EditText) popup().getContentView().findViewById(R.id.et_des)).getText().toString());
    }

    @Test
    public void wheelDrawsAPrizeAndBuyingDrawsStaysUnpaid() {
        // the lottery grid (DrawListActivity.getDef) leads to a lottery's detail
        DrawListActivity lotteries = Robolectric.buildActivity(DrawListActivity.class,
                new Intent(app(), DrawListActivity.class)).setup().get();
        RecyclerView grid = lotteries.findViewById(R.id.recylerview);
        waitUntil("lotteries", () -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.ll_all).performClick();
        Intent open = shadowOf(lotteries).getNextStartedActivity();
        assertEquals(DrawDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));

        // Lottery 1 is the same one the grid's first row asked for, so the detail reached by
        // tapping is rebuilt directly.
        DrawDetailActivity detail = openLottery("1");
        // The buy-size label must show the draws left before the wheel is started.
        waitUntil("draws left", () -> text(detail, R.id.tv_buy_size).contains("2"));
        detail.findViewById(R.id.tv_prize).performClick();
        // the wheel turns for a few seconds, then shows the prize
        waitUntil("prize shown", () -> {
            // The wheel's turning and its prize panel wait on delayed main-looper tasks, so each
            // poll moves the looper's clock a second ahead; without that the panel would not
            // appear however long the test waited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return detail.findViewById(R.id.ll_prize).getVisibility() == View.VISIBLE;
        });
        // The draw adds the fourth win row (index 3); its prize_id picks the stored prize whose
        // name the panel must show, and the user's lottery_count reads 1 afterwards.
        JsonObject win = list("ccl_wins").get(3).getAsJsonObject();
        JsonObject prize = stored("ccl_prizes", "id", win.get("prize_id").getAsString());
        assertEquals(prize.get("name").getAsString(), text(detail, R.id.tv_prize_content));
        assertEquals(1, list("ccl_counts").get(0).getAsJsonObject().get("lottery_count").getAsInt());

        // buying three draws opens the pay page of an unpaid order
        detail.findViewById(R.id.tv_buy_size).performClick();
        waitUntil("buy panel", () -> detail.findViewById(R.id.ll_buy).getVisibility() == View.VISIBLE);
        // each count asks the server for its price; one at a time, so the replies come in order
        waitUntil("price of one", () -> text(detail, R.id.tv_price).equals("¥2"));
        View count = detail.findViewById(R.id.num_select);
        count.findViewById(R.id.ll_add).performClick();
        waitUntil("price of two", () -> text(detail, R.id.tv_price).equals("¥4"));
        count.findViewById(R.id.ll_add).performClick();
        waitUntil("price of three", () -> text(detail, R.id.tv_price).equals("¥6"));
        // After this choice the pay URL carries pay_type=2, together with order_id=1 for the new
        // buy order and id=1 for the lottery.
        detail.findViewById(R.id.ll_alipay).performClick();
        detail.findViewById(R.id.tv_buy_now).performClick();
        waitUntil("pay order", () -> list("ccl_buy_orders").size() == 1);
        // The buy order stores the count of three picked on the panel.
        assertEquals(3, stored("ccl_buy_orders", "id", "1").get("count").getAsInt());
        WebViewDrawActivity pay = open(detail, WebViewDrawActivity.class);
        WebView web = pay.findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "h5/pay/ccl?order_id=1&id=1&pay_type=2", shadowOf(web).getLastLoadedUrl());
        // the wallet link finds no wallet app on this device
        shadowOf(app()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067&orderId=1");
        assertEquals(pay.getString(R.string.pay_app_not_installed), toast());
        // back in the app: the result screen leads to the lottery, the order still unpaid
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "h5/pay/result?order_id=1");
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultDrawActivity.class.getName(), result.getComponent().getClassName());
        PayResultDrawActivity paid = Robolectric.buildActivity(PayResultDrawActivity.class, result).setup().get();
        paid.findViewById(R.id.tv_order).performClick();
        Intent back = shadowOf(paid).getNextStartedActivity();
        assertEquals(DrawDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1", back.getStringExtra("id"));
        // No payment happened: is_pay stays 0 and lottery_count stays 1, so a buy order adds no
        // draws until it is paid.
        assertEquals(0, stored("ccl_buy_orders", "id", "1").get("is_pay").getAsInt());
        assertEquals(1, list("ccl_counts").get(0).getAsJsonObject().get("lottery_count").getAsInt());
    }

    @Test
    public void endedLotteryShowsWinnersAndItsPrizeBagIsClaimedAfterSettingAnAddress() {
        DrawDetailActivity ended = openLottery("2");
        // For the ended lottery 2, the records entry iv_right appears once the detail has loaded,
        // and the wheel refuses with the lottery_has_ended toast.
        waitUntil("records entry", () -> ended.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE);
        ended.findViewById(R.id.tv_prize).performClick();
        assertEquals(ended.getString(R.string.lottery_has_ended), toast());
        ended.findViewById(R.id.iv_right).performClick();
        DrawRecordActivity record = Robolectric.buildActivity(DrawRecordActivity.class,
                shadowOf(ended).getNextStartedActivity()).setup().get();
        // The ended lottery lists two winners, one of them shown as "Plate maker".
        waitUntil("winners", () -> ((ListView) record.findViewById(R.id.lv_data)).getChildCount() == 2);
        assertTrue(!texts(record.findViewById(R.id.lv_data), "Plate maker").isEmpty());

        // the prize bag has no delivery address yet; one is picked from the address book
        addAddress("7", "2 Plate Street");
        // Address 7 is put in the server's address book first, so the id the pick hands back
        // exists there.
        ended.findViewById(R.id.ll_backage).performClick();
        Intent bagIntent = shadowOf(ended).getNextStartedActivity();
        DrawBuyActivity bag = Robolectric.buildActivity(DrawBuyActivity.class, bagIntent).setup().get();
        // The bag lists one prize and, having no address yet, shows ll_no_address.
        waitUntil("prize bag", () -> ((android.view.ViewGroup) bag.findViewById(R.id.ll_goods)).getChildCount() == 1);
        assertEquals(View.VISIBLE, bag.findViewById(R.id.ll_no_address).getVisibility());
        bag.findViewById(R.id.ll_no_address).performClick();
        Intent pick = shadowOf(bag).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().putExtra("id", "7").putExtra("name", "Brick fan").putExtra("phone", "13800138000")
                .putExtra("address", "Shanghai Pudong ").putExtra("address_detail", "2 Plate Street").putExtra("id_num", "");
        // The pick is answered as the address book would, with result code 1000 and the address's
        // fields as extras; the bag then saves a ccl_addresses row linking user 1, lottery 2 and
        // address 7.
        shadowOf(bag).receiveResult(pick, 1000, picked);
        waitUntil("address set", () -> has("ccl_addresses", "user_id", "1", "ccl_id", "2", "ccl_address_id", "7"));
        waitUntil("address shown", () -> bag.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE);
        // settle() lets the replies still on their way arrive, so commit acts on the bag's final
        // state.
        settle();

        bag.findViewById(R.id.tv_commit).performClick();
        // The claim adds a fourth ccl_orders row whose address joins "Shanghai Pudong " and "2
        // Plate Street", holding the bag's "Snow tile".
        waitUntil("claimed", () -> list("ccl_orders").size() == 4);
        JsonObject order = list("ccl_orders").get(3).getAsJsonObject();
        assertEquals("Shanghai Pudong 2 Plate Street", order.get("address").getAsString());
        assertEquals("Snow tile", order.getAsJsonArray("prize_list").get(0).getAsJsonObject().get("ccl_name").getAsString());
    }
}
