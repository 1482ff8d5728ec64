/*
 * Runs the app's home screen: a bottom tab bar whose positions map one-to-one onto fragmentList,
 * the module root fragments hosted in one container. Startup reads the host id, the platform flag
 * and the AI-tab switch on an io thread. It then binds the views and builds the tabs on the main
 * thread, so initView must run before refreshTabUi, because building the tabs touches the bar and
 * the floating AI button. RxBusWithTag tags drive tab switches, mini-program launches, notice
 * checks, upgrades and push counters, and the counters are kept in key-value stores that feed the
 * two tab badges. Staged background tasks later refresh settings, contacts and permissions, while
 * the activity also queues popup ads from the presenter, shows server notices and imports audio or
 * document files opened from other apps.
 */
package cn.solvitia.jxq.ui.main;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.solvitia.ai.ui.LazyAIHomeFragment;
import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.PushMsgModel;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPageEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPagePosiEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ChannelUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.SharePrefUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.positioncode.PositionCodeUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.util.sp.XXTMMKV;
import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTAdDialog;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarNew;
import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarTabNew;
import cn.solvitia.base.webview.util.WebUtil;
import cn.solvitia.circle.ui.homepage.LazyCircleHomepageFragment;
import cn.solvitia.circlenew.ui.homepage.LazyNewSystemCircleHomepageFragment;
import cn.solvitia.cooperationbusiness.util.ifly.VoiceManager;
import cn.solvitia.file.internal.domain.FileInfo;
import cn.solvitia.file.util.MediaStoreUtil;
import cn.solvitia.hnxxt.ui.jxlx.LazyHnxxtMsgListFragment;
import cn.solvitia.hnxxt.ui.news.newslist.LazyNewsListFragment;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.jxhd.ui.msglist.LazyJxhdMsgListFragment;
import cn.solvitia.jxq.ui.base.AppBaseActivity;
import cn.solvitia.jxq.ui.study.LazyStudyHomePageFragment;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxq.util.SwitchUtil;
import cn.solvitia.jxt.internal.data.remote.GetContacts;
import cn.solvitia.jxt.ui.jxlx.LazyJxtMsgListFragment;
import cn.solvitia.library.data.remote.GetNewContacts;
import cn.solvitia.library.data.remote.GetXxtContacts;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.AppPageRouterUtil;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.library.util.PrivacyUtil;
import cn.solvitia.library.util.SettingAreaGradeBookVersionUtil;
import cn.solvitia.library.util.UpgradeUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.login.Login;
import cn.solvitia.login.internal.CookieLogin;
import cn.solvitia.login.service.KeepUserActiveService;
import cn.solvitia.notice.internal.data.remote.NoticeTask;
import cn.solvitia.notice.ui.news.newslist.LazyNewSystemNewsFragment;
import cn.solvitia.notice.widget.XXTNoticeDialog;
import cn.solvitia.notice.widget.XXTNoticeDialogActivity;
import cn.solvitia.school.ui.homepage.LazySchoolHomepageFragment;
import cn.solvitia.setting.ui.my.LazyMyFragment;
import cn.solvitia.unimpmodule.util.XXTUnimpManager;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;
import cn.solvitia.webview.ui.webviewpage.LazyWebViewPageFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.efs.sdk.launch.LaunchManager;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.SerializedSubject;

/**
 * Acts as the HomeMainMvpView for HomeMainPresenter, which reports back through onSuccessGetAdRes
 * and the login callbacks. Several fields below are written both from background Rx callbacks and
 * from main-thread UI code.
 */
public class HomeMainActivity extends AppBaseActivity implements HomeMainMvpView {

    private KeepUserActiveService keepActiveService;
    /**
     * Injected activity context, set only once getActivityComponent().inject runs in onCreate; the
     * background callbacks use it for preference stores and utilities.
     */
    @ActivityContext
    @Inject
    Context context;
    /**
     * Presenter used for ads, the news type list, login bus registration and fixMsgSendData;
     * attached right after injection and detached in onDestroy.
     */
    @Inject
    HomeMainPresenter homePresenter;
    /**
     * Bound in initView; its tab positions index into fragmentList, and its listener decides
     * whether a selection is accepted.
     */
    private HomeBottomBarNew homeBottomBarNew;
    /**
     * Recreated by every buildTabBarUi call; refreshBadgeNum and push handling write the class
     * circle unread count to its badge.
     */
    private HomeBottomBarTabNew classCircleTabItem;
    /**
     * Tab at position 0, labeled with the home_moudel_home string, whose badge shows the news push
     * unread count.
     */
    private HomeBottomBarTabNew newsTabItem;
    /**
     * Set true on each finished path of checkDiskPermissionFromX5, refusal and forbid included.
     */
    private boolean hasCheckPermission;
    /**
     * Queue of popup ads consumed from the head by dealShowAdDialog, one dialog at a time; each
     * onSuccessGetAdRes replaces it with a new list.
     */
    private List<PromotionInfo> popupPromotionList;
    /**
     * Root fragments in tab order: news, circle (old or new platform variant), AI when enabled,
     * study, my. Entry i is tab position i on the bar, so the list and the tabs must be rebuilt
     * together.
     */
    private List<XxtBaseFragment> fragmentList = new ArrayList<>();
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIFTH = 4;
    /**
     * Position of the selected tab in fragmentList. Tab selection, reselection and push messages
     * change it, and it decides which unread counter stays cleared.
     */
    private int currentTabindex = 0;
    /**
     * Fragment last chosen on the bar; refreshTabPosi looks it up again by class after the list is
     * rebuilt, so the selection survives an AI tab toggle.
     */
    private XxtBaseFragment lastSelectedFg;
    /**
     * Host id read through HostIdUtil and compared against the fixed ids 1, 2, 7, 12 and 28 to
     * choose the default tab, the circle behavior and whether the join-unit dialog applies.
     */
    private int currentHostId =0;
    /**
     * Snapshot of the new-platform flag; loadMoudelRootFragment uses it to choose which circle
     * fragment fills tab 1.
     */
    private boolean isNewSystem = false;
    /**
     * AI tab switch from SwitchUtil: true means five tabs with AI at position 2 and a visible
     * floating button, false means four tabs.
     */
    private boolean enableAITab = false;
    private ImageButton ivFabAI;
    private int businessType = -1;
    /**
     * True while the join-unit dialog is pending; checkAndShowAd sends no ad request while it is
     * set, and both dialog buttons clear it.
     */
    private boolean needJoinUnit = false;
    /**
     * Latest notice list from NoticeTask; a notice is removed from it once its detail is opened.
     */
    private List<XXTNoticeDialog.NoticeModel> noticeModelList = new ArrayList<>();
    /**
     * Kept in fields because RxBusWithTag.unregister needs these same instances; these two are not
     * passed through bindToLifecycle.
     */
    private Observable<Map<String, Object>> pushUnitRxMsgObservable;
    private Observable<Map<String, Object>> pushNewMsgRxMsgObserable;
    private SerializedSubject serializedSubject;

    /**
     * Injection and view binding happen synchronously, while the user-dependent setup runs in Rx
     * chains. The surrounding catch therefore only sees exceptions thrown while the chains are
     * assembled; failures inside them reach their own onError handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState gives the superclass no saved state to
        // restore.
        super.onCreate(null);
        LaunchManager.onTracePage(this,"page_onCreate",true);
        setContentView(com.solvitia.jxlxandroid.R.layout.activity_home_main);
        // Injection must come first: context and homePresenter stay null until it runs, and
        // ButterKnife and attachView follow it.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        homePresenter.attachView(this);
        try {
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    // Runs on an io thread and only writes fields, never views, since initView has
                    // not run yet.
                    currentHostId = HostIdUtil.getUserHostId(context);
                    UserDetailInfo userDetailInfo = getUserInfo();
                    if (userDetailInfo != null){
                        // A null user leaves isNewSystem false, so the old-platform circle
                        // fragment is used.
                        isNewSystem = userDetailInfo.isNewPlatformFlag();
                    }
                    enableAITab = SwitchUtil.getEnableAITab(context);
                    subscriber.onNext(1);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object integer) {
                            // Back on the main thread, the views are bound before refreshTabUi
                            // because buildTabBarUi reads homeBottomBarNew and ivFabAI.
                            initView();
                            refreshTabUi();
                            SwitchUtil.checkDelay(context);
                        }
                    });

            // register bus listeners, then check notices after a delay and handle the launch intent
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            android.util.Log.d("dev---- home create ", "call: "+integer);
                            // Registered off the main thread right after creation, before the
                            // one-second timer below starts, so bus events sent after this point
                            // reach the handlers.
                            regAIViewConfigNotify();
                            registeChangeTabRxbus();
                            registerPushRxMsg();
                        }
                    })
                    .flatMap(new Func1<Integer, Observable<?>>() {
                        @Override
                        public Observable<?> call(Integer integer) {
                            // Waits one second on io, then calls checkNotice(1) so any notice
                            // appears as a dialog on the current activity.
                            return Observable.timer(1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .doOnNext(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            android.util.Log.d("dev---- home create ", "call: "+2);
                                            checkNotice(1);
                                        }
                                    });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {
                            // A file opened from another app at launch is handled here, about one
                            // second after creation; onNewIntent handles later intents without the
                            // delay.
                            handleIncomingIntent(getIntent());
                        }
                    });
            // Starts the staggered background tasks independently of the two chains above.
            initOthers();

            // Posting to the decor view defers the voice SDK check until the view hierarchy has
            // its message queue. The work then runs on a plain thread at background priority, and
            // initIfly is skipped when VoiceManager already reports authorization.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                            if(!VoiceManager.getInstance(context).isAuth()){
                                SDKInitUtil.getInstance().initIfly();
                            }
                        }
                    }).start();
                }
            });
        }catch (Exception e){
            XLog.e("dev---- home catch" + e.toString());
        }
    }

    /**
     * Intents delivered to this existing instance go straight to handleIncomingIntent; getIntent
     * still returns the original launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
      LaunchManager.onTracePage(this,"page_onReStart",true);
    }

    /**
     * Runs on every start while the user is logged out, so regLoginRxBus can be called several
     * times over the activity's life.
     */
    @Override
    protected void onStart() {
        super.onStart();
      LaunchManager.onTracePage(this,"page_onStart",true);
        if (!Login.getLoginFlag(context)) {
            homePresenter.regLoginRxBus(context);
        }
    }

    /**
     * Each resume of a logged-in user starts the ad check; checkAndShowAd itself limits requests
     * through the stored ad date.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Login.getLoginFlag(context)) {
            checkAndShowAd();
        }
        // The badges are recomputed from the stored counters on every resume.
        refreshBadgeNum();
      LaunchManager.onTracePage(this,"page_onResume",false);
        // Resets the grade_from_uni flag each time this screen resumes.
        SharePrefUtil.saveBoolean(context,"grade_from_uni",false);
    }

    @Override
    protected void onStop() {
        super.onStop();
      LaunchManager.onTracePage(this,"page_onStop",true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    	homePresenter.detachView();
        // The two push observables held in fields are unregistered here. The other bus
        // subscriptions in this class end with the activity through bindToLifecycle.
        unregisterPushRxMsg();
    }

    /**
     * Runs five stages one second apart after an initial one-second delay: settings and logging,
     * then the privacy refresh and join-unit dialog, then message data and the channel refresh,
     * then the contact preload, and finally, on the main thread, the storage permission check and
     * the upgrade. Observable.timer without a scheduler emits on RxJava's computation scheduler,
     * so stages two to four run there rather than on io. An exception in any stage skips the
     * remaining stages and is only printed.
     */
    private void initOthers(){
        Observable.just(1)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        android.util.Log.d("dev---- home create initother:", "call: "+integer);
                        // Stage one, about one second after start, on an io thread.
                        getAreaAndGradeAndBookVersion();
                        Logger.getInstance(context).checkToWriteDeviceLog();
                        Logger.getInstance(context).setCanWriteNetwork();
                    }
                })
                .flatMap(new Func1<Integer, Observable<?>>() {
                    @Override
                    public Observable<?> call(Integer integer) {
                        return Observable.timer(1, TimeUnit.SECONDS)
                                .doOnNext(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        android.util.Log.d("dev---- home create initother:", "call: "+2);
                                        PrivacyUtil.checkRefreshDelay(context);
                                        // The dialog has to be built on the main thread, so it is
                                        // posted from the timer thread.
                                        runOnUiThread(() -> checkAndShowJoinUnitDialog());
                                    }
                                });
                    }
                })
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        return Observable.timer(1, TimeUnit.SECONDS)
                                .doOnNext(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        android.util.Log.d("dev---- home create initother:", "call: "+3);
                                        // Stage three, about three seconds after start.
                                        homePresenter.fixMsgSendData(context);
                                        ChannelUtil.checkRefresh(context);
                                    }
                                });
                    }
                })
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        return Observable.timer(1, TimeUnit.SECONDS)
                                .doOnNext(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        android.util.Log.d("dev---- home create initother:", "call: "+4);
                                        // Stage four: preload contacts for the current account
                                        // type.
                                        preGetContacts();
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // After observeOn this runs on the main thread, since the permission check
                        // may show a request dialog.
                        checkDiskPermissionFromX5();
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        android.util.Log.d("dev---- home create initother:", "call: "+5);
                        // Final stage: upgrade check with the current user, then media hiding, the
                        // log check and the local file refresh.
                        UpgradeUtil.upgrade(context,
                                getUserInfo(),
                                null,
                                true);
                        FileUtil.hideMedia();
                        LogUtil.checkDelay(context);
                        refreshLocalFileInfo();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        // refresh the news type list at most once a minute
        new Thread(()->{
            try{
                // New-platform users and host id 28 use a separate timestamp key from everyone
                // else. Example: a last refresh 45 s ago gives 45 > 60 false and no request, while
                // 61 s or more sends one. A missing key reads 0, so the first run always sends a
                // request. A null user info throws inside the try and is only printed.
                String REOPRD_KEY = "KEY_GET_NEWS_TYPE_TIME";
                if (getUserInfo().isNewPlatformFlag() || currentHostId == 28){
                    REOPRD_KEY = "KEY_GET_NEWS_TYPE_TIME_NEW_SYS";
                }
                long lastDate = ApplicationSharedPreference.getInstance(context).getLong(REOPRD_KEY,0);
                if ((System.currentTimeMillis() - lastDate) / 1000 > 60) {
                    homePresenter.getNewsTypeList(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }).start();
    }
    /**
     * Registers the tab-switch, mini-program, lifecycle, web-cache, file-info, push, notice and
     * upgrade bus listeners. Each tag's payload shape is checked or cast inside its own handler.
     */
    private void registeChangeTabRxbus() {
        // Every subscription in this method composes bindToLifecycle, so it ends with the
        // activity; the subscribeOn/observeOn pair of each decides whether its handler runs on io
        // or on the main thread.
        RxBusWithTag.getInstance().register("RXBUS_TAG_CHANGE_TAB")
                .compose(this.<Object>bindToLifecycle())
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
                    public void onNext(Object obj) {
                        // The payload Map carries position, tabName and prePosition. A tabName
                        // that is present on the bar overrides position, and a negative position
                        // becomes 0. Example: position 3 with a tabName matching the second tab
                        // gives itemPosition 1. A negative prePosition selects through the
                        // one-argument setCurrentItem; otherwise the previous position is passed
                        // too.
                        try{
                            if (obj instanceof Map){
                                Map map = (Map)obj;
                                int itemPosition = MapUtil.getIntFromMap(map,"position"); 
                                String tabName = MapUtil.getStringFromMap(map,"tabName"); 
                                int preItem = MapUtil.getIntFromMap(map,"prePosition");
                                itemPosition = Math.max(itemPosition,0);
                                if (!TextUtils.isEmpty(tabName) && homeBottomBarNew.getAllTabNames().contains(tabName)){
                                    itemPosition = homeBottomBarNew.getAllTabNames().indexOf(tabName);
                                }
                                if (preItem < 0){
                                    homeBottomBarNew.setCurrentItem(itemPosition);
                                }else{
                                    homeBottomBarNew.setCurrentItem(itemPosition,preItem);
                                }
                            }
                        }catch (Exception e){
                            // Any exception is stored through Logger.saveException with the
                            // back2Tab label, and because it is caught here the subscription stays
                            // alive for later events.
                            Logger.saveException(context, e,"back2Tab");
                        }
                    }
                });

        RxBusWithTag.getInstance().register("RXBUS_TAG_OPEN_UNIMP")
                .compose(this.<Object>bindToLifecycle())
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
                    public void onNext(Object obj) {
                        // Payloads that are not a Map are ignored; the map supplies the
                        // mini-program URL and its parameter string.
                        if (obj instanceof Map){
                            Map map = (Map)obj;
                            XXTUnimpManager.openUnimp(context, MapUtil.getStringFromMap(map,"unimpUrl"), MapUtil.getStringFromMap(map,"unimpParams"));
                        }
                    }
                });
        
        //RXBUS_APP_LIFECYCLE
        RxBusWithTag.getInstance().register("RXBUS_APP_LIFECYCLE")
                .compose(this.<Object>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object obj) {
                        // Observed on io because the cookie check runs here. The payload is
                        // compared as a string and only the enter-foreground value does work.
                        // Exceptions are swallowed so the subscription stays active.
                        try{
                            String lifeState = String.valueOf(obj);
                            if (lifeState.equals("RX_RESULT_APP_LIFECYCLE_WILL_ENTER_FOREGROUND")){
                                Login.getInstance(context).checkRefreshCookie();
                                SwitchUtil.checkDelay(context);
                            }else if (lifeState.equals("RX_RESULT_APP_LIFECYCLE_WILL_ENTER_BACKGROUND")){
                            }
                        }catch (Exception e){
                        }
                    }
                });

        RxBusWithTag.getInstance().register(getString(cn.solvitia.jxt.R.string.commons_sp_key_check_refresh_webview_cache))
                .compose(this.<Object>bindToLifecycle())
                .observeOn(Schedulers.io())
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
                try{
                    if (o instanceof List){
                        new ArrayList<>((List)o);
                    }
                }catch (Exception e){
                }
            }
        });

        RxBusWithTag.getInstance().register(getString(cn.solvitia.ai.R.string.commons_sp_key_stop_refresh_webview_cache))
                .compose(this.<Object>bindToLifecycle())
                .observeOn(Schedulers.io())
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
                stopRefreshWebCache();
            }
        });
        
        RxBusWithTag.getInstance().register(getString(cn.solvitia.ai.R.string.commons_sp_key_refresh_local_file_info))
                .compose(this.<Object>bindToLifecycle())
                .observeOn(Schedulers.io())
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
                        refreshLocalFileInfo();
                    }
                });

        RxBusWithTag.getInstance().register(getString(cn.solvitia.ai.R.string.commons_sp_key_refresh_hnxxt_file_info))
                .compose(this.<Object>bindToLifecycle())
                .observeOn(Schedulers.io())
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
                        // The payload must be the file path String; the media store update then
                        // runs on io in refreshHnxxtFileInfo.
                        String targetFilePath = (String)o;
                        refreshHnxxtFileInfo(targetFilePath);
                    }
                });

        RxBusWithTag.getInstance().register("pushMsg")
                .compose(this.<Object>bindToLifecycle())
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
                        
                        // Only PushMsgModel payloads switch tabs here; this listener does not
                        // touch the unread counters, unlike the tag_push listeners.
                        if (o instanceof PushMsgModel){
                            PushMsgModel model = (PushMsgModel)o;
                            setCurrentFragmentByPushMsg(model);
                        }
                    }
                });

        RxBusWithTag.getInstance().register("k_rxbus_check_notice")
                .compose(this.<Object>bindToLifecycle())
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
                    public void onNext(Object obj) {
                        // The map's from value picks how the notice is presented (1, 2 or 3, see
                        // checkNotice); a map without from, or any other payload, falls back to 1.
                        // The value is cast to Integer, so senders must put it in boxed as one.
                        if (obj instanceof Map){
                            Map map = (Map)obj;
                            if (map.containsKey("from")){
                                int from = (Integer) map.get("from");
                                checkNotice(from);
                            }else{
                                checkNotice(1);
                            }
                        }else{
                            checkNotice(1);
                        }
                    }
                });

        RxBusWithTag.getInstance().register(UpgradeUtil.RX_BUS_CHECK_UPGRADE)
                .compose(this.<Object>bindToLifecycle())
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
                    public void onNext(Object obj) {
                        // Repeats the upgrade call of the last startup stage whenever the upgrade
                        // tag is sent; failures are ignored.
                        try {
                            UpgradeUtil.upgrade(context,
                                    getUserInfo(),
                                    null,
                                    true);
                        } catch (Exception e) {

                        }
                    }
                });

    }

    /**
     * Re-reads host and platform state after a login change and refreshes the UI that depends on
     * it. The create block has no subscribeOn, so it and the first doOnNext run on the thread that
     * calls onLoginChanged; the join-unit dialog and the ad check then run on the main thread, and
     * the notice check runs on io.
     */
    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                getUserInfo();
                currentHostId = HostIdUtil.getUserHostId(context);
                // Unlike the read in onCreate, host id 28 also counts as the new platform here. A
                // null user info throws at this point, reaches the empty onError and skips the
                // remaining steps.
                isNewSystem = getUserInfo().isNewPlatformFlag() || currentHostId == 28;
                SwitchUtil.checkDelay(context);
                subscriber.onNext(1);
                subscriber.onCompleted();
            }
        })
        .doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Mini programs learn of the new login before contacts are preloaded for the new
                // account.
                notifyUniLoginChange();
                preGetContacts();
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                checkAndShowJoinUnitDialog();
                checkAndShowAd();
            }
        })
        .observeOn(Schedulers.io())
        .subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object obj) {
                checkNotice(1);
            }
        });
    }

    private void notifyUniLoginChange() {
        XXTUnimpManager.onLoginChange();
    }
    
    /**
     * Before the tabs are built fragmentList is empty, so this returns early and the tab items,
     * still null then, are not touched. Otherwise the current module's counter is zeroed first and
     * then both counters are read back and drawn, so the selected tab ends with no badge.
     */
    public void refreshBadgeNum() {

        if (currentTabindex < fragmentList.size()) {
            XxtBaseFragment currentFragment =  fragmentList.get(currentTabindex);
            // the visible module's own counter is cleared
            if (currentFragment instanceof LazyCircleHomepageFragment) {
                XXTMMKV.getInstance(context).getMMKV("login_file").putInt(context.getString(cn.solvitia.ai.R.string.push_sp_key_class_cirlce_msg_num),0);
            } else if (currentFragment instanceof LazyNewsListFragment) {
                ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.push_sp_key_push_msg_num), 0);
            }

            // The class circle counter lives in the MMKV login_file store, while the news counter
            // lives in ApplicationSharedPreference; push handling and tab selection write the same
            // two keys.
            int classCircleMsgNums = XXTMMKV.getInstance(context).getMMKV("login_file").getInt(context.getString(cn.solvitia.ai.R.string.push_sp_key_class_cirlce_msg_num), 0);
            BadgeView classBadgeView = classCircleTabItem.getBadgeView();
            setBadgeViewNum(classBadgeView, classCircleMsgNums);

            int pushTotalMsgNum = ApplicationSharedPreference.getInstance(context).getInt(context.getString(cn.solvitia.ai.R.string.push_sp_key_push_msg_num), 0);
            BadgeView newsBadgeView = newsTabItem.getBadgeView();
            setBadgeViewNum(newsBadgeView, pushTotalMsgNum);
        }
    }

    /**
     * Rebuilds the fragments and tabs, then posts the reselection so it runs after the bar has
     * handled the new tabs; refreshTabPosi(true) restores lastSelectedFg when one is set,
     * otherwise it picks the default tab.
     */
    private void refreshTabUi(){
        buildTabBarUi();
        if (null != homeBottomBarNew){
            homeBottomBarNew.post(new Runnable() {
                @Override
                public void run() {
                    refreshTabPosi(true);
                }
            });
        }
    }


    /**
     * Binds the bar and the floating AI button and installs the tab listener that swaps fragments;
     * it must run before buildTabBarUi.
     */
    private void initView() {
        homeBottomBarNew = (HomeBottomBarNew) findViewById(com.solvitia.jxlxandroid.R.id.bottom_bar_new);
        ivFabAI = (ImageButton) findViewById(com.solvitia.jxlxandroid.R.id.ib_fab_ai);
        ivFabAI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 2 is the AI tab when enableAITab is true; the button is hidden
                // otherwise.
                homeBottomBarNew.setCurrentItem(2);
            }
        });
        homeBottomBarNew.setOnTabSelectedListener(new HomeBottomBarNew.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, String tabText ,int prePosition) {
                boolean canSelect = true;
                // Returning false rejects the selection, so an out-of-range position leaves the
                // bar unchanged.
                if (null == fragmentList || position < 0 || position >= fragmentList.size()){
                    return false;
                }
                // lastSelectedFg and currentTabindex are updated before the circle check, so they
                // point at the circle entry even when the selection is then rejected.
                lastSelectedFg = fragmentList.get(position);
                currentTabindex = position;
                XxtBaseFragment fg = fragmentList.get(position);
                if (fg == null){
                    return false;
                }
                if (tabText.equals(context.getString(com.solvitia.jxlxandroid.R.string.home_moudel_class))) {
                    // Choosing the class circle clears its stored unread count and hides its
                    // badge.
                    XXTMMKV.getInstance(context).getMMKV("login_file").putInt(context.getString(cn.solvitia.ai.R.string.push_sp_key_class_cirlce_msg_num), 0);
                    classCircleTabItem.getBadgeView().hide();
                    // the class circle of the new platform opens as a uni mini program instead of a tab
                    if ((getUserInfo().isNewPlatformFlag() || currentHostId == 28) && ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(cn.solvitia.ai.R.string.commons_sp_key_enable_uni_circle), true)) {
                        // The uni circle setting defaults to true when it was never stored. A
                        // running mini program is brought to the front; otherwise it is started
                        // through the router. canSelect then becomes false, so the bar keeps its
                        // previous tab.
                        if (XXTUnimpUtil.isUnimpRunning("__UNI__DA296A3")) {
                            XXTUnimpManager.showUnimp("__UNI__DA296A3");
                        } else {
                            AppPageRouterUtil.router(context,"unimp://10005:__UNI__DA296A3:pages/friends-circle-home/friends-circle-home");
                        }
                        canSelect = false;
                    }
                } else if (tabText.equals(context.getString(com.solvitia.jxlxandroid.R.string.home_moudel_message)) || tabText.equals(context.getString(com.solvitia.jxlxandroid.R.string.home_moudel_home))){
                    // The message and home tabs clear the news push counter and hide its badge.
                    ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.push_sp_key_push_msg_num), 0);
                    newsTabItem.getBadgeView().hide();
                }

                if (canSelect){
                    // The floating AI button is selected only for position 2 while the AI tab is
                    // enabled.
                    ivFabAI.setSelected((enableAITab && position == 2)?true:false);
                    refreshAIFab();
                    showHideFragment(fg);
                    // onLazyInitView is called on every accepted selection, not only the first,
                    // with the fragment's saved state.
                    fg.onLazyInitView(fg.getXxtSavedInstanceState());
                }

                if (!tabText.equals(context.getString(com.solvitia.jxlxandroid.R.string.home_moudel_class))){
                    // Every tab except the class circle switches the status bar to light mode; the
                    // circle tab leaves the current mode as it is.
                    QMUIStatusBarHelper.setStatusBarLightMode(HomeMainActivity.this);
                }

                // Each tab change is written to the click log with the tab text; the return value
                // tells the bar whether to mark the tab selected.
                Logger.getInstance(context).writeClickLog("\u5207\u6362\u6a21\u5757", getActivityName(), getActivityUrl(), tabText);
                return canSelect;
            }

            @Override
            public void onTabReselected(int position) {

                try{
                    // Reselecting a tab returns its module to its root page. When the fragment's
                    // child back stack holds more than one entry, it pops back to the child of the
                    // same class as the root fragment. Example: the study tab with three stacked
                    // child pages pops to its LazyStudyHomePageFragment entry. Exceptions are
                    // swallowed.
                    if (position >= 0 && null != fragmentList && position < fragmentList.size()){
                        lastSelectedFg = fragmentList.get(position);
                        currentTabindex = position;
                        XxtBaseFragment fg = fragmentList.get(position);
                        // Only a fragment already added to the manager is handled.
                        if (null != fg && fg.isAdded()){
                            int backStackSize = fg.getChildFragmentManager().getBackStackEntryCount();
                            // Shown and lazily initialized before the pop, in the same way as in
                            // onTabSelected.
                            showHideFragment(fg);
                            fg.onLazyInitView(fg.getXxtSavedInstanceState());
                            if (backStackSize > 1){
                                if (fg instanceof LazyStudyHomePageFragment){
                                    fg.popToChild(LazyStudyHomePageFragment.class, false);
                                }else if (fg instanceof LazyHnxxtMsgListFragment){
                                    fg.popToChild(LazyHnxxtMsgListFragment.class, false);
                                }else if (fg instanceof LazyNewsListFragment){
                                    fg.popToChild(LazyNewsListFragment.class, false);
                                }else if (fg instanceof LazyCircleHomepageFragment){
                                    fg.popToChild(LazyCircleHomepageFragment.class, false);
                                }else if (fg instanceof LazySchoolHomepageFragment){
                                    fg.popToChild(LazySchoolHomepageFragment.class, false);
                                }else if (fg instanceof LazyWebViewPageFragment){
                                    fg.popToChild(LazyWebViewPageFragment.class, false);
                                }else if (fg instanceof LazyMyFragment){
                                    fg.popToChild(LazyMyFragment.class, false);  
                                }else if(fg instanceof LazyJxtMsgListFragment){
                                    fg.popToChild(LazyJxtMsgListFragment.class, false);
                                }else if (fg instanceof LazyJxhdMsgListFragment){
                                    fg.popToChild(LazyJxhdMsgListFragment.class, false);
                                }else if (fg instanceof LazyNewSystemNewsFragment){
                                    fg.popToChild(LazyNewSystemNewsFragment.class, false);
                                }else if (fg instanceof LazyNewSystemCircleHomepageFragment){
                                    fg.popToChild(LazyNewSystemCircleHomepageFragment.class, false);
                                }else if (fg instanceof LazyAIHomeFragment){
                                    fg.popToChild(LazyAIHomeFragment.class, false);
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    
                }

            }

            @Override
            public void onTabUnselected(int position) {

            }
        });

    }

    /**
     * Fragments are loaded before the tabs so that the fragmentList order matches the tab order
     * built here. The base order is news 0, circle 1, study 2, my 3; with AI enabled a tab is
     * inserted at 2, shifting study to 3 and my to 4, which matches the AI fragment's slot in
     * fragmentList.
     */
    private void buildTabBarUi() {
        loadMoudelRootFragment();
        homeBottomBarNew.clearTab();

        classCircleTabItem = new HomeBottomBarTabNew(context, cn.solvitia.ai.R.drawable.class_selected,
                cn.solvitia.ai.R.drawable.class_un_select, com.solvitia.jxlxandroid.R.string.home_moudel_class);

        newsTabItem = new HomeBottomBarTabNew(context, cn.solvitia.ai.R.drawable.news_selected,
                cn.solvitia.ai.R.drawable.news_un_select, com.solvitia.jxlxandroid.R.string.home_moudel_home);

        HomeBottomBarTabNew learnTabItem = new HomeBottomBarTabNew(context, cn.solvitia.ai.R.drawable.study_selected,
                cn.solvitia.ai.R.drawable.study_un_select, com.solvitia.jxlxandroid.R.string.home_moudel_study);

        HomeBottomBarTabNew myTabItem = new HomeBottomBarTabNew(context, cn.solvitia.ai.R.drawable.my_selected,
                cn.solvitia.ai.R.drawable.my_un_select, com.solvitia.jxlxandroid.R.string.home_moudel_my);
        homeBottomBarNew.addItem(newsTabItem)
                .addItem(classCircleTabItem)
                .addItem(learnTabItem)
                .addItem(myTabItem);

        // the AI tab sits in the middle, drawn by the floating button
        if (enableAITab){
            HomeBottomBarTabNew aiMsgTabItem = new HomeBottomBarTabNew(context, 0,0,com.solvitia.jxlxandroid.R.string.home_moudel_ai_xue);
            homeBottomBarNew.insertItem(aiMsgTabItem,2);
        }
        // Redraws the bar, then syncs the floating button's visibility and selection with the new
        // tab set.
        homeBottomBarNew.invalidate();
        refreshAIFab();
    }
    
    /**
     * The button is selected only when the bar's target position is 2 and the last selected
     * fragment is the AI home fragment; the image follows the resulting selected state.
     */
    private void refreshAIFab(){
        ivFabAI.setVisibility(enableAITab?View.VISIBLE:View.GONE);
        if (enableAITab){
            ivFabAI.setSelected(homeBottomBarNew.getTargetPosition() == 2 && null != lastSelectedFg && lastSelectedFg instanceof LazyAIHomeFragment);
        }else{
            ivFabAI.setSelected(false);
        }
        if (ivFabAI.isSelected()){
            ivFabAI.setImageDrawable(getDrawable(cn.solvitia.ai.R.drawable.ai_selected));
        }else{
            ivFabAI.setImageDrawable(getDrawable(cn.solvitia.ai.R.drawable.ai_un_select));
        }
    }

    /**
     * Returns the first fragment in the support manager's list that is added, has its user-visible
     * hint set and is visible, or null if none is. Callers pass the result to
     * fragmentList.indexOf, where null or a non-root fragment gives -1 and they fall back to 0.
     */
    private Fragment getCurrentFragment() {
        Fragment tmpFg = null;
        List<Fragment> allFgs = getSupportFragmentManager().getFragments();
        for (int idx = 0; idx < allFgs.size(); idx++) {
            tmpFg = allFgs.get(idx);
            if (tmpFg != null && tmpFg.isAdded()) {
                if (tmpFg.getUserVisibleHint() && tmpFg.isVisible()){
                    return tmpFg;
                }
            }
        }
        return null;
    }

    private void hideAnim(final View view, int delay) {
        if (view != null && delay >= 0) {
            Animation scaleAnimation = new ScaleAnimation(0, 0, 0, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(delay);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * Pops the top fragment when the activity back stack has more than one entry, otherwise
     * finishes with any exit transition. The hardware back key's ACTION_UP is consumed in
     * dispatchKeyEvent, so this path serves back requests that do not go through that key event.
     */
    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Only ACTION_UP of the back key is intercepted, logged and answered with true, so the default
     * back handling does not run; ACTION_DOWN and all other keys reach super. An exception also
     * falls through to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try{
            if (event.getAction() == KeyEvent.ACTION_UP
                    && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u952e\u76d8\u8fd4\u56de\u952e", getActivityName(), getActivityUrl(), "\u8fd4\u56de\u5230\u624b\u673a\u684c\u9762");
                // back key sends the app to the launcher instead of closing the home page
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                return true;
            }
        }catch (Exception e){
            
        }
       
        return super.dispatchKeyEvent(event);
    }

    private void stopRefreshWebCache(){
    }

    @Override
    public void startLogin() {
    }

    /**
     * A failure without a message uses the login_fail string; success passes an empty message,
     * which the other overload does not show.
     */
    @Override
    public void stopLogin(boolean isSuccess) {
        stopLogin(isSuccess, !isSuccess ? getString(cn.solvitia.jxt.R.string.login_fail) : "");
    }

    /**
     * The result is delivered on the main thread so the toast can be shown whatever thread calls
     * this. Success notifies mini programs of the login change; failure toasts the message only
     * when it is non-empty.
     */
    @Override
    public void stopLogin(boolean isSuccess, String info) {
        Observable.just(isSuccess)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            notifyUniLoginChange();
                        }else{
                            if (!TextUtils.isEmpty(info)) {
                                ToastUtil.displayToastLong(context, info);
                            }
                        }
                    }
                });
    }

    /**
     * Waits two seconds on io, then requests popup ads only when no ad date is stored, the stored
     * string is empty or DateUtil.isOldDay accepts it, and the join-unit dialog is not pending.
     * The position code combines currentHostId with the home page and popup position, and the
     * presenter answers through onSuccessGetAdRes.
     */
    private void checkAndShowAd() {

        Observable.just(1).delay(2,TimeUnit.SECONDS)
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
                        String refreshAdDate = ApplicationSharedPreference.getInstance(context).getString(context.getString(cn.solvitia.ai.R.string.commons_sp_key_refresh_ad_date), "");
                        if (refreshAdDate == null || refreshAdDate.length() == 0 || DateUtil.isOldDay(refreshAdDate)) {
                            if (!needJoinUnit){
                                int phaseCode = UserInfoUtil.getPhaseCode(context);
                                String tmpPosiCode = PositionCodeUtil.buildPositionCode(currentHostId, AppPageEnum.HOME_PAGE, AppPagePosiEnum.POSI_POPUP);
                                homePresenter.getAdRes(context, phaseCode, tmpPosiCode);
                            }
                        }
                    }
                });
    }

    /**
     * Copies the presenter's list into a fresh queue, starts the dialog sequence, and stores the
     * current time as yyyy-MM-dd HH:mm:ss, which the next checkAndShowAd compares through
     * DateUtil.isOldDay.
     */
    @Override
    public void onSuccessGetAdRes(List<PromotionInfo> promotionInfoList) {
        popupPromotionList = new ArrayList<>();
        popupPromotionList.addAll(promotionInfoList);
        dealShowAdDialog();
        ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_refresh_ad_date),DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Shows the queued ads one at a time: it takes the head entry, loads its image through Glide,
     * and calls itself for the next entry only when that dialog is dismissed. Entries with an
     * empty picture or a failed load are skipped by recursing at once, so the queue drains in
     * order. Example: with three ads where the second image fails, ad one shows, and after it is
     * dismissed ad three shows.
     */
    private void dealShowAdDialog() {
        if (popupPromotionList == null || popupPromotionList.isEmpty()){
            return;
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
                        // Checked again on the main thread because onSuccessGetAdRes can replace
                        // the list between scheduling and this run.
                        if (!popupPromotionList.isEmpty()){
                            PromotionInfo model = popupPromotionList.get(0);
                            // A null head entry returns without being removed, which ends the
                            // sequence at that entry.
                            if (model == null){
                                return;
                            }
                            String imgUrl = model.getPicPath();
                            String url = model.getPromotionUrl();
                                // Removed before the image loads so that any recursive call moves
                                // on to the next entry.
                                popupPromotionList.remove(0);
                                if (StringUtil.isEmpty(imgUrl)){
                                    dealShowAdDialog();
                                    return;
                                }
                                RequestListener requestListener = new RequestListener<Drawable>() {

                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        dealShowAdDialog();
                                        return true;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // The dialog is created through runOnUiThread, so it
                                        // reaches the main thread whatever thread Glide reports
                                        // on.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (TextUtils.isEmpty(model.toString())){
                                                    dealShowAdDialog();
                                                }else{
                                                    XXTAdDialog adDialog = new XXTAdDialog(context);
                                                    adDialog.setAdInfo(model.toString(), url).setOnXxtAdDialogBtnClickListener(new XXTAdDialog.OnXxtAdDialogBtnClickListener() {
                                                        @Override
                                                        public void onAdClick(String url) {
                                                            AppPageRouterUtil.router(context,url,0);
                                                            Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u9996\u9875\u5f39\u7a97", getActivityName(), getActivityUrl(), url);
                                                        }

                                                        @Override
                                                        public void onDlgDismiss() {
                                                            dealShowAdDialog();
                                                        }
                                                    }).show();
                                                }
                                            }
                                        });
                                        return true;
                                    }
                                };
                                // submit() loads without a view target, and the listener above
                                // handles both outcomes.
                                Glide.with(context).load(imgUrl).listener(requestListener).submit();
                            }
                        }

                });
    }

    /**
     * Whether LazyNewSystemNewsFragment is already in the fragment manager tells a first build
     * from a later one. On the first build, all six module fragments are created through ARouter
     * and loaded into fl_container with index 0 shown, including both circle variants and the AI
     * fragment; fragmentList then gets the subset for the current flags. Later calls, such as
     * after an AI switch change, reuse those instances and only rebuild fragmentList.
     */
    private void loadMoudelRootFragment() {
        // Copied once so that both branches use the same value.
        boolean isNewSystem = this.isNewSystem;
        XxtBaseFragment newSystemNewsListFansFragment = findFragment(LazyNewSystemNewsFragment.class);
        if (newSystemNewsListFansFragment == null) {
            fragmentList.clear();
            XxtBaseFragment study = (XxtBaseFragment) ARouter.getInstance().build("/app/LazyStudyHomePageFragment").navigation();
            XxtBaseFragment circle = (XxtBaseFragment)ARouter.getInstance().build("/circle/LazyCircleHomepageFragment").navigation();
            XxtBaseFragment my = (XxtBaseFragment)ARouter.getInstance().build("/setting/LazyMyFragment").navigation();
            XxtBaseFragment newsFragment = (XxtBaseFragment)ARouter.getInstance().build("/notice/LazyNewSystemNewsFragment").navigation();
            XxtBaseFragment newCircleFragment = (XxtBaseFragment)ARouter.getInstance().build("/circlenew/LazyNewSystemCircleHomepageFragment").navigation();
            XxtBaseFragment aiFragment = (XxtBaseFragment)ARouter.getInstance().build("/ai/LazyAIHomeFragment").navigation();
            // The load order here differs from the tab order; fragmentList below defines the
            // positions.
            loadMultipleRootFragment(com.solvitia.jxlxandroid.R.id.fl_container, 0,
                    newsFragment,
                    circle,
                    newCircleFragment,
                    aiFragment,
                    study,
                    my);
            fragmentList.add(newsFragment);
            // Example: old platform with AI on gives news, circle, ai, study, my.
            fragmentList.add(isNewSystem ? newCircleFragment :circle);
            if (enableAITab){
                fragmentList.add(aiFragment);
            }
            fragmentList.add(study);
            fragmentList.add(my);
        }  else {
            // fragments were restored: rebuild the tab list from the existing instances
            try {
                // findFragment looks up each root by class in the manager; with AI on and the new
                // platform the list becomes news, new circle, AI, study, my. An exception before
                // the clear below leaves fragmentList as it was, and it is only printed.
                XxtBaseFragment[] fragments =null;
                if (enableAITab){
                     fragments = new XxtBaseFragment[5];
                    fragmentList.toArray(fragments);
                    fragments[0] = newSystemNewsListFansFragment;
                    if (isNewSystem){
                        fragments[1] = findFragment(LazyNewSystemCircleHomepageFragment.class);
                    }else{
                        fragments[1] = findFragment(LazyCircleHomepageFragment.class);
                    }
                    fragments[2] = findFragment(LazyAIHomeFragment.class);
                    fragments[3] = findFragment(LazyStudyHomePageFragment.class);
                    fragments[4] = findFragment(LazyMyFragment.class);
                }else{
                    fragments = new XxtBaseFragment[4];
                    fragmentList.toArray(fragments);
                    fragments[0] = newSystemNewsListFansFragment;
                    if (isNewSystem){
                        fragments[1] = findFragment(LazyNewSystemCircleHomepageFragment.class);
                    }else{
                        fragments[1] = findFragment(LazyCircleHomepageFragment.class);
                    }
                    fragments[2] = findFragment(LazyStudyHomePageFragment.class);
                    fragments[3] = findFragment(LazyMyFragment.class);
                }
                fragmentList.clear();
                fragmentList.addAll(Arrays.asList(fragments));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any payload on enableTabAI triggers a fresh read of SwitchUtil's AI flag on io. The boolean
     * then reaches the main thread, where the tabs are rebuilt and the previous selection is
     * restored by class.
     */
    private void regAIViewConfigNotify() {
        RxBusWithTag.getInstance().register("enableTabAI").compose(this.<Object>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                return Observable.fromCallable(new Callable<Object>() {
                            @Override
                            public Object call() throws Exception {
                               
                                enableAITab = SwitchUtil.getEnableAITab(context);
                                return enableAITab;
                            }
                        })
                        .subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                if (o instanceof Boolean){
                    enableAITab = (Boolean) o;
                }
                refreshTabUi();
            }
        });
    }

    /**
     * Picks the tab to select after a rebuild, then redraws the badges. The main-thread hop queues
     * the work even when it is called from the main thread. When lastSelectedFg exists, the same
     * fragment class is looked up again so its new position is used: after AI is turned on, a
     * selected study tab moves from 2 to 3 and 3 is selected.
     */
    private void refreshTabPosi(boolean rePosiIndex){
        Observable.just(1)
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
                        if (null != fragmentList && !fragmentList.isEmpty()){
                            int targetIndex = 0;
                            if (lastSelectedFg != null){
                                XxtBaseFragment fg = findFragment(lastSelectedFg.getClass());
                                targetIndex = fragmentList.indexOf(fg);
                                targetIndex = targetIndex < 0 ? 0 : targetIndex;
                                int currentIndex = fragmentList.indexOf(getCurrentFragment());
                                currentIndex = currentIndex > -1 ?currentIndex:0;
                                boolean enableUnitCircle = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(cn.solvitia.ai.R.string.commons_sp_key_enable_uni_circle), true);
                                // the uni circle is not a real tab, fall back to the first one
                                if ((getUserInfo().isNewPlatformFlag()) && enableUnitCircle && targetIndex ==1){
                                    currentIndex = 0;
                                    homeBottomBarNew.setCurrentItem(currentIndex);
                                }else{
                                    // The two-argument form passes the currently shown position as
                                    // the previous one.
                                    homeBottomBarNew.setCurrentItem(targetIndex,currentIndex);
                                }
                            }else if (Login.getLoginFlag(context)) {
                                // Logged-in guests, website accounts and users without user info
                                // start on the news fragment.
                                if (getUserInfo() == null||getUserType() == UserTypeEnum.VISITOR.getId()||getUserType() == UserTypeEnum.WEBSITEACCOUNT.getId()) {
                                    int currentIndex = fragmentList.indexOf(getCurrentFragment());
                                    currentIndex = (currentIndex > -1) ? currentIndex : 0;
                                    XxtBaseFragment fg = findFragment(LazyNewSystemNewsFragment.class);
                                    targetIndex = fragmentList.indexOf(fg);
                                    homeBottomBarNew.setCurrentItem(targetIndex,currentIndex);
                                }else{
                                    int id = currentHostId;
                                    XxtBaseFragment fg;

                                    if (rePosiIndex || lastSelectedFg ==null){
                                        Log.d("homebar", "\u91cd\u65b0\u5b9a\u4f4d------------\uff1a");
                                        // Host id 28 is treated as the new platform here too, and
                                        // both start on the news fragment.
                                        if (getUserInfo().isNewPlatformFlag() || id == 28) {
                                            fg = findFragment(LazyNewSystemNewsFragment.class);
                                            targetIndex = fragmentList.indexOf(fg);
                                        } else {
                                            // Hosts 1, 2, 7 and 12 also start on the news
                                            // fragment; any other host gets index 0.
                                            if (id == 1 || id == 2) {
                                                fg = findFragment(LazyNewSystemNewsFragment.class);
                                                targetIndex = fragmentList.indexOf(fg);
                                            }else if (id == 7 || id == 12) {
                                                fg = findFragment(LazyNewSystemNewsFragment.class);
                                                targetIndex = fragmentList.indexOf(fg);
                                            }else{
                                                targetIndex = 0;
                                            }
                                        }
                                    }else{
                                        fg = findFragment(lastSelectedFg.getClass());
                                        targetIndex = fragmentList.indexOf(fg);
                                    }
                                    {
                                        int currentIndex = fragmentList.indexOf(getCurrentFragment());
                                        currentIndex = (currentIndex > -1) ? currentIndex : 0;
                                        targetIndex =  (targetIndex >= -1) ? targetIndex : 0;
                                        homeBottomBarNew.setCurrentItem(targetIndex,currentIndex);
                                    }
                                }
                            }else{
                                // Logged-out users start on the news fragment as well.
                                int currentIndex = fragmentList.indexOf(getCurrentFragment());
                                currentIndex = (currentIndex > -1) ? currentIndex : 0;
                                XxtBaseFragment fg = findFragment(LazyNewSystemNewsFragment.class);
                                targetIndex = fragmentList.indexOf(fg);
                                homeBottomBarNew.setCurrentItem(targetIndex,currentIndex);
                            }
                            // Runs only when fragmentList is non-empty, after the selection has
                            // been set.
                            refreshBadgeNum();
                        }
                    }
                });
    }

    private boolean hostChangeFlag(){
        int id  = currentHostId;
        Boolean nowIsNewSystem = getUserInfo().isNewPlatformFlag() || id == 28;
        return isNewSystem ? !nowIsNewSystem :
                (nowIsNewSystem || id != currentHostId);
    }


    private void showRootWarningDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u8bbe\u5907 Root \u63d0\u793a");
        builder.setMessage("\u60a8\u7684\u8bbe\u5907\u5df2\u88ab Root\uff0c\u8fd9\u53ef\u80fd\u5b58\u5728\u5b89\u5168\u98ce\u9669\uff0c\u5efa\u8bae\u60a8\u8c28\u614e\u4f7f\u7528\u5e94\u7528\u7a0b\u5e8f\uff0c\u786e\u4fdd\u4e2a\u4eba\u9690\u79c1\u4fe1\u606f\u7684\u5b89\u5168\u3002");
        builder.setPositiveButton("\u6211\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.getInstance(context).writeClickLog("\u70b9\u51fbroot\u63d0\u793a\u6846-\u6211\u77e5\u9053\u4e86", getActivityName(), getActivityUrl(), "\u70b9\u51fb\u53d6\u6d88\u6309\u94ae");
            }
        });
        builder.show();
    }

    /**
     * Decides whether to ask for WRITE_EXTERNAL_STORAGE before calling initX5. If no request is
     * needed or the permission is already granted, initX5 runs at once. Otherwise, when
     * PermissionManager says a tip should be shown, the request is made and grant, refusal and
     * forbid all still call initX5 after a toast or settings dialog; when it says no tip, only the
     * flag is set and initX5 is not called.
     */
    private void checkDiskPermissionFromX5() {
        if (!PermissionManager.shouldRequestWriteExternalStoragePermission()) {
            initX5();
            hasCheckPermission = true;
        } else {
            if (PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                initX5();
                hasCheckPermission = true;
            } else {
                if (PermissionManager.shouldShowRequstPermissionTip(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionManager manager = new PermissionManager(this, new PermissionManager.OnPermissionListener() {
                        @Override
                        public void onGranted(String permissonName, boolean firstTimeRequest) {
                            initX5();
                            hasCheckPermission = true;
                        }

                        @Override
                        public void onRefuse(String permissonName) {
                            PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("\u5b58\u50a8", "\u6587\u4ef6\u8bfb\u53d6\u6216\u4fdd\u5b58\u529f\u80fd"));
                            hasCheckPermission = true;
                            initX5();
                        }

                        @Override
                        public void onForbid(String permissonName, boolean firstTimeRequest) {
                            // A repeated forbid offers the settings dialog; the first one only
                            // shows a toast.
                            if (!firstTimeRequest) {
                                PermissionManager.showSettingPermissionDialog(HomeMainActivity.this, PermissionManager.getForbidTipByPermissionName("\u5b58\u50a8", "\u6587\u4ef6\u8bfb\u53d6\u6216\u4fdd\u5b58\u529f\u80fd"));
                            } else {
                                PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("\u5b58\u50a8", "\u6587\u4ef6\u8bfb\u53d6\u6216\u4fdd\u5b58\u529f\u80fd"));
                            }
                            hasCheckPermission = true;
                            initX5();
                        }
                    });
                    manager.checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 
                            "\u9700\u8981\u60a8\u540c\u610f\u6211\u4eec\u83b7\u53d6\u624b\u673a\u7684\u5b58\u50a8\u6743\u9650\uff0c\u4ee5\u4fbf\u7f13\u5b58\u5e94\u7528\u7684\u56fe\u7247\u548c\u97f3\u9891\u6587\u4ef6\uff0c\u63d0\u5347\u60a8\u8bbf\u95ee\u4e1a\u52a1\u7684\u54cd\u5e94\u901f\u5ea6");
                }else{
                    hasCheckPermission = true;
                }
            }
        }
    }

    /**
     * Only asks WebUtil to check and save its disable-other-URL flag; exceptions are printed so
     * the permission callbacks that call this carry on.
     */
    private void initX5() {
        try {
            WebUtil.checkSaveDisableOtherUrlFlag(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private void refreshLocalFileInfo (){
        Observable.just(1)
                .observeOn(Schedulers.io())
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
                    }
                });
    }

    /**
     * Updates the media store for one imported file on io; a null or empty path does nothing.
     */
    private void refreshHnxxtFileInfo(final String targetFilePath) {
        Observable.just(1)
                .observeOn(Schedulers.io())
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
                        if (targetFilePath!=null&&targetFilePath.length()>0){
                            MediaStoreUtil.updateMediaStore(context,targetFilePath);
                        }
                    }
                });
    }
    
    /**
     * Fixed screen name passed to every click log written by this activity.
     */
    @Override
    protected String getActivityName() {
        return "\u5ba2\u6237\u7aef\u9996\u9875";
    }

    /**
     * Both push tags feed the same handler; the observables are stored so that unregisterPushRxMsg
     * removes exactly these.
     */
    private void registerPushRxMsg() {
        pushUnitRxMsgObservable = RxBusWithTag.getInstance().register(getString(cn.solvitia.ai.R.string.tag_push_unit_msg));
        processPushRxMsg(pushUnitRxMsgObservable);
        pushNewMsgRxMsgObserable = RxBusWithTag.getInstance().register(getString(cn.solvitia.ai.R.string.tag_push_new_msg));
        processPushRxMsg(pushNewMsgRxMsgObserable);
    }

    /**
     * Each null check covers the case where registerPushRxMsg never ran; the fields are cleared
     * afterwards, so a second call does nothing.
     */
    private void unregisterPushRxMsg() {
        if (null != pushUnitRxMsgObservable){
            RxBusWithTag.getInstance().unregister(getString(cn.solvitia.ai.R.string.tag_push_unit_msg), pushUnitRxMsgObservable);
        }
        if (null != pushNewMsgRxMsgObserable){
            RxBusWithTag.getInstance().unregister(getString(cn.solvitia.ai.R.string.tag_push_new_msg), pushNewMsgRxMsgObserable);
        }
        pushNewMsgRxMsgObserable = null;
        pushUnitRxMsgObservable = null;
    }

    /**
     * Handles new push messages. Business id 8 is forwarded on the dynamics tag and id 12 on the
     * news tag, and the matching unread counter is incremented unless its module is the tab at
     * currentTabindex. Example: a circle count of 4 while the news tab is shown becomes 5 in
     * storage and on the class circle badge. Other ids and payloads that are not a PushMsgModel
     * are ignored, and errors are saved through Logger.
     */
    private void processPushRxMsg(Observable<Map<String, Object>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context,e);
                    }

                    @Override
                    public void onNext(Object map) {
                        if (map instanceof PushMsgModel){
                            PushMsgModel model = (PushMsgModel)map;
                            XxtBaseFragment fg = fragmentList.get(currentTabindex);
                            if (model.getBusinessId() == 8){
                                RxBusWithTag.getInstance().send(context.getString(cn.solvitia.ai.R.string.tag_get_dynamics_from_server),model);
                                // count unread circle messages unless the circle page is showing
                                if (!(fg instanceof LazyCircleHomepageFragment)) {
                                    int msgNum = XXTMMKV.getInstance(context).getMMKV("login_file").getInt(context.getString(cn.solvitia.ai.R.string.push_sp_key_class_cirlce_msg_num), 0);
                                    XXTMMKV.getInstance(context).getMMKV("login_file").putInt(context.getString(cn.solvitia.ai.R.string.push_sp_key_class_cirlce_msg_num), msgNum + 1); 
                                    BadgeView classBadgeView = classCircleTabItem.getBadgeView();
                                    setBadgeViewNum(classBadgeView, msgNum + 1);
                                }
                            }else if (model.getBusinessId() == 12){
                                RxBusWithTag.getInstance().send(context.getString(cn.solvitia.ai.R.string.tag_get_news_from_server),model);
                                // count unread news unless the news page is showing
                                if (!(fg instanceof LazyNewsListFragment)) {
                                    int pushTotalMsgNum = ApplicationSharedPreference.getInstance(context).getInt(context.getString(cn.solvitia.ai.R.string.push_sp_key_push_msg_num), 0);
                                    ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.push_sp_key_push_msg_num), pushTotalMsgNum + 1);
                                    BadgeView homeBadgeView = newsTabItem.getBadgeView();
                                    setBadgeViewNum(homeBadgeView, pushTotalMsgNum + 1);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Zero or a negative count hides the badge. Counts from 1 to 99 show the number with a (0, 1)
     * margin; 100 and above show 99+ with zero margin and 4 dp of horizontal padding. Example: 150
     * gives 99+, 7 gives 7, 0 hides.
     */
    private void setBadgeViewNum(BadgeView badgeView, int badgeNum) {
        if (badgeNum > 0) {
            badgeView.setText("" + badgeNum);
            badgeView.setTextSize(10);
            if (badgeNum < 10) {
                badgeView.setBadgeMargin(0, 1);
            } else if (badgeNum < 100) {
                badgeView.setBadgeMargin(0, 1);
            } else {
                badgeView.setBadgeMargin(0, 0);
                int dipTextSize = 4;
                badgeView.setPadding(DensityUtil.dip2px(context, dipTextSize), 0,
                        DensityUtil.dip2px(context, dipTextSize), 0);
                badgeView.setText("99+");

            }
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }
    
    /**
     * If the app-level importance is IMPORTANCE_NONE on API 26 and later, the result is false at
     * once. Otherwise, and on older versions, the hidden OP_POST_NOTIFICATION op is checked
     * through reflection for this uid and package, and only MODE_ALLOWED gives true. Any
     * reflection failure is printed and yields false.
     */
    public static boolean isNotificationEnabled(Context context) {

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
            int importance = manager.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE){
                return false;
            }
        }

        // read the hidden OP_POST_NOTIFICATION app op through reflection
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is a static field, so the object passed to Field.get is
            // ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs only for a logged-in user with user info. New-platform accounts refresh through
     * GetNewContacts; otherwise the account type picks the XXT or JXT loader, and other account
     * types load nothing. The JXT loader also receives the web id and the user type.
     */
    private void preGetContacts() {
        if (Login.getLoginFlag(context) && getUserInfo() != null) {
            if (getUserInfo().isNewPlatformFlag()) {
                GetNewContacts xc = new GetNewContacts(context);
                xc.checkRefresh();
            } else if (getUserInfo().getAccountType() == AccountTypeEnum.XXT.getTypeId()) {
                GetXxtContacts xxtContacts = new GetXxtContacts(context);
                xxtContacts.checkRefresh();
            } else if (getUserInfo().getAccountType() == AccountTypeEnum.JXT.getTypeId()) {
                GetContacts getContacts = new GetContacts(context);
                getContacts.checkRefresh(String.valueOf(CommonUtil.getWebId(context)), getUserInfo().getUserType());
            }
        }
    }

    /**
     * Business id 8 selects tab 1 and id 12 selects tab 0; other ids reselect the current index.
     * The selection goes through onTabSelected, so on the new platform tab 1 can open the circle
     * mini program instead of switching.
     */
    private void setCurrentFragmentByPushMsg(PushMsgModel pushModel) {
        if (pushModel != null) {
            if (pushModel.getBusinessId() == 8) {
                currentTabindex = 1;
            } else if (pushModel.getBusinessId() == 12) {
                currentTabindex = 0;
            }
            homeBottomBarNew.setCurrentItem(currentTabindex);
        }
    }


    /**
     * Applies only to host ids 1 or 2 with a logged-in non-visitor. A stored join-unit status
     * other than the default 2 shows the dialog and sets needJoinUnit, which blocks ad requests,
     * while status 2 clears it. For other hosts or logged-out users needJoinUnit keeps its
     * previous value and is returned unchanged.
     */
    private Boolean checkAndShowJoinUnitDialog() {
            if ((currentHostId == 1 || currentHostId == 2) 
                    && !isUnLogin()) {
                    int joinUnitStatus = ApplicationSharedPreference.getInstance(context).getInt("KEY_JOIN_UNIT_STATUS_INT", 2);
                    if (joinUnitStatus!= 2) {
                        showJoinUnitDialog(joinUnitStatus);
                        needJoinUnit  = true;
                    }else{
                        needJoinUnit = false;
                    }
            }
        return needJoinUnit;
    }

    /**
     * True when the user is not logged in, has no user info, or is a visitor.
     */
    private boolean isUnLogin() {
        return !Login.getLoginFlag(context) || getUserInfo() == null
                || getUserType() == UserTypeEnum.VISITOR.getId();
    }

    /**
     * Status 0 and 1 choose different images; any other status keeps the layout's default image.
     * After show, the window is widened to the full screen width with wrap-content height.
     * Exceptions are swallowed, so no dialog appears on failure.
     */
    private void showJoinUnitDialog(int joinUnitStatus) {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(com.solvitia.jxlxandroid.R.layout.dialog_for_join_unit_tip, null);
            final ImageView ivJoinUnit = (ImageView) dialogView.findViewById(com.solvitia.jxlxandroid.R.id.iv_join_unit);
            if (joinUnitStatus == 0) {
                ivJoinUnit.setImageResource(com.solvitia.jxlxandroid.R.drawable.join_unit_new);
            }else if (joinUnitStatus == 1) {
                ivJoinUnit.setImageResource(com.solvitia.jxlxandroid.R.drawable.join_unit_ing);
            }
            IconFontTextView iftvClose = (IconFontTextView) dialogView.findViewById(cn.solvitia.ai.R.id.iftv_close);
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            attributes.width = displayMetrics.widthPixels;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new BitmapDrawable());
            window.setAttributes(attributes);
            iftvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u5173\u95ed\u52a0\u73ed\u5f39\u6846", getActivityName(), getActivityUrl(), "");
                        // Deleting the stored status makes the next check read the default 2, so
                        // the dialog is not shown again.
                        ApplicationSharedPreference.getInstance(context).delete("KEY_JOIN_UNIT_STATUS_INT");
                        needJoinUnit = false;
                        dialog.dismiss();
                    }
                }
            });
            ivJoinUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        JoinUnitUtil.getInstance(context).gotoJoinUnit();
                        Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u52a0\u73ed", getActivityName(), getActivityUrl(), "");
                        ApplicationSharedPreference.getInstance(context).delete("KEY_JOIN_UNIT_STATUS_INT");
                        needJoinUnit = false;
                        dialog.dismiss();
                    }
                }
            });
        }catch (Exception e){
        }
    }

    private void setNotificationFlag() {
        try {
            int currentAppVersionCode = getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_has_set_notification), currentAppVersionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasSetNotificationFlag() {
        boolean hasSetNotification = false;
        try {
            int currentAppVersionCode = getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            int flagAppVersionCode = ApplicationSharedPreference.getInstance(context).getInt(context.getString(cn.solvitia.ai.R.string.commons_sp_key_has_set_notification), 0);
            if (currentAppVersionCode == flagAppVersionCode) {
                hasSetNotification = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasSetNotification;
    }

    /**
     * General grade, subject and book version data is refreshed for everyone; the user-specific
     * version only for logged-in non-visitors.
     */
    private void getAreaAndGradeAndBookVersion() {
        SettingAreaGradeBookVersionUtil.refreshGradeAndSubjectAndBookVersionInfo(context);
        if (!isUnLogin())
            SettingAreaGradeBookVersionUtil.refreshUserGradeAndSubjectAndBookVersionInfo(context);
    }


    /**
     * A null intent, or one without a MIME type such as a plain launch, stops here.
     */
    private void handleIncomingIntent(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        String type = intent.getType();
        if (StringUtil.isEmpty(type)) return;
        doHandleIncomingIntent(intent);
    }

    // imports an audio or document file shared from another app
    private void doHandleIncomingIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        // Only ACTION_VIEW is handled. The decoded URI path is split on / and its last segment
        // becomes the file name. Example: the path /storage/docs/plan.pdf gives plan.pdf, while a
        // missing URI gives an empty path and the failure toast.
        if (Intent.ACTION_VIEW.equals(action) && !StringUtil.isEmpty(type)) {
            Uri fileUri = intent.getData();
            String filePath = fileUri != null ? Uri.decode(fileUri.getEncodedPath()) : "";
            String fileName = "";
            if (!StringUtil.isEmpty(filePath)) {
                String[] pathArray = filePath.split("/");
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < pathArray.length -1; i++) {
                    sb.append(pathArray[i] + "/");
                }
                fileName = pathArray[pathArray.length -1];
            }
            if (StringUtil.isEmpty(fileName)) {
                ToastUtil.displayToastShort(context, "\u6587\u4ef6\u540d\u79f0\u5f02\u5e38\uff0c\u5bfc\u5165\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                return;
            }
            // The progress HUD is shown before the copy, and each exit path below dismisses it.
            XXTHud.show(context);
            File file = null;
            if (type.startsWith("audio/")) {
                file = cn.solvitia.file.util.FileUtil.saveAudioToExternalPrivateDirectory(context, fileUri, fileName);
            } else if (type.startsWith("application/") && FileUtil.isDocumentType(type)){
                file = cn.solvitia.file.util.FileUtil.saveDocumentToExternalPrivateDirectory(context, fileUri, fileName);
            } else {
                ToastUtil.displayToastShort(context, "\u6682\u4e0d\u652f\u6301\u8be5\u7c7b\u578b\u6587\u4ef6");
                XXTHud.dismiss();
                return;
            }
            if (file != null) {
                // The saved file is also copied to the external hnxxt directory.
                FileUtil.copyFileToExternal(context, "hnxxt", file);

                try{
                    File targetFile = file;
                    String targetFileName = fileName;
                    // After one second on the main thread, a toast confirms the import and
                    // FileOpenActivity opens with a FileInfo carrying the saved file's absolute
                    // path and the original name.
                    Observable.just(1)
                            .delay(1,TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    XXTHud.dismiss();
                                }

                                @Override
                                public void onNext(Integer integer) {
                                    XXTHud.dismiss();
                                    ToastUtil.displayToastLong(context, "\u6587\u4ef6\u5df2\u5bfc\u5165\u5230App\u5185");
                                    FileInfo info = new FileInfo();
                                    info.fileLocalPath = targetFile.getAbsolutePath();
                                    info.fileName = targetFileName;
                                    ARouter.getInstance().build("/xxtFile/FileOpenActivity")
                                            .withSerializable("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", info)
                                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .navigation();
                                }
                            });
                }catch (Exception ex){
                    XXTHud.dismiss();
                    ex.printStackTrace();
                }finally {
                    XXTHud.dismiss();
                }
            } else {
                XXTHud.dismiss();
            }
        }
    }
    
    /**
     * Requests notices only for a logged-in non-visitor whose cookie is neither expired nor due
     * for a refresh. On success the stored list is replaced and the first notice, if any, is shown
     * after any open XXTNoticeDialogActivity is closed: from 1 or 3 as a dialog on the current
     * activity, from 2 as an activity inside the uni mini-program task. Other values only store
     * the list, and a failure does nothing.
     */
    public void checkNotice(int from){
        if (Login.getLoginFlag(context) && getUserInfo() != null
                && getUserType() != UserTypeEnum.VISITOR.getId()
                && !CookieLogin.isCookieExpires(context)
                && !CookieLogin.isNeedRefreshCookie(context)
                ) {
            NoticeTask task = new NoticeTask(context);
            task.getNoticeList(-1, new NoticeTask.OnDeletedNoticeListener() {
                @Override
                public void onSuccessGetNoticeList(List<XXTNoticeDialog.NoticeModel> list) {
                    noticeModelList.clear();
                    noticeModelList.addAll(list);
                    // Only the first notice is shown; the rest stay in noticeModelList.
                    if (list.size() > 0){
                        XXTNoticeDialog.NoticeModel model = list.get(0);
                        XXTNoticeDialogActivity.checkCloseDialog();
                        if (from == 1){
                            showNoticeDialog(model);
                        } else if (from == 2){
                            showNoticeDialogFromUni(model);
                        }else if (from == 3){
                            showNoticeDialogInUni(model);
                        }
                    }
                }

                @Override
                public void onFailedGetNoticeList() {
                }
            });
        }
    }
    
    /**
     * Opening the detail removes the notice from noticeModelList. Type 1 opens the page URL in the
     * web view with noticeId added as URL parameters; type 3, or any mini-program URL, opens the
     * mini program with noticeId as a one-key JSON string built by Gson. Other types are only
     * logged.
     */
    private void showNoticeDialog(XXTNoticeDialog.NoticeModel model, Context dialogContext){
        XXTNoticeDialog dialog = new  XXTNoticeDialog(dialogContext);
        dialog.setNoticeInfo(model);
        dialog.setOnXxtNoticeDialogBtnClickListener(new XXTNoticeDialog.OnXxtNoticeDialogBtnClickListener() {
            @Override
            public void onLookDetail(XXTNoticeDialog.NoticeModel detailModel) {
                // The removal uses the captured model, while the routing uses detailModel from the
                // dialog.
                noticeModelList.remove(model);
                String pageUrl = detailModel.getPageUrl();
                if (1 == detailModel.getNoticeType()){
                    Map<String, Object> param = new HashMap<>();
                    param.put("noticeId", detailModel.getNoticeId());
                    String targetUrl = UrlUtils.urlCombine(pageUrl, UrlUtils.getUrlParamsByMap(param));
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", targetUrl)
                            .navigation();
                } else if (3 == detailModel.getNoticeType() || XXTUnimpUtil.isUnimpUrl(detailModel.getPageUrl())) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("noticeId", detailModel.getNoticeId());
                    String param_str = new Gson().toJson(param);
                    XXTUnimpManager.openUnimp(dialogContext, pageUrl, param_str);
                }
                Logger.getInstance(dialogContext).writeClickLog("\u70b9\u51fb\u67e5\u770b\u8be6\u60c5", "XXTNotice.dialog", "newslist.fragment", detailModel.toString());
            }

            @Override
            public void onDlgDismiss() {
            }
        });
        dialog.show();        
    }
    
    private void showNoticeDialog(XXTNoticeDialog.NoticeModel model){
        // The dialog is created with BaseApplication's current activity as its context rather than
        // with this activity.
        showNoticeDialog(model,BaseApplication.getInstance().getCurrentActivity());
    }

    private void enableNotification(Context context){

    }
    
    private void showNoticeDialogInUni(XXTNoticeDialog.NoticeModel model){      
        // Same presentation as showNoticeDialog(model), on BaseApplication's current activity.
        showNoticeDialog(model,BaseApplication.getInstance().getCurrentActivity());
    }

    /**
     * Starts XXTNoticeDialogActivity in the task of the mini program with the fixed id, passing
     * the notice as the model extra. It then installs a static listener on that activity class,
     * replacing any earlier one. The listener routes with the captured model, not its argument m,
     * which is only used in the log.
     */
    private void showNoticeDialogFromUni(XXTNoticeDialog.NoticeModel model){
        // the notice is shown as an activity inside the uni mini program task
        Intent fromUniXxtNoticeDialogIntent = new Intent(context,XXTNoticeDialogActivity.class);
        fromUniXxtNoticeDialogIntent.putExtra("model",model);
        XXTUnimpManager.startActivityForUniMPTask("__UNI__680F645",fromUniXxtNoticeDialogIntent);

        XXTNoticeDialogActivity.noticeDialogActivityListener = new XXTNoticeDialogActivity.XxtNoticeDialogActivityListener() {
            @Override
            public void onLookDetail(XXTNoticeDialog.NoticeModel m) {
                noticeModelList.remove(model);
                String pageUrl = model.getPageUrl();
                if (1 == model.getNoticeType()){
                    Map<String, Object> param = new HashMap<>();
                    param.put("noticeId", model.getNoticeId());
                    String targetUrl = UrlUtils.urlCombine(pageUrl, UrlUtils.getUrlParamsByMap(param));
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", targetUrl)
                            .navigation();
                } else if (3 == model.getNoticeType() || XXTUnimpUtil.isUnimpUrl(model.getPageUrl())) {
                    //always close unimp
                    XXTUnimpManager.closeUnimp("__UNI__680F645");
                    Map<String, Object> param = new HashMap<>();
                    param.put("noticeId", model.getNoticeId());
                    String param_str = new Gson().toJson(param);
                    XXTUnimpManager.openUnimp(context, pageUrl, param_str);
                }
                // The log names the class of BaseApplication's current activity at click time.
                Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u67e5\u770b\u8be6\u60c5", "XXTNoticeDialog.activity", BaseApplication.getInstance().getCurrentActivity().getClass().getName(), m.toString());
            }

            @Override
            public void onDismiss() {
            }
        };
    }
}
