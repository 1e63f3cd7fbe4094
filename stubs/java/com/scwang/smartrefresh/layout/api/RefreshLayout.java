// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (1.0.x not served): the layout handed to
// the refresh/load-more callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
