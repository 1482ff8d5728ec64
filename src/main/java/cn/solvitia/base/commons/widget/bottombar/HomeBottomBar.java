/*
 * Lays out tabs side by side with equal widths and tracks one selected position, starting at 0.
 * addItem gives each tab its index and selects it when that index matches the current position.
 * Tab taps and setCurrentItem run the same selection logic, which reports selection, unselection
 * and reselection to an optional listener.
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
 * 底部导航栏（图标字符样式），第一个标签默认选中
 */
public class HomeBottomBar extends LinearLayout {

    private final List<HomeBottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Starts at 0, so the first tab added is shown as selected without any listener call.
     */
    private int currentPosition = 0;

    public HomeBottomBar(Context context) {
        this(context, null);
    }

    public HomeBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public HomeBottomBar addItem(final HomeBottomBarTab tab) {
        // The index is the list size before adding, so tabs are numbered 0, 1, 2 in the order they
        // are added.
        tab.setTabPosition(tabs.size());
        tabs.add(tab);
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        addView(tab, lp);
        if (tab.getTabPosition() == currentPosition) {
            tab.setSelected(true);
        }
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(tab.getTabPosition());
            }
        });
        return this;
    }

    public void setCurrentItem(int position) {
        // Out-of-range positions, including any position while the bar is empty, are ignored with
        // no callback.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Tapping the selected tab only reports a reselect and changes no state.
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        int oldPosition = currentPosition;
        HomeBottomBarTab tab = tabs.get(position);
        // onTabSelected runs before the selection changes, so the listener still sees the old tab
        // selected; it has no way to cancel the change.
        if (listener != null) {
            listener.onTabSelected(position, tab.getTabName(), oldPosition);
        }
        if (oldPosition >= 0 && oldPosition < tabs.size()) {
            tabs.get(oldPosition).setSelected(false);
        }
        tab.setSelected(true);
        currentPosition = position;
        // onTabUnselected comes after the new tab is marked. For example, moving from 0 to 2 calls
        // onTabSelected(2, name, 0) and then onTabUnselected(0).
        if (listener != null) {
            listener.onTabUnselected(oldPosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.listener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, String tabText, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
