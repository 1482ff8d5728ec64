/*
 * Shows one user's clock record for a task: the name and theme passed in the intent, counts of
 * clocked days, unclocked days and results, and a calendar of days. onCreate wires Dagger,
 * ButterKnife, the presenter and the intent extras, then asks the presenter for the calendar. The
 * presenter answers through the two MvpView callbacks, which switch to the main thread and then
 * either store the calendar and call refreshUI, or show the empty tip. Tapping the results row, or
 * a calendar day whose status is over or going, opens the result list with the task and user. A
 * day tap also passes that day's date. The empty tip's first button repeats the server request.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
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
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 个人打卡记录页面
 */
public class StuClockRecordActivityNew extends ClockTaskNewBaseActivity implements StuClockRecordMvpView, CalendarView.CalendarItemClickListener {

    /**
     * Activity-scoped context set by the Dagger component in onCreate. It is used for colors,
     * logging and the presenter request, so nothing may read it before that injection.
     */
    @ActivityContext
    @Inject
    Context context;
    @Inject
    StuClockRecordPresenter stuClockRecordPresenter;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_theme)
    TextView tvTheme;
    @BindView(R2.id.ll_stat_title)
    RelativeLayout llStatTitle;
    @BindView(R2.id.ll_stat)
    LinearLayout llStat;
    @BindView(R2.id.tv_clocked_count)
    TextView tvClockedCount;
    @BindView(R2.id.tv_unclock_count)
    TextView tvUnclockCount;
    @BindView(R2.id.tv_clock_result_count)
    TextView tvClockResultCount;
    @BindView(R2.id.tv_clock_result_tip)
    TextView tvClockResultTip;
    @BindView(R2.id.iftv_clock_result_tip)
    IconFontTextView iftvClockResultTip;
    @BindView(R2.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R2.id.cv_clock)
    CalendarView cvClock;
    @BindView(R2.id.xtv_empty)
    XXTTipView xtvEmpty;

    /**
     * Starts as an empty UserCalendar from initData, so refreshUI and goClockResult have an object
     * to read before the server replies. It is replaced only in
     * onSuccessGetUserCalendarFromServer.
     */
    private UserCalendar userCalendar;

    /**
     * These five fields are filled by ARouter.getInstance().inject in onCreate from extras under
     * these exact keys. Callers must use the same key strings, or the fields keep their Java
     * defaults (0 or null).
     */
    @Autowired(name = "PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_TASK_ID_INT")
    int taskId;
    @Autowired(name = "PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_ID_LONG")
    long userId;
    @Autowired(name = "PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_THEME_STRING")
    String theme;
    @Autowired(name = "PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_TYPE_INT")
    int userType;
    @Autowired(name = "PARAM_CLOCK_NEW_STU_CLOCK_RECORD_ACTIVITY_USER_NAME_STRING")
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must exist before ButterKnife looks up views. Dagger must
        // inject before attachView, or the presenter is null. ARouter must inject before initViews
        // and the request, which read userName, theme, taskId, userId and userType.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stu_clock_record_new_system);
        getClockTaskNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        stuClockRecordPresenter.attachView(this);
        ARouter.getInstance().inject(this);
        initData();
        initViews();
        stuClockRecordPresenter.getUserCalendarFromServer(context, taskId, userId, userType);
        // Runs right after the request starts, with the placeholder calendar from initData. If
        // that object's list is null or empty, the empty tip shows until a successful reply makes
        // the calendar visible again.
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets the presenter cancel a pending request and hide its hud. Any
        // callback that arrives afterwards finds no view.
        stuClockRecordPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Access-log parameters for this page: taskId and userId, both as decimal strings.
        return ImmutableMap.of(
                "taskId", String.valueOf(taskId),
                "userId", String.valueOf(userId));
    }

    @Override
    public void onSuccessGetUserCalendarFromServer(final UserCalendar userCalendar) {
        // The presenter calls this from a subscriber running on the io scheduler, so the work
        // moves to the main thread before touching views.
        Observable.just(userCalendar)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserCalendar>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UserCalendar userCalendar) {
                        StuClockRecordActivityNew.this.userCalendar = userCalendar;
                        // The calendar is made visible before refreshUI runs, and refreshUI hides
                        // it again when the received list is null or empty.
                        StuClockRecordActivityNew.this.cvClock.setVisibility(View.VISIBLE);
                        StuClockRecordActivityNew.this.xtvEmpty.setVisibility(View.GONE);
                        refreshUI();
                    }
                });
    }

    @Override
    public void onFailGetUserCalendarFromServer(final String exceptionMessage) {
        Observable.just(exceptionMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String exceptionMessage) {
                        // Failure leaves userCalendar untouched, so the counts keep whatever was
                        // last shown and only the calendar is swapped for the empty tip.
                        StuClockRecordActivityNew.this.xtvEmpty.setVisibility(View.VISIBLE);
                        StuClockRecordActivityNew.this.cvClock.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick(R2.id.iftv_top_left)
    public void goBack() {
        // finish does not return early, so the click log below is still written.
        finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.ll_result)
    public void goClockResult() {
        // Navigation happens only when the result count is positive, matching refreshUI, which
        // greys the row and hides its icon at zero. A count of 0 does nothing here, not even
        // logging.
        if (userCalendar.getResultCount() > 0) {
            ARouter.getInstance()
                    .build("/clocktasknew/ClockResultListActivity")
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT",
                            ResultListEnum.TYPE_TARGET_STU_RESULT_LIST.getType())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", theme)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", userId)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", userType)
                    .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", userName)
                    .navigation();
            Logger.getInstance(context).writeClickLog("点击查看个人全部打卡成果", getActivityName(), getActivityUrl(), "");
        }
    }

    private void initData() {
        userCalendar = new UserCalendar();
    }

    private void initViews() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText("个人打卡记录");
        // The null checks keep the layout's own text when the name or theme extra was not
        // supplied.
        if (null != userName) {
            tvName.setText(userName);
        }
        if (null != theme) {
            tvTheme.setText(theme);
        }
        xtvEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // The retry sends the same request with the same ids. The presenter cancels any
                // earlier subscription first, so only the newest reply is delivered.
                StuClockRecordActivityNew.this.stuClockRecordPresenter.getUserCalendarFromServer(StuClockRecordActivityNew.this.context,
                        StuClockRecordActivityNew.this.taskId, StuClockRecordActivityNew.this.userId, StuClockRecordActivityNew.this.userType);
                Logger.getInstance(StuClockRecordActivityNew.this.context).writeClickLog("点击重新获取打卡日历", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {
            }
        });
    }

    private void refreshUI() {
        if (null != userCalendar) {
            // 设置顶部统计
            tvClockedCount.setText(String.valueOf(userCalendar.getClockedDayCount()));
            tvUnclockCount.setText(String.valueOf(userCalendar.getNoClockedDayCount()));
            tvClockResultCount.setText(String.valueOf(userCalendar.getResultCount()));
            // A positive count colours the count and tip as clickable and shows the icon,
            // signalling that goClockResult will navigate.
            if (userCalendar.getResultCount() > 0) {
                tvClockResultCount.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvClockResultTip.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                iftvClockResultTip.setVisibility(View.VISIBLE);
            } else {
                tvClockResultCount.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                tvClockResultTip.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                iftvClockResultTip.setVisibility(View.GONE);
            }
            // The calendar is rebuilt on each refresh only when the list has items. Setting this
            // activity as the item listener routes day taps to onCalendarItemClick.
            if (null != userCalendar.getCalendarList() && userCalendar.getCalendarList().size() > 0) {
                cvClock.setCalendarItemModelList(userCalendar.getCalendarList());
                cvClock.setIsSudoku(false);
                cvClock.setItemListener(this);
                cvClock.build();
            } else {
                xtvEmpty.setVisibility(View.VISIBLE);
                cvClock.setVisibility(View.GONE);
            }
        } else {
            xtvEmpty.setVisibility(View.VISIBLE);
            cvClock.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getActivityName() {
        return "个人打卡记录页面";
    }

    @Override
    public void onCalendarItemClick(CalendarItemModel calendarItemModel) {
        // Only days whose status equals the over or going value open the per-date result list,
        // with the day's taskDate forwarded. Any other status just falls through to the log line.
        if(calendarItemModel.getTaskStatus()==ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()
                ||calendarItemModel.getTaskStatus()==ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
            ARouter.getInstance()
                    .build("/clocktasknew/ClockResultListActivity")
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT"
                            , ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", theme)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", calendarItemModel.getTaskDate())
                    .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", userId)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", userType)
                    .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", userName)
                    .navigation();
        }
        // The click is logged for every tapped day whatever its status, with the day's date
        // formatted by DateUtil.
        Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果", getActivityName(), getActivityUrl(),
                DateUtil.getDateYmdOrMd(calendarItemModel.getTaskDate()));
    }
}
