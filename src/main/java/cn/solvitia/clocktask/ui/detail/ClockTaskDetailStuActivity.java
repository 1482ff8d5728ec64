/*
 * Shows a student's view of one clock-in task: the task's content and attachments, its
 * result-visibility flag and frequency, a calendar of per-day statuses with counts, and an attend
 * button whose label and clickability follow the task status. onCreate resolves taskId, first by
 * router injection and then from the JSON router-params extra, which overrides it. It then
 * requests the task detail and subscribes to a tagged RxBus refresh event, while onResume
 * re-requests the status and calendar every time the screen returns. The presenter answers through
 * the MvpView callbacks, and the non-empty ones switch to the main thread with Observable.just
 * before touching views. The calendar callback also picks currentCalendarItemModel, the day the
 * attend button submits for, and calendar clicks, the attend button and the results row route to
 * other screens with the task id, theme and date as extras.
 */
package cn.solvitia.clocktask.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.FileInfo;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.calender.CalendarItemModel;
import cn.solvitia.base.commons.widget.calender.CalendarView;
import cn.solvitia.base.commons.widget.custompopwindow.CustomPopWindow;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.domain.ClockTask;
import cn.solvitia.clocktask.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktask.internal.domain.ResultListEnum;
import cn.solvitia.clocktask.internal.domain.UserCalendar;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;
import cn.solvitia.commons.widget.MultiMediaMessageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * description: 打卡任务详情（学生）
 */
public class ClockTaskDetailStuActivity extends ClockTaskBaseActivity implements ClockTaskDetailStuMvpView, CalendarView.CalendarItemClickListener{
    @BindView(R.id.iftv_back)
    IconFontTextView iftvBack;
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R.id.iftv_right)
    IconFontTextView iftvRight;
    @BindView(R.id.mv_task_content)
    MultiMediaMessageView mvTaskContent;
    @BindView(R.id.iftv_open_flag)
    IconFontTextView iftvOpenFlag;
    @BindView(R.id.tv_open_flag)
    TextView tvOpenFlag;
    @BindView(R.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R.id.tv_clocked_count)
    TextView tvClockedCount;
    @BindView(R.id.tv_unclock_count)
    TextView tvUnclockCount;
    @BindView(R.id.tv_clock_result_count)
    TextView tvClockResultCount;
    @BindView(R.id.tv_clock_result_tip)
    TextView tvClockResultTip;
    @BindView(R.id.cv_clock)
    CalendarView cvClock;
    @BindView(R.id.xtv_detail_empty)
    XXTTipView xtvDetailEmpty;
    @BindView(R.id.xtv_calendar_empty)
    XXTTipView xtvCalendarEmpty;
    @BindView(R.id.xtv_calendar_no_data)
    XXTTipView xtvCalendarNoData;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.ll_stat_title)
    RelativeLayout llStatTitle;
    @BindView(R.id.tv_attend)
    TextView tvAttend;
    @BindView(R.id.ll_stat)
    LinearLayout llStat;
    @BindView(R.id.iftv_clock_result_tip)
    IconFontTextView iftvClockResultTip;
    @BindView(R.id.rl_open_flag)
    RelativeLayout rlOpenFlag;

    @ActivityContext
    @Inject
    Context context;
    @Inject
    ClockTaskDetailStuPresenter clockTaskDetailStuPresenter;

    /**
     * Filled from the launching Intent by ARouter.inject in onCreate, then possibly overwritten in
     * initData from the JSON router params; it stays 0 when neither source supplies it.
     */
    @Autowired(name = "PARAM_CLOCK_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT")
    int taskId;

    /**
     * Tagged RxBus stream set in regRxBus and kept so onDestroy can unregister it under the same
     * tag; it stays null if registration threw, and it is reset to null once unregistered.
     */
    private Observable<Integer> clockResultDataRefreshObservable;

    /**
     * Seeded with an empty ClockTask in initData so the result-list routes have an object to read
     * the theme from before the server detail arrives; replaced by the server result.
     */
    private ClockTask clockTask;

    /**
     * Seeded with an empty UserCalendar in initData so goClockResult has a result count to check
     * before the calendar loads; replaced on each successful calendar fetch.
     */
    private UserCalendar userCalendar;

    /**
     * Calendar day the attend button submits for, chosen in showUserCalender; null when no day
     * qualifies, in which case goToAttend sends a date of 0.
     */
    private CalendarItemModel currentCalendarItemModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_task_detail_stu);
        // Fills the @Inject fields (context, presenter); the later calls in onCreate use both, so
        // this must precede attachView and the first request.
        getClockTaskActivityComponent().inject(ClockTaskDetailStuActivity.this);
        // Binds the @BindView fields; initViews below dereferences them, so binding has to happen
        // before it.
        ButterKnife.bind(this);
        clockTaskDetailStuPresenter.attachView(this);
        // Runs before initData, so when the JSON router params also carry a task id, that value
        // wins over the plain Intent extra.
        ARouter.getInstance().inject(this);

        initData();
        initViews();

        //获取打卡任务基础信息
        clockTaskDetailStuPresenter.getTaskDetailFromServer(context, taskId);

        //注册刷新数据的接受者
        regRxBus(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status and calendar are refetched on every resume, so coming back from the commit screen
        // refreshes the counts and the attend button; the task detail itself is fetched only in
        // onCreate or through the retry tip.
        clockTaskDetailStuPresenter.getClockTaskInfoFromServer(context, taskId);
        clockTaskDetailStuPresenter.getUserCalendarFromServer(context, taskId);
    }

    @Override
    protected void onDestroy() {
        clockTaskDetailStuPresenter.detachView();
        super.onDestroy();
        // Unregisters with the same tag used in regRxBus and clears the field, so the block does
        // nothing if registration never succeeded.
        if (clockResultDataRefreshObservable != null) {
            RxBusWithTag.getInstance().unregister("KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA", clockResultDataRefreshObservable);
            clockResultDataRefreshObservable = null;
        }
    }

    @Override
    protected String getActivityName() {
        return "打卡详情学生页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Access-log parameters hold a single entry, the task id as a string, e.g. taskId 42 gives
        // {taskId=42}.
        return ImmutableMap.of("taskId", String.valueOf(taskId));
    }

    @Override
    public void onSuccessGetTaskDetailFromServer(ClockTask clockTask) {
        // Observable.just plus observeOn moves the view updates onto the main thread whatever
        // thread the presenter calls back on; errors in this chain are ignored.
        Observable.just(clockTask).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ClockTask>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClockTask clockTask) {
                // Stores the task so the result-list routes can pass its theme, then hides the
                // retry tip and reveals the visibility-flag row.
                ClockTaskDetailStuActivity.this.clockTask = clockTask;
                xtvDetailEmpty.setVisibility(View.GONE);
                showTaskDetail();
                rlOpenFlag.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onFailGetTaskDetailFromServer(String errorMsg) {
        // On failure the retry tip is shown and the visibility-flag row hidden; tapping the tip
        // re-requests the detail through the listener set in initViews.
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                xtvDetailEmpty.setVisibility(View.VISIBLE);
                rlOpenFlag.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSuccessGetUserCalendarListFromServer(UserCalendar userCalendar) {
        Observable.just(userCalendar).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserCalendar>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserCalendar userCalendar) {
                // The visibility resets come before showUserCalender because that method may
                // switch back to the no-data tip when the returned list is empty.
                ClockTaskDetailStuActivity.this.userCalendar = userCalendar;
                xtvCalendarEmpty.setVisibility(View.GONE);
                xtvCalendarNoData.setVisibility(View.GONE);
                cvClock.setVisibility(View.VISIBLE);
                showUserCalender();
            }
        });
    }

    @Override
    public void onFailGetUserCalendarListFromServer(String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // A failed fetch shows the retry tip, whose listener refetches only the calendar,
                // and hides both the no-data tip and the calendar.
                xtvCalendarEmpty.setVisibility(View.VISIBLE);
                xtvCalendarNoData.setVisibility(View.GONE);
                cvClock.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSuccessGetClockTaskInfoFromServer(int taskStatus, int clocked, int needClockFlag) {
        // The emitted 1 is only a trigger to reach the main thread; the captured method parameters
        // carry the actual data.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Over and not-started both grey out and disable the button; otherwise the task is
                // running and needClockFlag decides: 1 enables it, labelled "继续参与" when clocked >
                // 0 (e.g. clocked = 2) and "参与打卡" when clocked is 0, while any other flag shows
                // the disabled not-yet-time state.
                if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {
                    //已结束
                    tvAttend.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                    tvAttend.setText("打卡已结束");
                    tvAttend.setClickable(false);
                } else if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                    //未开始
                    tvAttend.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                    tvAttend.setText("未到打卡时间");
                    tvAttend.setClickable(false);
                } else {
                    //进行中
                    if (needClockFlag == 1) {
                        tvAttend.setBackgroundColor(ContextCompat.getColor(context, R.color.stress_clickable));
                        if (clocked > 0) {
                            tvAttend.setText("继续参与");
                        } else {
                            tvAttend.setText("参与打卡");
                        }
                        tvAttend.setClickable(true);
                    } else {
                        tvAttend.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                        tvAttend.setText("未到打卡时间");
                        tvAttend.setClickable(false);
                    }
                }
            }
        });
    }

    /**
     * A failed status fetch leaves the attend button in whatever state it already had.
     */
    @Override
    public void onFailGetClockTaskInfoFromServer(String errorMsg) {

    }

    @Override
    public void onCalendarItemClick(CalendarItemModel calendarItemModel) {
        // Not-started and revoked days ignore the click; every other status opens the result list
        // of the unit type for that day's taskDate, along with the task id and theme.
        if (calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus() ||
                calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_REVOKE.getStatus()) {
            //未开始的任务、已撤销的任务点击无效
            return;
        }
        ARouter.getInstance().build("/clocktask/ClockResultListActivity").
                withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_UNIT_RESULT_LIST.getType()).
                withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId).
                withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", clockTask.getTheme()).
                withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", calendarItemModel.getTaskDate()).
                navigation();
        // The clicked day's date, formatted by getDateYmdOrMd, is logged as the extra click-log
        // value.
        Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果", getActivityName(),
                getActivityUrl(), DateUtil.getDateYmdOrMd(calendarItemModel.getTaskDate()));
    }

    @OnClick(R.id.iftv_back)
    public void goBack() {
        finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R.id.tv_attend)
    public void goToAttend() {
        // Date 0 is sent when no calendar day is selected, for example before the calendar loads
        // or when today's entry has not started.
        long taskDate = 0;
        if (currentCalendarItemModel != null) {
            taskDate = currentCalendarItemModel.getTaskDate();
        }
        ARouter.getInstance().build("/clocktask/TaskCommitActivity").
                withInt("PARAM_CLOCK_CLOCK_TASK_COMMIT_ACTIVITY_TASK_ID_INT", taskId).
                withLong("PARAM_CLOCK_CLOCK_TASK_COMMIT_ACTIVITY_TASK_DATE_LONG", taskDate).
                navigation();
        Logger.getInstance(context).writeClickLog("点击参与打卡", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R.id.ll_clock_result)
    public void goClockResult() {
        // The student's full result list opens only when the result count is at least 1; with 0
        // the row does nothing, matching the grey styling set in showUserCalender.
        if (userCalendar.getResultCount() > 0) {
            ARouter.getInstance().build("/clocktask/ClockResultListActivity").
                    withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_TARGET_STU_RESULT_LIST.getType()).
                    withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId).
                    withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", clockTask.getTheme()).
                    withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", getUserName()).
                    navigation();
            Logger.getInstance(context).writeClickLog("点击查看个人全部打卡成果", getActivityName(),
                    getActivityUrl(), "");
        }
    }

    @OnClick(R.id.iftv_right)
    public void showMenu() {
        // Height is 40 * 2 = 80dp and width 88dp, both converted to pixels for the current screen
        // density before sizing the popup.
        final int height = DensityUtil.dip2px(context, 40 * 2);
        final int[] location = new int[2];
        iftvRight.getLocationOnScreen(location);
        final int width = DensityUtil.dip2px(context, 88);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
        // The popup dims the background to 0.7 alpha, closes on an outside touch, and drops down
        // from the right icon with no offset.
        final CustomPopWindow complainPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setOutsideTouchable(false)
                .enableOutsideTouchableDissmiss(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(width, height)
                .create()
                .showAsDropDown(iftvRight, 0, 0);
        //投诉
        RxView.clicks(contentView.findViewById(R.id.ll_complain)).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(ClockTaskDetailStuActivity.this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Closes the menu first, then opens the web page at the complaint URL that
                        // ComplaintUtil builds from the fixed code and this task's id.
                        complainPopWindow.dissmiss();
                        String path = ComplaintUtil.getComplaintUrl("71", String.valueOf(taskId));
                        ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",
                                path).navigation();
                        Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(),
                                getActivityUrl(), "");
                    }
                });

        //帮助
        RxView.clicks(contentView.findViewById(R.id.ll_help)).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).compose(ClockTaskDetailStuActivity.this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        complainPopWindow.dissmiss();
                        // The help URL is the scheme string resource joined with the student
                        // help-path resource.
                        String path = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.string_clock_help_stu));
                        ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",
                                path).navigation();
                        Logger.getInstance(context).writeClickLog("点击使用帮助", getActivityName(),
                                getActivityUrl(), "");
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both models start as empty objects so reads of clockTask and userCalendar made before
        // the server replies have an object to work on.
        clockTask = new ClockTask();
        userCalendar = new UserCalendar();
        try {
            Intent intent = getIntent();
            // The router-params extra is a JSON string; only when it contains a non-null task-id
            // entry does that entry replace the autowired taskId.
            if (intent != null && intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
                String params = intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS");
                Map<String, Object> paramsMap = JsonToMapUtil.toMap(params);
                if (paramsMap.containsKey("PARAM_CLOCK_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT") &&
                        paramsMap.get("PARAM_CLOCK_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT") != null) {
                    // A value whose string form is not an integer makes parseInt throw; the catch
                    // below swallows it, so taskId keeps its earlier value.
                    taskId = Integer.parseInt(paramsMap.get("PARAM_CLOCK_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT").toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText("打卡任务");
        iftvRight.setVisibility(View.VISIBLE);

        // The detail retry tip re-requests only the task detail; its second button does nothing.
        xtvDetailEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                //重新获取打卡任务详情
                clockTaskDetailStuPresenter.getTaskDetailFromServer(context, taskId);
                Logger.getInstance(context).writeClickLog("点击重新获取打卡任务详情", getActivityName(),
                        getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

        // The calendar retry tip re-requests only the calendar data, not the task status.
        xtvCalendarEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                //重新获取打卡任务日历数据
                clockTaskDetailStuPresenter.getUserCalendarFromServer(context, taskId);
                Logger.getInstance(context).writeClickLog("点击重新获取打卡日历", getActivityName(),
                        getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
    }

    /**
     * 显示打卡日历信息
     */
    private void showUserCalender() {
        if (userCalendar != null) {
            tvClockedCount.setText(String.valueOf(userCalendar.getClockedDayCount()));
            tvUnclockCount.setText(String.valueOf(userCalendar.getNoClockedDayCount()));
            tvClockResultCount.setText(String.valueOf(userCalendar.getResultCount()));
            // A result count above 0 highlights the count and tip and shows the arrow icon,
            // marking the row as tappable, the same condition goClockResult checks.
            if (userCalendar.getResultCount() > 0) {
                tvClockResultCount.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvClockResultTip.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                iftvClockResultTip.setVisibility(View.VISIBLE);
            } else {
                tvClockResultCount.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                tvClockResultTip.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                iftvClockResultTip.setVisibility(View.GONE);
            }

            // A non-empty list builds the calendar in student mode (teacher flag false), with this
            // activity receiving the day clicks.
            if (userCalendar.getCalendarList() != null && userCalendar.getCalendarList().size() > 0) {
                cvClock.setCalendarItemModelList(userCalendar.getCalendarList());
                cvClock.setTeacherFlag(false);
                cvClock.setItemListener(this);
                cvClock.build();

                //初始化需要提交的位置，判断今日是否在此任务的周期内
                if (currentCalendarItemModel != null) {
                    //已有选中日期时，用新数据中同一日期的item替换
                    for (CalendarItemModel tempModel : userCalendar.getCalendarList()) {
                        if (tempModel.getTaskDate() == currentCalendarItemModel.getTaskDate()) {
                            currentCalendarItemModel = tempModel;
                            return;
                        }
                    }
                } else {
                    // On the first load, the first day for which isToday holds becomes the
                    // candidate; without such a day the selection stays null.
                    for (CalendarItemModel model : userCalendar.getCalendarList()) {
                        if (DateUtil.isToday(model.getTaskDate())) {
                            currentCalendarItemModel = model;
                            break;
                        }
                    }
                    if (currentCalendarItemModel != null) {
                        // A revoked today falls back to the list's first day only when that day is
                        // going or over; for example, if today is revoked and the first day is
                        // over, attending submits the first day's date, and otherwise the revoked
                        // today stays selected.
                        if (currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_REVOKE.getStatus()) {
                            //今日已撤销时，尝试取日历列表中的第一个元素
                            CalendarItemModel firstCalendarItemModel = userCalendar.getCalendarList().get(0);
                            if (firstCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus() ||
                                    firstCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {
                                //第一个元素进行中或已结束时，以此元素作为提交打卡的日历item
                                currentCalendarItemModel = firstCalendarItemModel;
                            }
                        } else if (currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                            //今日未开始时，不设置提交打卡的日历item
                            currentCalendarItemModel = null;
                        }
                    }
                }
            } else {
                // An empty or null list shows the no-data tip instead of the retry tip and hides
                // the calendar.
                xtvCalendarEmpty.setVisibility(View.GONE);
                xtvCalendarNoData.setVisibility(View.VISIBLE);
                cvClock.setVisibility(View.GONE);
            }
        } else {
            // A null calendar shows the retry tip, the same state as a failed fetch.
            xtvCalendarEmpty.setVisibility(View.VISIBLE);
            xtvCalendarNoData.setVisibility(View.GONE);
            cvClock.setVisibility(View.GONE);
        }
    }

    /**
     * 显示打卡任务详情信息
     */
    private void showTaskDetail() {
        if (clockTask != null) {
            // The creation date uses date2NewFormattedStr, while the period bounds use
            // getDateYmdOrMd and are later joined as "begin-end".
            String createDate = DateUtil.date2NewFormattedStr(clockTask.getCreateDate());
            String beginDate = DateUtil.getDateYmdOrMd(clockTask.getBeginDate());
            String endDate = DateUtil.getDateYmdOrMd(clockTask.getEndDate());

            mvTaskContent.setTitle(clockTask.getTheme()).
                    setSubTitle(StringUtil.connectStrings(clockTask.getSenderName(), " ", createDate)).
                    setContent(clockTask.getContent()).
                    setBottomTip(StringUtil.connectStrings(beginDate, "-", endDate)).
                    setBottomTipTitle("打卡周期", ContextCompat.getDrawable(context, R.drawable.bg_btn_orange_rect_small_corner),
                            ContextCompat.getColor(context, R.color.color_homework_orange_line));

            // Attachments are sorted by type: images and videos become URL lists, while audio,
            // file and link entries are wrapped into media models in list order; a type with no
            // listed case adds nothing.
            if (clockTask.getFileList() != null && clockTask.getFileList().size() > 0) {
                List<FileInfo> fileList = clockTask.getFileList();
                if (fileList != null) {
                    List<String> imageUrlList = new ArrayList<>();
                    List<MediaModel> mediaModelList = new ArrayList<>();
                    List<String> videoUrlList = new ArrayList<>();

                    for (FileInfo fileInfo : fileList) {
                        switch (FileTypeEnum.getFileTypeEnumByCode(fileInfo.getFileType())) {
                            case FILE_TYPE_IMAGE:
                                //图片
                                imageUrlList.add(fileInfo.getFilePath());
                                break;
                            case FILE_TYPE_VIDEO:
                                //视频
                                videoUrlList.add(fileInfo.getFilePath());
                                break;
                            case FILE_TYPE_AUDIO:
                                //语音,语音model 中的 audioDuration 是时长
                                AudioModel audioModel = new AudioModel();
                                audioModel.setAudioUrl(fileInfo.getFilePath());
                                // For audio, getFileParam is passed in as the playback duration.
                                audioModel.setAudioDuration(fileInfo.getFileParam());
                                mediaModelList.add(audioModel);
                                break;
                            case FILE_TYPE_FILE:
                                //文件
                                FileModel fileModel = new FileModel();
                                fileModel.setFileName(fileInfo.getFileName());
                                fileModel.setFileUrl(fileInfo.getFilePath());
                                mediaModelList.add(fileModel);
                                break;
                            case FILE_TYPE_LINK:
                                //链接
                                LinkModel linkModel = new LinkModel();
                                linkModel.setUrl(fileInfo.getFilePath());
                                mediaModelList.add(linkModel);
                                break;
                        }
                    }
                    // The full-size image list is derived from the thumbnail URLs through
                    // getBigImageUrlList, one entry per image in the same order.
                    mvTaskContent.setImageUrlList(imageUrlList).setBigImageUrlList(getBigImageUrlList(imageUrlList)).
                            setMediaModelList(mediaModelList).setVideoUrlList(videoUrlList);
                }
            }
            // build runs even without attachments, so the title, subtitle, content and period
            // always render.
            mvTaskContent.build();

            // An openFlag of 1 means results are visible to each other; any other value, 0
            // included, shows the not-visible icon and text.
            if (clockTask.getOpenFlag() == 1) {
                iftvOpenFlag.setText(getString(R.string.iconfont_finish));
                iftvOpenFlag.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvOpenFlag.setText("成果相互可见");
            } else {
                iftvOpenFlag.setText(getString(R.string.iconfont_cloud_error));
                iftvOpenFlag.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                tvOpenFlag.setText("成果相互不可见");
            }

            tvFrequency.setText(StringUtil.connectStrings("打卡频次：", clockTask.getFrequency()));
        } else {
            // A null task shows the retry tip and hides the visibility-flag row, the same as a
            // failed fetch.
            xtvDetailEmpty.setVisibility(View.VISIBLE);
            rlOpenFlag.setVisibility(View.GONE);
        }

    }

    /**
     * 注册自定义标签的RxBus
     *
     * @param context 上下文
     */
    private void regRxBus(final Context context) {
        try {
            // The returned stream is kept in the field so onDestroy can unregister it; any
            // exception is saved through Logger, leaving the field null.
            clockResultDataRefreshObservable = RxBusWithTag.getInstance().register("KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA");
            clockResultDataRefreshObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer status) {
                    //刷新数据
                    clockTaskDetailStuPresenter.getUserCalendarFromServer(context, taskId);
                }
            });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 根据小图片的url路径得到其大图的url路径（将"_s."替换为"."）
     *
     * @param urlList 小图片的路径
     * @return 大图片的路径
     */
    public List<String> getBigImageUrlList(List<String> urlList) {
        // Always returns a new list, which is empty for null or empty input; replace changes every
        // "_s." in a URL, e.g. "p/a_s.jpg" becomes "p/a.jpg", and URLs without it pass through
        // unchanged.
        List<String> bigUrlList = new ArrayList<>();
        if (urlList != null && urlList.size() > 0) {
            for (String smallUrl : urlList) {
                String bigImageUrl = smallUrl.replace("_s.", ".");
                bigUrlList.add(bigImageUrl);
            }
        }
        return bigUrlList;
    }
}
