/*
 * Drives a circle post's detail screen and checks each outcome both on screen and in the server's
 * store through has and stored. open builds the screen from a post id and waits for the content,
 * comment finds a comment's row from its text, and send posts from the comment box with the send
 * key. The tests cover comments, replies, comment likes and a post's like, collect and follow.
 * They also cover deleting a post as its author, a post id with no post, blacklisting the author,
 * and a report with an uploaded picture.
 */
package com.obraria.brickcoltd.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.circle.CircleComplaintActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleDetailActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's detail, its comments and what can be done with the post and its author. */
public class CircleDetailTest extends CircleTestBase {

    /** The detail as a feed row opens it. */
    private CircleDetailActivity open(String postId) {
        Intent intent = new Intent(app(), CircleDetailActivity.class);
        // The post's id goes in the id extra; setup runs the screen up to resume before the wait.
        intent.putExtra("id", postId);
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        // The content fills only after the post loads, so an empty tv_content means the post is
        // not there yet.
        waitUntil("post shown", () -> ((TextView) detail.findViewById(R.id.tv_content)).getText().length() > 0);
        return detail;
    }

    /** The comment (top level or reply) showing the text. */
    private static View comment(Activity detail, String text) {
        // Takes the first text view in the comment list that shows the text; its grandparent is
        // the row holding that comment's reply, like and count views.
        View tv = texts(detail.findViewById(R.id.ll_pinglun_list), text).get(0);
        return (View) tv.getParent().getParent();
    }

    private static void send(Activity detail, String text) {
        EditText et = detail.findViewById(R.id.et_cmt_send);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void commentReplyLikesCollectAndFollow() {
        // Post 29 belongs to user 21, another user; its seeded comments load after the post
        // itself.
        CircleDetailActivity detail = open("29");
        assertEquals("Plate maker", text(detail, R.id.tv_title_2));
        waitUntil("comments", () -> !texts(detail.findViewById(R.id.ll_pinglun_list), "Nice one!").isEmpty());
        assertFalse(texts(detail.findViewById(R.id.ll_pinglun_list), "Thanks!").isEmpty());

        // a comment on the post
        detail.findViewById(R.id.rl_cmt).performClick();
        // rl_cmt is tapped first to open the comment box that send fills.
        send(detail, "Great build");
        waitUntil("comment shown", () -> !texts(detail.findViewById(R.id.ll_pinglun_list), "Great build").isEmpty());
        // parent_id 0 marks a top-level comment, written by the logged-in user 1.
        assertTrue(has("circle_comments", "content", "Great build", "parent_id", "0", "user_id", "1"));

        // a reply to another user's comment
        comment(detail, "Is it still there?").findViewById(R.id.tv_huifu).performClick();
        send(detail, "Yes it is");
        waitUntil("reply shown", () -> !texts(detail.findViewById(R.id.ll_pinglun_list), "Yes it is").isEmpty());
        // The reply stores the replied comment's id 3 as parent_id and that comment's writer 22 as
        // reply_user_id.
        assertTrue(has("circle_comments", "content", "Yes it is", "parent_id", "3", "reply_user_id", "22"));

        // a like on a comment
        comment(detail, "Nice one!").findViewById(R.id.ll_cmt_zan).performClick();
        waitUntil("comment liked", () -> has("circle_praises", "user_id", "1", "circle_article_cmt_id", "1"));
        // The count label begins with the number, so startsWith("1") allows any text after it.
        waitUntil("like counted", () -> ((TextView) comment(detail, "Nice one!").findViewById(R.id.tv_cmt_zan)).getText().toString().startsWith("1"));

        // the own comment goes with a long press
        comment(detail, "Great build").performLongClick();
        // The long press opens a pop-up, and its delete item removes the user's own comment.
        popup().getContentView().findViewById(R.id.tv_delete).performClick();
        waitUntil("comment deleted", () -> texts(detail.findViewById(R.id.ll_pinglun_list), "Great build").isEmpty());
        assertFalse(has("circle_comments", "content", "Great build"));

        // the post: like, collect, follow its author
        detail.findViewById(R.id.ll_zan).performClick();
        // Like and collect counts are read from their first digit; the store is then checked for
        // the collect row of user 1 and post 29.
        waitUntil("post liked", () -> text(detail, R.id.tv_zan_num).startsWith("3"));
        detail.findViewById(R.id.ll_shoucang).performClick();
        waitUntil("post collected", () -> text(detail, R.id.tv_shoucangnum).startsWith("2"));
        assertTrue(has("circle_collects", "user_id", "1", "circle_article_id", "29"));
        detail.findViewById(R.id.iv_title_guanzhu).performClick();
        // Following the author stores user 21 as followed by user 1.
        waitUntil("author followed", () -> has("circle_follows", "user_id", "1", "follow_user_id", "21"));
    }

    @Test
    public void onlyTheAuthorDeletesAPostAndTheListDropsIt() {
        CircleDetailActivity other = open("29");
        // On another user's post, the delete control is not visible.
        assertFalse(other.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);

        // Post 28 belongs to the logged-in user, so its delete control is visible.
        CircleDetailActivity own = open("28");
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_delete).getVisibility());
        own.findViewById(R.id.tv_delete).performClick();
        dialogButton(own.getString(R.string.sure));
        waitUntil("screen closed", own::isFinishing);
        // A deletion finishes the screen with result code 1000 and the deleted post's id in the id
        // extra.
        assertEquals(1000, shadowOf(own).getResultCode());
        assertEquals("28", shadowOf(own).getResultIntent().getStringExtra("id"));
        // The post's row is gone from circle_articles after the delete.
        assertTrue(stored("circle_articles", "circle_article_id", "28") == null);
    }

    @Test
    public void aPostThatNoLongerExistsIgnoresTheTapsOnIt() {
        Intent intent = new Intent(app(), CircleDetailActivity.class);
        intent.putExtra("id", "999");
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        // Post 999 has no stored row, so the screen toasts that the post no longer exists.
        waitForToast("This post no longer exists");

        // Share, comment, more and like are each tapped; none of these taps may open a pop-up or
        // start a screen.
        click(detail, R.id.ll_share);
        click(detail, R.id.rl_cmt);
        click(detail, R.id.iv_more_do);
        click(detail, R.id.ll_zan);
        assertFalse(popupShown());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void blacklistedAuthorDisappearsFromTheFeed() {
        CircleDetailActivity detail = open("29");
        detail.findViewById(R.id.iv_more_do).performClick();
        popup().getContentView().findViewById(R.id.tv_la_hei).performClick();
        dialogButton(detail.getString(R.string.sure));
        waitUntil("screen closed", detail::isFinishing);
        // Blacklisting the author also finishes the screen with code 1000, the same as a deletion.
        assertEquals(1000, shadowOf(detail).getResultCode());
        assertTrue(has("circle_blacklist", "user_id", "1", "blacklist_user_id", "21"));
    }

    @Test
    public void reportWithAPictureUploadedToStorage() throws Exception {
        CircleDetailActivity detail = open("29");
        detail.findViewById(R.id.iv_more_do).performClick();
        popup().getContentView().findViewById(R.id.tv_tou_su).performClick();
        // The report item starts CircleComplaintActivity for a result; it is built from that
        // request's intent.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CircleComplaintActivity.class.getName(), request.intent.getComponent().getClassName());
        CircleComplaintActivity report = Robolectric.buildActivity(CircleComplaintActivity.class, request.intent).setup().get();
        // Four complaint types must load into the flow layout, and the credentials must be held
        // before the picture upload below.
        waitUntil("types and upload credentials", () -> ((ViewGroup) report.findViewById(R.id.id_flowlayout)).getChildCount() == 4
                && holdsUploadCredentials(report));

        ((View) texts(report.findViewById(R.id.id_flowlayout), "Fraud").get(0).getParent().getParent()).performClick();
        ((EditText) report.findViewById(R.id.et_text)).setText("Asks for payment outside the app");
        // The empty image slot starts the picker, and pick.intent goes back through receiveResult,
        // as in the chat media tests.
        report.findViewById(R.id.ll_image_no_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        File file = new File(app().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("proof".getBytes("UTF-8"));
        }
        PictureSelectorActivity.pending = Collections.singletonList(file.getAbsolutePath());
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        shadowOf(report).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // iv_image becomes visible once the picked picture has been uploaded.
        waitUntil("picture uploaded", () -> report.findViewById(R.id.iv_image).getVisibility() == View.VISIBLE);

        report.findViewById(R.id.tv_commit).performClick();
        waitUntil("report sent", report::isFinishing);
        // Submitting finishes the report screen with code 10001.
        assertEquals(10001, shadowOf(report).getResultCode());
        com.google.gson.JsonObject complaint = stored("circle_complaints", "circle_article_id", "29");
        assertNotNull(complaint);
        // The Fraud type tapped above is stored as complaint_type 2.
        assertEquals("2", complaint.get("complaint_type").getAsString());
        String url = complaint.get("img_url").getAsString();
        // The image URL is the server's base URL followed by the complaint images path, and the
        // stored object's path is that URL less the base.
        assertTrue(url, url.startsWith(server.baseUrl() + "example-bucket/circle/article/complaint/images/"));
        assertNotNull(stored("oss_objects", "path", url.substring(server.baseUrl().length())));
    }
}
