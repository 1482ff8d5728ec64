/*
 * Displays a partial-shadow popup list from pop_custom_list and passes the adapter index of a
 * tapped item child to StudentManageActivity.setStatusPos. Both constructors cast the context to
 * StudentManageActivity, so that activity must be the host. The constructor's list seeds the
 * adapter built in onCreate. setNewData changes the shown rows only after that point.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.attendance.StudentManageActivity;
import com.solvitia.nm.campus.adapter.teacher.AttendanceClassNameAdapter;
import com.solvitia.nm.campus.entity.teacher.TeacherItemEntity;

import java.util.ArrayList;

public class AttendanceStudentBindStatusPopupWindow extends PartShadowPopupView {

    /**
     * Typed host reference; it supplies the RecyclerView's context and receives the chosen index.
     */
    private StudentManageActivity mContext;
    private AttendanceStudentBindStatusPopupWindow mPopupWindow;

    private RecyclerView rvContainer;
    private AttendanceClassNameAdapter classNameAdapter;
    private ArrayList<TeacherItemEntity> mClassTitleList;

    public AttendanceStudentBindStatusPopupWindow(@NonNull Context context) {
        super(context);
        mPopupWindow = this;
        mContext = (StudentManageActivity) context;
    }

    public AttendanceStudentBindStatusPopupWindow(@NonNull Context context, ArrayList<TeacherItemEntity> mClassTitleList) {
        super(context);
        this.mContext = (StudentManageActivity) context;
        this.mClassTitleList = mClassTitleList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvContainer = (RecyclerView) findViewById(R.id.rv_class_container);
        // The adapter wraps the list from the two-argument constructor; with the one-argument
        // constructor that field is still null here.
        classNameAdapter = new AttendanceClassNameAdapter(mClassTitleList);
        classNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the index reaches the activity, so the selection follows the adapter's row
                // order at the moment of the tap.
                mContext.setStatusPos(i);
            }
        });
        // Vertical, not reversed: position 0 is the top row.
        rvContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvContainer.setAdapter(classNameAdapter);
    }

    /**
     * Before onCreate there is no adapter, so the list passed here is not stored.
     */
    public void setNewData(ArrayList<TeacherItemEntity> list) {
        if (classNameAdapter != null) {
            classNameAdapter.setNewData(list);
        }
    }
}
