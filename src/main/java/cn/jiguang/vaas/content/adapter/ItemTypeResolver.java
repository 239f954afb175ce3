/*
 * Maps an item and its position to a view type number.
 */
package cn.jiguang.vaas.content.adapter;

public interface ItemTypeResolver<D> {
    public int getItemType(D data, int position);
}
