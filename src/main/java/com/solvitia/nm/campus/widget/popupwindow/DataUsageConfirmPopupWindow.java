/*
 * A centered popup that shows a data usage notice, with its title and body text taken from string
 * resources, and reports a tap on confirm by posting an AttendanceSettingEntity tagged CONFIRM on
 * the default EventBus. The click handler does not dismiss the popup, so closing it and acting on
 * the choice are left to whatever subscribes to that event.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.AttendanceSettingEntity;

import org.greenrobot.eventbus.EventBus;

public class DataUsageConfirmPopupWindow extends CenterPopupView {
    Context context;
    private View rooView;

    public DataUsageConfirmPopupWindow(Context context, int theme) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_data_usage;
    }

    @Override
    public View getPopupImplView() {
        //绑定布局
        rooView = super.getPopupImplView();
        //返回布局
        return rooView;
    }

    @Override
    protected void onCreate() {
        // The lookups by id run in onCreate, after the popup has inflated pop_data_usage, so these
        // views exist here; the only state used is the context kept by the constructor.
        TextView title = findViewById(R.id.tv_title);
        title.setText(context.getString(R.string.data_preview_desc_title));
        TextView content = findViewById(R.id.tv_content);
        content.setText(context.getString(R.string.data_preview_desc_detail));

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries nothing but the CONFIRM tag, so a subscriber can tell this tap
                // apart only by that tag.
                AttendanceSettingEntity attendanceSettingEntity = new AttendanceSettingEntity(AttendanceSettingEntity.CONFIRM);
                EventBus.getDefault().post(attendanceSettingEntity);
            }
        });
    }

}
