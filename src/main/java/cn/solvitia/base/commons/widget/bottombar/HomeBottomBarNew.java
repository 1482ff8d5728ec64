/*
 * Holds equal-width tabs that can be appended or inserted, and tracks a current and a target
 * position that both start at -1. insertItem renumbers all tabs and shifts the current index so it
 * still points at the same tab. Taps, setCurrentItem and its two-argument form all go through
 * selectTab. selectTab records the target, reports a reselect, and lets the listener veto a change
 * before the tab states are swapped. clearTab empties the bar but leaves targetPosition as it was.
 */
package cn.solvitia.base.commons.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航栏。选中时先回调 onTabSelected，返回 false 则不切换选中状态。
 * 初始没有选中项，第一次 setCurrentItem 会回调 onTabSelected。
 */
public class HomeBottomBarNew extends LinearLayout {

    private final List<HomeBottomBarTabNew> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = -1;
    /**
     * The last position that passed the range check in selectTab, even if the listener refused it
     * or it was a reselect.
     */
    private int targetPosition = -1;

    public HomeBottomBarNew(Context context) {
        this(context, null);
    }

    public HomeBottomBarNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public HomeBottomBarNew addItem(HomeBottomBarTabNew tab) {
        return insertItem(tab, tabs.size());
    }

    public HomeBottomBarNew insertItem(final HomeBottomBarTabNew tab, int position) {
        // The position is clamped into 0..size, so -1 inserts at the front and a value that is too
        // large appends.
        position = Math.max(0, Math.min(position, tabs.size()));
        // Inserting at or before the selected tab moves it one place right; with tab 1 selected,
        // inserting at 0 makes it 2. With no selection (-1) this never happens.
        if (currentPosition >= position) {
            currentPosition++;
        }
        tabs.add(position, tab);
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        addView(tab, position, lp);
        // Every tab is renumbered because an insert shifts all later indices; click handlers read
        // getTabPosition at tap time, so they stay correct.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTabPosition(i);
        }
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap passes the current position as the previous one.
                selectTab(tab.getTabPosition(), currentPosition);
            }
        });
        return this;
    }

    public void clearTab() {
        tabs.clear();
        removeAllViews();
        // targetPosition keeps its last value after clearing.
        currentPosition = -1;
    }

    public void setCurrentItem(int position) {
        selectTab(position, currentPosition);
    }

    /**
     * Lets the caller report a previous position to onTabSelected that differs from the real one;
     * the tab that gets unselected is still the real current tab.
     */
    public void setCurrentItem(int position, int prePosition) {
        selectTab(position, prePosition);
    }

    public List<String> getAllTabNames() {
        List<String> names = new ArrayList<>();
        for (HomeBottomBarTabNew tab : tabs) {
            names.add(tab.getTabName());
        }
        return names;
    }

    public int getTargetPosition() {
        return targetPosition;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.listener = onTabSelectedListener;
    }

    private void selectTab(int position, int prePosition) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Recorded before the reselect check and the veto, so it reflects the request, not the
        // outcome.
        targetPosition = position;
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        HomeBottomBarTabNew tab = tabs.get(position);
        // With no listener set, the change always goes through.
        boolean canSelect = listener == null || listener.onTabSelected(position, tab.getTabName(), prePosition);
        if (!canSelect) {
            return;
        }
        int oldPosition = currentPosition;
        if (oldPosition >= 0 && oldPosition < tabs.size()) {
            tabs.get(oldPosition).setSelected(false);
        }
        tab.setSelected(true);
        currentPosition = position;
        // There is no unselect callback when nothing was selected before, as on the first
        // selection from -1.
        if (oldPosition >= 0 && listener != null) {
            listener.onTabUnselected(oldPosition);
        }
    }

    public interface OnTabSelectedListener {
        /**
         * @return false 不切换到该标签
         */
        boolean onTabSelected(int position, String tabText, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
