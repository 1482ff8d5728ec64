/*
 * A bottom popup with two NiceSpinner dropdowns, one for class names and one whose text shows a
 * date, and two buttons that post a DormClassEntity on the default EventBus. Reset posts the first
 * class with the current date from TimeUtil, ignoring what the spinners show, while confirm posts
 * whatever text the two spinners hold. Each event carries a class name, a date text and a
 * description that joins the class, the all-dormitories label and the date as month/day.
 * setClassDataSource and setDateDataSource replace the lists later and need the spinners that
 * onCreate looks up, so they must run after onCreate.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.DormClassEntity;
import com.solvitia.nm.campus.utils.TimeUtil;

import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

public class DormClassManagePopupWindow extends BottomPopupView {
    Context context;
    private View rooView;
    private NiceSpinner mNsClass;
    private NiceSpinner mNsTime;
    List<String> mClassDataList;
    List<String> mTimeDataList;

    public DormClassManagePopupWindow(Context context, List<String> mClassDataList, List<String> mTimeDataList) {
        super(context);
        this.context = context;
        this.mClassDataList = mClassDataList;
        this.mTimeDataList = mTimeDataList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_class_management;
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
        super.onCreate();
        mNsClass = (NiceSpinner) findViewById(R.id.ns_class);
        mNsTime = (NiceSpinner) findViewById(R.id.ns_time);

        // 班级
        mNsClass.attachDataSource(mClassDataList);
        // The arrow is shown only when there is a real choice: two or more items show it, while
        // one item, an empty list or null hide it.
        if (mClassDataList != null) {
            if (mClassDataList.size() > 1) {
                mNsClass.showArrow();
            } else {
                mNsClass.hideArrow();
            }
        } else {
            mNsClass.hideArrow();
        }

        // With a non-empty list the spinner starts on the first class, which is also the class
        // that reset sends.
        if (mClassDataList != null && mClassDataList.size() > 0) {
            mNsClass.setText(mClassDataList.get(0));
        }

        // Padding of 10, 12, 9 and 12 dp is turned into pixels by the screen density and rounded;
        // at density 2 that gives 20, 24, 18 and 24 px.
        mNsClass.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNsClass.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsClass.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
            }
        });

        // 时间段
        mNsTime.attachDataSource(mTimeDataList);
        if (mTimeDataList != null) {
            if (mTimeDataList.size() > 1) {
                mNsTime.showArrow();
            } else {
                mNsTime.hideArrow();
            }
        } else {
            mNsTime.hideArrow();
        }
        // The time spinner always starts on the current date text from TimeUtil, whatever the time
        // list holds.
        mNsTime.setText(TimeUtil.getYYYY_MM_DD());
        mNsTime.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNsTime.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsTime.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
            }
        });

        TextView tvReset = (TextView) findViewById(R.id.tv_reset);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvReset.setOnClickListener(v -> {
            DormClassEntity dormClassEntity = new DormClassEntity(DormClassEntity.RESET);
            // This line needs the date text shaped like YYYY-MM-DD: from index 5 on it gives
            // MM-DD, which splits on '-' into month and day, joined below as MM/DD. Reset also
            // needs a non-empty class list, since it reads item 0.
            String[] sss = TimeUtil.getYYYY_MM_DD().subSequence(5, TimeUtil.getYYYY_MM_DD().length()).toString().split("-");
            dormClassEntity.setDescription(
                    mClassDataList.get(0) + "-" + context.getResources().getString(R.string.all_dormitories)
                            + "-" + sss[0] + "/" + sss[1]);
            dormClassEntity.setClassName(mClassDataList.get(0));
            dormClassEntity.setDateTime(TimeUtil.getYYYY_MM_DD());
            EventBus.getDefault().post(dormClassEntity);
        });
        tvConfirm.setOnClickListener(v -> {
            DormClassEntity dormClassEntity = new DormClassEntity(DormClassEntity.CONFIRM);
            // The same slicing is applied to the time spinner's current text, so that text must
            // also keep the year, a separator, then month-day, or sss[1] will not exist.
            String[] sss = mNsTime.getText().subSequence(5, mNsTime.getText().length()).toString().split("-");
            dormClassEntity.setDescription(mNsClass.getText() + "-" + context.getResources().getString(R.string.all_dormitories) + "-" +
                    sss[0] + "/" + sss[1]);
            dormClassEntity.setClassName(mNsClass.getText().toString());
            dormClassEntity.setDateTime(mNsTime.getText().toString());
            EventBus.getDefault().post(dormClassEntity);
        });
    }

    /**
     * Needs onCreate to have run, since mNsClass is assigned there. The loop reads
     * mClassDataList.size(), so the list must not be null, and className must not be null when the
     * list has items. If several entries match, the last one ends up selected, because the loop
     * never stops early.
     */
    public void setClassDataSource(List<String> mClassDataList, String className) {
        this.mClassDataList = mClassDataList;
        mNsClass.attachDataSource(mClassDataList);
        if (this.mClassDataList != null) {
            if (this.mClassDataList.size() > 1) {
                mNsClass.showArrow();
            } else {
                mNsClass.hideArrow();
            }
        } else {
            mNsClass.hideArrow();
        }
        for (int i = 0; i < mClassDataList.size(); i++) {
            if (className.equals(mClassDataList.get(i))) {
                mNsClass.setSelectedIndex(i);
            }
        }
    }

    /**
     * The new list is not stored in mTimeDataList, and the arrow is left as it was; the text is
     * reset to the current date.
     */
    public void setDateDataSource(List<String> mTimeDataList) {
        mNsTime.attachDataSource(mTimeDataList);
        mNsTime.setText(TimeUtil.getYYYY_MM_DD());
    }

}
