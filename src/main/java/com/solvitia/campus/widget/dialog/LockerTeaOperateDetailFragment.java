/*
 * Shows a read-only bottom dialog for one locker open record, listing the grid label, student,
 * unit, operation time, operator and note, with a button that only closes it. The record travels
 * through the fragment arguments so the system can recreate the dialog through the empty
 * constructor. initView always reads the record from the arguments rather than from the field.
 */
package com.solvitia.campus.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.solvitia.base.commons.util.DateUtil;

import com.solvitia.campus.base.BaseDialogFragment;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.LockerTeaOpenLog;

public class LockerTeaOperateDetailFragment extends BaseDialogFragment {


    private LockerTeaOpenLog teaOpenLog;


    /**
     * The system recreates the dialog with this constructor; the record comes back from the
     * arguments kept below.
     */
    public LockerTeaOperateDetailFragment(){
    }

    public LockerTeaOperateDetailFragment(LockerTeaOpenLog teaOpenLog){
        this.teaOpenLog = teaOpenLog;
        Bundle arguments = new Bundle();
        arguments.putSerializable("teaOpenLog", teaOpenLog);
        setArguments(arguments);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_locker_tea_operate_detail;
    }


    @Override
    public void initView(View dialogView) {
        setShowBottomEnable(true);
        // Throws if no arguments were set, which happens only when a caller uses the empty
        // constructor directly.
        teaOpenLog = (LockerTeaOpenLog) requireArguments().getSerializable("teaOpenLog");
        TextView grid_no_tv = dialogView.findViewById(R.id.grid_no_tv);
        TextView student_name_tv= dialogView.findViewById(R.id.student_name_tv);
        TextView unit_tv= dialogView.findViewById(R.id.unit_tv);
        TextView operate_time_tv= dialogView.findViewById(R.id.operate_time_tv);
        TextView operator_tv= dialogView.findViewById(R.id.operator_tv);
        TextView remark_tv= dialogView.findViewById(R.id.remark_tv);
        TextView button = dialogView.findViewById(R.id.button);
        // Uses the same label format as the open-locker dialog: device name, then grid number,
        // then the suffix.
        grid_no_tv.setText(String.format("%s%s号",teaOpenLog.getDeviceName(),teaOpenLog.getGridNo()));
        student_name_tv.setText(teaOpenLog.getStudentName());
        unit_tv.setText(teaOpenLog.getGroupName());
        // Formatted to the minute with no seconds, as year-month-day followed by 24-hour time.
        operate_time_tv.setText(DateUtil.longToString(teaOpenLog.getOperTime(),"yyyy-MM-dd HH:mm"));
        operator_tv.setText(teaOpenLog.getOperName());
        remark_tv.setText(teaOpenLog.getNote());
        button.setOnClickListener(v->{
            dismiss();
        });
    }

}
