/*
 * Drives the after-sales flow for orders bought on other platforms, from the case list through the
 * apply form to the reply thread. The list starts the apply form for a result. The form gets a
 * reason from a popup, an order screenshot, problem pictures and a description. The test then
 * checks the record saved in the server's store. Results go back by hand through receiveResult,
 * and the list and thread reload only after that call. addPicture feeds one file to the picker and
 * returns the picker's result. uploaded polls until that picture has taken the grid's first slot.
 * Further tests cover a second page of cases and a double tap on a picture's delete button.
 */
package com.obraria.brickcoltd.promo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.order.OrderSalePicAdapter;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderApplyActivity;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderListActivity;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderReplyActivity;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderSaleListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales for orders from other platforms: apply with pictures, list, detail, reply. */
public class OtherAfterSalesTest extends PromoTestBase {

    /** Taps the add tile of the picture grid, picks the file in the stand-in picker, returns. */
    private static void addPicture(Activity screen, int gridId, String name) throws Exception {
        // The file sits in the app's cache directory, so the picker result carries a real path the
        // screen can read and upload.
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The path is set before the tap, so the picker opened next answers with this one path.
        PictureSelectorActivity.pending = Collections.singletonList(file.getPath());
        RecyclerView grid = screen.findViewById(gridId);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // The add tile is created and bound straight from the adapter at the last position. Its
        // click handler can then run without the RecyclerView laying out children.
        RecyclerView.ViewHolder tile = adapter.createViewHolder(grid, OrderSalePicAdapter.TYPE_CAMERA);
        adapter.bindViewHolder(tile, adapter.getItemCount() - 1);
        tile.itemView.findViewById(R.id.ll_img).performClick();
        // nextIntent checks that the tap started the picker. The same intent is opened here and
        // then used as the request in receiveResult.
        Intent pick = nextIntent(screen, PictureSelectorActivity.class);
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, pick);
        // The picker's result code and data reach the apply screen's onActivityResult, which is
        // where the upload of the picked file begins.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static boolean uploaded(Activity screen, int gridId) {
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(gridId)).getAdapter();
        // Position 0 holds the add tile while the grid is empty, as the last test shows with one
        // item of TYPE_CAMERA. It reads TYPE_PICTURE only once a picture is in the adapter.
        return adapter.getItemViewType(0) == OrderSalePicAdapter.TYPE_PICTURE;
    }

    @Test
    public void applyWithPicturesThenFollowTheCase() throws Exception {
        signIn();
        startMain();
        OtherOrderListActivity list = open(OtherOrderListActivity.class, new Intent(app(), OtherOrderListActivity.class));
        // The seeded store holds one case for the signed-in user, so one row means the first load
        // is done.
        waitUntil("cases", () -> rows(list, R.id.lv_order) == 1);
        click(list, R.id.tv_sure);
        // The apply form is started for a result, and its intent is kept so that result can be
        // handed back to the list later.
        ShadowActivity.IntentForResult applyIntent = shadowOf(list).getNextStartedActivityForResult();
        OtherOrderApplyActivity apply = open(OtherOrderApplyActivity.class, applyIntent.intent);

        ((EditText) apply.findViewById(R.id.et_buy_type)).setText("WD2024000123");
        click(apply, R.id.ll_type);
        // Tapping the type row shows the reasons in a popup window; waitUntil polls until it is
        // up.
        waitUntil("reasons", () -> popupShown());
        ListView reasons = popup().getContentView().findViewById(R.id.lv_reason);
        // Row 0 is drawn through the adapter and its ll_all clicked to pick the first reason.
        // tv_sure then confirms and writes "Missing pieces" into tv_type.
        reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.ll_all).performClick();
        popup().getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("Missing pieces", text(apply, R.id.tv_type));
        // For this reason the picture-required marker shows, which is why the first submit below
        // is refused.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.tv_image_must).getVisibility());

        addPicture(apply, R.id.rlv_order_picture, "order.png");
        // The upload runs asynchronously, so the test waits until the screenshot fills the first
        // slot of the order grid.
        waitUntil("order screenshot uploaded", () -> uploaded(apply, R.id.rlv_order_picture));
        ((EditText) apply.findViewById(R.id.et_des)).setText("Three bricks were missing");
        click(apply, R.id.tv_sure);
        // This reason needs pictures of the problem.
        assertEquals(string(R.string.upload_a_picture), toast());
        addPicture(apply, R.id.rlv_picture, "problem.png");
        waitUntil("problem picture uploaded", () -> uploaded(apply, R.id.rlv_picture));
        click(apply, R.id.tv_sure);
        // A successful submit finishes the form itself.
        waitUntil("applied", apply::isFinishing);
        JsonObject stored = stored("other_sales", "order_num", "WD2024000123");
        assertEquals("Missing pieces", stored.get("sky_type").getAsString());
        assertEquals(1, stored.getAsJsonArray("img_list").size());
        // order_img holds the uploaded screenshot's URL, so only its http prefix is checked.
        // img_list has one entry for the one problem picture.
        assertTrue(stored.get("order_img").getAsString().startsWith("http"));

        // Handing the apply form's result code back to the list makes it reload, now with the new
        // case as a second row.
        shadowOf(list).receiveResult(applyIntent.intent, shadowOf(apply).getResultCode(), null);
        waitUntil("new case listed", () -> rows(list, R.id.lv_order) == 2);

        // The older case has a reply from service; the user answers it.
        row(list, R.id.lv_order, 1).findViewById(R.id.tv_sale_detail).performClick();
        // Opens the sale thread that the detail button of row 1, the older case, started.
        OtherOrderSaleListActivity thread = open(list, OtherOrderSaleListActivity.class);
        // Before the answer the thread has two rows. After it there are three, and case 1's
        // reply_list ends with two entries.
        waitUntil("thread", () -> rows(thread, R.id.lv_order) == 2);
        click(thread, R.id.ll_sure);
        ShadowActivity.IntentForResult replyIntent = shadowOf(thread).getNextStartedActivityForResult();
        OtherOrderReplyActivity reply = open(OtherOrderReplyActivity.class, replyIntent.intent);
        ((EditText) reply.findViewById(R.id.et_input)).setText("Thanks, they arrived");
        click(reply, R.id.tv_sure);
        waitUntil("replied", reply::isFinishing);
        // As with the apply form, the reply screen's result has to be delivered by hand before the
        // thread reloads.
        shadowOf(thread).receiveResult(replyIntent.intent, shadowOf(reply).getResultCode(), null);
        waitUntil("reply in the thread", () -> rows(thread, R.id.lv_order) == 3);
        assertEquals(2, stored("other_sales", "id", "1").getAsJsonArray("reply_list").size());
    }

    @Test
    public void loadMoreShowsTheNextPageOfCases() {
        // The store is edited while holding its monitor, so the twenty copies go in as one block.
        synchronized (server.store) {
            for (int i = 0; i < 20; i++) {
                // Each copy is a deep copy of case 1 with a fresh id from nextId. That gives 21
                // cases: 20 on the first page and 1 on the second.
                JsonObject sale = server.store.find("other_sales", "id", "1").deepCopy();
                sale.addProperty("id", server.store.nextId("other_sales"));
                server.store.list("other_sales").add(sale);
            }
        }
        signIn();
        startMain();
        OtherOrderListActivity list = open(OtherOrderListActivity.class, new Intent(app(), OtherOrderListActivity.class));
        waitUntil("first page", () -> rows(list, R.id.lv_order) == 20);
        // the user scrolls to the end; the refresh layout asks its listener for the next page
        loadMore(list.findViewById(R.id.smart));
        // Waiting for any change from 20, not for 21, lets a wrong count fail the assert below
        // with its values instead of timing out.
        waitUntil("second page", () -> rows(list, R.id.lv_order) != 20);
        assertEquals(21, rows(list, R.id.lv_order));
    }

    @Test
    public void aDoubleTapOnDeleteRemovesThePictureOnce() throws Exception {
        signIn();
        startMain();
        OtherOrderListActivity list = open(OtherOrderListActivity.class, new Intent(app(), OtherOrderListActivity.class));
        waitUntil("cases", () -> rows(list, R.id.lv_order) == 1);
        click(list, R.id.tv_sure);
        OtherOrderApplyActivity apply = open(OtherOrderApplyActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        // The picture is added only once the apply form holds upload credentials, so the upload
        // can start at once.
        waitUntil("upload credentials", () -> holdsUploadCredentials(apply));
        addPicture(apply, R.id.rlv_picture, "problem.png");
        waitUntil("problem picture uploaded", () -> uploaded(apply, R.id.rlv_picture));
        RecyclerView grid = apply.findViewById(R.id.rlv_picture);
        // findViewHolderForAdapterPosition returns null until the grid has laid out that position.
        waitUntil("picture tile laid out", () -> grid.findViewHolderForAdapterPosition(0) != null);
        View delete = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_del);
        // the second tap lands before the grid has laid out the removal
        delete.performClick();
        delete.performClick();
        // idle runs the queued work so that both clicks and any removal are done before the
        // checks.
        idle();
        // One item, with the add tile at position 0, shows the picture went once and the add tile
        // stayed.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(OrderSalePicAdapter.TYPE_CAMERA, grid.getAdapter().getItemViewType(0));
    }
}
