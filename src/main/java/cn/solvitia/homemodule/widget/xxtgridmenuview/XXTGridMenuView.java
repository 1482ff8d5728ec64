/*
 * Builds a fixed grid of module cells out of nested horizontal rows, with no adapter and no
 * recycling. Each setData call rebuilds the whole grid. A tap calls the listener that is set at
 * that moment, so the listener can be set before or after the data.
 */
package cn.solvitia.homemodule.widget.xxtgridmenuview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.homemodule.R;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A menu of modules, columnCount a row and at most rowCount rows; a tap goes to the
 * XXTGridMenuViewListener.
 */
public class XXTGridMenuView extends LinearLayout {

    public interface XXTGridMenuViewListener {
        void clickItem(ModuleInfo moduleInfo);
    }

    private XXTGridMenuViewListener xxtGridMenuViewListener;

    public XXTGridMenuView(Context context) {
        this(context, null);
    }

    public XXTGridMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setXxtGridMenuViewListener(XXTGridMenuViewListener xxtGridMenuViewListener) {
        this.xxtGridMenuViewListener = xxtGridMenuViewListener;
    }

    /**
     * moduleList must not be null. columnCount and rowCount below 1 count as 1.
     */
    public void setData(List<ModuleInfo> moduleList, int columnCount, int rowCount) {
        removeAllViews();
        int columns = Math.max(1, columnCount);
        // Items beyond the grid's capacity are dropped: 10 modules with 4 columns and 2 rows show
        // 8.
        int count = Math.min(moduleList.size(), columns * Math.max(1, rowCount));
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at every multiple of the column count: with 4 columns, at items 0,
            // 4, 8 and so on.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final ModuleInfo moduleInfo = moduleList.get(i);
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.item_xxt_grid_module, row, false);
            bind(cell, moduleInfo);
            cell.setOnClickListener(v -> {
                // The field is read at tap time, so a listener set after setData is still called.
                if (xxtGridMenuViewListener != null) {
                    xxtGridMenuViewListener.clickItem(moduleInfo);
                }
            });
            // Width 0 with weight 1 gives every cell an equal share of the row.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (row != null) {
            // Pads a short last row with blank views so its cells keep the same width. For 6 items
            // in 4 columns, rest starts at 2 and 2 fillers are added. When the count divides
            // evenly, rest is 0 and nothing is added.
            for (int rest = count % columns; rest != 0 && rest < columns; rest++) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
            }
        }
    }

    private void bind(View cell, ModuleInfo moduleInfo) {
        TextView tvName = cell.findViewById(R.id.tv_grid_module_name);
        ImageView ivLogo = cell.findViewById(R.id.iv_grid_module_logo);
        // The badge shows only when the flag is exactly 1.
        cell.findViewById(R.id.v_grid_module_badge).setVisibility(moduleInfo.getModuleBadgeFlag() == 1 ? VISIBLE : GONE);
        tvName.setText(moduleInfo.getModuleName());
        String logo = moduleInfo.getMiddleLogoUrl();
        // A null or empty logo URL falls back to the placeholder drawable.
        if (logo != null && !logo.isEmpty()) {
            Picasso.get().load(logo).fit().centerInside().into(ivLogo);
        } else {
            ivLogo.setImageResource(R.drawable.bg_grid_module_logo);
        }
    }
}
