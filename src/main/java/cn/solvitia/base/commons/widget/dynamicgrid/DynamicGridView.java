/*
 * A GridView whose cells can be reordered by dragging. startEditMode turns on editing and starts
 * the wobble. A long click while editing starts a drag, storing dragPosition and dimming that
 * cell. While dragPosition is valid, onTouchEvent maps the finger to a cell, swaps the two items
 * through the adapter, notifies the listener and moves the dimmed marker; UP or CANCEL ends the
 * drag. onMeasure and onLayout make the grid as tall as all its rows, each row as tall as its
 * tallest cell.
 */
package cn.solvitia.base.commons.widget.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的 GridView：编辑模式下长按开始拖动，拖过其它格子时（onTargetEnable 允许）与之交换，
 * 每次交换回调 onDragPositionsChanged(原位置, 新位置)。高度完全展开。
 */
public class DynamicGridView extends GridView {

    /**
     * editMode is the current state, while editModeEnabled is a switch that stops startEditMode
     * from entering it.
     */
    private boolean editMode;
    private boolean editModeEnabled = true;
    private boolean wobbleInEditMode = true;
    private OnDragListener onDragListener;
    /**
     * INVALID_POSITION means no drag is in progress, and onTouchEvent then behaves like a normal
     * GridView.
     */
    private int dragPosition = INVALID_POSITION;
    /**
     * The cell view currently shown at half alpha, which is restored to full alpha when the drag
     * moves on or ends.
     */
    private View draggedView;

    public DynamicGridView(Context context) {
        this(context, null);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed when not editing.
                if (!editMode || !editModeEnabled) {
                    return false;
                }
                startDrag(position, view);
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A positive column count from the adapter overrides any column count set earlier.
        if (adapter instanceof BaseDynamicGridAdapter && ((BaseDynamicGridAdapter) adapter).getColumnCount() > 0) {
            setNumColumns(((BaseDynamicGridAdapter) adapter).getColumnCount());
        }
        super.setAdapter(adapter);
    }

    public void startEditMode() {
        if (editModeEnabled) {
            editMode = true;
            // Only children attached at this moment get the animation; views created later by
            // layout are not touched.
            refreshWobble();
        }
    }

    public void stopEditMode() {
        editMode = false;
        // Ending the drag here restores the dimmed cell even if the user is still mid-drag.
        endDrag();
        refreshWobble();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditModeEnabled(boolean enabled) {
        this.editModeEnabled = enabled;
        if (!enabled) {
            // Disabling also leaves edit mode, stopping any drag and the wobble.
            stopEditMode();
        }
    }

    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        // Takes effect at the next start or stop of edit mode, when refreshWobble runs again.
        this.wobbleInEditMode = wobbleInEditMode;
    }

    /**
     * 编辑模式下让可见格子轻微摆动
     */
    private void refreshWobble() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Clearing first keeps repeated calls from stacking animations; when edit mode is off
            // this is the only step.
            child.clearAnimation();
            if (editMode && wobbleInEditMode) {
                // Rocks between -2 and +2 degrees about the cell center, 120 ms per direction and
                // reversing forever, so one full swing takes 240 ms.
                RotateAnimation wobble = new RotateAnimation(-2f, 2f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                wobble.setDuration(120);
                wobble.setRepeatMode(Animation.REVERSE);
                wobble.setRepeatCount(Animation.INFINITE);
                child.startAnimation(wobble);
            }
        }
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    private void startDrag(int position, View view) {
        dragPosition = position;
        draggedView = view;
        if (draggedView != null) {
            draggedView.setAlpha(0.5f);
        }
        if (onDragListener != null) {
            onDragListener.onDragStarted(position);
        }
    }

    private void endDrag() {
        if (draggedView != null) {
            draggedView.setAlpha(1f);
        }
        draggedView = null;
        dragPosition = INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // pointToPosition takes view-relative coordinates, which getX and getY
                    // provide.
                    int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                    // The listener can veto a target, for example to keep fixed cells in place;
                    // with no listener, every other cell is accepted.
                    if (target != INVALID_POSITION && target != dragPosition
                            && (onDragListener == null || onDragListener.onTargetEnable(target))) {
                        ListAdapter adapter = getAdapter();
                        if (adapter instanceof BaseDynamicGridAdapter) {
                            ((BaseDynamicGridAdapter) adapter).reorder(dragPosition, target);
                        }
                        if (onDragListener != null) {
                            onDragListener.onDragPositionsChanged(dragPosition, target);
                        }
                        if (draggedView != null) {
                            draggedView.setAlpha(1f);
                        }
                        // Example: dragging from 2 over 5 swaps them and reports (2, 5); moving on
                        // over 4 then swaps 5 and 4 and reports (5, 4).
                        dragPosition = target;
                        // The child index is the position minus the first visible position;
                        // getChildAt gives null when that index has no child.
                        draggedView = getChildAt(target - getFirstVisiblePosition());
                        if (draggedView != null) {
                            draggedView.setAlpha(0.5f);
                        }
                    }
                    // Every MOVE is consumed during a drag, so the grid does not scroll under the
                    // finger.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag();
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * GridView 只按第一格的高度算每行；这里量出每行最高的格子，高度为各行之和，所有行都能显示。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry with AT_MOST, which
        // lets super lay out as much as it can.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ListAdapter adapter = getAdapter();
        int columns = getNumColumns();
        // With nothing to measure, super's result stands.
        if (adapter == null || adapter.isEmpty() || columns < 1) {
            return;
        }
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = getListPaddingTop() + getListPaddingBottom();
        for (int row = 0; row < adapter.getCount(); row += columns) {
            int rowHeight = 0;
            for (int i = row; i < row + columns && i < adapter.getCount(); i++) {
                // Each cell is created anew with no convertView, so every measure pass builds one
                // view per item.
                View cell = adapter.getView(i, null, this);
                cell.measure(cellWidthSpec, cellHeightSpec);
                rowHeight = Math.max(rowHeight, cell.getMeasuredHeight());
            }
            // Example: five items in two columns with heights 100/120, 80/90 and 60 give rows of
            // 120, 90 and 60; with 10 px spacing the total is 120 + 100 + 70 = 290 plus padding.
            height += rowHeight + (row > 0 ? getVerticalSpacing() : 0);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * GridView 把下一行排在上一行最后一格之下；这里让每行从上一行最高的格子之下开始。
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super places the cells first; the loop then shifts whole rows vertically without
        // changing their horizontal positions.
        super.onLayout(changed, l, t, r, b);
        int columns = getNumColumns();
        int rowTop = getListPaddingTop();
        for (int row = 0; columns > 0 && row < getChildCount(); row += columns) {
            // The shift moves the row's first cell to rowTop, and every cell in that row is moved
            // by the same amount.
            int shift = rowTop - getChildAt(row).getTop();
            int rowBottom = rowTop;
            for (int i = row; i < row + columns && i < getChildCount(); i++) {
                getChildAt(i).offsetTopAndBottom(shift);
                rowBottom = Math.max(rowBottom, getChildAt(i).getBottom());
            }
            // The next row starts one spacing below the lowest cell bottom of this row, e.g. a
            // bottom of 120 with spacing 10 gives 130.
            rowTop = rowBottom + getVerticalSpacing();
        }
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);

        /**
         * Returning false keeps the dragged item from swapping into that position.
         */
        boolean onTargetEnable(int position);
    }
}
