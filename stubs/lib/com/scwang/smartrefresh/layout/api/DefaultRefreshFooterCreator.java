/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by a registry):
 * the global footer factory set with SmartRefreshLayout.setDefaultRefreshFooterCreator. Every
 * SmartRefreshLayout without a footer of its own calls it when it is attached to a window.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
