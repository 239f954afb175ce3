/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by a registry): the
 * settings a builder collects and its picker view reads. Null colours and zero sizes mean the
 * platform default.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    // Dialog
    public String titleText;
    public int titleSize;
    public Integer titleColor;
    public Integer titleBgColor;
    public Integer bgColor;
    public String submitText;
    public Integer submitColor;
    public String cancelText;
    public Integer cancelColor;
    public boolean outSideCancelable = true;
    /** false: the picker sits at the bottom of the screen; true: centred like a dialog. */
    public boolean isDialog = false;
    public int contentTextSize;

    // Options picker: per-column wrap-around and the text after each item.
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public String label1;
    public String label2;
    public String label3;

    // Time picker: which of year, month, day, hours, minutes, seconds are shown, wrap-around,
    // the text after each value, the first date shown and the allowed range.
    public boolean[] type = new boolean[]{true, true, true, true, true, true};
    public boolean cyclic;
    public String[] timeLabels = new String[6];
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
