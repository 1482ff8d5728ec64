/*
 * Shows the signed-in user's exams as a paged, pull-to-refresh list grouped by day. Teachers also
 * get two filter dropdowns, for class and for status, and a publish button. Requests go to the
 * injected GradeHomePresenter with the current status filter, class id and page. Results come back
 * through the GradeHomeMvpView callbacks, and each callback moves to the main thread before it
 * touches any view. gradeModelList backs the grade list, and choiceModelList backs the one
 * dropdown, whose contents are swapped between class choices and status choices. pageCurrent and
 * totalPage drive load-more, examId marks one exam to refetch on resume, and a tagged bus event
 * lets other screens force a refresh.
 */
package cn.solvitia.gradenew.ui.gradehome;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import cn.solvitia.commons.widget.BottomPublishGradeOptionSheet;
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.R2;
import cn.solvitia.gradenew.internal.domain.ChoiceModel;
import cn.solvitia.gradenew.internal.domain.GradeInfo;
import cn.solvitia.gradenew.internal.domain.GradeModel;
import cn.solvitia.gradenew.internal.domain.GradeUnitModel;
import cn.solvitia.gradenew.ui.base.GradeNewBaseActivity;
import cn.solvitia.library.util.AppPageRouterUtil;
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
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成绩列表页面
 */
public class GradeNewHomeActivity extends GradeNewBaseActivity implements GradeHomeMvpView, GradeListAdapter.GradeListAdapterListener, ChoiceListAdapter.ChoiceListAdapterListener {

    /**
     * Page size for every list request, both the first-page refresh and each load-more page.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Bus tag this screen subscribes to in registerRxBus; any event posted under it scrolls the
     * list to the top and starts an automatic pull-to-refresh.
     */
    public static final String TAG_REFRESH_GRADE_DATA = "TAG_REFRESH_GRADE_DATA";

    /**
     * Activity-scoped context used for adapters, toasts, preferences, routing and logging
     * throughout the class.
     */
    @ActivityContext
    @Inject
    Context context;
    @Inject
    GradeHomePresenter gradeHomePresenter;

    @BindView(R2.id.cl_tabs_root)
    ConstraintLayout clTabsRoot;
    @BindView(R2.id.iftv_left_tab)
    IconFontTextView iftvLeftTab;
    @BindView(R2.id.iftv_right_tab)
    IconFontTextView iftvRightTab;
    @BindView(R2.id.ll_no_grade_tip)
    LinearLayout llNoGradeTip;
    @BindView(R2.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R2.id.ptr_refresh)
    PtrClassicFrameLayout ptrRefresh;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R2.id.rlv_grade_list)
    RecyclerView rlvGradeList;
    @BindView(R2.id.iv_empty_tip)
    ImageView ivEmptyTip;
    @BindView(R2.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R2.id.xtv_not_login)
    XXTTipView xtvNotLogin;
    @BindView(R2.id.xtv_web_account)
    XXTTipView xtvWebAccount;
    @BindView(R2.id.cl_choice_list_root)
    ConstraintLayout clChoiceListRoot;
    @BindView(R2.id.rlv_choice_list)
    MaxHeightRecyclerView rlvChoiceList;
    @BindView(R2.id.iv_publish_grade)
    ImageView ivPublishGrade;
    @BindView(R2.id.tv_teacher_tip)
    TextView tvTeacherTip;

    /**
     * Adapter over gradeModelList. The RecyclerView holds the recyclerAdapterWithHF wrapper
     * instead, so list changes are announced through the wrapper.
     */
    private GradeListAdapter gradeListAdapter;
    /**
     * Created only in the teacher branch of refreshViewAndData and recreated on each such call; it
     * always renders choiceModelList.
     */
    private ChoiceListAdapter choiceListAdapter;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    /**
     * Which dropdown is the current target: true for the class list, false for the status list.
     * clickChoiceItem reads it to decide whether the picked item sets selectedUnitId or
     * statusType.
     */
    private boolean isSelectedUnitList;
    /**
     * Mirrors the visibility of clChoiceListRoot and changes only inside
     * setClChoiceListRootVisible; the tab handlers use it to toggle the dropdown closed.
     */
    private boolean isShowChoiceList;
    /**
     * Class filter sent with each list request; 0 matches the "全部班级" (all classes) entry that
     * onSuccessGetGradeUnitList puts first.
     */
    private int selectedUnitId;
    /**
     * Status filter sent with each list request, taken from the statusType of a status choice (0,
     * 3, 5 or 4 as built in showStatusChoiceModelList).
     */
    private int statusType;
    /**
     * Kept so that unRegisterRxBus can hand the same observable instance back to the bus.
     */
    private Observable<Object> refreshGradeDataObservable;
    /**
     * 1-based number of the last page requested. loadMore raises it before asking,
     * onFailedGetGradeList lowers it again after a failed load-more, and refreshData resets it to
     * 1.
     */
    private int pageCurrent;
    /**
     * Page count from the latest successful list response; loadMore stops asking once pageCurrent
     * passes it.
     */
    private int totalPage;
    /**
     * False until the first logged-in refreshViewAndData, which uses autoRefresh. Later calls
     * fetch directly, and only when the list is empty.
     */
    private boolean firstRefresh = false;
    /**
     * Left tab label with a trailing space; the arrow glyph is appended separately, so the label
     * can be redrawn with either arrow.
     */
    private String leftTabText;
    private String rightTabText;
    /**
     * The one list behind choiceListAdapter. Its contents are replaced wholesale with either
     * gradeUnitChoiceModelList or statusChoiceModelList before each showing.
     */
    List<ChoiceModel>choiceModelList = new ArrayList<>();
    /**
     * School name passed to the manual-entry setting screen. refreshData sets it from the user
     * info, and onSuccessGetOrgName can overwrite it.
     */
    private String orgName;
    /**
     * Exam whose detail onResume refetches; 0 means nothing is pending. A teacher's tap on a sent
     * exam sets it, and deleteGrade and updateGrade clear it.
     */
    private int examId;

    /**
     * Class choices cached after the first fetch, so later left-tab taps open the dropdown without
     * another server call.
     */
    List<ChoiceModel>gradeUnitChoiceModelList = new ArrayList<>();
    /**
     * Raw class list from the server. It is declared as ArrayList because it is passed as a
     * Serializable extra, and it stays empty until a class list has been fetched.
     */
    ArrayList<GradeUnitModel> gradeUnitModelList = new ArrayList<>();
    /**
     * Status choices, built once on first use by showStatusChoiceModelList.
     */
    List<ChoiceModel>statusChoiceModelList = new ArrayList<>();
    /**
     * Rows passed to GradeListAdapter. This class changes the list in place, then reruns dedupe
     * and date grouping and notifies the wrapper adapter.
     */
    List<GradeModel> gradeModelList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_home);
        // Injection must come before attachView and initView, which use the presenter and context;
        // ButterKnife.bind must come before initView, which uses the bound views.
        getGradeActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // Attached before initView because initView ends in refreshViewAndData, which may already
        // start a list request.
        gradeHomePresenter.attachView(this);
        initView();
        registerRxBus();

        if (gradeHomePresenter != null) {
            // The answer arrives in onResultGetOldScoreFlag, which shows or hides the top-right
            // switch button.
            gradeHomePresenter.getOldScoreFlag();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Set when a teacher opened a sent exam's report. Refetching on return lets deleteGrade or
        // updateGrade bring that row up to date.
        if (examId != 0) {
            gradeHomePresenter.getGradeDetail(examId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this activity once it is destroyed.
        unRegisterRxBus();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();

        // 非新平台用户关闭当前页面
        if (getUserInfo() != null && !getUserInfo().isNewPlatformFlag()){
            // finish() only schedules the close, so refreshViewAndData below still runs and
            // updates the tips for the new login state.
            finish();
        }

        refreshViewAndData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).statusBarDarkFont(true).init();
    }

    @Override
    public void toggleRefresh() {
        super.toggleRefresh();

        // Guarded because the views exist only after ButterKnife.bind. autoRefresh starts the pull
        // handler, which calls refreshData, and the scroll makes sure the header is in view.
        if (ptrRefresh != null && rlvGradeList != null) {
            rlvGradeList.scrollToPosition(0);
            ptrRefresh.autoRefresh();
        }
    }

    /**
     * Opens the web report when the exam has a send date (sendDate > 0), with a teacher-specific
     * path when the user is a teacher; otherwise it opens the input page for that exam in input
     * type 1.
     */
    @Override
    public void clickGradeItem(GradeModel model) {

        if (model == null) return;

        if (model.getSendDate() > 0) {
            //跳至成绩分析页

            String path = "https://m.grades.example/v2/new-score-report/new-stu-score?templateId="
                    + model.getExamId();
            if (isTeacher()) {
                path = "https://m.grades.example/v2/new-score-report/new-tea-score-chart?examId="
                        + model.getExamId();
            }

            ARouter.getInstance().build("/webview/WebViewPageActivity")
                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path).navigation();

            if (isTeacher()){
                // Remembered only for teachers, so that onResume after the report closes refetches
                // this exam.
                examId = model.getExamId();
            }
        } else {
            //跳至成绩录入页
            GradeInfo gradeInfo=new GradeInfo();
            gradeInfo.setExamId(model.getExamId());
            // The name is copied only when non-empty; otherwise GradeInfo keeps whatever default
            // it has.
            if (!TextUtils.isEmpty(model.getExamName())){
                gradeInfo.setExamName(model.getExamName());
            }
            ARouter.getInstance().build("/gradenew/GradeNewInputActivity")
                    .withSerializable("PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE", gradeInfo)
                    .withInt("PARAM_GRADE_INPUT_ACTIVITY_GRADE_INPUT_TYPE_INT", 1).navigation();
        }

    }

    /**
     * Applies the picked dropdown item to the filter chosen by isSelectedUnitList, relabels that
     * tab, closes the dropdown and reloads from page 1. The other filter keeps its current value.
     */
    @Override
    public void clickChoiceItem(ChoiceModel model) {
        if (model == null) return;

        if (isSelectedUnitList) {
            selectedUnitId = model.getId();
            // The trailing space keeps the label apart from the arrow glyph that setTabText
            // appends.
            leftTabText = model.getTitle() + " ";
            setTabText(iftvLeftTab, leftTabText);
        } else {
            statusType = model.getStatusType();
            rightTabText = model.getTitle() + " ";
            setTabText(iftvRightTab, rightTabText);
        }

        setClChoiceListRootVisible(false);
        refreshData();
    }

    /**
     * Copies the raw list at once, on the calling thread, so the publish flow can pass it on; the
     * views are updated on the main thread.
     */
    @Override
    public void onSuccessGetGradeUnitList(List<GradeUnitModel> gradeUnitModelListFromServer) {
        gradeUnitModelList.clear();
        gradeUnitModelList.addAll(gradeUnitModelListFromServer);
        // Wrapping a dummy value in Observable.just and observing on the main thread is how every
        // presenter callback here moves its view work onto the UI thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // With an empty class list the screen shows the "暂无成绩" (no grades) state with the
                // tabs hidden, instead of opening an empty dropdown.
                if (gradeUnitModelListFromServer.size() > 0) {

                    // 数据填充
                    if (isTeacher()) {
                        clTabsRoot.setVisibility(View.VISIBLE);
                    } else {
                        clTabsRoot.setVisibility(View.GONE);
                    }

                    llNoGradeTip.setVisibility(View.GONE);
                    ptrRefresh.setVisibility(View.VISIBLE);

                    gradeUnitChoiceModelList.clear();
                    for (GradeUnitModel gradeUnitModel : gradeUnitModelListFromServer) {
                        ChoiceModel choiceModel = new ChoiceModel();
                        choiceModel.setId(gradeUnitModel.getClassId());
                        choiceModel.setTitle(gradeUnitModel.getClassName());
                        gradeUnitChoiceModelList.add(choiceModel);
                    }

                    // Example: classes A (id 11) and B (id 12) give choices [全部班级 (id 0,
                    // selected), A (11), B (12)]. Choosing the first entry sends 0 as the class
                    // filter.
                    ChoiceModel choiceModel = new ChoiceModel();
                    choiceModel.setId(0);
                    choiceModel.setTitle("全部班级");
                    choiceModel.setSelected(true);
                    gradeUnitChoiceModelList.add(0, choiceModel);

                    showUnitChoiceModelList();

                } else {

                    showEmptyAndHideTopBar(false);

                }
            }
        });
    }

    @Override
    public void onFailedGetGradeUnitList() {
        // Failing to load classes switches the whole screen to the network-error empty state.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                showEmptyAndHideTopBar(true);
            }
        });
    }

    /**
     * A refresh replaces the rows and a load-more page is appended. The empty state is chosen from
     * the merged list, so an empty extra page with rows already shown changes nothing visible.
     */
    @Override
    public void onSuccessGetGradeList(List<GradeModel> gradeModelListFromServer, boolean isRefresh, int totalPageFromServer) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Ends both the refresh header and the load-more footer, whichever of them
                        // started this request.
                        stopRefreshAmin();

                        if (isRefresh) {
                            gradeModelList.clear();
                        }
                        gradeModelList.addAll(gradeModelListFromServer);
                        // Taken from every successful response, so the load-more limit follows the
                        // latest filter.
                        totalPage = totalPageFromServer;

                        if (gradeModelList.size() > 0) {

                            // Teachers keep the tabs whether or not rows came back, so they can
                            // change a filter to leave an empty result.
                            if (isTeacher()) {
                                clTabsRoot.setVisibility(View.VISIBLE);
                            } else {
                                clTabsRoot.setVisibility(View.GONE);
                            }

                            llNoGradeTip.setVisibility(View.GONE);
                            ptrRefresh.setVisibility(View.VISIBLE);
                            // Deduplication and date headers must be recomputed after every merge,
                            // because an appended page can repeat exams or continue the previous
                            // page's last day.
                            dealGradeListShowDate();
                            recyclerAdapterWithHF.notifyDataSetChanged();

                        } else {
                            if (isTeacher()) {
                                clTabsRoot.setVisibility(View.VISIBLE);
                            } else {
                                clTabsRoot.setVisibility(View.GONE);
                            }

                            llNoGradeTip.setVisibility(View.VISIBLE);
                            ptrRefresh.setVisibility(View.GONE);
                            tvEmptyTip.setText("暂无成绩");

                            // The extra teacher hint appears only in the empty state and only for
                            // teachers.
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
    public void onFailedGetGradeList(boolean isRefresh) {
        // isRefresh is passed through the observable and shadowed by the onNext parameter of the
        // same name.
        Observable.just(isRefresh).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean isRefresh) {
                stopRefreshAmin();
                // Rolls back the increment loadMore made, so the next pull-up asks for the same
                // page again. Example: page 2 fails, pageCurrent goes from 2 back to 1, and the
                // next loadMore asks for 2.
                if (!isRefresh) {
                    pageCurrent = pageCurrent - 1;
                }

                // The network-error state appears only when nothing is shown; rows that are
                // already loaded stay visible after a failed load.
                if (gradeModelList != null && gradeModelList.size() == 0) {
                    llNoGradeTip.setVisibility(View.VISIBLE);
                    ptrRefresh.setVisibility(View.GONE);
                    tvEmptyTip.setText("是不是网络出故障了？");
                    tvTeacherTip.setVisibility(View.GONE);
                } else {
                    llNoGradeTip.setVisibility(View.GONE);
                    ptrRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void deleteGrade(GradeModel gradeModel) {
        // Removes the row with the same exam id and regroups dates, since the removed row may have
        // carried its day's header.
        Observable.just(gradeModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GradeModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GradeModel gradeModel) {
                if (gradeModelList != null && gradeModelList.size() > 0) {
                    for (GradeModel gradeModelItem : gradeModelList) {
                        if (gradeModel.getExamId() == gradeModelItem.getExamId()) {
                            gradeModelList.remove(gradeModelItem);
                            // The break is required: removing from gradeModelList inside a
                            // for-each loop and then continuing would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                    dealGradeListShowDate();
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }

                // Cleared even when no row matched, so the next onResume does not refetch the same
                // exam.
                examId = 0;
            }
        });
    }

    @Override
    public void updateGrade(GradeModel gradeModelUpdate) {
        // Copies the new status and send date into the matching row. A send date above 0 makes the
        // next tap on that row open the report instead of the input page.
        Observable.just(gradeModelUpdate).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GradeModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GradeModel gradeModel) {
                if (gradeModelList != null && gradeModelList.size() > 0) {
                    for (GradeModel gradeModelItem : gradeModelList) {
                        if (gradeModel.getExamId() == gradeModelItem.getExamId()) {
                            gradeModelItem.setExamStatus(gradeModel.getExamStatus());
                            gradeModelItem.setSendDate(gradeModel.getSendDate());
                            break;
                        }

                    }
                    dealGradeListShowDate();
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }

                examId = 0;
            }
        });
    }

    @Override
    public void onSuccessGetOrgName(String orgName) {
        // Kept only until the next refreshData, which sets orgName from the user's school name
        // again.
        this.orgName = orgName;
    }

    @Override
    public void onFailedGetOrgName() {

    }

    @Override
    public void onResultGetOldScoreFlag(boolean isNeed) {
        if (isNeed) {
            tvTopRight.setVisibility(View.VISIBLE);
        } else {
            tvTopRight.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Sets up the top bar, the grade list, pull-to-refresh and load-more, then wires the
        // clicks. The last step, refreshViewAndData, may start the first load, so it must run
        // after the adapters and handlers exist.
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("成绩");
        tvTopTitle.setTextSize(16f);
        tvTopRight.setTextSize(14f);
        tvTopRight.setText("切换老版");

        XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(context);
        rlvGradeList.setLayoutManager(xxtLinearLayoutManager);

        gradeListAdapter = new GradeListAdapter(context, gradeModelList);
        gradeListAdapter.setGradeListAdapterListener(this);
        // Every later list update calls notifyDataSetChanged on this wrapper, because it is the
        // adapter attached to rlvGradeList.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(gradeListAdapter);
        rlvGradeList.setAdapter(recyclerAdapterWithHF);

        ptrRefresh.setLastUpdateTimeKey("refreshUpdateTime");
        ((TextView) ptrRefresh.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title)).setTextSize(16f);
        ((TextView) ptrRefresh.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title)).setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Posting runs refreshData on a later pass of the main message loop, after
                // onRefreshBegin has returned to the refresh layout.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                });
            }
        });

        ptrRefresh.setLoadMoreEnable(true);
        ptrRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: totalPage 3 and pageCurrent 3 give 4, which is above 3, so the user
                // gets a toast and loadMoreComplete(false). pageCurrent keeps climbing on each
                // further pull until refreshData resets it to 1.
                pageCurrent = pageCurrent + 1;
                if (pageCurrent <= totalPage) {
                    gradeHomePresenter.getGradeList(statusType, selectedUnitId, pageCurrent, PAGE_SIZE, false, isTeacher());
                } else {
                    ToastUtil.displayToastLong(context, "没有更多了");
                    ptrRefresh.loadMoreComplete(false);
                }
            }
        });

        setClChoiceListRootVisible(false);

        setOnClickListener();

        refreshViewAndData();
    }

    private void refreshData() {
        // Always asks for page 1 with isRefresh true, so onSuccessGetGradeList replaces the rows
        // instead of appending.
        pageCurrent = 1;
        gradeHomePresenter.getGradeList(statusType, selectedUnitId, 1, PAGE_SIZE, true, isTeacher());
        orgName = getUserInfo().getSchoolName();
    }

    private void setOnClickListener() {
        // Every click stream is throttled with throttleFirst, so repeated taps within the window
        // fire once, and is tied to the activity lifecycle by bindToLifecycle.
        RxView.clicks(iftvTopLeft).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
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

        RxView.clicks(tvTopRight).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {

                // Opens the old-version page, closes this one and records the click.
                ARouter.getInstance().build("/grade/GradeHomeActivity").navigation();
                finish();

                Logger.getInstance(context).writeClickLog("点击切换老版", getActivityName(), getActivityUrl(), "");

            }
        });

        RxView.clicks(iftvLeftTab).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {

                // Three cases. If the class dropdown is the target and open, it closes and the
                // arrow points down. If it is the target but closed, it opens. If the status
                // dropdown was the target, the target becomes the class list and it opens,
                // replacing the status contents.
                if (isSelectedUnitList) {
                    if (isShowChoiceList) {
                        setClChoiceListRootVisible(false);

                        if (!TextUtils.isEmpty(leftTabText)) {

                            iftvLeftTab.setText(leftTabText + context.getResources().getString(R.string.iconfont_arrow_down));

                        }

                    } else {
                        if (gradeUnitChoiceModelList != null && gradeUnitChoiceModelList.size() > 0) {
                            showUnitChoiceModelList();
                        } else {
                            // With no cached classes, the list is fetched, and
                            // onSuccessGetGradeUnitList opens the dropdown when the response
                            // arrives.
                            gradeHomePresenter.getGradeUnitList();
                        }
                    }

                } else {
                    isSelectedUnitList = true;
                    if (gradeUnitChoiceModelList != null && gradeUnitChoiceModelList.size() > 0) {
                        showUnitChoiceModelList();
                    } else {
                        gradeHomePresenter.getGradeUnitList();
                    }
                }

            }
        });

        RxView.clicks(iftvRightTab).throttleFirst(500, TimeUnit.MILLISECONDS).compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {

                // Mirrors the left tab, except that status choices are built locally and need no
                // server call.
                if (!isSelectedUnitList) {
                    if (isShowChoiceList) {
                        setClChoiceListRootVisible(false);

                        if (!TextUtils.isEmpty(rightTabText)) {
                            iftvRightTab.setText(rightTabText + context.getResources().getString(R.string.iconfont_arrow_down));
                        }

                    } else {
                        showStatusChoiceModelList();
                    }

                } else {
                    isSelectedUnitList = false;
                    showStatusChoiceModelList();
                }

            }
        });

        RxView.clicks(clChoiceListRoot).throttleFirst(1, TimeUnit.SECONDS).compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Tapping the dropdown container closes it without changing any filter, and both
                // tab arrows point down again.
                setClChoiceListRootVisible(false);

                if (!TextUtils.isEmpty(rightTabText)) {
                    iftvRightTab.setText(rightTabText + context.getResources().getString(R.string.iconfont_arrow_down));
                }

                if (!TextUtils.isEmpty(leftTabText)) {
                    iftvLeftTab.setText(leftTabText + context.getResources().getString(R.string.iconfont_arrow_down));
                }
            }
        });

        RxView.clicks(ivPublishGrade).throttleFirst(1, TimeUnit.SECONDS).compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Three sources are offered, with setCheckedPosition(-1) so none is preselected.
                // Position 0 is manual entry, 1 is importing a chat-record file and 2 is photo
                // recognition.
                BottomPublishGradeOptionSheet optionSheet = new BottomPublishGradeOptionSheet(context, R.layout.view_publish_grade_multi_option, R.layout.item_publish_grade_multi_option)
                        .setStringData("选择成绩来源", new String[]{"手动录入", "导入微信聊天记录文件", "拍照识别成绩入口"}, null)
                        .setCheckedPosition(-1)
                        .setOnSelectListener(new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {

                                    //是否显示uni
                                    boolean enableUni = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_enable_uni_grade), false);

                                    // Manual entry goes to the uni route when the enable_uni_grade
                                    // preference is on, otherwise to the native setting screen
                                    // with the school name and the cached raw class list.
                                    if (enableUni){
                                        AppPageRouterUtil.router(context, "unimp://10002:__UNI__PLACEHOLDER:pages/teacher/online-fill/online-fill");
                                    }else {
                                        ARouter.getInstance().build("/gradenew/SettingGradeNewActivity")
                                                .withString("PARAM_GRADE_NEW_SETTING_GRADE_ACTIVITY_ORG_NAME_STRING", orgName)
                                                .withSerializable("PARAM_GRADE_NEW_SETTING_GRADE_ACTIVITY_GRADE_UNIT_MODEL_LIST", gradeUnitModelList).navigation();
                                    }

                                    SharePrefUtil.saveBoolean(context, "grade_new_from_home", false);
                                } else if (position == 1) {
                                    AppPageRouterUtil.router(context, "unimp://10002:__UNI__PLACEHOLDER:pages/teacher/publish-score/publish-score");
                                } else if (position == 2) {
                                    AppPageRouterUtil.router(context, "unimp://10002:__UNI__PLACEHOLDER:pages/teacher/photo-score/photo-score");
                                }

                            }
                        });

                // The sheet is set to close on selection and to be destroyed when dismissed.
                PopupInfo info = new PopupInfo();
                info.isViewMode = true;
                info.isDestroyOnDismiss = true;
                info.autoDismiss = true;
                optionSheet.popupInfo = info;

                boolean enableWxGrade = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_enable_wx_grade), false);

                // The source sheet appears only when the enable_wx_grade preference is on.
                // Otherwise the tap goes straight to the same manual-entry routing as option 0.
                if (enableWxGrade) {
                    optionSheet.show();
                } else {

                    //是否显示uni
                    boolean enableUni = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_enable_uni_grade), false);

                    if (enableUni){
                        AppPageRouterUtil.router(context, "unimp://10002:__UNI__PLACEHOLDER:pages/teacher/online-fill/online-fill");
                    }else {
                        ARouter.getInstance().build("/gradenew/SettingGradeNewActivity")
                                .withString("PARAM_GRADE_NEW_SETTING_GRADE_ACTIVITY_ORG_NAME_STRING", orgName)
                                .withSerializable("PARAM_GRADE_NEW_SETTING_GRADE_ACTIVITY_GRADE_UNIT_MODEL_LIST", gradeUnitModelList).navigation();
                    }

                    SharePrefUtil.saveBoolean(context, "grade_new_from_home", false);
                }
            }
        });

        rlvGradeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // For teachers only, the publish button shows while the list scrolls up (dy < 0)
                // and hides while it scrolls down (dy > 0). dy of 0 leaves it as it is.
                if (isTeacher()) {
                    if (dy < 0) {
                        ivPublishGrade.setVisibility(View.VISIBLE);
                    } else if (dy > 0) {
                        ivPublishGrade.setVisibility(View.GONE);
                    }
                }
            }
        });

        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // The not-logged-in tip's main button opens the login page and logs the click.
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
                // The web-account tip's main button starts the join-class flow and logs the click.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();

                Logger.getInstance(context).writeClickLog("点击加班", getActivityName(),
                        getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

    }

    private void refreshViewAndData() {
        // Picks one of three states. Not logged in, no user info or a visitor gets the login tip;
        // a website account gets the join tip; anyone else gets the list.
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {

            xtvNotLogin.setVisibility(View.VISIBLE);
            xtvWebAccount.setVisibility(View.GONE);

        } else {
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                xtvNotLogin.setVisibility(View.GONE);
                xtvWebAccount.setVisibility(View.VISIBLE);
            } else {
                // 展示数据
                xtvNotLogin.setVisibility(View.GONE);
                xtvWebAccount.setVisibility(View.GONE);

                // Teachers get tabs reset to their default labels and a fresh choice adapter on
                // each call. selectedUnitId and statusType are not changed here.
                if (isTeacher()) {
                    clTabsRoot.setVisibility(View.VISIBLE);
                    ivPublishGrade.setVisibility(View.VISIBLE);
                    leftTabText = "全部班级 ";
                    setTabText(iftvLeftTab, leftTabText);
                    rightTabText = "全部状态 ";
                    setTabText(iftvRightTab, rightTabText);

                    XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(context);
                    rlvChoiceList.setLayoutManager(xxtLinearLayoutManager);
                    choiceListAdapter = new ChoiceListAdapter(context, choiceModelList);
                    choiceListAdapter.setChoiceListAdapterListener(this);
                    rlvChoiceList.setAdapter(choiceListAdapter);
                } else {
                    clTabsRoot.setVisibility(View.GONE);
                    ivPublishGrade.setVisibility(View.GONE);
                }

                // The first logged-in call shows the refresh animation and loads through the pull
                // handler. Later calls, such as after a login change, fetch directly and only when
                // no rows are shown.
                if (!firstRefresh) {
                    ptrRefresh.autoRefresh();
                    firstRefresh = true;
                } else {
                    if (gradeModelList != null && gradeModelList.size() == 0) {
                        refreshData();
                    }
                }
            }
        }

    }

    private boolean isTeacher() {
        // A missing user counts as not a teacher, and the null check runs before getUserType is
        // called.
        return getUserInfo()!=null&&getUserType() == UserTypeEnum.TEACHER.getId();
    }

    /*
     * 处理成绩列表的显示时间
     * */
    private void dealGradeListShowDate() {
        // Removes duplicate exams, then marks day headers. A row gets flag 1 and a formatted day
        // text when it is first or its createDate day differs from the row before it; otherwise it
        // gets flag 0.
        if (gradeModelList != null) {
            distinctDataSource();

            String lastDate = "";
            for (int i = 0; i < gradeModelList.size(); i++) {
                GradeModel gradeModel = gradeModelList.get(i);
                String dateStr;
                if (gradeModel.getSendDate() > 0) {
                    dateStr = DateUtil.getDateStrBytime(String.valueOf(gradeModel.getCreateDate()), "yyyy-MM-dd");
                } else {
                    dateStr = DateUtil.getDateStrBytime(String.valueOf(gradeModel.getCreateDate()), "yyyy-MM-dd");
                }

                if (i == 0) {
                    gradeModelList.get(i).setShowDateFlag(1);
                    gradeModelList.get(i).setShowDate(DateUtil.getDayFormatText(dateStr, "yyyy-MM-dd"));
                } else {
                    // Only neighbouring rows are compared. Example: days [05-01, 05-01, 04-30,
                    // 05-01] give flags [1, 0, 1, 1], so the list order decides where the headers
                    // fall.
                    if (dateStr.equals(lastDate)) {
                        gradeModelList.get(i).setShowDateFlag(0);
                    } else {
                        gradeModelList.get(i).setShowDateFlag(1);
                        gradeModelList.get(i).setShowDate(DateUtil.getDayFormatText(dateStr, "yyyy-MM-dd"));
                    }
                }

                // The previous row's day string is kept for the next comparison, so the day is
                // derived once per row.
                lastDate = dateStr;
            }
        }
    }

    /*
     * 数据去重
     * */
    private void distinctDataSource() {
        if (gradeModelList != null) {
            // Keeps the first row for each examId and removes later ones. The inner loop runs from
            // the end toward i so that a removal never shifts an index still to be checked.
            for (int i = 0; i < gradeModelList.size() - 1; i++) {
                // 在单个列表中，去掉重复数据
                for (int j = gradeModelList.size() - 1; j > i; j--) {
                    // Example: ids [7, 8, 7, 9, 8]. Pass i=0 removes index 2, giving [7, 8, 9, 8];
                    // pass i=1 removes index 3, giving [7, 8, 9].
                    if (gradeModelList.get(j).getExamId() == gradeModelList.get(i).getExamId()) {
                        gradeModelList.remove(j);
                    }
                }
            }
        }
    }

    /**
     * Opens the dropdown with the cached class choices. choiceListAdapter must already exist, and
     * the teacher branch of refreshViewAndData is what creates it. The left arrow points up and
     * the right arrow down.
     */
    private void showUnitChoiceModelList() {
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

        // Built once. Each entry's id is its position, and its statusType is the filter value
        // sent: 全部状态 (all) 0, 草稿 (draft) 3, 即将发布 (about to publish) 4's neighbour 5, 已发布
        // (published) 4.
        if (statusChoiceModelList.size() == 0) {
            ChoiceModel choiceModel = new ChoiceModel();
            choiceModel.setTitle("全部状态");
            choiceModel.setSelected(true);
            choiceModel.setStatusType(0);
            choiceModel.setId(0);
            statusChoiceModelList.add(choiceModel);

            choiceModel = new ChoiceModel();
            choiceModel.setTitle("草稿");
            choiceModel.setStatusType(3);
            choiceModel.setId(1);
            statusChoiceModelList.add(choiceModel);

            choiceModel = new ChoiceModel();
            choiceModel.setTitle("即将发布");
            choiceModel.setStatusType(5);
            choiceModel.setId(2);
            statusChoiceModelList.add(choiceModel);

            choiceModel = new ChoiceModel();
            choiceModel.setTitle("已发布");
            choiceModel.setStatusType(4);
            choiceModel.setId(3);
            statusChoiceModelList.add(choiceModel);
        }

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

    /**
     * Tabs are hidden even for teachers, and the teacher hint is always hidden. isNetworkError
     * chooses between the network-error text and the no-grades text.
     */
    private void showEmptyAndHideTopBar(boolean isNetworkError) {
        clTabsRoot.setVisibility(View.GONE);
        llNoGradeTip.setVisibility(View.VISIBLE);
        ptrRefresh.setVisibility(View.GONE);

        if (isNetworkError) {
            tvEmptyTip.setText("是不是网络出故障了？");
        } else {
            tvEmptyTip.setText("暂无成绩");
        }

        tvTeacherTip.setVisibility(View.GONE);
    }

    private void stopRefreshAmin() {
        // Posted to the main thread, so it can be called from any of the callbacks. The true
        // passed to loadMoreComplete differs from the false used once pages run out.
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

    private void setTabText(IconFontTextView iftvTab, String text) {
        // A null tab or empty text is ignored; otherwise the text gets the down-arrow glyph
        // appended.
        if (iftvTab == null || TextUtils.isEmpty(text)) return;
        iftvTab.setText(StringUtil.connectStrings(text, getResources().getString(R.string.iconfont_arrow_down)));
    }

    private void setClChoiceListRootVisible(boolean isShow) {
        if (isShow) {
            clChoiceListRoot.setVisibility(View.VISIBLE);
        } else {
            clChoiceListRoot.setVisibility(View.GONE);
        }

        // The only place isShowChoiceList changes, which keeps it matched to what is shown.
        isShowChoiceList = isShow;
    }

    private void registerRxBus() {
        // Drops any earlier subscription first, so a repeated registration cannot leave two
        // subscribers for the same tag.
        unRegisterRxBus();

        refreshGradeDataObservable = RxBusWithTag.getInstance().register(TAG_REFRESH_GRADE_DATA);
        refreshGradeDataObservable.observeOn(AndroidSchedulers.mainThread())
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

                        // The scroll is skipped when there are no rows; the refresh runs either
                        // way.
                        if (gradeModelList != null && gradeModelList.size() > 0) {
                            rlvGradeList.scrollToPosition(0);
                        }

                        ptrRefresh.autoRefresh();
                    }
                });
    }

    private void unRegisterRxBus() {
        if (refreshGradeDataObservable != null) {
            // Unregisters the exact observable that register returned; before any registration it
            // does nothing.
            RxBusWithTag.getInstance().unregister(TAG_REFRESH_GRADE_DATA, refreshGradeDataObservable);
        }
    }

    @Override
    protected String getActivityName() {
        // Screen name sent with the click logs written in setOnClickListener.
        return "成绩列表页面";
    }
}
