/* Stand-in for EasyFloat (com.lzf.easyfloat, not served by a registry): called once with the
 * float's inflated layout, before it is shown, so the caller can look up its views. */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
