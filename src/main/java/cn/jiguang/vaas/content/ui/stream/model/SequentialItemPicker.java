/*
 * Always takes the head item; refresh mode 1 removes it, so successive picks walk the list in
 * order.
 */
package cn.jiguang.vaas.content.ui.stream.model;

import java.util.LinkedList;

public class SequentialItemPicker<T> implements ItemPicker<T> {

    @Override
    public T pick(LinkedList<T> items, int refreshMode) {
        T result = null;
        if (items != null && !items.isEmpty()) {
            if (refreshMode == 1) {
                result = items.remove(0);
            } else {
                result = items.get(0);
            }
        }

        return result;
    }
}
