// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe): a RecyclerView adapter whose rows hold a
// SwipeLayout; it keeps track of the rows on screen so that their open rows can be listed and closed.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeAdapterInterface {

    /**
     * Only rows on screen are tracked and no positions are kept, so closeAllItems and
     * getOpenLayouts miss rows that have scrolled off; the library's adapter keeps an item manager
     * and also offers openItem, isOpen and setMode.
     */
    private final Set<SwipeLayout> attachedLayouts = new LinkedHashSet<>();

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        SwipeLayout layout = findSwipeLayout(holder.itemView);
        if (layout != null) {
            attachedLayouts.add(layout);
        }
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        SwipeLayout layout = findSwipeLayout(holder.itemView);
        if (layout != null) {
            attachedLayouts.remove(layout);
        }
    }

    private static SwipeLayout findSwipeLayout(View view) {
        if (view instanceof SwipeLayout) {
            return (SwipeLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeLayout found = findSwipeLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void closeAllItems() {
        for (SwipeLayout layout : attachedLayouts) {
            if (layout.getOpenStatus() != SwipeLayout.Status.Close) {
                layout.close();
            }
        }
    }

    /** The rows on screen that are open or being swiped. */
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout layout : attachedLayouts) {
            if (layout.getOpenStatus() != SwipeLayout.Status.Close) {
                open.add(layout);
            }
        }
        return open;
    }
}
