/*
 * Stand-in for Android-PickerView 4.x's wheel (com.contrarywind, not served by a registry): called
 * with the index of the item a WheelView comes to rest on after the user moves it.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
