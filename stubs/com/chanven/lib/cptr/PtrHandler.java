// Stand-in for the pull-to-refresh library com.chanven.lib.cptr (CommonPullToRefresh): decides whether a pull may start a refresh,
// and is told when a refresh begins.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
