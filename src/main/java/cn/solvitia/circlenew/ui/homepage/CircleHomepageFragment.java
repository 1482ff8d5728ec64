/*
 * Drives the class-circle home screen: it picks which class unit to show, turns that choice into
 * one screen state (loading, failed, no-auth, open-circle, remind-open, login-required or the
 * normal feed), and fills the feed of dynamics with their praises, comments, surveys and votes.
 * Two injected presenters do the database and network work and call back into the view methods
 * here, and almost every callback first hops to the main thread with
 * Observable.just(...).observeOn(AndroidSchedulers.mainThread()). Units flow from the database,
 * then the server, into circleInfoDataSource, and getCircleToDisplay copies the chosen unit into
 * currentCircleInfo for refreshCircleMainView and handleCircleViews. dynamicDataSource is handed
 * to the adapter at setup and is only ever cleared and refilled, never reassigned. Bus
 * subscriptions for pushes, publish progress and refresh requests are made at view creation or on
 * becoming visible, and released in onDestroyView or onSupportInvisible.
 */
package cn.solvitia.circlenew.ui.homepage;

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
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circlenew.internal.domain.CircleActivityStatus;
import cn.solvitia.circlenew.internal.domain.CircleViewStatusEnum;
import cn.solvitia.circlenew.internal.domain.CommentConfig;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circlenew.ui.sourcefragment.NotLoginOrWebAccountFragmentNew;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.circlenew.ui.sourcefragment.RemindOpenCircleNewFragment;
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
import android.util.Log;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circlenew.util.EmptyViewUtil;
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
import cn.solvitia.circlenew.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circlenew.ui.activity.CircleNewPublishDynamicActivity;
import cn.solvitia.circlenew.ui.setting.CircleNewSettingActivity;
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
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.domain.CircleCommentPermissionEnum;
import cn.solvitia.circlenew.internal.domain.CirclePublishPermissionEnum;
import cn.solvitia.circlenew.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circlenew.ui.base.CircleNewBaseFragment;
import cn.solvitia.login.Login;
import com.squareup.picasso.Target;
import android.view.Gravity;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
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
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;
import com.google.gson.JsonObject;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import androidx.appcompat.app.AppCompatActivity;
import cn.solvitia.base.commons.util.SharePrefUtil;
import cn.solvitia.base.commons.widget.PopInputViewNew;
import cn.solvitia.circlenew.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circlenew.internal.domain.DynamicTypeEnum;
import cn.solvitia.circlenew.util.CircleCommonUtils;
import cn.solvitia.circlenew.widget.CommentListView;
import java.util.regex.Matcher;

/**
 * Implements the view contracts of both presenters plus the callbacks of the open-circle child
 * fragment, the automatic circle opener and the feed adapter, so every result from those
 * collaborators lands on this one object and is applied to the same shared lists and fields.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView,CircleDynamicMvpView,
        OpenCircleNewFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    /**
     * Handles units, modules, background changes, new-message counts and the activity marquee. It
     * is injected in onCreate, attached to this view in onCreateView and detached in
     * onDestroyView.
     */
    @Inject
    CircleHomepagePresenter circleHomepagePresenter;

    /**
     * Handles the feed itself: dynamic pages from the database and the server, praise, undo,
     * comment, delete, survey and vote data, and the circle activity calls. Its attach and detach
     * points are the same as the homepage presenter's.
     */
    @Inject
    CircleDynamicPresenter circleDynamicPresenter;

    private final static int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 11;
    /**
     * Request codes matched in onActivityResult. An image choice that returns RESULT_OK uploads
     * the cropped file as the new background. Any return from settings, whatever its result code,
     * reloads the units from the database.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 111;
    public static final int REQUEST_CODE_CIRCLE_SETTING = 112;

    public static final int HEADVIEW_SIZE = 0;

    private static final int PAGESIZE = 10;

    public static final String BUNDLE_SYNCALBUM_RESULT = "BUNDLE_SYNCALBUM_RESULT";

    /**
     * 屏蔽表情
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");

    /**
     * The handler below acts only on HANDLER_MSG_REGET_NEW_MESSAGE. The delete-dynamic,
     * undo-praise and delete-comment success callbacks send it so that the new-message count is
     * fetched again.
     */
    public static final int HANDLER_MSG_SURVEY_PULLING = 100;
    public static final int HANDLER_MSG_VOTE_PULLING = 101;
    public static final int HANDLER_MSG_REGET_NEW_MESSAGE = 200;

    /**
     * Bus tag for publish progress. registerPublishAlbumSchedule registers with the same literal
     * text and onDestroyView unregisters with this constant, so the two must stay equal for the
     * unregister to match.
     */
    public static final String PUBLISH_ALBUM_SCHEDULE_TAG = "PUBLISH_ALBUM_SCHEDULE_TAG";

    /**
     * handleCircleMainViewStatus always sets clMainView and flCircleMainContainer opposite each
     * other: while the feed is shown the container is gone, and the reverse for every other state.
     */
    @BindView(R.id.cl_main_view)
    CoordinatorLayout clMainView;

    @BindView(R.id.fl_circle_main_container)
    FrameLayout flCircleMainContainer;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    /**
     * root view of this class.
     */
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;

    /**
     * 顶部栏
     */
    @BindView(R.id.topbar)
    QMUITopBar topBar;

    /**
     * 圈子页面Body，包含整个页面除了顶部栏
     */
    @BindView(R.id.cl_body)
    ConstraintLayout clBody;

    /**
     * 用于用户头像
     */
    @BindView(R.id.qriv_user_head)
    QMUIRadiusImageView2 qrivUserHead;

    /**
     * 显示模块位置的QMUIRoundRelativeLayout
     */
    @BindView(R.id.qrrl_module)
    QMUIRoundRelativeLayout qrrlModule;

    /**
     * Two listeners are wired in initViews. The scrim listener switches the collapsed title and
     * the status bar mode, and the offset listener sets isTopBarVisiable, which gates the header
     * recolouring.
     */
    @BindView(R.id.mCollapsingTopBarLayout)
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;

    /**
     * Used only for load-more at the bottom of the list. Its own pull-to-refresh is switched off
     * by a PtrHandler that refuses every pull, so refreshing is left to smartRefreshLayout.
     */
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Pull-to-refresh for the feed. A refresh fetches the first page from the server and arms the
     * 30-second load monitor that force-ends the spinner if no reply ends it first.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.iftv_setting)
    IconFontTextView iftvSetting;

    @BindView(R.id.tv_circle_nickname)
    TextView tvCircleNickname;

    @BindView(R.id.iv_add_dynamic)
    ImageView ivAddDynamic;

    /**
     * The whole marquee row, hidden by refreshCircleActivity whenever there is no activity to
     * scroll.
     */
    @BindView(R.id.rl_marqueeView)
    RelativeLayout rlMarqueeView;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    /**
     * 输入框容器
     */
    @BindView(R.id.rl_bottom_edit)
    RelativeLayout rlBottomEdit;

    @BindView(R.id.et_input)
    EmojiEditText etInput;

    @BindView(R.id.btn_send_comment)
    Button btnSendComment;

    /**
     * 圈子活动入口
     */
    @BindView(R.id.iv_activity_enter)
    ImageView ivActivityEnter;

    /**
     * Tapping the background opens the change-background dialog, but only for a user whose unit
     * role is MASTER.
     */
    @BindView(R.id.iv_circle_bg)
    ImageView ivCircleBg;

    /**
     * 切换圈子按钮
     */
    @BindView(R.id.qrl_btn_change_circle)
    QMUIRoundButton btnChangeCircle;

    /**
     * 整个新动态消息的布局
     */
    @BindView(R.id.cl_new_message)
    ConstraintLayout clNewMessage;

    /**
     * 新动态消息的用户头像
     */
    @BindView(R.id.iv_new_message_head)
    ImageView ivNewMessageHead;

    /**
     * 新动态提示信息
     */
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;

    /**
     * These three placeholders are hidden together at the start of every handleCircleViews call,
     * and that call then sets at most one of them visible again. Tapping the failed or the no-auth
     * placeholder reloads the units from the server.
     */
    @BindView(R.id.ll_circle_empty_load_failed)
    LinearLayout llCircleEmptyLoadFailed;

    @BindView(R.id.ll_circle_empty_loading)
    LinearLayout llCircleEmptyLoading;

    @BindView(R.id.ll_circle_no_auth_unit)
    LinearLayout llCircleNoAuthUnit;

    /**
     * Subjects behind the praise and undo buttons. SerializedSubject serializes calls to onNext,
     * and the one-second throttleFirst applied in initViews lets only the first tap in each window
     * through.
     */
    private SerializedSubject praiseSerializedSubject;
    private SerializedSubject undoPraiseSerializedSubject;

    @BindView(R.id.xxt_grid_menu_view)
    XXTGridMenuView xxtGridMenuView;

    /**
     * One push observable per bus tag. They are registered in onSupportVisible and released in
     * onSupportInvisible, so pushes reload the feed only while the page is visible.
     */
    private Observable<Map<String, Object>> pushCircleDynamicRxMsgObservable;
    private Observable<Map<String, Object>> pushCirclePhotoRxMsgObservable;
    private Observable<Map<String, Object>> pushCircleCourseRxMsgObservable;
    private Observable<Map<String, Object>> pushCircleCommentRxMsgObservale;

    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;

    /**
     * Taken once in onCreate and used for every resource, preference, database and presenter call
     * afterwards.
     */
    private Context context;

    //活动规则地址
    private String activityUrl;
    /**
     * Set from the my-activity and participate replies. The view-original link in the confirm
     * dialog and the go-to-activity button in the success dialog both open this URL.
     */
    private String myActivityUrl;
    /**
     * Parsed from the activity detail reply and sent with the my-info, participate and invite
     * calls; it stays 0 until that reply arrives.
     */
    private int activityId;
    /**
     * Sequence number of this user's entry, shown in the participate success dialog and sent with
     * the student vote invitation.
     */
    private int activitySeq;

    /**
     * Keyboard layout state written by the global layout listener in setViewTreeObserver.
     * getListviewOffset combines these values to scroll the commented row so that it sits above
     * the keyboard and the input box.
     */
    private int currentKeyboardH;
    private int screenHeight;
    private int editTextBodyHeight;
    private int bottomBarHeight;

    /**
     * Measured by measureDynamicItemHighAndCommentItemOffset just before the input opens: the
     * height of the tapped dynamic row and, for a reply, how far the tapped comment's bottom sits
     * above the bottom of that row.
     */
    private int selectCommentItemOffset;
    private int selectDynamicItemHeight;

    /**
     * isStatusBarDarkMode keeps the mode chosen from the background colours so the scrim listener
     * can restore it when the bar expands again. isTopBarVisiable stops updateHeaderTextColor
     * while the bar is collapsed.
     */
    private boolean isStatusBarDarkMode;
    private boolean isTopBarVisiable;

    /**
     * 未登录或网页账号时显示的页面
     */
    private NotLoginOrWebAccountFragmentNew notLoginOrWebAccountFragment;

    /**
     * 用于重新获取圈子最新动态信息
     */
    public Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the looper of the thread that builds the
        // fragment, so messages are handled on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg != null) {
                switch(msg.what) {
                    case HANDLER_MSG_REGET_NEW_MESSAGE:
                        //重新获取圈子最新动态信息
                        getCircleNewMessageFromServer();
                        break;
                }
            }
        }
    };

    /**
     * Module entries for the grid menu. The database callback clears and refills this list rather
     * than replacing it, because the grid receives this same list object in setData.
     */
    private ArrayList<ModuleInfo> moduleList = new ArrayList<>();

    /**
     * 当前选中的圈子Bean实例
     */
    private CircleInfo currentCircleInfo = new CircleInfo();

    /**
     * 动态列表数据集合
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    /**
     * Caches for praise, comment, survey and vote records. The database and server callbacks
     * refill them, onCompleteGetDynamicPraiseCommentSourceAttrFromDb copies them into dynamics
     * loaded from the database, and getDynamicData clears all of them when the circle changes.
     */
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<>();
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<>();
    private List<DynamicSourceAttr> surveyDynamicSourceAttrDataSource = new ArrayList<>();
    private List<DynamicSourceAttr> voteDynamicSourceAttrDataSource = new ArrayList<>();

    /**
     * 最后一次网络请求获取数据的时间
     */
    private long lastRefreshTime;

    //是否已经刷新了圈子信息数据集合
    private boolean hasRefreshCircleInfoDataSource;

    /**
     * 圈子列表数据
     * 注意此数据源里只有已经认证的圈子信息！！！
     */
    List<CircleInfo> circleInfoDataSource = new ArrayList<>();

    /**
     * Created in initViews. The load-more check, the scroll to the commented row and the row
     * measuring all read positions from it.
     */
    private XxtLinearLayoutManager layoutManager;
    /**
     * Holds dynamicDataSource and currentCircleInfo by reference. RecyclerAdapterWithHF wraps it,
     * and every data change below calls notifyDataSetChanged on that wrapper rather than on this
     * adapter.
     */
    private CircleDynamicAdapter circleDynamicAdapter;

    /**
     * The child fragment manager; the state fragments are added to it, so they live inside this
     * fragment. It must be set before the first handleCircleViews call, which initViews already
     * makes.
     */
    private FragmentManager fragmentManager;

    /**
     * Returns the field itself, the same object the feed adapter was given, not a copy.
     */
    public CircleInfo getCurrentCircleInfo() {
        return currentCircleInfo;
    }
    /**
     * 最新消息监听Obserable
     */
    private Observable<Map<String, Object>> pushObserable;
    /**
     * Listens on the get-dynamics tag. It is registered in onCreateView and kept until
     * onDestroyView, so unlike the push observables it also receives while the page is hidden.
     */
    private Observable<Map<String, Object>> pushRefreshObservable;
    private Observable publishAlbumScheduleObservable;

    /**
     * 圈子主界面主体内容是否需要重新获取
     */
    private boolean circleChangeFlag = true;
    /**
     * Last background URL used by loadCircleBg. The Picasso load reads this field when its
     * main-thread step runs, not the local value that was checked.
     */
    private String currentBgUrl = "";

    /**
     * 正在请求开启圈子的班级id，为0表示没有进行中的开启请求
     */
    private long circleCreatingUnitId = 0;
    /**
     * 活动状态
     */
    private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();
    /**
     * Target of the comment being typed. showBottomInputView sets it and hideBottomInputView
     * clears it, so it is null whenever the input is closed and the keyboard listener then skips
     * scrolling.
     */
    private CommentConfig commentConfig;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    /**
     * Both are created on the first switch into their state and are afterwards only shown or
     * hidden, never removed.
     */
    private RemindOpenCircleNewFragment remindOpenCircleFragment;
    private OpenCircleNewFragment openCircleFragment;

    /**
     * 圈子活动控制信息
     */
    private CircleActivityControlTask.CircleControlModel circleControlModel;

    /**
     * The single pending 30-second fallback that ends the refresh and load-more spinners.
     * startLoadMonitor cancels the previous one before arming a new one.
     */
    private Subscription loadMonitorSubscription;

    /**
     * Dynamic id this user has entered into the running activity, 0 when none. It is exposed
     * through getCircleParticipatedDynamicId.
     */
    private long participatedDynamicId = 0;

    /**
     * Set when the top subject info changes and cleared once refreshCircleFunc has forced a server
     * reload of modules and activities.
     */
    private boolean gradeChangeFlag = false;

    /**
     * Injection must happen here, before onCreateView attaches the presenters. The casts require
     * the host to be an XxtBaseActivity whose circle component is a CircleNewActivityComponent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CircleNewActivityComponent)(((XxtBaseActivity)getActivity()).getCircleNewActivityComponent())).inject(this);
        context = getContext();
    }

    /**
     * Order matters here. The presenters are attached before anything can call them, ButterKnife
     * binds before initViews reads any view field, and the child fragment manager is taken before
     * initViews reaches handleCircleViews, which starts a transaction on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        circleHomepagePresenter.attachView(this);
        circleDynamicPresenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_circle_homepage_new_2_new_system, container, false);

        ButterKnife.bind(this, view);

        fragmentManager = getChildFragmentManager();

        initViews();

        rxViewClickEvent();

        //初始化圈子内容界面显示
        handleCircleEmptyLoadFailed(0);
        //重置圈子推送消息条数为0
        XXTMMKV.getInstance(context).getMMKV("login_file").
                putInt(context.getString(R.string.push_sp_key_class_cirlce_msg_num), 0);

        /**
         * 观察者注册
         */
        String tag = context.getString(R.string.tag_get_dynamics_from_server);
        // Registered here rather than in onSupportVisible, so refresh requests on this tag are
        // received until onDestroyView, whether or not the page is visible.
        pushRefreshObservable = RxBusWithTag.getInstance().register(tag);
        pushRefreshObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context,e);
                    }

                    @Override
                    public void onNext(Object s) {
                        // A payload of any other type is ignored. A PushMsgModel reloads the first
                        // page and at once requests praises, comments, surveys and votes for the
                        // ids listed at that moment; the list reply requests them again for the
                        // new ids.
                        if(s != null && s instanceof PushMsgModel) {
                            //接收最新信息推送
                            getDynamicListFromServer();

                            //获取最新的点赞和评论数据
                            getDynamicPraiseCommentFromServer();
                        }
                    }
                });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //从数据库加载班级列表数据
        loadUnitListFromDb();

        //从服务器加载班级列表数据
        loadUnitListFromServer();

        // Registered once per view; onDestroyView releases it with PUBLISH_ALBUM_SCHEDULE_TAG.
        registerPublishAlbumSchedule();
    }

    /**
     * Runs each time the page becomes visible. Push subscriptions come first, so pushes are heard
     * while the reload is in flight. The server unit load runs only while no server reply has
     * succeeded since the last reset, and in that case getCircleToDisplay is told that a remote
     * refresh is pending, which turns a missing unit into the loading page instead of no-auth.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        registerPushRxMsg();

        //可见的时候强制刷新用户信息
        getUserInfoForceRefresh();

        boolean remindUnitFlag = false;

        /**
         * 已登录、页面可见且尚未刷新过圈子信息时，从服务器加载班级列表
         */
        if((getLoginType() != 0) && (getLoginType() != 2) && getUserVisibleHint()) {
            if(!hasRefreshCircleInfoDataSource) {
                loadUnitListFromServer();
                remindUnitFlag = true;
            }
        }

        // Praises, comments, surveys and votes are refreshed on every visible transition for
        // logged-in app accounts, even when the unit list is not reloaded.
        if((getLoginType() != 0) && (getLoginType() != 2)) {
            if(getUserVisibleHint()) {
                getDynamicPraiseCommentFromServer();
            }
        }

        // Always runs, for logged-out users too, so the screen state is recomputed each time the
        // page comes back.
        getCircleToDisplay(remindUnitFlag);
    }

    /**
     * 距离上次刷新超过两分钟时允许再次刷新
     */
    private boolean canRefreshUnit() {
        // Example: with lastRefreshTime at 1,000,000 ms a refresh is allowed only once the clock
        // passes 1,120,000; at exactly 1,120,000 the strict comparison still refuses.
        return (System.currentTimeMillis()) > (lastRefreshTime + 120000);
    }

    /**
     * Mirrors onSupportVisible: the push subscriptions are released, and any open comment input is
     * closed, which also clears commentConfig.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        unregisterPushRxMsg();

        //软键盘不在屏幕上显示关闭
        hideBottomInputView();
    }

    /**
     * Detaches both presenters from this view and releases the two bus registrations made during
     * view creation. The push registrations are released by onSupportInvisible instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        circleHomepagePresenter.detachView();
        circleDynamicPresenter.detachView();
        if (pushRefreshObservable != null) {
            RxBusWithTag.getInstance().unregister(context.getString(R.string.tag_get_dynamics_from_server), pushRefreshObservable);
            pushRefreshObservable = null;
        }
        if (publishAlbumScheduleObservable != null) {
            RxBusWithTag.getInstance().unregister(PUBLISH_ALBUM_SCHEDULE_TAG, publishAlbumScheduleObservable);
            publishAlbumScheduleObservable = null;
        }
    }

    /**
     * Resets what belonged to the previous account. The screen state is recomputed first; then
     * circleChangeFlag makes the next normal state reload the feed, the cleared refreshed flag
     * lets the next server load through the two-minute check, the unit cache is emptied,
     * currentCircleInfo is reset with a fresh CircleInfo, and units are read from the database for
     * the new account.
     */
    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        getUserInfoForceRefresh();
        refreshCircleMainView(false);

        circleChangeFlag = true;
        hasRefreshCircleInfoDataSource = false;
        if(circleInfoDataSource != null) {
            circleInfoDataSource.clear();
            BeanCopyUtil.copy(currentCircleInfo,new CircleInfo(),false);
        }
        loadUnitListFromDb();
    }

    /**
     * Every dispatched key event, not only back, closes the comment input and writes a back-key
     * click log; the event is then passed on unchanged.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {

        //软键盘不在屏幕上显示关闭
        hideBottomInputView();

        Logger.getInstance(context).writeClickLog("点击物理返回键",getFragmentName(),getFragmentUrl(),"");
        return super.onDispatchKeyEvent(event);
    }

    /**
     * Three cases. An image choice with RESULT_OK uploads the cropped path as background. Code
     * 220, returned by the publish screen with RESULT_OK, scrolls to the top and refreshes after
     * 500 ms. A return from settings, whatever the result code, reloads units from the database.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE_CHOOSE_IMAGE) && (resultCode == Activity.RESULT_OK)) {

            // A circleId of 0 means the unit has no circle yet, so there is nothing to set a
            // background on and the upload is skipped.
            if(currentCircleInfo.getCircleId() != 0) {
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
                            public void onNext(Integer ss) {
                                String cropUrl = data.getStringExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_CHOOSE_ACTIVITY_RESULT_CROP_IMAGE_PATH");
                                circleHomepagePresenter.updateCircleBackground(context, currentCircleInfo.getCircleId(), cropUrl);
                            }
                        });
            }
        } else if (requestCode == 220 && resultCode == Activity.RESULT_OK) {
            // Waits 500 ms, then on the main thread scrolls to the top and posts autoRefresh so
            // that it runs after the scroll call; a null result intent skips both.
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
                            if (data != null) {
                                recyclerView.smoothScrollToPosition(0);
                                recyclerView.post(()-> smartRefreshLayout.autoRefresh());
                            }
                        }
                    });
        } else if(requestCode == REQUEST_CODE_CIRCLE_SETTING) {
            loadUnitListFromDb();
        }
    }

    /**
     * Called by OpenCircleAuto after getCircleToDisplay started an automatic open. The stored
     * selection is taken from currentCircleInfo rather than from the returned circle, and the
     * units are reread from the database so the new circle id shows. Clearing circleCreatingUnitId
     * allows a later open attempt for a unit.
     */
    @Override
    public void onAutoOpenCircleSuccess(CircleInfo circleInfo) {
        Observable.just(circleInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleInfo circleInfo) {
                        //开启圈子成功，更新数据，并且设置当前选中的Unit为新建的圈子
                        CircleCommonUtil.setCurrentSelectedUnitId(context,currentCircleInfo.getUnitId());

                        //重新获取用户数据
                        loadUnitListFromDb();

                        circleCreatingUnitId = 0;
                    }
                });
    }

    /**
     * On failure the open-circle page is shown again and the in-progress marker is cleared, so a
     * later display of this unit may try the automatic open once more.
     */
    @Override
    public void onAutoOpenCircleError() {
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
                        //开启圈子失败，重新显示开启圈子界面
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus());
                        circleCreatingUnitId = 0;
                    }
                });
    }

    /**
     * Handled the same way as the automatic-open success: the selected unit is stored from
     * currentCircleInfo, units are reread from the database and the in-progress marker is cleared.
     */
    @Override
    public void onSuccessOpenCircle(CircleInfo circleInfo) {
        Observable.just(circleInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleInfo circleInfo) {
                        //开启圈子成功，更新数据，并且设置当前选中的Unit为新建的圈子
                        CircleCommonUtil.setCurrentSelectedUnitId(context,currentCircleInfo.getUnitId());

                        //重新获取用户数据
                        loadUnitListFromDb();

                        circleCreatingUnitId = 0;
                    }
                });
    }

    /**
     * 从数据库获取信息
     */
    private void loadUnitListFromDb() {
        if(circleHomepagePresenter != null) {
            // Replies arrive in onSuccessGetAuthUnitFromDb or onFailedGetAuthUnitFromDb, and both
            // fall back to the server when the database yields nothing.
            circleHomepagePresenter.getAuthUnitFromDb(context);
        }
    }

    /**
     * Skipped for logged-out and website accounts, login types 0 and 2. A server load runs when
     * units were never fetched successfully, or when the last success is over two minutes old;
     * each load also requests the circle activity detail.
     */
    private void loadUnitListFromServer() {
        if((getLoginType() != 0) && (getLoginType() != 2)) {
            //获取认证班级列表
            if(circleHomepagePresenter != null) {
                // Equivalent to !hasRefreshCircleInfoDataSource || canRefreshUnit(). Example: a
                // success 30 seconds ago leaves both parts false, so no request goes out; after
                // 121 seconds canRefreshUnit turns true and the load runs.
                if(!hasRefreshCircleInfoDataSource || (hasRefreshCircleInfoDataSource && canRefreshUnit())) {
                    circleHomepagePresenter.getAuthUnitFromServer(context);

                    getCircleActivityDetailInfo();
                }
            }
        }
    }

    /**
     * 用于显示从服务端获取到数据以后的回调处理
     * @param circleInfoList 圈子信息数据集合
     */
    @Override
    public void onSuccessGetAuthUnitFromServer(List<CircleInfo> circleInfoList) {
        // The server list replaces the cache only when it differs. A null or empty reply empties
        // the cache and shows the no-auth page; otherwise the units are compared, and when every
        // unit matches, nothing is redrawn. The fetch counts as done, and the two-minute window
        // starts, even after an empty reply.
        Observable.just(circleInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CircleInfo> circleInfoList) {
                        boolean needReload = true;
                        if (circleInfoList == null || circleInfoList.size() == 0) {
                            //设置班级列表为空
                            circleInfoDataSource.clear();
                            handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
                        } else {
                            // Cheap checks first: an empty cache or a different size forces a
                            // reload without comparing flags. Example: 3 cached units and a reply
                            // of 4 reload at once.
                            if(circleInfoDataSource != null && (circleInfoDataSource.size() > 0) && (circleInfoList.size() == circleInfoDataSource.size())) {
                                needReload = false;
                                // The loop variable hides the field of the same name, so inside
                                // this loop currentCircleInfo is the reply entry. Each reply unit
                                // needs a cached entry with the same unitId and equal publish,
                                // set, comment and auth flags; a unitId match with any flag
                                // different moves on to the next cached entry. Example: reply unit
                                // 7 with userPublishFlag 1 against cached unit 7 with 0 finds no
                                // match, so the whole list reloads.
                                for(CircleInfo currentCircleInfo : circleInfoList) {
                                    boolean equalFlag = false;
                                    for(CircleInfo circleInfo : circleInfoDataSource) {
                                        if(circleInfo.getUnitId() == currentCircleInfo.getUnitId()) {
                                            if(circleInfo.userPublishFlag != currentCircleInfo.userPublishFlag) {
                                                continue;
                                            }
                                            if(circleInfo.userSetFlag != currentCircleInfo.userSetFlag) {
                                                continue;
                                            }
                                            if(circleInfo.userCommentFlag != currentCircleInfo.userCommentFlag) {
                                                continue;
                                            }
                                            if(circleInfo.userAuthFlag != currentCircleInfo.userAuthFlag) {
                                                continue;
                                            }
                                            equalFlag = true;
                                            break;
                                        }
                                    }
                                    if(!equalFlag) {
                                        needReload = true;
                                        break;
                                    }
                                }
                            } else {
                                needReload = true;
                            }
                            // On reload the cache is refilled and getCircleToDisplay(false)
                            // chooses the unit again, so a unit whose state cannot be resolved
                            // shows the failed or no-auth page rather than loading.
                            if(needReload) {
                                circleInfoDataSource.clear();
                                if (circleInfoList != null) {
                                    circleInfoDataSource.addAll(circleInfoList);
                                }
                                getCircleToDisplay(false);
                            }
                        }

                        hasRefreshCircleInfoDataSource = true;
                        lastRefreshTime = System.currentTimeMillis();
                    }
                });
    }

    /**
     * 用于显示从服务端获取已认证班级信息过程中出现错误时候的提示信息
     */
    @Override
    public void onFailedGetAuthUnitFromServer(String message) {
        // The failed page is requested only when no units are cached at all; with cached units the
        // screen stays as it is and the message is not shown.
        Observable.just(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (circleInfoDataSource == null || (circleInfoDataSource.size() == 0)) {
                            handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                        }
                    }
                });
    }

    /**
     * 从数据库获取已认证班级信息后的回调，无数据时从服务器获取
     */
    @Override
    public void onSuccessGetAuthUnitFromDb(List<CircleInfo> circleInfoList) {
        // Cached units are displayed straight from the database; an empty or null result asks the
        // server instead. A database fill leaves hasRefreshCircleInfoDataSource untouched, so the
        // server load that follows is not held back by the two-minute check.
        Observable.just(circleInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CircleInfo> circleInfoList) {
                        if(circleInfoList != null && circleInfoList.size() > 0) {
                            circleInfoDataSource.clear();
                            circleInfoDataSource.addAll(circleInfoList);
                            getCircleToDisplay(false);
                        }  else {
                            loadUnitListFromServer();
                        }
                    }
                });
    }

    /**
     * A database failure is treated like an empty result: the server is asked instead, subject to
     * the same login type and timing checks.
     */
    @Override
    public void onFailedGetAuthUnitFromDb() {
        Observable.just(1).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onNext(Integer voids) {
                        loadUnitListFromServer();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
    /**
     * An empty URL changes nothing. Otherwise the URL is written into currentCircleInfo and into
     * the cached unit with the same circleId, so switching away and back keeps it; the default
     * image is set first so the old background is not shown while the new one loads.
     */
    @Override
    public void onSuccessModifyCircleBg(String bgUrl) {
        Observable.just(bgUrl).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (bgUrl != null && bgUrl.length() > 0) {
                            // 1,替换掉当前圈子的背景图
                            currentCircleInfo.setBackgroundUrl(bgUrl);
                            // 更新数据源中当前圈子的背景图
                            for (int i = 0; i < circleInfoDataSource.size(); i++) {
                                CircleInfo circleInfo = circleInfoDataSource.get(i);
                                if (circleInfo != null && circleInfo.circleId == currentCircleInfo.circleId) {
                                    circleInfo.setBackgroundUrl(bgUrl);
                                    break;
                                }
                            }
                            // 2,刷新背景图
                            // 先设置默认背景图，再加载新的背景图
                            ivCircleBg.setImageResource(R.drawable.bg_circle_stu_with_bar);
                            loadCircleBg();
                        }
                    }
                });
    }
    /**
     * Dismisses XXTHud and shows a failure toast on the main thread; the current background stays.
     */
    @Override
    public void onFailedModifyCircleBg() {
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
                        XXTHud.dismiss();
                        String showMsg = "背景更换失败，请检查网络连接后重试";
                        ToastUtil.displayToastShort(context, showMsg);
                    }
                });

    }
    /**
     * 获取新消息成功
     *
     * @param newMessageNum
     */
    @Override
    public void onSuccessGetCircleNewMessage(long newMessageNum) {
        // The passed count is not used; getCircleNewMessageFromDb reads the number to show from
        // the local database.
        Observable.just(newMessageNum).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long newMessageNum) {
                        // 从数据库中获取新消息
                        getCircleNewMessageFromDb();
                    }
                });
    }
    @Override
    public void onSuccessGetActivityListFromServer(List<ActivityModel> activityModelList) {
        // Hands the list to refreshCircleActivity on the main thread, which hides the marquee row
        // when the list is null or empty.
        Observable.just(activityModelList).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<ActivityModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<ActivityModel> activityModelList) {
                        // 显示互动数据
                        refreshCircleActivity(activityModelList);
                    }
                });
    }
    @Override
    public void onFailedGetActivityListFromServer(String errorMsg) {
        Observable.just(errorMsg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        // A failed activity load hides the marquee row, the same as an empty list.
                        refreshCircleActivity(null);
                    }
                });
    }
    @Override
    public void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleInfoList) {
        // 网络获取模块成功，重新从数据库中获取
        Observable.just(moduleInfoList).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleInfo> moduleInfoList) {
                        getModuleListFromDb();
                    }
                });
    }
    @Override
    public void onSuccessGetModuleListFromDb(List<ModuleInfo> moduleInfoSource) {
        // A non-empty list refills moduleList, shows the module panel, passes the grid the
        // arguments 5 and 5 with the list, and sets the click handler; a null or empty list clears
        // the modules and hides the panel. After each non-empty load the H5 entry URLs are sent on
        // the refresh-webview-cache tag.
        Observable.just(moduleInfoSource).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ModuleInfo> moduleInfoSource) {
                        if (moduleInfoSource != null && moduleInfoSource.size() > 0) {
                            moduleList.clear();

                            moduleList.addAll(moduleInfoSource);

                            qrrlModule.setVisibility(View.VISIBLE);

                            xxtGridMenuView.setData(moduleList, 5, 5);
                            xxtGridMenuView.setXxtGridMenuViewListener(new XXTGridMenuView.XXTGridMenuViewListener() {
                                @Override
                                public void clickItem(ModuleInfo moduleInfo) {
                                    // For this one module id the circle id is appended as classId,
                                    // joined with & when the entry already has a query and ?
                                    // otherwise. Example: entry page?x=1 with circleId 42 becomes
                                    // page?x=1&classId=42, and page becomes page?classId=42. The
                                    // result is written back into the ModuleInfo before it is
                                    // opened.
                                    if (moduleInfo.getModuleId().equals("M00000000512")) {
                                        String moduleUrl = moduleInfo.getModuleEntrance();
                                        String connectStrUrl;
                                        if (moduleUrl.contains("?")) {
                                            connectStrUrl = StringUtil.connectStrings(moduleUrl, "&", "classId=" + currentCircleInfo.getCircleId());
                                        } else {
                                            connectStrUrl = StringUtil.connectStrings(moduleUrl, "?", "classId=" + currentCircleInfo.getCircleId());
                                        }
                                        moduleInfo.setModuleEntrance(connectStrUrl);
                                    }
                                    // 调转到对应的模块
                                    ModuleUtil.openModule(context, moduleInfo, getUserInfo());
                                    Logger.getInstance(context).writeClickLog("点击模块:" + moduleInfo.getModuleName(), getFragmentName(), getFragmentUrl(), moduleInfo.toString());
                                }
                            });

                            // 设置需要刷新缓存的H5地址
                            List<String> refreshUrlList = new ArrayList<>();
                            // Only H5 modules with a non-empty entry URL are collected, in module
                            // order.
                            for (int i = 0; i < moduleList.size(); i++) {
                                ModuleInfo moduleInfo = moduleList.get(i);
                                if (moduleInfo.getModuleType() == ModuleTypeEnum.H5.getModuleType()) {
                                    String moduleUrl = moduleInfo.getModuleEntrance();
                                    if (!StringUtil.isEmpty(moduleUrl)) {
                                        refreshUrlList.add(moduleUrl);
                                    }
                                }
                            }
                            RxBusWithTag.getInstance().send(context.getString(R.string.commons_sp_key_check_refresh_webview_cache), refreshUrlList);
                        } else {
                            moduleList.clear();

                            qrrlModule.setVisibility(View.GONE);
                        }
                    }
                });
    }
    /**
     * Wires the list, the refresh and load-more layouts, the praise subjects, the text watcher and
     * the keyboard listener once per view, then draws the first screen with
     * refreshCircleMainView(true), which can show loading while no unit is known yet, and installs
     * the keyboard layout listener last.
     */
    private void initViews() {
        mCollapsingTopBarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(context, R.color.stress_text));
        // The animated scrim value decides the collapsed look: above 176 the title appears and the
        // status bar goes light; at 176 or below the title is cleared and the dark or light mode
        // chosen from the background is restored.
        mCollapsingTopBarLayout.setScrimUpdateListener(animator -> {
            Log.i("circlehome", "scrim: " + animator.getAnimatedValue());
            if (IntUtil.parseInt(String.valueOf(animator.getAnimatedValue())) > 176) {
                mCollapsingTopBarLayout.setTitle("班级圈");
                QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
            } else {
                mCollapsingTopBarLayout.setTitle("");
                if (isStatusBarDarkMode) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                }
            }
        });
        mCollapsingTopBarLayout.addOnOffsetUpdateListener((layout, verticalOffset, expandFraction) -> {
            Log.i("circlehome", "offset = " + verticalOffset + "; expandFraction = " + expandFraction);
            // Adding the layout height to verticalOffset gives the height still shown, and the bar
            // counts as visible once that falls below the scrim trigger. Example: height 600 and
            // offset -450 give 150, under a trigger of 200, so isTopBarVisiable becomes true.
            int offsets = verticalOffset + layout.getHeight();
            if (offsets < layout.getScrimVisibleHeightTrigger()) {
                isTopBarVisiable = true;
            } else {
                isTopBarVisiable = false;
            }
        });
        // Moves the top bar down by the status bar height so that it sits below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
        layoutParams.setMargins(0, QMUIStatusBarHelper.getStatusbarHeight(getActivity()), 0, 0);
        topBar.setLayoutParams(layoutParams);

        bottomBarHeight = DensityUtil.dip2px(context, 48);

        // 分割线
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divide_line));
        recyclerView.addItemDecoration(divider);

        // recyclerView
        layoutManager = new XxtLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the live dynamicDataSource and currentCircleInfo objects, which is
        // why the rest of this class only clears, refills or copies into them instead of assigning
        // new ones.
        circleDynamicAdapter = new CircleDynamicAdapter(context, dynamicDataSource, currentCircleInfo);
        circleDynamicAdapter.setOnCircleDynamicAdapterListener(this);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(circleDynamicAdapter);
        recyclerView.setAdapter(recyclerAdapterWithHF);

        // While the comment box is visible, the first touch on the list closes it and is consumed,
        // so that touch neither scrolls nor clicks a row.
        recyclerView.setOnTouchListener((v, event) -> {
            if (rlBottomEdit.getVisibility() == View.VISIBLE) {
                hideBottomInputView();
                return true;
            }
            return false;
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向下滑动时刷新发布按钮，向上滑动时隐藏
                if (dy < 0) {
                    refreshPublishViewStatus();
                } else if (dy > 0) {
                    ivAddDynamic.setVisibility(View.GONE);
                }
            }

        });

        // 滑动过程中暂停图片加载
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state other than idle, dragging or settling, pauses Picasso requests tagged
                // photoTag; returning to idle resumes them.
                Picasso picasso = Picasso.get();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("photoTag");
                } else {
                    picasso.pauseTag("photoTag");
                }
            }
        });

        if (smartRefreshLayout != null) {
            // A pull fetches the first page from the server and arms the load monitor, which ends
            // the spinner after 30 seconds if no list callback has done it first.
            smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
                getDynamicListFromServer();
                startLoadMonitor();
            });
        }
        // Load-more reads the local database while it holds more dynamics than are listed, then
        // asks the server for the page after the last listed dynamicId, or from 0 when the list is
        // empty. Example: 25 stored and 20 listed read the database; 20 and 20 ask the server
        // after the twentieth item's id. Exceptions are swallowed and the monitor is armed either
        // way.
        ptrFrameLayout.setOnLoadMoreListener(() -> {
            // Without a presenter or a circle, load-more is switched off; initViews is the only
            // place in this class that switches it on.
            if (circleDynamicPresenter == null || currentCircleInfo == null) {
                ptrFrameLayout.setLoadMoreEnable(false);
                ptrFrameLayout.loadMoreComplete(false);
            } else {
                try {
                    // 如果数据库内的数据超过已加载的数据，在数据库中进行加载
                    if (getDbDynamicTotalNum() > dynamicDataSource.size()) {
                        // 从数据库中加载下一页数据
                        getDynamicFromDb(true);
                    } else {
                        // 如果数据库所有数据加载完毕，从网络获取下一页数据
                        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
                            // The id of the last listed dynamic is the paging cursor for the next
                            // server page.
                            long minPraisemeIdUserShow = dynamicDataSource.get(dynamicDataSource.size() - 1).getDynamicId();
                            if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {
                                // 方便获取分页消息
                                circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), minPraisemeIdUserShow);
                            }
                        } else {
                            if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {
                                // 方便获取分页消息
                                circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), 0);
                            }
                        }
                    }
                } catch (Exception e) {

                }

                startLoadMonitor();
            }
        });
        // checkCanDoRefresh returns false for every pull, so this layout never starts a refresh of
        // its own.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        ptrFrameLayout.setLoadMoreEnable(true);

        // The empty view contains ll_no_news_tip, which the list callbacks show or hide by the
        // size of dynamicDataSource.
        circleDynamicAdapter.setEmptyView(EmptyViewUtil.getEmptyView(context, (ViewGroup) recyclerView.getParent()));    //设置空视图
        // 设置可点击的控件
        circleDynamicAdapter.addChildClickViewIds(R.id.iftv_praised_not, R.id.iftv_praised_yes, R.id.iftv_comment, R.id.iftv_join);


        // 取消点赞
        undoPraiseSerializedSubject = new SerializedSubject(PublishSubject.create());
        // Only the first undo tap in each one-second window reaches undoPraiseDynamic; later taps
        // in that window are dropped, not queued.
        undoPraiseSerializedSubject.
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CircleDynamic circleDynamic) {
                        undoPraiseDynamic(circleDynamic);
                    }
                });

        // 点赞
        praiseSerializedSubject = new SerializedSubject(PublishSubject.create());
        // Same one-second throttle for praise. Praise and undo keep separate windows, so a praise
        // and an undo inside the same second both go through.
        praiseSerializedSubject.
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleDynamic circleDynamic) {
                        praiseDynamic(circleDynamic);
                    }
                });

        // Routes the four child views registered above. Undo and praise go through the throttled
        // subjects, comment opens the input for a public comment on this dynamic, and join opens
        // the dynamic's link in the web view.
        circleDynamicAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            CircleDynamic circleDynamic = (CircleDynamic) baseQuickAdapter.getItem(position);

            int i = view.getId();
            if (i == R.id.iftv_praised_yes) {
                Logger.getInstance(context).writeClickLog("点击取消点赞", getFragmentName(), getFragmentUrl(), "");
                if (undoPraiseSerializedSubject != null) {
                    undoPraiseSerializedSubject.onNext(circleDynamic);
                }
            } else if (i == R.id.iftv_praised_not) {
                Logger.getInstance(context).writeClickLog("点击点赞", getFragmentName(), getFragmentUrl(), "");
                if (praiseSerializedSubject != null) {
                    praiseSerializedSubject.onNext(circleDynamic);
                }
            } else if (i == R.id.iftv_comment) {
                Logger.getInstance(context).writeClickLog("点击评论", getFragmentName(), getFragmentUrl(), circleDynamic.getDynamicId() + "");
                // The keyboardwillshow bus message goes out before the input opens. The config
                // records the dynamic and its row so that the keyboard listener can scroll that
                // row into view.
                RxBusWithTag.getInstance().send("keyboardwillshow", "");
                handleEtinput(getString(R.string.comment));
                CommentConfig commentConfig = new CommentConfig();
                commentConfig.commentType = CommentConfig.Type.PUBLIC;
                commentConfig.dynamicId = circleDynamic.dynamicId;
                // position is the adapter position, used later as the layout manager index when
                // scrolling and measuring.
                commentConfig.dynamicPosition = position;
                showBottomInputView(commentConfig);
            } else if (i == R.id.iftv_join) {
                Logger.getInstance(context).writeClickLog("点击立即参与", getFragmentName(), getFragmentUrl(), circleDynamic.getDynamicId() + "");
                String webViewUrl = circleDynamic.getDynamicContent().getUrlData().getUrl();
                ARouter.getInstance()
                        .build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", webViewUrl)
                        .navigation();
            }
        });
        // After every text change the length cap runs before the send button update, so the button
        // reflects the text as cut.
        RxTextView.afterTextChangeEvents(etInput)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        dealInputComment();
                        updateSendButtonStatus();
                    }
                });

        // An open keyboard hides the publish button; a closed keyboard restores it from the
        // publish flag.
        KeyboardVisibilityEvent.setEventListener(getActivity(), isOpen -> {
            if (isOpen) {
                ivAddDynamic.setVisibility(View.GONE);
            } else {
                refreshPublishViewStatus();
            }
        });

        // 刷新主页
        refreshCircleMainView(true);

        setViewTreeObserver();
    }
    /**
     * 顶部信息变化
     */
    @Override
    protected void onSubjectInfoChanged() {
        // The flag makes the refreshCircleFunc call just below go to the server for modules and
        // activities even when the module cache is not due.
        gradeChangeFlag = true;
        refreshCircleFunc();
    }

    /**
     * Keeps one pending timer: the previous one is unsubscribed, then a new one fires 30 seconds
     * later on the main thread and ends both the refresh and the load-more spinners. A list reply
     * that arrives earlier ends them itself, and the timer still fires afterwards; any exception
     * in it is swallowed.
     */
    private void startLoadMonitor() {
        if (loadMonitorSubscription != null) {
            loadMonitorSubscription.unsubscribe();
        }
        loadMonitorSubscription = Observable.just(1).delay(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        try {
                            smartRefreshLayout.finishRefresh();
                            ptrFrameLayout.loadMoreComplete(true);
                        } catch (Exception e) {
                        }
                    }
                });
    }
    /**
     * The grid is always redrawn from the database first. Modules and activities are fetched from
     * the server when ModuleUtil reports that the unit tab's module cache is due, or after a
     * subject change; otherwise only activities are fetched, and only while the marquee has
     * nothing to show.
     */
    private void refreshCircleFunc() {
        getModuleListFromDb();
        //refresh from server when the module list should be reloaded or the grade has changed
        if (ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.UNIT.getFunctionId(), context)
                || gradeChangeFlag) {
            getModuleListFromServer();
            getActivityListFromServer();
            gradeChangeFlag = false;
        } else {
            //reload the activities if the marquee has nothing to show
            if (marqueeView != null && (marqueeView.getMessages() == null || marqueeView.getMessages().isEmpty())) {
                getActivityListFromServer();
            }

        }
    }
    /**
     * Reads the user info on an io thread and starts the presenter's database query from there;
     * the result comes back through onSuccessGetModuleListFromDb.
     */
    private void getModuleListFromDb() {
        Observable.create((Observable.OnSubscribe<UserDetailInfo>) subscriber -> {
            UserDetailInfo userDetailInfo = getUserInfo();
            subscriber.onNext(userDetailInfo);
            subscriber.onCompleted();
        })
                .throttleFirst(100, TimeUnit.MILLISECONDS)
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
        if (circleHomepagePresenter != null)
            circleHomepagePresenter.getModuleListFromServer(context);
    }
    private void gotoWebViewPage(String target) {
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", target)
                .navigation();
    }
    /**
     * Requests the activity list with the fixed argument 2 and the current unit id; the reply
     * feeds the marquee.
     */
    private void getActivityListFromServer() {
        if (circleHomepagePresenter != null)
            circleHomepagePresenter.getActivityListFromServer(context, 2, currentCircleInfo.getUnitId());
    }
    /**
     * A null or empty list, or a missing marquee, hides the whole marquee row. A non-empty list
     * shows the row again.
     */
    private void refreshCircleActivity(List<ActivityModel> activityList) {
        if (marqueeView != null && activityList != null && !activityList.isEmpty()) {
            rlMarqueeView.setVisibility(View.VISIBLE);
            marqueeView.startWithList(activityList);
            // The listener is set on each refresh and maps the clicked position back into
            // marqueeView.getMessages(), so the clicked item is the one started with this list.
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    doClickMarquee(position);
                }
            });
        } else {
            rlMarqueeView.setVisibility(View.GONE);
        }
    }
    /**
     * Opens whichever marquee item is showing; with no current view or an empty message list
     * nothing happens.
     */
    @OnClick(5674)
    public void clickMarqueeRightArrow()  {
        if (marqueeView != null && marqueeView.getCurrentView() != null && !marqueeView.getMessages().isEmpty()) {
            doClickMarquee(marqueeView.getPosition());
        }
    }
    /**
     * Bounds-checks the position against the marquee's own messages, then opens the activity's URL
     * in the web view and logs the click; an item without a URL does nothing.
     */
    private void doClickMarquee(int position) {
        if (position >= 0 && position < marqueeView.getMessages().size()) {
            ActivityModel activityModel = (ActivityModel) marqueeView.getMessages().get(position);
            String clickTarget = activityModel.getUrl();
            if (!TextUtils.isEmpty(clickTarget)) {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", clickTarget)
                        .navigation();
                Logger.getInstance(context)
                        .writeClickLog("点击活动", getFragmentName(), getFragmentUrl(), activityModel.getUrl());
            }
        }
    }
    /**
     * Binds the page buttons with throttleFirst so repeated taps inside the window count once, one
     * second for most buttons and 500 ms for the new-message banner. Each subscription goes
     * through bindToLifecycle and logs errors with Logger.saveException.
     */
    private void rxViewClickEvent() {
        RxView.clicks(btnChangeCircle).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        Logger.getInstance(context)
                                .writeClickLog("点击切换班级", getFragmentName(), getFragmentUrl(), "");
                        // Closing the comment input first clears commentConfig before the switch
                        // sheet opens.
                        hideBottomInputView();
                        popCircleList();
                    }
                });

        RxView.clicks(iftvSetting).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        Logger.getInstance(context)
                                .writeClickLog("点击设置", getFragmentName(), getFragmentUrl(), "");
                        // currentCircleInfo goes into the bundle as a Serializable, so the
                        // settings screen gets its own copy; its changes come back through
                        // onActivityResult, which rereads units from the database.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("PARAM_CIRCLE_NEW_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE",
                                currentCircleInfo);
                        Intent intent = new Intent(context, CircleNewSettingActivity.class);
                        intent.putExtras(bundle);
                        // The settings result comes back under REQUEST_CODE_CIRCLE_SETTING, and the
                        // publish result under 220.
                        startActivityForResult(intent, REQUEST_CODE_CIRCLE_SETTING);
                    }
                });

        RxView.clicks(ivCircleBg).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        Logger.getInstance(context)
                                .writeClickLog("点击班级圈背景", getFragmentName(), getFragmentUrl(), "");
                        // Only a MASTER role gets the change-background dialog; taps from other
                        // roles are logged and otherwise ignored.
                        if (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                            showModifyBgConfirmDialog();
                        }
                    }
                });

        RxView.clicks(clNewMessage).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        Logger.getInstance(context)
                                .writeClickLog("点击新消息", getFragmentName(), getFragmentUrl(), "");
                        // The banner hides at once on tap; getCircleNewMessageFromDb shows it
                        // again only while the stored count is above 0.
                        clNewMessage.setVisibility(View.GONE);
                        ARouter.getInstance().build("/circlenew/CircleMessageActivity").navigation();
                    }
                });

        RxView.clicks(btnSendComment).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        Logger.getInstance(context)
                                .writeClickLog("点击发送", getFragmentName(), getFragmentUrl(), "");
                        // The text is trimmed, special emoji are removed and the remaining emoji
                        // become HTML decimal entities; replyCommentId is the replied comment's
                        // id, or 0 for a comment on the dynamic itself.
                        String content = etInput.getText().toString();
                        content = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(content));
                        long replyCommentId = commentConfig != null && commentConfig.comment != null
                                ? commentConfig.comment.commentId : 0;
                        // commentConfig is read here, before hideBottomInputView on the next line
                        // sets it to null; swapping these two lines would lose the target dynamic.
                        commentDynamic(commentConfig.dynamicId, content, replyCommentId);
                        hideBottomInputView();
                        etInput.setText("");
                        etInput.clearFocus();
                    }
                });

        RxView.clicks(ivAddDynamic).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        Logger.getInstance(context)
                                .writeClickLog("点击发布动态", getFragmentName(), getFragmentUrl(), "");
                        Intent intent = new Intent();
                        intent.setClass(context, CircleNewPublishDynamicActivity.class);
                        Bundle bundle = new Bundle();
                        // The publish screen receives the current circle id and returns under code
                        // 220, which onActivityResult turns into a scroll to the top and a
                        // refresh.
                        bundle.putLong("PARAM_CIRCLE_NEW_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG",
                                currentCircleInfo.getCircleId());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 220);
                    }
                });

        // Retry from the failed page: show loading, forget the cached units and the refreshed flag
        // so loadUnitListFromServer passes its two-minute check, then load again.
        RxView.clicks(llCircleEmptyLoadFailed).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        Logger.getInstance(context)
                                .writeClickLog("点击班级圈空白页", getFragmentName(), getFragmentUrl(), "");
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        hasRefreshCircleInfoDataSource = false;
                        if (circleInfoDataSource != null) {
                            circleInfoDataSource.clear();
                        }
                        loadUnitListFromServer();
                    }
                });

        // The no-auth placeholder retries exactly like the failed page and logs the same click
        // text.
        RxView.clicks(llCircleNoAuthUnit).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        Logger.getInstance(context)
                                .writeClickLog("点击班级圈空白页", getFragmentName(), getFragmentUrl(), "");
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        hasRefreshCircleInfoDataSource = false;
                        if (circleInfoDataSource != null) {
                            circleInfoDataSource.clear();
                        }
                        loadUnitListFromServer();
                    }
                });

        RxView.clicks(ivActivityEnter).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        // The URL comes from the last control model fetched by
                        // getCircleActivityControl. Without a model, or with an empty URL, the
                        // user gets a toast and a warning run log instead; the click log is
                        // written in both cases.
                        String activityUrlStr = "";
                        if (circleControlModel != null) {
                            activityUrlStr = circleControlModel.getActivityUrl();
                        }
                        if (!TextUtils.isEmpty(activityUrlStr)) {
                            ARouter.getInstance().build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", activityUrlStr)
                                    .navigation();
                        } else {
                            ToastUtil.displayToastShort(context, "请从活动入口打开");
                            Logger.getInstance(context)
                                    .writeRunLog(getFragmentUrl(), "点击伴学活动", "", "ActivityUrl为空",
                                            LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                                            LogOperResultEnum.SUCCESS.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                        }
                        Logger.getInstance(context)
                                .writeClickLog("点击伴学活动", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }
    /**
     * Opens only when refreshCircleTitle finds two or more units for a logged-in app account.
     * Sheet items are built from units with a non-empty name, and sheetCircleList keeps each
     * matching CircleInfo at the item's index. Choosing another circle sets circleChangeFlag so
     * that getCircleToDisplay reloads the feed, stores the unit as selected, and clears the flag
     * afterwards.
     */
    private void popCircleList() {
        if (!refreshCircleTitle()) {
            return;
        }
        List<CircleInfo> sheetCircleList = new ArrayList<>();
        QMUIBottomSheet.BottomListSheetBuilder popListSheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        //设置居中显示
        popListSheetBuilder.setGravityCenter(true);
        //设置皮肤管理器
        popListSheetBuilder.setSkinManager(QMUISkinManager.defaultInstance(context));
        popListSheetBuilder.setTitle("请选择要切换的班级圈")
                .setAddCancelBtn(true)
                .setAllowDrag(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // The position is checked against sheetCircleList, the circles the sheet
                    // items are built from.
                    if (position >= 0 && position < sheetCircleList.size()) {
                        CircleInfo tempCircleInfo = sheetCircleList.get(position);
                        // Picking the circle already shown only dismisses the sheet; the
                        // comparison is by circleId.
                        if (currentCircleInfo == null || currentCircleInfo.getCircleId() != tempCircleInfo.getCircleId()) {
                            circleChangeFlag = true;
                            BeanCopyUtil.copy(currentCircleInfo, tempCircleInfo, false);
                            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                            getCircleToDisplay(false);
                            circleChangeFlag = false;
                            Logger.getInstance(context)
                                    .writeClickLog("切换班级", getFragmentName(), getFragmentUrl(), "unitId:" + currentCircleInfo.getUnitId());
                        }
                    }
                });
        // Unnamed units are left out of both the sheet and sheetCircleList, which keeps indexes
        // aligned. Example: units A, an unnamed one, and B give items A at 0 and B at 1, and
        // position 1 selects B.
        for (int i = 0; i < circleInfoDataSource.size(); i++) {
            CircleInfo circleInfo = circleInfoDataSource.get(i);
            if (circleInfo != null && circleInfo.getUnitName() != null && circleInfo.getUnitName().length() > 0) {
                popListSheetBuilder.addItem(circleInfo.getUnitName());
                sheetCircleList.add(circleInfo);
            }
        }

        QMUIBottomSheet menuDialog = popListSheetBuilder.build();
        menuDialog.setOnCancelListener(dialogInterface -> {
            Logger.getInstance(context)
                    .writeClickLog("取消切换班级", getFragmentName(), getFragmentUrl(), "");
        });
        menuDialog.show();
    }

    /**
     * Collects the non-empty unit names in list order, skipping null entries; a null or empty list
     * gives an empty array.
     */
    private String[] getClassUnitArray(List<CircleInfo> circleInfoList) {
        List<String> unitList = new ArrayList<>();
        if (circleInfoList != null && circleInfoList.size() > 0) {
            for (int i = 0; i < circleInfoList.size(); i++) {
                CircleInfo circleInfo = circleInfoList.get(i);
                if (circleInfo != null) {
                    String unitName = circleInfo.getUnitName();
                    if (unitName != null && (unitName.length() > 0)) {
                        unitList.add(circleInfo.getUnitName());
                    }
                }
            }
        }
        return unitList.toArray(new String[unitList.size()]);
    }
    /**
     * 获取要显示的圈子
     *
     * @param isRefreshRemotely 是否刷新远程圈子信息
     */
    private void getCircleToDisplay(boolean isRefreshRemotely) {
        /**
         * 获取最后一次选择的班级ID
         */
        long lastSelectedUnitId = CircleCommonUtil.getLastSelectedUnitId(context);
        // A unit different from the stored selection marks the circle as changed, so
        // getDynamicData will clear and reload the feed.
        if (null != currentCircleInfo && currentCircleInfo.getUnitId() != lastSelectedUnitId) {
            circleChangeFlag = true;
        }
        // Example: a stored selection of unit 9 with cached units 4 and 7 falls back to unit 4,
        // and 4 is written back as the new selection.
        if (null != circleInfoDataSource && circleInfoDataSource.size() > 0) {
            /**
             * 显示最后一次选择的班级圈子的信息，
             * 如果上次选择的UnitId不存在，就显示第一个班级的圈子信息
             */
            if (lastSelectedUnitId != 0) {
                boolean isLastSelectedUnitExist = false;
                for (int i = 0; i < circleInfoDataSource.size(); i++) {
                    CircleInfo circleInfo = circleInfoDataSource.get(i);
                    if (circleInfo.getUnitId() == lastSelectedUnitId) {
                        BeanCopyUtil.copy(currentCircleInfo, circleInfo, false);
                        isLastSelectedUnitExist = true;
                        break;
                    }
                }
                if (!isLastSelectedUnitExist) {
                    CircleInfo circleInfo = circleInfoDataSource.get(0);
                    BeanCopyUtil.copy(currentCircleInfo, circleInfo, false);
                }
            } else {
                CircleInfo circleInfo = circleInfoDataSource.get(0);
                BeanCopyUtil.copy(currentCircleInfo, circleInfo, false);
            }
            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
        }

        // A circleId of zero or less means the unit has no circle yet; only the class's head
        // teacher (role MASTER) opens it. circleCreatingUnitId allows only one auto-open request
        // per unit in a row. Returning to the same unit does not repeat it, but switching away and
        // back does.
        if (currentCircleInfo.getCircleId() <= 0 && isCircleMaster()) {
            //切班级时开圈判断
            if (circleCreatingUnitId != currentCircleInfo.getUnitId()) {
                circleCreatingUnitId = currentCircleInfo.getUnitId();
                // The new circle takes the unit id and type of the current unit, with comments
                // allowed and publishing open to all teachers. The outcome comes back to
                // onAutoOpenCircleSuccess or onAutoOpenCircleError on this fragment.
                CircleInfo circleInfo = new CircleInfo();
                circleInfo.setUnitId(currentCircleInfo.getUnitId());
                circleInfo.setUnitType(currentCircleInfo.getUnitType());
                circleInfo.setCommentFlag(CircleCommentPermissionEnum.COMMENT_OK.getCommentPermission());
                circleInfo.setPublishFlag(CirclePublishPermissionEnum.ALL_TEACHER.getPublishDynamicPermission());
                //创建自动开圈类并开圈
                OpenCircleAuto openCircleAuto = new OpenCircleAuto(context);
                openCircleAuto.openCircleAuto(context, circleInfo, this);
            }
        }

        // Runs in every case, also with no units cached, so the screen always reflects the current
        // state.
        refreshCircleMainView(isRefreshRemotely);
    }
    /**
     * 当前用户是否为当前班级的班主任
     */
    private boolean isCircleMaster() {
        return currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole();
    }
    /**
     * 刷新圈子主界面
     */
    private void refreshCircleMainView(boolean isRefreshRemotely) {
        // Chooses the screen state in priority order. When the unified-circle preference is on,
        // and it defaults to true, a logged-in user always gets the no-auth page. Otherwise
        // logged-out or website accounts get their blank page, a known unit gets the state for its
        // circleId, and no unit gets loading or no-auth depending on isRefreshRemotely. The title,
        // publish and contact entries are refreshed in every case.
        boolean enableUniCircle = ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_uni_circle), true);
        if (Login.getLoginFlag(context) && enableUniCircle) {
            // 统一圈子开启时，显示无授权班级空态图
            handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
        } else if (getLoginType() == 0 || getLoginType() == 2) {
            // 未登录或者网站账户，显示对应的空白页
            handleCircleViews(getLoginType());
        } else if (currentCircleInfo != null && currentCircleInfo.getUnitId() > 0) {
            // circleId 0 shows the open-circle page to the head teacher and the page that reminds
            // him to everyone else; a positive id shows the normal feed. A negative id shows
            // loading while a remote refresh is pending, and the failed page otherwise.
            if (currentCircleInfo.getCircleId() == 0) {
                handleCircleViews(isCircleMaster() ? CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()
                        : CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus());
            } else if (currentCircleInfo.getCircleId() > 0) {
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus());
                // The activity control is fetched only for a circle that exists, and only after
                // the 500 ms delay in getCircleActivityControl.
                getCircleActivityControl();
            } else {
                if (isRefreshRemotely) {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                } else {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }
            }
            // Header texts, background and modules are refreshed for any known unit, including one
            // whose circle is not open yet.
            setCircleInfoViews();
        } else {
            if (isRefreshRemotely) { // 未获取到远程数据之前，显示加载中
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
            } else {
                //获取远程数据异常，显示无授权班级空态图
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
            }
        }
        refreshCircleTitle();
        refreshPublishViewStatus();
        refreshContactEnterStatus();
    }
    /**
     * 处理6种圈子显示状态
     *
     * @param circleViewStatus 圈子显示状态
     */
    private void handleCircleViews(int circleViewStatus) {
        // Each call builds one transaction that hides every child fragment and all three
        // placeholders, shows what the status asks for, and commits with commitAllowingStateLoss
        // so a call after the state is saved does not throw. Logged-out and website accounts get
        // the blank-type fragment whatever the status; callers may even pass the login type as the
        // status. Exceptions are logged, not thrown.
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            hideFragments(fragmentTransaction);
            handleCircleEmptyLoadFailed(View.GONE);
            handleCircleEmptyLoading(View.GONE);
            handleCircleNoAuthUnit(View.GONE);
            if (getLoginType() == 0 || getLoginType() == 2) {
                // 未登录和网站账户
                handleCircleMainViewStatus(View.GONE);
                if (null == notLoginOrWebAccountFragment) {
                    initNotLoginOrWebAccountFragment(fragmentTransaction);
                } else {
                    showFragment(notLoginOrWebAccountFragment, fragmentTransaction);
                }
            } else {
                if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()) {
                    handleCircleMainViewStatus(View.GONE);
                    // A fragment created here is only added to the transaction; the current circle
                    // reaches it through circleChange only on later calls, which go through
                    // showFragment.
                    if (null == openCircleFragment) {
                        initOpenFragment(fragmentTransaction);
                    } else {
                        showFragment(openCircleFragment, fragmentTransaction);
                    }
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus()) {
                    handleCircleMainViewStatus(View.GONE);
                    if (null == remindOpenCircleFragment) {
                        initRemindOpenFragment(fragmentTransaction);
                    } else {
                        showFragment(remindOpenCircleFragment, fragmentTransaction);
                    }
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus()) {
                    hideFragments(fragmentTransaction);
                    handleCircleMainViewStatus(View.VISIBLE);
                    // Showing the feed also calls getDynamicData, which reloads only when
                    // circleChangeFlag is set.
                    getDynamicData();
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus()) {
                    // The failed page appears only while the page is visible and no units are
                    // cached. Otherwise the placeholders and fragments stay hidden from the reset
                    // above and the main view keeps whatever visibility it had.
                    if (isSupportVisible() && (null == circleInfoDataSource || circleInfoDataSource.isEmpty())) {
                        hideFragments(fragmentTransaction);
                        handleCircleMainViewStatus(View.GONE);
                        handleCircleEmptyLoadFailed(View.VISIBLE);
                    }
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus()) {
                    hideFragments(fragmentTransaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.VISIBLE);
                } else if (circleViewStatus == CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus()) {
                    hideFragments(fragmentTransaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.GONE);
                    handleCircleNoAuthUnit(View.VISIBLE);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
    /**
     * 隐藏该布局中的所有fragment
     *
     * @param transaction fragment管理类
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that were already created are hidden; none is removed, so each keeps its
        // state between switches.
        try {
            if (null != openCircleFragment) {
                transaction.hide(openCircleFragment);
            }
            if (null != remindOpenCircleFragment) {
                transaction.hide(remindOpenCircleFragment);
            }
            if (null != notLoginOrWebAccountFragment) {
                transaction.hide(notLoginOrWebAccountFragment);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
    /**
     * 初始化并显示开圈fragment
     *
     * @param transaction fragment管理类
     */
    private void initOpenFragment(FragmentTransaction transaction) {
        openCircleFragment = (OpenCircleNewFragment) ARouter.getInstance().build("/circlenew/OpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, openCircleFragment);
    }
    /**
     * 初始化并显示提醒开圈fragment
     *
     * @param transaction fragment管理类
     */
    private void initRemindOpenFragment(FragmentTransaction transaction) {
        remindOpenCircleFragment = (RemindOpenCircleNewFragment) ARouter.getInstance()
                .build("/circlenew/RemindOpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, remindOpenCircleFragment);
    }
    /**
     * 初始化并显示非登录和网站账号权限页面
     *
     * @param transaction fragment管理类
     */
    private void initNotLoginOrWebAccountFragment(FragmentTransaction transaction) {
        notLoginOrWebAccountFragment = new NotLoginOrWebAccountFragmentNew();
        transaction.add(R.id.fl_main_container, notLoginOrWebAccountFragment);
    }
    /**
     * 显示fragment并且进行通讯
     *
     * @param baseFragment base fragment
     */
    private void showFragment(CircleNewBaseFragment baseFragment, FragmentTransaction transaction) {
        // Shows the given fragment through the field of its type, gives the login fragment its
        // blank type from getLoginType, then passes the current circle to it.
        if (baseFragment instanceof OpenCircleNewFragment) {
            //显示开圈界面
            transaction.show(openCircleFragment);
        } else if (baseFragment instanceof RemindOpenCircleNewFragment) {
            //显示提醒开圈界面
            transaction.show(remindOpenCircleFragment);
        } else if (baseFragment instanceof NotLoginOrWebAccountFragmentNew) {
            //设置空白页类型
            ((NotLoginOrWebAccountFragmentNew) baseFragment).setBlankType(getLoginType());
            //显示未登录或网站端界面
            transaction.show(notLoginOrWebAccountFragment);
        }
        baseFragment.circleChange(currentCircleInfo);
    }
    /**
     * 处理主界面的显示逻辑
     *
     * @param isShow 是否显示
     */
    private void handleCircleMainViewStatus(int isShow) {
        // Showing the main view also hides the failed placeholder directly, bypassing the
        // visibility check in handleCircleEmptyLoadFailed.
        clMainView.setVisibility(isShow);
        if (isShow == View.VISIBLE) {
            flCircleMainContainer.setVisibility(View.GONE);
            llCircleEmptyLoadFailed.setVisibility(View.GONE);
        } else {
            flCircleMainContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 处理加载失败占位信息
     *
     * @param isShow 是否显示
     */
    private void handleCircleEmptyLoadFailed(int isShow) {
        //仅在界面可见时处理
        if (isSupportVisible()) {
            // While the page is hidden every call is dropped, hides included. View.VISIBLE is 0,
            // so the call with 0 in onCreateView shows the failed placeholder, but only when the
            // page is already visible at that moment.
            llCircleEmptyLoadFailed.setVisibility(isShow);
        }
    }
    /**
     * 处理加载中占位
     *
     * @param isShow 是否显示
     */
    private void handleCircleEmptyLoading(int isShow) {
        llCircleEmptyLoading.setVisibility(isShow);
    }
    /**
     * 处理无授权班级占位
     *
     * @param isShow 是否显示
     */
    private void handleCircleNoAuthUnit(int isShow) {
        llCircleNoAuthUnit.setVisibility(isShow);
    }
    /**
     * 圈子详情展示
     */
    private void setCircleInfoViews() {
        // The title is the org name followed directly by the unit name, the count line reads
        // teacher and student counts, the settings button shows only for userSetFlag 1, and
        // refreshCircleFunc at the end reloads modules and, when due, activities for this unit.
        if (null == currentCircleInfo) {
            return;
        }
        //圈子背景图
        loadCircleBg();
        //用户头像
        loadUserHeadBg();
        getUserInfoForceRefresh();
        tvUserName.setText(getUserName());
        //显示班级名称
        tvCircleNickname.setText(currentCircleInfo.getOrgName() + currentCircleInfo.getUnitName());
        //显示老师人数和学生人数
        tvPersonNum.setText(StringUtil.connectStrings("老师 ", String.valueOf(currentCircleInfo.getTeacherNum()),
                "    学生 ", String.valueOf(currentCircleInfo.getStuNum())));
        if (currentCircleInfo.getUserSetFlag() == 1) {
            iftvSetting.setVisibility(View.VISIBLE);
        } else {

            iftvSetting.setVisibility(View.GONE);
        }
        refreshCircleFunc();
    }
    /**
     * 加载圈子背景图
     */
    private void loadCircleBg() {
        loadCircleBg(0);
    }
    /**
     * 加载圈子背景图，失败时延迟1秒重试，最多重试3次
     */
    private void loadCircleBg(int retryTimes) {
        // retryTimes runs from 0 to 3: one first try and at most three retries, four loads in all.
        // Example: failures at 0, 1, 2 and 3 schedule a call with 4, which returns here.
        if (retryTimes > 3) {
            return;
        }
        String backgroudUrl = currentCircleInfo.getBackgroundUrl();
        if (!StringUtil.isEmpty(backgroudUrl)) {
            if (!backgroudUrl.equals(currentBgUrl)) {
                currentBgUrl = backgroudUrl;
            }

            // The Picasso load is started on the main thread, after XXTHud is dismissed; the
            // placeholder and the error image are both the bundled default background.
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
                            XXTHud.dismiss();
                            Picasso.get().load(currentBgUrl).placeholder(R.drawable.bg_circle_stu_with_bar)
                                    .error(R.drawable.bg_circle_stu_with_bar)
                                    .into(new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            // A loaded bitmap also recolours the header texts
                                            // through updateHeaderTextColor.
                                            ivCircleBg.setImageBitmap(bitmap);
                                            updateHeaderTextColor(bitmap);
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                            // Failure schedules the next try one second later on
                                            // the main thread. The retry rereads the URL from
                                            // currentCircleInfo, so after a unit switch it loads
                                            // the new unit's background.
                                            Observable.just(1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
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
                                                            loadCircleBg(retryTimes + 1);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }
                                    });
                        }
                    });
        } else {
            // Without a URL the bundled default background is decoded directly, so its colours can
            // drive the header text as well.
            loadDefaultBg();
        }
    }
    /**
     * 加载本地默认背景图片
     */
    private void loadDefaultBg() {
        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_circle_stu_with_bar);
        ivCircleBg.setImageBitmap(bg);
        updateHeaderTextColor(bg);
    }
    /**
     * 加载用户头像背景图片
     */
    private void loadUserHeadBg() {
        // Teachers get the teacher default avatar; every other user type gets the student one.
        if (getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId()) {
            Picasso.get().load(R.drawable.ic_header_default_tea).into(qrivUserHead);
        } else {
            Picasso.get().load(R.drawable.ic_header_default_stu).into(qrivUserHead);
        }
    }
    /**
     * 刷新圈子标题
     *
     * @return 是否显示更换班级按钮
     */
    private boolean refreshCircleTitle() {
        // Two or more cached units and a logged-in app account show the switch button; the return
        // value lets popCircleList refuse to open otherwise.
        boolean isClassChange = false;
        if (null != circleInfoDataSource && circleInfoDataSource.size() >= 2 && getLoginType() != 0 &&
                getLoginType() != 2) {
            //显示更换班级按钮
            btnChangeCircle.setVisibility(View.VISIBLE);
            isClassChange = true;
        } else {
            btnChangeCircle.setVisibility(View.GONE);
        }
        return isClassChange;
    }
    //刷新发布按钮显示状态
    private void refreshPublishViewStatus() {
        // Only userPublishFlag 1 shows the publish button; scrolling up and closing the keyboard
        // restore it through this same check.
        if (currentCircleInfo.getUserPublishFlag() == 1) {
            ivAddDynamic.setVisibility(View.VISIBLE);
        } else {
            ivAddDynamic.setVisibility(View.GONE);
        }
    }
    /**
     * 获取消息提示并展示
     */
    private void getCircleNewMessage() {
        //获取本地消息
        getCircleNewMessageFromDb();
        //获取远端消息
        getCircleNewMessageFromServer();
    }
    /**
     * 请求远程圈子消息
     */
    private void getCircleNewMessageFromServer() {
        if (null != circleHomepagePresenter) {
            circleHomepagePresenter.getCircleNewMessage(context);
        }
    }
    /**
     * 获取本地消息数量并展示
     */
    private void getCircleNewMessageFromDb() {
        // isAdded and a non-null context guard the database read and getString. The count is read
        // for the current web id; the banner shows above 0, and its text is updated even while it
        // is hidden.
        if (isAdded() && context != null) {
            long newMessageNum = CircleNewSystemDb.getInstance(context)
                    .getCircleMessageNum(CommonUtil.getWebId(context));
            if (newMessageNum > 0) {
                clNewMessage.setVisibility(View.VISIBLE);
            } else {
                clNewMessage.setVisibility(View.GONE);

            }
            tvNewMessage.setText(getString(R.string.new_message, String.valueOf(newMessageNum)));
        }
    }
    /**
     * The role is checked again on confirm, and the image picker opens with its check box switched
     * off; the chosen image returns under REQUEST_CODE_CHOOSE_IMAGE.
     */
    private void showModifyBgConfirmDialog() {
        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("提示").setTip("确认更换背景图？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        if (currentCircleInfo.getUnitRole() == (CircleUserRoleEnum.MASTER.getUserRole())) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN", false);
                            Intent intent = new Intent(getActivity(), CircleImageChooseActivity.class);
                            intent.putExtras(bundle);
                            // The chosen image comes back with REQUEST_CODE_CHOOSE_IMAGE.
                            startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE);
                        }
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                }).build();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * 获取当前登录状态
     *
     * @return 0：未登录或游客 2:网站账户，或非新平台的ZXJX、JXT账户 -1:其他
     */
    private int getLoginType() {
        // Starts at 2 and changes it. Not logged in, no user info or a visitor gives 0. A
        // non-website account that is on the new platform, or whose account type is neither ZXJX
        // nor JXT, gives -1. Example: a logged-in account with newPlatformFlag false and type ZXJX
        // stays at 2, as does any website account.
        boolean isLogin = Login.getLoginFlag(context);
        int loginType = 2;
        if (!isLogin || null == getUserInfo() || getUserType() == UserTypeEnum.VISITOR.getId()) {
            loginType = 0;
        } else {
            if (UserTypeEnum.WEBSITEACCOUNT.getId() != getUserType()) {
                if (getUserInfo().isNewPlatformFlag() || ((getUserInfo().getAccountType() != AccountTypeEnum.ZXJX.getTypeId())
                        && (getUserInfo().getAccountType() != AccountTypeEnum.JXT.getTypeId()))) {
                    loginType = -1;
                }
            }
        }
        return loginType;
    }

    /**
     * 订阅Rxbus
     */
    private void registerPushRxMsg() {
        // The three feed tags share processPushRxMsg; the comment and praise tag gets its own
        // subscriber through registerCircleCommentMsg.
        pushCircleDynamicRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_dynamic));
        processPushRxMsg(pushCircleDynamicRxMsgObservable);

        pushCirclePhotoRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_photo));
        processPushRxMsg(pushCirclePhotoRxMsgObservable);

        pushCircleCourseRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_course));
        processPushRxMsg(pushCircleCourseRxMsgObservable);

        registerCircleCommentMsg();
    }
    /**
     * 注册活动动态评论、取消赞、点赞推送
     */
    private void registerCircleCommentMsg() {
        // Any payload on this tag, whatever its type, refreshes praises, comments, surveys and
        // votes for the listed dynamics.
        pushCircleCommentRxMsgObservale = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_msg));
        pushCircleCommentRxMsgObservale.
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        //获取评论、赞
                        getDynamicPraiseCommentFromServer();
                    }
                });
    }
    /**
     * 注册发布动态进度条
     */
    private void registerPublishAlbumSchedule() {
        // Bursts of progress events are cut to one per second, keeping the latest under
        // backpressure; each one scrolls to the top and starts a refresh so that the newly
        // published dynamic appears.
        publishAlbumScheduleObservable = RxBusWithTag.getInstance().register("PUBLISH_ALBUM_SCHEDULE_TAG");
        publishAlbumScheduleObservable.
                observeOn(AndroidSchedulers.mainThread()).
                onBackpressureLatest().
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Map<String, Object> params) {
                        recyclerView.smoothScrollToPosition(0);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                //刷新动态
                                smartRefreshLayout.autoRefresh();
                            }
                        });
                    }
                });
    }
    /**
     * 处理推送过来的RxBus消息
     * @param observable    observable
     */
    private void processPushRxMsg(Observable<Map<String,Object>> observable) {
        // Only PushMsgModel payloads reload the first page from the server; other payloads are
        // ignored.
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
                    public void onNext(Object o) {
                        if (o != null && o instanceof PushMsgModel) {
                            getDynamicListFromServer();
                        }
                    }
                });
    }
    /**
     * 取消订阅 活动点赞、评论Rxbus 推送消息
     */
    private void unregisterCircleCommentMsg() {
        if (pushCircleCommentRxMsgObservale != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_msg), pushCircleCommentRxMsgObservale);
            pushCircleCommentRxMsgObservale = null;
        }
    }
    /**
     * 取消订阅Rxbus
     */
    private void unregisterPushRxMsg() {
        // Each tag is unregistered with the same string it was registered with, and each field is
        // set to null so a repeated call does nothing.
        if (pushCircleDynamicRxMsgObservable != null) {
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

        unregisterCircleCommentMsg();
    }
    /**
     * 从服务器端获取动态列表
     */
    private void getDynamicListFromServer() {
        // Requests the first page, cursor 0, together with the new-message count. Without a
        // circle, an id of 0 or less, nothing is requested and a running refresh spinner is left
        // to the load monitor.
        if (circleDynamicPresenter != null) {
            if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {
                //获取动态列表
                circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), 0);
                //获取消息
                getCircleNewMessage();
            }
        }
    }
    /**
     * 获取动态的点赞与评论
     */
    private void getDynamicPraiseCommentFromServer() {
        // Each of the four requests builds its id list from dynamicDataSource at call time and is
        // skipped when that list comes out empty.
        getPraiseFromServer();
        getCommentFromServer();
        getSurveyFromServer();
        getVoteFromServer();
    }
    /**
     * 从本地获取点赞与评论和问卷
     */
    private void getDynamicPraiseCommentFromDb() {
        if (circleDynamicPresenter != null) {
            // Results return through the FromDb callbacks below and are merged into the listed
            // dynamics by onCompleteGetDynamicPraiseCommentSourceAttrFromDb.
            circleDynamicPresenter.getDynamicPraiseAndCommentAndAttrListFromDb(context, currentCircleInfo.getCircleId(), dynamicDataSource);
        }
    }
    /**
     * 获取点赞
     */
    private void getPraiseFromServer() {
        if (circleDynamicPresenter != null) {
            //动态id列表以逗号分割
            String dynamicIds = getDynamicIds();
            if (!StringUtil.isEmpty(dynamicIds)) {
                circleDynamicPresenter.getDynamicPraiseListFromServer(context,
                        currentCircleInfo.getCircleId(), dynamicIds);
            }
        }
    }
    /**
     * 获取评论
     */
    private void getCommentFromServer() {
        if (circleDynamicPresenter != null) {
            //动态id列表以逗号分割
            String dynamicIds = getDynamicIds();
            if (!StringUtil.isEmpty(dynamicIds)) {
                circleDynamicPresenter.getDynamicCommentListFromServer(context,
                        currentCircleInfo.getCircleId(), dynamicIds);
            }
        }
    }
    /**
     * 获取问卷
     */
    private void getSurveyFromServer() {
        if (circleDynamicPresenter != null) {
            //来源id列表以逗号分割
            String sourceIds = getSurveySourceIds();
            // Surveys and votes are queried by sourceId rather than dynamicId, and only for
            // dynamics of that source.
            if (!StringUtil.isEmpty(sourceIds)) {
                circleDynamicPresenter.getDynamicSurveyFromServer(context, sourceIds);
            }
        }
    }
    /**
     * 获取投票
     */
    private void getVoteFromServer() {
        if (circleDynamicPresenter != null) {
            //来源id列表以逗号分割
            String sourceIds = getVoteSourceIds();
            if (!StringUtil.isEmpty(sourceIds)) {
                circleDynamicPresenter.getDynamicVoteFromServer(context, sourceIds);
            }
        }
    }
    /**
     * 从本地数据库获取动态列表
     */
    private void getDynamicFromDb(boolean isPullToDown) {
        // With isPullToDown the query starts after the last listed dynamicId; otherwise the cursor
        // stays 0, which the database callback treats as a first page that replaces the list.
        long lastCreateTime = 0;
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            if(isPullToDown) {
                //以最后一条动态的ID作为查询起点
                CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
                if (lastDynamic != null) {
                    lastCreateTime = lastDynamic.getDynamicId();
                }
            }
        }

        if (currentCircleInfo != null) {
            circleDynamicPresenter.getDynamicListFromDb(context, currentCircleInfo.getCircleId(), lastCreateTime);
        }
    }
    /************************************ 动态删除、点赞、评论等动作 start *********************************/

    /**
     * 删除动态
     * @param currentDynamic 当前动态内容
     */
    private void deleteDynamic(CircleDynamic currentDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteDynamic(context, currentDynamic);
        }
    }
    /**
     * 动态举报
     * @param dynamic 当前动态
     */
    private void complaintDynamic(CircleDynamic dynamic) {
        // Each known source maps to its own complaint category before the URL is built. An unknown
        // source leaves the URL empty, so nothing opens, but the click is still logged; exceptions
        // are printed and swallowed.
        try {
            //跳转到举报Url
            String complaintUrl = "";
            long dynamicId = dynamic.getDynamicId();
            if (dynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("circle-dynamic", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("circle-album", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("circle-schedule", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("vote", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("questionnaire", String.valueOf(dynamicId));
            }

            if (!StringUtil.isEmpty(complaintUrl)) {
                //打开举报web页
                ARouter.getInstance().
                        build("/webview/WebViewPageActivity").
                        withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl).
                        navigation();
            }

            //点击统计
            Logger.getInstance(context).writeClickLog("点击举报", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamicId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取当前动态ID列表，以逗号分隔
     * @return  动态ID列表，以逗号分隔
     */
    private String getDynamicIds() {
        // Joins every listed dynamicId with commas and cuts the trailing one. Example: ids 5, 8
        // and 13 give 5,8,13; an empty list gives an empty string, which makes the callers skip
        // their request.
        String dynamicIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder dynamicIdsSb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                dynamicIdsSb.append(circleDynamic.getDynamicId()).append(",");
            }
            dynamicIds = dynamicIdsSb.substring(0, dynamicIdsSb.length() - 1);
        }
        return dynamicIds;
    }
    /**
     * 获取当前问卷ID列表，以逗号分隔
     * @return  问卷ID列表，以逗号分隔
     */
    private String getSurveySourceIds() {
        // Same join, but only for survey dynamics and using sourceId; with no survey listed the
        // builder stays empty and an empty string is returned.
        String dynamicIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sourceIdsSb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    sourceIdsSb.append(circleDynamic.getSourceId()).append(",");
                }
            }
            if (sourceIdsSb.length() > 0) {
                dynamicIds = sourceIdsSb.substring(0, sourceIdsSb.length() - 1);
            }
        }
        return dynamicIds;
    }
    /**
     * 获取当前投票ID列表，以逗号分隔
     * @return  投票ID列表，以逗号分隔
     */
    private String getVoteSourceIds() {
        // Vote counterpart of getSurveySourceIds: only vote dynamics, joined by sourceId.
        String dynamicIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sourceIdsSb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                    sourceIdsSb.append(circleDynamic.getSourceId()).append(",");
                }
            }
            if (sourceIdsSb.length() > 0) {
                dynamicIds = sourceIdsSb.substring(0, sourceIdsSb.length() - 1);
            }
        }
        return dynamicIds;
    }
    /**
     * 点赞某条动态
     * @param currentDynamic 当前动态
     */
    private void praiseDynamic(CircleDynamic currentDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.praiseDynamic(context, currentDynamic);
        }
    }
    /**
     * 取消赞
     * @param currentDynamic 当前动态
     */
    private void undoPraiseDynamic(CircleDynamic currentDynamic) {
        // Finds this user's praise in the dynamic's list with a probe that carries only the
        // praiser web id, so the lookup depends on DynamicPraise equality over that field, and
        // passes the found record to the presenter.
        if (circleDynamicPresenter != null) {
            //获取当前动态点赞列表
            List<DynamicPraise> praiseList = currentDynamic.getPraiseList();

            //获取当前动态当前用户点赞信息
            DynamicPraise temp = new DynamicPraise();
            temp.praiserWid = CommonUtil.getWebId(context);
            int index = praiseList.indexOf(temp);
            DynamicPraise dynamicPraise = praiseList.get(index);

            if (dynamicPraise != null) {
                long circleId = currentDynamic.getCircleId();
                long dynamicId = currentDynamic.getDynamicId();
                //取消赞
                circleDynamicPresenter.undoPraiseDynamic(context, circleId, dynamicId, dynamicPraise);
            }
        }
    }
    /**
     * 评论动态
     * @param dynamicId             动态ID
     * @param commentContent        评论内容
     * @param replayToId            回复给谁ID, 若直接评论该动态值为0
     */
    private void commentDynamic(long dynamicId, String commentContent, long replayToId) {
        // Looks the dynamic up with a probe that sets only dynamicId; when it is no longer listed,
        // for example after a refresh dropped it, the comment is not sent.
        if (circleDynamicPresenter != null) {
            CircleDynamic temp = new CircleDynamic();
            temp.dynamicId = dynamicId;
            if (dynamicDataSource.contains(temp)) {
                int index = dynamicDataSource.indexOf(temp);
                //评论
                circleDynamicPresenter.commentDynamic(context, dynamicDataSource.get(index), commentContent, replayToId);
            }
        }
    }
    /**
     * 删除评论
     * @param dynamicId     动态ID
     * @param circleId      俱乐部ID
     * @param comment       评论
     */
    private void deleteDynamicComment(long dynamicId,long circleId,DynamicComment comment) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteComment(context, dynamicId, circleId, comment);
        }
    }
    /**
     * 处理点赞列表逻辑
     * @param dynamicIds        动态ID列表，以逗号分隔
     * @param praiseList        点赞列表
     */
    private List<CircleDynamic> handlePraiseListOfDynamics(String dynamicIds, List<DynamicPraise> praiseList) {
        // The new list holds the same dynamic objects as dynamicDataSource, so setting praiseList
        // below changes the listed dynamics themselves. For each id, the praises carrying that
        // dynamicId replace the dynamic's list; an id without praises gets an empty list, and a
        // null or empty praiseList changes nothing. Example: ids 5,8 with praises only for 5 leave
        // 8 with none.
        List<CircleDynamic> resultList = new ArrayList<>();
        resultList.addAll(dynamicDataSource);

        //当点赞结果为空时, 直接返回原值
        if (praiseList == null || praiseList.size() <= 0) {
            return resultList;
        }

        //根据分割符逗号分割动态ID列表
        List<String> dynamicIdList = str2List(dynamicIds);

        //遍历动态Id
        for (int i = 0; i < dynamicIdList.size(); i++) {
            long dynamicId = LongUtil.parseLong(dynamicIdList.get(i));

            //过滤出一个动态下的点赞信息
            List<DynamicPraise> filterPraiseList = new ArrayList<>();
            for (int j = 0; j < praiseList.size(); j++) {
                DynamicPraise eachPraise = praiseList.get(j);
                if (eachPraise.getDynamicId() == dynamicId) {
                    filterPraiseList.add(eachPraise);
                }
            }

            //查找源对象
            CircleDynamic temp = new CircleDynamic();
            temp.dynamicId = dynamicId;

            // indexOf matches through CircleDynamic equality with a probe that sets only
            // dynamicId; an id that is no longer listed is skipped.
            int targetIndex = resultList.indexOf(temp);
            if (targetIndex > -1 && resultList.get(targetIndex) != null) {
                CircleDynamic targetDynamic = resultList.get(targetIndex);

                //列表可能已经存在数据, 先清空
                if (targetDynamic.praiseList != null) {
                    targetDynamic.praiseList.clear();
                    targetDynamic.praiseList.addAll(filterPraiseList);
                } else {
                    targetDynamic.praiseList = filterPraiseList;
                }
            }
        }

        return resultList;
    }
    /**
     * 处理评论列表逻辑
     * @param dynamicIds        动态ID列表，以逗号分隔
     * @param commentList       评论列表
     */
    private List<CircleDynamic> handleCommentListOfDynamics(String dynamicIds, List<DynamicComment> commentList) {
        // Comment counterpart of handlePraiseListOfDynamics, with the same shared-object effect
        // and the same rule for null or empty input.
        List<CircleDynamic> resultList = new ArrayList<>();
        resultList.addAll(dynamicDataSource);

        //当评论结果为空时, 直接返回原值
        if (commentList == null || commentList.size() <= 0) {
            return resultList;
        }
        //根据分割符逗号分割动态ID列表
        List<String> dynamicIdList = str2List(dynamicIds);

        //遍历动态Id
        for (int i = 0; i < dynamicIdList.size(); i++) {
            long dynamicId = LongUtil.parseLong(dynamicIdList.get(i));

            //过滤出一个动态下的评论信息
            List<DynamicComment> filterCommentList = new ArrayList<>();
            for (int j = 0; j < commentList.size(); j++) {
                DynamicComment eachComment = commentList.get(j);
                if (eachComment.getDynamicId() == dynamicId) {
                    filterCommentList.add(eachComment);
                }
            }

            //查找源对象
            CircleDynamic temp = new CircleDynamic();
            temp.dynamicId = dynamicId;

            int targetIndex = resultList.indexOf(temp);
            if (targetIndex > -1 && resultList.get(targetIndex) != null) {
                CircleDynamic targetDynamic = resultList.get(targetIndex);

                //列表可能已经存在数据, 先清空
                if (targetDynamic.commentList != null) {
                    targetDynamic.commentList.clear();
                    targetDynamic.commentList.addAll(filterCommentList);
                } else {
                    targetDynamic.commentList = filterCommentList;
                }
            }
        }

        return resultList;
    }
    /**
     * 把动态ID列表字符串转成集合
     * @param dynamicIdsStr    动态ID列表，以逗号分隔的字符串
     * @return  动态ID列表
     */
    private List<String> str2List(String dynamicIdsStr) {
        // Spaces are removed before splitting, so 5, 8 gives 5 and 8. The result of Arrays.asList
        // is fixed-size, and an empty string gives one empty element.
        dynamicIdsStr = dynamicIdsStr.replace(" ", ""); //去除字符串中的空格
        return Arrays.asList(dynamicIdsStr.split(","));
    }
    /**
     * 获取数据库中总的数据
     * @return  数据条数
     */
    private long getDbDynamicTotalNum() {
        // Counts stored dynamics for this web id and circle; load-more compares it with the listed
        // count to choose between database and server.
        return CircleNewSystemDb.getInstance(context).getCircleDynamicTotalNum(CommonUtil.getWebId(context), currentCircleInfo.getCircleId());
    }
    /************************************ 动态删除、点赞、评论等动作 end *********************************/

    /************************************ 提示弹窗 start *********************************/

    /**
     * 删除动态确认弹窗
     * @param currentDynamic 当前动态
     */
    private void showDeleteDynamicConfirmDialog(CircleDynamic currentDynamic) {

        //构建提示弹窗
        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("删除动态")
                .setTip("确认要删除此条动态吗？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        //删除动态
                        deleteDynamic(currentDynamic);
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * 弹出确定参赛弹窗
     */
    private void popupParticipateActivityConfirmDialog(boolean isJoinedAcitivity, CircleDynamic dynamic) {
        //构建提示弹窗
        TextView tipView = new TextView(context);
        // The view-original link opens myActivityUrl, the entry this user already submitted; it is
        // attached only when isJoinedAcitivity is true.
        tipView.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        tipView.setTextSize(14);
        tipView.setText("查看原动态");
        tipView.setGravity(Gravity.LEFT);
        tipView.setClickable(true);
        tipView.setOnClickListener(v -> {
            //打开当前活动主页
            ARouter.getInstance().build("/webview/WebViewPageActivity")
                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl).navigation();
            Logger.getInstance(context).writeClickLog("点击查看原动态", getFragmentName(), getFragmentUrl(), "");
        });

        String tip = "确定推荐后该动态将显示到'我的多彩班级圈'活动页面";
        // An existing entry switches the tip to the replace wording; confirming then swaps the
        // entry while its votes remain.
        if (isJoinedAcitivity) {
            tip = "确定后将替换原参赛作品，之前投票数据依旧有效";
        }

        //构建对话框
        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("推荐该动态到活动页面？")
                .setTip(tip)
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        //参加班级圈活动
                        participateCircleActivity(dynamic);
                        //点击统计
                        Logger.getInstance(context).writeClickLog("点击确定推荐动态", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamic.getDynamicId());
                    }

                    @Override
                    public void onBtnCancelClick() {
                        //点击统计
                        Logger.getInstance(context).writeClickLog("点击取消推荐动态", getFragmentName(), getFragmentUrl(), "");
                    }
                });
        //已参赛时显示查看原动态入口
        if (isJoinedAcitivity) {
            dialog.setView(tipView);
        }
        // Confirming calls participateCircleActivity, which ends in
        // onSuccessParticipateCircleActivity or onFailedParticipateCircleActivity.
        dialog.build().show();
    }

    private void popupParticipateSuccessDialog(int sequence) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View view = layoutInflater.inflate(R.layout.dialog_circle_activity_participate_success_new_system, null);

            final TextView tv2Activity = (TextView) view.findViewById(R.id.tv_2_activity);
            final TextView tvInvitaStuVote = (TextView) view.findViewById(R.id.tv_invita_stu_vote);
            final TextView tvSeq = (TextView) view.findViewById(R.id.tv_seq);
            final Dialog dialog = builder.setView(view).create();
            dialog.show();

            //固定宽度自适应高度
            Window window = dialog.getWindow();
            final WindowManager.LayoutParams attributes = window.getAttributes();
            int width = getResources().getDisplayMetrics().widthPixels;
            // The window is sized after show(): 76% of the screen width with wrapped height.
            // Example: a 1080-pixel-wide screen gives 820.8, truncated to 820 pixels.
            attributes.width = (int) (width * 0.76);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

            tvSeq.setText(String.valueOf(sequence));
            // Both buttons dismiss first; one opens myActivityUrl, the other sends the student
            // vote invitation with activityId and activitySeq.
            tv2Activity.setOnClickListener(clickedView -> {
                if (dialog != null) {

                    Logger.getInstance(context).writeClickLog("点击前往活动页面", getFragmentName(), getFragmentUrl(), "");

                    dialog.dismiss();

                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl)
                            .navigation();
                }
            });

            tvInvitaStuVote.setOnClickListener(clickedView -> {
                if (dialog != null) {

                    Logger.getInstance(context).writeClickLog("点击邀请学生投票", getFragmentName(), getFragmentUrl(), "");

                    dialog.dismiss();

                    invitaStuVoteCircleActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    @Override
    public void onSuccessGetDynamicListFromServer(final List<CircleDynamic> dynamicList, final long lastDynamicId) {

        // lastDynamicId above 0 means a following page, which is appended; 0 means the first page,
        // which replaces the list. A null or empty reply changes nothing and leaves load-more to
        // the monitor, while the refresh spinner ends in every case. A non-empty reply also
        // requests praises, comments, surveys and votes for the listed ids.
        Observable.just(dynamicList).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<CircleDynamic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleDynamic> dynamicList) {

                if (dynamicList != null) {
                    if (dynamicList.size() > 0) {
                        if (lastDynamicId > 0) {
                            /**加载更多，底部加载*/
                            dynamicDataSource.addAll(dynamicList);
                        } else {
                            /**刷新，顶部刷新*/
                            dynamicDataSource.clear();
                            dynamicDataSource.addAll(dynamicList);
                        }
                        if (dynamicDataSource.size() == 0) {
                            circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                        } else {
                            circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.GONE);
                        }

                        recyclerAdapterWithHF.notifyDataSetChanged();
                        getDynamicPraiseCommentFromServer();

                        ptrFrameLayout.loadMoreComplete(true);
                    }
                }

                smartRefreshLayout.finishRefresh();
            }
        }));
    }
    @Override
    public void onFailedGetDynamicListFromServer(final String msg) {

        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String msg) {
                // The toast appears only while the page is visible; the tip, the list redraw and
                // both spinner endings happen regardless.
                if (isSupportVisible()) {

                    if (msg != null && msg.length() > 0) {
                        ToastUtil.displayToastShort(context, msg);
                    } else {
                        ToastUtil.displayToastShort(context, "获取动态失败，请检查网络连接后重试");
                    }
                }

                if (dynamicDataSource.size() == 0) {
                    circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                } else {
                    circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.GONE);
                }
                recyclerAdapterWithHF.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                ptrFrameLayout.loadMoreComplete(true);
            }
        }));
    }
    @Override
    public void onNullGetDynamicListFromServer() {

        // Treated as the end of the data: load-more is disabled, and initViews is the only place
        // in this class that enables it again.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                ptrFrameLayout.setLoadMoreEnable(false);
                ptrFrameLayout.loadMoreComplete(false);
                smartRefreshLayout.finishRefresh();

                if (dynamicDataSource.size() == 0) {
                    circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                } else {
                    circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.GONE);
                }
                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        }));
    }
    @Override
    public void onSuccessGetDynamicListFromDb(final List<CircleDynamic> dynamicList, final long dynamicId) {

        // dynamicId above 0 appends a page read after that cursor; 0 replaces the list. An empty
        // page after a cursor means the database has no more, so the server is asked for the page
        // after the last listed dynamic. A non-empty appended page gets its extras from the
        // server, a non-empty first page gets them from the database.
        Observable.just(dynamicList).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<CircleDynamic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleDynamic> dynamicList) {

                if (dynamicId > 0) {

                    dynamicDataSource.addAll(dynamicList);

                } else {

                    dynamicDataSource.clear();
                    dynamicDataSource.addAll(dynamicList);
                }

                recyclerAdapterWithHF.notifyDataSetChanged();

                if (dynamicList == null || dynamicList.size() == 0) {

                    if (dynamicId > 0) {

                        CircleDynamic circleDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);

                        if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {

                            circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), circleDynamic.getDynamicId());
                        }
                    }

                } else {

                    if (dynamicId > 0) {

                        getDynamicPraiseCommentFromServer();
                    } else {

                        getDynamicPraiseCommentFromDb();
                    }
                }

                ptrFrameLayout.loadMoreComplete(true);
            }
        }));
    }
    /**
     * Runs only while the page is visible and the top bar is not collapsed. Palette finds the
     * dominant swatch asynchronously, and that swatch's title text colour decides between white
     * texts with a dark status bar and the theme colours with a light one.
     */
    private void updateHeaderTextColor(Bitmap bitmap) {

        if (isSupportVisible()) {

            if (!isTopBarVisiable) {

                if (bitmap != null) {
                    Palette.from(bitmap).generate((palette) -> {
                        Palette.Swatch swatch = palette.getDominantSwatch();
                        if (swatch != null) {

                            // 取主色调对应swatch的标题文字颜色
                            int rgb = swatch.getTitleTextColor();

                            // 由r、g、b的值合成不含透明度的颜色值
                            int red = Color.red(rgb);
                            int green = Color.green(rgb);
                            int blue = Color.blue(rgb);
                            int total = (red << 16) | (green << 8) | blue;

                            int userNameTextColor = ContextCompat.getColor(context, R.color.stress_text);
                            int defaultTextColor = ContextCompat.getColor(context, R.color.normal_divider_block_text);
                            int defaultButtonColor = ContextCompat.getColor(context, R.color.stress_clickable);

                            // total is 0 only for pure black. Example: title colour 0xFFFFFFFF
                            // gives 0xFFFFFF and switches to white; 0xFF000000 gives 0 and keeps
                            // the theme colours. The chosen mode is saved in isStatusBarDarkMode
                            // for the scrim listener.
                            if (total > 0) {

                                userNameTextColor = ContextCompat.getColor(context, R.color.white);
                                defaultTextColor = ContextCompat.getColor(context, R.color.white);
                                defaultButtonColor = ContextCompat.getColor(context, R.color.white);

                                QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
                                isStatusBarDarkMode = true;
                            } else {

                                QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
                                isStatusBarDarkMode = false;
                            }

                            tvUserName.setTextColor(userNameTextColor);
                            tvCircleNickname.setTextColor(defaultTextColor);
                            tvPersonNum.setTextColor(defaultTextColor);
                            iftvSetting.setTextColor(defaultButtonColor);
                        }
                    });
                }
            }
        }
    }
    @Override
    public void onFailedGetDynamicListFromDb() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {

                // A database read failure only ends the load-more spinner; the list keeps what it
                // had.
                ptrFrameLayout.loadMoreComplete(true);
            }
        }));
    }
    @Override
    public void onSuccessDeleteDynamic(final CircleDynamic circleDynamic) {

        Observable.just(circleDynamic).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<CircleDynamic>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(CircleDynamic circleDynamic) {

                // remove matches through CircleDynamic equality with the passed object; afterwards
                // the handler triggers a new fetch of the message count.
                dynamicDataSource.remove(circleDynamic);

                recyclerAdapterWithHF.notifyDataSetChanged();

                handler.sendEmptyMessage(HANDLER_MSG_REGET_NEW_MESSAGE);
            }
        }));
    }
    @Override
    public void onFailedDeleteDynamic() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "删除动态失败，请检查网络连接后重试");
            }
        }));
    }
    @Override
    public void onSuccessGetDynamicPraiseListFromServer(final String circleCode, final List<DynamicPraise> dynamicPraiseList) {

        // handlePraiseListOfDynamics runs on the main thread, after the hop. Its result
        // replaces the whole dynamic list.
        Observable.just(circleCode).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String code) {
                // The circleCode argument is handed to handlePraiseListOfDynamics as its
                // comma-separated id list. The merged list then replaces dynamicDataSource, and
                // the raw praises are kept in dynamicPraiseDataSource.
                List<CircleDynamic> dynamicList = handlePraiseListOfDynamics(code, dynamicPraiseList);

                dynamicDataSource.clear();
                dynamicDataSource.addAll(dynamicList);

                dynamicPraiseDataSource.clear();
                dynamicPraiseDataSource.addAll(dynamicPraiseList);

                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        }));
    }
    @Override
    public void onFailedGetDynamicPraiseListFromServer() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {

            }
        }));
    }
    @Override
    public void onSuccessPraiseDynamic(final CircleDynamic circleDynamic, final DynamicPraise dynamicPraise) {

        Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<DynamicPraise>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DynamicPraise dynamicPraise) {

                // The new praise is appended to the listed dynamic equal to the one praised; a
                // null praise, or a dynamic no longer listed, changes nothing.
                if (dynamicPraise != null && dynamicDataSource.contains(circleDynamic)) {

                    int index = dynamicDataSource.indexOf(circleDynamic);

                    CircleDynamic dynamic = dynamicDataSource.get(index);

                    if (dynamic.praiseList == null) {

                        dynamic.praiseList = new ArrayList<>();
                    }

                    dynamic.praiseList.add(dynamicPraise);

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        }));
    }
    @Override
    public void onFailedPraiseDynamic() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "点赞失败，请检查网络连接后重试");
            }
        }));
    }
    @Override
    public void onSuccessUndoPraiseDynamic(final DynamicPraise dynamicPraise) {

        Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<DynamicPraise>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DynamicPraise dynamicPraise) {

                // The dynamic is found from the praise's own dynamicId and the praise removed by
                // DynamicPraise equality; the message count is fetched again even when the dynamic
                // is no longer listed.
                CircleDynamic probe = new CircleDynamic();
                probe.dynamicId = dynamicPraise.getDynamicId();
                if (dynamicDataSource.contains(probe)) {

                    int index = dynamicDataSource.indexOf(probe);

                    CircleDynamic dynamic = dynamicDataSource.get(index);

                    if (dynamic.praiseList != null) {

                        dynamic.praiseList.remove(dynamicPraise);
                    }

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }

                handler.sendEmptyMessage(HANDLER_MSG_REGET_NEW_MESSAGE);
            }
        }));
    }
    @Override
    public void onFailedUndoPraiseDynamic() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
            }
        }));
    }
    @Override
    public void onSuccessGetDynamicCommentListFromServer(final String circleCode, final List<DynamicComment> dynamicCommentList) {

        // As with praises, handleCommentListOfDynamics runs on the main thread, and its merged
        // result replaces the whole dynamic list.
        Observable.just(circleCode).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String code) {
                // As with praises, circleCode serves as the id list for the merge, and the raw
                // comments are kept in dynamicCommentDataSource.
                List<CircleDynamic> dynamicList = handleCommentListOfDynamics(code, dynamicCommentList);

                dynamicDataSource.clear();
                dynamicDataSource.addAll(dynamicList);

                dynamicCommentDataSource.clear();
                dynamicCommentDataSource.addAll(dynamicCommentList);

                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        }));
    }
    @Override
    public void onFailedGetDynamicCommentListFromServer() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {

            }
        }));
    }
    @Override
    public void onSuccessGetDynamicCommentListFromDb(final List<DynamicComment> dynamicCommentList) {

        Observable.just(dynamicCommentList).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<DynamicComment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DynamicComment> dynamicCommentList) {

                // Database results only refill this cache; they reach the dynamics when
                // onCompleteGetDynamicPraiseCommentSourceAttrFromDb merges them.
                dynamicCommentDataSource.clear();
                dynamicCommentDataSource.addAll(dynamicCommentList);
            }
        }));
    }
    @Override
    public void onSuccessGetDynamicPraiseListFromDb(final List<DynamicPraise> dynamicPraiseList) {

        Observable.just(dynamicPraiseList).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<DynamicPraise>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DynamicPraise> dynamicPraiseList) {

                // Same as the comment cache: refilled here, merged into the dynamics later.
                dynamicPraiseDataSource.clear();
                dynamicPraiseDataSource.addAll(dynamicPraiseList);
            }
        }));
    }

    @Override
    public void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> dynamicSourceAttrList) {
        Observable.just(dynamicSourceAttrList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicSourceAttr>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<DynamicSourceAttr> dynamicSourceAttrs) {
                // Survey and vote attributes from the database are cached here for the matching in
                // onCompleteGetDynamicPraiseCommentSourceAttrFromDb.
                surveyDynamicSourceAttrDataSource.clear();
                surveyDynamicSourceAttrDataSource.addAll(dynamicSourceAttrs);
            }
        });
    }
    @Override
    public void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> dynamicSourceAttrList) {
        Observable.just(dynamicSourceAttrList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicSourceAttr>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                voteDynamicSourceAttrDataSource.clear();
                voteDynamicSourceAttrDataSource.addAll(dynamicSourceAttrList);
            }
        });
    }
    @Override
    public void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> circleDynamicList, String circleId) {
        // Merges the caches into the listed dynamics. The circleId argument is passed as the id
        // list to both merges; their returned lists are not kept, because the merges write into
        // the shared dynamic objects. Each survey or vote dynamic then takes its cached attribute;
        // a dynamic without a match keeps what it had.
        Observable.just(circleId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String >() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                //获取所有动态评论
                handleCommentListOfDynamics(s, dynamicCommentDataSource);

                //获取所有动态点赞
                handlePraiseListOfDynamics(s, dynamicPraiseDataSource);

                if(dynamicDataSource != null && dynamicDataSource.size() > 0){
                    for(int i = 0; i < dynamicDataSource.size(); i++){
                        CircleDynamic mCircleDynamic = dynamicDataSource.get(i);
                        // The probe carries only source and sourceId, so the cached attribute is
                        // found through DynamicSourceAttr equality on those values.
                        DynamicSourceAttr dynamicSourceAttr = new DynamicSourceAttr();
                        dynamicSourceAttr.source = mCircleDynamic.source;
                        dynamicSourceAttr.sourceId = mCircleDynamic.sourceId;

                        if(mCircleDynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()){
                            //调查
                            int index = surveyDynamicSourceAttrDataSource.indexOf(dynamicSourceAttr);
                            if (index > -1) {
                                mCircleDynamic.dynamicSourceAttr = surveyDynamicSourceAttrDataSource.get(index);
                            }

                        } else if(mCircleDynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()){
                            //投票
                            int index = voteDynamicSourceAttrDataSource.indexOf(dynamicSourceAttr);
                            if (index > -1) {
                                mCircleDynamic.dynamicSourceAttr = voteDynamicSourceAttrDataSource.get(index);
                            }
                        }
                    }

                }

                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onSuccessCommentDynamic(CircleDynamic circleDynamic, DynamicComment dynamicComment) {
        Observable.just(dynamicComment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicComment>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DynamicComment dynamicComment) {
                // Appends the new comment to the listed dynamic equal to the commented one,
                // creating its list when needed; a null comment or an unlisted dynamic changes
                // nothing.
                if(dynamicComment != null && dynamicDataSource.contains(circleDynamic)){
                    int index = dynamicDataSource.indexOf(circleDynamic);
                    CircleDynamic mCticleDynamic = dynamicDataSource.get(index);
                    if(mCticleDynamic.commentList == null){
                        mCticleDynamic.commentList = new ArrayList<>();
                    }

                    mCticleDynamic.commentList.add(dynamicComment);
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        });

    }
    @Override
    public void onFailedCommentDynamic(final long circleId, final Throwable throwable) {
        Observable.just(circleId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long integer) {
                // A positive first argument selects the reply-failed toast with the remote message
                // or the network hint. Otherwise a non-empty throwable message is shown as it is,
                // and failing that, the comment-failed toast.
                String exceptionMessage = RemoteServiceUtil.getExceptionMessage(throwable);
                if (exceptionMessage.length() <= 0) {
                    exceptionMessage = "请检查网络连接后重试";
                }
                if(integer > 0){
                    ToastUtil.displayToastShort(context, "回复评论失败，"+exceptionMessage);
                } else if(throwable.getMessage() != null && throwable.getMessage().length() > 0 ){
                    ToastUtil.displayToastShort(context, throwable.getMessage());
                }else {
                    ToastUtil.displayToastShort(context, "评论失败，"+exceptionMessage);
                }
            }
        });

    }
    @Override
    public void onSuccessDeleteDynamicComment(final DynamicComment dynamicComment) {
        Observable.just(dynamicComment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicComment>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DynamicComment dynamicComment) {
                // The dynamic is found by the comment's dynamicId and the comment removed by
                // DynamicComment equality; the message count is fetched again either way.
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicComment.getDynamicId();
                if(dynamicDataSource.contains(circleDynamic)){
                    int index = dynamicDataSource.indexOf(circleDynamic);
                    CircleDynamic mCticleDynamic = dynamicDataSource.get(index);
                    if(mCticleDynamic.commentList != null){
                        mCticleDynamic.commentList.remove(dynamicComment);
                    }

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }

                handler.sendEmptyMessage(HANDLER_MSG_REGET_NEW_MESSAGE);


            }
        });

    }
    @Override
    public void onFailedDeleteDynamicComment() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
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
    @Override
    public void onSuccessGetSurveyListFromServer(final List<DynamicSourceAttr> surveyList) {
        Observable.just(surveyList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicSourceAttr>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                // The server list is not read here; each listed survey dynamic rereads its
                // attribute from the local database by web id, source and sourceId, on the main
                // thread.
                if(dynamicDataSource != null && dynamicDataSource.size() > 0){
                    for(int i = 0; i < dynamicDataSource.size(); i++){
                        CircleDynamic mCircleDynamic = dynamicDataSource.get(i);

                        if(mCircleDynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()){
                            //处理调查数据
                            CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                            mCircleDynamic.dynamicSourceAttr = circleNewSystemDb.getDynamicSourceAttrList(
                                            CommonUtil.getWebId(context),
                                            mCircleDynamic.getSource(),
                                            mCircleDynamic.getSourceId());
                        }
                    }

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public void onFailedGetSurveyListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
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
    @Override
    public void onSuccessGetVoteListFromServer(final List<DynamicSourceAttr> voteList) {
        Observable.just(voteList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicSourceAttr>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                // Vote counterpart: each listed vote dynamic rereads its attribute from the local
                // database in the same way.
                if(dynamicDataSource != null && dynamicDataSource.size() > 0){
                    for(int i = 0; i < dynamicDataSource.size(); i++){
                        CircleDynamic mCircleDynamic = dynamicDataSource.get(i);
                        if(mCircleDynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()){
                            //处理投票数据
                            CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                            mCircleDynamic.dynamicSourceAttr = circleNewSystemDb.getDynamicSourceAttrList(
                                    CommonUtil.getWebId(context),
                                    mCircleDynamic.getSource(),
                                    mCircleDynamic.getSourceId());
                        }
                    }

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        });

    }
    @Override
    public void onFailedGetVoteListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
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
    @Override
    public void onDeleteComment(long position, long commentId, DynamicComment dynamicComment) {
        this.deleteDynamicComment(position, commentId, dynamicComment);
    }
    @Override
    public void onCopyComment(DynamicComment dynamicComment) {
        // Comment text is sent as HTML decimal entities, so it is converted back to text with line
        // feeds before it goes to the clipboard.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(HtmlUtil.htmlFromWithLineFeed(dynamicComment.getCommentContent()));
        ToastUtil.displayToastShort(context, "已复制");
    }
    @Override
    public void onReplyComment(CommentConfig commentConfig) {
        // The hint becomes the reply label plus the commenter's name, but only while the input is
        // empty.
        handleEtinput(StringUtil.connectStrings(getString(R.string.reply), commentConfig.comment.commenterName));
        showBottomInputView(commentConfig);
    }
    @Override
    public void onDeleteDynamic(CircleDynamic circleDynamic) {
        showDeleteDynamicConfirmDialog(circleDynamic);
    }
    @Override
    public void onComplaintsDynamic(CircleDynamic circleDynamic) {
        complaintDynamic(circleDynamic);
    }
    @Override
    public void onPreviewPhoto(long dynamicId, int selectedPosition) {
        // Finds the dynamic by id and opens the image viewer with all of its photo URLs and the
        // tapped index; an id that is not listed does nothing.
        CircleDynamic circleDynamic = new CircleDynamic();
        circleDynamic.dynamicId = dynamicId;
        int index = dynamicDataSource.indexOf(circleDynamic);
        if (index > -1 && index < dynamicDataSource.size()) {
            circleDynamic = dynamicDataSource.get(index);
            List<CirclePhotoInfo> circlePhotoInfoList = circleDynamic.dynamicContent.mediaData.files;

            Bundle mBundle = new Bundle();

            ArrayList<String> mPhotoList = new ArrayList<>();
            for (int i = 0; i < circlePhotoInfoList.size(); i++) {
                mPhotoList.add(circlePhotoInfoList.get(i).getUrl());
            }

            ARouter.getInstance()
                    .build("/basecommons/ImageShowNewActivity")
                    .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", mPhotoList)
                    .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", selectedPosition)
                    .navigation();
        }
    }
    @Override
    public void onClickUrl(CircleDynamic circleDynamic) {
        //点击投票、调查链接
        if(circleDynamic != null){
            // Only vote and survey clicks are logged. Both are matched by comparing
            // getSource() with the source enum values. Every click still opens the URL below.
            if(DynamicSourceEnum.VOTE.getDynamicSource() == circleDynamic.getSource()){
                Logger.getInstance(context).writeClickLog("点击投票",getFragmentName(),getFragmentUrl(),"dynamicId:"+circleDynamic.getDynamicId());
            }else if(DynamicSourceEnum.SURVEY.getDynamicSource() == circleDynamic.getSource()){

                Logger.getInstance(context).writeClickLog("点击调查",getFragmentName(),getFragmentUrl(),"dynamicId:"+circleDynamic.getDynamicId());
            }
        }

        String url = circleDynamic.getDynamicContent().getUrlData().getUrl();

        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
    }
    /**
     * 获取当前社区正在进行的家校活动详情
     */
    private void getCircleActivityDetailInfo() {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.getCircleActivityDetailFromServer(context);
        }
    }
    /**
     * 获取我在该圈子参与的家校活动信息
     */
    private void getMyCircleActivityInfo() {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.getMyCircleActivityInfo(context, activityId, currentCircleInfo.getCircleId());
        }
    }
    /**
     * 参与家校活动
     */
    private void participateCircleActivity(CircleDynamic circleDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.participateCircleActivity(context, activityId, circleDynamic.getCircleId(), circleDynamic.getDynamicId());
        }
    }
    /**
     * 邀请学生为家校活动投票
     */
    private void invitaStuVoteCircleActivity() {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.circleActivityInvitaStuVote(context, activityId, activitySeq);
        }
    }
    @Override
    public void onSuccessGetCircleActivityDetail(JsonObject jsonObject) {
        Observable.just(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // All four fields arrive as strings and are parsed with Integer.parseInt and
                // Long.parseLong; a missing or non-numeric value throws inside onNext, which
                // RxJava routes to onError, where it is ignored. Only a running activity goes on
                // to fetch this user's entry.
                String activityStatusStr = GsonUtil.getStringFromJson(jsonObject, "activityStatus");
                String endDateStr = GsonUtil.getStringFromJson(jsonObject, "endDate");
                String urlStr = GsonUtil.getStringFromJson(jsonObject, "url");
                String activityIdStr = GsonUtil.getStringFromJson(jsonObject, "activityId");

                int statusCode = Integer.parseInt(activityStatusStr);
                long endDate = Long.parseLong(endDateStr);
                String viewActivityUrl = urlStr;
                int id = Integer.parseInt(activityIdStr);

                circleActivityStatus = statusCode;
                activityUrl = viewActivityUrl;
                activityId = id;
                if(circleActivityStatus == CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()){
                    //如果当前活动状态是进行中
                    getMyCircleActivityInfo();
                }

            }
        });

    }
    @Override
    public void onSuccessGetMyCircleActivityInfo(JsonObject jsonObject) {
        Observable.just(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                //服务器返回的数据有可能是null, 弱转成long会报错, 所以需要先做下拦截
                String dynamicIdStr = GsonUtil.getStringFromJson(jsonObject, "dynamicId");
                // An empty dynamicId or sequence falls back to 0; the URL is stored as given.
                long myParticipatedDynamicId = 0;
                if (!StringUtil.isEmpty(dynamicIdStr)) {
                    myParticipatedDynamicId = Long.parseLong(dynamicIdStr);
                }

                String urlStr = GsonUtil.getStringFromJson(jsonObject, "url");
                String mActivitySeqStr = GsonUtil.getStringFromJson(jsonObject, "activitySeq");
                int myActivitySeq = 0;
                if (!StringUtil.isEmpty(mActivitySeqStr)) {
                    myActivitySeq = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "activitySeq"));
                }

                participatedDynamicId = myParticipatedDynamicId;
                myActivityUrl = urlStr;
                activitySeq = myActivitySeq;
            }
        });
    }
    @Override
    public void onSuccessParticipateCircleActivity(JsonObject jsonObject) {
        Observable.just(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // Same parsing as onSuccessGetMyCircleActivityInfo, after which the success dialog
                // shows the new sequence.
                String dynamicIdStr = GsonUtil.getStringFromJson(jsonObject, "dynamicId");
                long myParticipatedDynamicId = 0;
                if (!StringUtil.isEmpty(dynamicIdStr)) {
                    myParticipatedDynamicId = Long.parseLong(dynamicIdStr);
                }

                String urlStr = GsonUtil.getStringFromJson(jsonObject, "url");
                String mActivitySeqStr = GsonUtil.getStringFromJson(jsonObject, "activitySeq");
                int myActivitySeq = 0;
                if (!StringUtil.isEmpty(mActivitySeqStr)) {
                    myActivitySeq = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "activitySeq"));
                }

                participatedDynamicId = myParticipatedDynamicId;
                myActivityUrl = urlStr;
                activitySeq = myActivitySeq;

                popupParticipateSuccessDialog(activitySeq);
            }
        });

    }

    @Override
    public void onFailedParticipateCircleActivity(String error) {
        Observable.just(error).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(String s) {
                // An empty error text falls back to a network hint; the invitation failure below
                // follows the same rule.
                if (s.length() == 0) {
                    s = "参与失败，请检查网络后重试";
                }
                ToastUtil.displayToastShort(context, s);
            }
        });
    }
    @Override public void onSuccessCircleActivityInvitaStuVote() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(Integer s) {
                ToastUtil.displayToastShort(context, "邀请发送成功");
            }
        });
    }
    @Override public void onFailedCircleActivityInvitaStuVote(String error) {
        Observable.just(error).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(String s) {
                if (s.length() == 0) {
                    s = "邀请失败，请检查网络后重试";
                }
                ToastUtil.displayToastShort(context, s);
            }
        });
    }
    @Override
    public void onParticipateCircleActivity(CircleDynamic circleDynamic) {
        // Only normal-source media dynamics whose media type is image can enter; other normal
        // dynamics and each other known source get a toast, and an unknown source shows nothing.
        // The dialog is told whether a participated id exists, which switches it to the replace
        // wording. The click is logged in every case.
        String tips = "";
        if (circleDynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
            if (circleDynamic.dynamicType != DynamicTypeEnum.MEDIA.getDynamicType() || circleDynamic.dynamicContent.mediaData.mediaType != DynamicMediaTypeEnum.IMAGE.getMediaType()) {
                tips = "活动仅支持含有图片的班级圈动态参赛";
            } else {
                if (circleDynamic.getParticipatedDynamicId() == 0) {
                    //未参与-->参与
                    popupParticipateActivityConfirmDialog(false, circleDynamic);
                } else {
                    //已参赛-->查看我的参赛动态
                    popupParticipateActivityConfirmDialog(true, circleDynamic);
                }
            }
        } else if (circleDynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
            //从相册动态模块过来的
            tips = "暂不支持相册模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
            //从课程表动态模块过来的
            tips = "暂不支持课程表模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
            //从投票动态模块过来的
            tips = "暂不支持投票模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
            //从问卷调查动态模块过来的
            tips = "暂不支持调查模块发起的动态参加活动";
        }
        if (tips.length() > 0) {
            ToastUtil.displayToastLong(context, tips);
        }
        Logger.getInstance(context).writeClickLog("点击参加班级圈活动", getFragmentName(), getFragmentUrl(), "dynamicId:" + circleDynamic.getDynamicId());
    }
    @Override public int getCircleActivityStatus() {
        return circleActivityStatus;
    }
    @Override public long getCircleParticipatedDynamicId() {
        return participatedDynamicId;
    }
    private void handleEtinput(String hintString) {
        // The hint is changed only while the box is empty, so a half-typed comment keeps its text.
        if (StringUtil.isEmpty(etInput.getText().toString())) {
            etInput.setHint(hintString);
        }

    }
    /**
     * <p>设置键盘高度监听</p>
     */
    private void setViewTreeObserver() {
        // On each layout of the body the keyboard height is recomputed; a repeat of the last
        // height returns early, a height up to 100 dp closes the input, and otherwise the
        // commented row is scrolled to the computed offset.
        final int visibleThreshold = DensityUtil.dip2px(context, 100);
        final ViewTreeObserver swipeRefreshLayoutVTO = clBody.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    View decorView = ((XxtBaseActivity) getActivity()).getWindow().getDecorView();
                    decorView.getWindowVisibleDisplayFrame(r);
                    int statusBarH = getStatusBarHeight();//状态栏高度
                    int screenH = decorView.getHeight();// 屏幕高度
                    if (r.top != statusBarH) {//在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                        r.top = statusBarH;
                    }
                    // Example: screen height 2000, visible bottom 1200 and status bar 60 give 2000
                    // - (1200 - 60) = 860 pixels of keyboard.
                    int keyboardH = screenH - (r.bottom - r.top);//计算键盘高度
                    Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                    if (keyboardH == currentKeyboardH) {//键盘弹出后，会触发多次该事件，设置标记
                        return;
                    }
                    currentKeyboardH = keyboardH;//记录当前键盘高度
                    screenHeight = screenH;//记录当前屏幕高度

                    editTextBodyHeight = rlBottomEdit.getHeight();//编辑框的高度
                    if (keyboardH <= visibleThreshold) {//说明是隐藏键盘的情况
                        hideBottomInputView();
                        return;
                    }
                    if (layoutManager != null && commentConfig != null) {
                        int offset = getListviewOffset(commentConfig);
                        // The offset places the row's top so that its bottom, or for a reply the
                        // tapped comment, ends just above the keyboard and the input box.
                        layoutManager.scrollToPositionWithOffset(commentConfig.dynamicPosition + 0, offset);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Reads the platform's status_bar_height dimension; 0 when that resource is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * 计算列表定位时选中条目的偏移量
     *
     * @param config
     */
    private int getListviewOffset(CommentConfig config) {
        if (config == null) {
            return 0;
        }
        // Example: screen 2000, top bar 150, row 400, keyboard 860 and input 120 give 470 pixels;
        // a reply adds selectCommentItemOffset so the tapped comment lands above the input.
        int listviewOffset = screenHeight - topBar.getHeight() - selectDynamicItemHeight - currentKeyboardH - editTextBodyHeight;
        if (config != null && config.comment != null && config.comment.commentId > 0L) {
            //回复评论时加上评论条目的偏移
            listviewOffset += selectCommentItemOffset;
        }
        Log.i("list", "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }
    /**
     * 显示输入框并获取点击的item位置
     *
     * @param config
     */
    private void showBottomInputView(final CommentConfig config) {
        // Records the target and measures the row before the popup input opens; the popup's own
        // send handler posts the comment. Text that is empty after trimming only shows a toast and
        // keeps the popup open.
        commentConfig = config;
        measureDynamicItemHighAndCommentItemOffset(config);//测量条目动态和评论的偏移，方便列表定位
        new PopInputViewNew().setBackgroundColor(ContextCompat.getColor(context, R.color.transparent)).setMultiLine(true).setForceClearGone(true).setDefaultContent("").setHint("请输入评论内容").setOnInputChangedListener((pop, content) -> {
            String comment = StringUtil.trimAndDeleteSpecialEmoji(content);
            if (StringUtil.isEmpty(comment)) {
                ToastUtil.displayToastShort(context, "请输入评论内容");
                return;
            }
            comment = EmojiParser.parseToHtmlDecimal(comment);
            long commentId= 0L;
            if(config!=null && config.comment!=null){
                commentId = config.comment.commentId;
            }
            commentDynamic(config.dynamicId, comment,commentId);
            hideBottomInputView();
            etInput.setText("");
            etInput.clearFocus();
            pop.dismiss();
        }).show(((AppCompatActivity) context).getSupportFragmentManager(), "popInputView");
    }
    /**
     * 隐藏输入框并清空位置记录
     */
    private void hideBottomInputView() {
        // Clearing commentConfig keeps the layout listener from scrolling to a stale row; it is
        // cleared even when nothing was open.
        commentConfig = null;
        if (rlBottomEdit != null) rlBottomEdit.setVisibility(View.GONE);
        CircleCommonUtils.hideSoftInput(etInput.getContext(), etInput);
    }
    /**
     *测量动态条目和评论条目的距离
     *
     * @param config
     */
    private void measureDynamicItemHighAndCommentItemOffset(CommentConfig config) {
        // The child index is the adapter position minus the first visible position, so only an
        // on-screen row is measured. For a reply the offset adds, at each level from the comment
        // up to the row, the parent's height minus the child's bottom. Example: a comment ending
        // at 80 in a 200-high list whose bottom is 50 above the row's bottom gives 120 + 50 = 170.
        if (config == null) return;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View selectCircleItem = layoutManager.getChildAt(config.dynamicPosition + 0 - firstPosition);
        if (selectCircleItem != null) {
            selectDynamicItemHeight = selectCircleItem.getHeight();
        }
        if (config.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentListView);

            if (commentLv != null) {
                View selectCommentItem = commentLv.getChildAt(config.commentPosition);
                if (selectCommentItem != null) {
                    selectCommentItemOffset = 0;
                    View parentView;
                    do {
                        int subItemBottomThisRowOffset = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottomThisRowOffset);
                        }
                        selectCommentItem = parentView;
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }
    /**
     * 评论输入控制
     */
    private void dealInputComment() {
        String body = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString()));//发表评论过程中，去除前后空格 以及换行
        // Cuts the encoded text to at most 2000 characters without splitting an HTML entity. The
        // loop skips entities that end before index 1999 or start after it, and stops at the first
        // one that spans the limit. Example: "&#128512;" starting at 1995 ends at 2003, so the
        // body is cut to 1995 characters. If no entity spans the limit, start becomes 0 and the
        // cut falls at exactly 2000.
        if (body.length() > 2000) {
            Matcher matcher = EMOJI_PATTERN.matcher(body);
            int start;
            int end;
            do {//截取2000位置之前的字符，避免emoji表情出现问题
                if (!matcher.find()) {
                    start = 0;
                    break;
                }
                String tempStr = matcher.group();
                start = matcher.start();
                end = tempStr.length() + start - 1;
            } while (start > 1999 || end <= 1999);
            if (start > 0) {
                body = body.substring(0, start);
            } else {
                body = body.substring(0, 2000);
            }

            // The cut text is converted back from entities for display and the cursor moved to the
            // end; setText fires the text watcher again, so the cap runs once more on the
            // shortened text.
            etInput.setText(HtmlUtil.htmlFromWithLineFeed(body));
            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
            ToastUtil.displayToastShort(context, "您输入的内容过长!");
        }
    }
    /**
     * 改变发送按钮的颜色
     */
    private void updateSendButtonStatus() {
        // Any text left after trimming and emoji removal enables the button with the green style;
        // otherwise it is disabled and grey.
        if (StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString()).length() > 0) {
            btnSendComment.setEnabled(true);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            btnSendComment.setEnabled(false);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
        }
    }
    /**
     * 获取学校班级圈活动控制
     */
    private void getCircleActivityControl() {
        // Runs only for an added, user-visible page, and after a 500 ms delay posted on the list.
        if (isAdded() && getUserVisibleHint()) {
            recyclerView.postDelayed(new Runnable() {
                @Override public void run() {
                    getCircleActivityControl(false);
                }
            }, 500L);
        }
    }
    private void getCircleActivityControl(boolean fromServer) {
        // On success the entry's visibility follows the control model, the flag is saved to
        // preferences and the icon loads; on failure the last saved flag, false by default,
        // decides instead.
        CircleActivityControlTask.getControl(context, new CircleActivityControlTask.GetListener() {
            @Override public void onSuccess(CircleActivityControlTask.CircleControlModel circleControlModel) {
                CircleHomepageFragment.this.circleControlModel = circleControlModel;
                ivActivityEnter.setVisibility(circleControlModel.isShowFlag() ? View.VISIBLE : View.GONE);
                SharePrefUtil.saveBoolean(context, "circle_activity_show_flag", circleControlModel.isShowFlag());
                loadCircleActivityEnterIcon(circleControlModel.getIcon());
            }

            @Override public void onFailure() {
                boolean showFlag = SharePrefUtil.getBoolean(context, "circle_activity_show_flag", false);
                ivActivityEnter.setVisibility(showFlag ? View.VISIBLE : View.GONE);
            }
        });
    }
    private void loadCircleActivityEnterIcon(String url) {
        loadCircleActivityEnterIcon(url, 0);
    }
    private void loadCircleActivityEnterIcon(final String url, final int retryTimes) {
        // retryTimes runs from 0 to 2: one try and at most two retries, two seconds apart.
        // Example: failures at 0, 1 and 2 schedule a call with 3, which returns here.
        if (retryTimes > 2) {
            return;
        }
        Picasso.get().load(url).into(new Target() {
            @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                ivActivityEnter.setImageBitmap(bitmap);
            }

            @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Log.e("abc_abc_load", "onBitmapFailed: " + e.toString());
                //延迟2秒后重试
                Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(Integer integer) {
                        loadCircleActivityEnterIcon(url, retryTimes + 1);
                    }
                });

            }

            @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });

    }
    /**
     * 获取动态内容
     */
    private void getDynamicData() {
        // Does nothing unless circleChangeFlag is set. Then every feed list is cleared, the
        // database first page is read, and a posted runnable scrolls to the top and starts a pull
        // refresh for server data; the flag is cleared here when the refresh layout exists, so
        // later state refreshes keep the list.
        if (circleChangeFlag) {
            dynamicDataSource.clear();
            dynamicCommentDataSource.clear();
            dynamicPraiseDataSource.clear();
            surveyDynamicSourceAttrDataSource.clear();
            voteDynamicSourceAttrDataSource.clear();
            getDynamicFromDb(false);
        }
        if (smartRefreshLayout != null && circleChangeFlag) {
            recyclerView.post(() -> {//解决adapter未加载完成的bug
                recyclerView.scrollToPosition(0);//重新获取数据时，列表跳到第一项
                smartRefreshLayout.autoRefresh();
            });
            circleChangeFlag = false;
        }
    }
    //刷新联系我状态
    private void refreshContactEnterStatus() {
    }
    //----------------------------------实现CircleDynamicAdapter接口----------------------------------------------------/
    @Override
    public void onClickHead(long userId) {
    }
    @Override
    protected String getFragmentName() {
        return "班级圈首页";
    }
    //------------------------------接口实现-------------------------------------------------------/
    @Override public void onFailedGetCircleNewMessage() {
    }
    @Override public void onFailedGetCircleActivityDetail(String msg) {
    }
    @Override public void onFailedGetMyCircleActivityInfo(String msg) {
    }
    @Override public void onFailedGetModuleListFromDb(String message) {
    }
    @Override public void onFailedGetModuleListFromServer(String message) {
    }
}
