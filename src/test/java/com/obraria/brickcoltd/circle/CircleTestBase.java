package com.obraria.brickcoltd.circle;

import android.content.Intent;
import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.StartActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the circle part's tests: the seed's user 1 is signed in (storage and camera
 * allowed), the app is started from
 * its splash screen, and views are found by their text.
 */
public abstract class CircleTestBase extends AppTest {

    /**
     * The server stand-in on the server_url port, as AppTest starts it; while another test run on
     * this machine holds the port, waits for it (up to two minutes).
     */
    @Before
    @Override
    public void startServer() throws Exception {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                super.startServer();
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    @Before
    public void signIn() {
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "user_id", "1");
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "is_agree", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** StartActivity, then the MainActivity it starts, as the program runs them. */
    protected MainActivity startMain() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        final Intent[] next = new Intent[1];
        long end = System.currentTimeMillis() + 30000;
        while ((next[0] = shadowOf(start.get()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle();
            sleep(50);
        }
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies still on their way arrive (a user's next tap comes later than a test's). */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            idle();
            sleep(50);
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Scrolls the refresh layout's list to its end with a touch, as a user reaching the last row
     * does; the layout then asks for the next page.
     */
    protected static void scrollToEnd(View smart, ViewGroup scroller) {
        scroller.scrollTo(0, scroller.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** Taps the button with the text in the dialog shown last (MyDialog's confirm and cancel). */
    protected static void dialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView tv : texts(dialog.getWindow().getDecorView(), text)) {
            if (tv.getText().toString().equals(text)) {
                tv.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The server state, read under the server's lock. */
    protected JsonArray list(String name) {
        synchronized (server.store) {
            return server.store.list(name).deepCopy();
        }
    }

    protected JsonObject find(String list, String field, String value) {
        synchronized (server.store) {
            JsonObject o = server.store.find(list, field, value);
            return o == null ? null : o.deepCopy();
        }
    }

    /** Whether a row of the list has all the field values given in pairs. */
    protected boolean has(String list, String... pairs) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < pairs.length; i += 2) {
                all &= o.has(pairs[i]) && o.get(pairs[i]).getAsString().equals(pairs[i + 1]);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The TextViews under the view whose text contains the given text. */
    protected static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View v, String text, List<TextView> found) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }
}
