/*
 * Checks Main's unread badge. After login it shows 1 from the seeded conversation. A message from
 * customer 201 that is stored while Main is open raises it to 2, and opening and reading the chat
 * from the bubble hides it. Each change is followed by pause().resume() on Main before the badge
 * is checked.
 */
package com.obraria.brickcoltd.chat;

import android.view.View;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.soltazo.service_sdk.activity.SerChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The unread count on Main's bubble comes from the chat server and clears once read. */
public class ChatUnreadTest extends ChatAppTest {

    @Test
    public void bubbleShowsUnreadCountUntilTheChatIsRead() throws Exception {
        ActivityController<MainActivity> main = startMainController();
        MainActivity activity = main.get();
        TextView count = activity.findViewById(R.id.tv_un_read_num);
        waitUntil("unread count shown", () -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        // the customer writes while the user is away from the chat
        customer("201", "1", new LinkedBlockingQueue<JSONObject>()).send(frame("201", "1", 1, "Your parcel left today."));
        // Waits on the store rather than on the badge, so that the resume below finds the new
        // message already saved.
        waitUntil("message stored", () -> {
            synchronized (server.store) {
                return server.store.find("chat_messages", "msg_content", "Your parcel left today.") != null;
            }
        });
        // Pausing and resuming Main makes it refresh the badge; the wait then expects the count to
        // go from 1 to 2.
        main.pause().resume();
        waitUntil("count updated", () -> "2".equals(count.getText().toString()));

        // reading the chat clears it
        activity.findViewById(R.id.iv_service_msg).performClick();
        chat = Robolectric.buildActivity(SerChatActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        waitUntil("chat read", () -> shownTexts(chat.get()).contains("Your parcel left today."));
        chat.pause().stop().destroy();
        // Cleared after destroying, so closeChat does not destroy this controller a second time.
        chat = null;
        main.pause().resume();
        waitUntil("count cleared", () -> count.getVisibility() == View.GONE);
    }
}
