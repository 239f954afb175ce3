/*
 * Exercises the feed fragment a host embeds for channel 1 against the test server. The tests host
 * it, wait for pages, click rows, then check the store, the share callback, report listeners and
 * player state. playSecondVideoInline is the shared setup for the player tests: it turns on inline
 * players, hosts a feed, waits for the first page and taps row 1 until its player is in START.
 * playing is the probe for that state, and LittleVideoTest uses it too. The report tests add a
 * ReportManager listener and keep only TickReportBody entries with a given rt.
 */
package cn.jiguang.vaas.content;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.shadows.ShadowDialog;

import cn.jiguang.vaas.content.comments.CommentBottomSheet;
import cn.jiguang.vaas.content.jgad.view.AdPlayerUi;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerView;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.player.TickReportBody;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.feed.JGFeedFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The feed fragment a host shows for a channel. */
public class FeedTest extends VaasTest {
    @Test
    public void refreshLoadMorePlayLikeShareAndComments() {
        startSdk();
        login("阿砖", "host-user-1");
        // Style 1 gives the inline players that the play steps below need.
        FeedConfig.getInstance().setPlayerStyle(1);
        List<String> shared = new ArrayList<>();
        // Records the share URL the host is handed, so the test can check it.
        FeedConfig.getInstance().setShareCallBack((context, media) -> shared.add(media.getShare_url()));
        JGFeedFragment feed = JGFeedFragment.newInstance(channel(1, 0));
        FragmentActivity activity = host(feed);
        RecyclerView list = activity.findViewById(R.id.rv_video);
        // Six or more rows means the first page arrived.
        waitUntil("first page", () -> list.getAdapter().getItemCount() >= 6);
        TextView title = row(list, 0, R.id.tv_media_title);
        assertEquals("红砖的一百种砌法", title.getText().toString());

        // Scrolling to the last row loads the next page; ten or more rows means it was appended.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("second page", () -> list.getAdapter().getItemCount() >= 10);

        list.scrollToPosition(0);
        // The refresh must replace the list rather than extend it, leaving exactly seven rows.
        feed.refresh();
        waitUntil("list starts over", () -> list.getAdapter().getItemCount() == 7);
        TextView likes = row(list, 0, R.id.tv_like);
        assertEquals("3", likes.getText().toString());
        row(list, 0, R.id.rl_like).performClick();
        // The count changes at once on click; the next wait checks that the like also reached the
        // store.
        assertEquals("4", likes.getText().toString());
        waitUntil("like stored", () -> server.store.object("content").getAsJsonArray("likes").size() == 1);

        ViewGroup player = row(list, 1, R.id.layout_item_container);
        // Lets 300 ms pass before tapping the row to start its player.
        after(300);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("inline player plays", () -> playing(player));

        row(list, 0, R.id.ic_share).performClick();
        // The URL handed to the host is the server base plus the share path of p1, the video in
        // row 0.
        assertEquals(server.baseUrl() + "vaas/share/p1", shared.get(0));

        row(list, 0, R.id.rl_comment).performClick();
        // The comment click opens a dialog, and the latest dialog is the comment sheet.
        CommentBottomSheet sheet = (CommentBottomSheet) ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.rv_video);
        waitUntil("comments of the video", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void aFinishedVideoReportsItsEndOnce() {
        startSdk();
        // Copy-on-write because the listener may add entries from another thread while the test
        // reads them.
        List<String> ends = new CopyOnWriteArrayList<>();
        ReportManager.getInstance().addListener((event, entity) -> {
            if (entity.getBody() instanceof TickReportBody && ((TickReportBody) entity.getBody()).getRt() == 1) {
                ends.add(((TickReportBody) entity.getBody()).getVideoid());
            }
        });
        playSecondVideoInline();

        // Lets 61 seconds pass so p2 can finish; one more second after the end report gives a
        // duplicate time to appear.
        after(61000);
        waitUntil("end reported", () -> ends.contains("p2"));
        after(1000);
        assertEquals(1, Collections.frequency(ends, "p2"));
    }

    @Test
    public void pausingReportsTheTimeWatchedSoFar() {
        startSdk();
        List<TickReportBody> pauses = new CopyOnWriteArrayList<>();
        ReportManager.getInstance().addListener((event, entity) -> {
            if (entity.getBody() instanceof TickReportBody && ((TickReportBody) entity.getBody()).getRt() == 2) {
                pauses.add((TickReportBody) entity.getBody());
            }
        });
        ViewGroup player = playSecondVideoInline();

        // After 5.5 seconds of play, tapping the play icon pauses; et is expected in whole
        // seconds, here 5.
        after(5500);
        player.findViewById(R.id.play_icon).performClick();
        waitUntil("pause reported", () -> !pauses.isEmpty());
        assertEquals(5, pauses.get(0).getEt());
    }

    @Test
    public void afterTurningToLandscapeTheVideoKeepsToTheShortSide() {
        startSdk();
        // A comment sheet is opened first in portrait, then the device turns to landscape before
        // the feed is hosted.
        showComments(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "p1");
        RuntimeEnvironment.setQualifiers("+land");
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        FragmentActivity activity = host(JGFeedFragment.newInstance(channel(1, 0)));
        RecyclerView list = activity.findViewById(R.id.rv_video);
        waitUntil("first page", () -> row(list, 1, R.id.layout_item_container) != null);
        // In landscape the row must be as wide as the shorter screen side, not the full width.
        assertEquals(Math.min(metrics.widthPixels, metrics.heightPixels),
                row(list, 1, R.id.layout_item_container).getLayoutParams().width);
    }

    @Test
    public void playingAVideoLeavesTheReportsUserIdAlone() {
        startSdk();
        playSecondVideoInline();
        // Playback must not set the report user id to this value.
        assertNotEquals("砖,建筑", ReportManager.getInstance().getUserId());
    }

    @Test
    public void aSecondFeedPagePlaysWithItsOwnPlayerAdUi() throws ReflectiveOperationException {
        startSdk();
        // One feed is hosted here and playSecondVideoInline hosts another, so two feed fragments
        // exist.
        host(JGFeedFragment.newInstance(channel(1, 0)));
        ViewGroup player = playSecondVideoInline();
        // The first fragment of the activity that holds the player row, which is the feed hosted
        // by playSecondVideoInline.
        Fragment second = ((FragmentActivity) player.getContext()).getSupportFragmentManager().getFragments().get(0);
        // Reads the private pgcPlayerAdUI field by reflection.
        Field adUi = JGFeedFragment.class.getDeclaredField("pgcPlayerAdUI");
        adUi.setAccessible(true);
        View view = ((AdPlayerUi) adUi.get(second)).getView();
        // Walks up the parents from the ad UI view; the loop ends at the player row if the view is
        // inside it, else at null.
        while (view != null && view != player) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertEquals("the second page's player ad UI is in its playing row", player, view);
    }

    /** Hosts the feed with inline players and plays its second video (p2); returns its player row. */
    private ViewGroup playSecondVideoInline() {
        FeedConfig.getInstance().setPlayerStyle(1);
        FragmentActivity activity = host(JGFeedFragment.newInstance(channel(1, 0)));
        RecyclerView list = activity.findViewById(R.id.rv_video);
        waitUntil("first page", () -> list.getAdapter().getItemCount() >= 6);
        ViewGroup player = row(list, 1, R.id.layout_item_container);
        after(300);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("inline player plays", () -> playing(player));
        return player;
    }

    /**
     * Checks only the first JGPlayerView child; returns false when the container has none.
     */
    static boolean playing(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof JGPlayerView) {
                return ((JGPlayerView) container.getChildAt(i)).getState() == PlayerState.START;
            }
        }
        return false;
    }
}
