/*
 * Picks a uniformly random element, removing it only in refresh mode 1, and returns null for a
 * null or empty list.
 */
package cn.jiguang.vaas.content.ui.stream.model;

import java.util.LinkedList;
import java.util.Random;

public class RandomItemPicker<T> implements ItemPicker<T> {

    @Override
    public T pick(LinkedList<T> items, int refreshMode) {
        T result = null;
        if (items != null && !items.isEmpty()) {
            // For four items the position falls in 0 to 3.
            int position = new Random().nextInt(items.size());
            if (refreshMode == 1) {
                result = items.remove(position);
            } else {
                result = items.get(position);
            }
        }
        return result;
    }
}
