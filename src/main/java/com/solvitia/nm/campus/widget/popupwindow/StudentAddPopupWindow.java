/*
 * A confirm-style XPopup dialog in which the user picks a school, dormitory building, storey and
 * dormitory for a student through four NiceSpinner drop-downs. The popup does no lookups itself:
 * every spinner selection, and the cancel and confirm taps, is posted to the default EventBus as a
 * StudentSearchEntity tagged with its level. The receiver of those events can refill the lower
 * levels through the set...DataSet/DataSource methods, which must run after onCreate has bound the
 * views. When a level is handed its "all" value, a "please choose" entry is appended and selected,
 * and that level's listener strips it once the user picks something.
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

public class StudentAddPopupWindow extends ConfirmPopupView {

    private TextView mTvSetFloor;
    private NiceSpinner mNsSchool, mNsDormBuilding, mNsStorey, mNsDorm;

    /**
     * The constructor stores these lists and names, and onCreate reads them. The building, storey
     * and dorm lists are later swapped by their setters, but the school list is not.
     */
    Context context;
    ArrayList<String> mSchoolDataset;
    ArrayList<String> mDormBuildingDataSet;
    ArrayList<String> mStoreyDataSet;
    ArrayList<String> mDormDataSet;
    private String mCampusName, mDormBuildingName, mStoreyName, mDormName;

    private View rooView;


    /**
     * Only stores its arguments, because the spinners do not exist until onCreate. onCreate calls
     * size() on every list and equals() on every name, so none of them may be null.
     */
    public StudentAddPopupWindow(Context context, int popupType,
                                 ArrayList<String> schoolDataset, ArrayList<String> dormBuildingDataSet,
                                 ArrayList<String> storeyDataSet, ArrayList<String> dormDataSet, String campusName,
                                 String dormBuildingName, String storeyName, String dormName) {
        super(context, popupType);
        this.context = context;
        mSchoolDataset = schoolDataset;
        mDormBuildingDataSet = dormBuildingDataSet;
        mStoreyDataSet = storeyDataSet;
        mDormDataSet = dormDataSet;
        mCampusName = campusName;
        mDormBuildingName = dormBuildingName;
        mStoreyName = storeyName;
        mDormName = dormName;

    }

    @Override
    protected int getImplLayoutId() {
        // The layout must provide every id looked up below: tv_title, ns_school, ns_dorm_building,
        // ns_storey, ns_dorm, tv_cancel, tv_confirm and tv_student_name.
        return R.layout.pop_student_add;
    }

    @Override
    public View getPopupImplView() {
        // Keeps the content view returned by the superclass before handing it back unchanged.
        rooView = super.getPopupImplView();
        return rooView;
    }

    @Override
    protected void onCreate() {
        // The title is shown explicitly, so it is visible whatever the layout's default visibility
        // is.
        TextView title = findViewById(R.id.tv_title);
        title.setVisibility(VISIBLE);
        title.setText(context.getString(R.string.student_info));
        mNsSchool = findViewById(R.id.ns_school);
        // Converts dp to pixels as density times dp, rounded. At density 2.75 this gives 28 px
        // left, 33 px top and bottom, and 25 px right (24.75 rounded).
        mNsSchool.setPadding(Math.round(context.getResources().getDisplayMetrics().density * 10.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 12.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 9.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 12.0F));
        mNsSchool.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsSchool.attachDataSource(mSchoolDataset);
        // The arrow is shown only when there are at least two entries, since with zero or one
        // there is nothing to switch to.
        if (mSchoolDataset != null && mSchoolDataset.size() > 1) {
            mNsSchool.showArrow();
        }else{
            mNsSchool.hideArrow();
        }
        // The loop does not break, so with duplicate entries the last match is selected. With no
        // match the spinner keeps its default selection.
        for (int i = 0; i < mSchoolDataset.size(); i++) {
            if (mCampusName.equals(mSchoolDataset.get(i))) {
                mNsSchool.setSelectedIndex(i);
            }
        }
        mNsSchool.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // A school change carries only the chosen text, because there is no higher level
                // to report.
                StudentSearchEntity studentSearchEntity = new StudentSearchEntity(StudentSearchEntity.SCHOOL);
                studentSearchEntity.setItemContent((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(studentSearchEntity);
            }
        });

        mNsDormBuilding = findViewById(R.id.ns_dorm_building);
        if (mDormBuildingDataSet != null && mDormBuildingDataSet.size() > 1) {
            mNsDormBuilding.showArrow();
        }else{
            mNsDormBuilding.hideArrow();
        }
        mNsDormBuilding.setPadding(Math.round(context.getResources().getDisplayMetrics().density * 10.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 12.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 9.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 12.0F));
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
                // Once a real choice is made, drop the "please choose" placeholder entry
                for (int i = 0; i < mDormBuildingDataSet.size(); i++) {
                    // This scans the list currently attached, including one passed later to
                    // setDormBuildingDataSet.
                    if (context.getString(R.string.please_choose_first).equals(mDormBuildingDataSet.get(i))) {
                        // Removing shifts every later entry down by one index.
                        mDormBuildingDataSet.remove(i);
                    }
                }
                StudentSearchEntity studentSearchEntity = new StudentSearchEntity(StudentSearchEntity.DORM_BUILDING);
                // The school is read from the spinner's current text rather than from a stored
                // field, so it reflects what is shown now.
                studentSearchEntity.setSchoolName(mNsSchool.getText().toString().trim());
                studentSearchEntity.setItemContent((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(studentSearchEntity);
            }
        });

        mNsStorey = findViewById(R.id.ns_storey);
        mNsStorey.setPadding(Math.round(context.getResources().getDisplayMetrics().density * 10.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 12.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 9.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 12.0F));
        mNsStorey.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsStorey.attachDataSource(mStoreyDataSet);
        if (mStoreyDataSet != null && mStoreyDataSet.size() > 1) {
            mNsStorey.showArrow();
        }else{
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
                // Does the same placeholder cleanup on whichever storey list was last stored in
                // the field.
                for (int i = 0; i < mStoreyDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(mStoreyDataSet.get(i))) {
                        mStoreyDataSet.remove(i);
                    }
                }
                StudentSearchEntity studentSearchEntity = new StudentSearchEntity(StudentSearchEntity.STOREY);
                // Sends both higher levels so the storey choice can be resolved within the
                // selected school and building.
                studentSearchEntity.setSchoolName(mNsSchool.getText().toString().trim());
                studentSearchEntity.setDormBuildingName(mNsDormBuilding.getText().toString().trim());
                studentSearchEntity.setItemContent((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(studentSearchEntity);
            }
        });

        mNsDorm = findViewById(R.id.ns_dorm);
        mNsDorm.setPadding(Math.round(context.getResources().getDisplayMetrics().density * 10.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 12.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 9.0F),
                Math.round(context.getResources().getDisplayMetrics().density * 12.0F));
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
                // Does the same placeholder cleanup for the dorm list.
                for (int i = 0; i < mDormDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(mDormDataSet.get(i))) {
                        mDormDataSet.remove(i);
                    }
                }
                // Unlike the building and storey events, the dorm event carries only the chosen
                // dorm name.
                StudentSearchEntity studentSearchEntity = new StudentSearchEntity(StudentSearchEntity.DORM);
                studentSearchEntity.setItemContent((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(studentSearchEntity);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts CANCEL with no data. No dismiss call is made here.
                StudentSearchEntity studentSearchEntity = new StudentSearchEntity(StudentSearchEntity.CANCEL);
                EventBus.getDefault().post(studentSearchEntity);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentSearchEntity studentSearchEntity = new StudentSearchEntity(StudentSearchEntity.ADD_CONFIRM);
                // Sends the dorm spinner's trimmed text. If the placeholder is still selected,
                // that text is the placeholder.
                studentSearchEntity.setItemContent(mNsDorm.getText().toString().trim());
                EventBus.getDefault().post(studentSearchEntity);
            }
        });
    }


    /**
     * Looks up the view on each call, so it only works once the layout is inflated.
     */
    public void setStudentName(String studentName) {
        TextView tvStudentName = findViewById(R.id.tv_student_name);
        tvStudentName.setText(studentName);
    }

    /**
     * Changes only the spinner and its arrow. mSchoolDataset is left as it was. mNsSchool is set
     * in onCreate, so calling this earlier fails.
     */
    public void setSchoolDataSet(ArrayList<String> schoolDataSet) {
        mNsSchool.attachDataSource(schoolDataSet);
        if (schoolDataSet != null && schoolDataSet.size() > 1) {
            mNsSchool.showArrow();
        } else {
            mNsSchool.hideArrow();
        }
    }

    public void setDormBuildingDataSet(ArrayList<String> dormBuildingDataSet, String dormBuildingName) {
        // The spinner is fetched again by id instead of relying on the field.
        mNsDormBuilding = findViewById(R.id.ns_dorm_building);
        mNsDormBuilding.attachDataSource(dormBuildingDataSet);
        // Swapping the field makes the building listener clean up the placeholder in this new list
        // instead of the old one.
        mDormBuildingDataSet = dormBuildingDataSet;
        // This first pass selects the matching name whatever the list size. The branches below
        // then refine the choice.
        for (int i = 0; i < dormBuildingDataSet.size(); i++) {
            if (dormBuildingName.equals(dormBuildingDataSet.get(i))) {
                mNsDormBuilding.setSelectedIndex(i);
            }
        }
        if (dormBuildingDataSet != null && dormBuildingDataSet.size() > 1) {
            mNsDormBuilding.showArrow();
            // Example: for the list [A, B] with dormBuildingName equal to the all-dormitories
            // string, the placeholder is appended at index 2 and selected. Picking A later makes
            // the listener remove it, leaving [A, B].
            if (dormBuildingName.equals(context.getString(R.string.dormitory_all_dormitories))) {
                dormBuildingDataSet.add(context.getString(R.string.please_choose_first));
                // Scans again rather than using size() - 1, so an existing placeholder earlier in
                // the list is selected first. The last match still wins.
                for (int i = 0; i < dormBuildingDataSet.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(dormBuildingDataSet.get(i))) {
                        mNsDormBuilding.setSelectedIndex(i);
                    }
                }
            } else {
                for (int i = 0; i < dormBuildingDataSet.size(); i++) {
                    if (dormBuildingName.equals(dormBuildingDataSet.get(i))) {
                        mNsDormBuilding.setSelectedIndex(i);
                    }
                }
            }
        } else {
            // With zero or one entry there is no arrow, and only a name match can move the
            // selection.
            mNsDormBuilding.hideArrow();
            for (int i = 0; i < dormBuildingDataSet.size(); i++) {
                if (dormBuildingName.equals(dormBuildingDataSet.get(i))) {
                    mNsDormBuilding.setSelectedIndex(i);
                }
            }

        }
    }


    /**
     * Follows the same steps as setDormBuildingDataSet for the storey spinner. The "all" trigger
     * here is the dormitory_all_floor string.
     */
    public void setStoreyDataSource(List<String> dataset, String floorName) {
        mNsStorey = findViewById(R.id.ns_storey);
        mNsStorey.attachDataSource(dataset);
        // The field is typed ArrayList, so any other List is still shown but not stored. In that
        // case the storey listener keeps cleaning the previously stored list.
        if (dataset instanceof ArrayList) {
            mStoreyDataSet = (ArrayList<String>) dataset;
        }
        for (int i = 0; i < dataset.size(); i++) {
            if (floorName.equals(dataset.get(i))) {
                mNsStorey.setSelectedIndex(i);
            }
        }
        if (dataset != null && dataset.size() > 1) {
            mNsStorey.showArrow();
            // Example: floorName equal to the all-floors string with ["1F", "2F"] becomes ["1F",
            // "2F", placeholder], with index 2 selected.
            if (floorName.equals(context.getString(R.string.dormitory_all_floor))) {
                dataset.add(context.getString(R.string.please_choose_first));
                for (int i = 0; i < dataset.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(dataset.get(i))) {
                        mNsStorey.setSelectedIndex(i);
                    }
                }
            } else {
                for (int i = 0; i < dataset.size(); i++) {
                    if (floorName.equals(dataset.get(i))) {
                        mNsStorey.setSelectedIndex(i);
                    }
                }
            }

        } else {
            // A single-storey or empty list hides the arrow, and only an exact name match changes
            // the selection.
            mNsStorey.hideArrow();
            for (int i = 0; i < dataset.size(); i++) {
                if (floorName.equals(dataset.get(i))) {
                    mNsStorey.setSelectedIndex(i);
                }
            }

        }
    }

    /**
     * Follows the same pattern again for the dorm spinner. The "all" trigger here is the
     * all_dormitories string, not the dormitory_all_dormitories string used for buildings.
     */
    public void setDormDataSource(List<String> dataset, String dormName) {
        mNsDorm = findViewById(R.id.ns_dorm);
        mNsDorm.attachDataSource(dataset);
        // As with storeys, only an ArrayList replaces mDormDataSet, which the dorm listener and
        // its placeholder cleanup read.
        if (dataset instanceof ArrayList) {
            mDormDataSet = (ArrayList<String>) dataset;
        }
        for (int i = 0; i < dataset.size(); i++) {
            if (dormName.equals(dataset.get(i))) {
                mNsDorm.setSelectedIndex(i);
            }
        }
        if (dataset != null && dataset.size() > 1) {
            mNsDorm.showArrow();
            if (dormName.equals(context.getString(R.string.all_dormitories))) {
                // The placeholder is appended to the caller's list after attachDataSource, so the
                // caller's list grows by one entry.
                dataset.add(context.getString(R.string.please_choose_first));
                for (int i = 0; i < dataset.size(); i++) {
                    if (context.getString(R.string.please_choose_first).equals(dataset.get(i))) {
                        mNsDorm.setSelectedIndex(i);
                    }
                }
            } else {
                for (int i = 0; i < dataset.size(); i++) {
                    if (dormName.equals(dataset.get(i))) {
                        mNsDorm.setSelectedIndex(i);
                    }
                }
            }
        } else {
            // With no choice to offer, the arrow is hidden and only an exact match moves the
            // selection.
            mNsDorm.hideArrow();
            for (int i = 0; i < dataset.size(); i++) {
                if (dormName.equals(dataset.get(i))) {
                    mNsDorm.setSelectedIndex(i);
                }
            }
        }
    }
}
