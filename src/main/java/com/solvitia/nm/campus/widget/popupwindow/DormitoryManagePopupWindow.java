/*
 * Builds a bottom-sheet filter with five NiceSpinner dropdowns for school area, building, floor,
 * dormitory and date. Every user action is reported over EventBus as a DormitoryEntity whose type
 * constant says which control fired. onCreate looks up the spinners, attaches the constructor
 * lists, shows placeholder labels, and hooks listeners on the first three spinners, each posting
 * the picked text and index. The public set...DataSource methods replace a spinner's entries
 * afterwards and only work once onCreate has assigned the spinner fields. Reset posts a bare RESET
 * event, and confirm posts one CONFIRM event whose description joins all five spinner texts.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.DormitoryEntity;
import com.solvitia.nm.campus.utils.TimeUtil;

import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

public class DormitoryManagePopupWindow extends BottomPopupView {
    Context context;
    List<String> mSchoolDataset;
    List<String> mFloorNumDataset;
    List<String> mFloorDataset;
    List<String> mDormitoryDataset;
    List<String> mDateDataset;

    private View rooView;

    public DormitoryManagePopupWindow(Context context, List<String> schoolDataset,
                                      List<String> floorNumDataset,
                                      List<String> floorDataset,
                                      List<String> dormitoryDataset,
                                      List<String> dateDataset) {
        super(context);
        this.context = context;
        this.mSchoolDataset = schoolDataset;
        this.mFloorNumDataset = floorNumDataset;
        this.mFloorDataset = floorDataset;
        this.mDormitoryDataset = dormitoryDataset;
        this.mDateDataset = dateDataset;
    }

    /**
     * These fields are null until onCreate runs findViewById, so any setter called before the
     * popup is created throws NullPointerException.
     */
    private NiceSpinner mNs_school_area, mNs_dormitory_num, mNs_floor, mNs_dormitory, mNs_date;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dormitory_management;
    }

    @Override
    public View getPopupImplView() {
        // Returns the content inflated from the layout that getImplLayoutId names and keeps it in rooView.
        rooView = super.getPopupImplView();
        return rooView;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mNs_school_area = findViewById(R.id.ns_school_area);
        mNs_dormitory_num = findViewById(R.id.ns_dormitory_num);
        mNs_floor = findViewById(R.id.ns_floor);
        mNs_dormitory = findViewById(R.id.ns_dormitory);
        mNs_date = findViewById(R.id.ns_date);

        mNs_school_area.attachDataSource(mSchoolDataset);
        // The arrow appears only when there is a real choice. A null, empty or one-entry list
        // hides it, and a list of two or more entries shows it.
        if (mSchoolDataset != null && mSchoolDataset.size() > 1) {
            mNs_school_area.showArrow();
        } else {
            mNs_school_area.hideArrow();
        }
        // Overrides the displayed text with the all-areas label, so the sheet opens showing no
        // specific area until the user picks one.
        mNs_school_area.setText("全校区");
        // Padding is given in dp and converted to pixels. At density 2.0 the left, top, right and
        // bottom values 10, 12, 9 and 12 become 20, 24, 18 and 24 px. The same four values are
        // reused for every spinner below.
        mNs_school_area.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNs_school_area.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNs_school_area.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Subscribers tell the spinners apart by the type constant. The description is the
                // picked entry's text, and the position is its index in the attached list.
                DormitoryEntity entity = new DormitoryEntity(DormitoryEntity.DORMITORY_SCHOOL_AREA);
                entity.setDescription((String) parent.getItemAtPosition(position));
                entity.setPosition(position);
                EventBus.getDefault().post(entity);
            }
        });

        mNs_dormitory_num.attachDataSource(mFloorNumDataset);
        if (mFloorNumDataset != null && mFloorNumDataset.size() > 1) {
            mNs_dormitory_num.showArrow();
        } else {
            mNs_dormitory_num.hideArrow();
        }
        // Same placeholder pattern as the area spinner, here with the all-buildings label.
        mNs_dormitory_num.setText("全宿舍楼");
        mNs_dormitory_num.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNs_dormitory_num.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNs_dormitory_num.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                DormitoryEntity entity = new DormitoryEntity(DormitoryEntity.DORMITORY_NUM);
                entity.setDescription((String) parent.getItemAtPosition(position));
                entity.setPosition(position);
                EventBus.getDefault().post(entity);
            }
        });

        mNs_floor.attachDataSource(mFloorDataset);
        if (mFloorDataset != null && mFloorDataset.size() > 1) {
            mNs_floor.showArrow();
        } else {
            mNs_floor.hideArrow();
        }
        mNs_floor.setText("全楼层");
        mNs_floor.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNs_floor.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNs_floor.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                DormitoryEntity entity = new DormitoryEntity(DormitoryEntity.DORMITORY_FLOOR);
                entity.setDescription((String) parent.getItemAtPosition(position));
                entity.setPosition(position);
                EventBus.getDefault().post(entity);
            }
        });

        // The dormitory spinner gets no selection listener, so picking a dormitory posts nothing
        // by itself. Its text only leaves the popup through confirm.
        mNs_dormitory.attachDataSource(mDormitoryDataset);
        if (mDormitoryDataset != null && mDormitoryDataset.size() > 1) {
            mNs_dormitory.showArrow();
        } else {
            mNs_dormitory.hideArrow();
        }
        mNs_dormitory.setText("全宿舍");
        mNs_dormitory.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNs_dormitory.setBackgroundResource(R.drawable.shape_dormitory_pop_text);

        // No placeholder text or arrow toggle is applied to the date spinner, so it keeps whatever
        // text and arrow attachDataSource gives it.
        mNs_date.attachDataSource(mDateDataset);
        mNs_date.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNs_date.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        TextView resetTV = findViewById(R.id.tv_reset);
        TextView confirmTV = findViewById(R.id.tv_confirm);

        resetTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only posts the request; the spinners are not touched here.
                EventBus.getDefault().post(new DormitoryEntity(DormitoryEntity.RESET));
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DormitoryEntity entity = new DormitoryEntity(DormitoryEntity.CONFIRM);
                // The description is area、building、floor、dormitory, then a slash and the date text
                // from index 5 onward, so a ten-character date text contributes its last five
                // characters. The date text must have at least five characters, or subSequence
                // throws IndexOutOfBoundsException.
                entity.setDescription(mNs_school_area.getText() + "、" + mNs_dormitory_num.getText() + "、" +
                        mNs_floor.getText() + "、" + mNs_dormitory.getText() + "/" + mNs_date.getText().subSequence(5, mNs_date.getText().length()));
                // Position carries no index for confirm and is always 0.
                entity.setPosition(0);
                EventBus.getDefault().post(entity);
            }
        });
    }

    /**
     * Swaps in a new area list and restores the all-areas label. Unlike the setters below, it
     * takes no value to select.
     */
    public void setSchoolAreaDataSource(List<String> mSchoolAreaList) {
        mNs_school_area.attachDataSource(mSchoolAreaList);
        if (mSchoolAreaList != null && mSchoolAreaList.size() > 1) {
            mNs_school_area.showArrow();
        } else {
            mNs_school_area.hideArrow();
        }
        mNs_school_area.setText("全校区");
    }

    /**
     * Selects the entry equal to selectedDormitoryNum. The loop has no break, so with duplicate
     * entries the last match wins, and with no match the spinner keeps the selection
     * attachDataSource left. The loop calls size() and equals without null checks, so both
     * arguments must be non-null.
     */
    public void setDormitoryNumDataSource(List<String> mDormitoryNumList, String selectedDormitoryNum) {
        mNs_dormitory_num.attachDataSource(mDormitoryNumList);

        if (mDormitoryNumList != null && mDormitoryNumList.size() > 1) {
            mNs_dormitory_num.showArrow();
        } else {
            mNs_dormitory_num.hideArrow();
        }
        for (int i = 0; i < mDormitoryNumList.size(); i++) {
            if (selectedDormitoryNum.equals(mDormitoryNumList.get(i))) {
                mNs_dormitory_num.setSelectedIndex(i);
            }
        }

    }

    /**
     * Same matching as setDormitoryNumDataSource: the last equal entry wins, no match leaves the
     * default, and null arguments throw.
     */
    public void setFloorDataSource(List<String> mFloorList, String selectedFloor) {
        mNs_floor.attachDataSource(mFloorList);

        if (mFloorList != null && mFloorList.size() > 1) {
            mNs_floor.showArrow();
        } else {
            mNs_floor.hideArrow();
        }
        for (int i = 0; i < mFloorList.size(); i++) {
            if (selectedFloor.equals(mFloorList.get(i))) {
                mNs_floor.setSelectedIndex(i);
            }
        }

    }

    /**
     * Same rules again for the dormitory spinner, which has no listener attached.
     */
    public void setDormitoryDataSource(List<String> mDormitoryList, String selectedDormitory) {
        mNs_dormitory.attachDataSource(mDormitoryList);

        if (mDormitoryList != null && mDormitoryList.size() > 1) {
            mNs_dormitory.showArrow();
        } else {
            mNs_dormitory.hideArrow();
        }
        for (int i = 0; i < mDormitoryList.size(); i++) {
            if (selectedDormitory.equals(mDormitoryList.get(i))) {
                mNs_dormitory.setSelectedIndex(i);
            }
        }

    }

    /**
     * The list supplies the dropdown entries, but the shown text is replaced by
     * TimeUtil.getYYYY_MM_DD(). Confirm later cuts this text from index 5.
     */
    public void setDateDataSource(List<String> mDateList) {
        mNs_date.attachDataSource(mDateList);
        mNs_date.setText(TimeUtil.getYYYY_MM_DD());
    }
}
