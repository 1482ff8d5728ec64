// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): follows the header as it moves; override what is needed.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {

    /**
     * The header moved: offset is how far it is pulled out, in pixels; percent is offset / headerHeight.
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
                               int maxDragHeight) {
    }
}
