/*
 * A confirm popup for editing a dormitory manager: it shows the manager's name and two NiceSpinner
 * dropdowns, for school area and building, each preselected from a name passed in. Every
 * interaction posts a DormManagerItemEntity on the default EventBus. Cancel, delete and confirm
 * post only their tag, while picking an area posts the chosen text and position. Picking a
 * building also posts the current area text. Because confirm carries no selection, a subscriber
 * must build the final choice from the earlier selection events. setSchoolAreaDataSource,
 * setDormitoryNumDataSource and setUserName let a caller replace the lists or the name while the
 * popup is open.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.dormitory.DormManagerItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

public class DormMangerUpdatePopupWindow extends ConfirmPopupView {
    List<String> mSchoolDataset;
    List<String> mFloorNumDataset;
    String mUserName;
    String mSchoolArea;
    String mBuildName;
    Context context;
    private View rooView;

    private NiceSpinner mNs_school_area;
    private NiceSpinner mNs_building;

    public DormMangerUpdatePopupWindow(Context context, int theme, ArrayList<String> mSchoolDataset,
                                       ArrayList<String> mFloorNumDataset, String mSchoolArea, String mBuildName, String mUserName) {
        super(context, theme);
        this.context = context;
        this.mSchoolDataset = mSchoolDataset;
        this.mFloorNumDataset = mFloorNumDataset;
        this.mSchoolArea = mSchoolArea;
        this.mBuildName = mBuildName;
        this.mUserName = mUserName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dorm_manager_asconfirm;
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
        // The lookups below only work after the popup has inflated pop_dorm_manager_asconfirm.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_dorm_manager = (TextView) findViewById(R.id.tv_dorm_manager);
        tv_dorm_manager.setText(mUserName);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(context.getString(R.string.dorm_manager_update_title));
        mNs_school_area = (NiceSpinner) findViewById(R.id.ns_school_area);
        mNs_building = (NiceSpinner) findViewById(R.id.ns_building);

        // None of the three buttons dismisses the popup in the code shown; each only posts its
        // tag, and the subscriber decides what follows.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DormManagerItemEntity dormManagerItemEntity = new DormManagerItemEntity(DormManagerItemEntity.CANCEL);
                EventBus.getDefault().post(dormManagerItemEntity);
            }
        });

        findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DormManagerItemEntity dormManagerItemEntity = new DormManagerItemEntity(DormManagerItemEntity.DELETE);
                EventBus.getDefault().post(dormManagerItemEntity);
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DormManagerItemEntity dormManagerItemEntity = new DormManagerItemEntity(DormManagerItemEntity.CONFIRM);
                EventBus.getDefault().post(dormManagerItemEntity);
            }
        });

        //初始化数据
        mNs_school_area.attachDataSource(mSchoolDataset);
        // Two or more entries show the dropdown arrow; one entry, an empty list or null hide it.
        if (mSchoolDataset != null) {
            if (mSchoolDataset.size() > 1) {
                mNs_school_area.showArrow();
            } else {
                mNs_school_area.hideArrow();
            }
        } else {
            mNs_school_area.hideArrow();
        }
        //赋值
        for (int i = 0; i < mSchoolDataset.size(); i++) {
            if (mSchoolArea.equals(mSchoolDataset.get(i))) {
                mNs_school_area.setSelectedIndex(i);
            }
        }
        // 10, 12, 9 and 12 dp are scaled by the display density and rounded to pixels, for example
        // 15, 18, 14 and 18 px at density 1.5.
        mNs_school_area.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        //设置添加布局背景
        mNs_school_area.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNs_school_area.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                //点击的上报位置
                DormManagerItemEntity dormManagerItemEntity = new DormManagerItemEntity(DormManagerItemEntity.DORMITORY_SCHOOL_AREA);
                // The cast relies on the attached lists holding Strings, which both constructor
                // lists do.
                dormManagerItemEntity.setContent((String) parent.getItemAtPosition(position));
                dormManagerItemEntity.setPosition(position);
                EventBus.getDefault().post(dormManagerItemEntity);
            }
        });

        mNs_building.attachDataSource(mFloorNumDataset);
        if (mFloorNumDataset != null) {
            if (mFloorNumDataset.size() > 1) {
                mNs_building.showArrow();
            } else {
                mNs_building.hideArrow();
            }
        } else {
            mNs_building.hideArrow();
        }

        //赋值
        for (int i = 0; i < mFloorNumDataset.size(); i++) {
            if (mBuildName.equals(mFloorNumDataset.get(i))) {
                mNs_building.setSelectedIndex(i);
            }
        }
        mNs_building.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        //设置楼号的背景
        mNs_building.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNs_building.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                //点击的上报位置
                DormManagerItemEntity dormManagerItemEntity = new DormManagerItemEntity(DormManagerItemEntity.DORMITORY_BUILDING);
                dormManagerItemEntity.setContent((String) parent.getItemAtPosition(position));
                // The area text is read from the other spinner at the moment of the pick and
                // trimmed, so the event names the area currently shown even if no area event was
                // sent.
                dormManagerItemEntity.setSchoolName(mNs_school_area.getText().toString().trim());
                dormManagerItemEntity.setPosition(position);
                EventBus.getDefault().post(dormManagerItemEntity);
            }
        });
    }

    public void setSchoolAreaDataSource(List<String> dataSet, String content) {
        // The spinner is looked up again by id rather than read from the field, and the new list
        // is not stored in mSchoolDataset. dataSet must not be null for the loop, and content must
        // not be null when dataSet has items; the last matching entry is selected.
        mNs_school_area = (NiceSpinner) findViewById(R.id.ns_school_area);
        mNs_school_area.attachDataSource(dataSet);
        if (dataSet != null) {
            if (dataSet.size() > 1) {
                mNs_school_area.showArrow();
            } else {
                mNs_school_area.hideArrow();
            }
        } else {
            mNs_school_area.hideArrow();
        }

        for (int i = 0; i < dataSet.size(); i++) {
            if (content.equals(dataSet.get(i))) {
                mNs_school_area.setSelectedIndex(i);
            }
        }
    }

    public void setDormitoryNumDataSource(List<String> dataSet, String content) {
        // This follows the same pattern for buildings: the new list replaces only what the spinner
        // shows, so mFloorNumDataset keeps the constructor list. It has the same non-null needs
        // for dataSet and content.
        mNs_building = (NiceSpinner) findViewById(R.id.ns_building);
        mNs_building.attachDataSource(dataSet);
        if (dataSet != null) {
            if (dataSet.size() > 1) {
                mNs_building.showArrow();
            } else {
                mNs_building.hideArrow();
            }
        } else {
            mNs_building.hideArrow();
        }

        for (int i = 0; i < dataSet.size(); i++) {
            if (content.equals(dataSet.get(i))) {
                mNs_building.setSelectedIndex(i);
            }
        }
    }

    /**
     * Only the on-screen label changes; mUserName still holds the name given to the constructor.
     */
    public void setUserName(String userName) {
        TextView tv_dorm_manager = (TextView) findViewById(R.id.tv_dorm_manager);
        tv_dorm_manager.setText(userName);
    }
}
