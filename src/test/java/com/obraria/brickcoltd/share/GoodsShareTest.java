/*
 * Drives the detail screen of goods 101 against the stub server and checks what each share channel
 * does with the goods. openGoods waits for the goods to load and then opens the share sheet, which
 * both tests read through popup(). The first test taps each channel and checks its toast and the
 * line its SDK logs when the app is absent. The second test saves the share poster, reads the
 * stored image back from MediaStore and decodes its QR code.
 */
package com.obraria.brickcoltd.share;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;

import org.junit.Test;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a goods from its detail screen, and saving its share poster. */
public class GoodsShareTest extends ShareTestBase {

    /**
     * Returns the screen with the share sheet already showing, so callers only need popup() to
     * reach it.
     */
    private GoodsDetailActivity openGoods() {
        GoodsDetailActivity screen = open(GoodsDetailActivity.class, new Intent().putExtra("id", "101"));
        TextView name = screen.findViewById(R.id.tv_name);
        // The title the channels log is this loaded name, so the share icon is tapped only after
        // the name appears.
        waitUntil("goods loaded", () -> name.getText().toString().contains("Red brick 2x4"));
        screen.findViewById(R.id.iv_goods_share).performClick();
        return screen;
    }

    @Test
    public void eachChannelGetsTheGoodsOrSaysItIsNotInstalled() {
        GoodsDetailActivity screen = openGoods();
        View sheet = popup().getContentView();
        // The link every channel carries is built from the stub server's base URL and the goods id
        // passed in the intent.
        String link = server.baseUrl() + "goodsDetail?gid=101";

        sheet.findViewById(R.id.ll_we_chat).performClick();
        assertEquals("您还没有安装微信", toast());
        // ll_we_ answers with the same not-installed toast as the first WeChat entry.
        sheet.findViewById(R.id.ll_we_).performClick();
        assertEquals("您还没有安装微信", toast());

        sheet.findViewById(R.id.ll_qq).performClick();
        assertEquals("QQ is not installed", toast());
        // Only entry 0 of the Tencent log is read, so the QQ tap must be the first thing in this
        // test to log under that tag.
        assertEquals("shareToQQ(title=Red brick 2x4, targetUrl=" + link + ", imageUrl=" + server.baseUrl()
                + "public/img/goods_101.png): QQ is not installed", logs("Tencent").get(0));

        // Weibo gets title and link; its "not installed" reply comes back through onActivityResult.
        sheet.findViewById(R.id.ll_sina).performClick();
        // waitForToast is used instead of toast(), because this reply arrives later through
        // onActivityResult.
        waitForToast(screen.getString(R.string.share_fail_tip));
        // In the Weibo message the title and link are joined by four tab characters.
        assertEquals("shareMessage(Red brick 2x4\t\t\t\t" + link + "): Weibo is not installed",
                logs("WeiboSdk").get(0));
    }

    @Test
    public void posterWithTheLinksQrCodeIsSavedToPictures() throws Exception {
        GoodsDetailActivity screen = openGoods();
        // The picture entry replaces the sheet with the poster popup, so popup() is read again on
        // the next line.
        popup().getContentView().findViewById(R.id.ll_pic).performClick();
        View poster = popup().getContentView();
        // The poster is captured 500 ms late, so one second of looper time lets it be drawn before
        // Save is tapped.
        pass(1000);
        poster.findViewById(R.id.ll_pop_save).performClick();
        assertEquals(screen.getString(R.string.save_success), toast());

        Cursor row = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null);
        // Exactly one image row means the save wrote one picture, and it is the row read below.
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertTrue(row.getString(1).endsWith(".png"));
        assertTrue(row.getString(2).startsWith("Pictures"));
        Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
        Bitmap picture;
        try (InputStream in = app().getContentResolver().openInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in);
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels with a stride of w, the row layout RGBLuminanceSource expects.
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        // MultiFormatReader throws if it finds no code, which fails the test before the
        // comparison.
        String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals(server.baseUrl() + "goodsDetail?gid=101", code);
    }
}
