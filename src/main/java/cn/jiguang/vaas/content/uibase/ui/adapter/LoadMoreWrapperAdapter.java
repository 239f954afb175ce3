/*
 * Wraps another RecyclerView adapter and appends one footer row that holds a shared load-more
 * view. Positions below the wrapped count go straight to the wrapped adapter. The footer sits at
 * the last position with type 120000, spans the full width in grids, and reports loading, error or
 * default to the LoadMoreListener each time it is bound. Binding rows near the end can also call
 * onLoadMore through the listener.
 */
package cn.jiguang.vaas.content.uibase.ui.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.base.ItemViewHolder;
import cn.jiguang.vaas.content.recycler.RecyclerViewUtils;

public class LoadMoreWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "a";
    /**
     * The wrapped adapter must not use this value as a view type, or its rows would be built as
     * the footer.
     */
    private static final int LOAD_MORE_VIEW_TYPE = 120000;

    protected LoadMoreListener loadMoreListener;

    private int threshold;

    private RecyclerView.Adapter wrappedAdapter;

    private AttachListener attachListener;

    /**
     * Preloading is never triggered for positions at or below this index.
     */
    private int firstLoadMorePosition = 2;
    private View loadMoreView;

    public LoadMoreWrapperAdapter(RecyclerView.Adapter wrappedAdapter, View loadMoreView) {
        this.wrappedAdapter = wrappedAdapter;
        this.loadMoreView = loadMoreView;
    }

    private void requestLoadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private boolean isLoading() {
        if (loadMoreListener != null) {
            return loadMoreListener.isLoading();
        }

        return false;
    }

    /**
     * True for the footer, meaning every position at or after the wrapped adapter's count, which
     * here is only the last row.
     */
    private boolean isLoadMorePosition(int position) {
        return position >= 0 && position >= wrappedAdapter.getItemCount();
    }

    private boolean hasError() {
        if (loadMoreListener != null) {
            return loadMoreListener.hasError();
        }

        return false;
    }

    /**
     * True when past firstLoadMorePosition and within threshold rows of the end. With 10 wrapped
     * items the count is 11, so threshold 3 covers positions 8 to 10; the default threshold of 0
     * needs position 11, which is never bound.
     */
    private boolean shouldPreload(int position) {
        return (position > firstLoadMorePosition && (position >= getItemCount() - threshold));
    }

    public LoadMoreWrapperAdapter setThreshold(int threshold) {
        this.threshold = threshold;

        return this;
    }

    public LoadMoreWrapperAdapter setLoadMoreListener(LoadMoreListener listener) {
        // A null listener is ignored, so once a listener is set it cannot be cleared here.
        if (listener != null) {
            loadMoreListener = listener;
        }

        return this;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, present even when the wrapped adapter is empty.
        return wrappedAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return LOAD_MORE_VIEW_TYPE;
        } else {
            return wrappedAdapter.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Gives the footer the whole span count of a GridLayoutManager; other rows keep the
        // original lookup's size, or 1 if there is none.
        RecyclerViewUtils.setupGridSpanSizes(wrappedAdapter, recyclerView, new RecyclerViewUtils.SpanSizeProvider() {
            @Override
            public int getSpanSize2(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
                if (isLoadMorePosition(position)) {
                    return layoutManager.getSpanCount();
                } else {
                    return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (shouldPreload(position)) {
            if (isLoading()) {
                requestLoadMore();
            } else {
                Log.i(TAG, "no more data, not start request data");
            }
        }

        // The footer reports exactly one state, checked in this order: loading, then error, else
        // default. It never reaches the wrapped adapter.
        if (isLoadMorePosition(position)) {
            if (isLoading()) {
                if (loadMoreListener == null) {
                    return;
                }
                loadMoreListener.onStateChanged(LoadMoreListener.LOADING);
            }  else if (hasError()) {
                if (loadMoreListener == null) {
                    return;
                }
                loadMoreListener.onStateChanged(LoadMoreListener.ERROR);
            } else {
                if (loadMoreListener == null) {
                    return;
                }
                loadMoreListener.onStateChanged(LoadMoreListener.DEFAULT);
            }
            return;
        }

        try {
            wrappedAdapter.onBindViewHolder(holder, position);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (itemType == LOAD_MORE_VIEW_TYPE) {
            // The same view instance is reused for every footer holder, so it is removed from any
            // earlier parent first, because a View may have only one parent.
            if (loadMoreView != null) {
                if (loadMoreView.getParent() != null) {
                    ((ViewGroup)loadMoreView.getParent()).removeView(loadMoreView);
                }
                viewHolder = ItemViewHolder.create(viewGroup.getContext(), loadMoreView);
            } else {
                // Without a load-more view an empty TextView is used, so the footer row still gets
                // a holder.
                viewHolder = ItemViewHolder.create(viewGroup.getContext(), new TextView(viewGroup.getContext()));
                Log.e(TAG, "LoadMore adapter must be set load more view");
            }
        }

        if (viewHolder == null) {
            viewHolder = wrappedAdapter.onCreateViewHolder(viewGroup, itemType);
        }

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (wrappedAdapter != null) {
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
        // The footer is detected by its layout position and made full-span through
        // RecyclerViewUtils.setFullSpan2.
        if (isLoadMorePosition(holder.getLayoutPosition())) {
            RecyclerViewUtils.setFullSpan2(holder);
        }
        if (attachListener != null) {
            attachListener.onAttached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (wrappedAdapter != null) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
        if (attachListener != null) {
            attachListener.onDetached(holder);
        }
    }

    public interface AttachListener {
        void onAttached(RecyclerView.ViewHolder holder);

        void onDetached(RecyclerView.ViewHolder holder);
    }

    public interface LoadMoreListener {

        int LOADING = 1;
        int DEFAULT = 2;
        int ERROR = 3;
        void onLoadMore();

        void onStateChanged(int state);

        boolean isLoading();

        boolean hasError();
    }
}
