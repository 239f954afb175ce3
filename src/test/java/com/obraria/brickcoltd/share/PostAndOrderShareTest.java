/*
 * Shares a community post and a paid lottery order against the stub server. The post test reads
 * share_count from the server's store, opens the post, taps the Xiaohongshu entry and expects both
 * the label and the stored count to rise by one, then checks the note logged under XhsShareSdk.
 * The order test first adds an order to the store with paidLotteryOrder, opens its detail screen,
 * waits for its cards to be flipped and checks the lines logged for QQ and Weibo.
 */
package com.obraria.brickcoltd.share;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.chou.ChouOrderDetaailActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sharing a community post (counted on the server) and a lottery order. */
public class PostAndOrderShareTest extends ShareTestBase {

    @Test
    public void postShareIsCountedAndReachesTheNoteShareSdk() {
        // post is the store's own JSON object, so reading it again after the share shows the
        // server's update.
        JsonObject post = server.store.find("circle_articles", "circle_article_id", "1");
        int before = post.get("share_count").getAsInt();
        CircleDetailActivity screen = open(CircleDetailActivity.class, new Intent().putExtra("id", "1"));
        TextView shares = screen.findViewById(R.id.tv_share_num);
        // The label must first match the stored count, so the later rise by one can only come from
        // this share.
        waitUntil("post loaded", () -> String.valueOf(before).equals(shares.getText().toString()));

        screen.findViewById(R.id.ll_share_1).performClick();
        popup().getContentView().findViewById(R.id.ll_xhs).performClick();
        waitUntil("share counted", () -> String.valueOf(before + 1).equals(shares.getText().toString()));
        // Checks the server side: the stored count went up, not only the label.
        assertEquals(before + 1, post.get("share_count").getAsInt());
        String note = logs("XhsShareSdk").get(0);
        assertTrue(note, note.startsWith("shareNote(title="));
        assertTrue(note, note.contains("content=" + post.get("content").getAsString()));
        // The note carries a single image, the post's picture on the stub server.
        assertTrue(note, note.contains("images=[" + server.baseUrl() + "public/img/circle_post_1.png]"));
        assertTrue(note, note.endsWith("Xiaohongshu is not installed; note not shared"));
    }

    @Test
    public void lotteryOrderGoesToQqAndAsPosterToWeibo() {
        // The order goes into the store before the screen opens, because the screen loads it by
        // the oid extra.
        String oid = paidLotteryOrder();
        ChouOrderDetaailActivity screen = open(ChouOrderDetaailActivity.class, new Intent().putExtra("oid", oid));
        TextView state = screen.findViewById(R.id.tv_state);
        // The share entry is used only after this state, when the order's cards have been flipped.
        waitUntil("cards flipped", () -> "Cards flipped".contentEquals(state.getText()));
        String link = server.baseUrl() + "h5/share/ccl?oid=" + oid;

        screen.findViewById(R.id.tv_right).performClick();
        View sheet = popup().getContentView();
        sheet.findViewById(R.id.ll_qq).performClick();
        assertEquals("QQ is not installed", toast());
        // Only the start of the line is checked; the image URL after imageUrl= is not compared.
        assertTrue(logs("Tencent").get(0), logs("Tencent").get(0).startsWith(
                "shareToQQ(title=I flipped my cards!, targetUrl=" + link + ", imageUrl="));

        // Weibo gets a poster of the order with the link's QR code, drawn 500 ms after it opens.
        sheet.findViewById(R.id.ll_sina).performClick();
        // The Weibo line is logged only after the poster is drawn, so the log is polled rather
        // than read at once.
        waitUntil("poster sent to Weibo", () -> !logs("WeiboSdk").isEmpty());
        // Unlike the goods share, the title and link here are joined with no separator.
        assertEquals("shareMessage(I flipped my cards!" + link + "): Weibo is not installed", logs("WeiboSdk").get(0));
    }

    /** A lottery (ccl) order of user 1 in the order area's form, paid: its cards can be flipped. */
    private String paidLotteryOrder() {
        String id = String.valueOf(server.store.nextId("orders"));
        JsonObject line = new JsonObject();
        line.addProperty("gid", "110");
        line.addProperty("gpid", "0");
        // Two packs at 30.00 each give the 60.00 set as total_price below.
        line.addProperty("count", 2);
        line.addProperty("price", "30.00");
        line.addProperty("goods_name", "Knight card pack");
        line.addProperty("thumb", "public/img/goods_110.png");
        JsonArray goods = new JsonArray();
        goods.add(line);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_num", "B" + id);
        order.addProperty("user_id", "1");
        // state 1 together with is_ccl_order 1 gives an order whose cards the detail screen flips.
        order.addProperty("state", 1);
        order.addProperty("is_ccl_order", 1);
        order.add("goods", goods);
        order.addProperty("total_price", "60.00");
        // Adding to the store's list makes the order part of what the stub server answers for
        // orders.
        server.store.list("orders").add(order);
        return id;
    }
}
