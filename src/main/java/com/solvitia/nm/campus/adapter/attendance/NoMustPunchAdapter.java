/*
 * Binds dates that need no clock-in to rows, each showing the date and a delete control. Taps on
 * both views are registered with the adapter so the owner can handle them.
 */
package com.solvitia.nm.campus.adapter.attendance;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.NotNeedWorkEntity;

import java.util.List;

public class NoMustPunchAdapter extends BaseQuickAdapter<NotNeedWorkEntity, BaseViewHolder> {
    public NoMustPunchAdapter( List<NotNeedWorkEntity> data) {
        super(R.layout.item_no_must_punch,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotNeedWorkEntity  extra) {
        // A null date shows "去设置" in the date field.
        helper
                .addOnClickListener(R.id.tv_date)
        .addOnClickListener(R.id.tv_del)
        .setText(R.id.tv_date,extra.getNoNeedDate()==null?"去设置":extra.getNoNeedDate());

    }
}
