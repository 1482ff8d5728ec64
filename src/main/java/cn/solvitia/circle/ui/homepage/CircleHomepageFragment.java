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

public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView, CircleDynamicMvpView, OpenCircleFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {
    public static final int HANDLER_MSG_SURVEY_PULLING = 100;
    public static final int HANDLER_MSG_VOTE_PULLING = 101;
    public static final int HANDLER_MSG_REGET_NEW_MESSAGE = 200;
    public static final String BUNDLE_SYNCALBUM_RESULT = "BUNDLE_SYNCALBUM_RESULT";
    private static final int PAGESIZE = 10;
    public static final int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 11;
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 111;
    public static final int REQUEST_CODE_CIRCLE_SETTING = 112;
    /**
     * Matches numeric character references of 1 to 6 digits, for example "&#128512;".
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");
    public static final String PUBLISH_ALBUM_SCHEDULE_TAG = "PUBLISH_ALBUM_SCHEDULE_TAG";
    /**
     * 收到消息时重新获取班级圈新消息
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only HANDLER_MSG_REGET_NEW_MESSAGE is handled here. The survey and vote polling
            // codes do nothing in this handler.
            if (msg != null && msg.what == HANDLER_MSG_REGET_NEW_MESSAGE) {
                getCircleNewMessageFromServer();
            }
        }
    };
    /**
     * 通用功能模块子模块列表
     */
    private ArrayList<ModuleInfo> moduleList = new ArrayList<>();
    private CircleActivityControlTask.CircleControlModel circleControlModel;
    private CommentConfig commentConfig;
    private boolean isTopBarVisiable;

    @BindView(R2.id.ll_circle_empty_loading)
    LinearLayout llCircleEmptyLoading;
    @BindView(R2.id.ll_circle_noauth_unit)
    LinearLayout llCircleNoAuthUnit;
    @BindView(R2.id.ll_circle_empty_load_failed)
    LinearLayout llCircleEmptyLoadFailed;

    @Inject
    CircleHomepagePresenter circleHomepagePresenter;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recycle_view)
    RecyclerView recyclerView;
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
    @BindView(R2.id.fl_circle_main_container)
    FrameLayout flCircleMainContainer;
    @BindView(R2.id.iv_activity_enter)
    ImageView ivActivityEnter;
    @BindView(R2.id.iv_circle_bg)
    ImageView ivCircleBg;
    @BindView(R2.id.iv_add_dynamic)
    ImageView ivAddDynamic;
    private XxtLinearLayoutManager layoutManager;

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
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<DynamicComment>();
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<DynamicPraise>();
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
    private int screenHeight;
    private int editTextBodyHeight;
    private int selectCommentItemOffset;
    private int selectDynamicItemHeight;
    /**
     * 底部bar的高度
     */
    private int bottomBarHeight;
    private Context context;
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
    private Observable<Map<String, Object>> pushCircleCommentRxMsgObservale;
    private Observable<Map<String, Object>> pushCirclePhotoRxMsgObservable;
    private Observable<Map<String, Object>> pushCircleDynamicRxMsgObservable;
    private Observable<Map<String, Object>> pushCircleCourseRxMsgObservable;
    private Observable<Map<String, Object>> pushRefreshObservable;
    private SerializedSubject praiseSerializedSubject;
    private SerializedSubject undoPraiseSerializedSubject;
    private Subscription loadMonitorSubscription;

    private Observable publishAlbumScheduleObservable;


    private String myActivityUrl;
    private String activityUrl;
    private int activityId;
    private int activitySeq;

    /**
     * 是否已从服务器刷新过班级圈列表
     */
    private boolean hasRefreshCircleInfoDataSource;
    private long participatedDynamicId = 0;
    private boolean gradeChangeFlag = false;
    private boolean isStatusBarDarkMode;

    public CircleInfo getCurrentCircleInfo(){
        return currentCircleInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CircleActivityComponent) ((XxtBaseActivity) getLifecycleActivity()).getCircleActivityComponent()).inject(this);
        context = getContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both presenters are attached before the views are bound and initialised, and are
        // detached again in onDestroyView.
        circleHomepagePresenter.attachView(this);
        circleDynamicPresenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_circle_homepage_new_2, container, false);
        ButterKnife.bind(this, view);
        fragmentManager = getChildFragmentManager();
        initViews();
        rxViewClickEvent();
        handleCircleEmptyLoadFailed(0);
        // Opening the homepage resets the stored count of unread circle push messages to 0.
        XXTMMKV.getInstance(context).getMMKV("login_file").putInt(context.getString(R.string.push_sp_key_class_cirlce_msg_num), 0);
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
                        // Only PushMsgModel events on this tag reload the dynamics and their
                        // praises and comments; other payloads are ignored.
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
        // The database is read first so cached circles can show before the server reply arrives.
        // The server reply then replaces them only if they differ.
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
        // Push listeners live only while the fragment is visible and are unregistered in
        // onSupportInvisible.
        registerPushRxMsg();
        getUserInfoForceRefresh();
        boolean reloadUnitListFlag = false;
        // The server unit list is reloaded only for a visible fragment and a login type other than
        // 0 or 2. reloadUnitListFlag tells getCircleToDisplay whether that reload was started
        // here.
        if (getLoginType() != 0 && getLoginType() != 2 && getUserVisibleHint() && !hasRefreshCircleInfoDataSource
                && (!hasRefreshCircleInfoDataSource || canRefreshUnit())) {
            loadUnitListFromServer();
            reloadUnitListFlag = true;
        }
        if (getLoginType() != 0 && getLoginType() != 2 && getUserVisibleHint()) {
            getDynamicPraiseCommentFromServer();
        }
        getCircleToDisplay(reloadUnitListFlag);
    }

    private boolean canRefreshUnit() {
        // The throttle is 2 * 60 * 1000 = 120000 ms. Because the comparison is strict, a call at
        // exactly lastRefreshTime + 120000 still does not refresh.
        return System.currentTimeMillis() > lastRefreshTime + 2 * 60 * 1000;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        unregisterPushRxMsg();
        // The bottom comment input is hidden whenever the fragment leaves the screen.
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
        circleChangeFlag = true;
        // Clearing the flag makes the next visible pass reload the unit list from the server
        // without waiting for the two-minute throttle. The database list is then reloaded for the
        // new login.
        hasRefreshCircleInfoDataSource = false;
        if (this.circleInfoDataSource != null) {
            this.circleInfoDataSource.clear();
            BeanCopyUtil.copy(currentCircleInfo, new CircleInfo(), false);
        }
        loadUnitListFromDb();

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Every dispatched key event closes the comment input bar and is logged with the same
        // back-key label before normal handling.
        hideBottomInputView();
        Logger.getInstance(context).writeClickLog("点击物理返回键", getFragmentName(), getFragmentUrl(), "");
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && resultCode == Activity.RESULT_OK) {
            // With circle id 0 there is no circle to attach the cropped image to, so the result is
            // dropped.
            if (currentCircleInfo.getCircleId() != 0) {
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
            // After a 500 ms delay the list scrolls to the top. autoRefresh is posted so it runs
            // after the scroll has been queued. Nothing happens when data is null.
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
                                recyclerView.post(() -> smartRefreshLayout.autoRefresh());
                            }
                        }
                    });

        } else if (requestCode == CircleHomepageFragment.REQUEST_CODE_CIRCLE_SETTING) {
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
        Observable.just(circleInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CircleInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CircleInfo circleInfo) {
                // The selected unit id is stored before the database reload, and
                // circleCreatingUnitId returns to 0 to mark that no circle is being opened.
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
                        // On a failed auto-open the open-circle view is shown again, and the
                        // pending unit id is cleared so another attempt can start.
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
        if (circleHomepagePresenter != null) {
            circleHomepagePresenter.getAuthUnitFromDb(context);
        }
    }

    private void loadUnitListFromServer() {
        // Login types 0 and 2 never hit the server. For other types a request goes out only when
        // the list was never refreshed or the two-minute window has passed. The activity detail is
        // fetched together with the unit list.
        if (getLoginType() != 0 && getLoginType() != 2 && circleHomepagePresenter != null && (!hasRefreshCircleInfoDataSource || canRefreshUnit())) {
            circleHomepagePresenter.getAuthUnitFromServer(context);
            getCircleActivityDetailInfo();
        }
    }

    @Override
    public void onSuccessGetAuthUnitFromServer(List<CircleInfo> circleInfos) {
        // Presenter callbacks are re-emitted on the main thread, so list and view updates run
        // there whichever thread called back.
        Observable.just(circleInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<CircleInfo> circleInfos) {
                // A null or empty server list clears the cache and switches to the no-auth view,
                // so no stale circle from an earlier login stays on screen.
                if (null == circleInfos || circleInfos.size() == 0) {
                    circleInfoDataSource.clear();
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
                } else {
                    boolean refreshFlag = false;
                    // The server list replaces the cached one only when they differ. They differ
                    // when the cache is empty, the sizes differ, or some new item has no cached
                    // item with the same unit id and the same four user flags. Order is ignored:
                    // cached [A, B] and new [B, A] with equal flags cause no refresh, while one
                    // changed userCommentFlag does.
                    if (circleInfoDataSource == null || circleInfoDataSource.size() <= 0) {
                        refreshFlag = true;
                    } else if (circleInfos.size() != circleInfoDataSource.size()) {
                        refreshFlag = true;
                    } else {
                        for (CircleInfo circleInfo : circleInfos) {
                            boolean isEquals = false;
                            for (CircleInfo circleInfo1 : circleInfoDataSource) {
                                if (circleInfo1.getUnitId() == circleInfo.getUnitId()
                                        && circleInfo1.userPublishFlag == circleInfo.userPublishFlag
                                        && circleInfo1.userSetFlag == circleInfo.userSetFlag
                                        && circleInfo1.userCommentFlag == circleInfo.userCommentFlag
                                        && circleInfo1.userAuthFlag == circleInfo.userAuthFlag) {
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
                        getCircleToDisplay(false);
                    }

                }
                // Both fields are set after every successful reply, even an empty one. They gate
                // loadUnitListFromServer and the server reload in onSupportVisible, so later calls
                // are skipped until canRefreshUnit passes.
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
                // The load-failed view appears only when nothing is cached. With a non-empty list
                // the error is dropped and the current circles stay visible.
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
                // A non-empty database list is shown at once without waiting for the server. An
                // empty one falls back to the server, which is still subject to the login-type and
                // throttle checks.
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

}
