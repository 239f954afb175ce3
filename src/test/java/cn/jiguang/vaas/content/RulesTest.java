/*
 * Checks three rules against what the server stores. A like tapped while signed out changes the
 * count shown but sends nothing. On the comment sheet, row 0's delete button is hidden, a second
 * like on the same comment leaves its count at 1, and an empty comment neither closes the box nor
 * adds a comment. A provider page opened while signed out hides the follow button.
 */
package cn.jiguang.vaas.content;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jiguang.vaas.content.comments.CommentBottomSheet;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.ui.cp.CpDetailActivity;
import cn.jiguang.vaas.content.ui.feed.JGFeedFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the jobs rest on: what a visitor may do, what stays on the device, what is sent once. */
public class RulesTest extends VaasTest {
    @Test
    public void likeWithoutLoginStaysOnTheDevice() {
        startSdk();
        // Signing out first makes the test independent of any user an earlier step left signed in.
        JGUser.getInstance().logout();
        // channel(1, 0) is the first long-video channel the host would get.
        FragmentActivity activity = host(JGFeedFragment.newInstance(channel(1, 0)));
        RecyclerView list = activity.findViewById(R.id.rv_video);
        waitUntil("feed", () -> list.getAdapter().getItemCount() >= 6);
        row(list, 0, R.id.rl_like).performClick();
        TextView likes = row(list, 0, R.id.tv_like);
        // The count changes right after the click, before any request could be answered, so it is
        // kept on the device.
        assertEquals("4", likes.getText().toString());
        // Half a second of main-looper time lets any delayed send run; the store's likes list must
        // still be empty.
        after(500);
        assertEquals(0, server.store.object("content").getAsJsonArray("likes").size());
    }

    @Test
    public void othersCommentsCannotBeDeletedLikesCountOnceAndEmptyCommentsAreNotSent() {
        startSdk();
        login("阿砖", "host-user-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentBottomSheet sheet = showComments(activity, "p1");
        RecyclerView list = sheet.findViewById(R.id.rv_video);
        // The wait ends once row 1 is laid out with its delete button, so row 0 is also in place
        // for the checks below.
        waitUntil("comments", () -> row(list, 1, R.id.btn_del) != null);
        assertEquals(View.GONE, row(list, 0, R.id.btn_del).getVisibility());
        row(list, 0, R.id.layout_like).performClick();
        waitUntil("comment liked", () -> "1".equals(((TextView) row(list, 0, R.id.tv_like)).getText().toString()));
        // A second like on the same comment; after half a second the count must still read 1, so a
        // like counts once.
        row(list, 0, R.id.layout_like).performClick();
        after(500);
        assertEquals("1", ((TextView) row(list, 0, R.id.tv_like)).getText().toString());

        sheet.findViewById(R.id.layout_add_comment).performClick();
        DialogFragment box = commentBox(activity);
        // Send is tapped with nothing typed in the box.
        box.getView().findViewById(R.id.tv_send).performClick();
        after(500);
        assertTrue(box.getDialog().isShowing());
        // The store still holds 3 comments, so the empty send added none.
        assertEquals(3, server.store.object("content").getAsJsonArray("comments").size());
    }

    @Test
    public void followIsOfferedOnlyToASignedInUser() {
        startSdk();
        JGUser.getInstance().logout();
        // A Provider built locally with only an id is enough, because the check concerns only the
        // follow button's visibility.
        Provider provider = new Provider();
        provider.setId("cp1");
        CpDetailActivity.start(app, provider, 1);
        FragmentActivity page = Robolectric.buildActivity(CpDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView videos = page.findViewById(R.id.recycle_view);
        waitUntil("provider page", () -> row(videos, 0, R.id.tv_follow) != null);
        assertEquals(View.GONE, row(videos, 0, R.id.tv_follow).getVisibility());
    }
}
