/*
 * Builds a link object with the four pub_link_* fields, passes it to CommonWebJumpUtil.commonJump
 * from MainActivity, and reads the intent started next for the expected screen. It checks the
 * extras each link type carries, and that a signed-out user is sent to LoginActivity. Category
 * links (type 3) start no screen and post an EventChangeIndex on the event bus instead. Activity
 * links (type 16) get userId and source added to their URL.
 */
package com.obraria.brickcoltd.account;

import android.content.Intent;

import com.jess.arms.integration.EventBusManager;
import com.obraria.brickcoltd.mvp.model.entity.EventChangeIndex;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.broker.BrokerApplyActivity;
import com.obraria.brickcoltd.mvp.ui.discount.DiscountListActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawOrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderChangeListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderTrueActivity;
import com.obraria.brickcoltd.mvp.ui.pickUp.SelfPickUpActivity;
import com.obraria.brickcoltd.mvp.ui.point.PointShopActivity;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpDetailActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterDetailActivityActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;
import com.soltazo.service_sdk.activity.SerChatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** CommonWebJumpUtil.commonJump opens the screen of each link type. */
public class LinkTest extends AccountTestBase {

    /**
     * Sets all four fields every time, with empty strings where a type doesn't use them. It
     * returns the intent MainActivity started next, checked against the expected class.
     */
    private static Intent jump(MainActivity from, String type, String id, String url, String keyword, Class<?> expected) throws Exception {
        JSONObject link = new JSONObject().put("pub_link_type", type).put("pub_link_id", id)
                .put("pub_link_url", url).put("pub_link_keyword", keyword);
        CommonWebJumpUtil.commonJump(from, link);
        return nextIntent(from, expected);
    }

    public static class CategoryListener {
        final List<EventChangeIndex> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EventChangeIndex event) {
            events.add(event);
        }
    }

    @Test
    public void eachLinkTypeOpensItsScreen() throws Exception {
        // The first jump runs before signIn, so order link type 5 lands on LoginActivity rather
        // than OrderDetailActivity.
        MainActivity main = startMain();
        // signed out, the links behind the sign-in open LoginActivity instead
        jump(main, "5", "7", "", "", LoginActivity.class);
        signIn();

        assertEquals(server.baseUrl() + "h5/page", jump(main, "1", "", server.baseUrl() + "h5/page", "", WebViewActivity.class).getStringExtra("url"));
        assertEquals("102", jump(main, "2", "102", "", "", GoodsDetailActivity.class).getStringExtra("id"));
        assertEquals("castle", jump(main, "4", "", "", "castle", CommonSearchActivity.class).getStringExtra("keyWord"));
        assertEquals("7", jump(main, "5", "7", "", "", OrderDetailActivity.class).getStringExtra("oid"));
        // The chat link passes userId "1", the signed-in user's id, the same one type 16 appends
        // to its URL.
        assertEquals("1", jump(main, "6", "", "", "", SerChatActivity.class).getStringExtra("userId"));
        assertEquals("3", jump(main, "7", "3", "", "", NoticeCenterDetailActivityActivity.class).getStringExtra("id"));
        jump(main, "8", "", "", "", FreeDrawActivity.class);
        jump(main, "9", "4", "", "", FreeDrawOrderDetailActivity.class);
        jump(main, "10", "", "", "", BrokerApplyActivity.class);
        jump(main, "11", "", "", "", FreeDrawActivity.class);
        jump(main, "13", "", "", "", OrderTrueActivity.class);
        assertEquals("5", jump(main, "14", "5", "", "", SignUpDetailActivity.class).getStringExtra("id"));
        jump(main, "15", "", "", "", SelfPickUpActivity.class);
        // A URL without a query gets "?userId=1&source=app" appended.
        assertEquals(server.baseUrl() + "h5/act?userId=1&source=app",
                jump(main, "16", "", server.baseUrl() + "h5/act", "", WebViewActivity.class).getStringExtra("url"));
        // Types 18 and 19 select a tab of their list screen: isLeft false and state 1. The
        // defaults given, true and -1, make a missing extra fail the check.
        assertEquals(false, jump(main, "18", "", "", "", OrderChangeListActivity.class).getBooleanExtra("isLeft", true));
        assertEquals(1, jump(main, "19", "", "", "", OrderListActivity.class).getIntExtra("state", -1));
        jump(main, "20", "", "", "", DiscountListActivity.class);
        jump(main, "21", "", "", "", PointShopActivity.class);

        // a category link opens no screen: it asks the home page to show the category
        CategoryListener listener = new CategoryListener();
        // The listener is unregistered right after the jump, so it stays off the shared bus in
        // later tests. Reading events.get(0) afterwards relies on delivery during the commonJump
        // call.
        EventBusManager.getInstance().register(listener);
        CommonWebJumpUtil.commonJump(main, new JSONObject().put("pub_link_type", "3").put("pub_link_class_id", "2"));
        EventBusManager.getInstance().unregister(listener);
        assertEquals("2", listener.events.get(0).getId());
        // The category link starts no activity, so nothing follows the earlier jumps in the
        // started-activity queue.
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void activityLinkWithAQueryKeepsItAndGetsTheUserId() throws Exception {
        MainActivity main = startMain();
        signIn();
        assertEquals(server.baseUrl() + "h5/act?from=banner&userId=1&source=app",
                jump(main, "16", "", server.baseUrl() + "h5/act?from=banner", "", WebViewActivity.class).getStringExtra("url"));
    }
}
