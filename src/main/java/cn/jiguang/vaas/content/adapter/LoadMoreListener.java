/*
 * Pagination callback: hasMore decides whether binding calls onLoadMore.
 */
package cn.jiguang.vaas.content.adapter;

/**
 * 加载更多监听器
 */

public interface LoadMoreListener {
    void onLoadMore();

    boolean hasMore();
}
