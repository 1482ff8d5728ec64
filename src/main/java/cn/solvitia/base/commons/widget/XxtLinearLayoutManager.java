/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException during layout instead of letting it
 * propagate, and that turns off predictive item animations.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中被改动（未及时 notify）时不崩溃的 LinearLayoutManager
 */
public class XxtLinearLayoutManager extends LinearLayoutManager {

    public XxtLinearLayoutManager(Context context) {
        super(context);
    }

    public XxtLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An index error during child layout is printed and dropped, so that layout pass stops
        // early and rows laid out so far stay until the next layout.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false skips the pre-layout pass that predictive item animations need.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
