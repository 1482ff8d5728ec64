/*
 * Builds the grid as a RecyclerView inside a HorizontalScrollView, so rows recycle vertically
 * while all rows scroll sideways together. Each row is a horizontal LinearLayout held by a
 * LineViewHolder, which keeps its cell holders and their view types in column order.
 * PanelLineAdapter fills a row by asking the PanelAdapter for the column count, each cell's view
 * type, new cells and bindings. setPanelAdapter must run before any rows appear, because the
 * RecyclerView gets its adapter only there and getItemCount returns 0 without a PanelAdapter.
 */
package cn.solvitia.gradenew.ui.gradeinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩录入表格：每行一名学生（第 0 行为科目表头），每列一个科目（第 0 列为姓名）。
 * 行用竖直列表复用，整张表可以横向滑动；单元格由 PanelAdapter 创建和绑定。
 */
public class ScrollablePanel extends FrameLayout {

    /**
     * Public so pages can reach its search flag; it is created once and kept when the PanelAdapter
     * changes.
     */
    public PanelLineAdapter panelLineAdapter;

    private RecyclerView recyclerView;

    /**
     * Chains down to the three-argument constructor, which builds the view tree.
     */
    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        // Stretches the list to at least the panel's width when the rows are narrower.
        horizontalScrollView.setFillViewport(true);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        // WRAP_CONTENT width lets the list take the width of its rows, which the scroll view then
        // scrolls; MATCH_PARENT height bounds the list so it recycles rows vertically.
        horizontalScrollView.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(horizontalScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Created before any PanelAdapter exists, so notifyDataSetChanged is valid from the start
        // and simply reaches an adapter with no rows.
        panelLineAdapter = new PanelLineAdapter();
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        // The PanelAdapter is stored first so that getItemCount already sees its rows once
        // setAdapter attaches the line adapter. Calling this again swaps the PanelAdapter and
        // re-attaches, which makes the RecyclerView lay all rows out anew.
        panelLineAdapter.panelAdapter = panelAdapter;
        recyclerView.setAdapter(panelLineAdapter);
    }

    /**
     * Rebinds every row; needed after rows or columns change, because bound rows otherwise keep
     * their old cells.
     */
    public void notifyDataSetChanged() {
        panelLineAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the row's cells again up to lastColumn (the inputs call it with the total's column).
     */
    public void notifyItemDataSetChanged(int row, int lastColumn) {
        // Returns null for a row that is off screen or not yet laid out, so such rows take the
        // notifyItemChanged path.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(row);
        if (holder instanceof LineViewHolder && panelLineAdapter.panelAdapter != null) {
            LineViewHolder lineViewHolder = (LineViewHolder) holder;
            // Capped at the row's cell count: lastColumn 5 with 4 cells gives min(6, 4) = 4, so
            // columns 0 to 3 are bound; lastColumn -1 gives 0 and binds nothing.
            int count = Math.min(lastColumn + 1, lineViewHolder.cells.size());
            for (int column = 0; column < count; column++) {
                // Rebinds the existing cells in place, without comparing view types, so it suits
                // changes that keep each cell's type; the row's views stay the same objects.
                panelLineAdapter.panelAdapter.onBindViewHolder(lineViewHolder.cells.get(column), row, column);
            }
        } else {
            // Rows without a reachable holder get an ordinary change notice, and RecyclerView
            // rebinds them fully through onBindViewHolder on its next layout.
            panelLineAdapter.notifyItemChanged(row);
        }
    }

    public void scrollToRow(int row) {
        // Only the vertical list moves; the horizontal scroll offset is left as it was.
        recyclerView.scrollToPosition(row);
    }

    /**
     * 一行一项的列表适配器；onSearch 记录表格当前是否显示搜索结果。
     */
    public static class PanelLineAdapter extends RecyclerView.Adapter<LineViewHolder> {

        /**
         * Null until setPanelAdapter runs; getItemCount guards against that, while
         * onBindViewHolder assumes it is set.
         */
        private PanelAdapter panelAdapter;

        /**
         * Only stored and returned here; nothing in this class reads it for layout.
         */
        private boolean onSearch;

        public boolean isOnSearch() {
            return onSearch;
        }

        public void setOnSearch(boolean onSearch) {
            this.onSearch = onSearch;
        }

        @NonNull
        @Override
        public LineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row starts empty and gets its cells in onBindViewHolder, so one row view can be
            // reused for rows whose cell types differ.
            LinearLayout line = new LinearLayout(parent.getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            // WRAP_CONTENT width makes each row as wide as its cells together, and that width is
            // what the horizontal scroll covers.
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LineViewHolder(line);
        }

        /**
         * Reconciles a recycled row with this row's columns. Each cell whose type matches is kept;
         * others are replaced; every cell is then bound; leftover cells past the column count are
         * dropped. Example: a holder with types [0,1,1] bound to a row of types [0,2]. Column 0 is
         * kept. Column 1 loses its type-1 cell, a type-2 cell is inserted, and the while loop
         * trims the remaining third cell.
         */
        @Override
        public void onBindViewHolder(@NonNull LineViewHolder holder, int row) {
            int columnCount = panelAdapter.getColumnCount();
            for (int column = 0; column < columnCount; column++) {
                int viewType = panelAdapter.getItemViewType(row, column);
                // Removes the mismatched cell first, so that the insert below lands at the same
                // index and the line's children, cells and cellTypes stay index-aligned.
                if (column < holder.cells.size() && holder.cellTypes.get(column) != viewType) {
                    holder.line.removeViewAt(column);
                    holder.cells.remove(column);
                    // column is an int, so this removes by index, not by value.
                    holder.cellTypes.remove(column);
                }
                // After a removal, the next cell has shifted into this index: if its type already
                // matches, it is reused; otherwise, or past the end of the row, a new cell is
                // created here.
                if (column >= holder.cells.size() || holder.cellTypes.get(column) != viewType) {
                    // The row's LinearLayout is the parent given to the PanelAdapter, and addView
                    // inserts the new cell's view at this column index.
                    RecyclerView.ViewHolder cell = panelAdapter.onCreateViewHolder(holder.line, viewType);
                    holder.line.addView(cell.itemView, column);
                    holder.cells.add(column, cell);
                    holder.cellTypes.add(column, viewType);
                }
                // Every column is bound on each call, reused cells included, so content left from
                // the row this holder showed before is overwritten.
                panelAdapter.onBindViewHolder(holder.cells.get(column), row, column);
            }
            // Drops cells left from a row with more columns, removing from the end so that earlier
            // indices stay valid.
            while (holder.cells.size() > columnCount) {
                int last = holder.cells.size() - 1;
                holder.line.removeViewAt(last);
                holder.cells.remove(last);
                holder.cellTypes.remove(last);
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows without a PanelAdapter keeps onBindViewHolder, which calls the
            // PanelAdapter without a null check, from running while none is set.
            return panelAdapter == null ? 0 : panelAdapter.getRowCount();
        }
    }

    /**
     * Holds one row view and two parallel lists in child order: cells[i] is the holder whose
     * itemView is the line's child i, and cellTypes[i] is the view type it was created with.
     */
    static class LineViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout line;
        final List<RecyclerView.ViewHolder> cells = new ArrayList<>();
        /**
         * Boxed Integers compared against an int viewType are unboxed, so the != checks in
         * onBindViewHolder compare by value.
         */
        final List<Integer> cellTypes = new ArrayList<>();

        LineViewHolder(LinearLayout line) {
            super(line);
            this.line = line;
        }
    }
}
