/*
 * Shows the clock tasks of one status (not started, going or over) in a paged list with pull to
 * refresh and load more, and the status comes from taskStatus, which ARouter injects in onCreate.
 * The view is inflated once and kept. initView builds the adapter, the empty view and the
 * listeners the first time the fragment is both visible and has its view, reached from
 * setUserVisibleHint or from onActivityCreated. Refresh and load-more go through initData and
 * getData to the presenter, which reports back through onSuccessGetTaskListFromServer or
 * onFailedGetTaskListFromServer. Those callbacks move to the main thread and merge each page into
 * taskModelList, the list the adapter shows. RxBus listeners for push and class-load messages are
 * registered in onSupportVisible and dropped in onSupportInvisible, and each message triggers
 * refreshData.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.R2;
import cn.solvitia.clocktask.internal.domain.ClockTaskModel;
import cn.solvitia.clocktask.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockTaskListFragment extends XxtBaseFragment implements ClockTaskListMvpView {
    /**
     * Filled from the activity's Dagger component in onCreateView, and used for presenter calls,
     * toasts, logging and inflating the empty view.
     */
    @Inject @ActivityContext Context context;

    /**
     * Attached to this view in every onCreateView and detached in onDestroyView, so its callbacks
     * only arrive while the view exists.
     */
    @Inject ClockTaskListPresenter clockTaskListPresenter;
    /**
     * Stays null until initView runs, so initData checks for null before notifying it.
     */
    private ClockTaskListAdapter clockTaskListAdapter;

    @BindView(R2.id.ivSendTask) ImageView ivSendTask;
    @BindView(R2.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView) RecyclerView recyclerView;

    /**
     * When no argument supplies it, it stays 0. getFragmentName and the empty-text choice compare
     * it with the ClockTaskStatusTypeEnum statuses.
     */
    @Autowired(name = "PARAM_CLOCK_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT")
    int taskStatus;//任务状态

    private View rootView;
    /**
     * isLoadDataCompleted makes initView run at most once. isViewCreated keeps setUserVisibleHint
     * from calling initView before onCreateView has bound the views.
     */
    private boolean isLoadDataCompleted, isViewCreated;
    /**
     * Load-more raises it before the request, a failed later page lowers it again, and initData
     * resets it to 1.
     */
    private int currentPage = 1;//任务数据的当前页码，每次刷新或者加载都使用它获取接口的数据
    /**
     * The same instance is handed to the adapter in initView, and it is only cleared and refilled,
     * never reassigned.
     */
    private List<ClockTaskModel> taskModelList = new ArrayList<>();

    /**
     * Set in onCreate and when a new task is reported, and cleared in onSupportInvisible. onResume
     * refetches only while it is true.
     */
    private boolean shouldInitData = false;

    /**
     * Tag for the event sent when a task is tapped; its payload is this fragment's taskStatus.
     */
    public static final String RXBUS_TASK_CLICK = "RXBUS_TASK_CLICK";
    public static final String TAG_RXBUS_TASK_NEW_REPORT_CLOCK = "TAG_RXBUS_TASK_NEW_REPORT_CLOCK";//订阅打卡通知RxBus的Tag

    /**
     * Kept so the unregister calls can pass the same observable; null means nothing is registered.
     */
    private Observable<Map<String, Object>> pushRxMsg = null;
    private Observable<Map<String, Object>> classClockLoadSuccessRxMsg = null;

    /**
     * Any status other than going or over, including the default 0, gets the not-started name. The
     * result labels click logs.
     */
    @Override
    protected String getFragmentName() {
        String fragmentName = "打卡任务未开始页面";
        if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()){
            fragmentName = "打卡任务进行中页面";
        }else if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()){
            fragmentName = "打卡任务已结束页面";
        }

        return fragmentName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills taskStatus from the arguments before any view or data code reads it.
        ARouter.getInstance().inject(this);
        shouldInitData = true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar with the same colour used for the send-task highlight.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    /**
     * 覆写onCreateView，获得Fragment所在Activity的DaggerComponent
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ClockTaskListActivity)getActivity()).getClockTaskActivityComponent().inject(this);

        try {
            // The view is kept across onDestroyView, so binding happens only for the first
            // inflation; later calls return the same view. The presenter is attached every time,
            // since onDestroyView detaches it.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_clock_task_list, container, false);
                ButterKnife.bind(this, rootView);
            }

            //将presenter添加到MvpPresenter中，以便由Fragment生命周期管理它
            clockTaskListPresenter.attachView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lets a later setUserVisibleHint(true) build the UI now that the views are bound.
        isViewCreated = true;

        return rootView;
    }

    /**
     * 判断发打卡按钮是否显示
     */
    @Override
    public void onResume() {
        super.onResume();

        // Only the page the user can see fixes the send-button visibility and refetches, and it
        // refetches only when shouldInitData asks for it.
        if (getUserVisibleHint() && isAdded()){
            isShowFloatingActionButton();
            if (shouldInitData){
                refreshData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that becomes visible after onActivityCreated already ran while it was
        // hidden.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            initView();
        }

        // When a page that is already resumed is shown again, its loaded tasks go to the
        // presenter's updateTaskData. Success is reported through onSuccessUpdateTaskData, which
        // redraws the list.
        if (isVisibleToUser && isResumed()){
            if (clockTaskListPresenter != null && taskModelList.size() > 0){
                clockTaskListPresenter.updateTaskData(context, taskModelList);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers the page that is visible when it is created; setUserVisibleHint covers pages
        // shown later.
        if (getUserVisibleHint() && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            initView();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Both listeners stay registered only while the fragment is supportVisible.
        registePushMsg();
        registerClassClockLoadSuccessMsg();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops any running refresh or load-more spinner so it does not stay spinning on a hidden
        // page.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        unregistePushMsg();
        unregisteClassClockLoadSuccessMsg();

        // After a return, onResume does not refetch unless a new task was reported meanwhile.
        shouldInitData = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Removes the kept view from its old container so onCreateView can return it again
            // without it still having a parent.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

            //detach the presenter from view object to avoid memory leak
            clockTaskListPresenter.detachView();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();

        // Reloads the user info before reading the platform flag. New-platform users are sent to
        // the other list screen and this activity is closed; other users get the button updated
        // and an animated refresh.
        getUserInfoForceRefresh();

        if (getUserInfo().isNewPlatformFlag()){
            ARouter.getInstance().build("/clocktasknew/ClockTaskListParentActivity").navigation();
            getActivity().finish();
        } else {
            isShowFloatingActionButton();
            autoRefresh();
        }
    }

    @Override
    public void onSuccessGetTaskListFromServer(List<ClockTaskModel> list, int zongYeShu, int curPage) {
        // Moves to the main thread before touching views. onCompleted follows onNext, so the
        // spinners stop only after the list has been updated.
        Observable.just(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ClockTaskModel>>() {
                    @Override
                    public void onCompleted() {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ClockTaskModel> clockTaskModelList) {
                        // Both views sit inside the adapter's empty layout. An empty page shows
                        // the no-data view, and the error tip is hidden in either case.
                        RelativeLayout rlEmpty = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.rl_empty);
                        XXTTipView xtvError = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
                        if (clockTaskModelList != null && clockTaskModelList.size() > 0){
                            rlEmpty.setVisibility(View.GONE);
                            xtvError.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                            xtvError.setVisibility(View.GONE);
                        }

                        // Load more stays enabled while pages remain. For example, page 2 of 3
                        // enables it and page 3 of 3 disables it.
                        if (curPage<zongYeShu){
                            refreshLayout.setEnableLoadMore(true);
                        }else {
                            refreshLayout.setEnableLoadMore(false);
                        }

                        // Merge rule: a total of 0 pages empties the list. Page 1 with items
                        // replaces the list. Any other page is appended, so page 2 with 10 items
                        // after a first page of 10 gives 20. The check uses the field currentPage,
                        // not curPage.
                        if (zongYeShu == 0){//没有数据
                            taskModelList.clear();
                        }else if (currentPage == 1 && clockTaskModelList.size() > 0){//有数据且刷新，清空列表数据
                            taskModelList.clear();
                        }

                        taskModelList.addAll(clockTaskModelList);
                        clockTaskListAdapter.notifyDataSetChanged();

                        // Recomputes the date-header flags over the whole merged list, then puts
                        // the result back into the shared list in place.
                        List<ClockTaskModel> newList = handleClockTaskShowDateFlag(taskModelList);
                        taskModelList.clear();
                        taskModelList.addAll(newList);
                        clockTaskListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFailedGetTaskListFromServer(final String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        // A failed later page is requested again on the next load-more.
                        if (currentPage > 1) {
                            currentPage--;
                        }

                        // An empty message shows no toast, but the error tip is still shown.
                        if (s.length() > 0) {
                            ToastUtil.displayToastShort(context, s);
                        }

                        // The error tip carries the retry button set up in initView.
                        RelativeLayout rlEmpty = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.rl_empty);
                        XXTTipView xtvError = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
                        rlEmpty.setVisibility(View.GONE);
                        xtvError.setVisibility(View.VISIBLE);
                        clockTaskListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onSuccessUpdateTaskData() {
        // Only redraws, on the main thread, after the presenter has updated the task models.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        clockTaskListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFailedUpdateTaskData() {
    }

    /**
     * 跳转至新建发布打卡
     */
    @OnClick(R2.id.ivSendTask)
    public void clickFab(){
        // Opens the assign screen, then listens once for a new-task report. The report sets
        // shouldInitData, so onResume refetches when the user comes back.
        ARouter.getInstance().build("/clocktask/ClockTaskAssignActivity").navigation();
        RxBusWithTag.getInstance()
                .registerOneshot(TAG_RXBUS_TASK_NEW_REPORT_CLOCK)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object objectMap) {
                        shouldInitData = true;
                    }
                });

        Logger.getInstance(context).writeClickLog("点击发打卡",getFragmentName(), getFragmentUrl(),"");
    }

    /**
     * 手动刷新数据
     */
    public void refreshData(){
        // Resets to page 1 and fetches straight away without showing the refresh spinner.
        initData();
        getData();
    }

    /***
     * 自动刷新数据
     */
    public void autoRefresh() {
        // Clears the list now, then after 500 ms starts the layout's refresh, whose onRefresh
        // listener resets and fetches again.
        initData();
        refreshLayout.autoRefresh(500);
    }

    /**
     * 初始化UI
     */
    private void initView() {
        // The adapter is given the shared taskModelList, which the server callbacks refill.
        clockTaskListAdapter = new ClockTaskListAdapter(context, R.layout.item_clock_task, taskModelList);
        recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));
        recyclerView.setAdapter(clockTaskListAdapter);

        clockTaskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks the position against the current list, because a refresh may have cleared
                // the list after the tap was registered.
                if (position >= 0 && position < taskModelList.size()){
                    ClockTaskModel item = taskModelList.get(position);
                    gotoClockDetail(item);
                    RxBusWithTag.getInstance().send(RXBUS_TASK_CLICK, taskStatus);
                    Logger.getInstance(context).writeClickLog("点击打卡任务item",
                            getFragmentName(), getFragmentUrl(),
                            "taskId:"+item.getTaskId());
                }
            }
        });
        // Taps on the card child view open the same detail screen as taps on the whole item.
        clockTaskListAdapter.addChildClickViewIds(R.id.card_view);
        clockTaskListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position >= 0 && position < taskModelList.size()){
                ClockTaskModel item = taskModelList.get(position);
                gotoClockDetail(item);
                RxBusWithTag.getInstance().send(RXBUS_TASK_CLICK, taskStatus);
                Logger.getInstance(context).writeClickLog("点击打卡任务卡片",
                        getFragmentName(), getFragmentUrl(),
                        "taskId"+item.getTaskId());
            }
        });

        // The parent is passed only for layout params; attach is false because the adapter hosts
        // the empty view.
        View emptyView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.empty_clock_task_list, (ViewGroup) recyclerView.getParent(), false);
        clockTaskListAdapter.setEmptyView(emptyView);
        RelativeLayout rlEmpty = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.rl_empty);
        TextView tvEmptyText = rlEmpty.findViewById(R.id.tv_empty_image_text);
        // The empty text depends on the status. For going tasks, teachers and admins get a short
        // text, while others also get a pointer to the help button.
        if(tvEmptyText!=null){
            if(taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()){
                if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
                    tvEmptyText.setText("暂无打卡任务");
                }else {
                    tvEmptyText.setText("暂无打卡任务\n如有问题，可点击右上角帮助按钮查看");
                }
            }else if(taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()){
                tvEmptyText.setText("暂无未开始的打卡");
            }else if(taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()){
                tvEmptyText.setText("暂无已结束的打卡");
            }
        }

        IconFontTextView iftvEmptyTip = rlEmpty.findViewById(R.id.iftv_empty_tip);
        String calendarIconStr  = getResources().getString(R.string.iconfont_calendar);
        // The offset 5 is the length of the five-character prefix, so when the three parts are
        // joined in order the colour span covers exactly the icon text.
        String greyTip = StringUtil.connectStrings("点击右下角", calendarIconStr, "发打卡，帮助学生养成好习惯吧");
        SpannableStringBuilder styledText = new SpannableStringBuilder(greyTip);
        styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stress_clickable)), 5, 5 + calendarIconStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        iftvEmptyTip.setText(styledText);

        XXTTipView xxtTipView = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
        // The retry button on the error tip resets to page 1 and fetches again.
        xxtTipView.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击刷新",
                        getFragmentName(), getFragmentUrl(),"");
                initData();
                getData();
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

        // Only teachers and admins see the send button and the hint about it.
        if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
            ivSendTask.setVisibility(View.VISIBLE);
            iftvEmptyTip.setVisibility(View.VISIBLE);
        }else {
            ivSendTask.setVisibility(View.GONE);
            iftvEmptyTip.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Ends any load-more in progress so that refresh and load-more do not run at the
                // same time.
                refreshLayout.finishLoadMore();
                initData();
                getData();
            }
        });
        // Its listener is set above, so this first automatic refresh goes through onRefresh and
        // fetches page 1.
        refreshLayout.autoRefresh();//第一次自动加载数据
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                refreshLayout.finishRefresh();
                // The page is raised before the request; onFailedGetTaskListFromServer lowers it
                // if that page fails.
                currentPage++;
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For teachers and admins, scrolling up (dy < 0) shows the send button and
                // scrolling down hides it; dy of 0 changes nothing.
                if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
                    if (dy < 0){
                        ivSendTask.setVisibility(View.VISIBLE);
                    }else if(dy > 0){
                        ivSendTask.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化页面数据，以及刷新数据
     */
    private void initData() {
        // Also empties the list shown on screen at once, before the new page 1 arrives.
        currentPage = 1;

        taskModelList.clear();
        if (clockTaskListAdapter != null) {
            clockTaskListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取服务器的数据
     */
    private void getData() {
        // The presenter is null before onCreateView injects it, and then nothing is requested.
        if (clockTaskListPresenter != null){
            clockTaskListPresenter.getTaskListFromServer(context, currentPage, taskStatus);
        }
    }

    /**
     * 设置标识，是否显示任务时间
     */
    private List<ClockTaskModel> handleClockTaskShowDateFlag(List<ClockTaskModel> list) {
        // Only the list is new; the flags are set on the same model objects that taskModelList
        // holds.
        List<ClockTaskModel> newList = new ArrayList<>();
        newList.addAll(list);

        String lastDate = "";
        for (ClockTaskModel clockTaskModel : newList) {
            final String createDate = clockTaskModel.getCreateDate();
            // Compares the days of the current and previous createDate as parsed longs. For
            // example, dates on day A, day A and day B give flags true, false, true.
            boolean isSameDay = DateUtil.isSameDay(LongUtil.parseLong(createDate), LongUtil.parseLong(lastDate));

            int position = newList.indexOf(clockTaskModel);
            // The position comes from indexOf, which returns the first element equal to this one.
            if (position == 0) {//第一条数据始终显示
                clockTaskModel.setShowDateFlag(true);
            } else {//非第一条数据，判断日期是否与上一条相同
                if (isSameDay) {
                    clockTaskModel.setShowDateFlag(false);
                } else {
                    clockTaskModel.setShowDateFlag(true);
                }
            }

            lastDate = createDate;
        }

        return newList;
    }

    /**
     * 根据用户类型跳转至不同详情页面
     */
    private void gotoClockDetail(ClockTaskModel clockTaskModel) {
        // Teachers and admins open the teacher detail screen and everyone else opens the student
        // one; either way the task id goes along as an int extra.
        if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()){
            ARouter.getInstance().build("/clocktask/ClockTaskDetailTeaActivity")
                    .withInt("PARAM_CLOCK_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT", clockTaskModel.getTaskId())
                    .navigation();
        }else {
            ARouter.getInstance().build("/clocktask/ClockTaskDetailStuActivity")
                    .withInt("PARAM_CLOCK_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT", clockTaskModel.getTaskId())
                    .navigation();
        }
    }

    /**
     * 判断是否显示发打卡按钮
     */
    private void isShowFloatingActionButton() {
        //如果是教师或者管理员，设置发布可见
        if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
            ivSendTask.setVisibility(View.VISIBLE);
        }
        //否则，设置发布消失
        else {
            ivSendTask.setVisibility(View.GONE);
        }
    }

    /**
     * 注册打卡通知推送的RxBus
     */
    private void registePushMsg(){
        // Each push message on this tag refetches page 1. Events are handled on the main thread,
        // and errors are saved by the logger.
        pushRxMsg = RxBusWithTag.getInstance().register(getString(R.string.tag_push_clock));
        pushRxMsg.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object objectMap) {
                        refreshData();
                    }
                });
    }

    /**
     * 注册班级打卡加载成功的RxBus
     */
    private void registerClassClockLoadSuccessMsg(){
        // Each class-clock load-success message refetches page 1 in the same way as a push.
        classClockLoadSuccessRxMsg = RxBusWithTag.getInstance().register(getString(R.string.tag_class_clock_load_success));
        classClockLoadSuccessRxMsg.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object objectMap) {
                        refreshData();
                    }
                });
    }

    /**
     * 取消打卡通知推送的RxBus注册
     */
    private void unregistePushMsg(){
        // The null check and the reset make repeated calls harmless, so a second
        // onSupportInvisible does not unregister twice.
        if (pushRxMsg != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_clock), pushRxMsg);
            pushRxMsg = null;
        }
    }

    /**
     * 取消注册班级打卡加载成功的RxBus
     */
    private void unregisteClassClockLoadSuccessMsg(){
        // Follows the same pattern as unregistePushMsg for the class-load tag and its stored
        // observable.
        if (classClockLoadSuccessRxMsg != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_class_clock_load_success), classClockLoadSuccessRxMsg);
            classClockLoadSuccessRxMsg = null;
        }
    }
}
