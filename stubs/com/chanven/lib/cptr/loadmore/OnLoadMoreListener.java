// Stand-in for the pull-to-refresh library com.chanven.lib.cptr (CommonPullToRefresh): told when the list has been scrolled to its end and
// the next page should be loaded.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
