/*
 * Attached list popup that shows class entries for the teacher management screen and reports taps
 * back to that activity. onCreate builds an AttendanceClassNameAdapter over the list given to the
 * constructor. A tap on an item's child view calls setStatusPos on the activity with that row's
 * position. setNewData can replace the rows later, but only after onCreate has created the
 * adapter.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;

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

public class AttendanceBindStatusPopupWindow extends AttachPopupView {

    private ArrayList<TeacherItemEntity> mClassTitleList;

    private RecyclerView rvContainer;
    private AttendanceClassNameAdapter classNameAdapter;
    private TeacherManageActivity mContext;
    private AttendanceBindStatusPopupWindow mPopupWindow;
    public AttendanceBindStatusPopupWindow(@NonNull Context context) {
        super(context);
        mPopupWindow = this;
        // The context must be a TeacherManageActivity; any other context makes this cast throw a
        // ClassCastException.
        mContext = (TeacherManageActivity)context;
    }

    /**
     * Unlike the single-argument constructor, this one stores the row list and leaves mPopupWindow
     * unset.
     */
    public AttendanceBindStatusPopupWindow(@NonNull Context context, ArrayList<TeacherItemEntity> data) {
        super(context);
        mContext = (TeacherManageActivity)context;
        mClassTitleList = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvContainer = findViewById(R.id.rv_class_container);
        classNameAdapter = new AttendanceClassNameAdapter(mClassTitleList);
        classNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.setStatusPos(position);
            }
        });
        rvContainer.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rvContainer.setAdapter(classNameAdapter);

    }
    public void setNewData(ArrayList<TeacherItemEntity> list){
        // Before onCreate the adapter does not exist yet, so a call made then is ignored.
        if(classNameAdapter!=null){
            classNameAdapter.setNewData(list);
        }

    }
}
