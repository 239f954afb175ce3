/*
 * A RecyclerView adapter for a mixed list, where each item's view type and binding come from an
 * ItemBinder registered in an ItemBinderPool. An optional ItemTypeDelegate is asked first about
 * type, holder creation and binding, and the pool answers whenever the delegate declines. Every
 * created holder gets click and long-click listeners that forward the holder's current adapter
 * position. Attach and detach events go to an optional ViewHolderListener and to holders that
 * implement AttachCallback.
 */
package cn.jiguang.vaas.content.uibase.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.base.ItemBinder;
import cn.jiguang.vaas.content.base.ItemTypeDelegate;
import cn.jiguang.vaas.content.recycler.ItemBinderPool;

import java.lang.reflect.Field;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "b";
    private ItemBinderPool registry = new ItemBinderPool();
    private List items;

    /**
     * Consulted before the registry: a type of -99, a null holder or a false bind result each hand
     * the job back to the pool.
     */
    ItemTypeDelegate customDelegate;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private ViewHolderListener attachListener;

    private LayoutInflater inflater;

    /**
     * Builds the inflater once, from the first parent's context; logs and returns null when no
     * binder is registered for the type.
     */
    private RecyclerView.ViewHolder createFromBinder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemBinder itemViewBinder = registry.getBinder(viewType);
        if (itemViewBinder == null) {
            Log.e(TAG, "not register any view holder");
            return null;
        }
        RecyclerView.ViewHolder vh = itemViewBinder.createViewHolder(inflater, parent, viewType);
        setItemListeners(parent, vh, viewType);
        return vh;
    }

    /**
     * Check whether any listener has been set on this view
     */
    private boolean hasClickListener(View view) {
        // Reads View's private mListenerInfo field by reflection; it is non-null once any listener
        // has been set on the view. If reflection fails the answer is false, so a click listener
        // gets installed.
        try {
            Field field = View.class.getDeclaredField("mListenerInfo");
            field.setAccessible(true);
            return field.get(view) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public ItemBinder getItemBinder(int position) {
        Object o = items.get(position);
        return registry.getBinderFor(o);
    }

    protected void setItemListeners(final ViewGroup parent,
                                    final RecyclerView.ViewHolder holder,
                                    final int position) {
        // A click listener already on the item view is kept, while the long-click listener is
        // always replaced.
        if (!hasClickListener(holder.itemView)) {
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                // The position is read at click time, so it reflects later moves;
                                // it is RecyclerView.NO_POSITION (-1) if the item has been
                                // removed.
                                int adapterPosition = holder.getAdapterPosition();
                                onItemClickListener.onItemClick(v, holder, adapterPosition);
                            }
                        }
                    });
        }
        holder.itemView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemLongClickListener != null) {
                            int adapterPosition = holder.getAdapterPosition();
                            return onItemLongClickListener.onItemLongClick(v, holder, adapterPosition);
                        }
                        // Returning false when no listener is set leaves the long press unhandled.
                        return false;
                    }
                });
    }

    public void registerItemBinder(ItemBinder viewBinder) {
        if (viewBinder == null) {
            return;
        }
        // Gives the binder a back-reference to this adapter before registering it.
        viewBinder.adapter = this;
        registry.register(viewBinder);
    }

    public void setItems(List list) {
        // A null list is rejected with a log and leaves the current items and display unchanged.
        if (list == null) {
            Log.e(TAG, "list must not be null");
            return;
        }
        if (items != null && items != list) {
            items.clear();
        }
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (customDelegate != null) {
            int itemViewType = customDelegate.getItemType(position);
            if (itemViewType != -99) {
                return itemViewType;
            }
        }
        // An empty or missing list yields type 0 instead of an index error.
        if (items != null && !items.isEmpty()) {
            Object o = items.get(position);
            return registry.getItemType(o);
        }
        Log.i(TAG, "items is empty");
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A true result from the delegate means it has bound the row itself, so the pool's binder
        // is skipped.
        Object item = items.get(position);
        if (customDelegate != null && customDelegate.onBindViewHolder(position, holder, item)) {
            return;
        }
        ItemBinder itemViewBinder = getItemBinder(position);
        if (itemViewBinder != null) {
            itemViewBinder.bind(holder, position, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (customDelegate != null) {
            RecyclerView.ViewHolder vh = customDelegate.onCreateViewHolder(parent, viewType);
            if (vh != null) {
                setItemListeners(parent, vh, viewType);
                // The delegate's item view is detached from any existing parent before the holder
                // is returned, because RecyclerView will add it to the list.
                if (vh.itemView.getParent() != null) {
                    ((ViewGroup)vh.itemView.getParent()).removeView(vh.itemView);
                }
                return vh;
            }
            return createFromBinder(parent, viewType);
        } else {
            return createFromBinder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (attachListener != null) {
            attachListener.onAttached(holder);
        }
        // Holders that implement AttachCallback are told directly, after the general listener.
        if (holder instanceof AttachCallback){
            ((AttachCallback)holder).onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (attachListener != null) {
            attachListener.onDetached(holder);
        }
        if (holder instanceof AttachCallback){
            ((AttachCallback)holder).onDetached();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    public interface ViewHolderListener {
        void onAttached(RecyclerView.ViewHolder holder);

        void onDetached(RecyclerView.ViewHolder holder);
    }

}
