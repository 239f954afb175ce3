/*
 * Checks the Mine tab's coupon and favourite counts (3 and 2) against the server's data, then the
 * screens behind them. On the coupon screen, the right tab shows the empty state and the left tab
 * restores the three usable coupons. Using a coupon records its row in UserBean and closes the
 * screen. A favourite opens the goods detail of its goods id. A second test adds 20 favourites and
 * checks that loading more appends to the same adapter.
 */
package com.obraria.brickcoltd.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.user.MyCollectionActivity;
import com.obraria.brickcoltd.mvp.ui.user.MyCouponActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Coupons and favourites from the Mine tab. */
public class CouponCollectionTest extends AccountTestBase {

    @Test
    public void couponsAndFavouritesFromMine() {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.ll_mine);
        waitUntil("counts shown", () -> "3".equals(text(main, R.id.tv_coupons_num)) && "2".equals(text(main, R.id.tv_collection_num)));

        click(main, R.id.ll_coupons);
        MyCouponActivity coupons = open(main, MyCouponActivity.class);
        waitUntil("usable coupons listed", () -> rows(coupons, R.id.lv_coupon) == 3);
        // rl_right switches to used and expired coupons; there are none, so the no-data view
        // shows.
        click(coupons, R.id.rl_right);
        waitUntil("no used or expired coupons", () -> coupons.findViewById(R.id.ll_common_no_data).getVisibility() == View.VISIBLE);
        click(coupons, R.id.rl_left);
        waitUntil("usable coupons again", () -> rows(coupons, R.id.lv_coupon) == 3);
        // Using the coupon in row 0 stores 0 as UserBean's selected position and finishes the
        // screen.
        clickRow(coupons.findViewById(R.id.lv_coupon), 0, R.id.tv_use);
        assertEquals(0, UserBean.getSelectPos());
        assertTrue(coupons.isFinishing());

        click(main, R.id.ll_collection);
        MyCollectionActivity favourites = open(main, MyCollectionActivity.class);
        ListView list = favourites.findViewById(R.id.lv_collection);
        waitUntil("favourites listed", () -> rows(favourites, R.id.lv_collection) == 2);
        // The first favourite's row opens GoodsDetailActivity with that favourite's goods id, 103.
        list.performItemClick(null, 0, 0);
        Intent goods = nextIntent(favourites, GoodsDetailActivity.class);
        assertEquals("103", goods.getStringExtra("id"));
    }

    @Test
    public void loadMoreAddsTheNextPageOfFavouritesToTheSameList() {
        // Copies the first favourite 20 times under the same store lock that count and lastSmsCode
        // take, giving 22 favourites in all. The first page then shows 20 rows and the second adds
        // 2.
        synchronized (server.store) {
            for (int i = 0; i < 20; i++) {
                server.store.list("goods_favorites").add(server.store.list("goods_favorites").get(0).deepCopy());
            }
        }
        signIn();
        MainActivity main = startMain();
        click(main, R.id.ll_mine);
        click(main, R.id.ll_collection);
        MyCollectionActivity favourites = open(main, MyCollectionActivity.class);
        ListView list = favourites.findViewById(R.id.lv_collection);
        waitUntil("first page", () -> rows(favourites, R.id.lv_collection) == 20);
        Object firstAdapter = list.getAdapter();
        loadMore(favourites.findViewById(R.id.smart));
        waitUntil("second page", () -> rows(favourites, R.id.lv_collection) == 22);
        // assertSame shows that the second page is added into the existing adapter rather than set
        // on the list as a new one.
        assertSame(firstAdapter, list.getAdapter());
    }
}
