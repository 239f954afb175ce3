/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by a registry): called
 * with the picked index in each of the three columns when the options picker is confirmed
 * (0 for a column that is not used). v is the view given to show(View); the callers use show(),
 * so it is null.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
