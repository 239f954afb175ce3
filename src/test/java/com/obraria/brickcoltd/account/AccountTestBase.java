package com.obraria.brickcoltd.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.StartActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account part's tests: the way in from the splash screen, the signed-in seed user,
 * following the intents the screens start, rows of list adapters and the latest popup.
 */
abstract class AccountTestBase extends AppTest {
    private final List<Activity> created = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Before
    public void trackScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        // the tab a fresh start of the app opens on (it is kept in a static)
        com.obraria.brickcoltd.mvp.model.entity.UserBean.setSelectPos(0);
    }

    /**
     * The screens of a test are never destroyed by Robolectric; they stay in the app-wide
     * AppManager and on the event bus, where the next test's StartActivity and events would find
     * them. They leave both here.
     */
    @After
    public void forgetScreens() {
        for (Activity activity : created) {
            EventBusManager.getInstance().unregister(activity);
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    EventBusManager.getInstance().unregister(fragment);
                }
            }
        }
        AppManager.getAppManager().killAll();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in as the seed user the way LoginActivity stores a sign-in. */
    static void signIn() {
        RxSPTool.putString(app(), "user_id", "1");
        RxSPTool.putString(app(), "user_phone", "13800138000");
        RxSPTool.putString(app(), "phone_zone", "86");
    }

    /** StartActivity, followed to the MainActivity it opens. */
    MainActivity startApp() {
        return startAppController().get();
    }

    ActivityController<MainActivity> startAppController() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, nextIntent(start, MainActivity.class)).setup();
    }

    /** The view of the Mine tab (its ids recur in the home tab), or null until the tab is shown. */
    static View mineView(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The next activity the screen starts, checked to be of the class, started as the app does. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = nextIntent(from, cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent nextIntent(Activity from, Class<?> cls) {
        Intent[] next = new Intent[1];
        waitUntil(cls.getSimpleName() + " started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Intent started, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        tap(view);
    }

    /**
     * A user's tap: the click, then time passing. ButterKnife's click listeners ignore a tap
     * that follows another before the main thread has run on; across tests that state would stay
     * set, so it is cleared here as the passing time would.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with the id in row `position` of the adapter view, as drawn by its adapter. */
    static void clickRow(AdapterView<?> list, int position, int id) {
        Adapter adapter = list.getAdapter();
        assertNotNull("list has no adapter yet", adapter);
        View row = adapter.getView(position, null, list);
        tap(row.findViewById(id));
    }

    static int rows(Activity activity, int listId) {
        Adapter adapter = ((AdapterView<?>) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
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

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A text as the screen shows it (in the language the screen is wrapped with). */
    static String string(Activity screen, int id) {
        return screen.getString(id);
    }

    /** The row of the server list whose field has the value, or null. */
    JsonObject row(String list, String field, String value) {
        synchronized (server.store) {
            return server.store.find(list, field, value);
        }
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
