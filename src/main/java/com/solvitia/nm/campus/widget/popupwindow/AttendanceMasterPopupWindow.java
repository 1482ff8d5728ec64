/*
 * An XPopup attach-style menu whose five entries each post a new AttendanceSettingEntity with a
 * fixed type to the default EventBus. The popup neither acts on the choice nor dismisses on click;
 * subscribers to AttendanceSettingEntity decide what follows.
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
 * 管理员的“更多”菜单（考勤组、审批设置、离校管理、数据导出、教师管理），
 * 每项点击都经 EventBus 发出对应的 AttendanceSettingEntity
 */
public class AttendanceMasterPopupWindow extends AttachPopupView {

    public AttendanceMasterPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_master_attendance_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The listeners are set after super.onCreate, because findViewById needs the inflated
        // layout.
        post(R.id.tv_group, AttendanceSettingEntity.GROUP);
        post(R.id.tv_agree, AttendanceSettingEntity.AGREE);
        post(R.id.tv_leave_at_school, AttendanceSettingEntity.LEAVE);
        post(R.id.tv_export, AttendanceSettingEntity.EXPORT);
        post(R.id.tv_teacher_manage, AttendanceSettingEntity.TEACHER);
    }

    /**
     * The listener captures type, so each click posts a fresh entity carrying the type of that
     * view.
     */
    private void post(int viewId, final Integer type) {
        findViewById(viewId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AttendanceSettingEntity(type));
            }
        });
    }
}
