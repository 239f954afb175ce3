/*
 * Contract for choosing one item from a shared list, where the refresh mode decides whether the
 * pick is removed.
 */
package cn.jiguang.vaas.content.ui.stream.model;

import java.util.LinkedList;

public interface ItemPicker<T> {
    T pick(LinkedList<T> items, int refreshMode);
}
