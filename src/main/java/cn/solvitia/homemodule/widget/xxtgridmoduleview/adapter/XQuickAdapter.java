/*
 * Holds a private copy of the items and creates a new cell view for each position on demand, with
 * no recycling. Subclasses fill cells in convert. One Runnable, which
 * XXTGridModuleLayout.setAdapter registers, is called whenever the data or display settings
 * change.
 */
package cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of an XXTGridModuleLayout: each item gets a cell inflated from layoutResId and bound in
 * convert; the layout rebuilds its cells when the data change.
 */
public abstract class XQuickAdapter<T> {

    protected final Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private Runnable onDataChanged;

    public XQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void convert(XQuickViewHolder helper, T item, int position);

    /**
     * Returns the live internal list; changes made through it show only after
     * notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    public void replaceAll(List<T> newData) {
        // Copies before clearing, so passing getData() itself does not wipe the items it is
        // adding.
        List<T> copy = newData == null ? new ArrayList<>() : new ArrayList<>(newData);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Does nothing until a layout has registered its callback.
     */
    public void notifyDataSetChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public int getCount() {
        return data.size();
    }

    public View getView(int position, ViewGroup parent) {
        // The parent supplies layout params only; the view is not attached, because the layout
        // adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        convert(new XQuickViewHolder(view), data.get(position), position);
        return view;
    }

    public void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
