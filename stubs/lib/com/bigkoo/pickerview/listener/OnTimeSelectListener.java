/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by a registry): called
 * with the picked date when the time picker is confirmed. v is the view given to show(View); the
 * callers use show(), so it is null.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
