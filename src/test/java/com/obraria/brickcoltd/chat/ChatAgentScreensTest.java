package com.obraria.brickcoltd.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.activity.SerChatHistoryActivity;
import com.soltazo.service_sdk.activity.SerChatHistoryListActivity;
import com.soltazo.service_sdk.activity.SerChatListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agent-side screens are built and run (the shop opens none of them): the agent's list
 * of users, and the chat search, which finds messages and keeps its recent keywords.
 */
public class ChatAgentScreensTest extends ChatAppTest {

    @Test
    public void agentListAndSearchLoadAndTheKeywordIsKept() {
        ActivityController<SerChatListActivity> users = Robolectric.buildActivity(SerChatListActivity.class, agent("23", "test002")).setup();
        waitUntil("the agent's users", () -> rows(users.get(), R.id.lv_data) == 1);
        assertEquals("Tile collector", rowText(users.get(), 0, R.id.tv_name));
        assertEquals("Thanks, that is quick.", rowText(users.get(), 0, R.id.tv_msg));

        ActivityController<SerChatHistoryActivity> search = Robolectric.buildActivity(SerChatHistoryActivity.class).setup();
        assertEquals(View.GONE, search.get().findViewById(R.id.ll_history).getVisibility());
        ((EditText) search.get().findViewById(R.id.et_search)).setText("parcel");
        search.get().findViewById(R.id.tv_search).performClick();
        Intent results = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(SerChatHistoryListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("parcel", results.getStringExtra("key"));
        SerChatHistoryListActivity found = Robolectric.buildActivity(SerChatHistoryListActivity.class, results).setup().get();
        waitUntil("the messages found", () -> rows(found, R.id.lv_data) == 2);
        // newest first: the customer's answer, then the user's question
        assertEquals("Tile collector", rowText(found, 1, R.id.tv_title));
        search.pause().stop().destroy();

        search = Robolectric.buildActivity(SerChatHistoryActivity.class).setup();
        assertEquals(View.VISIBLE, search.get().findViewById(R.id.ll_history).getVisibility());
        search.get().findViewById(R.id.iv_delete_all).performClick();
        assertEquals(View.GONE, search.get().findViewById(R.id.ll_history).getVisibility());
        search.pause().stop().destroy();
        users.pause().stop().destroy();
    }

    @Test
    public void agentListShowsTheUsersOfTheAgentItWasOpenedFor() {
        ActivityController<SerChatListActivity> users = Robolectric.buildActivity(SerChatListActivity.class, agent("201", "Amy (service)")).setup();
        waitUntil("the agent's users", () -> rows(users.get(), R.id.lv_data) == 1);
        assertEquals("Brick fan", rowText(users.get(), 0, R.id.tv_name));
        users.pause().stop().destroy();
    }

    @Test
    public void firstKeywordShowsInTheHistoryOfTheSameSearchScreen() {
        ActivityController<SerChatHistoryActivity> search = Robolectric.buildActivity(SerChatHistoryActivity.class).setup();
        ((EditText) search.get().findViewById(R.id.et_search)).setText("parcel");
        search.get().findViewById(R.id.tv_search).performClick();
        // back from the results, the same screen lists the keyword
        assertEquals(View.VISIBLE, search.get().findViewById(R.id.ll_history).getVisibility());
        search.pause().stop().destroy();
    }

    /** The intent that opens the agent's list of users for the customer (agent) with that id and name. */
    private static Intent agent(String customerId, String customerName) {
        return new Intent().putExtra("customerId", customerId).putExtra("customerName", customerName);
    }

    /** The text of the view in the row of the screen's list, as its adapter draws it. */
    private static String rowText(android.app.Activity screen, int position, int id) {
        AdapterView<?> list = screen.findViewById(R.id.lv_data);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
