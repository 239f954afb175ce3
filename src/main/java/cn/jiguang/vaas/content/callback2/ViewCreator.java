/*
 * Builds a view inside the given parent container.
 */
package cn.jiguang.vaas.content.callback2;

import android.view.View;
import android.view.ViewGroup;

public interface ViewCreator {

    public View createView(ViewGroup parent);
}
