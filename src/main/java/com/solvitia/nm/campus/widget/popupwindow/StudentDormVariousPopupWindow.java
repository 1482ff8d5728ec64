/*
 * Dialog built on XPopup's ConfirmPopupView that shows four NiceSpinner drop-downs (school, dorm
 * building, storey, dorm) plus cancel, delete and confirm buttons. The constructor stores the
 * initial lists and the names to preselect, and onCreate binds them, styles each spinner and wires
 * the listeners. Each spinner selection and button tap posts a StudentInfoVariousEntity, tagged
 * with a type constant, to the default EventBus for whichever screen is subscribed. Callers can
 * push new lists back through the set...DataSet/DataSource methods. Those methods rebind a
 * spinner, may append a placeholder entry and replace the list field that the listeners later
 * prune.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.dormitory.StudentInfoVariousEntity;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

/**
 * 学生宿舍信息下拉选择弹出窗口
 */
public class StudentDormVariousPopupWindow extends ConfirmPopupView {

    /**
     * Used for resource strings and for the display density in the padding conversion.
     */
    Context context;
    ArrayList<String> mSchoolDataset;
    /**
     * The building, storey and dorm lists are replaced by their setters (storey and dorm only when
     * the new list is an ArrayList), so each listener prunes the list that was bound last.
     */
    ArrayList<String> mDormBuildingDataSet;
    ArrayList<String> mStoreyDataSet;
    ArrayList<String> mDormDataSet;


    private NiceSpinner mNsSchool;
    private NiceSpinner mNsDormBuilding;
    private NiceSpinner mNsStorey;
    private NiceSpinner mNsDorm;
    private View rooView;
    /**
     * Names compared with equals against list entries in onCreate to pick the initial selection,
     * so none of them may be null.
     */
    private final String mCampusName;
    private final String mBuildingName;
    private final String mStoreyName;
    private final String mDormName;
    private TextView mTvSetFloor;

    /**
     * Only stores the arguments; the lists are kept by reference, so removals made by the
     * listeners change the caller's lists too.
     */
    public StudentDormVariousPopupWindow(Context context, int useDefaultTheme, ArrayList<String> mSchoolDataset, ArrayList<String> mDormBuildingDataSet, ArrayList<String> mStoreyDataSet, ArrayList<String> mDormDataSet, String mCampusName, String mBuildingName, String mStoreyName, String mDormName) {
        super(context, useDefaultTheme);
        this.context = context;
        this.mSchoolDataset = mSchoolDataset;
        this.mDormBuildingDataSet = mDormBuildingDataSet;
        this.mStoreyDataSet = mStoreyDataSet;
        this.mDormDataSet = mDormDataSet;
        this.mCampusName = mCampusName;
        this.mBuildingName = mBuildingName;
        this.mStoreyName = mStoreyName;
        this.mDormName = mDormName;


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_student_info;
    }

    @Override
    public View getPopupImplView() {
        // Returns the content that is attached to the popup and keeps it in rooView.
        rooView = super.getPopupImplView();
        return rooView;
    }

    @Override
    protected void onCreate() {
        // The inherited title view is made visible and given the student_info string.
        TextView tvTitle = this.findViewById(R.id.tv_title);
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(context.getString(R.string.student_info));

        //选择学校下拉框
        mNsSchool = findViewById(R.id.ns_school);
        // Converts dp to pixels: at density 2.0 this gives 20px left, 24px top and bottom, and
        // 18px right; at 1.5 the right side is 13.5, which Math.round makes 14.
        mNsSchool.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNsSchool.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsSchool.attachDataSource(mSchoolDataset);
        // There is no break, so if a name appears twice the last match wins; if none matches, the
        // spinner keeps whatever it selected after attachDataSource.
        for (int i=0; i<mSchoolDataset.size(); i++) {
            if (mCampusName.equals(mSchoolDataset.get(i))) {
                mNsSchool.setSelectedIndex(i);
            }
        }
        // The arrow appears only when there are at least two entries, since zero or one leaves
        // nothing to choose.
        if (mSchoolDataset != null && mSchoolDataset.size() > 1) {
            mNsSchool.showArrow();
        } else {
            mNsSchool.hideArrow();
        }
        mNsSchool.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // A school choice carries only the chosen text; no parent level is attached.
                StudentInfoVariousEntity studentInfoVariousEntity = new StudentInfoVariousEntity(StudentInfoVariousEntity.SCHOOL);
                // 将数据发送给另外一个页面
                studentInfoVariousEntity.setItemContent((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(studentInfoVariousEntity);
            }
        });

        //宿舍楼下拉框
        mNsDormBuilding = findViewById(R.id.ns_dorm_building);
        mNsDormBuilding.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNsDormBuilding.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsDormBuilding.attachDataSource(mDormBuildingDataSet);
        for (int i=0; i<mDormBuildingDataSet.size(); i++) {
            if (mBuildingName.equals(mDormBuildingDataSet.get(i))) {
                mNsDormBuilding.setSelectedIndex(i);
            }
        }
        if (mDormBuildingDataSet != null && mDormBuildingDataSet.size() > 1) {
            mNsDormBuilding.showArrow();
        } else {
            mNsDormBuilding.hideArrow();
        }
        mNsDormBuilding.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Removes the please_choose_first entry, which setDormBuildingDataSet may have
                // appended, from the backing list once the user picks a building.
                for (int i = 0; i < mDormBuildingDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(mDormBuildingDataSet.get(i))) {
                        mDormBuildingDataSet.remove(i);
                    }
                }
                StudentInfoVariousEntity studentInfoVariousEntity = new StudentInfoVariousEntity(StudentInfoVariousEntity.DORM_BUILDING);
                // Sends the school spinner's current text as the parent level, so the receiver
                // knows which school the building belongs to.
                studentInfoVariousEntity.setSchoolName(mNsSchool.getText().toString().trim());
                // 将数据发送给另外一个页面
                studentInfoVariousEntity.setItemContent((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(studentInfoVariousEntity);
            }
        });

        //楼层下拉框
        mNsStorey = findViewById(R.id.ns_storey);
        mNsStorey.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNsStorey.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsStorey.attachDataSource(mStoreyDataSet);
        if (mStoreyDataSet != null && mStoreyDataSet.size() > 1) {
            mNsStorey.showArrow();
        } else {
            mNsStorey.hideArrow();
        }
        for (int i=0; i<mStoreyDataSet.size(); i++) {
            if (mStoreyName.equals(mStoreyDataSet.get(i))) {
                mNsStorey.setSelectedIndex(i);
            }
        }
        mNsStorey.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Same placeholder cleanup as for buildings, here on the storey list.
                for (int i = 0; i < mStoreyDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(mStoreyDataSet.get(i))) {
                        mStoreyDataSet.remove(i);
                    }
                }
                StudentInfoVariousEntity studentInfoVariousEntity = new StudentInfoVariousEntity(StudentInfoVariousEntity.STOREY);
                // A storey event carries both parent levels, read from the spinners' displayed
                // text, trimmed.
                studentInfoVariousEntity.setSchoolName(mNsSchool.getText().toString().trim());
                studentInfoVariousEntity.setDormBuildingName(mNsDormBuilding.getText().toString().trim());
                // 将数据发送给另外一个页面
                studentInfoVariousEntity.setItemContent((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(studentInfoVariousEntity);
            }
        });

        //寝室下拉框
        mNsDorm = findViewById(R.id.ns_dorm);
        mNsDorm.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNsDorm.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsDorm.attachDataSource(mDormDataSet);
        if (mDormDataSet != null && mDormDataSet.size() > 1) {
            mNsDorm.showArrow();
        } else {
            mNsDorm.hideArrow();
        }
        for (int i=0; i<mDormDataSet.size(); i++) {
            if (mDormName.equals(mDormDataSet.get(i))) {
                mNsDorm.setSelectedIndex(i);
            }
        }
        mNsDorm.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Same placeholder cleanup on the dorm list.
                for (int i = 0; i < mDormDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(mDormDataSet.get(i))) {
                        mDormDataSet.remove(i);
                    }
                }
                // Unlike the building and storey events, a dorm event carries no parent names,
                // only the chosen item.
                StudentInfoVariousEntity studentInfoVariousEntity = new StudentInfoVariousEntity(StudentInfoVariousEntity.DORM);
                // 将数据发送给另外一个页面
                studentInfoVariousEntity.setItemContent((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(studentInfoVariousEntity);
            }
        });

        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and delete post only their type and do not dismiss the popup here; the
                // subscriber decides what follows.
                StudentInfoVariousEntity studentInfoVariousEntity = new StudentInfoVariousEntity(StudentInfoVariousEntity.CANCEL);
                EventBus.getDefault().post(studentInfoVariousEntity);
            }
        });
        //删除
        findViewById(R.id.tv_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                StudentInfoVariousEntity studentInfoVariousEntity = new StudentInfoVariousEntity(StudentInfoVariousEntity.DELETE);
                EventBus.getDefault().post(studentInfoVariousEntity);
            }
        });

        //确定
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                StudentInfoVariousEntity studentInfoVariousEntity = new StudentInfoVariousEntity(StudentInfoVariousEntity.CONFIRM);
                // Confirm sends the dorm spinner's displayed text, trimmed, not an index, so it
                // reflects whatever entry is currently shown.
                studentInfoVariousEntity.setItemContent(mNsDorm.getText().toString().trim());
                EventBus.getDefault().post(studentInfoVariousEntity);
            }
        });
    }

    /**
     * Looks the view up on each call, so the popup's content must already be inflated.
     */
    public void setStudentName(String studentName) {
        TextView tvStudentName = findViewById(R.id.tv_student_name);
        tvStudentName.setText(studentName);
    }

    //学校数据源
    public void setSchoolDataSet(ArrayList<String> buildingDataSet, String mBuildingName) {
        // Rebinds the school spinner but leaves mSchoolDataset unchanged; the entry equal to the
        // second argument becomes selected, with the last match winning.
        mNsSchool = findViewById(R.id.ns_school);
        mNsSchool.attachDataSource(buildingDataSet);
        if (buildingDataSet != null && buildingDataSet.size() > 1) {
            mNsSchool.showArrow();
        } else {
            mNsSchool.hideArrow();
        }
        for (int i = 0; i < buildingDataSet.size(); i++) {
            if (mBuildingName.equals(buildingDataSet.get(i))) {
                mNsSchool.setSelectedIndex(i);
            }
        }
    }

    //宿舍楼数据源
    public void setDormBuildingDataSet(ArrayList<String> buildingDataSet, String mBuildingName) {
        mNsDormBuilding = findViewById(R.id.ns_dorm_building);
        mNsDormBuilding.attachDataSource(buildingDataSet);
        // Keeps the field in step with the spinner so the building listener prunes this new list.
        mDormBuildingDataSet = buildingDataSet;
        // A first selection pass; the branches below may move the selection to the placeholder.
        for (int i = 0; i < buildingDataSet.size(); i++) {
            if (mBuildingName.equals(buildingDataSet.get(i))) {
                mNsDormBuilding.setSelectedIndex(i);
            }
        }
        if (buildingDataSet != null && buildingDataSet.size() > 1) {
            mNsDormBuilding.showArrow();
            // When the name equals the dormitory_all_dormitories string, the please_choose_first
            // string is appended to the caller's list and selected. For example, [all, A, B] with
            // name "all" becomes [all, A, B, placeholder] with index 3 selected. The list must
            // accept add.
            if (mBuildingName.equals(context.getString(R.string.dormitory_all_dormitories))) {
                buildingDataSet.add(context.getString(R.string.please_choose_first));
                for (int i = 0; i < buildingDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(buildingDataSet.get(i))) {
                        mNsDormBuilding.setSelectedIndex(i);
                    }
                }
            } else {
                // Gives the same selection as the first pass; it runs only when the placeholder
                // was not added.
                for (int i = 0; i < buildingDataSet.size(); i++) {
                    if (mBuildingName.equals(buildingDataSet.get(i))) {
                        mNsDormBuilding.setSelectedIndex(i);
                    }
                }
            }

        } else {
            // With zero or one entry there is no arrow and no placeholder, only the matching
            // selection.
            mNsDormBuilding.hideArrow();
            for (int i = 0; i < buildingDataSet.size(); i++) {
                if (mBuildingName.equals(buildingDataSet.get(i))) {
                    mNsDormBuilding.setSelectedIndex(i);
                }
            }
        }
    }

    //楼层数据源
    public void setStoreyDataSource(List<String> storeyDataSet, String storeyName) {
        mNsStorey = findViewById(R.id.ns_storey);
        mNsStorey.attachDataSource(storeyDataSet);
        // Only an ArrayList fits the field; any other List is still shown, but the listener keeps
        // pruning the previously stored list.
        if (storeyDataSet instanceof ArrayList) {
            mStoreyDataSet = (ArrayList<String>) storeyDataSet;
        }
        for (int i = 0; i < storeyDataSet.size(); i++) {
            if (storeyName.equals(storeyDataSet.get(i))) {
                mNsStorey.setSelectedIndex(i);
            }
        }
        if (storeyDataSet != null && storeyDataSet.size() > 1) {
            mNsStorey.showArrow();
            // Same placeholder rule as for buildings, triggered by the dormitory_all_floor string.
            // An unmodifiable list here makes add throw UnsupportedOperationException.
            if (storeyName.equals(context.getString(R.string.dormitory_all_floor))) {
                storeyDataSet.add(context.getString(R.string.please_choose_first));
                for (int i = 0; i < storeyDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(storeyDataSet.get(i))) {
                        mNsStorey.setSelectedIndex(i);
                    }
                }
            } else {
                for (int i = 0; i < storeyDataSet.size(); i++) {
                    if (storeyName.equals(storeyDataSet.get(i))) {
                        mNsStorey.setSelectedIndex(i);
                    }
                }
            }
        } else {
            // A single storey or an empty list hides the arrow and skips the placeholder.
            mNsStorey.hideArrow();
            for (int i = 0; i < storeyDataSet.size(); i++) {
                if (storeyName.equals(storeyDataSet.get(i))) {
                    mNsStorey.setSelectedIndex(i);
                }
            }
        }
    }

    //宿舍数据源
    public void setDormDataSource(List<String> dormDataSet, String dormName) {
        mNsDorm = findViewById(R.id.ns_dorm);
        mNsDorm.attachDataSource(dormDataSet);
        // The same ArrayList-only replacement as for storeys applies to the dorm list.
        if (dormDataSet instanceof ArrayList) {
            mDormDataSet = (ArrayList<String>) dormDataSet;
        }
        for (int i = 0; i < dormDataSet.size(); i++) {
            if (dormName.equals(dormDataSet.get(i))) {
                mNsDorm.setSelectedIndex(i);
            }
        }
        if (dormDataSet != null && dormDataSet.size() > 1) {
            mNsDorm.showArrow();
            // This check uses the all_dormitories resource, not the dormitory_all_dormitories
            // string used for buildings. When it matches, the please_choose_first string is
            // appended and selected.
            if (dormName.equals(context.getString(R.string.all_dormitories))) {
                dormDataSet.add(context.getString(R.string.please_choose_first));
                for (int i = 0; i < dormDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(dormDataSet.get(i))) {
                        mNsDorm.setSelectedIndex(i);
                    }
                }
            } else {
                for (int i = 0; i < dormDataSet.size(); i++) {
                    if (dormName.equals(dormDataSet.get(i))) {
                        mNsDorm.setSelectedIndex(i);
                    }
                }
            }
        } else {
            // A single dorm or an empty list hides the arrow and keeps the plain name match.
            mNsDorm.hideArrow();
            for (int i = 0; i < dormDataSet.size(); i++) {
                if (dormName.equals(dormDataSet.get(i))) {
                    mNsDorm.setSelectedIndex(i);
                }
            }
        }
    }
}
