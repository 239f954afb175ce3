package com.obraria.brickcoltd.chat;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.soltazo.service_sdk.activity.SerChatActivity;
import com.soltazo.service_sdk.chat.NsApplication;
import com.soltazo.service_sdk.chat.WebSocketService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the chat tests: user 1 (seeded with a conversation with customer 201) is logged in, the
 * app runs from its start to Main and the chat opens from Main's bubble. Robolectric runs no
 * services, so the chat's WebSocketService is built here and handed to the app's bindService and
 * startService as the system would.
 */
public abstract class ChatAppTest extends AppTest {
    protected ServiceController<WebSocketService> socketService;
    protected ActivityController<SerChatActivity> chat;
    private final List<WebSocketClient> customers = new ArrayList<>();

    @Before
    public void logIn() {
        signIn();
        agree();
        socketService = Robolectric.buildService(WebSocketService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), WebSocketService.class), socketService.get().onBind(null));
    }

    @After
    public void closeChat() {
        for (WebSocketClient customer : customers) {
            customer.close();
        }
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        socketService.destroy();
        // Main and the splash before it
        destroyScreens();
        // frames that came in before the socket closed are delivered before the test ends
        waitUntil("last frames delivered", () -> true);
    }

    /** Taps the chat bubble on Main and opens the screen it starts. */
    protected SerChatActivity openChatFromMain() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.iv_service_msg).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        chat = Robolectric.buildActivity(SerChatActivity.class, intent).setup();
        return chat.get();
    }

    /** Types the text and presses the keyboard's send key. */
    protected static void send(SerChatActivity chat, String text) {
        EditText input = chat.findViewById(com.soltazo.service_sdk.R.id.et_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The last row of the chat list. */
    protected static View lastRow(SerChatActivity chat) {
        ViewGroup list = chat.findViewById(com.soltazo.service_sdk.R.id.lv_data);
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** Waits for the chat to start its socket service, runs it and waits for the login frame. */
    protected void connect() {
        final Intent[] started = new Intent[1];
        waitUntil("socket service started", () -> (started[0] = shadowOf(app()).getNextStartedService()) != null);
        socketService.withIntent(started[0]).startCommand(0, 1);
        waitUntil("socket open", () -> {
            WebSocketService service = NsApplication.getInstance().getWebSocketService();
            return service != null && service.client != null && service.client.isOpen();
        });
    }

    /** A customer-side client logged in as the user's customer; frames it receives go to the queue. */
    protected WebSocketClient customer(String customerId, String userId, final BlockingQueue<JSONObject> frames) throws Exception {
        int port = URI.create(app().getString(R.string.server_url)).getPort() + 1;
        WebSocketClient client = new WebSocketClient(new URI("ws://localhost:" + port + "/kefu/st/websocket")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                try {
                    frames.add(new JSONObject(message));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        client.connectBlocking(5, TimeUnit.SECONDS);
        customers.add(client);
        client.send(frame(customerId, userId, 4, ""));
        return client;
    }

    protected static String frame(String from, String to, int type, String info) throws Exception {
        JSONObject frame = new JSONObject();
        frame.put("send_type", "2");
        frame.put("user_id", from);
        frame.put("to_user_id", to);
        frame.put("news_type", type);
        frame.put("news_info", info);
        frame.put("news_info_add", "");
        frame.put("send_time", System.currentTimeMillis());
        return frame.toString();
    }

    protected static JSONObject next(BlockingQueue<JSONObject> frames) throws InterruptedException {
        JSONObject frame = frames.poll(10, TimeUnit.SECONDS);
        assertNotNull("no frame came", frame);
        return frame;
    }

    /**
     * A finger that stops the list's scrolling, scrolls it to its top and pulls it down from there,
     * as for pull-to-refresh.
     */
    protected static void pullDown(View refreshLayout, View list) {
        touch(refreshLayout, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}, new int[]{50, 50});
        list.scrollTo(0, 0);
        touch(refreshLayout, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP}, new int[]{50, 100, 700, 700});
    }

    private static void touch(View view, int[] actions, int[] ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The texts shown in the chat list's rows, top to bottom (visible text views only). */
    protected static List<String> shownTexts(SerChatActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(com.soltazo.service_sdk.R.id.lv_data), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
