/*
 * Publishes circle posts through the screens that the circle's publish button leads to, each built
 * under Robolectric from the intent the previous screen started. openCircle waits until the feed
 * has a laid-out row, and openForm follows the path from publish button to type list to form. The
 * tests then fill the form and check the stub server's stored rows, the toasts, and the first row
 * of the feed on the same circle screen that opened the form.
 */
package com.obraria.brickcoltd.circle;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.circle.CirclePublishStartActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CirclePublishActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.MyCircleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from the circle screen; it then leads the feed. */
public class CirclePublishTest extends CircleTestBase {

    /** The publish form for a post type, opened as the circle screen's publish button leads to it. */
    private CirclePublishActivity openForm(MyCircleActivity circle, String type) {
        // The publish button starts the type list, not the form. That intent is captured with
        // shadowOf and built into a live activity.
        circle.findViewById(R.id.iv_publish).performClick();
        Intent intent = shadowOf(circle).getNextStartedActivity();
        assertEquals(CirclePublishStartActivity.class.getName(), intent.getComponent().getClassName());
        CirclePublishStartActivity start = Robolectric.buildActivity(CirclePublishStartActivity.class, intent).setup().get();
        // The type list shows four types. Waiting for four laid-out children makes sure the wanted
        // label exists before texts searches for it.
        waitUntil("post types", () -> ((ListView) start.findViewById(R.id.lv_order)).getChildCount() == 4);
        ((View) texts(start.findViewById(R.id.lv_order), type).get(0).getParent()).performClick();
        Intent form = shadowOf(start).getNextStartedActivity();
        assertEquals(CirclePublishActivity.class.getName(), form.getComponent().getClassName());
        // Built from the captured intent, so the chosen type's extras reach the form.
        return Robolectric.buildActivity(CirclePublishActivity.class, form).setup().get();
    }

    private MyCircleActivity openCircle() {
        MyCircleActivity circle = Robolectric.buildActivity(MyCircleActivity.class,
                new Intent(app(), MyCircleActivity.class)).setup().get();
        // The wait needs both an adapter and a laid-out child, so firstContent can read position 0
        // straight away.
        waitUntil("feed", () -> {
            RecyclerView rv = circle.findViewById(R.id.rv_goods);
            return rv.getAdapter() != null && rv.getChildCount() > 0;
        });
        return circle;
    }

    private static String firstContent(MyCircleActivity circle) {
        RecyclerView rv = circle.findViewById(R.id.rv_goods);
        View row = rv.getLayoutManager().findViewByPosition(0);
        // Unlike the feed test's helper, this one returns an empty string while position 0 is not
        // laid out, so it can be polled without throwing.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void postWithOwnOrderLeadsTheFeed() {
        MyCircleActivity circle = openCircle();
        CirclePublishActivity form = openForm(circle, "Resale");
        // The title is the publish_post_type resource formatted with the chosen type's name.
        assertEquals(form.getString(R.string.publish_post_type, "Resale"), text(form, R.id.tv_title));

        // the text stops at the type's limit (200 characters for resale)
        EditText content = form.findViewById(R.id.et_content);
        // A 250-character run of 'x' is built by replacing the zero chars of a fresh array.
        // Reading back 200 shows the field's length limit truncates it.
        content.setText(new String(new char[250]).replace('\0', 'x'));
        assertEquals(200, content.getText().length());
        content.setText("Selling the bus of my last order");

        // the own order, picked from the user's orders
        form.findViewById(R.id.tv_order).performClick();
        // tv_order, then ll_order_type, opens the order picker. More than one row must be listed
        // before a search can be shown to narrow the list.
        form.findViewById(R.id.ll_order_type).performClick();
        waitUntil("own orders", () -> rows(form, R.id.order_lv_data) > 1);
        // the keyboard's search action finds the order by its number
        EditText keyword = form.findViewById(R.id.et_order_search);
        keyword.setText("B20240501000001");
        // The search is triggered through the editor action, as the keyboard key would trigger it,
        // and must narrow the list to exactly one order.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("order found", () -> rows(form, R.id.order_lv_data) == 1);
        ListView orders = form.findViewById(R.id.order_lv_data);
        // An adapter count of 1 can arrive before layout, so this waits for the child view before
        // clicking it.
        waitUntil("order shown", () -> orders.getChildCount() == 1);
        View firstOrder = orders.getChildAt(0).findViewById(R.id.ll_all);
        firstOrder.performClick();
        // Picking an order shows the ll_order block and hides the picker popup.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_order).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_order_pop).getVisibility());

        form.findViewById(R.id.tv_publish).performClick();
        // The stored article must carry the text, link type 3, order 1 and user 1 all in one row.
        waitUntil("published", () -> has("circle_articles", "content", "Selling the bus of my last order", "link_type_id", "3", "order_id", "1", "user_id", "1"));
        waitForToast(form.getString(R.string.publish_success));
        // The circle screen behind the form must refresh so that the new post is first, and that
        // row shows its linked order block.
        waitUntil("feed led by the new post", () -> firstContent(circle).equals("Selling the bus of my last order"));
        View row = ((RecyclerView) circle.findViewById(R.id.rv_goods)).getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_order).getVisibility());
    }

    @Test
    public void aPostNeedsTextAndItsAttachment() {
        CirclePublishActivity form = openForm(openCircle(), "Wanted");
        // The checks come in a fixed order, one toast per tap: empty text first, then the missing
        // image, then, once tv_goods is tapped, the missing goods.
        form.findViewById(R.id.tv_publish).performClick();
        assertEquals(form.getString(R.string.message_can_not_empty), toast());
        ((EditText) form.findViewById(R.id.et_content)).setText("Green tiles please");
        form.findViewById(R.id.tv_publish).performClick();
        assertEquals(form.getString(R.string.upload_img_first), toast());
        form.findViewById(R.id.tv_goods).performClick();
        form.findViewById(R.id.tv_publish).performClick();
        assertEquals(form.getString(R.string.select_goods_first), toast());
        // After idling, no article with this text may exist, so none of the three refused taps
        // reached the server.
        idle();
        assertTrue(!has("circle_articles", "content", "Green tiles please"));
    }
}
