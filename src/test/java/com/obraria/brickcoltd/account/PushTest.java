/*
 * Tests how a tapped push notification is handled. tapNotification sends the broadcast JPush sends
 * on a tap, with the link type and id as a JSON extra, and startedByApp waits for whatever
 * activity the app then starts. When a task whose base is MainActivity is reported as running, the
 * tap leads straight to main with a message bundle; in the test with no task set, it goes through
 * StartActivity, which passes the bundle on to main. In both tests main then opens the link's
 * target.
 */
package com.obraria.brickcoltd.account;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.StartActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterDetailActivityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification reaches MyReceiver and opens its target. */
public class PushTest extends AccountTestBase {

    /** What JPush broadcasts to the app when the user taps one of its notifications. */
    private static void tapNotification(String extras) {
        // Action, category and package are all set so that the broadcast reaches the app's
        // receiver, with the link data as a JSON string extra.
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory("com.obraria.brickcoltd")
                .setPackage("com.obraria.brickcoltd")
                .putExtra("cn.jpush.android.EXTRA", extras);
        app().sendBroadcast(tap);
    }

    private static Intent startedByApp() {
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so the intent is kept in a one-element array;
        // each poll takes the next started activity until one appears.
        waitUntil("an activity started", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void tapWhileTheAppRunsOpensTheTargetFromMain() {
        MainActivity main = startMain();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app(), MainActivity.class);
        task.topActivity = task.baseActivity;
        // The shadow activity manager reports MainActivity as the running task, so the tap is
        // handled as if the app were running.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        tapNotification("{\"pub_link_type\":\"2\",\"pub_link_id\":\"101\"}");
        Intent toMain = startedByApp();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBundleExtra("message_bundle").getBoolean("isFromMsg"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Link type 2 with id 101 opens the goods screen with id "101".
        assertEquals("101", nextIntent(again, GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void tapWhenTheAppIsNotRunningGoesThroughTheLauncher() {
        signIn();
        // Link type 7 with id 2 goes to the notice detail screen with id "2".
        tapNotification("{\"pub_link_type\":\"7\",\"pub_link_id\":\"2\"}");
        Intent launch = startedByApp();
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent toMain = nextIntent(start, MainActivity.class);
        assertEquals("7", toMain.getBundleExtra("message_bundle").getString("pub_link_type"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals("2", nextIntent(main, NoticeCenterDetailActivityActivity.class).getStringExtra("id"));
    }
}
