/*
 * Renders each shift schedule in the shift management list as its name and its time ranges, with
 * no selection or click handling. The first range is always formatted from entry 0, so an item
 * with an empty schedule date list cannot be bound. A second range is filled in when there are two
 * or more entries, and the extra-range view gets a true flag only when there are more than two.
 * For example, three entries show ranges 0 and 1 plus that marker.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.annotation.SuppressLint;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.ShiftSchedule;

import java.util.List;

public class PunchTimeShiftManageAdapter extends BaseQuickAdapter<ShiftSchedule, BaseViewHolder>{

    public PunchTimeShiftManageAdapter(List<ShiftSchedule> data) {
        super(R.layout.item_shift_management_punch_time, data);
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    protected void convert(BaseViewHolder helper, ShiftSchedule item) {
        helper.setText(R.id.shift_time_first, String.format("%s-%s", item.getScheduleDateList().get(0).getBeginTime(), item.getScheduleDateList().get(0).getEndTime()));
        if(item.getScheduleDateList().size() == 2) {
            helper.setGone(R.id.shift_time_second, true);
            helper.setText(R.id.shift_time_second, String.format("%s-%s", item.getScheduleDateList().get(1).getBeginTime(), item.getScheduleDateList().get(1).getEndTime()));
            helper.setGone(R.id.shift_time_more, false);
        } else if(item.getScheduleDateList().size() > 2) {
            helper.setGone(R.id.shift_time_second, true);
            helper.setText(R.id.shift_time_second, String.format("%s-%s", item.getScheduleDateList().get(1).getBeginTime(), item.getScheduleDateList().get(1).getEndTime()));
            helper.setGone(R.id.shift_time_more, true);
        } else {
            helper.setGone(R.id.shift_time_second, false);
            helper.setGone(R.id.shift_time_more, false);
        }
        helper.setText(R.id.shift_name, item.getScheduleName());
    }

}
