/*
 * Checks the share popup of a post and the invitation poster of the circle settings. The first
 * test reads the first feed row's share count, copies its link, and shares to a target app that is
 * not installed. It checks that the stored count and the row both go from 1 to 2, then opens
 * settings from the circle screen and checks the poster's QR image. The second test opens settings
 * directly with a share URL extra and checks that sharing the poster writes exactly one non-empty
 * file into the external cache's share folder.
 */
package com.obraria.brickcoltd.circle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleSettingActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.MyCircleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a post (share sheet, copied link, counted shares) and the invitation poster. */
public class CircleShareTest extends CircleTestBase {

    @Test
    public void shareSheetCountsSharesAndPosterCarriesTheLink() {
        MyCircleActivity circle = Robolectric.buildActivity(MyCircleActivity.class,
                new Intent(app(), MyCircleActivity.class)).setup().get();
        RecyclerView rv = circle.findViewById(R.id.rv_goods);
        waitUntil("feed", () -> rv.getChildCount() > 0);
        View first = rv.getLayoutManager().findViewByPosition(0);
        // The first row is post 32, per the copied link below, and it starts with one share.
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_share_num)).getText().toString());

        // copy the post's link
        first.findViewById(R.id.ll_share).performClick();
        // The popup's ll_report entry copies the link: the server's base URL plus the share path
        // with id 32.
        popup().getContentView().findViewById(R.id.ll_report).performClick();
        ClipboardManager clipboard = (ClipboardManager) circle.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "h5/share/circle?id=32", clipboard.getText().toString());

        // to WeChat: the share is counted, and WeChat, not being installed, says so
        first.findViewById(R.id.ll_share).performClick();
        popup().getContentView().findViewById(R.id.ll_we_chat).performClick();
        // The stored share_count must go from 1 to 2 before the row's label, read from a fresh
        // lookup of position 0, shows "2".
        waitUntil("share counted", () -> stored("circle_articles", "circle_article_id", "32").get("share_count").getAsInt() == 2);
        waitUntil("row updated", () -> ((TextView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_share_num))
                .getText().toString().equals("2"));
        // The toast is the app's not-installed message, asserted as its literal text.
        assertEquals("您还没有安装微信", toast());

        // the invitation poster of the settings carries the circle's link as a QR code
        circle.findViewById(R.id.iv_setting).performClick();
        CircleSettingActivity settings = Robolectric.buildActivity(CircleSettingActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        // Settings receives the circle's share URL as an extra, without a post id.
        assertEquals(server.baseUrl() + "h5/share/circle", settings.getIntent().getStringExtra("shareUrl"));
        settings.findViewById(R.id.ll_invate).performClick();
        // Picking this entry in the invite popup replaces it with the poster popup, whose img_curt
        // must hold a BitmapDrawable with a bitmap.
        popup().getContentView().findViewById(R.id.ll_we_chat).performClick();
        View poster = popup().getContentView();
        ImageView qr = poster.findViewById(R.id.img_curt);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test
    public void posterSharedAtOnceIsThePosterShown() {
        Intent intent = new Intent(app(), CircleSettingActivity.class).putExtra("shareUrl", server.baseUrl() + "h5/share/circle");
        CircleSettingActivity settings = open(CircleSettingActivity.class, intent);
        click(settings, R.id.ll_invate);
        click(popup().getContentView().findViewById(R.id.ll_xhs));
        // Xiaohongshu takes the poster as a file written into the cache's share folder
        touch(popup().getContentView().findViewById(R.id.tv_share_friend));
        // listFiles returns null if the folder is missing. Exactly one non-empty file is expected,
        // so a file left in the folder from before would fail the check.
        File[] posters = new File(app().getExternalCacheDir(), "share").listFiles();
        assertTrue(posters != null && posters.length == 1 && posters[0].length() > 0);
    }
}
