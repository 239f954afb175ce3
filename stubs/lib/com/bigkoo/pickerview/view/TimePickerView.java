/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by a registry): a date
 * and time picker. show() opens a plain dialog with one NumberPicker for each of year, month,
 * day, hours, minutes and seconds that setType shows, starting at setDate (default now) and kept
 * inside setRangDate (default 1900-01-01 to 2100-12-31); fields not shown keep the start value.
 * Confirming calls onTimeSelect with the picked date. A column moved with NumberPicker.setValue
 * narrows the others as a turn would.
 */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * Month and day are written here without padding, and only hours, minutes and seconds get two
 * digits. Android-PickerView's wheel writes every whole number below 10 with a leading zero.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mOptions;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
    }

    public void show() {
        final int[] start = toValues(mOptions.startDate != null ? mOptions.startDate : at(1900, 0, 1, 0, 0, 0));
        final int[] end = toValues(mOptions.endDate != null ? mOptions.endDate : at(2100, 11, 31, 23, 59, 59));
        final int[] current = toValues(mOptions.date != null ? mOptions.date : Calendar.getInstance());
        final PickerDialog.Column[] columns = new PickerDialog.Column[FIELDS.length];

        LinearLayout row = PickerDialog.newRow(mOptions);
        for (int i = 0; i < FIELDS.length; i++) {
            boolean shown = mOptions.type == null || (i < mOptions.type.length && mOptions.type[i]);
            if (!shown) {
                continue;
            }
            final int index = i;
            final String label = mOptions.timeLabels != null && i < mOptions.timeLabels.length
                    && mOptions.timeLabels[i] != null ? mOptions.timeLabels[i] : "";
            PickerDialog.Column column = PickerDialog.newColumn(mOptions, mOptions.cyclic);
            column.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (index >= 3 ? String.format(Locale.ROOT, "%02d", value) : String.valueOf(value)) + label;
                }
            });
            column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readColumns(columns, current);
                    applyRanges(columns, current, start, end, mOptions.cyclic);
                }
            });
            columns[i] = column;
            PickerDialog.addColumn(row, column);
        }
        applyRanges(columns, current, start, end, mOptions.cyclic);

        PickerDialog.show(mOptions, row, new Runnable() {
            @Override
            public void run() {
                readColumns(columns, current);
                applyRanges(columns, current, start, end, mOptions.cyclic);
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(current[0], current[1] - 1, current[2], current[3], current[4], current[5]);
                if (mOptions.timeSelectListener != null) {
                    mOptions.timeSelectListener.onTimeSelect(picked.getTime(), null);
                }
            }
        });
    }

    /** Values in display form: month 1-12. */
    private static int[] toValues(Calendar calendar) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = calendar.get(FIELDS[i]);
        }
        values[1] += 1;
        return values;
    }

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    private static void readColumns(PickerDialog.Column[] columns, int[] current) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] != null) {
                current[i] = columns[i].getValue();
            }
        }
    }

    /**
     * Narrows each field to what the range allows given the fields above it (for example the
     * months of the start year begin at the start month), clamps the values into it, and puts
     * ranges and values on the columns.
     */
    private static void applyRanges(PickerDialog.Column[] columns, int[] current, int[] start, int[] end, boolean cyclic) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = i == 0 ? start[0] : naturalMin(i);
            int max = i == 0 ? end[0] : naturalMax(i, current[0], current[1]);
            if (i > 0 && atStart) {
                min = Math.max(min, start[i]);
            }
            if (i > 0 && atEnd) {
                max = Math.min(max, end[i]);
            }
            if (max < min) {
                max = min;
            }
            current[i] = Math.max(min, Math.min(max, current[i]));
            atStart = atStart && current[i] == start[i];
            atEnd = atEnd && current[i] == end[i];
            PickerDialog.Column column = columns[i];
            if (column != null) {
                if (min > column.getMaxValue()) {
                    column.setMaxValue(max);
                    column.setMinValue(min);
                } else {
                    column.setMinValue(min);
                    column.setMaxValue(max);
                }
                column.setValueQuietly(current[i]);
                column.setWrapSelectorWheel(cyclic);
            }
        }
    }

    private static int naturalMin(int index) {
        return index == 1 || index == 2 ? 1 : 0;
    }

    private static int naturalMax(int index, int year, int month) {
        switch (index) {
            case 1:
                return 12;
            case 2: {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
