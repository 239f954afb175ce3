package com.obraria.brickcoltd.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.base.baselibrary.rxkit.RxSPTool;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.obraria.brickcoltd.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the share tests: the seed's user 1 is signed in, screens are opened with the
 * intents the app builds, and the screens a test made leave the event bus afterwards. Drawing is
 * real (native graphics) so captured posters hold what the views show.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ShareTestBase extends AppTest {
    private final List<Activity> created = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            created.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Before
    public void signIn() {
        app().registerActivityLifecycleCallbacks(tracker);
        RxSPTool.putString(app(), "user_id", "1");
    }

    /** Robolectric never destroys a test's screens: they leave the event bus and the AppManager here. */
    @After
    public void forgetScreens() {
        for (Activity activity : created) {
            EventBusManager.getInstance().unregister(activity);
        }
        AppManager.getAppManager().killAll();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        return window.getContentView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The messages logged under the tag, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Lets the main looper run for the time given (the screens capture posters 500 ms late). */
    static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }
}
