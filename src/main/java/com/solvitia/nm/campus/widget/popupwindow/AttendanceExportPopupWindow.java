/*
 * Shows an attached popup whose export entry posts an EXPORT AttendanceSettingEntity on the
 * default EventBus, so the subscriber to that event does the actual export work; the popup holds
 * no state of its own.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.AttendanceSettingEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 考勤导出弹窗
 */
public class AttendanceExportPopupWindow extends AttachPopupView {


    public AttendanceExportPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_attendance_export_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The listener is bound in onCreate because the layout exists only after the popup view is
        // built; the click does not dismiss the popup here.
        findViewById(R.id.tv_export).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.EXPORT));
            }
        });
    }
}
