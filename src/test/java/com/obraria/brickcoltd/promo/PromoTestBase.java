package com.obraria.brickcoltd.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.google.gson.JsonObject;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.StartActivity;
import com.obraria.brickcoltd.utils.LanguageUtil;
import com.obraria.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the promotions part's tests: the way in from the splash screen, a signed-in seed
 * user, the screens the app starts, list rows, popups, toasts and the server's state.
 */
abstract class PromoTestBase extends AppTest {

    /**
     * The server stand-in on the server_url port; while another run on this machine holds the
     * port, binding is tried again for up to three minutes.
     */
    @Before
    @Override
    public void startServer() throws Exception {
        int port = URI.create(app().getString(R.string.server_url)).getPort();
        long end = System.currentTimeMillis() + 180_000;
        while (true) {
            try {
                server = new StubServer(port).start();
                return;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Every screen a test built, destroyed after it (the app keeps one MainActivity at a time). */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (int i = BUILT.size() - 1; i >= 0; i--) {
            try {
                BUILT.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        BUILT.clear();
    }

    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        BUILT.add(controller);
        return controller.setup().get();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the seed user in the way the login screen keeps a sign-in. */
    static void signIn(String userId) {
        RxSPTool.putString(app(), "user_id", userId);
    }

    /** StartActivity, followed to the MainActivity it opens. */
    static MainActivity startMain() {
        Activity start = build(StartActivity.class, null);
        return build(MainActivity.class, next(start, MainActivity.class));
    }

    /** The next screen of that class the activity started (earlier ones of other classes skipped). */
    static Intent next(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName() + " started", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !screen.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            return (next[0] = i) != null;
        });
        return next[0];
    }

    /** Starts the next screen of the class the activity started, with the intent it built. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return build(screen, next(from, screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return build(screen, intent);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + app().getResources().getResourceEntryName(id), view);
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity, int listId) {
        Adapter adapter = ((AdapterView<?>) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Row `position` of the list as its adapter draws it. */
    static View row(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        assertNotNull("list has no adapter yet", list.getAdapter());
        return list.getAdapter().getView(position, null, list);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text in the language the screens are shown in. */
    static String string(int id) {
        return LanguageUtil.wrap(app()).getString(id);
    }

    /** The element of the server's list whose field has the value, or null. */
    JsonObject stored(String list, String field, String value) {
        synchronized (server.store) {
            JsonObject o = server.store.find(list, field, value);
            return o == null ? null : o.deepCopy();
        }
    }
}
