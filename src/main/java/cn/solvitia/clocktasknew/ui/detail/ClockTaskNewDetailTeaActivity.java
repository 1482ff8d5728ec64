/*
 * Shows a clock task's detail and lets the user browse per-unit daily results, end or delete the
 * task, and open the statistics, report, ranking and roster screens. onCreate injects
 * dependencies, reads the task id and theme, then asks the presenter for the task detail and the
 * unit list. The unit-list reply picks a unit and triggers the calendar request. The calendar
 * reply picks a day and embeds a result-list fragment for it. Presenter replies arrive through the
 * MvpView callbacks, most of which move to the main thread before touching views. The methods
 * share the current unit, the loaded task and calendar, and the selected calendar day.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.FileInfo;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.handWritten.util.DisplayUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.base.commons.widget.newcalender.CalendarItemModel;
import cn.solvitia.base.commons.widget.newcalender.CalendarView;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.internal.data.remote.DownloadClockResultReport;
import cn.solvitia.clocktasknew.internal.domain.ClockTask;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktasknew.internal.domain.ResultListEnum;
import cn.solvitia.clocktasknew.internal.domain.UnitCalendar;
import cn.solvitia.clocktasknew.internal.domain.UnitInfo;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListFragment;
import cn.solvitia.commons.widget.MultiMediaMessageViewNew;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.common.collect.ImmutableMap;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter replies land in the onSuccess and onFail methods, and calendar taps arrive through
 * onCalendarItemClick once showUnitCalender registers this activity as the listener.
 */
public class ClockTaskNewDetailTeaActivity extends ClockTaskNewBaseActivity implements ClockTaskDetailTeaMvpView, CalendarView.CalendarItemClickListener {

    /**
     * RxBus tag sent with the task id after the task has been ended, so other screens listening on
     * it can reload.
     */
    public static final String RXBUS_OVER_TASK = "RXBUS_OVER_TASK";
    @BindView(R2.id.iftv_back)
    IconFontTextView iftvBack;
    @BindView(R2.id.iftv_top_right)
    IconFontTextView iftvTopRight;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.iftv_hexagon)
    IconFontTextView iftvHexagon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.btn_process)
    TextView btnProcess;
    @BindView(R2.id.mv_task_content)
    MultiMediaMessageViewNew mvTaskContent;
    @BindView(R2.id.tv_duration)
    TextView tvDuration;
    @BindView(R2.id.tv_frequency)
    TextView tvFrequency;
    @BindView(R2.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R2.id.tv_patch_flag)
    TextView tvPatchFlag;
    @BindView(R2.id.iftv_patch_flag)
    IconFontTextView iftvPatchFlag;
    @BindView(R2.id.tv_open_flag)
    TextView tvOpenFlag;
    @BindView(R2.id.iftv_open_flag)
    IconFontTextView iftvOpenFlag;
    @BindView(R2.id.rl_open_flag)
    RelativeLayout rlOpenFlag;
    @BindView(R2.id.rl_duration)
    RelativeLayout rlDuration;
    @BindView(R2.id.rl_frequency)
    RelativeLayout rlFrequency;
    @BindView(R2.id.tv_manage_clock)
    TextView tvManageClock;
    @BindView(R2.id.rl_dest)
    RelativeLayout rlDest;
    @BindView(R2.id.ll_statis)
    LinearLayout llStatis;
    @BindView(R2.id.ll_report)
    LinearLayout llReport;
    @BindView(R2.id.ll_rank)
    LinearLayout llRank;
    @BindView(R2.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R2.id.cv_clock)
    CalendarView cvClock;
    @BindView(R2.id.fl_clock_result)
    FrameLayout flClockResult;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R2.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R2.id.tv_change_unit)
    TextView tvChangeUnit;
    @BindView(R2.id.rl_unit_data_top)
    RelativeLayout rlUnitDataTop;
    @BindView(R2.id.rl_unit_data)
    RelativeLayout rlUnitData;

    @Inject
    ClockTaskDetailTeaPresenter clockTaskDetailTeaPresenter;

    /**
     * Package-private so the ARouter injector can assign it. initData may then overwrite it from
     * the router params JSON, and every presenter request and navigation uses the final value.
     */
    int taskId;
    /**
     * Launch theme, used for the roster screens only while clockTask has not loaded.
     */
    String clockTaskTheme;
    @Inject
    @ActivityContext
    Context context;

    /**
     * Created empty in initData and refilled in place by each unit-list reply; popUnitMenu indexes
     * it by sheet position.
     */
    private ArrayList<UnitInfo> unitList;
    /**
     * Zero means no unit has been chosen yet. The first unit-list reply then selects the first
     * unit, and goToReport refuses to run until then.
     */
    private int currentUnitId;
    private String currentUnitName;
    private int currentUnitType;
    /**
     * Starts as an empty object from initData and is replaced by each calendar reply.
     */
    private UnitCalendar unitCalendar;
    /**
     * Selected calendar day. Null means no day is selected; showUnitCalender resolves a null
     * selection to today's entry when one exists, and the roster buttons need it non-null.
     */
    private CalendarItemModel currentCalendarItemModel;
    /**
     * Starts as an empty ClockTask from initData and is replaced by each task-detail reply.
     */
    private ClockTask clockTask;
    /**
     * Assigned in showUnitResult each time a result list is embedded.
     */
    private FragmentManager fragmentManager;
    /**
     * Result list for the selected day. showUnitResult removes the previous instance before it
     * adds a new one.
     */
    private ClockResultListFragment clockResultListFragment;
    private UnitInfo currentUnitInfo;//当前所选的班级
    private boolean haveSendMsg;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_task_detail_tea_new_system);
        // Dagger injection must come first, because the presenter and context used by every later
        // step are null until it runs.
        getClockTaskNewActivityComponent().inject(this);
        // Binds the @BindView fields, which initViews and every callback rely on.
        ButterKnife.bind(this);
        // Attached before the requests below so that their replies have a view to call back into.
        clockTaskDetailTeaPresenter.attachView(this);
        // Fills taskId and clockTaskTheme from the Intent extras. initData runs after this, so any
        // values in the router params JSON take precedence.
        ARouter.getInstance().inject(this);


        initData();
        initViews();
        // The two requests are independent. The calendar is requested only after the unit list
        // arrives, because it needs the chosen unit's id and type.
        clockTaskDetailTeaPresenter.getTaskDetailFromServer(context, taskId);
        clockTaskDetailTeaPresenter.getClockUnitListFromServer(context, taskId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        clockTaskDetailTeaPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "\u6253\u5361\u8be6\u60c5\u6559\u5e08\u9875\u9762";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Built on each call, so it reports whatever taskId holds at that moment, including a
        // value set by initData.
        return ImmutableMap.of("taskId", String.valueOf(taskId));
    }

    @Override
    public void onSuccessGetTaskDetailFromServer(final ClockTask _clockTask) {
        // Each presenter callback wraps its value in Observable.just and observes on the main
        // thread, so views are updated there whichever thread the presenter replies on. onError
        // and onCompleted are left empty.
        Observable.just(_clockTask).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ClockTask>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(final ClockTask _clockTask) {
                clockTask = _clockTask;
                showTaskDetail();
                // The open-flag row appears only once the detail has loaded, and the failure
                // callback hides it again.
                rlOpenFlag.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onFailGetTaskDetailFromServer(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(final String s) {
                // A failed detail load leaves the other fields as they were and only hides the
                // open-flag row.
                rlOpenFlag.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSuccessGetUnitCalendarFromServer(final UnitCalendar _unitCalendar) {
        Observable.just(_unitCalendar).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UnitCalendar>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(final UnitCalendar _unitCalendar) {
                unitCalendar = _unitCalendar;
                // Made visible first, because showUnitCalender hides it again if the day list is
                // empty.
                cvClock.setVisibility(View.VISIBLE);
                showUnitCalender();
            }
        });
    }

    @Override
    public void onFailGetUnitCalendarListFromServer(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(final String s) {

            }
        });
    }

    @Override
    public void onSuccessGetUnitListFromServer(final List<UnitInfo> _unitList) {
        Observable.just(_unitList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<UnitInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(final List<UnitInfo> _unitList) {
                // unitList is created in initData, so it is non-null here. The list is refilled in
                // place instead of being reassigned, which keeps the reference that popUnitMenu
                // reads.
                unitList.clear();
                unitList.addAll(_unitList);
                if (unitList != null && unitList.size() > 0) {
                    // An existing choice is kept across reloads; only a reply that arrives with no
                    // unit chosen falls back to the first unit. Example: units A and B arrive
                    // while currentUnitId is 0, so A becomes current, its calendar is requested,
                    // and the change link shows because the size is 2.
                    if (currentUnitId == 0) {
                        UnitInfo unitModel = unitList.get(0);
                        currentUnitInfo = unitModel;
                        currentUnitId = unitModel.getUnitId();
                        currentUnitType = unitModel.getUnitType();
                        currentUnitName = unitModel.getUnitName();
                    }
                    getUnitCalendarFromServer();

                    tvUnitName.setText(currentUnitName);
                    // Switching needs two or more units, which matches the guard in changeUnit.
                    if (unitList.size() > 1) {
                        tvChangeUnit.setVisibility(View.VISIBLE);
                    } else {
                        tvChangeUnit.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onFailGetUnitListFromServer(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(final String s) {

            }
        });
    }

    @Override
    public void onSuccessEndClockTask() {
        // The value 1 only carries the event to the main thread and is otherwise ignored.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(final Integer integer) {

                // Reloads the task detail and the calendar so the status and day statuses reflect
                // the ended task. The selected day is kept, because currentCalendarItemModel is
                // not cleared here.
                clockTaskDetailTeaPresenter.getTaskDetailFromServer(context, taskId);
                getUnitCalendarFromServer();
                //通知外部更新数据
                RxBusWithTag.getInstance().send(RXBUS_OVER_TASK, taskId);
            }
        });
    }

    @Override
    public void onFailEndClockTask(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {

            }

            @Override
            public void onNext(final String errorMsg) {
                // An empty server message falls back to a fixed text, shown as a long toast.
                String toastStr = errorMsg;
                if (StringUtil.isEmpty(errorMsg)) {
                    toastStr = "\u7ed3\u675f\u6253\u5361\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
                }
                ToastUtil.displayToastLong(context, toastStr);
            }
        });
    }

    @Override
    public void onSuccessDeleteClockTask() {
        // Broadcasts the load-success tag with the payload "1" so that listeners can reload, then
        // closes this screen because the task no longer exists.
        RxBusWithTag.getInstance().send(getString(R.string.tag_class_clock_load_success), "1");
        finish();
    }

    @Override
    public void onFailDeleteClockTask(final String errorMsg) {
        // Uses the same empty-message fallback as onFailEndClockTask, but shows a short toast.
        String toastStr = errorMsg;
        if (StringUtil.isEmpty(errorMsg)) {
            toastStr = "\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
        }
        ToastUtil.displayToastShort(context, toastStr);
    }

    @Override
    public void onCalendarItemClick(final CalendarItemModel calendarItemModel) {
        // The tapped day is stored whatever its status, so the roster buttons act on it. The
        // result area is rebuilt only for days that are going or over, and any other day leaves
        // the previous results on screen.
        currentCalendarItemModel = calendarItemModel;
        if (calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus() || calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
            showUnitResult();
            Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u67e5\u770b\u6307\u5b9a\u65e5\u671f\u6253\u5361\u6210\u679c", getActivityName(),
                    getActivityUrl(), DateUtil.getDateYmdOrMd(calendarItemModel.getTaskDate()));
        }
    }

    @OnClick(R2.id.iftv_back)
    public void goBack() {
        // finish() only schedules the close, so the click log below still runs.
        finish();
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u8fd4\u56de", getActivityName(),
                getActivityUrl(), "");
    }

    @OnClick(R2.id.iftv_top_right)
    public void more() {
        showComplainPopWindow();
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u66f4\u591a", getActivityName(),
                getActivityUrl(), "");
    }

    @OnClick(R2.id.tv_manage_clock)
    public void showManageClock() {
        QMUIBottomSheet.BottomListSheetBuilder builder =
                new QMUIBottomSheet.BottomListSheetBuilder(context);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setAddCancelBtn(true)
                .setAllowDrag(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // Item positions follow the order in which items are added below. When the end
                    // item is added, it is position 0 and delete is 1; otherwise delete is 0.
                    // This status check must stay equal to the one used to add the end item, or a
                    // tap would run the wrong action.
                    if (clockTask.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
                        if (position == 0) {
                            //结束打卡
                            endClockTask();
                        } else {
                            //删除
                            deleteClockTask();
                        }
                    } else {
                        //直接删除
                        deleteClockTask();
                    }
                });
        // Added before delete, so it takes position 0 whenever it is present.
        if (clockTask.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
            builder.addItem("\u7ed3\u675f\u6253\u5361");
        }
        builder.addItem("\u5220\u9664");
        builder.build().show();
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u8fd4\u56de", getActivityName(),
                getActivityUrl(), "");
    }

    @OnClick(R2.id.rl_change_unit)
    public void changeUnit() {
        // The menu opens only when there are two or more units; otherwise the tap is ignored and
        // nothing is logged.
        if (unitList != null && unitList.size() > 1) {
            popUnitMenu();
            Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u5207\u6362\u73ed\u7ea7", getActivityName(), getActivityUrl(), "");
        }
    }

    @OnClick(R2.id.ll_statis)
    public void goToStatistics() {
        // The calendar is passed whole as a Serializable. The counts and the theme come from
        // clockTask and fall back to 0 and an empty string when it is null.
        if (unitCalendar != null) {
            ARouter.getInstance().build("/clocktasknew/UnitClockStatisActivity")
                    .withSerializable("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_UNIT_CALENDAR", unitCalendar)
                    .withInt("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_TOTAL_CLOCK_DAYS_INT", clockTask != null ? clockTask.getTotalCount() : 0)
                    .withInt("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_CLOCK_GOING_DAYS_INT", clockTask != null ? clockTask.getContinuedCount() : 0)
                    .withString("PARAM_CLOCK_NEW_UNIT_CLOCK_STATIS_ACTIVITY_CLOCK_TASK_THEME_STRING", clockTask != null ? clockTask.getTheme() : "")
                    .navigation();
        } else {
            ToastUtil.displayToastShort(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
        // The click is logged on both branches, including when the data is missing.
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u67e5\u770b\u6253\u5361\u7edf\u8ba1", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.ll_report)
    public void goToReport() {
        // currentUnitId stays 0 until the unit list has loaded, so taps made before then only show
        // the toast.
        if (currentUnitId > 0) {
            DownloadClockResultReport downloadClockResultReport = new DownloadClockResultReport(context);
            // The report download is given the task id, the current unit's id, type and name, and
            // the loaded task's theme.
            downloadClockResultReport.downloadAndOpen(taskId, currentUnitId, currentUnitType,
                    currentUnitName, clockTask.getTheme());
        } else {
            ToastUtil.displayToastShort(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u4e0b\u8f7d\u62a5\u8868", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.ll_rank)
    public void goToRank() {
        // Needs the loaded task for its open flag and a chosen unit. An openFlag of 1 is passed as
        // true, and any other value as false.
        if (clockTask != null && currentUnitInfo != null) {
            ARouter.getInstance().build("/clocktasknew/UnitClockRankingListActivity")
                    .withInt("PARAM_CLOCK_NEW_UNIT_CLOCK_RANKING_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withSerializable("PARAM_CLOCK_NEW_UNIT_CLOCK_RANKING_LIST_ACTIVITY_UNIT_INFO_SERIALIZABLE", currentUnitInfo)
                    .withBoolean("PARAM_CLOCK_NEW_UNIT_CLOCK_RANKING_LIST_ACTIVITY_OPEN_FLAG_BOOLEAN", clockTask.getOpenFlag() == 1)
                    .navigation();
        } else {
            ToastUtil.displayToastShort(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u6392\u884c\u699c", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.ll_remind)
    public void goToRemind() {
        // Both a calendar and a selected day are required. The day is null when none is selected,
        // for example when today's entry has not started.
        if (unitCalendar != null && currentCalendarItemModel != null) {
            // The theme comes from the loaded clockTask, as for the statistics, and from the launch
            // params until it has loaded.
            ARouter.getInstance().build("/clocktasknew/ClockPersonListParentActivity")
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TITLE_STRING", unitCalendar.getUnitName() + "\u6253\u5361\u540d\u5355")
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_NAME_STRING", unitCalendar.getUnitName())
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_CLOCK_TASK_THEME_STRING", clockTask != null ? clockTask.getTheme() : clockTaskTheme)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_DATE_LONG", currentCalendarItemModel != null ? currentCalendarItemModel.getTaskDate() : 0L)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_ID_INT", unitCalendar.getUnitId())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_TYPE_INT", unitCalendar.getUnitType())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_ID_INT", unitCalendar.getTaskId())
                    .withBoolean("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_SHOW_NOT_CLOCK_BOOLEAN", true)
                    .navigation();
        } else {
            // With a calendar present, the only remaining cause is that no day is selected.
            if (unitCalendar == null) {
                ToastUtil.displayToastShort(context, "\u8bf7\u5148\u9009\u62e9\u65e5\u671f");
            } else {
                ToastUtil.displayToastShort(context, "\u4eca\u65e5\u65e0\u9700\u6253\u5361");
            }
        }
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u63d0\u9192\u6253\u5361", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R2.id.rl_unit_data_top)
    public void goToUnitData() {
        if (unitCalendar != null && currentCalendarItemModel != null) {
            // Opens the same roster screen as goToRemind for the same unit and day, but without
            // the show-not-clocked flag.
            ARouter.getInstance().build("/clocktasknew/ClockPersonListParentActivity")
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TITLE_STRING", unitCalendar.getUnitName() + "\u6253\u5361\u540d\u5355")
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_NAME_STRING", unitCalendar.getUnitName())
                    .withString("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_CLOCK_TASK_THEME_STRING", clockTask != null ? clockTask.getTheme() : clockTaskTheme)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_DATE_LONG", currentCalendarItemModel.getTaskDate())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_ID_INT", unitCalendar.getUnitId())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_TYPE_INT", unitCalendar.getUnitType())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_ID_INT", unitCalendar.getTaskId())
                    .navigation();
        } else {
            // A missing calendar takes priority over a missing day when choosing the toast.
            if (unitCalendar == null) {
                ToastUtil.displayToastShort(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            } else if (currentCalendarItemModel == null) {
                ToastUtil.displayToastShort(context, "\u4eca\u65e5\u65e0\u9700\u6253\u5361");
            }
        }
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u67e5\u770b\u540d\u5355", getActivityName(), getActivityUrl(), "");
    }

    private void showComplainPopWindow() {
        // The menu has one item, so the click listener ignores the index and goes straight to the
        // complaint page.
        String[] menuNames = {"\u6295\u8bc9"};
        MenuPop complainMenuPop = new MenuPop(context);
        complainMenuPop.setMenus(menuNames).setAnchor(iftvTopRight).setPopMenuClickListener(index -> gotoComplain()).popUp();
    }

    private void gotoComplain() {

        // The complaint URL is built from a fixed category code and the task id held by the loaded
        // clockTask rather than from the taskId field.
        String complaintUrl = ComplaintUtil.getComplaintUrl("13", String.valueOf(clockTask.getTaskId()));
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl)
                .navigation();
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u6295\u8bc9", getActivityName(), getActivityUrl(), "");
    }

    public void endClockTask() {
        // Only a task that is going or not started gets the confirmation dialog; for any other
        // status the call does nothing, not even log. The presenter's answer comes back through
        // onSuccessEndClockTask or onFailEndClockTask.
        if (clockTask.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus() || clockTask.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
            new XXTNewTwoButtonDialog(context).setTip("\u8fd8\u672a\u5230\u6253\u5361\u7ed3\u675f\u65e5\u671f\uff0c\u662f\u5426\u786e\u8ba4\u7ed3\u675f\u6253\u5361\u4efb\u52a1\uff1f")
                    .setCancelText("\u53d6\u6d88").setConfirmText("\u786e\u5b9a").setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            clockTaskDetailTeaPresenter.endClockTask(context, taskId);
                        }

                        @Override
                        public void onBtnCancelClick() {
                            Logger.getInstance(context).writeClickLog("\u53d6\u6d88\u7ed3\u675f\u6253\u5361", getActivityName(), getActivityUrl(), "");
                        }
                    }).build().show();
            // Logged when the dialog opens, before the user confirms or cancels.
            Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u7ed3\u675f\u6253\u5361", getActivityName(), getActivityUrl(), "");
        }
    }

    public void deleteClockTask() {
        // Confirming asks the presenter to delete the task. The reply comes back through
        // onSuccessDeleteClockTask, which closes the screen, or through onFailDeleteClockTask,
        // which shows a toast.
        new XXTNewTwoButtonDialog(context).setTip("\u5220\u9664\u540e\u6253\u5361\u5185\u5bb9\u5c06\u65e0\u6cd5\u67e5\u770b\uff0c\u662f\u5426\u786e\u8ba4\u5220\u9664\uff1f")
                .setCancelText("\u53d6\u6d88").setConfirmText("\u5220\u9664").setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        clockTaskDetailTeaPresenter.deleteClockTask(context, taskId);
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("\u53d6\u6d88\u5220\u9664\u6253\u5361", getActivityName(),
                                getActivityUrl(), "");
                    }
                }).build().show();
        // Logged when the dialog opens, whatever the user chooses next.
        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u5220\u9664\u6253\u5361", getActivityName(), getActivityUrl(), "");
    }

    /**
     * Creates an empty task, calendar and unit list so that code reading them before the server
     * replies finds objects. It then lets the router params JSON override the launch values
     * injected by ARouter.
     */
    private void initData() {
        clockTask = new ClockTask();
        unitCalendar = new UnitCalendar();
        unitList = new ArrayList<>();
        // Any failure, such as unparsable JSON or task id text that parseInt rejects, is printed
        // and swallowed. Values assigned before the failure stay, and a failing task id also means
        // the theme is never read.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
                    String paramsStr = intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS");
                    Map map = JsonToMapUtil.toMap(paramsStr);
                    // A key that is present with a null value is skipped, which keeps the injected
                    // value. Values are read through toString, so the string "42" yields a taskId
                    // of 42.
                    if (map.containsKey("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT") && map.get("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT") != null) {
                        taskId = Integer.parseInt(map.get("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT").toString());
                    }
                    if (map.containsKey("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_THEME_STRING") && map.get("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_THEME_STRING") != null) {
                        clockTaskTheme = map.get("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_THEME_STRING").toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the fixed header parts are set here; the task content waits for showTaskDetail.
     */
    private void initViews() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText("\u6253\u5361\u4efb\u52a1");
        iftvTopRight.setVisibility(View.VISIBLE);
    }

    private void showTaskDetail() {
        if (clockTask != null) {
            // The create date feeds the content subtitle, and the begin and end dates are joined
            // with a dash for the period line.
            String sendDate = DateUtil.date2NewFormattedStr(clockTask.getCreateDate());
            String beginDate = DateUtil.getDateYmdOrMd(clockTask.getBeginDate());
            String endDate = DateUtil.getDateYmdOrMd(clockTask.getEndDate());

            tvTitle.setText(HtmlUtil.htmlFromWithLineFeed(clockTask.getTheme()));
            tvTitle.setCompoundDrawablePadding(10);
            // The clock icon is resized through ImageUtil and drawn to the left of the title with
            // 10 px padding.
            Drawable clockIcon = ImageUtil.getResizeDrawable(context, ContextCompat.getDrawable(context, R.mipmap.ic_clock_task),
                    DisplayUtil.dip2px(context, 4.0F),
                    DisplayUtil.dip2px(context, 14.0F));
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(clockIcon, null, null, null);
            // The progress text joins the continued and total counts around a slash, so 3 days out
            // of 21 gives 3/21 between the fixed prefix and suffix.
            btnProcess.setText(StringUtil.connectStrings("\u5df2\u8fdb\u884c", String.valueOf(clockTask.getContinuedCount()), "/",
                    String.valueOf(clockTask.getTotalCount()), "\u5929"));
            mvTaskContent.setSubTitle(StringUtil.connectStrings(clockTask.getSenderName(), " ", sendDate))
                    .setContent(clockTask.getContent());
            // Attachments are split by type. Images and videos become URL lists, while audio,
            // files and links go into one media list in server order, and unknown types are
            // dropped.
            if (clockTask.getFileList() != null && clockTask.getFileList().size() > 0) {
                List<FileInfo> files = clockTask.getFileList();
                if (files != null) {
                    List<String> imageList = new ArrayList<>();
                    List<String> videoList = new ArrayList<>();
                    List<MediaModel> mediaModelList = new ArrayList<>();
                    for (FileInfo fileInfo : files) {
                        switch (FileTypeEnum.getFileTypeEnumByCode(fileInfo.getFileType())) {
                            case FILE_TYPE_IMAGE:
                                imageList.add(fileInfo.getFilePath());
                                break;
                            case FILE_TYPE_VIDEO:
                                videoList.add(fileInfo.getFilePath());
                                break;
                            case FILE_TYPE_AUDIO:
                                AudioModel audioModel = new AudioModel();
                                audioModel.setAudioUrl(fileInfo.getFilePath());
                                // The file param is used as the audio duration.
                                audioModel.setAudioDuration(fileInfo.getFileParam());
                                mediaModelList.add(audioModel);
                                break;
                            case FILE_TYPE_FILE:
                                FileModel fileModel = new FileModel();
                                fileModel.setFileName(fileInfo.getFileName());
                                fileModel.setFileUrl(fileInfo.getFilePath());
                                mediaModelList.add(fileModel);
                                break;
                            case FILE_TYPE_LINK:
                                LinkModel linkModel = new LinkModel();
                                linkModel.setUrl(fileInfo.getFilePath());
                                mediaModelList.add(linkModel);
                                break;
                            default:
                                break;
                        }
                    }
                    // Big-image URLs are derived one for one from the same image list, so both
                    // lists keep the same order.
                    mvTaskContent.setImageUrlList(imageList).setBigImageUrlList(getBigImageUrlList(imageList))
                            .setMediaModelList(mediaModelList).setVideoUrlList(videoList);
                }
            }
            // build() runs even without attachments, so the subtitle and content still render.
            mvTaskContent.build();
            tvDuration.setText(StringUtil.connectStrings("\u6253\u5361\u5468\u671f\uff1a", beginDate, "-", endDate));
            tvFrequency.setText(StringUtil.connectStrings("\u6253\u5361\u9891\u6b21\uff1a", clockTask.getFrequency()));
            tvSenderName.setText(StringUtil.connectStrings("\u53d1\u5e03\u5bf9\u8c61\uff1a", clockTask.getReceiverDescribe()));

            // The supplement flag and the open flag each swap icon, color and label together.
            // openFlag must equal 1 for the first branch.
            if (clockTask.getSupplementResultFlag()) {
                iftvPatchFlag.setText(getString(R.string.iconfont_duihao_with_circle));
                iftvPatchFlag.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvPatchFlag.setText("\u5141\u8bb8\u8865\u6253\u5361");
            } else {
                iftvPatchFlag.setText(getString(R.string.iconfont_cloud_error));
                iftvPatchFlag.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                tvPatchFlag.setText("\u4e0d\u5141\u8bb8\u8865\u6253\u5361");
            }
            if (clockTask.getOpenFlag() == 1) {
                iftvOpenFlag.setText(getString(R.string.iconfont_duihao_with_circle));
                iftvOpenFlag.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvOpenFlag.setText("\u6210\u679c\u76f8\u4e92\u53ef\u89c1");
            } else {
                iftvOpenFlag.setText(getString(R.string.iconfont_cloud_error));
                iftvOpenFlag.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                tvOpenFlag.setText("\u6210\u679c\u76f8\u4e92\u4e0d\u53ef\u89c1");
            }
        } else {
            ToastUtil.displayToastShort(context, "\u6253\u5361\u8be6\u60c5\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    private void showUnitCalender() {
        // An empty or missing day list hides the calendar and leaves the result area as it was.
        if (unitCalendar != null && unitCalendar.getCalendarList() != null && unitCalendar.getCalendarList().size() > 0) {
            cvClock.setCalendarItemModelList(unitCalendar.getCalendarList());
            cvClock.setIsSudoku(false);
            // Registers this activity as the tap listener, which leads to onCalendarItemClick.
            cvClock.setItemListener(this);
            cvClock.build();
            // A day selected before this reply, for example after the task is ended, is kept; only
            // a null selection is worked out again.
            if (currentCalendarItemModel == null) {
                // Picks the first entry dated today. If no entry is today, the selection stays
                // null.
                for (CalendarItemModel calendarItemModel : unitCalendar.getCalendarList()) {
                    if (DateUtil.isToday(calendarItemModel.getTaskDate())) {
                        currentCalendarItemModel = calendarItemModel;
                        break;
                    }
                }
                if (currentCalendarItemModel != null) {
                    // 当天的打卡为撤销状态，默认加载第一天的日历
                    if (currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_REVOKE.getStatus()) {
                        // The first day of the list is taken only if it is going or over;
                        // otherwise the revoked today stays selected.
                        CalendarItemModel firstCalendarItemModel = unitCalendar.getCalendarList().get(0);
                        if (firstCalendarItemModel.getTaskStatus()
                                == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus() ||
                                firstCalendarItemModel.getTaskStatus()
                                        == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {
                            currentCalendarItemModel = firstCalendarItemModel;
                        }
                    } else if (currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                        // 当天的打卡没有开始时不选中日期，也不显示打卡成果
                        currentCalendarItemModel = null;
                    }
                }
            }

            // The scroll is posted to the view's message queue, so it runs after this method and
            // the build above. With no selection, smooth() is called without a target.
            cvClock.post(new Runnable() {
                @Override
                public void run() {
                    if (currentCalendarItemModel != null) {
                        cvClock.smooth(currentCalendarItemModel);
                    } else {
                        cvClock.smooth();
                    }
                }
            });
            // Runs right away with the resolved selection, so the result area matches the
            // calendar.
            showUnitResult();
        } else {
            cvClock.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each URL by replacing every "_s." with ".", so "a/b_s.jpg" becomes "a/b.jpg", and URLs
     * without it are copied unchanged. A null or empty input gives an empty list.
     */
    public List<String> getBigImageUrlList(List<String> _largeImageUrlList) {
        List<String> bigImageUrlList = new ArrayList<>();
        if (_largeImageUrlList != null && _largeImageUrlList.size() > 0) {
            for (String url : _largeImageUrlList) {
                url = url.replace("_s.", ".");
                bigImageUrlList.add(url);
            }
        }
        return bigImageUrlList;
    }

    private void showUnitResult() {
        // A task date of 0 is treated the same as having no selection.
        if (currentCalendarItemModel != null && currentCalendarItemModel.getTaskDate() > 0) {
            // A day that nobody has clocked shows a tip instead of an empty list.
            if (currentCalendarItemModel.getClockedNumber() > 0) {
                flClockResult.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The old fragment is removed in the same transaction that adds the new one, so
                // only one list occupies the container.
                if (clockResultListFragment != null) {
                    transaction.remove(clockResultListFragment);
                    clockResultListFragment = null;
                }
                // The fragment is obtained through ARouter and receives the list type, the task,
                // the current unit, the selected day and the open flag, with an openFlag of 1
                // passed as true.
                clockResultListFragment = (ClockResultListFragment) ARouter.getInstance().build("/clocktasknew/ClockResultListFragment")
                        .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_UNIT_RESULT_LIST.getType())
                        .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                        .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", currentUnitId)
                        .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", currentUnitType)
                        .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", currentCalendarItemModel.getTaskDate())
                        .withBoolean("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_FRAGMENT_OPEN_FLAG", clockTask.getOpenFlag() == 1 ? true : false)
                        .navigation();
                transaction.add(R.id.fl_clock_result, clockResultListFragment);
                transaction.commit();
                // 延迟一秒后按列表实际高度调整刷新布局的高度
                Observable.just(1).delay(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {

                    }

                    @Override
                    public void onNext(final Integer integer) {
                        // Reads clockResultListFragment when the delay fires, so after a quicker
                        // day change it targets the newer fragment. Its view and both child views
                        // must exist by then.
                        RecyclerView recyclerView = (RecyclerView) clockResultListFragment.getView().findViewById(R.id.rlv_clock_result_list);
                        PtrClassicFrameLayout frameLayout = (PtrClassicFrameLayout) clockResultListFragment.getView().findViewById(R.id.ptr_refresh_data);
                        // The refresh layout's height is set to the recycler view's measured
                        // height.
                        UIUtil.setLayoutHeight(frameLayout, recyclerView.getHeight());
                    }
                });
            } else {
                flClockResult.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("\u5f53\u65e5\u65e0\u4eba\u6253\u5361");
            }
        } else {
            // With no usable day, the unit's status decides first and the selected day's status
            // decides second. Example: the unit is going and today has not started, so the
            // selection is null and the default tip shows.
            flClockResult.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            if (unitCalendar.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                tvTip.setText("\u6253\u5361\u5c1a\u672a\u5f00\u59cb");
            } else if (unitCalendar.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {
                tvTip.setText("\u6253\u5361\u5df2\u7ed3\u675f");
            } else {
                if (currentCalendarItemModel == null) {
                    tvTip.setText("\u4eca\u65e5\u65e0\u9700\u6253\u5361");
                } else {
                    // Reached only when a day is selected but its date is 0.
                    if (currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                        tvTip.setText("\u6253\u5361\u5c1a\u672a\u5f00\u59cb");
                    } else if (currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {
                        tvTip.setText("\u6253\u5361\u5df2\u7ed3\u675f");
                    } else {
                        tvTip.setText("\u4eca\u65e5\u65e0\u9700\u6253\u5361");
                    }
                }
            }
        }
    }

    private void getUnitCalendarFromServer() {
        // Uses the current unit fields, so callers set them first. The reply arrives in
        // onSuccessGetUnitCalendarFromServer or onFailGetUnitCalendarListFromServer.
        clockTaskDetailTeaPresenter.getUnitCalendarFromServer(context, taskId, currentUnitId, currentUnitType);
    }

    private void popUnitMenu() {
        QMUIBottomSheet.BottomListSheetBuilder builder =
                new QMUIBottomSheet.BottomListSheetBuilder(context);

        builder.setGravityCenter(true)
                .setTitle("\u9009\u62e9\u73ed\u7ea7")
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setAddCancelBtn(true)
                .setAllowDrag(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // Items are added in unitList order, so position indexes unitList directly,
                    // and positions out of range are ignored.
                    if (position >= 0 && position < unitList.size()) {
                        UnitInfo unitInfo = unitList.get(position);
                        currentUnitInfo = unitInfo;
                        currentUnitId = unitInfo.getUnitId();
                        currentUnitType = unitInfo.getUnitType();
                        currentUnitName = unitInfo.getUnitName();
                        // The name updates at once, before the new calendar arrives.
                        tvUnitName.setText(currentUnitName);
                        // Clearing the day lets showUnitCalender pick today again in the new
                        // unit's calendar.
                        currentCalendarItemModel = null;
                        getUnitCalendarFromServer();
                        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u9009\u62e9\u73ed\u7ea7", getActivityName(), getActivityUrl(), "unitId:" + unitInfo.getUnitId());
                    }
                });
        for (UnitInfo unitInfo : unitList) {
            builder.addItem(unitInfo.getUnitName());
        }
        builder.build().show();
    }
}
