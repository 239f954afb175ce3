package com.obraria.brickcoltd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.google.gson.JsonObject;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.obraria.brickcoltd.mvp.model.ChatUserBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.StartActivity;
import com.obraria.brickcoltd.utils.LoadingUtil;
import com.obraria.stub.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh server stand-in on the port that the server_url setting names,
 * a wait that runs the main looper while network replies arrive on other threads, and what every
 * test needs because the app's statics outlive a test in one Robolectric sandbox: the screens a
 * test made leave the event bus and the AppManager afterwards, and the statics the app keeps start
 * afresh. Also the steps the parts' tests share: the signed-in seed user, the way in from the
 * splash screen, following the screens the app starts, clicks, texts, popups, toasts and list rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    /** The screens that startMainController and open built, for {@link #destroyScreens()}. */
    private static final List<ActivityController<?>> BUILT = new ArrayList<>();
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
    public void startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int port = URI.create(context.getString(R.string.server_url)).getPort();
        server = new StubServer(port).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app's statics as a fresh process has them; the screens the test makes are noted. */
    @Before
    public void resetApp() {
        // a new event bus, without the subscribers of earlier tests
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the tab a fresh start opens on; no goods card sent to the chat yet
        UserBean.setSelectPos(0);
        ChatUserBean.setUserIds(null);
        // no loading dialog left on the window of an earlier test's screen
        LoadingUtil.dialog = null;
        app().registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * Robolectric never destroys a test's screens: they would stay in the app-wide AppManager and
     * on the event bus, where the next test's StartActivity and events would find them. The screens
     * the test built are destroyed, so a request still retrying ends with its screen (RxLifecycle)
     * instead of answering on the next test's screens.
     */
    @After
    public void forgetScreens() {
        destroyScreens();
        for (Activity activity : created) {
            EventBusManager.getInstance().unregister(activity);
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    EventBusManager.getInstance().unregister(fragment);
                }
            }
        }
        AppManager.getAppManager().killAll();
        app().unregisterActivityLifecycleCallbacks(tracker);
        created.clear();
        BUILT.clear();
    }

    /** Destroys the screens that {@link #startMainController()} and {@link #open} built, last first. */
    protected static void destroyScreens() {
        for (int i = BUILT.size() - 1; i >= 0; i--) {
            try {
                BUILT.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        BUILT.clear();
    }

    private static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        BUILT.add(controller);
        return controller.setup();
    }

    /**
     * ButterKnife's click listeners share one static switch: after a click they ignore clicks until
     * a task posted to the clicked view has run, which never happens for a view that is not
     * attached (a row drawn by its adapter alone), nor after the test ends.
     */
    private static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Calls the refresh layout's load-more listener, as reaching the end of its list does. */
    protected static void loadMore(SmartRefreshLayout smart) {
        try {
            Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((OnLoadMoreListener) listener.get(smart)).onLoadMore(smart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The time so many milliseconds from now, written as the server writes its times. */
    protected static String timeFromNow(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + millis));
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen holds the upload credentials (accessKeyId) that the token reply brings. */
    protected static boolean holdsUploadCredentials(Activity screen) {
        try {
            Field keyId = screen.getClass().getDeclaredField("accessKeyId");
            keyId.setAccessible(true);
            return keyId.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Signs in as the seed's user 1, the way LoginActivity stores a sign-in. */
    protected static void signIn() {
        RxSPTool.putString(app(), "user_id", "1");
        RxSPTool.putString(app(), "user_phone", "13800138000");
        RxSPTool.putString(app(), "phone_zone", "86");
    }

    /** The user has accepted the privacy terms, which a first start asks for. */
    protected static void agree() {
        RxSPTool.putBoolean(app(), "is_agree", true);
    }

    /** StartActivity, followed to the MainActivity it opens. */
    protected static MainActivity startMain() {
        return startMainController().get();
    }

    /** StartActivity, followed to the MainActivity it opens, whose lifecycle the test drives. */
    protected static ActivityController<MainActivity> startMainController() {
        Activity start = build(StartActivity.class, null).get();
        return build(MainActivity.class, nextIntent(start, MainActivity.class));
    }

    /** The next activity the screen starts, once it has started one, checked to be of the class. */
    protected static Intent nextIntent(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName() + " started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** How many of the activities the screen has started so far are of the class; takes them all. */
    protected static int started(Activity from, Class<?> screen) {
        int count = 0;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    /** The next activity the screen starts, checked to be of the class, started as the app does. */
    protected static <T extends Activity> T open(Activity from, Class<T> screen) {
        return open(screen, nextIntent(from, screen));
    }

    /** The screen, started with the intent. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return build(screen, intent.setClass(app(), screen)).get();
    }

    /** Clicks the activity's view with the id, as {@link #click(View)} does. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /**
     * A user's click: the click, then time passing, so the main looper runs on and ButterKnife's
     * click listeners take the next click (see {@link #enableClicks()}).
     */
    protected static void click(View view) {
        view.performClick();
        idle();
        enableClicks();
    }

    /**
     * A user's touch at the middle of the view, sent through its window as the screen is drawn:
     * fails when the view does not show there with a size inside the window, or when the touch
     * does not reach it (another view lies on top).
     */
    protected static void touch(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
        boolean reached = view.isPressed();
        window.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
        enableClicks();
        assertTrue(name + " is not reached by a touch", reached);
    }

    /** Touches the activity's view with the id, as {@link #touch(View)} does. */
    protected static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        touch(view);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The popup window shown last, or null. */
    protected static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Whether the latest pop-up is shown. */
    protected static boolean popupShown() {
        return popup() != null && popup().isShowing();
    }

    /** Whether the latest pop-up is shown and holds the view of the id. */
    protected static boolean popupShown(int id) {
        return popupShown() && popup().getContentView().findViewById(id) != null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** The number of rows the adapter of the activity's list (or grid) holds, 0 without an adapter. */
    protected static int rows(Activity activity, int listId) {
        Adapter adapter = ((AdapterView<?>) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** A copy of the element of the server's list whose field has the value, or null. */
    protected JsonObject stored(String list, String field, String value) {
        synchronized (server.store) {
            JsonObject o = server.store.find(list, field, value);
            return o == null ? null : o.deepCopy();
        }
    }
}
