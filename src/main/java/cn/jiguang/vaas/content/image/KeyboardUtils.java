/*
 * Controls focus and the soft keyboard through static helpers for a given input view. To show the
 * keyboard, call setFocus(view, true) and then showKeyboard.
 */
package cn.jiguang.vaas.content.image;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public class KeyboardUtils {

    /**
     * Sets both focus flags before requesting focus; with false the view also clears any focus it
     * holds.
     */
    public static void setFocus(View view, boolean focus) {
        view.setFocusable(focus);
        view.setFocusableInTouchMode(focus);
        if (focus) {
            view.requestFocus();
        } else {
            view.clearFocus();
        }
    }

    /**
     * SHOW_IMPLICIT is a request, not a command, and it is issued only when the system returns an
     * input manager.
     */
    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides through the view's window token, so it is meant for a view that is attached to a
     * window.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
