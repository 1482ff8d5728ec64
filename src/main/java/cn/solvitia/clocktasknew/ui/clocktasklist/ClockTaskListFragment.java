/*
 * Shows one page of clock-in tasks filtered by taskStatus, fetching numbered pages through the
 * presenter and rendering them with pull-to-refresh and load-more. Setup runs in steps: onCreate
 * injects the status from route arguments, onCreateView injects dependencies, inflates the layout
 * once and attaches the presenter, and initView builds the adapter, empty/error view and listeners
 * the first time the page is both created and visible. Presenter results come back through the
 * MvpView callbacks, which switch to the main thread before touching views. The results are
 * written into taskModelList, the list handed to the adapter. currentPage, shouldInitData and the
 * two bus subscriptions are shared by refresh, load-more, visibility changes and failure handling.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.injection.component.ClockTaskNewActivityComponent;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskModel;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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

/**
 * 打卡列表模块 - 打卡列表
 *
 */
public class ClockTaskListFragment extends XxtBaseFragment implements ClockTaskListMvpView {
    /**
     * Bus tag on which a task item click publishes this page's taskStatus.
     */
    public static final String RXBUS_TASK_CLICK = "RXBUS_TASK_CLICK";
    /**
     * Bus tag watched after tapping the publish button; a message on it sets shouldInitData so the
     * next onResume reloads.
     */
    public static final String TAG_RXBUS_TASK_NEW_REPORT_CLOCK = "TAG_RXBUS_TASK_NEW_REPORT_CLOCK";
    private View rootView;  // 根布局
    private ClockTaskListAdapter clockTaskListAdapter;
    private boolean isViewCreated;  // 是否视图已创建，用于懒加载
    /**
     * Set just before initView is called, so initView runs at most once, whichever of
     * setUserVisibleHint or onActivityCreated reaches it first.
     */
    private boolean isLoadDataCompleted;    // 用于判断数据是否已加载完成。 true 加载完成，false 未完成

    @BindView(R.id.ivSendTaskNewClockTaskListFragment)
    ImageView ivSendTask;
    @BindView(R.id.rvDataNewClockTaskListFragment)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayoutNewClockTaskListFragment)
    SmartRefreshLayout refreshLayout;
    @ActivityContext
    @Inject
    Context context;

    /**
     * 当前页
     */
    private int currentPage = 1;

    /**
     * 任务状态
     */
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT")
    int taskStatus;


    @Inject
    ClockTaskListPresenter clockTaskListPresenter;

    /**
     * List handed to the adapter at construction; it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<ClockTaskModel> taskModelList = new ArrayList<>();

    /**
     * 承载RxBus推送过来的消息
     */
    private Observable<Map<String, Object>> pushRxMsg = null;

    /**
     * 承载班级打卡加载成功的消息
     */
    private Observable<Map<String, Object>> classClockLoadSuccessRxMsg = null;
    /**
     * True after onCreate and after a publish message, false once the page becomes invisible;
     * onResume reloads only while it is true.
     */
    private boolean shouldInitData = false;

    @Override
    protected String getFragmentName() {
        // Any status other than going or over gets the not-started page name.
        return taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus() ? "打卡任务进行中页面" : taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus() ? "打卡任务已结束页面" : "打卡任务未开始页面";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so taskStatus is filled from the arguments before any view or loading code
        // reads it.
        ARouter.getInstance().inject(this);
        shouldInitData = true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be an XxtBaseActivity or this cast throws; injection fills
        // context and the presenter before attachView uses them.
        ClockTaskNewActivityComponent activityComponent = (ClockTaskNewActivityComponent) ((XxtBaseActivity) getActivity()).getClockTaskNewActivityComponent();
        activityComponent.inject(this);
        try {
            // The root view is cached, so inflating and binding happen only on the first call and
            // later calls return the same view; attachView runs on every call.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_clock_task_list_new_system, container, false);
                ButterKnife.bind(this, rootView);
            }
            clockTaskListPresenter.attachView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lets setUserVisibleHint start initView once the page becomes visible.
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible, attached page updates the publish button and, while shouldInitData is
        // true, reloads from page 1.
        if (getUserVisibleHint() && isAdded()) {
            // 发布打卡 只有老师和管理员才能操作
            isShowFloatingActionButton();
            if (shouldInitData) {
                refreshData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 如果视图已创建并用户处于可见状态
        if (isVisibleToUser && isViewCreated && !isLoadDataCompleted) {
            // The flag is set before initView so a later visibility change or onActivityCreated
            // does not build the adapter a second time.
            isLoadDataCompleted = true;
            initView();
        }

        // When a shown page already holds tasks, the presenter is asked to update them; success
        // comes back through onSuccessUpdateTaskData.
        if (isVisibleToUser && isResumed() && null != clockTaskListPresenter && taskModelList.size() > 0) {
            clockTaskListPresenter.updateTaskData(context, taskModelList);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles a page that is already visible here: setUserVisibleHint(true) may have run
        // before isViewCreated was set, so initView is started here instead.
        if (getUserVisibleHint() && !isLoadDataCompleted) {
            isLoadDataCompleted = true;
            initView();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Bus subscriptions are held only while the page is visible; each register call stores a
        // new observable in its field.
        registePushMsg();
        registerClassClockLoadSuccessMsg();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops any running refresh or load-more animation so none keeps spinning while the page
        // is hidden.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        unregistePushMsg();
        unregisteClassClockLoadSuccessMsg();
        // Stops the next onResume from reloading until a publish message sets it back.
        shouldInitData = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaching the cached root from its old parent lets onCreateView return the same view
            // into a new container.
            if (rootView != null && rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            clockTaskListPresenter.detachView();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // The publish button and the auto refresh both depend on the current user, so they run
        // after the user info call.
        getUserInfoForceRefresh();

        isShowFloatingActionButton();
        //  强制刷新
        autoRefresh();
    }

    @Override
    public void onSuccessUpdateTaskData() {
        // Switches to the main thread before notifying the adapter, because adapter updates must
        // happen there; the value 1 only triggers onNext.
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

    @Override
    public void onSuccessGetTaskListFromServer(List<ClockTaskModel> dataList, int totalPageNum, int currentPage) {
        // Delivered on the main thread: onNext updates the list, then onCompleted ends both the
        // refresh and the load-more animations.
        Observable.just(dataList)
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
                    public void onNext(List<ClockTaskModel> clockTaskList) {
                        RelativeLayout rlContent = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.rl_empty);
                        XXTTipView xtvErrorTip = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
                        // A null or empty page shows the empty panel; the error tip is hidden in
                        // both branches.
                        if (null == clockTaskList || clockTaskList.size() <= 0) {
                            rlContent.setVisibility(View.VISIBLE);
                            xtvErrorTip.setVisibility(View.GONE);
                        } else {
                            rlContent.setVisibility(View.GONE);
                            xtvErrorTip.setVisibility(View.GONE);
                        }

                        // Here currentPage is the callback's argument, which shadows the field.
                        // Load-more stays enabled only while pages remain, e.g. page 2 of 3
                        // enables it and page 3 of 3 disables it.
                        if (currentPage < totalPageNum) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }

                        // This reads the field, not the argument. The list is cleared when the
                        // server reports zero pages, or on page 1 with results; otherwise results
                        // are appended, e.g. page 2 adds to page 1's items.
                        if (totalPageNum == 0 || (ClockTaskListFragment.this.currentPage == 1 && clockTaskList.size() > 0)) {
                            taskModelList.clear();
                        }
                        taskModelList.addAll(clockTaskList);

                        clockTaskListAdapter.notifyDataSetChanged();
                        // Recomputes date headers over the whole merged list, then writes the
                        // result back into the adapter's list before the final notify.
                        List<ClockTaskModel> list = handleClockTaskShowDateFlag(taskModelList);
                        taskModelList.clear();
                        taskModelList.addAll(list);
                        clockTaskListAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void onFailedGetTaskListFromServer(String msg) {
        // Delivered on the main thread like the success callback; onCompleted stops both
        // animations.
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
                    public void onNext(String msg) {
                        // Only a non-empty message is shown as a toast.
                        if (msg.length() > 0)
                            ToastUtil.displayToastShort(context, msg);

                        RelativeLayout rlContent = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.rl_empty);
                        XXTTipView xtvErrorTip = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
                        // On failure the empty panel is hidden and the error tip with its retry
                        // button is shown instead.
                        rlContent.setVisibility(View.GONE);
                        xtvErrorTip.setVisibility(View.VISIBLE);
                        clockTaskListAdapter.notifyDataSetChanged();
                        // Undoes load-more's increment so the next attempt asks for the same page;
                        // page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                });
    }

    @OnClick(R.id.ivSendTaskNewClockTaskListFragment)
    public void clickFab() {
        // 发布一个打卡
        ARouter.getInstance().build("/clocktasknew/ClockTemplateActivity").navigation();
        // A message on the publish tag sets shouldInitData, so the following onResume reloads from
        // page 1.
        RxBusWithTag.getInstance().registerOneshot(TAG_RXBUS_TASK_NEW_REPORT_CLOCK)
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
                    public void onNext(Object o) {
                        shouldInitData = true;
                    }
                });
        Logger.getInstance(context).writeClickLog("点击发打卡", getFragmentName(), getFragmentUrl(), "");
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Resets to page 1 and clears the list before requesting, so the response replaces the
        // list rather than being appended.
        initData();
        getData();
    }

    // 重置数据并触发自动刷新
    public void autoRefresh() {
        initData();
        // Unlike refreshData this sends no request itself; the refresh listener calls refreshData
        // when the refresh starts after 500 ms.
        refreshLayout.autoRefresh(500);
    }

    private void initView() {
        // The adapter reads taskModelList, so every later change to that list needs a notify.
        clockTaskListAdapter = new ClockTaskListAdapter(context, R.layout.item_gll_clock_task_list_new_system, taskModelList);
        recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));
        recyclerView.setAdapter(clockTaskListAdapter);

        clockTaskListAdapter.addChildClickViewIds(R.id.card_view);
        clockTaskListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The bounds check drops stale positions, e.g. a click arriving after initData
                // cleared the list.
                if (position >= 0 && position < taskModelList.size()) {
                    ClockTaskModel clockTaskModel = taskModelList.get(position);
                    gotoClockDetail(clockTaskModel);
                    // Publishes this page's taskStatus on the click tag to any subscribers.
                    RxBusWithTag.getInstance().send(RXBUS_TASK_CLICK, taskStatus);
                    Logger.getInstance(context).writeClickLog("点击打卡任务item", getFragmentName(), getFragmentUrl(), "taskId:" + clockTaskModel.getTaskId());
                }
            }
        });

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the RecyclerView's parent only for layout params, without attaching it.
        View emptyView = inflater.inflate(R.layout.empty_clock_task_list_new_system, (ViewGroup) recyclerView.getParent(), false);
        clockTaskListAdapter.setEmptyView(emptyView);

        RelativeLayout rlContent = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.rl_empty);
        TextView txtEmptyTip = rlContent.findViewById(R.id.tv_empty_image_text);
        // A status outside the three known ones keeps the layout's default text.
        if (null != txtEmptyTip) {
            if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
                // 进行中
                txtEmptyTip.setText("暂无打卡任务");
            } else if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                txtEmptyTip.setText("暂无未开始的打卡");
            } else if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()) {
                txtEmptyTip.setText("暂无已结束的打卡");
            }
        }

        IconFontTextView txtEmptySubTip = rlContent.findViewById(R.id.iftv_empty_tip);
        txtEmptySubTip.setText("点击右下角发打卡，帮助学生养成好习惯吧");

        XXTTipView xtvErrorTip = clockTaskListAdapter.getEmptyLayout().findViewById(R.id.xtv_error);
        // The error tip's first button reloads from page 1.
        xtvErrorTip.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // 刷新
                Logger.getInstance(context).writeClickLog("点击刷新", getFragmentName(), getFragmentUrl(), "");
                refreshData();
            }

            @Override
            public void onXXTTipViewBtn2Click() {
            }
        });

        // Only teachers and administrators see the publish button and the hint that points to it.
        if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
            // 只有老师和管理员才能看到是发打卡
            ivSendTask.setVisibility(View.VISIBLE);
            txtEmptySubTip.setVisibility(View.VISIBLE);
        } else {
            ivSendTask.setVisibility(View.GONE);
            txtEmptySubTip.setVisibility(View.GONE);
        }


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any load-more in progress so two loads do not overlap; onLoadMore does the
                // same in reverse.
                ClockTaskListFragment.this.refreshLayout.finishLoadMore();
                refreshData();
            }
        });
        // Starts the first load: the refresh listener set just above calls refreshData.
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ClockTaskListFragment.this.refreshLayout.finishRefresh();
                // The page number goes up before the request; a failure lowers it again.
                currentPage++;
                getData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // For teachers and administrators, scrolling up (dy < 0) shows the publish button
                // and scrolling down hides it; dy == 0 leaves it unchanged.
                if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
                    if (dy < 0) {
                        ivSendTask.setVisibility(View.VISIBLE);
                    } else if (dy > 0) {
                        ivSendTask.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        currentPage = 1;
        taskModelList.clear();
        // The adapter exists only after initView, and this can run earlier, e.g. from onResume.
        if (null != clockTaskListAdapter) {
            clockTaskListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取数据
     */
    private void getData() {
        // Does nothing until injection has supplied the presenter.
        if (null != clockTaskListPresenter)
            clockTaskListPresenter.getTaskListFromServer(context, currentPage, taskStatus);
    }


    /**
     * 设置日期显示标记（根据数据是否来自同一天）
     */
    private List<ClockTaskModel> handleClockTaskShowDateFlag(List<ClockTaskModel> clockTaskList) {
        // The copy holds the same model objects, so setting flags below also changes the items in
        // the list passed in.
        List<ClockTaskModel> collageList = new ArrayList<>();
        collageList.addAll(clockTaskList);
        String lastDateStr = "", currentDateStr;
        for (ClockTaskModel clockTaskModel : collageList) {
            currentDateStr = clockTaskModel.getCreateDate();
            // Compares each date with the last one that showed a header; a same-day item hides its
            // header and leaves lastDateStr unchanged, e.g. days A, A, B give flags true, false,
            // true.
            boolean isSameDay = DateUtil.isSameDay(LongUtil.parseLong(currentDateStr), LongUtil.parseLong(lastDateStr));
            // The first item always shows its date.
            if (collageList.indexOf(clockTaskModel) == 0) {
                clockTaskModel.setShowDateFlag(true);
            } else if (isSameDay) {
                clockTaskModel.setShowDateFlag(false);
                continue;
            } else {
                clockTaskModel.setShowDateFlag(true);
            }
            lastDateStr = currentDateStr;
        }
        return collageList;
    }


    private void gotoClockDetail(ClockTaskModel clockTaskModel) {
        // Users who are neither teachers nor administrators open the student detail screen; the
        // others open the teacher screen. Both pass the task id.
        if (getUserType() != UserTypeEnum.TEACHER.getId() && getUserType() != UserTypeEnum.ADMINISTRATOR.getId()) {
            // 非老师和管理员
            ARouter.getInstance().build("/clocktasknew/ClockTaskDetailStuActivity").withInt("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_STU_ACTIVITY_TASK_ID_INT", clockTaskModel.getTaskId()).navigation();
        } else {
            // 老师或管理员
            ARouter.getInstance().build("/clocktasknew/ClockTaskDetailTeaActivity").withInt("PARAM_CLOCK_NEW_CLOCK_TASK_DETAIL_TEA_ACTIVITY_TASK_ID_INT", clockTaskModel.getTaskId()).navigation();
        }
    }

    /**
     * 是否显示发布打卡按钮。 只有老师和管理员才能操作
     */
    private void isShowFloatingActionButton() {
        if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
            // 只有老师和管理员才能看到是发打卡
            ivSendTask.setVisibility(View.VISIBLE);
        } else {
            ivSendTask.setVisibility(View.GONE);
        }
    }

    /**
     * 注册RxBus，接受推送过来的消息
     * 监听，收到推送后，开始刷新数据
     */
    private void registePushMsg() {
        // Each call stores a new registration; unregistePushMsg later removes the one held here.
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
                    public void onNext(Object o) {
                        // A push message reloads from page 1.
                        refreshData();
                    }
                });
    }

    private void registerClassClockLoadSuccessMsg() {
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
                    public void onNext(Object o) {
                        // A class clock load message also reloads from page 1.
                        refreshData();
                    }
                });
    }

    /**
     * 取消注册RxBus，接受推送过来的消息
     */
    private void unregistePushMsg() {
        // The null check makes a repeated call, or one before registering, do nothing; nulling the
        // field afterwards keeps it that way.
        if (pushRxMsg != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_clock), pushRxMsg);
            pushRxMsg = null;
        }
    }

    private void unregisteClassClockLoadSuccessMsg() {
        if (classClockLoadSuccessRxMsg != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_class_clock_load_success), classClockLoadSuccessRxMsg);
            classClockLoadSuccessRxMsg = null;
        }
    }
}
