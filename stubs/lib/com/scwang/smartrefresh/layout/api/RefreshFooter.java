/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by a registry):
 * the type a footer creator returns. A footer that is also a View is shown below the content
 * while the user pulls up and while a load-more runs.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
