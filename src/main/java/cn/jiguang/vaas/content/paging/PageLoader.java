/*
 * Drives paged loading on top of PageInfo. loadNext advances the page, claims the loading flag and
 * calls the subclass's load, and it rolls back the page if a load is already running. A subclass
 * has to assign pageInfo before loadNext is called. Results reach PageInfo through setData, which
 * is also what clears the loading flag, and status goes to the registered callback through
 * notifyStatus.
 */
package cn.jiguang.vaas.content.paging;

import android.util.Log;

import java.util.List;

/**
 * 列表页数据加载器
 */
public abstract class PageLoader<T> {

    private static final String tag = PageCallback.class.getSimpleName();

    /**
     * 列表页数据请求信息
     */
    protected PageInfo<T> pageInfo;

    /**
     * 数据请求状态回调
     */
    private PageCallback<T> callback;

    /**
     * 列表页数据回调接口
     */
    public interface PageCallback<T> {
        /**
         * 请求完成
         *
         * @param pageInfo 当前页数据信息
         * @param status   请求状态
         */
        void onResult(PageInfo<T> pageInfo, PageStatus status);
    }

    /**
     * 检查数据请求初始化
     */
    private void checkInitialized() {
        // Thrown on the first loadNext if pageInfo was never assigned.
        if (pageInfo == null) {
            throw new IllegalArgumentException(" mListPageInfo has not been initialized.");
        }
    }

    /**
     * 开始加载数据
     *
     * @return true 如果能开始加载数据 否则返回false
     */
    private boolean startLoad() {
        // load runs only after beginLoad has set the loading flag, so a second loadNext during a
        // load is refused here.
        if (!pageInfo.beginLoad()) {
            return false;
        }
        load();
        return true;
    }

    /**
     * 加载数据
     */
    protected abstract void load();

    /**
     * 通知请求状态，PageStatus记录了请求的状态信息
     *
     * @param status 数据请求状态
     */
    protected void notifyStatus(PageStatus status) {
        if (callback != null) {
            callback.onResult(pageInfo, status);
        }
    }

    /**
     * 外部设置数据请求回调
     */
    public void setCallback(PageCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * 设置列表数据请求结果
     *
     * @param result 这次请求获取到的列表数据
     */
    protected void setData(List<T> result, boolean haveMore) {
        pageInfo.onPageLoaded(result, haveMore);
    }

    /**
     * 请求下一页列表页数据，异步加载
     */
    public void loadNext() {
        checkInitialized();
        if (pageInfo.nextPage()) {
            // If a load is already running, the offset and request count that nextPage bumped are
            // undone, so the same page is requested next time.
            if (!startLoad()) {
                //继续加载加载不起来，回滚
                pageInfo.rollback();
            }
        } else {
            Log.e(tag, "query next page not start");
        }
    }

    protected void notifyNoMore() {
        // PageStatus has no fields, so an empty status is sent; if no callback is set, nothing
        // happens.
        PageStatus status = new PageStatus();
        notifyStatus(status);
    }

    public PageInfo<T> getPageInfo() {
        return pageInfo;
    }
}
