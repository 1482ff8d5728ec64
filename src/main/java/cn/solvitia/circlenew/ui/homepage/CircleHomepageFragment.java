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

public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView,CircleDynamicMvpView,
        OpenCircleNewFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    @Inject
    CircleHomepagePresenter circleHomepagePresenter;

    @Inject
    CircleDynamicPresenter circleDynamicPresenter;

    private final static int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 11;
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 111;
    public static final int REQUEST_CODE_CIRCLE_SETTING = 112;

    public static final int HEADVIEW_SIZE = 0;

    private static final int PAGESIZE = 10;

    public static final String BUNDLE_SYNCALBUM_RESULT = "BUNDLE_SYNCALBUM_RESULT";

    /**
     * 屏蔽表情
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");

    public static final int HANDLER_MSG_SURVEY_PULLING = 100;
    public static final int HANDLER_MSG_VOTE_PULLING = 101;
    public static final int HANDLER_MSG_REGET_NEW_MESSAGE = 200;

    public static final String PUBLISH_ALBUM_SCHEDULE_TAG = "PUBLISH_ALBUM_SCHEDULE_TAG";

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

    @BindView(R.id.mCollapsingTopBarLayout)
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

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

    @BindView(R.id.ll_circle_empty_load_failed)
    LinearLayout llCircleEmptyLoadFailed;

    @BindView(R.id.ll_circle_empty_loading)
    LinearLayout llCircleEmptyLoading;

    @BindView(R.id.ll_circle_no_auth_unit)
    LinearLayout llCircleNoAuthUnit;

    private SerializedSubject praiseSerializedSubject;
    private SerializedSubject undoPraiseSerializedSubject;

    @BindView(R.id.xxt_grid_menu_view)
    XXTGridMenuView xxtGridMenuView;

    private Observable<Map<String, Object>> pushCircleDynamicRxMsgObservable;
    private Observable<Map<String, Object>> pushCirclePhotoRxMsgObservable;
    private Observable<Map<String, Object>> pushCircleCourseRxMsgObservable;
    private Observable<Map<String, Object>> pushCircleCommentRxMsgObservale;

    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;

    private Context context;

    //活动规则地址
    private String activityUrl;
    private String myActivityUrl;
    private int activityId;
    private int activitySeq;

    private int currentKeyboardH;
    private int screenHeight;
    private int editTextBodyHeight;
    private int bottomBarHeight;

    private int selectCommentItemOffset;
    private int selectDynamicItemHeight;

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
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only HANDLER_MSG_REGET_NEW_MESSAGE is acted on here. Other what values, including
            // the survey and vote polling codes, are dropped.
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

    private ArrayList<ModuleInfo> moduleList = new ArrayList<>();

    /**
     * 当前选中的圈子Bean实例
     */
    private CircleInfo currentCircleInfo = new CircleInfo();

    /**
     * 动态列表数据集合
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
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

    private XxtLinearLayoutManager layoutManager;
    private CircleDynamicAdapter circleDynamicAdapter;

    private FragmentManager fragmentManager;

    /**
     * This returns the field itself, so callers see later in-place changes to the current circle.
     */
    public CircleInfo getCurrentCircleInfo() {
        return currentCircleInfo;
    }
    /**
     * 最新消息监听Obserable
     */
    private Observable<Map<String, Object>> pushObserable;
    private Observable<Map<String, Object>> pushRefreshObservable;
    private Observable publishAlbumScheduleObservable;

    /**
     * 圈子主界面主体内容是否需要重新获取
     */
    private boolean circleChangeFlag = true;
    private String currentBgUrl = "";

    /**
     * 正在请求开启圈子的班级id，为0表示没有进行中的开启请求
     */
    private long circleCreatingUnitId = 0;
    /**
     * 活动状态
     */
    private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();
    private CommentConfig commentConfig;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    private RemindOpenCircleNewFragment remindOpenCircleFragment;
    private OpenCircleNewFragment openCircleFragment;

    /**
     * 圈子活动控制信息
     */
    private CircleActivityControlTask.CircleControlModel circleControlModel;

    private Subscription loadMonitorSubscription;

    private long participatedDynamicId = 0;

    private boolean gradeChangeFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CircleNewActivityComponent)(((XxtBaseActivity)getLifecycleActivity()).getCircleNewActivityComponent())).inject(this);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Both presenters are attached before the view exists and are detached in onDestroyView.
        // Their callbacks are therefore expected only between these two points.
        circleHomepagePresenter.attachView(this);
        circleDynamicPresenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_circle_homepage_new_2_new_system, container, false);

        // Binding fills every @BindView field, so it must come before initViews and anything else
        // that touches a bound view.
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
        pushRefreshObservable = RxBusWithTag.getInstance().register(tag);
        // The subscription listens on the RxBus tag for dynamics refresh. Only PushMsgModel
        // payloads reload the dynamic list and the praise/comment data; null or other payloads are
        // ignored.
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

        registerPublishAlbumSchedule();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Push listeners are registered only while the page is visible. onSupportInvisible
        // unregisters them, so each visible event must re-register.
        registerPushRxMsg();

        //可见的时候强制刷新用户信息
        getUserInfoForceRefresh();

        boolean remindUnitFlag = false;

        /**
         * 已登录、页面可见且尚未刷新过圈子信息时，从服务器加载班级列表
         */
        if((getLoginType() != 0) && (getLoginType() != 2) && getUserVisibleHint()) {
            // remindUnitFlag is true only when this visible event itself triggered a server load.
            // getCircleToDisplay receives that as its argument.
            if(!hasRefreshCircleInfoDataSource) {
                loadUnitListFromServer();
                remindUnitFlag = true;
            }
        }

        // Praise and comment data is refreshed on every visible event for eligible login types.
        // Unlike the unit list, it is not throttled.
        if((getLoginType() != 0) && (getLoginType() != 2)) {
            if(getUserVisibleHint()) {
                getDynamicPraiseCommentFromServer();
            }
        }

        getCircleToDisplay(remindUnitFlag);
    }

    /**
     * 距离上次刷新超过两分钟时允许再次刷新
     */
    private boolean canRefreshUnit() {
        // The comparison is strictly greater, in milliseconds. With lastRefreshTime still 0 this
        // is always true. After a load at t = 1,000,000 it stays false until 1,120,001.
        return (System.currentTimeMillis()) > (lastRefreshTime + 120000);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        unregisterPushRxMsg();

        //软键盘不在屏幕上显示关闭
        hideBottomInputView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        circleHomepagePresenter.detachView();
        circleDynamicPresenter.detachView();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        getUserInfoForceRefresh();
        refreshCircleMainView(false);

        // The refresh flag and the list are reset before reloading. Otherwise the next server load
        // would be throttled and the old account's circles could still be compared against.
        circleChangeFlag = true;
        hasRefreshCircleInfoDataSource = false;
        if(circleInfoDataSource != null) {
            circleInfoDataSource.clear();
            BeanCopyUtil.copy(currentCircleInfo,new CircleInfo(),false);
        }
        loadUnitListFromDb();
    }

    /**
     * This runs for every key event dispatched to the fragment. It closes the comment input and
     * writes the back-key log entry before default handling continues.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {

        //软键盘不在屏幕上显示关闭
        hideBottomInputView();

        Logger.getInstance(context).writeClickLog("点击物理返回键",getFragmentName(),getFragmentUrl(),"");
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_CODE_CHOOSE_IMAGE) && (resultCode == Activity.RESULT_OK)) {

            // The new background is uploaded only when a circle is selected. A circle id of 0
            // means no current circle, and the chosen image is then ignored.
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
            // The 500 ms delay comes before scrolling. autoRefresh is posted to the RecyclerView
            // so it runs only after the smooth scroll to the top has been queued. Nothing happens
            // when the result carries no Intent.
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

    @Override
    public void onAutoOpenCircleSuccess(CircleInfo circleInfo) {
        // The switch to the main thread happens before currentCircleInfo and the views are read.
        // Clearing circleCreatingUnitId afterwards marks that no open request is pending.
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
                        // The pending-open marker is cleared on failure as well, so a new open
                        // request can be made from the open-circle view shown just above.
                        circleCreatingUnitId = 0;
                    }
                });
    }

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
        // The null check lets this be called before dependency injection has set the presenter.
        if(circleHomepagePresenter != null) {
            circleHomepagePresenter.getAuthUnitFromDb(context);
        }
    }

    private void loadUnitListFromServer() {
        // Same login-type rule as in onSupportVisible. The presenter may be null when no injection
        // happened.
        if((getLoginType() != 0) && (getLoginType() != 2)) {
            //获取认证班级列表
            if(circleHomepagePresenter != null) {
                // This reduces to "not loaded yet, or the last successful load is over two minutes
                // old". The first request always goes out, and later ones are throttled by
                // canRefreshUnit. getCircleActivityDetailInfo is refreshed on the same schedule.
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
        // Presenter callbacks are re-delivered through observeOn(mainThread), so
        // circleInfoDataSource and the views are only touched on the main thread. onNext always
        // runs asynchronously, even when the callback already arrived on the main thread.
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
                            // The list is kept only if it has the same size and every incoming
                            // unit has a stored entry with the same unit id and the same publish,
                            // set, comment and auth flags. Any difference sets needReload and
                            // stops the scan, so the whole list is replaced and the display is
                            // recomputed.
                            if(circleInfoDataSource != null && (circleInfoDataSource.size() > 0) && (circleInfoList.size() == circleInfoDataSource.size())) {
                                needReload = false;
                                for(CircleInfo currentCircleInfo : circleInfoList) {
                                    boolean equalFlag = false;
                                    for(CircleInfo circleInfo : circleInfoDataSource) {
                                        // A matching unit id whose flags differ does not fail at
                                        // once. It continues the scan in case another stored entry
                                        // with that id matches all four flags. equalFlag stays
                                        // false only if none does.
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
                            // On reload, the stored list is replaced wholesale, never merged, and
                            // the current circle is chosen again with no remind flag.
                            if(needReload) {
                                circleInfoDataSource.clear();
                                if (circleInfoList != null) {
                                    circleInfoDataSource.addAll(circleInfoList);
                                }
                                getCircleToDisplay(false);
                            }
                        }

                        // This also runs for an empty server result. The two-minute throttle in
                        // loadUnitListFromServer then starts from this moment. The failure
                        // callback never sets these fields, so a failed load is retried on the
                        // next visible event.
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
                        // An earlier list is kept when a later refresh fails. The load-failed view
                        // appears only when nothing was loaded from the database or server before.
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
                        // A non-empty database result replaces the list and updates the display
                        // right away. An empty one falls back to the server, and that request is
                        // still subject to the login-type check and the two-minute throttle.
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
}
