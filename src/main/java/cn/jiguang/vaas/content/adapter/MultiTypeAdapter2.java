/*
 * RecyclerView adapter that shows one list of items, optionally framed by a single header row at
 * position 0 and a single footer row after the last item, each built by its own ViewHolderCreator.
 * Builder-style setters configure the factories, click listeners, a view-type resolver and a
 * preload threshold, and setItems swaps the list and schedules a full refresh. RecyclerView
 * callbacks are forwarded to public helper methods, which shift positions by one when a header
 * exists and, while binding rows near the end, ask the LoadMoreListener for more data. The
 * RecyclerView reference captured on attach gates every notify helper, and each helper defers its
 * notify with post while a layout pass is running.
 */
package cn.jiguang.vaas.content.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.callback2.OnItemEventListener;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public class MultiTypeAdapter2<D> extends RecyclerView.Adapter {
    private List<D> items;
    private RecyclerView recyclerView;
    /**
     * Header, default and footer view types are fixed offsets from this adapter's hashCode, so the
     * three always differ from one another. A custom ItemTypeResolver that returns one of these
     * values has its rows built by the header or footer factory when that factory is set.
     */
    private int headerViewType = hashCode() - 1;
    private int defaultViewType = hashCode() + 1;
    private int footerViewType = hashCode() - 3;

    private ViewHolderCreator headerFactory;
    private ViewHolderCreator footerFactory;
    private ViewHolderCreator<D> itemFactory;
    private OnItemEventListener<D> itemLongClickListener;
    private OnItemClickListener<D> itemClickListener;

    private ItemTypeResolver<D> viewTypeResolver;
    private AttachListener attachListener;
    private LoadMoreListener loadMoreListener;

    /**
     * Number of rows at the end of the adapter within which binding triggers a load-more request;
     * header and footer rows count toward the total.
     */
    private int preloadCount = 4;

    private boolean shouldLoadMore() {
        return loadMoreListener != null && loadMoreListener.hasMore();
    }

    /**
     * 判断是否预加载
     */
    private boolean shouldPreload(int position) {
        // position > 2 means the first three rows never trigger, even in a list shorter than
        // preloadCount. Example: with 10 rows and preloadCount 4, binding positions 6 through 9
        // triggers; with 5 rows only positions 3 and 4 trigger.
        return position > 2 && position >= getItemCount() - preloadCount;
    }

    /**
     * Without a resolver, every item row shares one view type, so itemFactory receives the same
     * viewType for all items.
     */
    int resolveViewType(D item, int position) {
        if (viewTypeResolver != null)
            return viewTypeResolver.getItemType(item, position);
        return defaultViewType;
    }

    /**
     * Picks the factory by view type. Header and footer types go to their own factories only when
     * those are set, and every other type falls to itemFactory. If no factory is usable, or the
     * chosen one returns null, it throws IllegalArgumentException. Click listeners are attached
     * only here at creation, so a listener set later reaches only holders created after that.
     */
    public BaseViewHolder<D> buildViewHolder(ViewGroup parent, int viewType) {
        if (headerFactory == null && itemFactory == null && footerFactory == null) {
            throw new IllegalArgumentException("所有item构造器不可以都是null");
        }
        BaseViewHolder<D> holder = null;
        if (viewType == headerViewType && headerFactory != null) {
            holder = headerFactory.createViewHolder(parent.getContext(), parent, viewType);
        } else if (viewType == footerViewType && footerFactory != null) {
            holder = footerFactory.createViewHolder(parent.getContext(), parent, viewType);
        } else if (itemFactory != null) {
            holder = itemFactory.createViewHolder(parent.getContext(), parent, viewType);
        }
        if (holder == null)
            throw new IllegalArgumentException();

        if (itemClickListener != null)
            holder.setClickListener(itemClickListener);
        if (itemLongClickListener != null)
            holder.setLongClickListener(itemLongClickListener);
        return holder;
    }


    public MultiTypeAdapter2<D> setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
        return this;
    }

    public MultiTypeAdapter2<D> setItemClickListener(OnItemClickListener<D> listener) {
        this.itemClickListener = listener;
        return this;
    }

    public MultiTypeAdapter2<D> setItemLongClickListener(OnItemEventListener<D> listener) {
        this.itemLongClickListener = listener;
        return this;
    }

    public MultiTypeAdapter2<D> setItemTypeResolver(ItemTypeResolver<D> resolver) {
        this.viewTypeResolver = resolver;
        return this;
    }


    public <H> MultiTypeAdapter2<D> setHeaderFactory(ViewHolderCreator<H> headerFactory) {
        this.headerFactory = headerFactory;
        return this;
    }


    public MultiTypeAdapter2<D> setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public MultiTypeAdapter2<D> setAttachListener(AttachListener listener) {
        this.attachListener = listener;
        return this;
    }

    /**
     * Keeps a reference to the given list itself, so later changes to that list show only after a
     * notify call. Before the adapter is attached to a RecyclerView, no notify is sent.
     */
    @SuppressWarnings("unchecked")
    public MultiTypeAdapter2<D> setItems(List<D> items) {
        this.items = items;
        if (recyclerView != null) {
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

    /**
     * Reads the first type argument of the first generic interface implemented by the item
     * factory's class, or else the click or long-click listener's class. That class must directly
     * implement a parameterized interface; otherwise the cast to ParameterizedType or the array
     * access throws.
     */
    public Class getItemClass() {
        Class itemClass;
        if (itemFactory != null) {
            itemClass = (Class) ((ParameterizedType) itemFactory.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        } else if (itemClickListener != null) {
            itemClass = (Class) ((ParameterizedType) itemClickListener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        } else if (itemLongClickListener != null) {
            itemClass = (Class) ((ParameterizedType) itemLongClickListener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        } else {
            throw new IllegalArgumentException("无法获取具体item类型");
        }
        return itemClass;
    }

    /**
     * RecyclerView rejects notify calls made while it is computing layout, so in that case the
     * call is posted to run after the current pass. While detached, nothing is sent.
     */
    public final void notifyRangeInserted(final int start, final int count) {
        if (recyclerView != null) {
            if (!recyclerView.isComputingLayout()) {
                notifyItemRangeInserted(start, count);
            } else {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeInserted(start, count);
                    }
                });
            }
        }
    }

    /**
     * Calls super first, then the holder's check, then the optional AttachListener with the same
     * holder.
     */
    public void onAttachedViewHolder(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.check();
        if (attachListener != null)
            attachListener.onViewAttached(holder);
    }

    /**
     * The load-more check runs before binding. onLoadMore is called again for every row bound in
     * the preload range while hasMore stays true.
     */
    public void bindViewHolder(BaseViewHolder<D> holder, int position) {
        if (shouldPreload(position)) {
            if (shouldLoadMore()) {
                loadMoreListener.onLoadMore();
            }
        }
        // holder.position records the adapter position, before the header shift below.
        holder.position = position;
        if ((getItemViewType(position) == headerViewType && headerFactory != null)
                || (getItemViewType(position) == footerViewType && footerFactory != null)
                ) {
            // Header and footer holders get a null item together with the whole list.
            holder.bind(null, items);
            return;
        }
        // Example: with a header, adapter position 3 binds items.get(2); positions past the end of
        // the list are left unbound.
        if (headerFactory != null) position -= 1;
        if (items != null && position < items.size()) {
            holder.setItem(items.get(position));
            holder.bind(items.get(position), items);
        }
    }

    /**
     * An empty payload list means a full rebind, and the superclass routes that to the
     * two-argument onBindViewHolder. Unlike a full bind, this path does not run the preload check,
     * and header and footer rows get no payload bind.
     */
    public void bindViewHolderWithPayload(BaseViewHolder<D> holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.position = position;
            if (headerFactory != null) position -= 1;
            if (items != null && position >= 0 && position < items.size()) {
                holder.setItem(items.get(position));
                holder.bindPayloads(items.get(position), items, payloads);
            }
        }
    }


    public MultiTypeAdapter2<D> setItemFactory(ViewHolderCreator<D> itemFactory) {
        this.itemFactory = itemFactory;
        return this;
    }

    /**
     * Same deferral as notifyRangeInserted, for a full refresh.
     */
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


    public final void notifyItemChangedAt(final int position) {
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


    /**
     * Mirror of onAttachedViewHolder: super, then the holder's uncheck, then the listener's
     * onViewDetached.
     */
    public void onDetachedViewHolder(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.uncheck();
        if (attachListener != null)
            attachListener.onViewDetached(holder);
    }

    public <F> MultiTypeAdapter2<D> setFooterFactory(ViewHolderCreator<F> footerFactory) {
        this.footerFactory = footerFactory;
        return this;
    }


    /**
     * A null list counts as empty, so the header and footer still show. Example: header, footer
     * and 5 items give 7 rows.
     */
    @Override
    public int getItemCount() {
        int result = 0;
        if (headerFactory != null) result += 1;
        if (footerFactory != null) result += 1;
        if (items != null) result += items.size();
        return result;
    }

    /**
     * The footer is the row right after the last item: with a header and 5 items it is position 6,
     * and without a header it is position 5.
     */
    @Override
    public int getItemViewType(int position) {
        int size = items != null ? items.size() : 0;
        if (position == 0 && headerFactory != null) {
            //header view
            return headerViewType;
        } else if (footerFactory != null && position == size + (headerFactory != null ? 1 : 0)) {
            // footer view
            return footerViewType;
        } else {
            // Shifted to an index into items before the resolver sees it, so resolvers receive the
            // item index, not the adapter position.
            if (headerFactory != null) position -= 1;
            if (items != null)
                return resolveViewType(items.get(position), position);
            return defaultViewType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for the notify helpers and cleared again on detach, after which those helpers do
        // nothing.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only holders from buildViewHolder.
        bindViewHolder((BaseViewHolder<D>) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindViewHolderWithPayload((BaseViewHolder<D>) holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onAttachedViewHolder((BaseViewHolder<D>) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onDetachedViewHolder((BaseViewHolder<D>) holder);
    }
}
