/*
 * RecyclerView holder that keeps the context and root view it was built with; the static create
 * factory just calls the constructor.
 */
package cn.jiguang.vaas.content.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public  class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Created empty in the constructor, so it is never null after construction.
     */
    private SparseArray<View> views;
    private View rootView;
    private Context context;

    public ItemViewHolder(Context context, View rootView) {
        super(rootView);
        this.context=context;
        this.rootView=rootView;
        views = new SparseArray<View>();
    }

    public static ItemViewHolder create(Context context, View itemView) {
        return new ItemViewHolder(context,itemView);
    }
}
