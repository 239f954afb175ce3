package cn.jiguang.vaas.content;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jiguang.vaas.content.comments.CommentBottomSheet;
import cn.jiguang.vaas.content.ui.album.LittleAlbumActivity;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.littlevideo.KSLittleVideoFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The short-video grid, the full-screen pager it opens and the album page the pager opens. */
public class LittleVideoTest extends VaasTest {
    @Test
    public void gridOpensThePagerThatPlaysSwipesLikesFollowsAndComments() {
        startSdk();
        login("阿砖", "host-user-1");
        FragmentActivity activity = host(KSLittleVideoFragment.newInstance(channel(2, 0).getId()));
        RecyclerView grid = activity.findViewById(R.id.rv_video);
        waitUntil("grid", () -> grid.getAdapter().getItemCount() >= 6);
        TextView title = row(grid, 1, R.id.title);
        assertEquals("手缝布包", title.getText().toString());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JGLittleVideoActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity pager = Robolectric.buildActivity(JGLittleVideoActivity.class, intent).setup().get();
        RecyclerView pages = pager.findViewById(R.id.little_recycler);
        waitUntil("first page plays", () -> pages.getAdapter().getItemCount() > 0 && FeedTest.playing((ViewGroup) pages.getChildAt(0)));

        pages.smoothScrollToPosition(1);
        waitUntil("second page plays", () -> {
            after(100);
            return pages.findViewHolderForAdapterPosition(1) != null
                    && FeedTest.playing((ViewGroup) pages.findViewHolderForAdapterPosition(1).itemView);
        });

        row(pages, 1, R.id.ll_like).performClick();
        waitUntil("like stored", () -> server.store.object("content").getAsJsonArray("likes").size() == 1);
        row(pages, 1, R.id.iv_follow).performClick();
        waitUntil("follow stored", () -> server.store.object("content").getAsJsonArray("follows").size() == 1);

        row(pages, 1, R.id.ll_comment).performClick();
        CommentBottomSheet sheet = (CommentBottomSheet) ShadowDialog.getLatestDialog();
        waitUntil("comment sheet", () -> sheet.isShowing());
    }

    @Test
    public void albumEntryOpensTheAlbumPage() {
        startSdk();
        JGLittleVideoActivity.start(app, "u2");
        FragmentActivity pager = Robolectric.buildActivity(JGLittleVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView pages = pager.findViewById(R.id.little_recycler);
        waitUntil("album entry", () -> row(pages, 0, R.id.album_view) != null && row(pages, 0, R.id.album_view).isShown());
        row(pages, 0, R.id.album_view).performClick();
        Intent intent = shadowOf(pager).getNextStartedActivity();
        assertEquals(LittleAlbumActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity album = Robolectric.buildActivity(LittleAlbumActivity.class, intent).setup().get();
        waitUntil("album page lists the album's videos", () -> {
            RecyclerView list = album.findViewById(R.id.little_recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 4;
        });
    }
}
