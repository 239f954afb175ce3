/*
 * Drives the chat's card flows from end to end. The more panel's order and goods pop-ups send
 * cards, and tapping a card's row opens the order or goods detail. A question card sent by a
 * customer-side client lists its questions but opens nothing. The goods screen's service button
 * opens the chat with a goods card, and the customer side answers it with common questions. Each
 * test opens the chat, from Main or from the goods screen, and calls connect() before acting so
 * the socket is open. Results are read through shownTexts and lastRow, and the chat controller
 * lives in the inherited chat field, so closeChat tears it down.
 */
package com.obraria.brickcoltd.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.activity.SerChatActivity;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order and goods cards; the goods screen's card (once per goods) and an FAQ pick. */
public class ChatCardsTest extends ChatAppTest {

    @Test
    public void orderAndGoodsCardsFromThePopUpsAreSentAndOpenTheirScreens() {
        SerChatActivity chat = openChatFromMain();
        connect();
        // The more panel is opened first; the order and goods entries below are tapped on it
        // without reopening it.
        chat.findViewById(R.id.ll_more).performClick();

        chat.findViewById(R.id.ll_order).performClick();
        // Orders load asynchronously, so the test waits for at least one drawn row before tapping
        // the first one.
        waitUntil("orders listed", () -> ((ViewGroup) chat.findViewById(R.id.order_lv_data)).getChildCount() > 0);
        ViewGroup orders = chat.findViewById(R.id.order_lv_data);
        orders.getChildAt(0).findViewById(R.id.ll_all).performClick();
        // Picking an order hides the order pop-up straight away, before the card reaches the list.
        assertEquals(View.GONE, chat.findViewById(R.id.ll_order_pop).getVisibility());
        // The card shows asynchronously, so the wait is on the order number's text; the goods name
        // is then checked on the same card.
        waitUntil("order card shown", () -> shownTexts(chat).contains("B20240501000001"));
        assertTrue(shownTexts(chat).contains("City bus"));
        // The card is the newest row, so lastRow finds it; its tap starts OrderDetailActivity with
        // the order's id in the oid extra.
        lastRow(chat).findViewById(R.id.ll_right_order).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("oid"));

        chat.findViewById(R.id.ll_goods).performClick();
        waitUntil("goods listed", () -> ((ViewGroup) chat.findViewById(R.id.goods_lv_data)).getChildCount() > 0);
        ViewGroup goods = chat.findViewById(R.id.goods_lv_data);
        goods.getChildAt(0).findViewById(R.id.ll_all).performClick();
        // The wait is on the right-side goods view of the last row being shown, which is exactly
        // what the following tap needs.
        waitUntil("goods card shown", () -> lastRow(chat).findViewById(R.id.ll_right_goods).isShown());
        lastRow(chat).findViewById(R.id.ll_right_goods).performClick();
        detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The goods card opens GoodsDetailActivity with the goods id in the id extra, not in oid
        // as for orders.
        assertEquals("101", detail.getStringExtra("id"));
    }

    @Test
    public void questionCardWithoutGoodsShowsItsQuestions() throws Exception {
        SerChatActivity chat = openChatFromMain();
        connect();
        WebSocketClient customer = customer("201", "1", new LinkedBlockingQueue<>());
        // A type 9 frame from customer 201 to user 1 has an empty news_info; its questions go in
        // news_info_add as a common_question list with no goods_info.
        JSONObject card = new JSONObject(frame("201", "1", 9, ""));
        card.put("news_info_add", "{\"common_question\":[{\"id\":\"1\",\"title\":\"When will my order ship?\"}]}");
        customer.send(card.toString());
        waitUntil("questions shown", () -> shownTexts(chat).contains("When will my order ship?"));
        // Clears earlier started activities so that the null check below sees only what the tap on
        // this card starts.
        shadowOf(chat).clearNextStartedActivities();
        // The goods area of a card without goods is tapped; assertNull shows that the tap starts
        // no screen.
        lastRow(chat).findViewById(R.id.ll_left_goods_info).performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void goodsScreenSendsItsCardOnceAndAnFaqPickIsAnswered() throws Exception {
        // The stored goods 101 gets a price before its screen loads, so the card can show it as
        // ¥7.35.
        server.store.find("goods", "id", "101").addProperty("price", "7.35");
        MainActivity main = startMain();
        // getDef starts the goods detail from Main; that started intent is then built into a
        // running screen.
        GoodsDetailActivity.getDef(main, "101");
        ActivityController<GoodsDetailActivity> goods =
                Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Waits for both the service button and the loaded name, so the tap sends a card that
        // already holds the goods.
        waitUntil("goods shown", () -> goods.get().findViewById(com.obraria.brickcoltd.R.id.ll_service).isShown()
                && ((android.widget.TextView) goods.get().findViewById(com.obraria.brickcoltd.R.id.tv_name)).getText().length() > 0);
        goods.get().findViewById(com.obraria.brickcoltd.R.id.ll_service).performClick();
        Intent intent = shadowOf(goods.get()).getNextStartedActivity();
        // The chat intent carries the goods card as JSON in news_info_add, with the goods id under
        // goods_info.
        assertEquals("101", new JSONObject(intent.getStringExtra("news_info_add")).getJSONObject("goods_info").getString("id"));

        // Kept in the inherited chat field so closeChat destroys it after the test.
        chat = Robolectric.buildActivity(SerChatActivity.class, intent).setup();
        SerChatActivity activity = chat.get();
        connect();
        // the card goes out once the socket is open; the customer answers with the common questions
        waitUntil("questions shown", () -> shownTexts(activity).contains("When will my order ship?"));
        assertTrue(shownTexts(activity).contains("Red brick 2x4"));
        assertTrue(shownTexts(activity).contains("¥7.35"));
        // The last row's lv_left_info holds the question rows; tapping the first one asks that
        // question.
        ViewGroup questions = lastRow(activity).findViewById(R.id.lv_left_info);
        questions.getChildAt(0).performClick();
        waitUntil("answer shown", () -> shownTexts(activity).contains("Orders ship within 48 hours of payment."));
        List<String> texts = shownTexts(activity);
        // Once the answer shows, the question's text is the fourth from the end of the shown
        // texts, which fixes its place before the answer.
        assertEquals("When will my order ship?", texts.get(texts.size() - 4));

        // A second tap on the same goods screen starts the chat without news_info_add, so the card
        // goes out only the first time.
        goods.get().findViewById(com.obraria.brickcoltd.R.id.ll_service).performClick();
        assertFalse(shadowOf(goods.get()).getNextStartedActivity().hasExtra("news_info_add"));
        goods.pause().stop().destroy();
    }
}
