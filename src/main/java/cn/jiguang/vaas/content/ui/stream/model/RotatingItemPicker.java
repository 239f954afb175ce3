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
                // With 3 items the modulus is 3, so positions cycle 0,1,2,0 and every item is
                // picked in turn in non-consuming mode.
                int position = counter % items.size();
                result = items.get(position);
            }
        }
        // Advances on every call, including empty or consuming picks, so the rotation position
        // shifts even when nothing is returned.
        counter++;
        return result;
    }
}
