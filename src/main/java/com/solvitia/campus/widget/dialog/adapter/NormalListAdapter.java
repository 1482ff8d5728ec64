/*
 * Binds each string of a dialog list into a row's text view and toggles the row's divider.
 */
package com.solvitia.campus.widget.dialog.adapter;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;

import java.util.List;

public class NormalListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NormalListAdapter(List<String> list) {
        super(R.layout.dailog_item_normal_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item, item);
        // The flag is true only for rows other than the last in a list of two or more items; with
        // three items, rows 0 and 1 get true and row 2 gets false.
        helper.setGone(R.id.divider, getItemCount() != 1 && helper.getAdapterPosition() != getItemCount() - 1);
    }
}
