package com.obraria.brickcoltd.goods;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: search from the home tab's search bar. */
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
        waitUntil("results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);
        assertTrue(shown(search, R.id.ll_search));
        assertEquals("brick", RxSPTool.getString(search, "common_search_history"));

        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_all).performClick();
        Intent goods = next(search, GoodsDetailActivity.class);
        assertEquals("101", goods.getStringExtra("id"));
    }
}
