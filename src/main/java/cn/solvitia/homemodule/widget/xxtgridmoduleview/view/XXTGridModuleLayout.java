/*
 * Lays out an XQuickAdapter's cells in horizontal rows inside a vertical LinearLayout. Any change
 * to the adapter or to a setter clears every view and inflates all cells again.
 */
package cn.solvitia.homemodule.widget.xxtgridmoduleview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickAdapter;

/**
 * A grid of cells from an XQuickAdapter, gridSpan cells a row sharing its width; gridItemWidth is
 * a cell's least width and gridItemHeight its height (else it wraps its content), with
 * mHorizontalSpace between cells.
 */
public class XXTGridModuleLayout extends LinearLayout {

    private XQuickAdapter<?> adapter;
    private int gridSpan = 4;
    private int gridItemWidth;
    private int gridItemHeight;
    private int mHorizontalSpace;

    public XXTGridModuleLayout(Context context) {
        this(context, null);
    }

    public XXTGridModuleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(XQuickAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter must not be null. Registering rebuild here is how the adapter's data changes
        // reach this layout.
        adapter.setOnDataChanged(this::rebuild);
        rebuild();
    }

    public void setGridSpan(int gridSpan) {
        // Clamped to at least 1, since rebuild divides by gridSpan.
        this.gridSpan = Math.max(1, gridSpan);
        rebuild();
    }

    public void setGridItemWidth(int gridItemWidth) {
        this.gridItemWidth = gridItemWidth;
        rebuild();
    }

    public void setGridItemHeight(int gridItemHeight) {
        this.gridItemHeight = gridItemHeight;
        rebuild();
    }

    public void setmHorizontalSpace(int mHorizontalSpace) {
        this.mHorizontalSpace = mHorizontalSpace;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Starts a new row at each multiple of gridSpan.
            if (i % gridSpan == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View cell = adapter.getView(i, row);
            // A height of 0 or less means wrap content.
            int height = gridItemHeight > 0 ? gridItemHeight : LayoutParams.WRAP_CONTENT;
            LayoutParams params = new LayoutParams(0, height, 1f);
            if (gridItemWidth > 0) {
                cell.setMinimumWidth(gridItemWidth);
            }
            // Only cells after the first in a row get a left margin, so rows start flush with the
            // edge.
            if (i % gridSpan != 0) {
                params.leftMargin = mHorizontalSpace;
            }
            row.addView(cell, params);
        }
        if (row != null) {
            // Pads the last row with 1-pixel-high fillers, each with the same margin, so columns
            // line up. For example, 6 items with span 4 leaves 2 cells plus 2 fillers in the
            // second row.
            for (int rest = adapter.getCount() % gridSpan; rest != 0 && rest < gridSpan; rest++) {
                LayoutParams params = new LayoutParams(0, 1, 1f);
                params.leftMargin = mHorizontalSpace;
                row.addView(new View(getContext()), params);
            }
        }
    }
}
