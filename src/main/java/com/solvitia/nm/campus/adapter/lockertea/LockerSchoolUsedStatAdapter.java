/*
 * Binds per-group locker usage statistics to rows of item_manager_using_rank: group name, number
 * of lockers used and times used.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.SchoolUsedStat;

import java.util.List;

public class LockerSchoolUsedStatAdapter extends BaseQuickAdapter<SchoolUsedStat , BaseViewHolder> {
    public LockerSchoolUsedStatAdapter(List<SchoolUsedStat> data) {
        super(R.layout.item_manager_using_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolUsedStat item) {
        helper.setText(R.id.unit_tv,item.getGroupName());
        // Both counts are converted with String.valueOf so they reach the view as text rather than
        // as bare ints.
        helper.setText(R.id.used_no_tv,String.valueOf(item.getUsedNum()));
        helper.setText(R.id.used_times_tv,String.valueOf(item.getUsedTimes()));
    }
}
