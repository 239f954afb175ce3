/*
 * Checks the text path of the chat. send types into the input and presses the send key, and the
 * message reaches both a customer-side client and the server's store. The row appears only after
 * the server echoes the message. A reply from the customer client then shows, with the agent's
 * name as the text just before it. A blank text is refused with a toast and adds nothing to the
 * store.
 */
package com.obraria.brickcoltd.chat;


import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.activity.SerChatActivity;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A text shows once the server echoes it; the customer side's reply shows. */
public class ChatMessageTest extends ChatAppTest {

    @Test
    public void sentTextShowsOnEchoAndCustomerReplyShows() throws Exception {
        SerChatActivity chat = openChatFromMain();
        connect();
        BlockingQueue<JSONObject> atCustomer = new LinkedBlockingQueue<>();
        WebSocketClient customer = customer("201", "1", atCustomer);

        send(chat, "Is the castle set back in stock?");
        // nothing is drawn locally: the row comes with the server's echo
        assertFalse(shownTexts(chat).contains("Is the castle set back in stock?"));
        // next waits up to ten seconds for the frame forwarded to the customer client, and fails
        // if none comes.
        JSONObject received = next(atCustomer);
        assertEquals("Is the castle set back in stock?", received.getString("news_info"));
        waitUntil("own message shown", () -> shownTexts(chat).contains("Is the castle set back in stock?"));
        // news_info_id in the forwarded frame is the stored message's id, so the store row can be
        // found by it.
        String id = received.getString("news_info_id");
        synchronized (server.store) {
            assertEquals("Is the castle set back in stock?",
                    server.store.find("chat_messages", "id", id).get("msg_content").getAsString());
        }

        // A type 1 frame from customer 201 to user 1 is a plain text reply.
        customer.send(frame("201", "1", 1, "Yes, it came in today."));
        waitUntil("reply shown", () -> shownTexts(chat).contains("Yes, it came in today."));
        List<String> texts = shownTexts(chat);
        assertEquals("Amy (service)", texts.get(texts.size() - 2));
    }

    @Test
    public void emptyTextIsRefused() {
        SerChatActivity chat = openChatFromMain();
        connect();
        // The count is taken before the blank send; only "Hello?" may add to it, so it must end
        // exactly one higher.
        int before = messageCount();
        send(chat, "   ");
        assertEquals(chat.getString(R.string.ser_msg_not_empty), toast());
        send(chat, "Hello?");
        waitUntil("next message shown", () -> shownTexts(chat).contains("Hello?"));
        assertEquals(before + 1, messageCount());
    }

    private int messageCount() {
        synchronized (server.store) {
            return server.store.list("chat_messages").size();
        }
    }
}
