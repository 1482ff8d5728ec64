/*
 * Binds one editable row per in/out-of-school time slot. Each row shows the begin and end times,
 * the before and after minutes around each of them, and an out-swipe checkbox. Every one of these
 * views is registered for child clicks, so edits are handled by whatever listens on the adapter,
 * not here.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.annotation.SuppressLint;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.ScheduleDate;

import java.util.List;

public class ShiftInOutSchoolAdapter extends BaseQuickAdapter<ScheduleDate, BaseViewHolder> {

    public ShiftInOutSchoolAdapter(List<ScheduleDate> data) {
        super(R.layout.item_shift_in_out_school, data);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void convert(BaseViewHolder helper, ScheduleDate item) {
        // The label number is the adapter position plus one, so the row at position 0 is labelled
        // as the 1st entry.
        helper.setText(R.id.tv_in_out_no, String.format("第%s次进出校", helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_begin_time, item.getBeginTime());
        helper.setText(R.id.tv_in_before_minute, item.getInBeforeTime());
        helper.setText(R.id.tv_in_after_minute, item.getInAfterTime());
        helper.setText(R.id.tv_end_time, item.getEndTime());
        helper.setText(R.id.tv_out_before_minute, item.getOutBeforeTime());
        helper.setText(R.id.tv_out_after_minute, item.getOutAfterTime());
        // Only an out-swipe value of 1 checks the box. A value of 0, or any other value, leaves it
        // unchecked.
        helper.setChecked(R.id.cb_out_swipe, item.getOutSwipe() == 1);

        helper.addOnClickListener(R.id.tv_begin_time);
        helper.addOnClickListener(R.id.tv_end_time);
        helper.addOnClickListener(R.id.tv_in_before_minute);
        helper.addOnClickListener(R.id.tv_in_after_minute);
        helper.addOnClickListener(R.id.tv_out_before_minute);
        helper.addOnClickListener(R.id.tv_out_after_minute);
        helper.addOnClickListener(R.id.cb_out_swipe);
    }

}
