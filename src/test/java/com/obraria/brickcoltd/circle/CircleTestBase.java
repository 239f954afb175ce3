package com.obraria.brickcoltd.circle;

import android.Manifest;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.obraria.brickcoltd.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the circle part's tests: the seed's user 1 is signed in (storage and camera
 * allowed), replies still on their way arrive, lists are scrolled and views are found by their
 * text.
 */
public abstract class CircleTestBase extends AppTest {

    @Before
    public void signedIn() {
        signIn();
        agree();
        shadowOf(app()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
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

    /** An address of user 1's address book on the server, in Shanghai Pudong. */
    protected void addAddress(String id, String detail) {
        synchronized (server.store) {
            JsonObject address = new JsonObject();
            address.addProperty("id", id);
            address.addProperty("user_id", "1");
            address.addProperty("name", "Brick fan");
            address.addProperty("send_phone", "13800138000");
            address.addProperty("address", "Shanghai Pudong ");
            address.addProperty("address_detail", detail);
            server.store.list("addresses").add(address);
        }
    }

    /** The server state, read under the server's lock. */
    protected JsonArray list(String name) {
        synchronized (server.store) {
            return server.store.list(name).deepCopy();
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
