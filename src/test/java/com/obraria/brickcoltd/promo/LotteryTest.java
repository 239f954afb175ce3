/*
 * Tests the paid-lottery goods list and the card draw of a lottery order. The list opens from the
 * home screen's draw button. It is searched with the enter key and with the keyboard's search
 * action, and its delete icon clears the search. The draw screen opens from a paid order's detail
 * and is checked against the ccl_draws row the server stores for that order. An unpaid order gets
 * neither cards nor a stored row.
 */
package com.obraria.brickcoltd.promo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.chou.ChouListActivity;
import com.obraria.brickcoltd.mvp.ui.chou.ChouOrderDetaailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paid-lottery goods (search) and the flip-card draw of a paid lottery order. */
public class LotteryTest extends PromoTestBase {

    @Test
    public void lotteryGoodsSearchOpensGoodsAsLottery() {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.iv_ccl_draw);
        ChouListActivity list = open(main, ChouListActivity.class);
        // Two lottery goods are listed before any search.
        waitUntil("lottery goods", () -> rows(list, R.id.lv_goods) == 2);
        EditText search = list.findViewById(R.id.et_search);
        search.setText("robot");
        // The keyboard's enter key runs the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("search result", () -> rows(list, R.id.lv_goods) == 1);
        // "robot" matches one goods item, which opens as goods 111 with isCcl set.
        assertEquals("Robot arm kit", text(row(list, R.id.lv_goods, 0), R.id.tv_name));
        row(list, R.id.lv_goods, 0).findViewById(R.id.ll_all).performClick();
        Intent goods = nextIntent(list, GoodsDetailActivity.class);
        assertEquals("111", goods.getStringExtra("id"));
        assertTrue(goods.getBooleanExtra("isCcl", false));
        click(list, R.id.iv_delete);
        // Clearing restores both goods, so the second search starts from the full list.
        waitUntil("search cleared", () -> rows(list, R.id.lv_goods) == 2);
        // The soft keyboard's search key runs it too.
        search.setText("robot");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("search result", () -> rows(list, R.id.lv_goods) == 1);
    }

    @Test
    public void flipCardsOfPaidLotteryOrder() {
        signIn();
        startMain();
        OrderDetailActivity order = open(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("oid", "9101"));
        // the lottery row shows from the start; its button works once the order is shown
        waitUntil("lottery order", () -> order.findViewById(R.id.tv_ccl_share).hasOnClickListeners()
                && order.findViewById(R.id.fl_ccl).getVisibility() == View.VISIBLE);
        // The click waits until the listener is attached; a click made earlier would do nothing.
        click(order, R.id.tv_ccl_share);
        ChouOrderDetaailActivity draw = open(order, ChouOrderDetaailActivity.class);
        waitUntil("cards", () -> ((LinearLayout) draw.findViewById(R.id.ll_card)).getChildCount() > 0);
        assertEquals("Dragon kit", text(draw, R.id.tv_name));
        JsonObject stored = stored("ccl_draws", "order_id", "9101");
        // Once the screen loads, the stored draw for order 9101 has is_flip set to 1.
        assertEquals(1, stored.get("is_flip").getAsInt());
        // Every card shows a member of the set with how many were drawn; five draws in all.
        List<String> names = new ArrayList<>();
        int drawn = 0;
        LinearLayout cards = draw.findViewById(R.id.ll_card);
        for (int i = 0; i < cards.getChildCount(); i++) {
            LinearLayout cardRow = cards.getChildAt(i).findViewById(R.id.ll_all_bg);
            for (int j = 0; j < cardRow.getChildCount(); j++) {
                names.add(((TextView) cardRow.getChildAt(j).findViewById(R.id.tv_content)).getText().toString());
                // substring(2) drops the first two characters of each tv_bottom text, and the rest
                // must parse as that card's count. The counts over all cards must add up to 5.
                drawn += Integer.parseInt(((TextView) cardRow.getChildAt(j).findViewById(R.id.tv_bottom)).getText().toString().substring(2));
            }
        }
        assertEquals(5, drawn);
        // There is one card for each entry of the stored card_list.
        assertEquals(stored.getAsJsonArray("card_list").size(), names.size());
        // The first name is also passed as the failure message, so a mismatch shows what was
        // drawn.
        assertTrue(names.get(0), names.get(0).matches("Red knight|Blue wizard|Green dragon|Gold king"));
        // the cards' picture comes from the server, not the default drawable shown until it does
        ImageView picture = ((LinearLayout) cards.getChildAt(0).findViewById(R.id.ll_all_bg)).getChildAt(0).findViewById(R.id.iv_bg);
        // Robolectric's getCreatedFromResId() returns -1 for a drawable that was not made from a
        // resource, which tells the loaded picture apart from the default one.
        waitUntil("card picture", () -> picture.getDrawable() instanceof BitmapDrawable
                && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void unpaidLotteryOrderHasNoCardsToFlip() {
        signIn();
        startMain();
        ChouOrderDetaailActivity draw = open(ChouOrderDetaailActivity.class,
                new Intent(app(), ChouOrderDetaailActivity.class).putExtra("oid", "9102"));
        // Order 9102 is unpaid, so no cards are built and no ccl_draws row is created.
        waitForToast("the order is not paid: no cards to flip");
        assertEquals(0, ((LinearLayout) draw.findViewById(R.id.ll_card)).getChildCount());
        assertEquals(0, server.store.list("ccl_draws").size());
    }
}
