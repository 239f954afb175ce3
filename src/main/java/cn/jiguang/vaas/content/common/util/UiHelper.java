/*
 * Interface used as a namespace for a nested keyboard helper that shows or hides the soft input
 * through the Activity window's decor view; a context that is not an Activity is ignored.
 */
package cn.jiguang.vaas.content.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public interface UiHelper {

    /**
     * Show and hide the keyboard.
     */
    public class Keyboard {
        public static void showKeyboard(Context context) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;

                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    View view = activity.getWindow().getDecorView();
                    // Passes the window's decor view rather than a specific input field, with no
                    // flags.
                    imm.showSoftInput(view, 0);
                }
            }
        }

        public static void hideKeyboard(Context context) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    View view = activity.getWindow().getDecorView();
                    // Hiding needs only a window token, which the decor view supplies, with no
                    // flags.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }
}
