/*
 * Drives the circle feed on the main screen's second tab and on the standalone circle screen under
 * Robolectric, with posts coming from the base class's stub server. Each test starts an activity
 * and waits on a condition over the feed's RecyclerView, such as its adapter's item count. It then
 * clicks views and checks the next started intent, the list contents or the loading dialog. The
 * static helpers look the list up by id under a root view, so they work the same on a fragment's
 * view and on an activity's decor view.
 */
package com.obraria.brickcoltd.circle;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleDetailActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.MyCircleActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.CircleNewFragment;
import com.obraria.brickcoltd.utils.LoadingUtil;
import com.obraria.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle feed on Main's tab 1. */
public class CircleFeedTest extends CircleTestBase {

    /**
     * Counts rows through the adapter, not child views, so rows not yet laid out are included. A
     * missing list or adapter counts as 0, so the check can be polled before the tab has inflated
     * or loaded anything.
     */
    private static int rows(View root) {
        RecyclerView rv = root.findViewById(R.id.rv_goods);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Reads the text of the row at adapter position 0 through the layout manager. If that row is
     * not laid out, findViewByPosition returns null and this throws, so callers wait for laid-out
     * children first.
     */
    private static String firstContent(View root) {
        RecyclerView rv = root.findViewById(R.id.rv_goods);
        View row = rv.getLayoutManager().findViewByPosition(0);
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The view of Main's tab 1 (the home tab has lists with the same ids). */
    static View tabOne(MainActivity main) {
        // Finds the tab by fragment type rather than by a view id, so the home tab's lists with
        // the same ids are never matched. With no CircleNewFragment attached, the test fails with
        // a clear assertion instead of a later NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleNewFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("tab 1 not shown");
    }

    @Test
    public void tabOneFeedLatestHotLoadMoreAndDetail() {
        MainActivity main = startMain();
        click(main, R.id.ll_circle);
        View root = tabOne(main);
        // The first page holds 20 posts. The count comes from the adapter and can pass before any
        // row is drawn, hence the separate layout wait that follows.
        waitUntil("first page", () -> rows(root) == 20);
        // latest first: the order post of 2024-05-16
        waitUntil("rows laid out", () -> ((RecyclerView) root.findViewById(R.id.rv_goods)).getChildCount() > 0);
        assertTrue(firstContent(root).startsWith("My city bus arrived"));

        // hot: the post with the most likes, collections and comments comes first
        root.findViewById(R.id.ll_hot).performClick();
        // The row count stays 20 when the order changes, so the wait is on the first row's text.
        // The "(#29)" suffix marks post 29, which the detail intent's id confirms below.
        waitUntil("hot list", () -> firstContent(root).endsWith("(#29)"));

        // scrolled to its end, the list loads the next page (32 posts, one by a blacklisted user)
        scrollToEnd(root.findViewById(R.id.smart), root.findViewById(R.id.sv));
        // 31 is the 32 posts now loaded minus the one by the blacklisted user, who is filtered out
        // of the list.
        waitUntil("second page", () -> rows(root) == 31);

        // a post opens its detail
        RecyclerView rv = root.findViewById(R.id.rv_goods);
        // Position 0 is still post 29 from the hot order. The click goes to the row's ll_all
        // container, and the post id travels as a string extra.
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_all).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("29", detail.getStringExtra("id"));
    }

    @Test
    public void tabOneFeedLoadsWhenThePostTypesFail() {
        // Only the post-type endpoint fails, with code 1. The feed must still fill, and afterwards
        // LoadingUtil.dialog must be null, so no loading dialog is left referenced by the failed
        // request.
        server.on("public/home/Circle/getCircleArticleType", r -> StubServer.fail(1, "Busy, try again"));
        MainActivity main = startMain();
        click(main, R.id.ll_circle);
        waitUntil("first page", () -> rows(tabOne(main)) == 20);
        assertNull(LoadingUtil.dialog);
    }

    @Test
    public void guideOpensTheCircleWithItsTypeFilter() {
        MainActivity main = startMain();
        // the new-user guide: step one opens tab 1, step two jumps into the circle screen
        click(main, R.id.iv_next);
        // The guide's second step is tapped with performClick directly, because the first step
        // already put it on Main's window.
        main.findViewById(R.id.iv_next2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCircleActivity.class.getName(), intent.getComponent().getClassName());
        // Building the circle screen from the captured intent passes along whatever extras the
        // guide set.
        MyCircleActivity circle = Robolectric.buildActivity(MyCircleActivity.class, intent).setup().get();
        View root = circle.getWindow().getDecorView();
        waitUntil("feed", () -> rows(root) == 20);

        // Tapping ll_select must make the fl_select panel visible before a tag can be picked.
        root.findViewById(R.id.ll_select).performClick();
        assertTrue(root.findViewById(R.id.fl_select).isShown());
        View tag = texts(root.findViewById(R.id.tg_fl_select), "Car pool").get(0);
        ((View) tag.getParent()).performClick();
        root.findViewById(R.id.tv_select_sure).performClick();
        assertFalse(root.findViewById(R.id.fl_select).isShown());
        // The "Car pool" filter leaves 8 posts. Only the laid-out children are then checked for
        // their type label, not every adapter row.
        waitUntil("car pool posts only", () -> rows(root) == 8);
        waitUntil("rows laid out", () -> ((RecyclerView) root.findViewById(R.id.rv_goods)).getChildCount() > 0);
        RecyclerView rv = root.findViewById(R.id.rv_goods);
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertEquals("Car pool", ((TextView) rv.getChildAt(i).findViewById(R.id.tv_type)).getText().toString());
        }
    }

    @Test
    public void feedTabLoadingShowsOnMainAfterTheCircleScreenWasLeftWhileLoading() {
        MainActivity main = startMain();
        // the circle screen is left with the back key before its posts arrive
        ActivityController<MyCircleActivity> circle = Robolectric.buildActivity(MyCircleActivity.class,
                new Intent(app(), MyCircleActivity.class)).setup();
        // The circle screen is backed out and taken through pause, stop and destroy before its
        // feed has arrived, so any work it left pending would point at a destroyed window.
        circle.get().onBackPressed();
        circle.pause().stop().destroy();

        // tab 1's loading dialog is on Main's window, not on the closed screen's (a phone refuses that)
        click(main, R.id.ll_circle);
        // The latest dialog is the one the tab just opened. Matching its window token with Main's
        // proves it is attached to Main and not to the destroyed screen.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertSame(main.getWindow().getAttributes().token, loading.getWindow().getAttributes().token);
        waitUntil("first page", () -> rows(tabOne(main)) == 20);
    }
}
