/*
 * Shows a paginated list of grade records, with class and status filter tabs that only teachers
 * see. The list refreshes on pull, when the login state changes, and when an event arrives on an
 * RxBus tag. It loads more pages on demand. The presenter reports back through the
 * GradeHomeMvpView callbacks, and each callback moves its view work onto the main thread with
 * Observable.just(...).observeOn(mainThread). gradeModelList is the one list the grade adapter
 * reads, and it is changed in place. choiceModelList feeds the single popup adapter and is
 * refilled with class choices or status choices, depending on isSelectedUnitList. Paging state in
 * pageCurrent and totalPage is shared by refresh, load-more and the failure rollback.
 */
package cn.solvitia.grade.ui.gradehome;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.SharePrefUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MaxHeightRecyclerView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.grade.R;
import cn.solvitia.grade.R2;
import cn.solvitia.grade.internal.domain.ChoiceModel;
import cn.solvitia.grade.internal.domain.GradeInfo;
import cn.solvitia.grade.internal.domain.GradeModel;
import cn.solvitia.grade.internal.domain.GradeUnitModel;
import cn.solvitia.grade.ui.base.GradeBaseActivity;
import cn.solvitia.library.util.AppPageRouterUtil;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view and as the listener for taps on grade rows and on popup choices;
 * both adapters call back into this activity.
 */
public class GradeHomeActivity extends GradeBaseActivity implements GradeHomeMvpView, GradeListAdapter.GradeListAdapterListener, ChoiceListAdapter.ChoiceListAdapterListener {
    /**
     * Activity-scoped context, injected in onCreate; login checks, preferences, resources and
     * logging all go through it.
     */
    @Inject
    @ActivityContext
    Context context;
    @Inject
    GradeHomePresenter gradeHomePresenter;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R2.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R2.id.cl_tabs_root)
    ConstraintLayout clTabsRoot;
    @BindView(R2.id.iftv_left_tab)
    IconFontTextView iftvLeftTab;
    @BindView(R2.id.iftv_right_tab)
    IconFontTextView iftvRightTab;
    @BindView(R2.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R2.id.rlv_grade_list)
    RecyclerView rlvGradeList;
    @BindView(R2.id.ll_no_grade_tip)
    LinearLayout llNoGradeTip;
    @BindView(R2.id.iv_empty_tip)
    ImageView ivEmptyTip;
    @BindView(R2.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R2.id.tv_teacher_tip)
    TextView tvTeacherTip;
    @BindView(R2.id.xtv_not_login)
    XXTTipView xtvNotLogin;
    @BindView(R2.id.xtv_web_account)
    XXTTipView xtvWebAccount;
    @BindView(R2.id.rlv_choice_list)
    MaxHeightRecyclerView rlvChoiceList;
    @BindView(R2.id.cl_choice_list_root)
    ConstraintLayout clChoiceListRoot;
    @BindView(R2.id.iv_publish_grade)
    ImageView ivPublishGrade;

    /**
     * Wraps gradeListAdapter, so every list change is announced through this wrapper's
     * notifyDataSetChanged rather than the inner adapter's.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private GradeListAdapter gradeListAdapter;
    private ChoiceListAdapter choiceListAdapter;
    /**
     * One-based page index. refreshData sets it to 1, loadMore raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int pageCurrent;
    /**
     * Page count from the latest successful response; it stays 0 until one arrives, so an early
     * load-more finds pageCurrent above it and shows the no-more toast.
     */
    private int totalPage;
    public static final int PAGE_SIZE = 10;
    /**
     * Other code posts to this tag to make the page scroll to the top and run a pull refresh; see
     * registerRxBus.
     */
    public static final String TAG_REFRESH_GRADE_DATA = "TAG_REFRESH_GRADE_DATA";

    /**
     * The list the popup ChoiceListAdapter holds; its contents are swapped between class choices
     * and status choices instead of creating a new adapter.
     */
    List<ChoiceModel> choiceModelList = new ArrayList<>();
    /**
     * Class choices built from the server list, with a leading "all classes" entry of id 0.
     */
    List<ChoiceModel> gradeUnitChoiceModelList = new ArrayList<>();
    /**
     * Kept as ArrayList because it is passed as a Serializable extra to the old settings page.
     */
    ArrayList<GradeUnitModel> gradeUnitModelList = new ArrayList<>();
    /**
     * Status choices, built once on the first popup opening and then reused.
     */
    List<ChoiceModel> statusChoiceModelList = new ArrayList<>();
    /**
     * Shared by reference with GradeListAdapter and never reassigned, so clearing and appending
     * here is what the list displays.
     */
    List<GradeModel> gradeModelList = new ArrayList<>();
    //列表中成绩点击的gradeId
    private int clickedGradeId;
    /**
     * False until the first logged-in pass of refreshViewAndData, which uses an animated
     * auto-refresh; later passes only reload when the list is empty.
     */
    private boolean firstRefresh = false;
    //左侧tab是否点中，默认全部班级
    private boolean isSelectedUnitList;
    //初始化的字符串，左侧可为当前选中班级，右侧可为当前选中状态
    private String leftTabText;
    /**
     * Like leftTabText, it ends with a space so the arrow glyph appended after it stays separated
     * from the title.
     */
    private String rightTabText;
    //选中的班级id
    private int selectedUnitId;
    //选中的状态id
    private int statusType;
    /**
     * Null until onSuccessGetOrgName delivers a value; it is forwarded to the old settings page.
     */
    private String orgName;
    /**
     * Mirrors the popup's visibility; it is only written by setClChoiceListRootVisible, so the tab
     * toggles can trust it.
     */
    private boolean isShowChoiceList;
    /**
     * Held so unRegisterRxBus can remove exactly this subscription from the bus.
     */
    private Observable<Object> refreshGradeDataObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound view fields would not be
        // found.
        setContentView(R.layout.activity_grade_home);
        // Injection comes before initView because initView reads context and calls
        // gradeHomePresenter.
        getGradeActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // The view is attached before initView, since refreshViewAndData inside it can start
        // presenter requests whose callbacks need this view.
        gradeHomePresenter.attachView(this);

        initView();
        // Registered last, after the views the bus handler scrolls and refreshes have been set up.
        registerRxBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A nonzero id is set only when a teacher opened a sent grade's report, so returning from
        // that page fetches its detail again. deleteGrade resets the id to 0.
        if (clickedGradeId != 0) {
            gradeHomePresenter.getGradeDetail(clickedGradeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription so events posted after this activity is destroyed no longer
        // reach it.
        unRegisterRxBus();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // Accounts flagged for the new platform close this page.
        if (getUserInfo() != null && getUserInfo().isNewPlatformFlag()) {
            finish();
        }
        refreshViewAndData();
        // The "return to new version" button shows only for a logged-in user who has the
        // new-platform flag or whose host id equals 28; initView applies the same test.
        if (Login.getLoginFlag(context) && (getUserInfo().isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28)) {
            tvTopRight.setVisibility(View.VISIBLE);
        } else {
            tvTopRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Gives the status bar the page's accent colour with dark icons.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void clickGradeItem(GradeModel gradeModel) {
        if (gradeModel == null) {
            return;
        }

        // A positive send date marks a published grade, which opens a report in the web view keyed
        // by templateId; teachers get a different report address than others. Unpublished grades
        // go to the input page with input type 1.
        if (gradeModel.getSendDate() > 0) {
            String pathStr = StringUtil.connectStrings("https://m.gradebook.example/v2/scorereport/stu-score?templateId=", String.valueOf(gradeModel.getTemplateId()));

            if (isTeacher()) {
                pathStr = StringUtil.connectStrings("https://m.gradebook.example/v2/scorereport/tea-score-chart?templateId=", String.valueOf(gradeModel.getTemplateId()));
            }
            ARouter.getInstance().build("/webview/WebViewPageActivity")
                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", pathStr)
                    .navigation();

            // Only teachers record the id, so only their return triggers the detail reload in
            // onResume.
            if (isTeacher()) {
                clickedGradeId = gradeModel.getTemplateId();
            }

        } else {//送到录入页
            // Only templateId is required; an empty template name is left unset rather than passed
            // as an empty string.
            GradeInfo gradeInfo = new GradeInfo();
            gradeInfo.setTemplateId(gradeModel.getTemplateId());
            if (!TextUtils.isEmpty(gradeModel.getTemplateName())) {
                gradeInfo.setTemplateName(gradeModel.getTemplateName());
            }

            ARouter.getInstance().build("/grade/GradeInputActivity")
                    .withSerializable("PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE",
                            gradeInfo)
                    .withInt("PARAM_GRADE_INPUT_ACTIVITY_GRADE_INPUT_TYPE_INT", 1)
                    .navigation();
        }

        // The click is logged with the templateId as its extra field, whichever branch ran.
        Logger.getInstance(context).writeClickLog("点击成绩", getActivityName(), getActivityUrl(), gradeModel.getTemplateId() + "");
    }

    @Override
    public void clickChoiceItem(ChoiceModel choiceModel) {
        if (choiceModel == null) {
            return;
        }
        // isSelectedUnitList tells which popup is open. A class pick stores its unit id (0 for all
        // classes), and a status pick stores its status type (0 for all). Either way the popup
        // closes and page 1 is reloaded with both filters.
        if (isSelectedUnitList) {
            selectedUnitId = choiceModel.getId();
            // The trailing space keeps the arrow glyph that setTabText appends apart from the
            // title.
            leftTabText = choiceModel.getTitle() + " ";
            setTabText(iftvLeftTab, leftTabText);
        } else {
            statusType = choiceModel.getStatusType();
            rightTabText = choiceModel.getTitle() + " ";
            setTabText(iftvRightTab, rightTabText);
        }
        setClChoiceListRootVisible(false);
        refreshData();
    }

    @Override
    public void onFailedGetOrgName() {

    }

    @Override
    public void onSuccessGetOrgName(String orgName) {
        // Stored only, with no view update, because it is needed only when the publish button
        // opens the settings page.
        this.orgName = orgName;
    }

    @Override
    public void onSuccessGetGradeUnitList(final List<GradeUnitModel> gradeUnitModelListFromServer) {
        // The raw list is copied on the caller's thread, before the hop to the main thread, so the
        // settings page sees the new units even if the view work has not run yet.
        gradeUnitModelList.clear();
        gradeUnitModelList.addAll(gradeUnitModelListFromServer);
        //网络请求回来
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // A non-empty result rebuilds the class choices and opens the popup immediately.
                // For example, units A (id 5) and B (id 7) give the choices [all classes 0, A 5, B
                // 7], with the first one preselected.
                if (gradeUnitModelListFromServer.size() > 0) {
                    if (isTeacher()) { //教师角色才展示班级选择
                        clTabsRoot.setVisibility(View.VISIBLE);
                    } else {
                        clTabsRoot.setVisibility(View.GONE);
                    }
                    llNoGradeTip.setVisibility(View.GONE);
                    ptrRefresh.setVisibility(View.VISIBLE);

                    //根据班级列表封装班级选择列表数据
                    gradeUnitChoiceModelList.clear();
                    for (GradeUnitModel gradeUnitModel : gradeUnitModelListFromServer) {
                        ChoiceModel choiceModel = new ChoiceModel();
                        choiceModel.setId(gradeUnitModel.getUnitId());
                        choiceModel.setTitle(gradeUnitModel.getUnitName());
                        gradeUnitChoiceModelList.add(choiceModel);
                    }
                    ChoiceModel choiceModel = new ChoiceModel();
                    choiceModel.setId(0);
                    choiceModel.setTitle("全部班级");
                    choiceModel.setSelected(true);
                    gradeUnitChoiceModelList.add(0, choiceModel);
                    showUnitChoiceModelList();
                } else { //暂无班级
                    // With no classes, the tabs are hidden and the "no grades" message is shown
                    // instead of the network error message.
                    showEmptyAndHideTopBar(false);
                }
            }
        });
    }

    @Override
    public void onFailedGetGradeUnitList() {
        //网络请求回来
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // A failed class-list request hides the tabs and shows the network error message.
                showEmptyAndHideTopBar(true);
            }
        });
    }

    @Override
    public void onSuccessGetGradeList(final List<GradeModel> gradeModelListFromServer, final boolean isRefresh, final int totalPageFromServer) {
        //网络请求回来
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Integer integer) {
                // Stops both the pull header and the load-more footer before the list changes.
                stopRefreshAmin();

                // A refresh replaces the list and a load-more appends to it; totalPage is taken
                // from every response, so the load-more limit follows the server.
                if (isRefresh) {
                    gradeModelList.clear();
                }
                gradeModelList.addAll(gradeModelListFromServer);
                totalPage = totalPageFromServer;

                if (gradeModelList.size() > 0) {
                    if (isTeacher()) { //教师角色才展示班级选择
                        clTabsRoot.setVisibility(View.VISIBLE);
                    } else {
                        clTabsRoot.setVisibility(View.GONE);
                    }
                    llNoGradeTip.setVisibility(View.GONE);
                    ptrRefresh.setVisibility(View.VISIBLE);

                    // Duplicates are dropped and date headers recomputed on the merged list before
                    // the wrapper is told to redraw.
                    dealGradeListShowDate();
                    recyclerAdapterWithHF.notifyDataSetChanged();

                } else {
                    // An empty result keeps the tab bar for teachers, so they can still change
                    // filters, and shows the extra teacher hint only to them.
                    if (isTeacher()) { //教师角色才展示班级选择
                        clTabsRoot.setVisibility(View.VISIBLE);
                    } else {
                        clTabsRoot.setVisibility(View.GONE);
                    }
                    llNoGradeTip.setVisibility(View.VISIBLE);
                    ptrRefresh.setVisibility(View.GONE);
                    tvEmptyTip.setText("暂无成绩");
                    if (isTeacher()) {
                        tvTeacherTip.setVisibility(View.VISIBLE);
                    } else {
                        tvTeacherTip.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onFailedGetGradeList(final boolean refresh) {
        // The refresh flag travels as the emitted value, so onNext reads it as isRefresh.
        Observable.just(refresh).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean isRefresh) {
                stopRefreshAmin();
                //加载更多失败，回退页码
                if (!isRefresh) {
                    // Example: load-more raised pageCurrent from 2 to 3 and failed, so it drops
                    // back to 2 and the next load-more asks for page 3 again.
                    pageCurrent -= 1;
                }
                if (gradeModelList != null && gradeModelList.size() == 0) {//首次刷新就失败，显示空页面
                    llNoGradeTip.setVisibility(View.VISIBLE);
                    ptrRefresh.setVisibility(View.GONE);
                    tvEmptyTip.setText("是不是网络出故障了？");
                    tvTeacherTip.setVisibility(View.GONE);
                } else {
                    // Grades already loaded stay on screen after a failure; only an empty list
                    // switches to the error message.
                    llNoGradeTip.setVisibility(View.GONE);
                    ptrRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void deleteGrade(final int templateId) {
        // Runs on the main thread, because it edits the list the adapter is drawing from.
        Observable.just(templateId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                //删除成功
                if (gradeModelList != null && gradeModelList.size() > 0) {
                    // Only the first matching templateId is removed. The break is required, since
                    // continuing the for-each after remove would make the iterator throw
                    // ConcurrentModificationException.
                    for (GradeModel gradeModel : gradeModelList) {
                        if (templateId == gradeModel.getTemplateId()) {
                            gradeModelList.remove(gradeModel);
                            break;
                        }

                    }
                    dealGradeListShowDate();
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
                // Cleared even when nothing matched, so onResume stops fetching detail for this
                // grade.
                clickedGradeId = 0;
            }
        });
    }

    private void initView() {
        // Sets up the top bar as a back arrow, the "成绩" title and a hidden "return to new version"
        // button.
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("成绩");
        tvTopTitle.setTextSize(16);
        tvTopRight.setTextSize(14);
        tvTopRight.setText("返回新版");

        // Same visibility rule for the "return to new version" button as in onLoginChanged.
        if (Login.getLoginFlag(context) && (getUserInfo().isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28)) {
            tvTopRight.setVisibility(View.VISIBLE);
        } else {
            tvTopRight.setVisibility(View.GONE);
        }

        XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(context);
        rlvGradeList.setLayoutManager(xxtLinearLayoutManager);
        gradeListAdapter = new GradeListAdapter(context, gradeModelList);
        gradeListAdapter.setGradeListAdapterListener(this);
        // The grade adapter is wrapped before it is set on the RecyclerView; later refreshes
        // notify this wrapper.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(gradeListAdapter);
        rlvGradeList.setAdapter(recyclerAdapterWithHF);
        ptrRefresh.setLastUpdateTimeKey("refreshUpdateTime");
        TextView headerTitle = (TextView) ptrRefresh.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        headerTitle.setTextSize(16);
        headerTitle.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        // onRefreshBegin posts refreshData to the frame's queue, so the request starts after the
        // pull callback has returned.
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() { //下拉刷新控件
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                });
            }
        });
        ptrRefresh.setLoadMoreEnable(true);  //加载更多
        ptrRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with totalPage 3 and pageCurrent 3, the index becomes 4, the request is
                // skipped, the toast shows and load-more completes with false. The next refresh
                // resets the index to 1.
                pageCurrent += 1;
                if (pageCurrent <= totalPage) {
                    gradeHomePresenter.getGradeList(statusType, selectedUnitId, pageCurrent, PAGE_SIZE, false, isTeacher());
                } else {
                    ToastUtil.displayToastLong(context, "没有更多了");
                    ptrRefresh.loadMoreComplete(false);
                }
            }
        });
        // Starting hidden keeps isShowChoiceList false, matching the invisible popup.
        setClChoiceListRootVisible(false);
        setOnClickListener();

        //根据登录身份刷新界面和数据
        refreshViewAndData();
    }

    private void refreshData() {
        // Always reloads page 1 with refresh=true under the current status and unit filters, and
        // fetches the organisation name again.
        pageCurrent = 1;
        // isTeacher() is passed along so the request can differ by role.
        gradeHomePresenter.getGradeList(statusType, selectedUnitId, pageCurrent, PAGE_SIZE, true, isTeacher());
        gradeHomePresenter.getOrgName();
    }

    private void setOnClickListener() {
        // throttleFirst drops repeat taps within 500 ms, and bindToLifecycle ends the subscription
        // with the activity; the other click streams below are built the same way.
        RxView.clicks(iftvTopLeft).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                GradeHomeActivity.this.finish();
            }
        });
        RxView.clicks(tvTopRight).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final Void aVoid) {
                // A stored preference flag decides whether this button opens the route string
                // below or the older in-app page.
                boolean unimpEnable = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_enable_uni_grade), false);
                if (isTeacher()) {
                    if (unimpEnable) {
                        Log.e("zyj_zyj_uni流程", "onNext: router启动uni");
                        // After routing, the page waits for a one-shot "launchUnimpResult" bus
                        // event; only a Boolean true closes it, 300 ms later, so the page stays
                        // open if the launch reports failure.
                        AppPageRouterUtil.router(context, "unimp://10002:__UNI_APP_ID__:pages/score-list-home/score-list-home");
                        RxBusWithTag.getInstance().registerOneshot("launchUnimpResult").observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                if (o instanceof Boolean && (Boolean) o){
                                    Log.e("zyj_zyj_uni流程", "onNext: 启动uni-收到通知");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e("zyj_zyj_uni流程", "onNext: 启动uni-关闭老页面");
                                            GradeHomeActivity.this.finish();
                                        }
                                    }, 300);
                                }
                            }
                        });
                    } else {
                        // A teacher without the preference flag goes to the new grade home page,
                        // and this page closes.
                        ARouter.getInstance().build("/gradenew/GradeNewHomeActivity").navigation();
                        GradeHomeActivity.this.finish();
                    }
                } else {
                    if (unimpEnable) {
                        AppPageRouterUtil.router(context, "unimp://10002:__UNI_APP_ID__:pages/score-list-home/score-list-home");
                        RxBusWithTag.getInstance().registerOneshot("launchUnimpResult").observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                if (o instanceof Boolean && (Boolean) o){
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GradeHomeActivity.this.finish();
                                        }
                                    }, 300);
                                }
                            }
                        });
                    } else {
                        // A non-teacher without the flag goes to the notice list in the web view,
                        // and this page closes.
                        ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", "https://m.gradebook.example/v2/exam-score/score-notice-list").navigation();
                        GradeHomeActivity.this.finish();
                    }
                }
                // The click is logged whichever route was taken.
                Logger.getInstance(context).writeClickLog("点击返回新版", getActivityName(), getActivityUrl(), "");
            }
        });
        RxView.clicks(iftvLeftTab).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final Void aVoid) {
                // Left tab: if the class popup is already the active one, a tap toggles it.
                // Otherwise the tap switches to class mode. In both cases, class choices that have
                // not been loaded yet are fetched first, and onSuccessGetGradeUnitList then opens
                // the popup.
                if (isSelectedUnitList) {
                    if (isShowChoiceList) {
                        setClChoiceListRootVisible(false);
                        if (!TextUtils.isEmpty(leftTabText)) {
                            // Closing the popup turns the left arrow back down.
                            iftvLeftTab.setText(leftTabText + context.getResources().getString(R.string.iconfont_arrow_down));
                        }
                    } else {
                        if (gradeUnitChoiceModelList != null && gradeUnitChoiceModelList.size() > 0) {
                            showUnitChoiceModelList();
                        } else {
                            gradeHomePresenter.getGradeUnitList();
                        }
                    }
                } else {
                    // Switching from status mode to class mode.
                    isSelectedUnitList = true;
                    if (gradeUnitChoiceModelList != null && gradeUnitChoiceModelList.size() > 0) {
                        showUnitChoiceModelList();
                    } else {
                        gradeHomePresenter.getGradeUnitList();
                    }
                }
            }
        });
        RxView.clicks(iftvRightTab).throttleFirst(500, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final Void aVoid) {
                // Right tab mirrors the left one: from class mode it switches to status mode and
                // opens; in status mode it toggles. Status choices are local, so nothing is
                // fetched.
                if (isSelectedUnitList) {
                    isSelectedUnitList = false;
                    showStatusChoiceModelList();
                } else {
                    if (isShowChoiceList) {
                        setClChoiceListRootVisible(false);
                        if (!TextUtils.isEmpty(rightTabText)) {
                            iftvRightTab.setText(rightTabText + context.getResources().getString(R.string.iconfont_arrow_down));
                        }

                    } else {
                        showStatusChoiceModelList();
                    }
                }
            }
        });
        // Tapping the dimmed popup area closes the popup and resets both arrows to down; taps are
        // throttled to one per second.
        RxView.clicks(clChoiceListRoot).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final Void aVoid) {
                setClChoiceListRootVisible(false);
                if (!TextUtils.isEmpty(rightTabText)) {
                    iftvRightTab.setText(rightTabText + context.getResources().getString(R.string.iconfont_arrow_down));
                }
                if (!TextUtils.isEmpty(leftTabText)) {
                    iftvLeftTab.setText(leftTabText + context.getResources().getString(R.string.iconfont_arrow_down));
                }
            }
        });
        RxView.clicks(ivPublishGrade).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final Void aVoid) {
                //新平台或hostId为28时关闭本页，转到新版成绩设置页
                if (getUserInfo().isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28) {
                    // This page closes before the new settings page opens, and the school name
                    // from the user info is passed along.
                    GradeHomeActivity.this.finish();
                    ARouter.getInstance().build("/gradenew/SettingGradeNewActivity")
                            .withString("PARAM_GRADE_NEW_SETTING_GRADE_ACTIVITY_ORG_NAME_STRING", getUserInfo().getSchoolName())
                            .navigation();
                } else {
                    // The old settings page receives the organisation name and the class list
                    // loaded earlier; both may be null or empty if those requests have not
                    // succeeded.
                    ARouter.getInstance().build("/grade/SettingGradeActivity")
                            .withString("PARAM_GRADE_SETTING_GRADE_ACTIVITY_ORG_NAME_STRING", orgName)
                            .withSerializable("PARAM_GRADE_SETTING_GRADE_ACTIVITY_GRADE_UNIT_MODEL_LIST",
                                    gradeUnitModelList)
                            .navigation();
                }
                // Stores false under "grade_from_home" after either navigation.
                SharePrefUtil.saveBoolean(context, "grade_from_home", false);
            }
        });

        // For teachers, scrolling up (dy < 0) shows the publish button and scrolling down hides
        // it; dy 0 leaves it as it is. The check below then keeps it hidden for new-platform or
        // host-id-28 users.
        rlvGradeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isTeacher()) {
                    if (dy < 0) {
                        ivPublishGrade.setVisibility(View.VISIBLE);
                    } else if (dy > 0) {
                        ivPublishGrade.setVisibility(View.GONE);
                    }
                }
                if (Login.getLoginFlag(context) && (getUserInfo().isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28)) {
                    ivPublishGrade.setVisibility(View.GONE);
                }
            }
        });

        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // The login tip's first button opens the login page.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                Logger.getInstance(context).writeClickLog("点击登录", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // The web-account tip's first button starts the class-joining flow.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();
                Logger.getInstance(context).writeClickLog("点击加班", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

    }

    private void refreshViewAndData() {
        // There are three states. A user who is not logged in, has no user info or is a visitor
        // gets the login tip. A website account gets its own tip. Everyone else gets the grade
        // list set up for their role.
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            xtvNotLogin.setVisibility(View.VISIBLE);
            xtvWebAccount.setVisibility(View.GONE);
        } else {
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                xtvNotLogin.setVisibility(View.GONE);
                xtvWebAccount.setVisibility(View.VISIBLE);
            } else {
                xtvNotLogin.setVisibility(View.GONE);
                xtvWebAccount.setVisibility(View.GONE);

                // Teachers get both filter tabs reset to "all classes" and "all statuses",
                // together with a new popup adapter.
                if (isTeacher()) {//教师身份登录，展示班级和成绩状态选择标签
                    clTabsRoot.setVisibility(View.VISIBLE);
                    ivPublishGrade.setVisibility(View.VISIBLE);
                    //显示默认标签文字
                    leftTabText = "全部班级 ";
                    setTabText(iftvLeftTab, leftTabText);
                    rightTabText = "全部状态 ";
                    setTabText(iftvRightTab, rightTabText);
                    //初始化choiceList
                    XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(context);
                    rlvChoiceList.setLayoutManager(xxtLinearLayoutManager);
                    // The popup adapter is created only on this teacher path. The
                    // show*ChoiceModelList methods depend on it, and they are reached through the
                    // tab bar or the class-list callback that a left-tab tap starts.
                    choiceListAdapter = new ChoiceListAdapter(context, choiceModelList);
                    choiceListAdapter.setChoiceListAdapterListener(this);
                    rlvChoiceList.setAdapter(choiceListAdapter);
                } else {//非教师身份登录
                    clTabsRoot.setVisibility(View.GONE);
                    ivPublishGrade.setVisibility(View.GONE);
                }
                //新平台或hostId为28时隐藏成绩录入按钮
                if (getUserInfo().isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28) {
                    // This runs after the role branch, so new-platform or host-id-28 users never
                    // see the publish button, even as teachers.
                    ivPublishGrade.setVisibility(View.GONE);
                }

                if (!firstRefresh) { //保证第一次启动时触发刷新
                    // autoRefresh runs the pull handler, which calls refreshData; the flag makes
                    // sure this animated start happens only once.
                    ptrRefresh.autoRefresh();
                    firstRefresh = true;
                } else {
                    if (gradeModelList != null && gradeModelList.size() == 0) {
                        //列表为空时再刷新一次
                        refreshData();
                    }
                }
            }

        }

    }

    private boolean isTeacher() {
        // A user counts as a teacher only if user info exists and the user type matches TEACHER;
        // it is checked again on each call, so it follows login changes.
        return getUserInfo() != null && getUserType() == UserTypeEnum.TEACHER.getId();
    }

    /**
     * 计算成绩列表显示时间
     */
    private void dealGradeListShowDate() {
        // Each row is dated by its send date, or its create date when unsent, formatted as
        // yyyy-MM-dd. Only the first row of each run of equal dates gets showDateFlag 1 and a
        // display date. Example: days A, A, B give flags 1, 0, 1. Only neighbouring rows are
        // compared.
        if (gradeModelList != null) {
            //去重
            distinctDataSource();
            // lastDateStr carries the previous row's day; the first row always gets a header.
            String lastDateStr = "";
            for (int index = 0; index < gradeModelList.size(); index++) {
                GradeModel gradeModel = gradeModelList.get(index);
                String currentDateStr = "";
                if (gradeModel.getSendDate() > 0) {
                    currentDateStr = DateUtil.getDateStrBytime(String.valueOf(gradeModel.getSendDate()), "yyyy-MM-dd");
                } else {
                    currentDateStr = DateUtil.getDateStrBytime(String.valueOf(gradeModel.getCreateDate()), "yyyy-MM-dd");
                }
                if (index == 0) {
                    gradeModelList.get(index).setShowDateFlag(1);
                    gradeModelList.get(index).setShowDate(DateUtil.getDayFormatText(currentDateStr, "yyyy-MM-dd"));
                } else {
                    if (currentDateStr.equals(lastDateStr)) {
                        gradeModelList.get(index).setShowDateFlag(0);
                    } else {
                        gradeModelList.get(index).setShowDateFlag(1);
                        gradeModelList.get(index).setShowDate(DateUtil.getDayFormatText(currentDateStr, "yyyy-MM-dd"));
                    }
                }
                lastDateStr = currentDateStr;
            }
        }
    }

    /**
     * 去除templateId重复的成绩
     */
    private void distinctDataSource() {
        if (gradeModelList != null) {
            // Keeps the first occurrence of each templateId. For each i, j walks down from the end
            // so that removals never shift indices still to be checked. Example: ids [4,7,4,4]
            // with i=0 remove index 3, then index 2, leaving [4,7].
            for (int i = 0; i < gradeModelList.size() - 1; i++) {
                for (int j = gradeModelList.size() - 1; j > i; j--) {
                    if (gradeModelList.get(j).getTemplateId() == gradeModelList.get(i).getTemplateId()) {
                        gradeModelList.remove(j);
                    }
                }
            }
        }
    }

    private void showUnitChoiceModelList() {
        // The popup is shown first, then refilled with the class choices, with the left arrow up
        // and the right arrow down.
        setClChoiceListRootVisible(true);
        choiceModelList.clear();
        choiceModelList.addAll(gradeUnitChoiceModelList);
        choiceListAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(leftTabText)) {
            iftvLeftTab.setText(leftTabText + context.getResources().getString(R.string.iconfont_arrow_top));
        }
        if (!TextUtils.isEmpty(rightTabText)) {
            iftvRightTab.setText(rightTabText + context.getResources().getString(R.string.iconfont_arrow_down));
        }
    }

    private void showStatusChoiceModelList() {
        setClChoiceListRootVisible(true);
        // Built only on the first call: "all statuses" (0, preselected), draft (1), about to
        // publish (2) and published (3). Each status type equals its id.
        if (statusChoiceModelList.size() == 0) {
            ChoiceModel one = new ChoiceModel();
            one.setTitle("全部状态");
            one.setSelected(true);
            one.setStatusType(0);
            one.setId(0);
            statusChoiceModelList.add(one);

            ChoiceModel two = new ChoiceModel();
            two.setTitle("草稿");
            two.setStatusType(1);
            two.setId(1);
            statusChoiceModelList.add(two);

            ChoiceModel three = new ChoiceModel();
            three.setTitle("即将发布");
            three.setStatusType(2);
            three.setId(2);
            statusChoiceModelList.add(three);

            ChoiceModel four = new ChoiceModel();
            four.setTitle("已发布");
            four.setStatusType(3);
            four.setId(3);
            statusChoiceModelList.add(four);
        }
        // The status choices replace the popup contents; the right arrow points up and the left
        // one down.
        choiceModelList.clear();
        choiceModelList.addAll(statusChoiceModelList);
        choiceListAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(rightTabText)) {
            iftvRightTab.setText(rightTabText + context.getResources().getString(R.string.iconfont_arrow_top));
        }
        if (!TextUtils.isEmpty(leftTabText)) {
            iftvLeftTab.setText(leftTabText + context.getResources().getString(R.string.iconfont_arrow_down));
        }

    }

    private void showEmptyAndHideTopBar(boolean isNetErrorTip) {
        // Hides the tabs and the list together. The flag chooses between the network error message
        // and "no grades", and the teacher hint is always hidden.
        clTabsRoot.setVisibility(View.GONE);
        llNoGradeTip.setVisibility(View.VISIBLE);
        ptrRefresh.setVisibility(View.GONE);
        if (isNetErrorTip) {
            tvEmptyTip.setText("是不是网络出故障了？");
        } else {
            tvEmptyTip.setText("暂无成绩");
        }
        tvTeacherTip.setVisibility(View.GONE);
    }

    private void stopRefreshAmin() {
        // Posted to the main thread so it can be called from any thread. loadMoreComplete gets
        // true here, unlike the false used when pageCurrent passes totalPage.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                ptrRefresh.refreshComplete();
                ptrRefresh.loadMoreComplete(true);
            }
        });
    }

    @Override
    protected String getActivityName() {
        // Page name used in the click logs written above.
        return "成绩列表页面";
    }

    private void setTabText(IconFontTextView iconFontTextView, String str) {
        // Appends the down-arrow glyph to the tab title; a null view or empty text leaves the tab
        // unchanged.
        if (iconFontTextView != null && !TextUtils.isEmpty(str)) {
            iconFontTextView.setText(StringUtil.connectStrings(str, getResources().getString(R.string.iconfont_arrow_down)));
        }
    }

    private void setClChoiceListRootVisible(boolean visible) {
        if (visible) {
            // Visibility and isShowChoiceList always change together here, so the tab toggles stay
            // in step with the screen.
            clChoiceListRoot.setVisibility(View.VISIBLE);
        } else {
            clChoiceListRoot.setVisibility(View.GONE);
        }
        isShowChoiceList = visible;
    }

    private void registerRxBus() {
        // Any earlier subscription is removed first, so calling this twice does not refresh twice
        // for one event.
        unRegisterRxBus();
        refreshGradeDataObservable = RxBusWithTag.getInstance().register(TAG_REFRESH_GRADE_DATA);
        refreshGradeDataObservable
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
                        if (gradeModelList != null && gradeModelList.size() > 0) {
                            rlvGradeList.scrollToPosition(0);
                        }
                        ptrRefresh.autoRefresh();
                    }
                });
    }

    private void unRegisterRxBus() {
        // Does nothing if registerRxBus never ran, so it is harmless to call from onDestroy or
        // before registering.
        if (refreshGradeDataObservable != null) {
            RxBusWithTag.getInstance().unregister(TAG_REFRESH_GRADE_DATA, refreshGradeDataObservable);
        }
    }

}
