/*
 * Places a new order through CheckoutTest.buyNow and follows its payment to the H5 pay page and
 * then the pay result screen. Each test takes a snapshot of the stored order ids first, so that
 * newOrder(before) can pick out the order the checkout created. The server never marks that order
 * paid, so the result screen must show it as unpaid.
 */
package com.obraria.brickcoltd.goods;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.PayResultActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying a new order; this server never takes the money, so the order stays unpaid. */
public class PayTest extends GoodsAppTest {

    @Test
    public void weChatPayWithoutWeChatGoesToTheWebPayPage() {
        // Taken before checkout so that the new order is the one whose id is missing from this
        // set.
        java.util.Set<String> before = orderIds();
        OrderSureActivity sure = CheckoutTest.buyNow("101");
        // WeChat Pay is the method chosen first; the server prepares it, but this phone has no WeChat
        click(sure, R.id.tv_commit);
        Intent pay = nextIntent(sure, WebViewActivity.class);
        JsonObject order = newOrder(before);
        // pay_method=1 is what the default choice sends. The checkout screen finishes, and the
        // stored order stays at state 0.
        assertTrue(pay.getStringExtra("url").contains("h5/pay?oid=" + order.get("id").getAsString() + "&pay_method=1"));
        assertTrue(sure.isFinishing());
        assertEquals(0, order.get("state").getAsInt());
    }

    @Test
    public void h5PayPageLeadsToTheUnpaidResult() {
        java.util.Set<String> before = orderIds();
        OrderSureActivity sure = CheckoutTest.buyNow("102");
        // Choosing ll_alipay changes the pay method in the URL to 4.
        click(sure, R.id.ll_alipay);
        click(sure, R.id.tv_commit);
        Intent pay = nextIntent(sure, WebViewActivity.class);
        // Built from the captured intent so that the WebView loads the URL the intent carries,
        // which the next assertion compares.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pay).setup().get();
        String oid = newOrder(before).get("id").getAsString();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(pay.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("h5/pay?oid=" + oid + "&pay_method=4"));

        // leaving the page shows what the server says of the order
        page.onBackPressed();
        PayResultActivity result = open(page, PayResultActivity.class);
        waitUntil("order read", () -> text(result, R.id.tv_state).equals(result.getString(R.string.pay_result_unpaid)));
        // Refreshing asks the server again. With no payment recorded, the pay_result_not_received
        // toast follows.
        click(result, R.id.tv_refresh);
        waitForToast(result.getString(R.string.pay_result_not_received));
        click(result, R.id.tv_look_order);
        Intent detail = nextIntent(result, OrderDetailActivity.class);
        // The detail screen gets the new order's id under the oid extra.
        assertEquals(oid, detail.getStringExtra("oid"));
    }
}
