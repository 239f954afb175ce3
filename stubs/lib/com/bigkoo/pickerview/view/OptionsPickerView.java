/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by a registry): a one-
 * to three-column options picker. Linked lists: column two shows options2Items.get(i1) for the
 * item i1 picked in column one, column three options3Items.get(i1).get(i2). show() opens a plain
 * dialog with one NumberPicker per column, items written as String.valueOf(item) + label;
 * confirming calls onOptionsSelect with the picked indexes (0 for an unused or empty column).
 * A column moved with NumberPicker.setValue updates the columns after it as a turn would.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions mOptions;
    private List<T> mItems1 = Collections.emptyList();
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;
    private int mSelect1;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mItems1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        mItems2 = options2Items;
        mItems3 = options3Items;
    }

    /** The item column one starts on. */
    public void setSelectOptions(int option1) {
        mSelect1 = option1;
    }

    public void show() {
        LinearLayout row = PickerDialog.newRow(mOptions);
        final PickerDialog.Column column1 = PickerDialog.newColumn(mOptions, mOptions.cyclic1);
        final PickerDialog.Column column2 = mItems2 != null ? PickerDialog.newColumn(mOptions, mOptions.cyclic2) : null;
        final PickerDialog.Column column3 = mItems3 != null ? PickerDialog.newColumn(mOptions, mOptions.cyclic3) : null;
        PickerDialog.addColumn(row, column1);
        if (column2 != null) {
            PickerDialog.addColumn(row, column2);
        }
        if (column3 != null) {
            PickerDialog.addColumn(row, column3);
        }

        fill(column1, mItems1, mOptions.label1, mOptions.cyclic1, clamp(mSelect1, mItems1));
        refill(column1.getValue(), 0, column2, column3);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refill(newVal, 0, column2, column3);
            }
        });
        if (column2 != null) {
            column2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(column1.getValue(), newVal, null, column3);
                }
            });
        }

        PickerDialog.show(mOptions, row, new Runnable() {
            @Override
            public void run() {
                // Read back every column, keeping each index inside the list the columns before
                // it select (a column may have been set without its listener running).
                int i1 = clamp(column1.getValue(), mItems1);
                int i2 = column2 != null ? clamp(column2.getValue(), level2(i1)) : 0;
                int i3 = column3 != null ? clamp(column3.getValue(), level3(i1, i2)) : 0;
                if (mOptions.optionsSelectListener != null) {
                    mOptions.optionsSelectListener.onOptionsSelect(i1, i2, i3, null);
                }
            }
        });
    }

    private void refill(int i1, int i2, PickerDialog.Column column2, PickerDialog.Column column3) {
        if (column2 != null) {
            fill(column2, level2(i1), mOptions.label2, mOptions.cyclic2, i2);
        }
        if (column3 != null) {
            fill(column3, level3(i1, i2), mOptions.label3, mOptions.cyclic3, 0);
        }
    }

    private List<T> level2(int i1) {
        if (mItems2 == null || i1 < 0 || i1 >= mItems2.size() || mItems2.get(i1) == null) {
            return Collections.emptyList();
        }
        return mItems2.get(i1);
    }

    private List<T> level3(int i1, int i2) {
        if (mItems3 == null || i1 < 0 || i1 >= mItems3.size() || mItems3.get(i1) == null) {
            return Collections.emptyList();
        }
        List<List<T>> cities = mItems3.get(i1);
        if (i2 < 0 || i2 >= cities.size() || cities.get(i2) == null) {
            return Collections.emptyList();
        }
        return cities.get(i2);
    }

    private static int clamp(int index, List<?> items) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    /** Shows the items in the column (one blank row when there are none) and selects one. */
    private static void fill(PickerDialog.Column column, List<?> items, String label, boolean cyclic, int selected) {
        String suffix = label != null ? label : "";
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i)) + suffix;
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setValueQuietly(Math.max(0, Math.min(selected, texts.length - 1)));
        column.setWrapSelectorWheel(cyclic);
        column.setEnabled(!items.isEmpty());
    }
}
