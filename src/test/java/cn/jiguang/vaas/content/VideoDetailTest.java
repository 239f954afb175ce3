/*
 * Opens VideoActivity for a video and works through its related-videos list, whose row 0 is a
 * header with the title and action buttons. For a signed-in user, the follow and the like land in
 * the server's store, share hands the media to the host's share callback on PlayerConfig, and
 * comment shows a dialog. A follow tapped while signed out still leaves the next follow, on a
 * related video's provider, as the only one stored. A video fetched through DataRequestFacade has
 * an album row at position 1 whose tap opens a popup listing the album's videos.
 */
package cn.jiguang.vaas.content;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.ui.configs.PlayerConfig;
import cn.jiguang.vaas.content.ui.video.VideoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video page a host opens for a video id. */
public class VideoDetailTest extends VaasTest {
    @Test
    public void playsShowsRelatedFollowsLikesSharesAndComments() {
        startSdk();
        login("阿砖", "host-user-1");
        List<String> shared = new ArrayList<>();
        // The host's share callback records the id of each video shared; the test later waits for
        // "p1" among them.
        PlayerConfig.getInstance().setShareCallBack((context, media) -> shared.add(media.getVideo_id()));
        VideoActivity.start(app, "p1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity page = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.ui_recycler_relation);
        // More than 8 items means the header and the related videos have all arrived.
        waitUntil("header and related videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 8);
        TextView title = row(list, 0, R.id.ui_video_title);
        assertEquals("红砖的一百种砌法", title.getText().toString());
        // The player can play because startSdk registered p1's address with Robolectric's media
        // player as a 60 s video.
        waitUntil("video plays", () -> FeedTest.playing(page.findViewById(R.id.player_layout)));

        row(list, 0, R.id.bt_video_follow).performClick();
        // The store's follows list is counted, so 1 means one follow request reached the server.
        waitUntil("follow stored", () -> server.store.object("content").getAsJsonArray("follows").size() == 1);
        row(list, 0, R.id.layout_praise).performClick();
        waitUntil("like stored", () -> server.store.object("content").getAsJsonArray("likes").size() == 1);
        row(list, 0, R.id.layout_share).performClick();
        waitUntil("the host shares the video", () -> shared.contains("p1"));
        row(list, 0, R.id.layout_comment).performClick();
        // The comment button's dialog is the latest dialog created, and it must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFollowTappedWhileSignedOutLeavesTheNextFollowWorking() {
        startSdk();
        login("阿砖", "host-user-1");
        VideoActivity.start(app, "p1");
        FragmentActivity page = Robolectric.buildActivity(VideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.ui_recycler_relation);
        // The wait needs the follow button both laid out and shown before the sign-out below.
        waitUntil("follow button", () -> row(list, 0, R.id.bt_video_follow) != null && row(list, 0, R.id.bt_video_follow).isShown());

        // the host signs its user out while the page is open; the follow stays on the device
        JGUser.getInstance().logout();
        // logout takes effect at once, so the click that follows is a signed-out tap.
        assertFalse(JGUser.getInstance().isLogin());
        row(list, 0, R.id.bt_video_follow).performClick();
        // The same user signs in again before the next follow.
        login("阿砖", "host-user-1");

        // a related video by another provider, followed once signed in again
        waitUntil("related video", () -> row(list, 1, R.id.tv_media_title) != null);
        TextView related = row(list, 1, R.id.tv_media_title);
        assertEquals("砖窑开工第一天", related.getText().toString());
        // Tapping the related row loads that video into the page, so row 0 becomes the header of
        // the other provider's video.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("follow button of the other provider", () -> row(list, 0, R.id.bt_video_follow) != null && row(list, 0, R.id.bt_video_follow).isShown());
        row(list, 0, R.id.bt_video_follow).performClick();
        // A single stored follow shows that the signed-out tap sent nothing and that the later
        // follow still went through.
        waitUntil("follow stored", () -> server.store.object("content").getAsJsonArray("follows").size() == 1);
    }

    @Test
    public void albumVideoOpensTheAlbumPopup() {
        startSdk();
        MediaInfo[] media = new MediaInfo[1];
        // A full MediaInfo is fetched, so VideoActivity is started with the media itself; onError
        // does nothing, so a failed fetch ends in the wait's timeout.
        DataRequestFacade.fetchMediaInfo("u2", new ErrorReportingResponse<MediaInfo>() {
            @Override
            public void onSuccess(MediaInfo data) {
                media[0] = data;
            }

            @Override
            public void onError(int errorCode, String ylCode, String errorMessage) {
            }
        });
        waitUntil("video", () -> media[0] != null);
        VideoActivity.start(app, media[0]);
        FragmentActivity page = Robolectric.buildActivity(VideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.ui_recycler_relation);
        waitUntil("album row", () -> {
            // Scrolling to position 1 on every poll makes that row laid out, so row() can find the
            // album view once the data is in.
            list.scrollToPosition(1);
            return row(list, 1, R.id.album_content) != null;
        });
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The popup's list is looked up on every poll, since it exists only once the popup is
        // open; at least 3 items means it lists the album's videos.
        waitUntil("album popup lists the album's other videos", () -> {
            RecyclerView album = page.findViewById(R.id.recycle_view);
            return album != null && album.getAdapter() != null && album.getAdapter().getItemCount() >= 3;
        });
    }
}
