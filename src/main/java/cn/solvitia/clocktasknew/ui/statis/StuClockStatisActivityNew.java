/*
 * Shows one student's clock-in results: a progress button with elapsed days out of total days, a
 * result count, and a grid calendar of days. onCreate sets the layout, then fills the context
 * through Dagger, the views through ButterKnife, and userCalendar and the day counts through
 * ARouter, before initViews reads them all. Tapping the result area opens the student's result
 * list. Tapping a day that is going or over hands that day back to the caller as the activity
 * result and closes the screen.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.newcalender.CalendarItemModel;
import cn.solvitia.base.commons.widget.newcalender.CalendarView;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktasknew.internal.domain.ResultListEnum;
import cn.solvitia.clocktasknew.internal.domain.UserCalendar;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 学生在班级内成绩
 *
 */

public class StuClockStatisActivityNew extends ClockTaskNewBaseActivity implements CalendarView.CalendarItemClickListener {

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.cl_clock_result)
    ConstraintLayout clClockResult;
    @BindView(R2.id.btn_progress)
    QMUIRoundButton qbClockProgress;
    @BindView(R2.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R2.id.cv_clock)
    CalendarView cvClock;

    /**
     * Activity-scoped context used for toasts and click logging.
     */
    @Inject
    @ActivityContext
    Context context;

    /**
     * 用户打卡结果统计数据
     */
    @Autowired(name = "PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_USER_CALENDAR")
    UserCalendar userCalendar;
    /**
     * 班级打卡进行的天数
     */
    @Autowired(name = "PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_TOTAL_CLOCK_DAYS_INT")
    int totalClockDay;

    /**
     *已进行的天数
     */
    @Autowired(name = "PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_CLOCK_GOING_DAYS_INT")
    int clockGoingDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stu_clock_statis_layout_new_system);

        // All injection must finish before initViews, which reads the views and routed fields.
        // bind comes after setContentView so the lookups find the inflated layout.
        getClockTaskNewActivityComponent().inject(this);

        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);

        initViews();

    }

    private void initViews() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText("我的成果");
        // For example, clockGoingDay 3 and totalClockDay 21 display 已进行3/21天. With neither passed
        // it shows 0/0.
        qbClockProgress.setText(StringUtil.connectStrings("已进行" + clockGoingDay + "/" +
                totalClockDay + "天"));
        // The count falls back to 0 when no calendar was passed.
        tvResultCount.setText(getString(R.string.str_clock_result_count,
                userCalendar != null ? userCalendar.getResultCount() : 0));
        if (userCalendar != null) {
            // The calendar is shown only for a non-empty list and is hidden otherwise. build is
            // called after the list, grid mode and item listener are set.
            if (userCalendar.getCalendarList() != null && userCalendar.getCalendarList().size() > 0) {
                //展示日历
                cvClock.setCalendarItemModelList(userCalendar.getCalendarList());
                cvClock.setIsSudoku(true);
                cvClock.setItemListener(this);
                cvClock.build();
            } else {
                cvClock.setVisibility(View.GONE);
            }
        } else {
            cvClock.setVisibility(View.GONE);
        }

        // throttleFirst drops repeat taps within one second, and bindToLifecycle ties the
        // subscription to the activity's lifecycle.
        RxView.clicks(iftvBack)
                .compose(this.<Void>bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        finish();
                    }
                });
        RxView.clicks(clClockResult)
                .compose(this.<Void>bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Without a calendar there is no task id or user name to pass, so the tap
                        // does nothing.
                        if (userCalendar == null) {
                            return;
                        }
                        // Opens the result list in target-student mode for this task and user,
                        // with the open flag set to true.
                        ARouter.getInstance()
                                .build("/clocktasknew/ClockResultListActivity")
                                .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT"
                                        , ResultListEnum.TYPE_TARGET_STU_RESULT_LIST.getType())
                                .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT"
                                        , userCalendar.getTaskId())
                                .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", userCalendar.getUserName())
                                .withBoolean("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_OPEN_FLAG_BOOLEAN", true)
                                .navigation();
                    }
                });
    }

    /**
     * Label passed to the click log below.
     */
    @Override
    protected String getActivityName() {
        return "班级打卡统计页面";
    }

    @Override
    public void onCalendarItemClick(CalendarItemModel calendarItemModel) {
        // Only days whose status is over or going are returned, under the extra
        // calendar_selected_item, with RESULT_OK. Any other day shows a not-started toast and the
        // screen stays open. In both cases the click is then logged with the day's date.
        if (calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus() ||
                calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
            Intent intent = new Intent();
            intent.putExtra("calendar_selected_item", calendarItemModel);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            ToastUtil.displayToastShort(context, "打卡暂未开始");
        }

        //写LOG
        Logger.getInstance(context)
                .writeClickLog("点击查看指定日期打卡成果"
                        , getActivityName()
                        , getActivityUrl()
                        , DateUtil.getDateYmdOrMd(calendarItemModel.getTaskDate()));
    }
}
