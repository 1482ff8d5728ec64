/*
 * Binds per-student usage counts to rows of item_using_rank, showing each student's name and how
 * many times they used a locker.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.GroupUsedStat;

import java.util.List;

public class LockerUsedStatAdapter extends BaseQuickAdapter<GroupUsedStat, BaseViewHolder> {


    public LockerUsedStatAdapter(List<GroupUsedStat> data) {
        super(R.layout.item_using_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupUsedStat item) {
        helper.setText(R.id.student_name_tv,item.getStudentName());
        // The count is turned into text with String.valueOf before it is set.
        helper.setText(R.id.used_time_tv,String.valueOf(item.getUsedTimes()));
    }
}
