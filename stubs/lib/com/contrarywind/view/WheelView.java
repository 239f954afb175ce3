/*
 * Stand-in for Android-PickerView 4.x's wheel (com.contrarywind, not served by a registry): a
 * wheel of text items for layouts, built on the platform NumberPicker. It shows the adapter's
 * items (one blank row until an adapter is set), starts on item 0, wraps around when cyclic, and
 * calls the OnItemSelectedListener with the new index whenever the user turns it (or setValue
 * moves it).
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mCyclic = true;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        showItems(new String[]{""});
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(newVal);
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(adapter.getItem(i));
        }
        showItems(texts);
    }

    /** Setting the value from outside counts like a turn of the wheel and notifies the listener. */
    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (mOnItemSelectedListener != null && getValue() != old) {
            mOnItemSelectedListener.onItemSelected(getValue());
        }
    }

    private void showItems(String[] texts) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        super.setValue(0);
        setWrapSelectorWheel(mCyclic);
    }
}
