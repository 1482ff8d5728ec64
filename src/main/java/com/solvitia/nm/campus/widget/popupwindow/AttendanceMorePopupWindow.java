/*
 * Builds an attached menu of attendance settings entries and hides the group and approval entries
 * unless AttendAuthUtil grants the matching module permission. Each entry click reports one
 * AttendanceSettingEntity type in two ways. It posts the entity on the default EventBus and, when
 * a listener was passed to the constructor, also calls OnPopupWindowListener. Each path gets its
 * own entity instance with the same type, so a screen that both subscribes and passes a listener
 * reacts twice to one click.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.solvitia.campus.base.AttendAuthUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.AttendanceSettingEntity;

import org.greenrobot.eventbus.EventBus;

public class AttendanceMorePopupWindow extends AttachPopupView {

    /**
     * Null when the one-argument constructor is used; every click handler checks it before
     * calling.
     */
    private OnPopupWindowListener listener;

    public AttendanceMorePopupWindow(@NonNull Context context) {
        super(context);
    }

    public AttendanceMorePopupWindow(@NonNull Context context, OnPopupWindowListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_teacher_attendance_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The permission lookups run inside onCreate, so a change in module rights shows only when
        // onCreate runs again.
        boolean groupAuth = AttendAuthUtil.Companion.getInstance().getModuleAuth("attUserGroupSettings");
        // The entry and its divider line are toggled together so a hidden entry leaves no stray
        // separator.
        findViewById(R.id.tv_group).setVisibility(groupAuth ? VISIBLE : GONE);
        findViewById(R.id.view_line_group).setVisibility(groupAuth ? VISIBLE : GONE);
        boolean agree = AttendAuthUtil.Companion.getInstance().getModuleAuth("teacherApprovalSettings");
        findViewById(R.id.tv_agree).setVisibility(agree ? VISIBLE : GONE);
        findViewById(R.id.view_agree).setVisibility(agree ? VISIBLE : GONE);

        // Hidden entries keep their listeners, but a GONE view receives no clicks, so the GROUP
        // and AGREE events cannot fire without permission.
        findViewById(R.id.tv_group).setOnClickListener(v -> {
            EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.GROUP));
            if (listener != null) {
                listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.GROUP));
            }
        });

        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.AGREE));
            if (listener != null) {
                listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.AGREE));
            }
        });

        findViewById(R.id.tv_leave_at_school).setOnClickListener(v -> {
            EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.LEAVE));
            if (listener != null) {
                listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.LEAVE));
            }
        });

        findViewById(R.id.tv_export).setOnClickListener(v -> {
            EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.EXPORT));
            if (listener != null) {
                listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.EXPORT));
            }
        });

        // 学生管理
        findViewById(R.id.tv_student_manage).setOnClickListener(v -> {
            EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.STUDENT));
            if (listener != null) {
                listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.STUDENT));
            }
        });

        // 教师管理
        findViewById(R.id.tv_teacher_manage).setOnClickListener(v -> {
            EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.TEACHER));
            if (listener != null) {
                listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.TEACHER));
            }
        });
    }

    /**
     * Alternative to the EventBus post; it receives the same setting type as the event posted just
     * before it.
     */
    public interface OnPopupWindowListener {
        void onCallback(AttendanceSettingEntity event);
    }
}
