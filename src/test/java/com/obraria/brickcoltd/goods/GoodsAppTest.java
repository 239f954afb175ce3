package com.obraria.brickcoltd.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods part's tests start from the app's start: the splash leads to the main screen, whose
 * tabs and entries open the part's screens with the intents the app builds.
 */
abstract class GoodsAppTest extends AppTest {

    /** Screens a test left open would stay in the app's activity list and change the next test's start. */
    @org.junit.After
    public void closeScreens() {
        com.jess.arms.integration.AppManager.getAppManager().killAll();
    }

    /** The seeded user 1 is signed in. */
    protected static void signIn() {
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_id", "1");
    }

    /** StartActivity, then the MainActivity it starts. */
    protected static MainActivity startMain() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Intent main = next(start.get(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The next screen the activity started, checked to be of the class. */
    protected static Intent next(Activity from, Class<?> screen) {
        final Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName() + " started", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && !screen.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) {
                i = shadowOf(from).getNextStartedActivity();
            }
            return (next[0] = i) != null;
        });
        return next[0];
    }

    /** Starts the next screen of that class the activity started, the way the app started it. */
    protected static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = next(from, screen);
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
    }

    /** A finger tap (touch down, then up) on the view, for views that listen to touches as well as clicks. */
    protected static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The popup window shown last (spec picker, confirmations ...). */
    protected static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The ids of the orders on the server now. */
    protected java.util.Set<String> orderIds() {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (com.google.gson.JsonElement e : server.store.list("orders")) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    /** The order placed since the ids were taken, once the server has it. */
    protected com.google.gson.JsonObject newOrder(java.util.Set<String> before) {
        final com.google.gson.JsonObject[] found = new com.google.gson.JsonObject[1];
        waitUntil("new order", () -> {
            for (com.google.gson.JsonElement e : server.store.list("orders")) {
                if (!before.contains(e.getAsJsonObject().get("id").getAsString())) {
                    found[0] = e.getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
