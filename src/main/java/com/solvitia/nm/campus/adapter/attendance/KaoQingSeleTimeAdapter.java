/*
 * Shows each string unchanged in the single text view of item_select_time_txt. The adapter is
 * declared Serializable.
 */
package com.solvitia.nm.campus.adapter.attendance;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;

import java.io.Serializable;
import java.util.List;

public class KaoQingSeleTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements Serializable {

    public KaoQingSeleTimeAdapter(List<String> data) {
        super(R.layout.item_select_time_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_sele_time, item);
    }
}
