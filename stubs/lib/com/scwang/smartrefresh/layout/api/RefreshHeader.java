/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by a registry):
 * the type a header creator returns. A header that is also a View is shown above the content
 * while the user pulls down and while a refresh runs.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
