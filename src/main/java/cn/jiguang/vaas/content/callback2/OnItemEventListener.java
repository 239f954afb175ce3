/*
 * Receives click and long-click events with view, position and item.
 */
package cn.jiguang.vaas.content.callback2;

import android.view.View;

public interface OnItemEventListener<D> {
    public void onItemClick(View view, int position, D data);

    public void onItemLongClick(View view, int position, D data);
}
