/*
 * Shows an attached list from pop_custom_list for TeacherManageActivity and reports the adapter
 * index of a tapped item child through setPos. onCreate reads the list size to cap the height, so
 * the popup needs the two-argument constructor, which is the only one that sets the list. The
 * constructor's list feeds the adapter built in onCreate, and setNewData replaces rows only after
 * that.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.attendance.TeacherManageActivity;
import com.solvitia.nm.campus.adapter.teacher.AttendanceClassNameAdapter;
import com.solvitia.nm.campus.entity.teacher.TeacherItemEntity;

import java.util.ArrayList;

public class AttendanceTeacherListPopupWindow extends AttachPopupView {

    /**
     * Typed host reference; it is used as the layout manager's context and receives the selection.
     */
    private TeacherManageActivity mContext;
    private AttendanceTeacherListPopupWindow mPopupWindow;

    private RecyclerView rvContainer;
    private AttendanceClassNameAdapter classNameAdapter;
    private ArrayList<TeacherItemEntity> mClassTitleList;

    public AttendanceTeacherListPopupWindow(@NonNull Context context) {
        super(context);
        mPopupWindow = this;
        mContext = (TeacherManageActivity) context;
    }

    public AttendanceTeacherListPopupWindow(@NonNull Context context, ArrayList<TeacherItemEntity> mClassTitleList) {
        super(context);
        this.mContext = (TeacherManageActivity) context;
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
        // More than ten entries fixes the height at 1000 pixels so the rows scroll inside the
        // popup. For example, 12 entries give a 1000 px list, while 10 keep the layout's height.
        if (mClassTitleList.size() > 10) {
            ViewGroup.LayoutParams layoutParams = rvContainer.getLayoutParams();
            layoutParams.height = 1000;
            rvContainer.setLayoutParams(layoutParams);
        }
        classNameAdapter = new AttendanceClassNameAdapter(mClassTitleList);
        classNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the position is passed, so it matches the adapter's row order at tap time.
                mContext.setPos(i);
            }
        });
        rvContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvContainer.setAdapter(classNameAdapter);
    }

    /**
     * Before onCreate there is no adapter yet; the list is then read when the popup is first shown.
     */
    public void setNewData(ArrayList<TeacherItemEntity> list) {
        // The given list is not kept when the adapter is null; onCreate builds the adapter from
        // the constructor's list instead.
        if (classNameAdapter != null) {
            classNameAdapter.setNewData(list);
        }
    }
}
