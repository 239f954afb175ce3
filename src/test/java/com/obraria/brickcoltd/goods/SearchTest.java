/*
 * Drives the home search screen: a keyword search that opens goods, the keyword history, and the
 * hot list, which depends on sign-in and on the chosen period. The history is read straight from
 * RxSPTool under common_search_history, so the stored string format is part of what is checked.
 * openSearch leaves signing in to each test.
 */
package com.obraria.brickcoltd.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the home tab's search bar. */
public class SearchTest extends GoodsAppTest {

    @Test
    public void searchKeepsHistoryAndOpensTheGoods() {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.ll_search);
        CommonSearchActivity search = open(main, CommonSearchActivity.class);

        ((EditText) search.findViewById(R.id.et_search)).setText("brick");
        click(search, R.id.tv_search);
        RecyclerView results = search.findViewById(R.id.recylerview);
        // Results arrive asynchronously, so the test waits for the adapter to report the two goods
        // that match "brick".
        waitUntil("results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        assertTrue(shown(search, R.id.ll_search));
        // The keyword is stored before any result is opened.
        assertEquals("brick", RxSPTool.getString(search, "common_search_history"));

        // findViewHolderForAdapterPosition(0) needs the item to be laid out. The first result
        // opens goods 101.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all).performClick();
        Intent goods = nextIntent(search, GoodsDetailActivity.class);
        assertEquals("101", goods.getStringExtra("id"));
    }

    private CommonSearchActivity openSearch() {
        MainActivity main = startMain();
        click(main, R.id.ll_search);
        return open(main, CommonSearchActivity.class);
    }

    @Test
    public void emptyKeywordIsRefusedAndHistoryIsCleared() {
        signIn();
        CommonSearchActivity search = openSearch();
        click(search, R.id.tv_search);
        waitForToast(search.getString(R.string.search_no_empty));
        // An empty keyword is refused and adds nothing, so the stored history stays empty.
        assertEquals("", RxSPTool.getString(search, "common_search_history"));

        // Searching bus, kit and then bus again stores "bus,,,,kit": the keywords are joined by
        // four commas, and the repeated keyword moves to the front instead of being stored twice.
        for (String keyword : new String[]{"bus", "kit", "bus"}) {
            ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
            click(search, R.id.tv_search);
        }
        // the latest keyword goes first, once
        assertEquals("bus,,,,kit", RxSPTool.getString(search, "common_search_history"));
        // Deleting the whole history empties the stored string and hides the ll_history block.
        click(search, R.id.iv_delete_all);
        assertEquals("", RxSPTool.getString(search, "common_search_history"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void hotListFollowsThePeriod() {
        signIn();
        CommonSearchActivity search = openSearch();
        ListView hot = search.findViewById(R.id.lv_order);
        // Today's hot list holds five goods and the week's list holds seven, with goods 101 first.
        waitUntil("today's hot list", () -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        click(search, R.id.ll_week);
        waitUntil("this week's hot list", () -> hot.getAdapter().getCount() == 7);
        assertEquals("101", ((org.json.JSONObject) hot.getAdapter().getItem(0)).optString("id"));
    }

    @Test
    public void hotListNeedsASignedInUser() {
        // Without signIn, the hot block stays hidden.
        CommonSearchActivity search = openSearch();
        assertEquals(View.GONE, search.findViewById(R.id.ll_hot).getVisibility());
    }
}
