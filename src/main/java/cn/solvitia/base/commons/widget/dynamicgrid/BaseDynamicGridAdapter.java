/*
 * Base adapter for DynamicGridView that keeps its own list of items. Public set, add and remove
 * change that list and notify observers. The package-level reorder and getColumnCount are called
 * by the grid during dragging and in setAdapter. Subclasses supply getView. Because getItemId
 * returns the position, a cell's id changes when it is swapped.
 */
package cn.solvitia.base.commons.widget.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DynamicGridView 的适配器基类，持有数据的副本；拖动换位时由 DynamicGridView 调用 reorder。
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A private ArrayList, so later changes to the list passed in are not seen here; the elements
     * themselves are shared.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * A value of zero or less leaves the grid's own column setting unchanged, as checked in
     * DynamicGridView.setAdapter.
     */
    private final int columnCount;

    protected BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public Context getContext() {
        return context;
    }

    int getColumnCount() {
        return columnCount;
    }

    public void set(List<?> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        // Removes only the first equal element; when nothing matches, the list is unchanged but
        // observers are still notified.
        items.remove(item);
        notifyDataSetChanged();
    }

    void reorder(int originalPosition, int newPosition) {
        // Any position out of range makes the call do nothing, without notifying.
        if (originalPosition < 0 || newPosition < 0 || originalPosition >= items.size() || newPosition >= items.size()) {
            return;
        }
        // A swap, not a move: dragging position 0 onto 3 exchanges items 0 and 3 while items 1 and
        // 2 stay put.
        Collections.swap(items, originalPosition, newPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
