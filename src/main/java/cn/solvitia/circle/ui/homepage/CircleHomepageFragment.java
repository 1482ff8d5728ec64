/*
 * Drives the class-circle home screen: it works out which circle the user sees, switches between
 * the feed and placeholder child fragments, and keeps the feed of dynamics and their praises,
 * comments, surveys and votes in step with a local database and the server. Two injected
 * presenters do the loading and call back into the view methods here, and most callbacks hop to
 * the main thread through Observable.just before they touch views or lists. Units are read from
 * the database first and then from the server. getCircleToDisplay picks the current circle,
 * refreshCircleMainView chooses a view status, and handleCircleViews applies it; for a normal
 * circle that last step triggers getDynamicData. The main shared state is dynamicDataSource and
 * currentCircleInfo, which are handed to the adapter once and afterwards only changed in place.
 * Bus registrations are made in onCreateView, onViewCreated and onSupportVisible, and released in
 * onSupportInvisible and onDestroyView.
 */
package cn.solvitia.circle.ui.homepage;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.data.remote.CircleActivityControlTask;
import cn.solvitia.base.commons.domain.PushMsgModel;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.sp.XXTMMKV;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circle.internal.domain.CircleActivityStatus;
import cn.solvitia.circle.internal.domain.CircleViewStatusEnum;
import cn.solvitia.circle.internal.domain.CommentConfig;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.DynamicSourceAttr;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circle.ui.sourcefragment.NotLoginOrWebAccountFragment;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.circle.ui.sourcefragment.RemindOpenCircleFragment;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.widget.xxtgridmenuview.XXTGridMenuView;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.SerializedSubject;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circle.util.EmptyViewUtil;
import cn.solvitia.commons.util.getactivityutil.ActivityModel;
import cn.solvitia.homemodule.internal.domain.ModuleTypeEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.squareup.picasso.Picasso;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import rx.subjects.PublishSubject;
import android.text.TextUtils;
import butterknife.OnClick;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.ui.activity.CirclePublishDynamicActivity;
import cn.solvitia.circle.ui.activity.CircleSettingActivity;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.vdurmont.emoji.EmojiParser;
import rx.schedulers.Schedulers;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentTransaction;
import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.domain.CircleCommentPermissionEnum;
import cn.solvitia.circle.internal.domain.CirclePublishPermissionEnum;
import cn.solvitia.circle.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.util.CircleCommonUtils;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.login.Login;
import com.squareup.picasso.Target;
import android.view.Gravity;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.circle.internal.domain.DynamicSourceEnum;
import java.util.Arrays;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import androidx.palette.graphics.Palette;
import android.content.ClipboardManager;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;
import com.google.gson.JsonObject;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import androidx.appcompat.app.AppCompatActivity;
import cn.solvitia.base.commons.util.SharePrefUtil;
import cn.solvitia.base.commons.widget.PopInputViewNew;
import cn.solvitia.circle.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circle.internal.domain.DynamicTypeEnum;
import cn.solvitia.circle.widget.CommentListView;
import java.util.regex.Matcher;

public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView, CircleDynamicMvpView, OpenCircleFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {
    /**
     * Message codes for the handler below. Its handleMessage acts only on
     * HANDLER_MSG_REGET_NEW_MESSAGE and ignores the two pulling codes.
     */
    public static final int HANDLER_MSG_SURVEY_PULLING = 100;
    public static final int HANDLER_MSG_VOTE_PULLING = 101;
    public static final int HANDLER_MSG_REGET_NEW_MESSAGE = 200;
    public static final String BUNDLE_SYNCALBUM_RESULT = "BUNDLE_SYNCALBUM_RESULT";
    private static final int PAGESIZE = 10;
    /**
     * Request codes for startActivityForResult. onActivityResult branches on
     * REQUEST_CODE_CHOOSE_IMAGE and REQUEST_CODE_CIRCLE_SETTING, while the publish screen is
     * started with the literal 220, which has its own branch there.
     */
    public static final int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 11;
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 111;
    public static final int REQUEST_CODE_CIRCLE_SETTING = 112;
    /**
     * Matches numeric character references of 1 to 6 digits, for example "&#128512;".
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");
    /**
     * Bus tag for album and schedule publish events. registerPublishAlbumSchedule registers with
     * the same text written as a literal, and onDestroyView unregisters with this constant, so the
     * literal and this value have to stay equal.
     */
    public static final String PUBLISH_ALBUM_SCHEDULE_TAG = "PUBLISH_ALBUM_SCHEDULE_TAG";
    /**
     * 收到消息时重新获取班级圈新消息
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check and the code check together mean any other message, including the
            // survey and vote codes, is handled only by the superclass call.
            if (msg != null && msg.what == HANDLER_MSG_REGET_NEW_MESSAGE) {
                getCircleNewMessageFromServer();
            }
        }
    };
    /**
     * 通用功能模块子模块列表
     */
    private ArrayList<ModuleInfo> moduleList = new ArrayList<>();
    /**
     * Last result from CircleActivityControlTask. It stays null until the first success, and the
     * activity-entry click reads its URL from here.
     */
    private CircleActivityControlTask.CircleControlModel circleControlModel;
    /**
     * Target of the comment being typed. showBottomInputView sets it, hideBottomInputView sets it
     * back to null, and the keyboard layout listener and the send button read it, so those readers
     * must not run after the input is hidden.
     */
    private CommentConfig commentConfig;
    /**
     * True once the collapsing header has scrolled past its scrim trigger. updateHeaderTextColor
     * does nothing while it is true, so the collapsed bar keeps its own colours.
     */
    private boolean isTopBarVisiable;

    /**
     * Placeholder panels for loading, no unit and load failure. handleCircleViews hides all three
     * first and then shows the one that matches the status, if any.
     */
    @BindView(R2.id.ll_circle_empty_loading)
    LinearLayout llCircleEmptyLoading;
    @BindView(R2.id.ll_circle_noauth_unit)
    LinearLayout llCircleNoAuthUnit;
    @BindView(R2.id.ll_circle_empty_load_failed)
    LinearLayout llCircleEmptyLoadFailed;

    /**
     * Handles unit lists, modules, activities, new-message counts and background uploads. It is
     * injected in onCreate, attached in onCreateView and detached in onDestroyView. Several
     * private helpers check it for null before use.
     */
    @Inject
    CircleHomepagePresenter circleHomepagePresenter;

    /**
     * Pull-to-refresh for the newest page. Its listener, set in initViews, reloads page one from
     * the server and starts the 30-second load monitor.
     */
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recycle_view)
    RecyclerView recyclerView;
    /**
     * Banner shown when CircleDb reports unread circle messages. Tapping it hides it and opens the
     * message screen.
     */
    @BindView(R2.id.cl_new_message)
    ConstraintLayout clNewMessage;
    @BindView(R2.id.ll_body)
    ConstraintLayout clBody;
    @BindView(R2.id.tv_new_message)
    TextView tvNewMessage;
    @BindView(R2.id.qriv_user_head)
    QMUIRadiusImageView2 qrivUserHead;
    @BindView(R2.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_circle_nickname)
    TextView tvCircleNickname;
    @BindView(R2.id.btn_send_comment)
    Button btnSendComment;
    @BindView(R2.id.e_input)
    EmojiEditText etInput;
    @BindView(R2.id.rl_bottom_edit)
    RelativeLayout rlBottomEdit;
    @BindView(R2.id.btn_change_circle)
    QMUIRoundButton btnChangeCircle;
    @BindView(R2.id.iftv_setting)
    IconFontTextView iftvSetting;
    @BindView(R2.id.tv_marquee_view)
    MarqueeView marqueeView;
    /**
     * Used only for load-more. Its PtrHandler refuses every pull-down, so refreshing belongs to
     * smartRefreshLayout alone.
     */
    @BindView(R2.id.ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R2.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;
    @BindView(R2.id.cl_main_view)
    CoordinatorLayout clMainView;
    @BindView(R2.id.topbar)
    QMUITopBar topBar;
    @BindView(R2.id.iv_newmessage_head)
    ImageView ivNewMessageHead;
    @BindView(R2.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R2.id.rl_marquee_view)
    RelativeLayout rlMarqueeView;
    @BindView(R2.id.qrrl_module)
    QMUIRoundRelativeLayout qrrlModule;
    @BindView(R2.id.xxt_grid_menu_view)
    XXTGridMenuView xxtGridMenuView;
    /**
     * Shown whenever clMainView is hidden and hidden whenever it is shown;
     * handleCircleMainViewStatus keeps the two opposite.
     */
    @BindView(R2.id.fl_circle_main_container)
    FrameLayout flCircleMainContainer;
    /**
     * Entry icon for the circle activity. getCircleActivityControl sets whether it is visible and
     * loads its image.
     */
    @BindView(R2.id.iv_activity_enter)
    ImageView ivActivityEnter;
    @BindView(R2.id.iv_circle_bg)
    ImageView ivCircleBg;
    @BindView(R2.id.iv_add_dynamic)
    ImageView ivAddDynamic;
    /**
     * Kept as a field because getListviewOffset scrolling and
     * measureDynamicItemHighAndCommentItemOffset need findFirstVisibleItemPosition and direct
     * child access.
     */
    private XxtLinearLayoutManager layoutManager;

    /**
     * The three placeholder fragments are created lazily inside handleCircleViews the first time
     * their status is shown, and afterwards they are only hidden or shown in the child fragment
     * manager.
     */
    private OpenCircleFragment openCircleFragment;

    private RemindOpenCircleFragment remindOpenCircleFragment;

    private NotLoginOrWebAccountFragment notLoginOrWebAccountFragment;
    /**
     * 班级圈易中使用的presenter 管理动态的增删改查模块的处理
     */
    @Inject
    CircleDynamicPresenter circleDynamicPresenter;
    /**
     * recyclerview使用的adapter
     */
    private CircleDynamicAdapter circleDynamicAdapter;
    /**
     * 装饰者adapter 用来加header
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    /**
     * xxt添加头部使用
     */
    public static final int HEADVIEW_SIZE = 0;

    /**
     * 引入其他fragment的时候使用的 管理fragment的容器
     */
    private FragmentManager fragmentManager;


    /**
     * recyclerview中使用的数据源
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<CircleDynamic>();
    /**
     * Praise and comment lists gathered from the database or the server.
     * handlePraiseListOfDynamics and handleCommentListOfDynamics spread them onto single dynamics
     * by dynamic id.
     */
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<DynamicComment>();
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<DynamicPraise>();
    /**
     * Survey and vote attributes read from the database.
     * onCompleteGetDynamicPraiseCommentSourceAttrFromDb looks them up by source and sourceId and
     * attaches them to the matching dynamics.
     */
    private List<DynamicSourceAttr> surveyDynamicSourceAttrDataSource = new ArrayList<DynamicSourceAttr>();
    private List<DynamicSourceAttr> voteDynamicSourceAttrDataSource = new ArrayList<DynamicSourceAttr>();
    /**
     * 用户所有班级圈的数据源
     */
    List<CircleInfo> circleInfoDataSource = new ArrayList<CircleInfo>();
    /**
     * 当前班级圈
     */
    private CircleInfo currentCircleInfo = new CircleInfo();
    /**
     * 标志是否切换了班级圈
     */
    private boolean circleChangeFlag = true;

    /**
     * 当前topbar背景
     */
    private String currentBgUrl = "";
    /**
     * 键盘高度
     */
    private int currentKeyboardH;
    /**
     * Measurements cached by the global layout listener and by
     * measureDynamicItemHighAndCommentItemOffset. getListviewOffset combines them to scroll the
     * tapped dynamic above the keyboard.
     */
    private int screenHeight;
    private int editTextBodyHeight;
    private int selectCommentItemOffset;
    private int selectDynamicItemHeight;
    /**
     * 底部bar的高度
     */
    private int bottomBarHeight;
    /**
     * Captured in onCreate and used everywhere, including inside callbacks the presenters deliver
     * off the main thread.
     */
    private Context context;
    /**
     * Time of the last successful unit-list fetch. canRefreshUnit allows another fetch once two
     * minutes have passed since it.
     */
    private long lastRefreshTime;
    /**
     * 当前正在开通的班级圈
     */
    private long circleCreatingUnitId = 0;

    /**
     * 班级圈活动状态
     */
    private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();
    /**
     * 经过Rx处理 用来监听消息订阅的实例 用来relase
     */

    private Observable<Map<String, Object>> pushObserable;
    /**
     * Bus registrations kept so they can be unregistered with the same instance. The circle push
     * ones live from onSupportVisible to onSupportInvisible; pushRefreshObservable lives from
     * onCreateView to onDestroyView.
     */
    private Observable<Map<String, Object>> pushCircleCommentRxMsgObservale;
    private Observable<Map<String, Object>> pushCirclePhotoRxMsgObservable;
    private Observable<Map<String, Object>> pushCircleDynamicRxMsgObservable;
    private Observable<Map<String, Object>> pushCircleCourseRxMsgObservable;
    private Observable<Map<String, Object>> pushRefreshObservable;
    /**
     * Serialized subjects fed by the praise and undo-praise clicks in the adapter. Each one is
     * throttled to the first event per second, so a double tap sends one request.
     */
    private SerializedSubject praiseSerializedSubject;
    private SerializedSubject undoPraiseSerializedSubject;
    /**
     * Pending 30-second timer from startLoadMonitor. It is kept so the next load can cancel it.
     */
    private Subscription loadMonitorSubscription;

    /**
     * Registration for album and schedule publish events, made in onViewCreated and released in
     * onDestroyView.
     */
    private Observable publishAlbumScheduleObservable;


    /**
     * State of the circle activity. activityId and activityUrl come from the activity detail call;
     * myActivityUrl and activitySeq come from the participation calls and are used by the invite
     * and view-original actions.
     */
    private String myActivityUrl;
    private String activityUrl;
    private int activityId;
    private int activitySeq;

    /**
     * 是否已从服务器刷新过班级圈列表
     */
    private boolean hasRefreshCircleInfoDataSource;
    /**
     * Id of the dynamic the class entered into the activity, 0 when there is none or the id field
     * was empty. The adapter reads it through getCircleParticipatedDynamicId.
     */
    private long participatedDynamicId = 0;
    /**
     * Set by onSubjectInfoChanged so the next refreshCircleFunc goes to the server whatever the
     * module cache says; refreshCircleFunc clears it again.
     */
    private boolean gradeChangeFlag = false;
    /**
     * Status-bar mode chosen from the background palette. The scrim listener restores it when the
     * header expands after having been collapsed.
     */
    private boolean isStatusBarDarkMode;

    /**
     * Returns the live instance, not a copy. It is the same object passed to the adapter in
     * initViews, so callers see every later in-place update.
     */
    public CircleInfo getCurrentCircleInfo(){
        return currentCircleInfo;
    }

    /**
     * Injection has to happen here, before onCreateView, because onCreateView attaches this
     * fragment to both injected presenters straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CircleActivityComponent) ((XxtBaseActivity) getActivity()).getCircleActivityComponent()).inject(this);
        context = getContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        circleHomepagePresenter.attachView(this);
        circleDynamicPresenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_circle_homepage_new_2, container, false);
        // Binding must come before initViews and rxViewClickEvent, which use the bound views at
        // once.
        ButterKnife.bind(this, view);
        // The placeholder fragments are children of this fragment, so they are managed by the
        // child manager and not by the activity's.
        fragmentManager = getChildFragmentManager();
        initViews();
        rxViewClickEvent();
        // Passes 0, which is View.VISIBLE, so the load-failed panel shows at creation only when
        // the fragment is already support-visible. The next handleCircleViews call hides it again.
        handleCircleEmptyLoadFailed(0);
        // Resets to 0 the stored count of class-circle push messages in the login_file store each
        // time the view is created.
        XXTMMKV.getInstance(context).getMMKV("login_file").putInt(context.getString(R.string.push_sp_key_class_cirlce_msg_num), 0);
        // Listens for requests from elsewhere to refetch dynamics. onDestroyView unregisters it
        // with this same instance.
        pushRefreshObservable = RxBusWithTag.getInstance().register(context.getString(R.string.tag_get_dynamics_from_server));
        pushRefreshObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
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
                        // Only PushMsgModel payloads act: they reload page one and refetch
                        // praises, comments, surveys and votes for the ids already loaded. Any
                        // other payload is ignored.
                        if (o != null && o instanceof PushMsgModel){
                            getDynamicListFromServer();
                            getDynamicPraiseCommentFromServer();
                        }
                    }
                });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The database comes first so cached units can draw at once. The server call is then held
        // back by hasRefreshCircleInfoDataSource and the two-minute window inside
        // loadUnitListFromServer.
        loadUnitListFromDb();
        loadUnitListFromServer();
        registerPublishAlbumSchedule();
    }

    /**
     * fragment 可见的时候 就进来了
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Push subscriptions are remade each time the fragment becomes visible and dropped in
        // onSupportInvisible, so circle pushes are handled only while the screen shows.
        registerPushRxMsg();
        getUserInfoForceRefresh();
        // Passed to getCircleToDisplay as checkUserChange. While a server refresh is in flight, a
        // missing unit shows loading instead of "no unit".
        boolean reloadUnitListFlag = false;
        // Login types 0 and 2 never fetch. Otherwise the fetch runs when units were never
        // refreshed, or the window has passed: with lastRefreshTime 1,000,000 ms a fetch is
        // allowed once the clock passes 1,120,000 ms.
        if (getLoginType() != 0 && getLoginType() != 2 && getUserVisibleHint()
                && (!hasRefreshCircleInfoDataSource || canRefreshUnit())) {
            loadUnitListFromServer();
            reloadUnitListFlag = true;
        }
        if (getLoginType() != 0 && getLoginType() != 2 && getUserVisibleHint()) {
            getDynamicPraiseCommentFromServer();
        }
        getCircleToDisplay(reloadUnitListFlag);
    }

    /**
     * Two minutes is 120,000 ms, and the comparison is strict, so exactly 120,000 ms after the
     * last fetch still returns false. With lastRefreshTime still 0 it returns true for any real
     * clock value.
     */
    private boolean canRefreshUnit() {
        return System.currentTimeMillis() > lastRefreshTime + 2 * 60 * 1000;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        unregisterPushRxMsg();
        // Also clears commentConfig and hides the soft keyboard, so a half-typed comment box does
        // not stay open after leaving the screen.
        hideBottomInputView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach calls in onCreateView.
        circleHomepagePresenter.detachView();
        circleDynamicPresenter.detachView();
        // Only the two bus registrations made once per view are released here; the push
        // registrations are released by onSupportInvisible.
        if (pushRefreshObservable != null) {
            RxBusWithTag.getInstance().unregister(context.getString(R.string.tag_get_dynamics_from_server), pushRefreshObservable);
            pushRefreshObservable = null;
        }
        if (publishAlbumScheduleObservable != null) {
            RxBusWithTag.getInstance().unregister(PUBLISH_ALBUM_SCHEDULE_TAG, publishAlbumScheduleObservable);
            publishAlbumScheduleObservable = null;
        }
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // Makes the next getDynamicData clear every cached list and reload the feed for the new
        // account.
        circleChangeFlag = true;
        // Lets the next loadUnitListFromServer fetch at once, without waiting out the two-minute
        // window.
        hasRefreshCircleInfoDataSource = false;
        if (this.circleInfoDataSource != null) {
            this.circleInfoDataSource.clear();
            // Calls BeanCopyUtil.copy with currentCircleInfo and a fresh CircleInfo, the same
            // in-place pattern used when switching circles, so the instance given to the adapter
            // is kept.
            BeanCopyUtil.copy(currentCircleInfo, new CircleInfo(), false);
        }
        loadUnitListFromDb();

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Any key event closes the comment input first. The event is then passed on unchanged.
        hideBottomInputView();
        Logger.getInstance(context).writeClickLog("点击物理返回键", getFragmentName(), getFragmentUrl(), "");
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The head teacher picked and cropped a new background. It is uploaded only when a circle
        // already exists, that is when circleId is not 0.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && resultCode == Activity.RESULT_OK) {
            if (currentCircleInfo.getCircleId() != 0) {
                // Observable.just with observeOn moves the upload to a later main-thread turn
                // instead of running it inside onActivityResult.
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
                                String filePath = data.getStringExtra("PARAM_CIRCLE_CIRCLE_IMAGE_CHOOSE_ACTIVITY_RESULT_CROP_IMAGE_PATH");
                                circleHomepagePresenter.updateCircleBackground(context, currentCircleInfo.getCircleId(), filePath);
                            }
                        });
            }

        } else if (requestCode == 220 && resultCode == Activity.RESULT_OK) {
            // Result of the publish screen started with 220. After 500 ms the list scrolls to the
            // top and then auto-refreshes, so the new dynamic appears; posting the refresh lets
            // the scroll start first.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // A null intent means the publish screen returned no data, and then
                            // nothing is refreshed.
                            if (data != null) {
                                recyclerView.smoothScrollToPosition(0);
                                recyclerView.post(() -> smartRefreshLayout.autoRefresh());
                            }
                        }
                    });

        } else if (requestCode == CircleHomepageFragment.REQUEST_CODE_CIRCLE_SETTING) {
            // Any return from settings reloads units from the database, whatever the result code,
            // so changed permissions or names show.
            loadUnitListFromDb();
        }
    }

    /**
     * 自动开通班级圈成功
     *
     * @param circleInfo
     */
    @Override
    public void onAutoOpenCircleSuccess(CircleInfo circleInfo) {
        // Both open paths, automatic here and manual in onSuccessOpenCircle, end the same way:
        // store the unit id, reload units from the database so the new circleId arrives, and clear
        // circleCreatingUnitId.
        Observable.just(circleInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CircleInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CircleInfo circleInfo) {
                // Stores the unit id of currentCircleInfo; the circleInfo from the callback is not
                // read.
                CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                loadUnitListFromDb();
                circleCreatingUnitId = 0;
            }
        });
    }

    /**
     * 自动开通班级圈失败
     */
    @Override
    public void onAutoOpenCircleError() {
        // Falls back to the manual open screen and clears the guard, so a later getCircleToDisplay
        // for this unit may try the automatic open again.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The head teacher now sees the manual open screen for the same unit.
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus());
                        circleCreatingUnitId = 0;
                    }
                });
    }

    /**
     * 开通班级圈成功回调
     */
    @Override
    public void onSuccessOpenCircle(CircleInfo circleInfo) {
        Observable.just(circleInfo).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleInfo circleInfo) {
                        CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                        loadUnitListFromDb();
                        circleCreatingUnitId = 0;
                    }
                });
    }

    /**
     * 从数据库加载授权班级列表
     */
    private void loadUnitListFromDb() {
        // Results come back through onSuccessGetAuthUnitFromDb or onFailedGetAuthUnitFromDb; both
        // lead to a server fetch when the database gives nothing.
        if (circleHomepagePresenter != null) {
            circleHomepagePresenter.getAuthUnitFromDb(context);
        }
    }

    private void loadUnitListFromServer() {
        // Same gating as onSupportVisible: a logged-in, non-web account, and either no refresh yet
        // or the two-minute window passed. The activity detail fetch rides along, so it is held
        // back the same way.
        if (getLoginType() != 0 && getLoginType() != 2 && circleHomepagePresenter != null && (!hasRefreshCircleInfoDataSource || canRefreshUnit())) {
            circleHomepagePresenter.getAuthUnitFromServer(context);
            getCircleActivityDetailInfo();
        }
    }

    @Override
    public void onSuccessGetAuthUnitFromServer(List<CircleInfo> circleInfos) {
        Observable.just(circleInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<CircleInfo> circleInfos) {
                // Empty result: the cached units are dropped and "no unit" shows.
                // currentCircleInfo itself is left as it was.
                if (null == circleInfos || circleInfos.size() == 0) {
                    circleInfoDataSource.clear();
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
                } else {
                    // Decides whether the fetched list differs from the cached one. When nothing
                    // differs the screen is left alone, so the feed is not reset on every refresh.
                    boolean refreshFlag = false;
                    if (circleInfoDataSource == null || circleInfoDataSource.size() <= 0) {
                        refreshFlag = true;
                    } else if (circleInfos.size() != circleInfoDataSource.size()) {
                        refreshFlag = true;
                    } else {
                        // Each fetched unit must match some cached unit on unit id and the four
                        // user flags; order does not count. Example: cached [A, B] and fetched [B,
                        // A] with the same flags gives no refresh, while A with userPublishFlag
                        // changed gives one. Names and backgrounds are not compared.
                        for (CircleInfo circleInfo : circleInfos) {
                            boolean isEquals = false;
                            for (CircleInfo cachedCircleInfo : circleInfoDataSource) {
                                if (cachedCircleInfo.getUnitId() == circleInfo.getUnitId()
                                        && cachedCircleInfo.userPublishFlag == circleInfo.userPublishFlag
                                        && cachedCircleInfo.userSetFlag == circleInfo.userSetFlag
                                        && cachedCircleInfo.userCommentFlag == circleInfo.userCommentFlag
                                        && cachedCircleInfo.userAuthFlag == circleInfo.userAuthFlag) {
                                    isEquals = true;
                                    break;
                                }
                            }
                            if (!isEquals) {
                                refreshFlag = true;
                                break;
                            }
                        }
                    }
                    if (refreshFlag) {
                        circleInfoDataSource.clear();
                        if (circleInfos != null) {
                            circleInfoDataSource.addAll(circleInfos);
                        }
                        // checkUserChange is false here, so a unit that cannot be found shows "no
                        // unit" rather than loading.
                        getCircleToDisplay(false);
                    }

                }
                // Set even for an empty result, which starts the two-minute window all the same.
                hasRefreshCircleInfoDataSource = true;
                lastRefreshTime = System.currentTimeMillis();
            }
        });
    }

    @Override
    public void onFailedGetAuthUnitFromServer(String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // The failure panel shows only when nothing is cached. A failed refresh over
                // cached units stays silent.
                if (circleInfoDataSource == null || circleInfoDataSource.size() == 0) {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }
            }
        });
    }

    @Override
    public void onSuccessGetAuthUnitFromDb(List<CircleInfo> circleInfos) {
        Observable.just(circleInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<CircleInfo> circleInfos) {
                // Cached units draw at once. An empty database falls through to the server, which
                // is still subject to its gating.
                if (circleInfos != null && circleInfos.size() > 0) {
                    circleInfoDataSource.clear();
                    circleInfoDataSource.addAll(circleInfos);
                    getCircleToDisplay(false);
                } else {
                    loadUnitListFromServer();
                }
            }
        });
    }

    @Override
    public void onFailedGetAuthUnitFromDb() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Integer integer) {
                CircleHomepageFragment.this.loadUnitListFromServer();
            }
        });
    }
    @Override
    public void onSuccessModifyCircleBg(final String bgUrl) {
        Observable.just(bgUrl).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(String s) {
                // Updates both currentCircleInfo and the cached entry with the same circleId, so
                // picking the circle again from the list keeps the new background.
                if (bgUrl != null && bgUrl.length() > 0) {
                    CircleHomepageFragment.this.currentCircleInfo.setBackgroundUrl(bgUrl);
                    for (int i = 0; i < CircleHomepageFragment.this.circleInfoDataSource.size(); i++) {
                        CircleInfo circleInfo = CircleHomepageFragment.this.circleInfoDataSource.get(i);
                        if (circleInfo != null && circleInfo.circleId == CircleHomepageFragment.this.currentCircleInfo.circleId) {
                            circleInfo.setBackgroundUrl(bgUrl);
                            break;
                        }
                    }
                    // Shows the placeholder first, then loadCircleBg loads the new URL with its
                    // retry logic.
                    CircleHomepageFragment.this.ivCircleBg.setImageResource(R.drawable.bg_circle_stu_with_bar);
                    CircleHomepageFragment.this.loadCircleBg();
                }
            }
        });
    }
    @Override
    public void onFailedModifyCircleBg() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Integer integer) {
                // Closes any progress HUD before the error toast.
                XXTHud.dismiss();
                ToastUtil.displayToastShort(CircleHomepageFragment.this.context, "背景更换失败，请检查网络连接后重试");
            }
        });
    }
    @Override
    public void onSuccessGetCircleNewMessage(long dynamicCount) {
        Observable.just(Long.valueOf(dynamicCount)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(Long id) {
                // The server count passed in is not used here; the unread count is read again from
                // CircleDb, and that sets the banner.
                CircleHomepageFragment.this.getCircleNewMessageFromDb();
            }
        });
    }
    @Override
    public void onSuccessGetActivityListFromServer(final List<ActivityModel> dataSource) {
        Observable.just(dataSource).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ActivityModel>>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(List<ActivityModel> list) {
                // A non-empty list starts the marquee; null or empty hides the row.
                CircleHomepageFragment.this.refreshCircleActivity(list);
            }
        });
    }
    @Override
    public void onFailedGetActivityListFromServer(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(String s) {
                // A failure is treated as an empty list and hides the marquee row.
                CircleHomepageFragment.this.refreshCircleActivity(null);
            }
        });
    }
    @Override
    public void onSuccessGetModuleListFromServer(List<ModuleInfo> dataSource) {
        Observable.just(dataSource).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ModuleInfo>>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(List<ModuleInfo> list) {
                // The server list is not shown directly. The database is read again through
                // getModuleListFromDb with the current user info, and that result fills the grid.
                CircleHomepageFragment.this.getModuleListFromDb();
            }
        });
    }
    @Override
    public void onSuccessGetModuleListFromDb(List<ModuleInfo> dataSource) {
        Observable.just(dataSource).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ModuleInfo>>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(final List<ModuleInfo> resultList) {
                // No modules hide the whole module panel.
                if (resultList == null || resultList.size() <= 0) {
                    CircleHomepageFragment.this.moduleList.clear();
                    CircleHomepageFragment.this.qrrlModule.setVisibility(View.GONE);
                    return;
                }
                CircleHomepageFragment.this.moduleList.clear();
                CircleHomepageFragment.this.moduleList.addAll(resultList);
                CircleHomepageFragment.this.qrrlModule.setVisibility(View.VISIBLE);
                CircleHomepageFragment.this.xxtGridMenuView.setData(CircleHomepageFragment.this.moduleList, 5, 5);
                CircleHomepageFragment.this.xxtGridMenuView.setXxtGridMenuViewListener(new XXTGridMenuView.XXTGridMenuViewListener() {
                    public void clickItem(ModuleInfo module) {
                        // The entrance URL is changed only for the openModule call and restored
                        // afterwards, so the ModuleInfo kept in moduleList is unchanged for the
                        // next click.
                        String originalEntrance = module.getModuleEntrance();
                        // this module needs the current class id appended to its entrance url
                        if (module.getModuleId().equals("M00000000512")) {
                            String moduleEntrance = module.getModuleEntrance();
                            // Adds classId with & when the URL already has a query and with ? when
                            // it has none, using the current circleId. Example with circleId 42:
                            // "x?a=1" becomes "x?a=1&classId=42", and "x" becomes "x?classId=42".
                            module.setModuleEntrance(moduleEntrance.contains("?") ? StringUtil.connectStrings(moduleEntrance, "&", "classId=" + CircleHomepageFragment.this.currentCircleInfo.getCircleId()) : StringUtil.connectStrings(moduleEntrance, "?", "classId=" + CircleHomepageFragment.this.currentCircleInfo.getCircleId()));
                        }
                        ModuleUtil.openModule(CircleHomepageFragment.this.context, module, CircleHomepageFragment.this.getUserInfo());
                        module.setModuleEntrance(originalEntrance);
                        Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击模块:" + module.getModuleName(), CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), module.toString());
                    }
                });
                // Collects the non-empty entrances of H5 modules and sends them on the bus under
                // the webview-cache key, so listeners can decide about refreshing web caches.
                List<String> h5UrlList = new ArrayList<>();
                for (int i = 0; i < CircleHomepageFragment.this.moduleList.size(); i++) {
                    ModuleInfo module = CircleHomepageFragment.this.moduleList.get(i);
                    if (module.getModuleType() == ModuleTypeEnum.H5.getModuleType()) {
                        String url = module.getModuleEntrance();
                        if (!StringUtil.isEmpty(url)) {
                            h5UrlList.add(url);
                        }
                    }
                }
                RxBusWithTag rxBusWithTag = RxBusWithTag.getInstance();
                String string = CircleHomepageFragment.this.context.getString(R.string.commons_sp_key_check_refresh_webview_cache);
                rxBusWithTag.send(string, h5UrlList);
            }
        });
    }
    private void initViews() {
        this.mCollapsingTopBarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(this.context, R.color.stress_text));
        // Above a scrim value of 176 the header counts as collapsed: the title shows and the
        // status bar turns light. At or below it the title clears and the mode chosen from the
        // background palette comes back.
        this.mCollapsingTopBarLayout.setScrimUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i("jdoe", "scrim: " + animation.getAnimatedValue());
                if (IntUtil.parseInt(String.valueOf(animation.getAnimatedValue())) > 176) {
                    CircleHomepageFragment.this.mCollapsingTopBarLayout.setTitle("班级圈");
                    QMUIStatusBarHelper.setStatusBarLightMode(CircleHomepageFragment.this.getActivity());
                    return;
                }
                CircleHomepageFragment.this.mCollapsingTopBarLayout.setTitle("");
                if (CircleHomepageFragment.this.isStatusBarDarkMode) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(CircleHomepageFragment.this.getActivity());
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(CircleHomepageFragment.this.getActivity());
                }
            }
        });
        // The header's visible height is its height plus the negative offset. Example: height 600
        // and offset -450 give 150, and with a trigger of 200 isTopBarVisiable becomes true.
        this.mCollapsingTopBarLayout.addOnOffsetUpdateListener((layout, verticalOffset, scrimAlpha) -> {
            Log.i("jdoe", "offset = " + verticalOffset + "; expandFraction = " + scrimAlpha);
            int totalScrollRange = layout.getHeight() + verticalOffset;
            CircleHomepageFragment.this.isTopBarVisiable = totalScrollRange < layout.getScrimVisibleHeightTrigger();
        });
        // Pushes the top bar down by the status bar height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.topBar.getLayoutParams();
        layoutParams.setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(getActivity()), 0, 0);
        this.topBar.setLayoutParams(layoutParams);
        this.bottomBarHeight = DensityUtil.dip2px(this.context, 48.0f);
        // 1 is the vertical orientation constant.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divide_line));
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.layoutManager = new XxtLinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The adapter receives the live dynamicDataSource and currentCircleInfo. Every later
        // update changes these same objects and then notifies the header/footer wrapper, so
        // neither field may be given a new object.
        this.circleDynamicAdapter = new CircleDynamicAdapter(this.context, this.dynamicDataSource, this.currentCircleInfo);
        this.circleDynamicAdapter.setOnCircleDynamicAdapterListener(this);
        // All notifications go to recyclerAdapterWithHF, the adapter actually set on the list.
        this.recyclerAdapterWithHF = new RecyclerAdapterWithHF(this.circleDynamicAdapter);
        this.recyclerView.setAdapter(this.recyclerAdapterWithHF);
        // A touch while the bottom edit bar is visible (0 is View.VISIBLE) closes it and consumes
        // the touch, so that touch neither scrolls nor clicks.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (CircleHomepageFragment.this.rlBottomEdit.getVisibility() != 0) {
                    return false;
                }
                CircleHomepageFragment.this.hideBottomInputView();
                return true;
            }
        });
        // Scrolling up (dy below 0) checks again whether the publish button may show; scrolling
        // down hides it.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    CircleHomepageFragment.this.refreshPublishViewStatus();
                } else if (dy > 0) {
                    CircleHomepageFragment.this.ivAddDynamic.setVisibility(View.GONE);
                }
            }
        });
        // Picasso requests tagged photoTag pause while the list moves and resume when it is idle
        // (state 0), which keeps scrolling smooth.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Picasso picasso = Picasso.get();
                if (newState == 0) {
                    picasso.resumeTag("photoTag");
                } else {
                    picasso.pauseTag("photoTag");
                }
            }
        });
        if (this.smartRefreshLayout != null) {
            // Pull-to-refresh reloads page one. If no callback ends the spinner, the monitor does
            // so after 30 seconds.
            this.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                CircleHomepageFragment.this.getDynamicListFromServer();
                CircleHomepageFragment.this.startLoadMonitor();
            });
        }

        // Load-more picks its source. If the database holds more dynamics than are shown, the next
        // database page after the last shown id is read; if nothing is shown, the first server
        // page is fetched; otherwise server dynamics after the last id. Example: database 25 and
        // shown 20 reads the database; database 20, shown 20 and last id 880 asks the server after
        // 880.
        this.ptrFrameLayout.setOnLoadMoreListener(() -> {
            // Without a presenter or circle, load-more is switched off and stays off until
            // something enables it again.
            if (CircleHomepageFragment.this.circleDynamicPresenter == null || CircleHomepageFragment.this.currentCircleInfo == null) {
                CircleHomepageFragment.this.ptrFrameLayout.setLoadMoreEnable(false);
                CircleHomepageFragment.this.ptrFrameLayout.loadMoreComplete(false);
            } else {
                try {
                    if (CircleHomepageFragment.this.getDbDynamicTotalNum() > CircleHomepageFragment.this.dynamicDataSource.size()) {
                        CircleHomepageFragment.this.getDynamicFromDb(true);
                    } else if (CircleHomepageFragment.this.dynamicDataSource == null || CircleHomepageFragment.this.dynamicDataSource.size() <= 0) {

                        if (CircleHomepageFragment.this.currentCircleInfo != null && CircleHomepageFragment.this.currentCircleInfo.getCircleId() > 0) {
                            CircleHomepageFragment.this.circleDynamicPresenter.getDynamicListFromServer(CircleHomepageFragment.this.context, CircleHomepageFragment.this.currentCircleInfo.getCircleId(), 0);
                        }
                    } else {
                        long maxId = CircleHomepageFragment.this.dynamicDataSource.get(CircleHomepageFragment.this.dynamicDataSource.size() - 1).getDynamicId();
                        if (CircleHomepageFragment.this.currentCircleInfo != null && CircleHomepageFragment.this.currentCircleInfo.getCircleId() > 0) {
                            CircleHomepageFragment.this.circleDynamicPresenter.getDynamicListFromServer(CircleHomepageFragment.this.context, CircleHomepageFragment.this.currentCircleInfo.getCircleId(), maxId);
                        }
                    }
                } catch (Exception e) {
                }
                // Started even when the branch above threw, because the exception is caught before
                // this line.
                CircleHomepageFragment.this.startLoadMonitor();
            }
        });
        this.ptrFrameLayout.setPtrHandler(new PtrHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;//永远返回false,不触发下拉刷新事件
            }
        });
        this.ptrFrameLayout.setLoadMoreEnable(true);
        // The empty view is created inside the list's parent. The list callbacks later show or
        // hide its ll_no_news_tip child by list size.
        this.circleDynamicAdapter.setEmptyView(EmptyViewUtil.getEmptyView(this.context, (ViewGroup) this.recyclerView.getParent()));
        // Only these four child ids reach the child-click listener below.
        this.circleDynamicAdapter.addChildClickViewIds(R.id.iftv_praised_not, R.id.iftv_praised_yes, R.id.iftv_comment, R.id.iftv_join);
        // Praise and undo have separate subjects, so throttling one never drops the other:
        // praising and then undoing within a second both go through.
        PublishSubject<CircleDynamic> undoPraisePSubject = PublishSubject.create();
        this.undoPraiseSerializedSubject = new SerializedSubject(undoPraisePSubject);
        // throttleFirst over one second: clicks at 0 ms and 700 ms send one request, and a click
        // at 1,200 ms sends another.
        this.undoPraiseSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<CircleDynamic>() {
            public void onError(Throwable e) {
                Log.i("dddd", e.getLocalizedMessage());
            }

            public void onCompleted() {
            }

            public void onNext(CircleDynamic communityDynamic) {
                CircleHomepageFragment.this.undoPraiseDynamic(communityDynamic);
            }
        });
        PublishSubject<CircleDynamic> praisePSubject = PublishSubject.create();
        this.praiseSerializedSubject = new SerializedSubject(praisePSubject);
        this.praiseSerializedSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<CircleDynamic>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(CircleDynamic communityDynamic) {
                CircleHomepageFragment.this.praiseDynamic(communityDynamic);
            }
        });
        this.circleDynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is the inner adapter's position; the comment branch keeps it as
            // dynamicPosition to scroll that item above the keyboard later.
            CircleDynamic communityDynamic = (CircleDynamic) adapter.getItem(position);
            int id = view.getId();
            if (id == R.id.iftv_praised_yes) {
                Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击取消点赞", CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), "");
                if (CircleHomepageFragment.this.undoPraiseSerializedSubject != null) {
                    CircleHomepageFragment.this.undoPraiseSerializedSubject.onNext(communityDynamic);
                }
            } else if (id == R.id.iftv_praised_not) {
                Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击点赞", CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), "");
                if (CircleHomepageFragment.this.praiseSerializedSubject != null) {
                    CircleHomepageFragment.this.praiseSerializedSubject.onNext(communityDynamic);
                }
            } else if (id == R.id.iftv_comment) {
                Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击评论", CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), communityDynamic.getDynamicId() + "");
                // Sends keyboardwillshow on the bus before the input opens.
                RxBusWithTag.getInstance().send("keyboardwillshow", "");
                CircleHomepageFragment.this.handleEtinput(CircleHomepageFragment.this.getString(R.string.comment));
                // A PUBLIC comment on the dynamic itself. Replies to a comment arrive through
                // onReplyComment with a config that carries that comment.
                CommentConfig config = new CommentConfig();
                config.commentType = CommentConfig.Type.PUBLIC;
                config.dynamicId = communityDynamic.dynamicId;
                config.dynamicPosition = position;
                CircleHomepageFragment.this.showBottomInputView(config);
            } else if (id == R.id.iftv_join){
                Logger.getInstance(CircleHomepageFragment.this.context).writeClickLog("点击立即参与", CircleHomepageFragment.this.getFragmentName(), CircleHomepageFragment.this.getFragmentUrl(), communityDynamic.getDynamicId() + "");
                // Opens the URL data of the dynamic's content in the web view route.
                String url = communityDynamic.getDynamicContent().getUrlData().getUrl();
                ARouter.getInstance()
                        .build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();
            }
        });
        // Each text change cuts over-long input and updates the send button. bindToLifecycle ends
        // the subscription with the fragment's lifecycle.
        RxTextView.afterTextChangeEvents(this.etInput).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                Logger.saveException(CircleHomepageFragment.this.context, e);
            }

            public void onNext(TextViewAfterTextChangeEvent textViewTextChangeEvent) {
                CircleHomepageFragment.this.dealInputComment();
                CircleHomepageFragment.this.updateSendButtonStatus();
            }
        });
        // An open keyboard hides the publish button; when it closes, the button comes back only if
        // the user may publish.
        KeyboardVisibilityEvent.setEventListener(getActivity(), (boolean isOpen) -> {
            if (isOpen) {
                CircleHomepageFragment.this.ivAddDynamic.setVisibility(View.GONE);
            } else {
                CircleHomepageFragment.this.refreshPublishViewStatus();
            }
        });
        // First pass with checkUserChange true, so before any unit loads the screen shows loading
        // and not "no unit".
        refreshCircleMainView(true);
        setViewTreeObserver();
    }
    @Override
    protected void onSubjectInfoChanged() {
        // Forces the next refreshCircleFunc to fetch modules and activities from the server.
        gradeChangeFlag = true;
        refreshCircleFunc();
    }

    // Ends the refresh and load-more indicators if loading is still running after 30 seconds
    private void startLoadMonitor() {
        // Each new load cancels the previous timer, so only the 30-second deadline of the latest
        // load counts.
        if (loadMonitorSubscription != null) {
            loadMonitorSubscription.unsubscribe();
        }

        loadMonitorSubscription = Observable.just(1)
                .delay(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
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
                        // Any exception while ending the indicators, for example after the views
                        // are gone, is caught and ends the call.
                        try {
                            smartRefreshLayout.finishRefresh();
                            ptrFrameLayout.loadMoreComplete(true);
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
    }
    private void refreshCircleFunc() {
        // Modules always draw from the database first. The server is asked for modules and
        // activities when ModuleUtil says the cache is due or the grade changed; otherwise
        // activities are fetched only when the marquee has nothing to show.
        getModuleListFromDb();

        if (ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.UNIT.getFunctionId(), context) || gradeChangeFlag) {
            getModuleListFromServer();
            getActivityListFromServer();

            // Cleared after one forced refresh, so a grade change causes a single server round.
            gradeChangeFlag = false;
        } else {
            if (marqueeView != null && (marqueeView.getMessages() == null || marqueeView.getMessages().isEmpty())) {
                getActivityListFromServer();
            }
        }
    }
    private void getModuleListFromDb() {
        // User info is read on the io scheduler, and the presenter's database read is started from
        // that same thread.
        Observable.create(new Observable.OnSubscribe<UserDetailInfo>() {
            @Override public void call(Subscriber<? super UserDetailInfo> subscriber) {
                UserDetailInfo userDetailInfo = getUserInfo();

                subscriber.onNext(userDetailInfo);
                subscriber.onCompleted();
            }
        }).throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UserDetailInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserDetailInfo userDetailInfo) {
                        if (circleHomepagePresenter != null) {
                            circleHomepagePresenter.getModuleListFromDb(context, userDetailInfo);
                        }
                    }
                });
    }
    private void getModuleListFromServer() {
        if (circleHomepagePresenter != null) {
            circleHomepagePresenter.getModuleListFromServer(context);
        }
    }
    private void gotoWebViewPage(final String url) {
        // Opens the url in the web view route; other methods here write the same ARouter call
        // inline.
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
    }
    private void getActivityListFromServer() {
        if (circleHomepagePresenter != null) {
            // The unit id comes from currentCircleInfo, so this must run after the current circle
            // has been picked.
            circleHomepagePresenter.getActivityListFromServer(context, 2, currentCircleInfo.getUnitId());
        }
    }
    /**
     * An empty or null list hides the whole marquee row. A non-empty list shows the row again.
     */
    private void refreshCircleActivity(List<ActivityModel> activityModelList) {
        if (marqueeView == null || activityModelList == null || activityModelList.size() <= 0) {
            rlMarqueeView.setVisibility(View.GONE);
            return;
        }

        rlMarqueeView.setVisibility(View.VISIBLE);
        // The marquee items are the ActivityModel objects themselves; doClickMarquee casts them
        // back to read the URL.
        marqueeView.startWithList(activityModelList);
        marqueeView.setOnItemClickListener(new com.sunfusheng.marqueeview.MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                doClickMarquee(position);
            }
        });
    }
    @OnClick(R2.id.tv_activity_right)
    public void clickMarqueeRightArrow() {
        // The right arrow opens whichever activity the marquee shows at the moment, once it has at
        // least one item.
        if (marqueeView != null && marqueeView.getCurrentView() != null && !marqueeView.getMessages().isEmpty()) {
            int position = marqueeView.getPosition();
            doClickMarquee(position);
        }
    }
    private void doClickMarquee(int pos)  {
        // The position is checked against the marquee's messages, and an item without a URL is
        // ignored and not logged.
        if (pos >= 0 && pos < marqueeView.getMessages().size()) {
            ActivityModel activityModel = (ActivityModel) marqueeView.getMessages().get(pos);
            String url = activityModel.getUrl();

            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();

                Logger.getInstance(context).writeClickLog("点击活动", getFragmentName(),getFragmentUrl(), activityModel.getUrl() +"");
            }
        }
    }
    private void rxViewClickEvent() {
        // Every click stream here is throttled, one second or 500 ms for the new-message banner,
        // and bound to the lifecycle, so rapid taps open at most one screen per window.
        RxView.clicks(btnChangeCircle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击切换班级", getFragmentName(), getFragmentUrl(),"");
                        // Closes the comment input before the circle list opens.
                        hideBottomInputView();
                        popCircleList();
                    }
                });

        RxView.clicks(iftvSetting)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击设置", getFragmentName(), getFragmentUrl(),"");
                        Bundle bundle = new Bundle();
                        // The settings screen receives the whole current circle. REQUEST_CODE_CIRCLE_SETTING
                        // marks its result.
                        bundle.putSerializable("PARAM_CIRCLE_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE", currentCircleInfo);

                        Intent intent = new Intent(context, CircleSettingActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_CIRCLE_SETTING);
                    }
                });

        RxView.clicks(ivCircleBg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击班级圈背景", getFragmentName(), getFragmentUrl(),"");
                        // Only the head teacher (MASTER) may change the background; other users'
                        // taps are only logged.
                        if (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                            showModifyBgConfirmDialog();
                        }
                    }
                });

        RxView.clicks(clNewMessage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击新消息", getFragmentName(), getFragmentUrl(),"");
                        // Hidden right away; getCircleNewMessageFromDb shows it again when the
                        // next count read is above 0.
                        clNewMessage.setVisibility(View.GONE);
                        ARouter.getInstance().build("/circle/CircleMessageActivity")
                                .navigation();
                    }
                });

        RxView.clicks(btnSendComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击发送", getFragmentName(), getFragmentUrl(),"");
                        // The content is trimmed, special emoji are removed, and emoji become
                        // decimal HTML entities before sending.
                        String content = etInput.getText().toString();

                        //将emoji转为html字符
                        String parseString = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(content));

                        // commentId 0 comments on the dynamic itself; a non-zero id replies to
                        // that comment.
                        long commentId = 0;
                        if (commentConfig != null &&  commentConfig.comment != null) {
                            commentId = commentConfig.comment.commentId;
                        }

                        // commentDynamic does nothing when the dynamic is no longer in the list,
                        // for example after a refresh removed it.
                        commentDynamic(commentConfig.dynamicId, parseString, commentId);

                        // hideBottomInputView sets commentConfig to null, so it must run after
                        // commentConfig has been read above.
                        hideBottomInputView();
                        etInput.setText("");
                        etInput.clearFocus();
                    }
                });

        RxView.clicks(ivAddDynamic)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击发布动态", getFragmentName(), getFragmentUrl(),"");
                        Intent intent = new Intent();
                        intent.setClass(context, CirclePublishDynamicActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putLong("PARAM_CIRCLE_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG", currentCircleInfo.getCircleId());
                        intent.putExtras(bundle);
                        // The 220 branch in onActivityResult refreshes the feed after publishing.
                        startActivityForResult(intent, 220);
                    }
                });

        RxView.clicks(llCircleEmptyLoadFailed)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击班级圈空白页", getFragmentName(), getFragmentUrl(),"");
                        // Retry from the failure panel: show loading and drop the cache and the
                        // refresh flag, so loadUnitListFromServer fetches at once.
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        hasRefreshCircleInfoDataSource = false;
                        if (circleInfoDataSource != null) {
                            circleInfoDataSource.clear();
                        }
                        loadUnitListFromServer();
                    }
                });

        RxView.clicks(llCircleNoAuthUnit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击班级圈空白页", getFragmentName(), getFragmentUrl(),"");
                        // The same retry for the "no unit" panel.
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        hasRefreshCircleInfoDataSource = false;
                        if (circleInfoDataSource != null) {
                            circleInfoDataSource.clear();
                        }
                        loadUnitListFromServer();
                    }
                });

        RxView.clicks(ivActivityEnter)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        String url = "";

                        // The URL comes from the last activity-control result. Without one, a
                        // toast shows and a warning run log is written.
                        if (circleControlModel != null) {
                            url = circleControlModel.getActivityUrl();
                        }

                        if (!TextUtils.isEmpty(url)) {
                            ARouter.getInstance().build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                                    .navigation();
                        } else {
                            ToastUtil.displayToastShort(context, "请从活动入口打开");
                            Logger.getInstance(context).writeRunLog(getFragmentUrl(), "点击伴学活动", "", "ActivityUrl为空", LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.SUCCESS.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                        }
                        Logger.getInstance(context).writeClickLog("点击伴学活动", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }
    private void popCircleList() {
        // refreshCircleTitle also says whether switching is allowed: it needs two or more units
        // and a login type other than 0 or 2.
        if (!refreshCircleTitle()) {
            return;
        }

        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);

        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setTitle("请选择要切换的班级圈")
                .setAddCancelBtn(true)
                .setAllowDrag(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            // The sheet position is used directly as an index into circleInfoDataSource, which
            // matches only while every unit was added to the sheet, that is while every unit has a
            // non-empty name.
            if (position >= 0 && position < circleInfoDataSource.size()) {
                CircleInfo circleInfo = circleInfoDataSource.get(position);
                // Picking the circle already shown does nothing.
                if (currentCircleInfo == null || (currentCircleInfo != null && currentCircleInfo.getCircleId() != circleInfo.getCircleId())) {
                    // True makes getDynamicData clear and reload the feed for the new circle; it
                    // is reset to false afterwards.
                    circleChangeFlag = true;
                    // currentCircleInfo is overwritten in place through BeanCopyUtil, so the
                    // reference the adapter holds stays valid.
                    BeanCopyUtil.copy(currentCircleInfo, circleInfo, false);
                    CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                    getCircleToDisplay(false);
                    circleChangeFlag = false;
                    Logger.getInstance(context).writeClickLog("切换班级", getFragmentName(), getFragmentUrl(), "unitId:" + currentCircleInfo.getUnitId());
                }
            }
        });

        // Units with a null or empty name are left out of the sheet.
        for (int i = 0; i < circleInfoDataSource.size(); i ++) {
            CircleInfo circleInfo = circleInfoDataSource.get(i);
            if (circleInfo != null) {
                String unitName = circleInfo.getUnitName();
                if (unitName != null && unitName.length() > 0) {
                    builder.addItem(unitName);
                }
            }
        }

        QMUIBottomSheet sheet = builder.build();
        sheet.setOnCancelListener(dialog -> {
            Logger.getInstance(context).writeClickLog("取消切换班级", getFragmentName(), getFragmentUrl(),"");
        });
        sheet.show();
    }

    /**
     * Units with a null or empty name are skipped; a null or empty list gives an empty array.
     */
    private String[] getClassUnitArray(List<CircleInfo> circleInfoDataSource) {
        List<String> classUnit = new ArrayList<>();
        if (circleInfoDataSource != null && circleInfoDataSource.size() > 0) {
            for (int i = 0; i < circleInfoDataSource.size(); i++) {
                CircleInfo circleInfo = circleInfoDataSource.get(i);
                if (circleInfo == null || circleInfo.getUnitName() == null || circleInfo.getUnitName().length() <= 0) {
                    continue;
                }
                classUnit.add(circleInfo.getUnitName());
            }
        }
        return classUnit.toArray(new String[classUnit.size()]);
    }
 // 圈子是否被切换

    /**
     * @param checkUserChange true:没有可用的圈子信息时显示加载中
     */
    private void getCircleToDisplay(boolean checkUserChange) {
        // 0 means no unit has been chosen yet.
        long currentSelectClassUnitID = CircleCommonUtil.getLastSelectedUnitId(context);

        // 检测圈子切换
        if (currentCircleInfo != null) {
            if (currentCircleInfo.getUnitId() != currentSelectClassUnitID) {
                // 用户进行了切换
                circleChangeFlag = true;
            }
        }

        // Example: units [U5, U9] with stored id 9 pick U9; stored 7 or stored 0 pick U5, the
        // first. The choice is then stored, so a stored 7 becomes 5.
        if (circleInfoDataSource != null && circleInfoDataSource.size() > 0) {
            if (currentSelectClassUnitID != 0) {
                // 已选中班级单位
                boolean selectClassUnitExist = false;
                for (int i = 0; i < circleInfoDataSource.size(); i++) {
                    // 找上次选中的ID
                    CircleInfo nextCircle = circleInfoDataSource.get(i);
                    if (nextCircle.getUnitId() == currentSelectClassUnitID) {
                        // 上次选定的单位真实存在
                        selectClassUnitExist = true;
                        BeanCopyUtil.copy(currentCircleInfo, nextCircle, false);
                        break;
                    }
                }

                if (!selectClassUnitExist) {
                    // 上次选中的不存在了，使用第一个
                    CircleInfo defaultCircle = circleInfoDataSource.get(0);
                    BeanCopyUtil.copy(currentCircleInfo, defaultCircle, false);
                }
            } else {
                // 未选中班级单位，默认使用第一个
                CircleInfo defaultCircle = circleInfoDataSource.get(0);
                BeanCopyUtil.copy(currentCircleInfo, defaultCircle, false);
            }

            // 存储下本次选中的单位ID
            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
        }

        // Auto-open runs only for the class's head teacher (role MASTER), for a unit with no valid
        // circle id that is not the last unit tried. The guard holds just one unit: A, then B,
        // then A again triggers a second attempt for A.
        if (currentCircleInfo.getCircleId() <= 0 && isCircleMaster()
                && circleCreatingUnitId != currentCircleInfo.getUnitId()) {
            // 开通失败或者圈子信息异常
            // 防止重复创建
            circleCreatingUnitId = currentCircleInfo.getUnitId();
            // 开通圈子
            CircleInfo createCircleBean = new CircleInfo();
            // Automatic open request: the unit's id and type, comments allowed, and publishing
            // open to all teachers.
            createCircleBean.setUnitId(currentCircleInfo.getUnitId());
            createCircleBean.setUnitType(currentCircleInfo.getUnitType());
            createCircleBean.setCommentFlag(CircleCommentPermissionEnum.COMMENT_OK.getCommentPermission());
            createCircleBean.setPublishFlag(CirclePublishPermissionEnum.ALL_TEACHER.getPublishDynamicPermission());
            // The result comes back through onAutoOpenCircleSuccess or onAutoOpenCircleError, both
            // implemented here.
            OpenCircleAuto openCircleAuto = new OpenCircleAuto(context);
            openCircleAuto.openCircleAuto(context, createCircleBean, this);
        }

        // Runs whether or not a circle was found or an automatic open started.
        refreshCircleMainView(checkUserChange);
    }
    /**
     * 当前用户是否为当前班级的班主任
     */
    private boolean isCircleMaster() {
        return currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole();
    }
    /**
     * 刷新圈子主界面
     *
     * @param checkUserChange true:没有可用的圈子信息时显示加载中
     */
    private void refreshCircleMainView(boolean checkUserChange) {
        // The checks run in order, login type, then account platform and host, then unit, then
        // circle id, and the first match decides the view.
        if (getLoginType() == 0 || getLoginType() == 2) {
            // 未登录或web账号提示
            handleCircleViews(getLoginType());
        } else if (getUserInfo().isNewPlatformFlag() || HostIdUtil.getUserHostId(context) == 28) {
            // 新平台账号或hostId==28
            handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
        } else if (currentCircleInfo == null || currentCircleInfo.getUnitId() <= 0) {
            // 无单位信息: 加载中/无加入单位
            if (checkUserChange) {
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
            } else {
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
            }
        } else {
            // 单位信息存在
            if (currentCircleInfo.getCircleId() == 0) {
                // 未开通圈子: 班主任开通，其他人提醒班主任开通
                handleCircleViews(isCircleMaster() ? CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()
                        : CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus());
            } else if (currentCircleInfo.getCircleId() > 0) {
                // 圈子已存在
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus());
                // The activity entry is fetched only for a circle that already exists.
                getCircleActivityControl();
            } else {
                // 圈子信息异常
                if (checkUserChange) {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                } else {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }
            }
            // Header info is filled for every case with a unit, including the open and remind
            // screens.
            setCircleInfoViews();
        }

        refreshCircleTitle(); // 刷新圈子标题和切换圈子按钮
        refreshPublishViewStatus(); // 刷新发布动态按钮显示与否
        refreshContactEnterStatus(); // 刷新联系人入口显示与否
    }
    // 处理圈子主界面View
    private void handleCircleViews(int viewStatus) {
        try {
            // One transaction: hide the placeholder fragments and the three panels, then show
            // whatever the status asks for. commitAllowingStateLoss keeps a call made after state
            // saving from throwing.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 将Fragment隐藏
            hideFragments(transaction);
            // 将所有圈子状态的View隐藏
            handleCircleEmptyLoadFailed(View.GONE);
            handleCircleEmptyLoading(View.GONE);
            handleCircleNoAuthUnit(View.GONE);

            // The login state wins over the status passed in.
            if (getLoginType() == 0 || getLoginType() == 2) {
                // 未登录或web账号提示
                handleCircleMainViewStatus(View.GONE);
                if (notLoginOrWebAccountFragment == null) {
                    initNotLoginOrWebAccountFragment(transaction);
                } else {
                    showFragment(notLoginOrWebAccountFragment, transaction);
                }
            } else {
                if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()) {
                    //--------------------------------------- 开通圈子Fragment ---------------------------------------
                    handleCircleMainViewStatus(View.GONE);
                    if (openCircleFragment == null) {
                        initOpenFragment(transaction);
                    } else {
                        showFragment(openCircleFragment, transaction);
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus()) {
                    //--------------------------------------- 提醒开通圈子Fragment ---------------------------------------
                    handleCircleMainViewStatus(View.GONE);
                    if (remindOpenCircleFragment == null) {
                        initRemindOpenFragment(transaction);
                    } else {
                        showFragment(remindOpenCircleFragment, transaction);
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus()) {
                    //--------------------------------------- 获取圈子动态数据 ---------------------------------------
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.VISIBLE);
                    getDynamicData(); // 获取圈子动态数据
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus()) {
                    // The failure panel shows only while visible and with nothing cached;
                    // otherwise only the hiding done above takes effect.
                    if (isSupportVisible()) {
                        //--------------------------------------- 重新加载圈子按钮 ---------------------------------------
                        if (circleInfoDataSource == null || circleInfoDataSource.isEmpty()) {
                            hideFragments(transaction);
                            handleCircleMainViewStatus(View.GONE);
                            handleCircleEmptyLoadFailed(View.VISIBLE);
                        }
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus()) {
                    //--------------------------------------- 圈子信息获取中 ---------------------------------------
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.VISIBLE);
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus()) {
                    //--------------------------------------- 无加入单位 ---------------------------------------
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.GONE);
                    handleCircleNoAuthUnit(View.VISIBLE);
                }
            }
            // Also commits when nothing new was added, which simply applies the hides.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any failure inside the transaction is logged and the screen keeps its previous
            // state.
            Logger.saveException(context, e);
        }
    }
    // 将Fragment隐藏
    private void hideFragments(FragmentTransaction transaction) {
        try {
            if (openCircleFragment != null) {
                transaction.hide(openCircleFragment);
            }
            if (remindOpenCircleFragment != null) {
                transaction.hide(remindOpenCircleFragment);
            }
            if (notLoginOrWebAccountFragment != null) {
                transaction.hide(notLoginOrWebAccountFragment);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
    // 初始化开通圈子Fragment
    private void initOpenFragment(FragmentTransaction transaction) {
        openCircleFragment = (OpenCircleFragment) ARouter.getInstance().build("/circle/OpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, openCircleFragment);
    }
    // 初始化提醒开通圈子Fragment
    private void initRemindOpenFragment(FragmentTransaction transaction) {
        remindOpenCircleFragment = (RemindOpenCircleFragment) ARouter.getInstance().build("/circle/RemindOpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, remindOpenCircleFragment);
    }
    // 初始化未登录或web账号Fragment
    private void initNotLoginOrWebAccountFragment(FragmentTransaction transaction) {
        notLoginOrWebAccountFragment = new NotLoginOrWebAccountFragment();
        transaction.add(R.id.fl_main_container, notLoginOrWebAccountFragment);
    }
    // 显示指定Fragment
    private void showFragment(CircleBaseFragment fragment, FragmentTransaction transaction) {
        if (fragment instanceof OpenCircleFragment) {
            transaction.show(openCircleFragment);
        } else if (fragment instanceof RemindOpenCircleFragment) {
            transaction.show(remindOpenCircleFragment);
        } else if (fragment instanceof NotLoginOrWebAccountFragment){
            ((NotLoginOrWebAccountFragment) fragment).setBlankType(getLoginType());
            transaction.show(notLoginOrWebAccountFragment);
        }
        // Each fragment shown here is given the current circle.
        fragment.circleChange(currentCircleInfo);
    }
    private void handleCircleMainViewStatus(int viewStatus) {
        clMainView.setVisibility(viewStatus);
        if (viewStatus == View.VISIBLE) {
            flCircleMainContainer.setVisibility(View.GONE); // 如果显示了圈子主界面, 将fragment隐藏
            llCircleEmptyLoadFailed.setVisibility(View.GONE);
        } else {
            flCircleMainContainer.setVisibility(View.VISIBLE); // 如果没有显示圈子主界面, 将fragment展示出来
        }
    }
    private void handleCircleEmptyLoadFailed(int viewStatus) {
        // Changes the panel only while support-visible; calls made while hidden leave it as it
        // was.
        if (isSupportVisible()) {
            llCircleEmptyLoadFailed.setVisibility(viewStatus);
        }
    }
    private void handleCircleEmptyLoading(int viewStatus) {
        llCircleEmptyLoading.setVisibility(viewStatus);
    }
    private void handleCircleNoAuthUnit(int viewStatus) {
        llCircleNoAuthUnit.setVisibility(viewStatus);
    }
    // 设置圈子信息
    private void setCircleInfoViews() {
        if (currentCircleInfo == null) return;
        loadCircleBg(); // 加载圈子背景图
        loadUserHeadBg(); // 加载用户头像
        getUserInfoForceRefresh(); // 获取用户信息
        tvUserName.setText(getUserName()); // 用户名称
        // Organisation name and unit name are joined with no separator.
        tvCircleNickname.setText(currentCircleInfo.getOrgName() + currentCircleInfo.getUnitName()); // 圈子名称
        // Example: 3 teachers and 40 students give "老师 3    学生 40".
        tvPersonNum.setText(StringUtil.connectStrings("老师 ", String.valueOf(currentCircleInfo.getTeacherNum()), "    学生 ", String.valueOf(currentCircleInfo.getStuNum())));
        if (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
            iftvSetting.setVisibility(View.VISIBLE);// 设置按钮
        } else {
            iftvSetting.setVisibility(View.GONE);// 设置按钮
        }
        // Module and activity entries are refreshed each time the header is filled.
        refreshCircleFunc(); // 刷新圈子功能入口信息
    }
    /**
     * 加载圈子背景图
     */
    private void loadCircleBg() {
        loadCircleBg(0);
    }
    /**
     * 加载圈子背景图
     *
     * @param retryTimes 重试次数
     */
    private void loadCircleBg(final int retryTimes) {
        // Attempts 0 to 3 run, so there are at most four loads, each failure waiting 3 seconds
        // before the next.
        if (retryTimes > 3) return;

        // Each retry reads currentCircleInfo's URL again, so a background changed in the meantime
        // is the one loaded.
        final String backgroundUrl = currentCircleInfo.getBackgroundUrl();

        if (StringUtil.isEmpty(backgroundUrl)) {
            loadDefaultBg();// 加载默认背景图
        } else {
            // currentBgUrl is what Picasso loads below.
            if (!backgroundUrl.equals(currentBgUrl)) {
                currentBgUrl = backgroundUrl;
            }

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
                            // Closes a HUD left from a background upload before loading.
                            XXTHud.dismiss();
                            Picasso.get()
                                    .load(currentBgUrl)
                                    .placeholder(R.drawable.bg_circle_stu_with_bar)
                                    .error(R.drawable.bg_circle_stu_with_bar)
                                    .into(new Target() {

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }

                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            ivCircleBg.setImageBitmap(bitmap);
                                            // The loaded bitmap also sets the header text colours
                                            // from its palette.
                                            updateHeaderTextColor(bitmap);
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                            // 3秒后重试
                                            Observable.just(1)
                                                    .delay(3, TimeUnit.SECONDS)
                                                    .subscribeOn(Schedulers.io())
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
                                                            // retryTimes counts up, so the check at the top ends
                                                            // the chain after the fourth failure.
                                                            loadCircleBg(retryTimes + 1);
                                                        }
                                                    });
                                        }

                                    });
                        }
                    });
        }
    }
    // 加载默认背景图
    private void loadDefaultBg() {
        // Decodes the bundled image so palette colouring runs for the default background as well.
        Bitmap bmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_circle_stu_with_bar);
        ivCircleBg.setImageBitmap(bmap);
        updateHeaderTextColor(bmap);
    }
    // 加载用户头像
    private void loadUserHeadBg() {
        // Only a default avatar chosen by user type is shown; no remote head image is loaded here.
        if (getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId()) {
            Picasso.get().load(R.drawable.ic_header_default_tea).into(qrivUserHead);
        } else {
            Picasso.get().load(R.drawable.ic_header_default_stu).into(qrivUserHead);
        }
    }
    // 刷新圈子标题和切换圈子按钮
    private boolean refreshCircleTitle() {
        // Returns true only when the switch button was made visible.
        boolean showDialogFlag = false;
        // 切换圈子按钮
        if (circleInfoDataSource != null && circleInfoDataSource.size() >= 2) {
            if (getLoginType() != 0 && getLoginType() != 2) {
                btnChangeCircle.setVisibility(View.VISIBLE);
                showDialogFlag = true;
            } else {
                btnChangeCircle.setVisibility(View.GONE);
            }
        } else {
            btnChangeCircle.setVisibility(View.GONE);
        }
        return showDialogFlag;
    }
    // 刷新发布动态按钮显示与否
    private void refreshPublishViewStatus() {
        // Shown only when CircleCommonUtils allows publishing in this circle and the login type is
        // neither 0 nor 2. The scroll and keyboard listeners call this to bring the button back.
        if (CircleCommonUtils.getUserPublishPermission(currentCircleInfo)
                && getLoginType() != 0
                && getLoginType() != 2) {
            ivAddDynamic.setVisibility(View.VISIBLE);
        } else {
            ivAddDynamic.setVisibility(View.GONE);
        }
    }
    // 获取圈子新消息
    private void getCircleNewMessage() {
        // 本地查询
        getCircleNewMessageFromDb();
        // 服务器拉取
        getCircleNewMessageFromServer();
    }
    private void getCircleNewMessageFromServer() {
        if (circleHomepagePresenter != null) {
            circleHomepagePresenter.getCircleNewMessage(context);
        }
    }
    private void getCircleNewMessageFromDb() {
        // 数据库查询
        if (isAdded()
                && context != null) {
            long newMessage = CircleDb.getInstance(context).getCircleMessageNum(CommonUtil.getWebId(context));
            if (newMessage > 0) {
                clNewMessage.setVisibility(View.VISIBLE);
            } else {
                clNewMessage.setVisibility(View.GONE);
            }
            // The text is set even when the banner is hidden, so it is current the next time it
            // shows.
            tvNewMessage.setText(getString(R.string.new_message, String.valueOf(newMessage)));
        }
    }
    // 提示修改圈子背景图
    private void showModifyBgConfirmDialog() {
        XXTNewTwoButtonDialog modifyBgConfirmDialog = new XXTNewTwoButtonDialog(context)
                .setTitle("提示")
                .setTip("确认更换背景图？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnCancelClick() {
                    }

                    @Override
                    public void onBtnConfirmClick() {
                        // The role is checked again when the user confirms.
                        if (currentCircleInfo.getUnitRole()== CircleUserRoleEnum.MASTER.getUserRole()) {
                            Bundle bundle = new Bundle();
                            // The chooser opens without check boxes.
                            bundle.putBoolean("PARAM_CIRCLE_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", false);
                            Intent intent = new Intent(getActivity(), CircleImageChooseActivity.class);
                            intent.putExtras(bundle);
                            // REQUEST_CODE_CHOOSE_IMAGE identifies this result when it returns in onActivityResult.
                            startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE);
                        }
                    }
                }).build();
        modifyBgConfirmDialog.setCanceledOnTouchOutside(true);
        modifyBgConfirmDialog.show();
    }
    // 获取登录类型: 0 未登录/游客, 2 web账号或同等处理的账号, -1 其他
    private int getLoginType() {
        // Example: a ZXJX account not on the new platform gives 2, the same account on the new
        // platform gives -1, and a visitor gives 0.
        int loginType = -1;
        if (!Login.getLoginFlag(context) || getUserInfo() == null) {
            loginType = 0;
        } else {
            if (getUserType() == UserTypeEnum.VISITOR.getId()) {
                loginType = 0;
            } else {
                if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                    // web账号
                    loginType = 2;
                } else {
                    if (!getUserInfo().isNewPlatformFlag()
                            && (getUserInfo().getAccountType() == AccountTypeEnum.ZXJX.getTypeId()
                            || getUserInfo().getAccountType() == AccountTypeEnum.JXT.getTypeId())) {
                        // 非新平台的ZXJX/JXT账号
                        loginType = 2;
                    }
                }
            }
        }
        return loginType;
    }

    /**
     * 圈相关 (动态、圈相册、圈课程表) push消息 注册
     */
    private void registerPushRxMsg() {
        // Dynamic, photo and course pushes all go to processPushRxMsg, which reloads page one.
        pushCircleDynamicRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_dynamic));
        processPushRxMsg(pushCircleDynamicRxMsgObservable);

        pushCirclePhotoRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_photo));
        processPushRxMsg(pushCirclePhotoRxMsgObservable);

        pushCircleCourseRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_course));
        processPushRxMsg(pushCircleCourseRxMsgObservable);

        registerCircleCommentMsg();
    }
    // 动态评论等消息处理
    private void registerCircleCommentMsg(){
        // Comment-type pushes refresh praises, comments, surveys and votes for the loaded dynamics
        // without reloading the list.
        pushCircleCommentRxMsgObservale = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_msg));
        pushCircleCommentRxMsgObservale.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Object object) {
                getDynamicPraiseCommentFromServer();
            }
        });
    }
    /**
     * 注册发布相册（课程表）消息
     * 收到消息后滚动到顶部并刷新动态列表
     */
    private void registerPublishAlbumSchedule() {
        // The literal here equals PUBLISH_ALBUM_SCHEDULE_TAG, which onDestroyView uses to
        // unregister.
        publishAlbumScheduleObservable = RxBusWithTag.getInstance().register("PUBLISH_ALBUM_SCHEDULE_TAG");
        // onBackpressureLatest followed by throttleFirst of one second: a burst of publish events
        // causes a single scroll and refresh.
        publishAlbumScheduleObservable.observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // Scrolls to the top first; the posted runnable starts the refresh after
                        // the scroll has begun.
                        recyclerView.smoothScrollToPosition(0);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                smartRefreshLayout.autoRefresh();
                            }
                        });
                    }
                });
    }
    private void processPushRxMsg(Observable<Map<String, Object>> observable) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object responseJson) {
                        // Only PushMsgModel payloads reload; anything else is ignored.
                        if (responseJson != null && responseJson instanceof PushMsgModel) {
                            //刷新动态列表
                            getDynamicListFromServer();
                        }
                    }
                });
    }
    /**
     * 取消注册 圈消息
     */
    private void unregisterCircleCommentMsg(){
        if (pushCircleCommentRxMsgObservale != null) {
            // Unregisters with the stored instance and then sets it to null, so a second call does
            // nothing.
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_msg), pushCircleCommentRxMsgObservale);
            pushCircleCommentRxMsgObservale = null;
        }
    }
    /**
     * 取消注册 圈相关（动态、圈相册、圈课程表）消息
     */
    private void unregisterPushRxMsg() {
        if (pushCircleDynamicRxMsgObservable != null) {
            // Each registration is released only when present, so calling this before
            // registerPushRxMsg is harmless.
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_dynamic), pushCircleDynamicRxMsgObservable);
            pushCircleDynamicRxMsgObservable = null;
        }
        if (pushCirclePhotoRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_photo), pushCirclePhotoRxMsgObservable);
            pushCirclePhotoRxMsgObservable = null;
        }
        if (pushCircleCourseRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_course), pushCircleCourseRxMsgObservable);
            pushCircleCourseRxMsgObservable = null;
        }

        // 动态消息
        unregisterCircleCommentMsg();
    }
    /**
     * 去服务器获取动态
     */
    private void getDynamicListFromServer() {
        if ((circleDynamicPresenter != null)
                && (currentCircleInfo != null)
                && (currentCircleInfo.getCircleId() > 0)) {
            // maxId 0 asks for the newest page; onSuccessGetDynamicListFromServer then replaces
            // the list because lastDynamicId is 0.
            circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), 0);
            // The new-message banner is refreshed along with every page-one reload.
            getCircleNewMessage();
        }
    }
    /**
     * 去服务器获取圈动态的赞和评论
     */
    private void getDynamicPraiseCommentFromServer() {
        // 点赞
        getPraiseFromServer();
        // 评论
        getCommentFromServer();
        // 调查
        getSurveyFromServer();
        // 投票
        getVoteFromServer();
    }
    /**
     * 去本地数据库获取圈动态的赞和评论
     */
    private void getDynamicPraiseCommentFromDb() {
        if (circleDynamicPresenter != null) {
            // Loads praises, comments and attributes for the current dynamics; the results come
            // back through the FromDb callbacks below.
            circleDynamicPresenter.getDynamicPraiseAndCommentAndAttrListFromDb(context, currentCircleInfo.getCircleId(), dynamicDataSource);
        }
    }
    /**
     * 去服务器获取圈动态的赞
     */
    private void getPraiseFromServer() {
        if (circleDynamicPresenter != null) {
            String ids = getDynamicIds();
            if (!StringUtil.isEmpty(ids)) {
                circleDynamicPresenter.getDynamicPraiseListFromServer(context, currentCircleInfo.getCircleId(), ids);
            }
        }
    }
    /**
     * 去服务器获取圈动态的评论
     */
    private void getCommentFromServer() {
        if (circleDynamicPresenter != null) {
            String ids = getDynamicIds();
            if (!StringUtil.isEmpty(ids)) {
                circleDynamicPresenter.getDynamicCommentListFromServer(context, currentCircleInfo.getCircleId(), ids);
            }
        }
    }
    /**
     * 去服务器获取调查
     */
    private void getSurveyFromServer() {
        if (circleDynamicPresenter != null) {
            String ids = getSurveySourceIds();
            if (!StringUtil.isEmpty(ids)) {
                circleDynamicPresenter.getDynamicSurveyFromServer(context, ids);
            }
        }
    }
    /**
     * 去服务器获取投票
     */
    private void getVoteFromServer() {
        if (circleDynamicPresenter != null) {
            String ids = getVoteSourceIds();
            if (!StringUtil.isEmpty(ids)) {
                circleDynamicPresenter.getDynamicVoteFromServer(context, ids);
            }
        }
    }
    /**
     * 去本地数据库获取动态数据
     */
    private void getDynamicFromDb(boolean isRefresh) {
        long lastDynamicId = 0;
        // isRefresh true continues after the last shown id, as for load-more; false starts at 0,
        // the first page. Example: a list ending with id 812 reads the page after 812.
        if (dynamicDataSource != null && dynamicDataSource.size() > 0 && isRefresh) {
            CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
            if (lastDynamic != null) {
                lastDynamicId = lastDynamic.getDynamicId();
            }
        }

        if (currentCircleInfo != null) {
            circleDynamicPresenter.getDynamicListFromDb(context, currentCircleInfo.getCircleId(), lastDynamicId);
        }
    }
    /**
     * 删除圈动态
     *
     * @param circleDynamic 圈动态信息
     */
    private void deleteDynamic(CircleDynamic circleDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteDynamic(context, circleDynamic);
        }
    }
    /**
     * 举报圈动态
     *
     * @param circleDynamic 圈动态信息
     */
    private void complaintDynamic(CircleDynamic circleDynamic) {
        try {
            String url = "";
            // The source decides which complaint module key the URL is built for. A source not
            // listed leaves the URL empty, so no page opens, but the click is still logged.
            long dynamicId = circleDynamic.getDynamicId(); // 按动态来源生成不同模块的举报地址
            if (circleDynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) { //  普通动态
                url = ComplaintUtil.getComplaintUrl("circle-dynamic",String.valueOf(dynamicId));
            } else if (circleDynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) { // 相册动态
                url = ComplaintUtil.getComplaintUrl("circle-album",String.valueOf(dynamicId));
            } else if (circleDynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) { // 课程表
                url = ComplaintUtil.getComplaintUrl("circle-schedule",String.valueOf(dynamicId));
            } else if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) { // 投票
                url = ComplaintUtil.getComplaintUrl("vote",String.valueOf(dynamicId));
            } else if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) { // 调查
                url = ComplaintUtil.getComplaintUrl("questionnaire",String.valueOf(dynamicId));
            }

            if(!StringUtil.isEmpty(url)){
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();
            }

            Logger.getInstance(context).writeClickLog("点击举报",
                    getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取某圈下所有动态的id，以逗号分隔
     */
    private String getDynamicIds() {
        // Example: dynamics 5, 7 and 9 give "5,7,9", and an empty list gives "". The substring
        // cuts the trailing comma.
        String ids = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                sb.append(dynamicDataSource.get(i).getDynamicId());
                sb.append(",");
            }
            ids = sb.substring(0, sb.length() - 1);
        }
        return ids;
    }
    /**
     * 获取某圈下所有动态的问卷调查 来源表id，以逗号分隔
     */
    private String getSurveySourceIds() {
        // Uses sourceId, not dynamicId, and only survey dynamics. Example: (survey, 31), (normal),
        // (survey, 44) give "31,44"; no survey gives "".
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    sb.append(circleDynamic.getSourceId());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                return sb.substring(0, sb.length() - 1);
            } else {
                return "";
            }
        }
        return "";
    }
    /**
     * 获取某圈下所有动态的投票 来源表id，以逗号分隔
     */
    private String getVoteSourceIds() {
        // Same as getSurveySourceIds but for vote dynamics.
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                    sb.append(circleDynamic.getSourceId());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                return sb.substring(0, sb.length() - 1);
            } else {
                return "";
            }
        }
        return "";
    }
    /**
     * 赞一个动态
     *
     * @param circleDynamic 圈动态信息
     */
    private void praiseDynamic(CircleDynamic circleDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.praiseDynamic(context, circleDynamic);
        }
    }
    /**
     * 取消赞某动态
     *
     * @param circleDynamic 圈动态信息
     */
    private void undoPraiseDynamic(CircleDynamic circleDynamic) {
        if (circleDynamicPresenter != null) {
            // The user's own praise is found with indexOf and a probe that only carries
            // praiserWid, so the lookup depends on how DynamicPraise equality treats that field.
            List<DynamicPraise> praiseList = circleDynamic.getPraiseList();
            DynamicPraise praise = new DynamicPraise();
            praise.praiserWid = CommonUtil.getWebId(context);
            int praiseIndex = praiseList.indexOf(praise);
            // 列表中没有自己的赞时不处理
            DynamicPraise dp = praiseIndex > -1 ? praiseList.get(praiseIndex) : null;

            // Without a praise of the user's own, no request is sent.
            if (dp != null) {
                circleDynamicPresenter.undoPraiseDynamic(context, circleDynamic.getCircleId(), circleDynamic.getDynamicId(), dp);
            }
        }
    }
    /**
     * 回复一条动态
     *
     * @param dynamicId        动态id
     * @param commentContent   回复内容
     * @param replyDynamicComm 回复的动态评论
     */
    private void commentDynamic(long dynamicId, String commentContent, long replyDynamicComm) {
        if (circleDynamicPresenter != null) {
            // The probe carries only dynamicId, so the lookup depends on CircleDynamic equality
            // matching on that id. The list's own instance is then sent to the presenter.
            CircleDynamic circleDynamicWithId = new CircleDynamic();
            circleDynamicWithId.dynamicId = dynamicId;
            if (!dynamicDataSource.contains(circleDynamicWithId)) {
                return; // 如果数据源中没有，就直接return
            } else {
                int index = dynamicDataSource.indexOf(circleDynamicWithId);
                CircleDynamic circleDynamic = dynamicDataSource.get(index);
                circleDynamicPresenter.commentDynamic(context, circleDynamic, commentContent, replyDynamicComm);
            }
        }
    }
    /**
     * 删除一条评论
     *
     * @param circleId       圈id
     * @param dynamicId      动态id
     * @param dynamicComment 动态评论
     */
    private void deleteDynamicComment(long circleId, long dynamicId, DynamicComment dynamicComment) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteComment(context, circleId, dynamicId, dynamicComment);
        }
    }
    /**
     * 分解处理动态赞
     */
    private List<CircleDynamic> handlePraiseListOfDynamics(String dids, List<DynamicPraise> praises) {
        // Works on a new list holding the same dynamic objects, so their praiseList fields change
        // in place. For each id in dids, the praises with that id replace the dynamic's list,
        // which empties dynamics with none. Example: dids "5,7" with praises only for 5 gives 5
        // its praises and clears 7. Null or empty praises change nothing.
        List<CircleDynamic> result = new ArrayList<>();
        result.addAll(dynamicDataSource);
        if (praises != null && praises.size() > 0) {
            List<String> didStrList = str2List(dids);
            for (int index = 0; index < didStrList.size(); index++) {
                long dynamicId = LongUtil.parseLong(didStrList.get(index));
                List<DynamicPraise> dynamicPraiseList = new ArrayList<>();
                for (int praiseIndex = 0; praiseIndex < praises.size(); praiseIndex++) {
                    DynamicPraise praiseItem = praises.get(praiseIndex);
                    if (praiseItem.getDynamicId() == dynamicId) {
                        dynamicPraiseList.add(praiseItem);
                    }
                }
                // 查找动态列表获取动态信息
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicId;
                int dkIndex = result.indexOf(circleDynamic);
                if (dkIndex > -1 && result.get(dkIndex) != null) {
                    CircleDynamic circleDynamicItem = result.get(dkIndex);
                    // 处理赞
                    if (circleDynamicItem.praiseList != null) {
                        circleDynamicItem.praiseList.clear();
                        circleDynamicItem.praiseList.addAll(dynamicPraiseList);
                    } else {
                        circleDynamicItem.praiseList = dynamicPraiseList;
                    }
                }
            }
        }
        return result;
    }
    /**
     * 处理评论数据
     */
    private List<CircleDynamic> handleCommentListOfDynamics(String dids, List<DynamicComment> comments) {
        // Same as handlePraiseListOfDynamics but for comments: for each id in dids the matching
        // comments replace the dynamic's commentList, which empties dynamics with none. Null or
        // empty comments change nothing.
        List<CircleDynamic> result = new ArrayList<>();
        result.addAll(dynamicDataSource);
        if (comments != null && comments.size() > 0) {
            List<String> didStrList = str2List(dids);
            for (int index = 0; index < didStrList.size(); index++) {
                long dynamicId = LongUtil.parseLong(didStrList.get(index));
                List<DynamicComment> dynamicCommentList = new ArrayList<>();
                for (int commentIndex = 0; commentIndex < comments.size(); commentIndex++) {
                    DynamicComment commentItem = comments.get(commentIndex);
                    if (commentItem.getDynamicId() == dynamicId) {
                        dynamicCommentList.add(commentItem);
                    }
                }
                // 查找动态列表获取动态信息
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicId;
                int dkIndex = result.indexOf(circleDynamic);
                if (dkIndex > -1 && result.get(dkIndex) != null) {
                    CircleDynamic circleDynamicItem = result.get(dkIndex);
                    // 处理评论
                    if (circleDynamicItem.commentList != null) {
                        circleDynamicItem.commentList.clear();
                        circleDynamicItem.commentList.addAll(dynamicCommentList);
                    } else {
                        circleDynamicItem.commentList = dynamicCommentList;
                    }
                }
            }
        }
        return result;
    }
    /**
     * 将字符串按逗号分割放入一个List中
     */
    private List<String> str2List(String str) {
        // Spaces are removed before splitting, and Arrays.asList gives a fixed-size list. An empty
        // string splits into one empty element, which goes to LongUtil.parseLong.
        str = str.replace(" ", "");
        List<String> result = Arrays.asList(str.split(","));
        return result;
    }
    private long getDbDynamicTotalNum() {
        // Counts the dynamics cached for this user and circle; load-more compares it with the
        // number shown.
        return CircleDb.getInstance(context).getCircleDynamicTotalNum(CommonUtil.getWebId(context), currentCircleInfo.getCircleId());
    }
    // 删除动态
    private void showDeleteDynamicConfirmDialog(CircleDynamic circleDynamic) {
        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("删除动态")
                .setTip("确认要删除此条动态吗？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // The presenter deletes it; onSuccessDeleteDynamic then removes it from
                        // the list.
                        deleteDynamic(circleDynamic);
                    }

                    @Override
                    public void onBtnCancelClick() {
                    }
                }).build();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    // 参赛确定弹框
    private void popupParticipateActivityConfirmDialog(boolean needClickListener, CircleDynamic circleDynamic) {
        TextView tv = null;
        // true means the class already has an entry: the dialog warns that it will be replaced and
        // adds a link to the current entry at myActivityUrl.
        if (needClickListener) {
            tv = new TextView(context);
            tv.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            tv.setTextSize(14);
            tv.setText("查看原动态");
            tv.setGravity(Gravity.LEFT);
            tv.setClickable(true);
            // 设置tv的点击事件，进入webview查看原动态
            tv.setOnClickListener(view -> {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl)
                        .navigation();
                Logger.getInstance(context).writeClickLog("点击查看原动态", getFragmentName(), getFragmentUrl(), "");
            });
        }

        String tips = "";
        if (needClickListener) {
            tips = "确定后将替换原参赛作品，之前投票数据依旧有效";
        } else {
            tips = "确定推荐后该动态将显示到'我的多彩班级圈'活动页面";
        }

        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("推荐该动态到活动页面？")
                .setTip(tips)
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        participateCircleActivity(circleDynamic);
                        Logger.getInstance(context).writeClickLog("点击确定推荐动态",
                                getFragmentName(),
                                getFragmentUrl(),
                                "dynamicId:" + circleDynamic.getDynamicId());
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("点击取消推荐动态",
                                getFragmentName(),
                                getFragmentUrl(), "");
                    }
                });

        if (needClickListener) {
            dialog.setView(tv);
        }
        dialog.build().show();
    }

    //</editor-fold>


    private void popupParticipateSuccessDialog(int seq) {
        try {
            AlertDialog.Builder myDialogBuilder = new AlertDialog.Builder(getActivity());
            View dialogView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_circle_activity_participate_success, null);

            TextView tvActivity2 = (TextView) dialogView.findViewById(R.id.tv_2_activity);
            TextView tvInvitaFriend = (TextView) dialogView.findViewById(R.id.tv_invita_stu_vote);
            TextView tvSeq = (TextView) dialogView.findViewById(R.id.tv_seq);

            Dialog myDialog = myDialogBuilder.setView(dialogView).create();
            // The window size is set after show: 76% of the screen width. Example: a 1080 px
            // screen gives 820 px, the cast cutting 820.8.
            myDialog.show();

            Window myDialogWindow = myDialog.getWindow();
            WindowManager.LayoutParams params = myDialogWindow.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            myDialogWindow.setAttributes(params);

            tvSeq.setText(seq + "");

            // 点击前往活动页面
            tvActivity2.setOnClickListener(view -> {
                if (myDialog != null) {
                    Logger.getInstance(context).writeClickLog("点击前往活动页面", getFragmentName(), getFragmentUrl(), "");

                    myDialog.dismiss();

                    ARouter.getInstance()
                            .build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl)
                            .navigation();
                }
            });

            // 点击前往邀请投票
            tvInvitaFriend.setOnClickListener(view -> {
                if (myDialog != null) {
                    Logger.getInstance(context).writeClickLog("点击邀请学生投票", getFragmentName(), getFragmentUrl(), "");

                    myDialog.dismiss();

                    // Invites students with the stored activityId and activitySeq.
                    invitaStuVoteCircleActivity();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取圈子最新动态成功回调接口
     *
     * @param dynamicList 圈子最新动态列表
     */
    @Override
    public void onSuccessGetDynamicListFromServer(List<CircleDynamic> dynamicList, long lastDynamicId) {
        Observable.just(dynamicList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleDynamic>>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(List<CircleDynamic> circleDynamics) {

                if (circleDynamics != null && circleDynamics.size() > 0) {
                    // 如果是上拉操作刷新的，需要添加到已有动态数据集
                    if (lastDynamicId > 0) {
                        dynamicDataSource.addAll(circleDynamics);
                    } else {
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamics);
                    }

                    // 设置圈子动态列表提示状态
                    if (dynamicDataSource.size() == 0) {
                        circleDynamicAdapter.getEmptyLayout()
                                .findViewById(R.id.ll_no_news_tip)
                                .setVisibility(View.VISIBLE);
                    } else {
                        circleDynamicAdapter.getEmptyLayout()
                                .findViewById(R.id.ll_no_news_tip)
                                .setVisibility(View.GONE);
                    }

                    // 通知数据集更新
                    recyclerAdapterWithHF.notifyDataSetChanged();

                    // 拉取最新动态的相关点赞和评论
                    getDynamicPraiseCommentFromServer();

                    ptrFrameLayout.loadMoreComplete(true);
                }

                // The refresh spinner stops even for an empty result; load-more is completed only
                // for a non-empty one.
                smartRefreshLayout.finishRefresh();
            }
        });
    }
    /**
     * 获取圈子最新动态失败回调接口
     */
    @Override
    public void onFailedGetDynamicListFromServer(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(String s) {

                // The toast shows only while visible; the lists are redrawn either way.
                if (isSupportVisible()) {
                    if (s != null && s.length() > 0) {
                        ToastUtil.displayToastShort(context, s);
                    } else {
                        ToastUtil.displayToastShort(context, "获取动态失败，请检查网络连接后重试");
                    }
                }

                // 设置圈子动态列表提示状态
                if (dynamicDataSource.size() == 0) {
                    circleDynamicAdapter.getEmptyLayout()
                            .findViewById(R.id.ll_no_news_tip)
                            .setVisibility(View.VISIBLE);
                } else {
                    circleDynamicAdapter.getEmptyLayout()
                            .findViewById(R.id.ll_no_news_tip)
                            .setVisibility(View.GONE);
                }

                // 通知数据集更新
                recyclerAdapterWithHF.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                ptrFrameLayout.loadMoreComplete(true);
            }
        });
    }
    /**
     * 获取最新圈子动态时，圈子动态列表为空时的回调接口
     */
    @Override
    public void onNullGetDynamicListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(Integer integer) {
                // An empty server page turns load-more off; it is only turned on again in
                // initViews.
                ptrFrameLayout.setLoadMoreEnable(false);
                ptrFrameLayout.loadMoreComplete(false);
                
                smartRefreshLayout.finishRefresh();
                // 设置圈子动态列表提示状态
                if (dynamicDataSource.size() == 0) {
                    circleDynamicAdapter.getEmptyLayout()
                            .findViewById(R.id.ll_no_news_tip)
                            .setVisibility(View.VISIBLE);
                } else {
                    circleDynamicAdapter.getEmptyLayout()
                            .findViewById(R.id.ll_no_news_tip)
                            .setVisibility(View.GONE);
                }

                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        });
    }
    /**
     * 获取圈子动态本地缓存数据成功回调接口
     * @param dynamicList 圈子动态列表
     */
    @Override
    public void onSuccessGetDynamicListFromDb(List<CircleDynamic> dynamicList, long lastDynamicId) {
        Observable.just(dynamicList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleDynamic>>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(List<CircleDynamic> circleDynamics) {
                // A database load-more appends; the first page replaces the list.
                if (lastDynamicId > 0) {
                    dynamicDataSource.addAll(circleDynamics);
                } else {
                    dynamicDataSource.clear();
                    dynamicDataSource.addAll(circleDynamics);
                }

                // 在数据集加载完毕后加载评论和点赞
                recyclerAdapterWithHF.notifyDataSetChanged();

                // An empty database page during load-more continues from the server after the last
                // shown dynamic.
                if (circleDynamics == null || circleDynamics.size() == 0) {
                    // 本地缓存没有更多动态时，从服务器拉取最后一条动态之后的动态
                    if (lastDynamicId > 0) {
                        CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
                        if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {
                            circleDynamicPresenter.getDynamicListFromServer(
                                    context, currentCircleInfo.getCircleId(),
                                    lastDynamic.getDynamicId());
                        }
                    }
                } else {
                    // For a database load-more, praises and comments come from the server; for the
                    // first database page they come from the database, and getDynamicData's
                    // auto-refresh then fetches from the server.
                    if (lastDynamicId > 0) {
                        getDynamicPraiseCommentFromServer();
                    } else {
                        getDynamicPraiseCommentFromDb();
                    }
                }

                ptrFrameLayout.loadMoreComplete(true);
            }
        });
    }
    /**
     * 获取圈子动态本地缓存数据失败回调接口
     */
    @Override
    public void onFailedGetDynamicListFromDb() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(Integer integer) {
                ptrFrameLayout.loadMoreComplete(true);
            }
        });
    }
    /**
     * 根据提供的背景图片改变页面的顶部颜色
     * @param topBackgroundBitmap 顶部背景图片
     */
    private void updateHeaderTextColor(Bitmap topBackgroundBitmap) {
        // Does nothing while not visible or while the header is collapsed, so the collapsed bar
        // keeps its status-bar mode.
        if (isSupportVisible() && !isTopBarVisiable && topBackgroundBitmap != null) {
            Palette.from(topBackgroundBitmap).generate(palette -> {
                Palette.Swatch textSwatch = palette.getDominantSwatch();

                if (textSwatch != null) {
                    // Packs only the RGB of the swatch's title colour and drops alpha. Example: a
                    // white title colour gives 0xFFFFFF, above 0, so the header text turns white
                    // and the status bar dark; pure black gives 0 and keeps the default colours
                    // with a light status bar.
                    int bodyTextColor =
                            (Color.red(textSwatch.getTitleTextColor()) << 16)
                                    | (Color.green(textSwatch.getTitleTextColor()) << 8)
                                    | (Color.blue(textSwatch.getTitleTextColor()));

                    int textColorPrimary = ContextCompat.getColor(context, R.color.stress_text);
                    int textColorSecondary = ContextCompat.getColor(context, R.color.normal_divider_block_text);
                    int textColorHighlight = ContextCompat.getColor(context, R.color.stress_clickable);

                    if (bodyTextColor > 0) {
                        textColorPrimary = ContextCompat.getColor(context, R.color.white);
                        textColorSecondary = ContextCompat.getColor(context, R.color.white);
                        textColorHighlight = ContextCompat.getColor(context, R.color.white);

                        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                        isStatusBarDarkMode = true;
                    } else {
                        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                        isStatusBarDarkMode = false;
                    }

                    // 更换背景图片主题后进行重绘
                    tvUserName.setTextColor(textColorPrimary);
                    tvCircleNickname.setTextColor(textColorSecondary);
                    tvPersonNum.setTextColor(textColorSecondary);
                    iftvSetting.setTextColor(textColorHighlight);
                }
            });
        }
    }
    /**
     * 删除自己的动态成功时的回调
     * @param dynamic 被删除的动态
     */
    @Override
    public void onSuccessDeleteDynamic(CircleDynamic dynamic) {
        Observable.just(dynamic).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CircleDynamic>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CircleDynamic dynamic) {
                // Removed by CircleDynamic equality.
                dynamicDataSource.remove(dynamic);
                recyclerAdapterWithHF.notifyDataSetChanged();

                // HANDLER_MSG_REGET_NEW_MESSAGE makes the handler pull new circle messages after the delete.
                handler.sendEmptyMessage(HANDLER_MSG_REGET_NEW_MESSAGE);
            }
        });
    }
    /**
     * 删除自己的动态失败时的回调
     */
    @Override
    public void onFailedDeleteDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "删除动态失败，请检查网络连接后重试");
            }
        });
    }
    /**
     * 获取动态点赞成功的回调
     * @param dynamicIdListStr 动态ID列表
     * @param dynamicPraiseList 动态点赞列表
     */
    @Override
    public void onSuccessGetDynamicPraiseListFromServer(String dynamicIdListStr, List<DynamicPraise> dynamicPraiseList) {
        // handlePraiseListOfDynamics runs when this method is called, before observeOn switches to
        // the main thread, and it changes dynamics the list is showing.
        Observable.just(handlePraiseListOfDynamics(dynamicIdListStr, dynamicPraiseList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleDynamic>>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}
                    @Override public void onNext(List<CircleDynamic> circleDynamicList) {
                        // Clearing and refilling keeps the same list object, which the adapter
                        // holds.
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamicList);
                        dynamicPraiseDataSource.clear();
                        dynamicPraiseDataSource.addAll(dynamicPraiseList);

                        // 通知数据集更新
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }
    /**
     * 获取动态点赞失败的回调
     */
    @Override
    public void onFailedGetDynamicPraiseListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Integer integer) {}
        });
    }
    /**
     * 点赞动态成功的回调
     * @param circleDynamic 圈子动态
     * @param dynamicPraise 点赞信息
     */
    @Override
    public void onSuccessPraiseDynamic(CircleDynamic circleDynamic, DynamicPraise dynamicPraise) {
        Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicPraise>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(DynamicPraise dynamicPraise) {
                // Found with contains and indexOf on the passed dynamic; the praise is appended,
                // and praiseList is created when null.
                if (dynamicPraise != null &&
                        dynamicDataSource.contains(circleDynamic)) {
                    int currentDynamicPosition = dynamicDataSource.indexOf(circleDynamic);
                    CircleDynamic currentDynamic = dynamicDataSource.get(currentDynamicPosition);
                    if (currentDynamic.praiseList == null) {
                        currentDynamic.praiseList = new ArrayList<>();
                    }
                    currentDynamic.praiseList.add(dynamicPraise);

                    // 更新点赞后通知数据集更新，重绘表现层
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * 点赞动态失败的回调
     */
    @Override
    public void onFailedPraiseDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "点赞失败，请检查网络连接后重试");
            }
        });
    }
    /**
     * 取消点赞动态成功的回调
     * @param dynamicPraise 被取消的点赞
     */
    @Override
    public void onSuccessUndoPraiseDynamic(DynamicPraise dynamicPraise) {
        Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicPraise>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(DynamicPraise dynamicPraise) {
                // The dynamic is found by the praise's dynamic id; the praise is removed from
                // praiseList by equality.
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicPraise.getDynamicId();

                if (dynamicDataSource.contains(circleDynamic)) {
                    int currentDynamicPosition = dynamicDataSource.indexOf(circleDynamic);
                    CircleDynamic currentDynamic = dynamicDataSource.get(currentDynamicPosition);
                    if (currentDynamic.praiseList != null) {
                        currentDynamic.praiseList.remove(dynamicPraise);
                    }

                    // 更新点赞后通知数据集更新，重绘表现层
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }

                // HANDLER_MSG_REGET_NEW_MESSAGE is sent even if the dynamic was not found in the list.
                handler.sendEmptyMessage(HANDLER_MSG_REGET_NEW_MESSAGE);
            }
        });
    }
    /**
     * 取消点赞动态失败的回调
     */
    @Override
    public void onFailedUndoPraiseDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Integer integer) {}
        });
    }
    /**
     * 获取动态评论成功的回调
     * @param dynamicIdListStr 动态ID列表
     * @param dynamicCommentList 动态评论列表
     */
    @Override
    public void onSuccessGetDynamicCommentListFromServer(String dynamicIdListStr, List<DynamicComment> dynamicCommentList) {
        // Same flow as the praise callback: the helper changes dynamics in place, then the lists
        // are refilled on the main thread.
        Observable.just(handleCommentListOfDynamics(dynamicIdListStr, dynamicCommentList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleDynamic>>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}
                    @Override public void onNext(List<CircleDynamic> circleDynamicList) {
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamicList);

                        dynamicCommentDataSource.clear();
                        dynamicCommentDataSource.addAll(dynamicCommentList);

                        // 通知数据集更新
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }
    /**
     * 获取动态评论失败的回调
     */
    @Override
    public void onFailedGetDynamicCommentListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Integer integer) {}
        });
    }
    @Override
    public void onSuccessGetDynamicCommentListFromDb(List<DynamicComment> dynamicCommentList) {
        Observable.just(dynamicCommentList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicComment>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(List<DynamicComment> dynamicCommentList) {
                // Only caches the comments, without a redraw;
                // onCompleteGetDynamicPraiseCommentSourceAttrFromDb puts them onto the dynamics.
                dynamicCommentDataSource.clear();
                dynamicCommentDataSource.addAll(dynamicCommentList);
            }
        });
    }
    @Override
    public void onSuccessGetDynamicPraiseListFromDb(List<DynamicPraise> dynamicPraiseList) {
        Observable.just(dynamicPraiseList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicPraise>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(List<DynamicPraise> dynamicPraiseList) {
                // Only caches the praises, without a redraw; they are applied by the completion
                // callback.
                dynamicPraiseDataSource.clear();
                dynamicPraiseDataSource.addAll(dynamicPraiseList);
            }
        });
    }

//班级空间参与动态id

    /**
     * 成功从本地数据库读取调查子动态列表
     *
     * @param surveyDynamicSourceAttrList 子动态集合
     */
    @Override
    public void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> surveyDynamicSourceAttrList) {
        Observable.just(surveyDynamicSourceAttrList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                        // Cached for lookup by source and sourceId in the completion callback.
                        surveyDynamicSourceAttrDataSource.clear();
                        surveyDynamicSourceAttrDataSource.addAll(dynamicSourceAttrList);
                    }
                });

    }
    /**
     * 成功从本地数据库读取投票子动态列表
     *
     * @param voteDynamicSourceAttrList 子动态集合
     */
    @Override
    public void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> voteDynamicSourceAttrList) {
        Observable.just(voteDynamicSourceAttrList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                        // Cached for lookup by source and sourceId in the completion callback.
                        voteDynamicSourceAttrDataSource.clear();
                        voteDynamicSourceAttrDataSource.addAll(dynamicSourceAttrList);
                    }
                });
    }
    /**
     * 完成读取动态的评论和赞和子动态，把评论、点赞和调查/投票子动态补到各条动态上
     *
     * @param dynamicResultList 动态集合
     */
    @Override
    public void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> dynamicResultList, final String resultString) {
        Observable.just(resultString)
                .observeOn(AndroidSchedulers.mainThread())//主要是为了更新UI
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String resultString) {
                        // The return values are not used: the helpers change the shared
                        // CircleDynamic objects directly, and that is what takes effect. Comments
                        // and praises touch different fields, so their order does not matter.
                        handleCommentListOfDynamics(resultString, dynamicCommentDataSource);
                        handlePraiseListOfDynamics(resultString, dynamicPraiseDataSource);

                        if((null!=dynamicDataSource)&&(dynamicDataSource.size()>0)){
                            CircleDynamic dynamic;

                            for(int i=0;i<dynamicDataSource.size();i++){

                                dynamic =dynamicDataSource.get(i);

                                // The probe carries only source and sourceId, so indexOf depends
                                // on how DynamicSourceAttr equality treats those two fields.
                                DynamicSourceAttr sourceAttr=new DynamicSourceAttr();

                                sourceAttr.source=dynamic.source;

                                sourceAttr.sourceId=dynamic.sourceId;

                                if(dynamic.getSource()==DynamicSourceEnum.SURVEY.getDynamicSource()){

                                    int index=0;

                                    index=surveyDynamicSourceAttrDataSource.indexOf(sourceAttr);

                                    if(index>=0){
                                        dynamic.dynamicSourceAttr=surveyDynamicSourceAttrDataSource.get(index);
                                    }

                                }else if(dynamic.getSource()==DynamicSourceEnum.VOTE.getDynamicSource()){

                                    int index=0;

                                    index=voteDynamicSourceAttrDataSource.indexOf(sourceAttr);

                                    if(index>=0){
                                        dynamic.dynamicSourceAttr=voteDynamicSourceAttrDataSource.get(index);
                                    }

                                }
                            }
                        }
                        // Redraws once after every dynamic has been handled.
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }
    /**
     * 我的评论成功
     */
    @Override
    public void onSuccessCommentDynamic(final CircleDynamic circleDynamic, final DynamicComment dynamicComment) {
        Observable.just(dynamicComment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicComment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DynamicComment dynamicCommentResult) {

                        // The comment is appended to the list's own instance, found by equality
                        // with the passed dynamic; commentList is created when null.
                        if ((null != dynamicCommentResult)&&dynamicDataSource.contains(circleDynamic)) {
                            int index=0;
                            index=dynamicDataSource.indexOf(circleDynamic);
                            CircleDynamic tempDynamic=dynamicDataSource.get(index);
                            if(null==tempDynamic.commentList){
                                tempDynamic.commentList=new ArrayList<>();
                            }
                            tempDynamic.commentList.add(dynamicCommentResult);
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }

                    }
                });
    }
    /**
     * 评论/回复评论失败
     */
    @Override
    public void onFailedCommentDynamic(final long dynamicId, final Throwable throwable) {

        Observable.just(dynamicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long dynamicIdResult) {
                        String errorMsg = RemoteServiceUtil.getExceptionMessage(throwable);
                        if (errorMsg.length() <= 0) {
                            errorMsg = "请检查网络连接后重试";
                        }

                        // A positive id shows the reply-failure text with the service message.
                        // Otherwise the throwable's own message shows if it has one, else the
                        // comment-failure text with the service message.
                        if (dynamicIdResult > 0) {
                            ToastUtil.displayToastShort(context, "回复评论失败，" + errorMsg);

                        } else {

                            if ((null != throwable.getMessage()) && (throwable.getMessage().length() > 0)) {
                                ToastUtil.displayToastShort(context,
                                        throwable.getMessage());
                            } else {

                                ToastUtil.displayToastShort(context,
                                        "评论失败，" + errorMsg);
                            }
                        }
                    }
                });
    }
    /**
     * 本地/服务器端成功删除评论
     */
    @Override
    public void onSuccessDeleteDynamicComment(final DynamicComment dynamicCommentResult) {
        Observable.just(dynamicCommentResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicComment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicComment commentResult) {

                        CircleDynamic dynamicResult = new CircleDynamic();
                        dynamicResult.dynamicId = commentResult.getDynamicId();
                        // The dynamic is found by the comment's dynamic id; the comment is removed
                        // by equality.
                        if (dynamicDataSource.contains(dynamicResult)) {

                            int index=0;

                            index=dynamicDataSource.indexOf(dynamicResult);

                            CircleDynamic tempDynamic=dynamicDataSource.get(index);
                            if(null!=tempDynamic.commentList){

                                tempDynamic.commentList.remove(commentResult);

                            }

                            recyclerAdapterWithHF.notifyDataSetChanged();

                        }

                        // HANDLER_MSG_REGET_NEW_MESSAGE asks the handler to refetch new-message state. It is sent
                        // even when the dynamic is not in the list.
                        handler.sendEmptyMessage(HANDLER_MSG_REGET_NEW_MESSAGE);
                    }
                });
    }
    /**
     * 删除评论失败
     */
    @Override
    public void onFailedDeleteDynamicComment() {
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
                        ToastUtil.displayToastShort(context, "删除评论失败，请检查网络连接后重试");
                    }
                });
    }
    /**
     * 成功从后台拿到调查集合
     *
     * @param surveyDynamicSourceAttrList 子动态集合
     */
    @Override
    public void onSuccessGetSurveyListFromServer(List<DynamicSourceAttr> surveyDynamicSourceAttrList) {
        Observable.just(surveyDynamicSourceAttrList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {

                        // The server list is not read here. Each survey dynamic reads its
                        // attribute again from CircleDb by source and sourceId, so what shows is
                        // whatever CircleDb holds at this point.
                        if((null!=dynamicDataSource)&&(dynamicDataSource.size()>0)){
                            CircleDynamic dynamic;

                            for(int i=0;i<dynamicDataSource.size();i++){

                                dynamic =dynamicDataSource.get(i);

                                if(dynamic.getSource()==DynamicSourceEnum.SURVEY.getDynamicSource()){

                                    dynamic.dynamicSourceAttr=CircleDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context),dynamic.getSource(),dynamic.getSourceId());

                                }
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }

                    }
                });


    }
    /**
     * 从后台获取调查集合失败
     */
    @Override
    public void onFailedGetSurveyListFromServer() {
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

                    }
                });
    }
    /**
     * 成功从后台拿到投票集合
     *
     * @param voteDynamicSourceAttrList 子动态集合
     */
    @Override
    public void onSuccessGetVoteListFromServer(List<DynamicSourceAttr> voteDynamicSourceAttrList) {
        Observable.just(voteDynamicSourceAttrList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                        // Same as the survey callback but for vote dynamics, again read from
                        // CircleDb.
                        if((null!=dynamicDataSource)&&(dynamicDataSource.size()>0)){
                            CircleDynamic dynamic;

                            for(int i=0;i<dynamicDataSource.size();i++){

                                dynamic =dynamicDataSource.get(i);

                                if(dynamic.getSource()==DynamicSourceEnum.VOTE.getDynamicSource()){

                                    dynamic.dynamicSourceAttr=CircleDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context),dynamic.getSource(),dynamic.getSourceId());

                                }
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * 从后台获取投票集合失败
     */
    @Override
    public void onFailedGetVoteListFromServer() {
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

                    }
                });
    }
    /**
     * 删除评论
     *
     * @param dynamicId
     * @param commentId
     */
    @Override
    public void onDeleteComment(long dynamicId, long commentId, DynamicComment dynamicComment) {

        deleteDynamicComment(dynamicId, commentId, dynamicComment);

    }
    /**
     * 复制评论
     *
     * @param dynamicComment
     */
    @Override
    public void onCopyComment(DynamicComment dynamicComment) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence contentForHuman = "";
        // Comment content is stored as HTML with emoji as entities; it is turned into text with
        // line feeds before copying.
        contentForHuman = HtmlUtil.htmlFromWithLineFeed(dynamicComment.getCommentContent());
        clipboard.setText(contentForHuman);
        ToastUtil.displayToastShort(context, "已复制");

    }
    /**
     * 回复评论
     */
    @Override
    public void onReplyComment(CommentConfig commentConfig) {
        // The hint becomes the reply word plus the commenter's name, but only while the box is
        // empty.
        handleEtinput(StringUtil.connectStrings(
                getString(R.string.reply),
                commentConfig.comment.commenterName));

        showBottomInputView(commentConfig);


    }
    /**
     * 删除动态
     */
    @Override
    public void onDeleteDynamic(CircleDynamic dynamic) {
        showDeleteDynamicConfirmDialog(dynamic);

    }
    /**
     * 举报动态
     */
    @Override
    public void onComplaintsDynamic(CircleDynamic dynamic) {
        complaintDynamic(dynamic);
    }
    /**
     * 预览大图
     *
     * @param position
     */
    @Override
    public void onPreviewPhoto(long dynamicId, int position) {
        CircleDynamic dynamic = new CircleDynamic();
        dynamic.dynamicId = dynamicId;
        int index = 0;
        // The dynamic is found by id; the URLs of its media files go to the image viewer with the
        // tapped index selected.
        index = dynamicDataSource.indexOf(dynamic);
        List<CirclePhotoInfo> circlePhotoInfoList = dynamicDataSource.get(index).dynamicContent.mediaData.files;
        Bundle bundle = new Bundle();
        //进入大图界面
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < circlePhotoInfoList.size(); i++) {
            arrayList.add(circlePhotoInfoList.get(i).getUrl());
        }

        ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                .withStringArrayList(
                        "PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST",
                        arrayList)
                .withInt(
                        "PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT",
                        position).navigation();


    }
    /**
     * Description:链接点击监听 ,如果为投票或调查链接还要记录点击日志
     */
    @Override
    public void onClickUrl(CircleDynamic dynamic) {

        if(null!=dynamic){

            // Vote and survey clicks are logged before the page opens.
            if(dynamic.getDynamicType()==DynamicSourceEnum.VOTE.getDynamicSource()){

                //添加点击投票统计
                Logger.getInstance(context).writeClickLog("点击投票", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamic.getDynamicId());

            }else if(dynamic.getDynamicType()==DynamicSourceEnum.SURVEY.getDynamicSource()){

                Logger.getInstance(context).writeClickLog("点击调查", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamic.getDynamicId());

            }

        }

        // Every click opens the dynamic's URL data in the web view route.
        String path = dynamic.getDynamicContent().getUrlData().getUrl();

        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path)
                .navigation();

    }
    /**
     * Description:获取班级空间活动信息
     * IMP:获取班级空间活动信息
     */
    private void getCircleActivityDetailInfo(){

        if(null!=circleDynamicPresenter){
            // The result comes back through onSuccessGetCircleActivityDetail.
            circleDynamicPresenter.getCircleActivityDetailFromServer(context);
        }
    }
    /**
     * Description:获取我参与班级活动信息
     */
    private void getMyCircleActivityInfo(){

        if(null!=circleDynamicPresenter){
            // Needs activityId, which onSuccessGetCircleActivityDetail sets before it calls this.
            circleDynamicPresenter.getMyCircleActivityInfo(context,activityId,currentCircleInfo.getCircleId());
        }
    }
    /**
     * Description:参与班级活动接口
     * IMP:参与班级活动接口
     */
    private void participateCircleActivity(CircleDynamic dynamic){


        if(null!=circleDynamicPresenter){
            circleDynamicPresenter.participateCircleActivity(context,activityId,dynamic.getCircleId(),dynamic.getDynamicId());
        }
    }
    /**
     * Description:按班级活动参与序号邀请学生投票
     */
    private void invitaStuVoteCircleActivity(){
        if(null!=circleDynamicPresenter){
            circleDynamicPresenter.circleActivityInvitaStuVote(context,activityId,activitySeq);
        }
    }
    /**
     * Description:获取班级活动信息成功
     * IMP:获取班级活动信息成功
     */
    @Override
    public void onSuccessGetCircleActivityDetail(JsonObject jsonObjectResult) {

        Observable.just(jsonObjectResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        // The fields are parsed with Integer.parseInt and Long.parseLong. An
                        // exception thrown inside onNext goes to the empty onError, so nothing
                        // after the failing field is stored.
                        int activityStatus= Integer.parseInt(GsonUtil.getStringFromJson(jsonObject,"activityStatus"));
                        long endDate=Long.parseLong(GsonUtil.getStringFromJson(jsonObject,"endDate"));
                        String url=GsonUtil.getStringFromJson(jsonObject,"url");

                        activityId = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject,"activityId"));

                        circleActivityStatus = activityStatus;

                        activityUrl=url;

                        // Only an ongoing activity (GOINT status) goes on to fetch this class's
                        // participation.
                        if(circleActivityStatus== CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()){
                            //去调取获取班级参与活动详情
                            getMyCircleActivityInfo();
                        }

                    }
                });
    }
    /**
     * Description:获取班级参与活动详情成功
     * IMP:获取班级参与活动详情成功
     */
    @Override
    public void onSuccessGetMyCircleActivityInfo(JsonObject jsonObjectResult) {

        Observable.just(jsonObjectResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        String dynamicIdStr=GsonUtil.getStringFromJson(jsonObject,"dynamicId");

                        long dynamicId=0;

                        // An empty id or seq field leaves 0.
                        if(!StringUtil.isEmpty(dynamicIdStr)){
                            dynamicId=Long.parseLong(dynamicIdStr);

                        }

                        String myActivityUrlStr=GsonUtil.getStringFromJson(jsonObject,"url");

                        String activitySeqStr=GsonUtil.getStringFromJson(jsonObject,"activitySeq");

                        int activitySeq=0;
                        if(!StringUtil.isEmpty(activitySeqStr)){
                            activitySeq=Integer.parseInt(GsonUtil.getStringFromJson(jsonObject,"activitySeq"));
                        }


                        participatedDynamicId=dynamicId;

                        myActivityUrl=myActivityUrlStr;

                        CircleHomepageFragment.this.activitySeq=activitySeq;

                    }
                });
    }
    /**
     * Description:参与班级活动返回成功
     * IMP:参与班级活动返回成功
     */
    @Override
    public void onSuccessParticipateCircleActivity(JsonObject jsonObjectResult) {

        Observable.just(jsonObjectResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        String dynamicIdStr=GsonUtil.getStringFromJson(jsonObject,"dynamicId");

                        long dynamicId=0;

                        // An empty id or seq field leaves 0, as in
                        // onSuccessGetMyCircleActivityInfo.
                        if(!StringUtil.isEmpty(dynamicIdStr)){
                            dynamicId=Long.parseLong(dynamicIdStr);

                        }

                        String myActivityUrlStr=GsonUtil.getStringFromJson(jsonObject,"url");

                        String activitySeqStr=GsonUtil.getStringFromJson(jsonObject,"activitySeq");

                        int activitySeq=0;
                        if(!StringUtil.isEmpty(activitySeqStr)){
                            activitySeq=Integer.parseInt(GsonUtil.getStringFromJson(jsonObject,"activitySeq"));
                        }

                        participatedDynamicId=dynamicId;

                        myActivityUrl=myActivityUrlStr;

                        CircleHomepageFragment.this.activitySeq=activitySeq;

                        // The success dialog shows the new sequence number.
                        popupParticipateSuccessDialog(CircleHomepageFragment.this.activitySeq);

                    }
                });
    }

    @Override
    public void onFailedParticipateCircleActivity(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>()

        {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                String value = errorMsg;
                // An empty server message is replaced by a generic retry text.
                if (errorMsg.length() == 0) {
                    value = "参与失败，请检查网络后重试";
                }
                ToastUtil.displayToastShort(context, value);
            }
        });

    }
    @Override
    public void onSuccessCircleActivityInvitaStuVote() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "邀请发送成功");
            }
        });

    }
    @Override
    public void onFailedCircleActivityInvitaStuVote(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                String value = errorMsg;
                // An empty server message is replaced by a generic retry text.
                if (errorMsg.length() == 0) {
                    value = "邀请失败，请检查网络后重试";
                }
                ToastUtil.displayToastShort(context, value);
            }
        });
    }
    @Override
    public void onFailedGetCircleActivityDetail(String errorMsg) {

    }
    @Override
    public void onParticipateCircleActivity(CircleDynamic circleDynamic) {
        String msg = "";
        if (circleDynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
            // Only normal dynamics of the media type with images may enter; every other source
            // gets a toast naming that source.
            if (circleDynamic.dynamicType != DynamicTypeEnum.MEDIA.getDynamicType() || circleDynamic.dynamicContent.mediaData.mediaType != DynamicMediaTypeEnum.IMAGE.getMediaType()) {
                msg = "活动仅支持含有图片的班级圈动态参赛";
            } else {
                // The dynamic's participatedDynamicId decides: 0 opens the first-entry dialog,
                // anything else the replace warning with a link.
                if (circleDynamic.getParticipatedDynamicId() == 0) {
                    popupParticipateActivityConfirmDialog(false, circleDynamic);
                } else {
                    popupParticipateActivityConfirmDialog(true, circleDynamic);
                }
            }
        } else if (circleDynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
            msg = "暂不支持相册模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
            msg = "暂不支持课程表模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
            msg = "暂不支持投票模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
            msg = "暂不支持调查模块发起的动态参加活动";
        }

        if (msg.length() > 0) {
            ToastUtil.displayToastLong(context, msg);
        }

        // The click is logged whatever the outcome.
        Logger.getInstance(context).writeClickLog("点击参加班级圈活动", getFragmentName(), getFragmentUrl(), "dynamicId:" + circleDynamic.getDynamicId());

    }
    @Override
    public int getCircleActivityStatus() {
        return this.circleActivityStatus;
    }
    @Override
    public long getCircleParticipatedDynamicId() {
        return this.participatedDynamicId;
    }
    @Override
    public void onClickHead(long userId) {

    }
    private void handleEtinput(final String defaultStr) {
        // The hint changes only while nothing has been typed, so a draft is never overwritten.
        if (StringUtil.isEmpty(this.etInput.getText().toString())) {
            this.etInput.setHint(defaultStr);
        }
    }
    /**
     * 设置键盘的监听
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = clBody.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 100 dp in pixels; a gap below it counts as no keyboard.
            private final int visibleThreshold = DensityUtil.dip2px(context, 100);

            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    View decorView = ((XxtBaseActivity) getActivity()).getWindow().getDecorView();
                    decorView.getWindowVisibleDisplayFrame(r);
                    int statusBarH = getStatusBarHeight();//状态栏高度

                    int screenH = decorView.getHeight();
                    // r.top is forced to the status bar height, so the gap measures only what
                    // covers the bottom of the window.
                    if (r.top != statusBarH) {
                        //以状态栏高度作为r.top
                        r.top = statusBarH;
                    }
                    // Example: decor 2340, top 80, bottom 1500 gives 2340 - 1420 = 920, above a
                    // 300 px threshold at density 3, so the list scrolls. A bottom of 2340 gives
                    // 80, under the threshold, so the input hides.
                    int keyboardH = screenH - (r.bottom - r.top);
                    Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                    // Only a change in keyboard height does any work; repeated layouts with the
                    // same gap return here.
                    if (keyboardH == currentKeyboardH) {//有变化时才处理
                        return;
                    }

                    currentKeyboardH = keyboardH;
                    screenHeight = screenH;//应用屏幕的高度
                    editTextBodyHeight = rlBottomEdit.getHeight();

                    if (keyboardH <= visibleThreshold) {//说明键盘是隐藏状态

                        // Hiding also sets commentConfig to null, so later layouts do not scroll.
                        hideBottomInputView();
                        return;
                    }
                    //偏移listview
                    if (layoutManager != null && commentConfig != null) {
                        // Scrolls the tapped dynamic so that its bottom sits just above the input
                        // bar.
                        layoutManager.scrollToPositionWithOffset(0 + commentConfig.dynamicPosition, getListviewOffset(commentConfig));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Reads the platform dimension status_bar_height; 0 when it is missing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * 获取列表滚动到所选条目时所需的偏移量<br/>
     * 输入框和底部栏的高度都是可变的 不能写死高度
     */
    private int getListviewOffset(CommentConfig config) {
        if (config == null) {
            return 0;
        }
        //这里如果你的listview上面还有其它占高度的控件，则需要减掉该控件高度，listview的headview除外
        int listviewOffset = screenHeight - topBar.getHeight() - selectDynamicItemHeight - currentKeyboardH - editTextBodyHeight;
        if (null != config && config.comment != null && config.comment.commentId > 0) {
            listviewOffset += selectCommentItemOffset;
        }
        Log.i("list", "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }
    private void showBottomInputView(final CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        //测量高度
        measureDynamicItemHighAndCommentItemOffset(commentConfig);

        // The comment is typed in a PopInputViewNew dialog. Its submit path matches the send
        // button: trim, reject empty text, turn emoji into entities, send with the reply target or
        // 0.
        PopInputViewNew popInputViewNew = new PopInputViewNew();
        popInputViewNew.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                .setMultiLine(true)

                .setForceClearGone(true)
                .setDefaultContent("")
                .setHint("请输入评论内容")
                .setOnInputChangedListener((dialogFragment, inputString) -> {
                    String trimInputStr = StringUtil.trimAndDeleteSpecialEmoji(inputString);
                    if (StringUtil.isEmpty(trimInputStr)) {
                        ToastUtil.displayToastShort(context, "请输入评论内容");
                        return;
                    }
                    String commentContent = EmojiParser.parseToHtmlDecimal(trimInputStr);

                    long toSlaveId = commentConfig != null && commentConfig.comment != null ? commentConfig.comment.commentId : 0;

                    commentDynamic(commentConfig.dynamicId, commentContent, toSlaveId);

                    hideBottomInputView();
                    this.etInput.setText("");
                    this.etInput.clearFocus();
                    dialogFragment.dismiss();
                }).show(((AppCompatActivity) context).getSupportFragmentManager(), "popInputView");

    }
    private void hideBottomInputView() {
        // Readers of commentConfig treat null as no open input.
        this.commentConfig = null;//清除
        if (this.rlBottomEdit != null) {
            this.rlBottomEdit.setVisibility(View.GONE);
        }
        //隐藏软键盘
        CircleCommonUtils.hideSoftInput(this.etInput.getContext(), this.etInput);
    }
    private void measureDynamicItemHighAndCommentItemOffset(CommentConfig config) {
        if (config == null) {
            return;
        }

        // Layout manager children are only the attached views, so the child index is the adapter
        // position minus the first visible position. Example: tapped 7 with first visible 5 gives
        // child 2.
        int firstPosition = this.layoutManager.findFirstVisibleItemPosition();
        //得到要更新的item的view
        View selectCircleItem = this.layoutManager.getChildAt(config.dynamicPosition + 0 - firstPosition);

        if (selectCircleItem != null) {
            selectDynamicItemHeight = selectCircleItem.getHeight();
        }
        // Replies add the distance from the tapped comment row to the bottom of the dynamic's
        // view.
        if (config.commentType == CommentConfig.Type.REPLY) {//回复评论
            //得到要更新的item的评论view
            CommentListView viewCommentList = (CommentListView) selectCircleItem.findViewById(R.id.commentListView);
            if (viewCommentList != null) {
                View selectCommentItem = viewCommentList.getChildAt(config.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView;
                    // Walks up the parents to the dynamic's view, adding at each level the space
                    // below the child: parent height minus child bottom. Example: a comment ending
                    // at 200 in a 260 list adds 60, and a list ending at 900 in a 950 item adds
                    // 50, for 110.
                    do {
                        int subItemHeight = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemHeight);
                            selectCommentItem = parentView;
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }
    private void dealInputComment() {
        String commentText = this.etInput.getText().toString();
        commentText = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(commentText));
        // The 2000 limit is measured on the HTML form, where each emoji is an entity, not on
        // visible characters.
        if (commentText.length() > 2000) {
            int startIndex = 0;
            int endIndex = 0;

            Matcher matcher = EMOJI_PATTERN.matcher(commentText);
            // Looks for an entity that covers position 1999 and ends after it, and cuts before
            // that entity so none is split; otherwise cuts at 2000. Example: an entity of 9
            // characters starting at 1995 ends at 2003, so the text is cut at 1995.
            while (matcher.find()) {
                String charStr = matcher.group();
                startIndex = matcher.start();
                endIndex = startIndex + charStr.length() - 1;
                if (startIndex <= 1999 && endIndex > 1999) {
                    break;
                }
                startIndex = endIndex = 0;

            }
            commentText = startIndex > 0 ? commentText.substring(0,
                    startIndex) : commentText.substring(0, 2000);
            // The cut HTML is turned back into display text and the cursor moves to the end.
            this.etInput.setText(HtmlUtil.htmlFromWithLineFeed(commentText));
            this.etInput.setSelection(this.etInput.getText().length(),
                    this.etInput.getText().length());

            ToastUtil.displayToastShort(context, "您输入的内容过长!");
        }
    }
    private void updateSendButtonStatus() {
        String inputStr = StringUtil.trimAndDeleteSpecialEmoji(this.etInput.getText().toString());
        // Enabled only when something is left after trimming and removing special emoji.
        if (inputStr.length() > 0) {
            this.btnSendComment.setEnabled(true);
            this.btnSendComment.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);//设置按钮背景图片
            this.btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            this.btnSendComment.setEnabled(false);
            this.btnSendComment.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);//设置按钮背景图片
            this.btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
        }

    }
    private void getCircleActivityControl() {
        // Runs only when added and visible to the user; the fetch starts 500 ms later on the
        // list's message queue.
        if (!this.isAdded() || !this.getUserVisibleHint()) {
            return;
        }
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCircleActivityControl(false);
            }
        }, 500L);


    }
    private void getCircleActivityControl(boolean isShowToast) {
        CircleActivityControlTask.getControl(this.context, new CircleActivityControlTask.GetListener() {
            @Override
            public void onSuccess(CircleActivityControlTask.CircleControlModel model) {
                circleControlModel = model;
                ivActivityEnter.setVisibility(model.isShowFlag() ? View.VISIBLE : View.GONE);

                // The show flag is cached so a later failure reuses the last known value, hidden
                // by default.
                SharePrefUtil.saveBoolean(context, "circle_activity_show_flag", model.isShowFlag());

                loadCircleActivityEnterIcon(model.getIcon());
            }

            @Override
            public void onFailure() {
                boolean showFlag = SharePrefUtil.getBoolean(context, "circle_activity_show_flag", false);
                ivActivityEnter.setVisibility(showFlag ? View.VISIBLE : View.GONE);
            }
        });
    }
    private void loadCircleActivityEnterIcon(final String url) {
        loadCircleActivityEnterIcon(url, 0);
    }
    private void loadCircleActivityEnterIcon(final String url, final int retryTimes) {
        // Attempts 0 to 2 run, so there are at most three loads, 2 seconds apart.
        if (retryTimes > 2) {
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                ivActivityEnter.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        loadCircleActivityEnterIcon(url, retryTimes + 1);
                    }
                });
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        Picasso.get().load(url).into(target);
    }
    private void getDynamicData() {
        // Acts only after a circle change: all five lists are cleared and the first database page
        // is read.
        if (circleChangeFlag) {
            this.dynamicDataSource.clear();
            this.dynamicCommentDataSource.clear();
            this.dynamicPraiseDataSource.clear();
            this.surveyDynamicSourceAttrDataSource.clear();
            this.voteDynamicSourceAttrDataSource.clear();
            getDynamicFromDb(false);
        }
        // Then it scrolls to the top and auto-refreshes from the server. Clearing the flag makes
        // later NORMAL status calls do nothing until the circle changes again.
        if (this.smartRefreshLayout == null || !circleChangeFlag) {
            return;
        }
        recyclerView.post(() -> {
            recyclerView.scrollToPosition(0);
            this.smartRefreshLayout.autoRefresh();
        });
        circleChangeFlag = false;
    }
    private void refreshContactEnterStatus() {

    }
    @Override
    protected String getFragmentName() {
        // Name passed to every click and run log written from this screen.
        return "班级圈首页";
    }
    @Override
    public void onFailedGetModuleListFromServer(String errorMsg) {

    }
    @Override
    public void onFailedGetModuleListFromDb(String errorMsg) {

    }
    @Override
    public void onFailedGetMyCircleActivityInfo(String errorMsg) {

    }
    @Override
    public void onFailedGetCircleNewMessage() {

    }
}
