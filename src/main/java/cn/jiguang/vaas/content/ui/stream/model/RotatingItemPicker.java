package cn.jiguang.vaas.content.ui.stream.model;

import java.util.LinkedList;

public class RotatingItemPicker<T> implements ItemPicker<T> {

    private int counter = 0;

    @Override
    public T pick(LinkedList<T> items, int refreshMode) {
        T result = null;
        if (items != null && !items.isEmpty()) {
            if (refreshMode == 1) {
                result = items.remove(0);
            } else {
                // With 3 items the modulus is 2, so positions cycle 0,1,0,1 and the last item is
                // never picked in non-consuming mode; max keeps the divisor at least 1 when one
                // item remains.
                int position = counter % Math.max(items.size() - 1, 1);
                result = items.get(position);
            }
        }
        // Advances on every call, including empty or consuming picks, so the rotation position
        // shifts even when nothing is returned.
        counter++;
        return result;
    }
}
