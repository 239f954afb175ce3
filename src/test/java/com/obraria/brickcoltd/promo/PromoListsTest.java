/*
 * Opens the group-buy, discount and self-pickup lists and checks that their rows, and the
 * group-buy page's own slide, start goods detail with the expected id. Each check reads the
 * intents those screens start. The discount and pickup lists are reached with commonJump link
 * types 20 and 15. The group-buy list is opened with a plain intent. The pickup list's search
 * passes isOutLine to the search screen, and the single result confirms the search covers pickup
 * goods only.
 */
package com.obraria.brickcoltd.promo;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.view.banner.BannerView;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.discount.DiscountListActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.pickUp.SelfPickUpActivity;
import com.obraria.brickcoltd.mvp.ui.pin.PinTuanListActivity;
import com.obraria.brickcoltd.utils.CommonWebJumpUtil;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: the group-buy, discount and self-pickup lists open their goods; pickup search. */
public class PromoListsTest extends PromoTestBase {

    @Test
    public void groupBuyListOpensGoods() {
        signIn();
        MainActivity main = startMain();
        // The home page's group-buy entry starts the list with a plain intent.
        PinTuanListActivity pin = open(PinTuanListActivity.class, new Intent(main, PinTuanListActivity.class));
        waitUntil("group goods", () -> rows(pin, R.id.lv_data) == 3);
        assertEquals("Space shuttle kit", text(row(pin, R.id.lv_data, 0), R.id.tv_name));
        // tv_count is pin_count formatted with 3 and 10, filled into the screen's language through
        // string().
        assertEquals(String.format(string(R.string.pin_count), 3, 10), text(row(pin, R.id.lv_data, 0), R.id.tv_count));
        row(pin, R.id.lv_data, 1).findViewById(R.id.ll_all).performClick();
        Intent detail = nextIntent(pin, GoodsDetailActivity.class);
        assertEquals("107", detail.getStringExtra("id"));
        // The default of true means a missing isCcl extra would fail this check; the row must send
        // false.
        assertFalse(detail.getBooleanExtra("isCcl", true));
        // the page's own slide (not the home banners) links to a group-buy goods
        BannerView banner = pin.findViewById(R.id.bv_photo);
        // The slide's fl_all child exists only once the banner has loaded its items.
        waitUntil("the group-buy slide", () -> banner.findViewById(R.id.fl_all) != null);
        click(banner.findViewById(R.id.fl_all));
        assertEquals("106", nextIntent(pin, GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void discountLinkListsDiscountedGoods() throws Exception {
        // No sign-in is made, so the discount list loads for a guest.
        MainActivity main = startMain();
        // A banner or notice linking type 20 opens the discount list.
        CommonWebJumpUtil.commonJump(main, new JSONObject().put("pub_link_type", "20"));
        DiscountListActivity list = open(main, DiscountListActivity.class);
        waitUntil("discount goods", () -> rows(list, R.id.lv_goods) == 2);
        // The price is the index_rmb prefix followed by two decimals, 12.00.
        assertEquals(string(R.string.index_rmb) + "12.00", text(row(list, R.id.lv_goods, 0), R.id.tv_price));
        row(list, R.id.lv_goods, 1).findViewById(R.id.ll_all).performClick();
        assertEquals("104", nextIntent(list, GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void selfPickupGoodsAndTheirSearch() throws Exception {
        MainActivity main = startMain();
        CommonWebJumpUtil.commonJump(main, new JSONObject().put("pub_link_type", "15"));
        SelfPickUpActivity pickup = open(main, SelfPickUpActivity.class);
        waitUntil("pickup goods", () -> rows(pickup, R.id.gv_data) == 5);
        click(pickup, R.id.ll_search);
        Intent searchIntent = nextIntent(pickup, CommonSearchActivity.class);
        // The default of false means the extra must be present and true for the search to cover
        // pickup goods.
        assertTrue(searchIntent.getBooleanExtra("isOutLine", false));
        CommonSearchActivity search = open(CommonSearchActivity.class, searchIntent);
        ((EditText) search.findViewById(R.id.et_search)).setText("kit");
        click(search, R.id.tv_search);
        // Only goods picked up at a store are searched: one of the four kits is.
        RecyclerView results = search.findViewById(R.id.recylerview);
        // The adapter may still be null before results arrive, so both the adapter and its count
        // are checked.
        waitUntil("pickup search results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        // The result holder is created and bound by hand so its text can be read without a layout
        // pass.
        RecyclerView.ViewHolder first = results.getAdapter().createViewHolder(results, results.getAdapter().getItemViewType(0));
        results.getAdapter().bindViewHolder(first, 0);
        assertEquals("Space shuttle kit", text(first.itemView, R.id.tv_name));
    }
}
