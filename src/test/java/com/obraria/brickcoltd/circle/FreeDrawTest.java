/*
 * Covers the free draws: joining today's draws, the rules and other days, the records and winners
 * lists, and claiming a won prize with an address from the address book. openFreeDraw reaches the
 * screen through CommonWebJumpUtil with link type 8, as a banner or message link would. rows and
 * row find the shared lv_list and a row by its title text; tap sends a real touch to the window at
 * a point, so it reaches whatever view lies there at that moment. Claims hand results back by
 * hand, since Robolectric delivers no activity results by itself.
 */
package com.obraria.brickcoltd.circle;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawOrderActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawOrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawRoleActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.PrizeListActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.PrizePeploListActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The free draws, from a link of link type 8. */
public class FreeDrawTest extends CircleTestBase {

    /** The free draw screen as a banner or message link of type 8 opens it. */
    private FreeDrawActivity openFreeDraw() throws Exception {
        // The link JSON carries only the link type; the started intent is checked to target
        // FreeDrawActivity before that activity is built from it.
        MainActivity main = startMain();
        CommonWebJumpUtil.commonJump(main, new JSONObject().put("pub_link_type", "8"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FreeDrawActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FreeDrawActivity.class, intent).setup().get();
    }

    private static ListView rows(android.app.Activity a) {
        // The draw, records and winners screens all use lv_list, so these helpers serve each of
        // them.
        return a.findViewById(R.id.lv_list);
    }

    /**
     * Searches only the children the list has laid out, returning the first whose views contain
     * the title; a title on no laid-out row fails the test.
     */
    private static View row(android.app.Activity a, String title) {
        ListView list = rows(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!texts(list.getChildAt(i), title).isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** What the address book returns for the address picked. */
    private static Intent pickedAddress(String id, String detail) {
        // Carries the extras the claim screen reads from the address book's result, with an empty
        // id_num.
        return new Intent().putExtra("id", id).putExtra("name", "Brick fan").putExtra("phone", "13800138000")
                .putExtra("address", "Shanghai Pudong ").putExtra("address_detail", detail).putExtra("id_num", "");
    }

    /** A finger's tap on the screen at the point of its window. */
    private static void tap(android.app.Activity a, float x, float y) {
        // The touch goes to the decor view so the window routes it by its coordinates, unlike
        // performClick on a view reference that may be stale; idle() then runs the click the lift
        // posts.
        View window = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void joinTodaysDrawsRulesAndOtherDays() throws Exception {
        FreeDrawActivity free = openFreeDraw();
        // Today's list shows two draws.
        waitUntil("today's prizes", () -> rows(free).getChildCount() == 2);

        // A join tap opens the ll_prize panel with join_now; its button posts the participation,
        // after which the server holds a zero_prize_parts row, the panel hides and the row reads
        // joined.
        row(free, "Free red brick pack").findViewById(R.id.tv_join).performClick();
        assertEquals(View.VISIBLE, free.findViewById(R.id.ll_prize).getVisibility());
        assertEquals(free.getString(R.string.join_now), text(free, R.id.tv_prize));
        free.findViewById(R.id.tv_prize).performClick();
        waitUntil("joined", () -> has("zero_prize_parts", "user_id", "1", "zero_prize_id", "1"));
        waitUntil("panel closed, row updated", () -> free.findViewById(R.id.ll_prize).getVisibility() == View.GONE
                && ((TextView) row(free, "Free red brick pack").findViewById(R.id.tv_join)).getText().toString()
                .equals(free.getString(R.string.joined)));

        // a draw with a task first leads to the task's goods
        row(free, "Free castle set").findViewById(R.id.tv_join).performClick();
        // This draw carries a task, so the panel's button reads get_chou_jiang and leads to the
        // task's goods instead of joining; no participation row is stored.
        assertEquals(free.getString(R.string.get_chou_jiang), text(free, R.id.tv_prize));
        free.findViewById(R.id.tv_prize).performClick();
        Intent task = shadowOf(free).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), task.getComponent().getClassName());
        assertTrue(!has("zero_prize_parts", "user_id", "1", "zero_prize_id", "2"));

        // Pending main-thread work from the task tap runs before the next tap.
        idle();
        free.findViewById(R.id.ll_other).performClick();
        // Other days shows a single draw, the train set.
        waitUntil("other days", () -> rows(free).getChildCount() == 1 && !texts(rows(free), "Free train set").isEmpty());

        idle();
        free.findViewById(R.id.tv_role).performClick();
        // The rules screen is built from the intent tv_role started and loads its text from the
        // server.
        FreeDrawRoleActivity rules = Robolectric.buildActivity(FreeDrawRoleActivity.class, shadowOf(free).getNextStartedActivity()).setup().get();
        waitUntil("rules", () -> text(rules, R.id.tv_content).contains("Join a free draw once a day"));
    }

    @Test
    public void recordsWinnersAndClaimingAWonPrize() throws Exception {
        FreeDrawActivity free = openFreeDraw();
        free.findViewById(R.id.tv_name).performClick();
        PrizeListActivity records = Robolectric.buildActivity(PrizeListActivity.class, shadowOf(free).getNextStartedActivity()).setup().get();
        // The user's records show two rows; only the won "Free dragon kit" offers tv_address for
        // claiming.
        waitUntil("my records", () -> rows(records).getChildCount() == 2);
        View won = row(records, "Free dragon kit");
        assertEquals(View.VISIBLE, won.findViewById(R.id.tv_address).getVisibility());
        assertEquals(View.GONE, row(records, "Free city bus").findViewById(R.id.tv_address).getVisibility());

        won.findViewById(R.id.tv_winners).performClick();
        PrizePeploListActivity winners = Robolectric.buildActivity(PrizePeploListActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        waitUntil("winners", () -> rows(winners).getChildCount() == 2);

        // claiming: an address from the address book, then the order
        addAddress("8", "3 Tile Lane");
        won.findViewById(R.id.tv_address).performClick();
        // The claim request is kept so its result can later be handed back to the records screen.
        ShadowActivity.IntentForResult claimRequest = shadowOf(records).getNextStartedActivityForResult();
        FreeDrawOrderActivity claim = Robolectric.buildActivity(FreeDrawOrderActivity.class, claimRequest.intent).setup().get();
        claim.findViewById(R.id.tv_commit).performClick();
        // A commit without an address sends nothing, so zero_prize_orders stays empty.
        assertTrue(list("zero_prize_orders").size() == 0);
        claim.findViewById(R.id.ll_no_address).performClick();
        Intent pick = shadowOf(claim).getNextStartedActivityForResult().intent;
        // an address no longer in the address book is refused, and commit can be tapped again
        shadowOf(claim).receiveResult(pick, 1000, pickedAddress("9", "4 Gone Road"));
        claim.findViewById(R.id.tv_commit).performClick();
        waitForToast("Address not found");
        assertTrue(claim.findViewById(R.id.tv_commit).isClickable());
        // With an address set the claim shows ll_address in place of ll_no_address, so the second
        // pick goes through it.
        claim.findViewById(R.id.ll_address).performClick();
        pick = shadowOf(claim).getNextStartedActivityForResult().intent;
        shadowOf(claim).receiveResult(pick, 1000, pickedAddress("8", "3 Tile Lane"));
        ((EditText) claim.findViewById(R.id.et_des)).setText("Weekdays only");
        claim.findViewById(R.id.tv_commit).performClick();
        waitUntil("claimed", claim::isFinishing);
        // A successful claim finishes with result code 1111 and stores an order for prize "4" with
        // the typed remarks.
        assertEquals(1111, shadowOf(claim).getResultCode());
        JsonObject order = list("zero_prize_orders").get(0).getAsJsonObject();
        assertEquals("4", order.get("zero_prize_id").getAsString());
        assertEquals("Weekdays only", order.get("remarks_user").getAsString());

        // back on the records the claimed prize offers its order
        shadowOf(records).receiveResult(claimRequest.intent, 1111, null);
        waitUntil("order offered", () -> row(records, "Free dragon kit").findViewById(R.id.tv_order).getVisibility() == View.VISIBLE);
        row(records, "Free dragon kit").findViewById(R.id.tv_order).performClick();
        FreeDrawOrderDetailActivity detail = Robolectric.buildActivity(FreeDrawOrderDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        waitUntil("order detail", () -> text(detail, R.id.tv_order_num).equals(order.get("order_num").getAsString()));
        // The order detail joins the address and its detail into one line.
        assertEquals("Shanghai Pudong 3 Tile Lane", text(detail, R.id.tv_address));
    }

    @Test
    public void switchingFromEveryonesRecordsToAnEmptyOwnListLeavesNoRowsToTap() {
        // a user who joined no draw: no records of their own, two in everyone's
        RxSPTool.putString(app(), "user_id", "2");
        PrizeListActivity records = open(PrizeListActivity.class, new Intent());
        waitUntil("no own records", () -> shown(records, R.id.ll_common_no_data));
        click(records, R.id.ll_all);
        waitUntil("everyone's records", () -> rows(records).getChildCount() == 2);
        int[] at = new int[2];
        // The row's place in the window is taken while everyone's records are shown.
        row(records, "Free dragon kit").getLocationInWindow(at);

        click(records, R.id.ll_my);
        waitUntil("no own records again", () -> shown(records, R.id.ll_common_no_data));
        // The tap lands ten pixels inside where the row was; with the own list empty it must reach
        // no stale row, and the list keeps zero children.
        tap(records, at[0] + 10, at[1] + 10);
        assertEquals(0, rows(records).getChildCount());
    }
}
