/*
 * Callback interface told when a view holder is attached to or detached from the window.
 */
package cn.jiguang.vaas.content.adapter;

/**
 * attach 监听器
 */

public interface AttachListener<VH extends BaseViewHolder> {
    void onViewAttached(VH holder);

    void onViewDetached(VH holder);
}
