/*
 * Contract for a delegate that maps each position to a view type, creates holders per type and
 * binds data to them.
 */
package cn.jiguang.vaas.content.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTypeDelegate {
     boolean onBindViewHolder(int position, RecyclerView.ViewHolder holder, Object data);

     int getItemType(int position);

     RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
