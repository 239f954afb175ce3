/*
 * Tests the chat's long-press menu and its customer switch against the test server's chat store
 * and socket. Own messages can be copied to the clipboard and recalled; a recall adds a notice to
 * the list and sets the stored message's msg_type to 7. Switching to exclusive customer 202 is
 * checked through the toggle's icon, the history shown, the chat_users row and what reaches 202's
 * queue; switching back must reload the normal history with each message once. Every direct read
 * or write of server.store happens inside synchronized(server.store).
 */
package com.obraria.brickcoltd.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.activity.SerChatActivity;
import com.soltazo.service_sdk.chat.NsApplication;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recall and copy from a message's long-press menu; switching customer and back. */
public class ChatActionsTest extends ChatAppTest {

    @Test
    public void ownMessageCanBeCopiedAndRecalled() {
        SerChatActivity chat = openChatFromMain();
        connect();
        send(chat, "Sorry, wrong chat");
        waitUntil("message shown", () -> shownTexts(chat).contains("Sorry, wrong chat"));
        // Own messages are drawn in ll_right_text and the customer's in ll_left_text, so the
        // bubble chosen decides which menu appears.
        View bubble = lastRow(chat).findViewById(R.id.ll_right_text);

        PopupWindow menu = longPress(bubble);
        menu.getContentView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Sorry, wrong chat", clipboard.getText().toString());
        assertEquals(chat.getString(R.string.ser_msg_copy_success), toast());

        // A new long press is needed because choosing Copy closed the first menu.
        menu = longPress(bubble);
        menu.getContentView().findViewById(R.id.tv_back).performClick();
        // The recall notice is the ser_back_msg string formatted with the name "Brick fan".
        String recalled = chat.getString(R.string.ser_back_msg, "Brick fan");
        waitUntil("recall shown", () -> shownTexts(chat).contains(recalled));
        assertRecalled();
    }

    @Test
    public void customerMessageOffersCopyButNoRecall() {
        SerChatActivity chat = openChatFromMain();
        waitUntil("history shown", () -> shownTexts(chat).contains("Thank you! Anything else I can help with?"));
        PopupWindow menu = longPress(lastRow(chat).findViewById(R.id.ll_left_text));
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.tv_copy).getVisibility());
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.tv_back).getVisibility());
    }

    @Test
    public void switchingToTheExclusiveCustomerRoutesMessagesToThemAndBackShowsTheHistoryOnce() throws Exception {
        SerChatActivity chat = openChatFromMain();
        connect();
        ImageView change = chat.findViewById(R.id.iv_top_order_change);
        // The VIP icon shows the normal customer is active; after a tap it changes to the
        // normal-service icon.
        assertEquals(R.mipmap.ser_ic_change_vip_service, shadowOf(change.getDrawable()).getCreatedFromResId());
        BlockingQueue<JSONObject> atExclusive = new LinkedBlockingQueue<>();
        // Messages delivered to customer 202 for user 1 are collected in atExclusive.
        customer("202", "1", atExclusive);
        String greeting = "Hi, I am Ben, your exclusive service.";
        // An earlier message from 202 to user 1, already read and a minute old, is stored so that
        // the switch has history to show.
        synchronized (server.store) {
            JsonObject earlier = new JsonObject();
            earlier.addProperty("id", server.store.nextId("chat_messages"));
            earlier.addProperty("user_type", 2);
            earlier.addProperty("user_id", "202");
            earlier.addProperty("to_user_id", "1");
            earlier.addProperty("chat_user_id", "1");
            earlier.addProperty("customer_id", "202");
            earlier.addProperty("msg_type", 1);
            earlier.addProperty("msg_content", greeting);
            earlier.addProperty("msg_content_add", "");
            earlier.addProperty("created_at", System.currentTimeMillis() - 60000);
            earlier.addProperty("is_read", 1);
            server.store.list("chat_messages").add(earlier);
        }

        change.performClick();
        waitUntil("switched", () -> shadowOf(change.getDrawable()).getCreatedFromResId() == R.mipmap.ser_ic_change_normal_service);
        waitUntil("their history shown", () -> shownTexts(chat).contains(greeting));
        synchronized (server.store) {
            // The server records the switch by setting customer_id 202 on user 1's chat_users row.
            assertEquals(202, server.store.find("chat_users", "user_id", "1").get("customer_id").getAsInt());
        }
        send(chat, "Hello Ben");
        JSONObject received = next(atExclusive);
        assertEquals("Hello Ben", received.getString("news_info"));
        assertEquals("202", received.getString("to_user_id"));
        waitUntil("own message shown", () -> shownTexts(chat).contains("Hello Ben"));

        // back to the normal customer: their conversation afresh, each message once
        int shown = rows(chat, R.id.lv_data);
        change.performClick();
        waitUntil("switched back", () -> shadowOf(change.getDrawable()).getCreatedFromResId() == R.mipmap.ser_ic_change_vip_service);
        waitUntil("history reloaded", () -> rows(chat, R.id.lv_data) != shown);
        List<String> texts = shownTexts(chat);
        // The normal customer's last message must appear exactly once, so the reload replaces rows
        // instead of adding to them, and 202's conversation must be gone.
        assertEquals(1, Collections.frequency(texts, "Thank you! Anything else I can help with?"));
        assertFalse(texts.contains("Hello Ben"));
    }

    @Test
    public void switchingCustomerLeavesNoSecondSocketOpen() {
        SerChatActivity chat = openChatFromMain();
        connect();
        // The socket client held before the switch, compared with the one held after.
        WebSocketClient first = NsApplication.getInstance().getWebSocketService().client;
        ImageView change = chat.findViewById(R.id.iv_top_order_change);
        change.performClick();
        waitUntil("switched", () -> shadowOf(change.getDrawable()).getCreatedFromResId() == R.mipmap.ser_ic_change_normal_service);
        // the chat starts its socket service again for the new customer
        connect();
        // Passes if the same client is reused, or if the first one has been closed.
        assertTrue("the first socket is left open", NsApplication.getInstance().getWebSocketService().client == first || !first.isOpen());
    }

    private void assertRecalled() {
        synchronized (server.store) {
            // Recall is shown in the store by msg_type 7 on the original message.
            assertEquals(7, server.store.find("chat_messages", "msg_content", "Sorry, wrong chat").get("msg_type").getAsInt());
        }
    }

    private PopupWindow longPress(View bubble) {
        // The popup the long press shows is returned, so each caller reads the menu as it is after
        // that press.
        bubble.performLongClick();
        return popup();
    }
}
