// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe): keeps track of which rows of a list adapter are open
// (one at a time in Single mode) and opens and closes them.
package com.daimajia.swipe.implments;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwipeItemAdapterMangerImpl implements SwipeItemMangerInterface {

    private final Object adapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private final Map<SwipeLayout, Integer> positions = new HashMap<>();

    public SwipeItemAdapterMangerImpl(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    private SwipeLayout findLayout(View target, int position) {
        int id = adapter instanceof SwipeAdapterInterface
                ? ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position) : 0;
        View view = id != 0 ? target.findViewById(id) : null;
        if (view instanceof SwipeLayout) {
            return (SwipeLayout) view;
        }
        return target instanceof SwipeLayout ? (SwipeLayout) target : null;
    }

    public void initialize(View target, int position) {
        final SwipeLayout layout = findLayout(target, position);
        if (layout == null) {
            return;
        }
        layout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout l) {
                Integer p = positions.get(l);
                // In Single mode the other rows close here only once this row is fully open; the
                // library closes them as soon as opening starts.
                if (mode == Attributes.Mode.Single) {
                    closeAllExcept(l);
                    openPositions.clear();
                }
                if (p != null) {
                    openPositions.add(p);
                }
                shownLayouts.add(l);
            }

            @Override
            public void onClose(SwipeLayout l) {
                Integer p = positions.get(l);
                if (p != null) {
                    openPositions.remove(p);
                }
                shownLayouts.remove(l);
            }
        });
        updateConvertView(target, position);
    }

    public void updateConvertView(View target, int position) {
        SwipeLayout layout = findLayout(target, position);
        if (layout == null) {
            return;
        }
        positions.put(layout, position);
        if (openPositions.contains(position)) {
            layout.open();
        } else if (layout.getOpenStatus() != SwipeLayout.Status.Close) {
            layout.close();
        }
    }

    /**
     * This stub opens the bound rows for the position directly; the library only records the
     * position and has the adapter refresh its rows.
     */
    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        for (Map.Entry<SwipeLayout, Integer> entry : positions.entrySet()) {
            if (entry.getValue() == position) {
                entry.getKey().open();
            }
        }
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        for (Map.Entry<SwipeLayout, Integer> entry : positions.entrySet()) {
            if (entry.getValue() == position) {
                entry.getKey().close();
            }
        }
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : new ArrayList<>(shownLayouts)) {
            if (s != layout) {
                s.close();
            }
        }
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout s : new ArrayList<>(shownLayouts)) {
            s.close();
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return new ArrayList<>(shownLayouts);
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        shownLayouts.clear();
    }
}
