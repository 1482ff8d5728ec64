/*
 * Shows a student's view of one check-in task: the task details, a calendar of task days, the
 * group results list for a chosen day, and an attend button whose label and enabled state depend
 * on that day. onCreate injects dependencies, resolves taskId, then asks the presenter for the
 * task detail and the user calendar; the presenter answers through the onSuccess and onFail
 * callbacks, which hop to the main thread before touching views. clockTask, userCalendar and
 * currentCalendarItemModel are shared by all steps: showUserCalender picks or re-matches the
 * selected day, then showUnitResult swaps in a fresh results fragment and refreshButton sets the
 * button. Calendar clicks, a day chosen in the statistics screen, and RxBus refresh events all
 * feed back into that same path, and the RxBus subscription lives from onCreate to onDestroy.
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
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.internal.domain.ClockTask;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktasknew.internal.domain.ResultListEnum;
import cn.solvitia.clocktasknew.internal.domain.UserCalendar;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListFragment;
import cn.solvitia.commons.widget.MultiMediaMessageViewNew;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.common.collect.ImmutableMap;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockTaskNewDetailStuActivity extends ClockTaskNewBaseActivity implements ClockTaskDetailStuMvpView, CalendarView.CalendarItemClickListener {

    /**
     * Request code used when goToMyResult opens the statistics screen; onActivityResult matches it
     * to read back the day chosen there.
     */
    private static final int RESULT_CODE_CHOOSE_TASK_DATE = 1;
    @ActivityContext
    @Inject
    Context context;

    @Inject
    ClockTaskDetailStuPresenter clockTaskDetailStuPresenter;

    /**
     * 任务ID
     **/
    int taskId;

    @BindView(R2.id.iftv_right)
    IconFontTextView iftvRight;

    @BindView(R2.id.mv_task_content)
    MultiMediaMessageViewNew mvTaskContent;

    @BindView(R2.id.btn_process)
    TextView btnProcess;

    @BindView(R2.id.tv_duration)
    TextView tvDuration;

    @BindView(R2.id.tv_frequency)
    TextView tvFrequency;

    @BindView(R2.id.tv_sender_name)
    TextView tvSenderName;

    @BindView(R2.id.tv_rank)
    TextView tvRank;

    @BindView(R2.id.btn_attend)
    QMUIRoundButton btnAttend;

    @BindView(R2.id.btn_my_result)
    QMUIRoundButton btnMyResult;

    @BindView(R2.id.iftv_back)
    IconFontTextView iftvBack;

    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.iftv_patch_flag)
    IconFontTextView iftvPatchFlag;

    @BindView(R2.id.iftv_open_flag)
    IconFontTextView iftvOpenFlag;

    @BindView(R2.id.tv_patch_flag)
    TextView tvPatchFlag;

    @BindView(R2.id.tv_open_flag)
    TextView tvOpenFlag;

    @BindView(R2.id.rl_duration)
    RelativeLayout rlDuration;

    @BindView(R2.id.rl_frequency)
    RelativeLayout rlFrequency;

    @BindView(R2.id.rl_dest)
    RelativeLayout rlDest;

    @BindView(R2.id.rl_open_flag)
    RelativeLayout rlOpenFlag;

    @BindView(R2.id.ll_calendar)
    LinearLayout llCalendar;

    @BindView(R2.id.cv_clock)
    CalendarView cvClock;

    @BindView(R2.id.fl_clock_result)
    FrameLayout flClockResult;

    @BindView(R2.id.tv_tip)
    TextView tvTip;

    @BindView(R2.id.ll_action)
    LinearLayout llAction;

    /**
     * Set to an empty placeholder in initData and replaced when the detail callback delivers the
     * server copy, so button and fragment code can read its flags before the server answers.
     */
    private ClockTask clockTask;
    /**
     * Also starts as an empty placeholder from initData; replaced by each successful calendar
     * fetch, including refetches triggered through RxBus.
     */
    private UserCalendar userCalendar;

    private FragmentManager fragmentManager;
    /**
     * The results fragment currently attached to fl_clock_result; showUnitResult removes it and
     * adds a new one on every call.
     */
    private ClockResultListFragment clockResultListFragment;

    /**
     * The selected calendar day; null means no selection, which hides the results list, shows the
     * tip text and disables the attend button.
     */
    private CalendarItemModel currentCalendarItemModel;


    /**
     * Kept after registration so unregisterPushRxMsg can hand the same instance back to
     * RxBusWithTag.
     */
    private Observable<Integer> clockResultDataRefreshObservable;
    @Override
    protected String getActivityName() {
        return "打卡详情学生页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // The access log carries the task id as text, which is "0" when no id reached the
        // activity.
        return ImmutableMap.of("taskId",String.valueOf(taskId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up every @BindView id
        // in it.
        setContentView(R.layout.activity_clock_task_detail_stu_new_system);
        getClockTaskNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        // attachView needs the presenter field, which the component injection above has just
        // filled.
        clockTaskDetailStuPresenter.attachView(this);

        //依赖注入
        ARouter.getInstance().inject(this);

        //初始化数据
        initData();

        //初始化界面
        initViews();

        //从服务器刷新任务详情
        clockTaskDetailStuPresenter.getTaskDetailFromServer(context, taskId);

        //从服务端刷新用户日历列表
        clockTaskDetailStuPresenter.getUserCalendarFromServer(context, taskId);

        //注册rxbus
        regRxBus(context);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscription so refresh events no longer reach this activity after it is
        // destroyed.
        unregisterPushRxMsg();
    }

    /**
     * 从服务端刷新任务详情成功回调
     * @param clockTask
     */
    @Override
    public void onSuccessGetTaskDetailFromServer(ClockTask clockTask) {
        // Re-emits the value on the Android main thread so the view updates below run there
        // whatever thread the presenter calls back on.
        Observable.just(clockTask).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ClockTask>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ClockTask clockTask) {

                // Replaces the placeholder, so later button and ranking logic use the server
                // flags.
                ClockTaskNewDetailStuActivity.this.clockTask = clockTask;

                //显示打卡任务详情
                showTaskDetail();

                // The open flag row appears only once real details exist; the failure callback
                // hides it.
                rlOpenFlag.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 从服务端刷新任务详情失败回调
     * @param msg
     */
    @Override
    public void onFailGetTaskDetailFromServer(final String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String msg) {

                // On failure only the open flag row is hidden; the placeholder clockTask stays in
                // place.
                rlOpenFlag.setVisibility(View.GONE);

            }
        });

    }

    /**
     * 从服务端刷新用户打卡日历列表成功回调
     * @param userCalendar
     */
    @Override
    public void onSuccessGetUserCalendarListFromServer(UserCalendar userCalendar) {
        // Same main-thread hop as the detail callback, since this path rebuilds the calendar and
        // the results fragment.
        Observable.just(userCalendar).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserCalendar>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserCalendar userCalendar) {

                ClockTaskNewDetailStuActivity.this.userCalendar = userCalendar;

                // Made visible first; showUserCalender hides it again if the delivered list is
                // null or empty.
                cvClock.setVisibility(View.VISIBLE);

                //更新界面
                showUserCalender();
            }
        });

    }

    /**
     * 从服务端刷新用户打卡日历列表失败回调
     * @param msg
     */
    @Override
    public void onFailGetUserCalendarListFromServer(final String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String msg) {

                // The calendar is hidden but userCalendar and the selection keep their previous
                // values, so refreshButton below still works from them.
                cvClock.setVisibility(View.GONE);

                refreshButton();

            }
        });

    }

    /**
     * 打卡日历点击回调
     * @param calendarItemModel
     */
    @Override
    public void onCalendarItemClick(CalendarItemModel calendarItemModel) {

        // Stored only when the status check below accepts the click, so an ignored day leaves the
        // current selection as it is.

        if(calendarItemModel.getTaskStatus() != ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus() &&
                calendarItemModel.getTaskStatus() != ClockTaskStatusTypeEnum.TASK_STATUS_REVOKE.getStatus()){

            this.currentCalendarItemModel = calendarItemModel;

            // Rebuilds the results list for the clicked date, then updates the button; for example
            // a past day with status OVER and clockedFlag 1 ends as a disabled 补打卡.
            showUnitResult();

            refreshButton();

            // 打点：点击查看指定日期打卡成果

            Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果", getActivityName(), getActivityUrl(),DateUtil.getDateYmdOrMd(calendarItemModel.getTaskDate()));
        }
    }

    /**
     * 返回
     */
    @OnClick(R2.id.iftv_back)
    public void goBack(){

        // finish only schedules the activity to close, so the click log below is still written.
        finish();

        // 打点：点击返回
        Logger.getInstance(context).writeClickLog("点击返回",getActivityName(),getActivityUrl(),"");
    }


    /**
     * 参与打卡
     */
    @OnClick(R2.id.btn_attend)
    public void goToAttend(){
        //跳转打卡参与页
        long taskDate = 0;
        // Without a selected day the commit screen receives taskDate 0.
        if(currentCalendarItemModel!=null){
            taskDate = currentCalendarItemModel.getTaskDate();
        }
        ARouter.getInstance().build("/clocktasknew/TaskCommitActivity")
                .withInt("PARAM_CLOCK_NEW_CLOCK_TASK_COMMIT_ACTIVITY_TASK_ID_INT", taskId)
                .withLong("PARAM_CLOCK_NEW_CLOCK_TASK_COMMIT_ACTIVITY_TASK_DATE_LONG", taskDate)
                .navigation();

        // 打点：点击参与打卡
        Logger.getInstance(context).writeClickLog("点击参与打卡", getActivityName(), getActivityUrl(),"");

    }


    /**
     * 排行榜
     */
    @OnClick(R2.id.tv_rank)
    public void goToRank(){
        // The placeholder from initData passes this check, so before the detail arrives the
        // ranking opens with the placeholder's open flag; the toast shows only if the presenter
        // delivered null.
        if(clockTask!=null) {
            ARouter.getInstance().build("/clocktasknew/UnitClockRankingListActivity")
                    .withInt("PARAM_CLOCK_NEW_UNIT_CLOCK_RANKING_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withBoolean("PARAM_CLOCK_NEW_UNIT_CLOCK_RANKING_LIST_ACTIVITY_OPEN_FLAG_BOOLEAN", clockTask.getOpenFlag() == 1)
                    .navigation();
        }else{
            ToastUtil.displayToastShort(context,"数据获取失败，请稍后重试");
        }

        // 打点：点击排行榜
        Logger.getInstance(context).writeClickLog("点击排行榜",getActivityName(),getActivityUrl(),"");
    }

    /**
     * 我的成果
     */
    @OnClick(R2.id.btn_my_result)
    public void goToMyResult(){
        // Passes the whole calendar plus day counts; counts fall back to 0 when clockTask is null.
        if(userCalendar!=null) {
            // Started for a result with RESULT_CODE_CHOOSE_TASK_DATE so a day chosen there comes
            // back through onActivityResult.
            ARouter.getInstance().build("/clocktasknew/StuClockStatisActivity")
                    .withSerializable("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_USER_CALENDAR", userCalendar)
                    .withInt("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_TOTAL_CLOCK_DAYS_INT", clockTask != null ? clockTask.getTotalCount() : 0)
                    .withInt("PARAM_CLOCK_NEW_STU_CLOCK_STATIS_ACTIVITY_CLOCK_GOING_DAYS_INT", clockTask != null ? clockTask.getContinuedCount() : 0)
                    .navigation(this,RESULT_CODE_CHOOSE_TASK_DATE);
        }else{
            ToastUtil.displayToastShort(context,"数据获取失败，请稍后重试");
        }

        // 打点：点击我的成果
        Logger.getInstance(context).writeClickLog("点击我的成果",getActivityName(),getActivityUrl(),"");

    }

    /**
     * 显示更多操作菜单
     */
    @OnClick(R2.id.iftv_right)
    public void showMenu(){
        // Menu position 0 opens the complaint page; any other position opens the help page.
        String[] items = {"投诉","帮助"};
        new MenuPop(context)
                .setMenus(items)
                .setAnchor(iftvRight)
                .setPopMenuClickListener((position) -> {
                    if(position==0){
                        // The complaint URL is built from a fixed code and the task id, then
                        // opened in the web view route.
                        String url = ComplaintUtil.getComplaintUrl("71",String.valueOf(taskId));
                        ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
                        // 打点：点击投诉
                        Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(), getActivityUrl(),"");
                    }else{
                        // The help URL is the scheme string followed by the student help path
                        // string from resources.
                        String url = StringUtil.connectStrings(getString(R.string.string_m_scheme),getString(R.string.string_clock_help_stu));
                        ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();

                        // 打点：点击使用帮助
                        Logger.getInstance(context).writeClickLog("点击使用帮助", getActivityName(), getActivityUrl(),"");
                    }
                })
                .popUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the statistics screen leaves the current
        // selection as it was.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case RESULT_CODE_CHOOSE_TASK_DATE:  //选择了某一天
                    // The chosen day comes back under the "calendar_selected_item" extra; a
                    // missing item leaves everything unchanged.
                    CalendarItemModel calendarItemModel = (CalendarItemModel) data.getSerializableExtra("calendar_selected_item");

                    if (calendarItemModel != null) {

                        currentCalendarItemModel = calendarItemModel;

                        //使日历选定到新日期

                        cvClock.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs through the view's message queue, after work already queued
                                // there, so the calendar scrolls to the day after pending updates.
                                cvClock.smooth(currentCalendarItemModel);
                            }
                        });

                        // Same follow-up as a calendar click: rebuild the results for the new
                        // date, then the button.
                        showUnitResult();

                        refreshButton();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Placeholders so showUnitResult, refreshButton and the click handlers never see null
        // fields before the server responds.
        clockTask = new ClockTask();
        userCalendar = new UserCalendar();

        // A malformed JSON string or a non-numeric id is caught below and only printed, leaving
        // taskId as ARouter injection set it.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
                    // Router params arrive as one JSON string extra, converted to a map here.
                    Map<String, Object> params = JsonToMapUtil.toMap(intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS"));
                    if (params.containsKey("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT")
                            && params.get("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT") != null) {
                        // The value is read through toString, so both a number and a string such
                        // as "123" give 123; text that is not an integer throws and falls to the
                        // catch.
                        taskId = Integer.parseInt(params.get("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT").toString());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面
     */
    private void initViews(){
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText("打卡任务");
        iftvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 更新日历
     */
    private void showUserCalender(){
        if(userCalendar!=null) {
            if (userCalendar.getCalendarList() != null && userCalendar.getCalendarList().size() > 0) {
                // The calendar is configured and built before a day is chosen, so smooth() later
                // has items to scroll through.
                cvClock.setCalendarItemModelList(userCalendar.getCalendarList());
                cvClock.setIsSudoku(false);
                cvClock.setItemListener(this);
                cvClock.build();

                // First load: the default selection is the item whose taskDate is today, if any.
                if (currentCalendarItemModel == null) {
                    for(CalendarItemModel calendarItemModel : userCalendar.getCalendarList()){
                        if(DateUtil.isToday(calendarItemModel.getTaskDate())){
                            currentCalendarItemModel = calendarItemModel;
                            break;
                        }
                    }

                    if(currentCalendarItemModel!=null) {
                        // If today is revoked, the first item of the list is taken instead when
                        // its status is GOING or OVER; otherwise today stays selected.
                        if (currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_REVOKE.getStatus()) { //今天打卡失效，找第一天打卡有效的成果

                            CalendarItemModel calendarItemModel = userCalendar.getCalendarList().get(0);
                            if (calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus() ||
                                    calendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {  //第一次打卡有结果

                                currentCalendarItemModel = calendarItemModel;
                            }
                        }else if(currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()){
                            // A day that has not started cannot show results, so the selection is
                            // cleared.
                            currentCalendarItemModel = null;
                        }
                    }
                } else {
                    // Later loads, such as RxBus refreshes: swap the selection for the fresh item
                    // with the same taskDate so its status and clockedFlag are current; if no date
                    // matches, the old item stays.
                    for (CalendarItemModel calendarItemModel : userCalendar.getCalendarList()) {
                        if (calendarItemModel.getTaskDate() == currentCalendarItemModel.getTaskDate()) {
                            currentCalendarItemModel = calendarItemModel;
                            break;
                        }
                    }
                }

                // Scrolling is posted to the calendar's message queue so it runs after the build
                // call above; with no selection the argument-free smooth() is used.
                cvClock.post(new Runnable() {
                    @Override
                    public void run() {
                        if(currentCalendarItemModel!=null) {
                            cvClock.smooth(currentCalendarItemModel);
                        }else{
                            cvClock.smooth();
                        }
                    }
                });

                showUnitResult();

            }else{
                // An empty calendar list hides the calendar and skips showUnitResult, so the
                // results area keeps its previous state.
                cvClock.setVisibility(View.GONE);
            }
        }else{
            cvClock.setVisibility(View.GONE);
        }

        // Runs on every branch so the button always matches the latest calendar and selection.
        refreshButton();
    }


    /**
     * 显示群打卡成果清单
     */
    private void showUnitResult(){

        // A null selection or a taskDate of 0 or less counts as no day selected; the tip text is
        // then chosen from the overall task status.
        if(currentCalendarItemModel==null || currentCalendarItemModel.getTaskDate()<=0) {
            flClockResult.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);

            if(userCalendar.getTaskStatus()==ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                tvTip.setText("打卡尚未开始");
            }else if(userCalendar.getTaskStatus()==ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {
                tvTip.setText(("打卡已结束"));
            }else {
                tvTip.setText("今日无需打卡");
            }

        }else{
            flClockResult.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);

            // Each call removes the old fragment and adds the new one in a single transaction;
            // commit applies it asynchronously.
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if(clockResultListFragment!=null){
                fragmentTransaction.remove(clockResultListFragment);
                clockResultListFragment = null;
            }
            // The fragment comes from the ARouter route, configured for the group results list of
            // this task and date, and visible to others when openFlag is 1.
            clockResultListFragment = (ClockResultListFragment) ARouter.getInstance().build("/clocktasknew/ClockResultListFragment")
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_UNIT_RESULT_LIST.getType())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", currentCalendarItemModel.getTaskDate())
                    .withBoolean("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_FRAGMENT_OPEN_FLAG",clockTask.getOpenFlag() == 1)
                    .navigation();
            fragmentTransaction.add(R.id.fl_clock_result, clockResultListFragment);
            fragmentTransaction.commit();

            // After a one second delay, back on the main thread, the refresh layout's height is
            // set to the list's measured height; the delay gives the fragment time to create its
            // view.
            Observable.just(1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    // clockResultListFragment is read when the delay ends, so if another call
                    // replaced it meanwhile, the newer fragment is measured.
                    RecyclerView rlvClockResultList = (RecyclerView)clockResultListFragment.getView().findViewById(R.id.rlv_clock_result_list);
                    UIUtil.setLayoutHeight((PtrClassicFrameLayout)clockResultListFragment.getView().findViewById(R.id.ptr_refresh_data), rlvClockResultList.getHeight());

                }
            });
        }
    }


    /**
     * 刷新按钮
     */
    private void refreshButton(){
        //判断打卡是否已开始
        if(userCalendar!=null && currentCalendarItemModel!=null &&
                userCalendar.getTaskStatus() != ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus() &&
                userCalendar.getTaskStatus() != ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()){
            // Button table for an active task with a selected day: OVER days offer 补打卡, enabled
            // only when not yet clocked and make-up check-ins are allowed; GOING days are always
            // enabled; REVOKE shows 已结束 disabled; any other status shows a disabled 去打卡.
            if(currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) { //已过期
                if(currentCalendarItemModel.getClockedFlag()==1) { //已打卡，不能补打卡
                    btnAttend.setText("补打卡");
                    btnAttend.setEnabled(false);
                }else { //未打卡
                    // Reads the flag from clockTask, which is still the placeholder if the detail
                    // has not arrived yet.
                    if(clockTask.getSupplementResultFlag()) { //允许补打卡，仍能补打卡
                        btnAttend.setText("补打卡");
                        btnAttend.setEnabled(true);
                    }else { //不允许补打卡，不能补打卡
                        btnAttend.setText("补打卡");
                        btnAttend.setEnabled(false);
                    }
                }

            }else if(currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) { //进行中
                // clockedFlag 1 means already checked in that day, so the label offers to continue
                // rather than start.
                if(currentCalendarItemModel.getClockedFlag()==1) {
                    btnAttend.setText("继续打卡");
                }else {
                    btnAttend.setText("去打卡");
                }
                btnAttend.setEnabled(true);

            }else if(currentCalendarItemModel.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_REVOKE.getStatus()) { //已撤销
                btnAttend.setText("已结束");
                btnAttend.setEnabled(false);

            }else{ //未开始
                btnAttend.setText("去打卡");
                btnAttend.setEnabled(false);
            }
        }else{
            // No calendar, no selection, or a task that is over or not started: the button is
            // always a disabled 去打卡.
            btnAttend.setText("去打卡");
            btnAttend.setEnabled(false);
        }
    }

    /**
     * 展示任务详情
     */
    private void showTaskDetail() {
        if(clockTask!=null) {

            // The creation date is shown in the content subtitle after the sender name.
            String createDateStr = DateUtil.date2NewFormattedStr(clockTask.getCreateDate());

            String beginDateStr = DateUtil.getDateYmdOrMd(clockTask.getBeginDate());
            String endDateStr = DateUtil.getDateYmdOrMd(clockTask.getEndDate());

            tvTitle.setText(HtmlUtil.htmlFromWithLineFeed(clockTask.getTheme()));
            tvTitle.setCompoundDrawablePadding(10);
            // The task icon is resized using 4 dp and 14 dp converted to pixels and placed left of
            // the title with 10 px padding.
            Drawable drawable = ImageUtil.getResizeDrawable(context, ContextCompat.getDrawable(context, R.mipmap.ic_clock_task), DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 14));
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            // Example: continuedCount 3 and totalCount 21 give "已进行3/21天".
            btnProcess.setText(StringUtil.connectStrings("已进行", String.valueOf(clockTask.getContinuedCount()),"/",String.valueOf(clockTask.getTotalCount()),"天"));

            mvTaskContent.setSubTitle(StringUtil.connectStrings(clockTask.getSenderName()," ", createDateStr))
                    .setContent(clockTask.getContent())
                    .setFold(true);

            // Attachments are split by type: images and videos into URL lists, files, links and
            // audio into MediaModel objects; types with no case here are skipped.
            if (clockTask.getFileList() != null && clockTask.getFileList().size() > 0) {
                List<FileInfo> fileInfoList = clockTask.getFileList();
                if (fileInfoList != null) {
                    List<String> imageList = new ArrayList<>(); //图片
                    List<String> videoUrlList = new ArrayList<String>(); //视频
                    List<MediaModel> mediaModelList = new ArrayList<MediaModel>(); //链接、语音、文件
                    for (FileInfo fileInfo : fileInfoList) {
                        FileTypeEnum fileTypeEnum = FileTypeEnum.getFileTypeEnumByCode(fileInfo.getFileType());
                        switch (fileTypeEnum) {
                            case FILE_TYPE_IMAGE: {
                                imageList.add(fileInfo.getFilePath());
                                break;
                            }
                            case FILE_TYPE_VIDEO: {
                                videoUrlList.add(fileInfo.getFilePath());
                                break;
                            }
                            case FILE_TYPE_FILE: {
                                FileModel fileModel = new FileModel();
                                fileModel.setFileName(fileInfo.getFileName());
                                fileModel.setFileUrl(fileInfo.getFilePath());
                                mediaModelList.add(fileModel);
                                break;
                            }
                            case FILE_TYPE_LINK: {
                                LinkModel linkModel = new LinkModel();
                                linkModel.setUrl(fileInfo.getFilePath());
                                mediaModelList.add(linkModel);
                                break;
                            }
                            case FILE_TYPE_AUDIO: {
                                AudioModel audioModel = new AudioModel();
                                audioModel.setAudioUrl(fileInfo.getFilePath());
                                // The audio length comes from the file's fileParam value.
                                audioModel.setAudioDuration(fileInfo.getFileParam());
                                mediaModelList.add(audioModel);
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    // Large image URLs are derived from the small ones by getBigImageUrlList.
                    mvTaskContent.setImageUrlList(imageList)
                            .setBigImageUrlList(getBigImageUrlList(imageList))
                            .setMediaModelList(mediaModelList)
                            .setVideoUrlList(videoUrlList);
                }
            }

            // build runs even without attachments, so the subtitle and content always show.
            mvTaskContent.build();

            // The period reads as begin and end dates joined by "-".
            tvDuration.setText("打卡周期：" + beginDateStr + "-" + endDateStr);
            tvFrequency.setText("打卡频次：" + clockTask.getFrequency());
            tvSenderName.setText("发布对象：" + clockTask.getReceiverDescribe());

            // A check icon in the clickable color marks an allowed option, an error icon in minor
            // text color a disallowed one; the open flag below follows the same pattern.
            if(clockTask.getSupplementResultFlag()){
                iftvPatchFlag.setText(getString(R.string.iconfont_finish));
                iftvPatchFlag.setTextColor(ContextCompat.getColor(context,R.color.stress_clickable));
                tvPatchFlag.setText("允许补打卡");
            }else{
                iftvPatchFlag.setText(getString(R.string.iconfont_cloud_error));
                iftvPatchFlag.setTextColor(ContextCompat.getColor(context,R.color.normal_minor_text));
                tvPatchFlag.setText("不允许补打卡");
            }

            if(clockTask.getOpenFlag()==1){
                iftvOpenFlag.setText(getString(R.string.iconfont_finish));
                iftvOpenFlag.setTextColor(ContextCompat.getColor(context,R.color.stress_clickable));
                tvOpenFlag.setText("成果相互可见");
            }else{
                iftvOpenFlag.setText(getString(R.string.iconfont_cloud_error));
                iftvOpenFlag.setTextColor(ContextCompat.getColor(context,R.color.normal_minor_text));
                tvOpenFlag.setText("成果相互不可见");
            }
        }else{
            ToastUtil.displayToastShort(context, "打卡详情获取失败，请稍后重试");
        }
    }

    /**
     * Derives each large image URL by replacing every "_s." with ".", for example "pic_s.jpg"
     * becomes "pic.jpg"; URLs without that marker stay as they are, and null or empty input gives
     * an empty list.
     */
    public List<String> getBigImageUrlList(List<String> imageList){
        List<String> imageBigUrlList = new ArrayList<>();
        //由小图地址生成大图地址
        if(imageList!=null && imageList.size()>0){
            String fileKey = "_s.";
            for(String url : imageList){
                String imageBigUrl = url.replace(fileKey, ".");
                imageBigUrlList.add(imageBigUrl);
            }
        }

        return imageBigUrlList;
    }

    /**
     * 注册
     */
    private void regRxBus(final Context context){

        // If register throws, the exception is saved through Logger and the field stays null, so
        // unregisterPushRxMsg then does nothing.
        try {
            clockResultDataRefreshObservable = RxBusWithTag.getInstance().register("KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA");
            clockResultDataRefreshObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    // Any event refetches only the user calendar; its integer payload is ignored
                    // and the task detail is not refetched.
                    clockTaskDetailStuPresenter.getUserCalendarFromServer(context, taskId);
                }
            });
        }catch (Exception e){
            Logger.saveException(context,e);
        }
    }
    /**
     * 解注册
     */
    private void unregisterPushRxMsg(){
        // The null check and reset make a second call a no-op.
        if(clockResultDataRefreshObservable!=null){
            RxBusWithTag.getInstance().unregister("KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA", clockResultDataRefreshObservable);
            clockResultDataRefreshObservable = null;
        }
    }
}
