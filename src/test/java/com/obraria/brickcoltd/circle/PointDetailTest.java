/*
 * Checks the points page: reaching it from the Mine tab, its balance and history, its rules, and
 * that a sign-in leads the history. The first test finds MineFragment among MainActivity's
 * fragments and follows the intent its points entry starts. The second signs in on
 * PointGetActivity, reads the points the server granted, and expects the page to add them to the
 * seeded balance of 120.
 */
package com.obraria.brickcoltd.circle;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.circle.PointDetailActivity;
import com.obraria.brickcoltd.mvp.ui.fragment.MineFragment;
import com.obraria.brickcoltd.mvp.ui.point.PointGetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points page from the Mine tab. */
public class PointDetailTest extends CircleTestBase {

    private static ListView list(PointDetailActivity points) {
        return points.findViewById(R.id.lv_list);
    }

    @Test
    public void mineTabOpensBalanceHistoryAndRules() {
        MainActivity main = startMain();
        click(main, R.id.ll_mine);
        // After the tab click MineFragment is among the fragments, and its view holds ll_points.
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        mine.findViewById(R.id.ll_points).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PointDetailActivity.class.getName(), intent.getComponent().getClassName());
        PointDetailActivity points = Robolectric.buildActivity(PointDetailActivity.class, intent).setup().get();
        // The seeded history has five rows and a balance of 120, one row being the keyring
        // exchange.
        waitUntil("balance and history", () -> list(points).getChildCount() == 5
                && text(points, R.id.tv_point).equals("120"));
        assertTrue(!texts(list(points), "Exchanged a keyring").isEmpty());

        points.findViewById(R.id.ll_role).performClick();
        assertEquals(View.VISIBLE, points.findViewById(R.id.sc_view).getVisibility());
        assertEquals(View.GONE, points.findViewById(R.id.ll_list_view).getVisibility());
        WebView web = points.findViewById(R.id.web1);
        // The rules page loads its HTML as Base64 data, so it is decoded before searching its
        // text.
        String html = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Earn points by signing in"));
    }

    @Test
    public void aSignInLeadsTheHistory() {
        PointGetActivity sign = Robolectric.buildActivity(PointGetActivity.class,
                new Intent(app(), PointGetActivity.class)).setup().get();
        // settle() lets the sign screen's loads arrive before the tap.
        settle();
        sign.findViewById(R.id.tv_sign).performClick();
        waitUntil("signed in", () -> has("signins", "user_id", "1"));
        // The points granted are read from the server's signins row, not assumed.
        int earned = list("signins").get(0).getAsJsonObject().get("point").getAsInt();

        PointDetailActivity points = Robolectric.buildActivity(PointDetailActivity.class,
                new Intent(app(), PointDetailActivity.class)).setup().get();
        // The sign-in adds a sixth row at the top; earning 5, say, shows "+5" there and a balance
        // of "125".
        waitUntil("balance and history", () -> list(points).getChildCount() == 6
                && !text(points, R.id.tv_point).isEmpty());
        View first = list(points).getChildAt(0);
        assertEquals("Daily sign-in", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+" + earned, ((TextView) first.findViewById(R.id.tv_point)).getText().toString());
        assertEquals(String.valueOf(120 + earned), text(points, R.id.tv_point));
    }
}
