/*
 * Hosts a class-circle screen that decides which pane to show from the login state and the user's
 * authorized units: the content area, a loading, load-failed or no-unit layout, or one of three
 * fragments in the main container. Units load from the local database through the presenter, and
 * from the server only for normal logins. Each success or failure callback hops to the main
 * thread, refills circleInfoList and calls getCircleToDisplay. That method picks the current unit
 * from the stored selection, may start an automatic circle opening for a head teacher, then calls
 * refreshMainView, which maps the state to a status for handleCircleViews. circleChangeFlag and
 * circleCreatingUnitId are shared across these calls: the first posts a content refresh once per
 * unit change, the second keeps a second auto-open from starting for the same unit.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.internal.domain.CircleViewStatusEnum;
import cn.solvitia.circle.ui.base.CircleBaseActivity;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.sourcefragment.NotLoginOrWebAccountFragment;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.circle.ui.sourcefragment.RemindOpenCircleFragment;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Abstract activity acting as the view for CircleSubResourcePresenter and as the listener for
 * OpenCircleFragment and OpenCircleAuto; every callback from them re-posts its work to the main
 * thread with Observable.just(...).observeOn, so they may arrive on any thread.
 */
public abstract class CircleSubResourceActivity extends CircleBaseActivity implements CircleSubResourceMvpView, OpenCircleFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener {
    /**
     * Delivers unit lists through the onSuccess/onFailed...AuthUnitFromDb and ...FromServer
     * callbacks; attached in onCreate and detached in onDestroy.
     */
    @Inject
    CircleSubResourcePresenter circleSubResourcePresenter;
    /**
     * Activity context used for toasts, logging, the action sheet and the unit selection kept by
     * CircleCommonUtil.
     */
    @ActivityContext
    @Inject
    Context context;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iftv_nav_arrow_down)
    IconFontTextView iftvNavArrowDown;
    @BindView(R2.id.ll_nav)
    LinearLayout llNav;
    /**
     * Content area; only the normal view status makes it visible, and that also hides
     * flMainContainer.
     */
    @BindView(R2.id.fl_content_container)
    FrameLayout flContentContainer;
    /**
     * Container that the open, remind-open and not-logged-in fragments are added to; made visible
     * for every non-normal status.
     */
    @BindView(R2.id.fl_main_container)
    FrameLayout flMainContainer;

    /**
     * Retry layout: tapping it switches to loading and asks the server again.
     */
    @BindView(R2.id.ll_circle_empty_load_failed)
    LinearLayout llCircleEmptyLoadFailed;
    @BindView(R2.id.ll_circle_empty_loading)
    LinearLayout llCircleEmptyLoading;
    @BindView(R2.id.ll_circle_no_auth_unit)
    LinearLayout llCircleNoAuthUnit;

    /**
     * The three blank-page fragments are created on first need and afterwards only shown or
     * hidden, so each is added to the container once.
     */
    private OpenCircleFragment openCircleFragment;
    private RemindOpenCircleFragment remindOpenCircleFragment;
    private NotLoginOrWebAccountFragment notLoginOrWebAccountFragment;

    private FragmentManager fragmentManager;
    /**
     * Authorized units as last loaded from the database or server, in action-sheet order; only
     * non-empty results replace it, so an empty or failed reload keeps the previous units on
     * screen.
     */
    List<CircleInfo> circleInfoList = new ArrayList<>();
    /**
     * getCircleToDisplay either passes this object to BeanCopyUtil.copy or replaces it with a list
     * element, and a sheet pick also replaces it, so it can be the same instance as an entry of
     * circleInfoList.
     */
    private CircleInfo currentCircleInfo = new CircleInfo();//当前展示的班级
    /**
     * When true, the next switch to the normal view posts a refreshContent event; starting true
     * makes the first normal display post one, and it is cleared after posting.
     */
    private boolean circleChangeFlag = true; //切换班级
    /**
     * Guard against opening the same unit's circle twice; 0 means no auto-open is in flight, and
     * each open-circle callback resets it to 0.
     */
    private long circleCreatingUnitId = 0;  //正在创建班级圈的班级id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCircleActivityComponent().inject(this);
        setContentView(R.layout.activity_circle_sub_resource);
        // Views must be bound before initView subscribes to clicks on them and paints the first
        // state.
        ButterKnife.bind(this);
        circleSubResourcePresenter.attachView(this);
        // fragmentManager must be set before initView, whose refreshMainView(true) runs a fragment
        // transaction at once; without it that transaction would fail and only be logged.
        fragmentManager = getSupportFragmentManager();
        initView();
        // The database and server loads both start here; whichever callback brings units drives
        // the display, and the server request is skipped for non-normal logins.
        loadAuthUnitFromDb();
        loadUnitListFromServer();
    }

    @Override
    public void onResume(){
        super.onResume();
        getUserInfoForceRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here keeps the presenter from holding the destroyed activity as its view.
        circleSubResourcePresenter.detachView();
    }


    /**
     * Wires the three tappable areas with a one-second throttleFirst so taps within a second act
     * once, each bound to the activity lifecycle, then paints the starting state with loading set
     * to true.
     */
    protected void initView() {
        //返回
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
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
                        Logger.getInstance(context).writeClickLog("点击返回", CircleSubResourceActivity.this.getActivityName(),
                                CircleSubResourceActivity.this.getActivityUrl(), "");
                        // A click-log entry is written before the activity finishes.
                        finish();
                    }
                });

        //切换班级
        RxView.clicks(llNav).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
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
                        Logger.getInstance(context).writeClickLog("切换班级", CircleSubResourceActivity.this.getActivityName(),
                                CircleSubResourceActivity.this.getActivityUrl(), "");

                        // The sheet opens only when switching is possible; see refreshNavTitle.
                        showActionList();

                    }
                });

        //网络连接失败页面
        RxView.clicks(llCircleEmptyLoadFailed).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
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
                        Logger.getInstance(context).writeClickLog("点击班级圈空白页",CircleSubResourceActivity.this.getActivityName(),
                                CircleSubResourceActivity.this.getActivityUrl(),"");
                        // Loading is shown first so the failed layout disappears while the request
                        // runs; for non-normal logins no request is made and the blank fragment is
                        // shown anyway.
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        loadUnitListFromServer();
                    }
                });
        // Paints the empty starting unit with loading true and sets the title before any units
        // arrive.
        refreshMainView(true);

    }


    //显示列表
    private void showActionList() {
        // refreshNavTitle returns true only for a normal login with at least two units, so the
        // sheet never opens otherwise; it also refreshes the title and arrow first.
        if (!refreshNavTitle()) {
            return;
        }
        if (circleInfoList == null || circleInfoList.size() <= 1) {
            return;
        }
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.setTitle("选择班级");
        actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));
        List<String> arrayList = new ArrayList<String>();

        // Item positions equal circleInfoList indexes, which the click handler relies on to map a
        // tap back to a unit.
        for (int i = 0; i < circleInfoList.size(); i++) {
            arrayList.add(circleInfoList.get(i).getUnitName());
        }
        final String[] items = arrayList.toArray(new String[arrayList.size()]);
        actionSheet.addItems(items);

        actionSheet
                .setItemClickListener(new ActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        // Positions outside the item array are ignored, so a stray index cannot
                        // reach circleInfoList.get.
                        if (itemPosition < 0 || itemPosition >= items.length) {
                            return;
                        }
                        CircleInfo circleInfoNew = circleInfoList.get(itemPosition);
                        // Units are compared by unitId. Picking the unit already shown does
                        // nothing.
                        if (currentCircleInfo == null || (currentCircleInfo.getUnitId() != circleInfoNew.getUnitId())) {
                            //说明切换了班级
                            circleChangeFlag = true;
                            // currentCircleInfo now refers to the list entry itself, not a copy.
                            currentCircleInfo = circleInfoNew;
                            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                            // Runs with circleChangeFlag true so a normal view posts
                            // refreshContent; clearing the flag right after keeps a non-normal
                            // result from leaving a refresh pending for a later redraw.
                            getCircleToDisplay(false);
                            circleChangeFlag = false;
                            Logger.getInstance(context).writeClickLog("切换班级", CircleSubResourceActivity.this.getActivityName(),
                                    CircleSubResourceActivity.this.getActivityUrl(), "unitId:" + currentCircleInfo.getUnitId());
                        }

                    }
                });
        actionSheet.showMenu();
    }


    /**
     * Returns 0 when not logged in, when the user info is null or for a visitor; 2 for a website
     * account or a ZXJX or JXT account type; -1 for any other login. Callers recompute it on each
     * use, so it reflects the login state at call time.
     */
    private int getLoginType() {
        int loginType = 0;
        if (!Login.getLoginFlag(context) ||
                getUserInfo() == null ||
                getUserType() == UserTypeEnum.VISITOR.getId()
                ) {
            //未登陆
            loginType = 0;
        } else {
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType() ||
                    getUserInfo().getAccountType() == AccountTypeEnum.ZXJX.getTypeId() ||
                    getUserInfo().getAccountType() == AccountTypeEnum.JXT.getTypeId()) {
                //网站账号登陆
                loginType = 2;
            } else {
                //正常已登陆
                loginType = -1;
            }

        }
        return loginType;
    }

    private void loadAuthUnitFromDb() {
        if (circleSubResourcePresenter != null) {
            // Result arrives through onSuccessGetAuthUnitFromDb or onFailedGetAuthUnitFromDb.
            circleSubResourcePresenter.getAuthUnitFromDb(context);
        }
    }

    private void loadUnitListFromServer() {
        // Only login type -1 reaches the presenter; types 0 and 2 return with no request, so no
        // server callback follows.
        if (getLoginType() == 0) {
            //未登陆
            return;
        } else if (getLoginType() == 2) {
            //网站账号登陆
            return;
        }
        if (circleSubResourcePresenter != null) {
            circleSubResourcePresenter.getAuthUnitFromServer(context);
        }
    }

    @Override
    public void onSuccessGetAuthUnitFromServer(List<CircleInfo> authCircleInfoList) {
        // Hops to the main thread before touching circleInfoList or any view.
        Observable<List<CircleInfo>> observable = Observable.just(authCircleInfoList).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleInfo> circleInfoList) {
                // A non-empty result replaces the cache and redisplays; an empty or null one shows
                // the no-unit page only when nothing is cached, so units already loaded from the
                // database stay visible.
                if (circleInfoList != null && circleInfoList.size() > 0) {
                    CircleSubResourceActivity.this.circleInfoList.clear();
                    CircleSubResourceActivity.this.circleInfoList.addAll(circleInfoList);
                    getCircleToDisplay(false);
                } else {
                    //无授权班级
                    if (CircleSubResourceActivity.this.circleInfoList == null || CircleSubResourceActivity.this.circleInfoList.size() == 0) {
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus());
                    }
                }
            }
        });

    }

    @Override
    public void onFailedGetAuthUnitFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // The toast always appears; the failed page replaces the view only when no units
                // are cached.
                ToastUtil.displayToastShort(context, "获取权限班级失败，请检查网络连接后重试");
                if (circleInfoList == null || circleInfoList.size() == 0) {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }
            }
        });

    }

    @Override
    public void onSuccessGetAuthUnitFromDb(List<CircleInfo> authCircleInfoList) {
        Observable.just(authCircleInfoList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleInfo> circleInfoList) {
                // An empty database result falls back to a loading view and a server request, the
                // same as a database failure.
                if (circleInfoList != null && circleInfoList.size() > 0) {
                    CircleSubResourceActivity.this.circleInfoList.clear();
                    CircleSubResourceActivity.this.circleInfoList.addAll(circleInfoList);
                    getCircleToDisplay(false);
                } else {
                    refreshMainView(true);
                    loadUnitListFromServer();
                }
            }
        });

    }

    @Override
    public void onFailedGetAuthUnitFromDb() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Shows loading with the current unit, then asks the server; for non-normal logins
                // only the blank fragment results.
                refreshMainView(true);
                loadUnitListFromServer();
            }
        });

    }

    @Override
    public void onAutoOpenCircleSuccess(final CircleInfo circleInfo) {
        Observable.just(circleInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CircleInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CircleInfo circleInfo) {
                // Stores the unit currently shown, not the passed circleInfo, then reloads units
                // from the database, which redisplays through onSuccessGetAuthUnitFromDb; clearing
                // the guard lets a later auto-open run.
                CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                loadAuthUnitFromDb();
                circleCreatingUnitId = 0;
            }
        });
    }

    @Override
    public void onAutoOpenCircleError() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Falls back to the open page so the head teacher can open the circle there, and
                // clears the guard so the next getCircleToDisplay may try again.
                handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus());
                circleCreatingUnitId = 0;
            }
        });

    }

    @Override
    public void onSuccessOpenCircle(CircleInfo circleInfo) {
        Observable.just(circleInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CircleInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CircleInfo circleInfo) {
                CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                loadAuthUnitFromDb();
                circleCreatingUnitId = 0;
            }
        });

    }

    //获取到需要展示的circleinfo
    private void getCircleToDisplay(boolean loading) {

        // Stored selection from CircleCommonUtil; 0 is treated as no selection and leads to the
        // first unit.
        long lastcircleId = CircleCommonUtil.getLastSelectedUnitId(context);
        //当前班级与上次选择的班级不一致时标记为切换了班级
        if (currentCircleInfo != null && currentCircleInfo.getUnitId() > 0 && currentCircleInfo.getUnitId() != lastcircleId) {
            circleChangeFlag = true;
        }
        // Example: with units 5 and 9 and a stored id of 9, entry 9 goes to BeanCopyUtil.copy with
        // currentCircleInfo; a stored 7 not in the list uses entry 5 instead; a stored 0 makes
        // currentCircleInfo the entry-5 object itself. An empty list leaves the current unit as it
        // was.
        if (circleInfoList != null && circleInfoList.size() > 0) {
            boolean flag = false;
            if (lastcircleId != 0) {
                for (int i = 0; i < circleInfoList.size(); i++) {
                    CircleInfo circleInfoTmp = circleInfoList.get(i);
                    if (circleInfoTmp.getUnitId() == lastcircleId) {
                        BeanCopyUtil.copy(currentCircleInfo, circleInfoTmp, false);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    //说明该班级不在列表里面
                    CircleInfo circleInfoTmp = circleInfoList.get(0);
                    BeanCopyUtil.copy(currentCircleInfo, circleInfoTmp, false);
                }

            } else {
                currentCircleInfo = circleInfoList.get(0);
            }
            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
        }
        // Auto-open runs only for the class's head teacher, when the unit has no circle (circleId
        // 0 or less) and no open is pending for that unit. Example: unit 42 with circleId 0 sets
        // the guard to 42, and a second call before the callback sees 42 and skips. A unit id of 0
        // equals the guard's idle value, so it never triggers.
        if (currentCircleInfo.getCircleId() <= 0 && currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()
                && circleCreatingUnitId != currentCircleInfo.getUnitId()) {
            //班级没有创建班级圈，自动开启班级圈
            circleCreatingUnitId = currentCircleInfo.getUnitId();
            CircleInfo circleInfo = new CircleInfo();
            circleInfo.setUnitId(currentCircleInfo.getUnitId());
            circleInfo.setUnitType(currentCircleInfo.getUnitType());
            // The result comes back through onAutoOpenCircleSuccess or onAutoOpenCircleError on
            // this activity.
            OpenCircleAuto openCircleAuto = new OpenCircleAuto(context);
            openCircleAuto.openCircleAuto(context, circleInfo, this);
        }
        // The view is redrawn at once, so while an auto-open runs a head teacher with circleId 0
        // sees the open page.
        refreshMainView(loading);
    }

    /**
     * 刷新下mainview
     * 不同用户类型显示不同内容
     * -1 正常已登陆
     * 0 未登陆
     * 2 网站账号登陆
     */
    private void refreshMainView(boolean loading) {
        // Login types 0 and 2 show the blank fragment whatever the unit is. Otherwise circleId 0
        // shows the open page (the remind page to all but the head teacher) and above 0 the
        // content. A circleId below 0, or no unit id, shows loading or failed, depending on
        // loading.
        if (getLoginType() == 0 || getLoginType() == 2) {

            // The login type is passed as the status, but handleCircleViews checks the login type
            // itself and shows the blank fragment whatever this value is.
            handleCircleViews(getLoginType());

        } else {
            if (currentCircleInfo != null && currentCircleInfo.getUnitId() > 0) {
                if (currentCircleInfo.getCircleId() == 0) {
                    //说明有班级但没有开启班级圈，班主任开启班级，其他人提醒班主任开启

                    handleCircleViews(currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() ? CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()
                            : CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus());

                } else if (currentCircleInfo.getCircleId() > 0) {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus());
                } else {
                    if (loading) {
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                    } else {
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                    }

                }
            } else {
                if (loading) {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                } else {
                    handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus());
                }

            }
        }
        // Title and switch arrow are refreshed after every redraw.
        refreshNavTitle();

    }

    /**
     * 管理班级圈空白页
     *
     * @param viewStatus 班级圈页面显示状态
     */
    private void handleCircleViews(final int viewStatus) {
        try {
            // All panes are reset inside one transaction before the requested one is shown, so
            // fragment hides and shows take effect together on commit.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            handleCircleEmptyLoadFailed(View.GONE);
            handleCircleEmptyLoading(View.GONE);
            handleCircleNoAuthUnit(View.GONE);
            if (getLoginType() == 0 || getLoginType() == 2) {
                // GONE is 8, not 0, so this shows flMainContainer rather than hiding it; see
                // handleCircleMainViewStatus.
                handleCircleMainViewStatus(View.GONE);
                // First use adds the fragment; later uses show it and pass the login type and
                // current unit through showFragment.
                if (notLoginOrWebAccountFragment == null) {
                    initNotLoginOrWebAccountFragment(transaction);
                } else {
                    showFragment(notLoginOrWebAccountFragment, transaction);
                }
            } else {
                if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_OPEN.getViewStatus()) {
                    handleCircleMainViewStatus(View.GONE);
                    if (openCircleFragment == null) {
                        initOpenFragment(transaction);
                    } else {
                        showFragment(openCircleFragment, transaction);
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_REMIND_OPEN.getViewStatus()) {
                    handleCircleMainViewStatus(View.GONE);
                    if (remindOpenCircleFragment == null) {
                        initRemindOpenFragment(transaction);
                    } else {
                        showFragment(remindOpenCircleFragment, transaction);
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_NORMAL.getViewStatus()) {
                    hideFragments(transaction);
                    // VISIBLE is 0, which shows the content area and hides flMainContainer.
                    handleCircleMainViewStatus(View.VISIBLE);
                    //刷新
                    if (circleChangeFlag) {
                        // The event carries the current unit to whatever listens on
                        // refreshContent; clearing the flag here means one post per unit change.
                        RxBusWithTag.getInstance().send("refreshContent", currentCircleInfo);
                        circleChangeFlag = false;
                    }
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_LOAD_FAILED.getViewStatus()) {
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoadFailed(View.VISIBLE);

                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus()) {
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.VISIBLE);
                } else if (viewStatus == CircleViewStatusEnum.VIEW_STATUS_NO_AUTH_UNIT.getViewStatus()) {
                    hideFragments(transaction);
                    handleCircleMainViewStatus(View.GONE);
                    handleCircleEmptyLoading(View.GONE);
                    handleCircleNoAuthUnit(View.VISIBLE);
                }
            }
            // commitAllowingStateLoss does not throw after the activity's state is saved, at the
            // cost of losing this change if that state is restored; any exception above drops the
            // transaction and is only logged.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }


    /**
     * 管理主要空白页和内容区域
     *
     * @param type 0 显示内容区域, 其它显示空白页fragment
     */
    private void handleCircleMainViewStatus(int type) {
        // Compares with 0 because View.VISIBLE is 0; the else branch shows flMainContainer but
        // leaves flContentContainer's visibility as it was.
        if (type == 0) {
            //内容显示，空白页面隐藏
            flContentContainer.setVisibility(View.VISIBLE);
            flMainContainer.setVisibility(View.GONE);
            llCircleEmptyLoadFailed.setVisibility(View.GONE);
        } else {
            //空白页面出现
            flMainContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化开启班级圈fragment
     */
    private void initOpenFragment(FragmentTransaction transaction) {
        // The ARouter route result is cast, so the path must resolve to an OpenCircleFragment or
        // this throws, which handleCircleViews catches and logs.
        openCircleFragment = (OpenCircleFragment) ARouter.getInstance().build
                ("/circle/OpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, openCircleFragment);
    }

    /**
     * 初始化提醒开启班级圈fragment
     */
    private void initRemindOpenFragment(FragmentTransaction transaction) {
        remindOpenCircleFragment = (RemindOpenCircleFragment) ARouter.getInstance().build("/circle/RemindOpenCircleFragment").navigation();
        transaction.add(R.id.fl_main_container, remindOpenCircleFragment);
    }

    /**
     * 初始化空白页面fragment(未登陆或者网站账号登陆状态提示)
     */
    private void initNotLoginOrWebAccountFragment(FragmentTransaction transaction) {
        // Created and added without setBlankType or circleChange; those reach it only when it is
        // shown again through showFragment.
        notLoginOrWebAccountFragment = new NotLoginOrWebAccountFragment();
        transaction.add(R.id.fl_main_container, notLoginOrWebAccountFragment);
    }

    private void showFragment(CircleBaseFragment fragment, FragmentTransaction transaction) {
        // Shows the field of the matching type, then tells the fragment the current unit; only the
        // not-logged-in fragment also gets the login type as its blank type.
        if (fragment instanceof OpenCircleFragment) {
            transaction.show(openCircleFragment);
        } else if (fragment instanceof RemindOpenCircleFragment) {
            transaction.show(remindOpenCircleFragment);
        } else if (fragment instanceof NotLoginOrWebAccountFragment) {
            ((NotLoginOrWebAccountFragment) fragment).setBlankType(getLoginType());
            transaction.show(notLoginOrWebAccountFragment);
        }
        //通知fragment当前班级
        fragment.circleChange(currentCircleInfo);
    }

    /**
     * 隐藏Fragment
     *
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments still null were never added, so they are skipped.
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

    /**
     * 管理切换按钮
     */
    private boolean refreshNavTitle() {
        boolean showSwitchFlag = false;
        // The arrow shows only for a normal login with two or more units; the same test is the
        // return value that showActionList uses as its gate.
        if (circleInfoList != null && circleInfoList.size() >= 2 && getLoginType() != 0 && getLoginType() != 2) {
            iftvNavArrowDown.setVisibility(View.VISIBLE);
            showSwitchFlag = true;
        } else {
            iftvNavArrowDown.setVisibility(View.GONE);
        }
        if (getLoginType() == 0 || getLoginType() == 2) {
            tvTitle.setText("班级");
        } else {
            // A null or empty unit name falls back to the generic title.
            if (currentCircleInfo.getUnitName() != null && currentCircleInfo.getUnitName().length() > 0) {
                tvTitle.setText(currentCircleInfo.getUnitName());
            } else {
                tvTitle.setText("班级");
            }
        }
        return showSwitchFlag;
    }
    /**
     * 处理班级圈网络连接失败画面可见性
     *
     * @param visibility 可见性
     */
    private void handleCircleEmptyLoadFailed(int visibility) {
        // Set to GONE by handleCircleViews before every status, and to VISIBLE only for the
        // load-failed status.
        llCircleEmptyLoadFailed.setVisibility(visibility);
    }

    /**
     * 处理班级圈加载中画面可见性
     *
     * @param visibility 可见性
     */
    private void handleCircleEmptyLoading(int visibility) {
        // Set to VISIBLE only for the loading status.
        llCircleEmptyLoading.setVisibility(visibility);
    }

    /**
     * 处理无授权班级信息可见性
     *
     * @param visibility 可见性
     */
    private void handleCircleNoAuthUnit(int visibility) {
        // Set to VISIBLE only for the no-authorized-unit status, which
        // onSuccessGetAuthUnitFromServer requests when the server returns no units and none are
        // cached.
        llCircleNoAuthUnit.setVisibility(visibility);
    }






}
