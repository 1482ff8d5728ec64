/*
 * Renders each shift schedule as a row with its name, its time ranges and a checkbox icon marking
 * the one selected schedule. The selection is a schedule id kept by the adapter.
 * setSelectScheduleId only stores it, so rows show a new value once they are bound again. Taps on
 * the detail view go to the adapter's child-click handling.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.annotation.SuppressLint;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.ShiftSchedule;

import java.util.List;

public class PunchTimeAdapter extends BaseQuickAdapter<ShiftSchedule, BaseViewHolder> {

    /**
     * Stays 0 until it is set, so no row looks selected unless a schedule's id equals 0.
     */
    private int selectScheduleId = 0;

    public PunchTimeAdapter(List<ShiftSchedule> data) {
        super(R.layout.item_punch_time, data);
    }

    public void setSelectScheduleId(int value) {
        selectScheduleId = value;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void convert(BaseViewHolder helper, ShiftSchedule item) {
        // Entry 0 of the schedule date list is read with no check, so every item needs at least
        // one entry. It is shown as "begin-end".
        helper.setText(R.id.shift_time_first, String.format("%s-%s", item.getScheduleDateList().get(0).getBeginTime(), item.getScheduleDateList().get(0).getEndTime()));
        // Two entries and more than two both fill in the second range. They differ only in the
        // flag passed for shift_time_more. A single entry takes the else branch, with false for
        // both extra views.
        if(item.getScheduleDateList().size() == 2) {
            helper.setGone(R.id.shift_time_second, true);
            helper.setGone(R.id.shift_time_more, false);
            helper.setText(R.id.shift_time_second, String.format("%s-%s", item.getScheduleDateList().get(1).getBeginTime(), item.getScheduleDateList().get(1).getEndTime()));
        } else if(item.getScheduleDateList().size() > 2) {
            helper.setGone(R.id.shift_time_second, true);
            helper.setText(R.id.shift_time_second, String.format("%s-%s", item.getScheduleDateList().get(1).getBeginTime(), item.getScheduleDateList().get(1).getEndTime()));
            helper.setGone(R.id.shift_time_more, true);
        } else {
            helper.setGone(R.id.shift_time_second, false);
            helper.setGone(R.id.shift_time_more, false);
        }
        helper.setImageResource(R.id.item_ch, selectScheduleId == item.getScheduleId() ? R.mipmap.attend_checkbox_press_icon : R.mipmap.attend_checkbox_normal_icon);
        helper.setText(R.id.shift_name, item.getScheduleName());
        helper.addOnClickListener(R.id.show_detail);
    }

}
