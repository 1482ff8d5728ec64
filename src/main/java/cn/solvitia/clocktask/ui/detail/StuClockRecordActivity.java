/*
 * Shows one user's check-in record for a single task: counts of clocked and unclocked days, a
 * result count and a calendar. Launch extras are copied into fields, then the presenter fetches
 * the user calendar. Its callbacks switch to the main thread, store the result in userCalendar and
 * redraw through refreshUI. Tapping the result row, or a calendar day that is over or still going,
 * opens ClockResultListActivity with the same task and user extras. Every tap also writes a click
 * log.
 */
package cn.solvitia.clocktask.ui.detail;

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
import cn.solvitia.base.commons.widget.calender.CalendarItemModel;
import cn.solvitia.base.commons.widget.calender.CalendarView;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktask.internal.domain.ResultListEnum;
import cn.solvitia.clocktask.internal.domain.UserCalendar;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 个人打卡记录Activity
 */
public class StuClockRecordActivity extends ClockTaskBaseActivity implements StuClockRecordMvpView, CalendarView.CalendarItemClickListener{
    /**
     * Set by Dagger in onCreate, attached right after, and detached in onDestroy so a pending
     * request is cancelled.
     */
    @Inject
    StuClockRecordPresenter stuClockRecordPresenter;

    @Inject
    @ActivityContext
    Context context;

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;

    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_theme)
    TextView tvTheme;

    @BindView(R.id.ll_stat_title)
    RelativeLayout llStatTitle;

    @BindView(R.id.ll_stat)
    LinearLayout llStat;

    @BindView(R.id.tv_clocked_count)
    TextView tvClockedCount;

    @BindView(R.id.tv_unclock_count)
    TextView tvUnclockCount;

    @BindView(R.id.tv_clock_result_count)
    TextView tvClockResultCount;

    @BindView(R.id.tv_clock_result_tip)
    TextView tvClockResultTip;

    @BindView(R.id.iftv_clock_result_tip)
    IconFontTextView iftvClockResultTip;

    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;

    @BindView(R.id.cv_clock)
    CalendarView cvClock;

    @BindView(R.id.xtv_empty)
    XXTTipView xtvEmpty;

    /**
     * These five fields are filled from launch extras by ARouter.inject in onCreate. A field stays
     * 0 or null if its extra is absent, because the injector passes the current value as the
     * default.
     */
    @Autowired(name = "PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_TASK_ID_INT")
    int taskId;

    @Autowired(name = "PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_THEME_STRING")
    String theme;

    @Autowired(name = "PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_ID_LONG")
    long userId;

    @Autowired(name = "PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_NAME_STRING")
    String userName;

    @Autowired(name = "PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_TYPE_INT")
    int userType;

    //业务数据
    private UserCalendar userCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required view lookups fail.
        setContentView(R.layout.activity_stu_clock_record);
        // Dagger must fill the presenter and context before attachView and the request use them.
        getClockTaskActivityComponent().inject(this);
        ButterKnife.bind(this);
        stuClockRecordPresenter.attachView(this);
        // Extras must be injected before initViews and the request, which read theme, userName and
        // the ids.
        ARouter.getInstance().inject(this);
        initData();
        initViews();
        stuClockRecordPresenter.getUserCalendarFromServer(context, taskId, userId,  userType);
        // Draws from the placeholder calendar for now; the server result triggers another
        // refreshUI later.
        refreshUI();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Tags this page's access log with the task and user ids as strings.
        return ImmutableMap.of(
                "taskId", String.valueOf(taskId),
                "userId", String.valueOf(userId));
    }

    @Override
    public void onSuccessGetUserCalendarFromServer(UserCalendar userCalendar) {
        // The presenter calls back from an IO thread, so the value is re-emitted on the main
        // thread before any view is touched.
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
                        // Shows the calendar and hides the tip first; refreshUI may reverse this
                        // if the returned list is empty or the result is null.
                        StuClockRecordActivity.this.userCalendar = userCalendar;
                        cvClock.setVisibility(View.VISIBLE);
                        xtvEmpty.setVisibility(View.GONE);
                        refreshUI();
                    }
                });
    }

    @Override
    public void onFailGetUserCalendarFromServer(String errorMessage) {
        // The error text is not shown. The failure only swaps the calendar for the tip view, whose
        // first button retries.
        Observable.just(errorMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        //加载失败，提示
                        xtvEmpty.setVisibility(View.VISIBLE);
                        cvClock.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy cancels the pending request, so no callback reaches a
        // destroyed activity.
        stuClockRecordPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "个人打卡记录页面";
    }

    @OnClick(R.id.ll_result)
    public void goClockResult(){
        // Navigates and logs only when the user has at least one result, the same condition under
        // which refreshUI colours the row as clickable and shows its icon.
        if(userCalendar.getResultCount()> 0){
            ARouter.getInstance()
                    .build("/clocktask/ClockResultListActivity")
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_TARGET_STU_RESULT_LIST.getType())
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", theme)
                    .withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", userId)
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", userType)
                    .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", userName)
                    .navigation();
            Logger.getInstance(context).writeClickLog("点击查看个人全部打卡成果", getActivityName(), getActivityUrl(), "");
        }
    }

    @OnClick(R.id.iftv_top_left)
    public void goBack(){
        // Logs after finish; the context field is still valid at this point.
        finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
    }

    @Override
    public void onCalendarItemClick(CalendarItemModel itemModel) {
        // Only days whose status equals TASK_STATUS_OVER or TASK_STATUS_GOING open the list,
        // filtered to that day's date. The click log below is written for every tapped day,
        // whatever its status.
        if(itemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus() || itemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()){
            //已结束或进行中的任务，可以查看成果
            ARouter.getInstance()
                    .build("/clocktask/ClockResultListActivity")
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType())
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", theme)
                    .withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", itemModel.getTaskDate())
                    .withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", userId)
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", userType)
                    .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", userName)
                    .navigation();
        }
        // The tapped day's date is formatted by DateUtil into the log's last argument.
        Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果", getActivityName(), getActivityUrl(), DateUtil.getDateYmdOrMd(itemModel.getTaskDate()));
    }

    //=======================私有方法======================================
    private void initData(){
        // Keeps userCalendar non-null, so the first refreshUI and an early tap on the result row
        // have an object to read.
        userCalendar = new UserCalendar();
    }

    private void initViews(){
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText("个人打卡记录");

        // When the extra is absent these stay null, and the layout's own text is kept.
        if(userName != null){
            tvName.setText(userName);
        }
        if(theme != null){
            tvTheme.setText(theme);
        }
        // The tip's first button repeats the fetch with the same task, user and type. The second
        // button does nothing.
        xtvEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                stuClockRecordPresenter.getUserCalendarFromServer(context, taskId, userId, userType);
                Logger.getInstance(context).writeClickLog("点击重新获取打卡日历", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
    }

    private void refreshUI(){
        // The counts come straight from userCalendar. For example, a resultCount of 3 paints the
        // count and tip in stress_clickable and shows the arrow icon, while 0 uses stress_text and
        // normal_minor_text and hides the icon.
        if(userCalendar != null){
            tvClockedCount.setText(String.valueOf(userCalendar.getClockedDayCount()));
            tvUnclockCount.setText(String.valueOf(userCalendar.getNoClockedDayCount()));
            tvClockResultCount.setText(String.valueOf(userCalendar.getResultCount()));
            if(userCalendar.getResultCount() > 0){
                tvClockResultCount.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvClockResultTip.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                iftvClockResultTip.setVisibility(View.VISIBLE);
            } else {
                tvClockResultCount.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                tvClockResultTip.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                iftvClockResultTip.setVisibility(View.GONE);
            }

            // The calendar is built only for a non-empty list, in student mode (teacher flag
            // false), with this activity as the day-click listener. This branch does not make
            // cvClock visible; onNext does that.
            if(userCalendar.getCalendarList() != null && userCalendar.getCalendarList().size()>0){
                cvClock.setCalendarItemModelList(userCalendar.getCalendarList());
                cvClock.setTeacherFlag(false);
                cvClock.setItemListener(this);
                cvClock.build();
            } else {
                xtvEmpty.setVisibility(View.VISIBLE);
                cvClock.setVisibility(View.GONE);
            }
        } else {
            // A null calendar is handled like an empty one: the tip is shown and the calendar
            // hidden.
            xtvEmpty.setVisibility(View.VISIBLE);
            cvClock.setVisibility(View.GONE);
        }
    }
}
