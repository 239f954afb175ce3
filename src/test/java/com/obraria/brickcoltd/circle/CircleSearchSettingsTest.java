/*
 * Covers circle search, the settings screen and its lists, and a user's page, each a Robolectric
 * activity built from the intent the previous screen started. The helpers read the shared rv_goods
 * list. rows returns -1 while no adapter is set, so waits for positive or exact counts cannot pass
 * early, and row returns the laid-out view at a position or null. Tests act through clicks, popups
 * and confirm dialogs. They check both the screen and the stub server's stored tables, and for
 * search, the history kept in shared preferences under the common_circle_search key.
 */
package com.obraria.brickcoltd.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.circle.CircleBlackListActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleMyCircleListActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleSearchActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleSettingActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleUserCenterActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.MyCircleActivity;
import com.obraria.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search with its history, the circle settings and their lists, a user's page. */
public class CircleSearchSettingsTest extends CircleTestBase {

    private MyCircleActivity openCircle() {
        MyCircleActivity circle = Robolectric.buildActivity(MyCircleActivity.class,
                new Intent(app(), MyCircleActivity.class)).setup().get();
        // Waits for a laid-out row, not only an adapter, because some tests click into rows
        // straight after opening.
        waitUntil("feed", () -> ((RecyclerView) circle.findViewById(R.id.rv_goods)).getChildCount() > 0);
        return circle;
    }

    private static int rows(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_goods);
        // -1 tells "no adapter yet" apart from an empty result of 0, so a wait for 0 rows cannot
        // pass before the list is set up.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The shown row of the result list at the position, or null. */
    private static View row(Activity screen, int position) {
        // findViewByPosition gives null for a position that is not laid out, which is why callers
        // check for non-null before clicking.
        return ((RecyclerView) screen.findViewById(R.id.rv_goods)).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void searchKeepsItsHistory() {
        MyCircleActivity circle = openCircle();
        circle.findViewById(R.id.ll_search).performClick();
        Intent intent = shadowOf(circle).getNextStartedActivity();
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class, intent).setup().get();
        // Before any search the history block is gone.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history_view).getVisibility());

        ((EditText) search.findViewById(R.id.et_search)).setText("fair");
        search.findViewById(R.id.tv_search).performClick();
        waitUntil("results", () -> rows(search) > 0);
        // "fair" matches 6 posts, and the keyword is saved to preferences as soon as the search
        // runs.
        assertEquals(6, rows(search));
        assertEquals("fair", RxSPTool.getString(search, "common_circle_search"));

        // clearing the text brings the history back
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        // Emptying the text swaps the results for the history block, where the saved keyword shows
        // as a tag in the flow layout.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history_view).getVisibility());
        assertFalse(texts(search.findViewById(R.id.id_flowlayout), "fair").isEmpty());
        search.findViewById(R.id.iv_delete_all).performClick();
        // Delete-all clears the saved history, which then reads back as an empty string.
        assertEquals("", RxSPTool.getString(search, "common_circle_search"));
    }

    @Test
    public void aDeletedOwnResultLeavesTheLikesToThePostsShown() {
        MyCircleActivity circle = openCircle();
        circle.findViewById(R.id.ll_search).performClick();
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("green tile");
        search.findViewById(R.id.tv_search).performClick();
        // "green tile" gives 3 results. The wait also needs row 0 laid out, since its more button
        // is clicked next.
        waitUntil("results", () -> rows(search) == 3 && row(search, 0) != null);

        // the first result, the own post 28, is deleted
        row(search, 0).findViewById(R.id.iv_more).performClick();
        // Deleting takes the more button, the popup's tv_man entry and a confirm. The list drops
        // from 3 to 2, and post 28 is gone from storage.
        popup().getContentView().findViewById(R.id.tv_man).performClick();
        dialogButton(search.getString(R.string.sure));
        waitUntil("post deleted", () -> rows(search) == 2);
        assertTrue(stored("circle_articles", "circle_article_id", "28") == null);

        // the row now first shows post 16, and its like goes to post 16
        waitUntil("post 16 first", () -> row(search, 0) != null
                && ((TextView) row(search, 0).findViewById(R.id.tv_content)).getText().toString().endsWith("(#16)"));
        // The stored praise must name post 16, the post now at position 0, so the row's like must
        // act on the post it currently shows, not the deleted one.
        row(search, 0).findViewById(R.id.ll_zan).performClick();
        waitUntil("post 16 liked", () -> has("circle_praises", "user_id", "1", "circle_article_id", "16"));
    }

    @Test
    public void settingsMessagesOwnListsAndBlacklist() {
        MyCircleActivity circle = openCircle();
        circle.findViewById(R.id.iv_setting).performClick();
        ActivityController<CircleSettingActivity> controller = Robolectric.buildActivity(CircleSettingActivity.class,
                shadowOf(circle).getNextStartedActivity());
        CircleSettingActivity settings = controller.get();
        // a tap on the message switch before the setting has arrived changes nothing
        synchronized (server.store) {
            controller.setup();
            settings.findViewById(R.id.ll_message).performClick();
        }
        waitUntil("message setting", () -> ((TextView) settings.findViewById(R.id.tv_message)).getText().length() > 0);
        // Once loaded, the setting reads as open, so the early tap did not flip it.
        assertEquals(settings.getString(R.string.poster_msg_open), text(settings, R.id.tv_message));
        settings.findViewById(R.id.ll_message).performClick();
        waitUntil("messages off", () -> text(settings, R.id.tv_message)
                .equals(settings.getString(R.string.poster_msg_close)));
        // Switching messages off stores status 0 for user 1 in channel 2.
        assertTrue(has("circle_user_sets", "user_id", "1", "circle_channel_id", "2", "message_status", "0"));

        // my collections: the seed's one collected post
        settings.findViewById(R.id.ll_collect).performClick();
        Intent mine = shadowOf(settings).getNextStartedActivity();
        assertEquals(CircleMyCircleListActivity.class.getName(), mine.getComponent().getClassName());
        // The collections list is started with circleType 3. The default of 0 would show that the
        // extra was missing.
        assertEquals(3, mine.getIntExtra("circleType", 0));
        CircleMyCircleListActivity collections = Robolectric.buildActivity(CircleMyCircleListActivity.class, mine).setup().get();
        // The seed holds one collected post, so exactly one row is expected.
        waitUntil("collections", () -> rows(collections) == 1);

        // the blacklist: the noisy seller is removed after confirming
        settings.findViewById(R.id.ll_black).performClick();
        Intent black = shadowOf(settings).getNextStartedActivity();
        assertEquals(CircleBlackListActivity.class.getName(), black.getComponent().getClassName());
        CircleBlackListActivity blacklist = Robolectric.buildActivity(CircleBlackListActivity.class, black).setup().get();
        // Waits for the single laid-out entry, since its remove button is clicked by child index.
        waitUntil("blacklist", () -> ((ListView) blacklist.findViewById(R.id.lv_data)).getChildCount() == 1);
        assertFalse(texts(blacklist.findViewById(R.id.lv_data), "Noisy seller").isEmpty());
        ((ListView) blacklist.findViewById(R.id.lv_data)).getChildAt(0).findViewById(R.id.tv_remove).performClick();
        dialogButton(blacklist.getString(R.string.sure));
        waitUntil("removed", () -> ((ListView) blacklist.findViewById(R.id.lv_data)).getChildCount() == 0);
        // After the confirm, the list is empty and user 1 has no blacklist row left in storage.
        assertFalse(has("circle_blacklist", "user_id", "1"));
    }

    @Test
    public void userPageShowsTheUserAndFollows() {
        MyCircleActivity circle = openCircle();
        RecyclerView rv = circle.findViewById(R.id.rv_goods);
        View row = null;
        // Takes the first laid-out row naming "Plate maker". If none is laid out, row stays null
        // and the header click throws.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (!texts(rv.getChildAt(i), "Plate maker").isEmpty()) {
                row = rv.getChildAt(i);
                break;
            }
        }
        row.findViewById(R.id.ic_header).performClick();
        Intent intent = shadowOf(circle).getNextStartedActivity();
        assertEquals(CircleUserCenterActivity.class.getName(), intent.getComponent().getClassName());
        CircleUserCenterActivity page = Robolectric.buildActivity(CircleUserCenterActivity.class, intent).setup().get();
        waitUntil("profile", () -> text(page, R.id.tv_name).equals("Plate maker"));
        // The posts label ends with " 10", matching the 10 rows loaded below. The follower count
        // reads "1".
        assertTrue(text(page, R.id.tv_view_tiezi).endsWith(" 10"));
        waitUntil("their posts", () -> rows(page) == 10);
        assertEquals("1", text(page, R.id.tv_fensi_num));

        page.findViewById(R.id.iv_title_guanzhu).performClick();
        // Following stores a follow from user 1 to user 21.
        waitUntil("followed", () -> has("circle_follows", "user_id", "1", "follow_user_id", "21"));
        // a second tap unfollows
        settle();
        page.findViewById(R.id.iv_title_guanzhu).performClick();
        waitUntil("unfollowed", () -> !has("circle_follows", "user_id", "1", "follow_user_id", "21"));
    }

    @Test
    public void userPageShowsThePostsWhenThePostTypesFail() {
        // With the post-type endpoint failing, user 1's 11 own posts must still load on their
        // page.
        server.on("public/home/Circle/getCircleArticleType", r -> StubServer.fail(1, "Busy, try again"));
        Intent intent = new Intent(app(), CircleUserCenterActivity.class);
        intent.putExtra("userId", "1");
        CircleUserCenterActivity page = Robolectric.buildActivity(CircleUserCenterActivity.class, intent).setup().get();
        waitUntil("own posts", () -> rows(page) == 11);
    }

    @Test
    public void deletingTheLastCollectedPostLeavesThePostsTabShown() {
        Intent intent = new Intent(app(), CircleUserCenterActivity.class);
        intent.putExtra("userId", "1");
        CircleUserCenterActivity page = Robolectric.buildActivity(CircleUserCenterActivity.class, intent).setup().get();
        // User 1 has 11 posts. Opened with the userId extra, the page starts on the posts tab.
        waitUntil("own posts", () -> rows(page) == 11);

        // the one collected post is the own post 28; deleting it empties the tab
        page.findViewById(R.id.ll_view_shoucang).performClick();
        // The collections tab holds one post, the own post 28, which is deleted through its more
        // popup and a confirm.
        waitUntil("collections", () -> rows(page) == 1 && row(page, 0) != null);
        row(page, 0).findViewById(R.id.iv_more).performClick();
        popup().getContentView().findViewById(R.id.tv_man).performClick();
        dialogButton(page.getString(R.string.sure));
        // The emptied collections tab shows the ll_common_no_data view.
        waitUntil("collections empty", () -> page.findViewById(R.id.ll_common_no_data).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.ll_view_tiezi).performClick();
        // Back on the posts tab, 11 - 1 = 10 posts remain, and rv_goods must be shown again rather
        // than stay hidden behind the no-data view.
        waitUntil("own posts shown", () -> rows(page) == 10 && shown(page, R.id.rv_goods));
    }
}
