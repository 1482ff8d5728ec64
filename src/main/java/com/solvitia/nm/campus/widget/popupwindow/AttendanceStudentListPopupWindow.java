/*
 * Shows a partial-shadow list from pop_student_custom_list for StudentManageActivity and reports a
 * tapped item child through setPos(i, true). In onCreate it caps the list height when there are
 * more than ten entries. It then scrolls to the position saved in SharePrefUtil under
 * STUDENT_MANAGE_POS. onCreate reads the list size before it builds the adapter, so the popup
 * needs the two-argument constructor, which is the only one that sets the list.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.attendance.StudentManageActivity;
import com.solvitia.nm.campus.adapter.teacher.AttendanceClassNameAdapter;
import com.solvitia.nm.campus.entity.teacher.TeacherItemEntity;
import com.solvitia.nm.campus.utils.SharePrefUtil;

import java.util.ArrayList;

public class AttendanceStudentListPopupWindow extends PartShadowPopupView {

    /**
     * Typed host reference; it is used for the layout manager, the preference read and the
     * selection callback.
     */
    private StudentManageActivity mContext;
    private AttendanceStudentListPopupWindow mPopupWindow;

    private RecyclerView rvContainer;
    private AttendanceClassNameAdapter classNameAdapter;
    private ArrayList<TeacherItemEntity> mClassTitleList;

    public AttendanceStudentListPopupWindow(@NonNull Context context) {
        super(context);
        mPopupWindow = this;
        mContext = (StudentManageActivity) context;
    }

    public AttendanceStudentListPopupWindow(@NonNull Context context, ArrayList<TeacherItemEntity> mClassTitleList) {
        super(context);
        this.mContext = (StudentManageActivity) context;
        this.mClassTitleList = mClassTitleList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_student_custom_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvContainer = (RecyclerView) findViewById(R.id.rv_class_container);
        // With more than ten rows the height is fixed at 1000 pixels so the rows scroll inside the
        // popup. For example, 11 entries give a 1000 px list, while 10 keep the layout's own
        // height.
        if (mClassTitleList.size() > 10) {
            ViewGroup.LayoutParams layoutParams = rvContainer.getLayoutParams();
            layoutParams.height = 1000;
            rvContainer.setLayoutParams(layoutParams);
        }
        classNameAdapter = new AttendanceClassNameAdapter(mClassTitleList);
        classNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Every tap from this popup passes true as the second argument.
                mContext.setPos(i, true);
            }
        });
        rvContainer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvContainer.setAdapter(classNameAdapter);
        // A missing key yields 0, the top row. The scroll runs after setAdapter so the stored
        // value is read as a position among this adapter's rows.
        int studentPos = SharePrefUtil.getInt(mContext, "STUDENT_MANAGE_POS", 0);
        rvContainer.scrollToPosition(studentPos);
    }

    /**
     * Before onCreate the adapter is null and this list is discarded.
     */
    public void setNewData(ArrayList<TeacherItemEntity> list) {
        if (classNameAdapter != null) {
            classNameAdapter.setNewData(list);
        }
    }
}
