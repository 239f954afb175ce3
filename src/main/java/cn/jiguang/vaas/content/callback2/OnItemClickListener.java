/*
 * Receives a row click with view, position and item.
 */
package cn.jiguang.vaas.content.callback2;

import android.view.View;

public interface OnItemClickListener<D> {
    public void onItemClick(View view, int position, D data);
}
