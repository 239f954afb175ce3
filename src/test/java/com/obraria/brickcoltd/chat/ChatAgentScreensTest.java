package com.obraria.brickcoltd.chat;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obraria.brickcoltd.AppTest;
import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.activity.SerChatHistoryActivity;
import com.soltazo.service_sdk.activity.SerChatHistoryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the agent-side screens are built and run (the shop opens none of them); here the agent's
 * chat search keeps its recent keywords.
 */
public class ChatAgentScreensTest extends AppTest {

    @Test
    public void agentSearchOpensResultsAndKeepsTheKeyword() {
        ActivityController<SerChatHistoryActivity> search = Robolectric.buildActivity(SerChatHistoryActivity.class).setup();
        assertEquals(View.GONE, search.get().findViewById(R.id.ll_history).getVisibility());
        ((EditText) search.get().findViewById(R.id.et_search)).setText("parcel");
        search.get().findViewById(R.id.tv_search).performClick();
        Intent results = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(SerChatHistoryListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("parcel", results.getStringExtra("key"));
        search.pause().stop().destroy();

        search = Robolectric.buildActivity(SerChatHistoryActivity.class).setup();
        assertEquals(View.VISIBLE, search.get().findViewById(R.id.ll_history).getVisibility());
        search.get().findViewById(R.id.iv_delete_all).performClick();
        assertEquals(View.GONE, search.get().findViewById(R.id.ll_history).getVisibility());
        search.pause().stop().destroy();
    }
}
