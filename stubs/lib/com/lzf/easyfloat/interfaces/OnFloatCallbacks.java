/* Stand-in for EasyFloat (com.lzf.easyfloat, not served by a registry): the float's life-cycle
 * callbacks, all on the main thread. createdResult(success, reason, view) once after show();
 * show(view)/hide(view) when EasyFloat.show/hide changes its visibility; touchEvent for every touch
 * on it; drag while it is being dragged and dragEnd when the drag ends; dismiss when it is removed
 * (its activity is destroyed). */
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    void createdResult(boolean isCreated, String msg, View view);

    void show(View view);

    void hide(View view);

    void dismiss();

    void touchEvent(View view, MotionEvent event);

    void drag(View view, MotionEvent event);

    void dragEnd(View view);
}
