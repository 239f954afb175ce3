package com.obraria.brickcoltd.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.MineFragment;

import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account part's tests: the Mine tab, results handed back, typing, rows of list
 * adapters, texts on screen and the server's SMS codes.
 */
abstract class AccountTestBase extends AppTest {

    /** The view of the Mine tab (its ids recur in the home tab), or null until the tab is shown. */
    static View mineView(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with the id in row `position` of the adapter view, as drawn by its adapter. */
    static void clickRow(AdapterView<?> list, int position, int id) {
        Adapter adapter = list.getAdapter();
        assertNotNull("list has no adapter yet", adapter);
        View row = adapter.getView(position, null, list);
        click(row.findViewById(id));
    }

    /** Whether a shown TextView in the activity's window has exactly this text. */
    static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A text as the screen shows it (in the language the screen is wrapped with). */
    static String string(Activity screen, int id) {
        return screen.getString(id);
    }

    int count(String list, String field, String value) {
        int n = 0;
        synchronized (server.store) {
            for (JsonElement e : server.store.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(field) && o.get(field).getAsString().equals(value)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The code the server issued last (the stand-in's SMS outbox). */
    String lastSmsCode() {
        synchronized (server.store) {
            int size = server.store.list("sms_codes").size();
            return size == 0 ? null : server.store.list("sms_codes").get(size - 1).getAsJsonObject().get("code").getAsString();
        }
    }
}
