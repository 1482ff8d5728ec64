/*
 * Drives the home page: a header showing the user's identity, promotion slots, a module grid, a
 * teacher-only floating publish menu and a paged, filterable message feed, all fed by
 * NewsListPresenter through the NewsListMvpView callbacks. Feed data lands in allNewsModelList.
 * prepareShowNewsListDataSource filters it by news type, sender direction and completion status
 * into newsModelList, and notifyDataSetChanged coalesces redraws and diffs a serialized copy into
 * the adapter; both lists are touched from io and main threads under one read-write lock. The
 * publish menu is built from a JSON list cached in shared preferences, and the fixed XML buttons
 * are used while that cache is empty or yields no items. RxBusWithTag tags bring in pushes,
 * deletions, menu-cache updates and login results, and initData must finish before the first
 * refresh because it sets the role flag, account ids and filter defaults that later steps read.
 */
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
import java.util.Arrays;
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
import android.graphics.Typeface;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.notice.R2;
import cn.solvitia.notice.internal.domain.HomeFunctionMenuModel;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.commons.widget.BottomPublishGradeOptionSheet;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.library.util.AppPageRouterUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.squareup.picasso.Picasso;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MotionEvent;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.notice.internal.domain.NewsDetailBaseModel;
import com.jakewharton.rxbinding.view.RxView;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.unimpmodule.util.XXTUnimpManager;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;
import android.graphics.Color;
import android.view.ViewTreeObserver;
import cn.solvitia.base.commons.ui.handWritten.util.SystemUtil;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.widget.trumpetview.TrumpetAdapter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.solvitia.base.commons.domain.positioncode.AppPageEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPagePosiEnum;
import cn.solvitia.base.commons.util.positioncode.PositionCodeUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import java.util.concurrent.Callable;
import rx.functions.Action1;
import androidx.recyclerview.widget.DiffUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.notice.internal.data.local.MsgGroupNewSysDb;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import rx.subjects.PublishSubject;
import cn.solvitia.base.commons.domain.PushMsgModel;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.notice.util.PlatFormUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.homemodule.internal.domain.ModuleTypeEnum;
import cn.solvitia.login.LoginResultEnum;
import com.squareup.picasso.MemoryPolicy;

public class NewsListFragment extends XxtBaseFragment
        implements NewsListMvpView, NewsListAdapter.NewsListAdapterListener, SharedImgAdapter.SharedImgAdapterListener {

    private static final String LOG_TAG_HOME_FUNCTION_MENU = "首页功能菜单";
    /**
     * Same string that registerDataChangedRxBus listens on; a post to it from elsewhere only sets
     * dataChangedInNoticeList.
     */
    public static final String RXBUS_TAG_DATA_CHANGED = "RXBUS_TAG_DATA_CHANGED";

    /**
     * Completion-status tab strip (all, complete, pending), one text and one indicator per tab;
     * updateTypeViews shows it for every user type except TEACHER.
     */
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
    /**
     * Sender-direction tab strip (all, received, sent); updateTypeViews shows it only when the
     * user type is TEACHER.
     */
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
    /**
     * The feed list; it sits inside nsvMain with its own nested scrolling turned off, so the outer
     * scroll view does the scrolling and the refresh layout decides pull and load-more from this
     * list's offsets.
     */
    @BindView(6688)
    RecyclerView rlvNewsList;
    @BindView(6599)
    RelativeLayout rlReceive;
    @BindView(6520)
    SmartRefreshLayout refreshLayout;
    /**
     * Vertical ticker for the trumpet slot; its adapter holds trumpetPromotionInfoList itself, so
     * refreshTrumpetView refills that same list instead of replacing it.
     */
    @BindView(5181)
    Banner bannerTrumpet;
    @BindView(5430)
    QMUIConstraintLayout clNotify;
    /**
     * Injected in onCreate, attached in onCreateView and detached in onDestroyView; several paths
     * still null-check it because background work can call in around those points.
     */
    @Inject
    NewsListPresenter newsListPresenter;
    //小号喇叭数据源
    private ArrayList<PromotionInfo> trumpetPromotionInfoList = new ArrayList<>();
    /**
     * Handed to the banner adapter once in initView; later data reaches the banner through
     * setDatas in refreshBannerView.
     */
    private ArrayList<PromotionInfo> bannerPromotionInfoList = new ArrayList<>();
    /**
     * Position codes for the four promotion slots, built from hostId by updateEachPositionCode.
     * They stay empty until initData or a refresh runs, and refreshEachPromotionView routes
     * results only by comparing against these, so stale codes make results miss their slot.
     */
    private String trumpetPositionCode = "";
    private String bannerPositionCode = "";
    private String leftPorcelainPositionCode = "";
    private String rightPorcelainPositionCode = "";

    /**
     * First promotion of each tile slot, or null when the slot has none; refreshPorcelainView
     * hides a tile whose entry is null and hides the whole row when both are.
     */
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
    /**
     * Holds both the fixed XML publish buttons and the buttons added at runtime from the cached
     * menu; visibility is gated on isTeacher in setHomeFunctionMenuVisible.
     */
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
    /**
     * One-shot login-result subscription for identity switching; regRxBus cancels the previous one
     * before subscribing again so two results can't both be handled.
     */
    private Subscription chooseIdentitySubscription;
    /**
     * Set by any event on the data-changed tag.
     */
    private boolean dataChangedInNoticeList;
    private Observable<Object> dataChangedObservable;
    private Observable<Object> deleteHomeworkObservable;
    private Observable<Object> deleteNoticeObservable;
    /**
     * Set by onSubjectInfoChanged; the next non-pull module refresh treats it as a reason to fetch
     * modules and the teacher menu from the server, then clears it.
     */
    private boolean gradeChangeFlag;
    private Observable<Object> homeFunctionMenuObservable;
    /**
     * True for TEACHER and ADMINISTRATOR users; refreshed in initData on an io thread, and read by
     * the menu, tab and adapter code.
     */
    private boolean isTeacher;
    /**
     * Adapter of the top module strip; topModuleInfoList is its backing list, replaced through
     * replaceAll.
     */
    HomeTopModuleAdatper topHomeTopModuleAdatper;
    List<ModuleInfo> topModuleInfoList = new ArrayList<>();
    List<ModuleInfo> gridMenuModuleInfoList = new ArrayList<>();
    /**
     * Runtime menu buttons and their Picasso targets, added together in
     * showDynamicHomeFunctionButtons and cleared together in clearDynamicHomeFunctionButtons.
     */
    private final List<FloatingActionButton> dynamicHomeFunctionButtons = new ArrayList<>();
    private final List<Target> dynamicHomeFunctionButtonTargets = new ArrayList<>();
    /**
     * Fair read-write lock guarding newsModelList and allNewsModelList, which are changed on io
     * threads and on the main thread. The write lock is reentrant, so a method holding it may call
     * dealNewsListShowDate, which takes it again.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    /**
     * Created lazily by notifyDataSetChanged; every redraw request goes through it so bursts
     * collapse into one.
     */
    private SerializedSubject serializedSubject;

    private Observable<Map<String, Object>> refreshMsgRxMsgObservable;
    private Observable<Map<String, Object>> pushMsgRxMsgObservable;

    /**
     * Shown page of the feed, derived from allNewsModelList by the current filters and page count;
     * the adapter itself receives serialized copies, never this list.
     */
    private final List<NewsModel> newsModelList = new ArrayList<>();
    /**
     * Every stored feed item for the account, loaded from the local database; filtering never
     * removes from it, only deletions and reloads do.
     */
    private List<NewsModel> allNewsModelList = new ArrayList<>();
    //news type
    private List<NewsModel> newsTypeModelList = new ArrayList<>();
    private static final int SHOW_NEWS_TYPE_COMPLETE = 1;
    private static final int SHOW_NEWS_TYPE_NOT_COMPLETE = 2;
    private static final int SHOW_NEWS_TYPE_ALL = 0;
    private int showNewsType = SHOW_NEWS_TYPE_ALL;

    /**
     * Sender filter values; send and receive are compared directly against each item's receive
     * flag.
     */
    private static final int SHOW_NEWS_FROM_TYPE_ALL = 0;
    private static final int SHOW_NEWS_FROM_TYPE_RECEIVE = 2;
    private static final int SHOW_NEWS_FROM_TYPE_SEND = 1;

    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private NewsListAdapter newsListAdapter;
    /**
     * Field defaults are overwritten by initData according to role before anything reads them.
     */
    private int showNewsFromType = SHOW_NEWS_FROM_TYPE_SEND;  // 0全部 1 发送， 2收到
    private int showNewsStatusType = SHOW_NEWS_TYPE_NOT_COMPLETE; // 0全部 1已完成，2待完成


    /**
     * Account and host ids read in initData; hostId feeds the position codes and the news-type
     * preference key.
     */
    private int webId;
    private int hostId = 0;

    @ActivityContext
    @Inject
    Context context;

    /**
     * Reset at the end of dealOncePickNewsDataFromDb.
     */
    private List<NewsModel> oncePickNewsModelList = new ArrayList<>();

    /**
     * Screen point and text of the latest long-press, kept between the press and the float-menu
     * click.
     */
    private Point point = new Point();
    private String clipText = "";
    /**
     * pendingOpen means the user asked to open the menu before its data arrived; requesting means
     * a menu request is in flight and further loads are skipped.
     */
    private boolean homeFunctionMenuPendingOpen;
    private boolean homeFunctionMenuRequesting;
    private FloatMenu floatMenu;

    /**
     * pageTargetLoad counts pages of 10 to show; totalPage is ceil(items / 10) and stays -1 until
     * the first database load.
     */
    private int pageTargetLoad = 0;
    private int totalPage = -1;

    /**
     * Item picked by the last long-press; the delete dialog's confirm button sends this one to the
     * presenter.
     */
    private NewsModel deletedNewsModel;

    /**
     * Makes onSupportVisible pull everything from the server only on the first visit.
     */
    private boolean firstLoad = true;

    /**
     * Injects through the hosting activity's notice component, so the host must be an
     * XxtBaseActivity exposing one; the presenter and the activity context are usable only after
     * this call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((NoticeActivityComponent) ((XxtBaseActivity) getActivity()).getNoticeActivityComponent()).inject(this);
        setDoNotWriteAccessLog(true);
    }

    /**
     * Attaches the presenter before any view work, then binds views, builds the UI and registers
     * the config, push, menu-change and refresh-request listeners, each of which onDestroyView
     * releases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        newsListPresenter.attachView(this);
        View rootView = inflater.inflate(R.layout.fragment_news_list_layout_notice, container, false);
        ButterKnife.bind(this, rootView);

        initView();

        regSwitchConfigNotify();

        registerPushRxMsg();

        registerHomeFunctionMenuChanged();

        refreshMsgRxMsgObservable = RxBusWithTag.getInstance()
                .register(getString(R.string.tag_get_news_from_server));
        // The refresh-request tag goes through the same handler as pushes, so only a PushMsgModel
        // payload on it triggers a feed sync.
        processPushRxMsg(refreshMsgRxMsgObservable);
        return rootView;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Content is drawn under a transparent status bar; vStatusBarPlaceholder and the guideline
        // set in initView take up the space the bar covers.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData reads user and preference state on an io thread; only after it emits does the
        // main thread refresh the header, tabs, publish menu and feed, so none of them reads the
        // role or filter fields before they are set. An error in initData skips the whole refresh.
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
                        // Requests the menu from the server only for teachers with no cached menu
                        // and no request already running.
                        ensureHomeFunctionMenuDataLoaded(false);

                        // Local data is shown first from the database, then a full server pull
                        // follows.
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
        // Ends any refresh or load-more animation so it does not keep spinning on a hidden tab.
        stopRefreshAmin();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on each return to this tab: header, menu, AI entry, modules and type list are
        // refreshed, and the server pull happens on the first visit only.
        refreshHeaderView();
        updateFloatingActionMenu();
        refreshFabViews();

        refreshAIView();

        getModuleListFromDb();

        if (firstLoad) {
            refreshEachFuncData(true);
            firstLoad = false;
        }

        getNewsTypeList();

        // Feed data is loaded only for logged-in XXT accounts whose user type is CONNECTOR or
        // TEACHER; every other case shows the empty tip.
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

                // Refreshes the changeable fields of the items on and around the screen.
                refreshNewsDynamicInfoOfExtra5Part();
            } else {
                showEmptyViewForNotLogin(true);
            }
        } else {
            showEmptyViewForNotLogin(true);
        }

        // An empty model with switch id 0 goes to the presenter's read-save request;
        // saveNewsReadNum does nothing when logged out.
        saveNewsReadNum(new NewsModel(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the RxBus registrations made in onCreateView and initView; click subscriptions end
        // through bindToLifecycle.
        newsListPresenter.detachView();
        unRegisterDataChangedRxBus();
        unRegisterDeleteNewsRxbus();
        unRegisterHomeFunctionMenuRxbus();
        unregisterPushNewMsg();
        if (refreshMsgRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_get_news_from_server), refreshMsgRxMsgObservable);
            refreshMsgRxMsgObservable = null;
        }
    }

    @Override
    protected void onLoginChanged() {
        // isTeacher, webId, hostId and the filter defaults all depend on the account, so initData
        // has to finish before onLoginChange reads them; any error leaves the page as it was.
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

    private void onLoginChange() {
        // Rebuilds each section for the new account, using the same login and role gate as
        // onSupportVisible but always reloading the feed from scratch.
        refreshHeaderView();

        updateTypeViews();
        refreshEachFuncData(true);
        refreshHomeFunctionMenuFromServer();

        // The lists are cleared before the gate, so logged-out or non-feed users end with an empty
        // feed rather than the previous account's items.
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

        // Posted so the scroll happens after the cleared content is laid out; nsvMain is checked
        // again because the view may be gone by the time the runnable runs.
        if (nsvMain != null) {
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

    private void refreshHomeFunctionMenuFromServer() {
        // Forced teacher-only reload: both flags are reset first, so a request left over from the
        // previous account neither blocks this one nor opens the menu later.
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
        // Position codes are rebuilt from the current hostId right away; the flag is consumed by
        // the next non-pull module refresh.
        gradeChangeFlag = true;
        updateEachPositionCode();
    }

    @OnClick(6599)
    public void typeReceiveClicked() {
        // Teachers see only the sender strip, so a sender tap resets the status filter to all. The
        // page is rebuilt from page 1 only when the filter really changes; a repeated tap just
        // logs.
        showNewsStatusType = SHOW_NEWS_TYPE_ALL;

        if (showNewsFromType != SHOW_NEWS_FROM_TYPE_RECEIVE) {
            showNewsFromType = SHOW_NEWS_FROM_TYPE_RECEIVE;
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击我收到的", getFragmentName(), getFragmentUrl(), "");
    }

    @OnClick(6600)
    public void typeSendClicked() {
        // Same pattern as the received tab; the sent value 1 is matched against each item's
        // receive flag.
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
        // All senders: the sender filter step passes every item through.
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
        // Status taps reset the sender filter to all, mirroring the sender tabs; complete means a
        // loaded detail whose finish status is non-zero.
        showNewsFromType = SHOW_NEWS_FROM_TYPE_ALL;

        if (showNewsStatusType != SHOW_NEWS_TYPE_COMPLETE) {
            showNewsStatusType = SHOW_NEWS_TYPE_COMPLETE;
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击已完成", getFragmentName(), getFragmentUrl(), "");
    }

    @OnClick(6654)
    public void typeNotCompleteClicked() {
        // Pending also covers items whose detail has not loaded yet, as the status step in
        // prepareShowNewsListDataSource shows.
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
        // All statuses: the status filter step passes every item through.
        showNewsFromType = SHOW_NEWS_FROM_TYPE_ALL;

        if (showNewsStatusType != SHOW_NEWS_TYPE_ALL) {
            showNewsStatusType = SHOW_NEWS_TYPE_ALL;
            pageTargetLoad = 1;
            prepareShowNewsListDataSource();
        }

        Logger.getInstance(context).writeClickLog("点击全部-已完成待完成", getFragmentName(), getFragmentUrl(), "");
    }

    public void prepareShowNewsListDataSource() {
        // Rebuilds the shown page on an io thread under the write lock: filter by type, then
        // sender, then status, keep the first pageTargetLoad × 10 items, recompute date headers,
        // and pass a serialized copy to the main thread. Example: page 2 with 23 matches keeps 20,
        // with 13 matches keeps all 13.
        Observable.just(1)
                .subscribeOn(Schedulers.io())//保持在子线程中操作耗时事件
                .observeOn(Schedulers.io())//保持在子线程中处理数据事件
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        lock.writeLock().lock();
                        try {
                            newsModelList.clear();
                            // A page of 0 or less counts as page 1, so the slice is at least one
                            // page long.
                            if (pageTargetLoad <= 0) {
                                pageTargetLoad = 1;
                            }
                            // Despite its name this is an item count: pages times 10.
                            int targetType = pageTargetLoad * 10;
                            List<NewsModel> tempNewsModels = new ArrayList<>();
                            if (showNewsType == 0) {
                                tempNewsModels.addAll(allNewsModelList);
                            } else {
                                // The teacher-type entry keeps every item except news type 5; any
                                // other id keeps only items of exactly that type.
                                if (showNewsType == NewsModel.TEA_TYPE_ID) {
                                    for (NewsModel newsModel : allNewsModelList) {
                                        if (5 == newsModel.getNewsType()) {
                                            continue;
                                        }
                                        tempNewsModels.add(newsModel);
                                    }
                                } else {
                                    for (NewsModel newsModel : allNewsModelList) {
                                        if ((showNewsType == 0) || (showNewsType == newsModel.getNewsType())) {
                                            tempNewsModels.add(newsModel);
                                        }
                                    }
                                }
                            }
                            final List<NewsModel> fromFilterModels = new ArrayList<>();
                            if (showNewsFromType == SHOW_NEWS_FROM_TYPE_ALL) {
                                fromFilterModels.addAll(tempNewsModels);
                            } else {
                                for (NewsModel newsModel : tempNewsModels) {
                                    // Sender step: send is 1 and receive is 2, compared directly
                                    // with the item's receive flag.
                                    if ((showNewsFromType == SHOW_NEWS_FROM_TYPE_ALL) || (showNewsFromType == newsModel.getReceiveFlag())) {
                                        fromFilterModels.add(newsModel);
                                    }
                                }
                            }
                            tempNewsModels = new ArrayList<>();
                            if (showNewsStatusType == SHOW_NEWS_TYPE_ALL) {
                                tempNewsModels.addAll(fromFilterModels);
                            } else {
                                for (NewsModel newsModel : fromFilterModels) {
                                    // Status step: a null detail or a detail id of 0 means not
                                    // loaded yet, and such items count as pending, never as
                                    // complete.
                                    NewsDetailModel newsDetailModel = newsModel.getNewsData();
                                    if (newsDetailModel != null) {
                                        if (newsDetailModel.getNewsId() != 0) {
                                            if (newsDetailModel.getFinishStatus() != 0) {
                                                if (showNewsStatusType == SHOW_NEWS_TYPE_COMPLETE) {
                                                    tempNewsModels.add(newsModel);
                                                }
                                            } else {
                                                if (showNewsStatusType == SHOW_NEWS_TYPE_NOT_COMPLETE) {
                                                    tempNewsModels.add(newsModel);
                                                }
                                            }
                                        } else {
                                            if (showNewsStatusType == SHOW_NEWS_TYPE_NOT_COMPLETE) {
                                                tempNewsModels.add(newsModel);
                                            }
                                        }
                                    } else {
                                        if (showNewsStatusType == SHOW_NEWS_TYPE_NOT_COMPLETE) {
                                            tempNewsModels.add(newsModel);
                                        }
                                    }
                                }
                            }
                            // subList is only taken when there are at least targetType items, so
                            // the slice never runs past the end.
                            if (targetType > tempNewsModels.size()) {
                                newsModelList.addAll(tempNewsModels);
                            } else {
                                newsModelList.addAll(tempNewsModels.subList(0, targetType));
                            }
                            // Headers must be computed on the final slice; the nested lock call
                            // works because the write lock is reentrant for this thread.
                            dealNewsListShowDate();
                            // A serialized copy is sent to the main thread so later io work on
                            // newsModelList cannot change what the main thread reads.
                            Observable.just(ListUtil.copyBySerialize(newsModelList))
                                    .subscribeOn(Schedulers.io())//保持在子线程中操作耗时事件
                                    .observeOn(AndroidSchedulers.mainThread())//保持在主线程中处理数据事件
                                    .subscribe(new Subscriber<List<NewsModel>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(List<NewsModel> detailModels) {
                                            if ((detailModels != null) && (detailModels.size() > 0)) {
                                                rlvNewsList.setVisibility(View.VISIBLE);
                                                dealDetail(detailModels);
                                                // The tip goes INVISIBLE at once and GONE 400 ms
                                                // later; the later step checks the visibility first
                                                // so a tip made VISIBLE in between stays visible.
                                                llNoNewsTip.setVisibility(View.INVISIBLE);
                                                llNoNewsTip.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (llNoNewsTip.getVisibility() == View.INVISIBLE) {
                                                            llNoNewsTip.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }, 400);
                                            } else {
                                                rlvNewsList.setVisibility(View.GONE);
                                                llNoNewsTip.setVisibility(View.VISIBLE);
                                            }
                                            updateFromTypeViews();
                                            updateStatusTypeViews();
                                            notifyDataSetChanged();
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Released in finally, so an exception while filtering cannot leave
                            // the lock held and stall every later update.
                            lock.writeLock().unlock();
                        }
                    }
                });
    }
    private void updateTypeViews() {
        // Styling follows isTeacher (teacher or administrator) while strip visibility follows the
        // TEACHER user type alone.
        if (isTeacher) {
            updateFromTypeViews();
        } else {
            updateStatusTypeViews();
        }
        if (UserTypeEnum.TEACHER.getId() == getUserType()) {
            rlFromType.setVisibility(View.VISIBLE);
            rlStatusType.setVisibility(View.GONE);
        } else {
            rlFromType.setVisibility(View.GONE);
            rlStatusType.setVisibility(View.VISIBLE);
        }
    }
    private void updateFromTypeViews() {
        // Resets all three sender tabs to the plain style, then marks the current one with 16sp
        // bold coloured text and its indicator; any value other than send or receive marks the all
        // tab.
        resetFromTypeViews();
        switch (showNewsFromType) {
            case SHOW_NEWS_FROM_TYPE_SEND:
                tvFromTypeSend.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvFromTypeSend.setTextSize(16);
                tvFromTypeSend.setTypeface(null, Typeface.BOLD);
                vFromTypeSendIdicator.setVisibility(View.VISIBLE);
                break;
            case SHOW_NEWS_FROM_TYPE_RECEIVE:
                tvFromTypeReceive.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvFromTypeReceive.setTextSize(16);
                tvFromTypeReceive.setTypeface(null, Typeface.BOLD);
                vFromTypeReceiveIdicator.setVisibility(View.VISIBLE);
                break;
            default:
                tvFromTypeAll.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvFromTypeAll.setTextSize(16);
                tvFromTypeAll.setTypeface(null, Typeface.BOLD);
                vFromTypeAllIdicator.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void updateStatusTypeViews() {
        // Same scheme for the status strip; unknown values mark the all tab.
        resetStatusTypeViews();
        switch (showNewsStatusType) {
            case SHOW_NEWS_TYPE_COMPLETE:
                tvStatusTypeComplete.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvStatusTypeComplete.setTextSize(16);
                tvStatusTypeComplete.setTypeface(null, Typeface.BOLD);
                vStatusTypeCompleteIdicator.setVisibility(View.VISIBLE);
                break;
            case SHOW_NEWS_TYPE_NOT_COMPLETE:
                tvStatusTypeNotComplete.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvStatusTypeNotComplete.setTextSize(16);
                tvStatusTypeNotComplete.setTypeface(null, Typeface.BOLD);
                vStatusTypeNotCompleteIdicator.setVisibility(View.VISIBLE);
                break;
            default:
                tvStatusTypeAll.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvStatusTypeAll.setTextSize(16);
                tvStatusTypeAll.setTypeface(null, Typeface.BOLD);
                vStatusTypeAllIdicator.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void resetFromTypeViews() {
        // Indicators become INVISIBLE rather than GONE, so they keep their space and the tabs do
        // not shift when the highlight moves.
        tvFromTypeReceive.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvFromTypeReceive.setTextSize(14);
        tvFromTypeReceive.setTypeface(null, Typeface.NORMAL);
        vFromTypeReceiveIdicator.setVisibility(View.INVISIBLE);
        tvFromTypeSend.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvFromTypeSend.setTextSize(14);
        tvFromTypeSend.setTypeface(null, Typeface.NORMAL);
        vFromTypeSendIdicator.setVisibility(View.INVISIBLE);
        tvFromTypeAll.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvFromTypeAll.setTextSize(14);
        tvFromTypeAll.setTypeface(null, Typeface.NORMAL);
        vFromTypeAllIdicator.setVisibility(View.INVISIBLE);
    }
    private void resetStatusTypeViews() {
        tvStatusTypeComplete.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvStatusTypeComplete.setTextSize(14);
        tvStatusTypeComplete.setTypeface(null, Typeface.NORMAL);
        vStatusTypeCompleteIdicator.setVisibility(View.INVISIBLE);
        tvStatusTypeNotComplete.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvStatusTypeNotComplete.setTextSize(14);
        tvStatusTypeNotComplete.setTypeface(null, Typeface.NORMAL);
        vStatusTypeNotCompleteIdicator.setVisibility(View.INVISIBLE);
        tvStatusTypeAll.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvStatusTypeAll.setTextSize(14);
        tvStatusTypeAll.setTypeface(null, Typeface.NORMAL);
        vStatusTypeAllIdicator.setVisibility(View.INVISIBLE);
    }
    private void refreshFabViews() {
        // Aligns the publish menu with the role. Non-teachers lose every menu button and the menu
        // itself. Teachers get the cached server menu when one is stored, otherwise the fixed
        // buttons plus a server request.
        logHomeFunctionMenuState("refreshFabViews");
        if (!isTeacher) {
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            logHomeFunctionMenu("refreshFabViews -> 非教师身份，隐藏 + 菜单");
        } else {
            setHomeFunctionMenuVisible(true);
            if (hasHomeFunctionMenuCache()) {
                logHomeFunctionMenu("refreshFabViews -> 直接使用 SP 数据");
                renderHomeFunctionMenuFromSp(false);
            } else {
                showLegacyHomeFunctionButtons(false);
                logHomeFunctionMenu("refreshFabViews -> SP 无数据，触发接口请求");
                ensureHomeFunctionMenuDataLoaded(false);
            }
        }
    }
    private void ensureHomeFunctionMenuDataLoaded(boolean openAfterLoad) {
        // Three guards: teachers only, no request when a cache exists, and no second request while
        // one is in flight. The in-flight flag is cleared by the failure callback, the
        // menu-changed listener, refreshHomeFunctionMenuFromServer and the non-teacher reset
        // paths.
        if (!isTeacher || newsListPresenter == null) {
            logHomeFunctionMenu("ensureHomeFunctionMenuDataLoaded -> 不满足请求条件, isTeacher=" + isTeacher + ", presenter=" + (newsListPresenter != null));
            return;
        }
        if (hasHomeFunctionMenuCache()) {
            logHomeFunctionMenu("ensureHomeFunctionMenuDataLoaded -> 已有 SP 数据，跳过请求");
            return;
        }
        if (homeFunctionMenuRequesting) {
            logHomeFunctionMenu("ensureHomeFunctionMenuDataLoaded -> 正在请求中，忽略重复触发");
            return;
        }
        homeFunctionMenuRequesting = true;
        // Remembered so the menu opens by itself when the answer arrives, for a tap made while
        // loading.
        homeFunctionMenuPendingOpen = openAfterLoad;
        // The fixed buttons fill the menu until the server answer arrives.
        showLegacyHomeFunctionButtons(false);
        logHomeFunctionMenu("ensureHomeFunctionMenuDataLoaded -> 开始请求接口, openAfterLoad=" + openAfterLoad);
        newsListPresenter.getHomeFunctionMenuListFromServer(context);
    }
    private void clearDynamicHomeFunctionButtons() {
        // Removes only buttons added at runtime, so the fixed XML buttons stay in the menu, and
        // drops their Picasso targets at the same time.
        if (dynamicHomeFunctionButtons.isEmpty()) {
            return;
        }
        for (FloatingActionButton button : new ArrayList<>(dynamicHomeFunctionButtons)) {
            floatingActionMenu.removeMenuButton(button);
        }
        dynamicHomeFunctionButtons.clear();
        dynamicHomeFunctionButtonTargets.clear();
    }
    private boolean hasHomeFunctionMenuCache() {
        // Any non-empty stored string counts as a cache even when it parses to no items;
        // renderHomeFunctionMenuFromSp copes with that by falling back to the fixed buttons. A
        // read error is logged and treated as no cache.
        try {
            return !TextUtils.isEmpty(getHomeFunctionMenuRawDataFromSp());
        } catch (Exception e) {
            Logger.saveException(context, e);
            return false;
        }
    }
    private String getHomeFunctionMenuRawDataFromSp() {
        // The key comes from the presenter, so this reads whatever it last stored there; the raw
        // value is logged on every call, including each cache check.
        String spKey = NewsListPresenter.getHomeFunctionMenuDataSpKey(context);
        String data = ApplicationSharedPreference.getInstance(context).getString(spKey, "");
        logHomeFunctionMenu("getHomeFunctionMenuRawDataFromSp -> spKey=" + spKey + ", data=" + data);
        return data;
    }
    private List<HomeFunctionMenuModel> getHomeFunctionMenuListFromSp() {
        // Empty, null-parsing and malformed JSON all yield an empty list, so callers get a list
        // back in every case.
        try {
            String data = getHomeFunctionMenuRawDataFromSp();
            if (TextUtils.isEmpty(data)) {
                logHomeFunctionMenu("getHomeFunctionMenuListFromSp -> SP 为空");
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            List<HomeFunctionMenuModel> list = gson.fromJson(data, new TypeToken<List<HomeFunctionMenuModel>>() {
            }.getType());
            List<HomeFunctionMenuModel> result = list != null ? list : new ArrayList<>();
            logHomeFunctionMenu("getHomeFunctionMenuListFromSp -> 解析后条数=" + result.size() + ", data=" + gson.toJson(result));
            return result;
        } catch (Exception e) {
            Logger.saveException(context, e);
            logHomeFunctionMenu("getHomeFunctionMenuListFromSp -> 解析失败：" + e.getMessage());
            return new ArrayList<>();
        }
    }
    private void showDynamicHomeFunctionButtons(List<HomeFunctionMenuModel> list) {
        showDynamicHomeFunctionButtons(list, false);
    }
    private void showDynamicHomeFunctionButtons(List<HomeFunctionMenuModel> list, boolean forceOpenMenu) {
        // Replaces the menu contents with one mini button per non-null cached item; non-teachers
        // instead get the menu torn down and both flags cleared.
        if (!isTeacher) {
            logHomeFunctionMenu("showDynamicHomeFunctionButtons -> 非教师身份，禁止展示");
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            return;
        }
        logHomeFunctionMenu("showDynamicHomeFunctionButtons -> 渲染数据=" + new Gson().toJson(list));
        clearDynamicHomeFunctionButtons();
        setLegacyHomeFunctionButtonsVisible(false);
        setHomeFunctionMenuVisible(true);
        // An empty list leaves the menu visible but with no buttons, and drops any pending open.
        if (list == null || list.isEmpty()) {
            homeFunctionMenuPendingOpen = false;
            logHomeFunctionMenu("showDynamicHomeFunctionButtons -> 没有可渲染的数据");
            return;
        }
        for (HomeFunctionMenuModel item : list) {
            if (item == null) {
                continue;
            }
            FloatingActionButton button = new FloatingActionButton(context);
            button.setButtonSize(FloatingActionButton.SIZE_MINI);
            button.setColorNormal(ContextCompat.getColor(context, R.color.color_homework_excellent));
            button.setColorPressed(ContextCompat.getColor(context, R.color.jxlx_news_clicked_float_button));
            button.setColorRipple(ContextCompat.getColor(context, R.color.color_homework_excellent));
            button.setLabelText(item.getModuleName());
            button.setShowShadow(true);
            // The bundled icon is set first and serves as the fallback; an http or https logo is
            // then loaded over it.
            int iconResId = resolveHomeFunctionMenuIconRes(item);
            if (iconResId != 0) {
                button.setImageResource(iconResId);
            }
            if (!TextUtils.isEmpty(item.getModuleLogoUrl()) && (item.getModuleLogoUrl().startsWith("http://") || item.getModuleLogoUrl().startsWith("https://"))) {
                bindFabRemoteIcon(button, item.getModuleLogoUrl(), iconResId);
            }
            // Each button's click captures its own item and runs it through
            // handleHomeFunctionMenuClick.
            button.setOnClickListener(view -> handleHomeFunctionMenuClick(item));
            floatingActionMenu.addMenuButton(button);
            dynamicHomeFunctionButtons.add(button);
        }
        // Open when forced, when an open was requested before loading, or keep it open if it already was
        boolean shouldOpenMenu = forceOpenMenu || homeFunctionMenuPendingOpen || (floatingActionMenu != null && floatingActionMenu.isOpened());
        if (floatingActionMenu != null && shouldOpenMenu) {
            logHomeFunctionMenu("showDynamicHomeFunctionButtons -> 自动展开菜单");
            floatingActionMenu.open(true);
            homeFunctionMenuPendingOpen = false;
        }
    }

    private void showLegacyHomeFunctionButtons(boolean openMenuIfNeeded) {
        // Fixed-button mode: runtime buttons are removed, the XML buttons shown, and the menu
        // opened when asked, when an open is pending or when it was already open. Clearing the
        // pending flag after opening stops a later load from opening it again.
        if (!isTeacher) {
            logHomeFunctionMenu("showLegacyHomeFunctionButtons -> 非教师身份，禁止展示");
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            return;
        }
        clearDynamicHomeFunctionButtons();
        setLegacyHomeFunctionButtonsVisible(true);
        setHomeFunctionMenuVisible(true);

        boolean needOpenMenu = openMenuIfNeeded
                || homeFunctionMenuPendingOpen
                || (floatingActionMenu != null && floatingActionMenu.isOpened());
        if (floatingActionMenu != null && needOpenMenu) {
            logHomeFunctionMenu("showLegacyHomeFunctionButtons -> 自动展开老菜单");
            floatingActionMenu.open(true);
            homeFunctionMenuPendingOpen = false;
        }
    }
    private void renderHomeFunctionMenuFromSp(boolean openMenuIfNeeded) {
        // Chooses between the cached menu and the fixed buttons at render time; cache text that
        // parses to no items falls back to the fixed buttons, and the open request is passed along
        // either way.
        if (!isTeacher) {
            logHomeFunctionMenu("renderHomeFunctionMenuFromSp -> 非教师身份，直接隐藏");
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            return;
        }
        List<HomeFunctionMenuModel> homeFunctionMenuList = getHomeFunctionMenuListFromSp();
        if (homeFunctionMenuList.isEmpty()) {
            logHomeFunctionMenu("renderHomeFunctionMenuFromSp -> SP 为空，回退老菜单");
            showLegacyHomeFunctionButtons(openMenuIfNeeded);
            return;
        }
        showDynamicHomeFunctionButtons(homeFunctionMenuList, openMenuIfNeeded);
    }
    private void setLegacyHomeFunctionButtonsVisible(boolean visible) {
        // Forced off for non-teachers whatever the caller passes; each button is null-checked
        // before use.
        if (!isTeacher) {
            visible = false;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (fabPublishHomework != null) {
            fabPublishHomework.setVisibility(visibility);
        }
        if (fabPublishNotice != null) {
            fabPublishNotice.setVisibility(visibility);
        }
        if (fabPublishSmartNotice != null) {
            // 智能通知仅在新平台展示
            boolean shouldShowSmartNotice = getUserInfo() != null && getUserInfo().isNewPlatformFlag();
            // The smart-notice button needs both the visible request and the new-platform flag;
            // its label is reset on each call.
            fabPublishSmartNotice.setVisibility(visible && shouldShowSmartNotice ? View.VISIBLE : View.GONE);
            fabPublishSmartNotice.setLabelText("发智能通知");
        }
        if (fabPublishClockTask != null) {
            fabPublishClockTask.setVisibility(visibility);
        }
        if (fabPublishGrade != null) {
            fabPublishGrade.setVisibility(visibility);
        }
    }
    private void setHomeFunctionMenuVisible(boolean visible) {
        // Shown only when asked and the user is a teacher; hiding also closes the menu without
        // animation and turns off closing on outside touch.
        boolean menuVisible = visible && isTeacher;
        if (floatingActionMenu != null) {
            floatingActionMenu.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            floatingActionMenu.setClosedOnTouchOutside(menuVisible);
            if (!menuVisible) {
                floatingActionMenu.close(false);
            }
        }
    }
    private List<HomeFunctionMenuModel> getLegacyHomeFunctionMenuList() {
        // Builds in code the entries the fixed buttons stand for, so a fixed-button tap can still
        // be dispatched when the cache has no match. Type 4 entries open a uni mini program URL
        // and type 1 entries route by their params; switches in preferences and the platform flag
        // decide each target.
        List<HomeFunctionMenuModel> data = new ArrayList<>();

        HomeFunctionMenuModel homework = new HomeFunctionMenuModel();
        homework.setModuleName("发作业");
        // The homework target switches between a uni mini program and a native ARouter page on a
        // flag from CommonUtil.
        if (CommonUtil.getEnableUniHomework(context)) {
            homework.setModuleType(4);
            homework.setModuleEntrance("unimp://10001:__UNI__A9BA932:pages/teacher/send-homework-type/send-homework-type?tType=1");
        } else {
            homework.setModuleType(1);
            homework.setModuleEntrance("/homeworknew/ChooseHomeworkTypeActivity");
            homework.getModuleParams().setRouteType(1);
        }
        data.add(homework);

        HomeFunctionMenuModel notice = new HomeFunctionMenuModel();
        notice.setModuleName("发通知");
        notice.setModuleType(1);
        if (getUserInfo().isNewPlatformFlag()) {
            notice.setModuleEntrance("/notice/NewsSendActivity");
        } else {
            notice.setModuleEntrance("/hnxxt/NewsSendActivity");
        }
        notice.getModuleParams().setRouteType(1);
        data.add(notice);

        HomeFunctionMenuModel smartNotice = new HomeFunctionMenuModel();
        smartNotice.setModuleName("发智能通知");
        smartNotice.setModuleType(4);
        smartNotice.setModuleEntrance("unimp://10003:__UNI__680F645:pages/teacher/notice-create/notice-create");
        data.add(smartNotice);

        HomeFunctionMenuModel clock = new HomeFunctionMenuModel();
        clock.setModuleName("发打卡");
        // The clock entry uses the uni version when this preference switch is on, otherwise a
        // native page chosen by platform.
        boolean uniClock = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_enable_uni_clock), false);
        if (uniClock) {
            clock.setModuleType(4);
            clock.setModuleEntrance("unimp://10006:__UNI__F8C3713:pages/teacher/clock-template/clock-type-select");
        } else {
            clock.setModuleType(1);
            if (getUserInfo().isNewPlatformFlag()) {
                clock.setModuleEntrance("/clocktasknew/ClockTemplateActivity");
            } else {
                clock.setModuleEntrance("/clocktask/ClockTaskAssignActivity");
            }
            clock.getModuleParams().setRouteType(1);
        }
        data.add(clock);

        HomeFunctionMenuModel grade = new HomeFunctionMenuModel();
        grade.setModuleName("发成绩");
        // On the new platform the grade entry carries route type 3 and a three-item submenu
        // instead of a single entrance; the manual-entry item's target depends on the uni grade
        // switch.
        if (getUserInfo().isNewPlatformFlag()) {
            grade.setModuleType(1);
            grade.getModuleParams().setRouteType(3);
            grade.getModuleParams().setName("选择成绩来源");
            List<HomeFunctionMenuModel.HomeFunctionMenuItem> gradeMenuList = new ArrayList<>();
            HomeFunctionMenuModel.HomeFunctionMenuItem gradeMenu = new HomeFunctionMenuModel.HomeFunctionMenuItem();
            gradeMenu.setName("手动录入");
            if (ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_enable_uni_grade), false)) {
                gradeMenu.setRouteType(2);
                gradeMenu.setUrl("unimp://10002:__UNI__A660AD7:pages/teacher/online-fill/online-fill");
            } else {
                gradeMenu.setRouteType(1);
                gradeMenu.setUrl("/gradenew/SettingGradeNewActivity");
            }
            gradeMenuList.add(gradeMenu);

            HomeFunctionMenuModel.HomeFunctionMenuItem chatRecordImportMenu = new HomeFunctionMenuModel.HomeFunctionMenuItem();
            chatRecordImportMenu.setName("导入微信聊天记录文件");
            chatRecordImportMenu.setRouteType(2);
            chatRecordImportMenu.setUrl("unimp://10002:__UNI__A660AD7:pages/teacher/publish-score/publish-score");
            gradeMenuList.add(chatRecordImportMenu);

            HomeFunctionMenuModel.HomeFunctionMenuItem photoScoreMenu = new HomeFunctionMenuModel.HomeFunctionMenuItem();
            photoScoreMenu.setName("拍照识别成绩入口");
            photoScoreMenu.setRouteType(2);
            photoScoreMenu.setUrl("unimp://10002:__UNI__A660AD7:pages/teacher/photo-score/photo-score");
            gradeMenuList.add(photoScoreMenu);
            grade.getModuleParams().setMenu(gradeMenuList);
        } else {
            grade.setModuleType(1);
            grade.setModuleEntrance("/grade/SettingGradeActivity");
            grade.getModuleParams().setRouteType(1);
        }
        data.add(grade);
        return data;
    }
    private int resolveHomeFunctionMenuIconRes(HomeFunctionMenuModel menu) {
        // Example: a logo of "/ic_publish_grade.png" is looked up as "ic_publish_grade"; a value
        // such as ".png" keeps its dot, since only a dot after the first character is cut.
        if (menu == null) {
            return R.drawable.ic_publish_notice;
        }
        // 先把 logo 路径当作本地 drawable 名称查找（去掉开头的 "/" 和扩展名）
        String moduleLogoUrl = menu.getModuleLogoUrl();
        if (!TextUtils.isEmpty(moduleLogoUrl)) {
            String drawableName = moduleLogoUrl;
            if (drawableName.startsWith("/")) {
                drawableName = drawableName.substring(1);
            }
            int dotIndex = drawableName.lastIndexOf('.');
            if (dotIndex > 0) {
                drawableName = drawableName.substring(0, dotIndex);
            }
            // getIdentifier returns 0 when no drawable has that name, which is the case for full
            // URLs, so remote logos fall through to the type rules below.
            int resId = getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            if (resId != 0) {
                return resId;
            }
        }
        // Type rules: 4 gets the smart-notice icon, a dialog item the grade icon, and everything
        // else the notice icon.
        int moduleType = menu.getModuleType();
        if (moduleType == 4) {
            return R.drawable.ic_publish_smart_notice;
        }
        if (menu.isDialogType()) {
            return R.drawable.ic_publish_grade;
        }
        if (moduleType == 1) {
            return R.drawable.ic_publish_notice;
        }
        return R.drawable.ic_publish_notice;
    }
    private void bindFabRemoteIcon(FloatingActionButton button, String logoUrl, int fallbackRes) {
        // The fallback icon shows while loading and on failure, and the bitmap replaces it on
        // success. The button is held weakly, so a pending load does not keep a removed button
        // alive.
        WeakReference<FloatingActionButton> buttonRef = new WeakReference<>(button);
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                FloatingActionButton current = buttonRef.get();
                if (current != null) {
                    current.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                FloatingActionButton current = buttonRef.get();
                if (current != null && fallbackRes != 0) {
                    current.setImageResource(fallbackRes);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                FloatingActionButton current = buttonRef.get();
                if (current != null && fallbackRes != 0) {
                    current.setImageResource(fallbackRes);
                }
            }
        };
        // 持有 Target 的强引用，防止加载过程中被回收
        dynamicHomeFunctionButtonTargets.add(target);
        Picasso.get().load(logoUrl).into(target);
    }
    private void handleHomeFunctionMenuClick(HomeFunctionMenuModel menu) {
        // Closes the menu, then dispatches by module type: 4 opens a uni mini program, 1 with a
        // dialog shows the submenu, other 1 routes by its params' route type, 3 opens the web
        // view, 5 goes through AppPageRouterUtil and 2 is refused. Any other type is passed to
        // handleHomeFunctionRoute as a route type, so type 0 reaches the native-activity path.
        if (menu == null) {
            return;
        }
        logHomeFunctionMenu("handleHomeFunctionMenuClick -> menu=" + new Gson().toJson(menu));
        floatingActionMenu.close(false);
        int moduleType = menu.getModuleType();
        if (moduleType == 4) {
            openUni(menu.getModuleEntrance(), menu.getModuleParams());
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
            return;
        }
        if (moduleType == 1 && menu.isDialogType()) {
            showHomeFunctionMenuDialog(menu);
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName() + "_dialog");
            return;
        }
        if (moduleType == 1) {
            handleHomeFunctionRoute(menu.getModuleParams().getRouteType(), menu.getModuleEntrance(), menu.getModuleParams(), menu.getModuleName());
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
            return;
        }
        if (moduleType == 3) {
            openWebView(menu.getModuleEntrance());
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
            return;
        }
        if(moduleType == 5){
            AppPageRouterUtil.router(context, menu.getModuleEntrance(), 0);
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
            return;
        }

        if (moduleType == 2) {
            ToastUtil.displayToastShort(context, "暂不支持的跳转类型");
            return;
        }
        handleHomeFunctionRoute(menu.getModuleType(), menu.getModuleEntrance(), menu.getModuleParams(), menu.getModuleName());
        Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
    }
    private void showHomeFunctionMenuDialog(HomeFunctionMenuModel menu) {
        // Bottom option sheet titled by the params name, or the module name when that is empty,
        // with no row preselected; null rows show an empty label and are ignored when picked.
        HomeFunctionMenuModel.HomeFunctionMenuParams params = menu.getModuleParams();
        List<HomeFunctionMenuModel.HomeFunctionMenuItem> menuItems = params.getMenu();
        if (menuItems == null || menuItems.isEmpty()) {
            ToastUtil.displayToastShort(context, "暂无可用菜单");
            return;
        }
        logHomeFunctionMenu("showHomeFunctionMenuDialog -> title=" + params.getName() + ", menuItems=" + new Gson().toJson(menuItems));
        String title = TextUtils.isEmpty(params.getName()) ? menu.getModuleName() : params.getName();
        String[] titles = new String[menuItems.size()];
        for (int i = 0; i < menuItems.size(); i++) {
            titles[i] = menuItems.get(i) == null ? "" : menuItems.get(i).getName();
        }
        BottomPublishGradeOptionSheet bottomPublishGradeOptionSheet = new BottomPublishGradeOptionSheet(context, R.layout.view_publish_grade_multi_option, R.layout.item_publish_grade_multi_option)
                .setStringData(title, titles, null)
                .setCheckedPosition(-1)
                .setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        HomeFunctionMenuModel.HomeFunctionMenuItem item = menuItems.get(position);
                        if (item == null) {
                            return;
                        }
                        logHomeFunctionMenu("showHomeFunctionMenuDialog -> 选择项 position=" + position + ", item=" + new Gson().toJson(item));
                        // A picked row routes by its own route type and URL, and no params are
                        // passed on.
                        handleHomeFunctionRoute(item.getRouteType(), item.getUrl(), null, item.getName());
                    }
                });
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isViewMode = true;
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.autoDismiss = true;
        bottomPublishGradeOptionSheet.popupInfo = popupInfo;
        bottomPublishGradeOptionSheet.show();
    }
    private void handleHomeFunctionRoute(int routeType, String url, Object params, String title) {
        // Central router for menu targets: 0 hands the entrance and JSON params to
        // ModuleUtil.gotoNativeActivity, 1 navigates ARouter to the path, 2 opens a uni mini
        // program, and anything else shows a toast. An empty URL stops first with a toast; errors
        // in the native path are logged and not rethrown.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.displayToastShort(context, "跳转地址为空");
            return;
        }
        if (routeType == 0) {
            try {
                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.setModuleEntrance(url);
                if (params != null) {
                    moduleInfo.setModuleParams(new Gson().toJson(params));
                }
                ModuleUtil.gotoNativeActivity(context, moduleInfo, getUserInfo());
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        } else if (routeType == 1) {
            ARouter.getInstance().build(url).navigation();
        } else if (routeType == 2) {
            openUni(url,params);
        }else {
            ToastUtil.displayToastShort(context, "暂不支持的跳转类型");
        }
    }
    private void logHomeFunctionMenuState(String action) {
        // One-line snapshot of the menu flags, cache state and account; wrapped in try because the
        // cache check and CommonUtil reads can throw.
        try {
            logHomeFunctionMenu(action + " | isTeacher=" + isTeacher
                    + ", requesting=" + homeFunctionMenuRequesting
                    + ", pendingOpen=" + homeFunctionMenuPendingOpen
                    + ", hasCache=" + hasHomeFunctionMenuCache()
                    + ", webId=" + CommonUtil.getWebId(context)
                    + ", userType=" + CommonUtil.getCurrentUserType(context));
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
    private void logHomeFunctionMenu(String message) {
        // Error level under a fixed tag, cut into 3000-character pieces to stay under the size of
        // a single logcat entry; 7000 characters are written as 3000, 3000 and 1000. Null or empty
        // input logs the word empty.
        String content = TextUtils.isEmpty(message) ? "empty" : message;
        // 按 3000 字符分段输出
        int chunkSize = 3000;
        for (int i = 0; i < content.length(); i += chunkSize) {
            int end = Math.min(i + chunkSize, content.length());
            Log.e("首页功能菜单", content.substring(i, end));
        }
    }
    private void openWebView(String url) {
        // Uses the fragment context as the navigation context, unlike gotoWebViewPage.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.displayToastShort(context, "跳转地址为空");
            return;
        }
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation(context);
    }
    private void openUni(String url, Object params) {
        // Opens nothing itself: it packs the URL and the JSON form of any params into a map and
        // posts it on the open-unimp tag for whatever listens there.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.displayToastShort(context, "跳转地址为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("unimpUrl", url);
        if (params != null) {
            map.put("unimpParams", new Gson().toJson(params));
        }
        RxBusWithTag.getInstance().send("RXBUS_TAG_OPEN_UNIMP", map);
    }
    @Override
    public void syncComplete() {
        // After a sync finishes, the full stored list is requested rather than the synced items
        // merged here.
        newsListPresenter.getAllNewsList(context);
    }

    /**
     * The five fixed publish buttons; matchHomeFunctionMenu maps each one to cached menu entries
     * by keywords.
     */
    private enum HomeFunctionButtonType {
        HOMEWORK,
        NOTICE,
        SMART_NOTICE,
        CLOCK,
        GRADE
    }
    @Override
    public void onSuccessGetAllNewsModelListFromDb(final List<NewsModel> newsList) {
        // The whole stored list replaces allNewsModelList under the write lock. pageTargetLoad is
        // left as is, so the user keeps the number of pages already loaded.
        lock.writeLock().lock();
        try {
            allNewsModelList.clear();
            allNewsModelList.addAll(newsList);
        } finally {
            lock.writeLock().unlock();
        }

        // 每页 10 条
        int size = allNewsModelList.size();
        // Example: 23 items give ceil(2.3) = 3 pages and 0 items give 0, which stops loadmoreData
        // from advancing.
        totalPage = (int) Math.ceil(((double) size) / 10);

        stopRefreshAmin();
        prepareShowNewsListDataSource();
    }
    @Override
    public void onFailedGetCommonNewsDetailModelListFromServer(final String msg) {
        // Moved to the main thread because it changes the adapter; only the exact no-permission
        // message is passed to the adapter, and any other failure uses its default failed state.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                stopRefreshAmin();
                if (!TextUtils.isEmpty(msg) && "无权访问".equals(msg)) {
                    newsListAdapter.setIsLoadFailed(true, msg);
                } else {
                    newsListAdapter.setIsLoadFailed(true);
                }
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onSuccessGetCommonNewsDetailModelListFromServer(final List<NewsDetailModel> newsDetailModelList) {
        // Merges fetched details into the first item with the same id in each list.
        // copyOnlyBaseModel builds the stored detail from the old and the fetched one; read flag,
        // view status, order status and order type then always come from the server, the tag only
        // when non-empty.
        if (newsDetailModelList.size() > 0) {
            lock.writeLock().lock();
            try {
                for (NewsDetailModel newsDetailModel : newsDetailModelList) {
                    for (NewsModel newsModel : newsModelList) {
                        if (newsModel.getNewsId() == newsDetailModel.getNewsId()) {
                            newsModel.setNewsData(NewsDetailBaseModel.copyOnlyBaseModel(newsModel.getNewsData(), newsDetailModel));
                            NewsDetailModel detailModel = newsModel.getNewsData();
                            detailModel.setReadFlag(newsDetailModel.getReadFlag());
                            if (!StringUtil.isEmpty(newsDetailModel.getNewsTag())) {
                                detailModel.setNewsTag(newsDetailModel.getNewsTag());
                            }
                            detailModel.setViewStatus(newsDetailModel.isViewStatus());
                            detailModel.setOrderStatus(newsDetailModel.getOrderStatus());
                            detailModel.setOrderType(newsDetailModel.getOrderType());
                            break;
                        }
                    }

                    for (NewsModel newsModel : allNewsModelList) {
                        if (newsModel.getNewsId() == newsDetailModel.getNewsId()) {
                            newsModel.setNewsData(NewsDetailBaseModel.copyOnlyBaseModel(newsModel.getNewsData(), newsDetailModel));
                            NewsDetailModel detailModel = newsModel.getNewsData();
                            detailModel.setReadFlag(newsDetailModel.getReadFlag());
                            if (!StringUtil.isEmpty(newsDetailModel.getNewsTag())) {
                                detailModel.setNewsTag(newsDetailModel.getNewsTag());
                            }
                            detailModel.setViewStatus(newsDetailModel.isViewStatus());
                            detailModel.setOrderStatus(newsDetailModel.getOrderStatus());
                            detailModel.setOrderType(newsDetailModel.getOrderType());
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                lock.writeLock().unlock();
            }
        }
        notifyDataSetChanged();
        // The shown list is then cleaned and redrawn, and the fetched details are sent for a
        // live-field update.
        dealDataSource();
        dynamicUpdateCommonNewsData(newsDetailModelList);
    }
    @Override
    public void onSuccessUpdateCommonNewsDataFromServer(final List<NewsDetailModel> newsModelList) {
        // Copies only the fields in copySameProperty onto the first match in each list; the
        // parameter shadows the field, hence this.newsModelList.
        lock.writeLock().lock();
        try {
            for (NewsDetailModel newsDetailModel : newsModelList) {
                for (NewsModel newsModel : this.newsModelList) {
                    if (newsModel.getNewsId() == newsDetailModel.getNewsId()) {
                        NewsDetailModel detailModel = newsModel.getNewsData();
                        copySameProperty(detailModel, newsDetailModel);
                        break;
                    }
                }

                for (NewsModel newsModel : allNewsModelList) {
                    if (newsModel.getNewsId() == newsDetailModel.getNewsId()) {
                        NewsDetailModel detailModel = newsModel.getNewsData();
                        copySameProperty(detailModel, newsDetailModel);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            lock.writeLock().unlock();
        }
        notifyDataSetChanged();
    }
    @Override
    public void onFailedUpdateCommonNewsDataFromServer() {
        stopRefreshAmin();
    }
    // 删除消息请求成功
    @Override
    public void onSuccessDeleteNewsToServer(final NewsModel newsModel) {
        deleteOneNewsModel(newsModel);
    }
    // 删除消息请求失败
    @Override
    public void onFailedDeleteNewsToServer(final NewsModel newsModel, String msg) {
        // Failure takes the same local path as success, so the item leaves both lists and is
        // flagged deleted in the database either way.
        deleteOneNewsModel(newsModel);
    }
    @Override
    public void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleInfoList) {
        // The server list itself is not drawn; the module view is always rebuilt from the database
        // on the main thread, and the failure callback does the same.
        Observable.just(moduleInfoList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ModuleInfo>>() {
            @Override
            public void onNext(List<ModuleInfo> moduleInfoList) {
                getModuleListFromDb();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void onFailedGetModuleListFromServer(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String msg) {
                getModuleListFromDb();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void onFailedGetHomeFunctionMenuFromServer(String msg) {
        // Ends the in-flight state and logs the message; teachers fall back to the fixed buttons,
        // opening the menu if a tap was waiting on this request.
        homeFunctionMenuRequesting = false;
        Logger.saveException(context, new RuntimeException(msg));
        logHomeFunctionMenu("onFailedGetHomeFunctionMenuFromServer -> " + msg);
        if (!isTeacher) {
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            return;
        }
        showLegacyHomeFunctionButtons(homeFunctionMenuPendingOpen);
    }
    private void bindHomeFunctionMenuClicks() {
        // Each fixed XML button is dispatched through the same path as the cached menu, not by a
        // fixed target.
        bindHomeFunctionMenuClick(fabPublishHomework, HomeFunctionButtonType.HOMEWORK);
        bindHomeFunctionMenuClick(fabPublishNotice, HomeFunctionButtonType.NOTICE);
        bindHomeFunctionMenuClick(fabPublishSmartNotice, HomeFunctionButtonType.SMART_NOTICE);
        bindHomeFunctionMenuClick(fabPublishClockTask, HomeFunctionButtonType.CLOCK);
        bindHomeFunctionMenuClick(fabPublishGrade, HomeFunctionButtonType.GRADE);
    }
    private void bindHomeFunctionMenuClick(FloatingActionButton button, HomeFunctionButtonType buttonType) {
        if (button == null) {
            return;
        }
        // Throttled to one tap per second and ended with the fragment's lifecycle.
        RxView.clicks(button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                        handleFixedHomeFunctionButtonClick(buttonType);
                    }
                });
    }
    private void handleFixedHomeFunctionButtonClick(HomeFunctionButtonType buttonType) {
        // Ignored for non-teachers; the menu is closed before the item is resolved so it does not
        // stay open over the new page.
        if (!isTeacher || floatingActionMenu == null) {
            return;
        }
        floatingActionMenu.close(false);
        HomeFunctionMenuModel menuModel = resolveHomeFunctionMenuModel(buttonType);
        if (menuModel == null) {
            logHomeFunctionMenu("handleFixedHomeFunctionButtonClick -> 未找到菜单, type=" + buttonType);
            ToastUtil.displayToastShort(context, "暂无可用菜单");
            return;
        }
        logHomeFunctionMenu("handleFixedHomeFunctionButtonClick -> type=" + buttonType + ", menu=" + new Gson().toJson(menuModel));
        handleHomeFunctionMenuClick(menuModel);
    }
    private HomeFunctionMenuModel resolveHomeFunctionMenuModel(HomeFunctionButtonType buttonType) {
        // The cached menu is searched first, then the entries built in code, which have an entry
        // for every button type.
        HomeFunctionMenuModel matchedModel = findHomeFunctionMenuModel(getHomeFunctionMenuListFromSp(), buttonType);
        if (matchedModel != null) {
            logHomeFunctionMenu("resolveHomeFunctionMenuModel -> 命中 SP, type=" + buttonType + ", menu=" + new Gson().toJson(matchedModel));
            return matchedModel;
        }
        matchedModel = findHomeFunctionMenuModel(getLegacyHomeFunctionMenuList(), buttonType);
        logHomeFunctionMenu("resolveHomeFunctionMenuModel -> SP 未命中，回退老菜单, type=" + buttonType + ", menu=" + new Gson().toJson(matchedModel));
        return matchedModel;
    }
    private HomeFunctionMenuModel findHomeFunctionMenuModel(List<HomeFunctionMenuModel> menuModelList, HomeFunctionButtonType buttonType) {
        // Null or empty lists and null entries give no match; the first match in list order wins.
        if (menuModelList == null || menuModelList.isEmpty()) {
            return null;
        }
        for (HomeFunctionMenuModel model : menuModelList) {
            if (model == null) {
                continue;
            }
            if (matchHomeFunctionMenu(model, buttonType)) {
                return model;
            }
        }
        return null;
    }
    private boolean matchHomeFunctionMenu(HomeFunctionMenuModel model, HomeFunctionButtonType buttonType) {
        // Keyword matching on the item's name or entrance decides which cached entry a fixed
        // button stands for, so an entry that hits several keyword sets serves every matching
        // button. Notice excludes names with the smart keyword so the smart-notice entry is not
        // taken as the plain notice, and grade also matches any route type 3.
        String menuName = model.getModuleName();
        String entrance = model.getModuleEntrance();
        HomeFunctionMenuModel.HomeFunctionMenuParams params = model.getModuleParams();
        // Missing params count as route type -1, which matches nothing.
        int routeType = params == null ? -1 : params.getRouteType();
        switch (buttonType) {
            case HOMEWORK:
                return containsAny(menuName, "作业")
                        || containsAny(entrance, "homework", "send-homework");
            case NOTICE:
                return (containsAny(menuName, "通知") && !containsAny(menuName, "智能"))
                        || containsAny(entrance, "notice-send", "NewsSendActivity", "HNXXT_NEWS_SEND_ACTIVITY");
            case SMART_NOTICE:
                return containsAny(menuName, "智能")
                        || containsAny(entrance, "notice-create", "680F645");
            case CLOCK:
                return containsAny(menuName, "打卡")
                        || containsAny(entrance, "clock");
            case GRADE:
                return containsAny(menuName, "成绩")
                        || routeType == 3
                        || containsAny(entrance, "grade");
            default:
                return false;
        }
    }
    private boolean containsAny(String source, String... keywords) {
        // Case-sensitive substring test; an empty source or no keywords is false, and empty
        // keywords are skipped.
        if (TextUtils.isEmpty(source) || keywords == null || keywords.length == 0) {
            return false;
        }
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(keyword) && source.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onSuccessGetModuleListFromDb(List<ModuleInfo> moduleInfoList) {
        // The database result replaces both the top strip and the grid.
        refreshModuleView(moduleInfoList);
    }
    @Override
    public void onSuccessGetPromotionListFromServer(final String positionCode, int phase, List<PromotionInfo> promotionInfoList) {
        // Promotion URLs are posted on the webview-cache-check tag before the view update.
        if (null != promotionInfoList && promotionInfoList.size() > 0) {
            List<String> urlList = new ArrayList<>();
            for (PromotionInfo info : promotionInfoList) {
                urlList.add(info.getPromotionUrl());
            }
            RxBusWithTag.getInstance().send(context.getString(R.string.commons_sp_key_check_refresh_webview_cache), urlList);

        }

        Map<String, Object> map = new HashMap<>();
        map.put("positionCode", positionCode);
        map.put("phase", phase);
        map.put("promotionInfoList", promotionInfoList);

        Observable.just(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> map) {
                // On the main thread the spinners stop and the list goes to whichever slot has
                // this position code.
                stopRefreshAmin();
                String positionCode = MapUtil.getStringFromMap(map, "positionCode");
                List<PromotionInfo> promotionInfoList = (List<PromotionInfo>) map.get("promotionInfoList");
                refreshEachPromotionView(positionCode, promotionInfoList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void onFailureGetPromotionListFromServer(String positionCode, int phase) {
        // A server failure for any slot reloads all four slots from the database.
        getEachPromotionFuncDataFromDb();
    }
    @Override
    public void onSuccessGetPromotionListFromDb(final String positionCode, int phase, List<PromotionInfo> promotionInfoList) {
        Map<String, Object> map = new HashMap<>();
        map.put("positionCode", positionCode);
        map.put("promotionInfoList", promotionInfoList);

        Observable.just(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> map) {
                // Same routing as the server result, so the database copy fills the slots until
                // the server answers.
                stopRefreshAmin();
                String positionCode = MapUtil.getStringFromMap(map, "positionCode");
                List<PromotionInfo> promotionInfoList = (List<PromotionInfo>) map.get("promotionInfoList");
                refreshEachPromotionView(positionCode, promotionInfoList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopRefreshAmin();
            }
        });
    }
    @Override
    public void onFailureGetPromotionListFromDb(String positionCode, int phase) {
        Observable.just(positionCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                // A slot with no stored data is cleared with an empty list, which hides it.
                refreshEachPromotionView(positionCode, new ArrayList<PromotionInfo>());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void onSuccessGetNewsTypeListFromServer(final List<NewsModel> newsTypeModelList) {
        Observable.just(newsTypeModelList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NewsModel>>() {
            @Override
            public void onNext(List<NewsModel> newsModels) {
                // Server and database type lists take the same path into updateNewsTypeData.
                updateNewsTypeData(newsTypeModelList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void onSuccessGetNewsTypeListFromDb(final List<NewsModel> newsTypeModelList) {
        Observable.just(newsTypeModelList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NewsModel>>() {
            @Override
            public void onNext(List<NewsModel> newsModels) {
                updateNewsTypeData(newsTypeModelList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void onResultSaveNewsReadFromServer(final int unReadCount) {
        Observable.just(unReadCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onNext(Integer i) {
                tvReceiveNum.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
                if (i > 0) {
                    tvReceiveNum.setText(String.valueOf(unReadCount));
                }
                tvReceiveNum.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @Override
    public void longClickItemRootView(final NewsModel newsModel, final MotionEvent event) {
        // Looks up the pressed item by id in the shown list under the read lock, keeping it as the
        // deletion target and its content as the copy text.
        try {
            boolean canCopy = false;
            lock.readLock().lock();
            try {
                for (NewsModel model : newsModelList) {
                    if (newsModel.getNewsId() == model.getNewsId()) {
                        deletedNewsModel = model;
                        clipText = model.getNewsData().getContent();
                        canCopy = !StringUtil.isEmpty(clipText);
                        break;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                lock.readLock().unlock();
            }
            // The menu is created once; a menu already on screen is left with its current items
            // and position, and Copy is offered only when the content is non-empty.
            if (floatMenu == null) {
                floatMenu = new FloatMenu(getActivity());
                int width = DensityUtil.dip2px(context, 100);
                if (canCopy) {
                    floatMenu.items(width, "删除", "复制");
                } else {
                    floatMenu.items(width, "删除");
                }
                point.x = (int) event.getRawX();
                point.y = (int) event.getRawY();
                floatMenu.show(point);
            } else if (!floatMenu.isShowing()) {
                point.x = (int) event.getRawX();
                point.y = (int) event.getRawY();
                int width = DensityUtil.dip2px(context, 100);
                if (canCopy) {
                    floatMenu.items(width, "删除", "复制");
                } else {
                    floatMenu.items(width, "删除");
                }
                floatMenu.show(point);
            }

            // The listener is replaced on each press, so it acts on the latest pressed item.
            floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                @Override
                public void onClick(View v, final int position) {
                    // Row 0 is delete, which opens the confirm dialog; row 1 is copy, present only
                    // when there is text.
                    if (position == 0) {
                        showDeleteDialog();
                        Logger.getInstance(context).writeClickLog("点击删除", getFragmentName(), getFragmentUrl(), newsModel.toString());
                    } else if (1 == position) {
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", clipText));
                        ToastUtil.displayToastShort(context, "已复制");
                    }
                }
            });
            Logger.getInstance(context).writeClickLog("长按通用消息:" + newsModel.getTypeName(), getFragmentName(), getFragmentUrl(), newsModel.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickNewsItemRootView(NewsModel newsModel, String unimpUrl, int position) {
        //处理跳转
        //1. 如果unimpUrl 为空，检查 newsModel 内部url
        //2. 如果匹配到unimp，直接跳转至unimp
        //3. 如果匹配到普通webview，直接跳转至普通webview
        if (TextUtils.isEmpty(unimpUrl)) {
            // Without an explicit unimp URL the item's entrance type decides: 1 appends the JSON
            // entrance params as query parameters and opens the web view, 4 or a URL the unimp
            // utility recognises opens the mini program, and anything else is loaded as an
            // activity class name with the raw params in an extra.
            String url = newsModel.getEntranceUrl();
            if (!TextUtils.isEmpty(url)) {
                if(1==newsModel.getEntranceType()){
                    String params=newsModel.getNewsData().getEntranceParams();
                    if(StringUtil.isEmpty(params) || !(params.length()>0)){
                        gotoWebViewPage(url);
                    } else {
                        Map<String, Object> paramsMap = JsonToMapUtil.toMap(params);
                        url = UrlUtils.urlCombine(url, UrlUtils.getUrlParamsByMap(paramsMap));
                        gotoWebViewPage(url);
                    }
                }else if(4==newsModel.getEntranceType() || XXTUnimpUtil.isUnimpUrl(url)){
                    String params=newsModel.getNewsData().getEntranceParams();
                    XXTUnimpManager.openUnimp(this.context, url, params);
                    Logger.getInstance(this.context).writeClickLog("消息流启动unimp小程序", this.getFragmentName(), "newslist.fragment", url +" newsmodel:" + newsModel.toString());
                }else{
                    try{
                        Class cls = Class.forName(url);
                        Intent intent = new Intent();
                        intent.setClass(this.context, cls);
                        intent.putExtra("PARAM_MODULE_ROUTER_PARAMS",newsModel.getNewsData().getEntranceParams());
                        this.context.startActivity(intent);
                    }catch (ClassNotFoundException e){
                        // An entrance class that is not in this build shows an upgrade toast
                        // instead of crashing.
                        ToastUtil.displayToastLong(this.context,"请升级客户端后使用");
                    }
                }
            }
        } else {
            //指明跳转到unimp小程序
            if (XXTUnimpUtil.isUnimpUrl(unimpUrl)) {
                String params=newsModel.getNewsData().getEntranceParams();
                XXTUnimpManager.openUnimp(this.context, unimpUrl, params);
                Logger.getInstance(this.context).writeClickLog("消息流启动unimp小程序", this.getFragmentName(), "newslist.fragment", unimpUrl +" newsmodel:" + newsModel.toString());
            } else {
                gotoWebViewPage(unimpUrl);
            }
        }
        //处理已读、未读
        NewsDetailModel newsDetailModel = newsModel.getNewsData();
        if (newsDetailModel.getFiles() != null && newsDetailModel.getFiles().size() > 0) {
            //链接类附件目前与普通消息同样处理
            newsDetailModel.getFiles().get(0).getFileType();
            FileTypeEnum.FILE_TYPE_LINK.getCode();
        }
        // Only unread items are marked read, in memory, in the database and on the server, and
        // their row is redrawn at the given position.
        if (newsDetailModel.getReadFlag() == 0) {
            readFlagHandler(newsModel, position, 1);
            newsListAdapter.notifyItemChanged(position);
        }
        //记录日志
        Logger.getInstance(context).writeClickLog("点击通用消息:" + newsModel.getTypeName(), getFragmentName(), getFragmentUrl(),newsModel.toString());
    }
    @Override
    public void clickNewsItemRootView(int newsId, long newsCreateDate) {
        //重新加载数据
        List<NewsModel> newsModelList = new ArrayList<>();
        // A stub with only the id and create date is enough for the detail request used to retry
        // one failed item.
        NewsModel newsModel = new NewsModel();
        newsModel.setNewsId(newsId);
        newsModel.setCreateDate(newsCreateDate);
        newsModelList.add(newsModel);
        newsListPresenter.getCommonNewsDetailModelListFromServer(context,webId, newsModelList);
        //记录日志
        Logger.getInstance(context).writeClickLog("点击重新加载通用消息", getFragmentName(), getFragmentUrl(), "");
    }
    @Override
    public void clickNewsLookDetailBtn(NewsModel newsModel) {
        NewsDetailModel oldData = newsModel.getNewsData();
        // Order status 0 shows a centred long toast; status 2 or more opens one of two fixed web
        // pages by order type 1 or 2; status 1 or other order types only log.
        if(oldData.getOrderStatus()==0){
            //正在开通，业务开通成功后处理数据，此时页面进行toast显示
            Toast t = Toast.makeText(context, "正在开通，业务开通成功后可查看", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.setDuration(Toast.LENGTH_LONG);
            t.setText("正在开通，业务开通成功后可查看");
            t.show();
        }else if(oldData.getOrderStatus()>=2){
            //直接跳转查看
            if(oldData.getOrderType()==1){
                //跳转到缴费
                String url = "https://m.app.example/v2/order/order-product-pay";
                gotoWebViewPage(url);
            }else if(oldData.getOrderType()==2){
                //跳转到电话质询
                String url = "https://m.app.example/v2/order/order-product-phone";
                gotoWebViewPage(url);
            }
        }
        //记录日志
        Map<String,Object> map = new HashMap<>();
        map.put("newsId",newsModel.getNewsId());
        map.put("newsType",newsModel.getNewsType());
        map.put("newsTitle",oldData.getTitle());
        map.put("orderStatus",oldData.getOrderStatus());
        map.put("orderType",oldData.getOrderType());
        Logger.getInstance(context).writeClickLog("点击查看"+newsModel.getTypeName(), getFragmentName(), getFragmentUrl(),map.toString());
    }
    // 查看共享图片大图
    @Override
    public void clickSharedImg(ArrayList<String> urls, int index) {
        // The image list and the index of the tapped image go to the full-screen viewer.
        ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", urls)
                .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", index)
                .navigation();

    }
    /**
     * 初始化数据
     */
    private void initData(){
        // Runs on an io thread from onViewCreated and onLoginChanged. It loads the user, then sets
        // the role flag, account ids, position codes and role-based defaults: teachers start on
        // their sent items with all statuses, others on all senders with pending items. The type
        // filter and page reset to all and 1.
        getUserInfo();
        isTeacher = isTeacher();
        hostId = HostIdUtil.getUserHostId(context);
        webId = CommonUtil.getWebId(context);
        updateEachPositionCode();
        showNewsType=0;
        pageTargetLoad=1;
        if (isTeacher) {
            showNewsFromType=SHOW_NEWS_FROM_TYPE_SEND;
            showNewsStatusType=SHOW_NEWS_TYPE_ALL;
        }else{
            showNewsFromType=SHOW_NEWS_FROM_TYPE_ALL;
            showNewsStatusType=SHOW_NEWS_TYPE_NOT_COMPLETE;
        }
        newsTypeView.setSelectedNewsModel(null);
    }

    private void initView(){
        // Builds the static parts once per view and registers the data-changed and delete
        // listeners; the feed adapter receives isTeacher as it stands when the view is built.
        ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) vStatusBarPlaceholder.getLayoutParams();

        if (getActivity() != null) {
            // Placeholder height equals the status-bar height, or 25dp when the fragment has no
            // activity.
            guidelineLayoutParams.height = ImmersionBar.getStatusBarHeight(getActivity());
        } else {
            guidelineLayoutParams.height = DensityUtil.dip2px(context, 25);
        }

        vStatusBarPlaceholder.setLayoutParams(guidelineLayoutParams);

        // After the first layout, waits 100 ms and places the guideline below the status bar plus
        // the nav bar's measured height, then removes itself so it runs once; the bar height falls
        // back to 24dp, or 50px without a context.
        clNavBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver.OnGlobalLayoutListener obs = this;
                clNavBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
                        int dp24 = context != null ? DensityUtil.dip2px(context,24) :50;
                        int statusBarHeight = getActivity() != null ? ImmersionBar.getStatusBarHeight(getActivity()) : dp24;

                        guidelineLayoutParams.topMargin = statusBarHeight + clNavBar.getHeight();
                        guideline.setLayoutParams(guidelineLayoutParams);
                        clNavBar.getViewTreeObserver().removeOnGlobalLayoutListener(obs);
                    }
                }, 100);
            }
        });

        nsvMain.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动距离小于255时逐渐变色，大于时alpha保持不变
                int alpha = Math.max(0,Math.min(255,scrollY));
                // Example: scrollY 100 gives alpha 100 of 255 over the same fixed colour, and 255
                // or more is fully opaque; the placeholder takes the same colour so the two read
                // as one bar.
                int argb = Color.argb(alpha, 74,217,117);
                clNavBar.setBackgroundColor(argb);
                vStatusBarPlaceholder.setBackgroundColor(argb);
            }
        });

        llNoNewsTip.setVisibility(View.GONE);
        setOnClickListener();
        //喇叭banner
        bannerTrumpet.setAdapter(new TrumpetAdapter(trumpetPromotionInfoList))
                .setOrientation(Banner.VERTICAL)
                .setOnBannerListener((data, position) ->{
                    // Null data is ignored; an item with an empty URL is only logged.
                    if(data!=null){
                        PromotionInfo pInfo = (PromotionInfo) data;
                        String promotionUrl = pInfo.getPromotionUrl();
                        if (!StringUtil.isEmpty(promotionUrl)) {
                            AppPageRouterUtil.router(context, promotionUrl, pInfo.getRecType());
                        }
                        Logger.getInstance(context).writeClickLog("点击喇叭广告", getFragmentName(), getFragmentUrl(),pInfo.toString());
                    }
                });
        //默认的顶部常用功能
        topHomeTopModuleAdatper = new HomeTopModuleAdatper(context, topModuleInfoList);
        // Four columns, six on tablets, with each cell fixed at 76 × 77 dp.
        xxtTopGridModuleLayout.setGridSpan(4);
        if(SystemUtil.isTablet(context)) xxtTopGridModuleLayout.setGridSpan(6);
        xxtTopGridModuleLayout.setGridItemWidth(DensityUtil.dip2px(context, 76));
        xxtTopGridModuleLayout.setGridItemHeight(DensityUtil.dip2px(context, 77));
        xxtTopGridModuleLayout.setAdapter(topHomeTopModuleAdatper);
        xxtGridMenuView.setXxtGridMenuViewListener(new XXTGridMenuView.XXTGridMenuViewListener() {
            @Override
            public void clickItem(ModuleInfo moduleInfo) {
                // The badge is cleared in memory and in the database before opening, so it stays
                // cleared after a reload; logged-out users are sent to login only for modules that
                // require it.
                moduleInfo.setModuleBadgeFlag(0);
                HomeModuleDb.getInstance(context).updateModuleBadgeFlag(CommonUtil.getWebId(context),
                        TabFunctionEnum.STUDY.getFunctionId(),
                        moduleInfo.getModuleId(),
                        moduleInfo.getModuleBadgeFlag(),
                        context);
                // 模块登录/未登录什么页面
                if (!Login.getLoginFlag(context) && moduleInfo.getNeedLogin() == 1) {
                    ARouter.getInstance()
                            .build("/app/LoginActivity")
                            .navigation();
                } else {
                    ModuleUtil.openModule(context, moduleInfo, getUserInfo());
                }

                Logger.getInstance(context).writeClickLog("点击模块:" + moduleInfo.getModuleName(), getFragmentName(), getFragmentUrl(),moduleInfo.toString());
            }
        });

        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        //提前预加载
        linearLayoutManager.setInitialPrefetchItemCount(5);
        // The list is shown through a header/footer wrapper; only the inner adapter receives data
        // and diff updates.
        rlvNewsList.setLayoutManager(linearLayoutManager);
        newsListAdapter = new NewsListAdapter(context, isTeacher,newsModelList, this);

        newsListAdapter.setIsLoadFailed(false);
        newsListAdapter.setNewsListAdapterListener(this);

        recyclerAdapterWithHF = new RecyclerAdapterWithHF(newsListAdapter);
        rlvNewsList.setAdapter(recyclerAdapterWithHF);
        // Nested scrolling is off because the list scrolls inside nsvMain.
        rlvNewsList.setNestedScrollingEnabled(false);

        // After each relayout the empty tip follows whether the adapter has items; the check is
        // posted so it sees the finished layout.
        rlvNewsList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rlvNewsList.post(new Runnable() {
                    @Override
                    public void run() {
                        llNoNewsTip.setVisibility(newsListAdapter.hasItem() ? View.GONE : View.VISIBLE );
                    }
                });
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Fades the avatar, name and scanner as the header is pulled: offset 51 gives
                // 204/255 = 0.8, and 255 or more gives 0.
                float alpha = (Math.abs(255 - Math.min(255, offset))) / 255.0F;

                civHeadSculpture.setAlpha(alpha);
                clUserName.setAlpha(alpha);
                iftvScanner.setAlpha(alpha);
            }
        });
        // Pull-to-refresh logs the menu state, ends any load-more, pulls every section from the
        // server and stops the spinners after 3 s whatever the requests do.
        refreshLayout.setOnRefreshListener(refreshlayout ->{
            logHomeFunctionMenu(String.format("onRefresh -> begin | isTeacher=%s, hasCache=%s, requesting=%s, pendingOpen=%s, menuVisible=%s",
                    isTeacher,
                    hasHomeFunctionMenuCache(),
                    homeFunctionMenuRequesting,
                    homeFunctionMenuPendingOpen,
                    floatingActionMenu != null && floatingActionMenu.getVisibility() == View.VISIBLE));
            refreshLayout.finishLoadMore();
            refreshEachFuncData(true);
            Observable.just(1)
                    .delay(3, TimeUnit.SECONDS)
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
                            stopRefreshAmin();
                        }
                    });
            Logger.getInstance(context).writeClickLog("下拉刷新", getFragmentName(), getFragmentUrl(),"");
        });

        // Load-more ends any pull-refresh, shows one more page from the stored list and also stops
        // the spinners after 3 s.
        refreshLayout.setOnLoadMoreListener(refreshlayout->{
            refreshLayout.finishRefresh();
            loadmoreData();
            Observable.just(1)
                    .delay(3, TimeUnit.SECONDS)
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
                            stopRefreshAmin();
                        }
                    });
            Logger.getInstance(context).writeClickLog("上拉加载更多", getFragmentName(), getFragmentUrl(),"");
        });

        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Pull-to-refresh is allowed only when the feed is scrolled to its top.
                if (rlvNewsList == null) {
                    return false;
                }
                return rlvNewsList.computeVerticalScrollOffset() == 0;
            }
            @Override
            public boolean canLoadMore(View content) {
                if (rlvNewsList == null) {
                    return false;
                }
                int recyclerViewHeight = rlvNewsList.getHeight();
                // RecyclerView内容的高度
                int recyclerViewHeightContent = rlvNewsList.computeVerticalScrollRange();
                int offsetRecyle = rlvNewsList.computeVerticalScrollOffset();
                int offsetRange = rlvNewsList.computeVerticalScrollExtent();
                // Load-more needs content taller than the list and scrolled to the end: height
                // 1000 with content 800 never loads; content 3000 with offset 2000 and extent 1000
                // loads.
                if(recyclerViewHeight > recyclerViewHeightContent)
                    return false;
                return recyclerViewHeightContent <= offsetRecyle + offsetRange;
            }
        });

        getAdListFromACache();
        banner.setIndicator(new RectangleIndicator(context));
        banner.addBannerLifecycleObserver(this);
        banner.setIndicatorSelectedColor(ContextCompat.getColor(context,R.color.stress_clickable));
        banner.setBannerRound2(BannerUtils.dp2px(32));
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(4));
        banner.setAdapter(new BannerImageAdapter<PromotionInfo>(bannerPromotionInfoList) {
            @Override
            public void onBindView(BannerImageHolder holder, PromotionInfo data, int position, int size) {
                try {
                    // Missing pictures and failed loads show the banner placeholder.
                    if (data != null && !StringUtil.isEmpty(data.getPicPath())) {
                        Picasso.get()
                                .load(data.getPicPath())
                                .placeholder(R.drawable.bg_placeholder_banner)
                                .error(R.drawable.bg_placeholder_banner)
                                .fit()
                                .into(holder.imageView);
                    } else {
                        Picasso.get().load(R.drawable.bg_placeholder_banner).into(holder.imageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // 点击事件处理
                if (data instanceof PromotionInfo) {
                    PromotionInfo pInfo = (PromotionInfo) data;
                    int recType = pInfo.getRecType();
                    String promotionUrl = pInfo.getPromotionUrl();
                    AppPageRouterUtil.router(context, promotionUrl, recType);

                    try {
                        // 埋点 点击胶囊
                        Logger.getInstance(context).writeClickLog("点击胶囊", getFragmentName(), getFragmentUrl(),data.toString());
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = vPorcelainMiddleDivider.getLayoutParams();
        // Tablets get a 24dp gap between the two tiles.
        if (SystemUtil.isTablet(context))
            layoutParams.width = DensityUtil.dip2px(context,24);
        vPorcelainMiddleDivider.setLayoutParams(layoutParams);

        registerDataChangedRxBus();
        registerDeleteNewsRxbus();
    }
    private void refreshAIView() {
        // Hidden by default; shown for logged-in users with the AI switch on who are teachers or
        // student-side users, with the teaching icon for teachers and the study icon for
        // student-side users.
        ibAI.setVisibility(View.GONE);
        if (Login.getLoginFlag(context) && CommonUtil.getEnableAITeach(context) && (isTeacher || isCon())) {
            ibAI.setVisibility(View.VISIBLE);
            if (isTeacher) {
                //已登录且是老师
                aiIv.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ai_teach_icon));}

                if (isCon()) {
                    aiIv.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ai_study_icon));
                }
            }
        }
    private void regSwitchConfigNotify() {
        // Listens once for the config-notify event and then refreshes the publish menu and AI
        // entry for the new switches.
        RxBusWithTag.getInstance()
                .registerOneshot("TAG_CONFIG_NOTIFY")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override public void onCompleted() {

                    }
                    @Override public void onError(Throwable e) {
                        stopLogin(false);
                    }
                    @Override public void onNext(Object p) {

                        updateFloatingActionMenu();
                        refreshFabViews();

                        refreshAIView();
                    }
                });
    }
    private void updateFloatingActionMenu() {
        //更新floatButton，老师才能新建，其它综合角色及学生身份隐藏
        setHomeFunctionMenuVisible(isTeacher);
    }

    private void setOnClickListener() {
        // 头像
        RxView.clicks(civHeadSculpture)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // To login
                        gotoLoginOrChooseIdentity();
                    }
                });

        // 用户名称
        RxView.clicks(clUserName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // To login
                        gotoLoginOrChooseIdentity();
                    }
                });

        // 搜索 功能
        RxView.clicks(iftvSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                        ToastUtil.displayToastShort(context, "该功能尚未上线，敬请期待");
                        Logger.getInstance(context)
                                .writeClickLog("点击搜索", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 扫一扫 功能
        RxView.clicks(iftvScanner)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ARouter.getInstance().build("/scanner/QRCodeScannerActivity").navigation();
                        Logger.getInstance(context)
                                .writeClickLog("点击扫一扫", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 消息 功能
        RxView.clicks(iftvNews)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ToastUtil.displayToastShort(context, "该功能尚未上线，敬请期待");
                        Logger.getInstance(context)
                                .writeClickLog("点击消息", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 小喇叭向右键
        RxView.clicks(iftvNotifyRightArrow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (bannerTrumpet != null && trumpetPromotionInfoList.size() > 0) {
                            // The banner's current item minus one is used as the list index,
                            // clamped at 0 and checked against the list size before use.
                            int bannerPageIndex = Math.max(bannerTrumpet.getCurrentItem() - 1, 0);
                            if (bannerPageIndex < trumpetPromotionInfoList.size()) {
                                PromotionInfo promotionInfo = trumpetPromotionInfoList.get(bannerPageIndex);
                                if (promotionInfo != null) {
                                    String promotionUrl = promotionInfo.getPromotionUrl();
                                    if (!StringUtil.isEmpty(promotionUrl)) {
                                        AppPageRouterUtil.router(context, promotionUrl, promotionInfo.getRecType());
                                    }
                                    Logger.getInstance(context).writeClickLog("点击喇叭广告",
                                            getFragmentName(), getFragmentUrl(), promotionInfo.toString());
                                }
                            }
                        } else {
                            Logger.getInstance(context).writeClickLog("点击喇叭广告",
                                    getFragmentName(), getFragmentUrl(), "当前小喇叭为空");
                        }
                    }
                });

        // 瓷片图1
        RxView.clicks(ivLeftPorcelain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        String promotionUrl = leftPorcelainPromotionInfo.getPromotionUrl();
                        int recType = leftPorcelainPromotionInfo.getRecType();
                        AppPageRouterUtil.router(context, promotionUrl, recType);

                        Logger.getInstance(context).writeClickLog("点击左瓷片",
                                getFragmentName(), getFragmentUrl(), leftPorcelainPromotionInfo.toString());
                    }
                });

        // 瓷片图2
        RxView.clicks(ivRightPorcelain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        String promotionUrl = rightPorcelainPromotionInfo.getPromotionUrl();
                        int recType = rightPorcelainPromotionInfo.getRecType();
                        AppPageRouterUtil.router(context, promotionUrl, recType);

                        Logger.getInstance(context).writeClickLog("点击右瓷片",
                                getFragmentName(), getFragmentUrl(), rightPorcelainPromotionInfo.toString());
                    }
                });

        // 悬浮菜单
        RxView.clicks(floatingActionMenu)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        logHomeFunctionMenu("点击 + 按钮，准备展开菜单");
                        if (!isTeacher) {
                            return;
                        }
                        // Opening also starts a load when no cache exists; the toggle happens at
                        // once, so the fixed buttons show until the answer arrives.
                        ensureHomeFunctionMenuDataLoaded(false);
                        floatingActionMenu.toggle(true);
                        Logger.getInstance(context).writeClickLog("点击悬浮菜单",
                                getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 初始化监听listener
        rlvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only requests the adapter tagged with this name are paused, keeping image
                // decoding off the scroll.
                Picasso picasso = Picasso.get();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 重新加载图片
                    picasso.resumeTag("nsys_news_list_adapter");
                } else {
                    // 停止加载图片
                    picasso.pauseTag("nsys_news_list_adapter");
                }
            }
        });

        // 消息流空白页
        RxView.clicks(llNoNewsTip)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Tapping the empty tip starts a new sync.
                        refreshNewsFuncData();
                        Logger.getInstance(context).writeClickLog("点击消息流空白页",
                                getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // AI
        RxView.clicks(ibAI)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ARouter.getInstance()
                                .build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",
                                        "https://m.school-app.example/v2/ai-teaching-assistant/teaching-default-assistant")
                                .navigation();

                        Logger.getInstance(context).writeClickLog("点击AI助教",
                                getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // Must run after the views are bound, since it subscribes to the fixed button views.
        bindHomeFunctionMenuClicks();
    }
    private void refreshNewsFuncData() {
        // 判断是否登录
        boolean isLogined = Login.getLoginFlag(context);
        if (isLogined) {
            pageTargetLoad = 1; //首次进入, 请求第一页数据...
            newsListPresenter.getLastExecuteDateFromDb(context, webId, true);
            newsListPresenter.syncNewsList(context);
        } else {
            stopRefreshAmin();
        }
    }
    private void getEachFuncBaseDataFromDb() {
        // 查询各功能相关数据的Observable
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        doGetEachFuncBaseDataFromDb();
                    }
                });
    }
    private void doGetEachFuncBaseDataFromDb() {
        // Order: modules from the database, a feed sync, then stored promotions.
        getModuleListFromDb();

        refreshNewsFuncData();

        boolean isLogined = Login.getLoginFlag(context);
        if (isLogined) {
            newsListPresenter.syncNewsList(context);
        }

        getEachPromotionFuncDataFromDb();
    }
    /**
     * 各推广信息数据
     */
    private void getEachPromotionFuncDataFromDb() {
        if (newsListPresenter != null) {
            // Reads the phase code once, then queries stored promotions for banner, left tile,
            // right tile and trumpet at about 100, 200, 300 and 400 ms, each code built from
            // hostId at that moment.
            Observable.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return UserInfoUtil.getPhaseCode(context);
                }
            }).delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer phaseCode) {
                            String PosiCode = PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE,
                                    AppPagePosiEnum.POSI_BANNER);
                            newsListPresenter.getPromotionListFromDb(context, PosiCode, phaseCode);
                        }
                    }).delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer phaseCode) {
                            String PosiCode = PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE,
                                    AppPagePosiEnum.POSI_LEFT_PORCELAIN);
                            newsListPresenter.getPromotionListFromDb(context, PosiCode, phaseCode);
                        }
                    }).delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer phaseCode) {
                            String PosiCode = PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE,
                                    AppPagePosiEnum.POSI_RIGHT_PORCELAIN);
                            newsListPresenter.getPromotionListFromDb(context, PosiCode, phaseCode);
                        }
                    }).delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer phaseCode) {
                            String PosiCode = PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE,
                                    AppPagePosiEnum.POSI_TRUMPET);
                            newsListPresenter.getPromotionListFromDb(context, PosiCode, phaseCode);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer number) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }
    /**
     * 处理非会员对一部分已读内容加载了统计，现刷新统计中...
     */
    private void refreshNotVipConGradeData() {
        // Collects shown items whose detail has view status off and asks for their details again.
        if (newsModelList != null && newsModelList.size() > 0) {
            List<NewsModel> notVipNewsModelList = new ArrayList<>();
            for (NewsModel newsModel : newsModelList) {
                NewsDetailModel newsDetailModel = newsModel.getNewsData();
                if (!newsDetailModel.isViewStatus()) {
                    notVipNewsModelList.add(newsModel);
                }
            }
            newsListPresenter.getCommonNewsDetailModelListFromServer(context, webId, notVipNewsModelList);
        }
    }
    /**
     * 加载更多新闻列表
     */
    private void loadmoreData() {
        //要判断是否登录账户
        boolean isHasLoginIn = Login.getLoginFlag(context);
        // Logged out, only the spinners stop. Logged in, the page advances only while below
        // totalPage, then the page is rebuilt: with 23 items pages go 1, 2, 3 and stay at 3.
        if (isHasLoginIn) {
            //判断总页数...
            if (pageTargetLoad < totalPage) {
                //没到总页数, 请求下一页数据...
                pageTargetLoad++;
            }
            prepareShowNewsListDataSource();
        }
        //正常加载后,停止下拉刷新动画
        stopRefreshAmin();
    }
    private void refreshNewsDynamicInfoOfExtra5Part() {
        // Moves the visible-window calculation off the calling thread.
        Observable
                .just(1)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        doRefreshNewsDynamicInfoOfExtra5Part();
                    }
                });
    }
    private void doRefreshNewsDynamicInfoOfExtra5Part() {
        // Collects the visible items plus up to five before and five after for a live-field
        // update. Example with 20 items, first visible 7, last 10: indexes 2–6, 7–10 and 11–15.
        if (newsModelList == null || newsModelList.size() == 0) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) rlvNewsList.getLayoutManager();
        int firstVisibleItem = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        int lastVisibleItem = Math.max(0, layoutManager.findLastVisibleItemPosition());
        List<NewsModel> visibleList = new ArrayList<>();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (i < newsModelList.size()) {
                visibleList.add(newsModelList.get(i));
            }
        }

        int startIndex = Math.max(0, firstVisibleItem - 5);
        List<NewsModel> pre5List = new ArrayList<>();
        for (int i = startIndex; i < firstVisibleItem; i++) {
            if (i < newsModelList.size()) {
                pre5List.add(newsModelList.get(i));
            }
        }

        // Clamped to the last index, so the window never runs past the list.
        int endIndex = Math.min(newsModelList.size() - 1, lastVisibleItem + 5);
        List<NewsModel> next5List = new ArrayList<>();
        for (int i = lastVisibleItem + 1; i <= endIndex; i++) {
            if (i < newsModelList.size()) {
                next5List.add(newsModelList.get(i));
            }
        }

        List<NewsModel> allList = new ArrayList<>();
        allList.addAll(pre5List);
        allList.addAll(visibleList);
        allList.addAll(next5List);

        if (allList.size() > 0) {
            dynamicUpdateData(allList);
        }
    }
    private boolean readFlagHandler(NewsModel newsModel, int switchId, int readNum) {
        // 设置已读标志位
        newsModel.getNewsData().setReadFlag(1);
        // The adapter shows copies of the list's models (realNotifyDataSetChanged), so the list's
        // own models of this news are marked too, or the next refresh shows it unread again.
        lock.readLock().lock();
        // Returns whether the database update succeeded; readNum goes to the server call as its
        // switch id, 1 from a click and 2 from a deletion.
        try {
            for (List<NewsModel> list : Arrays.asList(newsModelList, allNewsModelList)) {
                for (NewsModel model : list) {
                    if (model.getNewsId() == newsModel.getNewsId() && model.getNewsData() != null) {
                        model.getNewsData().setReadFlag(1);
                    }
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        // 本地存储
        NewsNewSysDb newsNewsSysDb = NewsNewSysDb.getInstance(context);
        boolean isSuccess = newsNewsSysDb.updateReadFlag(webId, newsModel.getNewsId());
        // 远端保存
        saveNewsReadNum(newsModel, readNum);
        return isSuccess;
    }
    private void saveNewsReadNum(NewsModel newsModelTmp, int targetSwitchId) {
        // Does nothing when logged out.
        boolean isLogined = Login.getLoginFlag(context);
        if (isLogined) {
            //提交服务器...
            newsListPresenter.saveNewsReadFromServer(context, newsModelTmp, targetSwitchId);
        }
    }
    /**
     * 从服务器获取新闻列表成功回调
     */
    @Override
    public void onSuccessGetNewsModelListFromServer(boolean isRefresh, List<NewsModel> newsModels, long totalCount, List<NewsModel> extraModels) {
        // The shown list is then rebuilt from the full stored list, not from newsModels.
        if (isRefresh && newsModels != null && newsModels.size() > 0) {
            // 刷新后滚动回顶部
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (nsvMain != null) {
                        nsvMain.smoothScrollTo(0, 0);
                    }
                }
            });
        }
        //准备数据源展示数据
        newsListPresenter.getAllNewsList(context);
    }
    /**
     * 从服务器获取新闻列表失败回调
     */
    @Override
    public void onFailedGetNewsModelListFromServer(boolean isRefresh) {
        //停止下拉刷新动画
        stopRefreshAmin();
    }

//要删除的消息的model

    private void refreshUi() {
        // On the main thread: stops the spinners, clears the failed state and redraws.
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
                        stopRefreshAmin();//结束动画
                        newsListAdapter.setIsLoadFailed(false);//加载成功了
                        notifyDataSetChanged();
                    }
                });
    }
    /**
     * 终结掉刷新的动画与加载更多的进度条
     */
    private void stopRefreshAmin(){
        // Safe to call from any thread because the finish calls are moved to the main thread.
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
                        refreshLayout.finishRefresh();//关闭刷新动画
                        refreshLayout.finishLoadMore();//关闭加载更多动画
                    }
                });
    }
    /**
     * 将集合中的时间进行区分
     */
    private void dealNewsListShowDate() {
        // First pass: an item shows a date header when its send day differs from the item before;
        // days A, A, B give flags 1, 0, 1 with the text formatted per day.
        lock.writeLock().lock();
        try{
            String dayTemp = "";
            for (int i = 0; i < newsModelList.size(); i++) {
                String currentDay = DateUtil.getDateStrBytime(String.valueOf(newsModelList.get(i).getSendDate()),"yyyy-MM-dd");
                if (i == 0) {
                    newsModelList.get(i).setShowDateFlag(1);
                    newsModelList.get(i).setShowDate(DateUtil.getDayFormatText(currentDay,"yyyy-MM-dd"));
                } else {
                    if (currentDay.equals(dayTemp)) {
                        newsModelList.get(i).setShowDateFlag(0);
                    } else {
                        newsModelList.get(i).setShowDateFlag(1);
                        newsModelList.get(i).setShowDate(DateUtil.getDayFormatText(currentDay,"yyyy-MM-dd"));
                    }
                }
                dayTemp = currentDay;
            }
            for (int i = 0; i < newsModelList.size(); i++) {
                if(newsModelList.get(i).getNewsData() != null){
                    if(!newsModelList.get(i).getNewsData().isViewStatus()){
                        if(newsModelList.get(i).getNewsType() != 7){
                            if(i+1 < newsModelList.size()){
                                // Second pass: when a view-status-off item of any type except 7
                                // opens a day and the next item has no header, the next item gets
                                // the same header too; since the loop moves forward, a run of such
                                // items passes it down the run.
                                if(newsModelList.get(i).getShowDateFlag() == 1 &&
                                        newsModelList.get(i+1).getShowDateFlag() == 0){
                                    newsModelList.get(i+1).setShowDateFlag(newsModelList.get(i).getShowDateFlag());
                                    newsModelList.get(i+1).setShowDate(newsModelList.get(i).getShowDate());
                                }
                            }
                        }
                    }
                }
            }

        }catch (Exception e){

        }finally {
            lock.writeLock().unlock();
        }
    }
    private void dealDetail(final List<NewsModel> tempNewsModels){
        // Detail lookup runs on an io thread because it reads the database.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        dealOncePickNewsDataFromDb(tempNewsModels);
                    }
                });
    }
    /**
     * 拿到还没有详情的消息model
     */
    private List<NewsModel> getNotHaveDetailNewsModels(List<NewsModel> originalModel){
        // Null details and details with id 0 are both treated as not loaded.
        List<NewsModel> notHaveDetailNewsModels = new ArrayList<>();
        for(NewsModel newsModel : originalModel){
            if(newsModel.getNewsData() != null){
                if(newsModel.getNewsData().getNewsId() == 0){
                    notHaveDetailNewsModels.add(newsModel);
                }
            }else{
                notHaveDetailNewsModels.add(newsModel);
            }
        }
        return notHaveDetailNewsModels;
    }
    /**
     * 拿到已有详情的消息的详情对象
     */
    private List<NewsDetailModel> getHaveDetailNewsModels(List<NewsModel> originalModel){
        // Returns the details themselves, not the items, for the live-field update.
        List<NewsDetailModel> haveDetailNewsModels = new ArrayList<>();
        for(NewsModel newsModel : originalModel){
            if(newsModel.getNewsData() != null){
                if(newsModel.getNewsData().getNewsId() != 0){
                    haveDetailNewsModels.add(newsModel.getNewsData());
                }
            }
        }
        return haveDetailNewsModels;
    }
    /**
     * 将列表页面的新闻从数据库中取出来的值显示出来的操作
     */
    private void dealOncePickNewsDataFromDb(List<NewsModel> tempNewsModels) {
        // Fills missing details from the database into both lists, redraws, requests still-missing
        // details from the server, then asks for live fields of those that have one. An empty list
        // only clears oncePickNewsModelList.
        if(tempNewsModels.size() > 0){//说明有需要拉取摘要请求的消息
            List<NewsModel> tempModels = getNotHaveDetailNewsModels(tempNewsModels);
            if(tempModels.size() > 0){//存在还没有详情的消息
                List<NewsModel> currentDbNewsModelList = newsListPresenter.getNewsDetail(context, tempModels);//根据news id取出不存在的详情数据
                if (currentDbNewsModelList.size() > 0) {
                    lock.writeLock().lock();
                    try {
                        for (NewsModel model : currentDbNewsModelList) {
                            for (NewsModel newsModel : newsModelList) {
                                if (model.getNewsId() == newsModel.getNewsId()) {
                                    newsModel.setNewsData(model.getNewsData());
                                    break;
                                }
                            }
                            for(NewsModel newsModel : allNewsModelList){
                                if (model.getNewsId() == newsModel.getNewsId()) {
                                    newsModel.setNewsData(model.getNewsData());
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        lock.writeLock().unlock();
                    }
                }
            }
            notifyDataSetChanged();//第一次先刷新一次数据
            List<NewsModel> notHaveDetailNewsModels = getNotHaveDetailNewsModels(tempNewsModels);
            if (notHaveDetailNewsModels.size() > 0) {
                notifyDataSetChanged();//再次刷新数据，为网络访问数据排版
                newsListPresenter.getCommonNewsDetailModelListFromServer(context, webId, notHaveDetailNewsModels);//仍取不到详情数据，就请求网络，拿到列表的详情
            }
            dynamicUpdateData(tempNewsModels);
        }
        oncePickNewsModelList.clear();//重置集合以便其他的数据摘要部分的数据
    }
    /**
     * 前台UI显示的刷新问题
     */
    private void notifyDataSetChanged() {
        // Coalesces redraws: throttleLast on the io scheduler passes only the latest request in
        // each 400 ms window, so ten calls in a burst give one redraw per window.
        // SerializedSubject makes onNext safe from the several threads that call this.
        if(serializedSubject == null ){
            PublishSubject s = PublishSubject.create();
            serializedSubject = new SerializedSubject(s);
            serializedSubject.throttleLast(400, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onNext(Object o) {
                            realNotifyDataSetChanged();
                        }
                    });
        }
        if (null != serializedSubject) {
            serializedSubject.onNext(1);
        }
    }
    /** 实际刷新ui的方法*/
    private void realNotifyDataSetChanged(){
        // Posts to the list so it runs after pending layout, diffs a serialized snapshot against
        // the adapter's current list on io, and on the main thread swaps the snapshot in before
        // dispatching, so the adapter always holds a copy.
        final List<NewsModel> pendingList = new ArrayList<>();
        rlvNewsList.post(() ->
                Observable.create(new Observable.OnSubscribe<DiffUtil.DiffResult>() {
                    @Override
                    public void call(Subscriber<? super DiffUtil.DiffResult> subscriber) {
                        List<NewsModel> tempList = ListUtil.copyBySerialize(newsModelList);
                        List<NewsModel> originList = newsListAdapter.getNewsModelList();
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NewsDiffCallback(tempList, originList));
                        // Teachers see the sender filter and others the status filter; -1 tells
                        // the adapter the other filter is off.
                        if (isTeacher) {
                            newsListAdapter.setShowNewsFromType(showNewsFromType);
                            newsListAdapter.setShowNewsStatusType(-1);
                        } else {
                            newsListAdapter.setShowNewsFromType(-1);
                            newsListAdapter.setShowNewsStatusType(showNewsStatusType);
                        }
                        pendingList.addAll(tempList);
                        subscriber.onNext(diffResult);
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DiffUtil.DiffResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onNext(DiffUtil.DiffResult result) {
                                if (result != null) {
                                    // The list is set before dispatching so the adapter's
                                    // positions match the diff it receives.
                                    newsListAdapter.setNewsModelList(pendingList);
                                    result.dispatchUpdatesTo(newsListAdapter);
                                }
                            }
                        }));
    }
    /**
     * 动态更新消息摘要load部分的数据落地
     */
    private void dynamicUpdateData(List<NewsModel> tempNewsModels){
        if(tempNewsModels != null && tempNewsModels.size() > 0){
            // Only items whose detail has loaded are sent, as details.
            List<NewsDetailModel> newsDetailModels = getHaveDetailNewsModels(tempNewsModels);
            if(newsDetailModels.size() > 0){
                dynamicUpdateCommonNewsData(newsDetailModels);//动态刷新请求
            }
        }
    }
    /**
     * 动态更新数据
     */
    private void dynamicUpdateCommonNewsData(List<NewsDetailModel> newsDetailModels) {
        if (newsDetailModels != null && newsDetailModels.size() > 0) {
            // Empty or null lists send no request.
            newsListPresenter.updateCommonNewsDataFromServer(context, webId, newsDetailModels);//此处将跟详情的相关的消息的集合放入，动态更新公告数据
        }
    }
    /**
     * Confirming sends the item saved by the last long-press to the presenter; cancelling does
     * nothing.
     */
    private void showDeleteDialog() {
        XXTNewTwoButtonDialog xxtNewsTwoButtonDialog = new XXTNewTwoButtonDialog(context).setTitle("\u786e\u5b9a\u8981\u5220\u9664\u6d88\u606f?")
                .setCancelText("\u53d6\u6d88")
                .setConfirmText("\u786e\u5b9a")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))//确定按钮字体颜色
                .setCancelTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn))//取消按钮字体颜色
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {

                        newsListPresenter.deleteNewsToServer(deletedNewsModel);
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                }).build();
        xxtNewsTwoButtonDialog.show();

    }
    /**删除单个新闻的操作*/
    private void deleteOneNewsModel(NewsModel newsModel) {
        lock.writeLock().lock();
        // The adapter index is read first so an unread item can still be reported as read with
        // that position after removal.
        int indexOf = newsListAdapter.getNewsModelList().indexOf(newsModel);
        try {
            // Removal from both lists is by equals; the database keeps the row, only flagged
            // deleted.
            int newsId = newsModel.getNewsId();
            newsModel.setDeletedFlag(1);
            newsModelList.remove(newsModel);
            NewsNewSysDb.getInstance(context).updateDeletedFlag(webId, newsId, 1);
            allNewsModelList.remove(newsModel);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
        // Deleting an unread item counts it as read with switch id 2 so the unread count drops.
        if(newsModel.getNewsData().getReadFlag() == 0){//说明是未读消息
            readFlagHandler(newsModel, indexOf, 2);
        }
        dealNewsListShowDate();
        notifyDataSetChanged();
        // An emptied list starts a sync to fetch more items.
        if (newsModelList.size() == 0) {
            refreshNewsFuncData();
        }
    }
    /** 处理父布局fragment的徽标*/
    private void dealBadgeViewInParentFragment(){
        // Reads the unread total from the database and posts only whether it is above 0 on the
        // new-message tag.
        int totalCount = MsgGroupNewSysDb.getInstance(context).getTotalNewMsgCount(CommonUtil.getWebId(context));
        boolean isHave = totalCount > 0;
        RxBusWithTag.getInstance().send("TAG_HAS_NEW_MSG_RX_BUS", isHave);
    }
    /**
     * 重新刷新界面
     */
    private void refreshNewsDataAndUi(){
        // Clears the failed state, empties both lists under the lock, redraws empty and syncs from
        // page 1.
        newsListAdapter.setIsLoadFailed(false);//重新刷新之前重置掉请求失败的策略
        lock.writeLock().lock();
        try{
            allNewsModelList.clear();
            newsModelList.clear();
        }catch (Exception e){

        }finally {
            lock.writeLock().unlock();
        }
        notifyDataSetChanged();//清空RecyclerView
        refreshNewsFuncData();
    }
    /**
     * 对于数据集合进行一些操作，排重、排序
     */
    private void dealNewsModelList(){
        // Removes later duplicates by id, keeping the first occurrence (ids 5, 3, 5 become 5, 3),
        // then sorts newest first by send date; Collections.sort is stable, so equal dates keep
        // their order.
        lock.writeLock().lock();//加锁
        try{
            if(newsModelList.size() > 0){
                for (int i = 0; i < newsModelList.size() - 1; i++) {
                    for (int j = newsModelList.size() - 1; j > i; j--) {
                        if (newsModelList.get(j).getNewsId() == newsModelList.get(i).getNewsId()) {
                            newsModelList.remove(j);
                        }
                    }
                }
                //时间排序
                Collections.sort(newsModelList, new Comparator<NewsModel>() {
                    @Override
                    public int compare(NewsModel news, NewsModel otherNews) {

                        if (news.getSendDate() > otherNews.getSendDate()) {
                            return -1;
                        } else if (news.getSendDate() < otherNews.getSendDate()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if(allNewsModelList.size() > 0){
                for (int i = 0; i < allNewsModelList.size() - 1; i++) {
                    for (int j = allNewsModelList.size() - 1; j > i; j--) {
                        if (allNewsModelList.get(j).getNewsId() == allNewsModelList.get(i).getNewsId()) {
                            allNewsModelList.remove(j);
                        }
                    }
                }
                Collections.sort(allNewsModelList, new Comparator<NewsModel>() {
                    @Override
                    public int compare(NewsModel news, NewsModel otherNews) {

                        if (news.getSendDate() > otherNews.getSendDate()) {
                            return -1;
                        } else if (news.getSendDate() < otherNews.getSendDate()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        }catch (Exception e){

        }finally {
            lock.writeLock().unlock();//解锁
        }
    }
    /**
     * 是否是教师
     */
    private boolean isTeacher(){
        // Administrators count as teachers everywhere this is used.
        return getUserInfo() != null && (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId());
    }
    /**
     * 是否是连接人
     */
    private boolean isCon(){
        // Student and connector users share the student-side features.
        return getUserInfo() != null && (getUserType() == UserTypeEnum.STUDENT.getId() || getUserType() == UserTypeEnum.CONNECTOR.getId());
    }
    /**
     * 剔除未到发送时间的定时消息，再排重和时间排序
     *
     */
    private void dealDataSource() {
        // Only newsModelList is filtered, so future scheduled items stay in allNewsModelList and
        // come back once due. Example: created 10:00 and sent 15:00 is dropped at 12:00 and kept
        // at 16:00; equal dates are never dropped.
        lock.writeLock().lock();
        try {
            Iterator<NewsModel> iterator = newsModelList.iterator();
            while (iterator.hasNext()) {
                NewsModel newsModel = iterator.next();
                if (!(newsModel.getCreateDate() == newsModel.getSendDate())) {//说明是个定时任务
                    if (newsModel.getSendDate() > System.currentTimeMillis()) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            lock.writeLock().unlock();
        }
        notifyDataSetChanged();
        // Then dedupe and sort, header recomputation and a final redraw with the failed state
        // cleared.
        dealNewsModelList();
        notifyDataSetChanged();
        dealNewsListShowDate();
        refreshUi();
    }
    /**刷新每个功能点的数据*/
    private void refreshEachFuncData(boolean pullFlag) {
        // Order: type list, feed sync, modules and menu, then promotions.
        logHomeFunctionMenu("refreshEachFuncData -> pullFlag=" + pullFlag
                + ", isTeacher=" + isTeacher
                + ", hasCache=" + hasHomeFunctionMenuCache()
                + ", requesting=" + homeFunctionMenuRequesting);
        getNewsTypeList(pullFlag);//处理点分类标记数据
        refreshNewsFuncData();
        refreshModuleFuncData(pullFlag);
        refreshPromotionFuncData();
    }
    /**
     * 刷新模块功能点的数据
     */
    private void refreshModuleFuncData(){
        refreshModuleFuncData(false);
    }
    private void refreshModuleFuncData(boolean pullFlag) {
        // Moves the module work off the calling thread.
        Observable.just(pullFlag)
                .throttleFirst(100,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean pullFlag) {
                        doRefreshModuleFuncData(pullFlag);
                    }
                });
    }
    private void doRefreshModuleFuncData(boolean pullFlag) {
        // A pull always requests modules, and the menu for teachers. Otherwise modules are read
        // from the database and fetched only when ModuleUtil says the stored copy is due or the
        // grade changed, and the same holds for the teacher menu.
        logHomeFunctionMenu("doRefreshModuleFuncData -> pullFlag=" + pullFlag
                + ", isTeacher=" + isTeacher
                + ", gradeChangeFlag=" + gradeChangeFlag
                + ", hasCache=" + hasHomeFunctionMenuCache()
                + ", requesting=" + homeFunctionMenuRequesting);
        if(newsListPresenter != null){
            if (pullFlag) {
                newsListPresenter.getModuleListFromServer(context);
                if (isTeacher) {
                    logHomeFunctionMenu("doRefreshModuleFuncData -> pull \u89e6\u53d1\u9996\u9875\u529f\u80fd\u83dc\u5355\u8bf7\u6c42");
                    // Unlike ensureHomeFunctionMenuDataLoaded, this request does not set the
                    // in-flight flag.
                    newsListPresenter.getHomeFunctionMenuListFromServer(context);
                } else {
                    logHomeFunctionMenu("doRefreshModuleFuncData -> \u4e0b\u62c9\u5237\u65b0\u4f46\u975e\u6559\u5e08\u8eab\u4efd\uff0c\u4e0d\u8bf7\u6c42\u9996\u9875\u529f\u80fd\u83dc\u5355");
                    // Runs on io, so the non-teacher teardown is posted to the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        clearDynamicHomeFunctionButtons();
                        setLegacyHomeFunctionButtonsVisible(false);
                        setHomeFunctionMenuVisible(false);
                        homeFunctionMenuPendingOpen = false;
                        homeFunctionMenuRequesting = false;
                    });
                }
            } else {
                getModuleListFromDb();

                if (ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.USER_MODULE.getFunctionId(), context) || gradeChangeFlag) {
                    newsListPresenter.getModuleListFromServer(context);
                }
                boolean shouldGetHomeFunctionMenuFromServer = ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.HOME_MENU.getFunctionId(), context);
                logHomeFunctionMenu("doRefreshModuleFuncData -> shouldGetHomeFunctionMenuFromServer="
                        + shouldGetHomeFunctionMenuFromServer
                        + ", gradeChangeFlag=" + gradeChangeFlag);
                if (isTeacher && (shouldGetHomeFunctionMenuFromServer || gradeChangeFlag)) {
                    logHomeFunctionMenu("doRefreshModuleFuncData -> \u975e pull \u5206\u652f\u89e6\u53d1\u9996\u9875\u529f\u80fd\u83dc\u5355\u8bf7\u6c42");
                    newsListPresenter.getHomeFunctionMenuListFromServer(context);
                } else if (!isTeacher) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        clearDynamicHomeFunctionButtons();
                        setLegacyHomeFunctionButtonsVisible(false);
                        setHomeFunctionMenuVisible(false);
                        homeFunctionMenuPendingOpen = false;
                        homeFunctionMenuRequesting = false;
                    });
                }

                // Only the non-pull path consumes the grade-change flag.
                if (gradeChangeFlag) {
                    gradeChangeFlag = false;
                }
            }
        }
    }
    /**
     * 刷新推广区域的数据以方便动态取展示
     */
    private void refreshPromotionFuncData() {
        // Rebuilds the four position codes from the current hostId on io and requests all four
        // slots from the server in one call with the current phase code.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> tempList = new ArrayList<>();
                updateEachPositionCode();
                tempList.add(trumpetPositionCode);
                tempList.add(bannerPositionCode);
                tempList.add(leftPorcelainPositionCode);
                tempList.add(rightPorcelainPositionCode);
                subscriber.onNext(tempList);
                subscriber.onCompleted();
            }
        })
                .throttleFirst(100,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<String> tempList) {
                        doRefreshPromotionFuncData(tempList);
                    }
                });
    }

    private void doRefreshPromotionFuncData(List<String> positionCodes) {
        // An empty list is rebuilt from the current codes, so the request always names the slots.
        if (positionCodes.isEmpty()) {
            updateEachPositionCode();
            positionCodes.add(trumpetPositionCode);
            positionCodes.add(bannerPositionCode);
            positionCodes.add(leftPorcelainPositionCode);
            positionCodes.add(rightPorcelainPositionCode);
        }
        if (newsListPresenter != null) {
            Log.d("zyj----news", "doRefreshPromotionFuncData: " + positionCodes);
            newsListPresenter.getPromotionListFromServer(context, positionCodes, UserInfoUtil.getPhaseCode(context));

        }

    }
    private void registerDataChangedRxBus() {
        // Unregistering first keeps a rebuilt view from stacking listeners.
        unRegisterDataChangedRxBus();
        dataChangedObservable = RxBusWithTag.getInstance().register("RXBUS_TAG_DATA_CHANGED");
        dataChangedObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                dataChangedInNoticeList = true;

            }
        });
    }
    private void unRegisterDataChangedRxBus() {
        if (dataChangedObservable != null) {
            RxBusWithTag.getInstance().unregister("RXBUS_TAG_DATA_CHANGED", dataChangedObservable);
        }
    }
    /**
     * 注册首页功能菜单更新完成RxBus
     *
     */
    private void registerHomeFunctionMenuChanged() {
        // The event marks the request as answered and re-renders from the cache, opening the menu
        // if a tap was waiting; the payload is only logged.
        unRegisterHomeFunctionMenuRxbus();
        homeFunctionMenuObservable = RxBusWithTag.getInstance().register("RXBUS_TAG_HOME_FUNCTION_MENU_CHANGED");
        logHomeFunctionMenu("registerHomeFunctionMenuChanged -> 已注册RxBus监听");
        homeFunctionMenuObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Object o) {
                homeFunctionMenuRequesting = false;
                logHomeFunctionMenu("RxBus 收到首页功能菜单更新通知, data=" + o
                        + ", isTeacher=" + isTeacher
                        + ", pendingOpen=" + homeFunctionMenuPendingOpen
                        + ", hasCache=" + hasHomeFunctionMenuCache());
                renderHomeFunctionMenuFromSp(homeFunctionMenuPendingOpen);
            }
        });
    }
    private void unRegisterHomeFunctionMenuRxbus() {
        if (homeFunctionMenuObservable != null) {
            RxBusWithTag.getInstance().unregister("RXBUS_TAG_HOME_FUNCTION_MENU_CHANGED", homeFunctionMenuObservable);
            homeFunctionMenuObservable = null;
        }
    }
    /**
     * 监听以下业务：
     * 1）删除作业
     * 2）删除通知
     */
    private void registerDeleteNewsRxbus() {
        // Removes an item deleted elsewhere from both lists and the database. The homework tag
        // carries an object id matched against items of news type 2; the notice tag carries the
        // news id.
        unRegisterDeleteNewsRxbus();
        deleteHomeworkObservable = RxBusWithTag.getInstance().register("TAG_AFTER_DELETE_HOMEWORK");
        deleteHomeworkObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Object o) {
                int objectId = IntUtil.parseInt(String.valueOf(o));
                int newsId = 0;
                boolean hasDelayContent = false;
                lock.writeLock().lock();

                try {

                    if (newsModelList.size() > 0) {
                        for (NewsModel newsModel : newsModelList) {
                            if (2 == newsModel.getNewsType() && objectId == newsModel.getObjectId()) {
                                newsId = newsModel.getNewsId();
                                // Delayed content means created before a send time that has
                                // already passed: created 9:00, sent 10:00, now 11:00.
                                if (newsModel.getCreateDate() < newsModel.getSendDate() && newsModel.getSendDate() < System.currentTimeMillis()) {
                                    hasDelayContent = true;
                                }
                                // Removing inside the for-each is followed by break, so the
                                // iterator is not advanced after the change.
                                newsModelList.remove(newsModel);
                                break;
                            }
                        }
                    }

                    if (allNewsModelList.size() > 0) {
                        for (NewsModel newsModel : allNewsModelList) {
                            if (2 == newsModel.getNewsType() && objectId == newsModel.getObjectId()) {
                                newsId = newsModel.getNewsId();
                                if (newsModel.getCreateDate() < newsModel.getSendDate() && newsModel.getSendDate() < System.currentTimeMillis()) {
                                    hasDelayContent = true;
                                }
                                allNewsModelList.remove(newsModel);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // a failed lookup or removal is ignored
                } finally {
                    lock.writeLock().unlock();
                }
                // The database delete runs after the lock is released, then headers are recomputed
                // and the list redrawn; an emptied list starts a sync.
                NewsNewSysDb.getInstance(context).deleteOneNews(webId, newsId, hasDelayContent);
                dealNewsListShowDate();
                notifyDataSetChanged();
                if (newsModelList.size() == 0) {
                    refreshNewsFuncData();
                }
            }
        });

        deleteNoticeObservable = RxBusWithTag.getInstance().register("TAG_AFTER_DELETE_NOTICE");
        deleteNoticeObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Object o) {
                // Same rule, keyed by news id; here the database delete comes after the redraw.
                int newsId = IntUtil.parseInt(String.valueOf(o));
                boolean hasDelayContent = false;
                lock.writeLock().lock();
                try {
                if (newsModelList.size() > 0) {
                    for (NewsModel model : newsModelList) {
                        if (model.getNewsId() == newsId) {
                            if (model.getCreateDate() < model.getSendDate() && model.getSendDate() < System.currentTimeMillis()) {
                                hasDelayContent = true;
                            }
                            newsModelList.remove(model);
                            break;
                        }
                    }
                }

                if (allNewsModelList.size() > 0) {
                    for (NewsModel model : allNewsModelList) {
                        if (model.getNewsId() == newsId) {
                            if (model.getCreateDate() < model.getSendDate() && model.getSendDate() < System.currentTimeMillis()) {
                                hasDelayContent = true;
                            }
                            allNewsModelList.remove(model);
                            break;
                        }
                    }
                }
                } finally {
                    lock.writeLock().unlock();
                }

                dealNewsListShowDate();
                notifyDataSetChanged();

                if (newsModelList.size() == 0) {
                    refreshNewsFuncData();
                }
                NewsNewSysDb.getInstance(context).deleteOneNews(webId, newsId, hasDelayContent);
            }
        });
    }
    private void unRegisterDeleteNewsRxbus() {
        if (deleteHomeworkObservable != null) {
            RxBusWithTag.getInstance().unregister("TAG_AFTER_DELETE_HOMEWORK", deleteHomeworkObservable);
        }
        if (deleteNoticeObservable != null) {
            RxBusWithTag.getInstance().unregister("TAG_AFTER_DELETE_NOTICE", deleteNoticeObservable);
        }
    }
    private void gotoWebViewPage(String url) {
        // ARouter picks its default context here.
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
    }
    private void gotoVideoPlayPage(String url) {
        ARouter.getInstance().build("/webview/VideoActivity")
                .withString("PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING", url)
                .navigation();
    }
    private void showEmptyViewForNotLogin(boolean show) {
        // Shows or hides the empty tip against the list, hiding it in two steps so a tip shown
        // again in between stays visible.
        if (show) {
            llNoNewsTip.setVisibility(View.VISIBLE);
            showDifferentEmptyTip();
            rlvNewsList.setVisibility(View.GONE);
        } else {
            rlvNewsList.setVisibility(View.VISIBLE);
            llNoNewsTip.setVisibility(View.INVISIBLE);
            llNoNewsTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (llNoNewsTip.getVisibility() == View.INVISIBLE) {
                        llNoNewsTip.setVisibility(View.GONE);
                    }
                }
            }, 400);
        }
    }
    private void getModuleListFromDb() {
        // User info is read on io and handed to the presenter's database query.
        Observable.create(new Observable.OnSubscribe<UserDetailInfo>() {
            @Override
            public void call(Subscriber<? super UserDetailInfo> subscriber) {
                subscriber.onNext(getUserInfo());
                subscriber.onCompleted();
            }
        }).throttleFirst(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UserDetailInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserDetailInfo userInfo) {

                        if (null != newsListPresenter) {
                            newsListPresenter.getModuleListFromDb(context, userInfo);
                        }

                    }
                });
    }
    private void registerPushRxMsg() {
        // Push events share the refresh handler below.
        pushMsgRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_new_msg));
        processPushRxMsg(pushMsgRxMsgObservable);
    }
    private void processPushRxMsg(Observable<Map<String, Object>> pushMsgRxMsgObservable) {
        pushMsgRxMsgObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // Only PushMsgModel payloads start a sync; others are ignored.
                        if (o != null && o instanceof PushMsgModel) {
                            refreshNewsFuncData();
                        }
                    }
                });
    }
    private void unregisterPushNewMsg() {
        if (pushMsgRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_new_msg), pushMsgRxMsgObservable);
            pushMsgRxMsgObservable = null;
        }
    }
    private void getNewsTypeList() {
        getNewsTypeList(false);
    }
    private void getNewsTypeList(boolean isForceGet) {
        // Moves the type lookup off the calling thread.
        Observable.just(isForceGet).
                throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                doGetNewsTypeList(aBoolean);
            }
        });
    }
    private void doGetNewsTypeList(boolean isForceGet) {

        try {
            // The preference key holding the last fetch time depends on hostId.
            String key = (hostId == 28) ? "KEY_GET_NEWS_TYPE_TIME_NEW_SYS" : "KEY_GET_NEWS_TYPE_TIME";
            long timeDiff = ApplicationSharedPreference.getInstance(context).getLong(key, 0);
            int webId = PlatFormUtil.getPlatForm(context);
            int targetId = isTeacher ? 1 : 2;
            // Server fetch when forced, when more than 1200 s have passed since the stored time (a
            // stored 0 always qualifies), or when no types are stored for this platform and role
            // (1 for teachers, 2 otherwise).
            if (isForceGet
                    || (System.currentTimeMillis() - timeDiff) / 1000 > 20 * 60
                    || !NewsNewSysDb.getInstance(context).hasNewsTypeData(webId, targetId)) {
                newsListPresenter.getNewsTypeList(context);
            }
            // The database copy is read when no types are held yet, or when the first shown item
            // has type id 0.
            if (newsTypeModelList.isEmpty()) {
                newsListPresenter.getNewsTypeListFromDb(context, isTeacher ? 1 : 2);
            } else {
                if (!newsModelList.isEmpty() && newsModelList.get(0).getTypeId() == 0) {
                    newsListPresenter.getNewsTypeListFromDb(context, isTeacher ? 1 : 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    private void showDifferentEmptyTip() {
        ivEmptyTip.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_tip_no_data));
        tvEmptyTip.setVisibility(View.VISIBLE);
        tvEmptyTip.setText("暂无消息");

    }
    private void copySameProperty(NewsDetailModel newsModel, NewsDetailModel newsModelCopySrc) {
        // Copies only the status, display, progress, enable, tag image, view and order fields;
        // title, content and read flag stay as they were.
        newsModel.setFinishStatus(newsModelCopySrc.getFinishStatus());
        newsModel.setShowType(newsModelCopySrc.getShowType());
        newsModel.setShowText(newsModelCopySrc.getShowText());
        newsModel.setCurrentNum(newsModelCopySrc.getCurrentNum());
        newsModel.setTotalNum(newsModelCopySrc.getTotalNum());
        newsModel.setEnableFlag(newsModelCopySrc.getEnableFlag());
        newsModel.setTagImageUrl(newsModelCopySrc.getTagImageUrl());
        newsModel.setViewStatus(newsModelCopySrc.isViewStatus());
        newsModel.setOrderStatus(newsModelCopySrc.getOrderStatus());
        newsModel.setOrderType(newsModelCopySrc.getOrderType());
    }
    private void updateNewsTypeData(List<NewsModel> newsTypeModelList) {
        Observable.just(newsTypeModelList).subscribeOn(Schedulers.io()).
                flatMap(new Func1<List<NewsModel>, Observable<List<NewsModel>>>() {
                    @Override
                    public Observable<List<NewsModel>> call(List<NewsModel> newsModels) {
                        return Observable.fromCallable(new Callable<List<NewsModel>>() {
                            @Override
                            public List<NewsModel> call() throws Exception {
                                // Removes later duplicate type ids in place, puts a new all entry
                                // first and, for connector and student users, a teacher-type entry
                                // second.
                                List<NewsModel> allModelList_update = new ArrayList<>();
                                for (int i = 0; i < newsTypeModelList.size() - 1; i++) {
                                    for (int j = newsTypeModelList.size() - 1; j > i; j--) {
                                        if (newsTypeModelList.get(j).getTypeId() == newsTypeModelList.get(i).getTypeId()) {
                                            newsTypeModelList.remove(j);
                                        }
                                    }
                                }
                                allModelList_update.addAll(newsTypeModelList);
                                NewsModel newsModel = new NewsModel();
                                newsModel.setTypeName("全部");
                                allModelList_update.add(0, newsModel);

                                if (UserTypeEnum.CONNECTOR.getId() == getUserType() || UserTypeEnum.STUDENT.getId() == getUserType()) {
                                    NewsModel teaTypeNewsModel = NewsModel.buildTeaTypeNewsModel();
                                    allModelList_update.add(1, teaTypeNewsModel);
                                }
                                NewsModel selectedModel = newsTypeView.getSelectedNewsModel();
                                // The current selection is found by equals; when the new list has
                                // no equal entry, all is selected instead. Either branch rebuilds
                                // the feed.
                                int updateIndex = allModelList_update.indexOf(selectedModel);
                                if (updateIndex < 0) {
                                    selectedModel = null;
                                }
                                if (selectedModel == null) {
                                    newsModel.setTypeSelected(true);
                                    newsTypeView.setSelectedNewsModel(newsModel);
                                    selectNewsType(newsModel);
                                } else {
                                    selectedModel = allModelList_update.get(updateIndex);
                                    selectedModel.setTypeSelected(true);
                                    newsTypeView.setSelectedNewsModel(selectedModel);
                                    showNewsType = selectedModel.getTypeId();
                                    prepareShowNewsListDataSource();
                                }
                                //检测更新,满足条件的数据，说明有效
                                lock.writeLock().lock();
                                try {
                                if (!newsModelList.isEmpty()) {
                                    for (NewsModel model : newsModelList) {
                                        for (NewsModel typeModel : newsTypeModelList) {
                                            if (model.getNewsType() == typeModel.getTypeId() && model.getReceiveFlag() == typeModel.getReceiveFlag()) {
                                                model.setTypeName(typeModel.getTypeName());
                                                model.setLogoImageUrl(typeModel.getLogoImageUrl());
                                                model.setBackgroundColor(typeModel.getBackgroundColor());
                                                model.setTextColor(typeModel.getTextColor());
                                                model.setEntranceType(typeModel.getEntranceType());
                                                model.setReceiveFlag(typeModel.getReceiveFlag());
                                                model.setEntranceUrl(typeModel.getEntranceUrl());
                                                break;
                                            }
                                        }
                                    }
                                }
                                } finally {
                                    lock.writeLock().unlock();
                                }
                                return allModelList_update;
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NewsModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<NewsModel> newsModels) {
                doUpdateNewsTypeData(newsModels);
            }
        });
    }

    @Override
    protected String getFragmentName() {
        return "首页";
    }
    private void doUpdateNewsTypeData(List<NewsModel> list) {
        // Empty results are ignored, so the selector keeps its previous types.
        if (list != null && !list.isEmpty()) {
            newsTypeModelList.clear();
            newsTypeModelList.addAll(list);
            refreshNewsTypeList(newsTypeModelList);
            notifyDataSetChanged();
        }
    }
    /**
     * 取置顶模块（最多4个），不足时取前4个模块
     */
    private List<ModuleInfo> refreshTopModule(List<ModuleInfo> moduleInfoList) {
        // Example: 2 flagged modules out of 6 fill the strip with modules 1–4; 3 modules in all
        // fill it with those 3.
        if (moduleInfoList != null && !moduleInfoList.isEmpty()) {
            List<ModuleInfo> topModuleList = new ArrayList<>();
            for (ModuleInfo moduleInfo : moduleInfoList) {
                if (moduleInfo != null && moduleInfo.getTopFlag() == 1) {
                    topModuleList.add(moduleInfo);
                }
            }
            if (topModuleList.size() > 3) {
                topHomeTopModuleAdatper.replaceAll(topModuleList.subList(0, 4));
            } else if (moduleInfoList.size() > 3) {
                topHomeTopModuleAdatper.replaceAll(new ArrayList<>(moduleInfoList).subList(0, 4));
            } else {
                topHomeTopModuleAdatper.replaceAll(moduleInfoList);
            }
        }
        return topHomeTopModuleAdatper.getData();
    }
    private void refreshModuleView(final List<ModuleInfo> moduleInfoList) {
        // Splits modules into the top strip and the grid: the top follows the same rule as
        // refreshTopModule, and the grid gets every other module with an all-modules entry at
        // index 4, or last when four or fewer remain.
        Observable.just(moduleInfoList)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<ModuleInfo>, Observable<List<ModuleInfo>>>() {
                    @Override
                    public Observable<List<ModuleInfo>> call(final List<ModuleInfo> moduleInfos) {
                        // 计算置顶模块
                        return Observable.fromCallable(new Callable<List<ModuleInfo>>() {
                            @Override
                            public List<ModuleInfo> call() throws Exception {
                                List<ModuleInfo> topModuleList = new ArrayList<>();
                                if (moduleInfos != null && !moduleInfos.isEmpty()) {
                                    for (ModuleInfo moduleInfo : moduleInfos) {
                                        if (moduleInfo != null && moduleInfo.getTopFlag() == 1) {
                                            topModuleList.add(moduleInfo);
                                        }
                                    }
                                    if (topModuleList.size() > 3) {
                                        topModuleList = topModuleList.subList(0, 4);
                                    } else if (moduleInfoList.size() > 3) {
                                        topModuleList = new ArrayList<>(moduleInfos).subList(0, 4);
                                    } else {
                                        topModuleList.clear();
                                        topModuleList.addAll(moduleInfos);
                                    }
                                }
                                return topModuleList;
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<ModuleInfo>>() {
                    @Override
                    public void call(List<ModuleInfo> topModuleList) {
                        topHomeTopModuleAdatper.replaceAll(topModuleList);
                    }
                })
                .flatMap(new Func1<List<ModuleInfo>, Observable<List<ModuleInfo>>>() {
                    @Override
                    public Observable<List<ModuleInfo>> call(final List<ModuleInfo> topModuleList) {
                        // 剩余模块加上“全部”入口
                        return Observable.fromCallable(new Callable<List<ModuleInfo>>() {
                            @Override
                            public List<ModuleInfo> call() throws Exception {
                                List<ModuleInfo> topModules = new ArrayList<>(topModuleList);
                                List<ModuleInfo> gridModuleList = new ArrayList<>(moduleInfoList);
                                // Removal uses equals; example: 9 modules with 4 flagged leave 5
                                // in the grid, and the all entry goes fifth; 3 modules leave the
                                // grid with only the all entry.
                                gridModuleList.removeAll(topModules);
                                ModuleInfo allModuleInfo = new ModuleInfo();
                                allModuleInfo.setModuleEntrance("cn.solvitia.jxq.ui.study.WorkBenchActivity");
                                allModuleInfo.setMiddleLogoUrl("https://img.example/n/csc/material/img/allmodule.png");
                                allModuleInfo.setModuleSeq(999);
                                allModuleInfo.setCanUse(true);
                                allModuleInfo.setModuleName("全部");
                                allModuleInfo.setModuleType(ModuleTypeEnum.Android.getModuleType());
                                if (gridModuleList.size() > 4) {
                                    gridModuleList.add(4, allModuleInfo);
                                } else {
                                    gridModuleList.add(allModuleInfo);
                                }
                                return gridModuleList;
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ModuleInfo> gridModuleList) {
                        doRefreshModuleView(gridModuleList);
                    }
                });
    }
    private void doRefreshModuleView(List<ModuleInfo> moduleInfoList) {
        gridMenuModuleInfoList.clear();
        gridMenuModuleInfoList.addAll(moduleInfoList);
        // The grid is always made visible, since it holds at least the all entry.
        xxtGridMenuView.setVisibility(View.VISIBLE);
        xxtGridMenuView.setData(gridMenuModuleInfoList, 5, 5);
    }
    private void refreshEachPromotionView(String positionCode, List<PromotionInfo> promotionInfoList) {
        // The code is compared against all four slot codes independently; an empty code is
        // ignored, and codes built before the last updateEachPositionCode match nothing.
        if (StringUtil.isEmpty(positionCode)) {
            return;
        }
        if (positionCode.contentEquals(trumpetPositionCode)) {
            refreshTrumpetView(promotionInfoList);
        }
        if (positionCode.contentEquals(bannerPositionCode)) {
            refreshBannerView(promotionInfoList);
        }
        if (positionCode.contentEquals(leftPorcelainPositionCode)) {
            // A tile shows only the first promotion of its slot.
            if (promotionInfoList.size() > 0) {
                leftPorcelainPromotionInfo = promotionInfoList.get(0);
            } else {
                leftPorcelainPromotionInfo = null;
            }
            refreshPorcelainView();
        }
        if (positionCode.contentEquals(rightPorcelainPositionCode)) {
            if (promotionInfoList.size() > 0) {
                rightPorcelainPromotionInfo = promotionInfoList.get(0);
            } else {
                rightPorcelainPromotionInfo = null;
            }
            refreshPorcelainView();
        }
    }
    private void refreshTrumpetView(List<PromotionInfo> promotionInfoList) {
        // An empty or null list hides the whole notify bar and leaves the old items in the ticker
        // list.
        if (promotionInfoList != null && promotionInfoList.size() > 0) {
            clNotify.setVisibility(View.VISIBLE);
            trumpetPromotionInfoList.clear();
            trumpetPromotionInfoList.addAll(promotionInfoList);
            bannerTrumpet.setDatas(trumpetPromotionInfoList);
        } else {
            clNotify.setVisibility(View.GONE);
        }
    }
    private void refreshBannerView(List<PromotionInfo> promotionInfoList) {
        // An empty list hides the banner and leaves its old data in place.
        if (promotionInfoList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setDatas(promotionInfoList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }
    private void refreshPorcelainView() {
        // Both tiles empty hide the row; one empty tile becomes INVISIBLE so the other keeps its
        // position. The shown picture paths are posted on the webview-cache-check tag.
        if (leftPorcelainPromotionInfo == null && rightPorcelainPromotionInfo == null) {
            clPorcelain.setVisibility(View.GONE);
            return;
        }
        List<String> picPathList = new ArrayList<>();
        clPorcelain.setVisibility(View.VISIBLE);
        if (leftPorcelainPromotionInfo != null) {
            ivLeftPorcelain.setVisibility(View.VISIBLE);
            String picPath = leftPorcelainPromotionInfo.getPicPath();
            loadPorcelainIv(picPath, ivLeftPorcelain);
            picPathList.add(picPath);
        } else {
            ivLeftPorcelain.setVisibility(View.INVISIBLE);
        }
        if (rightPorcelainPromotionInfo != null) {
            ivRightPorcelain.setVisibility(View.VISIBLE);
            String picPath = rightPorcelainPromotionInfo.getPicPath();
            loadPorcelainIv(picPath, ivRightPorcelain);
            picPathList.add(picPath);
        } else {
            ivRightPorcelain.setVisibility(View.INVISIBLE);
        }
        RxBusWithTag.getInstance()
                .send(context.getString(R.string.commons_sp_key_check_refresh_webview_cache), picPathList);
    }
    private void loadPorcelainIv(String picPath, QMUIRadiusImageView2 imageView) {
        if (!StringUtil.isEmpty(picPath)) {
            // The path is converted to an http URL first; RGB_565 uses 2 bytes per pixel instead
            // of 4 for ARGB_8888.
            String httpUrl = StringUtil.urlStr2HttpUrlStr(picPath);
            Picasso.get()
                    .load(httpUrl)
                    .fit()
                    .placeholder(R.drawable.bg_placeholder_porcelain)
                    .config(Bitmap.Config.RGB_565)
                    .error(cn.solvitia.homemodule.R.drawable.bg_placeholder_porcelain)
                    .into(imageView);
        } else {
            Picasso.get()
                    .load(cn.solvitia.homemodule.R.drawable.bg_placeholder_porcelain)
                    .fit()
                    .into(imageView);
        }
    }
    private void updateEachPositionCode() {
        // Must run again whenever hostId changes, or promotion results stop matching their slots.
        trumpetPositionCode = getPositionCode(AppPagePosiEnum.POSI_TRUMPET);
        bannerPositionCode = getPositionCode(AppPagePosiEnum.POSI_BANNER);
        leftPorcelainPositionCode = getPositionCode(AppPagePosiEnum.POSI_LEFT_PORCELAIN);
        rightPorcelainPositionCode = getPositionCode(AppPagePosiEnum.POSI_RIGHT_PORCELAIN);
    }
    private String getPositionCode(AppPagePosiEnum appPagePosiEnum) {
        return PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE, appPagePosiEnum);
    }
    /**
     * 刷新消息类型列表
     * @param newsTypeModelList
     */
    private void refreshNewsTypeList(final List<NewsModel> newsTypeModelList) {

        // An empty list also forces a server fetch yet still shows the empty selector; only null
        // hides it. The selector is rebuilt after layout through post, and item clicks go to
        // selectNewsType.
        if (newsTypeModelList == null || newsTypeModelList.isEmpty()) {
            getNewsTypeList(true);
        }

        if (newsTypeModelList != null ) {
            newsTypeView.setVisibility(View.VISIBLE);

            newsTypeView.post(new Runnable() {
                @Override
                public void run() {
                    newsTypeView.setNewsModelList(newsTypeModelList)
                            .setItemListener(new NewsTypeView.NewsTypeItemClickListener() {
                                @Override
                                public void onItemClick(NewsModel item) {
                                    selectNewsType(item);
                                    Logger.getInstance(context)
                                            .writeClickLog("点击消息类型:" + item.getTypeName(),
                                                    getFragmentName(), getFragmentUrl(), "");
                                }
                            })
                            .build();
                }
            });
            return;
        }

        newsTypeView.setVisibility(View.GONE);
    }
    private void selectNewsType(NewsModel item) {
        // A new type always restarts from page 1.
        this.showNewsType = item.getTypeId();
        pageTargetLoad = 1;

        prepareShowNewsListDataSource();
    }
    private void refreshHeaderView() {
        doRefreshHeaderView();
    }
    private void doRefreshHeaderView() {
        String userName;
        String userInfo;
        int defSrcResId;

        // Logged out, with no user info or as a visitor: login prompt, default avatar and no
        // identity switch.
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            userName = "未登录";
            userInfo = "登录后查看更多内容";
            defSrcResId = R.drawable.ic_header_default_unlogin_new;
            ivIdentifyChoose.setVisibility(View.GONE);
        } else {
            // Name plus a role suffix: teacher for TEACHER, parent for any other non-negative
            // type, nothing for a negative type.
            userName = StringUtil.connectStrings("", getUserName(),
                    getUserType() < 0 ? "" : (getUserType() == UserTypeEnum.TEACHER.getId() ? "老师" : "家长"));
            if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
                defSrcResId = R.drawable.ic_header_default_tea_new;
            } else {
                defSrcResId = R.drawable.ic_header_default_stu_new;
            }
            // The identity switch arrow shows only for multi-identity users.
            if (getUserInfo().getSingleUser()){
                ivIdentifyChoose.setVisibility(View.GONE);
            } else {
                ivIdentifyChoose.setVisibility(View.VISIBLE);
            }

            //如果为网站账号 学校显示为网站注册
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                userInfo = "网站注册";
            } else {
                userInfo = getUserInfo().getSchoolName();
            }

            // Website accounts show a fixed label and others their school; an empty result falls
            // back to the user's info text.
            if (StringUtil.isEmpty(userInfo)) {
                userInfo = getUserInfo().getUserInfo();
            }

        }

        // The avatar is a bundled drawable loaded without memory caching, so a role change shows
        // the right image at once.
        Picasso.get()
                .load(defSrcResId)//要加载的图片
                .fit()//缩放到ImageView的尺寸
                .placeholder(defSrcResId)// 占位图 尽快显示一个图片作为占位图，在我们图片还未加载出来时，显示在图片展示位置上
                .error(defSrcResId)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .config(Bitmap.Config.RGB_565)
                .into(civHeadSculpture);

        tvUserName.setText(userName);
        tvSchoolName.setText(userInfo);

    }
    private void gotoLoginOrChooseIdentity() {
        //没有登入，弹出登入界面
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();

            Logger.getInstance(context)
                    .writeClickLog("点击登录", getFragmentName(), getFragmentUrl(), "");

        } else {//已经登入，弹出选择
            if (!getUserInfo().getSingleUser()){
                chooseIdentity();

                Logger.getInstance(context)
                        .writeClickLog("点击切换身份", getFragmentName(), getFragmentUrl(), "");
            }
        }
    }
    private void chooseIdentity() {
        // The login listener is registered before the identity switch starts, so a fast result is
        // not missed; the progress HUD stays until stopLogin.
        regRxBus();
        startLogin();
        Login.getInstance(context).chooseIdentity();
    }
    private void regRxBus() {
        // Cancels the previous subscription so only one result handler exists at a time.
        if (chooseIdentitySubscription != null) {
            chooseIdentitySubscription.unsubscribe();
        }
        chooseIdentitySubscription = RxBusWithTag.getInstance()
                .registerOneshot("TAG_LOGIN")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLogin(false);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object o) {
                        Map<String, Object> paramsMap = (Map<String, Object>) o;
                        LoginResultEnum result = (LoginResultEnum) paramsMap.get("KEY_LOGIN_RESULT_FLAG");
                        // Success and no-need-auto-login end quietly; a failure with tip shows the
                        // tip from the map or a default; cancel and other results show their own
                        // toast.
                        if (result == LoginResultEnum.RESULT_SUCCESS
                                || result == LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN) {
                            stopLogin(true);
                        } else {
                            if (result == LoginResultEnum.RESULT_FAIL_WITH_TIP) {
                                String loginTip = "登录失败，请重试";
                                if (paramsMap.containsKey("KEY_LOGIN_RESULT_TIP") && paramsMap.get("KEY_LOGIN_RESULT_TIP") != null) {
                                    loginTip = paramsMap.get("KEY_LOGIN_RESULT_TIP").toString();
                                }
                                stopLogin(false, loginTip);
                            } else if (result == LoginResultEnum.RESULT_CANCEL) {
                                stopLogin(false, "取消登录");
                            } else {
                                stopLogin(false);
                            }
                        }
                    }
                });
    }
    private void startLogin() {
        XXTHud.show(context, getString(R.string.logining), true);
    }
    private void stopLogin(boolean success) {
        // Failures without a reason use the login-failed string resource.
        stopLogin(success, !success ? getString(R.string.login_fail) : "");
    }
    private void stopLogin(boolean success, String reason) {
        // The HUD is dismissed in every case; a failure shows the reason, or a generic text when
        // it is empty.
        XXTHud.dismiss();
        if (!success) {
            if (!StringUtil.isEmpty(reason)) {
                ToastUtil.displayToastLong(context, reason);
            } else {
                ToastUtil.displayToastLong(context, "登录失败，请稍后再试");
            }
        }
    }
    private void getAdListFromACache() {

    }
    @Override
    public void onFailedGetNewsTypeListFromDb() {

    }
    @Override
    public void onFailedGetModuleListFromDb(String errorMessage) {
    }
}
