/*
 * Gives the adapter library's LoadMoreView the footer layout and the ids of its loading, failed
 * and ended child views, so the library can show whichever one matches the current load state.
 */
package com.obraria.brickcoltd.weight;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.obraria.brickcoltd.R;

/**
 * 加载更多的view
 */
public class DefaultLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.quick_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.quick_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.quick_more_load_end_view;
    }

}
