/*
 * Drives the comment sheet of video p1 against the test server after starting the SDK and logging
 * in. Each step clicks a view, then polls until the list rows or the server's stored comments show
 * the result. send fills and submits the comment box, then waits for the store to grow by exactly
 * one entry and for the box to close. Later steps rely on row positions, with the user's new
 * comment at row 0.
 */
package cn.jiguang.vaas.content;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jiguang.vaas.content.comments.CommentBottomSheet;

import static org.junit.Assert.assertEquals;

/** The comment sheet of a video: list, post, like, reply, replies, delete. */
public class CommentTest extends VaasTest {
    @Test
    public void listPostLikeReplyRepliesAndDelete() {
        startSdk();
        login("阿砖", "host-user-1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentBottomSheet sheet = showComments(activity, "p1");
        RecyclerView list = sheet.findViewById(R.id.rv_video);
        // Row 1 having text means the list was filled from the server.
        waitUntil("comments", () -> text(list, 1, R.id.tv_comment).length() > 0);
        assertEquals("第一条评论", text(list, 1, R.id.tv_comment));

        // Opens the comment box that send then fills.
        sheet.findViewById(R.id.layout_add_comment).performClick();
        send(activity, "好砖");
        waitUntil("own comment on top", () -> "好砖".equals(text(list, 0, R.id.tv_comment)));
        // send waited for one more entry, so the store held three comments before the post.
        assertEquals(4, comments().size());

        // Row 1 is the first row below the user's own new comment.
        row(list, 1, R.id.layout_like).performClick();
        waitUntil("like counted", () -> "1".equals(text(list, 1, R.id.tv_like)));

        // Two replies to row 2's comment; since each send waits for one more stored entry, replies
        // count in the same array.
        row(list, 2, R.id.btn_reply).performClick();
        send(activity, "同意");
        row(list, 2, R.id.btn_reply).performClick();
        send(activity, "学到了");
        // The all-replies link becomes visible once the comment has replies.
        waitUntil("all replies link", () -> row(list, 2, R.id.tv_all_reply).getVisibility() == View.VISIBLE);
        row(list, 2, R.id.tv_all_reply).performClick();
        // The detail fragment's list is read through its root view and must hold at least three
        // items.
        waitUntil("replies", () -> {
            DialogFragment detail = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommentDetailFragment");
            RecyclerView replies = detail == null || detail.getView() == null ? null : detail.getView().findViewById(R.id.rv_video);
            return replies != null && replies.getAdapter() != null && replies.getAdapter().getItemCount() >= 3;
        });
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommentDetailFragment")).dismiss();


        // Row 0 is the user's own comment; deleting it first asks for confirmation in a dialog.
        row(list, 0, R.id.btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Three initial comments, one post and two replies make six; removing the deleted comment
        // leaves five.
        waitUntil("own comment deleted", () -> comments().size() == 5);
    }

    private void send(FragmentActivity activity, String content) {
        DialogFragment add = commentBox(activity);
        ((EditText) add.getView().findViewById(R.id.et_content)).setText(content);
        int before = comments().size();
        add.getView().findViewById(R.id.tv_send).performClick();
        // getDialog becomes null once the box is dismissed, so the next step does not act on a box
        // that is still closing.
        waitUntil("comment stored", () -> comments().size() == before + 1 && add.getDialog() == null);
    }

    private JsonArray comments() {
        return server.store.object("content").getAsJsonArray("comments");
    }

    /**
     * Returns "" for a row not laid out yet, so waitUntil conditions can poll before the list
     * fills.
     */
    private static String text(RecyclerView list, int position, int id) {
        TextView view = row(list, position, id);
        return view == null ? "" : view.getText().toString();
    }
}
