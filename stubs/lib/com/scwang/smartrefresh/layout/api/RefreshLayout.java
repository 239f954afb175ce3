/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by a registry):
 * the type the refresh and load-more listeners and the header/footer creators receive.
 * SmartRefreshLayout implements it; the callers call nothing on it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
