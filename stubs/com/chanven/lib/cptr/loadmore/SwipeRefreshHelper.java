// Stand-in for the pull-to-refresh library com.chanven.lib.cptr (CommonPullToRefresh): the helper for SwipeRefreshLayout; only its
// refresh callback type is used.
package com.chanven.lib.cptr.loadmore;

public class SwipeRefreshHelper {

    public interface OnSwipeRefreshListener {
        void onfresh();
    }
}
