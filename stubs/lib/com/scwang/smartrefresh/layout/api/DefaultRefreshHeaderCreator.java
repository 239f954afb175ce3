/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by a registry):
 * the global header factory set with SmartRefreshLayout.setDefaultRefreshHeaderCreator. Every
 * SmartRefreshLayout without a header of its own calls it when it is attached to a window.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
