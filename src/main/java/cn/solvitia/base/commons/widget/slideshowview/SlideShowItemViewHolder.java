/*
 * Wraps one carousel page view and looks up its child views by id, caching each one found so
 * repeated lookups skip findViewById.
 */
package cn.solvitia.base.commons.widget.slideshowview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 轮播页的 ViewHolder，缓存子View
 */
public class SlideShowItemViewHolder {

    private final View itemView;
    /**
     * Keyed by view id. An id that was not found stores null and is looked up again on the next
     * call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    SlideShowItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    View getItemView() {
        return itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public SlideShowItemViewHolder setText(int viewId, CharSequence text) {
        View view = getView(viewId);
        // Views that are not TextViews are silently skipped, and the holder is returned for
        // chaining.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }
}
