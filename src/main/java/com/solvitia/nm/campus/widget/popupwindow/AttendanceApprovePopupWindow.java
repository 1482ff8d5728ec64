/*
 * Attached menu popup for the attendance screen with agree, export and student management entries.
 * A tap on an entry posts an AttendanceSettingEntity of the matching type on EventBus. When the
 * constructor received a listener, the tap also passes that listener a separate new entity of the
 * same type, so both channels fire for one tap. With the single-argument constructor, only the
 * EventBus post happens.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.AttendanceSettingEntity;

import org.greenrobot.eventbus.EventBus;

public class AttendanceApprovePopupWindow extends AttachPopupView {
    private OnPopupWindowListener listener;

    public AttendanceApprovePopupWindow(@NonNull Context context) {
        super(context);
    }

    public AttendanceApprovePopupWindow(Context context,OnPopupWindowListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_attendance_master_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The agree entry is hidden, so its click handler below cannot be reached while it stays
        // gone.
        findViewById(R.id.tv_agree).setVisibility(View.GONE);
        findViewById(R.id.tv_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.AGREE));
                if(listener!= null)
                    listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.AGREE));
            }
        });
        findViewById(R.id.tv_export).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
              EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.EXPORT));
                if(listener!= null)
                    listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.EXPORT));
            }
        });

        findViewById(R.id.tv_student_manage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AttendanceSettingEntity(AttendanceSettingEntity.STUDENT));
                if(listener!= null)
                    listener.onCallback(new AttendanceSettingEntity(AttendanceSettingEntity.STUDENT));
            }
        });

    }
    /**
     * Callback alternative to the EventBus event; it receives a separate entity instance from the
     * one posted.
     */
    public interface OnPopupWindowListener{
         void onCallback(AttendanceSettingEntity attendanceSettingEntity);
    }
}
