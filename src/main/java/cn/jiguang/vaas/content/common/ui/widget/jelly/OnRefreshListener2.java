package cn.jiguang.vaas.content.common.ui.widget.jelly;

/**
 * Refresh (pulled at the top) and load-more (scrolled to the end) callbacks of a RefreshLayout.
 */
public interface OnRefreshListener2 {
    void onRefresh();

    void onLoadMore();
}
