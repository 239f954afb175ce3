/*
 * Contract for creating an ad's view within a parent.
 */
package cn.jiguang.vaas.content.adholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface AdHolder {
    View createView(Context context, ViewGroup parentView);
}
