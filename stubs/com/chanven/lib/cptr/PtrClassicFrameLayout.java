// Stand-in for the pull-to-refresh library com.chanven.lib.cptr (CommonPullToRefresh): a PtrFrameLayout with the classic header
// (arrow, title, last update time) already in place.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private final PtrClassicDefaultHeader mPtrClassicHeader;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrClassicHeader = new PtrClassicDefaultHeader(context);
        setHeaderView(mPtrClassicHeader);
    }

    public View getHeader() {
        return mPtrClassicHeader;
    }

    /** The refresh times are kept under this key, and the header shows the last one. */
    public void setLastUpdateTimeKey(String key) {
        mPtrClassicHeader.setLastUpdateTimeKey(key);
    }
}
