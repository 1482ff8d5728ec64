package cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter;

import android.view.View;

/**
 * Holds the view of one cell of an XXTGridModuleLayout.
 */
public class XQuickViewHolder {

    private final View view;

    public XQuickViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
