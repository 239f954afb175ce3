/*
 * Builds a header or footer holder for its registered view type.
 */
package cn.jiguang.vaas.content.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 生成ViewHolder的函数
 */
public interface ViewHolderCreator<D> {
     BaseViewHolder<D> createViewHolder(Context context, ViewGroup parent, int viewType);
}
