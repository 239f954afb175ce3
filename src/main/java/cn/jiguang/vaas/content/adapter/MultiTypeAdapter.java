/*
 * RecyclerView adapter that lays out one flat list as headers, then items, then footers, and hands
 * item rows to delegates chosen by the item's class. getItemViewType picks the delegate and
 * records which class key produced each view type, createHolder later reads that record to build
 * the holder, and bindHolder pushes the item into it, so a type must be resolved before a holder
 * of that type is created. Header and footer creators are keyed by view types derived from the
 * adapter's hash code. The notify helpers go through the attached RecyclerView and post themselves
 * while it is computing layout.
 */
package cn.jiguang.vaas.content.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * Delegates keyed by the hashCode of the class their getItemClass returns; registering two
     * delegates for one class keeps the last.
     */
    private SparseArray<MultiTypeAdapter2> delegates = new SparseArray<>();

    /**
     * Held by reference, not copied; changes to it show only after a notify call.
     */
    private List items;

    private RecyclerView recyclerView;

    /**
     * Maps view type to delegate key; filled by getItemViewType and read by createHolder.
     */
    private SparseIntArray viewTypeKeys = new SparseIntArray();
    private AttachListener attachListener;
    private LoadMoreListener loadMoreListener;
    private SparseArray<ViewHolderCreator> footers = new SparseArray<>();
    private SparseArray<ViewHolderCreator> headers = new SparseArray<>();

    /**
     * Header view types count up from hashCode minus 1024*1024 and footer ones from hashCode minus
     * 1, e.g. with hashCode 5,000,000 the first header is 3,951,424 and the first footer
     * 4,999,999.
     */
    private int headerTypeBase = hashCode() - 1024 * 1024;
    private int footerTypeBase = hashCode() - 1;

    /**
     * Number of rows from the end whose binding triggers a load-more request.
     */
    private int prefetchCount = 4;//预加载。

    private boolean canLoadMore() {
        return loadMoreListener != null && loadMoreListener.hasMore();
    }

    private boolean shouldLoadMore(int position) {
        // Positions 0 to 2 never trigger; e.g. with 20 rows and prefetchCount 4, binding any of
        // positions 16 to 19 triggers.
        return position > 2 && position >= getItemCount() - prefetchCount;
    }

    private boolean isHeader(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooter(int position) {
        // True for every position past the last item, so with no items every row after the headers
        // counts as a footer.
        return position >= getHeaderCount() + (items != null ? items.size() : 0);
    }

    public int getHeaderCount() {
        return headers != null ? headers.size() : 0;
    }

    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        if (headers.get(viewType) != null) {
            holder = headers.get(viewType).createViewHolder(parent.getContext(), parent, viewType);
        } else if (footers.get(viewType) != null) {
            holder = footers.get(viewType).createViewHolder(parent.getContext(), parent, viewType);
        } else {
            // A type never seen by getItemViewType looks up key 0 here and, with no delegate under
            // it, ends in the exception below.
            int key = viewTypeKeys.get(viewType);
            MultiTypeAdapter2 delegate = delegates.get(key);
            if (delegate == null) {
                throw new IllegalArgumentException("this type not found");
            }
            holder = delegate.buildViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * 设置提前加载数量
     */
    public MultiTypeAdapter setPrefetchCount(int count) {
        prefetchCount = count;
        return this;
    }

    public <H> MultiTypeAdapter addHeader(ViewHolderCreator<H> headerCreator) {
        if (headerCreator != null) {
            // Each new header takes the key after the current count, so headers appear in the
            // order they were added.
            headers.put(headerTypeBase + getHeaderCount(), headerCreator);
        }

        return this;
    }

    public MultiTypeAdapter setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public MultiTypeAdapter setAttachListener(AttachListener attachListener) {
        this.attachListener = attachListener;
        return this;
    }


    public MultiTypeAdapter setItems(List items) {
        // Nothing is notified before the adapter is attached to a RecyclerView.
        this.items = items;
        if (recyclerView != null) {
            // Notifying while RecyclerView computes layout throws IllegalStateException, so the
            // update is posted to run after the current pass.
            if (!recyclerView.isComputingLayout()) {
                notifyDataChanged();
            } else {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataChanged();
                    }
                });
            }
        }
        return this;
    }

    public MultiTypeAdapter registerDelegates(MultiTypeAdapter2... deles) {
        for (MultiTypeAdapter2 delegate : deles) {
            // Keyed by class hash so getItemViewType can find the delegate for an item's exact
            // class in one lookup.
            delegates.put(delegate.getItemClass().hashCode(), delegate);
        }
        return this;
    }

    public final void notifyRangeChangedSafely(final int positionStart, final int itemCount) {
        if (recyclerView != null) {
            if (!recyclerView.isComputingLayout()) {
                notifyItemRangeChanged(positionStart, itemCount);
            } else {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeChanged(positionStart, itemCount);
                    }
                });
            }
        }
    }

    public void attachHolder(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // A holder whose item class has no registered delegate only reaches the attach listener.
        MultiTypeAdapter2 delegate = delegates.get(holder.getItemClass().hashCode());
        if (delegate != null) {
            delegate.onAttachedViewHolder(holder);
        }

        if (attachListener != null) {
            attachListener.onViewAttached(holder);
        }
    }

    public void bindHolder(BaseViewHolder holder, int position) {

        // Saved so getItemPosition still works when the adapter position is unavailable.
        holder.position = position;

        // Fires on each bind inside the prefetch window while hasMore is true, so the listener can
        // see repeated calls as the user scrolls there.
        if (shouldLoadMore(position) && canLoadMore()) {
            loadMoreListener.onLoadMore();
        }

        // Header and footer holders get no item; their content comes from their creator.
        if (isHeader(position)) {
            //header
        } else if (isFooter(position)) {
            //footer
        } else {//list
            int ltPosition = position - getHeaderCount();
            // setItem runs before bind so onItemChanged and getItem already reflect the new item
            // inside bind.
            if (items != null && ltPosition < items.size()) {
                holder.setItem(items.get(ltPosition));
                holder.bind(items.get(ltPosition), items);
            }
        }


    }

    public void bindHolderWithPayloads(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // With no payloads the base class falls back to the two-argument onBindViewHolder,
            // which runs bindHolder, including the load-more check.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.position = position;
            int ltPosition = position - getHeaderCount();
            // Payload binds skip the load-more check and touch only item rows; header and footer
            // positions fall outside this range.
            if (items != null && ltPosition >= 0 && ltPosition < items.size()) {
                holder.setItem(items.get(ltPosition));
                holder.bindPayloads(items.get(ltPosition), items, payloads);
            }
        }
    }


    public <F> MultiTypeAdapter addFooter(ViewHolderCreator<F> footerCreator) {
        if (footerCreator != null) {
            // Footer keys count up from footerTypeBase the same way header keys do.
            footers.put(footerTypeBase + getFooterCount(), footerCreator);
        }

        return this;
    }

    public int getFooterCount() {
        return footers != null ? footers.size() : 0;
    }

    public void detachHolder(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        MultiTypeAdapter2 delegate = delegates.get(holder.getItemClass().hashCode());
        if (delegate != null) {
            delegate.onDetachedViewHolder(holder);
        }

        if (attachListener != null) {
            attachListener.onViewDetached(holder);
        }
    }

    public final void notifyItemChangedSafely(final int position) {
        if (recyclerView != null) {
            if (!recyclerView.isComputingLayout()) {
                notifyItemChanged(position);
            } else {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }

    public final void notifyRangeInsertedSafely(final int positionStart, final int itemCount) {
        if (recyclerView != null) {
            if (!recyclerView.isComputingLayout()) {
                notifyItemRangeInserted(positionStart, itemCount);
            } else {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeInserted(positionStart, itemCount);
                    }
                });
            }
        }
    }

    public final void notifyDataChanged() {
        if (recyclerView != null) {
            if (!recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            } else {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public final void notifyItemRemovedSafely(final int position) {
        if (recyclerView != null) {
            if (!recyclerView.isComputingLayout()) {
                notifyItemRemoved(position);
            } else {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRemoved(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Total rows are headers plus items plus footers, which is also their order by position.
        int count = 0;
        if (headers != null) {
            count += getHeaderCount();
        }

        if (footers != null) {
            count += getFooterCount();
        }

        if (items != null) {
            count += items.size();
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // keyAt works as a row index because header keys grow with insertion order and
            // SparseArray keeps keys sorted.
            return headers.keyAt(position);
        }
        if (isFooter(position)) {
            // E.g. with 2 headers and 10 items, position 12 becomes footer index 0.
            return footers.keyAt(position - getHeaderCount() - (items != null ? items.size() : 0));
        }
        int ltPositon = position - getHeaderCount();
        if (items != null) {
            // An item whose class has no delegate, directly or through a supertype, ends at -1.
            Object obj = items.get(ltPositon);
            Class cls = obj.getClass();
            int key = cls.hashCode();
            MultiTypeAdapter2 delegate = delegates.get(key);
            if (delegate == null) {
                // Fallback for subclasses: the first delegate, in key order, whose class is a
                // supertype or interface of the item's class wins, and its key is recorded instead
                // of the item's own class hash.
                for (int i = 0; i < delegates.size(); i++) {
                    MultiTypeAdapter2 tmpDele = delegates.valueAt(i);
                    Class tmpCls = tmpDele.getItemClass();
                    if (tmpCls.isAssignableFrom(cls)) {
                        delegate = tmpDele;
                        key = tmpCls.hashCode();
                        break;
                    }
                }
            }

            if (delegate != null) {
                int type = delegate.resolveViewType(items.get(ltPositon), ltPositon);
                // Records which delegate owns this type for createHolder; two delegates returning
                // the same type number overwrite each other here.
                viewTypeKeys.put(type, key);
                return type;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the notify helpers can check layout state and post; cleared on detach, after
        // which those helpers do nothing.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        this.bindHolderWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        this.attachHolder((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        this.detachHolder((BaseViewHolder) holder);
    }

}
