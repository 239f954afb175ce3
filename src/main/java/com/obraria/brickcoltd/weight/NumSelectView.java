/*
 * Provides a quantity stepper built from an inflated layout, with a digits-only text field between
 * a subtract area and an add area. Every change to the number passes through the field's
 * TextWatcher, whether it is typed or set in code. The watcher turns empty or zero into 1, caps
 * values above max, and reports the rest to the text-change and click callbacks. Both bounds are
 * applied by checkAndUpdateNum, which runs after each button step, on the keyboard's done action
 * and when the field loses focus. Outer callbacks are stored through overloaded setters that take
 * this class's own listener interfaces.
 */
package com.obraria.brickcoltd.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obraria.brickcoltd.R;

public class NumSelectView extends LinearLayout {
    private Context mContext;
    private ImageView ivSubtract, ivAdd;
    private EditText tvSelectNum;
    private OnTextChangeListener onTextChangeListener;
    private NumSelectView.OnTouchListener onTouchListener;
    private NumSelectView.OnFocusChangeListener onFocusChangeListener;
    /**
     * Value placed in the field when init ends, and again by setDefNum; initData compares it, not
     * the shown value, with the bounds.
     */
    private int defNum = 1;
    /**
     * Step added or subtracted by one press of the add or subtract area.
     */
    private int defAdd = 1;
    private int min = 1;
    /**
     * The default max has eight digits, which matches the eight-character LengthFilter on the
     * field.
     */
    private int max = 99999999;
    private int NumSelectHeight = 20;
    private NumSelectView.OnClickListener onClickListener;
    private boolean isClick = true;
    private LinearLayout llSubtract, llAdd;

    public NumSelectView(Context context) {
        super(context);
        init(context);
    }

    public NumSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Giving focus moves the cursor after the last digit. Clearing focus fires the focus listener,
     * which runs checkAndUpdateNum and forwards the change.
     */
    public void setFouce(boolean ishave) {
        if (ishave) {
            tvSelectNum.setFocusable(true);
            tvSelectNum.requestFocus();
            tvSelectNum.setSelection(tvSelectNum.getText().length());
        } else {
            tvSelectNum.clearFocus();
        }
    }
    /**
     * Setting the text makes the watcher report the value; defNum itself is not checked against
     * min or max here.
     */
    public void setDefNum(int num) {
        this.defNum = num;
        tvSelectNum.setText(String.valueOf(num));
    }
    /**
     * Goes through the watcher only, so 0 becomes 1 and values above max become max; min is
     * applied later, when checkAndUpdateNum runs.
     */
    public void setNum(int num) {
        tvSelectNum.setText(String.valueOf(num));
    }

    /**
     * Sets the add and subtract icons; runs after each bound change and when setClickable(true) is
     * called.
     */
    private void initData() {
        if (defNum >= max) {
            ivAdd.setBackgroundResource(R.mipmap.ic_plus_use);
        } else {
            ivAdd.setBackgroundResource(R.mipmap.ic_plus_use);
        }
        if (defNum <= min) {
            ivSubtract.setImageResource(R.mipmap.ic_minus_use);
        } else {
            ivSubtract.setImageResource(R.mipmap.ic_minus_use);
        }
    }

    /**
     * Changing max does not re-check the number already shown; that waits for the next edit, click
     * or focus loss.
     */
    public void setMax(int max) {
        this.max = max;
        initData();
    }

    public int getMax() {
        return max;
    }

    /**
     * Falls back to min when the field is empty or blank; otherwise it parses the trimmed text.
     */
    public int getValue() {
        int num = min;
        if (!TextUtils.isEmpty(tvSelectNum.getText().toString().trim())) {
            num = Integer.parseInt(tvSelectNum.getText().toString().trim());
        }
        return num;
    }

    /**
     * As with setMax, the shown number is not moved to the new min until checkAndUpdateNum next
     * runs.
     */
    public void setMin(int min) {
        this.min = min;
        initData();
    }

    /**
     * Passing true refreshes the icons and makes the add and subtract areas clickable again.
     */
    @Override
    public void setClickable(boolean isClick) {
        // Only the two button areas change; the text field stays editable either way.
        this.isClick = isClick;
        if (isClick) {
            initData();
            llSubtract.setClickable(true);
            llAdd.setClickable(true);
        } else {
            llSubtract.setClickable(false);
            llAdd.setClickable(false);
        }
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout's views to this LinearLayout, so the
        // lookups below search those children.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_num_select, this);
        ivSubtract = rootView.findViewById(R.id.iv_subtract);
        llSubtract = rootView.findViewById(R.id.ll_subtract);
        tvSelectNum = rootView.findViewById(R.id.tv_select_num);
        ivAdd = rootView.findViewById(R.id.iv_add);
        llAdd = rootView.findViewById(R.id.ll_add);

        // Only digit characters are accepted from the keyboard, so a sign can't be typed.
        tvSelectNum.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        // The eight-character limit keeps typed text within the digit count of the default max, so
        // Integer.parseInt below stays in int range for typed input.
        tvSelectNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), (source, start, end, dest, dstart, dend) -> {
            // 不允许输入的场景：输入0且输入框内容为空
            if (source.equals("0") && dest.length() == 0) {
                return "";
            }
            return null; // 允许默认输入
        }});

// 监听文本变化，处理输入逻辑
        tvSelectNum.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = s.toString();
                // An empty field or a lone 0 is rewritten to 1, not to min. The nested setText
                // re-enters this method with "1", and that call does the reporting, so cursor
                // index 1 is the end of the text.
                if (inputStr.isEmpty() || Integer.parseInt(inputStr) == 0) {
                    tvSelectNum.setText(String.valueOf(1));
                    tvSelectNum.setSelection(1); // 光标置于末尾
                    return;
                }
                int inputNum = Integer.parseInt(inputStr);
                // Values above max are clamped; the nested setText triggers this watcher again
                // and reports max, so this call returns without reporting inputNum.
                if (inputNum > max) {
                    tvSelectNum.setText(String.valueOf(max));
                    tvSelectNum.setSelection(tvSelectNum.getText().length()); // 光标置于末尾
                    return;
                }
                // Both callbacks receive every accepted value, whether it came from typing, a
                // button or code, so click does not mean only a button press.
                if (onTextChangeListener != null) {
                    onTextChangeListener.onChange(inputNum);
                }
                if (onClickListener != null) {
                    onClickListener.click(inputNum);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 监听输入法动作（回车/完成）
        tvSelectNum.setOnEditorActionListener((v, actionId, event) -> {
            // UNSPECIFIED is accepted as well; returning true consumes the action, so the editor
            // does no default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                hideInputMethod();
                // 输入完成后校验并更新数值
                checkAndUpdateNum();
                return true;
            }
            return false;
        });

        // 失焦时校验并更新数值（防止用户不按回车直接失焦）
        tvSelectNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkAndUpdateNum();
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is first set to min so there is a number to add to; that setText
                // also passes through the watcher.
                if (TextUtils.isEmpty(tvSelectNum.getText().toString().trim())) {
                    tvSelectNum.setText(String.valueOf(min));
                }
                // Example: text 7, defAdd 1 and max 7 give 8, which is capped to 7.
                int num = Integer.parseInt(tvSelectNum.getText().toString().trim()) + defAdd;
                if (num > max) {
                    num = max;
                }
                tvSelectNum.setText(String.valueOf(num));
                tvSelectNum.setSelection(String.valueOf(num).length());
                // checkAndUpdateNum clamps to min..max and notifies the listener, so one click can
                // report the value more than once.
                checkAndUpdateNum();
            }
        });

        llSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(tvSelectNum.getText().toString().trim())) {
                    tvSelectNum.setText(String.valueOf(min));
                    tvSelectNum.setSelection(String.valueOf(min).length());
                }
                // Example: text 1, defAdd 1 and min 1 give 0, which is raised to min, so the field
                // stays at 1.
                int num = Integer.parseInt(tvSelectNum.getText().toString().trim()) - defAdd;
                // The lower bound here is min, as in checkAndUpdateNum.
                if (num < min) {
                    num = min;
                }
                tvSelectNum.setText(String.valueOf(num));
                tvSelectNum.setSelection(String.valueOf(num).length());
                checkAndUpdateNum();
            }
        });
        // Shows defNum; no outer callbacks can be set yet during construction, so this report
        // reaches nobody.
        tvSelectNum.setText(String.valueOf(defNum));
        // Returning false leaves the event to the field's own handling, so the callback only
        // observes the touch.
        tvSelectNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (onTouchListener != null) {
                    onTouchListener.onTouch();
                }
                return false;
            }
        });
        // This replaces the focus listener set above, because a view keeps only one; it
        // validates on focus loss and forwards the outer focus callback.
        tvSelectNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    checkAndUpdateNum();
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFouce(b);
                }
            }
        });
        // The add and subtract areas notify the same touch callback and also return false, so
        // their click handlers still run.
        llAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (onTouchListener != null) {
                    onTouchListener.onTouch();
                }
                return false;
            }
        });
        llSubtract.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (onTouchListener != null) {
                    onTouchListener.onTouch();
                }
                return false;
            }
        });
    }

    /**
     * Hides the keyboard only when the input method is active and this view is attached to a
     * window.
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @SuppressLint("SetTextI18n")
    private void checkAndUpdateNum() {
        String s = tvSelectNum.getText().toString().trim();
        int num = 1;
        if (!s.isEmpty() && !s.equals("0")) {
            int inputNum = Integer.parseInt(s);
            if (inputNum < min) {
                num = min;
            } else if (inputNum > max) {
                num = max;
            } else {
                num = inputNum;
            }
        }
        // This setText passes through the watcher, which reports as well, so onTextChangeListener
        // can hear the same value twice.
        tvSelectNum.setText(String.valueOf(num));
        // 光标置于末尾（防止文本变化后光标错位）
        tvSelectNum.setSelection(tvSelectNum.getText().length());
        if (onTextChangeListener != null) {
            onTextChangeListener.onChange(num);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    /**
     * Overloads View's setOnClickListener by parameter type and only stores the callback, which
     * the watcher calls with each accepted value.
     */
    public void setOnClickListener(NumSelectView.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void click(int num);
    }

    public interface OnTextChangeListener {
        void onChange(int num);
    }

    /**
     * Also an overload by parameter type; the callback is invoked by the touch listeners on the
     * field and on both button areas.
     */
    public void setOnTouchListener(NumSelectView.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * Overload that stores the callback to which the field's focus listener forwards each focus
     * change.
     */
    public void setOnFocusChangeListener(NumSelectView.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    public interface OnFocusChangeListener {
        void onFouce(boolean b);
    }

}
