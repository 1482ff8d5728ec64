// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): decides whether the content may be pulled down (refresh)
// or up (load more) from where it is scrolled.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
