/*
 * Embeds the two streams a host gets from one StreamManager into a plain activity's vertical
 * layout. The feed stream for channel "1" goes into one slot, and the card stream for channel "3"
 * with four videos goes into the other. Once the feed card shows its title and the card list holds
 * its four items, the feed view's first child must start VideoActivity. The second card must start
 * JGLittleVideoActivity. Each started intent is taken from the activity's shadow.
 */
package cn.jiguang.vaas.content;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.stream.StreamManager;
import cn.jiguang.vaas.content.ui.stream.StreamOption;
import cn.jiguang.vaas.content.ui.video.VideoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Cards a host puts into its own lists through StreamManager. */
public class StreamTest extends VaasTest {
    @Test
    public void feedCardAndShortVideoCardOpenTheirPages() {
        startSdk();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        // The vertical layout is the activity's content, so both slots are attached to the window
        // and laid out.
        activity.setContentView(page);
        FrameLayout feedSlot = new FrameLayout(activity);
        FrameLayout cardSlot = new FrameLayout(activity);
        page.addView(feedSlot);
        page.addView(cardSlot);

        StreamManager streams = StreamManager.create();
        // option, then load, then into: the stream is configured, loads its data for the activity,
        // and places its view in the feed slot.
        streams.getFeedStream().option(new StreamOption.Builder().channelId("1").videoNum(2).build())
                .load(activity).into(feedSlot);
        streams.getCardStream().option(new StreamOption.Builder().channelId("3").videoNum(4).build())
                .load(activity).into(cardSlot);

        TextView title = feedSlot.findViewById(R.id.tv_media_title);
        // The title is empty until the feed's video has arrived, so a non-empty title means the
        // card is filled.
        waitUntil("feed card", () -> title.getText().length() > 0);
        assertEquals("红砖的一百种砌法", title.getText().toString());
        RecyclerView cards = cardSlot.findViewById(R.id.card_recycler);
        // Four items match videoNum(4) given to the card stream.
        waitUntil("short-video card", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 4);

        ((ViewGroup) streams.getFeedStream().getView()).getChildAt(0).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Position 1 is the second card, which must already be laid out after the wait.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(JGLittleVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
