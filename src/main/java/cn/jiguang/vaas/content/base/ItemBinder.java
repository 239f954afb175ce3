/*
 * Base for binders that inflate a view holder and fill it with one model of type T; ItemBinderPool
 * keys each binder by that T.
 */
package cn.jiguang.vaas.content.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.uibase.ui.adapter.MultiTypeAdapter;

/**
 * @param <T> item's model type
 * @param <VH> item's {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
 */
public abstract class ItemBinder<T, VH extends RecyclerView.ViewHolder> {

    public MultiTypeAdapter adapter;

    /**
     * Starts as an empty string rather than null.
     */
    protected String placeholder = "";

    /**
     * Receives the layout resource to inflate; each subclass decides how the holder is built from
     * it.
     */
    public abstract VH createViewHolder(final LayoutInflater inflater,
                                        final ViewGroup parent, int layoutRes);

    public abstract void bind(final VH holder, final int position, final T data);
}
