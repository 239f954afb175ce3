/*
 * Builds a stepper entirely in code: a minus TextView, a digits-only EditText and a plus TextView
 * in a horizontal row, styled from XML attributes. currentNum holds the value. Buttons, typing,
 * resetNum and setMaxNum change it, keep it within 1..maxNum and report it through
 * OnNumChangeListener. Text rewrites go through updateNumView, which updates currentNum at once
 * but posts the setText, and isManualSet lets the TextWatcher skip the echo of that posted write.
 * The constructor runs initAttrs, initView and initListener in that order, because the views need
 * the attribute values and the listeners need the views.
 */
package com.obraria.brickcoltd.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraria.brickcoltd.R;

public class NumberAddSubView extends LinearLayout implements View.OnClickListener {
    /**
     * Upper bound, at least 1 and not below initNum after initAttrs; its digit count sets the
     * field's length limit.
     */
    private int maxNum;
    private int initNum;
    /**
     * Current value; every path that writes it keeps it within 1..maxNum.
     */
    private int currentNum;
    private int btnTextColor;
    private float btnTextSize;
    private int numTextColor;
    private float numTextSize;
    private TextView tvSub;
    private TextView tvAdd;
    private EditText etNum;

    private OnNumChangeListener onNumChangeListener;

    /**
     * True only while the posted setText runs, so the watcher can tell that write from user
     * typing.
     */
    private volatile boolean isManualSet = false;

    public NumberAddSubView(Context context) {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberAddSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults that initAttrs then overwrites, using the same values as its fallbacks.
        this.initNum = 1;
        this.maxNum = 99;

        initAttrs(context, attrs);
        initView(context);
        initListener();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberAddSubView);
        btnTextColor = ta.getColor(R.styleable.NumberAddSubView_btnTextColor,
                getResources().getColor(R.color.jd_red));
        // Sizes are read in pixels. sp2px supplies the pixel default, and px2sp converts back when
        // the size is applied, because TextView.setTextSize(float) takes sp.
        btnTextSize = ta.getDimension(R.styleable.NumberAddSubView_btnTextSize,
                sp2px(context, 18));
        numTextColor = ta.getColor(R.styleable.NumberAddSubView_numTextColor,
                getResources().getColor(R.color.text_gray));
        numTextSize = ta.getDimension(R.styleable.NumberAddSubView_numTextSize,
                sp2px(context, 16));
        initNum = ta.getInt(R.styleable.NumberAddSubView_initNum, 1);
        initNum = Math.max(initNum, 1); // 初始值至少为1
        maxNum = ta.getInt(R.styleable.NumberAddSubView_maxNum, 99);
        maxNum = Math.max(maxNum, initNum); // 最大值不小于初始值
        ta.recycle();
        // The view starts at the clamped initial value.
        currentNum = initNum;
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp2px(context, 1), dp2px(context, 1),
                dp2px(context, 1), dp2px(context, 1));
        setBackgroundResource(R.drawable.shape_num_view_bg);

        tvSub = createTextBtn(context, "-");
        LayoutParams subParams = new LayoutParams(
                dp2px(context, 40),
                dp2px(context, 40)
        );
        addView(tvSub, subParams);

        etNum = new EditText(context);
        etNum.setText(String.valueOf(currentNum));
        etNum.setTextColor(numTextColor);
        etNum.setTextSize(px2sp(context, numTextSize));
        etNum.setGravity(Gravity.CENTER);
        etNum.setPadding(0, 0, 0, 0);
        // Color 0 is fully transparent and replaces the EditText's default background.
        etNum.setBackgroundColor(0);
        etNum.setFocusableInTouchMode(true);
        etNum.setFocusable(true);

        etNum.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        setNumInputFilter();

        LayoutParams numParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                dp2px(context, 40)
        );
        numParams.leftMargin = dp2px(context, 5);
        numParams.rightMargin = dp2px(context, 5);
        addView(etNum, numParams);

        tvAdd = createTextBtn(context, "+");
        LayoutParams addParams = new LayoutParams(
                dp2px(context, 40),
                dp2px(context, 40)
        );
        addView(tvAdd, addParams);
    }

    private TextView createTextBtn(Context context, String text) {
        TextView btn = new TextView(context);
        btn.setText(text);
        btn.setTextColor(btnTextColor);
        btn.setTextSize(px2sp(context, btnTextSize));
        btn.setGravity(Gravity.CENTER);
        btn.setBackgroundColor(0);
        return btn;
    }

    /**
     * Rebuilt whenever maxNum changes; the length limit equals the digit count of maxNum, so 99
     * allows two characters and 150 allows three.
     */
    private void setNumInputFilter() {
        etNum.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(String.valueOf(maxNum).length()), (source, start, end, dest, dstart, dend) -> {
            // 禁止输入0（首位是0时）
            if (source.equals("0") && dest.toString().length() == 0) {
                return "";
            }
            return null;
        }});
    }

    private void initListener() {
        tvSub.setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the single callback caused by updateNumView's own setText and clears the
                // flag, so the next user edit is handled.
                if (isManualSet) {
                    isManualSet = false;
                    return;
                }

                String inputStr = s.toString().trim();
                // Deleting every digit writes 1 back and reports it.
                if (inputStr.isEmpty()) {
                    updateNumView(1);
                    notifyNumChange();
                    return;
                }
                // Example with maxNum 150: 200 is rewritten to 150, 42 is kept without rewriting
                // the text, and a NumberFormatException falls back to 1.
                try {
                    int inputNum = Integer.parseInt(inputStr);
                    if (inputNum < 1) {
                        updateNumView(1);
                    } else if (inputNum > maxNum) {
                        updateNumView(maxNum);
                    } else {
                        currentNum = inputNum;
                    }
                } catch (NumberFormatException e) {
                    updateNumView(1);
                }
                // Every branch except the skipped echo reports the value, including the clamped
                // ones.
                notifyNumChange();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etNum.setOnEditorActionListener((v, actionId, event) -> {
            // Done only hides the keyboard, because the value was already handled as it was typed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideInputMethod();
                return true;
            }
            return false;
        });
        // Losing focus only hides the keyboard; no re-check is needed because the watcher clamps
        // each keystroke.
        etNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                hideInputMethod();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clearing focus ends any edit in progress before the step is applied.
        hideInputMethod();
        etNum.clearFocus();
        if (v == tvSub) {
            // At a bound nothing changes and no listener is called, for example minus at 1 or plus
            // at maxNum.
            if (currentNum > 1) {
                updateNumView(currentNum - 1);
                notifyNumChange();
            }
        } else if (v == tvAdd) {
            if (currentNum < maxNum) {
                updateNumView(currentNum + 1);
                notifyNumChange();
            }
        }
    }

    private void updateNumView(final int newNum) {
        currentNum = newNum;
        // The text update is posted, but currentNum changes at once, so getCurrentNum is correct
        // before the field redraws; isManualSet is set only around each posted setText.
        etNum.post(() -> {
            isManualSet = true;
            etNum.setText(String.valueOf(newNum));
            isManualSet = false;
            // The cursor moves to the end once the new text is in place.
            etNum.setSelection(etNum.getText().length());
        });
    }

    private void notifyNumChange() {
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(currentNum);
        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Example with maxNum 99: 0 becomes 1, 150 becomes 99 and 40 stays; the listener is called
     * even when the value does not change.
     */
    public void resetNum(int num) {
        int validNum = Math.max(1, Math.min(num, maxNum));
        updateNumView(validNum);
        notifyNumChange();
    }

    /**
     * Alias for resetNum, with the same clamping and notification.
     */
    public void setCurrentNum(int num) {
        resetNum(num);
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setMaxNum(int newMaxNum) {
        // Values below 1 are raised to 1. The filter is rebuilt for the new digit count before the
        // current value is lowered to fit.
        this.maxNum = Math.max(newMaxNum, 1);
        setNumInputFilter();
        if (currentNum > maxNum) {
            updateNumView(maxNum);
            notifyNumChange();
        }
    }

    public int getMaxNum() {
        return maxNum;
    }

    /**
     * Disables the child views as well and greys their text; enabling again restores the attribute
     * colors.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvSub.setEnabled(enabled);
        tvAdd.setEnabled(enabled);
        etNum.setEnabled(enabled);
        int disabledColor = getResources().getColor(R.color.gray_c);
        tvSub.setTextColor(enabled ? btnTextColor : disabledColor);
        tvAdd.setTextColor(enabled ? btnTextColor : disabledColor);
        etNum.setTextColor(enabled ? numTextColor : disabledColor);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.onNumChangeListener = listener;
    }

    public interface OnNumChangeListener {
        void onNumChange(int newNum);
    }

    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 1dp at density 2.75
        // is 3.25, which gives 3px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same rounding with scaledDensity; for example, 18sp at 3.0 gives 54.5, which is cast to 54.
     */
    private int sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * There is no rounding here, so px2sp(sp2px(x)) can differ from x by a fraction.
     */
    private float px2sp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scale;
    }
}
