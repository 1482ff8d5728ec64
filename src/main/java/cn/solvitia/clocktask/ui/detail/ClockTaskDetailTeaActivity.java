/*
 * Shows a teacher's view of one clock task: its detail, the classes it was sent to, and a
 * per-class calendar of clock dates. onResume asks the presenter for the task detail and the class
 * list. Each presenter callback moves to the main thread through Observable.just(...).observeOn
 * before it touches views. The calendar is never requested on its own at start; it is chained from
 * a successful class list. The selected class (id, type, name) is shared state used by calendar
 * requests, the class picker and the result-list and statistics screens.
 */
package cn.solvitia.clocktask.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.domain.FileInfo;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.calender.CalendarItemModel;
import cn.solvitia.base.commons.widget.calender.CalendarView;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.R2;
import cn.solvitia.clocktask.internal.domain.ClockTask;
import cn.solvitia.clocktask.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktask.internal.domain.ResultListEnum;
import cn.solvitia.clocktask.internal.domain.UnitCalendar;
import cn.solvitia.clocktask.internal.domain.UnitInfo;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;
import cn.solvitia.commons.widget.MultiMediaMessageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ClockTaskDetailTeaActivity extends ClockTaskBaseActivity implements ClockTaskDetailTeaMvpView, CalendarView.CalendarItemClickListener {
    /**
     * Filled by ARouter.inject in onCreate; initData runs afterwards and overwrites it when the
     * JSON router param carries a task id. It stays 0 if neither source supplies one.
     */
    @Autowired(name = "PARAM_CLOCK_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT")
    int taskId;
    @BindView(R2.id.iftv_back)
    IconFontTextView iftvBack;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    //任务日历
    @BindView(R2.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R2.id.cv_clock)
    CalendarView cvClock;
    //统计信息
    @BindView(R2.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R2.id.tv_change_unit)
    TextView tvChangeUnit;
    @BindView(R2.id.ll_stat_title)
    RelativeLayout llStatTitle;
    //打卡任务详情
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.mv_task_content)
    MultiMediaMessageView mvTaskContent;
    @BindView(R2.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R2.id.tv_end_clock)
    TextView tvEndClock;
    @BindView(R2.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R2.id.rl_open_flag)
    RelativeLayout rlOpenFlag;
    @BindView(R2.id.iftv_open_flag)
    IconFontTextView iftvOpenFlag;
    @BindView(R2.id.tv_open_flag)
    TextView tvOpenFlag;
    //XXTTipView
    @BindView(R2.id.xtv_detail_empty)
    XXTTipView xtvDetailEmpty;
    @BindView(R2.id.xtv_unit_empty)
    XXTTipView xtvUnitEmpty;
    @BindView(R2.id.xtv_calendar_empty)
    XXTTipView xtvCalendarEmpty;
    @BindView(R2.id.xtv_calendar_no_data)
    XXTTipView xtvCalendarNoData;

    /**
     * Seeded with an empty ClockTask in initData, so the statistics and end-clock handlers can
     * read it before the server detail arrives; replaced on each successful detail load.
     */
    private ClockTask clockTask;
    /**
     * Replaced on each successful calendar load; showUnitCalender reads it right after it is
     * stored.
     */
    private UnitCalendar unitCalendar;
    /**
     * Created once in initData and refilled in place on each class-list success. Its order decides
     * the default class, and it is also passed whole to the statistics screen.
     */
    private ArrayList<UnitInfo> unitList;
    /**
     * 0 means no class is chosen yet; the first successful class list sets it from the first
     * entry, and later reloads keep whatever is selected.
     */
    private int currentUnitId;
    /**
     * Sent with the class id to the calendar request and both navigation targets; set together
     * with the id and name.
     */
    private int currentUnitType;
    /**
     * Shown in tvUnitName and passed to the result-list and statistics screens; set together with
     * the id and type.
     */
    private String currentUnitName;

    /**
     * Attached in onCreate and detached in onDestroy; its results come back through the
     * ClockTaskDetailTeaMvpView callbacks below.
     */
    @Inject
    ClockTaskDetailTeaPresenter clockTaskDetailTeaPresenter;
    @Inject
    @ActivityContext
    Context context;

    //结束打卡任务后，使用rxbus传递taskId的TAG
    public final static String RXBUS_OVER_TASK = "RXBUS_OVER_TASK";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_task_detail_tea);
        // The component must inject before attachView, because the presenter field is null until
        // then.
        getClockTaskActivityComponent().inject(this);
        ButterKnife.bind(this);
        clockTaskDetailTeaPresenter.attachView(this);
        // ARouter injection has to come before initData so that a task id in the JSON router param
        // can override the injected one; initViews needs the views bound by ButterKnife.
        ARouter.getInstance().inject(this);
        initData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from the result-list or statistics
        // screen refreshes the detail and the class list, and through it the calendar.
        clockTaskDetailTeaPresenter.getTaskDetailFromServer(context, taskId);
        clockTaskDetailTeaPresenter.getClockUnitListFromServer(context, taskId);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so later presenter results are not delivered to a
        // destroyed view.
        clockTaskDetailTeaPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "打卡详情教师页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Extra fields for the access log; taskId is logged as text, for example 0 becomes "0".
        return ImmutableMap.of("taskId", String.valueOf(taskId));
    }

    /**
     * 从服务器获取指定任务详情成功
     *
     * @param clockTask
     */
    @Override
    public void onSuccessGetTaskDetailFromServer(ClockTask clockTask) {
        // The callback may arrive on any thread; wrapping the value in Observable.just with
        // observeOn delivers onNext on the main thread, where the views can be changed. onError
        // and onCompleted do nothing.
        Observable.just(clockTask).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ClockTask>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClockTask clockTask) {
                // Stored in the field first because showTaskDetail reads the field, not the
                // argument.
                ClockTaskDetailTeaActivity.this.clockTask = clockTask;
                xtvDetailEmpty.setVisibility(View.GONE);
                showTaskDetail();
                rlOpenFlag.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 从服务器获取指定任务详情失败
     *
     * @param reason
     */
    @Override
    public void onFailGetTaskDetailFromServer(String reason) {
        Observable.just(reason).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // The tip view offers a retry, set up in initViews; the visibility-flag row is
                // hidden because there is no task to describe.
                xtvDetailEmpty.setVisibility(View.VISIBLE);
                rlOpenFlag.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 从服务器获取班级打卡日历成功
     *
     * @param unitCalendar
     */
    @Override
    public void onSuccessGetUnitCalendarFromServer(UnitCalendar unitCalendar) {
        Observable.just(unitCalendar).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UnitCalendar>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UnitCalendar unitCalendar) {
                // Any earlier error or no-data tip is hidden and the calendar shown;
                // showUnitCalender may hide it again if the list turns out empty.
                ClockTaskDetailTeaActivity.this.unitCalendar = unitCalendar;
                xtvCalendarEmpty.setVisibility(View.GONE);
                xtvCalendarNoData.setVisibility(View.GONE);
                cvClock.setVisibility(View.VISIBLE);
                showUnitCalender();
            }
        });
    }

    /**
     * 从服务器获取班级打卡日历失败
     *
     * @param reason
     */
    @Override
    public void onFailGetUnitCalendarListFromServer(String reason) {
        Observable.just(reason).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // Shows the retry tip for the calendar and hides both the no-data tip and the
                // calendar itself.
                xtvCalendarEmpty.setVisibility(View.VISIBLE);
                xtvCalendarNoData.setVisibility(View.GONE);
                cvClock.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 从服务器获取班级列表成功
     *
     * @param list
     */
    @Override
    public void onSuccessGetUnitListFromServer(List<UnitInfo> list) {
        Observable.just(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<UnitInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<UnitInfo> infos) {
                // Cleared and refilled in place so the picker and the statistics screen always see
                // the latest list.
                unitList.clear();
                unitList.addAll(infos);
                if (unitList != null && unitList.size() > 0) {
                    // Only picks the first class when none is selected, so a reload after
                    // switching classes keeps the user's choice.
                    if (currentUnitId == 0) {
                        UnitInfo unitInfo = unitList.get(0);
                        currentUnitId = unitInfo.getUnitId();
                        currentUnitType = unitInfo.getUnitType();
                        currentUnitName = unitInfo.getUnitName();
                    }
                    // The calendar request is chained here, after the current class is known.
                    getUnitCalendarFromServer();
                    tvUnitName.setText(currentUnitName);
                    xtvUnitEmpty.setVisibility(View.GONE);
                    llStatTitle.setVisibility(View.VISIBLE);
                    llCalendar.setVisibility(View.VISIBLE);
                    // Switching is offered only with two or more classes; changeUnit checks the
                    // same condition.
                    if (unitList.size() > 1) {
                        tvChangeUnit.setVisibility(View.VISIBLE);
                    } else {
                        tvChangeUnit.setVisibility(View.GONE);
                    }
                } else {
                    // An empty list hides the statistics header and calendar and shows the retry
                    // tip, the same as a failed request.
                    xtvUnitEmpty.setVisibility(View.VISIBLE);
                    llStatTitle.setVisibility(View.GONE);
                    llCalendar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 从服务器获取班级列表失败
     *
     * @param reason
     */
    @Override
    public void onFailGetUnitListFromServer(String reason) {
        Observable.just(reason).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // Same layout as an empty list: retry tip shown, statistics header and calendar
                // hidden.
                xtvUnitEmpty.setVisibility(View.VISIBLE);
                llStatTitle.setVisibility(View.GONE);
                llCalendar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 结束打卡任务操作成功
     */
    @Override
    public void onSuccessEndClockTask() {
        // The value 1 only triggers onNext on the main thread; it is not used.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // The button is hidden because the task is now over. The calendar is reloaded
                // because its date statuses change. The task id goes out on RXBUS_OVER_TASK for
                // other screens listening on that tag.
                tvEndClock.setVisibility(View.GONE);
                getUnitCalendarFromServer();
                RxBusWithTag.getInstance().send(RXBUS_OVER_TASK, taskId);
            }
        });
    }

    /**
     * 结束打卡任务操作失败
     */
    @Override
    public void onFailEndClockTask(String reason) {
        Observable.just(reason).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // A null or empty reason falls back to a fixed message, so a toast is always
                // shown.
                if (s != null && s.length() > 0) {
                    ToastUtil.displayToastLong(context, s);
                } else {
                    ToastUtil.displayToastLong(context, "结束打卡失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 班级打卡日期日历子项点击事件
     *
     * @param calendarItemModel
     */
    @Override
    public void onCalendarItemClick(CalendarItemModel calendarItemModel) {
        // Only dates whose status is over or going open the result list; clicks on dates with any
        // other status do nothing. The screen gets the current class and the clicked date.
        if (calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus() ||
                calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
            ARouter.getInstance().build("/clocktask/ClockResultListActivity")
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_UNIT_RESULT_LIST.getType())
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", currentUnitId)
                    .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_NAME_STRING", currentUnitName)
                    .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", currentUnitType)
                    .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", clockTask.getTheme())
                    .withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", calendarItemModel.getTaskDate())
                    .navigation();

            // The clicked date is logged in the form returned by DateUtil.getDateYmdOrMd.
            Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果", getActivityName(), getActivityUrl(), DateUtil.getDateYmdOrMd(calendarItemModel.getTaskDate()));

        }
    }

    /**
     * 返回按钮点击事件
     */
    @OnClick(R2.id.iftv_back)
    public void goBack() {
        // The click is logged after finish; the log call only needs the context and the page name
        // and URL.
        finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
    }

    /**
     * 切换班级按钮点击事件
     */
    @OnClick(R2.id.ll_change_unit)
    public void changeUnit() {
        // Same condition that makes tvChangeUnit visible, so with one class or none the tap does
        // nothing.
        if (unitList != null && unitList.size() > 1) {
            popUnitMenu();
            Logger.getInstance(context).writeClickLog("点击切换班级", getActivityName(), getActivityUrl(), "");
        }
    }

    /**
     * 当前班级统计页面
     */
    @OnClick(R2.id.ll_stat_title)
    public void goToStatistics() {
        // Passes the current class and the whole class list, so the statistics screen can offer
        // its own class choice; the theme is empty if the detail has not loaded yet.
        ARouter.getInstance().build("/clocktask/UnitStatisActivity")
                .withInt("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_TASK_ID_INT", taskId)
                .withInt("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_ID_INT", currentUnitId)
                .withInt("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_TYPE_INT", currentUnitType)
                .withString("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_NAME_STRING", currentUnitName)
                .withString("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_THEME_STRING", clockTask.getTheme())
                .withSerializable("PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_LIST_SERIALIZABLE", unitList)
                .navigation();
        Logger.getInstance(context).writeClickLog("点击查看打卡统计", getActivityName(), getActivityUrl(), "");
    }

    /**
     * 结束打卡按钮点击事件
     */
    @OnClick(R2.id.tv_end_clock)
    public void endClockTask() {
        // The confirm dialog opens only while the task is going or not started; for a finished
        // task the tap does nothing. Confirming calls the presenter, whose result comes back
        // through onSuccessEndClockTask or onFailEndClockTask.
        if (clockTask.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus() ||
                clockTask.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
            //Dialog提示结束任务
            new XXTNewTwoButtonDialog(context)
                    .setTitle("提示")
                    .setTip("还未到打卡结束日期，确定要结束打卡吗？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            // The presenter reports the outcome through onSuccessEndClockTask or
                            // onFailEndClockTask.
                            clockTaskDetailTeaPresenter.endClockTask(context, taskId);
                        }

                        @Override
                        public void onBtnCancelClick() {
                            //记录点击取消结束打卡
                            Logger.getInstance(context).writeClickLog("取消结束打卡", getActivityName(), getActivityUrl(), "");
                        }
                    })
                    .build()
                    .show();
            // Logged when the dialog opens, before the user decides; cancelling is logged
            // separately in the listener.
            Logger.getInstance(context).writeClickLog("点击结束打卡", getActivityName(), getActivityUrl(), "");
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Non-null defaults, so views and handlers can read these fields before any server data
        // arrives.
        clockTask = new ClockTask();
        unitCalendar = new UnitCalendar();
        unitList = new ArrayList<>();

        try {
            Intent intent = getIntent();
            // The router may also send its params as a JSON string; if it holds a non-null task
            // id, its text form is parsed, for example "12" gives 12.
            if (null != intent && intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
                Map params = JsonToMapUtil.toMap(intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS"));
                if (params.containsKey("PARAM_CLOCK_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT") && params.get("PARAM_CLOCK_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT") != null) {
                    taskId = Integer.parseInt(params.get("PARAM_CLOCK_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT").toString());
                }
            }
        } catch (Exception e) {
            // A malformed JSON string or a non-numeric id only prints the stack trace, and taskId
            // keeps its ARouter value.
            e.printStackTrace();
        }
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        //顶部视图
        iftvBack.setVisibility(View.VISIBLE);
        // The back button is shown here; it only finishes the page, through goBack.
        tvTopTitle.setText("打卡任务");
        //下面视图
        xtvDetailEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // Retry for the task detail; only the detail is reloaded, not the class list.
                clockTaskDetailTeaPresenter.getTaskDetailFromServer(context, taskId);
                Logger.getInstance(context).writeClickLog("点击重新获取打卡任务详情", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {
            }
        });
        xtvUnitEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // Retry for the class list; a success also chains a new calendar request.
                clockTaskDetailTeaPresenter.getClockUnitListFromServer(context, taskId);
                Logger.getInstance(context).writeClickLog("点击重新获取打卡班级列表", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {
            }
        });
        xtvCalendarEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // Retry for the calendar of the class selected right now.
                clockTaskDetailTeaPresenter.getUnitCalendarFromServer(context, taskId, currentUnitId, currentUnitType);
                Logger.getInstance(context).writeClickLog("点击重新获取打卡日历", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {
            }
        });
    }

    /**
     * 展示任务详情
     */
    private void showTaskDetail() {
        if (clockTask != null) {
            // The creation date is formatted with date2NewFormattedStr, while the clock period
            // uses getDateYmdOrMd.
            String createDate = DateUtil.date2NewFormattedStr(clockTask.getCreateDate());
            String beginDate = DateUtil.getDateYmdOrMd(clockTask.getBeginDate());
            String endDate = DateUtil.getDateYmdOrMd(clockTask.getEndDate());
            tvTitle.setText(HtmlUtil.htmlFromWithLineFeed(clockTask.getTheme()));
            // The subtitle joins sender and creation date with a space, and the bottom tip joins
            // begin and end dates with "-", giving for example begin-end under an orange period
            // title.
            mvTaskContent.setSubTitle(StringUtil.connectStrings(clockTask.getSenderName(), " ", createDate))
                    .setContent(clockTask.getContent())
                    .setBottomTip(StringUtil.connectStrings(beginDate, "-", endDate))
                    .setBottomTipTitle("打卡周期", ContextCompat.getDrawable(context, R.drawable.bg_btn_orange_rect_small_corner)
                            , ContextCompat.getColor(context, R.color.color_homework_orange_line));
            //组装媒体数据
            if (clockTask.getFileList() != null && clockTask.getFileList().size() > 0) {
                // Images and videos go into plain URL lists; audio, file and link entries become
                // MediaModel items in mediaList, keeping their order. Only these five file types
                // are added.
                List<FileInfo> fileInfoList = clockTask.getFileList();
                if (fileInfoList != null) {
                    List<String> imageList = new ArrayList<>();
                    List<String> videoList = new ArrayList<>();
                    List<MediaModel> mediaList = new ArrayList<>();
                    for (FileInfo fileInfo : fileInfoList) {
                        switch (FileTypeEnum.getFileTypeEnumByCode(fileInfo.getFileType())) {
                            //图片
                            case FILE_TYPE_IMAGE:
                                imageList.add(fileInfo.getFilePath());
                                break;
                            //视频
                            case FILE_TYPE_VIDEO:
                                videoList.add(fileInfo.getFilePath());
                                break;
                            //音频
                            case FILE_TYPE_AUDIO:
                                AudioModel audioModel = new AudioModel();
                                audioModel.setAudioUrl(fileInfo.getFilePath());
                                // The file's extra parameter is used as the audio duration.
                                audioModel.setAudioDuration(fileInfo.getFileParam());
                                mediaList.add(audioModel);
                                break;
                            //文件
                            case FILE_TYPE_FILE:
                                FileModel fileModel = new FileModel();
                                fileModel.setFileName(fileInfo.getFileName());
                                fileModel.setFileUrl(fileInfo.getFilePath());
                                mediaList.add(fileModel);
                                break;
                            //网址
                            case FILE_TYPE_LINK:
                                LinkModel linkModel = new LinkModel();
                                linkModel.setUrl(fileInfo.getFilePath());
                                mediaList.add(linkModel);
                                break;
                        }
                    }
                    // The large-image list is derived from the thumbnail URLs through
                    // getBigImageUrlList, one entry for each image.
                    mvTaskContent.setImageUrlList(imageList)
                            .setBigImageUrlList(getBigImageUrlList(imageList))
                            .setMediaModelList(mediaList)
                            .setVideoUrlList(videoList);
                }
            }
            // Built even when there are no files, so the title, content and period still render.
            mvTaskContent.build();
            //结束打卡的显示和隐藏，结束，不显示，除此，显示
            if (clockTask.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {
                // The end-clock button is hidden only when the task is over; for any other status
                // it is shown.
                tvEndClock.setVisibility(View.GONE);
            } else {
                tvEndClock.setVisibility(View.VISIBLE);
            }
            //接收人设置
            if (clockTask.getReceiverDescribe() != null) {
                // With no receiver description the label keeps its previous text.
                tvSenderName.setText(StringUtil.connectStrings("发给：", clockTask.getReceiverDescribe()));
            }
            //成果是否可见标识
            if (clockTask.getOpenFlag() == 1) {
                // openFlag 1 means results are visible to each other; any other value shows the
                // not-visible icon, color and text.
                iftvOpenFlag.setText(getString(R.string.iconfont_finish));
                iftvOpenFlag.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvOpenFlag.setText("成果相互可见");
            } else {
                iftvOpenFlag.setText(getString(R.string.iconfont_cloud_error));
                iftvOpenFlag.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                tvOpenFlag.setText("成果相互不可见");
            }
            //打卡频次
            tvFrequency.setText(StringUtil.connectStrings("打卡频次：", clockTask.getFrequency()));
        } else {
            // Shown when no task is held; the retry tip replaces the detail and the
            // visibility-flag row is hidden.
            xtvDetailEmpty.setVisibility(View.VISIBLE);
            rlOpenFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 展示班级打卡日期日历
     */
    private void showUnitCalender() {
        // Three outcomes: null shows the retry tip, an empty or missing list shows the no-data
        // tip, and data builds the calendar.
        if (unitCalendar != null) {
            if (unitCalendar.getCalendarList() != null && unitCalendar.getCalendarList().size() > 0) {
                cvClock.setCalendarItemModelList(unitCalendar.getCalendarList());
                // The calendar is switched to its teacher mode, and its item clicks come back to
                // onCalendarItemClick.
                cvClock.setTeacherFlag(true);
                cvClock.setItemListener(this);
                cvClock.build();
            } else {
                xtvCalendarEmpty.setVisibility(View.GONE);
                xtvCalendarNoData.setVisibility(View.VISIBLE);
                cvClock.setVisibility(View.GONE);
            }
        } else {
            xtvCalendarEmpty.setVisibility(View.VISIBLE);
            xtvCalendarNoData.setVisibility(View.GONE);
            cvClock.setVisibility(View.GONE);
        }
    }

    /**
     * 获取大图链接
     *
     * @param imgList
     * @return
     */
    public List<String> getBigImageUrlList(List<String> imgList) {
        // Each thumbnail URL becomes its large version by replacing "_s." with "."; for example
        // ".../a_s.jpg" gives ".../a.jpg". A null or empty input gives an empty list.
        List<String> bigImgUrlList = new ArrayList<>();
        if (imgList != null && imgList.size() > 0) {
            for (String str : imgList) {
                String bigImgUrl = str.replace("_s.", ".");
                bigImgUrlList.add(bigImgUrl);
            }
        }
        return bigImgUrlList;
    }

    /**
     * 从服务器获取班级打卡日历
     */
    private void getUnitCalendarFromServer() {
        // Uses the current class id and type, so callers must update those fields first.
        clockTaskDetailTeaPresenter.getUnitCalendarFromServer(context, taskId, currentUnitId, currentUnitType);
    }

    /**
     * 弹出班级选择选项
     */
    private void popUnitMenu() {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.setTitle("选择班级");
        actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));
        // Names come from getUnitNameArray, which skips entries with null or empty names, so sheet
        // positions can differ from unitList indexes.
        String[] items = getUnitNameArray(unitList);
        actionSheet.addItems(items);
        // ActionSheet回调
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {

            @Override
            public void onItemClick(int itemPosition) {
                int index = itemPosition;
                // The position is checked against items and then matched to the named unit shown
                // at that position.
                if (index >= 0 && index < items.length && unitList != null && unitList.size() > 0) {
                    UnitInfo unitInfo = null;
                    // The counter advances only for entries that pass the same name filter, so a
                    // position maps back to the right entry. For example, with [A, "", B] the
                    // items are [A, B], and position 1 skips "" and picks B.
                    int named = -1;
                    for (UnitInfo info : unitList) {
                        if (info != null && info.getUnitName() != null && info.getUnitName().length() > 0 && ++named == index) {
                            unitInfo = info;
                            break;
                        }
                    }
                    // No match leaves the selection unchanged.
                    if (unitInfo == null) {
                        return;
                    }
                    // The name label is updated at once, before the new calendar arrives.
                    currentUnitId = unitInfo.getUnitId();
                    currentUnitType = unitInfo.getUnitType();
                    currentUnitName = unitInfo.getUnitName();
                    tvUnitName.setText(currentUnitName);
                    getUnitCalendarFromServer();
                    Logger.getInstance(context).writeClickLog("点击选择班级", getActivityName(), getActivityUrl(), "unitId:" + unitInfo.getUnitId());
                }
            }
        });
        actionSheet.showMenu();
    }

    /**
     * 获取班级
     * 名称数组
     *
     * @param unitList
     * @return
     */
    private String[] getUnitNameArray(List<UnitInfo> unitList) {
        // Only entries with a non-empty name are kept, in list order; a null or empty list gives
        // an empty array.
        List<String> unitNameStrList = new ArrayList<>();
        if (unitList != null && unitList.size() > 0) {
            for (int i = 0; i < unitList.size(); i++) {
                UnitInfo unitInfo = unitList.get(i);
                if (unitInfo != null && unitInfo.getUnitName() != null && unitInfo.getUnitName().length() > 0) {
                    unitNameStrList.add(unitInfo.getUnitName());
                }
            }
        }
        // The array is sized exactly, so toArray fills and returns this same array.
        String[] unitNameStrArray = new String[unitNameStrList.size()];
        return unitNameStrList.toArray(unitNameStrArray);
    }
}
