/*
 * Shows a student's dormitory placement as four drop-downs (school, building, floor, room) with
 * delete, cancel and confirm buttons, and turns every user action into a StudentSearchEntity
 * posted on the default EventBus instead of acting on it. The constructor only keeps the lists and
 * the names to preselect; onCreate binds the spinners, attaches the lists, picks the initial
 * entries and wires the listeners. The three building, floor and room setters later replace one
 * spinner's list and selection, and the list fields they store are the same objects the item
 * listeners edit when they remove the placeholder entry.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.dormitory.StudentSearchEntity;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

/**
 * Description: 学生信息弹窗
 */
public class StudentInfoPopupWindow extends ConfirmPopupView {
    /**
     * Used for string resources, the screen density and the title text.
     */
    Context context;
    private View rooView;
    /**
     * School entries; only read in onCreate, the school setter does not replace it.
     */
    ArrayList<String> mSchoolDataset;
    /**
     * Building, floor and room lists; the setters swap in the caller's list object and the item
     * listeners remove placeholder entries from these same objects in place.
     */
    ArrayList<String> mDormBuildingDataSet;
    ArrayList<String> mStoreyDataSet;
    ArrayList<String> mDormDataSet;
    private NiceSpinner mNsSchool;
    private NiceSpinner mNsDormBuilding;
    private NiceSpinner mNsStorey;
    private NiceSpinner mNsDorm;
    /**
     * Names to preselect in onCreate; an entry is selected only when its text equals the name
     * exactly.
     */
    private String mCampusName;
    private String mDormBuildingName;
    private String mStoreyName;
    private String mDormName;
    private TextView mTvSetFloor;

    /**
     * Stores references only, because no views are bound yet; all view work waits for onCreate,
     * and the lists stay shared with the caller.
     */
    public StudentInfoPopupWindow(Context context,
                                  int bgColor,
                                  ArrayList<String> mSchoolDataset,
                                  ArrayList<String> mDormBuildingDataSet,
                                  ArrayList<String> mStoreyDataSet,
                                  ArrayList<String> mDormDataSet,
                                  String mCampusName,
                                  String mDormBuildingName,
                                  String mStoreyName,
                                  String mDormName) {
        super(context, bgColor);
        this.context = context;
        this.mSchoolDataset = mSchoolDataset;
        this.mDormBuildingDataSet = mDormBuildingDataSet;
        this.mStoreyDataSet = mStoreyDataSet;
        this.mDormDataSet = mDormDataSet;
        this.mCampusName = mCampusName;
        this.mDormBuildingName = mDormBuildingName;
        this.mStoreyName = mStoreyName;
        this.mDormName = mDormName;
    }

    @Override
    protected int getImplLayoutId() {
        // Content layout for the confirm popup; it must provide every id looked up in onCreate and
        // the setters.
        return R.layout.pop_student_info;
    }

    @Override
    public View getPopupImplView() {
        // Keeps the root returned by the superclass besides passing it on.
        rooView = super.getPopupImplView();
        return rooView;
    }

    @Override
    protected void onCreate() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(context.getString(R.string.student_info));
        // Delete posts DELETE with no data; nothing in this class dismisses the popup, so any
        // reaction is left to the event's receivers.
        findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentSearchEntity entity = new StudentSearchEntity(StudentSearchEntity.DELETE);
                EventBus.getDefault().post(entity);
            }
        });

        mNsSchool = findViewById(R.id.ns_school);
        // Converts dp to pixels with the screen density, e.g. density 3.0 gives 30 px for 10 dp
        // and 36 px for 12 dp; Math.round takes a fractional density such as 2.625 to the nearest
        // pixel (26.25 becomes 26).
        int horizontalPadding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        int verticalPadding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        int arrowPadding = Math.round(9 * context.getResources().getDisplayMetrics().density);
        int arrowTint = Math.round(12 * context.getResources().getDisplayMetrics().density);
        // setPadding takes left, top, right, bottom, so this gives 10 dp, 12 dp, 9 dp and 12 dp;
        // the same four values are reused for all four spinners.
        mNsSchool.setPadding(horizontalPadding, verticalPadding, arrowPadding, arrowTint);
        mNsSchool.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsSchool.attachDataSource(mSchoolDataset);
        // The arrow is shown only with more than one entry, since with zero or one there is
        // nothing else to pick.
        if (mSchoolDataset != null && mSchoolDataset.size() > 1) {
            mNsSchool.showArrow();
        } else {
            mNsSchool.hideArrow();
        }
        // The loop does not break, so if the name appears twice the last match is selected, and
        // with no match the spinner keeps its default selection.
        for (int i = 0; i < mSchoolDataset.size(); i++) {
            if (mCampusName.equals(mSchoolDataset.get(i))) {
                mNsSchool.setSelectedIndex(i);
            }
        }
        // Posts SCHOOL with only the chosen school text; the building, floor and room spinners are
        // not reset here.
        mNsSchool.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                StudentSearchEntity entity = new StudentSearchEntity(StudentSearchEntity.SCHOOL);
                String schoolItem = (String) parent.getItemAtPosition(position);
                entity.setItemContent(schoolItem);
                EventBus.getDefault().post(entity);
            }
        });

        mNsDormBuilding = findViewById(R.id.ns_dorm_building);
        if (mDormBuildingDataSet != null && mDormBuildingDataSet.size() > 1) {
            mNsDormBuilding.showArrow();
        } else {
            mNsDormBuilding.hideArrow();
        }
        mNsDormBuilding.setPadding(horizontalPadding, verticalPadding, arrowPadding, arrowTint);
        mNsDormBuilding.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsDormBuilding.attachDataSource(mDormBuildingDataSet);
        for (int i = 0; i < mDormBuildingDataSet.size(); i++) {
            if (mDormBuildingName.equals(mDormBuildingDataSet.get(i))) {
                mNsDormBuilding.setSelectedIndex(i);
            }
        }
        mNsDormBuilding.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Once a real building is chosen, placeholder entries are removed from the list
                // last passed to setDormBuildingDataSet, since that object is what this field
                // holds.
                for (int i = 0; i < mDormBuildingDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(mDormBuildingDataSet.get(i))) {
                        mDormBuildingDataSet.remove(i);
                    }
                }
                StudentSearchEntity entity = new StudentSearchEntity(StudentSearchEntity.DORM_BUILDING);
                // Adds the school text currently shown, trimmed, so the building event carries the
                // school it belongs to.
                String schoolItem = mNsSchool.getText().toString().trim();
                String buildingItem = (String) parent.getItemAtPosition(position);
                entity.setSchoolName(schoolItem);
                entity.setItemContent(buildingItem);
                EventBus.getDefault().post(entity);
            }
        });

        mNsStorey = findViewById(R.id.ns_storey);
        mNsStorey.setPadding(horizontalPadding, verticalPadding, arrowPadding, arrowTint);
        mNsStorey.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsStorey.attachDataSource(mStoreyDataSet);
        if (mStoreyDataSet != null && mStoreyDataSet.size() > 1) {
            mNsStorey.showArrow();
        } else {
            mNsStorey.hideArrow();
        }
        for (int i = 0; i < mStoreyDataSet.size(); i++) {
            if (mStoreyName.equals(mStoreyDataSet.get(i))) {
                mNsStorey.setSelectedIndex(i);
            }
        }
        mNsStorey.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Same placeholder removal as for buildings, on the list held by mStoreyDataSet.
                for (int i = 0; i < mStoreyDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(mStoreyDataSet.get(i))) {
                        mStoreyDataSet.remove(i);
                    }
                }
                StudentSearchEntity entity = new StudentSearchEntity(StudentSearchEntity.STOREY);
                // The floor event carries both the shown school and building text, plus the chosen
                // floor as item content.
                String schoolItem = mNsSchool.getText().toString().trim();
                String buildingItem = mNsDormBuilding.getText().toString().trim();
                String floorItem = (String) parent.getItemAtPosition(position);
                entity.setSchoolName(schoolItem);
                entity.setDormBuildingName(buildingItem);
                entity.setItemContent(floorItem);
                EventBus.getDefault().post(entity);
            }
        });

        mNsDorm = findViewById(R.id.ns_dorm);
        mNsDorm.setPadding(horizontalPadding, verticalPadding, arrowPadding, arrowTint);
        mNsDorm.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsDorm.attachDataSource(mDormDataSet);
        if (mDormDataSet != null && mDormDataSet.size() > 1) {
            mNsDorm.showArrow();
        } else {
            mNsDorm.hideArrow();
        }
        for (int i = 0; i < mDormDataSet.size(); i++) {
            if (mDormName.equals(mDormDataSet.get(i))) {
                mNsDorm.setSelectedIndex(i);
            }
        }
        mNsDorm.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Same placeholder removal as above, on the list held by mDormDataSet.
                for (int i = 0; i < mDormDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(mDormDataSet.get(i))) {
                        mDormDataSet.remove(i);
                    }
                }
                // Unlike the building and floor events, the room event carries only the chosen
                // room text.
                StudentSearchEntity entity = new StudentSearchEntity(StudentSearchEntity.DORM);
                String dormItem = (String) parent.getItemAtPosition(position);
                entity.setItemContent(dormItem);
                EventBus.getDefault().post(entity);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentSearchEntity entity = new StudentSearchEntity(StudentSearchEntity.CANCEL);
                EventBus.getDefault().post(entity);
            }
        });
        // Reads what the four spinners display at click time rather than the stored name fields,
        // and sends the room text as item content alongside school, building and floor.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentSearchEntity entity = new StudentSearchEntity(StudentSearchEntity.CONFIRM);
                String schoolItem = mNsSchool.getText().toString().trim();
                String buildingItem = mNsDormBuilding.getText().toString().trim();
                String floorItem = mNsStorey.getText().toString().trim();
                String dormItem = mNsDorm.getText().toString().trim();
                entity.setSchoolName(schoolItem);
                entity.setDormBuildingName(buildingItem);
                entity.setStoreyName(floorItem);
                entity.setItemContent(dormItem);
                EventBus.getDefault().post(entity);
            }
        });

    }

    /**
     * Looks the text view up on each call, so it needs the layout to be in place.
     */
    public void setStudentName(String name) {
        TextView tvStudentName = findViewById(R.id.tv_student_name);
        tvStudentName.setText(name);
    }

    /**
     * Relies on mNsSchool as bound in onCreate, so it has to be called afterwards; it changes the
     * shown entries and arrow state but does not select an entry or replace mSchoolDataset.
     */
    public void setSchoolDataSet(ArrayList<String> datas) {
        mNsSchool.attachDataSource(datas);
        if (datas != null && datas.size() > 1) {
            mNsSchool.showArrow();
        } else {
            mNsSchool.hideArrow();
        }
    }

    /**
     * Replaces the building list and picks the shown entry: with more than one entry and
     * courseName equal to the all-dormitories string, the placeholder is appended and selected;
     * otherwise the entry equal to courseName is selected. E.g. datas of 3 entries with courseName
     * matching index 0 gets the placeholder at index 3, which is then selected.
     */
    public void setDormBuildingDataSet(ArrayList<String> datas, String courseName) {
        mNsDormBuilding = findViewById(R.id.ns_dorm_building);
        mNsDormBuilding.attachDataSource(datas);
        // Stored by reference, so the building listener later removes the placeholder from this
        // very list.
        mDormBuildingDataSet = datas;
        // First pass selects courseName; the branch below may then move the selection to the
        // placeholder.
        for (int i = 0; i < datas.size(); i++) {
            if (courseName.equals(datas.get(i))) {
                mNsDormBuilding.setSelectedIndex(i);
            }
        }
        if (datas != null && datas.size() > 1) {
            mNsDormBuilding.showArrow();
            if (courseName.equals(context.getString(R.string.dormitory_all_dormitories))) {
                // datas was already attached above, so the placeholder goes into the same list the
                // spinner was given.
                datas.add(context.getString(R.string.please_choose_first));
                for (int i = 0; i < datas.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(datas.get(i))) {
                        mNsDormBuilding.setSelectedIndex(i);
                    }
                }
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    if (courseName.equals(datas.get(i))) {
                        mNsDormBuilding.setSelectedIndex(i);
                    }
                }
            }
        } else {
            mNsDormBuilding.hideArrow();
            for (int i = 0; i < datas.size(); i++) {
                if (courseName.equals(datas.get(i))) {
                    mNsDormBuilding.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Same flow as the building setter for floors, with the all-floor string deciding whether the
     * placeholder is appended and selected.
     */
    public void setStoreyDataSource(List<String> datas, String courseName) {
        mNsStorey = findViewById(R.id.ns_storey);
        mNsStorey.attachDataSource(datas);
        // Only an ArrayList can be kept in the field; any other List is shown but the field keeps
        // its previous list, and the floor listener then edits that older one.
        if (datas instanceof ArrayList) {
            mStoreyDataSet = (ArrayList<String>) datas;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (courseName.equals(datas.get(i))) {
                mNsStorey.setSelectedIndex(i);
            }
        }
        if (datas != null && datas.size() > 1) {
            mNsStorey.showArrow();
            if (courseName.equals(context.getString(R.string.dormitory_all_floor))) {
                datas.add(context.getString(R.string.please_choose_first));
                for (int i = 0; i < datas.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(datas.get(i))) {
                        mNsStorey.setSelectedIndex(i);
                    }
                }
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    if (courseName.equals(datas.get(i))) {
                        mNsStorey.setSelectedIndex(i);
                    }
                }
            }
        } else {
            mNsStorey.hideArrow();
            for (int i = 0; i < datas.size(); i++) {
                if (courseName.equals(datas.get(i))) {
                    mNsStorey.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Same flow for rooms; the trigger is the all_dormitories string, a different resource from
     * the one the building setter checks.
     */
    public void setDormDataSource(List<String> datas, String courseName) {
        mNsDorm = findViewById(R.id.ns_dorm);
        mNsDorm.attachDataSource(datas);
        // As with floors, a non-ArrayList is displayed but not stored, so the room listener keeps
        // editing the earlier list.
        if (datas instanceof ArrayList) {
            mDormDataSet = (ArrayList<String>) datas;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (courseName.equals(datas.get(i))) {
                mNsDorm.setSelectedIndex(i);
            }
        }
        if (datas != null && datas.size() > 1) {
            mNsDorm.showArrow();
            if (courseName.equals(context.getString(R.string.all_dormitories))) {
                datas.add(context.getString(R.string.please_choose_first));
                for (int i = 0; i < datas.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(datas.get(i))) {
                        mNsDorm.setSelectedIndex(i);
                    }
                }
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    if (courseName.equals(datas.get(i))) {
                        mNsDorm.setSelectedIndex(i);
                    }
                }
            }
        } else {
            mNsDorm.hideArrow();
            for (int i = 0; i < datas.size(); i++) {
                if (courseName.equals(datas.get(i))) {
                    mNsDorm.setSelectedIndex(i);
                }
            }
        }
    }
}
