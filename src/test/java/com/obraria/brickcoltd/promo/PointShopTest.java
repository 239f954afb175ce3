package com.obraria.brickcoltd.promo;

import android.view.View;
import android.widget.PopupWindow;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.point.PointGetActivity;
import com.obraria.brickcoltd.mvp.ui.point.PointShopActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: the point shop (goods, VIP goods, exchanges and their log) and the daily sign-in. */
public class PointShopTest extends PromoTestBase {

    private PointShopActivity openShop() throws Exception {
        signIn();
        MainActivity main = startMain();
        CommonWebJumpUtil.commonJump(main, new JSONObject().put("pub_link_type", "21"));
        PointShopActivity shop = open(main, PointShopActivity.class);
        waitUntil("points and goods", () -> "120".equals(text(shop, R.id.tv_point))
                && rows(shop, R.id.gv_hot) == 3 && rows(shop, R.id.gv_goods) == 3);
        return shop;
    }

    private static View exchangePopup(PointShopActivity shop, int position) {
        row(shop, R.id.gv_hot, position).findViewById(R.id.ll_all).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void exchangeWithPointsAndSeeTheLog() throws Exception {
        PointShopActivity shop = openShop();
        View pop = exchangePopup(shop, 0);
        assertEquals("100", text(pop, R.id.tv_point));
        pop.findViewById(R.id.tv_sure).performClick();
        waitForToast("exchanged");
        assertEquals(20, stored("users", "id", "1").get("points").getAsInt());
        assertEquals(9, stored("point_goods", "id", "1").get("inventory").getAsInt());
        click(shop, R.id.iv_right);
        waitUntil("exchange log", () -> rows(shop, R.id.lv_coupon) == 1);
        assertEquals("5 yuan coupon", text(row(shop, R.id.lv_coupon, 0), R.id.tv_name));
        assertEquals("-100", text(row(shop, R.id.lv_coupon, 0), R.id.tv_point));
    }

    @Test
    public void exchangeRefusedWithoutEnoughPoints() throws Exception {
        PointShopActivity shop = openShop();
        View pop = exchangePopup(shop, 1);
        // 300 points asked, 120 held: the way to earn points is offered and nothing is sent.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.ll_go_exchage).getVisibility());
        pop.findViewById(R.id.tv_sure).performClick();
        assertEquals(string(R.string.point_buzu), toast());
        assertEquals(120, stored("users", "id", "1").get("points").getAsInt());
        assertEquals(0, server.store.list("point_logs").size());
        // A sold-out item opens nothing.
        row(shop, R.id.gv_hot, 2).findViewById(R.id.ll_all).performClick();
        assertTrue(popup() == null || popup().getContentView() == pop);
    }

    @Test
    public void dailySignInOnce() throws Exception {
        PointShopActivity shop = openShop();
        click(shop, R.id.iv_get_point);
        PointGetActivity sign = open(shop, PointGetActivity.class);
        waitUntil("sign-in state", () -> "120".equals(text(sign, R.id.tv_points)));
        assertEquals(string(R.string.qiandao_now), text(sign, R.id.tv_sign));
        click(sign, R.id.tv_sign);
        waitForToast(string(R.string.qiandao_success));
        waitUntil("signed today", () -> string(R.string.yiqiandao).equals(text(sign, R.id.tv_sign)));
        assertEquals("125", text(sign, R.id.tv_points));
        assertEquals("1", text(sign, R.id.tv_day));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.ll_sign_day1).getVisibility());
        // Signed already: another tap sends nothing.
        click(sign, R.id.tv_sign);
        idle();
        assertEquals(1, server.store.list("signins").size());
        assertEquals(125, stored("users", "id", "1").get("points").getAsInt());
    }
}
