/*
 * Tracks paging state for one list: the offset for the next request, whether more data exists,
 * whether a load is running, and both the accumulated items and the latest page. nextPage advances
 * the offset before a load starts. onPageLoaded records the results and ends the load, and
 * rollback undoes one nextPage when a load could not start.
 */
package cn.jiguang.vaas.content.paging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 列表页数据请求参数类 封装了分页请求的页码状态和一页的数据
 */
public class PageInfo<T> {

    private static final String tag = "b";

    /**
     * 列表页每页条数
     */
    private int pageSize = 0;

    /**
     * 本次查询需要的列表页开始id
     */
    private int offset = 0;

    /**
     * 上次查询的开始id
     */
    private int previousOffset = 0;

    /**
     * 是否还有更多数据
     */
    private boolean hasMore = true;

    /**
     * 是否正在加载
     */
    private boolean loading = false;

    /**
     * 请求次数
     */
    private AtomicInteger requestCount;

    /**
     * 列表数据
     */
    private List<T> allItems;

    /**
     * 页面的数据
     */
    private List<T> pageItems;

    public PageInfo(int pageSize) {
        requestCount = new AtomicInteger(0);
        this.pageSize = pageSize;
    }

    private void appendItems(List<T> result) {
        if (result == null) {
            return;
        }
        // A null allItems starts a fresh list. With pageSize 10, the first nextPage moves the
        // offset from 0 to 10, so it is the null check that creates the first list.
        if (offset == 0 || allItems == null) {
            allItems = new ArrayList<T>();
        }
        allItems.addAll(result);
    }

    /**
     * The same list object is reused and refilled, so a reference obtained from getPageItems sees
     * its contents replaced on each load.
     */
    private void setPageItems(List<T> result) {
        if (pageItems == null) {
            pageItems = new ArrayList<T>();
        }
        pageItems.clear();
        if (result != null) {
            pageItems.addAll(result);
        }
    }

    public List<T> getPageItems() {
        return pageItems;
    }

    public void onPageLoaded(List<T> result, boolean hasMore) {
        appendItems(result);
        setPageItems(result);
        this.hasMore = hasMore;
        loading = false;
    }

    public List<T> getAllItems() {
        return allItems;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Guards against overlapping loads. Only onPageLoaded clears the flag, so a load that never
     * reports back blocks all later ones.
     */
    public boolean beginLoad() {
        if (loading) {
            Log.i(tag, "request not finish,please try after");
            return false;
        } else {
            loading = true;
            return true;
        }
    }

    /**
     * Only the offset saved by the most recent nextPage can be restored, and the loading flag is
     * left as it is.
     */
    public void rollback() {
        offset = previousOffset;
        if (requestCount == null) {
            requestCount = new AtomicInteger(0);
        } else {
            requestCount.decrementAndGet();
        }
    }

    public int getRequestCount() {
        return requestCount.intValue();
    }

    /**
     * hasMore starts true, so the first call always advances. With pageSize 10, successive calls
     * give offsets 10, 20, 30 and request counts 1, 2, 3.
     */
    public boolean nextPage() {
        if (hasMore()) {
            previousOffset = offset;
            offset += pageSize;
            requestCount.incrementAndGet();
            return true;
        } else {
            Log.i(tag, "no more data");
            return false;
        }
    }
}
