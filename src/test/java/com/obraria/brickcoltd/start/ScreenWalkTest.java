/*
 * Walks the app from its first start through sign-in, the community tab, the home feed, the cart,
 * checkout and the order list, all on one MainActivity. Each step touches a control with the
 * AppTest helpers, and open or nextIntent checks which activity the last touch started. waitUntil
 * lets the main looper run until the stub server's replies show on screen. The steps depend on
 * their order: the privacy popup is accepted first, and sign-in comes before the tabs and the cart
 * that need a user.
 */
package com.obraria.brickcoltd.start;

import android.Manifest;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleDetailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;
import com.soltazo.service_sdk.activity.SerChatActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ways in from the start on a phone of 360 by 740 dp, drawn with native graphics and followed
 * by touch: each control touched shows on the screen with a size, and the touch reaches it.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTest {

    @Test
    public void fromTheFirstStartByTouch() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startMain();
        // The privacy popup appears after a delay; two seconds of looper time let it show before
        // it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(popup().getContentView().findViewById(R.id.tv_sure));
        assertTrue(RxSPTool.getBoolean(app(), "is_agree"));

        touch(main, R.id.ll_mine);
        LoginActivity login = open(main, LoginActivity.class);
        touch(login, R.id.tv_login_by_phone);
        touch(login, R.id.et_phone);
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800138000");
        touch(login, R.id.tv_code);
        // The stub server keeps each code it sends in sms_codes, so the test reads the code from
        // there.
        waitUntil("the code sent", () -> server.store.list("sms_codes").size() > 0);
        touch(login, R.id.et_code);
        ((TextView) login.findViewById(R.id.et_code)).setText(
                server.store.list("sms_codes").get(0).getAsJsonObject().get("code").getAsString());
        touch(login, R.id.iv_select2);
        touch(login, R.id.tv_login);
        waitUntil("signed in", login::isFinishing);
        // The seed's phone number belongs to user 1.
        assertEquals("1", RxSPTool.getString(app(), "user_id"));

        touch(main, R.id.ll_circle);
        // The community view is built only once its tab is shown, so rv_goods can be null until
        // then.
        waitUntil("the posts", () -> main.findViewById(R.id.rv_goods) != null
                && ((RecyclerView) main.findViewById(R.id.rv_goods)).getChildCount() > 0);
        // the first visit's tip covers the posts until it is touched
        touch(main, R.id.fl_tip);
        // Touching the first post's row opens its detail screen, checked on the next line.
        touch(((RecyclerView) main.findViewById(R.id.rv_goods)).getChildAt(0).findViewById(R.id.ll_all));
        open(main, CircleDetailActivity.class);

        touch(main, R.id.ll_index);
        touch(main, R.id.iv_service_msg);
        // nextIntent only checks the chat intent; the walk stays on the main screen.
        nextIntent(main, SerChatActivity.class);
        RecyclerView goods = main.findViewById(R.id.recylerview);
        waitUntil("the home goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        idle();
        ((NestedScrollView) main.findViewById(R.id.nslv)).scrollTo(0, goods.getTop());
        idle();
        touch(goods.getChildAt(0).findViewById(R.id.ll_all));
        GoodsDetailActivity detail = open(main, GoodsDetailActivity.class);
        // The price shows a decimal point once the goods has loaded.
        waitUntil("the goods", () -> text(detail, R.id.tv_price).contains("."));
        touch(detail, R.id.tv_jhon_cart);
        // tv_commit confirms the popup, and the cart badge then reads 1.
        touch(popup().getContentView().findViewById(R.id.tv_commit));
        waitUntil("the goods in the cart", () -> "1".equals(text(detail, R.id.tv_cart_num)));

        touch(main, R.id.ll_cart);
        waitUntil("the cart row", () -> main.findViewById(R.id.lv_goods) != null
                && ((ListView) main.findViewById(R.id.lv_goods)).getChildCount() == 1);
        // The row is selected before paying, so checkout gets the one goods in the cart.
        touch(((ListView) main.findViewById(R.id.lv_goods)).getChildAt(0).findViewById(R.id.ll_select));
        touch(main, R.id.tv_pay);
        OrderSureActivity checkout = open(main, OrderSureActivity.class);
        waitUntil("the order total", () -> text(checkout, R.id.tv_real_money).length() > 1);
        touch(checkout, R.id.ll_alipay);
        // With Alipay picked, commit opens a WebViewActivity instead of finishing the payment
        // here.
        touch(checkout, R.id.tv_commit);
        nextIntent(checkout, WebViewActivity.class);

        touch(main, R.id.ll_mine);
        // The Mine tab's view is built when first shown, so its order entry is looked up only
        // after waiting.
        waitUntil("the Mine tab", () -> main.findViewById(R.id.ll_order_all) != null);
        touch(main, R.id.ll_order_all);
        OrderListActivity orders = open(main, OrderListActivity.class);
        waitUntil("the orders", () -> ((ListView) orders.findViewById(R.id.lv_order)).getChildCount() > 0);
        touch(((ListView) orders.findViewById(R.id.lv_order)).getChildAt(0).findViewById(R.id.ll_all));
        open(orders, OrderDetailActivity.class);
    }
}
