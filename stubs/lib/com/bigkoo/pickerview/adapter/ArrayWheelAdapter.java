/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by a registry): the items
 * a WheelView shows, each written as String.valueOf(item).
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public Object getItem(int index) {
        return mItems.get(index);
    }
}
