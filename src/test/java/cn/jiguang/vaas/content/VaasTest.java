package cn.jiguang.vaas.content;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obraria.brickcoltd.AppTest;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.jiguang.vaas.content.comments.CommentBottomSheet;
import cn.jiguang.vaas.content.common.net.OkHttpClientProvider;
import cn.jiguang.vaas.content.data.entity.Channel;
import cn.jiguang.vaas.content.data.entity.ChannelList;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.inf.RequestCallback;
import cn.jiguang.vaas.content.ui.configs.CommentConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the content SDK's tests. {@link #startSdk()} does what a host does on a fresh install
 * (no stored control config): init, then forwardRequest, which fetches the config and applies it.
 */
public abstract class VaasTest extends AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    /** The forwardRequest answer: "ok" or "code:message". */
    protected String forward() {
        String[] answer = new String[1];
        JVaasContentInterface.forwardRequest(app, new RequestCallback() {
            @Override
            public void onSuccess() {
                answer[0] = "ok";
            }

            @Override
            public void onError(int code, String message) {
                answer[0] = code + ":" + message;
            }
        });
        waitUntil("forwardRequest answer", () -> answer[0] != null);
        return answer[0];
    }

    protected void startSdk() {
        JVaasContentInterface.init(app);
        forward();
        for (int i = 1; i <= 12; i++) {
            playable("p" + i);
        }
        for (int i = 1; i <= 6; i++) {
            playable("u" + i);
        }
    }

    /** Lets Robolectric's media player play the stand-in's address of the video, 60 s long. */
    private void playable(String videoId) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "vaas/media/" + videoId + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The host's channels of the video type (1 long videos, 2 short videos), as it would get them. */
    protected Channel channel(int videoType, int index) {
        ChannelList[] got = new ChannelList[1];
        JVaasContentDataRequest.getChannels(videoType, new ControlTest.Callback<>(got));
        waitUntil("channels", () -> got[0] != null);
        return got[0].getData().get(index);
    }

    /** JGUser.login as a host does it for its signed-in user, after signing out whoever was in. */
    protected void login(String nickname, String userHash) {
        JGUser.getInstance().logout();
        JGUser.getInstance().login(nickname, "", "13800000000", userHash);
        waitUntil("login", () -> JGUser.getInstance().isLogin());
    }

    /** A host activity showing the fragment. */
    protected FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The comment sheet of the video, shown over the activity as a host shows it. */
    protected static CommentBottomSheet showComments(FragmentActivity activity, String videoId) {
        CommentBottomSheet sheet = new CommentBottomSheet(activity, activity.getSupportFragmentManager(), videoId,
                CommentConfig.CommentType.SHOW_COMMENT_ALL, 0);
        sheet.show();
        return sheet;
    }

    /** The box for a new comment, once the sheet's add button has opened it. */
    protected static DialogFragment commentBox(FragmentActivity activity) {
        DialogFragment[] box = new DialogFragment[1];
        waitUntil("comment box", () -> (box[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AddCommentFragment")) != null && box[0].getView() != null);
        return box[0];
    }

    /** The view with the id in the list's row at the position, if that row is laid out. */
    protected static <V extends View> V row(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    /** Runs the main looper until the SDK has no request on its way and the answers are handled. */
    protected static void answered() {
        okhttp3.Dispatcher requests = OkHttpClientProvider.instance.getClient().dispatcher();
        waitUntil("answers", () -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for tasks the SDK posts with a delay. */
    protected static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
