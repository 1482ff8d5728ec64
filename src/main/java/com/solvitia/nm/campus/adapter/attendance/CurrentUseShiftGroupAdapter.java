/*
 * Binds each UseGroup to one row, showing the group name and its person count followed by the
 * character for people; for example, a count of 12 shows as "12人".
 */
package com.solvitia.nm.campus.adapter.attendance;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.UseGroup;

import java.util.List;

public class CurrentUseShiftGroupAdapter extends BaseQuickAdapter<UseGroup, BaseViewHolder> {

    public CurrentUseShiftGroupAdapter(List<UseGroup> data) {
        super(R.layout.item_current_use_shift_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseGroup item) {
        helper.setText(R.id.tv_group_name, item.getGroupName());
        helper.setText(R.id.tv_member_num, String.format("%s人", item.getPersonCount()));
    }
}
