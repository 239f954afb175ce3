/*
 * Tests the category page and the new-goods list using their ListViews and adapters. Category
 * tests open GoodsClassifyActivity through getDef with a category id. They then wait on the
 * adapters' counts and items, because the goods arrive asynchronously, and read rows through the
 * row helper, which maps visible child views back to adapter items. The new-goods test builds its
 * list directly and checks the goods id carried by the intent that a row click starts.
 */
package com.obraria.brickcoltd.goods;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;


import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsClassifyActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.goods.NewGoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The category page and the new-goods list. */
public class GoodsListsTest extends GoodsAppTest {

    @Test
    public void categoryPageSwitchesCategories() {
        signIn();
        MainActivity main = startMain();
        // the free-draw page opens a prize's category this way
        GoodsClassifyActivity.getDef(main, "1", "");
        GoodsClassifyActivity page = open(main, GoodsClassifyActivity.class);
        ListView categories = page.findViewById(R.id.lv_list);
        ListView goods = page.findViewById(R.id.lv_goods);
        // Category 1 is opened with four categories in the side list and three goods.
        waitUntil("goods of category 1", () -> categories.getChildCount() == 4 && goods.getAdapter() != null && goods.getAdapter().getCount() == 3);

        // The child at index 3 is the fourth category; tapping its row loads the goods of category
        // 4, the first of which is 104.
        categories.getChildAt(3).findViewById(R.id.rl_all).performClick();
        waitUntil("goods of category 4", () -> goods.getAdapter().getCount() == 3
                && ((GetCateGoodsPageBean.DataBean.DataListBean) goods.getAdapter().getItem(0)).getId() == 104);
    }

    @Test
    public void keyboardSearchOnTheCategoryPageFiltersItsGoods() {
        signIn();
        MainActivity main = startMain();
        GoodsClassifyActivity.getDef(main, "1", "");
        GoodsClassifyActivity page = open(main, GoodsClassifyActivity.class);
        ListView goods = page.findViewById(R.id.lv_goods);
        waitUntil("goods of category 1", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);

        EditText search = page.findViewById(R.id.et_search);
        search.setText("castle");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the same path as the keyboard's
        // search key, since no key event is sent.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching for castle in category 1 leaves only goods 105.
        waitUntil("only the castle", () -> goods.getAdapter().getCount() == 1
                && ((GetCateGoodsPageBean.DataBean.DataListBean) goods.getAdapter().getItem(0)).getId() == 105);
    }

    @Test
    public void ordinaryAndPresaleGoodsShowNeitherEndedNorSoldOut() {
        signIn();
        MainActivity main = startMain();
        // Plates: the ordinary goods 102 and the presale goods 110, both in stock
        GoodsClassifyActivity.getDef(main, "2", "");
        GoodsClassifyActivity page = open(main, GoodsClassifyActivity.class);
        ListView goods = page.findViewById(R.id.lv_goods);
        // row returns null until both goods are laid out on screen, so the wait covers the loading
        // and the layout.
        waitUntil("goods of category 2", () -> row(goods, 102) != null && row(goods, 110) != null);
        assertEquals(View.GONE, row(goods, 102).findViewById(R.id.ll_end).getVisibility());
        // Neither row shows its ended or sold-out marker.
        assertEquals(View.GONE, row(goods, 110).findViewById(R.id.ll_out).getVisibility());

    }

    /** The list's row of the goods, or null while it does not show it. */
    private static View row(AdapterView<?> goods, int id) {
        // While a layout is pending, the child views may not yet match the adapter, so no row is
        // reported.
        if (goods.getAdapter() == null || goods.isLayoutRequested()) {
            return null;
        }
        for (int i = 0; i < goods.getChildCount(); i++) {
            // Child i shows the item at the first visible position plus i; for example, with first
            // visible 2, child 0 is item 2.
            Object item = goods.getAdapter().getItem(goods.getFirstVisiblePosition() + i);
            if (((GetCateGoodsPageBean.DataBean.DataListBean) item).getId() == id) {
                return goods.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void newGoodsOpenTheirPage() {
        signIn();
        // nothing in the app opens this list; it is started here on its own
        NewGoodsListActivity list = Robolectric.buildActivity(NewGoodsListActivity.class).setup().get();
        ListView goods = list.findViewById(R.id.lv_new);
        // The list lays out four new goods rows.
        waitUntil("new goods", () -> goods.getChildCount() == 4);
        goods.getChildAt(0).findViewById(R.id.ll_all).performClick();
        // The first row's click starts the goods page with id 109.
        assertEquals("109", nextIntent(list, GoodsDetailActivity.class).getStringExtra("id"));
    }
}
