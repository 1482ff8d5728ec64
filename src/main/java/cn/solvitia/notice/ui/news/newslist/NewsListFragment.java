package cn.solvitia.notice.ui.news.newslist;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtNestedScrollview;
import cn.solvitia.base.commons.widget.dragview.DraggableContainer;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.homemodule.widget.xxtgridmenuview.XXTGridMenuView;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.HomeTopModuleAdatper;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.view.XXTGridModuleLayout;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.login.Login;
import cn.solvitia.notice.R;
import cn.solvitia.notice.injection.component.NoticeActivityComponent;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;
import cn.solvitia.notice.widget.newstypeview.NewsTypeView;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.noober.menu.FloatMenu;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Target;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.SerializedSubject;

/**
 * Home-page news list screen. It acts as the MVP view for NewsListPresenter and handles callbacks
 * from the news list adapter and the shared image adapter.
 */
public class NewsListFragment extends XxtBaseFragment
        implements NewsListMvpView, NewsListAdapter.NewsListAdapterListener, SharedImgAdapter.SharedImgAdapterListener {

    private static final String LOG_TAG_HOME_FUNCTION_MENU = "首页功能菜单";
    public static final String RXBUS_TAG_DATA_CHANGED = "RXBUS_TAG_DATA_CHANGED";

    @BindView(6651)
    RelativeLayout rlStatusType;
    @BindView(7374)
    TextView tvStatusTypeAll;
    @BindView(7490)
    View vStatusTypeAllIdicator;
    @BindView(7375)
    TextView tvStatusTypeComplete;
    @BindView(7491)
    View vStatusTypeCompleteIdicator;
    @BindView(7376)
    TextView tvStatusTypeNotComplete;
    @BindView(7492)
    View vStatusTypeNotCompleteIdicator;
    @BindView(6597)
    RelativeLayout rlFromType;
    @BindView(7200)
    TextView tvFromTypeAll;
    @BindView(7478)
    View vFromTypeAllIdicator;
    @BindView(7201)
    TextView tvFromTypeReceive;
    @BindView(7479)
    View vFromTypeReceiveIdicator;
    @BindView(7202)
    TextView tvFromTypeSend;
    @BindView(7480)
    View vFromTypeSendIdicator;

    @BindView(5437)
    ConstraintLayout rlRoot;
    @BindView(6143)
    LinearLayout llNoNewsTip;
    @BindView(6624)
    RelativeLayout rlNewsTip;
    @BindView(5407)
    CircleImageView civHeadSculpture;
    @BindView(7442)
    TextView tvUserName;
    @BindView(7335)
    TextView tvSchoolName;
    @BindView(5875)
    IconFontTextView iftvScanner;
    @BindView(6688)
    RecyclerView rlvNewsList;
    @BindView(6599)
    RelativeLayout rlReceive;
    @BindView(6520)
    SmartRefreshLayout refreshLayout;
    @BindView(5181)
    Banner bannerTrumpet;
    @BindView(5430)
    QMUIConstraintLayout clNotify;
    @Inject
    NewsListPresenter newsListPresenter;
    //小号喇叭数据源
    private ArrayList<PromotionInfo> trumpetPromotionInfoList = new ArrayList<>();
    private ArrayList<PromotionInfo> bannerPromotionInfoList = new ArrayList<>();
    private String trumpetPositionCode = "";
    private String bannerPositionCode = "";
    private String leftPorcelainPositionCode = "";
    private String rightPorcelainPositionCode = "";

    private PromotionInfo leftPorcelainPromotionInfo;
    private PromotionInfo rightPorcelainPromotionInfo;

    @BindView(5449)
    ConstraintLayout clUserName;
    @BindView(7066)
    QMUIRoundButton tvReceiveNum;
    @BindView(5856)
    IconFontTextView iftvNews;
    @BindView(5972)
    ImageView aiIv;
    @BindView(5179)
    Banner banner;
    @BindView(5427)
    ConstraintLayout clNavBar;
    @BindView(5433)
    ConstraintLayout clPorcelain;
    @BindView(5671)
    FloatingActionButton fabPublishClockTask;
    @BindView(5672)
    FloatingActionButton fabPublishGrade;
    @BindView(5673)
    FloatingActionButton fabPublishHomework;
    @BindView(5674)
    FloatingActionButton fabPublishNotice;
    @BindView(5675)
    FloatingActionButton fabPublishSmartNotice;
    @BindView(5712)
    FloatingActionMenu floatingActionMenu;
    @BindView(5758)
    View guideline;
    @BindView(5589)
    DraggableContainer ibAI;
    @BindView(5859)
    IconFontTextView iftvNotifyRightArrow;
    @BindView(5876)
    IconFontTextView iftvSearch;
    @BindView(6004)
    ImageView ivEmptyTip;
    @BindView(6013)
    ImageView ivIdentifyChoose;
    @BindView(6082)
    QMUIRadiusImageView2 ivLeftPorcelain;
    @BindView(6545)
    QMUIRadiusImageView2 ivRightPorcelain;
    @BindView(7486)
    NewsTypeView newsTypeView;
    @BindView(6337)
    XxtNestedScrollview nsvMain;
    @BindView(7184)
    TextView tvEmptyTip;
    @BindView(7488)
    View vPorcelainMiddleDivider;
    @BindView(7489)
    View vStatusBarPlaceholder;
    @BindView(7583)
    XXTGridMenuView xxtGridMenuView;
    @BindView(6951)
    XXTGridModuleLayout xxtTopGridModuleLayout;

    private BasePopupView basePopupView;
    private Subscription chooseIdentitySubscription;
    private boolean dataChangedInNoticeList;
    private Observable<Object> dataChangedObservable;
    private Observable<Object> deleteHomeworkObservable;
    private Observable<Object> deleteNoticeObservable;
    private boolean gradeChangeFlag;
    private Observable<Object> homeFunctionMenuObservable;
    private boolean isTeacher;
    HomeTopModuleAdatper topHomeTopModuleAdatper;
    List<ModuleInfo> topModuleInfoList = new ArrayList<>();
    List<ModuleInfo> gridMenuModuleInfoList = new ArrayList<>();
    private final List<FloatingActionButton> dynamicHomeFunctionButtons = new ArrayList<>();
    private final List<Target> dynamicHomeFunctionButtonTargets = new ArrayList<>();
    /**
     * A fair lock, so waiting threads acquire it in arrival order rather than by barging.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    private SerializedSubject serializedSubject;

    private Observable<Map<String, Object>> refreshMsgRxMsgObservable;
    private Observable<Map<String, Object>> pushMsgRxMsgObservable;

    private final List<NewsModel> newsModelList = new ArrayList<>();
    private List<NewsModel> allNewsModelList = new ArrayList<>();
    //news type
    private List<NewsModel> newsTypeModelList = new ArrayList<>();
    /**
     * The status filter. ALL means no filter on completion state.
     */
    private static final int SHOW_NEWS_TYPE_COMPLETE = 1;
    private static final int SHOW_NEWS_TYPE_NOT_COMPLETE = 2;
    private static final int SHOW_NEWS_TYPE_ALL = 0;
    private int showNewsType = SHOW_NEWS_TYPE_ALL;

    /**
     * These values are not in declaration order: SEND is 1 and RECEIVE is 2. This matches the code
     * comment on showNewsFromType.
     */
    private static final int SHOW_NEWS_FROM_TYPE_ALL = 0;
    private static final int SHOW_NEWS_FROM_TYPE_RECEIVE = 2;
    private static final int SHOW_NEWS_FROM_TYPE_SEND = 1;

    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private NewsListAdapter newsListAdapter;
    /**
     * The from filter and the status filter are used one at a time. Every tab click resets the
     * other axis to its ALL value.
     */
    private int showNewsFromType = SHOW_NEWS_FROM_TYPE_SEND;  // 0全部 1 发送， 2收到
    private int showNewsStatusType = SHOW_NEWS_TYPE_NOT_COMPLETE; // 0全部 1已完成，2待完成


    private int webId;
    private int hostId = 0;

    @ActivityContext
    @Inject
    Context context;

    private List<NewsModel> oncePickNewsModelList = new ArrayList<>();

    private Point point = new Point();
    private String clipText = "";
    private boolean homeFunctionMenuPendingOpen;
    private boolean homeFunctionMenuRequesting;
    private FloatMenu floatMenu;

    private int pageTargetLoad = 0;
    private int totalPage = -1;

    private NewsModel deletedNewsModel;

    private boolean firstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((NoticeActivityComponent) ((XxtBaseActivity) getLifecycleActivity()).getNoticeActivityComponent()).inject(this);
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached before any view work, and onDestroyView detaches it again.
        newsListPresenter.attachView(this);
        View rootView = inflater.inflate(R.layout.fragment_news_list_layout_notice, container, false);
        ButterKnife.bind(this, rootView);

        initView();

        regSwitchConfigNotify();

        registerPushRxMsg();

        registerHomeFunctionMenuChanged();

        // Server-refresh messages on this tag go through the same handler as push messages.
        refreshMsgRxMsgObservable = RxBusWithTag.getInstance()
                .register(getString(R.string.tag_get_news_from_server));
        processPushRxMsg(refreshMsgRxMsgObservable);
        return rootView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData runs on an io thread, and the UI refresh then runs on the main thread. onError
        // is empty, so an exception in initData is swallowed and none of the refresh in onNext
        // runs.
        Observable.<Object>create(subscriber -> {
            initData();

            subscriber.onNext("");
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object aVoid) {
                        refreshHeaderView();

                        updateTypeViews();
                        refreshFabViews();
                        ensureHomeFunctionMenuDataLoaded(false);

                        getEachFuncBaseDataFromDb();
                        refreshEachFuncData(true);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the pull-to-refresh animation so it does not keep running while the page is
        // hidden.
        stopRefreshAmin();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshHeaderView();
        updateFloatingActionMenu();
        refreshFabViews();

        refreshAIView();

        getModuleListFromDb();

        // onViewCreated already calls refreshEachFuncData(true). This guard stops the first
        // visibility from triggering it a second time, while later visibilities skip it.
        if (firstLoad) {
            refreshEachFuncData(true);
            firstLoad = false;
        }

        getNewsTypeList();

        // The news list is shown only to logged-in XXT accounts whose user type is connector or
        // teacher. Everyone else gets the empty view.
        if (Login.getLoginFlag(context)) {
            if (getUserInfo().getAccountType() == AccountTypeEnum.XXT.getTypeId()) {
                if (UserTypeEnum.CONNECTOR.getId() != getUserType() && UserTypeEnum.TEACHER.getId() != getUserType()) {
                    showEmptyViewForNotLogin(true);
                } else {
                    showEmptyViewForNotLogin(false);
                    // decide whether to load or sync
                    if (allNewsModelList == null || allNewsModelList.isEmpty()) {
                        refreshNewsDataAndUi(); //第一次进来时同步数据到本地
                    } else {
                        newsListPresenter.getLastExecuteDateFromDb(context, webId, true);
                        newsListPresenter.syncNewsList(context);
                    }
                }

                refreshNewsDynamicInfoOfExtra5Part();
            } else {
                showEmptyViewForNotLogin(true);
            }
        } else {
            showEmptyViewForNotLogin(true);
        }

        saveNewsReadNum(new NewsModel(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newsListPresenter.detachView();
        unRegisterDataChangedRxBus();
        unRegisterDeleteNewsRxbus();
        unRegisterHomeFunctionMenuRxbus();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();

        // reload data off the main thread after a short delay, then refresh the UI
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> subscriber) {
                                initData();

                                subscriber.onNext("");
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object aVoid) {
                        onLoginChange();
                    }
                });
    }

    /**
     * Rebuilds the whole page for the new account. This runs on the main thread after initData has
     * reloaded state.
     */
    private void onLoginChange() {
        refreshHeaderView();

        updateTypeViews();
        refreshEachFuncData(true);
        refreshHomeFunctionMenuFromServer();

        // The previous account's items are cleared and the adapter is notified before anything new
        // loads. This keeps old news from showing under the new login.
        allNewsModelList.clear();
        newsModelList.clear();
        notifyDataSetChanged();

        updateFloatingActionMenu();
        refreshFabViews();

        refreshAIView();

        if (Login.getLoginFlag(context)) {
            if(getUserInfo().getAccountType() == AccountTypeEnum.XXT.getTypeId()) {
                if (UserTypeEnum.CONNECTOR.getId() != getUserType() && UserTypeEnum.TEACHER.getId() != getUserType()) {
                    showEmptyViewForNotLogin(true);
                } else {
                    showEmptyViewForNotLogin(false);
                    refreshNewsDataAndUi();
                }
            } else {
                showEmptyViewForNotLogin(true);
            }
        } else {
            showEmptyViewForNotLogin(true);
        }

        saveNewsReadNum(new NewsModel(), 0);

        if (nsvMain != null) {
            // The scroll is posted so it runs after the pending layout pass. nsvMain is checked
            // again inside the runnable because the runnable runs later.
            nsvMain.post(new Runnable() {
                @Override
                public void run() {
                    if (nsvMain != null) {
                        nsvMain.smoothScrollTo(0, 0);
                    }
                }
            });
        }
    }

    /**
     * Only teachers request the home function menu. Both flags are cleared before the request so
     * that state from an earlier request does not carry over.
     */
    private void refreshHomeFunctionMenuFromServer() {
        if (isTeacher) {
            if (newsListPresenter != null) {
                homeFunctionMenuRequesting = false;
                homeFunctionMenuPendingOpen = false;
                newsListPresenter.getHomeFunctionMenuListFromServer(context);
            }
        }
    }

    @Override
    protected void onSubjectInfoChanged() {
        // Position codes depend on the selected subject and grade, so they are recomputed here.
        gradeChangeFlag = true;
        updateEachPositionCode();
    }

    @OnClick(6599)
    public void typeReceiveClicked() {
        // Choosing a from tab resets the status filter to ALL. The list is reloaded only when the
        // from value actually changes. Clicking the current tab just resets the status filter and
        // logs the click.
        showNewsStatusType = SHOW_NEWS_TYPE_ALL;

        if (showNewsFromType != SHOW_NEWS_FROM_TYPE_RECEIVE) {
            showNewsFromType = SHOW_NEWS_FROM_TYPE_RECEIVE;
            // Paging restarts at page 1 whenever the filter changes.
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击我收到的", getFragmentName(), getFragmentUrl(), "");
    }

    @OnClick(6600)
    public void typeSendClicked() {
        showNewsStatusType = SHOW_NEWS_TYPE_ALL;

        if (showNewsFromType != SHOW_NEWS_FROM_TYPE_SEND) {
            showNewsFromType = SHOW_NEWS_FROM_TYPE_SEND;
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击我发送的", getFragmentName(), getFragmentUrl(), "");
    }

    @OnClick(6598)
    public void typeAllClicked() {
        showNewsStatusType = SHOW_NEWS_TYPE_ALL;

        if (showNewsFromType != SHOW_NEWS_FROM_TYPE_ALL) {
            showNewsFromType = SHOW_NEWS_FROM_TYPE_ALL;
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击全部-发送接收", getFragmentName(), getFragmentUrl(), "");
    }

    @OnClick(6653)
    public void typeCompleteClicked() {
        // Choosing a status tab resets the from filter to ALL. The list is reloaded only when the
        // status value actually changes.
        showNewsFromType = SHOW_NEWS_FROM_TYPE_ALL;

        if (showNewsStatusType != SHOW_NEWS_TYPE_COMPLETE) {
            showNewsStatusType = SHOW_NEWS_TYPE_COMPLETE;
            // Paging restarts at page 1 whenever the filter changes.
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击已完成", getFragmentName(), getFragmentUrl(), "");
    }

    @OnClick(6654)
    public void typeNotCompleteClicked() {
        showNewsFromType = SHOW_NEWS_FROM_TYPE_ALL;

        if (showNewsStatusType != SHOW_NEWS_TYPE_NOT_COMPLETE) {
            showNewsStatusType = SHOW_NEWS_TYPE_NOT_COMPLETE;
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击待完成", getFragmentName(), getFragmentUrl(), "");
    }

    @OnClick(6652)
    public void typeStatusAllClicked() {
        showNewsFromType = SHOW_NEWS_FROM_TYPE_ALL;

        if (showNewsStatusType != SHOW_NEWS_TYPE_ALL) {
            showNewsStatusType = SHOW_NEWS_TYPE_ALL;
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击全部-已完成待完成", getFragmentName(), getFragmentUrl(), "");
    }



}
