/*
 * Tests the notice screens for a signed-in user against the test server: the unread badge on the
 * home page, the notice centre with its type tabs and one-key read, a list for a single type, and
 * the message list whose rows follow a notice's link. Adapter items are read as JSONObject rows,
 * so assertions check the data the screens received as well as what they draw. Each wait polls
 * until an asynchronous reply has redrawn the views.
 */
package com.obraria.brickcoltd.account;

import android.content.Intent;
import android.widget.LinearLayout;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterDetailActivityActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeListActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The notice centre from the home page, the notice lists, and a notice's link. */
public class NoticeTest extends AccountTestBase {

    @Test
    public void noticeCentreTypesListReadAllAndLink() {
        signIn();
        ActivityController<MainActivity> home = startMainController();
        MainActivity main = home.get();
        // The badge must both read "5" and be visible; later it is expected hidden once every
        // notice is read.
        waitUntil("unread badge", () -> "5".equals(text(main, R.id.tv_message_num)) && shown(main, R.id.tv_message_num));
        click(main, R.id.fl_message);
        NoticeCenterActivity centre = open(main, NoticeCenterActivity.class);
        LinearLayout types = centre.findViewById(R.id.ll_scroll);
        // The type tabs are children added to ll_scroll, and the first type's two notices load
        // without a tap.
        waitUntil("types and first type's notices", () -> types.getChildCount() == 3 && rows(centre, R.id.lv_notice) == 2);
        JSONObject first = (JSONObject) ((android.widget.ListView) centre.findViewById(R.id.lv_notice)).getAdapter().getItem(0);
        assertEquals("Store hours over the holiday", first.optString("title"));
        assertEquals(0, first.optInt("is_read"));

        click(types.getChildAt(1));
        // Both types list two notices, so the title of row 0 is what shows the list was reloaded.
        waitUntil("second type's notices", () -> rows(centre, R.id.lv_notice) == 2
                && "Your parcel is on its way".equals(((JSONObject) ((android.widget.ListView) centre.findViewById(R.id.lv_notice)).getAdapter().getItem(0)).optString("title")));

        click(centre, R.id.iv_one_key);
        // Read marks are counted on the server for user 1 against all stored notices, which
        // includes types not on screen.
        waitUntil("all read on the server", () -> count("notice_reads", "user_id", "1") == server.store.list("notices").size());
        waitUntil("list shows them read", () -> ((JSONObject) ((android.widget.ListView) centre.findViewById(R.id.lv_notice)).getAdapter().getItem(0)).optInt("is_read") == 1);
        // back on the home page the badge counts this user's unread notices: none
        home.pause().resume();
        waitUntil("badge gone", () -> !shown(main, R.id.tv_message_num));

        // notice 2 links to goods 101 (link type 2); back on the first type, notice 1 links to its own detail (type 7)
        click(types.getChildAt(0));
        // Row 1's title identifies the first type's list, since the row count does not change.
        waitUntil("first type again", () -> "Spring sale starts Monday".equals(((JSONObject) ((android.widget.ListView) centre.findViewById(R.id.lv_notice)).getAdapter().getItem(1)).optString("title")));
        clickRow(centre.findViewById(R.id.lv_notice), 1, R.id.ll_all);
        Intent detailIntent = nextIntent(centre, NoticeCenterDetailActivityActivity.class);
        // The notice id is passed to the detail screen as the string extra "id".
        assertEquals("1", detailIntent.getStringExtra("id"));
        NoticeCenterDetailActivityActivity detail = Robolectric.buildActivity(NoticeCenterDetailActivityActivity.class, detailIntent).setup().get();
        waitUntil("notice shown", () -> "Spring sale starts Monday".equals(text(detail, R.id.tv_name)));
        assertEquals("Up to 30% off sets.", text(detail, R.id.tv_content));
    }

    @Test
    public void noticeListAndNoticeMessages() {
        signIn();
        // With an empty cart_title the screen's title falls back to the order_shipping string for
        // cart_id 2.
        Intent listIntent = new Intent(app(), NoticeListActivity.class).putExtra("cart_id", 2).putExtra("cart_title", "");
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, listIntent).setup().get();
        assertEquals(string(list, R.string.order_shipping), text(list, R.id.tv_title));
        waitUntil("shipping notices", () -> rows(list, R.id.lv_notice) == 2);

        NoticeMessageActivity messages = Robolectric.buildActivity(NoticeMessageActivity.class,
                new Intent(app(), NoticeMessageActivity.class)).setup().get();
        // Opened without extras, the message screen lists the two notices of type 1.
        waitUntil("notices of type 1", () -> rows(messages, R.id.lv_goods) == 2);
        // a tapped notice is marked read and its link, a web page, is followed
        clickRow(messages.findViewById(R.id.lv_goods), 0, R.id.ll_all);
        Intent web = nextIntent(messages, com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity.class);
        // The link is passed as the relative path stored for the notice.
        assertEquals("h5/notice/holiday", web.getStringExtra("url"));
    }
}
