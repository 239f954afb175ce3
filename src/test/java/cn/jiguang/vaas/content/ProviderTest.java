/*
 * Drives a signed-in user through following a provider and then finding it in the follow list. The
 * first hot video's provider gives the detail page. Its first row's follow button must leave
 * exactly one follow in the server's store. A FollowFragment in a plain host activity then lists
 * that provider's videos, and its next arrow starts CpFollowActivity, whose first row must show
 * the same provider name. Every wait runs the main looper, so network answers reach the views
 * before each check.
 */
package cn.jiguang.vaas.content;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.ui.cp.CpDetailActivity;
import cn.jiguang.vaas.content.ui.cp.CpFollowActivity;
import cn.jiguang.vaas.content.ui.follow.FollowFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A provider's page, following it as the host's signed-in user, and the follow list. */
public class ProviderTest extends VaasTest {
    @Test
    public void followFromTheProviderPageThenSeeItInTheFollowList() {
        startSdk();
        login("阿砖", "host-user-1");
        // A one-element array lets the callback hand the answer out of the lambda; the wait below
        // polls it until it is set.
        MediaList[] hot = new MediaList[1];
        JVaasContentDataRequest.videoHot(new HashMap<>(), new ControlTest.Callback<>(hot));
        waitUntil("hot videos", () -> hot[0] != null);
        // The first hot video's provider is the one followed; the name asserted later is the one
        // the server's data gives it.
        Provider provider = hot[0].getData().get(0).getProvider();

        CpDetailActivity.start(app, provider, 1);
        // start only queues the intent on the shadow application; building the activity from that
        // intent and calling setup runs it through resume, so the page starts loading.
        FragmentActivity page = Robolectric.buildActivity(CpDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView videos = page.findViewById(R.id.recycle_view);
        // More than 5 items means the provider's videos have arrived; row 0 holds the name and the
        // follow button.
        waitUntil("provider's videos", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() > 5);
        TextView name = row(videos, 0, R.id.nick_name);
        assertEquals("城市漫游", name.getText().toString());
        row(videos, 0, R.id.tv_follow).performClick();
        // The count is read from the server's store, not from the button, so 1 proves one follow
        // request arrived.
        waitUntil("follow stored", () -> server.store.object("content").getAsJsonArray("follows").size() == 1);

        FragmentActivity host = host(new FollowFragment());
        RecyclerView follows = host.findViewById(R.id.recycle_follow);
        waitUntil("followed provider's videos", () -> follows.getAdapter() != null && follows.getAdapter().getItemCount() > 5);
        row(follows, 0, R.id.im_next).performClick();
        // The arrow's click starts CpFollowActivity from the host activity; the intent is taken
        // from the host's shadow and built into a running screen.
        FragmentActivity list = Robolectric.buildActivity(CpFollowActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView providers = list.findViewById(R.id.jg_cp_follow_list);
        waitUntil("followed providers", () -> providers.getAdapter().getItemCount() >= 1);
        TextView followed = row(providers, 0, R.id.nick_name);
        assertEquals("城市漫游", followed.getText().toString());
    }
}
