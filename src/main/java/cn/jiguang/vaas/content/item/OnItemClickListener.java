/*
 * Callback receiving the clicked view and the holder's list position.
 */
package cn.jiguang.vaas.content.item;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
