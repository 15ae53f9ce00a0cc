// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout as listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to the listeners (the app only names the type).
 */
public interface RefreshLayout {
}
