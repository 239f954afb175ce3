/*
 * Tests the short-video screens against the test server: the grid fragment for channel 2, the
 * JGLittleVideoActivity pager its rows start, the album page, the topic dialog and the event bus.
 * Robolectric only records activity starts, so each test reads the Intent through shadowOf and
 * builds the next activity from it. Playback is checked with FeedTest.playing on a page's row.
 * Server effects are checked through the store's likes and follows arrays.
 */
package cn.jiguang.vaas.content;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jiguang.vaas.content.comments.CommentBottomSheet;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.event.JGSubscribe;
import cn.jiguang.vaas.content.common.event.ThreadMode;
import cn.jiguang.vaas.content.state.Flag;
import cn.jiguang.vaas.content.ui.album.LittleAlbumActivity;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.little.topic.TopicDialog;
import cn.jiguang.vaas.content.ui.littlevideo.KSLittleVideoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The short-video grid, the full-screen pager it opens and the album page the pager opens. */
public class LittleVideoTest extends VaasTest {
    @Test
    public void gridOpensThePagerThatPlaysSwipesLikesFollowsSharesAndComments() {
        startSdk();
        login("阿砖", "host-user-1");
        List<String> shared = new ArrayList<>();
        // Records the video id each share hands to the host.
        LittleVideoConfig.getInstance().setShareCallBack((context, media) -> shared.add(media.getVideo_id()));
        FragmentActivity activity = host(KSLittleVideoFragment.newInstance(channel(2, 0).getId()));
        RecyclerView grid = activity.findViewById(R.id.rv_video);
        waitUntil("grid", () -> grid.getAdapter().getItemCount() >= 6);
        // Row 1 is the video whose pager is opened next.
        TextView title = row(grid, 1, R.id.title);
        assertEquals("手缝布包", title.getText().toString());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click only records the intent; the test builds the pager from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JGLittleVideoActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity pager = Robolectric.buildActivity(JGLittleVideoActivity.class, intent).setup().get();
        RecyclerView pages = pager.findViewById(R.id.little_recycler);
        // The first page counts as playing once its row holds a player in START.
        waitUntil("first page plays", () -> pages.getAdapter().getItemCount() > 0 && FeedTest.playing((ViewGroup) pages.getChildAt(0)));

        // The scroll is animated; the wait below lets 100 ms pass on each check so the scroll can
        // finish and page 1 can start.
        pages.smoothScrollToPosition(1);
        waitUntil("second page plays", () -> {
            after(100);
            return pages.findViewHolderForAdapterPosition(1) != null
                    && FeedTest.playing((ViewGroup) pages.findViewHolderForAdapterPosition(1).itemView);
        });

        // Like and follow on the second page, each checked through its store array.
        row(pages, 1, R.id.ll_like).performClick();
        waitUntil("like stored", () -> server.store.object("content").getAsJsonArray("likes").size() == 1);
        row(pages, 1, R.id.iv_follow).performClick();
        waitUntil("follow stored", () -> server.store.object("content").getAsJsonArray("follows").size() == 1);

        row(pages, 1, R.id.ll_share).performClick();
        // Sharing from page 1 is expected to hand u3 to the host's callback.
        waitUntil("the host shares the video", () -> shared.contains("u3"));

        row(pages, 1, R.id.ll_comment).performClick();
        CommentBottomSheet sheet = (CommentBottomSheet) ShadowDialog.getLatestDialog();
        // The comment sheet must actually show, not just be created.
        waitUntil("comment sheet", () -> sheet.isShowing());
    }

    @Test
    public void gridKeepsItsVideosWhenTheHostComesBackToIt() {
        startSdk();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so findViewById below can find the grid.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, KSLittleVideoFragment.newInstance(channel(2, 0).getId())).commitNow();
        RecyclerView grid = host.get().findViewById(R.id.rv_video);
        waitUntil("grid", () -> grid.getAdapter().getItemCount() >= 6);
        answered();
        int shown = grid.getAdapter().getItemCount();

        // the pager opened over the host and closed again
        host.pause().stop().restart().resume();
        answered();
        assertEquals(shown, grid.getAdapter().getItemCount());
    }

    @Test
    public void aBackgroundHandlerOfTheSeekFlagRunsOffTheMainThread() {
        AtomicReference<Thread> ran = new AtomicReference<>();
        // The handler records the thread its BACKGROUND-mode method runs on.
        Object handler = new Object() {
            @JGSubscribe(threadMode = ThreadMode.BACKGROUND)
            public void onFlag(Flag flag) {
                ran.set(Thread.currentThread());
            }
        };
        EventBus2.getInstance().register(handler);
        EventBus2.getInstance().post(new Flag(true));
        waitUntil("handler ran", () -> ran.get() != null);
        // Unregisters so the handler does not get flags posted by other tests.
        EventBus2.getInstance().unregister(handler);
        // A BACKGROUND handler must not run on the main looper's thread.
        assertNotEquals(Looper.getMainLooper().getThread(), ran.get());
    }

    @Test
    public void albumEntryOpensTheAlbumPage() {
        startSdk();
        // Started from the application context; the pager for u2 is built from the recorded
        // intent.
        JGLittleVideoActivity.start(app, "u2");
        FragmentActivity pager = Robolectric.buildActivity(JGLittleVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView pages = pager.findViewById(R.id.little_recycler);
        // The album entry must exist and be shown, not just be laid out.
        waitUntil("album entry", () -> row(pages, 0, R.id.album_view) != null && row(pages, 0, R.id.album_view).isShown());
        row(pages, 0, R.id.album_view).performClick();
        Intent intent = shadowOf(pager).getNextStartedActivity();
        assertEquals(LittleAlbumActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity album = Robolectric.buildActivity(LittleAlbumActivity.class, intent).setup().get();
        waitUntil("album page lists the album's videos", () -> {
            RecyclerView list = album.findViewById(R.id.little_recycler);
            // The album page is expected to list exactly four videos.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        });
    }

    @Test
    public void aPickedTopicScrollsThePagerToItsVideo() {
        startSdk();
        // Adds topic t2, holding only video u5, to the store before the pager loads topics.
        JsonObject topic = new JsonObject();
        topic.addProperty("topic_id", "t2");
        topic.addProperty("title", "编织");
        topic.addProperty("cover", "t2");
        JsonArray videos = new JsonArray();
        videos.add("u5");
        topic.add("videos", videos);
        server.store.object("content").getAsJsonArray("topics").add(topic);
        FragmentActivity activity = host(KSLittleVideoFragment.newInstance(channel(2, 0).getId()));
        RecyclerView grid = activity.findViewById(R.id.rv_video);
        waitUntil("grid", () -> grid.getAdapter().getItemCount() >= 6);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        FragmentActivity pager = Robolectric.buildActivity(JGLittleVideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView pages = pager.findViewById(R.id.little_recycler);
        ViewGroup entry = pager.findViewById(R.id.little_topic_enter);
        waitUntil("topic entry", () -> entry.getVisibility() == View.VISIBLE);

        // The first child of the topic entry opens the topic dialog.
        entry.getChildAt(0).performClick();
        TopicDialog dialog = (TopicDialog) ShadowDialog.getLatestDialog();
        RecyclerView topics = dialog.findViewById(R.id.recycle_view);
        // Two topics means one was already in the store, plus t2.
        waitUntil("both topics", () -> topics.getAdapter().getItemCount() == 2);
        TextView title = row(topics, 1, R.id.item_topic_title);
        assertEquals("编织", title.getText().toString());
        // Picking t2 should move the pager to u5, which is expected at position 3 and playing.
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("the topic's video plays", () -> {
            after(100);
            return pages.findViewHolderForAdapterPosition(3) != null
                    && FeedTest.playing((ViewGroup) pages.findViewHolderForAdapterPosition(3).itemView);
        });
    }
}
