/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by a registry): the
 * plain dialog both picker views open: a title, the picker columns, and submit/cancel buttons
 * styled from the builder's settings. Submit runs the picker's confirm action; cancel and
 * (if allowed) a touch outside just close it.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Shows both pickers in a platform AlertDialog with its own OK and Cancel buttons.
 * Android-PickerView instead inflates its own layout, with submit and cancel in a top bar, and
 * adds it to the activity's content view unless isDialog is set.
 */
final class PickerDialog {

    private PickerDialog() {
    }

    /**
     * A wheel column. A value set from outside (setValue) counts like a turn of the wheel and
     * notifies the column's OnValueChangeListener, so linked columns follow; the pickers' own
     * updates use setValueQuietly.
     */
    static final class Column extends NumberPicker {
        private OnValueChangeListener mListener;

        Column(Context context) {
            super(context);
        }

        @Override
        public void setOnValueChangedListener(OnValueChangeListener listener) {
            mListener = listener;
            super.setOnValueChangedListener(listener);
        }

        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (mListener != null && getValue() != old) {
                mListener.onValueChange(this, old, getValue());
            }
        }

        void setValueQuietly(int value) {
            super.setValue(value);
        }
    }

    /** A wheel column that takes its value from scrolling or taps, not from the keyboard. */
    static Column newColumn(PickerOptions options, boolean cyclic) {
        Column picker = new Column(options.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        if (options.contentTextSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    options.contentTextSize, options.context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    static LinearLayout newRow(PickerOptions options) {
        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        if (options.bgColor != null) {
            row.setBackgroundColor(options.bgColor);
        }
        return row;
    }

    static void addColumn(LinearLayout row, NumberPicker column) {
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    static AlertDialog show(PickerOptions options, View content, final Runnable onSubmit) {
        Context context = options.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (options.titleText != null) {
            TextView title = new TextView(context);
            title.setText(options.titleText);
            title.setGravity(Gravity.CENTER);
            int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            if (options.titleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
            }
            if (options.titleColor != null) {
                title.setTextColor(options.titleColor);
            }
            if (options.titleBgColor != null) {
                title.setBackgroundColor(options.titleBgColor);
            }
            builder.setCustomTitle(title);
        }
        builder.setView(content);
        DialogInterface.OnClickListener submit = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSubmit.run();
            }
        };
        if (options.submitText != null) {
            builder.setPositiveButton(options.submitText, submit);
        } else {
            builder.setPositiveButton(android.R.string.ok, submit);
        }
        if (options.cancelText != null) {
            builder.setNegativeButton(options.cancelText, null);
        } else {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        if (!options.isDialog) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
        dialog.show();
        if (options.submitColor != null) {
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(options.submitColor);
            }
        }
        if (options.cancelColor != null) {
            Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button != null) {
                button.setTextColor(options.cancelColor);
            }
        }
        return dialog;
    }
}
